package pushsetting;

import android.view.View;

import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

/** n 0: the station sheet's confirm commits the pending stations; n 1: the area sheet's cancel drops its pending areas. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final PushSettingFragment owner;
    public final int n;

    public ConfirmClickListener(PushSettingFragment owner, int n) {
        this.owner = owner;
        this.n = n;
    }

    @Override
    public void onClick(View v) {
        if (n == 0) {
            owner.updateStationSelection();
            owner.stationDialog.dismiss();
        } else {
            owner.areasPending.clear();
            owner.selectedLocCity = null;
            owner.locDialog.dismiss();
        }
    }
}
