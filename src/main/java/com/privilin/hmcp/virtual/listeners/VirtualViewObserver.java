/*
 * Two default no-op hooks, prepareShake and onSave, for virtual-view observers.
 */
package com.privilin.hmcp.virtual.listeners;

public interface VirtualViewObserver {
    default void prepareShake() {
    };

    default void onSave() {
    };
}
