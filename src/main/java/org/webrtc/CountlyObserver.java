/*
 * Hands this observer to native code through nativeCreateCountlyObserver and returns the long it
 * gives back; onCountlyCallback does nothing unless a subclass overrides it.
 */
package org.webrtc;

public class CountlyObserver {
    private static native long nativeCreateCountlyObserver(CountlyObserver observer);
    public void onCountlyCallback(int count_ly_id, long id_time, String valString){}

    public static long createNativeCountlyObserver(final CountlyObserver countlyObserver) {
        return nativeCreateCountlyObserver(countlyObserver);
    }
}
