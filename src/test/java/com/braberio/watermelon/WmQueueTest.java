package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.braberio.watermelon.core.common.provider.DialogServiceProvider;
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo;
import com.braberio.watermelon.main.MainActivity;
import com.braberio.watermelon.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
