// Stand-in for a Xiaomi phone's ID provider, which Umeng loads: the OAID is the property "oaid".
package com.android.id.impl

import android.content.Context

class IdProviderImpl {
	fun getUDID(context: Context): String? = null
	fun getOAID(context: Context): String? = System.getProperty("oaid")
}
