package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.common.provider.DialogServiceProvider;
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider;
import com.braberio.watermelon.core.common.provider.LoginServiceProvider;
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.detail.GameDetailViewModel;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.braberio.watermelon.main.MainActivity;
import com.braberio.watermelon.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** W5: the dialog service shows the queue over the current screen with the position the dispatch centre sent, and follows its updates. */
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

    /** Switching devices on the game detail asks the backend for the dispatch centre, connects its websocket and queues: the queue shows. */
    @Test
    public void switchDevicesQueuesAtTheDispatchCentre() throws InterruptedException {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginServiceProvider.INSTANCE.login(host);
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        LoginActivity login = loginController.get();
        ((EditText) login.findViewById(com.braberio.watermelon.login.R.id.et_phone)).setText("13800138021");
        login.findViewById(com.braberio.watermelon.login.R.id.id_get_code).performClick();
        settle();
        ((EditText) login.findViewById(com.braberio.watermelon.login.R.id.et_code)).setText(server.loginCode("13800138021"));
        login.findViewById(com.braberio.watermelon.login.R.id.check_box).performClick();
        login.findViewById(com.braberio.watermelon.login.R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // the login screen has finished: it is gone, as on a device
        loginController.pause().stop().destroy();
        GameDetailServiceProvider.INSTANCE.toGameDetail(host, "1");
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();

        new ViewModelProvider(detail).get(GameDetailViewModel.class).switchDevices();
        // The stand-in queues at position 1 and assigns a device right after, which closes the queue: step until it shows.
        TextView position = null;
        for (int i = 0; i < 10000 && position == null; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(1);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            position = detail.getWindow().getDecorView().findViewById(R.id.tv_queue_wait_num);
        }
        assertTrue(server.received().toString().contains("dispatch_list"));
        assertEquals("1", position.getText().toString());
    }
}
