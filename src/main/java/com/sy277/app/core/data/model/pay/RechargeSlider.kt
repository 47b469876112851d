/*
 * Plain holder of two nullable strings, both null until set.
 */
package com.sy277.app.core.data.model.pay

/** An activity entry of the store: slider_id "1" lists it in the active row, "2" is the pay-day activity. */
class RechargeSlider {
    var slider_id: String? = null
    var title: String? = null
}
