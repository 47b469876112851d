package com.sy277.app.core.data.model.banner

import com.sy277.app1.model.main.recommend.Slider2

/** A banner row: its images; type is the row's style (0 plain). */
class BannerListVo(val data: List<Slider2>?, type: Int)
