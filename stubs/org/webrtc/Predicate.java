// Stand-in for WebRTC's Predicate: a test on one value.
package org.webrtc;

public interface Predicate<T> {
    boolean test(T arg);
}
