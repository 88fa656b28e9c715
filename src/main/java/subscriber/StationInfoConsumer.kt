package subscriber

import cn.com.cynovo.common_base.bean.BaseResponse
import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.henanmeteor.viewmodel.pushsetting.PushSettingVM
import io.reactivex.rxjava3.functions.Consumer
import toast.ToastUtil
import util.EventLogger

/**
 * The station list answer of the push settings (BaseInfo.GetStationInfoByCollectionCode):
 * n 0 hands its rows to stationLiveData, n 1 is the error side and leaves the list as it was.
 */
class StationInfoConsumer(private val vm: PushSettingVM, private val n: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        if (n == 0) {
            @Suppress("UNCHECKED_CAST")
            vm.stationLiveData.value = (t as BaseResponse<StationInfo>).rows
        } else {
            EventLogger.log(2, "推送", "站点加载失败: $t")
            ToastUtil.show("站点加载失败", 0)
        }
    }
}
