package cn.com.cynovo.henanmeteor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** The wind-field layer over the map: shows the particle frame that the route helper draws. */
public class WindRouteView extends View {
    public Bitmap frame;

    public WindRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrame(Bitmap frame) {
        this.frame = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) canvas.drawBitmap(frame, 0, 0, null);
    }
}
