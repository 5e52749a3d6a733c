// Stand-in for the ad SDK's (AnyThink) error type: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.api;

public class AdError {
}
