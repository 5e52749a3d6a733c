/*
 * Converts a Dispatch domain model into a DispatchEntity by copying its name, its dispatch address
 * and its backup address field for field.
 */
package com.braberio.watermelon.core.database.entity.mapper

import com.braberio.watermelon.core.database.entity.DispatchEntity
import com.braberio.watermelon.core.model.dispatch.Dispatch

object DispatchEntityMapper : EntityMapper<Dispatch, DispatchEntity> {
    override fun asEntity(domain: Dispatch) = DispatchEntity(
        name = domain.name,
        dispatchAddress = domain.dispatchAddr,
        dispatchAddressBackUp = domain.dispatchAddrBak
    )
}
