package cn.com.cynovo.henanmeteor.ui.xradar

import tools.ActivityTracker
import android.os.Bundle
import android.view.View
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageTwoFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import z0.RadarConsumer

/**
 * 描述：X波段雷达第二页
 */
class XRadarPageTwoFragment : RadarPageTwoFragment(), View.OnClickListener {

    override fun loadRadarFrames() {
        viewModel.run {
            // 更新当前时间
            updateCurrentTime()

            // 雷达产品前20个url地址
            model.getPastAndForecastRadar("http://203.0.113.10:10003/Services.aspx?service=RAD&user=USER_PLACEHOLDER&pass=PASSWORD_PLACEHOLDER&projectname=SampleProject-android&calltype=4&iquery=RAD.GetDataListByTypeCode|1|String;XBD_RADDATA2_P|Int32;20|Int32;-1|Int32;-1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RadarConsumer(this, 3), RadarConsumer(this, 4))
                .let { addDisposable(it) }
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        ActivityTracker.track(activity)
        binding.optionLayout.visibility = View.GONE
    }

    override fun showTimeline(infoList: MutableList<RadarEntity>): Int? {
        val timeLists = mutableListOf<String>()
        infoList.forEach {
            it.PRODUCTTIME?.let {
                timeLists.add(it.substring(11, 16))
            }
        }
        binding.timelineView.setData(timeLists)
        binding.timelineView.visibility = View.VISIBLE
        return null
    }

}
