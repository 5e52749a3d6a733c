/*
 * Declares a final subclass of LxGoodsFragment that adds no members.
 */
package com.braberio.open.lx.ui.fragment;

public final class LxGoodsPageFragment extends LxGoodsFragment {
}
