package warninfo;

import androidx.core.widget.NestedScrollView;

import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Scrolling the sheet's content up opens the sheet fully, so the list is read at full height. */
public class SheetScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final WarnsInfoFragment fragment;

    public SheetScrollListener(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY && fragment.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
