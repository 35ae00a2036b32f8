// Stand-in for the device's Honor ID service: the OAID is the property "oaid".
package com.hihonor.ads.identifier

import android.content.Context

object AdvertisingIdClient {
	class Info(val id: String)
	fun getAdvertisingIdInfo(context: Context) = Info(System.getProperty("oaid")!!)
}
