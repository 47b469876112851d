package com.sy277.app1.model.main.recommend

/** The recommend list's footer row. */
class BottomVo
