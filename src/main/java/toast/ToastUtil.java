/*
 * Shows a toast on the main thread from any thread. show builds the toast directly when the caller
 * is already on the main looper. Otherwise it posts the same call through a handler bound to that
 * looper.
 */
package toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.com.cynovo.henanmeteor.MyApp;

/** Shows a toast from any thread. */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void show(CharSequence text, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getContext(), text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(MyApp.getContext(), text, duration).show());
        }
    }
}
