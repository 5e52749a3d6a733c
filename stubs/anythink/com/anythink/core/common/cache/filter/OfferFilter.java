// Stand-in for the ad SDK's (AnyThink) offer filter: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.cache.filter;

import com.anythink.core.common.entity.OfferInfo;
import com.anythink.core.setting.SettingManager;

public class OfferFilter {
    public static boolean isFiltered(SettingManager settingManager, OfferInfo offer) {
        return false;
    }
}
