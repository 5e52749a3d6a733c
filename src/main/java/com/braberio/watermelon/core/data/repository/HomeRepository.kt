/*
 * Declares five data calls: banner, hot, new and more game lists plus config. Each returns a Flow
 * and takes an onError callback for failures; getHot and getMore share the HotGameBean type, while
 * getNew returns GameItem.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameItem
import com.braberio.watermelon.core.model.game.HotGameBean
import kotlinx.coroutines.flow.Flow

interface HomeRepository {
    fun getBanner(onError: (String) -> Unit): Flow<List<BannerBean>>

    fun getHot(onError: (String) -> Unit): Flow<List<HotGameBean>>

    fun getNew(onError: (String) -> Unit): Flow<List<GameItem>>

    fun getMore(onError: (String) -> Unit): Flow<List<HotGameBean>>

    fun getConfig(onError: (String) -> Unit): Flow<ConfigResp>
}
