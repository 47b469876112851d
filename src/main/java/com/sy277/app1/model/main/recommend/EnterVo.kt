/*
 * A nullable list of EnterItem, each with an optional menu id, picture and title.
 */
package com.sy277.app1.model.main.recommend

/** The recommend page's entry row: one item per menu entry. */
class EnterVo(val data: List<EnterItem>?) {
    class EnterItem(val menu_id: Int?, val pic: String?, val title: String?)
}
