/*
 * One process-wide object whose fields any screen may read or set; values last until changed, and
 * day starts at 7.
 */
package com.sy277.app1.core.view.dlg

/** The chosen Plus plan (type, price, days) and pay options for the purchase page. */
object PlusDialogHelper {
    var pay_sort: List<String> = arrayListOf()
    var payRate: Any? = null
    @JvmField var type = 0
    @JvmField var rmb = 0
    @JvmField var day = 7

    fun setType(v: Int) { type = v }
    fun setRmb(v: Int) { rmb = v }
    fun setDay(v: Int) { day = v }
}
