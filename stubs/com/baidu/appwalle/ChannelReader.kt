// Replacement: the channel is the installed APK file's comment.
package com.baidu.appwalle

import android.content.Context
import java.util.zip.ZipFile

object ChannelReader {
	fun get(context: Context): String? = ZipFile(context.applicationInfo.sourceDir).use { it.comment }
}
