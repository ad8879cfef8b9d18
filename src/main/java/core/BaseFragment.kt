/*
 * Gives screen fragments a shared setup and back handling. onCreate registers one
 * BackPressCallback and opens the database and network helpers. onCreateView inflates the subclass
 * binding, runs initViews, then gets the ViewModel through ViewModelFactory using the subclass
 * repository. The same callback is added and removed as the fragment resumes, pauses, shows and
 * hides, so back presses reach only the fragment in front. Navigation and title bar helpers pick
 * their route by the type of the hosting activity, mostly HomeActivity.
 */
package core

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.conectatuinmueble.android.MainActivity
import app.conectatuinmueble.android.base.AppDatabase
import app.conectatuinmueble.android.network.API
import app.conectatuinmueble.android.network.APIData
import app.conectatuinmueble.android.network.NetworkManager
import app.conectatuinmueble.android.network.RemoteDataSource
import app.conectatuinmueble.android.ui.activities.AuthActivity
import app.conectatuinmueble.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.language.AMSLanguageValue
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener
import data.BaseRepository
import io.sentry.android.core.SentryLogcatAdapter
import screens.FullScreenFragment
import utils.AppConfig
import utils.AppLogger

/**
 * Subclasses supply the binding, the ViewModel class and the repository; the ViewModel is built by
 * ViewModelFactory, so each pair must be one that factory can create with that repository.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : BaseRepository> :
    Fragment(), OnSubFragmentVisibleListener {

    /**
     * Called first in onCreateView; the root of the returned binding becomes this fragment's view.
     */
    abstract fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): B

    /**
     * Used as the ViewModelProvider key, so a recreated view of the same fragment gets the same
     * ViewModel instance back.
     */
    abstract val viewModelClass: Class<VM>
    /**
     * Called on every onCreateView, but the repository only reaches a ViewModel when the provider
     * has none stored yet for this fragment.
     */
    abstract fun getRepository(): R
    /**
     * Runs only when the host is HomeActivity, posted from onViewCreated.
     */
    open fun onSetup() {

    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    /**
     * Assigned after initViews returns, so initViews must not read it.
     */
    lateinit var viewModel: VM
    /**
     * Set in onCreate together with networkManager, so both are ready before onCreateView and
     * initViews.
     */
    lateinit var database: AppDatabase
    lateinit var networkManager: NetworkManager

    /** When true, back presses are passed on to the next handler. */
    var isBackHandled = false

    val remoteDataSource = RemoteDataSource()
    val debugEnabled = AppConfig.debugMode

    /** One callback for the lifetime of this fragment, toggled on/off. */
    var backCallback: BackPressCallback? = null

    /**
     * Starts enabled; because it is added with this fragment as lifecycle owner, the dispatcher
     * only calls it while the fragment is started.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // To pass a press on, the callback disables itself so the dispatcher skips it and
            // reaches the next enabled callback or the activity default, then re-enables itself so
            // later presses come here again.
            if (isBackHandled) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
                return
            }

            handleBack()
        }
    }

    /**
     * Acts only while visible. With FROM_BOTTOM absent or false it removes this fragment via
     * popToHome; with FROM_BOTTOM true it asks HomeActivity to handle bottom-bar back, and if that
     * cast throws it calls finishAffinity on MainActivity. Any exception is printed and the press
     * stays consumed.
     */
    open fun handleBack() {
        val argumentss = arguments
        try {
            if (isVisible) {

                // containsKey separates a missing flag from an explicit false; both end in
                // popToHome.
                val hasFromBottom = argumentss != null && argumentss.containsKey(API.FROM_BOTTOM)

                if (hasFromBottom) {
                    val fromBottom = argumentss!!.getBoolean(API.FROM_BOTTOM, false)
                    AppLogger.log("Inside acitvity back base")

                    if (isAdded) {
                        if (!fromBottom) {
                            AppLogger.log("Inside acitvity back base 2")
                            popToHome()
                        } else {
                            try {
                                (requireActivity() as HomeActivity).handleBottomBack()
                            } catch (e: Exception) {
                                (requireActivity() as MainActivity).finishAffinity()
                            }
                        }
                    }
                } else {
                    popToHome()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Adds a fragment on top of the current one through the hosting activity
     */
    fun addFragment(fragment: Fragment?) {
        try {
            if (isAdded) {
                AppLogger.log("Inside add Fragment")
                // The host decides the route: HomeActivity and AuthActivity use their own
                // addFragment, MainActivity adds into its container with a back stack entry, and
                // any other host adds nothing.
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity?)!!.addFragment(fragment)
                } else if (requireActivity() is MainActivity) {
                    val fm = (requireActivity() as MainActivity).supportFragmentManager
                    val trans: FragmentTransaction = fm.beginTransaction()
                    // A null fragment throws here and is caught below, so nothing is added.
                    trans.add(app.conectatuinmueble.android.R.id.fragmentContainerView, fragment!!)
                    trans.addToBackStack(null)
                    // Committing after the state is saved would throw IllegalStateException, so in
                    // that case the transaction is dropped and the fragment is not shown.
                    if (!fm.isStateSaved) trans.commit()
                } else if (requireActivity() is AuthActivity) {
                    (requireActivity() as AuthActivity).addFragment(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Outside HomeActivity this pops the top parent back stack entry, whichever fragment that is,
     * not necessarily the one passed in.
     */
    fun removeFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                AppLogger.log("Inside Remove")
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity?)!!.removeFragment(fragment)
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing outside HomeActivity.
     */
    fun popToHome() {
        if (isAdded) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity?)!!.removeFragment(this@BaseFragment)
            }
        }
    }

    /**
     * Matches the settings' default_language against the language list and saves the match's name
     * and title. The part before '_' is used: two letters or fewer are compared with each code
     * before '-', longer values with the code minus '-'. E.g. "en_US" gives "en", which matches
     * "en" or "en-GB"; "ptBR_x" gives "ptBR", which matches "pt-BR". The loop doesn't stop, so the
     * last match wins. Returns "" when nothing matches, and preferences are written only for a
     * non-empty name.
     */
    fun applyDefaultLanguage(): String? {

        var defaultLangName: String? = ""
        try {
            val settingsData = APIData.getInstance().getSettingsData(requireContext())
            var defLang: String? = ""
            var defLangTitle: String? = ""
            var language: String? = null
            val instances = AMSLanguageValue().allLanguages
            settingsData?.general1?.default_language?.let {
                language = it.split("_").get(0)
            }
            if (language != null) {
                for (i in instances) {
                    var i1 = i.code.split("-").get(0)
                    var i2 = i.code.replace("-", "")
                    if (language!!.length > 2) {
                        if (i2.equals(language, true)) {
                            defLang = i.name
                            defLangTitle = i.title
                        }
                    } else {
                        if (i1.equals(language, true)) {
                            defLang = i.name
                            defLangTitle = i.title
                        }
                    }
                }
            }
            defaultLangName = defLang
            if (defaultLangName!!.length > 0) {
                val sharedpreferences: SharedPreferences =
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                val editor = sharedpreferences.edit()
                editor.putString("defLanguageName", defaultLangName)
                editor.apply()
                val sharedpreferences2: SharedPreferences =
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                val editor2 = sharedpreferences2.edit()
                editor2.putString("defLanguageTitle", defLangTitle)
                editor2.apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultLangName
    }

    open fun initViews() {

    }

    /**
     * Registering with this fragment as owner means the callback also stops being used once the
     * fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // create the back callback and register it
        backCallback = BackPressCallback()
        requireActivity().onBackPressedDispatcher
            .addCallback(this, backCallback!!)

        // initialise DB/Network helpers
        database = AppDatabase.getDatabase(requireContext())
        networkManager = NetworkManager(requireContext())
    }

    /**
     * A hidden fragment stays started, so without removal its callback could take presses meant
     * for the fragment shown in front of it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // fragment became visible again
            // re-arm the same callback
            backCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(
                    this,
                    it
                )
            }
        } else {
            // fragment hidden → remove so we don’t eat the key
            backCallback?.remove()
        }
    }

    /**
     * Paired with onPause, the callback is only registered while resumed; adding it again puts it
     * last in the dispatcher's list, which is the first consulted.
     */
    override fun onResume() {
        super.onResume()
        SentryLogcatAdapter.e(javaClass.name, "RESUMED")
        backCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                it
            )
        }
    }

    override fun onPause() {
        super.onPause()
        SentryLogcatAdapter.e(javaClass.name, "PAUSED")
        backCallback?.remove()
    }

    /**
     * Final, so subclasses cannot hook destroy; the callback is removed in case it is still
     * registered.
     */
    final override fun onDestroy() {
        super.onDestroy()
        SentryLogcatAdapter.e(javaClass.name, "DESTROYED")
        backCallback?.remove()
    }

    /**
     * Final, so subclasses customise only through inflateBinding and initViews. The order is
     * binding, then initViews, then ViewModel; initViews sees binding but not viewModel.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        initViews()
        val factory = ViewModelFactory(getRepository())
        viewModel = ViewModelProvider(this, factory).get(viewModelClass)
        // Copies the activity window's direction, such as RTL, onto the root; onViewCreated
        // repeats it on the attached view.
        binding.root.layoutDirection = this.requireActivity().window.decorView.layoutDirection
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().layoutDirection =
            this.requireActivity().window.decorView.layoutDirection
        AppLogger.log("layout in Fragment - " + requireView().layoutDirection)
        SentryLogcatAdapter.e("Class", javaClass.name + " VIEW CREATED")
        if (isAdded) {
            if (requireActivity() is HomeActivity) {
                // Observing with an empty body keeps the shared network LiveData active for this
                // view's lifetime; each view gets its own observer, as one observer cannot be
                // added with two lifecycles.
                ViewModelProvider(requireActivity()).get(NetworkViewModel::class.java)
                    ?.networkConnection?.observe(viewLifecycleOwner, object : Observer<Boolean> {
                        override fun onChanged(value: Boolean) {}
                    })
                // Posting defers onSetup until onViewCreated, including any subclass override, has
                // returned.
                view.post { onSetup() }
            }
        }
    }

    final override fun onDetach() {
        super.onDetach()
        SentryLogcatAdapter.e(javaClass.name, "DETACHED")
    }

    override fun onStart() {
        super.onStart()
        SentryLogcatAdapter.e(javaClass.name, "STARTED")
    }

    override fun onStop() {
        super.onStop()
        SentryLogcatAdapter.e(javaClass.name, "STOPPED")

    }

    /**
     * Called through OnSubFragmentVisibleListener: a FullScreenFragment hides HomeActivity's
     * bottom bar and any other fragment shows it; other hosts are left unchanged.
     */
    final override fun onVisibleAgain() {
        Log.d(javaClass.name, "Visible-------------------------------")
        if (this is FullScreenFragment) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setBottomBarVisibility(View.GONE)
            }
        } else {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setBottomBarVisibility(View.VISIBLE)
            }
        }
    }


    /**
     * Title bar callbacks.
     */
    fun handleTitleBarClick(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        // Under HomeActivity every button type goes to the activity; elsewhere only BACK acts, by
        // popping the parent back stack.
        try {
            if (isAdded) {
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).onTitleBarLeftButton(leftButton, fragment)
                } else if (leftButton == AMSTitleBar.LeftButtonType.BACK) parentFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
