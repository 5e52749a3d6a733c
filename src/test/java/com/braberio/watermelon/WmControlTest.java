package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.control.R;
import com.braberio.watermelon.control.ui.activity.KeyboardSelectActivity;
import com.braberio.watermelon.control.ui.dialog.SaveKeyboardConfigDialog;
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment;
import com.braberio.watermelon.core.common.provider.ControlServiceProvider;
import com.braberio.watermelon.core.model.game.KeyboardCategory;
import com.braberio.watermelon.core.model.game.KeyboardInfo;
import com.chad.library.adapter4.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** W7 and W8: the control service reaches the KaoPuYun route; the keyboard-select route lists the backend's layout categories and the layouts uploaded to each. */
public class WmControlTest extends WmTestBase {

    @Test
    public void controlServiceOpensKaoPuYun() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ControlServiceProvider.INSTANCE.toKaoPuYun(host);
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(KaoPuYunActivity.class.getName(), next.getComponent().getClassName());
        KaoPuYunActivity game = Robolectric.buildActivity(KaoPuYunActivity.class, next).setup().get();
        assertTrue(game.findViewById(R.id.fragment_container_view) != null);
    }

    /** A layout uploaded from the save dialog goes under the category chosen there (the first of the backend's); the select screen lists it under that category only. */
    @Test
    public void keyboardSelectListsTheCategoriesAndTheirLayouts() {
        Activity host = login("13800138033");
        ARouter.getInstance().build("/control/keyboard_select").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KeyboardSelectActivity.class.getName(), next.getComponent().getClassName());
        KeyboardSelectActivity editor = Robolectric.buildActivity(KeyboardSelectActivity.class, next).setup().get();
        settle();
        SaveKeyboardConfigDialog.Companion.show(editor, "我的射击键位", "{\"controlSets\":{}}");
        settle();
        View save = null;
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) if (fragment instanceof SaveKeyboardConfigFragment) save = fragment.requireView();
        assertEquals("射击", ((TextView) save.findViewById(R.id.layout_edit_category_name)).getText().toString());
        save.findViewById(R.id.tv_upload).performClick();
        settle();

        ARouter.getInstance().build("/control/keyboard_select").navigation(host);
        KeyboardSelectActivity select = Robolectric.buildActivity(KeyboardSelectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView categories = select.findViewById(R.id.recycler_view_left), layouts = select.findViewById(R.id.recycler_view_right);
        assertEquals(List.of("射击", "动作", "竞速"), names(categories, KeyboardCategory::getName));
        assertEquals(List.of("我的射击键位"), names(layouts, KeyboardInfo::getHotkeyName));
        categories.getChildAt(1).performClick();
        settle();
        assertEquals(List.of(), names(layouts, KeyboardInfo::getHotkeyName));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<String> names(RecyclerView list, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (T item : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getItems()) names.add(name.apply(item));
        return names;
    }
}
