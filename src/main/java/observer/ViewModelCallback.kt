package observer

import androidx.lifecycle.Observer

/** Observes a view model's LiveData for a screen and hands each value to the screen's callback. */
class ViewModelCallback(private val callback: Observer<Any?>, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        callback.onChanged(value)
    }
}
