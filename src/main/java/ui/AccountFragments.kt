/*
 * Two screens built in code on the shared list layout. The sign-in screen sends email and password
 * through LoginViewModel and stores a successful LoginResponse with PrefsHelper. The profile
 * screen reads that stored login, asks ProfileViewModel for the user, caches the result and writes
 * it as text rows. Each fragment names its view model class and builds its repository on api().
 */
package ui

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import app.conectatuinmueble.android.R
import app.conectatuinmueble.android.network.Resource
import app.conectatuinmueble.android.network.response.User
import app.conectatuinmueble.android.ui.activities.AuthActivity
import com.google.gson.Gson
import prefs.PrefsHelper
import repository.LoginRepository
import repository.ProfileRepository
import viewmodel.LoginViewModel
import viewmodel.ProfileViewModel

/** Email and password; a good sign-in is kept and closes the sign-in screen. */
class LoginFragment : ListScreen<LoginViewModel, LoginRepository>() {
    override val viewModelClass = LoginViewModel::class.java
    override fun getRepository() = LoginRepository(api())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitle(getString(R.string.sign_in))
        // Both fields are created in code and appended to content, and their text is read only
        // when the button is pressed.
        val email = EditText(requireContext()).apply { hint = getString(R.string.email) }
        val password = EditText(requireContext()).apply {
            hint = getString(R.string.password)
            // Combining TYPE_CLASS_TEXT with the password variation masks what is typed.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.content.addView(email)
        binding.content.addView(password)
        binding.content.addButton(getString(R.string.sign_in)) {
            viewModel.login(email.text.toString(), password.text.toString())
        }
        // A blank line reserved for failure messages; it stays blank for a Failure whose message
        // was left at its empty default.
        val message = binding.content.addText("")
        viewModel.loginResult.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                // The login is saved before the activity finishes, so later PrefsHelper.getLogin
                // reads, such as the profile request's token, find it.
                PrefsHelper.saveLogin(requireContext(), res.value)
                requireActivity().finish()
            } else if (res is Resource.Failure) message.text = res.message
        }
    }
}

/** The signed-in user's profile; signed out, the sign-in screen opens instead. */
class ProfileFragment : ListScreen<ProfileViewModel, ProfileRepository>() {
    override val viewModelClass = ProfileViewModel::class.java
    override fun getRepository() = ProfileRepository(api())

    override fun onSetup() {
        showTitle(getString(R.string.profile))
        val login = PrefsHelper.getLogin(requireContext())
        // Both the flag and the stored JSON must be present; if either is absent the sign-in
        // activity starts, popToHome runs, and the method returns before any observer or request
        // is set up.
        if (!PrefsHelper.isLoggedIn(requireContext()) || login == null) {
            startActivity(Intent(requireContext(), AuthActivity::class.java))
            popToHome()
            return
        }
        val loading = binding.content.addText(getString(R.string.loading))
        viewModel.resourceState.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                // The cast expects resourceState to carry a User here, and any other value type
                // throws ClassCastException.
                val user = res.value as User
                // The user is cached as JSON under user_profile_data and shown as a name line
                // followed by an email line.
                PrefsHelper.putString(requireContext(), "user_profile_data", Gson().toJson(user))
                binding.content.addText(user.name + "\n" + user.email)
            } else if (res is Resource.Failure) binding.content.addText(res.message)
        }
        // Requests the profile for the stored user_id with the context filter edit, and the block
        // given to SuccessAction removes the loading line.
        viewModel.loadProfile(login.user_id, "edit", SuccessAction { binding.content.removeView(loading) })
    }
}
