/*
 * Supplies ViewPager2 pages from a list of Spars tabs set through refreshData. Each page's
 * fragment is chosen by the tab's text. Tab ids act as stable item ids, so FragmentStateAdapter
 * can keep or drop existing fragments when the list changes.
 */
package com.braberio.watermelon.main.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.braberio.watermelon.main.ui.home.GameLibraryFragment
import com.braberio.watermelon.main.ui.home.HomeFragment
import com.braberio.watermelon.main.ui.home.HomeGameFragment
import com.braberio.watermelon.main.ui.home.PlayedGamesFragment

class HomeViewPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var spareads: List<HomeFragment.Spars> = emptyList()

    override fun getItemCount(): Int = spareads.size

    override fun createFragment(position: Int): Fragment {
        // Text must match exactly. "游戏库" gives GameLibraryFragment, "玩过" gives
        // PlayedGamesFragment, and any other text gives HomeGameFragment.
        return when (spareads[position].text) {
            "游戏库" -> {
                GameLibraryFragment.newInstance()
            }

            "玩过" -> {
                PlayedGamesFragment.newInstance()
            }

            else -> {
                HomeGameFragment.newInstance()

            }
        }
    }

    fun refreshData(list: List<HomeFragment.Spars>) {
        // After the swap, the pager checks old fragments against the new ids through containsItem
        // and removes those whose ids are gone.
        spareads = list
        notifyDataSetChanged()
    }

    /**
     * Tabs need distinct ids, because fragments are matched to pages by this value.
     */
    override fun getItemId(position: Int): Long = spareads[position].id.toLong()

    override fun containsItem(itemId: Long): Boolean = spareads.any { it.id.toLong() == itemId }
}
