package pushsetting;

import android.content.DialogInterface;

import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

/**
 * A bottom sheet of the push settings closed (n 0 areas, 1 stations): whatever was still pending,
 * as after a tap outside, is dropped. Confirm has already committed it.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final PushSettingFragment owner;
    public final int n;

    public DismissListener(PushSettingFragment owner, int n) {
        this.owner = owner;
        this.n = n;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (n == 0) {
            owner.areasPending.clear();
            owner.selectedLocCity = null;
        } else {
            owner.stationsPending.clear();
            owner.selectedStationCity = null;
        }
    }
}
