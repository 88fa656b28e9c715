package observer

import androidx.lifecycle.Observer

/** Hands each value of a view model's LiveData to the screen's handler (callback); n numbers the use. */
class LiveDataObserver(private val callback: Observer<Any?>, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        callback.onChanged(value)
    }
}
