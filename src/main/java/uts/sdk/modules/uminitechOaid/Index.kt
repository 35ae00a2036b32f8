/*
 * Fetches an OAID from one of three sources on the "io" dispatcher: Honor's advertising-ID client,
 * Huawei's, or Umeng. The result is then returned through the dispatcher obtained before that hop.
 * Each ByJs function stores a wrapper in the callback's fnJS and passes it on.
 */
package uts.sdk.modules.uminitechOaid

import com.hihonor.ads.identifier.AdvertisingIdClient
import com.huawei.hms.ads.identifier2.HMSAdvertisingIdClient
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.console

fun getHonorOAID(callback: (oaid: String) -> Unit) {
	val dispatcher = UTSAndroid.getDispatcher()

	UTSAndroid.getDispatcher("io").async({
		val data = UTSAndroid.getAppContext()?.let{
			// An exception is logged and becomes the string "Honor error", so callers must check
			// for that value; a missing context gives "".
			try {
				AdvertisingIdClient.getAdvertisingIdInfo(it).id
			}catch(exception: Exception){
				console.log("getAdvertisingIdInfo failed "+exception)
				"Honor error"
			}
		} ?: ""
		dispatcher.async({
			callback(data)
		}, null)
	}, null)
}

fun getHuaweiOAID(callback: (oaid: String) -> Unit) {
	val dispatcher = UTSAndroid.getDispatcher()
	UTSAndroid.getDispatcher("io").async({
		val data = UTSAndroid.getAppContext()?.let{
			try {
				// Same pattern as Honor: a failure yields "huawei error", and a missing context
				// yields "".
				HMSAdvertisingIdClient.getAdvertisingIdInfo(it).getId()
			}catch(exception: Exception){
				console.log("get HMSAdvertisingIdInfo failed "+exception)
				"huawei error"
			}
		} ?: ""
		dispatcher.async({
			callback(data)
		}, null)
	},null)
}

fun getOAIDByUmeng(callback: (oaid: String) -> Unit) {
	val dispatcher = UTSAndroid.getDispatcher()
	UTSAndroid.getDispatcher("io").async({
		// Without an app context, nothing is requested and the callback gets "".
		UTSAndroid.getAppContext()?.let{
			// Umeng answers through the listener, and the answer is posted back to the saved
			// dispatcher with a null OAID mapped to "".
			UMConfigure.getOaid(it,object: OnGetOaidListener {
			  override fun onGetOaid(oaid: String?) {
				dispatcher.async({
					callback(oaid ?: "")
				}, null)
			  }
			})
		} ?: dispatcher.async({ callback("") }, null)
	}, null)
}

fun getHonorOAIDByJs(callback: UTSCallback) {
	// fnJS is assigned only when null, so repeated calls with the same callback reuse one wrapper.
	if (callback.fnJS == null) {
		callback.fnJS = fun(oaid: String) {
			callback.invoke(oaid)
		}
	}
	getHonorOAID(callback.fnJS as (oaid: String) -> Unit)
}

fun getHuaweiOAIDByJs(callback: UTSCallback) {
	if (callback.fnJS == null) {
		callback.fnJS = fun(oaid: String) {
			callback.invoke(oaid)
		}
	}
	getHuaweiOAID(callback.fnJS as (oaid: String) -> Unit)
}

fun getOAIDByUmengByJs(callback: UTSCallback) {
	if (callback.fnJS == null) {
		callback.fnJS = fun(oaid: String) {
			callback.invoke(oaid)
		}
	}
	getOAIDByUmeng(callback.fnJS as (oaid: String) -> Unit)
}
