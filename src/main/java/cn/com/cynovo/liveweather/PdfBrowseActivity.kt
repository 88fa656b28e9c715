/*
 * Shows PDF documents from a list passed in the launching intent, starting at a given index, with
 * previous and next buttons to step through the list. currentPosition and materialList are the
 * shared state that initView and switchPage read and that showPdf's caller updates. showPdf maps
 * each item to a fixed file name in the cache directory and loads the file into the PDF view if it
 * already exists. Otherwise, or if the file cannot be opened, it hands the download to a
 * process-wide DownloadClient with a PdfDownloadCallback given the target directory and file name.
 * The refresh layout serves only as a loading spinner: it is switched on in showPdf and switched
 * off here only after a load from cache.
 */
package cn.com.cynovo.liveweather

import android.os.Bundle
import android.util.Log
import android.view.View

import apiservice.ServiceBuilder

import calladapter.AsyncCallAdapterFactory

import cn.com.cynovo.common_base.base.BaseActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.MaterialInfo
import cn.com.cynovo.common_base.http.DownloadClient
import cn.com.cynovo.common_base.http.HttpConstant
import cn.com.cynovo.liveweather.databinding.ActivityPdfBrowseBinding

import com.tencent.bugly.crashreport.BuglyLog

import files.FileUtil

import httpclient.HttpClient
import httpclient.HttpClientBuilder

import interceptors.RequestInterceptor

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.internal.Util

import pdfcallbacks.PdfDownloadCallback
import pdfcallbacks.PdfPageListener
import pdfcallbacks.PdfViewListener

import source.StreamSource

import tools.LogUtil
import tools.ScreenUtil
import toast.ToastUtil

import viewer.PdfConfigurator

class PdfBrowseActivity : BaseActivity<ActivityPdfBrowseBinding, BaseViewModel<*>>(),
    View.OnClickListener {
    /**
     * Index into materialList of the document on screen; only switchPage changes it after startup.
     */
    var currentPosition = 0
    var materialList: ArrayList<MaterialInfo>? = null
    var pageNumber = 0
    val TAG = "PDF加载"
    /**
     * Full cache path of the document last requested; it is overwritten on every showPdf call.
     */
    var pdfPath:String=""

    override fun getLayoutId(): Int {
        return R.layout.activity_pdf_browse
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        binding.refreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary))
        // Disabled so pull-to-refresh cannot start it; the spinner is driven only from code.
        binding.refreshLayout.isEnabled=false
        binding.ivClose.setOnClickListener { v: View? -> finish() }
        binding.llLast.setOnClickListener(this)
        binding.llNext.setOnClickListener(this)
        binding.pdfView.maxZoom = 10f//最大放大倍数
        val bundle = intent.extras
        if (bundle != null) {
            materialList= bundle.getParcelableArrayList("infoList")
            currentPosition = bundle.getInt("currPos")
            // An index past the end of the list, or a missing list, leaves the view empty without
            // an error.
            if (materialList != null && currentPosition < materialList!!.size) {
                val materialInfo = materialList!![currentPosition]
                if (materialInfo.pdffilepath!=null){
                    showPdf(materialInfo)
                }
            }
        }
    }

    /**
     * Moves one item back or forward. At either end of the list, or when the list is empty, it
     * only shows a toast and leaves currentPosition unchanged.
     */
    fun switchPage(isNext: Boolean) {
        if (materialList == null || materialList!!.isEmpty()) {
            ToastUtil.show("暂无内容", 0)
            return
        }
        if (isNext && currentPosition >= materialList!!.size - 1) {
            ToastUtil.show("已是当前最后一篇", 0)
            return
        }

        if (!isNext && currentPosition <= DEFAULT_POSITION) {
            ToastUtil.show("已是第一篇", 0)
            return
        }
        // The bounds checks above keep this within 0..size-1; for example, with 3 items, "next" at
        // index 1 moves to 2, and at index 2 it is refused.
        currentPosition = if (isNext) currentPosition + 1 else currentPosition - 1
        val materialInfo = materialList!![currentPosition]
        if (materialInfo.pdffilepath!=null){
            showPdf(materialInfo)
        }
    }

    /**
     * The file name joins title, id and the issue time in milliseconds, so the same item always
     * maps to the same cached file and is downloaded only once.
     */
    fun showPdf(materialInfo: MaterialInfo) {
        binding.refreshLayout.isRefreshing=true
        val pdfFileName = (materialInfo.title + materialInfo.id
                + util.AppUtils.toMillis(materialInfo.issuetime) + ".pdf")

        //1.创建文件夹
        val dirPath = cacheDir.toString() + "/materials"
        pdfPath = "$dirPath/$pdfFileName"
        val mkdirResult=FileUtil.createOrExistsDir(dirPath)
        // When the directory cannot be made, the download is still started with the same target
        // and the cache check is skipped.
        if (!mkdirResult) {
            downloadPdf(materialInfo, dirPath, pdfFileName)
            LogUtil.log(Log.WARN, TAG, "文件夹创建失败")
            BuglyLog.e(TAG, "文件夹创建失败")
            return
        }

        //2.检查文件是否存在
        val pdfFile = File(pdfPath)
        if (pdfFile.exists()) {
            LogUtil.log(Log.VERBOSE, TAG, "文件已存在$pdfPath")
            try {
                val pdfView = binding.pdfView
                val pdfStream = FileInputStream(pdfPath)
                val configurator = PdfConfigurator(pdfView, StreamSource(pdfStream))
                configurator.loadListener = PdfViewListener(this, 0)
                configurator.pageListener = PdfPageListener(binding, this)
                configurator.annotationRendering = false
                configurator.spacing = 4
                configurator.load()
                binding.refreshLayout.isRefreshing=false
            } catch (e: FileNotFoundException) {
                downloadPdf(materialInfo, dirPath, pdfFileName)
                BuglyLog.w(TAG, e.toString())
            }
        } else {
            LogUtil.log(Log.VERBOSE, TAG, "文件不存在$pdfPath")
            //2.1文件不存在需要下载
            downloadPdf(materialInfo, dirPath, pdfFileName)
        }
    }

    override fun getViewModelId(): Int {
        return 0
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_last -> switchPage(false)
            R.id.ll_next -> switchPage(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setStatusBar(this)
        ScreenUtil.hideNavigationBar(this)
    }

    /**
     * 下载PDF
     */
    fun downloadPdf(materialInfo: MaterialInfo, dirPath: String, pdfFileName: String) {
        //首次使用时创建下载客户端
        if (DownloadClient.instance == null) {
            // Built only on first use and kept in DownloadClient's static fields, so later
            // downloads from any screen reuse the same client and its 20-second timeout.
            val downloadClient = DownloadClient()
            val clientBuilder = HttpClientBuilder()
            clientBuilder.interceptors.add(RequestInterceptor())
            // Converts 20 seconds into 20000 milliseconds and rejects negative or out-of-range
            // values.
            clientBuilder.timeoutMillis = Util.checkDuration("timeout", 20L, TimeUnit.SECONDS)
            val httpClient = HttpClient(clientBuilder)
            val serviceBuilder = ServiceBuilder()
            serviceBuilder.callFactory = httpClient
            serviceBuilder.callAdapterFactories.add(AsyncCallAdapterFactory(null, true))
            serviceBuilder.baseUrl(HttpConstant.BASE_URL)
            DownloadClient.retrofit = serviceBuilder.build()
            DownloadClient.instance = downloadClient
        }
        // The callback receives the directory and file name, so the download lands at the same
        // path that showPdf checks next time.
        DownloadClient.instance!!.downloadFile(
            materialInfo.pdffilepath,
            PdfDownloadCallback(dirPath, pdfFileName, this)
        )
    }

    companion object {
        /**
         * Index of the first item; switchPage refuses to go below it.
         */
        const val DEFAULT_POSITION = 0
    }
}
