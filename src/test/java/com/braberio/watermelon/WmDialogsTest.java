package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.braberio.watermelon.core.common.provider.MainServiceProvider;
import com.braberio.watermelon.main.MainActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import com.braberio.watermelon.main.R;
import com.braberio.watermelon.main.ui.dialog.PlatformNoticeDialog;
import com.braberio.watermelon.main.ui.dialog.PrivacyAuthorizationDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/** The dialogs the shell shows: the platform notice shows its title and body; privacy agree goes on, decline exits; the update downloads and installs. */
public class WmDialogsTest extends WmTestBase {

    @Test
    public void noticeShowsItsTextAndPrivacyAnswersReachTheCaller() {
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        boolean[] dismissed = {false};
        PlatformNoticeDialog notice = PlatformNoticeDialog.show(host, "平台公告", "今晚维护", () -> { dismissed[0] = true; return kotlin.Unit.INSTANCE; });
        settle();
        assertEquals("平台公告", ((TextView) notice.findViewById(R.id.tvNoticeTitle)).getText().toString());
        assertEquals("今晚维护", ((TextView) notice.findViewById(R.id.tvNoticeBody)).getText().toString());

        String[] answer = {""};
        PrivacyAuthorizationDialog.Companion.show(host,
                () -> { answer[0] = "exit"; return kotlin.Unit.INSTANCE; },
                () -> { answer[0] = "agree"; return kotlin.Unit.INSTANCE; });
        settle();
        TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure);
        assertEquals("同意", sure.getText().toString());
        sure.performClick();
        settle();
        assertTrue(answer[0].equals("agree"));
    }

    /** An install older than the server's update, on a device with external storage: Home's update dialog downloads the file its answer names, then "点击安装" asks the system to install it. */
    @Test
    public void updateDownloadsTheFileAndAsksToInstallIt() {
        login("13800138034");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the system's part: binding FileDownloader's own service gives its binder
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);

        MainServiceProvider.INSTANCE.toMain(app);
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Dialog[] shownUpdate = new Dialog[1];
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.lx_update_btn_upgrade) != null) shownUpdate[0] = shown;
            return shownUpdate[0] != null;
        }, () -> "Home's update dialog");
        Dialog update = shownUpdate[0];
        TextView upgrade = update.findViewById(R.id.lx_update_btn_upgrade);
        upgrade.performClick();
        waitFor(() -> "点击安装".contentEquals(upgrade.getText()), () -> "the download finished");
        assertEquals("100%", ((TextView) update.findViewById(R.id.lx_update_percent)).getText().toString());
        assertTrue(server.received().toString().contains("/api/static/leplay.apk"));
        // the button is debounced for a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        upgrade.performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
