/*
 * Returns gameicon from the stored BoutiqueGameVo, which may be null, and reads it fresh each time
 * the function is invoked.
 */
package com.sy277.v26.compose

import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameVo

private class RankGameItemIconUrl(
    private val vo: BoutiqueGameVo
) : Function0<String?> {
    override fun invoke() = vo.gameicon
}
