// Stand-in for the uni-app runtime that loads these modules.
package io.dcloud.uts

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread

object UTSAndroid {
	var context: Context? = null
	fun getAppContext() = context
	fun getDispatcher(name: String? = null) = Dispatcher(name == "io")
}

// io runs tasks on a worker thread, else on the calling thread's Looper.
class Dispatcher(io: Boolean) {
	private val handler = if (io) null else Handler(Looper.myLooper()!!)
	fun async(action: (Any?) -> Unit, param: Any?) {
		if (handler == null) thread { action(param) } else handler.post { action(param) }
	}
}

abstract class UTSCallback {
	var fnJS: Any? = null
	abstract fun invoke(vararg args: Any?)
}

object console { fun log(message: Any?) = println(message) }
