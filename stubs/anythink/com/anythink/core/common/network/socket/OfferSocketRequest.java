// Stand-in for the ad SDK's (AnyThink) offer socket request: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.network.socket;

import java.util.List;

public class OfferSocketRequest extends SocketRequest {
    public OfferSocketRequest(List<String> offers) {
    }
}
