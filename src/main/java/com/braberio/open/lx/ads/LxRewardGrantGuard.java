/*
 * One-shot latch: the first claimOnce returns true and every later call returns false.
 */
package com.braberio.open.lx.ads;

final class LxRewardGrantGuard {
    private boolean claimed;

    boolean claimOnce() {
        if (claimed) {
            return false;
        }
        claimed = true;
        return true;
    }

    boolean isClaimed() {
        return claimed;
    }
}
