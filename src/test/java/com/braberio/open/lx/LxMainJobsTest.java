package com.braberio.open.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braberio.open.LxShellTest;
import com.braberio.open.R;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.ui.LxDebugToolActivity;
import com.braberio.open.lx.ui.LxDemoActivity;
import com.braberio.open.lx.ui.LxGameDetailActivity;
import com.braberio.open.lx.ui.LxGoodsDetailActivity;
import com.braberio.open.lx.ui.LxHomeBridgeActivity;
import com.braberio.open.lx.ui.LxMainActivity;
import com.braberio.open.lx.ui.LxPlayActivity;
import com.braberio.open.lx.ui.LxSearchActivity;
import com.braberio.open.lx.ui.LxSettingActivity;

import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxResultCallback;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

/** Start-up dialogs, the four tabs, debug routes. */
public class LxMainJobsTest extends LxShellTest {

    private LxMainActivity main(int tab) {
        return start(new Intent(app(), LxMainActivity.class).putExtra(LxMainActivity.EXTRA_INITIAL_TAB, tab));
    }

    @Test
    public void startupShowsNoticeAndReportsVersion() {
        // No newer build on the server, so the platform notice from getConfig shows; the version is reported.
        login("13800000002");
        LxMainActivity main = main(0);
        waitForText(main, "新用户注册即送30分钟畅玩时长，快去试试吧！");
        waitFor(() -> server.versions().toString().contains("\"version\":\"3.0.10\""));
    }

    @Test
    public void forcedUpdateDialogShows() {
        // The forced-update dialog (a debug action) lists the release notes.
        LxMainActivity main = start(new Intent("com.normebex.action.FORCE_UPDATE_TEST").setClass(app(), LxMainActivity.class));
        waitForText(main, "3.0.04");
    }

    @Test
    public void homeShowsGamesAndTakesAGameApply() {
        // Home lists the server's games and notices, and the game last played as a recent tile;
        // the apply form reaches the server; search opens.
        login("13800000003");
        AtomicReference<JSONObject> played = new AtomicReference<>();
        LxApiService.getInstance().activePlayTime(app(), "3", new LxResultCallback<JSONObject>() {
            @Override public void onSuccess(JSONObject result) { played.set(result); }
            @Override public void onFailure(String message) { throw new AssertionError(message); }
        });
        waitFor(() -> played.get() != null);
        LxMainActivity main = main(0);
        waitForText(main, "星际远征");
        waitFor(() -> texts(main.findViewById(R.id.recentContainer)).contains("极速狂飙\n竞速"));
        main.findViewById(R.id.floatingApplyBtn).performClick();
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gameNameInput)).setText("幻想乐园");
        clickInDialog(R.id.submitButton);
        waitFor(() -> server.account("13800000003").gameApplies.toString().contains("幻想乐园"));
        main.findViewById(R.id.searchBar).performClick();
        assertEquals(LxSearchActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void aGameApplyWithoutLoginReachesTheServer() throws Exception {
        // Signed out, the apply is sealed for the absent token, so the server can open it.
        AtomicReference<String> reply = new AtomicReference<>();
        LxApiService.getInstance().submitGameApply(app(), new JSONObject().put("gameName", "幻想乐园"), new LxResultCallback<String>() {
            @Override public void onSuccess(String message) { reply.set(message); }
            @Override public void onFailure(String message) { reply.set("failed: " + message); }
        });
        waitFor(() -> reply.get() != null);
        assertEquals("提交成功，感谢您的反馈", reply.get());
    }

    @Test
    public void gamesTabListsCategoriesAndOpensDetail() {
        // Categories and the paged grid come from the server; a game opens its detail.
        login("13800000004");
        LxMainActivity main = main(1);
        waitForText(main, "剑影江湖");
        assertTrue(received("game/getClassify").length() > 0);
        clickText(main.getWindow().getDecorView(), "剑影江湖");
        assertEquals(LxGameDetailActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void goodsTabListsGoodsAndOpensDetail() {
        // Goods categories and list; a goods item opens its detail.
        login("13800000005");
        LxMainActivity main = main(2);
        waitForText(main, "乐玩定制手柄");
        assertTrue(received("goods/getType").length() > 0);
        // the category chips (全部 and the categories) sit side by side in the nav bar
        android.view.ViewGroup chips = main.findViewById(R.id.categoryChipContainer);
        waitFor(() -> chips.getChildCount() > 1 && chips.getChildAt(1).getLeft() > chips.getChildAt(0).getLeft());
        clickText(main.getWindow().getDecorView(), "乐玩定制手柄");
        assertEquals(LxGoodsDetailActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void myTabShowsProfileAndMenu() {
        // The profile comes from user/info and a menu entry opens its screen.
        login("13800000006");
        LxMainActivity main = main(3);
        waitForText(main, "设置");
        waitFor(() -> received("user/info").length() > 0);
        clickText(main.getWindow().getDecorView(), "设置");
        assertEquals(LxSettingActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void debugRoutesReachTheirScreens() {
        // The demo route, the home bridge and the debug tool (password login, then play).
        LxMainActivity main = main(0);
        assertTrue(LxNavigator.openUniRoute(main, "/pages/demo/demo"));
        LxDemoActivity demo = next(main);
        assertTrue(shows(demo, "demo"));
        LxHomeBridgeActivity bridge = start(LxNavigator.createHomeBridgeIntent(app(), "/pages/debug/homeBridge"));
        assertEquals(LxMainActivity.class.getName(), nextScreen(bridge));
        login("13800000031");
        server.account("13800000031").password = "debug31";
        LxDebugToolActivity tool = start(new Intent(app(), LxDebugToolActivity.class)
                .putExtra("phone", "13800000031").putExtra("password", "debug31").putExtra("play_game_id", "2"));
        waitFor(tool::isFinishing);
        assertEquals(LxPlayActivity.class.getName(), nextScreen(tool));
    }
}
