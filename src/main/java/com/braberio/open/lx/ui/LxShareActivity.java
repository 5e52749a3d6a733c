/*
 * Takes all screen behavior from LxRedeemActivity, adding nothing of its own.
 */
package com.braberio.open.lx.ui;

public final class LxShareActivity extends LxRedeemActivity {
}
