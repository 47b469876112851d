package com.sy277.app1.model.main.recommend

/** A limit-discount block row (style_id "3"). */
class NewRecommendLimitDiscountVo(val data: RecommendPage)
