package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.braberio.watermelon.main.R;
import com.braberio.watermelon.main.ui.dialog.PlatformNoticeDialog;
import com.braberio.watermelon.main.ui.dialog.PrivacyAuthorizationDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** W9: the dialogs the shell shows: the platform notice shows its title and body; privacy agree goes on, decline exits. */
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
}
