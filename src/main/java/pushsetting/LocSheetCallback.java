package pushsetting;

import android.view.View;

import androidx.annotation.NonNull;

import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Keeps the area sheet open at full height: a drag scrolls its lists instead of moving the sheet. */
public final class LocSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final PushSettingFragment owner;

    public LocSheetCallback(PushSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            owner.locBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
