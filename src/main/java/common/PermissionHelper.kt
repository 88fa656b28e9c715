package common

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import permission.PermissionFactory
import permission.PermissionRequester
import io.reactivex.rxjava3.core.Observer

/** Asks for the phone-state permission that one-tap login needs; callback gets whether it was granted. */
object PermissionHelper {

    @JvmStatic
    fun request(activity: Activity, callback: Observer<Boolean>) {
        val manager = PermissionRequester()
        manager.factory = PermissionFactory(manager, (activity as FragmentActivity).supportFragmentManager)
        manager.requestPermissions(Manifest.permission.READ_PHONE_STATE).subscribe(callback)
    }
}
