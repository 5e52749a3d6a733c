/*
 * Declares an empty final class with no members or behavior.
 */
package com.braberio.open.lx.ui;

public final class LxDayPassOffer$$ExternalSyntheticBackportWithForwarding0 {
}
