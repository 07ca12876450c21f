/*
 * Checks findMissingProducts: each unit of a product beyond its reserved plus online stock counts
 * as missing. A product with no inventory entry is never missing.
 */
package basket

import app.checkout.model.Inventory
import app.compose.ComposeUtils
import app.repository.InventoryRepository
import app.repository.teddyCoatProduct
import inventory.api.InventoryApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.stubRetrofit

class ValidateStockQuantityUseCaseTest {
    private val check = ValidateStockQuantityUseCase(InventoryRepository(InventoryApiService(ComposeUtils(), stubRetrofit("http://127.0.0.1/"))))
    private val coat = teddyCoatProduct
    private fun stock(reserved: Int?, online: Int?) = listOf(Inventory(coat.inventoryId, 9, online, reserved))

    @Test
    fun eachUnitBeyondTheReservedAndOnlineStockIsMissing() {
        // Three coats against one reserved and no online stock leave two missing; with two online,
        // 1 + 2 covers all three.
        assertEquals(2, check.findMissingProducts(List(3) { coat }, stock(1, null)).size)
        assertEquals(0, check.findMissingProducts(List(3) { coat }, stock(1, 2)).size)
    }

    @Test
    fun aProductWithoutStockInformationIsNeverMissing() {
        assertEquals(0, check.findMissingProducts(listOf(coat), emptyList()).size)
    }
}
