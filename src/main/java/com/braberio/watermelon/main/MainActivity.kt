/*
 * Hosts the app's three main tabs in a ViewPager2 that responds only to the bottom navigation bar,
 * so pages change only when a menu item is selected. The selection listener maps each menu item to
 * a page index. The mall and mine tabs are gated behind a login check, which starts the login flow
 * and rejects the selection when the user is logged out. Web message events delivered on the main
 * thread can switch tabs by setting the selected item, which goes back through the same listener.
 * Red badges are made by inflating a badge layout into a tab's item view on first use and then
 * toggling its visibility.
 */
package com.braberio.watermelon.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.base.event.WebMessageEvent
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.core.model.config.MineRedBadgeStatus
import com.braberio.watermelon.main.databinding.ActivityMainBinding
import com.braberio.watermelon.main.ui.home.HomeFragment
import com.braberio.watermelon.main.ui.mall.GameMallFragment
import com.braberio.watermelon.main.ui.mine.MineFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主界面
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        initBottomNavigationView()
    }

    private fun initBottomNavigationView() {
        val viewPager = findViewById<ViewPager2>(R.id.view_page)
        //禁止手动切换page
        viewPager.isUserInputEnabled = false
        // With only three pages, a limit of 4 keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewPager.offscreenPageLimit = 4
        //使用资源内定义的多色选择菜单图标。
        binding.navView.itemIconTintList = null
        // Returning false leaves the previous item highlighted, so a logged-out tap on mall or
        // mine moves neither the page nor the selection.
        binding.navView.setOnItemSelectedListener {
            val itemId = it.itemId

            if (itemId == R.id.navi_home) {
                // Page indices 0, 1 and 2 must match the order in which fragments are added below;
                // passing false jumps to the page without scrolling.
                viewPager.setCurrentItem(0, false)
                return@setOnItemSelectedListener true
            } else if (itemId == R.id.navi_mall) {
                val checkLogin = checkLogin()
                if (checkLogin) {
                    viewPager.setCurrentItem(1, false)
                }
                return@setOnItemSelectedListener checkLogin
            } else if (itemId == R.id.navi_mine) {
                val checkLogin = checkLogin()
                if (checkLogin) {
                    viewPager.setCurrentItem(2, false)
                }
                return@setOnItemSelectedListener checkLogin
            }
            return@setOnItemSelectedListener true
        }
        //加载fragment
        val fragments = ArrayList<Fragment>()
        fragments.add(HomeFragment())
        fragments.add(GameMallFragment())
        fragments.add(MineFragment())

        //创建fragment adapter
        val fragmentAdapter = object : FragmentStateAdapter(this@MainActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        //为ViewPager设置adapter
        viewPager.adapter = fragmentAdapter
        // 游戏商城下架
        if (Channel.getDefault().channel == "douyin" || Channel.getDefault().closeGameMall()) {
            // Only the menu item is hidden; the mall page stays at index 1 in the adapter, and
            // onWebMessageEvent checks the same condition so it cannot select the hidden item.
            binding.navView.menu.findItem(R.id.navi_mall).isVisible = false//隐藏 maitem
        }
    }

    /**
     * 检查登录信息，未登录时跳转登录
     *
     * @return true ：已登录，false：未登录
     */
    private fun checkLogin(): Boolean {
        val isLogin = LoginServiceProvider.isLogin()
        if (!isLogin) {
            LoginServiceProvider.login(this)
            return false
        }
        return true
    }

    fun switchToHome() {
        binding.navView.selectedItemId = R.id.navi_home
    }

    /**
     * 显示红点
     *
     * @param position 要显示的tab position
     */
    private fun showRedBadge(position: Int) {
        if (position < 0 || position > binding.navView.itemIconSize) { //异常处理
            return
        }
        val bottomNavigationMenuView = binding.navView.getChildAt(0) as BottomNavigationMenuView
        val v = bottomNavigationMenuView.getChildAt(position) as BottomNavigationItemView
        // The badge is looked up as the item view's third child; getChildAt returns null when
        // there are fewer children, which means no badge has been added yet.
        var mBadge = v.getChildAt(2)
        if (mBadge == null) { //如果没有实例化，则实例化
            mBadge = LayoutInflater.from(this).inflate(R.layout.bottom_bar_item_badge, bottomNavigationMenuView, false)
            v.addView(mBadge)
        }
        val viewBadge = mBadge.findViewById<View>(R.id.view_badge)
        viewBadge.visibility = View.VISIBLE
    }

    /**
     * 隐藏红点
     *
     * @param position 要隐藏的tab position
     */
    private fun hideRedBadge(position: Int) {
        if (position < 0 || position > binding.navView.itemIconSize) { //异常处理
            return
        }
        val bottomNavigationMenuView = binding.navView.getChildAt(0) as BottomNavigationMenuView
        val v = bottomNavigationMenuView.getChildAt(position) as BottomNavigationItemView
        val mBadge = v.getChildAt(2)
        // A tab whose badge was never added has nothing to hide.
        if (mBadge != null) {
            mBadge.findViewById<View>(R.id.view_badge).visibility = View.INVISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebMessageEvent(event: WebMessageEvent) {
        // Kind 1 selects home, and kind 3 selects the mall, which still goes through checkLogin in
        // the selection listener; other kinds are ignored.
        when (event.missionKind) {
            1 -> {
                switchToHome()
            }
            3 -> {
                if (Channel.getDefault().channel != "douyin" && !Channel.getDefault().closeGameMall()) {
                    binding.navView.selectedItemId = R.id.navi_mall
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setMineResBadge(status: MineRedBadgeStatus) {
        if (status.mainRedBadgeStatus()) {
            showRedBadge(2)
        } else {
            hideRedBadge(2)
        }
        // Posting it as sticky lets subscribers that register later still receive the latest
        // status.
        EventBus.getDefault().postSticky(status)
    }
}
