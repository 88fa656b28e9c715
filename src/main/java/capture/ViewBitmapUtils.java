package capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/** Images of views for saving and sharing. */
public final class ViewBitmapUtils {

    private ViewBitmapUtils() {
    }

    /**
     * The screen's content with the scroll view drawn at the full height of its content: what is
     * above the scroll view, then all of the scrolled content.
     */
    /** The view as it is drawn now, on white. */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureBitmap(View content, NestedScrollView scrollView) {
        View scrolled = scrollView.getChildAt(0);
        int[] contentAt = new int[2];
        int[] scrollAt = new int[2];
        content.getLocationInWindow(contentAt);
        scrollView.getLocationInWindow(scrollAt);
        int top = Math.max(0, scrollAt[1] - contentAt[1]);
        int width = Math.max(1, content.getWidth());
        int height = Math.max(1, top + (scrolled == null ? scrollView.getHeight() : scrolled.getHeight()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.save();
        canvas.clipRect(0, 0, width, top);
        content.draw(canvas);
        canvas.restore();
        canvas.translate(scrollAt[0] - contentAt[0], top);
        (scrolled == null ? scrollView : scrolled).draw(canvas);
        return bitmap;
    }
}
