// Stands in for com.github.gzuliyujiang.oaid.DeviceIdentifier (Android_CN_OAID): registration of the id service.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    /** Nothing to register: this device has no OAID provider. */
    public static void register(Application application) {
    }
}
