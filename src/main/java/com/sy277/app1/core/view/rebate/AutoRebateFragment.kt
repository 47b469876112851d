/*
 * Hands the zidongfanli string resource to TitlePageFragment's constructor and adds nothing else.
 */
package com.sy277.app1.core.view.rebate

import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

class AutoRebateFragment : TitlePageFragment(R.string.zidongfanli)
