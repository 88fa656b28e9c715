package web

import cn.com.cynovo.common_base.PdfBrowseActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Saves a downloaded material as folderPath/fileName (through a part file, so a broken download
 * is never taken for the cached copy) and has the reader show it.
 */
class OkCallBack(
    private val folderPath: String,
    private val fileName: String,
    private val activity: PdfBrowseActivity
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread { activity.showFailure() }
    }

    override fun onResponse(call: Call, response: Response) {
        val file = File(folderPath, fileName)
        val part = File(folderPath, "$fileName.part")
        val saved = response.use {
            val body = it.body
            if (!it.isSuccessful || body == null) return@use false
            try {
                part.outputStream().use { out -> body.byteStream().copyTo(out) }
                part.renameTo(file)
            } catch (e: IOException) {
                part.delete()
                false
            }
        }
        activity.runOnUiThread {
            if (saved) activity.showPdf(file.path) else activity.showFailure()
        }
    }
}
