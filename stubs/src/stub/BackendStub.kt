// Stand-in for the backend: the SLAPI gateway, the inventory API, the utility host (required app version) and the
// client-credentials token endpoint, served in memory on 127.0.0.1 for the tests and the start command.
// Its data comes from stubs/seed.json. Payments are a billing stand-in: refused unless a test sets authorisePayments.
package stub

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.roundToLong

typealias M = MutableMap<String, Any?>

private class Fail(val code: Int, msg: String) : Exception(msg)

private fun m(vararg p: Pair<String, Any?>): M = linkedMapOf(*p)
private fun fail(code: Int, msg: String): Nothing = throw Fail(code, msg)
private fun r2(v: Double) = (v * 100).roundToLong() / 100.0
private fun id() = UUID.randomUUID().toString()
private val Any?.d get() = (this as? Number)?.toDouble() ?: this?.toString()?.toDoubleOrNull() ?: 0.0
@Suppress("UNCHECKED_CAST") private val Any?.map get() = this as M
@Suppress("UNCHECKED_CAST") private val Any?.list get() = (this as? List<Any?>).orEmpty()
private val Any?.strs get() = list.map { it.toString() }
/** Field names differ in case between the app's request models (UserToken / userToken): read them either way. */
private fun Map<String, Any?>.g(k: String) = entries.firstOrNull { it.key.equals(k, true) }?.value
private fun Map<String, Any?>.s(k: String) = g(k)?.toString()?.takeIf { it.isNotBlank() }

/** GS1 check digit (weights 3, 1 from the right). */
private fun gs1(d: String) = d + (10 - d.reversed().withIndex().sumOf { (i, c) -> (c - '0') * (if (i % 2 == 0) 3 else 1) } % 10) % 10

class BackendStub private constructor(seedFile: File) {
    companion object {
        /** Billing stand-in: every payment is refused (unpaid) unless a test's own call sets this to true. */
        @Volatile @JvmStatic var authorisePayments = false

        /** Starts a stub on a free port of 127.0.0.1 with the seed data. */
        @JvmStatic @JvmOverloads fun start(seed: File = File("stubs/seed.json")) = BackendStub(seed)
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    /** For the developer settings' backendBaseUrl. */
    val slapiUrl = baseUrl + "slapi/api/"
    val inventoryUrl = baseUrl + "inventory/api/"
    /** Utility host: GET v1/requiredAppVersion. */
    val utilityUrl = baseUrl
    val tokenUrl = slapiUrl + "oauth2/token"

    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val seed = json.fromJson(seedFile.readText().replace("{base}", baseUrl)).map
    private val brand = seed["brand"].toString()
    var requiredAppVersion = seed["requiredAppVersion"].toString()
    /** SLAPI routes starting with this ("GET v1/wishlist"; "" for all) answer 503, as a backend that is down. */
    @Volatile var unavailable: String? = null
    /** The last route that answered 503 so. */
    @Volatile var refused: String? = null
    /** E-mails the backend would send (sign-in links, verification codes, personal data): (address, text). */
    val mails = mutableListOf<Pair<String, String>>()
    /** Online stock per variant-number prefix (the seed's "online"); a test may change it. */
    val online get() = seed["online"].map
    /** Staff e-mails whose verified user may act as a personal shopper (capability VelnoRo). */
    val personalShoppers = seed["personalShoppers"].strs

    private class V(val p: M, val col: List<Any?>, val size: String, val no: String, val codes: List<String>) {
        val article = no.take(10)
        val resell = p["src"] != null
    }

    private class Basket(val id: String, var userId: String, var store: String, var mode: String = "InStore") {
        val rows = mutableListOf<M>()
        var next = 1
        var checkout: M? = null
        var delivery: M? = null
    }

    private val stores = seed["stores"].list.map { it.map }.associateBy { it["storeCode"].toString() }
    private val parents = HashMap<String, M>()
    private val cats = HashMap<String, M>()
    private val variants: List<V>
    private val users = mutableListOf<M>()
    private val pending = HashMap<String, M>()
    private val baskets = LinkedHashMap<String, Basket>()
    private val transfers = HashMap<String, M>()
    private val wishlists = HashMap<String, MutableList<M>>()
    private val orders = mutableListOf<M>()
    private val payments = HashMap<String, String>()

    init {
        fun walk(c: M) { cats[c["code"].toString()] = c; c["subCategories"].list.forEach { parents[it.map["code"].toString()] = c; walk(it.map) } }
        walk(seed["categories"].map); walk(seed["resellCategories"].map)
        variants = seed["products"].list.map { it.map }.flatMap { p ->
            p["col"].list.flatMap { c ->
                p["sz"].strs.mapIndexed { i, size ->
                    val no = "${p["no"]}${c.list[0]}${"%03d".format(i + 1)}"
                    V(p, c.list, size, no, listOf(gs1("73" + no.drop(3))) + p["codes"]?.map?.get(no).strs)
                }
            }
        }
        server.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val uri = ex.requestURI
        val path = uri.rawPath
        val q = params(uri.rawQuery)
        val body = ex.requestBody.readBytes().decodeToString()
        val method = ex.requestMethod
        var code = 200
        var type = "application/json"
        val out = try {
            when {
                method == "POST" && path.endsWith("/oauth2/token") -> json.toJson(token(params(body)))
                path.startsWith("/slapi/api/") ->
                    json.toJson(m("status" to "OK", "error" to "", "result" to slapi("$method ${path.removePrefix("/slapi/api/")}", q, body, ex)))
                path == "/inventory/api/v1/inventory" || path == "/inventory/api/v1/inventory/bulk" -> json.toJson(inventory(method, path.endsWith("/bulk"), q, body))
                method == "GET" && path == "/v1/requiredAppVersion" -> json.toJson(requiredAppVersion)
                method == "GET" && path.matches(Regex("/img/\\w+\\.png")) -> { type = "image/png"; png(path.substring(5).substringBefore('.')) }
                else -> fail(404, "Not found")
            }.let { if (it is String) it.toByteArray() else it as ByteArray }
        } catch (e: Exception) {
            code = (e as? Fail)?.code ?: 500.also { e.printStackTrace() }
            json.toJson(m("status" to "Error", "error" to e.message, "errorDescription" to e.message, "result" to null)).toByteArray()
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        fun dec(s: String) = URLDecoder.decode(s, "UTF-8")
        dec(it.substringBefore('=')) to dec(it.substringAfter('=', ""))
    }

    private fun png(name: String): ByteArray {
        val rgb = name.toIntOrNull(16) ?: 0xB0B0B0
        val img = BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 60) for (y in 0 until 90) img.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** A code as a Base64 PNG, one row of black and white pixels per byte, as QR images come from the backend. */
    private fun qr(code: String): String {
        // The pixels copy the code's bytes bit by bit rather than forming a QR symbol, so a QR
        // decoder finds no code in this image; only its Base64 PNG form matches.
        val b = code.toByteArray()
        val img = BufferedImage(8, b.size, BufferedImage.TYPE_BYTE_BINARY)
        for (y in b.indices) for (x in 0..7) img.setRGB(x, y, if (b[y].toInt() shr x and 1 == 1) 0 else 0xFFFFFF)
        return java.util.Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
    }

    // ---- SLAPI ----

    private fun slapi(route: String, q: Map<String, String>, raw: String, ex: HttpExchange): Any? {
        val b: Map<String, Any?> = if (raw.isBlank()) emptyMap() else json.fromJson(raw).map
        val vendor = Regex("^\\S+ v1/(greyorange|ingrid)/checkout").find(route)?.groupValues?.get(1)
        if (unavailable?.let(route::startsWith) == true) { refused = route; fail(503, "Service unavailable") }
        val r = route.replace(Regex(" v1/(greyorange|ingrid)/checkout"), " checkout").replace(" v1/personalShopper/basket", " v1/basket")
        return when (r) {
            "POST user/unverified" -> newUser()["userToken"]
            "GET user" -> user(q.s("userToken"), 404)
            "PUT user" -> updateUser(b)
            "DELETE user" -> users.firstOrNull { it["id"] == q.s("id") }?.let { users.remove(it); "OK" } ?: fail(400, "User not found for the supplied UserId!")
            "GET user/logout" -> { user(q.s("userToken"))["userToken"] = "revoked-" + id(); "OK" }
            "GET user/verifiedlogin" -> { code(m("email" to q.s("email"))); null }
            "POST user/verify" -> {
                if (b.s("name") != null && users.any { it["email"] == b.s("email") && "verified" in it["capabilities"].strs }) fail(400, "The UserId already exists")
                code(m("email" to b.s("email"), "token" to b.s("userToken"), "name" to b.s("name"), "terms" to b.g("termsAccepted")))
                null
            }
            "GET user/verify" -> verify(q.s("verificationCode"))
            "POST v1/user/ssologin" -> sso(ex.requestHeaders.getFirst("AuthorizationSso"), b.s("userToken") ?: ex.requestHeaders.getFirst("userToken"))
            "GET v1/user/sendpersonaldataemail" -> user(q.s("userToken"))["email"]?.let { mails += it.toString() to "Your personal data"; true } ?: false
            "POST TransferData/transfer" -> transferData(b)
            "GET storeV2", "GET v1/stores" -> q.s("Country").orEmpty().split(',').flatMap { c ->
                stores.values.filter { it["countryCode"] == c.trim() && (q.s("storeId") ?: it["storeCode"]) == it["storeCode"] }
            }.map { storeJson(it) }
            "GET v1/oms/delivery" -> store(q.s("StoreCode")).let { s ->
                val pc = q.s("PostalCode").orEmpty()
                m("postalCode" to pc, "brand" to brand, "storeCode" to s["storeCode"], "municipality" to s["municipality"], "state" to s["state"],
                    "deliveryAvailable" to s["postcodes"].strs.any { pc.replace(" ", "").startsWith(it) })
            }
            "GET v1/category" -> seed["categories"]
            "GET v1/resell/category" -> seed["resellCategories"]
            "GET v1/category/items" -> {
                val codes = q.s("CategoryCodes").orEmpty().split(',').flatMap { under(it.trim()) }.toSet()
                listing(q, articles(q).filter { (it.p["c"].strs.any(codes::contains)) && (q.s("Resell") != "true" || it.resell) })
            }
            "GET v1/items/search" -> {
                val words = q.s("SearchInput").orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
                val sec = q.s("Section")
                listing(q, articles(q).filter { v ->
                    val text = listOf(v.p["t"], v.p["d"], v.col[1], v.p["c"].strs.joinToString { cats[it]?.get("name").toString() }).joinToString(" ").lowercase()
                    words.all { it in text } && (sec != "Resell" || v.resell) && (sec != "Regular" || !v.resell)
                })
            }
            "POST suggest", "POST v1/item/suggest" -> b.s("term").orEmpty().lowercase().let { t ->
                m("items" to variants.map { it.p["t"].toString() }.distinct().filter { n -> t.isNotEmpty() && n.lowercase().split(' ').any { it.startsWith(t) } }.take(8))
            }
            "GET v1/items/dailyDeals" -> articles(q).filter { it.p["off"] != null }.take(limit(q)).map { it.no }
            "GET v1/items/recentItems" -> m("REVERecentItemsList" to articles(q).sortedByDescending { it.p["s"].toString() }.take(limit(q)).map { m("articleNo" to it.article) })
            "GET itemV3", "GET v1/item/search" -> documents(q)
            "GET v5/BarCodes/Scan", "GET v1/item/scan" -> {
                val code = q.s("ScannedBarCode").orEmpty().let { if (it.all(Char::isDigit)) it.trimStart('0') else it }
                val v = variants.firstOrNull { v -> v.codes.any { (if (it.all(Char::isDigit)) it.trimStart('0') else it) == code } } ?: fail(404, "Item not found")
                item(v, country(q))
            }
            "GET v1/basket" -> basketJson(basketFor(q.s("UserToken"), q.s("StoreId"), q.s("BasketId"), create = false))
            "POST v1/basket/items" -> addItem(b)
            "PUT v1/basket/items" -> basketFor(b.s("UserToken"), b.s("StoreId"), b.s("BasketId")).let { bk -> row(bk, b)["isPaused"] = b.g("isPaused") == true; basketJson(bk) }
            "DELETE v1/basket/items" -> basketFor(b.s("UserToken"), b.s("StoreId"), b.s("BasketId")).let { bk -> bk.rows.remove(row(bk, b)); basketJson(bk) }
            "PUT v1/basket" -> owned(b.s("basketId"), b.s("userToken")).let { it.mode = b.s("shoppingMode") ?: it.mode; basketJson(it) }
            "DELETE v1/basket" -> baskets.remove(owned(q.s("BasketId"), q.s("UserToken")).id) != null
            "POST customerBasket/initiateTransfer", "POST v1/basket/initiateTransfer" -> {
                val bk = owned(b.s("basketId"), b.s("userToken"))
                val sid = id().take(8)
                transfers[sid] = m("basketId" to bk.id, "action" to b.s("action"), "checkoutItems" to b.g("checkoutItems"))
                val url = "$baseUrl?bs=$sid"
                m("qrCode" to url, "url" to url)
            }
            "POST customerBasket/finalizeTransfer" -> {
                val t = transfers.remove(b.s("basketTransferSessionId")) ?: fail(404, "Transfer session not found")
                val bk = baskets[t["basketId"].toString()] ?: fail(404, "Basket not found")
                bk.userId = user(b.s("userToken"))["id"].toString()
                m("basket" to basketJson(bk), "action" to (t["action"] ?: ""), "countryCode" to store(bk.store)["countryCode"], "checkoutItems" to t["checkoutItems"].list)
            }
            "PUT CustomerBasket" -> owned(b.s("basketId"), b.s("userToken")).let { it.store = store(b.s("storeId"))["storeCode"].toString(); basketJson(it) }
            "GET explore-view" -> country(q).let { cc -> m("id" to "explore-$cc", "sections" to seed["explore"].list.map { section(it.map, cc) }) }
            "GET checkout/listmiscitems", "GET v1/checkout/miscitems" -> misc(store(q.s("StoreId")))
            "POST checkout/preview" -> preview(b, vendor)
            "POST checkout" -> preview(b, vendor).let { p ->
                val bk = owned(b.s("basketId"), b.s("userToken"))
                val tx = "T" + id().take(12)
                bk.checkout = m("transactionId" to tx, "preview" to p, "email" to b.s("email"), "name" to b.s("name"), "deliveryType" to b.s("deliveryType"), "address" to b.g("address"))
                payments[bk.id] = "Pending"
                val cc = countryOf(bk.store)
                m("amountInMinorUnits" to (p["totalCharge"].d * 100).roundToLong(), "transactionId" to tx, "paymentMethods" to m("paymentMethods" to payMethods(cc)))
            }
            "POST checkout/delivery" -> {
                val bk = owned(b.s("basketId"), b.s("userToken"))
                val s = store(bk.store)
                val sid = b.s("deliverySessionId") ?: id()
                bk.delivery = m("sessionId" to sid, "selectedDelivery" to m("shippingMethod" to "ShipFromStore", "carrier" to (if (vendor == "ingrid") "PostNord" else "UPS"), "price" to fee(s)),
                    "deliveryAddress" to b.g("address"))
                m("widget" to if (vendor == "ingrid") "<div id=\"delivery-widget\" data-session=\"$sid\"></div>" else null, "delivery" to bk.delivery)
            }
            "POST v2/payment/previewmethods" -> m("paymentMethods" to payMethods(b.s("countryCode") ?: "SE"), "logos" to null)
            "POST payment/initiate" -> pay(user(b.s("UserToken")), b.s("StoreId"), b.g("PaymentMethod")?.map?.get("type"))
            "POST payment/details" -> pay(user(b.s("UserToken")), null, null)
            "GET payment/status" -> payments[owned(q.s("BasketId"), q.s("UserToken")).id] ?: "NotStarted"
            "GET v1/userorders" -> m("orders" to ordersOf(q.s("UserToken")))
            "GET purchasehistory" -> {
                val from = q.s("fromDate").orEmpty(); val to = q.s("toDate") ?: "9"
                val list = ordersOf(q.s("UserToken")).filter { it["createdDate"].toString().take(10) in from..to && (q.s("GetRefunds") != "true" || it["lineItems"].list.any { l -> l.map["isRefunded"] == true }) }
                m("totalAmount" to list.size, "result" to list.drop(q.s("offset")?.toIntOrNull() ?: 0).take(q.s("limit")?.toIntOrNull() ?: 20).map { o ->
                    m("receiptNumber" to o["receipts"].list[0].map["receiptId"], "storeId" to o["store"].map["storeId"], "purchaseDate" to o["createdDate"],
                        "receiptCreatedDate" to o["createdDate"], "totalAmount" to o["paymentDetails"].map["totalAmount"], "taxAmount" to o["paymentDetails"].map["totalTaxAmount"],
                        "currency" to o["paymentDetails"].map["currency"], "streetName" to o["store"].map["storeAddress"].map["addressLine1"],
                        "city" to o["store"].map["storeAddress"].map["city"], "items" to o["lineItems"].list.map { item(variant(it.map["variantNo"]), o["countryCode"].toString()) })
                })
            }
            "GET purchasehistory/receipt" -> {
                val o = ordersOf(q.s("UserToken")).firstOrNull { it["receipts"].list.any { r -> r.map["receiptId"] == q.s("ReceiptNumber") } } ?: fail(404, "Receipt not found")
                val pd = o["paymentDetails"].map
                m("html" to "<html><body><h1>${o["store"].map["storeName"]}</h1><p>${o["createdDate"]}</p><ul>" +
                    o["lineItems"].list.joinToString("") { "<li>${it.map["title"]} ${it.map["sizeName"]}: ${it.map["totalAmount"]} ${pd["currency"]}</li>" } +
                    "</ul><p>Total ${pd["totalAmount"]} ${pd["currency"]}</p></body></html>")
            }
            "GET v1/stampcard" -> {
                val s = store(q.s("StoreId"))
                if (s["enabledStampCardTypes"].strs.none { it.equals(q.s("CardType"), true) }) fail(404, "No stamp card in this store")
                val u = user(q.s("UserToken"))
                val req = seed["stampsRequired"].d.toInt()
                m("numberOfStamps" to ordersOf(q.s("UserToken")).size % req, "numberOfStampsRequired" to req, "url" to "${baseUrl}?stampcard=${u["id"]}", "qrCode" to "STAMP-${u["id"]}")
            }
            "GET v1/wishlist" -> wishlist(user(q.s("userToken")), country(q))
            "POST v1/wishlist/items" -> {
                val u = user(b.s("userToken"))
                val v = variants.firstOrNull { it.no == b.s("variantNo") } ?: variants.firstOrNull { it.article == b.s("articleNo") } ?: fail(404, "Item not found")
                val l = wishlists.getOrPut(u["id"].toString()) { mutableListOf() }
                if (l.none { it["no"] == v.no }) l += m("no" to v.no, "dateAdded" to Instant.now().toString())
                wishlist(u, b.s("countryCode") ?: "SE")
            }
            "DELETE v1/wishlist/items" -> {
                val u = user(b.s("userToken"))
                val w = b.s("wishListItemId")
                wishlists[u["id"].toString()]?.removeIf { w == it["no"] || w == it["no"].toString().take(10) || w?.contains("-${it["no"]}-") == true }
                wishlist(u, b.s("countryCode") ?: "SE")
            }
            else -> {
                Regex("GET explore-view/([^/]+)/section/([^/]+)").matchEntire(r)?.let { g ->
                    val s = seed["explore"].list.map { it.map }.firstOrNull { it["id"] == g.groupValues[2] } ?: fail(404, "Section not found")
                    val all = sectionItems(s, country(q))
                    val off = q.s("Offset")?.toIntOrNull() ?: 0
                    val page = all.drop(off).take(limit(q))
                    return m("items" to page, "itemType" to s["sectionType"], "hasMore" to (off + page.size < all.size), "nextPageOffset" to off + page.size)
                }
                Regex("GET v1/userorders/([^/]+)").matchEntire(r)?.let { g ->
                    return ordersOf(q.s("UserToken")).firstOrNull { it["orderId"] == g.groupValues[1] || it["id"] == g.groupValues[1] } ?: fail(404, "Order not found")
                }
                fail(404, "Not found")
            }
        }
    }

    private fun limit(q: Map<String, String>) = q.s("Limit")?.toIntOrNull() ?: 10

    // ---- users ----

    private fun newUser(): M = m("id" to id(), "userToken" to "ut-" + id(), "brand" to brand, "consumerName" to "anonymous", "discountLevel" to 0,
        "name" to null, "email" to null, "isStudent" to false, "capabilities" to emptyList<String>(), "termsAcceptedDate" to null, "address" to null, "phone" to null)
        .also { it["userId"] = it["id"]; users += it }

    private fun user(token: String?, code: Int = 400): M = users.firstOrNull { it["userToken"] == token }
        ?: if (code == 404) fail(404, "User Not Found!") else fail(400, "User for the given Token was not found!")

    private fun updateUser(b: Map<String, Any?>): M = user(b.s("userToken")).apply {
        b.s("Email")?.let { this["email"] = it }
        b.s("Name")?.let { this["name"] = it }
        (b.g("IsStudent") as? Boolean)?.let { this["isStudent"] = it }
        b.g("address")?.let { this["address"] = it }
        b.s("phone")?.let { this["phone"] = it }
        b.s("TeldaVexSignature")?.let { sig -> if (users.any { it !== this && it["teldaVex"] == sig }) fail(409, "Student discount already in use"); this["teldaVex"] = sig; this["isStudent"] = true }
        if (b.g("termsAccepted") == true) this["termsAcceptedDate"] = Instant.now().toString()
    }

    /** SSO login: the sign-in service's token names an account; its user is the verified one with that e-mail, else the caller, who becomes it. */
    private fun sso(bearer: String?, token: String?): Any? {
        val email = MsalStub.accounts.entries.firstOrNull { "Bearer ${it.value}" == bearer }?.key ?: fail(401, "Unauthorized")
        return (users.firstOrNull { it["email"] == email && "verified" in it["capabilities"].strs } ?: users.firstOrNull { it["userToken"] == token } ?: newUser())
            .apply { this["email"] = email; this["capabilities"] = (this["capabilities"].strs + "verified").distinct() }["userToken"]
    }

    private fun code(p: M) {
        val c = (100000..999999).random().toString()
        pending[c] = p
        mails += p["email"].toString() to "Sign in: ${baseUrl}?verificationCode=$c (code $c)"
    }

    private fun verify(code: String?): M {
        val p = pending.remove(code) ?: fail(404, "User Not Found!")
        users.firstOrNull { it["email"] == p["email"] && "verified" in it["capabilities"].strs }?.let { u ->
            if (u["userToken"].toString().startsWith("revoked-")) u["userToken"] = "ut-" + id()
            return u
        }
        return (users.firstOrNull { it["userToken"] == p["token"] } ?: newUser()).apply {
            this["email"] = p["email"]; this["consumerName"] = p["name"] ?: p["email"]; this["capabilities"] = listOf("verified") + if (p["email"] in personalShoppers) listOf("VelnoRo") else emptyList()
            p["name"]?.let { this["name"] = it }
            if (p["terms"] == true) this["termsAcceptedDate"] = Instant.now().toString()
        }
    }

    private fun transferData(b: Map<String, Any?>): M {
        val to = user(b.s("destinationUserToken"), 404)
        val from = b.s("senderUserToken")?.let { t -> users.firstOrNull { it["userToken"] == t } }
        val bk = from?.let { f -> baskets[b.s("basketId")]?.takeIf { it.userId == f["id"] } ?: baskets.values.lastOrNull { it.userId == f["id"] && it.store == b.s("storeId") } }
        bk?.userId = to["id"].toString()
        from?.let { wishlists.remove(it["id"].toString()) }?.let { l -> wishlists.getOrPut(to["id"].toString()) { mutableListOf() }.addAll(l) }
        return m("basket" to bk?.let { basketJson(it) }, "wishlist" to wishlist(to, b.s("countryCode") ?: "SE"))
    }

    private fun wishlist(u: M, cc: String) = m("id" to "wl-${u["id"]}", "userId" to u["id"], "brand" to brand,
        "items" to wishlists[u["id"].toString()].orEmpty().map { m("dateAdded" to it["dateAdded"], "item" to item(variant(it["no"]), cc), "inProductCatalogue" to true) })

    // ---- stores and catalogue ----

    private fun store(code: String?): M = stores[code] ?: fail(404, "Store not found")
    private fun storeJson(s: M): M = (s - setOf("stock", "postcodes", "municipality", "state", "shippingFee")).toMutableMap().apply {
        put("brand", brand); putIfAbsent("openingHours", seed["hours"]); put("openingHourExceptions", emptyList<Any>())
    }
    private fun countryOf(storeCode: String) = store(storeCode)["countryCode"].toString()
    private fun country(q: Map<String, String>) = (q.s("StoreId") ?: q.s("storeCode"))?.let { stores[it]?.get("countryCode")?.toString() }
        ?: (q.s("CountryCode") ?: q.s("Country"))?.takeIf { seed["countries"].map.containsKey(it) } ?: "SE"
    private fun ctry(c: String) = seed["countries"].map[c].map
    private fun variant(no: Any?) = variants.firstOrNull { it.no == no } ?: fail(404, "Item not found")
    private fun under(code: String): List<String> = listOf(code) + cats[code]?.get("subCategories").list.flatMap { under(it.map["code"].toString()) }

    /** Stock of a variant in a store: the longest matching number prefix in the seed's stock table ("*" for the rest). */
    private fun stock(table: Any?, no: String): Int =
        table.map.entries.filter { it.key == "*" || no.startsWith(it.key) }.maxByOrNull { if (it.key == "*") 0 else it.key.length }?.value.d.toInt()

    private fun prices(v: V, cc: String): Pair<Double, Double?> {
        val white = r2(v.p["p"].d * ctry(cc)["rate"].d)
        val off = v.p["off"].d
        return white to if (off > 0) r2(white * (100 - off) / 100) else null
    }

    private fun item(v: V, cc: String): M {
        val (white, red) = prices(v, cc)
        val img = "${baseUrl}img/${v.col[2].toString().drop(1)}.png"
        val path = v.p["c"].strs.flatMap { c -> generateSequence(cats[c]) { parents[it["code"]] }.toList() }.distinct()
            .map { m("name" to it["name"], "code" to it["code"], "subCategories" to null) }
        return m("id" to "$brand-$cc-${v.no}-${v.p["s"]}", "productNo" to v.p["no"], "brand" to brand, "articleNo" to v.article, "season" to v.p["s"],
            "variantNo" to v.no, "sapVariantNo" to v.no, "barCodes" to v.codes, "title" to v.p["t"], "description" to v.p["d"], "sizeName" to v.size,
            "division" to path.lastOrNull()?.get("name"), "categories" to path, "department" to path.getOrNull(path.size - 2)?.get("name"),
            "composition" to v.p["comp"], "colorName" to v.col[1], "currency" to ctry(cc)["currency"],
            "whitePriceOnline" to white, "whitePriceStores" to white, "redPriceOnline" to red, "redPriceStores" to red,
            "discountPercentage" to v.p["off"], "discountInCurrency" to red?.let { r2(white - it) }, "typeOfDiscount" to red?.let { "Markdown" },
            "images" to listOf(m("imageType" to "StillMedia/DescriptiveStillLife", "imageUrl" to img, "imageUrlMedium" to img, "imageUrlSmall" to img)),
            "channels" to (v.p["ch"] ?: listOf("Store", "Online")), "integrationSource" to v.p["src"], "onlineUrl" to "https://www.shop.example/p/${v.article}".takeIf { !v.resell }, "tags" to v.p["tags"].strs, "inventoryId" to v.no, "styleWith" to v.p["sw"])
    }

    /** One variant per article (its first size) that passes the store's stock filter, when one is asked for. */
    private fun articles(q: Map<String, String>): List<V> {
        val sf = q.s("StockFilter")?.lowercase()
        val st = q.s("StoreId")?.let { stores[it] }
        val inStock = st != null && sf != null && sf !in setOf("all", "none", "false")
        return variants.groupBy { it.article }.values.filter { vs -> !inStock || vs.any { stock(st!!["stock"], it.no) > 0 } }.map { it[0] }
    }

    private fun sorter(sort: String?): Comparator<M> = (sort ?: "Season desc, id desc").split(',').map { part ->
        val (f, dir) = part.trim().split(' ').let { it[0] to it.getOrNull(1) }
        val key = if (f.startsWith("price", true)) "whitePriceStores" else f.replaceFirstChar { it.lowercase() }
        val c = compareBy<M> { (it[key] as? Comparable<*>)?.let { v -> if (v is Number) "%012.2f".format(v.toDouble()) else v.toString() } }
        if (dir.equals("desc", true)) c.reversed() else c
    }.reduce { a, b -> a.then(b) }

    private fun listing(q: Map<String, String>, found: List<V>): M {
        val cc = country(q)
        val colors = q.s("FilterColor")?.split(',')?.map { it.trim() }
        val sizes = q.s("FilterSize")?.split(',')?.map { it.trim() }
        val sized = variants.groupBy { it.article }
        val hits = found.filter { v -> (colors == null || v.col[1] in colors) && (sizes == null || sized[v.article].orEmpty().any { it.size in sizes }) }
        val all = hits.map { item(it, cc) }.sortedWith(sorter(q.s("Sort")))
        val skip = q.s("SkipNumberOfRecords")?.toIntOrNull() ?: 0
        val page = all.drop(skip).take(q.s("NumberOfRecordsPerPage")?.toIntOrNull() ?: 20)
        fun facet(keys: List<String>) = keys.groupingBy { it }.eachCount().map { (k, n) -> m("count" to n, "value" to k) }
        val allSizes = found.flatMap { v -> sized[v.article].orEmpty().map { it.size } }
        val catCodes = found.flatMap { it.p["c"].strs }
        fun filter(title: String, type: String, values: List<M>) = m("title" to title, "type" to type, "values" to values.distinct())
        return m("items" to page, "colorGroups" to facet(found.map { it.col[1].toString() }), "sizeNames" to facet(allSizes),
            "categoryNames" to facet(catCodes.map { cats[it]!!["name"].toString() }), "totalCount" to all.size,
            "nextPageOffset" to skip + page.size, "hasMore" to (skip + page.size < all.size),
            "filters" to listOf(
                filter("Colour", "FilterColor", found.map { m("name" to it.col[1], "value" to it.col[1], "hex" to it.col[2], "type" to "FilterColor") }),
                filter("Size", "FilterSize", allSizes.map { m("name" to it, "value" to it, "hex" to null, "type" to "FilterSize") }),
                filter("Category", "FilterCategory", catCodes.map { m("name" to it, "value" to cats[it]!!["name"], "hex" to null, "type" to "FilterCategory") })))
    }

    /** itemV3: `search.in(Field, 'a, b') and ...` over ProductNo, Season, ArticleNo, VariantNo, sorted and paged. */
    private fun documents(q: Map<String, String>): M {
        val cc = country(q)
        val terms = Regex("search\\.in\\(\\s*(\\w+)\\s*,\\s*'((?:[^']|'')*)'\\s*\\)").findAll(q.s("Filter").orEmpty()).map { g ->
            g.groupValues[1].replaceFirstChar { it.lowercase() } to g.groupValues[2].replace("''", "'").split(',', ' ').filter { it.isNotBlank() }.toSet()
        }.toList()
        val all = variants.map { item(it, cc) }.filter { i -> terms.all { (f, vs) -> i[f]?.toString() in vs } }.sortedWith(sorter(q.s("Sort")))
        val skip = q.s("SkipNumberOfRecords")?.toIntOrNull() ?: 0
        return m("value" to all.drop(skip).take(q.s("NumberOfRecordsPerPage")?.toIntOrNull() ?: 50).map { m("document" to it) })
    }

    private fun sectionItems(s: M, cc: String): List<M> {
        val codes = s["category"]?.let { under(it.toString()) }
        return variants.groupBy { it.article }.values.map { it[0] }
            .filter { v -> !v.resell && (codes == null || v.p["c"].strs.any(codes::contains)) && (s["sale"] != true || v.p["off"] != null) }
            .mapIndexed { i, v ->
                val it = item(v, cc)
                if (s["sectionType"] == "instagramModel") m("instagramUserName" to "style.${i + 1}", "instagramImageUrl" to it["images"].list[0].map["imageUrl"],
                    "datePublished" to LocalDate.now().minusDays(i.toLong()).toString(), "itemModel" to it)
                else m("instagramUserName" to null, "instagramImageUrl" to null, "datePublished" to null, "itemModel" to it)
            }
    }

    private fun section(s: M, cc: String): M = (s - setOf("category", "sale")).toMutableMap().apply {
        if (s["sectionType"] == "itemModel" || s["sectionType"] == "instagramModel") {
            val all = sectionItems(s, cc)
            put("items", all.take(6)); put("hasMore", all.size > 6)
        }
    }

    // ---- basket ----

    /** The user's basket in the store; a new one only where an item is added ([create]), else none (404). */
    private fun basketFor(token: String?, storeId: String?, basketId: String?, create: Boolean = true): Basket {
        val u = user(token)["id"].toString()
        val s = store(storeId)["storeCode"].toString()
        return baskets[basketId]?.takeIf { it.userId == u }
            ?: baskets.values.lastOrNull { it.userId == u && it.store == s }
            ?: if (!create) fail(404, "Basket not found") else Basket("B" + id().take(12), u, s).also { baskets[it.id] = it }
    }

    private fun owned(basketId: String?, token: String?): Basket {
        val u = user(token)["id"]
        return baskets[basketId]?.takeIf { it.userId == u } ?: fail(404, "Basket not found")
    }

    private fun row(bk: Basket, b: Map<String, Any?>) = bk.rows.firstOrNull { it["itemRowPosition"] == b.g("itemRowPosition").d.toInt() } ?: fail(404, "Basket item not found")

    private fun addItem(b: Map<String, Any?>): M {
        val bk = basketFor(b.s("UserToken"), b.s("StoreId"), b.s("BasketId"))
        val gtin = b.s("Gtin")?.trimStart('0')
        val v = variants.firstOrNull { it.no == b.s("VariantNo") } ?: variants.firstOrNull { v -> gtin != null && v.codes.any { it.trimStart('0') == gtin } }
            ?: fail(404, "Item not found")
        b.s("shoppingMode")?.let { bk.mode = it }
        val tag = b.s("TagInformation")
        bk.rows += m("no" to v.no, "itemRowPosition" to bk.next++, "isPaused" to false, "bundleId" to if ("3 for 2" in v.p["tags"].strs) "3for2" else null,
            "gtin" to b.s("Gtin"), "tagType" to b.s("TagType"), "tagInformation" to tag, "serial" to tag?.let { Regex("\u001d?21(\\d+)$").find(it)?.groupValues?.get(1) },
            "priceAdjustment" to b.g("priceAdjustment")?.let { m("adjustment" to it.d, "type" to "Manual") })
        return basketJson(bk)
    }

    /** Price of a row before basket discounts: the red price when there is one, less a manual adjustment. */
    private fun rowPrice(r: M, cc: String) = prices(variant(r["no"]), cc).let { (w, red) -> r2((red ?: w) - (r["priceAdjustment"]?.map?.get("adjustment")?.d ?: 0.0)) }

    private class Sums(val white: Double, val red: Double, val level: Int, val pct: Double, val discount: Double, val student: Double?, val total: Double)

    private fun sums(bk: Basket): Sums {
        val cc = countryOf(bk.store)
        val live = bk.rows.filter { it["isPaused"] != true }
        val white = r2(live.sumOf { prices(variant(it["no"]), cc).first })
        val red = r2(live.sumOf { rowPrice(it, cc) })
        // 3 for 2: the cheapest of every three bundled rows is free
        val free = live.filter { it["bundleId"] != null }.map { rowPrice(it, cc) }.sortedDescending().chunked(3).filter { it.size == 3 }.sumOf { it[2] }
        val levels = seed["levels"].list.map { it.d }
        val level = minOf(live.size / seed["perLevel"].d.toInt(), levels.size - 1)
        val discount = r2(free + (red - free) * levels[level] / 100)
        val u = users.firstOrNull { it["id"] == bk.userId }
        val student = if (u?.get("isStudent") == true && store(bk.store)["hasStudentDiscount"] == true) r2((red - discount) * seed["studentDiscount"].d / 100) else null
        return Sums(white, red, level, levels[level], discount, student, r2(red - discount - (student ?: 0.0)))
    }

    private fun basketJson(bk: Basket): M {
        val cc = countryOf(bk.store)
        val s = sums(bk)
        val per = seed["perLevel"].d.toInt()
        val max = seed["levels"].list.size - 1
        val live = bk.rows.count { it["isPaused"] != true }
        return m("id" to bk.id, "userId" to bk.userId, "brand" to brand, "basketLevel" to s.level, "maxBasketLevel" to max,
            "basketLevelProgress" to if (s.level >= max) 100.0 else (live % per) * 100.0 / per, "basketLevelDiscount" to s.pct,
            "whitePriceStoreSummary" to s.white, "redPriceStoreSummary" to s.red, "checkoutDiscount" to s.discount,
            "checkoutDiscountPercent" to if (s.red > 0) r2(s.discount * 100 / s.red) else 0.0, "studentDiscount" to s.student, "currency" to ctry(cc)["currency"],
            "xForYInformations" to if (bk.rows.any { it["bundleId"] != null }) listOf(m("text" to "3 for 2", "sticker" to "3 for 2", "bundleId" to "3for2")) else emptyList<Any>(),
            "storeId" to bk.store, "shoppingMode" to bk.mode, "basketDiscount" to if (s.pct > 0) m("discountPercentage" to s.pct) else null, "loyaltyOffers" to null,
            "itemsInBasket" to bk.rows.map { r -> (r - "no").toMutableMap().apply { put("item", item(variant(r["no"]), cc)) } })
    }

    // ---- checkout, payment, orders ----

    private fun misc(s: M): List<M> {
        val c = ctry(s["countryCode"].toString())
        return c["misc"].list.map { x -> x.list.let { m("price" to it[0], "currency" to c["currency"], "barCode" to it[1], "type" to it[2], "description" to it[3]) } }
    }

    private fun payMethods(cc: String) = ctry(cc)["pay"].list.map { it.list.let { p -> m("name" to p[0], "type" to p[1], "brands" to p[2]) } }
    private fun fee(s: M) = s["shippingFee"].d

    /** Sums the basket with its discounts, the bags asked for, shipping for a delivery, and the country's tax. */
    private fun preview(b: Map<String, Any?>, vendor: String?): M {
        val bk = owned(b.s("basketId"), b.s("userToken"))
        if (bk.rows.none { it["isPaused"] != true }) fail(400, "Basket is empty")
        val s = store(bk.store)
        val c = ctry(s["countryCode"].toString())
        val bags = misc(s)
        val bag = r2(b.g("items").list.sumOf { i -> (bags.firstOrNull { it["barCode"] == i.map.g("id") }?.get("price").d) * i.map.g("quantity").d })
        val ship = if (b.s("deliveryType") == "ShipFromStore" || (vendor != null && bk.delivery != null && b.s("deliveryType") == null)) fee(s) else 0.0
        val sub = sums(bk).total
        val tax = c["tax"].d
        val incl = c["vatIncluded"] == true
        fun t(x: Double) = r2(if (incl) x * tax / (100 + tax) else x * tax / 100)
        val itemsTax = t(sub)
        val shipTax = t(ship)
        val total = if (incl) sub + bag + ship else sub + bag + ship + itemsTax + shipTax
        val u = user(b.s("userToken"))
        return m("email" to (b.s("email") ?: u["email"]), "name" to (b.s("name") ?: u["name"]), "phone" to (b.s("phone") ?: u["phone"]),
            "totalCharge" to r2(total), "totalTaxes" to r2(itemsTax + shipTax + if (incl) t(bag) else 0.0), "subTotal" to sub, "carryoutBagCharge" to bag,
            "vatIncludedInPrice" to incl, "delivery" to bk.delivery, "itemsSalesTax" to itemsTax, "shippingFee" to ship, "shippingFeeTax" to shipTax)
    }

    /** Billing stand-in: the user's basket in checkout is paid only when a test has set authorisePayments. */
    private fun pay(u: M, storeId: String?, method: Any?): M {
        val bk = baskets.values.lastOrNull { it.userId == u["id"] && it.checkout != null && (storeId == null || it.store == storeId) }
            ?: return m("resultCode" to (baskets.values.lastOrNull { it.userId == u["id"] }?.let { payments[it.id] } ?: "Refused"))
        if (!authorisePayments) {
            payments[bk.id] = "Refused"
            return m("resultCode" to "Refused", "refusalReason" to "Refused", "merchantReference" to bk.checkout!!["transactionId"])
        }
        val psp = id().replace("-", "").take(16).uppercase()
        order(u, bk, psp, method?.toString())
        payments[bk.id] = "Authorized"
        bk.rows.clear(); bk.checkout = null; bk.delivery = null
        return m("resultCode" to "Authorized", "pspReference" to psp)
    }

    private fun order(u: M, bk: Basket, psp: String, method: String?) {
        val s = store(bk.store)
        val cc = s["countryCode"].toString()
        val c = ctry(cc)
        val co = bk.checkout!!
        val p = co["preview"].map
        val sm = sums(bk)
        val share = if (sm.red > 0) sm.total / sm.red else 1.0
        val tax = c["tax"].d
        val incl = c["vatIncluded"] == true
        val now = Instant.now().toString()
        val ship = co["deliveryType"]?.toString()
        val addr = co["address"]?.map
        val oid = "O" + (100001 + orders.size)
        val lines = bk.rows.filter { it["isPaused"] != true }.mapIndexed { i, r ->
            val v = variant(r["no"])
            val it = item(v, cc)
            val (white, red) = prices(v, cc)
            val paid = r2(rowPrice(r, cc) * share)
            m("index" to i, "quantity" to 1, "deliveredQuantity" to if (ship == null) 1 else 0, "sapVariantNumber" to v.no, "variantNo" to v.no, "season" to v.p["s"],
                "title" to v.p["t"], "category" to it["department"], "description" to v.p["d"], "sizeName" to v.size, "colorName" to v.col[1],
                "isRefunded" to false, "isRefundable" to true, "currency" to c["currency"], "whitePrice" to white, "redPrice" to red, "vatExcluded" to !incl,
                "appliedDiscount" to r2(white - paid), "taxPercentage" to tax, "totalAmount" to paid,
                "calculatedTax" to r2(if (incl) paid * tax / (100 + tax) else paid * tax / 100), "returnedDate" to null,
                "images" to it["images"], "status" to if (ship == null) "Completed" else "Created", "tags" to v.p["tags"].strs)
        }
        orders += m("id" to id(), "brand" to brand, "orderId" to oid, "countryCode" to cc, "partitionKey" to u["id"], "transactionId" to co["transactionId"],
            "basketId" to bk.id, "status" to if (ship == null) "Completed" else "Created", "checkoutType" to (ship ?: "ScanAndPay"), "externalOrderId" to null,
            "customer" to m("deliveryAddress" to addr, "userId" to u["id"], "name" to (co["name"] ?: u["name"]), "email" to (co["email"] ?: u["email"])),
            "store" to m("storeAddress" to m("addressLine1" to s["name"], "addressLine2" to null, "postalCode" to null, "city" to s["city"], "countryCode" to cc,
                "stateCode" to s["state"], "country" to s["country"]), "storeId" to s["storeCode"], "storeName" to s["name"], "countryCode" to cc),
            "paymentDetails" to m("currency" to c["currency"], "totalAmount" to p["totalCharge"], "totalNetAmount" to r2(p["totalCharge"].d - p["totalTaxes"].d),
                "totalTaxAmount" to p["totalTaxes"], "taxPercentage" to tax, "paymentReferenceNumber" to psp, "authCode" to psp.take(6), "paymentMethod" to method,
                "paymentAccountNumber" to null, "authorisationMid" to null, "taxStatus" to "Calculated", "carryoutBagCharge" to p["carryoutBagCharge"]),
            "shipment" to ship?.let { m("carrierName" to bk.delivery?.get("selectedDelivery")?.map?.get("carrier"), "trackingLink" to (if (ship == "ShipFromStore") "${baseUrl}track/$oid" else null),
                "pickUpQrCode" to qr("PICKUP-$oid"), "lastReturnDate" to Instant.now().plusSeconds(30 * 86400L).toString()) },
            "lineItems" to lines, "receipts" to listOf(m("receiptId" to "R$oid", "gs1ReceiptId" to null, "receiptType" to "Purchase", "receiptUrl" to null, "createdDate" to now)),
            "receiptQrCode" to qr("R$oid"), "createdDate" to now)
    }

    private fun ordersOf(token: String?): List<M> = user(token)["id"].let { id -> orders.filter { it["partitionKey"] == id }.reversed() }

    // ---- inventory and token ----

    private fun inventory(method: String, bulk: Boolean, q: Map<String, String>, raw: String): M {
        val b: Map<String, Any?> = if (raw.isBlank()) emptyMap() else json.fromJson(raw).map
        val s = store((if (method == "POST") b.s("storeId") else q.s("StoreId")))
        val ids = if (method == "POST" && bulk) b.g("inventoryIds").strs else if (method == "GET" && !bulk) q.s("InventoryId").orEmpty().split(',') else fail(404, "Not found")
        val res = baskets[if (method == "POST") b.s("reservationId") else q.s("reservationId")]
        return m("storeStock" to ids.map { it.trim() }.filter { it.isNotEmpty() }.flatMap { i -> variants.filter { it.no.startsWith(i) } }.distinct().map { v ->
            val n = stock(s["stock"], v.no)
            m("storeId" to s["storeCode"], "inventoryId" to v.no, "quantity" to n, "onlineQuantity" to stock(seed["online"], v.no),
                // a basket holds no more than the online stock
                "reservationIdReservedQuantity" to minOf(res?.rows?.count { it["no"] == v.no && it["isPaused"] != true } ?: 0, stock(seed["online"], v.no)),
                "salesFloorQuantity" to n - n / 3, "backstockQuantity" to n / 3)
        })
    }

    /** Client-credentials sign-in stand-in: any client id and secret get a bearer token. */
    private fun token(f: Map<String, String>): M {
        // Only grant_type is checked: no client id, secret or resource is verified, so no request
        // ever gets invalid_client, whereas an OAuth 2.0 token endpoint rejects unknown or wrong
        // client credentials.
        if (f["grant_type"] != "client_credentials") fail(400, "unsupported_grant_type")
        val now = Instant.now().epochSecond
        return m("token_type" to "Bearer", "expires_in" to "3599", "ext_expires_in" to "3599", "expires_on" to "${now + 3599}", "not_before" to "$now",
            "resource" to (f["resource"] ?: ""), "access_token" to "stub-" + id())
    }
}
