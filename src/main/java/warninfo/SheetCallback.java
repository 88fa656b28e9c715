/*
 * The panels over the map are shown or hidden by the sheet's state. The province warnings are read
 * from the view model at each change, so the right panel matches the current data.
 */
package warninfo;

import android.view.View;

import androidx.annotation.NonNull;

import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

/**
 * Hides the panels over the map while the bottom sheet covers it, and shows them again (the right
 * one only with province warnings) when it folds down.
 */
public class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final WarnsInfoFragment fragment;

    public SheetCallback(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // INVISIBLE, not GONE, keeps the panels' space, so the layout does not shift while the
        // sheet covers them.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.binding.leftPanel.setVisibility(View.INVISIBLE);
            fragment.binding.rightPanel.setVisibility(View.INVISIBLE);
            fragment.binding.floatButton.setVisibility(View.INVISIBLE);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED
                || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            // Only COLLAPSED and HALF_EXPANDED bring the panels back; dragging, settling and
            // hidden states leave them as they were.
            List<Warn> warns = fragment.viewModel.henanWarnsLiveData.getValue();
            fragment.binding.leftPanel.setVisibility(View.VISIBLE);
            // As in HenanWarnsObserver, a null or empty list keeps the right panel gone.
            fragment.binding.rightPanel.setVisibility(warns == null || warns.isEmpty() ? View.GONE : View.VISIBLE);
            fragment.binding.floatButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
