/*
 * Declares a final subclass of LxHomeFragment that adds no members.
 */
package com.braberio.open.lx.ui.fragment;

public final class LxIndexPageFragment extends LxHomeFragment {
}
