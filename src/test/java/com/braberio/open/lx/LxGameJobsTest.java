package com.braberio.open.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.braberio.open.LxShellTest;
import com.braberio.open.R;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.ui.LxGameDetailActivity;
import com.braberio.open.lx.ui.LxGuideDetailActivity;
import com.braberio.open.lx.ui.LxImagePreviewActivity;
import com.braberio.open.lx.ui.LxSearchActivity;

import java.util.Arrays;

import org.junit.Test;

/** Search, game detail, guide detail and image preview. */
public class LxGameJobsTest extends LxShellTest {

    @Test
    public void searchByNameKeepsHistoryAndOpensDetail() {
        // A name search lists the match, is kept in the history, and opens the game.
        login("13800000011");
        LxSearchActivity search = start(LxSearchActivity.class);
        waitForText(search, "星际远征");
        ((EditText) search.findViewById(R.id.searchInput)).setText("剑影");
        search.findViewById(R.id.searchButton).performClick();
        waitFor(() -> texts(search.findViewById(R.id.resultList)).contains("剑影江湖")
                && !texts(search.findViewById(R.id.resultList)).contains("星际远征"));
        assertTrue(search.getSharedPreferences("lx_search_history", android.content.Context.MODE_PRIVATE).getString("keywords", "").contains("剑影"));
        clickText(search.findViewById(R.id.resultList), "剑影江湖");
        assertEquals(LxGameDetailActivity.class.getName(), nextScreen(search));
    }

    @Test
    public void gameDetailShowsGuidesAndTakesAComment() {
        // The detail shows the game and its guides under the masking tip, which closes; the
        // comment tab swaps the guides for the comments; a written comment reaches the server and
        // the list under its author's name; the game's time packages come with their explanation and
        // their price per hour; the stats show the game's date and how often it was played.
        login("13800000012");
        server.account("13800000012").newUser = false;
        LxGameDetailActivity detail = start(LxNavigator.createGameDetailIntent(app(), "1"));
        waitForText(detail, "星际远征新手入门");
        assertEquals("2025-12-06", ((android.widget.TextView) detail.findViewById(R.id.statDate)).getText().toString());
        assertEquals("35812", ((android.widget.TextView) detail.findViewById(R.id.statPlayed)).getText().toString());
        waitForText(detail, "本游戏不再提醒");
        detail.findViewById(R.id.maskingCloseBtn).performClick();
        assertFalse(shows(detail, "本游戏不再提醒"));
        clickText(detail.getWindow().getDecorView(), "评论");
        assertFalse(shows(detail, "星际远征新手入门"));
        detail.findViewById(R.id.writeCommentButton).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.commentInput)).setText("画面流畅，好玩");
        clickInDialog(R.id.commentSubmitBtn);
        waitFor(() -> !dialog.isShowing() && shows(detail, "画面流畅，好玩"));
        waitForText(detail, "玩家0012");
        detail.findViewById(R.id.packageEntryBar).performClick();
        waitForText(detail, "使用范围：仅限购买时选择的游戏使用");
        // 单游戏时长 10小时 for ¥12
        assertTrue(screen(detail), shows(detail, "单游戏时长 10小时\n") && shows(detail, "¥1.20/小时"));
    }

    @Test
    public void commentDialogOpenedAgainSendsASecondComment() {
        // Once a comment is posted, the comment dialog opened again can send another one: its
        // submit button is enabled again.
        login("13800000014");
        server.account("13800000014").newUser = false;
        LxGameDetailActivity detail = start(LxNavigator.createGameDetailIntent(app(), "1"));
        waitForText(detail, "星际远征新手入门");
        clickText(detail.getWindow().getDecorView(), "评论");
        for (String text : Arrays.asList("第一条：画质清晰", "第二条：操作顺手")) {
            detail.findViewById(R.id.writeCommentButton).performClick();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.commentInput)).setText(text);
            assertTrue(text, dialog.findViewById(R.id.commentSubmitBtn).isEnabled());
            clickInDialog(R.id.commentSubmitBtn);
            waitFor(() -> !dialog.isShowing() && shows(detail, text));
        }
    }

    @Test
    public void guideDetailAndImageSaving() {
        // The guide page renders the server's HTML; a previewed image is saved to the gallery.
        login("13800000013");
        android.app.Activity host = host();
        LxNavigator.openGuideDetail(host, "101");
        LxGuideDetailActivity guide = next(host);
        waitFor(() -> webContent(guide.findViewById(R.id.contentWeb)).contains("先完成主线前三章"));
        LxImagePreviewActivity.start(guide, Arrays.asList(server.baseUrl() + "/api/static/guide-1.png"), 0);
        LxImagePreviewActivity preview = next(guide);
        preview.findViewById(R.id.previewImage).performLongClick();
        pickDialogItem(0);
        waitFor(() -> "已保存到相册".equals(lastToast()));
    }
}
