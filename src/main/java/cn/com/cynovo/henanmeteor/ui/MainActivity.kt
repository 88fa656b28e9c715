/*
 * Hosts the main screen. initData reports an analytics event when the status bar height reads as
 * zero or less, then shows MainFragment. Each time the activity becomes visible, onStart clears
 * its posted notifications and the push badge. onDestroy trims the cache's materials directory
 * toward 200 MB, deleting files in reverse FileOrderComparator(0) order.
 */
package cn.com.cynovo.henanmeteor.ui

import analytics.AnalyticsHelper

import screen.ScreenUtils

import tools.FileOrderComparator

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

import cn.com.cynovo.common_base.base.BaseFragmentActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.databinding.ActivityMainBinding
import cn.com.cynovo.henanmeteor.helper.PushHelper
import cn.com.cynovo.henanmeteor.ui.main.MainFragment

import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent

import java.io.File
import java.util.Arrays

open class MainActivity : BaseFragmentActivity<ActivityMainBinding, BaseViewModel<*>>() {

    override fun getLayoutId() = R.layout.activity_main

    override fun initVariableId() = 0

    override fun initData(savedInstanceState: Bundle?) {
        CrashReport.setUserSceneTag(this, 1001)

        // A height of 0 or less is reported as a "cutout_height" event carrying the system info
        // string.
        if (ScreenUtils.getStatusBarHeight() <= 0) {
            val hashMap = HashMap<String, String>()
            hashMap["systemInfo"] = AnalyticsHelper.systemInfo
            MobclickAgent.onEvent(this, "cutout_height", hashMap)
        }

        // MainFragment is identified by its canonical class name, and no arguments are passed.
        switchFragment(MainFragment::class.java.canonicalName, null)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate. It turns off the base class's page tracking for this
        // activity.
        pageTrackEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        val path = cacheDir.path + "/materials"
        val materialDir = File(path)
        if (materialDir.exists() && materialDir.isDirectory) {
            val files = materialDir.listFiles()!!
            var totalSize = 0L
            for (file in files) {
                // The total is a sum of byte lengths, so the 200 MB limit below is 209,715,200
                // bytes.
                totalSize += file.length()
            }
            // 缓存超过 200MB 时逐个删除文件，直到不超过为止
            if (totalSize > 200 * 1024 * 1024) {
                // The sorted array is reversed, so deletion starts from the last element of the
                // FileOrderComparator(0) ordering.
                Arrays.sort(files, FileOrderComparator(0))
                val list = files.reversed()
                for (i in list.indices) {
                    val file = list[i]
                    // Checked before each deletion, so the method returns as soon as enough is
                    // freed. For example, 210 MB of files with a 15 MB first file stops after one
                    // deletion, at 195 MB.
                    if (totalSize <= 200 * 1024 * 1024) {
                        return
                    }

                    val size = file.length()
                    // totalSize shrinks only on a successful delete. A failed file is logged and
                    // skipped, so the total can still exceed the limit after the last file.
                    if (file.delete()) {
                        totalSize -= size
                    } else {
                        BuglyLog.e(
                            "缓存清理失败",
                            file.toString()
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reads PushHelper.tagHelper without using the value.
        PushHelper.tagHelper
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app has posted.
        notificationManager.cancelAll()
        PushAgent.getInstance(this).setBadgeNum(0) // 清除角标
    }
}
