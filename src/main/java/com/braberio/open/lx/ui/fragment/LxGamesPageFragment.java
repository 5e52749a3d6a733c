/*
 * Declares a final subclass that reuses LxGamesFragment unchanged, adding no members.
 */
package com.braberio.open.lx.ui.fragment;

public final class LxGamesPageFragment extends LxGamesFragment {
}
