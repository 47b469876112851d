/*
 * A TitlePageFragment titled youxixiangqing; newInstance stores the game as the gameid and
 * game_type arguments, which are restored with the fragment.
 */
package com.sy277.app.core.view.game

import androidx.core.os.bundleOf
import com.sy277.app.R
import com.sy277.v21.ui.TitlePageFragment

/** The game detail page, opened for the game in its arguments. */
class GameDetailInfoFragment : TitlePageFragment(R.string.youxixiangqing) {
    companion object {
        @JvmStatic
        fun newInstance(gameid: Int, gameType: Int) =
            GameDetailInfoFragment().apply { arguments = bundleOf("gameid" to gameid, "game_type" to gameType) }
    }
}
