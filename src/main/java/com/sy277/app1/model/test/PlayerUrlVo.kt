package com.sy277.app1.model.test

/** A player promo row (tp_type 4) with its picture. */
class PlayerUrlVo(url: String)
