/*
 * Drives the embedded queue panel shown while a user waits: it shows the waiting count, plays a
 * game video, and offers a mini-game with game covers and an exit button. mount binds the views
 * and starts two async loads. The game detail supplies the preview and video URL, and the game
 * library supplies up to six cover bitmaps. unmount undoes this. The mounted flag is shared state
 * that the network and image callbacks check, so results arriving after unmount are dropped. At
 * most one ExoPlayer is alive, since startQueueVideo releases any old one first; the host is
 * expected to forward onStop and onStart through pauseVideoForStop and resumeVideoAfterStop.
 */
package com.braberio.open.lx.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braberio.open.R;
import com.braberio.open.databinding.ViewLxEmbeddedGfQueueBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNativePlayHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.core.LxVideoCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LxEmbeddedGfQueueController {
    /**
     * Callbacks into the owning screen; onExitQueue is invoked from the back button group.
     */
    public interface Host {
        void onQueueReady();

        void onExitQueue();
    }

    private final AppCompatActivity activity;
    private final ViewLxEmbeddedGfQueueBinding binding;
    private final String gameId;
    private final String playGameId;
    private final int entryMode;
    private final Host host;
    /**
     * Glide targets for cover loads, kept so unmount can cancel and clear them.
     */
    private final List<CustomTarget<Bitmap>> coverTargets = new ArrayList<>();
    /**
     * True between mount and unmount; the async handlers check it before touching the views.
     */
    private boolean mounted;
    private int queueCount;
    /**
     * Video URL from the game detail; empty means none is known yet, and a tap on the preview then
     * reloads the detail instead of playing.
     */
    private String queueVideoUrl = "";
    /**
     * Null whenever no player exists; set only by startQueueVideo and cleared by stopQueueVideo.
     */
    private ExoPlayer queueVideoPlayer;
    /**
     * Set only when pauseVideoForStop paused a player, so the resume on start covers just that
     * case and never a video the user paused.
     */
    private boolean queueVideoPausedByStop;
    /**
     * Stops repeated library fetches when loadRemoteQueueContent runs again as a retry; reset on
     * unmount so the next mount fetches again.
     */
    private boolean coverLoadRequested;
    /**
     * The mute choice outlives any single player, so a recreated player starts at the volume the
     * user chose.
     */
    private boolean queueVideoMuted = false;

    public LxEmbeddedGfQueueController(
            AppCompatActivity activity,
            ViewLxEmbeddedGfQueueBinding binding,
            String gameId,
            String playGameId,
            int entryMode,
            Host host
    ) {
        this.activity = activity;
        this.binding = binding;
        this.gameId = gameId;
        this.playGameId = playGameId;
        this.entryMode = entryMode;
        this.host = host;
    }

    public boolean isMounted() {
        return mounted;
    }

    public void mount(int initialWaitingPeople) {
        // A repeated mount only refreshes the count and visibility; listeners and loads are not
        // set up twice.
        if (mounted) {
            updateWaitingPeople(initialWaitingPeople);
            binding.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        // mounted is set before the loads start and before updateWaitingPeople, which does nothing
        // while unmounted.
        mounted = true;
        binding.getRoot().setVisibility(View.VISIBLE);
        LxCustomerServiceDialog.bindContactLink(
            binding.getRoot(), activity,
            true, gameId, "");

        loadStaticAssets();
        loadRemoteQueueContent();
        binding.miniGameOverlay.setVisibility(View.GONE);
        binding.queueMiniGame.setHeaderVisible(false);
        // Keeps the score label in sync with the mini-game, e.g. a score of 30 shows as "30 分".
        binding.queueMiniGame.setOnScoreChangedListener(score ->
                binding.miniGameScoreText.setText(score + " 分")
        );
        binding.queueMiniGame.resetGame();
        binding.backButtonGroup.setOnClickListener(v -> host.onExitQueue());
        binding.miniGameOpenButton.setOnClickListener(v -> {
            binding.miniGameOverlay.setVisibility(View.VISIBLE);
            binding.miniGameOverlay.bringToFront();
        });
        binding.miniGameCloseButton.setOnClickListener(v -> binding.miniGameOverlay.setVisibility(View.GONE));
        binding.miniGameChangeButton.setOnClickListener(v -> binding.queueMiniGame.resetGame());
        // 主按钮仅展示排队人数，不可点击。
        binding.primaryButton.setClickable(false);
        updateWaitingPeople(initialWaitingPeople);
    }

    public void unmount() {
        // Unmounting a panel that is already unmounted just hides it.
        if (!mounted) {
            binding.getRoot().setVisibility(View.GONE);
            return;
        }
        // Clearing the flag first makes callbacks from pending loads return early.
        mounted = false;
        binding.miniGameOverlay.setVisibility(View.GONE);
        stopQueueVideo();
        for (CustomTarget<Bitmap> target : coverTargets) {
            Glide.with(activity).clear(target);
        }
        coverTargets.clear();
        // The cleared covers go back to Glide, so the mini-game must not keep drawing them.
        binding.queueMiniGame.clearCoverBitmaps();
        // Lets the next mount fetch the covers again.
        coverLoadRequested = false;
        binding.getRoot().setVisibility(View.GONE);
    }

    public void updateWaitingPeople(int waitingPeople) {
        if (!mounted) {
            return;
        }
        // Negative counts are clamped, e.g. -3 renders as 0.
        queueCount = Math.max(waitingPeople, 0);
        renderQueueCount(queueCount);
    }

    private void renderQueueCount(int count) {
        binding.primaryButton.setText(LxNativePlayHelper.buildGfQueueCountText(count));
    }

    private void loadStaticAssets() {
        LxUi.load(binding.gameBannerImage, LxUi.asset("game/game_pds.png"));
        LxUi.load(binding.backIcon, LxUi.asset("game/goOut.png"));
        binding.mascotImage.setImageResource(R.drawable.lx_queue_character);
        binding.queueVideoPreviewImage.setImageResource(R.drawable.lx_queue_video_poster);
        // Initial video state: the poster is shown, the player view is hidden, the play button is
        // visible, and the sound button stays hidden until a video URL is known.
        binding.queueVideoView.setVisibility(View.GONE);
        binding.queueVideoPlayButton.setVisibility(View.VISIBLE);
        binding.queueVideoSoundButton.setVisibility(View.GONE);
        // Sets the icon to match the mute flag, which may already be true from an earlier mount.
        updateQueueVideoSoundButton();
        binding.queueVideoStatusText.setText("正在加载游戏视频...");
        // The preview card and the play button share one toggle handler.
        View.OnClickListener toggleListener = v -> toggleQueueVideo();
        binding.queueVideoPreviewCard.setOnClickListener(toggleListener);
        binding.queueVideoPlayButton.setOnClickListener(toggleListener);
        binding.queueVideoSoundButton.setOnClickListener(v -> toggleQueueVideoSound());
    }

    private void loadRemoteQueueContent() {
        if (!TextUtils.isEmpty(gameId)) {
            // 加载游戏详情，展示预览图并自动播放游戏视频。
            LxApiService.getInstance().getGameDetail(
                activity,
                gameId,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (!mounted) {
                            return;
                        }
                        // The preview prefers banner and falls back to image; if both are empty
                        // the local poster stays.
                        String preview = firstNonEmpty(
                            LxJsons.optString(data, "banner"),
                            LxJsons.optString(data, "image")
                        );
                        if (!TextUtils.isEmpty(preview)) {
                            LxUi.load(binding.queueVideoPreviewImage, preview);
                        }
                        // The URL comes from the key "gameVido", spelled as here; when a URL is
                        // present, playback starts right away without a tap.
                        queueVideoUrl = LxJsons.optString(data, "gameVido");
                        if (TextUtils.isEmpty(queueVideoUrl)) {
                            binding.queueVideoPlayButton.setVisibility(View.GONE);
                            binding.queueVideoSoundButton.setVisibility(View.GONE);
                            binding.queueVideoStatusText.setText("该游戏暂无视频");
                        } else {
                            binding.queueVideoPlayButton.setVisibility(View.VISIBLE);
                            binding.queueVideoSoundButton.setVisibility(View.VISIBLE);
                            binding.queueVideoStatusText.setText("点击播放游戏视频");
                            startQueueVideo();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (!mounted) {
                            return;
                        }
                        // The play button stays visible so a tap reaches toggleQueueVideo, which,
                        // with no URL, runs this load again.
                        binding.queueVideoPlayButton.setVisibility(View.VISIBLE);
                        binding.queueVideoSoundButton.setVisibility(View.GONE);
                        binding.queueVideoStatusText.setText("视频加载失败 · 点击重试");
                    }
                }
            );
        } else {
            // Without a game id there is no detail to fetch, and the panel reports that there is
            // no video.
            binding.queueVideoPlayButton.setVisibility(View.GONE);
            binding.queueVideoSoundButton.setVisibility(View.GONE);
            binding.queueVideoStatusText.setText("该游戏暂无视频");
        }

        // Covers load in every case, even without a game id; coverLoadRequested keeps retries from
        // fetching them again.
        loadGameLibraryCovers();
    }

    private void toggleQueueVideo() {
        // Case order: no URL reloads the detail, no player creates one, and otherwise the current
        // player is paused or resumed.
        if (TextUtils.isEmpty(queueVideoUrl)) {
            loadRemoteQueueContent();
            return;
        }
        if (queueVideoPlayer == null) {
            startQueueVideo();
            return;
        }
        if (queueVideoPlayer.isPlaying()) {
            queueVideoPlayer.pause();
            binding.queueVideoPlayButton.setVisibility(View.VISIBLE);
            binding.queueVideoStatusText.setText("已暂停 · 点击继续");
        } else {
            queueVideoPlayer.play();
            binding.queueVideoPlayButton.setVisibility(View.GONE);
            binding.queueVideoStatusText.setText(currentQueueVideoStatus());
        }
    }

    private void toggleQueueVideoSound() {
        // The flag flips even with no player, so the next startQueueVideo applies it.
        queueVideoMuted = !queueVideoMuted;
        if (queueVideoPlayer != null) {
            queueVideoPlayer.setVolume(queueVideoMuted ? 0f : 1f);
        }
        updateQueueVideoSoundButton();
        // The status text changes only while playing, so a paused message is not overwritten.
        if (queueVideoPlayer != null && queueVideoPlayer.isPlaying()) {
            binding.queueVideoStatusText.setText(currentQueueVideoStatus());
        }
    }

    private void updateQueueVideoSoundButton() {
        binding.queueVideoSoundButton.setImageResource(
                queueVideoMuted ? R.drawable.lx_ic_queue_volume_off : R.drawable.lx_ic_queue_volume_on
        );
        binding.queueVideoSoundButton.setContentDescription(
                queueVideoMuted ? "打开视频声音" : "关闭视频声音"
        );
    }

    private String currentQueueVideoStatus() {
        return queueVideoMuted ? "静音播放中" : "有声播放中";
    }

    private void startQueueVideo() {
        // Returns early when unmounted or without a URL, so no player is built for a hidden panel.
        if (!mounted || TextUtils.isEmpty(queueVideoUrl)) {
            return;
        }
        // The stored URL is passed through LxUi.media; an empty result counts as an invalid
        // address and no player is created.
        String url = LxUi.media(queueVideoUrl);
        if (TextUtils.isEmpty(url)) {
            binding.queueVideoStatusText.setText("视频地址无效");
            return;
        }
        // Any previous player is released before a new one is made, so at most one exists.
        stopQueueVideo();
        queueVideoPlayer = LxVideoCache.createPlayer(activity);
        queueVideoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (!mounted) {
                    return;
                }
                if (playbackState == Player.STATE_BUFFERING) {
                    binding.queueVideoStatusText.setText("视频缓冲中...");
                } else if (playbackState == Player.STATE_READY) {
                    binding.queueVideoPreviewImage.setVisibility(View.GONE);
                    binding.queueVideoView.setVisibility(View.VISIBLE);
                    binding.queueVideoPlayButton.setVisibility(View.GONE);
                    binding.queueVideoSoundButton.setVisibility(View.VISIBLE);
                    binding.queueVideoStatusText.setText(currentQueueVideoStatus());
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                showVideoPlaybackFailure();
            }
        });
        binding.queueVideoView.setPlayer(queueVideoPlayer);
        binding.queueVideoView.setUseController(true);
        binding.queueVideoView.setVisibility(View.VISIBLE);
        binding.queueVideoSoundButton.setVisibility(View.VISIBLE);
        updateQueueVideoSoundButton();
        // The video loops, and the volume follows the mute flag: 0 when muted, 1 otherwise.
        queueVideoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        queueVideoPlayer.setVolume(queueVideoMuted ? 0f : 1f);
        queueVideoPlayer.setMediaItem(MediaItem.fromUri(url));
        queueVideoPlayer.prepare();
        queueVideoPlayer.play();
    }

    private void showVideoPlaybackFailure() {
        // The player is released even when the panel is unmounted; only the view changes below
        // need a mounted panel.
        stopQueueVideo();
        if (!mounted) {
            return;
        }
        binding.queueVideoPreviewImage.setVisibility(View.VISIBLE);
        binding.queueVideoPlayButton.setVisibility(View.VISIBLE);
        binding.queueVideoSoundButton.setVisibility(View.GONE);
        // After a failure the player is null, so a tap on the play button goes to startQueueVideo
        // and retries.
        binding.queueVideoStatusText.setText("播放失败 · 点击重试");
    }

    private void stopQueueVideo() {
        if (queueVideoPlayer != null) {
            // Releasing after stop frees the player, and nulling the field makes later null checks
            // treat the video as stopped.
            queueVideoPlayer.stop();
            queueVideoPlayer.release();
            queueVideoPlayer = null;
        }
        binding.queueVideoView.setPlayer(null);
        binding.queueVideoView.setVisibility(View.GONE);
        binding.queueVideoPreviewImage.setVisibility(View.VISIBLE);
    }

    /** Called from the host's onStop: a playing queue video pauses while the page is hidden. */
    public void pauseVideoForStop() {
        // getPlayWhenReady is also true while buffering, so a video that is still loading is
        // paused here and resumed later.
        if (queueVideoPlayer != null && queueVideoPlayer.getPlayWhenReady()) {
            queueVideoPlayer.pause();
            queueVideoPausedByStop = true;
        }
    }

    /** Called from the host's onStart: a video paused by pauseVideoForStop plays again. */
    public void resumeVideoAfterStop() {
        if (queueVideoPausedByStop && queueVideoPlayer != null) queueVideoPlayer.play();
        // The flag is cleared on every call, so it affects only the first start after one stop.
        queueVideoPausedByStop = false;
    }

    private void loadGameLibraryCovers() {
        if (coverLoadRequested) {
            return;
        }
        // The flag is set before the request, so a second call while the request is pending also
        // returns early.
        coverLoadRequested = true;
        LxApiService.getInstance().getGameLibrary(
                activity,
                1,
                12,
                null,
                null,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject root) {
                        if (!mounted) {
                            return;
                        }
                        JSONArray data = root.optJSONArray("data");
                        if (data == null) {
                            return;
                        }
                        // Slots fill in order from 0 and stop at 6, and items without any cover
                        // are skipped without using a slot, e.g. covers at items 0 and 2 go to
                        // slots 0 and 1.
                        int slot = 0;
                        for (int i = 0; i < data.length() && slot < 6; i++) {
                            JSONObject item = data.optJSONObject(i);
                            if (item == null) {
                                continue;
                            }
                            // Cover preference is image, then coverImg, then banner.
                            String cover = firstNonEmpty(
                                    item.optString("image"),
                                    firstNonEmpty(item.optString("coverImg"), item.optString("banner"))
                            );
                            if (TextUtils.isEmpty(cover)) {
                                continue;
                            }
                            loadCoverBitmap(slot, cover);
                            slot++;
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // 封面加载失败不影响排队主流程。
                    }
                }
        );
    }

    private void loadCoverBitmap(int index, String coverUrl) {
        // Each target writes only to its own slot index, and only while the panel is mounted.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource,
                                        Transition<? super Bitmap> transition) {
                if (!mounted) {
                    return;
                }
                binding.queueMiniGame.setCoverBitmap(index, resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        // The target is recorded before loading starts, so unmount can clear it even while the
        // load is in flight.
        coverTargets.add(target);
        Glide.with(activity)
                .asBitmap()
                .load(LxUi.media(coverUrl))
                .centerCrop()
                .into(target);
    }

    private String firstNonEmpty(String primary, String fallback) {
        // A null or empty primary yields the fallback, which may itself be empty.
        return TextUtils.isEmpty(primary) ? fallback : primary;
    }
}
