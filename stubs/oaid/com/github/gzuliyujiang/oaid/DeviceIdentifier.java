// Stand-in for Android_CN_OAID (com.github.gzuliyujiang:Android_CN_OAID, not served by Maven
// Central): keeps the application the identifiers are read for.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {

    static Application application;

    private DeviceIdentifier() {
    }

    public static void register(Application app) {
        application = app;
    }
}
