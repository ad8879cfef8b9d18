/*
 * Starts the app the way a launcher would. It resolves the launcher activity from the package
 * manager, launches it with the backend running, and keeps following whatever each activity
 * starts. When an activity starts nothing more, it prints that activity, its top visible fragment
 * and every text on screen.
 */
package app.conectatuinmueble.android

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: launches the launcher activity with the backend, lets start-up settle, prints the top screen. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = AppDriver.launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        println("Backend stand-in at http://127.0.0.1:${BackendServer.port}/")
        // Each pass waits 1.5 seconds, then launches whatever the current activity started; the
        // loop ends at the first activity that starts nothing within that wait.
        do AppDriver.idle(millis = 1500) while (AppDriver.next(activity)?.also { activity = it } != null)
        println("Activity: ${activity.javaClass.name}")
        println("Fragment: ${AppDriver.top(activity as FragmentActivity)?.javaClass?.name}")
        AppDriver.texts(activity.window.decorView).forEach { println("  $it") }
    }
}
