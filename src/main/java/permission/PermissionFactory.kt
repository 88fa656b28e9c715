package permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Provides the headless fragment through which a PermissionRequester asks for permissions,
 * adding it to the given fragment manager the first time.
 */
class PermissionFactory(private val manager: PermissionRequester, private val fragmentManager: FragmentManager) {

    fun get(): PermissionFragment {
        var fragment = fragmentManager.findFragmentByTag(TAG) as PermissionFragment?
        if (fragment == null) {
            fragment = PermissionFragment()
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        }
        return fragment
    }

    /** Asks through the Activity Result API and emits whether every permission was granted. */
    class PermissionFragment : Fragment() {
        private var result: PublishSubject<Boolean>? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            val subject = result
            result = null
            subject?.onNext(granted.isNotEmpty() && granted.values.all { it })
            subject?.onComplete()
        }

        fun request(permissions: Array<String>): Observable<Boolean> {
            val subject = PublishSubject.create<Boolean>()
            result = subject
            return subject.doOnSubscribe { launcher.launch(permissions) }
        }
    }

    companion object {
        private const val TAG = "PermissionFactory"
    }
}
