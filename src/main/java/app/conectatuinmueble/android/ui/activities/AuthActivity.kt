/*
 * Starts on LoginFragment in activity_main's container and adds it only on a fresh start, because
 * a recreated activity gets it back from the fragment manager.
 */
package app.conectatuinmueble.android.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.conectatuinmueble.android.R
import ui.LoginFragment

/** Hosts the sign-in screen; screens opened from it go on top with a back stack. */
class AuthActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainerView, LoginFragment()).commit()
        }
    }

    fun addFragment(fragment: Fragment?) {
        // Uses add rather than replace, so the screen beneath stays, and addToBackStack lets Back
        // undo this transaction; a null fragment throws at !! before the commit.
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainerView, fragment!!).addToBackStack(null).commit()
    }
}
