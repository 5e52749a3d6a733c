// Stands in for ijkplayer's IMediaPlayer (renamed to tv.privilin.ijk.media.player); callers so far only pass the type around.
package tv.privilin.ijk.media.player;

public interface IMediaPlayer {
}
