/*
 * Exposes three shopping endpoints as Rx Singles, each passed through
 * baseRepository.uncachedSingle before being returned. No fields hold results, so clearCache has
 * nothing to clear.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.shopping.ShoppingItem
import cz.garrolix.android.entities.shopping.ShoppingOrderStatus
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import io.reactivex.Single
import javax.inject.Inject

class ShoppingRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api,
) : Repository {

    override fun clearCache() {}

    /**
     * The Api request object is created as soon as this method is called, and then handed to
     * uncachedSingle.
     */
    fun getShoppingItemDetails(itemId: Long): Single<ShoppingItem> {
        return baseRepository.uncachedSingle(api.getShoppingItemDetail(itemId))
    }

    fun addShoppingOrderItem(itemId: Long): Single<Long?> {
        return baseRepository.uncachedSingle(api.addShoppingOrderItem(itemId))
    }

    fun getShoppingOrderStatus(): Single<ShoppingOrderStatus> {
        return baseRepository.uncachedSingle(api.getShoppingOrderStatus())
    }

}
