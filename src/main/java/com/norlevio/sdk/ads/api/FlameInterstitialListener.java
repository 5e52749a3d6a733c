package com.norlevio.sdk.ads.api;

/** Passed through to the ad adapter; the app registers none. */
public interface FlameInterstitialListener {
}
