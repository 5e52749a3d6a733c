package com.braberio.open.lx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.braberio.open.LxShellTest;
import com.braberio.open.R;
import com.braberio.open.lx.ads.LxRewardedVideoManager;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxVideoRange;
import com.braberio.open.lx.ui.LxCustomerServiceActivity;
import com.braberio.open.lx.ui.LxFeedbackActivity;
import com.braberio.open.lx.ui.LxOutreachActivity;
import com.braberio.open.lx.ui.LxShareActivity;
import com.braberio.open.lx.ui.LxSignInActivity;
import com.braberio.open.lx.ui.LxTaskDetailActivity;
import com.braberio.open.lx.ui.LxTaskReviewActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

/** Customer service, share/redeem, sign-in and tasks, outreach, task review, feedback, the rewarded ad. */
public class LxTaskJobsTest extends LxShellTest {

    @Test
    public void customerServiceSendsAndRecallsThroughItsPage() {
        // The page's bridge sends a message, reads the conversation back and recalls the message;
        // an attachment and a package sent from the page are kept as messages of their own.
        login("13800000020");
        LxCustomerServiceActivity service = start(LxCustomerServiceActivity.class);
        android.webkit.WebView web = findWeb(service.getWindow().getDecorView());
        assertEquals("file:///android_asset/lx_customer_service/customer_service.html", shadowOf(web).getLastLoadedUrl());
        Object page = bridge(service.getWindow().getDecorView(), "LxCustomerService");
        call(page, "sendMessage", "我的时长没到账");
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("已收到您的消息「我的时长没到账」"));
        long sent = server.account("13800000020").messages.optJSONObject(0).optLong("id");
        call(page, "recallMessage", sent);
        waitFor(() -> server.account("13800000020").messages.optJSONObject(0).optInt("recalled") == 1);
        // the page reloads its history after the recall
        waitFor(() -> lastScript(web).startsWith("window.LxCustomer.receiveMessages") && lastScript(web).contains("recalled\\\":1"));
        call(page, "chooseAttachment");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pickImage(service);
        waitFor(() -> lastScript(web).startsWith("window.LxCustomer.messageSent") && lastScript(web).contains("attachment_url"));
        call(page, "sendProduct", "peak", 301L);
        // read under the server's lock: its request threads add to the messages
        waitFor(() -> {
            synchronized (server) {
                return server.account("13800000020").messages.toString().contains("\"package_category\":\"peak\"");
            }
        });
        // the page's own answer to the send lands before the history is asked for, so it can't overwrite it
        waitFor(() -> lastScript(web).startsWith("window.LxCustomer.messageSent") && lastScript(web).contains("peak"));
        call(page, "requestMessages");
        waitFor(() -> lastScript(web).contains("已收到您的消息「高峰通道 3小时」"));
    }

    private static String lastScript(android.webkit.WebView web) {
        return String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void redeemCodeAddsTime() {
        // The invite screen redeems a code; the server adds its time once and its exp shows on the
        // level bar against the next level's.
        login("13800000021");
        LxShareActivity share = start(LxShareActivity.class);
        long before = server.account("13800000021").remainSeconds;
        ((EditText) share.findViewById(R.id.exchangeInput)).setText("LEPLAY2026");
        share.findViewById(R.id.exchangeConfirmButton).performClick();
        waitFor(() -> server.account("13800000021").redeemed.contains("LEPLAY2026"));
        assertEquals(before + 3600, server.account("13800000021").remainSeconds);
        LxShareActivity again = start(LxShareActivity.class);
        waitFor(() -> "/100".contentEquals(((android.widget.TextView) again.findViewById(R.id.progressTotalText)).getText()));
        assertEquals("20", ((android.widget.TextView) again.findViewById(R.id.progressCurrText)).getText().toString());
    }

    @Test
    public void signInAndScreenshotTask() {
        // Daily sign-in (the VIP reward refused without VIP), then a screenshot task opened by its
        // route, its quota shown, its screenshot uploaded (the preview replaces the upload hint) and submitted; the submission shows in task review.
        login("13800000022");
        LxSignInActivity signIn = start(LxSignInActivity.class);
        waitForText(signIn, "观看激励视频");
        signIn.findViewById(R.id.signInButton).performClick();
        assertTrue(screen(signIn), shows(signIn, "会员签到"));
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会员签到");
        waitFor(() -> lastToast().contains("开通会员"));
        signIn.findViewById(R.id.signInButton).performClick();
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "普通签到");
        waitFor(() -> server.account("13800000022").signSeries == 1);
        assertEquals(0, server.account("13800000022").signSeriesVip);
        assertTrue(LxNavigator.openUniRoute(signIn, "/pages/taskDetails/taskDetails?id=402"));
        LxTaskDetailActivity task = next(signIn);
        waitForText(task, "可得加速时长: 30 分钟");
        assertTrue(shows(task, "0/3"));
        task.findViewById(R.id.uploadBox).performClick();
        pickImage(task);
        waitFor(() -> task.findViewById(R.id.uploadedPreviewImage).getVisibility() == android.view.View.VISIBLE);
        assertFalse(task.findViewById(R.id.uploadHintText).isShown());
        task.findViewById(R.id.submitButton).performClick();
        waitFor(task::isFinishing);
        assertEquals(1, server.account("13800000022").taskSubmissions.length());
        waitForText(start(LxTaskReviewActivity.class), "任务名称：分享游戏到朋友圈");
    }

    @Test
    public void taskReviewTabPickedWhileLoadingShowsThatTab() {
        // A tab picked while the screen's first page is still on its way is loaded: the granted
        // rewarded view listed under "全部" does not stay on screen under "待审核".
        login("13800000028");
        AtomicReference<String> claimed = new AtomicReference<>();
        LxApiService.getInstance().claimRewardedVideo(app(), "401", "ad-view-review", "YOUR_AD_PLACEMENT_ID", new LxResultCallback<JSONObject>() {
            @Override public void onSuccess(JSONObject data) { claimed.set("granted"); }
            @Override public void onFailure(String message) { claimed.set(message); }
        });
        waitFor(() -> claimed.get() != null);
        assertEquals("granted", claimed.get());
        LxTaskReviewActivity review;
        // the stand-in answers nothing while its lock is held, so the first page is still pending at the tap
        synchronized (server) {
            review = start(LxTaskReviewActivity.class);
            clickText(review.getWindow().getDecorView(), "待审核");
        }
        waitFor(() -> shows(review, "暂无审核记录") || shows(review, "任务名称："));
        assertFalse(screen(review), shows(review, "任务名称：观看激励视频"));
    }

    @Test
    public void rewardedVideoTaskReportsNoAd() {
        // The rewarded-video task asks the ad SDK, whose stand-in has no ad; the user is told.
        login("13800000023");
        LxSignInActivity signIn = start(LxSignInActivity.class);
        waitForText(signIn, "观看激励视频");
        clickText(signIn.getWindow().getDecorView(), "观看激励视频");
        waitFor(() -> lastToast().contains("广告服务不可用"));
        assertEquals(0, server.account("13800000023").taskSubmissions.length());
    }

    @Test
    public void rewardedVideoIsGrantedAsOftenAsTheScreenCounts() {
        // Each rewarded view the screen counts (up to its daily 10) is granted by the server,
        // and the card shows the day's count.
        login("13800000026");
        AtomicReference<String> claimed = new AtomicReference<>();
        for (int view = 1; view <= 10; view++) {
            claimed.set(null);
            LxApiService.getInstance().claimRewardedVideo(app(), "401", "ad-view-" + view, "YOUR_AD_PLACEMENT_ID", new LxResultCallback<JSONObject>() {
                @Override public void onSuccess(JSONObject data) { claimed.set("granted"); }
                @Override public void onFailure(String message) { claimed.set(message); }
            });
            waitFor(() -> claimed.get() != null);
            assertEquals("granted", claimed.get());
        }
        waitForText(start(LxSignInActivity.class), "今日已看 10/10");
    }

    @Test
    public void customerServicePurchaseOrdersThePackage() {
        // A package bought from the customer-service page becomes an unpaid order of that package.
        login("13800000027");
        LxCustomerServiceActivity service = start(LxCustomerServiceActivity.class);
        android.webkit.WebView web = findWeb(service.getWindow().getDecorView());
        Object page = bridge(service.getWindow().getDecorView(), "LxCustomerService");
        call(page, "requestPackages");
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("receivePackages"));
        call(page, "purchasePackage", "time", 321L, null, "alipay", true);
        waitFor(() -> server.account("13800000027").orders.length() == 1);
        JSONObject order = server.account("13800000027").orders.optJSONObject(0);
        assertEquals("畅玩时长 5小时 321", order.optString("title") + " " + order.optString("packageId"));
    }

    @Test
    public void rewardedVideoManagerFailsWithoutFill() {
        // LxRewardedVideoManager → FlameSdk (no-fill stand-in) ends in onFailure.
        AtomicReference<String> failure = new AtomicReference<>();
        new LxRewardedVideoManager(host()).show("u1", "401", new LxRewardedVideoManager.Listener() {
            @Override public void onRewardEarned(String transactionId) { failure.set("rewarded"); }
            @Override public void onClosedBeforeReward() { failure.set("closed"); }
            @Override public void onFailure(String message) { failure.set(message); }
        });
        waitFor(() -> failure.get() != null);
        assertEquals("广告加载失败：广告服务不可用", failure.get());
    }

    @Test
    public void outreachPageAsksTheServerThroughItsBridge() {
        // The outreach page's bridge requests the task hall; the reply carries the server's tasks.
        login("13800000024");
        LxOutreachActivity outreach = start(LxOutreachActivity.class);
        android.webkit.WebView web = findWeb(outreach.getWindow().getDecorView());
        Object page = bridge(outreach.getWindow().getDecorView(), "OutreachNative");
        call(page, "request", "0123456789abcdef0123456789abcdef:1", "state", "{}");
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("发布游戏体验短视频"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("window.Outreach && Outreach.reply(\"0123456789abcdef0123456789abcdef:1\""));
    }

    @Test
    public void outreachVideoSeekServesTheAskedBytes() throws Exception {
        // The outreach page's example video reaches its WebView by byte ranges; a seek asks for
        // a range past byte 0 and must get exactly those bytes (the stand-in has no example video,
        // so the page's range window is opened on a file of known bytes).
        java.io.File video = java.io.File.createTempFile("outreach", ".mp4");
        byte[] bytes = new byte[1000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        java.nio.file.Files.write(video.toPath(), bytes);
        LxVideoRange range = LxVideoRange.parse(video.length(), "bytes=500-599");
        java.io.ByteArrayOutputStream served = new java.io.ByteArrayOutputStream();
        try (java.io.InputStream in = range.openForWebView(video)) {
            assertEquals(100, in.available());
            byte[] buffer = new byte[64];
            for (int n; (n = in.read(buffer, 0, buffer.length)) != -1; ) served.write(buffer, 0, n);
        }
        assertArrayEquals(java.util.Arrays.copyOfRange(bytes, 500, 600), served.toByteArray());
    }

    @Test
    public void feedbackWithImage() {
        // A new work order with text and an uploaded picture (shown with its delete label) reaches the server.
        login("13800000025");
        LxFeedbackActivity feedback = start(LxFeedbackActivity.class);
        feedback.findViewById(R.id.fabButton).performClick();
        ((EditText) feedback.findViewById(R.id.descriptionInput)).setText("游戏卡顿");
        feedback.findViewById(R.id.addImageBox).performClick();
        pickImage(feedback);
        waitFor(() -> received("index/upload?isSave=1").length() > 0 || received("index/upload").length() > 0);
        waitFor(() -> feedback.findViewById(R.id.previewImage) != null);
        assertTrue(screen(feedback), shows(feedback, "删除"));
        feedback.findViewById(R.id.submitButton).performClick();
        waitFor(() -> server.account("13800000025").workOrders.length() == 1);
        String order = server.account("13800000025").workOrders.optJSONObject(0).toString();
        assertTrue(order, order.contains("files"));
    }
}
