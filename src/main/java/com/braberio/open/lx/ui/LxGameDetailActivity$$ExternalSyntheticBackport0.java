/*
 * Declares an empty final class with no fields or methods.
 */
package com.braberio.open.lx.ui;

public final class LxGameDetailActivity$$ExternalSyntheticBackport0 {
}
