/*
 * Runs the shared auth screen in the mode taken from the launching intent, falling back to
 * register when the intent or its extra is missing.
 */
package com.braberio.open.lx.ui;

/**
 * 作用：注册与找回密码页面。
 */
public final class LxAuthActionActivity extends LxBaseAuthActivity {
    public static final String EXTRA_MODE = "mode";

    /** 注册模式。 */
    public static final int MODE_REGISTER = 1;
    /** 找回密码模式。 */
    public static final int MODE_RETRIEVE = 2;

    @Override
    protected int resolveAuthMode() {
        if (getIntent() == null) {
            return MODE_REGISTER;
        }
        return getIntent().getIntExtra(EXTRA_MODE, MODE_REGISTER);
    }
}
