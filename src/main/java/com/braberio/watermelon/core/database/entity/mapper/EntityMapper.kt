package com.braberio.watermelon.core.database.entity.mapper

/**
 * DomainModel 與 Entity 之間模型轉換器
 */
interface EntityMapper<Domain, Entity> {

    /**
     * 將 Domain Model 轉換成 Entity
     */
    fun asEntity(domain: Domain): Entity
}
