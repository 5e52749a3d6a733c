package com.braberio.watermelon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.open.LxTestBase;
import com.braberio.watermelon.core.common.constant.AppConstant;
import com.braberio.watermelon.core.common.provider.IServerRoomServiceProvider;
import com.braberio.watermelon.core.common.provider.LoginServiceProvider;
import com.braberio.watermelon.core.data.service.ServerRoomService;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.braberio.watermelon.main.MainActivity;

import com.blankj.utilcode.util.UtilsFileProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Watermelon screens run after the shell's start has set the open API's config (lx.server replaces the hosts). */
public abstract class WmTestBase extends LxTestBase {

    @Before
    public void applyAppConfig() throws Exception {
        // Each test is a fresh app start; ARouter, a process-wide singleton, keeps the first test's application,
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        // and the room service it made for that app, with that app's room client: made anew for this one
        ServerRoomService room = new ServerRoomService();
        room.init(RuntimeEnvironment.getApplication());
        IServerRoomServiceProvider.INSTANCE.setServerRoomService(room);
        // Android creates the manifest's providers when the app starts; Robolectric only when first queried.
        ProviderInfo utilCode = new ProviderInfo();
        utilCode.authority = "com.braberio.open.utilcode.fileprovider";
        utilCode.grantUriPermissions = true;
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(utilCode);
        // The values LxSplashActivity gives LxOpenAppConfig at the app's start.
        AppConstant.INSTANCE.setFLAVOR("PLACEHOLDER_APP_ID");
        AppConstant.INSTANCE.setAPP_KEY_OPEN("PLACEHOLDER_APP_KEY");
        AppConstant.INSTANCE.setDOMIN_OPEN("https://api.example/api");
        AppConstant.INSTANCE.setWEIXIN_REFERER("https://web.example");
    }

    /** Taps the game at this place of Home's hot list (its id is the one the backend listed); returns its detail once the game has loaded, Home stopped behind it. */
    protected static GameDetailActivity detailFromHome(int position) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView[] hot = new RecyclerView[1];
        waitFor(() -> (hot[0] = home.get().findViewById(com.braberio.watermelon.main.R.id.recycler_view_hot)) != null && hot[0].getAdapter() != null);
        // a row of the list, bound as the list binds it
        RecyclerView.Adapter games = hot[0].getAdapter();
        RecyclerView.ViewHolder row = games.createViewHolder(hot[0], 0);
        games.bindViewHolder(row, position);
        row.itemView.performClick();
        home.pause().stop();
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(com.braberio.watermelon.detail.R.id.tv_game_name)).length() > 0);
        return detail;
    }

    /** Logs in through the login route with the backend's code; returns the screen the login was opened from. */
    protected static Activity login(String phone) {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginServiceProvider.INSTANCE.login(host);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(com.braberio.watermelon.login.R.id.et_phone)).setText(phone);
        login.findViewById(com.braberio.watermelon.login.R.id.id_get_code).performClick();
        waitFor(() -> server.loginCode(phone) != null);
        ((EditText) login.findViewById(com.braberio.watermelon.login.R.id.et_code)).setText(server.loginCode(phone));
        login.findViewById(com.braberio.watermelon.login.R.id.check_box).performClick();
        login.findViewById(com.braberio.watermelon.login.R.id.btn_login).performClick();
        // the login button is debounced for a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the login opens home (taken off the started list, which then holds only what the test starts)
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null, () -> "home opened after the login");
        // logged in, the login screen has finished: it is gone, as on a device
        controller.pause().stop().destroy();
        return host;
    }

    /** Lets the app's background calls to the backend finish and their results reach the main thread. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
