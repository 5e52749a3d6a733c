/*
 * Converts quality tiers between the console and player numbering, and runs a quality switch that
 * reports progress through a status callback. request calls the switcher and runs commit only when
 * the switcher returns 0 without throwing, then reports success.
 */
package com.braberio.open.lx.core;

import android.util.Log;

import java.util.function.Consumer;
import java.util.function.IntSupplier;

public final class LxConsoleQuality {

    private LxConsoleQuality() {
    }

    public static int toPlayer(int consoleTier) {
        // Tiers 1 and 4 keep their number while 2 and 3 swap, so console 2 becomes player 3;
        // anything outside 1 to 4 throws.
        switch (consoleTier) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 4;
            default:
                throw new IllegalArgumentException(
                        "Unknown console quality tier: " + consoleTier
                );
        }
    }

    /** The tier mapping is its own inverse, so the same table converts back. */
    public static int fromPlayer(int playerTier) {
        return toPlayer(playerTier);
    }

    public static boolean request(
            IntSupplier switcher,
            Runnable commit,
            Consumer<String> status
    ) {
        status.accept("正在切换画质…");
        int result;
        try {
            result = switcher.getAsInt();
        } catch (RuntimeException error) {
            Log.w("LxConsoleQuality", "Quality switch failed", error);
            status.accept("画质切换失败，请稍后重试");
            return false;
        }
        // Any nonzero result counts as failure, and commit is skipped.
        if (result != 0) {
            status.accept("画质切换失败，请稍后重试");
            return false;
        }
        commit.run();
        status.accept("画质切换成功");
        return true;
    }
}
