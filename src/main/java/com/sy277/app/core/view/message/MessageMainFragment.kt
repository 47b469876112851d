/*
 * A TitlePageFragment titled by xiaoxizhongxin, adding nothing of its own.
 */
package com.sy277.app.core.view.message

import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

class MessageMainFragment : TitlePageFragment(R.string.xiaoxizhongxin)
