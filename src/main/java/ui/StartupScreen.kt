/*
 * Runs start-up. Once the settings request answers, whether it succeeded or not, it applies the
 * default language and asks the Play update manager about an update; continueStartup then opens
 * HomeActivity and finishes the host activity. The manager is created on the first check and kept,
 * so onResume rechecks only after a check has begun, and a manager assigned beforehand is used
 * instead. A failed update query and any result from the update flow both lead on to Home.
 */
package ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.conectatuinmueble.android.R
import app.conectatuinmueble.android.network.APIData
import app.conectatuinmueble.android.network.Resource
import app.conectatuinmueble.android.ui.activities.HomeActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** Loads the settings, applies the default language, checks for an update, then opens Home. */
class StartupScreen : ContentScreen() {
    var appUpdateManager: AppUpdateManager? = null

    /**
     * Whatever result the update flow returns, cancelled or not, start-up goes on to Home.
     */
    @JvmField
    val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        continueStartup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitle(getString(R.string.app_name))
        binding.content.addText(getString(R.string.loading))
        viewModel.settings.observe(viewLifecycleOwner) {
            // Without new settings, start-up goes on with those saved before.
            if (it is Resource.Success) APIData.getInstance().saveSettingsData(requireContext(), it.value)
            applyDefaultLanguage()
            checkForUpdate()
        }
        viewModel.loadSettings()
    }

    fun checkForUpdate() {
        // A manager set earlier, such as a test's fake, is reused; otherwise one is created and
        // kept for onResume.
        val manager = appUpdateManager ?: AppUpdateManagerFactory.create(requireContext()).also { appUpdateManager = it }
        manager.appUpdateInfo
            .addOnSuccessListener { AppUpdateCheckCallback(manager, this, 1).invoke(it) }
            .addOnFailureListener { continueStartup() }
    }

    override fun onResume() {
        super.onResume()
        // This stays null until checkForUpdate has run, so a resume before the first check does
        // nothing, and every later resume checks again.
        appUpdateManager?.let { manager ->
            manager.appUpdateInfo.addOnSuccessListener { AppUpdateCheckCallback(manager, this, 0).invoke(it) }
        }
    }

    fun continueStartup() {
        // Listeners can fire after the fragment is detached, and requireContext would then throw,
        // so late calls are dropped.
        if (!isAdded) return
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        requireActivity().finish()
    }
}
