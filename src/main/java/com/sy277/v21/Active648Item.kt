/*
 * Row model of the 648 list, filled by Gson from the active648_list response in Active648Fragment.
 * toGameInfo turns its game fields into a GameInfoVo for the download code.
 */
package com.sy277.v21

import com.sy277.app.core.data.model.game.GameInfoVo

/** One row of the 648 page: a game and the card it gives. */
class Active648Item(
    val gameid: Int?,
    val game_type: Int?,
    val gameicon: String?,
    val gamename_a: String?,
    val gamename_b: String?,
    val genre_str: String?,
    val cardid: String?,
    val cardinfo: CardInfo?,
    val game_download_url: String?,
    val client_package_name: String?
) {
    class CardInfo(val cardcontent: String?)

    /** The game of this row as the download helper takes it. */
    fun toGameInfo(): GameInfoVo {
        /**
         * Card fields are not carried over. Null gameid and game_type become 0, while the strings
         * are copied as they are, nulls included.
         */
        val vo = GameInfoVo()
        vo.gameid = gameid ?: 0
        vo.game_type = game_type ?: 0
        vo.gameicon = gameicon
        vo.gamename_a = gamename_a
        vo.gamename_b = gamename_b
        vo.genre_str = genre_str
        vo.game_download_url = game_download_url
        vo.client_package_name = client_package_name
        return vo
    }
}
