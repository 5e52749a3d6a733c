/*
 * Creates named transport devices for a peer connection and releases them all together. Only
 * devices whose init succeeded are stored. The name keys the map, so creating a device with an
 * existing name replaces the earlier entry.
 */
package org.webrtc.haima;

import java.util.HashMap;

import org.webrtc.Logging;
import org.webrtc.PeerConnection;

public class HmTransDeviceManager {
    private static final String TAG = "HmTransDeviceManager";
    
    private HashMap<String, HmTransDeviceImpl> mDeviceMap = new HashMap<String, HmTransDeviceImpl>();
    
    public HmTransDevice createDevice(PeerConnection pc, String name, int flag 
            ,HmTransDevice.Observer observer) {
        
        HmTransDeviceImpl trans = new HmTransDeviceImpl();
        if (trans.init(pc, name, flag, observer)) {
            mDeviceMap.put(name, trans);
            Logging.d(TAG, "Add transport device " + name + " to manager");
            return trans;
        }
        
        // Returns null when the data channel could not be created.
        return null;
    }
    
    public void release() {
        for (HmTransDeviceImpl value : mDeviceMap.values()) {
            value.release();
        }
        // Cleared after releasing, so a second release call does nothing.
        mDeviceMap.clear();
        
        Logging.d(TAG, "Release all trnasport device");
    }
}
