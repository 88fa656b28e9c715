package typhoon

import androidx.databinding.Observable
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** The forecast duration changed: the label shows it and the tracks are redrawn with the forecasts within it. */
class PropertyCallback(private val fragment: TyphoonFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val vm = fragment.viewModel
        val hours = vm.forecastDuration.get()
        fragment.binding.tvPredict.text = if (hours == null || hours == "0") "预报时效" else hours + "小时"
        if (vm.typhoonDetails.isEmpty()) return
        vm.setTracks(vm.typhoonDetails, vm.allForecasts)
        fragment.showTracks(vm.typhoonDetails, false)
    }
}
