/*
 * Each block is a nullable field that starts null, so a block absent from the answer stays null.
 * NewHotTp holds four slots, pos_1 to pos_4, and each slot is a TablePlaqueVo whose own tp_type
 * picks its row.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo

/** The blocks above the new-games list: banner, weekly hot, promos, reservations, picks. */
class XYGameData {
    var sliderList: List<Slider2>? = null
    var indexPageHot: BoutiqueGameListVo? = null
    var indexNewGameHot: RecommendPage? = null
    var indexNewHotTp: NewHotTp? = null
    var reserveData: List<ReserveData>? = null
    var indexNewGameHot3: List<RecommendPage>? = null
    var selectGameList: List<GameInfoVo>? = null

    /** The four CP promo slots. */
    class NewHotTp {
        var pos_1: TablePlaqueVo? = null
        var pos_2: TablePlaqueVo? = null
        var pos_3: TablePlaqueVo? = null
        var pos_4: TablePlaqueVo? = null
    }
}
