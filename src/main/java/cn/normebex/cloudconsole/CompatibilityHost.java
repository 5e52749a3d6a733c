/*
 * Extends ConsoleHost with the calls a compatibility panel needs: building its input view, legacy
 * controls and quality, current settings, and visibility and keyboard changes.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.view.View;

public interface CompatibilityHost extends ConsoleHost {
    View createInputPanel(Context context);

    void openLegacyControls();

    void requestLegacyQuality(int qualityTier);

    ConsoleSettings currentSettings();

    void onPanelVisibilityChanged(boolean visible);

    void onSystemKeyboardChanged(boolean enabled);
}
