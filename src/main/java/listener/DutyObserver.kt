package listener

import androidx.lifecycle.Observer
import toast.ToastUtil

/** The X-band radar list from the server: an empty one is told to the user. */
class DutyObserver : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if ((value as? List<*>).isNullOrEmpty()) ToastUtil.show("暂无雷达数据", 0)
    }
}
