/*
 * Runs four module entry points on a simulated Xiaomi phone under Robolectric and checks what each
 * passes to its callback. phone() stores the channel as the comment of a temporary APK, points the
 * app's source directory at it and sets the runtime context. answer() calls an entry, then pumps
 * the main looper until a string arrives or five seconds pass.
 */
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import java.io.File
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.*
import uts.sdk.modules.uminitechAppwall.readDataByJs
import uts.sdk.modules.uminitechOaid.*

val jobs = listOf(::readDataByJs, ::getHonorOAIDByJs, ::getHuaweiOAIDByJs, ::getOAIDByUmengByJs)

// The host's part: a Xiaomi phone whose installed APK has the channel as its comment.
fun phone(channel: String?) {
	ShadowBuild.setBrand("Xiaomi")
	val apk = File.createTempFile("app", ".apk")
	// The empty archive only carries the comment, which ChannelReader reads back as the channel.
	ZipOutputStream(apk.outputStream()).use { it.setComment(channel) }
	val app = RuntimeEnvironment.getApplication()
	app.applicationInfo.sourceDir = apk.path
	UTSAndroid.context = app
}

// Calls an entry as JavaScript does, running the main looper until it answers.
fun answer(entry: (UTSCallback) -> Unit): String? {
	var result: String? = null
	entry(object : UTSCallback() {
		override fun invoke(vararg args: Any?) { result = args[0] as String }
	})
	val end = System.currentTimeMillis() + 5000
	// Idling runs tasks posted to the main looper, and the sleep lets worker threads finish; on
	// timeout the result stays null.
	while (result == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
	return result
}

@RunWith(RobolectricTestRunner::class)
class Example {
	@Test fun run() {
		phone(System.getProperty("channel"))
		jobs.forEach { println(answer(it)) }
	}
}

@RunWith(RobolectricTestRunner::class)
class JobsTest {
	@Test fun setUpPhone() {
		System.setProperty("oaid", "A1")
		phone("C1")
		assertEquals(listOf("C1", "A1", "A1", "A1"), jobs.map(::answer))
	}

	@Test fun lookupFailures() {
		System.clearProperty("oaid")
		phone("C1")
		// Entries 1 and 2 are the Honor and Huawei lookups, whose stubs throw once "oaid" is
		// cleared.
		assertEquals(listOf("Honor error", "huawei error"), jobs.subList(1, 3).map(::answer))
	}

	@Test fun noAppContext() {
		UTSAndroid.context = null
		assertEquals(List(4) { "" }, jobs.map(::answer))
	}
}
