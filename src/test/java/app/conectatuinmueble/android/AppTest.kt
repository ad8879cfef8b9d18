/*
 * Robolectric tests for start-up, the mapping of errors by safeApiCall, session expiry, the
 * view-model factory, sign-in, the profile and the property data on Home. Screen tests work
 * through AppDriver clicks and text checks, while lower layers are called directly under
 * runBlocking. signIn logs in against the backend and stores the login in preferences, which later
 * requests rely on.
 */
package app.conectatuinmueble.android

import android.os.Looper
import androidx.activity.result.*
import androidx.lifecycle.Observer
import androidx.paging.PagingSource
import app.conectatuinmueble.android.network.*
import app.conectatuinmueble.android.network.response.*
import app.conectatuinmueble.android.ui.activities.*
import com.google.android.play.core.appupdate.*
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import core.ViewModelFactory
import core.safeApiCall
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsHelper
import repository.*
import retrofit2.HttpException
import retrofit2.Response
import ui.*
import utils.SessionManager
import viewmodel.*

/** Start-up, the API layer, sign-in, the profile and Home's data. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun launcherReachesHomeWithSettingsAndLanguage() {
        val main = AppDriver.launch(MainActivity::class.java)
        // MainActivity finishes once start-up has opened Home.
        assertTrue(AppDriver.idle({ main.isFinishing }))
        // next launches HomeActivity from the intent MainActivity recorded, as the host would.
        val home = AppDriver.next(main) as HomeActivity
        assertTrue(AppDriver.top(home) is HomeFragment)
        // These are the settings StartupScreen saved from the backend's answer, and the language
        // name applyDefaultLanguage stored from them.
        assertEquals("Latest news", APIData.getInstance().getSettingsData(home)?.posts_title)
        assertEquals("Spanish", PrefsHelper.getString(home, "defLanguageName"))
    }

    @Test
    fun defaultLanguageMatchesShortAndLongCodes() {
        val home = AppDriver.launch(HomeActivity::class.java)
        val fragment = AppDriver.top(home) as HomeFragment
        // The underscored code and its compact form both resolve to Portuguese; an unknown code
        // resolves to an empty name.
        for ((language, expected) in listOf("pt_BR" to "Portuguese", "ptbr" to "Portuguese", "xx_YY" to "")) {
            // Both keys are cleared first, so each case must write them itself rather than pass on
            // the previous case's values.
            listOf("defLanguageName", "defLanguageTitle").forEach { PrefsHelper.remove(home, it) }
            APIData.getInstance().saveSettingsData(home, SettingsResponse(SettingsResponse.General1(language), null))
            assertEquals(expected, fragment.applyDefaultLanguage())
            // An unmatched code stores nothing, so both keys read null; a match also stores the
            // language's own title.
            assertEquals(expected.ifEmpty { null }, PrefsHelper.getString(home, "defLanguageName"))
            assertEquals(if (expected.isEmpty()) null else "Português", PrefsHelper.getString(home, "defLanguageTitle"))
        }
    }

    @Test
    fun updateCheckStartsResumesOrContinues() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val main = controller.get()
        main.supportFragmentManager.executePendingTransactions()
        val screen = main.supportFragmentManager.fragments[0] as StartupScreen
        var starts = 0
        val manager = object : FakeAppUpdateManager(main) {
            override fun startUpdateFlowForResult(
                info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>, options: AppUpdateOptions
            ) = super.startUpdateFlowForResult(info, launcher, options).also { starts++ }
        }
        // The fake is set before start, and checkForUpdate only runs after the settings request
        // answers, so this fake is used instead of a Play manager.
        screen.appUpdateManager = manager
        manager.setUpdateAvailable(2)
        controller.start().resume()
        // The first check finds the update and shows the immediate flow, so Home has not been
        // started yet.
        assertTrue(AppDriver.idle({ manager.isImmediateFlowVisible }))
        assertNull(AppDriver.started(main))

        manager.userAcceptsUpdate()
        manager.downloadStarts()
        // After the user accepts and the download starts, a pause and resume makes onResume check
        // again, which starts the flow a second time.
        controller.pause().resume()
        assertTrue(AppDriver.idle({ starts == 2 }))

        manager.setUpdateNotAvailable()
        // With no update on offer, a new check goes on to Home and finishes the activity.
        screen.checkForUpdate()
        assertTrue(AppDriver.idle({ main.isFinishing }))
        assertEquals(HomeActivity::class.java.name, AppDriver.started(main))
        // The call to started consumed the earlier intent, so this waits for a second start of
        // Home, this time with only a flexible update on offer.
        screen.appUpdateManager = FakeAppUpdateManager(main).apply { setUpdateAvailable(3, AppUpdateType.FLEXIBLE) }
        screen.checkForUpdate()
        assertTrue(AppDriver.idle({ AppDriver.started(main) == HomeActivity::class.java.name }))
    }

    @Test
    fun sortingTablesNumberTheCases() {
        for (table in listOf(
            SortingOrdinalMap.`$SwitchMap$app$conectatuinmueble$android$network$APIData$SORTING`,
            SortingOrdinalMapHolder.`$SwitchMap$app$conectatuinmueble$android$network$APIData$SORTING`
        )) {
            // Both tables must map the SORTING values, in ordinal order, to cases 1, 2 and 3.
            // Adding a SORTING value also fails this, since the expected list has three entries.
            assertEquals(listOf(1, 2, 3), APIData.SORTING.values().map { table[it.ordinal] })
        }
    }

    // Runs safeApiCall on a call that throws an HttpException with the given status and raw body,
    // and returns the Resource it yields.
    private fun failure(code: Int, body: String) =
        runBlocking { safeApiCall<Unit> { throw HttpException(Response.error<Unit>(code, ResponseBody.create(null, body))) } }

    @Test
    fun safeApiCallTurnsEveryOutcomeIntoAResource() {
        assertEquals(Resource.Success(1), runBlocking { safeApiCall { 1 } })
        // For a 422, the first entry in errors wins over the top-level message.
        assertEquals("First", (failure(422, """{"message":"Top","errors":[{"message":"First"}]}""") as Resource.Failure).message)
        assertEquals("Top", (failure(400, """{"message":"Top"}""") as Resource.Failure).message)
        // Without errors the top-level message is used, and an empty body leaves the message null
        // with the flag false. A timeout gives a Failure with the flag true and no code.
        assertEquals(Resource.Failure(false, 500, null), failure(500, ""))
        assertEquals(Resource.Failure(true, null, null), runBlocking { safeApiCall { throw SocketTimeoutException() } })
    }

    @Test
    fun unauthorizedWhileSignedInSignsOutAndPostsExpiryOnce() {
        val context = MainApplication.appContext
        PrefsHelper.saveLogin(context, LoginResponse("token", "7", "Ana"))
        val posted = ArrayList<Long>()
        val observer = Observer<Long> { posted.add(it) }
        SessionManager.sessionExpired.observeForever(observer)
        // observeForever delivers any value already held, so that delivery is dropped and only
        // this test's posts are counted.
        posted.clear()
        // Two 401s in a row. The first signs out and posts the expiry; the second finds nobody
        // signed in, so exactly one value is posted.
        repeat(2) {
            assertEquals(401, (failure(401, """{"message":"Expired"}""") as Resource.Failure).errorCode)
            // The main looper is run so that any value posted to the main thread reaches the
            // observer before the next call.
            shadowOf(Looper.getMainLooper()).idle()
        }
        SessionManager.sessionExpired.removeObserver(observer)
        assertEquals(1, posted.size)
        assertFalse(PrefsHelper.isLoggedIn(context))
        assertEquals(null, PrefsHelper.getLogin(context))
    }

    @Test
    fun factoryBuildsViewModelsFromTheirRepositories() {
        for ((repository, type) in listOf(
            SplashRepository(api) to SplashViewModel::class.java, LoginRepository(api) to LoginViewModel::class.java,
            ProfileRepository(api) to ProfileViewModel::class.java, MyOrdersRepository(api) to MyOrdersViewModel::class.java
        )) assertTrue(type.isInstance(ViewModelFactory(repository).create(type)))
        // A view model that the factory does not build from this repository is rejected with
        // ClassCastException, not created.
        assertThrows(ClassCastException::class.java) { ViewModelFactory(SplashRepository(api)).create(CartViewModel::class.java) }
    }

    // Built lazily from the app's RemoteDataSource on first use; JUnit makes a new test instance
    // per test, so each test gets its own client.
    private val api by lazy { RemoteDataSource().buildApi(AdminInterface::class.java) }

    // Logs in as the backend's known user. A given token is stored in place of the real one, so
    // later requests carry that token.
    private fun signIn(token: String? = null) = runBlocking {
        val login = api.login(mapOf("email" to "ana@example.com", "password" to "secret"))
        PrefsHelper.saveLogin(MainApplication.appContext, LoginResponse(token ?: login.token, login.user_id, login.name))
    }

    @Test
    fun signInKeepsTheLoginOrShowsTheServersMessage() {
        val auth = AppDriver.launch(AuthActivity::class.java)
        // An empty form shows the required-fields message.
        AppDriver.click(auth, "Sign in")
        assertTrue(AppDriver.shows(auth, "Email and password are required"))
        // With typed text, click fills the field whose hint matches instead of clicking it.
        AppDriver.click(auth, "Email", "ana@example.com")
        AppDriver.click(auth, "Password", "wrong")
        AppDriver.click(auth, "Sign in")
        assertTrue(AppDriver.shows(auth, "Wrong email or password"))
        AppDriver.click(auth, "Password", "secret")
        AppDriver.click(auth, "Sign in")
        // A successful login finishes the activity and keeps the user id that the backend
        // returned.
        assertTrue(AppDriver.idle({ auth.isFinishing }))
        assertTrue(PrefsHelper.isLoggedIn(auth))
        assertEquals("7", PrefsHelper.getLogin(auth)!!.user_id)
    }

    @Test
    fun profileLoadsAndRunsOnSuccessBeforePublishing() {
        AppDriver.launch(HomeActivity::class.java).let { home ->
            signIn()
            AppDriver.click(home, "Settings")
            AppDriver.click(home, "Profile")
            // The profile shows name and email on two lines, and the loading text is gone.
            assertTrue(AppDriver.shows(home, "Ana Torres\nana@example.com"))
            assertFalse(AppDriver.shows(home, "Loading…"))
        }
        val viewModel = ProfileViewModel(ProfileRepository(api))
        var publishedBeforeSuccess: Any? = "not run"
        // Called directly, ResourceLoadAction must run onSuccess while resourceState is still
        // unset, then publish the loaded user.
        runBlocking { ResourceLoadAction(viewModel, "7", "edit", SuccessAction { publishedBeforeSuccess = viewModel.resourceState.value }).run() }
        assertNull(publishedBeforeSuccess)
        assertEquals("Ana Torres", ((viewModel.resourceState.value as Resource.Success).value as User).name)
    }

    @Test
    fun unknownTokenPublishesTheFailureAndSignsOutIntoSignIn() {
        val home = AppDriver.launch(HomeActivity::class.java)
        // A token the backend does not know makes the profile request fail as unauthorized.
        signIn("unknown")
        AppDriver.click(home, "Settings")
        AppDriver.click(home, "Profile")
        // The failure message shows and the loading text stays. The user is signed out, and
        // AuthActivity is started.
        assertTrue(AppDriver.shows(home, "Your session has expired"))
        assertTrue(AppDriver.shows(home, "Loading…"))
        assertFalse(PrefsHelper.isLoggedIn(home))
        assertEquals(AuthActivity::class.java.name, AppDriver.started(home))
    }

    @Test
    fun propertiesAndAttributeValuesShowAndSearchNarrows() {
        val home = AppDriver.launch(HomeActivity::class.java)
        // Attribute values show joined on one line, and properties from the first page are listed.
        assertTrue(AppDriver.shows(home, "Property type: Flat, House, Land, Office"))
        assertTrue(AppDriver.shows(home, "Office in San Isidro · 300000"))
        // Typing into the Search field and then clicking Search narrows the list: the house
        // disappears while the flat stays.
        AppDriver.click(home, "Search", "flat")
        AppDriver.click(home, "Search")
        assertTrue(AppDriver.idle({ "House in Surco · 250000" !in AppDriver.texts(home.window.decorView) }))
        assertTrue(AppDriver.shows(home, "Flat in Barranco · 180000"))
    }

    @Test
    fun propertyPagesStepThroughAndEnd() = runBlocking {
        val source = propertyPagingSource(PropertyListViewModel(api))
        var key: Int? = null
        val pages = ArrayList<List<String>>()
        do {
            // Each load asks for 2 items and the key is an item offset: keys null, 2 and 4 fetch
            // pages 1, 2 and 3.
            val page = source.load(PagingSource.LoadParams.Refresh(key, 2, false)) as PagingSource.LoadResult.Page<Int, Property>
            pages.add(page.data.map { it.id })
            key = page.nextKey
        } while (key != null)
        // Five properties split as two, two and one; the short last page has no next key, which
        // ends the loop.
        assertEquals(listOf(listOf("p1", "p2"), listOf("p3", "p4"), listOf("p5")), pages)
    }
}
