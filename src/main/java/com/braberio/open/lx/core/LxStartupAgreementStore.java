/*
 * Thin facade over PrivacyConsentStore for the startup agreement; every method delegates one to
 * one.
 */
package com.braberio.open.lx.core;

import android.content.Context;

import com.braberio.watermelon.core.base.utils.PrivacyConsentStore;

public final class LxStartupAgreementStore {
    private LxStartupAgreementStore() {
    }

    public static boolean hasAccepted(Context context) {
        return PrivacyConsentStore.hasAccepted(context);
    }

    /**
     * Delegated separately rather than derived from hasAccepted, so both answers follow
     * PrivacyConsentStore's own rules.
     */
    public static boolean shouldShow(Context context) {
        return PrivacyConsentStore.shouldShow(context);
    }

    public static void accept(Context context) {
        PrivacyConsentStore.markAccepted(context);
    }

    public static void clear(Context context) {
        PrivacyConsentStore.clear(context);
    }
}
