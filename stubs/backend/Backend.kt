// Stand-in for the app's backend API: accounts, server list, VPN connection data, premium packages
// (granted only for a purchase the billing stand-in issued).
package backend

import com.android.billingclient.api.BillingClient
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.Executors

/** In-memory HTTP backend on 127.0.0.1; API paths end with /app/api/v0/..., plus GET /speedtest/<bytes> and /flags/<cc>.png. */
class Backend private constructor(port: Int) {
    private open class Account {
        var pkg = "BW1"
        var expiry = 0L
        fun pkgNow() = if (expiry > System.currentTimeMillis()) pkg else "BW1"
    }

    private class User(val mail: String, var password: String) : Account() {
        val devices = LinkedHashSet<String>()
    }

    private class Device(val id: String, val androidId: String, val deviceType: String?, val osVersion: String?) : Account() {
        var user: String? = null
        val vpnPassword = UUID.randomUUID().toString()
    }

    private val db = javaClass.getResourceAsStream("servers.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    private val countries = db["countries"].asJsonArray.map { it.asJsonObject }
    // server id -> (server, its country)
    private val servers = countries.flatMap { c -> c["servers"].asJsonArray.map { it.asJsonObject to c } }
        .associateBy { it.first["id"].asString }
    private val serverList = mapOf("categories" to db["categories"].asJsonArray.map { pub(it.asJsonObject) }, "countries" to countries.map { pub(it) })
    private val devices = LinkedHashMap<String, Device>()
    private val tokens = HashMap<String, String>()
    private val users = HashMap<String, User>()
    private val resetTokens = HashMap<String, String>()
    private val scores = HashMap<String, IntArray>()
    private val gson = Gson()
    private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        executor = pool
        start()
    }

    val port get() = http.address.port

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    /** The token a reset mail would carry for this address. */
    @Synchronized
    fun issueResetToken(mail: String) = UUID.randomUUID().toString().also { resetTokens[it] = mail }

    /** Category or country copy with full server objects, without their connection data. */
    private fun pub(group: JsonObject) = group.deepCopy().apply {
        add("servers", JsonArray().apply {
            group["servers"].asJsonArray.forEach {
                add((if (it.isJsonObject) it.asJsonObject else servers.getValue(it.asString).first).deepCopy()
                    .apply { remove("gateway"); remove("worker_nodes") })
            }
        })
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (path.startsWith("/speedtest/")) return speedTest(ex, path.substringAfterLast('/').toLong())
        if (path.startsWith("/flags/")) return flag(ex, path.substringAfterLast('/'))
        val params = ex.requestBody.reader().readText().split('&').filter { '=' in it }
            .associate { kv -> kv.split('=', limit = 2).let { dec(it[0]) to dec(it[1]) } }
        val (code, body) = synchronized(this) { api(path.substringAfter("/app/api/"), params, ex.requestHeaders.getFirst("Authorization")) }
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun speedTest(ex: HttpExchange, n: Long) {
        ex.sendResponseHeaders(200, if (n == 0L) -1 else n)
        val buf = ByteArray(16384)
        var left = n
        while (left > 0) {
            val k = minOf(left, buf.size.toLong()).toInt()
            ex.responseBody.write(buf, 0, k)
            left -= k
        }
    }

    /** The flag images that servers.json names, from the flags folder beside it. */
    private fun flag(ex: HttpExchange, name: String) {
        val bytes = javaClass.getResourceAsStream("flags/$name")?.use { it.readBytes() } ?: return ex.sendResponseHeaders(404, -1)
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")
    private fun ok(data: Any?) = 200 to mapOf("success" to true, "data" to data)
    private fun fail(code: Int, message: String) = code to mapOf("success" to false, "message" to message)

    /** The client's "combine": SHA-256 hex of the other params, sorted, as "k=v" joined by "&". */
    private fun signed(p: Map<String, String>) = p["combine"] == MessageDigest.getInstance("SHA-256")
        .digest((p - "combine").toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }.toByteArray())
        .joinToString("") { "%02x".format(it) }

    private fun session(d: Device) = mapOf("accessToken" to UUID.randomUUID().toString().also { tokens[it] = d.id }, "id" to d.id)

    private fun api(path: String, p: Map<String, String>, auth: String?): Pair<Int, Any> {
        when (path) {
            "v0/device/login" -> {
                if (!signed(p)) return fail(400, "Invalid request signature")
                val androidId = p["deviceId"].orEmpty()
                val d = devices.values.find { it.androidId == androidId }
                    ?: Device("${devices.size + 1}", androidId, p["deviceType"], p["osVersion"]).also { devices[it.id] = it }
                return ok(session(d))
            }
            "v0/user/login", "v0/user/register" -> {
                val d = devices[p["deviceId"]] ?: return fail(400, "Unknown device")
                val mail = p["email"].orEmpty()
                val u = if (path == "v0/user/register") {
                    if (mail in users) return fail(409, "This email is already registered")
                    User(mail, p["password"].orEmpty()).also { users[mail] = it }
                } else {
                    if (!signed(p)) return fail(400, "Invalid request signature")
                    users[mail]?.takeIf { it.password == p["password"] } ?: return fail(401, "Wrong email or password")
                }
                d.user?.let { users[it]?.devices?.remove(d.id) }
                d.user = mail
                u.devices += d.id
                return ok(session(d))
            }
            "v0/user/resetPassword" -> {
                val mail = resetTokens[p["token"]]
                val u = users[mail]
                if (u == null || mail != p["email"]) return fail(400, "Invalid or expired reset link")
                resetTokens.remove(p["token"])
                u.password = p["password"].orEmpty()
                return ok(null)
            }
        }
        val device = tokens[auth]?.let { devices[it] } ?: return fail(401, "Unauthorized")
        val user = device.user?.let { users[it] }
        val account: Account = user ?: device
        val now = System.currentTimeMillis()
        val premium = account.pkgNow() != "BW1"
        return when (path) {
            "v0/user/changePassword" -> when {
                user == null -> fail(401, "Not signed in")
                user.password != p["oldPassword"] -> fail(400, "Wrong password")
                else -> ok(null).also { user.password = p["newPassword"].orEmpty() }
            }
            "v0/home" -> ok(home(device, user, account))
            "v0/servers" -> ok(serverList)
            "v0/servers/optimal" -> {
                val best = servers.values.filter { premium || !it.first["isPremium"].asBoolean }
                    .maxByOrNull { scores[it.first["id"].asString]?.let { s -> s[0] - s[1] } ?: 0 }?.first
                    ?: return fail(404, "No server available")
                ok(mapOf("connectionInfo" to mapOf("_id" to best["id"], "name" to best["name"])))
            }
            "v0/server" -> {
                val (s, c) = servers[p["serverId"]] ?: return fail(404, "Unknown server")
                if (s["isPremium"].asBoolean && !premium) return fail(403, "Premium required")
                ok(mapOf(
                    "connectionInfo" to mapOf("_id" to s["id"], "name" to s["name"], "gateway" to s["gateway"],
                        "country" to mapOf("name" to c["name"], "flagUrl" to c["flagUrl"])),
                    "cluster" to mapOf("worker_nodes" to s["worker_nodes"]),
                    "username" to "device-${device.id}", "password" to device.vpnPassword,
                    "caCertificate" to db["caCertificate"]
                ))
            }
            "v0/server/score" -> {
                val id = p["serverId"]?.takeIf { it in servers } ?: return fail(404, "Unknown server")
                val s = scores.getOrPut(id) { IntArray(2) }
                s[if (p["type"] == "like") 0 else 1]++
                ok(mapOf("likes" to s[0], "dislikes" to s[1]))
            }
            "v0/devices/add", "v0/devices" -> {
                if (path == "v0/devices/add") user?.devices?.add(device.id)
                ok((user?.devices?.mapNotNull { devices[it] } ?: listOf(device))
                    .map { mapOf("id" to it.id, "name" to "${it.deviceType} ${it.osVersion}") })
            }
            "v0/user/premium" -> {
                val days = SKU_DAYS[p["sku"]]
                if (days == null || !BillingClient.isIssued(p["sku"], p["purchaseToken"])) return fail(400, "Invalid purchase")
                account.pkg = if (p["sku"] == "boost") "BW3" else "BW2"
                account.expiry = maxOf(account.expiry, now) + days * 86_400_000L
                ok(home(device, user, account))
            }
            else -> fail(404, "Not found")
        }
    }

    private fun home(d: Device, u: User?, a: Account) = mapOf(
        "id" to d.id, "userType" to if (u != null) "registered" else "guest", "package" to a.pkgNow(),
        "email" to (u?.mail ?: ""), "expireTime" to maxOf(0L, a.expiry - System.currentTimeMillis())
    )

    companion object {
        private val SKU_DAYS = mapOf("weekly" to 7, "monthly" to 30, "yearly" to 365, "boost" to 30)

        /** Starts on the given port, 0 = a free one. */
        @JvmStatic
        fun start(port: Int = 0) = Backend(port)

        /** Port from the first argument or BACKEND_PORT, else 8089; runs until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val b = start(args.firstOrNull()?.toInt() ?: System.getenv("BACKEND_PORT")?.toInt() ?: 8089)
            println("Backend on http://127.0.0.1:${b.port}")
            Thread.currentThread().join()
        }
    }
}
