package callback;

import android.view.MotionEvent;
import android.view.View;

/** Set on a lazy page's root so touches stop there and don't reach the pages underneath. */
public final class RootTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
