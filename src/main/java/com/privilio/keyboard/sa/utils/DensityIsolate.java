package com.privilio.keyboard.sa.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 按键布局使用系统原始密度，不受应用的屏幕适配改写
 */
public class DensityIsolate {
    public static Context wrap(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        Context isolated = context.createConfigurationContext(configuration);
        return new android.view.ContextThemeWrapper(context, 0) {
            @Override
            public Resources getResources() {
                return isolated.getResources();
            }
        };
    }
}
