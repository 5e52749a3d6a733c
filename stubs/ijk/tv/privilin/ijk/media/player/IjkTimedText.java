// Stands in for ijkplayer's IjkTimedText (a subtitle cue); the SDK only receives it in an empty callback.
package tv.privilin.ijk.media.player;

public class IjkTimedText {
}
