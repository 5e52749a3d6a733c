// Stands in for the renamed ijkplayer's first-frame hook: called once the first video frame is on screen.
package tv.privilin.ijk.media.player;

public interface ijkFrameRenderingStartedCallback {
    void FrameRenderingStarted();
}
