/*
 * Runs the daily sign-in and task center screen. On resume it reloads the sign-in state and two
 * paged task lists, a limited one and a daily one. Signing in goes through a dialog that submits
 * either a "vip" or an "ordinary" sign-in. Task cards open a task detail screen or run a
 * rewarded-video flow. Daily watch counts for that flow are kept in SharedPreferences and merged
 * with server counts. A draggable entry button floats over the screen, and the VIP header
 * animation runs only between onStart and onStop.
 */
package com.braberio.open.lx.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxSignInBinding;
import com.braberio.open.databinding.DialogLxMissionSignBinding;
import com.braberio.open.databinding.ItemLxRewardBoxBinding;
import com.braberio.open.databinding.ItemLxTaskCardBinding;
import com.braberio.open.lx.ads.LxRewardedTaskPolicy;
import com.braberio.open.lx.ads.LxRewardedVideoManager;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxFloatingToolbarHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.core.LxUi;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LxSignInActivity extends AppCompatActivity {
    /**
     * Page size sent to getTaskList. A page with fewer items than this ends paging for that
     * section.
     */
    private static final int TASK_LIMIT = 10;
    /**
     * Per-task daily cap on rewarded-video watches. It sets the shown "x/10" count, blocks
     * starting a new ad, and clamps every stored or computed count.
     */
    private static final int REWARDED_DAILY_LIMIT = 10;
    /**
     * SharedPreferences file that holds the per-day watch counters; keys inside it come from
     * rewardedCountKey.
     */
    private static final String REWARDED_PREFS = "lx_rewarded_daily";

    /**
     * Paging and view state for one task list; type is passed straight to getTaskList (0 for the
     * limited section, 1 for the daily one).
     */
    private static final class TaskSection {
        final int type;
        final LinearLayout container;
        final TextView emptyView;
        final TextView moreButton;
        final ArrayList<JSONObject> items = new ArrayList<>();
        /**
         * Page used by the next non-reset fetch. It becomes requestPage + 1 after a success and
         * goes back to the same requestPage after a failure, so a retry asks for that page again.
         */
        int nextPage = 1;
        boolean hasMore = true;
        boolean loading;
        boolean failed;
        /**
         * Bumped by every fetch and checked in the callbacks to drop stale replies. For example, a
         * reset fired while page 2 is in flight makes the page 2 reply be ignored.
         */
        int requestId;

        TaskSection(int type, LinearLayout container, TextView emptyView, TextView moreButton) {
            this.type = type;
            this.container = container;
            this.emptyView = emptyView;
            this.moreButton = moreButton;
        }
    }

    /**
     * Stays null when onCreate finishes early for a logged-out user, which is why onResume and
     * onStart check it.
     */
    private ActivityLxSignInBinding binding;
    private TaskSection limitedTasks;
    private TaskSection dailyTasks;
    private boolean isDaySigned;
    private int seriesCount;
    private int vipSeriesCount;
    /**
     * Non-null only while the header animation runs.
     */
    private AnimatorSet vipAnimatorSet;
    private LxRewardedVideoManager rewardedVideoManager;
    /**
     * Non-empty from the moment a rewarded ad is requested until the ad listener reports back.
     * While set, it blocks a second ad and lets showRewardedVideo drop outdated starts.
     */
    private String pendingRewardTaskId = "";
    /**
     * True while the reward claim request is pending; covers the gap after pendingRewardTaskId is
     * cleared.
     */
    private boolean rewardSubmissionInFlight;
    /**
     * Raw screen coordinates and view position captured on ACTION_DOWN. Each ACTION_MOVE measures
     * from this start point, not from the previous event.
     */
    private float rewardDownRawX;
    private float rewardDownRawY;
    private float rewardDownViewX;
    private float rewardDownViewY;
    private boolean rewardMoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.rgb(16, 17, 18));
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(false);
        // When the login check fails, the activity finishes before inflating, so binding stays
        // null for the lifecycle methods that follow.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxSignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Status bar styling is applied again after setContentView, once the decor fits system
        // windows.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        getWindow().setStatusBarColor(Color.rgb(16, 17, 18));
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(false);
        initToolbar();
        bindStaticImages();
        // Both sections must exist before bindActions and bindTaskScroll, which reference them.
        limitedTasks = new TaskSection(0, binding.taskListContainer, binding.taskEmptyView,
                binding.taskLoadMoreButton);
        dailyTasks = new TaskSection(1, binding.dailyTaskListContainer,
                binding.dailyTaskEmptyView, binding.dailyTaskLoadMoreButton);
        // Created before bindActions so that task cards can use it, and released in onDestroy.
        rewardedVideoManager = new LxRewardedVideoManager(this);
        bindActions();
        bindTaskScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding == null) return;
        // Runs on every return to the screen, for example from a task detail. Both lists are
        // reset, which also bumps their requestIds so replies still in flight from an earlier
        // fetch are ignored.
        loadSignData();
        fetchTasks(limitedTasks, true);
        fetchTasks(dailyTasks, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (binding != null) startVipAnimation();
    }

    @Override
    protected void onStop() {
        // Cancelled on stop so the infinite animators do not keep running while the screen is
        // hidden.
        stopVipAnimation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (rewardedVideoManager != null) rewardedVideoManager.destroy();
        super.onDestroy();
    }

    /**
     * Stops any running set first so that repeated onStart calls never stack animators. Ten
     * infinite animators run together with durations from 1250 to 3600 ms, so their cycles drift
     * against each other.
     */
    private void startVipAnimation() {
        stopVipAnimation();

        // The header bobs between -3.2dp and +3.2dp, reversing every 1.9 s.
        float floatDistance = LxUi.dp(this, 3.2f);
        ObjectAnimator float3d = ObjectAnimator.ofFloat(
                binding.vipAnimationContainer,
                View.TRANSLATION_Y,
                -floatDistance,
                floatDistance
        );
        float3d.setDuration(1900);
        float3d.setRepeatCount(ObjectAnimator.INFINITE);
        float3d.setRepeatMode(ObjectAnimator.REVERSE);
        float3d.setInterpolator(new AccelerateDecelerateInterpolator());

        // A large camera distance limits perspective distortion while the orbit views rotate
        // around Y.
        binding.vipOrbitBackView.setCameraDistance(LxUi.dp(this, 1800f));
        binding.vipOrbitView.setCameraDistance(LxUi.dp(this, 1800f));

        // The back and front orbit views share the same duration and start together, so they spin
        // in step. Linear RESTART from 0 to 360 degrees gives a continuous rotation.
        ObjectAnimator orbitBack = ObjectAnimator.ofFloat(binding.vipOrbitBackView, View.ROTATION_Y,
                0f, 360f);
        orbitBack.setDuration(3600);
        orbitBack.setRepeatCount(ObjectAnimator.INFINITE);
        orbitBack.setRepeatMode(ObjectAnimator.RESTART);
        orbitBack.setInterpolator(new LinearInterpolator());

        ObjectAnimator orbitFront = ObjectAnimator.ofFloat(binding.vipOrbitView, View.ROTATION_Y,
                0f, 360f);
        orbitFront.setDuration(3600);
        orbitFront.setRepeatCount(ObjectAnimator.INFINITE);
        orbitFront.setRepeatMode(ObjectAnimator.RESTART);
        orbitFront.setInterpolator(new LinearInterpolator());

        ObjectAnimator diamondScaleX = ObjectAnimator.ofFloat(binding.vipIcon, View.SCALE_X,
                0.98f, 1.035f);
        diamondScaleX.setDuration(1500);
        diamondScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        diamondScaleX.setRepeatMode(ObjectAnimator.REVERSE);
        diamondScaleX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator diamondScaleY = ObjectAnimator.ofFloat(binding.vipIcon, View.SCALE_Y,
                0.98f, 1.035f);
        diamondScaleY.setDuration(1500);
        diamondScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        diamondScaleY.setRepeatMode(ObjectAnimator.REVERSE);
        diamondScaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator glowAlpha = ObjectAnimator.ofFloat(binding.vipGlowView, View.ALPHA,
                0.18f, 0.9f);
        glowAlpha.setDuration(1250);
        glowAlpha.setRepeatCount(ObjectAnimator.INFINITE);
        glowAlpha.setRepeatMode(ObjectAnimator.REVERSE);
        glowAlpha.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator glowScaleX = ObjectAnimator.ofFloat(binding.vipGlowView, View.SCALE_X,
                0.82f, 1.16f);
        glowScaleX.setDuration(1700);
        glowScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        glowScaleX.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator glowScaleY = ObjectAnimator.ofFloat(binding.vipGlowView, View.SCALE_Y,
                0.82f, 1.16f);
        glowScaleY.setDuration(1700);
        glowScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        glowScaleY.setRepeatMode(ObjectAnimator.REVERSE);

        // Three keyframes (0.2, 1, 0.35) with RESTART, so each cycle jumps back from 0.35 to 0.2.
        ObjectAnimator sparkleAlpha = ObjectAnimator.ofFloat(binding.vipSparkleView, View.ALPHA,
                0.2f, 1f, 0.35f);
        sparkleAlpha.setDuration(1350);
        sparkleAlpha.setRepeatCount(ObjectAnimator.INFINITE);
        sparkleAlpha.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator sparkleRotation = ObjectAnimator.ofFloat(binding.vipSparkleView,
                View.ROTATION, -7f, 7f);
        sparkleRotation.setDuration(2100);
        sparkleRotation.setRepeatCount(ObjectAnimator.INFINITE);
        sparkleRotation.setRepeatMode(ObjectAnimator.REVERSE);
        sparkleRotation.setInterpolator(new AccelerateDecelerateInterpolator());

        vipAnimatorSet = new AnimatorSet();
        vipAnimatorSet.playTogether(
                float3d,
                orbitBack,
                orbitFront,
                diamondScaleX,
                diamondScaleY,
                glowAlpha,
                glowScaleX,
                glowScaleY,
                sparkleAlpha,
                sparkleRotation
        );
        vipAnimatorSet.start();
    }

    private void stopVipAnimation() {
        // Nulling the set lets startVipAnimation build a fresh one next time.
        if (vipAnimatorSet == null) return;
        vipAnimatorSet.cancel();
        vipAnimatorSet = null;
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        // The right-arrow image is turned 180 degrees to serve as a back arrow.
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(view -> finish());
    }

    private void bindStaticImages() {
        LxUi.load(binding.tipIconOne, LxUi.asset("common/image/missionCenter/explain-icon.png"));
        LxUi.load(binding.tipIconTwo, LxUi.asset("common/image/missionCenter/explain-icon.png"));
        LxUi.load(binding.rewardEntryIcon, LxUi.asset("common/image/missionCenter/lw.png"));
    }

    private void bindActions() {
        binding.unlockButton.setOnClickListener(view -> LxNavigator.openRecharge(this, 1));
        // A tap after signing in only shows a toast, although renderState also disables the button
        // once isDaySigned is true.
        binding.signInButton.setOnClickListener(view -> {
            if (isDaySigned) {
                LxUi.toast(this, "今日已签到");
                return;
            }
            showSignTypeDialog();
        });
        bindTaskActions(limitedTasks);
        bindTaskActions(dailyTasks);
        bindRewardEntryDrag();
    }

    private void bindRewardEntryDrag() {
        // Posted so the default position is computed after layout, when widths are known. If the
        // container still has zero size, the method returns and leaves the button where the layout
        // put it.
        binding.rewardEntryButton.post(this::positionRewardEntryButtonDefault);
        binding.rewardEntryButton.setOnTouchListener(this::handleRewardEntryTouch);
    }

    private void positionRewardEntryButtonDefault() {
        View button = binding.rewardEntryButton;
        View container = button.getParent() instanceof View ? (View) button.getParent() : null;
        if (container == null || container.getWidth() == 0 || container.getHeight() == 0) return;
        // Anchors the button 16dp from the right edge and 72dp from the bottom. For example, a
        // 400px-wide container, a 56px button and density 2 give x = 400 - 56 - 32 = 312, before
        // clamping keeps it inside the container.
        float x = container.getWidth() - button.getWidth() - dp(16);
        float y = container.getHeight() - button.getHeight() - dp(72);
        button.setX(LxFloatingToolbarHelper.clampX(x, container.getWidth(), button.getWidth()));
        button.setY(LxFloatingToolbarHelper.clampY(y, container.getHeight(), button.getHeight()));
    }

    /**
     * Turns the entry button into a drag handle. A gesture that never moved far enough counts as a
     * tap and opens the time log.
     */
    private boolean handleRewardEntryTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rewardDownRawX = event.getRawX();
                rewardDownRawY = event.getRawY();
                rewardDownViewX = view.getX();
                rewardDownViewY = view.getY();
                rewardMoved = false;
                // Returning true on DOWN is what makes Android deliver the MOVE and UP events that
                // follow to this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                View container = view.getParent() instanceof View
                        ? (View) view.getParent()
                        : null;
                // Without a parent view there are no bounds to clamp against, so the move is not
                // handled.
                if (container == null) return false;
                float x = LxFloatingToolbarHelper.clampX(
                        rewardDownViewX + (event.getRawX() - rewardDownRawX),
                        container.getWidth(),
                        view.getWidth()
                );
                float y = LxFloatingToolbarHelper.clampY(
                        rewardDownViewY + (event.getRawY() - rewardDownRawY),
                        container.getHeight(),
                        view.getHeight()
                );
                view.setX(x);
                view.setY(y);
                // Latches to true, so a finger that drifts away and comes back still counts as a
                // drag for this gesture.
                rewardMoved = rewardMoved || LxFloatingToolbarHelper.hasDraggedEnough(
                        rewardDownRawX,
                        rewardDownRawY,
                        event.getRawX(),
                        event.getRawY()
                );
                return true;
            case MotionEvent.ACTION_UP:
                if (!rewardMoved) {
                    // Navigation lives here rather than in a click listener, because this listener
                    // consumes every DOWN and UP.
                    view.performClick();
                    LxNavigator.openTimeLog(this);
                }
                rewardMoved = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                rewardMoved = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Endless scroll for the daily section only. diff is the content still below the viewport. For
     * example, a 2000px child, a 1200px viewport and scrollY 780 give diff 20; with density 2 that
     * is at most 48, so the next page loads.
     */
    private void bindTaskScroll() {
        binding.mainScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldX,
                                       int oldY) {
                View child = view.getChildAt(0);
                if (child == null) return;
                int diff = child.getMeasuredHeight() - (view.getHeight() + scrollY);
                // Skipping failed sections stops each scroll event from repeating a failing
                // request; retrying then needs a tap. fetchTasks itself ignores calls while
                // loading or once hasMore is false.
                if (diff <= dp(24) && !dailyTasks.failed) {
                    fetchTasks(dailyTasks, false);
                }
            }
        });
    }

    private void loadSignData() {
        binding.loadingView.setVisibility(View.VISIBLE);
        LxApiService.getInstance().getSignInData(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                binding.loadingView.setVisibility(View.GONE);
                // The flag is read through parseBoolean because it may arrive as a boolean, "1" or
                // "true".
                isDaySigned = parseBoolean(data.opt("isDaySignIn"));
                seriesCount = data.optInt("seriesCount");
                vipSeriesCount = data.optInt("seriesCountVip");
                renderState();
            }

            @Override
            public void onFailure(String message) {
                binding.loadingView.setVisibility(View.GONE);
                LxUi.toast(LxSignInActivity.this, message);
            }
        });
    }

    /**
     * The empty view reacts only after a failure. A retry resets the section when the first page
     * never loaded (nextPage 1); otherwise it appends the page that failed, since onFailure
     * restored nextPage to it.
     */
    private void bindTaskActions(TaskSection section) {
        section.emptyView.setOnClickListener(view -> {
            if (section.failed) fetchTasks(section, section.nextPage == 1);
        });
        section.moreButton.setOnClickListener(
                view -> fetchTasks(section, section.nextPage == 1));
    }

    private void fetchTasks(TaskSection section, boolean reset) {
        // A reset skips the loading and hasMore guard, so it can start while another request runs;
        // the older reply is then dropped through requestId.
        if (!reset && (section.loading || !section.hasMore)) return;
        section.loading = true;
        section.failed = false;
        // The page and id are captured as locals because the callbacks compare them after the
        // section may have changed.
        int requestPage = reset ? 1 : section.nextPage;
        int requestId = section.requestId + 1;
        section.requestId = requestId;
        updateTaskLoadMoreState(section);
        LxApiService.getInstance().getTaskList(this, requestPage, TASK_LIMIT, section.type,
                new LxResultCallback<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // Replies are ignored once the activity is finishing or destroyed, or when
                        // a newer request for this section has started.
                        if (isFinishing() || isDestroyed() || requestId != section.requestId) return;
                        section.loading = false;
                        section.failed = false;
                        // Old items are cleared only when the reset succeeds, so they stay on
                        // screen while the reload runs.
                        if (reset) section.items.clear();
                        section.items.addAll(LxJsons.objects(data));
                        section.nextPage = requestPage + 1;
                        // A full page implies more may follow. For example, 7 items end paging,
                        // while exactly 10 items followed by nothing costs one more request that
                        // returns empty.
                        section.hasMore = data != null && data.length() >= TASK_LIMIT;
                        renderTasks(section);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (isFinishing() || isDestroyed() || requestId != section.requestId) return;
                        section.loading = false;
                        section.failed = true;
                        section.nextPage = requestPage;
                        // Kept true so the button stays enabled as a retry.
                        section.hasMore = true;
                        renderTasks(section);
                        LxUi.toast(LxSignInActivity.this, message);
                    }
                });
    }

    /**
     * Rebuilds every card from items on each call. The daily section also gets a fixed outreach
     * card first; that card is not in items, so the empty checks below ignore it.
     */
    private void renderTasks(TaskSection section) {
        section.container.removeAllViews();
        if (section == dailyTasks) {
            ItemLxTaskCardBinding outreach = ItemLxTaskCardBinding.inflate(getLayoutInflater(),
                    section.container, false);
            outreach.taskIconImage.setImageResource(R.drawable.ic_lx_outreach);
            outreach.taskTitleText.setText("主播合作任务");
            outreach.taskDurationIcon.setVisibility(View.GONE);
            outreach.taskDurationText.setText("选择平台 · 联系主播 · 审核领奖励");
            outreach.taskActionButton.setText("去完成");
            View.OnClickListener openOutreach = view -> startActivity(
                    new Intent(this, LxOutreachActivity.class));
            outreach.getRoot().setOnClickListener(openOutreach);
            outreach.taskActionButton.setOnClickListener(openOutreach);
            section.container.addView(outreach.getRoot());
        }
        for (JSONObject item : section.items) {
            ItemLxTaskCardBinding card = ItemLxTaskCardBinding.inflate(getLayoutInflater(),
                    section.container, false);
            bindTaskCard(card, item);
            section.container.addView(card.getRoot());
        }
        updateTaskLoadMoreState(section);
    }

    private void bindTaskCard(ItemLxTaskCardBinding card, JSONObject item) {
        LxUi.load(card.taskIconImage, LxUi.asset("common/image/missionCenter/lw.png"));
        LxUi.load(card.taskDurationIcon, LxUi.asset("common/image/missionCenter/time.png"));
        card.taskTitleText.setText(textOr(item.optString("title"), "任务详情"));
        boolean rewardedVideo = LxRewardedTaskPolicy.isRewardedVideoTask(item);
        // Rewarded-video tasks always show 5 minutes and today's watch count; other tasks show
        // their duration field (0 when absent).
        int duration = rewardedVideo ? 5 : item.optInt("duration");
        // String.valueOf turns a missing id into "null", which is why the click handler rejects
        // that text as well as an empty id.
        String taskId = String.valueOf(item.opt("id"));
        int watchedCount = rewardedVideo ? rewardedWatchedToday(item, taskId) : 0;
        if (rewardedVideo) {
            card.taskDurationText.setText("每次奖励 " + duration + " 分钟 · 今日已看 "
                    + watchedCount + "/" + REWARDED_DAILY_LIMIT);
        } else {
            card.taskDurationText.setText("可得加速时长: " + duration + " 分钟");
        }
        // Only rewarded-video cards change the button text; other cards keep the text from the
        // layout.
        if (rewardedVideo) card.taskActionButton.setText("看广告");
        View.OnClickListener openTask = view -> {
            if (TextUtils.isEmpty(taskId) || "null".equalsIgnoreCase(taskId)) {
                LxUi.toast(this, "任务信息缺失");
                return;
            }
            if (rewardedVideo) startRewardedVideoTask(item, taskId);
            else LxNavigator.openTaskDetail(this, taskId);
        };
        card.getRoot().setOnClickListener(openTask);
        card.taskActionButton.setOnClickListener(openTask);
    }

    /**
     * Checks, in order: the ad service is configured, the daily cap is not reached, and no other
     * ad or claim is pending. Each failed check stops with a toast.
     */
    private void startRewardedVideoTask(JSONObject item, String taskId) {
        if (rewardedVideoManager == null || !rewardedVideoManager.isConfigured()) {
            LxUi.toast(this, "广告服务尚未配置，请联系管理员");
            return;
        }
        if (rewardedWatchedToday(item, taskId) >= REWARDED_DAILY_LIMIT) {
            LxUi.toast(this, "今天的观看次数已用完");
            return;
        }
        if (rewardSubmissionInFlight || !TextUtils.isEmpty(pendingRewardTaskId)) {
            LxUi.toast(this, "正在处理上一条广告，请稍候");
            return;
        }

        // Set before the asynchronous user lookup so that a second tap during the lookup is
        // already rejected.
        pendingRewardTaskId = taskId;
        LxUi.toast(this, "广告加载中，请稍候");
        LxApiService.getInstance().getUserInfo(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                showRewardedVideo(taskId, resolveAdUserId(data));
            }

            @Override
            public void onFailure(String message) {
                // A failed user lookup still shows the ad, with an empty user id.
                showRewardedVideo(taskId, "");
            }
        });
    }

    private void showRewardedVideo(String taskId, String userId) {
        // Drops the start if the activity is closing or pendingRewardTaskId no longer matches this
        // task. Each listener path below clears pendingRewardTaskId.
        if (isFinishing() || isDestroyed() || !taskId.equals(pendingRewardTaskId)) return;
        rewardedVideoManager.show(userId, taskId, new LxRewardedVideoManager.Listener() {
            @Override
            public void onRewardEarned(String transactionId) {
                Log.i("LxRewardedVideo",
                        "Reward callback received; submitting taskId=" + taskId);
                // Cleared before the claim starts; from here on rewardSubmissionInFlight blocks
                // new ads instead.
                pendingRewardTaskId = "";
                submitRewardedVideoTask(taskId, transactionId);
            }

            @Override
            public void onClosedBeforeReward() {
                pendingRewardTaskId = "";
                LxUi.toast(LxSignInActivity.this, "需完整观看广告后才能领取时长");
            }

            @Override
            public void onFailure(String message) {
                pendingRewardTaskId = "";
                LxUi.toast(LxSignInActivity.this, message);
            }
        });
    }

    private void submitRewardedVideoTask(String taskId, String transactionId) {
        // Allows only one claim at a time; a second reward callback while a claim is running is
        // dropped.
        if (rewardSubmissionInFlight) return;
        rewardSubmissionInFlight = true;
        LxApiService.getInstance().claimRewardedVideo(this, taskId, transactionId,
                "YOUR_AD_PLACEMENT_ID",
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        rewardSubmissionInFlight = false;
                        // Uses the server's watchedToday when present, otherwise the local count
                        // plus one. For example, with the field missing and 3 watches stored
                        // locally, doneCount is 4.
                        int doneCount = data.optInt("watchedToday", localRewardedCount(taskId) + 1);
                        int rewardMinutes = data.optInt("rewardMinutes", 5);
                        recordRewardedWatch(taskId, doneCount);
                        Log.i("LxRewardedVideo", "Reward task accepted: " + data);
                        LxUi.toast(LxSignInActivity.this,
                                "观看完成，已领取" + rewardMinutes + "分钟时长");
                        // Both outcomes reload the daily list from page 1 so its cards show fresh
                        // counts.
                        fetchTasks(dailyTasks, true);
                    }

                    @Override
                    public void onFailure(String message) {
                        rewardSubmissionInFlight = false;
                        Log.e("LxRewardedVideo", "Reward task rejected: " + message);
                        LxUi.toast(LxSignInActivity.this, "视频已看完，但奖励领取失败："
                                + textOr(message, "请稍后重试"));
                        fetchTasks(dailyTasks, true);
                    }
                });
    }

    /**
     * The server count is the largest of three possible fields. It is merged with the local
     * counter by max, then capped at the daily limit. For example, doneNum 2 and a local count of
     * 4 give 4.
     */
    private int rewardedWatchedToday(JSONObject task, String taskId) {
        int server = Math.max(task.optInt("doneNum", 0),
                Math.max(task.optInt("completedNum", 0), task.optInt("currentNum", 0)));
        int local = localRewardedCount(taskId);
        return Math.min(REWARDED_DAILY_LIMIT, Math.max(server, local));
    }

    private int localRewardedCount(String taskId) {
        return getSharedPreferences(REWARDED_PREFS, MODE_PRIVATE)
                .getInt(rewardedCountKey(taskId), 0);
    }

    private void recordRewardedWatch(String taskId, int serverCount) {
        SharedPreferences prefs =
                getSharedPreferences(REWARDED_PREFS, MODE_PRIVATE);
        String key = rewardedCountKey(taskId);
        // Stores the larger of the local count plus one and the server count, capped at the limit.
        // For example, local 9 and server 11 store 10.
        int next = Math.max(prefs.getInt(key, 0) + 1, serverCount);
        prefs.edit().putInt(key, Math.min(REWARDED_DAILY_LIMIT, next)).apply();
    }

    /**
     * The key combines the date in the device's default time zone, the task id and the hash of the
     * session token. A new day or a new session produces a fresh key, so the count starts again
     * from 0. Locale.ROOT keeps the date digits fixed whatever the user's locale.
     */
    private String rewardedCountKey(String taskId) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        String token = LxSessionStore.getToken(this);
        return day + "_" + (taskId == null ? "" : taskId) + "_" + token.hashCode();
    }

    private static String resolveAdUserId(JSONObject data) {
        if (data == null) return "";
        // Tries the id fields in this order and returns the first value that is neither empty nor
        // the text "null"; it returns "" when none qualifies.
        for (String key : new String[]{"id", "userId", "user_id", "uid", "uuid"}) {
            String value = data.optString(key, "");
            if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                return value;
            }
        }
        return "";
    }

    private void updateTaskLoadMoreState(TaskSection section) {
        boolean empty = section.items.isEmpty();
        // The daily section shows its empty view only after a failure, because its outreach card
        // always fills the list; the limited section also shows the plain empty text.
        boolean showEmpty = empty && !section.loading
                && (section != dailyTasks || section.failed);
        section.emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        section.emptyView.setText(section.failed ? "加载失败，点击重试" : "暂无任务");
        // The empty view is clickable only as a retry after a failure, and not while a request
        // runs.
        section.emptyView.setEnabled(section.failed && !section.loading);
        boolean enabled = !section.loading && (section.failed || section.hasMore);
        section.moreButton.setEnabled(enabled);
        section.moreButton.setAlpha(enabled ? 1f : 0.65f);
        // Button states in priority order: loading, then hidden when there are no items, then
        // retry after a failure, then load more, otherwise hidden.
        if (section.loading) {
            section.moreButton.setVisibility(View.VISIBLE);
            section.moreButton.setText("加载中...");
        } else if (empty) {
            section.moreButton.setVisibility(View.GONE);
        } else if (section.failed) {
            section.moreButton.setVisibility(View.VISIBLE);
            section.moreButton.setText("加载失败，点击重试");
        } else if (section.hasMore) {
            section.moreButton.setVisibility(View.VISIBLE);
            section.moreButton.setText("加载更多");
        } else {
            section.moreButton.setVisibility(View.GONE);
        }
        // The end marker appears only when both sections have finished paging with no failure and
        // nothing loading.
        boolean done = !limitedTasks.loading && !dailyTasks.loading && !limitedTasks.failed
                && !dailyTasks.failed && !limitedTasks.hasMore && !dailyTasks.hasMore;
        binding.tasksEndView.setVisibility(done ? View.VISIBLE : View.GONE);
    }

    private void renderState() {
        binding.signInButton.setText(isDaySigned ? "今日已签到" : "立即签到");
        binding.signInButton.setAlpha(1f);
        // Alpha is reset to 1 on every render, so a signed state is shown by the text and the
        // disabled button alone.
        binding.signInButton.setEnabled(!isDaySigned);
        int vipColor = ContextCompat.getColor(this, R.color.lx_accent_gold);
        int normalColor = ContextCompat.getColor(this, R.color.lx_accent_blue);
        renderRewardRow(binding.vipRewardContainer, vipSeriesCount,
                "common/image/missionCenter/wyq.png",
                "common/image/missionCenter/signed_in.png", "+1小时", vipColor);
        renderRewardRow(binding.normalRewardContainer, seriesCount,
                "common/image/missionCenter/wyq.png",
                "common/image/missionCenter/manghe.png", "时长盲盒", normalColor);
    }

    /**
     * Adds one box per completed day, then always 4 locked boxes. For example, a count of 3 gives
     * 7 boxes, and 0 gives only the 4 locked ones.
     */
    private void renderRewardRow(LinearLayout container, int count, String activeKey,
                                 String lockedKey, String text, int color) {
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < count; i++) {
            addRewardView(container, inflater, activeKey, text, color);
        }
        for (int i = 0; i < 4; i++) {
            addRewardView(container, inflater, lockedKey, text, color);
        }
    }

    private void addRewardView(LinearLayout container, LayoutInflater inflater, String key,
                               String text, int color) {
        ItemLxRewardBoxBinding reward = ItemLxRewardBoxBinding.inflate(inflater, container, false);
        // The tint is chosen by comparing the label text, so only boxes labelled "+1小时" (the VIP
        // row) get the first color.
        reward.rewardRoot.setBackgroundTintList(
                ColorStateList.valueOf("+1小时".equals(text) ? 0xFFF1F8F2 : 0xFFF4F5F9));
        LxUi.load(reward.rewardImage, LxUi.asset(key));
        reward.rewardText.setText(text);
        container.addView(reward.getRoot());
    }

    private void showSignTypeDialog() {
        DialogLxMissionSignBinding dialog = DialogLxMissionSignBinding.inflate(getLayoutInflater());
        LxUi.load(dialog.vipOptionIcon, LxUi.asset("common/image/missionCenter/signed_in.png"));
        LxUi.load(dialog.normalOptionIcon, LxUi.asset("common/image/missionCenter/manghe.png"));
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(this)
                .setView(dialog.getRoot()).create();
        // Window styling waits for the show callback because the dialog window is only ready then.
        // A transparent background lets the layout draw its own shape, and the width is fixed at
        // 320dp.
        alertDialog.setOnShowListener(ignored -> {
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                alertDialog.getWindow().setLayout(dp(320),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // Each option dismisses the dialog before submitting "vip" or "ordinary" to the API.
        dialog.vipSignOption.setOnClickListener(view -> {
            alertDialog.dismiss();
            submitSignIn("vip");
        });
        dialog.normalSignOption.setOnClickListener(view -> {
            alertDialog.dismiss();
            submitSignIn("ordinary");
        });
        dialog.closeButton.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.show();
    }

    private void submitSignIn(String type) {
        // Disabled during the request to block double submission.
        binding.signInButton.setEnabled(false);
        LxApiService.getInstance().submitSignIn(this, type, new LxResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                binding.signInButton.setEnabled(true);
                isDaySigned = true;
                // On success the matching streak count is increased locally rather than reloaded,
                // and renderState then disables the button again because isDaySigned is now true.
                if ("vip".equals(type)) vipSeriesCount++;
                else seriesCount++;
                renderState();
                LxUi.toast(LxSignInActivity.this, TextUtils.isEmpty(message) ? "签到成功" : message);
            }

            @Override
            public void onFailure(String message) {
                binding.signInButton.setEnabled(true);
                LxUi.toast(LxSignInActivity.this, message);
            }
        });
    }

    /**
     * A Boolean is returned as is; anything else is compared as text, so 1 or "TRUE" gives true,
     * while null becomes "null" and gives false.
     */
    private boolean parseBoolean(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        String text = String.valueOf(value);
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    private String textOr(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, 16dp at density 2.75 is 44px.
        return Math.round(getResources().getDisplayMetrics().density * value);
    }
}
