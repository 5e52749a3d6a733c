/*
 * Defines the callbacks a host implements to serve the console: which features and picture
 * parameters it offers, plus handlers for settings, layout saves and input events. Every method
 * has a default, so an implementer overrides only what it supports.
 */
package cn.normebex.cloudconsole;

import java.util.Collections;
import java.util.Set;

/**
 * Host-owned behavior. Defaults make the control-console skeleton safe to boot;
 * real adapters can replace any action by overriding the matching method.
 */
public interface ConsoleHost {
    enum Feature {
        QUALITY,
        PICTURE,
        FULLSCREEN,
        SYSTEM_KEYBOARD,
        INPUT_SETTINGS,
        REPAIR,
        EXIT,
        GUIDE
    }

    /**
     * Outcome of a request such as a quality change, with a message.
     */
    interface Result {
        void complete(boolean success, String message);
    }

    /**
     * Returns an empty set by default, so no feature is declared; the set from
     * Collections.emptySet() cannot be modified.
     */
    default Set<Feature> features() {
        return Collections.emptySet();
    }

    /** Provider-specific picture parameter IDs requested from the host shell. */
    default Set<String> pictureParameters() {
        return Collections.emptySet();
    }

    /**
     * The default completes immediately with failure, so callers still get a result when no
     * quality interface exists.
     */
    default void onQualityRequested(int tier, Result result) {
        result.complete(false, "尚未接入服务商画质接口");
    }

    default void onPictureChanged(ConsoleSettings settings) {
    }

    default void onInputSettingsChanged(ConsoleSettings settings) {
    }

    default void onFullscreenChanged(boolean enabled) {
    }

    default void onKeyboardRequested(boolean useSystemKeyboard) {
    }

    default void onGuideRequested() {
    }

    default void onRepairRequested() {
    }

    default void onExitRequested() {
    }

    default void onEditingChanged(boolean editing) {
    }

    default void onLayoutSaved(String gameId, String inputType, String json) {
    }

    default void onButton(String mapping, boolean down) {
    }

    default void onStick(String mapping, float x, float y) {
    }

    default void onCameraMove(int pointerId, float dx, float dy) {
    }

    default void onSurfaceTouch(int id, int action, float x, float y) {
    }
}
