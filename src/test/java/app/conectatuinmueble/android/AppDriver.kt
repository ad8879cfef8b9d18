package app.conectatuinmueble.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Launches activities as the host would, runs the main looper while answers arrive, and clicks. */
object AppDriver {
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T = controller(type, intent).get()

    fun <T : Activity> controller(type: Class<T>, intent: Intent? = null): ActivityController<T> {
        // The backend must be listening before the activity's first request.
        BackendServer.start()
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup()
    }

    fun back(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        // Gives the pop and its fragment transactions time to settle.
        idle(millis = 300)
    }

    fun shows(activity: Activity, text: String) = idle({ text in texts(activity.window.decorView) })

    /** Runs the main looper until [done] holds or a few seconds have passed. */
    fun idle(done: () -> Boolean = { false }, millis: Long = 3000): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock in 20 ms steps, then sleeps so network threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(10)
        }
        // One last check at the deadline, so a condition met on the final step still counts.
        return done()
    }

    /**
     * Takes the next started intent off the queue, so a second call sees the following one or
     * null.
     */
    fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /** The activity that [activity] started, launched as the host would, or null. */
    fun next(activity: Activity): Activity? {
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /**
     * Treats the last visible fragment as the one on top.
     */
    fun top(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /**
     * A hidden view drops its whole subtree.
     */
    private fun shown(view: View): List<View> = if (!view.isShown) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Empty texts are dropped.
     */
    fun texts(view: View) = shown(view).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    /**
     * Only clickable views match, so a plain label with the same text is skipped.
     */
    private fun find(view: View, text: String, hint: Boolean) = shown(view).filterIsInstance<TextView>()
        .firstOrNull { it.isClickable && (if (hint) it.hint else it.text)?.toString() == text }

    /** Clicks the shown view with [text] (or types into the field with that hint), waiting for it to appear. */
    fun click(activity: Activity, text: String, typed: String? = null) {
        // Waits for the view to appear; if it never does, the next line fails with a message.
        idle({ find(activity.window.decorView, text, typed != null) != null })
        val view = find(activity.window.decorView, text, typed != null) ?: error("Nothing shown reads \"$text\"")
        // With typed given, the field's text is set instead of clicking it.
        if (typed == null) view.performClick() else view.text = typed
        idle(millis = 300)
    }
}
