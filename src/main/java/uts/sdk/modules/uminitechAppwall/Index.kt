/*
 * Reads a value with ChannelReader on the "io" dispatcher, then delivers it through the dispatcher
 * obtained before that hop; the JS entry point first wraps its callback.
 */
package uts.sdk.modules.uminitechAppwall

import com.baidu.appwalle.ChannelReader
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback

fun readData(callback: (data: String) -> Unit) {
    val dispatcher = UTSAndroid.getDispatcher()

    UTSAndroid.getDispatcher("io").async({
        // Falls back to "" when there is no app context.
        val data = UTSAndroid.getAppContext()?.let{
            ChannelReader.get(it)
        } ?: ""
        dispatcher.async({
            callback(data)
        }, null)
    }, null)
}
fun readDataByJs(callback: UTSCallback) {
	if (callback.fnJS == null) {
		callback.fnJS = fun(data: String) {
			callback.invoke(data)
		}
	}
	readData(callback.fnJS as (data: String) -> Unit)
}
