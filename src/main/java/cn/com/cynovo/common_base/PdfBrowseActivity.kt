/*
 * Reads a list of materials and a start index from the intent, shows the selected item's PDF and
 * lets the user step to the previous or next item. loadPdf maps each item to a file under
 * cacheDir/materials and shows it if it is already there. Otherwise downloadPdf fetches it through
 * OkHttpApi, and OkCallBack later calls showPdf or showFailure. pdfPath is the shared state that
 * lets showPdf ignore downloads for items no longer selected.
 */
package cn.com.cynovo.common_base

import tools.ActivityTracker
import util.EventLogger
import toast.ToastUtil

import storage.FdHelper

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import cn.com.cynovo.common_base.base.BaseActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.MaterialInfo
import cn.com.cynovo.common_base.databinding.ActivityPdfBrowseBinding
import cn.com.cynovo.common_base.http.OkHttpApi

import com.tencent.bugly.crashreport.BuglyLog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.ArrayList

import web.OkCallBack

class PdfBrowseActivity : BaseActivity<ActivityPdfBrowseBinding, BaseViewModel<*>>(),
    View.OnClickListener {

    private var materialList: ArrayList<MaterialInfo>? = null
    /**
     * Index of the shown item; turnPage moves it only within the list bounds.
     */
    private var currentPosition = 0
    /**
     * Set in loadPdf before any download starts, so it names the latest request; it is also the
     * file the share button sends.
     */
    private var pdfPath: String? = null
    private var pageCount = 0
    private val tag = "PDF加载"

    override fun getLayoutId(): Int = R.layout.activity_pdf_browse

    override fun initVariableId(): Int = 0

    override fun initData(savedInstanceState: Bundle?) {
        binding.b.setOnClickListener {
            onBackPressed()
        }
        binding.g.setColorSchemeColors(getColor(R.color.colorPrimary))
        // The pull gesture is off; g shows busy state only, set by loadPdf and cleared by showPdf,
        // its onLoad callback or showFailure.
        binding.g.isEnabled = false
        binding.c.setOnClickListener {
            // Before the first loadPdf, pdfPath is null and the share button does nothing.
            pdfPath?.let { path ->
                ShareAction(this)
                    .withFile(File(path))
                    .setDisplayList(SHARE_MEDIA.WEIXIN)
                    .open()
            }
        }
        binding.d.setOnClickListener(this)
        binding.e.setOnClickListener(this)
        binding.f.maxZoom = 8f

        intent.extras?.let {
            materialList = it.getParcelableArrayList("infoList")
            // A missing "currPos" reads as 0; an index past the list end or an item without
            // PDFFILEPATH leaves the reader empty.
            currentPosition = it.getInt("currPos")
            materialList?.let { list ->
                if (currentPosition < list.size) {
                    val data = list[currentPosition]
                    data.PDFFILEPATH?.let { _ ->
                        loadPdf(data)
                    }
                }
            }
        }
    }

    /**
     * ture下一篇
     * */
    private fun turnPage(isNext: Boolean) {
        if (!materialList.isNullOrEmpty()) {
            materialList?.let {
                // With 3 items at index 2, next shows the last-item toast and changes nothing; at
                // index 0, previous shows the first-item toast.
                if (isNext && (currentPosition >= it.size - 1)) {
                    ToastUtil.show("已是当前最后一篇", 0)
                    return
                }
                if (isNext.not() && (currentPosition <= 0)) {
                    ToastUtil.show("已是第一篇", 0)
                    return
                }
                currentPosition = if (isNext) ++currentPosition else --currentPosition
                val data = it[currentPosition]
                // If the new item has no PDFFILEPATH, the index still moves but the previous PDF
                // and pdfPath stay as they were.
                data.PDFFILEPATH?.let { _ ->
                    loadPdf(data)
                }
            }
        } else {
            ToastUtil.show("暂无内容", 0)
        }
    }

    private fun loadPdf(data: MaterialInfo) {
        // TITLE "Guide" with ID 12 gives Guide_12.pdf; a null TITLE or ID appears as the text
        // "null" in the name.
        val pdfName = "${data.TITLE}_${data.ID}"
        binding.g.isRefreshing = true
        val fileName = "$pdfName.pdf"
        val folderPath = "${cacheDir}/materials"
        pdfPath = "$folderPath/$fileName"
        val createRet: Boolean = FdHelper.createOrExistsDir(folderPath)
        if (createRet) {
            val file = File(pdfPath)
            if (file.exists()) {
                try {
                    // FileInputStream throws FileNotFoundException when the cached file cannot be
                    // opened, and the item is then downloaded again.
                    showPdf(file.path)
                } catch (e: FileNotFoundException) {
                    downloadPdf(data, folderPath, fileName)
                    BuglyLog.w(tag, e.toString())
                }

            } else {
                downloadPdf(data, folderPath, fileName)
            }
        } else {
            // The download is still attempted when the folder could not be created.
            downloadPdf(data, folderPath, fileName)
            EventLogger.log(5, tag, "文件夹创建失败")
            BuglyLog.e(tag, "文件夹创建失败")
        }
    }

    /** Shows the cached PDF at path (also called by OkCallBack once a download is saved). */
    fun showPdf(path: String) {
        // A download that finishes after the reader has moved to another item is not shown.
        if (pdfPath?.let { File(it) } != File(path)) return
        // Page changes update the background, and the viewer's onLoad clears the busy state.
        binding.f.fromStream(FileInputStream(path))
            .onPageChange { page, pageCount ->
                updatePageBackground(pageCount)
            }
            .spacing(4)
            .enableDoubletap(false)
            .onLoad {
                binding.g.isRefreshing = false
            }
            .load()
        binding.g.isRefreshing = false
    }

    /** A download that failed: the spinner stops and the reader says so. */
    fun showFailure() {
        binding.g.isRefreshing = false
        ToastUtil.show("文件下载失败", 0)
    }

    private fun updatePageBackground(pageCount: Int) {
        this.pageCount = pageCount
        // Documents with more than one page get a grey backdrop, and a single page gets a white
        // one.
        if (pageCount > 1) {
            binding.f.setBackgroundColor(Color.parseColor("#cccccc"))

        } else {
            binding.f.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }

    private fun downloadPdf(data: MaterialInfo, folderPath: String, fileName: String) {
        // With ADDTIME t the URL becomes PDFFILEPATH?t; the cache name ignores ADDTIME, so an
        // existing file is shown without downloading.
        val url = if (data.ADDTIME.isNullOrEmpty()) data.PDFFILEPATH else "${data.PDFFILEPATH}?${data.ADDTIME}"
        // OkCallBack receives the target folder, the file name and this activity to report back
        // to.
        OkHttpApi.getInstance().download(
            url,
            OkCallBack(folderPath, fileName, this)
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_last -> {
                turnPage(false)
            }
            R.id.ll_next -> {
                turnPage(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to the share SDK after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /** Opens the reader on materials[position], with the others for previous/next. */
        @JvmStatic
        fun open(context: Context, materials: List<MaterialInfo>, position: Int) {
            // The list is copied into an ArrayList for the extra; position is not checked here,
            // and initData ignores an out-of-range one.
            context.startActivity(
                Intent(context, PdfBrowseActivity::class.java)
                    .putParcelableArrayListExtra("infoList", ArrayList(materials))
                    .putExtra("currPos", position)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the status bar for this screen and makes the share button visible after the base
        // onCreate.
        ActivityTracker.setStatusBarColor(this, -1)
        ActivityTracker.setLightMode(this)
        binding.c.visibility = View.VISIBLE
    }
}
