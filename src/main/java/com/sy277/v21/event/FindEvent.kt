package com.sy277.v21.event

/** The recommend page's footer asks for the find tab. */
class FindEvent
