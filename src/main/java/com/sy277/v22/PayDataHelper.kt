/*
 * Keeps the store's pay state in one shared instance from getInstance and drives the Android
 * dialogs that pick pay type, amount and currency. Set-up calls go in order: initRates before
 * processCurrencyList, since currencies come from the rate keys, and setPayPalState before
 * getPayTypeBean, which hides PayPal until then. Choices flow from onPayTypeChoose, through
 * showPayTypeDlg for type 7 sub-channels, to showPayDlg, whose radio groups write mAmount and
 * mCurrency. Confirming only posts the event, so its subscriber reads the order from these fields.
 */
package com.sy277.v22

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.StoreDataVo
import com.sy277.v22.event.PurchaseEvent
import org.greenrobot.eventbus.EventBus

/**
 * The store's pay state: the pay types, the order being made (type, amount, currency) and the
 * dialogs that choose them. Confirming the pay dialog posts PurchaseEvent; the dialog stays open
 * until the order is answered.
 */
class PayDataHelper {
    var data: StoreDataVo.DataBean? = null
    val payList1 = mutableListOf<PayTypeBean>()
    var fastPayBean: PayTypeBean? = null
    var currentPayTypeBean: PayTypeBean? = null
    var couponIntro: String? = null
    /**
     * The chosen amount from AMOUNTS; showPayDlg resets it to the default every time it opens.
     */
    var mAmount = 0
    /**
     * Reset to the first available currency by processCurrencyList and by each showPayDlg.
     */
    var mCurrency = "CNY"

    private var payPalShow = false
    /**
     * Index into AMOUNTS that the pay dialog preselects; values out of range are clamped when
     * used.
     */
    private var defaultIndex = 0
    private var rates: Map<String, Float> = emptyMap()
    /**
     * Never empty, because every assignment yields CNY or the non-empty rate keys. That is why
     * currencies[0] is read without a check.
     */
    private var currencies = listOf("CNY")
    private var payTypeDlg: AlertDialog? = null
    private var payDlg: AlertDialog? = null

    /** PayPal is offered only when the store says 1. */
    fun setPayPalState(show: Int) {
        payPalShow = show == 1
    }

    /**
     * Looks up a type without a sub-channel. It returns null for unknown types, and for PayPal
     * while PayPal is hidden.
     */
    fun getPayTypeBean(payType: Int): PayTypeBean? = getPayTypeBean(payType, 0)

    /**
     * A null paytype or pay_type_code_id from the server counts as 0, so a recommend without a
     * code maps to the main type.
     */
    fun getPayTypeBean(p: StoreDataVo.PayRecommend): PayTypeBean? = getPayTypeBean(p.paytype ?: 0, p.pay_type_code_id ?: 0)

    private fun getPayTypeBean(payType: Int, subId: Int): PayTypeBean? {
        // Pay type 4 is the PayPal entry of PAY_TYPES; it is withheld unless setPayPalState(1) was
        // called.
        if (payType == 4 && !payPalShow) return null
        // Both fields must match: (7, 301) finds 点卡序号, while (7, 0) finds 点卡 itself.
        return PAY_TYPES.find { it.payType == payType && it.payTypeCodeId == subId }
    }

    fun setDefaultIndex(index: Int) {
        defaultIndex = index
    }

    /** Platform coins per unit of each currency. */
    fun initRates(rateArr: Map<String, Float>?) {
        // A null map clears the rates, which limits processCurrencyList to CNY.
        rates = rateArr ?: emptyMap()
    }

    /** China accounts pay in CNY; others choose among the rated currencies. */
    fun processCurrencyList(data: StoreDataVo.DataBean?) {
        // Null data or a null is_cn_ip counts as 1, giving CNY only. With is_cn_ip 0 and rates for
        // USD and TWD, both are offered in the map's key order, and the first becomes mCurrency.
        currencies = if ((data?.is_cn_ip ?: 1) == 1 || rates.isEmpty()) listOf("CNY") else rates.keys.toList()
        mCurrency = currencies[0]
    }

    /** Pay type 7 without a sub-channel opens the sub-channel chooser, any other type the pay dialog. */
    fun onPayTypeChoose(a: FragmentActivity, inflater: LayoutInflater, bean: PayTypeBean) {
        // The plain 点卡 entry (7, 0) first asks for a sub-channel. A sub-channel bean or any other
        // type goes straight to the amounts.
        if (bean.payType == 7 && bean.payTypeCodeId == 0) {
            showPayTypeDlg(a, inflater, 3)
        } else {
            showPayDlg(a, inflater, bean)
        }
    }

    /** Mode 3 lists the sub-channels of pay type 7 (the only type that has them). */
    fun showPayTypeDlg(a: FragmentActivity, inflater: LayoutInflater, mode: Int) {
        // Type 7 entries with a non-zero code, in list order: 301 then 302.
        val subs = PAY_TYPES.filter { it.payType == 7 && it.payTypeCodeId != 0 }
        payTypeDlg = AlertDialog.Builder(a)
            .setTitle("选择支付方式")
            .setItems(subs.map { it.name }.toTypedArray()) { _, i -> showPayDlg(a, inflater, subs[i]) }
            .show()
    }

    fun showPayDlg(a: FragmentActivity, inflater: LayoutInflater, bean: PayTypeBean) {
        currentPayTypeBean = bean
        // coerceIn keeps any index within 0..5: setDefaultIndex(9) preselects 648, and -1
        // preselects 6.
        val index = defaultIndex.coerceIn(AMOUNTS.indices)
        mAmount = AMOUNTS[index]
        // Each opening starts over from the first currency, dropping any earlier choice.
        mCurrency = currencies[0]
        val root = LinearLayout(a)
        root.orientation = LinearLayout.VERTICAL
        root.addView(radios(a, AMOUNTS.map { "$it" }, index) { mAmount = AMOUNTS[it] })
        // The currency row appears only when processCurrencyList left more than one currency.
        if (currencies.size > 1) root.addView(radios(a, currencies, 0) { mCurrency = currencies[it] })
        val dlg = AlertDialog.Builder(a)
            .setTitle(bean.name)
            .setView(root)
            .setPositiveButton("确认支付", null)
            .setNegativeButton("取消", null)
            .show()
        // Set after show(), because getButton returns null until the dialog is shown. This
        // listener replaces AlertDialog's dismiss-on-click, and all it does is post to EventBus.
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { EventBus.getDefault().post(PurchaseEvent()) }
        payDlg = dlg
    }

    private fun radios(c: Context, items: List<String>, checked: Int, onCheck: (Int) -> Unit) = RadioGroup(c).apply {
        // Button ids start at 1 so none clashes with RadioGroup's -1 for no checked button. The
        // listener maps back with id - 1: the third item, index 2, has id 3.
        items.forEachIndexed { i, s -> addView(RadioButton(c).also { it.id = i + 1; it.text = s }) }
        check(checked + 1)
        // check() runs before the listener is attached, so the initial selection never calls
        // onCheck; showPayDlg sets the matching defaults itself.
        setOnCheckedChangeListener { _, id -> onCheck(id - 1) }
    }

    /** While a gash form is posted the pay dialog cannot be confirmed again. */
    fun setGashLoading(loading: Boolean) {
        // Does nothing when no pay dialog has been shown.
        payDlg?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = !loading
    }

    fun destroyDialogs() {
        // Dismisses before dropping the references; a second call finds both null and does
        // nothing.
        payTypeDlg?.dismiss()
        payDlg?.dismiss()
        payTypeDlg = null
        payDlg = null
    }

    companion object {
        /**
         * One instance for the whole process; getInstance always returns it.
         */
        private val helper = PayDataHelper()

        @JvmStatic
        fun getInstance() = helper

        var wx_pay_type = "app"
        var ali_pay_type = "app"
        var isVip = false
        var isPayDay = false
        val payDayType = mutableListOf<Int>()
        val recommendType = mutableListOf<Int>()

        /**
         * Amounts offered in the pay dialog, in this order; defaultIndex indexes this list.
         */
        private val AMOUNTS = listOf(6, 30, 68, 128, 328, 648)

        /** Pay type, sub-channel (0 for none), icon, name. */
        private val PAY_TYPES = listOf(
            PayTypeBean(2, 0, R.mipmap.ic_pay_ali, "支付宝"),
            PayTypeBean(3, 0, R.mipmap.ic_pay_wx, "微信支付"),
            PayTypeBean(4, 0, R.mipmap.ic_pay_paypal, "PayPal"),
            PayTypeBean(6, 0, R.mipmap.ic_pay_p99, "P99"),
            PayTypeBean(7, 0, R.mipmap.ic_pay_card, "点卡"),
            PayTypeBean(7, 301, R.mipmap.ic_pay_card, "点卡序号"),
            PayTypeBean(7, 302, R.mipmap.ic_pay_card, "超商代码"),
            PayTypeBean(8, 0, R.mipmap.ic_pay_gash, "Gash"),
            PayTypeBean(26, 0, R.mipmap.ic_pay_bank, "银行卡"),
        )
    }
}
