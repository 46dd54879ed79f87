/*
 * Lazily loads, once per process, the bridge script text from the app assets and a device id
 * obtained by reflection. Both values are cached after first access, and both fall back to an
 * empty string on failure.
 */
package app.jsbridge

import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException

object WebScripts {

    // Text of the bridge script shipped in the assets, or "" when it can't be read
    val jsBridgeScript by lazy {
        var result = ""
        try {
            // open throws IOException when the asset is missing; the outer catch logs it and
            // result stays empty.
            val stream: InputStream? = Utils.getApp().assets.open("webview/init/JSBridge.js")
            val bytes: ByteArray? = if (stream == null) {
                null
            } else {
                // Copies the stream in 8 KB chunks until read returns -1. An IOException partway
                // through discards the partial output, so bytes becomes null and result stays
                // empty.
                var output: ByteArrayOutputStream? = null
                try {
                    output = ByteArrayOutputStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = stream.read(buffer, 0, 8192)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    output = null
                } finally {
                    // The stream is closed whether or not the copy succeeded.
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                output?.toByteArray()
            }
            if (bytes != null) {
                if (StringUtils.isSpace(null)) {
                    // Decodes the bytes with the platform default charset.
                    result = String(bytes)
                } else {
                    try {
                        result = java.lang.String(bytes, null as String?).toString()
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        result
    }

    /**
     * Calls a no-argument getDeviceId on the named class through reflection. Any failure,
     * including a missing class, a null result or a non-String result, yields an empty string.
     * Because the value is lazy, that empty string is kept for the rest of the process.
     */
    val deviceId by lazy {
        runCatching {
            val deviceId = ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter")
                .method("getDeviceId").get<Any>() as String
            deviceId
        }.getOrNull() ?: ""
    }
}
