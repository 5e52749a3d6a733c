package org.webrtc.haima.listeners;

import org.webrtc.SessionDescription;

/**
 * Exchanges SDP with the game server over http (X86 games): asks for the offer when isAskOffer,
 * otherwise posts the local answer.
 */
public interface HmGSCallback {
    void callBackToSaasSdk(SessionDescription localDesc, boolean isAskOffer);
}
