// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by Maven Central): told which item
// of a list popup was picked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {

    void onSelect(int position, String text);
}
