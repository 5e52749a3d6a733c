package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxQueuePlaceholderBinding;
import com.braberio.open.databinding.DialogLxQueueExitLightBinding;
import com.braberio.open.databinding.DialogLxQueueMinimizeLightBinding;
import com.braberio.open.databinding.DialogLxQueueStrategyBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxGfQueueSession;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNativePlayHelper;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.core.LxVideoCache;

import org.json.JSONObject;

/**
 * 排队页（queue / queue1 / gfqueue 共用）：轮询排队位置并发送心跳，轮到时进入游戏；
 * 等待期间可看游戏视频（可全屏）、玩三消小游戏、充值加速。离开排队时广播 QUEUE_EXIT，
 * 正在游戏的页面收到后结束游戏。
 */
public abstract class LxQueuePlaceholderActivity extends AppCompatActivity {
    public static final String ACTION_QUEUE_EXIT = "com.braberio.open.lx.action.QUEUE_EXIT";

    private ActivityLxQueuePlaceholderBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String mode;
    private String gameId;
    private String playGameId;
    private String gameTitle = "";
    private String gameBanner = "";
    private int totalNum;
    private int avgTimeSeconds;
    private boolean fromPlaySession;
    private LxGfQueueSession session;
    private LxQueueRouteRechargeDialogController rechargeDialogController;
    private Dialog activeDialog;
    private ExoPlayer videoPlayer;
    private String videoUrl = "";
    private boolean videoMuted;
    private boolean videoPausedByStop;
    /** 每秒刷新视频进度文字，直到页面销毁。 */
    private final Runnable videoTicker = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer != null) {
                binding.videoCurrentTimeText.setText(clock(videoPlayer.getCurrentPosition()));
                long duration = videoPlayer.getDuration();
                binding.videoTotalTimeText.setText(duration > 0 ? clock(duration) : "00:00");
            }
            handler.postDelayed(this, 1000L);
        }
    };

    /** "queue"、"queue1" 或 "gfqueue"。 */
    protected abstract String resolveQueueMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLxQueuePlaceholderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mode = resolveQueueMode();
        readExtras(getIntent());
        rechargeDialogController = new LxQueueRouteRechargeDialogController(new LxQueueRouteRechargeDialogController.Host() {
            @Override
            public AppCompatActivity getHostActivity() {
                return LxQueuePlaceholderActivity.this;
            }

            @Override
            public String getGameTitleForPackageTitle() {
                return gameTitle;
            }

            @Override
            public String getGameIdForGamePackageOrder() {
                return gameId;
            }

            @Override
            public String getGameBannerUrl() {
                return gameBanner;
            }

            @Override
            public boolean shouldMarkPendingNewUserWelfareOnQuickPayAbandon() {
                return false;
            }

            @Override
            public void onRechargePaySuccess() {
                rechargeDialogController.dismiss();
            }

            @Override
            public void onRechargeAbandonMayOfferNewUserWelfare() {
            }
        });
        LxCustomerServiceDialog.bindContactLink(binding.getRoot(), this, false, gameId, gameTitle);
        bindViews();
        loadGameDetail();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        });
        startSession(getIntent().getIntExtra("extra_ranking", 0));
        handler.post(videoTicker);
    }

    /** SINGLE_TOP 重新打开时带来新的排队数据，重新开始轮询。 */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readExtras(intent);
        startSession(intent.getIntExtra("extra_ranking", 0));
    }

    private void readExtras(Intent intent) {
        gameId = firstNonEmpty(intent.getStringExtra("extra_game_id"), "");
        playGameId = firstNonEmpty(intent.getStringExtra("extra_play_game_id"), gameId);
        totalNum = intent.getIntExtra("extra_total_num", 0);
        avgTimeSeconds = intent.getIntExtra("extra_avg_time_seconds", 0);
        fromPlaySession = intent.getBooleanExtra("extra_from_play_session", false);
        String message = intent.getStringExtra("extra_message");
        binding.messageText.setText(TextUtils.isEmpty(message) ? "排队期间可以看看游戏视频，或玩一局小游戏" : message);
    }

    private void bindViews() {
        boolean gf = "gfqueue".equals(mode);
        binding.titleText.setText(gf ? "高峰通道排队" : "queue1".equals(mode) ? "排队下一个" : "排队中");
        binding.subtitleText.setText("轮到您时将自动进入游戏");
        binding.gfQueueExperiencePanel.setVisibility(gf ? View.VISIBLE : View.GONE);
        binding.queueStatusCard.setVisibility(gf ? View.GONE : View.VISIBLE);
        binding.mascotImage.setImageResource(R.drawable.lx_queue_character);
        binding.gfQueueMascotImage.setImageResource(R.drawable.lx_queue_character);
        binding.videoPreviewImage.setImageResource(R.drawable.lx_queue_video_poster);
        binding.speedDescription.setText("开通会员或购买高峰时长，享受优先排队");
        binding.routeText.setText("加速攻略");
        binding.primaryButtonText.setText("立即加速");
        if (gf) binding.gfQueueMiniGame.resetGame();
        binding.backButtonGroup.setOnClickListener(v -> showExitDialog());
        binding.minimizeGroup.setOnClickListener(v -> showMinimizeDialog());
        binding.routeGroup.setOnClickListener(v -> showStrategyDialog());
        binding.benefitCard.setOnClickListener(v -> rechargeDialogController.show(LxQueueRouteRechargeDialogController.RECHARGE_TAB_PEAK));
        binding.primaryButton.setOnClickListener(v -> rechargeDialogController.show(LxQueueRouteRechargeDialogController.RECHARGE_TAB_PEAK));
        binding.videoSection.setOnClickListener(v -> toggleVideo());
        binding.videoPlayIcon.setOnClickListener(v -> toggleVideo());
        binding.videoSoundButton.setOnClickListener(v -> {
            videoMuted = !videoMuted;
            if (videoPlayer != null) videoPlayer.setVolume(videoMuted ? 0f : 1f);
            renderSoundButton();
        });
        binding.videoFullscreenButton.setOnClickListener(v -> openFullscreenVideo());
        renderSoundButton();
    }

    private void startSession(int ranking) {
        if (session != null) session.stop();
        session = new LxGfQueueSession(this, gameId, fromPlaySession, new LxGfQueueSession.Callback() {
            @Override
            public void onQueueCountUpdated(int userCount) {
                renderQueueCount(userCount);
            }

            @Override
            public void onReady() {
                LxUi.toast(LxQueuePlaceholderActivity.this, "排队完成，正在进入游戏");
                LxNavigator.openPlayFromQueue(LxQueuePlaceholderActivity.this, gameId, playGameId);
                finish();
            }

            @Override
            public void onTerminalFailure(String message) {
                LxUi.toast(LxQueuePlaceholderActivity.this, firstNonEmpty(message, "排队失败，请稍后重试"));
                finish();
            }

            @Override
            public void onAuthFailure() {
                LxNavigator.openLoginForPlay(LxQueuePlaceholderActivity.this, gameId, playGameId, 0);
                finish();
            }
        });
        session.start(ranking);
    }

    /** 位置、总人数、预计等待与进度。总人数未知时以当前位置计。 */
    private void renderQueueCount(int count) {
        int total = Math.max(totalNum, count);
        int waitMinutes = avgTimeSeconds > 0 ? (count * avgTimeSeconds + 59) / 60 : count;
        binding.queueNumberText.setText(String.valueOf(count));
        binding.statusQueueNumberText.setText(String.valueOf(count));
        binding.queueTotalText.setText("共 " + total + " 人排队");
        binding.waitTimeText.setText("预计等待 " + waitMinutes + " 分钟");
        binding.queueEtaText.setText(LxNativePlayHelper.buildQueueMessage(count, waitMinutes));
        binding.queueProgress.setMax(100);
        binding.queueProgress.setProgress(total <= 0 ? 100 : (total - count) * 100 / total);
        binding.gfQueueNumberText.setText(LxNativePlayHelper.buildGfQueueCountText(count));
        binding.gfQueueWaitTimeText.setText("预计等待 " + waitMinutes + " 分钟");
    }

    private void loadGameDetail() {
        if (TextUtils.isEmpty(gameId)) return;
        LxApiService.getInstance().getGameDetail(this, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (isFinishing() || isDestroyed()) return;
                gameTitle = LxJsons.optString(data, "name");
                gameBanner = firstNonEmpty(LxJsons.optString(data, "banner"), LxJsons.optString(data, "image"));
                if (!TextUtils.isEmpty(gameBanner)) {
                    LxUi.load(binding.gameBannerImage, gameBanner);
                    LxUi.load(binding.videoPreviewImage, gameBanner);
                }
                videoUrl = LxJsons.optString(data, "gameVido");
                binding.videoSection.setVisibility(TextUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
                startVideo();
            }

            @Override
            public void onFailure(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.videoSection.setVisibility(View.GONE);
            }
        });
    }

    private void startVideo() {
        String url = LxUi.media(videoUrl);
        if (TextUtils.isEmpty(url)) return;
        releaseVideo();
        videoPlayer = LxVideoCache.createPlayer(this);
        videoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    binding.videoPreviewImage.setVisibility(View.GONE);
                    binding.queueVideoView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                binding.videoPlayIcon.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                releaseVideo();
                binding.videoPlayIcon.setVisibility(View.VISIBLE);
            }
        });
        binding.queueVideoView.setPlayer(videoPlayer);
        binding.queueVideoView.setUseController(false);
        videoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        videoPlayer.setVolume(videoMuted ? 0f : 1f);
        videoPlayer.setMediaItem(MediaItem.fromUri(url));
        videoPlayer.prepare();
        videoPlayer.play();
    }

    private void toggleVideo() {
        if (videoPlayer == null) {
            startVideo();
        } else if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        } else {
            videoPlayer.play();
        }
    }

    private void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        binding.queueVideoView.setPlayer(null);
        binding.queueVideoView.setVisibility(View.GONE);
        binding.videoPreviewImage.setVisibility(View.VISIBLE);
    }

    private void renderSoundButton() {
        binding.videoSoundButton.setImageResource(videoMuted ? R.drawable.lx_ic_queue_volume_off : R.drawable.lx_ic_queue_volume_on);
        binding.videoSoundButton.setContentDescription(videoMuted ? "打开视频声音" : "关闭视频声音");
    }

    /** 全屏页从当前进度接着播放，这里先暂停。 */
    private void openFullscreenVideo() {
        if (TextUtils.isEmpty(videoUrl)) return;
        Intent intent = new Intent(this, LxQueueVideoFullscreenActivity.class);
        intent.putExtra(LxQueueVideoFullscreenActivity.EXTRA_VIDEO_URL, videoUrl);
        intent.putExtra(LxQueueVideoFullscreenActivity.EXTRA_TITLE, gameTitle);
        intent.putExtra(LxQueueVideoFullscreenActivity.EXTRA_SEEK_TO_MS, videoPlayer == null ? 0L : videoPlayer.getCurrentPosition());
        intent.putExtra(LxQueueVideoFullscreenActivity.EXTRA_MUTED, videoMuted);
        if (videoPlayer != null) videoPlayer.pause();
        startActivity(intent);
    }

    private void showExitDialog() {
        DialogLxQueueExitLightBinding dialogBinding = DialogLxQueueExitLightBinding.inflate(getLayoutInflater());
        Dialog dialog = showDialog(dialogBinding.getRoot());
        dialogBinding.continueQueueButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.exitQueueButton.setOnClickListener(v -> {
            dialog.dismiss();
            leaveQueue();
        });
    }

    private void showMinimizeDialog() {
        DialogLxQueueMinimizeLightBinding dialogBinding = DialogLxQueueMinimizeLightBinding.inflate(getLayoutInflater());
        Dialog dialog = showDialog(dialogBinding.getRoot());
        dialogBinding.minimizeCancelButton.setOnClickListener(v -> dialog.dismiss());
        // 最小化后继续在后台排队。
        dialogBinding.minimizeCloseButton.setOnClickListener(v -> {
            dialog.dismiss();
            moveTaskToBack(true);
        });
        dialogBinding.minimizeVipButton.setOnClickListener(v -> {
            dialog.dismiss();
            rechargeDialogController.show(LxQueueRouteRechargeDialogController.RECHARGE_TAB_VIP);
        });
    }

    private void showStrategyDialog() {
        DialogLxQueueStrategyBinding dialogBinding = DialogLxQueueStrategyBinding.inflate(getLayoutInflater());
        Dialog dialog = showDialog(dialogBinding.getRoot());
        dialogBinding.titleText.setText("排队加速攻略");
        dialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.inviteButton.setOnClickListener(v -> {
            dialog.dismiss();
            LxNavigator.openShare(this);
        });
        dialogBinding.signInButton.setOnClickListener(v -> {
            dialog.dismiss();
            LxNavigator.openSignIn(this);
        });
        dialogBinding.taskButton.setOnClickListener(v -> {
            dialog.dismiss();
            LxNavigator.openMissionCenter(this);
        });
        dialogBinding.timeRechargeButton.setOnClickListener(v -> {
            dialog.dismiss();
            rechargeDialogController.show(LxQueueRouteRechargeDialogController.RECHARGE_TAB_PEAK);
        });
        dialogBinding.vipRechargeButton.setOnClickListener(v -> {
            dialog.dismiss();
            rechargeDialogController.show(LxQueueRouteRechargeDialogController.RECHARGE_TAB_VIP);
        });
    }

    private Dialog showDialog(View content) {
        if (activeDialog != null) activeDialog.dismiss();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        activeDialog = dialog;
        return dialog;
    }

    /** 离开排队：停止轮询，通知正在游戏的页面结束，关闭本页。 */
    private void leaveQueue() {
        if (session != null) session.stop();
        sendBroadcast(new Intent(ACTION_QUEUE_EXIT).setPackage(getPackageName()));
        finish();
    }

    public void openPackageCenterFromCustomerService(String category) {
        int initialTab = LxQueueRouteRechargeDialogController.RECHARGE_TAB_GAME;
        if ("vip".equals(category)) initialTab = LxQueueRouteRechargeDialogController.RECHARGE_TAB_VIP;
        else if ("peak".equals(category) || "time".equals(category)) initialTab = LxQueueRouteRechargeDialogController.RECHARGE_TAB_PEAK;
        rechargeDialogController.show(initialTab);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (videoPausedByStop && videoPlayer != null) videoPlayer.play();
        videoPausedByStop = false;
    }

    @Override
    protected void onStop() {
        if (videoPlayer != null && videoPlayer.getPlayWhenReady()) {
            videoPlayer.pause();
            videoPausedByStop = true;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (session != null) session.stop();
        if (activeDialog != null) activeDialog.dismiss();
        rechargeDialogController.dismiss();
        releaseVideo();
        super.onDestroy();
    }

    /** 毫秒转 mm:ss。 */
    private static String clock(long millis) {
        long seconds = Math.max(0L, millis / 1000L);
        return String.format(java.util.Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String firstNonEmpty(String primary, String fallback) {
        return TextUtils.isEmpty(primary) ? fallback : primary;
    }
}
