/*
 * Picks a view type for each home entry in the multi-type adapter. Sections get -999999, entries
 * return their own moduleType when HomeEntity accepts it, and anything else becomes 13.
 */
package com.braberio.watermelon.main.ui.home.adapter

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.braberio.watermelon.core.data.home.HomeEntity

class OnItemViewType :BaseMultiItemAdapter.OnItemViewTypeListener<HomeEntity>{

    override fun onItemViewType(position: Int, list: List<HomeEntity>): Int {
        if(position >= 0){
            val item = list[position]
            if(item.isSection){
                return -999999
            }
            //新增moduleType，当旧版本不识别的时候，展示unKnown模块
            val moduleType = item?.moduleType
            // A missing moduleType yields 13 on either branch below.
            val theType = moduleType?:13

            if(HomeEntity.containType(theType)){
                return theType
            }else {
                return 13
            }
        }else{
            return 13
        }
    }

}
