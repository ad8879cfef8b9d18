/*
 * Shows the activity_main layout and puts StartupScreen into its fragment container when the
 * activity first starts.
 */
package app.conectatuinmueble.android

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ui.StartupScreen

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores StartupScreen itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainerView, StartupScreen()).commit()
        }
    }
}
