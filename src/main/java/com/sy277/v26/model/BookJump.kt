package com.sy277.v26.model

/** Posted when a reservation card is tapped: open the game's detail. */
data class BookJump(val id: Int, val type: Int)
