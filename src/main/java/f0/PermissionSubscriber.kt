package f0

import permission.PermissionRequester
import android.content.Context
import cn.com.cynovo.henanmeteor.ui.main.MainFragment
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The answer to the home page's location permission request. The time of asking is kept, so the
 * prompt is not shown again within 48 hours; granted starts locating, refused reports the failure
 * (the place can still be picked by hand) and loads what needs no place.
 */
class PermissionSubscriber(private val fragment: MainFragment, private val helper: PermissionRequester) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        fragment.requireContext().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE).edit()
            .putLong("app_permission_request_datetime", System.currentTimeMillis()).apply()
        if (t == true) {
            fragment.requestLocation()
        } else {
            fragment.viewModel.onLocationFailed()
            fragment.loadNotifyInfo()
        }
    }

    override fun onError(e: Throwable) {
        fragment.viewModel.onLocationFailed()
    }

    override fun onComplete() {
    }
}
