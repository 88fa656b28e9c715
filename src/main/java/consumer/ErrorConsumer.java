package consumer;

import com.tencent.bugly.crashreport.BuglyLog;

import io.reactivex.rxjava3.functions.Consumer;

/** The shared error handler of data subscriptions: the failure is logged, the screen keeps what it shows. */
public final class ErrorConsumer implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        BuglyLog.e("ErrorConsumer", String.valueOf(throwable));
        throwable.printStackTrace();
    }
}
