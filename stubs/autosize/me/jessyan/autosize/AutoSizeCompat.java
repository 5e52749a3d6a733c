// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by Maven Central): density
// adaptation applied to a Resources object, for pages that override getResources().
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Adapts res to the global design width set in AutoSizeConfig. */
    public static void autoConvertDensityOfGlobal(Resources res) {
        AutoSize.convert(res, AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
    }

    public static void autoConvertDensity(Resources res, float sizeInDp, boolean isBaseOnWidth) {
        AutoSize.convert(res, sizeInDp, isBaseOnWidth);
    }
}
