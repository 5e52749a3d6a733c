// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by Maven Central): sets the density
// so that sizeInDp dp fill the screen width (or height).
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        convert(activity.getResources(), sizeInDp, isBaseOnWidth);
    }

    /** Applies the density to res and to the application's resources. */
    static void convert(Resources res, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int screen = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (screen == 0) {
            screen = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        }
        if (sizeInDp <= 0 || screen <= 0) {
            return;
        }
        float density = screen / sizeInDp;
        float fontScale = config.isExcludeFontScale() ? 1f : res.getConfiguration().fontScale;
        float scaledDensity = density * fontScale;
        apply(metrics, density, scaledDensity);
        if (config.getApplication() != null) {
            apply(config.getApplication().getResources().getDisplayMetrics(), density, scaledDensity);
        }
        if (config.isLog()) {
            Log.d("AutoSize", "sizeInDp=" + sizeInDp + " isBaseOnWidth=" + isBaseOnWidth + " density=" + density);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
    }
}
