package com.braberio.open.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braberio.open.LxShellTest;
import com.braberio.backend.BackendStandIn;
import com.braberio.open.R;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.ui.LxGfQueueActivity;
import com.braberio.open.lx.ui.LxNativePlayActivity;
import com.braberio.open.lx.ui.LxQueuePlaceholderActivity;

import cn.normebex.cloudconsole.CloudConsoleView;

import com.media.atkit.AtKit;
import com.media.atkit.PriviLioManager;
import com.media.sdk.MediaSdk;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Play, the in-play console, custom key layouts, the queue, account rental. */
public class LxPlayJobsTest extends LxShellTest {

    @Test
    public void playSignsStartsThePlayerAndKeepsTheSessionAlive() {
        // The route from the queue opens the play screen; it asks for sign data, starts the
        // AtKit player with it and reports the session as active.
        login("13800000014");
        Activity host = host();
        LxNavigator.openPlayFromQueue(host, "1", "at-10001");
        next(host);
        // the player runs with the play token the server signed
        waitFor(() -> AtKit.isPlaying && server.account("13800000014").playToken.equals(PriviLioManager.getInstance().getPlayToken()));
        assertTrue(received("privilio/getSignData").contains("\"id\":\"1\""));
        waitFor(() -> server.account("13800000014").play != null);
    }

    @Test
    public void consoleKeysReachThePlayer() throws Exception {
        // The custom keyboard layout is drawn over the game; pressing its key sends the key to
        // the player, a combo key all its keys; the gear's panel opens with the game settings.
        LxNativePlayActivity play = playWithLayout("13800000015");
        View key = find(play.getWindow().getDecorView(), "游戏按键 跳");
        MediaSdk.sent.clear();
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaSdk.sent.toString(), MediaSdk.sent.contains("keyboard 0 26 0 0"));
        // a key mapped to Ctrl+Shift+W sends each key's code, the modifiers first, each held with its modifier bit
        View combo = find(play.getWindow().getDecorView(), "游戏按键 冲");
        MediaSdk.sent.clear();
        combo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        combo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("keyboard 0 224 1 0", "keyboard 0 225 3 0", "keyboard 0 26 3 0"), MediaSdk.sent.subList(0, 3));
        console(play).showPanel();
        waitForText(play, "游戏设置");
    }

    @Test
    public void latencySampleShowsAndExitAsksForAReview() {
        // The latency samples the player reports reach the panel's delay readout (tinting its
        // mode chip). Exit from the console, once confirmed, releases the player and asks for
        // a review; skipping it closes the play screen.
        login("13800000019");
        Activity host = host();
        LxNavigator.openPlayFromQueue(host, "1", "at-10001");
        LxNativePlayActivity play = next(host);
        waitFor(() -> AtKit.isPlaying);
        // the player stand-in reports a sample each second while the game plays
        TextView delay = play.findViewById(R.id.delayText);
        waitFor(() -> delay.getText().toString().matches("\\d+ms") && play.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        assertTrue(screen(play), !screen(play).contains("正在启动游戏") && !screen(play).contains("退出排队"));
        // the settings list keeps its rows; only the system-fullscreen row is hidden
        View fullscreenRow = (View) play.findViewById(R.id.panelSettingsFullscreenSwitch).getParent();
        assertTrue(fullscreenRow.getVisibility() == View.GONE && play.findViewById(R.id.panelSettingsContainer).getVisibility() == View.VISIBLE);
        console(play).showPanel();
        waitForText(play, "退出游戏");
        clickText(console(play), "退出游戏");
        clickInDialog(R.id.dialogConfirmButton);
        waitForText(play, "本次游戏体验如何？");
        assertTrue(screen(play), screen(play).contains("跳过并退出") && screen(play).contains("提交评价并退出"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "跳过并退出");
        assertTrue(play.isFinishing());
    }

    @Test
    public void layoutEditorRemovesAKeyAndSavesTheLayout() throws Exception {
        // The console's layout page edits the custom layout (a key removed) and saves it to
        // the server.
        LxNativePlayActivity play = playWithLayout("13800000016");
        console(play).showLayouts();
        shadowOf(Looper.getMainLooper()).idle();
        // the editor holds a stage whose page holds the title
        View editor = (View) find(play.getWindow().getDecorView(), "按键布局").getParent().getParent().getParent();
        View customRow = (View) find(editor, "自定义布局（使用中）").getParent();
        find(customRow, "编辑").performClick();
        View jump = keyLabelled(editor, "跳");
        jump.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        jump.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        find(editor, "trash").performClick();
        clickText(editor, "保存");
        waitFor(() -> "布局已保存".equals(lastToast()));
        String saved = server.account("13800000016").customKeys.get("1:keyboard").optString("config");
        assertTrue(saved, saved.contains("蹲") && !saved.contains("跳"));
    }

    @Test
    public void layoutEditorAddsAKeyToAnEmptyLayoutThatPlays() throws Exception {
        // A game with no layout: the editor starts from an empty one, a key is added, mapped
        // to J, placed and saved to the server; back in play the key sends J to the player.
        login("13800000019");
        server.account("13800000019").controls.put("4", new JSONObject().put("operationMode", "keyboard"));
        Activity host = host();
        LxNavigator.openPlayFromQueue(host, "4", "at-10004");
        LxNativePlayActivity play = next(host);
        waitFor(() -> AtKit.isPlaying && server.account("13800000019").playToken.equals(PriviLioManager.getInstance().getPlayToken()));
        console(play).showLayouts();
        shadowOf(Looper.getMainLooper()).idle();
        View editor = (View) find(play.getWindow().getDecorView(), "按键布局").getParent().getParent().getParent();
        find((View) find(editor, "官方布局（使用中）").getParent(), "编辑").performClick();
        clickText(editor, "添加按键");
        AlertDialog keys = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(keys).clickOnItem(9); // KeyJ
        keys.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
        View added = keyLabelled(editor, "J");
        added.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        added.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 105, 45, 0));
        added.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 105, 45, 0));
        clickText(editor, "保存");
        waitFor(() -> "布局已保存".equals(lastToast()));
        JSONObject key = new JSONObject(server.account("13800000019").customKeys.get("4:keyboard").optString("config"))
                .getJSONObject("controlSets").getJSONArray("default").getJSONObject(0);
        assertEquals("KeyJ", key.getJSONObject("mapping").getJSONObject("target").getString("code"));
        // placed where it was dropped
        assertEquals(String.format(java.util.Locale.ROOT, "%.5fvw", added.getX() / 852 * 100), key.getJSONObject("position").getString("left"));
        find(editor, "close").performClick();
        waitFor(() -> find(play.getWindow().getDecorView(), "游戏按键 J") != null);
        View inPlay = find(play.getWindow().getDecorView(), "游戏按键 J");
        MediaSdk.sent.clear();
        inPlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        inPlay.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaSdk.sent.toString(), MediaSdk.sent.contains("keyboard 0 13 0 0"));
    }

    @Test
    public void officialLayoutShowsItsKeysAndTheCustomOneCanBeChosenAgain() throws Exception {
        // Choosing the official layout draws the game's official keys, which reach the
        // player; the saved custom layout stays listed and can be chosen again.
        LxNativePlayActivity play = playWithLayout("13800000042");
        View decor = play.getWindow().getDecorView();
        console(play).showLayouts();
        shadowOf(Looper.getMainLooper()).idle();
        View editor = (View) find(decor, "按键布局").getParent().getParent().getParent();
        find((View) find(editor, "官方布局").getParent(), "使用").performClick();
        find(editor, "close").performClick();
        waitFor(() -> find(decor, "游戏按键 Space") != null);
        View space = find(decor, "游戏按键 Space");
        MediaSdk.sent.clear();
        space.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        space.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaSdk.sent.toString(), MediaSdk.sent.contains("keyboard 0 44 0 0"));
        console(play).showLayouts();
        shadowOf(Looper.getMainLooper()).idle();
        View again = (View) find(decor, "按键布局").getParent().getParent().getParent();
        find((View) find(again, "自定义布局").getParent(), "使用").performClick();
        find(again, "close").performClick();
        waitFor(() -> find(decor, "游戏按键 跳") != null);
    }

    @Test
    public void consoleShowsThePlayersLatencyAndAQualityChangeReachesIt() {
        // The console's label shows the player's latency sample; a quality tier chosen in the
        // panel goes to the player; the panel's system-keyboard switch starts off.
        login("13800000020");
        Activity host = host();
        LxNavigator.openPlayFromQueue(host, "1", "at-10001");
        LxNativePlayActivity play = next(host);
        waitFor(() -> screen(play).matches("(?s).*延迟 \\d+ms · 丢包 0\\.0%.*"));
        console(play).showPanel();
        waitForText(play, "蓝光");
        MediaSdk.sent.clear();
        clickText(play.getWindow().getDecorView(), "蓝光");
        assertTrue(MediaSdk.sent.toString(), MediaSdk.sent.contains("video stream 1"));
        assertEquals("画质切换成功", lastToast());
        // a new user's system keyboard is off, and one tap on its switch turns it on
        View systemKeyboard = ((ViewGroup) find(play.getWindow().getDecorView(), "切换系统输入法").getParent()).getChildAt(1);
        assertFalse(systemKeyboard.createAccessibilityNodeInfo().isChecked());
        systemKeyboard.performClick();
        assertTrue(play.getSharedPreferences("system_keyboard", Activity.MODE_PRIVATE).getBoolean("enabled", false));
    }

    @Test
    public void consoleCompareButtonOffersTheOriginalAgainAfterASliderDrag() {
        // Dragging a picture slider while the original is compared leaves compare mode, so
        // the compare button offers the original again instead of a return to the adjusted picture.
        login("13800000020");
        Activity host = host();
        LxNavigator.openPlayFromQueue(host, "1", "at-10001");
        LxNativePlayActivity play = next(host);
        waitFor(() -> screen(play).matches("(?s).*延迟 \\d+ms · 丢包 0\\.0%.*"));
        console(play).showPanel();
        View decor = play.getWindow().getDecorView();
        String expand = "自定义画质                    展开 +";
        waitFor(() -> find(decor, expand) != null);
        clickText(decor, expand);
        clickText(decor, "对比原图");
        assertTrue(screen(play), find(decor, "返回调节效果") != null);
        ViewGroup brightness = (ViewGroup) find(decor, "亮度").getParent();
        android.widget.SeekBar seek = null;
        for (int i = 0; i < brightness.getChildCount(); i++) {
            if (brightness.getChildAt(i) instanceof android.widget.SeekBar) seek = (android.widget.SeekBar) brightness.getChildAt(i);
        }
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        drag.onProgressChanged(seek, Math.max(0, seek.getProgress() - 5), true);
        drag.onStopTrackingTouch(seek);
        assertTrue(screen(play), find(decor, "对比原图") != null);
        assertTrue(screen(play), find(decor, "返回调节效果") == null);
    }

    /** Opens the play screen after the queue with a custom keyboard layout of three keys. */
    private LxNativePlayActivity playWithLayout(String phone) throws Exception {
        login(phone);
        server.account(phone).customKeys.put("1:keyboard", new JSONObject().put("gameId", "1").put("type", "keyboard")
                .put("config", "{\"controlSets\":{\"default\":[" + key("跳", "KeyW", 10) + "," + key("蹲", "KeyC", 30) + "," + key("冲", "ControlLeft+ShiftLeft+KeyW", 50) + "]}}"));
        server.account(phone).controls.put("1", new JSONObject().put("operationMode", "keyboard"));
        Activity host = host();
        LxNavigator.openPlayFromQueue(host, "1", "at-10001");
        LxNativePlayActivity play = next(host);
        waitFor(() -> find(play.getWindow().getDecorView(), "游戏按键 跳") != null);
        return play;
    }

    private static String key(String label, String code, int left) {
        return "{\"type\":\"button\",\"label\":\"" + label + "\",\"mapping\":{\"type\":\"keyboard\",\"target\":{\"codes\":[\""
                + code.replace("+", "\",\"") + "\"]}},\"position\":{\"left\":\"" + left + "vw\",\"top\":\"50vh\"},\"size\":{\"width\":\"8vw\"}}";
    }

    private static CloudConsoleView console(Activity play) {
        return (CloudConsoleView) play.getWindow().getDecorView().findViewWithTag("lx-console-v111");
    }

    /** The view whose text or description is exactly this. */
    private static View find(View view, String text) {
        if (text.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The drawn key (its artwork view) that shows the label. */
    private static View keyLabelled(View root, String label) {
        View text = find(root, label);
        return (View) text.getParent();
    }

    @Test
    public void queueFollowsThePositionAndEntersPlayWhenItsTurnComes() {
        // The peak queue shows the server's position, plays match-three meanwhile, and opens
        // the play screen once heartbeats bring the position to 0.
        login("13800000017");
        Activity host = host();
        LxNavigator.openPlayGfQueue(host, "1", "at-10001", 0, 0, 0, false);
        LxGfQueueActivity queue = next(host);
        waitFor(() -> screen(queue).matches("(?s).*高峰通道排队 [1-9] 人.*"));
        assertEquals(View.VISIBLE, queue.findViewById(R.id.gfQueueMiniGame).getVisibility());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return shadowOf(queue).peekNextStartedActivity() != null;
        });
        Intent play = shadowOf(queue).getNextStartedActivity();
        assertEquals("com.braberio.open.lx.ui.LxPlayActivity", play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("extra_skip_duration_gate", false));
        assertTrue(received("queue/heartbeat").split("\n").length >= 3);
    }

    @Test
    public void leavingTheQueueTellsThePlayScreen() {
        // Leaving through the exit dialog sends QUEUE_EXIT and closes the queue.
        login("13800000018");
        Activity host = host();
        LxNavigator.openPlayQueue(host, "1", "at-10001", "");
        LxQueuePlaceholderActivity queue = next(host);
        waitFor(() -> screen(queue).matches("(?s).*共 [1-9] 人排队.*"));
        queue.findViewById(R.id.backButtonGroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitQueueButton).performClick();
        assertTrue(queue.isFinishing());
        assertEquals(LxQueuePlaceholderActivity.ACTION_QUEUE_EXIT,
                shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void rentalPanelLendsASteamAccountAndReleasesIt() {
        // A Steam game opens the rental panel; it finds the rental game, takes an account,
        // asks for its motion code and releases the account when the login is done.
        login("13800000031");
        Activity host = host();
        LxNavigator.openPlayFromQueue(host, "7", "at-10007");
        LxNativePlayActivity play = next(host);
        waitFor(() -> play.findViewById(R.id.zuhaoStep0) != null && play.findViewById(R.id.zuhaoStep0).isShown());
        play.findViewById(R.id.zuhaoOfficialAccountOption).performClick();
        ((EditText) play.findViewById(R.id.zuhaoSearchInput)).setText("荒漠");
        play.findViewById(R.id.zuhaoSearchButton).performClick();
        waitFor(() -> find(play.findViewById(R.id.zuhaoGameGrid), "Steam 荒漠行者") != null);
        clickText(play.findViewById(R.id.zuhaoGameGrid), "Steam 荒漠行者");
        play.findViewById(R.id.zuhaoFetchAccountButton).performClick();
        TextView account = play.findViewById(R.id.zuhaoAccountValue);
        waitFor(() -> "lx_desert_001".contentEquals(account.getText()));
        play.findViewById(R.id.zuhaoStep3NextButton).performClick();
        play.findViewById(R.id.zuhaoStep4NextButton).performClick();
        play.findViewById(R.id.zuhaoGetCodeButton).performClick();
        TextView code = play.findViewById(R.id.zuhaoCodeValue);
        waitFor(() -> code.getText().toString().matches("\\d+"));
        assertTrue(decrypted("game/getZuhaoMotionCode").contains("lx_desert_001"));
        play.findViewById(R.id.zuhaoStep5NextButton).performClick();
        play.findViewById(R.id.zuhaoCompleteButton).performClick();
        assertEquals(View.GONE, play.findViewById(R.id.zuhaoRoot).getVisibility());
        waitFor(() -> decrypted("game/getZuhaoReleaseUser").startsWith("503-"));
    }

    /** The decrypted "d" of the requests the stand-in received on this route, joined. */
    private static String decrypted(String route) {
        StringBuilder out = new StringBuilder();
        for (BackendStandIn.Request request : server.received()) {
            if (request.path.endsWith("/" + route)) out.append(request.decrypted);
        }
        return out.toString();
    }

    @Test
    public void exitReviewWithStarsOnlyIsStored() {
        // The exit review's text is optional: stars alone are stored and the play screen closes.
        login("13800000032");
        Activity host = host();
        LxNavigator.openPlayFromQueue(host, "1", "at-10001");
        LxNativePlayActivity play = next(host);
        waitFor(() -> AtKit.isPlaying && play.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        console(play).showPanel();
        waitForText(play, "退出游戏");
        clickText(console(play), "退出游戏");
        clickInDialog(R.id.dialogConfirmButton);
        waitForText(play, "本次游戏体验如何？");
        ((android.widget.RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.commentRatingBar)).setRating(4);
        clickInDialog(R.id.commentSubmitBtn);
        waitFor(() -> "评价成功".equals(lastToast()), () -> lastToast());
        assertTrue(play.isFinishing());
    }
}
