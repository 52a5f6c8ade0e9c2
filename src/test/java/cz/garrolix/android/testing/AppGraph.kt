/*
 * Builds the app's shared layer by hand for JVM tests. It starts a BackendServer on a free port,
 * stores the server's URL in preferences, and builds one OkHttp client, Api, session and set of
 * services and repositories that share the same objects. A login through userService is therefore
 * seen by every repository. The order of the properties matters: the server starts before
 * preferences take its URL, and preferences hold the URL before the HTTP client and Api read it.
 * An interceptor records every requested URL for tests to inspect, and callers must call stop when
 * done.
 */
package cz.garrolix.android.testing

import android.accounts.AccountManager
import android.app.Activity
import backend.BackendServer
import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ApiContentModule
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.auth.StvAccountAuthenticator
import cz.garrolix.android.common.di.NetworkModule
import cz.garrolix.android.common.di.OkHttpClientConfig
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.CommonAndroidModule
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileBus
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.repository.session.SessionData
import cz.garrolix.android.repository.translations.StringProviderImpl
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.ApiHandlers
import cz.garrolix.androidapi.ApiModule
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.model.Capability
import cz.garrolix.androidapi.request.ApiRequestSigner
import cz.garrolix.androidapi.request.ApiSession
import cz.garrolix.androidapi.request.RawRequestExecutor
import cz.garrolix.androidapi.util.StvAuthenticatorCache
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/**
 * The shared layer wired by hand the way the app's Dagger modules wire it (same @Provides functions; the TV
 * app's constants as its ConstantsModule/PreferencesModule give them), talking to the stand-in backend.
 * The API URL and unit are stored as the API-URL screen stores them and read back through [Preferences].
 */
/** The error an Observable ends with (blocking calls wrap checked exceptions). */
fun Observable<*>.error(): Throwable = test().apply { awaitTerminalEvent() }.errors().single()

/**
 * single() throws unless exactly one error was seen, so a stream that succeeds fails the test here
 * instead of returning.
 */
fun Single<*>.error(): Throwable = toObservable().error()

class AppGraph(val server: BackendServer = BackendServer()) {
    // Port 0 lets the server choose any free port; the returned base URL becomes the API URL
    // preference.
    val serverUrl: String = server.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val androidModule = CommonAndroidModule()
    val accountManager: AccountManager = androidModule.provideAccountManager(context)
    // apply writes the server URL, with a trailing slash, and the custom unit into shared
    // preferences before any later property reads them.
    val preferences = Preferences(androidModule.provideSharedPreferences(context), false, true, "0", false, "default", "https://tvservice.example")
        .apply { apiUrl = "$serverUrl/"; customApiUnit = UNIT }

    /** Every URL the app requested, in order. */
    val requests = CopyOnWriteArrayList<HttpUrl>()
    // The client from the app's network module is rebuilt with an interceptor that records each
    // request URL and passes the request on unchanged. Since a custom API URL is set, the config's
    // second argument is true.
    private val okHttpClient = NetworkModule()
        .provideOkHttpClient(OkHttpClientConfig(preferences.proxyData, preferences.proxyData != null || preferences.hasCustomApiUrl))
        .newBuilder().addInterceptor { chain -> requests += chain.request().url; chain.proceed(chain.request()) }.build()

    private val parser = MoshiParser()
    val apiHandlers = ApiHandlers()
    val authenticatorCache = StvAuthenticatorCache()
    // Session tokens are kept in the account manager under ACCOUNT_TYPE with authenticatorCache
    // alongside. Tests read both back after a re-login.
    val session = ApiSession(accountManager, ACCOUNT_TYPE, authenticatorCache)
    // The default is used only if no URL was stored; after the apply above, this is the server's
    // URL.
    private val apiUrl = preferences.apiUrl ?: "https://tvservice.example"
    // One Api serves every service and repository. Its executor applies the session, the shared
    // handlers and the parser to each request.
    val api = Api(
        ApiModule().provideApiRequestExecutor(RawRequestExecutor(okHttpClient), session, ApiRequestSigner(Optional.None()), apiHandlers, parser),
        "androidsmarttv", apiUrl, preferences.apiUnit, 0, "1.106.155", { "nordic" },
        preferences.appLangNullable ?: MiscUtils.getSystemLanguageIso639(), "AndroidTV", parser
    )
    private val capabilities = Capabilities(setOf(Capability.WEB_VTT, Capability.VAST, Capability.CLIENT_VAST, Capability.ADAPTIVE))
    private val baseRepository = BaseRepository()
    val errorManager = ErrorManager(StringProviderImpl(), "example.test")
    // apiHandlers and session are the same objects the Api uses, so what UserService keeps after a
    // login is what later requests carry.
    val userService = UserService(api, { capabilities }, apiHandlers, session, baseRepository, VERSION_NAME, "robolectric-android-id", errorManager)
    val userRepository = UserRepository(baseRepository, api, SessionData())
    // The account authenticator whose binder ApiRequestExecutorTest gives to the shadowed
    // AccountManager; there it logs the device in again through userService.
    val authenticator = StvAccountAuthenticator(
        context, userService, VERSION_NAME, authenticatorCache, true, accountManager, Activity::class.java,
        AccountInfo(accountManager, "deviceId"), errorManager
    )
    // Built on the same OkHttp client, so its requests are recorded in requests too.
    val apiContent = ApiContent(ApiContentModule().provideApiExecutor(okHttpClient), apiUrl, session, parser)

    val profileInfo = ProfileInfo()
    val profileManager = ProfileManager(ProfileRepository(baseRepository, api), profileInfo, ProfileBus(), preferences)

    // It is lateinit because ChannelPositions takes a lambda that reads it while the repository
    // itself needs channelPositions. The cycle is broken by creating the positions first and the
    // repository in init.
    private lateinit var ipChannelRepository: IpChannelRepository
    val channelPositions = ChannelPositions { ipChannelRepository }
    val channelRepository: ChannelRepository
    val epgRepository: EpgRepository

    init {
        // This must run before anything calls the channelPositions lambda, which would throw while
        // the lateinit is still unset.
        ipChannelRepository = IpChannelRepository(
            baseRepository, api, channelPositions, 10000, { capabilities }, { capabilities }, -1, profileInfo, preferences
        )
        channelRepository = ChannelRepository(ipChannelRepository)
        // EpgRepository gets its channels through channelRepository, so both rely on the one
        // IpChannelRepository.
        epgRepository = EpgRepository(api, channelRepository, preferences, TimeInfo())
    }

    /** Pairs this device with the demo account and keeps the session, as the credentials login does. */
    fun logIn(): String {
        // Returns the session token. This is the flow UserServiceLoginTest checks step by step;
        // other tests call it when they only need a session.
        val pairing = userService.createPairingAtv(LOGIN, PASSWORD).blockingGet()
        return userService.deviceLogin(pairing.deviceId, pairing.password, true).blockingGet().token
    }

    // Tests call this in tearDown; each new graph starts a server of its own.
    fun stop() = server.stop()

    /** The stand-in server's data (stubs/server/data.json). */
    val data = JSONObject(File("stubs/server/data.json").readText())

    /** The values of [field] of the objects in the data's array [array]. */
    fun dataValues(array: String, field: String): List<String> =
        data.getJSONArray(array).let { items -> (0 until items.length()).map { items.getJSONObject(it).getString(field) } }

    companion object {
        /**
         * The account type that ApiSession and the tests' explicitly added accounts share.
         */
        const val ACCOUNT_TYPE = "cz.tv.nordic.account"
        const val VERSION_NAME = "1.106.155-androidtv"
        /**
         * LOGIN and PASSWORD are an account known to the server's data, and UNIT is the custom
         * unit written in the constructor.
         */
        const val UNIT = "demo-unit"
        const val LOGIN = "demo"
        const val PASSWORD = "demo123"
    }
}
