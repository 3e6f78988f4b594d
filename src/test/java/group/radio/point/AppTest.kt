package group.radio.point

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import group.radio.point.data.database.getDatabase
import group.radio.point.data.models.SelectedCountry
import group.radio.point.data.models.Station
import group.radio.point.ui.activity.MainActivity
import group.radio.point.utils.helpers.ExoPlayerHelper
import group.radio.point.utils.helpers.ExoPlayerStateListener
import group.radio.point.utils.helpers.SleepTimer
import group.radio.point.utils.notification.MediaPlayerService
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSystemClock

/**
 * Runs the app under Robolectric as a user starts it. The app's singletons live as long as the
 * test JVM, so each test leaves them as a fresh start finds them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private val servers = ArrayList<StreamServer>()
    val controllers = ArrayList<ActivityController<MainActivity>>()
    /** The streams the player began to play, in order. */
    val played = CopyOnWriteArrayList<String>()

    @Before
    fun recordPlayback() {
        ExoPlayerHelper.getInstance().addPlayerStateListener("test" to object : ExoPlayerStateListener {
            override fun onIsPlaying() {
                ExoPlayerHelper.getInstance().currentStreamUrl?.let { played.add(it) }
            }
            override fun onIsStopped() {}
            override fun onIsError() {}
            override fun onTitleReceived(title: String) {}
            override fun onIsLoadingChanged(isLoading: Boolean) {}
        })
    }

    /** Waits until the player has begun to play this stream since the last clear of [played]. */
    fun waitUntilPlayed(url: String) = waitUntil("$url plays (played $played)") { url in played }

    @After
    fun resetSingletons() {
        controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        servers.forEach { it.close() }
        ExoPlayerHelper.getInstance().releasePlayer()
        listOf(
            Class.forName("group.radio.point.data.database.CountryDatabaseKt") to "INSTANCE",
            ExoPlayerHelper::class.java to "instance",
            SleepTimer::class.java to "instance"
        ).forEach { (owner, name) -> owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
    }

    /** Lets the main looper's clock run, with time for the database and player threads. */
    fun idle(millis: Long = 100) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
    }

    /** Lets the main looper run for a while a little late, as on a device, so countdown ticks drift. */
    fun runLate(millis: Long, until: () -> Boolean = { false }) {
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end && !until()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(300))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun waitUntil(what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting until $what" }
            idle(50)
        }
    }

    /** The rows the database holds; Room refuses the main thread. */
    fun <T> onDatabase(block: (group.radio.point.data.dao.SelectedCountryDao) -> T): T {
        var result: T? = null
        thread { result = block(getDatabase(app).selectedCountryDao) }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Waits for the first-start fill, then puts these countries in its place. */
    fun useCountries(vararg countries: SelectedCountry) {
        waitUntil("the first start filled the database") { onDatabase { !it.isEmpty() } }
        idle(200)
        onDatabase {
            it.dropTable()
            it.insertAll(countries.toList())
        }
    }

    fun startApp(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers.add(controller)
        idle(300)
        return controller
    }

    fun server() = StreamServer().also { servers.add(it) }

    var service: ServiceController<MediaPlayerService>? = null

    fun notification(): Notification? = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)

    fun playIcon() = notification()?.actions?.get(1)?.getIcon()?.resId

    /** Taps a button of the media notification: the system starts the service with its intent. */
    fun tap(action: String) {
        notification()!!.actions.single { it.title == action }.actionIntent.send()
        val intent = shadowOf(app).nextStartedService
        service = service?.withIntent(intent) ?: Robolectric.buildService(MediaPlayerService::class.java, intent).create()
        service!!.startCommand(0, 1)
        idle()
    }
}

fun country(code: String, vararg stations: Station, active: Boolean = true, signalType: Int = 1) =
    SelectedCountry(countryCode = code, countryName = code, stations = stations.toList(), isActive = active, isInHistory = active, signalType = signalType)

fun station(name: String, frequency: Float, url: String, code: String = "US") =
    Station(streamURL = url, name = name, city = "City", province = "Province", country = "Country", countryCode = code, frequencyFM = frequency)

/**
 * A local stand-in for radio stations: /ok/... streams silence as PCM in a WAV file until the
 * player hangs up, /slow/... does the same after 3 s on the app's clock, /missing/... answers 404,
 * /hang/... never answers.
 */
class StreamServer : AutoCloseable {
    val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add(path)
            when {
                path.startsWith("/missing") -> exchange.sendResponseHeaders(404, -1)
                path.startsWith("/hang") -> Thread.sleep(60_000)
                else -> {
                    val answerAt = SystemClock.uptimeMillis() + if (path.startsWith("/slow")) 3000 else 0
                    while (SystemClock.uptimeMillis() < answerAt) Thread.sleep(5)
                    exchange.responseHeaders.add("Content-Type", "audio/wav")
                    exchange.sendResponseHeaders(200, 0)
                    runCatching { exchange.responseBody.use { out -> out.write(wavHeader()); while (true) out.write(ByteArray(16_000)) } }
                }
            }
            exchange.close()
        }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    override fun close() = server.stop(0)

    /** 8 kHz, mono, 16-bit PCM: 16,000 bytes a second. */
    private fun wavHeader(): ByteArray = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(Int.MAX_VALUE); put("WAVEfmt ".toByteArray())
        putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16_000); putShort(2); putShort(16)
        put("data".toByteArray()); putInt(Int.MAX_VALUE - 36)
    }.array()
}
