/*
 * Each list sits inside a RankData, so both the wrapper and its list may be null.
 */
package com.sy277.app1.model.rank

import com.sy277.app.core.data.model.game.GameInfoVo

/** The three rank lists: new, hot-play and benefits. */
class RankListVo {
    var ranking_new: RankData? = null
    var ranking_rewan: RankData? = null
    var ranking_benefits: RankData? = null

    class RankData {
        var list: List<GameInfoVo>? = null
    }
}
