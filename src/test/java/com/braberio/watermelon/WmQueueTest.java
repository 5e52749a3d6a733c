package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.core.common.provider.DialogServiceProvider;
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.detail.GameDetailViewModel;
import com.braberio.watermelon.main.MainActivity;
import com.braberio.watermelon.main.R;
import com.braberio.watermelon.main.ui.web.WebFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.Supplier;

/** The dialog service shows the queue over the current screen with the position the dispatch centre sent, and follows its updates; the dispatch queues or refuses by the account's time. */
public class WmQueueTest extends WmTestBase {

    @Test
    public void queueDialogShowsAndFollowsThePosition() {
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogServiceProvider.INSTANCE.showQueueDialog(host, new DispatchQueueInfo(false, 30, 12, 0, 7, 60, 0));
        settle();
        TextView position = host.getWindow().getDecorView().findViewById(R.id.tv_queue_wait_num);
        assertEquals("7", position.getText().toString());
        DialogServiceProvider.INSTANCE.updateQueueData(new DispatchQueueInfo(false, 30, 12, 0, 3, 20, 0));
        settle();
        assertEquals("3", position.getText().toString());
    }

    /**
     * Switching devices on the game detail asks the backend for the dispatch centre, connects its websocket and queues: the
     * queue shows the game's length from the backend's data and counts down, then the device's room runs the game.
     */
    @Test
    public void switchDevicesQueuesAtTheDispatchCentre() throws InterruptedException {
        GameDetailActivity detail = detail("13800138021");
        new ViewModelProvider(detail).get(GameDetailViewModel.class).switchDevices();
        TextView position = (TextView) stepUntil(() -> detail.getWindow().getDecorView().findViewById(R.id.tv_queue_wait_num));
        assertTrue(server.received().toString().contains("dispatch_list"));
        assertEquals("2", position.getText().toString());
        // one place less at the next heartbeat (every 10 s)
        stepUntil(() -> "1".equals(position.getText().toString()) ? position : null);
        // then the device: its room opens the session, which plays game 1, and the detail goes to the KaoPuYun screen
        stepUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
            return next != null && KaoPuYunActivity.class.getName().equals(next.intent.getComponent().getClassName()) ? next : null;
        });
        waitFor(() -> server.account("13800138021").play != null, () -> "the room's session");
        assertEquals("1", server.account("13800138021").play.optString("game_id"));
    }

    /** A user with no play time left gets no device: the dispatch centre answers run_out_of_time and the detail shows the insufficient-balance dialog. */
    @Test
    public void noTimeLeftShowsInsufficientBalance() throws InterruptedException {
        GameDetailActivity detail = detail("13800138022");
        server.account("13800138022").remainSeconds = 0;
        new ViewModelProvider(detail).get(GameDetailViewModel.class).switchDevices();
        DialogFragment dialog = (DialogFragment) stepUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("InsufficientBalanceDialog"));
        settle();
        assertEquals("游戏时长不足", ((TextView) dialog.getDialog().findViewById(com.braberio.watermelon.detail.R.id.tv_dialog_title)).getText().toString());
        assertTrue(server.account("13800138022").play == null);
    }

    /** The queue's fast-queue button opens the pay sheet of the fast-queue entrance (position 3) the backend gives: its page, for this user. */
    @Test
    public void fastQueueOpensThePaySheet() {
        login("13800138023");
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogServiceProvider.INSTANCE.showQueueDialog(host, new DispatchQueueInfo(false, 30, 12, 0, 7, 60, 0));
        waitFor(() -> host.getWindow().getDecorView().findViewById(R.id.layout_fast_play) != null, () -> "the queue");
        View fastQueue = host.getWindow().getDecorView().findViewById(R.id.layout_fast_play);
        // the button does nothing until the entrance has come: tapped until the sheet shows
        Fragment[] sheet = new Fragment[1];
        waitFor(() -> {
            for (Fragment shown : host.getSupportFragmentManager().getFragments()) if (shown instanceof WebFragment) sheet[0] = shown;
            if (sheet[0] == null) fastQueue.performClick();
            return sheet[0] != null;
        }, () -> "the pay sheet");
        // the button is debounced (for all views) for 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewGroup page = sheet[0].requireView().findViewById(com.braberio.watermelon.core.res.R.id.web_container);
        String url = shadowOf((WebView) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/api/v1/cloud_pc/app/pay_entrance_page?from=queue&userid=" + server.account("13800138023").id + "&")
                && url.contains("&id=7&") && url.contains("&title=快速排队&") && url.endsWith("&position=3&adId=31"));
    }

    /** Logs in and opens game 1's detail from Home, with the id the backend lists it by. */
    private static GameDetailActivity detail(String phone) {
        login(phone);
        return detailFromHome(0);
    }

    /** Runs the main looper's tasks one by one (the dispatch's answers come from its own thread) until the value is there, for up to 25 s. */
    private static Object stepUntil(Supplier<Object> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 25_000;
        Object found = value.get();
        while (found == null && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(1);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            found = value.get();
        }
        assertNotNull(found);
        return found;
    }
}
