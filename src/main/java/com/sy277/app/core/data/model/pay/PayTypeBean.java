/*
 * Immutable pay-type entry. The constructor sets all four values once and the getters only read
 * them, so an instance never changes after construction.
 */
package com.sy277.app.core.data.model.pay;

/** One pay type of the store: type, sub-channel (0 for none), icon and name. */
public class PayTypeBean {
    private final int payType;
    private final int payTypeCodeId;
    private final int icon;
    private final String name;

    public PayTypeBean(int payType, int payTypeCodeId, int icon, String name) {
        this.payType = payType;
        this.payTypeCodeId = payTypeCodeId;
        this.icon = icon;
        this.name = name;
    }

    public int getPayType() { return payType; }

    public int getPayTypeCodeId() { return payTypeCodeId; }

    public int getIcon() { return icon; }

    public String getName() { return name; }
}
