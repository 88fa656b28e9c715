package pushsetting;

import android.view.View;

import cn.com.cynovo.henanmeteor.databinding.PushDialogStationChoseBinding;
import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

/**
 * Buttons of the station sheet. n 0: cancel, which drops the pending stations; 1 "normal": every
 * station of the city; 2 "minual": the national stations (numeric codes); 3 "agriculture": the
 * others.
 */
public final class StationTypeClickListener implements View.OnClickListener {
    public final PushSettingFragment owner;
    public final PushDialogStationChoseBinding binding;
    public final int n;

    public StationTypeClickListener(PushSettingFragment owner, PushDialogStationChoseBinding binding, int n) {
        this.owner = owner;
        this.binding = binding;
        this.n = n;
    }

    @Override
    public void onClick(View v) {
        switch (n) {
            case 0:
                owner.stationsPending.clear();
                owner.selectedStationCity = null;
                owner.stationDialog.dismiss();
                break;
            case 1:
                owner.filterStations(binding, binding.normal, null);
                break;
            case 2:
                owner.filterStations(binding, binding.minual, Boolean.TRUE);
                break;
            default:
                owner.filterStations(binding, binding.agriculture, Boolean.FALSE);
                break;
        }
    }
}
