// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by Maven Central): the animation a
// popup would show with. The stand-in shows and dismisses at once, without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    TranslateFromBottom
}
