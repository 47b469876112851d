package com.sy277.app1.core.view.plus

import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

/** The Plus purchase page (the plan is in PlusDialogHelper). */
class PlusPurchaseFragment : TitlePageFragment(R.string.kaitonghuiyuan)
