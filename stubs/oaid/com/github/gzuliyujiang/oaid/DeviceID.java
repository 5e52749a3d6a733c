// Stand-in for Android_CN_OAID (com.github.gzuliyujiang:Android_CN_OAID, not served by Maven
// Central): the OAID comes from a phone maker's identifier service, and the host has none, so the
// getter is told it is unsupported.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Build;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException(
                "OAID is not supported on this device (" + Build.MANUFACTURER + ")"));
    }
}
