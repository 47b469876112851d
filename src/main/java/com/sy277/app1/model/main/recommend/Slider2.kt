package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/** One banner or menu image and where a tap jumps. */
class Slider2(val pic: String?, val page_type: String?, val param: AppBaseJumpInfoBean.ParamBean?)
