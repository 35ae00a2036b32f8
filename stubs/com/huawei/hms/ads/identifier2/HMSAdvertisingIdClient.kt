// Stand-in for the device's Huawei ID service: the OAID is the property "oaid".
package com.huawei.hms.ads.identifier2

import android.content.Context

object HMSAdvertisingIdClient {
	class Info(private val id: String) { fun getId() = id }
	fun getAdvertisingIdInfo(context: Context) = Info(System.getProperty("oaid")!!)
}
