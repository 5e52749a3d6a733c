/*
 * Declares the callbacks a console panel uses to read session data (remaining time, debug code,
 * input state, saved layouts) and to push the user's choices back. It extends CompatibilityHost.
 * The preview, touch-feedback, picture, mouse-size, game-preview and layout-activation hooks have
 * do-nothing or fixed defaults, so a host only has to implement the abstract getters and
 * persisting setters.
 */
package cn.normebex.cloudconsole;

import android.widget.ImageView;

/**
 * Host callbacks used by the reference-style console panel.
 */
public interface ReferenceConsoleHost extends CompatibilityHost {
    String remainingTime();
    String debugCode();
    CompatibilityInputPanel.State inputState();

    void selectInput(boolean gamepad);
    void setMouseMode(int modeId);
    void setSpeed(int percent);
    void setOpacity(int percent);
    void showInput(boolean visible);

    /**
     * Receives intermediate slider values while dragging. The default ignores them, so only the
     * final value passed to setSpeed has an effect.
     */
    default void previewSpeed(int percent) { }

    default boolean touchFeedbackEnabled() { return false; }
    default void setTouchFeedbackEnabled(boolean enabled) { }

    /** Live preview while the slider is moving. */
    default void previewOpacity(int percent) { }

    default void setPicture(ConsoleSettings settings, boolean persist) { }
    default void comparePicture(boolean on) { }
    default void setMouseSize(int percent, boolean persist) { }

    boolean adaptFullscreen();
    void setAdaptFullscreen(boolean enabled);
    void recharge();
    void guide();

    /**
     * The default never touches target and never runs ready. The Runnable it returns does nothing.
     */
    default Runnable previewGame(ImageView target, Runnable ready) { return () -> { }; }

    default String layoutScope() { return "current-game"; }
    default boolean usingCustomLayout(String kind) { return false; }
    /**
     * By default officialPack is ignored, and the layout is simply saved under kind through
     * saveLayout, which reports to done.
     */
    default void activateLayout(
            String kind,
            String rawJson,
            boolean officialPack,
            ConsoleHost.Result done) {
        saveLayout(kind, rawJson, done);
    }
    String layout(String kind, boolean officialPack);
    void saveLayout(String kind, String rawJson, ConsoleHost.Result done);
    void editing(boolean on);
}
