/*
 * A TitlePageFragment titled by jiaoyi, adding nothing of its own.
 */
package com.sy277.app.core.view.transaction

import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

class TransactionMainFragment : TitlePageFragment(R.string.jiaoyi)
