/*
 * Reports the outcome of a share as a short toast on the activity that started it; the start of a
 * share shows nothing.
 */
package helper;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/** Tells the user how a share through the Umeng share board ended. */
public class ShareCallback implements UMShareListener {

    /**
     * Held weakly so that a pending share callback does not keep a closed activity in memory.
     */
    private final WeakReference<Activity> activityRef;

    public ShareCallback(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    // The four share-result calls of UMShareListener.
    public void onStart(SHARE_MEDIA platform) {
    }

    public void onResult(SHARE_MEDIA platform) {
        show("分享成功");
    }

    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The error message is appended only when both the throwable and its message exist.
        show(t == null || t.getMessage() == null ? "分享失败" : "分享失败: " + t.getMessage());
    }

    public void onCancel(SHARE_MEDIA platform) {
        show("分享取消");
    }

    private void show(String text) {
        Activity activity = activityRef.get();
        // No toast is shown once the activity has been collected or is finishing.
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
