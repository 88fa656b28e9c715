/*
 * Collects a weather feedback report (text, a picked address, a time, a disaster degree and type,
 * and up to nine images) and uploads it. initData prepares the image grid, prefills the time,
 * starts a single high-accuracy location request and registers a result launcher. onClick
 * dispatches by view id to the choice dialogs, the date-time dialog, the address picker and the
 * submit path, and onActivityResult feeds picked media and the picked address back in. Submitting
 * validates the form, packs the report as JSON into a length-prefixed binary frame through
 * ApiService and posts it, observing the reply on the main thread. The fields hasSelect, location
 * and year through minute carry state between these steps and the listeners, which receive this
 * activity.
 */
package cn.com.cynovo.henanmeteor.ui.weatherupload

import screen.ScreenUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import tools.ActivityTracker
import toast.ToastUtil

import network.ApiService

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.com.cynovo.common_base.ContainerActivity
import cn.com.cynovo.common_base.base.BaseActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.adapter.GridImageAdapter
import cn.com.cynovo.henanmeteor.bean.WeatherUpload
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.databinding.ActivityWeatherUploadBinding
import cn.com.cynovo.henanmeteor.helper.FullyGridLayoutManager
import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Calendar

import dialog.CancelClickListener

import json.JsonParser

import upload.ChoiceListener
import upload.UploadLocationListener
import upload.ConfirmClickListener
import upload.UploadObserver
import upload.DateChangeListener
import upload.ImageItemClickListener
import upload.TimeChangeListener

import presenters.BindingPresenter
import presenter.ClickHandler

import util.AppUtils

class WeatherUploadActivity :
    BaseActivity<ActivityWeatherUploadBinding, BaseViewModel<*>>(),
    BindingPresenter {

    /**
     * Date-time parts start at DEFAULT_VALUE and are overwritten with the current time each time
     * the time dialog opens. month follows Calendar and is zero-based, so March is stored as 2.
     */
    var year = DEFAULT_VALUE
    var month = DEFAULT_VALUE
    var day = DEFAULT_VALUE
    var hour = DEFAULT_VALUE
    var minute = DEFAULT_VALUE

    /**
     * Created in initData and released in onDestroy; touching it before initData runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLocationClient: AMapLocationClient
    lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Stays null until a fix is stored here; submitting with null leaves lon and lat unset on the
     * upload.
     */
    var location: AMapLocation? = null
    /**
     * Set only when the address picker returns a location with nonzero coordinates; submitting is
     * refused while it is false.
     */
    var hasSelect = false //是否选择了地址

    lateinit var adapter: GridImageAdapter
    val maxSelectNum = 9// 图片最多9张
    /**
     * The list handed to the adapter at construction; processSelectedMedia later gives the adapter
     * its own list through setList.
     */
    val selectList = ArrayList<LocalMedia>()
    val spanCount = 3

    // 受灾程度、灾害类型的当前选中项
    var disasterDegreeIndex = 0
    /**
     * With an empty or unknown value, indexOf in onClick returns -1, and a checked item of -1
     * makes the choice dialog open with nothing ticked.
     */
    var disasterDegree = ""
    var disasterTypeIndex = 0
    var disasterType = ""

    override fun getLayoutId() = R.layout.activity_weather_upload

    /**
     * Puts this activity into the binding under variable id 2, so layout expressions can reach its
     * members.
     */
    override fun initVariableId(): Int {
        binding.setVariable(2, this)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        CrashReport.setUserSceneTag(this, 234951)
        ActivityTracker.track(this)
        ActivityTracker.setLightMode(this)

        // Sizes the title bar's status bar spacer to the real status bar height.
        binding.titleBar.viewStatusBar.layoutParams.apply{
            height = ScreenUtils.getStatusBarHeight()
        }
        binding.rvImages.layoutManager = FullyGridLayoutManager(this)
        (binding.rvImages.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        adapter = GridImageAdapter(this, selectList)
        adapter.setSelectMax(maxSelectNum)
        binding.rvImages.adapter = adapter
        adapter.setItemClickListener(ImageItemClickListener(this))
        binding.titleBar.tvTitle.text = "天气反馈"
        // The time is prefilled, so the empty-time check on submit passes unless the text is
        // cleared.
        binding.tvHappenTime.text = AppUtils.now()
        binding.titleBar.ivBack.setOnClickListener(ClickHandler(9, this))

        mLocationClient = AMapLocationClient(this)
        val locationOption = AMapLocationClientOption()
        mLocationClient.setLocationListener(UploadLocationListener(this)) //异步获取定位结果
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // With once-location set, the client stops after its first result instead of updating
        // repeatedly.
        locationOption.setOnceLocation(true)
        mLocationClient.setLocationOption(locationOption)
        mLocationClient.startLocation()

        // registerForActivityResult is only allowed before the activity reaches STARTED, so it is
        // called during setup.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            callback.ScreenCallbacks(22, this)
        )
    }

    /**
     * 处理选择的媒体信息
     * @param medias 媒体信息
     */
    fun processSelectedMedia(medias: ArrayList<LocalMedia>) {
        for (media in medias) {
            // Sizes missing from the picker are read from the file, using image or video probing
            // by MIME type; other types keep width and height of zero.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(this, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(this, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            Log.i(TAG, "文件名: ${media.fileName}")
            Log.i(TAG, "是否压缩:${media.isCompressed}")
            Log.i(TAG, "压缩:${media.compressPath}")
            Log.i(TAG, "原图:${media.path}")
            Log.i(TAG, "绝对路径:${media.realPath}")
            Log.i(TAG, "是否裁剪:${media.isCut}")
            Log.i(TAG, "裁剪:${media.cutPath}")
            Log.i(TAG, "是否开启原图:${media.isOriginal}")
            Log.i(TAG, "原图路径:${media.originalPath}")
            Log.i(TAG, "沙盒路径:${media.sandboxPath}")
            Log.i(TAG, "原始宽高: ${media.width}x${media.height}")
            Log.i(TAG, "裁剪宽高: ${media.cropImageWidth}x${media.cropImageHeight}")
            Log.i(TAG, "文件大小: ${media.size}")
        }
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so the
        // adapter is changed only on the UI thread.
        runOnUiThread {
            adapter.setList(medias)// 刷新适配器
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is checked first. RESULT_OK is used only for the media request codes 188
        // and 909, and RESULT_CANCELED is only logged. The address reply (request 100) is handled
        // only under any other result code, so that picker must answer with a code such as
        // RESULT_FIRST_USER (1); a RESULT_OK reply for request 100 falls into the first branch and
        // is ignored.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                188, 909 -> {
                    // This local list shadows the field; the field itself is not touched here.
                    val selectList = PictureSelector.obtainSelectorList(data)
                    processSelectedMedia(selectList)
                }
            }
            RESULT_CANCELED -> {
                Log.i(TAG, "onActivityResult PictureSelector Cancel")
            }
            else -> {
                //选择位置结果
                if (requestCode == 100) {
                    data?.let { intent ->
                        val location = intent.getBundleExtra("location") ?: return
                        // A null entry, or a longitude or latitude of exactly 0.0, is rejected
                        // with a toast, and hasSelect keeps its previous value.
                        val locationInfo = location["selectedLocationInfo"] as LocationPrev?
                        if (locationInfo == null
                            || locationInfo.longitude == 0.0
                            || locationInfo.latitude == 0.0
                        ) {
                            ToastUtil.show("位置信息选择出错", 0)
                        } else {
                            // Only the address text is kept from the pick; its coordinates are not
                            // stored.
                            binding.tvAddress.text = locationInfo.address
                            hasSelect = true
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.a_weatherupload_disasterdegree -> {//选择受灾程度
                val disasterDegrees = arrayOf("轻度", "中度", "重度")
                // Preselects the current choice, for example "重度" gives index 2.
                disasterDegreeIndex = disasterDegrees.indexOf(disasterDegree)
                val disasterDgDialog = AlertDialog.Builder(this)
                    .setSingleChoiceItems(
                        disasterDegrees,
                        disasterDegreeIndex,
                        ChoiceListener(this, disasterDegrees, 0)
                    )
                    .create()
                disasterDgDialog.setCanceledOnTouchOutside(true)
                disasterDgDialog.show()
            }
            R.id.a_weatherupload_disastertype -> { //选择灾害类型
                val disasterTypes = arrayOf("暴雨", "龙卷", "冰雹", "大风", "台风", "雷暴大风")
                disasterTypeIndex = disasterTypes.indexOf(disasterType)
                val disasterTypeDialog = AlertDialog.Builder(this)
                    .setSingleChoiceItems(
                        disasterTypes,
                        disasterTypeIndex,
                        ChoiceListener(this, disasterTypes, 1)
                    )
                    .create()
                disasterTypeDialog.setCanceledOnTouchOutside(true)
                disasterTypeDialog.show()
            }
            R.id.a_weatherupload_happentime -> { //选择时间
                // Each opening resets year through minute to now, so an earlier choice is not
                // preset. The date picker cannot go past the current moment. The AlertDialog named
                // timePicker is passed to the confirm and cancel listeners, which get the dialog
                // itself.
                val timeDialog = AlertDialog.Builder(this)
                val dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.datetimepicker_dialog, null)
                timeDialog.setView(dialogView)
                val timePicker = timeDialog.create()
                val sureBtn = dialogView.findViewById<TextView>(R.id.btn_commit)
                val cancelBtn =
                    dialogView.findViewById<TextView>(R.id.btn_cancel)
                val timeText = dialogView.findViewById<TextView>(R.id.a_weatherupload_timetext)
                val datePicker = dialogView.findViewById<DatePicker>(R.id.a_weatherupload_date)
                datePicker.maxDate = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                // For example, 14:05 on 3 March gives month 2, day 3, hour 14 and minute 5 before
                // the pickers are set.
                year = calendar[Calendar.YEAR]
                month = calendar[Calendar.MONTH]
                day = calendar[Calendar.DAY_OF_MONTH]
                hour = calendar[Calendar.HOUR_OF_DAY]
                minute = calendar[Calendar.MINUTE]
                timeText.text = TimeChangeListener.format(this)
                datePicker.init(year, month, day, DateChangeListener(this, timeText))
                val timePicker1 = dialogView.findViewById<TimePicker>(R.id.a_weatherupload_time)
                timePicker1.setIs24HourView(true)
                timePicker1.setOnTimeChangedListener(TimeChangeListener(this, timeText))
                sureBtn.setOnClickListener(ConfirmClickListener(timeText, this, timePicker))
                cancelBtn.setOnClickListener(CancelClickListener(timePicker, 2))
                timePicker.show()
            }
            R.id.btn_commit -> {
                // Checks run in order: content, address picked, time, degree, type. The first
                // failure shows its toast and returns, so nothing is built or sent.
                if (binding.etContent.text.toString().isEmpty()) {
                    ToastUtil.show("请输入天气反馈", 1)
                    return
                }
                if (!hasSelect) {
                    ToastUtil.show("请选择地址", 1)
                    return
                }
                if (binding.tvHappenTime.text
                        .toString()
                        .isEmpty()
                ) {
                    ToastUtil.show("请选择时间", 1)
                    return
                }
                if (binding.tvDisasterDegree.text
                        .toString()
                        .isEmpty()
                ) {
                    ToastUtil.show("请选择受灾程度", 1)
                    return
                }
                if (binding.tvDisasterType.text
                        .toString()
                        .isEmpty()
                ) {
                    ToastUtil.show("请选择灾害类型", 1)
                    return
                }
                val weatherUpload = WeatherUpload()
                // The picked address is always sent; the coordinates are the device's fix and stay
                // unset without one.
                weatherUpload.address = binding.tvAddress.text
                    .toString()
                location?.let {
                    weatherUpload.lon = it.longitude
                    weatherUpload.lat = it.latitude
                }
                weatherUpload.content = binding.etContent.text
                    .toString()
                weatherUpload.disasterDegree = binding.tvDisasterDegree.text
                    .toString()
                weatherUpload.disasterType = binding.tvDisasterType.text
                    .toString()
                weatherUpload.happenTime = binding.tvHappenTime.text.toString()
                weatherUpload.userName = MyApp.userInfo.phone

                //图片
                val data: MutableList<WeatherUpload.ImageData> = ArrayList()
                // Each image is read from its compressPath and Base64-encoded with NO_WRAP, so the
                // string has no line breaks. A missing file aborts the whole submit with a toast
                // before the loading view appears; finally closes any stream that was opened.
                for (media in adapter.data) {
                    val compressPath = media.compressPath
                    val file = File(compressPath)
                    var fis: FileInputStream? = null
                    try {
                        fis = FileInputStream(file)
                        val base64 = Base64.encodeToString(AppUtils.readBytes(fis), Base64.NO_WRAP)
                        data.add(WeatherUpload.ImageData(base64))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        ToastUtil.show("图片上传失败", 1)
                        return
                    } finally {
                        fis?.close()
                    }
                }
                weatherUpload.imageData = data
                showLoading("正在上传中", false)

                // json to byte[]
                val bodyJson = JsonParser().toJson(weatherUpload)
                val body = bodyJson.toByteArray(Charsets.UTF_8)
                val baos = ByteArrayOutputStream()
                val stream = DataOutputStream(baos)
                ApiService.writeInt(stream, 25)
                ApiService.writeString(
                    stream,
                    "WeChat.SavePatWeatherInfo"
                )
                ApiService.writeInt(stream, 1)
                ApiService.writeString(stream, "4")
                ApiService.writeInt(stream, 2)
                ApiService.writeInt(stream, 6)
                ApiService.writeString(stream, "Byte[]")
                ApiService.writeInt(stream, body.size)
                try {
                    stream.write(body, 0, body.size)
                } catch (_: Exception) {}
                ApiService.writeInt(stream, 6)
                ApiService.writeString(stream, "String")
                ApiService.writeInt(stream, MyApp.userInfo.token.length)
                ApiService.writeString(
                    stream,
                    MyApp.userInfo.token
                )
                // Flushing before toByteArray makes sure all written data has reached the byte
                // buffer; the stream is closed only after the copy.
                stream.flush()
                val array = baos.toByteArray()
                stream.close()
                val requestBody = array.toRequestBody(
                    "application/octet-stream".toMediaTypeOrNull()
                )

                // The reply is handled on the main thread by UploadObserver, which gets this
                // activity.
                ApiService.getInstance().api
                    .weatherUpload(requestBody)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UploadObserver(this))
            }
            R.id.a_weatherupload_address -> { //地址选择
                // Opens ContainerActivity with LocationsFragment named by class name and
                // isSaveQueryLoc set to false; request code 100 is the one onActivityResult
                // matches for the address.
                val bundle = Bundle()
                bundle.putBoolean("isSaveQueryLoc", false)
                val fName: String? = LocationsFragment::class.java.name
                val intent = Intent(this, ContainerActivity::class.java)
                intent.putExtra("fragment_name", fName)
                intent.putExtra("bundle", bundle)
                startActivityForResult(intent, 100)
            }
        }
    }

    override fun onDestroy() {
        // Releases the location client before the activity itself is torn down.
        mLocationClient.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * DEFAULT_VALUE is the starting value of the date-time fields; TAG labels the media logs.
         */
        const val DEFAULT_VALUE = 0
        private const val TAG = "PictureSelectorTag"
    }
}
