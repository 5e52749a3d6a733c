/*
 * Builds explicit Intents for the app's native screens and starts them. Many openers add
 * FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity, and the game detail and play openers
 * check the session through LxSessionBridge first. A raw route reaches a screen in three steps.
 * planUniRoute turns the resolver's action into a UniRoutePlan. dispatchUniRoute maps that plan,
 * plus whether an Activity is at hand, to a UniRouteDispatch target. openUniRoute then calls the
 * matching opener. The first two steps read no Context, and no state is kept: LxNavigator has no
 * fields and both nested value classes are immutable.
 */
package com.braberio.open.lx.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.braberio.open.lx.ui.LxAboutActivity;
import com.braberio.open.lx.ui.LxAgreementActivity;
import com.braberio.open.lx.ui.LxBalanceActivity;
import com.braberio.open.lx.ui.LxDataCenterActivity;
import com.braberio.open.lx.ui.LxDemoActivity;
import com.braberio.open.lx.ui.LxDownloadActivity;
import com.braberio.open.lx.ui.LxFeedbackActivity;
import com.braberio.open.lx.ui.LxGameDetailActivity;
import com.braberio.open.lx.ui.LxGfQueueActivity;
import com.braberio.open.lx.ui.LxGoodsDetailActivity;
import com.braberio.open.lx.ui.LxGoodsOrderListActivity;
import com.braberio.open.lx.ui.LxGuideDetailActivity;
import com.braberio.open.lx.ui.LxHomeBridgeActivity;
import com.braberio.open.lx.ui.LxLoginActivity;
import com.braberio.open.lx.ui.LxMainActivity;
import com.braberio.open.lx.ui.LxMissionCenterActivity;
import com.braberio.open.lx.ui.LxMyOrderActivity;
import com.braberio.open.lx.ui.LxMyVipOrderActivity;
import com.braberio.open.lx.ui.LxNativePlayActivity;
import com.braberio.open.lx.ui.LxPlayActivity;
import com.braberio.open.lx.ui.LxPlayEntryActivity;
import com.braberio.open.lx.ui.LxQueueActivity;
import com.braberio.open.lx.ui.LxQueueOneActivity;
import com.braberio.open.lx.ui.LxRechargeActivity;
import com.braberio.open.lx.ui.LxRecordsActivity;
import com.braberio.open.lx.ui.LxRegisterActivity;
import com.braberio.open.lx.ui.LxRetrieveActivity;
import com.braberio.open.lx.ui.LxSearchActivity;
import com.braberio.open.lx.ui.LxSettingActivity;
import com.braberio.open.lx.ui.LxShareActivity;
import com.braberio.open.lx.ui.LxTaskDetailActivity;
import com.braberio.open.lx.ui.LxTaskReviewActivity;
import com.braberio.open.lx.ui.LxTimeLogActivity;
import com.braberio.open.lx.ui.LxTimeTotalActivity;
import com.braberio.open.lx.ui.LxWithdrawLogActivity;

/**
 * 原生页面导航入口。业务层这样写：
 *
 * <pre>{@code
 * // 1. Activity / Fragment 跳转
 * LxNavigator.openGameDetail(context, "123");
 *
 * // 2. 登录校验，未登录自动拉起登录页
 * if (!LxNavigator.ensureLoggedIn(context)) return;
 * }</pre>
 *
 * 说明：
 * - 部分入口在 Context 不是 Activity 时会自动补 `FLAG_ACTIVITY_NEW_TASK`。
 * - 如果业务层要在自己的 `BaseActivity` 里确保登录，可调用 [#ensureLoggedIn]。
 */
public final class LxNavigator {

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private LxNavigator() {}

    /**
     * 构造登录页 Intent。
     */
    public static Intent createLoginIntent(@NonNull Context context) {
        // Bare explicit Intent with no flags or extras. openLogin adds the stacking flags to it,
        // and createLoginIntentForPlay adds the resume extras.
        return new Intent(context, LxLoginActivity.class);
    }

    /**
     * 打开登录页。
     */
    public static void openLogin(@NonNull Context context) {
        Intent intent = createLoginIntent(context);
        // CLEAR_TOP with SINGLE_TOP reuses a login page already in the task and drops the pages
        // above it. Without them, each failed check would stack another login page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // startActivity from a non-Activity Context such as an Application or Service needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws. Activity callers stay in their current
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 未登录时弹出登录页；已有可用会话时什么都不做。
     *
     * @return 当前会话是否可用。`true` 表示业务可以继续执行；`false` 表示已拉起登录页。
     */
    public static boolean ensureLoggedIn(@NonNull Context context) {
        // Whether a session is available is decided entirely by LxSessionBridge. This method only
        // adds the side effect of opening login when it reports none.
        if (LxSessionBridge.hasAvailableSession(context)) {
            return true;
        }
        // Login has already been requested by the time false is returned, so callers only need to
        // stop their own flow.
        openLogin(context);
        return false;
    }

    /** Fragment 版 [#ensureLoggedIn]，内部取 `requireContext()`。 */
    public static boolean ensureLoggedIn(@NonNull Fragment fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        return ensureLoggedIn(fragment.requireContext());
    }

    /**
     * 构造游戏详情 Intent。
     *
     * @param gameId 统一平台游戏 ID
     */
    public static Intent createGameDetailIntent(@NonNull Context context, @NonNull String gameId) {
        // The id goes under extra_game_id, the same key that planUniRoute, createQueueIntent and
        // createPlayIntent use for game ids.
        Intent intent = new Intent(context, LxGameDetailActivity.class);
        intent.putExtra("extra_game_id", gameId);
        return intent;
    }

    /**
     * 打开游戏详情；内部先做登录校验（当前会话不可用才引导登录）。
     */
    public static void openGameDetail(@NonNull Context context, @NonNull String gameId) {
        // Without a session the detail page is never started. Login opens with no record of the
        // requested game, unlike openLoginForPlay, which stores resume extras.
        if (!LxSessionBridge.hasAvailableSession(context)) {
            openLogin(context);
            return;
        }
        Intent intent = createGameDetailIntent(context, gameId);
        // Unlike openLogin, no CLEAR_TOP or SINGLE_TOP is set, so each call stacks a new detail
        // page.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 打开原生搜索页。 */
    public static void openSearch(@NonNull Context context) {
        // Starts without FLAG_ACTIVITY_NEW_TASK, so this needs an Activity context. openUniRoute
        // therefore lists SEARCH in needsActivityContext.
        context.startActivity(new Intent(context, LxSearchActivity.class));
    }

    public static Intent createRegisterIntent(@NonNull Context context) {
        return new Intent(context, LxRegisterActivity.class);
    }

    public static void openRegister(@NonNull Context context) {
        // Same new-task rule as openLogin, but without its CLEAR_TOP and SINGLE_TOP flags, so
        // repeated calls stack register pages.
        Intent intent = createRegisterIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createRetrieveIntent(@NonNull Context context) {
        return new Intent(context, LxRetrieveActivity.class);
    }

    public static void openRetrieve(@NonNull Context context) {
        // Same shape as openRegister, aimed at the retrieve page.
        Intent intent = createRetrieveIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openDownload(@NonNull Context context) {
        // Like openSearch, this and openDemo add no new-task flag, and both targets appear in
        // needsActivityContext.
        context.startActivity(new Intent(context, LxDownloadActivity.class));
    }

    public static void openDemo(@NonNull Context context) {
        context.startActivity(new Intent(context, LxDemoActivity.class));
    }

    public static Intent createHomeBridgeIntent(@NonNull Context context, String rawRoute) {
        Intent intent = new Intent(context, LxHomeBridgeActivity.class);
        // rawRoute may be null. Null or empty leaves extra_uni_route out entirely instead of
        // storing an empty string, so a reader finds no key at all.
        if (!TextUtils.isEmpty(rawRoute)) {
            intent.putExtra("extra_uni_route", rawRoute);
        }
        return intent;
    }

    public static void openHomeBridge(@NonNull Context context, String rawRoute) {
        Intent intent = createHomeBridgeIntent(context, rawRoute);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 排队续玩页。 */
    public static void openPlayQueue(
            @NonNull Context context,
            @NonNull String gameId,
            String playGameId,
            String message
    ) {
        // Building is left to createPlayQueueIntent. The only thing added here is the new-task
        // flag for non-Activity callers.
        Intent intent = createPlayQueueIntent(context, gameId, playGameId, message);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 排队下一个页。 */
    public static void openPlayQueueOne(
            @NonNull Context context,
            @NonNull String gameId,
            String playGameId
    ) {
        Intent intent = createPlayQueueOneIntent(context, gameId, playGameId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** GF 排队页。 */
    public static void openPlayGfQueue(
            @NonNull Context context,
            @NonNull String gameId,
            String playGameId,
            int ranking,
            int totalNum,
            int avgTimeSeconds,
            boolean fromPlaySession
    ) {
        // When fromPlaySession is true, createQueueIntent has already set SINGLE_TOP and
        // REORDER_TO_FRONT. NEW_TASK is added on top of those for non-Activity callers.
        Intent intent = createPlayGfQueueIntent(context, gameId, playGameId, ranking, totalNum, avgTimeSeconds, fromPlaySession);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createPlayQueueIntent(
            @NonNull Context context,
            @NonNull String gameId,
            String playGameId,
            String message
    ) {
        // Mode "queue" with ranking, total and average time all zero. The message is passed
        // through as given, null included.
        return createQueueIntent(context, LxQueueActivity.class, "queue", gameId, playGameId, 0, 0, 0, message, false);
    }

    public static Intent createPlayQueueOneIntent(
            @NonNull Context context,
            @NonNull String gameId,
            String playGameId
    ) {
        // Mode "queue1". The message is always the empty string and every number is zero, so only
        // the two ids vary between calls.
        return createQueueIntent(context, LxQueueOneActivity.class, "queue1", gameId, playGameId, 0, 0, 0, "", false);
    }

    public static Intent createPlayGfQueueIntent(
            @NonNull Context context,
            @NonNull String gameId,
            String playGameId,
            int ranking,
            int totalNum,
            int avgTimeSeconds,
            boolean fromPlaySession
    ) {
        // This is the one queue factory that forwards real ranking, total count, average seconds
        // and fromPlaySession. The other two pass zeros and false.
        return createQueueIntent(
                context,
                LxGfQueueActivity.class,
                "gfqueue",
                gameId,
                playGameId,
                ranking,
                totalNum,
                avgTimeSeconds,
                "",
                fromPlaySession
        );
    }

    /**
     * Shared builder for the three queue pages. Every extra is always written, even zeros, null
     * ids and empty messages, so each key is present on every queue Intent. The mode string
     * ("queue", "queue1" or "gfqueue") is stored next to the chosen activity class.
     */
    private static Intent createQueueIntent(
            @NonNull Context context,
            @NonNull Class<?> activityClass,
            @NonNull String mode,
            @NonNull String gameId,
            String playGameId,
            int ranking,
            int totalNum,
            int avgTimeSeconds,
            String message,
            boolean fromPlaySession
    ) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("extra_mode", mode);
        intent.putExtra("extra_game_id", gameId);
        // playGameId is not defaulted to gameId here. A null argument is stored as a null String
        // extra.
        intent.putExtra("extra_play_game_id", playGameId);
        intent.putExtra("extra_ranking", ranking);
        intent.putExtra("extra_total_num", totalNum);
        intent.putExtra("extra_avg_time_seconds", avgTimeSeconds);
        intent.putExtra("extra_message", message);
        intent.putExtra("extra_from_play_session", fromPlaySession);
        // REORDER_TO_FRONT brings an instance of the queue activity already in the task forward
        // instead of creating another. SINGLE_TOP lets an instance already on top receive the
        // Intent through onNewIntent. With false, the default launch behaviour applies.
        if (fromPlaySession) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            );
        }
        return intent;
    }

    // ==================== 主页面（底部 tab）====================

    /** 打开主页面并定位到指定 tab。 */
    public static void openMainTab(@NonNull Context context, int tab) {
        Intent intent = new Intent(context, LxMainActivity.class);
        // The tab goes in as a raw int under lx_initial_tab, the same key planUniRoute puts in
        // MAIN plans. No range check is made here.
        intent.putExtra("lx_initial_tab", tab);
        // CLEAR_TOP with SINGLE_TOP returns to an existing main page and pops everything above it.
        // Opening a tab from deep in the stack therefore unwinds to main instead of adding a
        // second main page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ==================== 分享 ====================

    public static Intent createShareIntent(@NonNull Context context) {
        return new Intent(context, LxShareActivity.class);
    }

    public static void openShare(@NonNull Context context) {
        // Share, mission center, time total, time log and the order and record pages all follow
        // this pattern: build through the create method, then add NEW_TASK only for non-Activity
        // callers.
        Intent intent = createShareIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ==================== 任务中心 ====================

    public static Intent createMissionCenterIntent(@NonNull Context context) {
        return new Intent(context, LxMissionCenterActivity.class);
    }

    public static void openMissionCenter(@NonNull Context context) {
        Intent intent = createMissionCenterIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 打开签到页。签到合并在任务中心。 */
    public static void openSignIn(@NonNull Context context) {
        // Delegates with no extra, so sign-in lands on the mission center exactly as
        // openMissionCenter does, including its new-task handling.
        openMissionCenter(context);
    }

    // ==================== 充值 ====================

    /** 打开充值页并定位到指定 tab。 */
    public static void openRecharge(@NonNull Context context, int initialTab) {
        // Forwards an empty fromPage, never null, so extra_from_page is always present as a
        // string.
        openRecharge(context, initialTab, "");
    }

    /** 带来源页面。 */
    public static void openRecharge(@NonNull Context context, int initialTab, String fromPage) {
        // Starts without FLAG_ACTIVITY_NEW_TASK, which is why RECHARGE is in needsActivityContext.
        // The extras match buildRechargeIntent key for key.
        Intent intent = new Intent(context, LxRechargeActivity.class);
        intent.putExtra("extra_initial_tab", initialTab);
        intent.putExtra("extra_from_page", fromPage);
        context.startActivity(intent);
    }

    /** 构建充值页 Intent。 */
    public static Intent buildRechargeIntent(@NonNull Context context, int initialTab, String fromPage) {
        // Same two extras as openRecharge, but the Intent is returned unstarted and without flags,
        // leaving both to the caller.
        Intent intent = new Intent(context, LxRechargeActivity.class);
        intent.putExtra("extra_initial_tab", initialTab);
        intent.putExtra("extra_from_page", fromPage);
        return intent;
    }

    // ==================== 协议 ====================

    /** 打开协议页。 */
    public static void openAgreement(@NonNull Context context, int type) {
        // extra_type holds the int from the route or caller unchecked. No new-task flag is added,
        // so AGREEMENT needs an Activity in openUniRoute.
        Intent intent = new Intent(context, LxAgreementActivity.class);
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    // ==================== 指南 / 商品 ====================

    public static void openGuideDetail(@NonNull Context context, String guideId) {
        Intent intent = new Intent(context, LxGuideDetailActivity.class);
        // The id is stored as given, null included. Route-driven calls never pass an empty id,
        // because the private stringPlan turns an empty GUIDE_DETAIL id into UNKNOWN.
        intent.putExtra("extra_guide_id", guideId);
        context.startActivity(intent);
    }

    public static void openGoodsDetail(@NonNull Context context, String goodsId) {
        Intent intent = new Intent(context, LxGoodsDetailActivity.class);
        // Same rule as openGuideDetail for goods ids under extra_goods_id. GOODS_DETAIL and
        // GOODS_ORDERS both need an Activity context.
        intent.putExtra("extra_goods_id", goodsId);
        context.startActivity(intent);
    }

    public static void openGoodsOrders(@NonNull Context context) {
        context.startActivity(new Intent(context, LxGoodsOrderListActivity.class));
    }

    // ==================== 用户中心 ====================

    /** 打开时长总览。 */
    public static void openTimeTotal(@NonNull Context context) {
        // Builds through createTimeTotalIntent, so callers needing the bare Intent get the same
        // target class.
        Intent intent = createTimeTotalIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createTimeTotalIntent(@NonNull Context context) {
        return new Intent(context, LxTimeTotalActivity.class);
    }

    /** 打开时长流水。 */
    public static void openTimeLog(@NonNull Context context) {
        // Passes null, so createTimeLogIntent leaves extra_time_type out and the log opens with no
        // type extra.
        openTimeLog(context, null);
    }

    public static void openTimeLog(@NonNull Context context, String type) {
        Intent intent = createTimeLogIntent(context, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createTimeLogIntent(@NonNull Context context, String type) {
        Intent intent = new Intent(context, LxTimeLogActivity.class);
        // Null and empty types both skip the extra. For example, a TIME_LOG route with no type
        // reaches here as "" through dispatchUniRoute, and the Intent ends up with no
        // extra_time_type key.
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("extra_time_type", type);
        }
        return intent;
    }

    /** 打开时长订单。 */
    public static void openTimeOrders(@NonNull Context context) {
        // Time orders open LxMyOrderActivity through createMyOrderIntent. VIP orders use their own
        // activity through createMyVipOrderIntent.
        Intent intent = createMyOrderIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createMyOrderIntent(@NonNull Context context) {
        return new Intent(context, LxMyOrderActivity.class);
    }

    /** 打开余额/收益账户。 */
    public static void openBalance(@NonNull Context context) {
        // No new-task flag here, so BALANCE is one of the targets openUniRoute opens only from an
        // Activity.
        context.startActivity(new Intent(context, LxBalanceActivity.class));
    }

    /** 打开余额收益记录。 */
    public static void openBalanceRecords(@NonNull Context context) {
        Intent intent = createBalanceRecordsIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createBalanceRecordsIntent(@NonNull Context context) {
        return new Intent(context, LxRecordsActivity.class);
    }

    /** 打开提现记录。 */
    public static void openWithdrawLogs(@NonNull Context context) {
        Intent intent = createWithdrawLogsIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createWithdrawLogsIntent(@NonNull Context context) {
        return new Intent(context, LxWithdrawLogActivity.class);
    }

    /** 打开数据中心。 */
    public static void openDataCenter(@NonNull Context context) {
        // Data center, settings, feedback, about and task review all start without a new-task
        // flag, and each is in needsActivityContext.
        context.startActivity(new Intent(context, LxDataCenterActivity.class));
    }

    /** 打开会员订单。 */
    public static void openVipOrders(@NonNull Context context) {
        Intent intent = createMyVipOrderIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createMyVipOrderIntent(@NonNull Context context) {
        return new Intent(context, LxMyVipOrderActivity.class);
    }

    /** 打开账户设置。 */
    public static void openSetting(@NonNull Context context) {
        context.startActivity(new Intent(context, LxSettingActivity.class));
    }

    /** 打开意见反馈。 */
    public static void openFeedback(@NonNull Context context) {
        context.startActivity(new Intent(context, LxFeedbackActivity.class));
    }

    /** 打开关于我们。 */
    public static void openAbout(@NonNull Context context) {
        context.startActivity(new Intent(context, LxAboutActivity.class));
    }

    /** 打开审核中心。 */
    public static void openTaskReview(@NonNull Context context) {
        context.startActivity(new Intent(context, LxTaskReviewActivity.class));
    }

    /** 打开审核详情。 */
    public static void openTaskDetail(@NonNull Context context, String taskId) {
        Intent intent = new Intent(context, LxTaskDetailActivity.class);
        // taskId is stored as given. Route calls always bring a non-empty id, because planUniRoute
        // downgrades an empty TASK_DETAIL id to UNKNOWN.
        intent.putExtra("extra_task_id", taskId);
        context.startActivity(intent);
    }

    // ==================== 路由层 ====================

    /**
     * 只做 route → 结构化计划的纯映射；不拉起 Activity。
     * 不能识别的 route 返回 [UniRoutePlan#unknown()]。
     */
    public static UniRoutePlan planUniRoute(String rawRoute) {
        // Parsing the raw string is left to LxUniRouteResolver. This switch only translates its
        // action type into a Screen plus the extra key that page is opened with, and any action
        // type not listed falls to default and becomes UNKNOWN.
        LxUniRouteResolver.RouteAction action = LxUniRouteResolver.resolve(rawRoute);
        switch (action.getType()) {
            case MAIN_TAB:
                // Int-argument routes (main tab, recharge tab, agreement type) keep the int as
                // given, 0 included, and are never downgraded to UNKNOWN.
                return UniRoutePlan.intPlan(UniRoutePlan.Screen.MAIN, "lx_initial_tab", action.getIntArg());
            case SHARE:
                return UniRoutePlan.of(UniRoutePlan.Screen.SHARE);
            case MISSION_CENTER:
                return UniRoutePlan.of(UniRoutePlan.Screen.MISSION_CENTER);
            case RECHARGE:
                return UniRoutePlan.intPlan(UniRoutePlan.Screen.RECHARGE, "extra_initial_tab", action.getIntArg());
            case AGREEMENT:
                return UniRoutePlan.intPlan(UniRoutePlan.Screen.AGREEMENT, "extra_type", action.getIntArg());
            case GAME_DETAIL:
                // String-argument routes go through the private stringPlan, so a missing id
                // becomes UNKNOWN instead of a page opened with an empty id. For example, a
                // GAME_DETAIL action with stringArg "" gives unknown(), dispatchUniRoute turns it
                // into NONE, and openUniRoute returns false.
                return stringPlan(UniRoutePlan.Screen.GAME_DETAIL, "extra_game_id", action.getStringArg());
            case TASK_DETAIL:
                return stringPlan(UniRoutePlan.Screen.TASK_DETAIL, "extra_task_id", action.getStringArg());
            case TIME_TOTAL:
                return UniRoutePlan.of(UniRoutePlan.Screen.TIME_TOTAL);
            case TIME_LOG:
                // A type is optional for the time log. An empty arg gives a plain TIME_LOG plan; a
                // non-empty one goes through the public UniRoutePlan.stringPlan, which never
                // downgrades.
                return isEmpty(action.getStringArg())
                        ? UniRoutePlan.of(UniRoutePlan.Screen.TIME_LOG)
                        : UniRoutePlan.stringPlan(UniRoutePlan.Screen.TIME_LOG, "extra_time_type", action.getStringArg());
            case TIME_RECORD:
                // TIME_RECORD is chosen by its argument. Empty goes to the time total page; a
                // non-empty type such as "x" goes to the time log with extra_time_type "x".
                // Screen.TIME_RECORD itself is never produced here.
                return isEmpty(action.getStringArg())
                        ? UniRoutePlan.of(UniRoutePlan.Screen.TIME_TOTAL)
                        : UniRoutePlan.stringPlan(UniRoutePlan.Screen.TIME_LOG, "extra_time_type", action.getStringArg());
            case TASK_REVIEW:
                return UniRoutePlan.of(UniRoutePlan.Screen.TASK_REVIEW);
            case FEEDBACK:
                return UniRoutePlan.of(UniRoutePlan.Screen.FEEDBACK);
            case DATA_CENTER:
                return UniRoutePlan.of(UniRoutePlan.Screen.DATA_CENTER);
            case GOODS_ORDERS:
                return UniRoutePlan.of(UniRoutePlan.Screen.GOODS_ORDERS);
            case TIME_ORDERS:
                return UniRoutePlan.of(UniRoutePlan.Screen.TIME_ORDERS);
            case VIP_ORDERS:
                return UniRoutePlan.of(UniRoutePlan.Screen.VIP_ORDERS);
            case BALANCE:
                return UniRoutePlan.of(UniRoutePlan.Screen.BALANCE);
            case BALANCE_RECORDS:
                return UniRoutePlan.of(UniRoutePlan.Screen.BALANCE_RECORDS);
            case WITHDRAW_LOGS:
                return UniRoutePlan.of(UniRoutePlan.Screen.WITHDRAW_LOGS);
            case SETTING:
                return UniRoutePlan.of(UniRoutePlan.Screen.SETTING);
            case ABOUT:
                return UniRoutePlan.of(UniRoutePlan.Screen.ABOUT);
            case SEARCH:
                return UniRoutePlan.of(UniRoutePlan.Screen.SEARCH);
            case LOGIN:
                return UniRoutePlan.of(UniRoutePlan.Screen.LOGIN);
            case REGISTER:
                return UniRoutePlan.of(UniRoutePlan.Screen.REGISTER);
            case RETRIEVE:
                return UniRoutePlan.of(UniRoutePlan.Screen.RETRIEVE);
            case DOWNLOAD:
                return UniRoutePlan.of(UniRoutePlan.Screen.DOWNLOAD);
            case DEMO:
                return UniRoutePlan.of(UniRoutePlan.Screen.DEMO);
            case HOME_BRIDGE:
                // The home bridge carries a nested route under extra_uni_route and is downgraded
                // when that route is empty.
                return stringPlan(UniRoutePlan.Screen.HOME_BRIDGE, "extra_uni_route", action.getStringArg());
            case GUIDE_DETAIL:
                return stringPlan(UniRoutePlan.Screen.GUIDE_DETAIL, "extra_guide_id", action.getStringArg());
            case GOODS_DETAIL:
                return stringPlan(UniRoutePlan.Screen.GOODS_DETAIL, "extra_goods_id", action.getStringArg());
            case PLAY_ENTRY:
                // Play and queue routes carry only a game id. openUniRoute later uses that single
                // value as both the detail id and the play game id.
                return stringPlan(UniRoutePlan.Screen.PLAY_ENTRY, "extra_game_id", action.getStringArg());
            case PLAY:
                return stringPlan(UniRoutePlan.Screen.PLAY, "extra_game_id", action.getStringArg());
            case PLAY_QUEUE:
                return stringPlan(UniRoutePlan.Screen.PLAY_QUEUE, "extra_game_id", action.getStringArg());
            case PLAY_QUEUE_ONE:
                return stringPlan(UniRoutePlan.Screen.PLAY_QUEUE_ONE, "extra_game_id", action.getStringArg());
            case PLAY_GF_QUEUE:
                return stringPlan(UniRoutePlan.Screen.PLAY_GF_QUEUE, "extra_game_id", action.getStringArg());
            default:
                return UniRoutePlan.unknown();
        }
    }

    /**
     * 可单测的 route → Screen 映射结果。带字符串参数时若为空则直接降级为不可打开。
     */
    public static final class UniRoutePlan {

        /**
         * Screens a plan can name. planUniRoute never emits TIME_RECORD, PURCHASE_ORDERS,
         * BALANCE_LOG or AUTH_ACTION. dispatchUniRoute resolves those by their argument when a
         * plan built through the public factories carries them.
         */
        public enum Screen {
            UNKNOWN,
            MAIN,
            SHARE,
            MISSION_CENTER,
            RECHARGE,
            AGREEMENT,
            GAME_DETAIL,
            TASK_DETAIL,
            TIME_TOTAL,
            TIME_LOG,
            TIME_RECORD,
            TASK_REVIEW,
            FEEDBACK,
            DATA_CENTER,
            GOODS_ORDERS,
            TIME_ORDERS,
            VIP_ORDERS,
            PURCHASE_ORDERS,
            BALANCE,
            BALANCE_RECORDS,
            WITHDRAW_LOGS,
            BALANCE_LOG,
            SETTING,
            ABOUT,
            SEARCH,
            LOGIN,
            REGISTER,
            RETRIEVE,
            AUTH_ACTION,
            DOWNLOAD,
            DEMO,
            HOME_BRIDGE,
            GUIDE_DETAIL,
            GOODS_DETAIL,
            PLAY_ENTRY,
            PLAY,
            PLAY_QUEUE,
            PLAY_QUEUE_ONE,
            PLAY_GF_QUEUE
        }

        /**
         * The constructor normalizes all of these, so no getter returns null. An int plan leaves
         * the string key and arg empty, and a string plan leaves the int key empty with arg 0.
         */
        private final UniRoutePlan.Screen screen;
        private final String intKey;
        private final int intArg;
        private final String stringKey;
        private final String stringArg;

        private UniRoutePlan(@NonNull UniRoutePlan.Screen screen, String intKey, int intArg, String stringKey, String stringArg) {
            // A null screen becomes UNKNOWN despite @NonNull. A bad plan then reads as not
            // openable instead of throwing NullPointerException later when dispatchUniRoute
            // switches on it.
            this.screen = screen == null ? UniRoutePlan.Screen.UNKNOWN : screen;
            this.intKey = intKey == null ? "" : intKey;
            this.intArg = intArg;
            this.stringKey = stringKey == null ? "" : stringKey;
            this.stringArg = stringArg == null ? "" : stringArg;
        }

        /**
         * Plan with no argument: both keys are empty strings and intArg is 0.
         */
        public static UniRoutePlan of(@NonNull UniRoutePlan.Screen screen) {
            return new UniRoutePlan(screen, "", 0, "", "");
        }

        public static UniRoutePlan intPlan(@NonNull UniRoutePlan.Screen screen, String key, int value) {
            return new UniRoutePlan(screen, key, value, "", "");
        }

        /**
         * This public factory keeps empty values as they are. Inside LxNavigator, an unqualified
         * stringPlan call resolves to the outer private helper, which does downgrade them.
         */
        public static UniRoutePlan stringPlan(@NonNull UniRoutePlan.Screen screen, String key, String value) {
            return new UniRoutePlan(screen, "", 0, key, value);
        }

        public static UniRoutePlan unknown() {
            return new UniRoutePlan(UniRoutePlan.Screen.UNKNOWN, "", 0, "", "");
        }

        /** 是否是可以打开的计划（Screen 不是 UNKNOWN）。 */
        public boolean isOpenable() {
            // Looks only at the screen. A plan can be openable yet still dispatch to NONE, for
            // example a PLAY plan when no Activity is available.
            return screen != UniRoutePlan.Screen.UNKNOWN;
        }

        public @NonNull UniRoutePlan.Screen getScreen() {
            return screen;
        }

        public String getIntKey() {
            return intKey;
        }

        public int getIntArg() {
            return intArg;
        }

        public String getStringKey() {
            return stringKey;
        }

        public String getStringArg() {
            return stringArg;
        }
    }

    private static UniRoutePlan stringPlan(@NonNull UniRoutePlan.Screen screen, String key, String value) {
        // Used by every string-argument route except TIME_LOG and TIME_RECORD. A null or empty
        // value returns unknown(); a non-empty one goes to the public factory unchanged.
        if (isEmpty(value)) {
            return UniRoutePlan.unknown();
        }
        return UniRoutePlan.stringPlan(screen, key, value);
    }

    private static boolean isEmpty(String value) {
        // Gives the same result as TextUtils.isEmpty for any String but needs no Android framework
        // class, which keeps planUniRoute callable from plain JVM tests.
        return value == null || value.isEmpty();
    }

    /**
     * 纯映射：UniRoutePlan → UniRouteDispatch。不读 Activity Context，便于 JVM 单测覆盖。
     *
     * <p>PLAY/PLAY_ENTRY 仅在有 Activity 上下文时分发。</p>
     */
    public static LxNavigator.UniRouteDispatch dispatchUniRoute(
            LxNavigator.UniRoutePlan plan,
            boolean hasActivityContext
    ) {
        // A null plan gives NONE instead of throwing, so openUniRoute simply returns false.
        if (plan == null) {
            return LxNavigator.UniRouteDispatch.none();
        }
        switch (plan.getScreen()) {
            case MAIN:
                // Int plans forward only intArg. The intKey set in planUniRoute is not read here,
                // because each opener writes its own key.
                return LxNavigator.UniRouteDispatch.intDispatch(LxNavigator.UniRouteDispatch.Target.MAIN_TAB, plan.getIntArg());
            case SHARE:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.SHARE);
            case MISSION_CENTER:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.MISSION_CENTER);
            case RECHARGE:
                return LxNavigator.UniRouteDispatch.intDispatch(LxNavigator.UniRouteDispatch.Target.RECHARGE, plan.getIntArg());
            case AGREEMENT:
                return LxNavigator.UniRouteDispatch.intDispatch(LxNavigator.UniRouteDispatch.Target.AGREEMENT, plan.getIntArg());
            case GAME_DETAIL:
                return LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.GAME_DETAIL, plan.getStringArg());
            case TASK_DETAIL:
                return LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.TASK_DETAIL, plan.getStringArg());
            case TIME_TOTAL:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.TIME_TOTAL);
            case TIME_LOG:
            case TIME_RECORD:
                // TIME_LOG and TIME_RECORD both go to the log page with the plan's string arg. An
                // empty arg does no harm, because createTimeLogIntent then omits extra_time_type.
                return LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.TIME_LOG, plan.getStringArg());
            case TASK_REVIEW:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.TASK_REVIEW);
            case FEEDBACK:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.FEEDBACK);
            case DATA_CENTER:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.DATA_CENTER);
            case GOODS_ORDERS:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.GOODS_ORDERS);
            case TIME_ORDERS:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.TIME_ORDERS);
            case VIP_ORDERS:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.VIP_ORDERS);
            case PURCHASE_ORDERS:
                // Exact, case-sensitive match: stringArg "vip" picks VIP orders. Any other value,
                // including "" from a plan without a string, picks time orders.
                return "vip".equals(plan.getStringArg())
                        ? LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.VIP_ORDERS)
                        : LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.TIME_ORDERS);
            case BALANCE:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.BALANCE);
            case BALANCE_RECORDS:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.BALANCE_RECORDS);
            case WITHDRAW_LOGS:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.WITHDRAW_LOGS);
            case BALANCE_LOG:
                // "withdraw" picks the withdraw logs. Every other value, empty included, picks
                // balance records.
                return "withdraw".equals(plan.getStringArg())
                        ? LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.WITHDRAW_LOGS)
                        : LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.BALANCE_RECORDS);
            case SETTING:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.SETTING);
            case ABOUT:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.ABOUT);
            case SEARCH:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.SEARCH);
            case LOGIN:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.LOGIN);
            case REGISTER:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.REGISTER);
            case RETRIEVE:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.RETRIEVE);
            case AUTH_ACTION:
                // intArg 2 selects the retrieve page. Any other value, including 0 from a plan
                // with no int, selects register.
                return plan.getIntArg() == 2
                        ? LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.RETRIEVE)
                        : LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.REGISTER);
            case DOWNLOAD:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.DOWNLOAD);
            case DEMO:
                return LxNavigator.UniRouteDispatch.of(LxNavigator.UniRouteDispatch.Target.DEMO);
            case HOME_BRIDGE:
                return LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.HOME_BRIDGE, plan.getStringArg());
            case GUIDE_DETAIL:
                return LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.GUIDE_DETAIL, plan.getStringArg());
            case GOODS_DETAIL:
                return LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.GOODS_DETAIL, plan.getStringArg());
            case PLAY_ENTRY:
                // Play targets need an Activity because openPlay takes one. Without it the result
                // is NONE and openUniRoute returns false.
                return hasActivityContext
                        ? LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.PLAY_ENTRY, plan.getStringArg())
                        : LxNavigator.UniRouteDispatch.none();
            case PLAY:
                return hasActivityContext
                        ? LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.PLAY, plan.getStringArg())
                        : LxNavigator.UniRouteDispatch.none();
            case PLAY_QUEUE:
                // Queue targets are not gated on an Activity, because their openers add
                // FLAG_ACTIVITY_NEW_TASK for other contexts.
                return LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.PLAY_QUEUE, plan.getStringArg());
            case PLAY_QUEUE_ONE:
                return LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.PLAY_QUEUE_ONE, plan.getStringArg());
            case PLAY_GF_QUEUE:
                return LxNavigator.UniRouteDispatch.stringDispatch(LxNavigator.UniRouteDispatch.Target.PLAY_GF_QUEUE, plan.getStringArg());
            case UNKNOWN:
            default:
                return LxNavigator.UniRouteDispatch.none();
        }
    }

    /**
     * 把统一平台 route 识别为平台内页面并跳转。
     *
     * @return `true` 表示已触发跳转；`false` 表示 route 不可识别或在当前 Context 下无法打开。
     */
    public static boolean openUniRoute(@NonNull Context context, String rawRoute) {
        // The Activity check is fed to dispatchUniRoute, which drops PLAY and PLAY_ENTRY routes
        // for non-Activity contexts; the play cases below rely on that. Openers that add no
        // FLAG_ACTIVITY_NEW_TASK are also skipped without an Activity. A true
        // result means a start was requested, not that the target page opened, since game detail
        // and play can open login instead.
        LxNavigator.UniRouteDispatch dispatch = dispatchUniRoute(planUniRoute(rawRoute), context instanceof Activity);
        // For example, a RECHARGE route opened from an Application context returns false here,
        // before any Intent is built.
        if (!(context instanceof Activity) && needsActivityContext(dispatch.getTarget())) {
            return false;
        }
        switch (dispatch.getTarget()) {
            // Each case calls the public opener, which applies its own flag and session logic.
            // True is returned as soon as the start has been requested.
            case MAIN_TAB:
                openMainTab(context, dispatch.getIntArg());
                return true;
            case SHARE:
                openShare(context);
                return true;
            case MISSION_CENTER:
                openMissionCenter(context);
                return true;
            case RECHARGE:
                openRecharge(context, dispatch.getIntArg());
                return true;
            case AGREEMENT:
                openAgreement(context, dispatch.getIntArg());
                return true;
            case GAME_DETAIL:
                // openGameDetail checks the session itself. A logged-out user therefore gets the
                // login page, and this still returns true.
                openGameDetail(context, dispatch.getStringArg());
                return true;
            case TASK_DETAIL:
                openTaskDetail(context, dispatch.getStringArg());
                return true;
            case TIME_TOTAL:
                openTimeTotal(context);
                return true;
            case TIME_LOG:
                // The string arg is "" here for a time log route without a type.
                openTimeLog(context, dispatch.getStringArg());
                return true;
            case TASK_REVIEW:
                openTaskReview(context);
                return true;
            case FEEDBACK:
                openFeedback(context);
                return true;
            case DATA_CENTER:
                openDataCenter(context);
                return true;
            case GOODS_ORDERS:
                openGoodsOrders(context);
                return true;
            case TIME_ORDERS:
                openTimeOrders(context);
                return true;
            case VIP_ORDERS:
                openVipOrders(context);
                return true;
            case BALANCE:
                openBalance(context);
                return true;
            case BALANCE_RECORDS:
                openBalanceRecords(context);
                return true;
            case WITHDRAW_LOGS:
                openWithdrawLogs(context);
                return true;
            case SETTING:
                openSetting(context);
                return true;
            case ABOUT:
                openAbout(context);
                return true;
            case SEARCH:
                openSearch(context);
                return true;
            case LOGIN:
                openLogin(context);
                return true;
            case REGISTER:
                openRegister(context);
                return true;
            case RETRIEVE:
                openRetrieve(context);
                return true;
            case DOWNLOAD:
                openDownload(context);
                return true;
            case DEMO:
                openDemo(context);
                return true;
            case HOME_BRIDGE:
                openHomeBridge(context, dispatch.getStringArg());
                return true;
            case GUIDE_DETAIL:
                openGuideDetail(context, dispatch.getStringArg());
                return true;
            case GOODS_DETAIL:
                openGoodsDetail(context, dispatch.getStringArg());
                return true;
            case PLAY_ENTRY:
                // dispatchUniRoute only yields PLAY_ENTRY when the context is an Activity. This
                // guard protects the cast below if that coupling ever stops holding.
                if (!(context instanceof Activity)) {
                    throw new AssertionError();
                }
                // ENTRY_MODE_GO makes createPlayIntent choose LxPlayEntryActivity. Through the
                // three-argument openPlay, the route's id becomes both the detail id and the play
                // game id.
                openPlay((Activity) context, dispatch.getStringArg(), LxNativePlayActivity.ENTRY_MODE_GO);
                return true;
            case PLAY:
                if (!(context instanceof Activity)) {
                    throw new AssertionError();
                }
                // ENTRY_MODE_DIRECT leads to LxPlayActivity as long as its value differs from
                // ENTRY_MODE_GO.
                openPlay((Activity) context, dispatch.getStringArg(), LxNativePlayActivity.ENTRY_MODE_DIRECT);
                return true;
            case PLAY_QUEUE:
                // The route supplies one id, which fills both gameId and playGameId, and the
                // message is empty.
                openPlayQueue(context, dispatch.getStringArg(), dispatch.getStringArg(), "");
                return true;
            case PLAY_QUEUE_ONE:
                openPlayQueueOne(context, dispatch.getStringArg(), dispatch.getStringArg());
                return true;
            case PLAY_GF_QUEUE:
                // A GF queue launched from a route starts with ranking, total and average time at
                // zero and fromPlaySession false, so no reorder flags are set.
                openPlayGfQueue(context, dispatch.getStringArg(), dispatch.getStringArg(), 0, 0, 0, false);
                return true;
            case NONE:
            default:
                return false;
        }
    }

    /** Targets whose openers start the page without FLAG_ACTIVITY_NEW_TASK. */
    private static boolean needsActivityContext(LxNavigator.UniRouteDispatch.Target target) {
        // This list must match the open methods that start without FLAG_ACTIVITY_NEW_TASK. If an
        // opener gains that flag, or a new target's opener lacks it, update the cases here.
        // Otherwise openUniRoute either refuses a route it could open or starts one from a
        // non-Activity context without the flag. PLAY and PLAY_ENTRY are absent because
        // dispatchUniRoute already drops them without an Activity.
        switch (target) {
            case RECHARGE:
            case AGREEMENT:
            case TASK_DETAIL:
            case TASK_REVIEW:
            case FEEDBACK:
            case DATA_CENTER:
            case GOODS_ORDERS:
            case BALANCE:
            case SETTING:
            case ABOUT:
            case SEARCH:
            case DOWNLOAD:
            case DEMO:
            case GUIDE_DETAIL:
            case GOODS_DETAIL:
                return true;
            default:
                return false;
        }
    }

    // ==================== 拉起游戏 ====================

    /**
     * 验证登录并跳转到玩法 Activity；未登录走登录拦截。
     */
    public static void openPlay(@NonNull Activity activity, @NonNull String gameId, int entryMode) {
        // Uses gameId as both the detail id and the play game id, and does not skip the duration
        // gate.
        openPlay(activity, gameId, gameId, entryMode);
    }

    /**
     * 验证登录并跳转到玩法 Activity；未登录走登录拦截，登录后回到玩法。
     */
    public static void openPlay(@NonNull Activity activity,
            @NonNull String detailId,
            @NonNull String playGameId,
            int entryMode) {
        // The public overloads leave skipDurationGate false; only openPlayFromQueue sets it.
        openPlay(activity, detailId, playGameId, entryMode, false);
    }

    /**
     * 排队结束后进入玩法页，跳过时长校验。
     */
    public static void openPlayFromQueue(@NonNull Activity activity,
            @NonNull String detailId,
            @NonNull String playGameId) {
        // Entry mode is fixed at 0, which createPlayIntent compares against ENTRY_MODE_GO to pick
        // the activity. The session check in the private overload still applies.
        openPlay(activity, detailId, playGameId, 0, true);
    }

    private static void openPlay(@NonNull Activity activity,
            @NonNull String detailId,
            @NonNull String playGameId,
            int entryMode,
            boolean skipDurationGate) {
        // Without a session the play page is never started. openLoginForPlay stores the ids and
        // entry mode on the login Intent instead, and skipDurationGate is not among those login
        // extras.
        if (!LxSessionBridge.hasAvailableSession(activity)) {
            openLoginForPlay(activity, detailId, playGameId, entryMode);
            return;
        }
        Intent intent = createPlayIntent(activity, detailId, playGameId, entryMode);
        // Written on every play Intent, false by default, so the key is always present for
        // whatever reads it.
        intent.putExtra("extra_skip_duration_gate", skipDurationGate);
        // Started from the Activity itself, so no new-task flag is needed.
        activity.startActivity(intent);
    }

    /**
     * 构造玩法 Intent（入口模式 0）。
     */
    public static Intent createPlayIntent(@NonNull Context context, @NonNull String detailId, @NonNull String playGameId) {
        return createPlayIntent(context, detailId, playGameId, 0);
    }

    /**
     * 构造玩法入口 Intent（入口模式 1）。
     */
    public static Intent createPlayEntryIntent(@NonNull Context context, @NonNull String detailId, @NonNull String playGameId) {
        // The literal 1 selects LxPlayEntryActivity only if it equals ENTRY_MODE_GO, because
        // createPlayIntent compares against that constant rather than a fixed number.
        return createPlayIntent(context, detailId, playGameId, 1);
    }

    /**
     * 构造玩法 Intent，允许显式控制入口模式。
     *
     * @param entryMode 1 打开 LxPlayEntryActivity；其他值打开 LxPlayActivity。
     */
    public static Intent createPlayIntent(@NonNull Context context, @NonNull String detailId, @NonNull String playGameId, int entryMode) {
        // The activity is chosen by equality with ENTRY_MODE_GO alone, so any other entry mode,
        // including unknown values, opens LxPlayActivity. The mode is stored as an extra either
        // way.
        Class<?> targetActivity = entryMode == LxNativePlayActivity.ENTRY_MODE_GO
                ? LxPlayEntryActivity.class
                : LxPlayActivity.class;
        Intent intent = new Intent(context, targetActivity);
        // extra_game_id holds the detail id and extra_play_game_id the id to play. The two differ
        // only when a caller passes different ids to the four-argument openPlay.
        intent.putExtra("extra_game_id", detailId);
        intent.putExtra("extra_play_game_id", playGameId);
        intent.putExtra("extra_entry_mode", entryMode);
        return intent;
    }

    /**
     * 构造登录 Intent 并携带玩法续播信息。
     */
    public static Intent createLoginIntentForPlay(@NonNull Context context, @NonNull String detailId, @NonNull String playGameId, int entryMode) {
        // Starts from the bare login Intent, so none of openLogin's CLEAR_TOP or SINGLE_TOP flags
        // are set.
        Intent intent = createLoginIntent(context);
        // A null or empty detailId leaves a plain login Intent with none of the after_login
        // extras.
        if (!TextUtils.isEmpty(detailId)) {
            intent.putExtra("after_login_action", "open_play");
            intent.putExtra("after_login_game_id", detailId);
            // Falls back to detailId when playGameId is null or empty. For example, detailId "123"
            // with playGameId "" stores "123" under both after_login_game_id and
            // after_login_play_game_id.
            intent.putExtra("after_login_play_game_id", TextUtils.isEmpty(playGameId) ? detailId : playGameId);
            intent.putExtra("after_login_entry_mode", entryMode);
        }
        return intent;
    }

    /**
     * 跳转到登录页并携带玩法续播信息。
     */
    public static void openLoginForPlay(@NonNull Activity activity, @NonNull String detailId, @NonNull String playGameId, int entryMode) {
        // No session check is made here; the private openPlay calls this only after finding no
        // session. Starting from the Activity means no new-task flag is needed.
        activity.startActivity(createLoginIntentForPlay(activity, detailId, playGameId, entryMode));
    }

    /** route 的页面分发结果。 */
    public static final class UniRouteDispatch {

        /**
         * Targets openUniRoute switches on; NONE means nothing is opened. Both time log screens
         * share the single TIME_LOG target. Purchase orders, balance log and auth actions have no
         * targets of their own, because dispatchUniRoute folds them into concrete pages.
         */
        public enum Target {
            NONE,
            MAIN_TAB,
            SHARE,
            MISSION_CENTER,
            RECHARGE,
            AGREEMENT,
            GAME_DETAIL,
            TASK_DETAIL,
            TIME_TOTAL,
            TIME_LOG,
            TASK_REVIEW,
            FEEDBACK,
            DATA_CENTER,
            GOODS_ORDERS,
            TIME_ORDERS,
            VIP_ORDERS,
            BALANCE,
            BALANCE_RECORDS,
            WITHDRAW_LOGS,
            SETTING,
            ABOUT,
            SEARCH,
            LOGIN,
            REGISTER,
            RETRIEVE,
            DOWNLOAD,
            DEMO,
            HOME_BRIDGE,
            GUIDE_DETAIL,
            GOODS_DETAIL,
            PLAY_ENTRY,
            PLAY,
            PLAY_QUEUE,
            PLAY_QUEUE_ONE,
            PLAY_GF_QUEUE
        }

        /**
         * Immutable after construction. Int dispatches leave stringArg "", and string dispatches
         * leave intArg 0.
         */
        private final UniRouteDispatch.Target target;
        private final int intArg;
        private final String stringArg;

        private UniRouteDispatch(@NonNull UniRouteDispatch.Target target, int intArg, String stringArg) {
            // A null target becomes NONE and a null string arg becomes "". Getters never return
            // null, and a bad dispatch simply opens nothing.
            this.target = target == null ? UniRouteDispatch.Target.NONE : target;
            this.intArg = intArg;
            this.stringArg = stringArg == null ? "" : stringArg;
        }

        public static UniRouteDispatch none() {
            return new UniRouteDispatch(UniRouteDispatch.Target.NONE, 0, "");
        }

        public static UniRouteDispatch of(@NonNull UniRouteDispatch.Target target) {
            return new UniRouteDispatch(target, 0, "");
        }

        public static UniRouteDispatch intDispatch(@NonNull UniRouteDispatch.Target target, int intArg) {
            return new UniRouteDispatch(target, intArg, "");
        }

        public static UniRouteDispatch stringDispatch(@NonNull UniRouteDispatch.Target target, String stringArg) {
            return new UniRouteDispatch(target, 0, stringArg);
        }

        /**
         * True for every target but NONE. openUniRoute switches on the target directly rather than
         * calling this.
         */
        public boolean isDispatchable() {
            return target != UniRouteDispatch.Target.NONE;
        }

        public @NonNull UniRouteDispatch.Target getTarget() {
            return target;
        }

        public int getIntArg() {
            return intArg;
        }

        public String getStringArg() {
            return stringArg;
        }
    }
}
