package permission

import io.reactivex.rxjava3.core.Observable

/**
 * Runtime permission requests as an Observable (the role RxPermissions plays): the request goes
 * through the headless fragment that factory provides and emits true when all were granted.
 */
class PermissionRequester {
    var factory: PermissionFactory? = null

    /** Each subscription asks again. */
    fun requestPermissions(vararg permissions: String): Observable<Boolean> =
        Observable.defer { factory!!.get().request(arrayOf(*permissions)) }
}
