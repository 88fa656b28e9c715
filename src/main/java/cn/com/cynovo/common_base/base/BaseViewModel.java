/*
 * Base view model that keeps one repository and the Application under several names, collects Rx
 * subscriptions for disposal, and lazily builds a UIChangeLiveData of single-delivery events.
 * Subclasses call showLoading and dismissLoading, which post into those events, and addDisposable
 * for each subscription. onCleared disposes all of those subscriptions when the view model is
 * cleared.
 */
package cn.com.cynovo.common_base.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.Map;

import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base view model: holds the repository (model) and the UI events that BaseFragment observes
 * through UIChangeObserver 0 to 5.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements DefaultLifecycleObserver {

    /**
     * model and repository are set from the same constructor argument, so both start as one
     * object; assigning one later does not change the other.
     */
    public M model;
    public M repository;
    public final Application app;
    public final Application application;
    public final Context context;
    public final CompositeDisposable disposables = new CompositeDisposable();
    private UIChangeLiveData uc;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.app = application;
        this.application = application;
        this.context = application;
        this.model = model;
        this.repository = model;
    }

    public UIChangeLiveData getUC() {
        // Created on first use, so every caller of getUC or uiEvents gets the same instance, and
        // the events that later posts reach are the ones observers attach to.
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public UIChangeLiveData uiEvents() {
        return getUC();
    }

    /** Runs after the view has subscribed to the UI events. */
    public void onInitialized() {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearSingleEvent() {
        // Only the reference is dropped; an observer already registered on the old event stays
        // attached to that old instance.
        getUC().viewEvent = null;
    }

    public void showLoading() {
        UIChangeLiveData u = getUC();
        // ensure keeps an existing event, so the instance a view already observes is reused;
        // postValue lets this run off the main thread.
        u.showLoadingEvent = UIChangeLiveData.ensure(u.showLoadingEvent);
        u.showLoadingEvent.postValue("");
    }

    public void dismissLoading() {
        getUC().getDismissLoadingEvent().postValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes each added subscription but leaves the container open for reuse.
        disposables.clear();
    }

    /** The events a view model sends to its fragment; each is created when first needed. */
    public static final class UIChangeLiveData {
        public SingleLiveEvent<String> showLoadingEvent;
        public SingleLiveEvent<Void> dismissEvent;
        public SingleLiveEvent<Map<String, Object>> startContainerEvent;
        public SingleLiveEvent<Map<String, Object>> startActivityEvent;
        public SingleLiveEvent<Void> finishEvent;
        public SingleLiveEvent<Object> viewEvent;

        public static <T> SingleLiveEvent<T> ensure(SingleLiveEvent<T> event) {
            return event == null ? new SingleLiveEvent<>() : event;
        }

        public SingleLiveEvent<Void> getDismissLoadingEvent() {
            // Stored back, so repeated calls return the same event that the view observes.
            dismissEvent = ensure(dismissEvent);
            return dismissEvent;
        }
    }
}
