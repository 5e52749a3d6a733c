/*
 * Models one row of the home feed. A row is a section header when sectionTitle is set. Otherwise
 * it is content holding a single record, a record list or pay entrances, tagged with a module
 * type. The companion groups the row-type codes that containType accepts.
 */
package com.braberio.watermelon.core.data.home

import com.braberio.watermelon.core.model.SpareadModule
import com.braberio.watermelon.core.model.SpareadRecords
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

class HomeEntity {

    val sectionTitle : SpareadModule?
    val spareadRecord : SpareadRecords?
    val spareadRecords : List<SpareadRecords>?
    val payEntranceAppBean : List<PayEntranceAppBean>?
    val moduleType : Int?

    constructor() : this(null, null, null, null, null)

    /**
     * Every argument defaults to null, so callers pass only the fields their row kind needs.
     */
    constructor(
        sectionTitle: SpareadModule? = null,
        spareadRecord: SpareadRecords? = null,
        spareadRecords: List<SpareadRecords>? = null,
        payEntranceAppBean : List<PayEntranceAppBean>? = null,
        moduleType : Int? = null
    ){
        this.sectionTitle = sectionTitle
        this.spareadRecord = spareadRecord
        this.spareadRecords = spareadRecords
        this.payEntranceAppBean = payEntranceAppBean
        this.moduleType = moduleType
    }


    val isSection: Boolean
        get() = sectionTitle != null

    companion object {

        // 0 未知 1 Tab 2 Banner 3 Notice 4游戏大海报 5 游戏卡片 6 刮刮卡 7 入口 8 分类短海报 9 分类长海报 10分类高清海报 11分类正方形 12内容
        const val ITEM_TYPE4: Int = 4 // 游戏大海报
        const val ITEM_TYPE8: Int = 8 // 分类短海报
        const val ITEM_TYPE9: Int = 9 // 分类长海报
        const val ITEM_TYPE10: Int = 10 // 分类高清海报
        const val ITEM_TYPE11: Int = 11 // 分类正方形海报

        const val ITEM_TYPE4_AD: Int = 14 // 带广告的游戏大海报
        const val ITEM_UNKNOW: Int = 13 //未知
        const val ITEM_TITLE: Int = -999999

        fun containType(type: Int) : Boolean {
            // For example, containType(14) is true, while 12 or 13 give false, because only these
            // six codes match.
            return type == ITEM_TYPE4 || type == ITEM_TYPE8 || type == ITEM_TYPE9 || type == ITEM_TYPE10 || type == ITEM_TYPE11 || type == ITEM_TYPE4_AD
        }
    }
}
