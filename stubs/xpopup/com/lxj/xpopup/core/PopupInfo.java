// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by Maven Central): the options a
// popup is shown with, set through XPopup.Builder.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isViewMode;
    public boolean isDestroyOnDismiss;
    public boolean keepScreenOn;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public int navigationBarColor;
    public boolean isLightNavigationBar;
    public boolean enableDrag = true;
    public boolean isDarkTheme;
    public boolean isCenterHorizontal;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public View atView;
    public SimpleCallback xPopupCallback;
}
