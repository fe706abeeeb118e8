/*
 * Owns the single stub server process the tests share. start launches it and waits for its port,
 * and stop kills it. get and post send JSON to it and parse the JSON reply. offline stops and
 * restarts it to act as a lost network.
 */
package com.zenvatra.gastro.meals

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL

/** Runs the backend replacement (stubs/backend/server.py) on the port the app's setting names. */
object Backend {
    const val PORT = 8090
    private var process: Process? = null

    fun start() {
        // A stub that is still running is reused and only reset.
        if (process?.isAlive == true) return post("/stub/reset", JsonObject()).let { }
        process = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "$PORT")
            .directory(File(System.getProperty("user.dir")))
            .redirectErrorStream(true)
            .redirectOutput(File("target/backend.log"))
            .start()
        // Polls every 50 ms for up to ten seconds; a successful connect means the server is ready.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            try { Socket("127.0.0.1", PORT).close(); return } catch (e: Exception) { Thread.sleep(50) }
        }
        error("backend did not start; see target/backend.log")
    }

    fun stop() {
        process?.destroy()
        // Waiting for the exit frees the port before the next start binds it.
        process?.waitFor()
        process = null
    }

    /** Runs [step] with the backend down, as with no network, then starts it again (with its state reset). */
    fun offline(step: () -> Unit) {
        stop()
        // The finally restarts the stub even when the step's assertion fails, so later tests still
        // have a backend.
        try { step() } finally { start() }
    }

    fun get(path: String): JsonObject = call("GET", path, null)

    fun post(path: String, body: JsonObject): JsonObject = call("POST", path, body)

    private fun call(method: String, path: String, body: JsonObject?): JsonObject {
        val connection = URL("http://127.0.0.1:$PORT$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // Error replies are read from errorStream and must be JSON objects too; a body that is not
        // a JSON object throws.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
    }
}
