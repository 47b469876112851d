/*
 * newInstance stores both ints in the arguments bundle, so the page keeps them when the system
 * rebuilds the fragment; its title is the youxixiangqing string.
 */
package com.sy277.app1.core.view.game

import androidx.core.os.bundleOf
import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

/** The game detail page of gameid (arguments "gameid", "game_type"). */
class NewGameDetailInfoFragment : TitlePageFragment(R.string.youxixiangqing) {
    companion object {
        fun newInstance(gameid: Int, gameType: Int) =
            NewGameDetailInfoFragment().apply { arguments = bundleOf("gameid" to gameid, "game_type" to gameType) }
    }
}
