/*
 * Holds BoutiqueGameVo entries in list, which stays null when absent.
 */
package com.sy277.app.core.data.model.mainpage.boutique;

import java.util.List;

public class BoutiqueGameListVo {
    public List<BoutiqueGameVo> list;
}
