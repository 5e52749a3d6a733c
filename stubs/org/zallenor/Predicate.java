// Stand-in for WebRTC's Predicate (renamed org.zallenor): a test on one value.
package org.zallenor;

public interface Predicate<T> {
    boolean test(T arg);
}
