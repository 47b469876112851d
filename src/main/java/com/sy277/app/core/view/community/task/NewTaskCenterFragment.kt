/*
 * A TitlePageFragment titled by renwuzhongxin, adding nothing of its own.
 */
package com.sy277.app.core.view.community.task

import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

class NewTaskCenterFragment : TitlePageFragment(R.string.renwuzhongxin)
