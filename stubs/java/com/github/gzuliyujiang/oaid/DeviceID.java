// Stands in for com.github.gzuliyujiang.oaid.DeviceID (Android_CN_OAID): this device answers that it has no OAID.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        // This fails at once every time, whereas the library first asks the device's OAID
        // provider.
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
