/*
 * Sign-in screen reused unchanged under its own activity class.
 */
package com.braberio.open.lx.ui;

public final class LxMissionCenterActivity extends LxSignInActivity {
}
