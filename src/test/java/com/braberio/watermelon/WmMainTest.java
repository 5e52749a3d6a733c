package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.braberio.watermelon.core.common.provider.MainServiceProvider;
import com.braberio.watermelon.core.model.user.SystemMessage;
import com.braberio.watermelon.main.MainActivity;
import com.braberio.watermelon.main.ui.activity.message.SystemMessageAdapter;
import com.braberio.watermelon.main.ui.home.HomeFragment;
import com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel;
import com.braberio.watermelon.main.ui.mall.GameMallFragment;
import com.braberio.watermelon.main.ui.activity.message.MessageCenterActivity;
import com.braberio.watermelon.main.ui.activity.SearchActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MainService.toMain opens MainActivity; Home shows its three tabs and loads its lists from the backend; the message centre shows the user's messages; search shows what everyone plays. */
public class WmMainTest extends WmTestBase {

    @Test
    public void toMainOpensHomeWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        MainServiceProvider.INSTANCE.toMain(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(com.braberio.watermelon.main.R.id.tab_layout);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("玩过", tabs.getTabAt(2).getText().toString());
        waitFor(() -> server.received().toString().contains("/v1/operation/banners"), () -> "Home's banners asked");
    }

    /** The message centre shows the titles of the messages (these have no image) sent to everyone and to this user, not those sent to another. */
    @Test
    public void messageCentreShowsTheUsersMessages() {
        assertEquals(List.of("版本更新", "订单提醒"), messageTitles(login("13800138031")));
        assertEquals(List.of("版本更新"), messageTitles(login("13800138036")));
    }

    /** A notify message of msgType 0 is shown on the notify row's title-and-description card. */
    @Test
    public void notifyMessageOfTypeZeroShowsItsTitleCard() {
        SystemMessage message = new SystemMessage("维护公告", "今晚停服维护。", "notice", 1, "2026-12-03 10:00:00", "android", 0, "", "", 0, "", "", "", "", 0, 0, 0, "");
        SystemMessageAdapter adapter = new SystemMessageAdapter(new ArrayList<>(List.of(message)));
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("维护公告", ((TextView) row.itemView.findViewById(com.braberio.watermelon.main.R.id.tv_message_type_title)).getText().toString());
    }

    /** Home, logged in, takes the platform notice's title and text from the backend's config. */
    @Test
    public void homeTakesThePlatformNoticeFromTheConfig() {
        login("13800138038");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeViewModel home = new ViewModelProvider(fragment(main, HomeFragment.class)).get(HomeViewModel.class);
        waitFor(() -> !home.getPlatformNoticeText().isEmpty(), () -> "the platform notice");
        assertEquals("欢迎来到乐玩云游戏 新用户注册即送30分钟畅玩时长，快去试试吧！", home.getPlatformNoticeTitle() + " " + home.getPlatformNoticeText());
    }

    /** The mall tab, logged in, loads the game store's page from the web host. */
    @Test
    public void mallTabLoadsTheStorePage() {
        login("13800138039");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(com.braberio.watermelon.main.R.id.nav_view)).setSelectedItemId(com.braberio.watermelon.main.R.id.navi_mall);
        settle();
        ViewGroup container = fragment(main, GameMallFragment.class).requireView().findViewById(com.braberio.watermelon.main.R.id.web_view_container);
        WebView page = (WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals(server.baseUrl() + "/gameStore/index.html", shadowOf(page).getLastLoadedUrl());
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static List<String> messageTitles(Activity host) {
        ARouter.getInstance().build("/main/activity/message_center").navigation(host);
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = centre.findViewById(com.braberio.watermelon.main.R.id.recycler_view_message);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount(), () -> "the user's messages shown");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(((TextView) list.getChildAt(i).findViewById(com.braberio.watermelon.main.R.id.tv_message_title)).getText().toString());
        return titles;
    }

    /** Home's search box opens SearchActivity, whose "everyone is playing" grid fills with the most played games, first the most played. */
    @Test
    public void searchShowsWhatEveryoneIsPlaying() {
        Application app = RuntimeEnvironment.getApplication();
        MainServiceProvider.INSTANCE.toMain(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        ViewGroup bar = main.findViewById(com.braberio.watermelon.main.R.id.layout_search);
        bar.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        RecyclerView grid = search.findViewById(com.braberio.watermelon.main.R.id.recycler_view_everyone_playing);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0, () -> "the games everyone plays");
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals("星际远征", ((TextView) grid.getChildAt(0).findViewById(com.braberio.watermelon.main.R.id.tv_game_name)).getText().toString());
    }
}
