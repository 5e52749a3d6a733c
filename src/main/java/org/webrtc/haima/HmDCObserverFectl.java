/*
 * Turns FEC on the peer connection on or off from data-channel text. The text "open" (any case)
 * sets the "fec.open" property to 1 and "close" sets it to 0. Any other text, or null, changes
 * nothing.
 */
package org.webrtc.haima;

import org.webrtc.Logging;
import org.webrtc.PeerConnection;

public class HmDCObserverFectl implements HmDCSimple.Observer {
    private static final String TAG = "fec_chn";

    private static final String kOpen = "open";
    private static final String kClose = "close";

    private PeerConnection mPc = null;

    public HmDCObserverFectl(PeerConnection pc) {
        this.mPc = pc;
    }

    @Override
    public void onReceiveMessage(Object user, String data) {
        Logging.v(TAG, data);

        handleOpenFec(data);
    }

    private void handleOpenFec(String data) {
        Logging.d(TAG, "handleOpenFec:" + data);
        if (kOpen.equalsIgnoreCase(data)) {
            mPc.setPropertyLong("fec.open", 1);
        } else if (kClose.equalsIgnoreCase(data)) {
            mPc.setPropertyLong("fec.open", 0);
        }
    }
}
