// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by Maven Central): where an attached
// popup goes relative to its anchor view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
