package c0

import androidx.lifecycle.Observer

/**
 * Observes a LiveData for a screen and passes each value to the screen's handler; n is the
 * handler group (18: the home page's cards).
 */
class LiveDataObserver(private val handler: Observer<Any?>, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        handler.onChanged(value)
    }
}
