package internal;

import android.view.View;

import cn.com.cynovo.common_base.ImageShowActivity;

/** Clicks of the image viewer: n = 0, the save button, saves the page shown. */
public class ClickHandler implements View.OnClickListener {
    public final int n;
    public final ImageShowActivity activity;

    public ClickHandler(int n, ImageShowActivity activity) {
        this.n = n;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (n == 0 && activity.photoView != null) {
            activity.requestSaveImage(activity.photoView);
        }
    }
}
