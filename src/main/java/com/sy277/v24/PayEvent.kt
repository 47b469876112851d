package com.sy277.v24

/** A payment completed, as the pay socket told. */
class PayEvent(val msg: String)
