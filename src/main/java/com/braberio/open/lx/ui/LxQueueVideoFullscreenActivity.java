/*
 * Plays one video in fullscreen from a URL passed in the intent, optionally starting at a given
 * position and muted. onCreate wires the back and sound buttons, validates the URL, then builds,
 * prepares and starts the player. onResume and onPause play and pause it, and onDestroy releases
 * it. An unusable URL finishes the activity before a player exists, which is why each lifecycle
 * callback checks for null.
 */
package com.braberio.open.lx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.braberio.open.R;
import com.braberio.open.lx.core.LxLandscapeFullscreen;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.core.LxVideoCache;

public class LxQueueVideoFullscreenActivity extends AppCompatActivity {
  /**
   * Intent extras read in onCreate: video URL, title, start position in milliseconds, and initial
   * mute state.
   */
  public static final String EXTRA_VIDEO_URL = "extra_video_url";
  public static final String EXTRA_TITLE = "extra_title";
  public static final String EXTRA_SEEK_TO_MS = "extra_seek_to_ms";
  public static final String EXTRA_MUTED = "extra_muted";

  private PlayerView playerView;
  private ExoPlayer player;
  private boolean muted;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    setContentView(R.layout.activity_lx_queue_video_fullscreen);

    playerView = findViewById(R.id.fullscreenPlayerView);
    TextView titleText = findViewById(R.id.fullscreenTitleText);
    View backButton = findViewById(R.id.fullscreenBackButton);
    ImageButton soundButton = findViewById(R.id.fullscreenSoundButton);
    backButton.setOnClickListener(v -> finish());
    muted = getIntent().getBooleanExtra(EXTRA_MUTED, false);
    // Each tap flips muted, applies the volume to the player if there is one, and always refreshes
    // the icon and its description.
    soundButton.setOnClickListener(v -> {
      muted = !muted;
      if (player != null) {
        player.setVolume(muted ? 0f : 1f);
      }
      updateSoundButton(soundButton);
    });
    updateSoundButton(soundButton);

    String title = getIntent().getStringExtra(EXTRA_TITLE);
    titleText.setText(TextUtils.isEmpty(title) ? "\u5168\u5c4f\u89c6\u9891\u64ad\u653e" : title);

    // The raw extra is passed through LxUi.media first; an empty result shows a toast and finishes
    // without creating a player.
    String videoUrl = LxUi.media(getIntent().getStringExtra(EXTRA_VIDEO_URL));
    if (TextUtils.isEmpty(videoUrl)) {
      LxUi.toast(this, "\u89c6\u9891\u5730\u5740\u65e0\u6548");
      finish();
      return;
    }
    // Negative positions are clamped to 0, and 0 means no seek.
    long seekToMs = Math.max(0L, getIntent().getLongExtra(EXTRA_SEEK_TO_MS, 0L));
    player = LxVideoCache.createPlayer(this);
    playerView.setPlayer(player);
    // The built-in controls are hidden, so the back and sound buttons are the only on-screen
    // controls.
    playerView.setUseController(false);
    player.setVolume(muted ? 0f : 1f);
    player.setMediaItem(MediaItem.fromUri(videoUrl));
    player.prepare();
    if (seekToMs > 0L) {
      player.seekTo(seekToMs);
    }
    player.play();
    // Applied once after setup and again on every onResume.
    applyFullscreenMode();
  }

  private void updateSoundButton(ImageButton soundButton) {
    soundButton.setImageResource(muted ? R.drawable.lx_ic_queue_volume_off : R.drawable.lx_ic_queue_volume_on);
    soundButton.setContentDescription(muted ? "\u6253\u5f00\u89c6\u9891\u58f0\u97f3" : "\u5173\u95ed\u89c6\u9891\u58f0\u97f3");
  }

  @Override
  protected void onResume() {
    super.onResume();
    applyFullscreenMode();
    if (player != null) {
      player.play();
    }
  }

  @Override
  protected void onPause() {
    if (player != null) {
      player.pause();
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Released and nulled so nothing touches a released player later.
    if (player != null) {
      player.release();
      player = null;
    }
    super.onDestroy();
  }

  private void applyFullscreenMode() {
    LxLandscapeFullscreen.apply(this, findViewById(android.R.id.content));
  }
}
