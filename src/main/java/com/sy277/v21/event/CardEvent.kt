package com.sy277.v21.event

/** A 648 card's claim button was tapped on the row at position. */
data class CardEvent(val cardid: String, val position: Int)
