/*
 * A TitlePageFragment titled by lingquanzhongxin, adding nothing of its own.
 */
package com.sy277.app.core.view.coupon

import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

class CouponFragment : TitlePageFragment(R.string.lingquanzhongxin)
