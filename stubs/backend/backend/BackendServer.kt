// Stand-in for the app's backend: an HTTP server on 127.0.0.1 (port: the backend.port setting)
// that answers from stubs/backend/data.json, computing each answer from the request.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object BackendServer {
    val port = System.getProperty("backend.port", "8765").toInt()
    private val data = JsonParser.parseString(File("stubs/backend/data.json").readText()).asJsonObject
    private val tokens = ConcurrentHashMap<String, JsonObject>()

    /** Starts the server once; one already on the port (started by another test) is kept. */
    fun start() {
        try {
            HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { createContext("/", ::handle) }.start()
        } catch (e: BindException) {
        }
    }

    private fun error(code: Int, message: String) = code to JsonObject().apply {
        addProperty("message", message)
        add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("message", message) }) })
    }

    private fun handle(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val (code, body) = try {
            answer(exchange, exchange.requestURI.path.trim('/').split("/"), query)
        } catch (e: Exception) {
            error(400, "Bad request")
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun list(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }

    private fun array(items: List<JsonObject>) = 200 to JsonArray().apply { items.forEach { add(it) } }

    private fun find(name: String, id: String) = list(name).firstOrNull { it["id"].asString == id }
        ?.let { 200 to it } ?: error(404, "Not found")

    private fun page(items: List<JsonObject>, query: Map<String, String>): Pair<Int, JsonElement> {
        val perPage = query["per_page"]?.toInt() ?: 10
        return array(items.drop(((query["page"]?.toInt() ?: 1) - 1) * perPage).take(perPage))
    }

    private fun hasAny(post: JsonObject, key: String, ids: String?) =
        ids == null || post.getAsJsonArray(key).any { it.asJsonObject["id"].asString in ids.split(",") }

    private fun answer(exchange: HttpExchange, path: List<String>, query: Map<String, String>) = when {
        path == listOf("settings") -> 200 to data["settings"]
        path == listOf("pages") -> 200 to data["pages"]
        path == listOf("posts") ->
            array(list("posts").filter { hasAny(it, "categories", query["categories"]) && hasAny(it, "tags", query["tags"]) })
        path.size == 2 && path[0] in listOf("pages", "posts") -> find(path[0], path[1])
        path == listOf("tags") -> page(list("tags"), query)
        path == listOf("properties") ->
            page(list("properties").filter { it["title"].asString.contains(query["search"] ?: "", true) }, query)
        path == listOf("attribute-values") -> 200 to data["attribute_values"]
        path == listOf("login") && exchange.requestMethod == "POST" -> login(exchange)
        path.size == 2 && path[0] == "users" -> {
            val user = tokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            if (user == null || user["id"].asString != path[1]) error(401, "Your session has expired")
            else 200 to user.deepCopy().apply { remove("password") }
        }
        else -> error(404, "Not found")
    }

    private fun login(exchange: HttpExchange): Pair<Int, JsonElement> {
        val body = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
        val email = body["email"]?.asString.orEmpty()
        val password = body["password"]?.asString.orEmpty()
        if (email.isEmpty() || password.isEmpty()) return error(400, "Email and password are required")
        val user = list("users").firstOrNull { it["email"].asString == email && it["password"].asString == password }
            ?: return error(403, "Wrong email or password")
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return 200 to JsonObject().apply {
            addProperty("token", token)
            add("user_id", user["id"])
            add("name", user["name"])
        }
    }
}
