package bus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's event bus: what is posted reaches the subscribers of its class; a later subscriber
 * gets the last event of its class first (a tab shown after the post still gets it).
 */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    public final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> last = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        last.put(event.getClass(), event);
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type).startWith(Observable.fromIterable(last.values()).ofType(type));
    }
}
