/*
 * A TitlePageFragment titled by pingtaibi, adding nothing of its own.
 */
package com.sy277.app.core.view.currency

import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

class CurrencyMainFragment : TitlePageFragment(R.string.pingtaibi)
