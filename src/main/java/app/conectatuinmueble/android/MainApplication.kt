/*
 * Stores the application context in a static field at start-up, for code that has no Context of
 * its own, such as ProfileRepository.
 */
package app.conectatuinmueble.android

import android.app.Application
import android.content.Context

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        /**
         * Reading it before this class's onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }
}
