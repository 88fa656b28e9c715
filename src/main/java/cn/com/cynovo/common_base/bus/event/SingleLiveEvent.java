/*
 * LiveData subclass whose setValue raises a pending flag and whose observe wraps each observer, so
 * that observer runs only if it can clear that flag first.
 */
package cn.com.cynovo.common_base.bus.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/** A LiveData that delivers each value once, to one observer, so events don't replay on rotation. */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            // compareAndSet lets one wrapper win per value: with two observers, the first one
            // dispatched consumes the flag and the second sees false.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observe(owner, observer);
    }

    @MainThread
    @Override
    public void setValue(T t) {
        // Raised before super.setValue, which dispatches to active observers, so the wrappers find
        // it set.
        pending.set(true);
        super.setValue(t);
    }

    @MainThread
    public void call() {
        // Lets Void events fire with a null payload.
        setValue(null);
    }
}
