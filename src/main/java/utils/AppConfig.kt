package utils

/**
 * baseUrl is rebuilt on each access, so a later backend.port change takes effect.
 */
object AppConfig {
    var debugMode = false

    /** The backend; its port is the `backend.port` setting, 8765 unless set. */
    val baseUrl get() = "http://127.0.0.1:" + System.getProperty("backend.port", "8765") + "/"
}
