package L;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * The retry rule of the repository's requests: a request that fails on the connection (an
 * IOException) is sent again up to maxRetries times, delayMillis apart; any other error, or the
 * last one, reaches the subscriber.
 */
public class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final int maxRetries;
    public final long delayMillis;
    public int retries = 0;

    public RetryHandler() {
        this(2, 1000L);
    }

    public RetryHandler(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> {
            if (error instanceof IOException && retries++ < maxRetries) {
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
