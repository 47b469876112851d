/*
 * newInstance puts the news id in the fragment arguments under "id", which are kept when the
 * system recreates the fragment.
 */
package com.sy277.app1.core.view.game

import androidx.core.os.bundleOf
import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

/** The guide page of news id (argument "id"). */
class GameGuideInfoFragment : TitlePageFragment(R.string.gongluexiangqing) {
    companion object {
        fun newInstance(id: Int) = GameGuideInfoFragment().apply { arguments = bundleOf("id" to id) }
    }
}
