/*
 * Routes taps from both columns of a push-settings bottom sheet into the fragment's shared
 * selection state. onItemClick serves any CityAdapter it is attached to and picks the branch by
 * the adapter's n, not by the constructor used. The pending codes live on the fragment in
 * areasPending and stationsPending. Choosing a city first has the fragment update its selection
 * while the previous city is still selected, then seeds the pending list with the new city's
 * stored tags. Tapping an area or station toggles its code in the pending list.
 */
package pushsetting;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.com.cynovo.common_base.bean.StationInfo;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.push.City;
import cn.com.cynovo.henanmeteor.bean.push.County;
import cn.com.cynovo.henanmeteor.databinding.PushDialogLocChoseBinding;
import cn.com.cynovo.henanmeteor.databinding.PushDialogStationChoseBinding;
import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Taps in one bottom sheet of the push settings: the area sheet (first constructor) or the
 * station sheet (second). A city tap commits the previous city's pending choice and lists the new
 * city's areas or stations beside it, with its stored choice ticked; a tap on those toggles it in
 * the pending choice.
 */
public final class CityCheckListener implements OnItemClickListener {
    public final PushSettingFragment owner;
    public final List<City> cities;
    public final PushDialogLocChoseBinding locBinding;
    public final PushDialogStationChoseBinding stationBinding;
    public final CityAdapter subAdapter;

    public CityCheckListener(PushSettingFragment owner, List<City> cities, PushDialogLocChoseBinding binding) {
        this.owner = owner;
        this.cities = cities;
        this.locBinding = binding;
        this.stationBinding = null;
        // The area sub-list belongs to this listener alone, and its n of 2 makes onItemClick
        // toggle area codes for its rows.
        subAdapter = new CityAdapter(owner, R.layout.push_item_option, new ArrayList<>(), 2);
        subAdapter.setOnItemClickListener(this);
        binding.optionSub.setAdapter(subAdapter);
    }

    public CityCheckListener(PushSettingFragment owner, PushDialogStationChoseBinding binding, List<City> cities) {
        this.owner = owner;
        this.cities = cities;
        this.locBinding = null;
        this.stationBinding = binding;
        // The station sub-list is stored on the fragment as stationAdapter before use, so the
        // fragment and this listener work on the same adapter instance.
        owner.stationAdapter = new CityAdapter(owner, R.layout.push_item_option, new ArrayList<>(), 4);
        subAdapter = owner.stationAdapter;
        subAdapter.setOnItemClickListener(this);
        binding.optionSub.setAdapter(subAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // The cast assumes every adapter this listener serves is a CityAdapter.
        switch (((CityAdapter) adapter).n) {
            case 1:
                chooseLocCity((City) item);
                break;
            case 2:
                toggle(owner.areasPending, ((County) item).getAreacode());
                // Only the toggled row needs redrawing for its tick, but the whole city column is
                // refreshed because the chosen city shows the pending count; toggling a third code
                // changes its title from "Name(2)" to "Name(3)".
                adapter.notifyItemChanged(position);
                owner.locCityAdapter.notifyDataSetChanged();
                break;
            case 3:
                chooseStationCity((City) item);
                break;
            default:
                toggle(owner.stationsPending, ((StationInfo) item).getSTATIONCODE());
                adapter.notifyItemChanged(position);
                owner.stationCityAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void chooseLocCity(City city) {
        // Tapping the already chosen city returns early, so its pending list is neither updated
        // nor seeded again with the stored codes.
        if (city == owner.selectedLocCity) {
            return;
        }
        // updateAreaSelection runs while selectedLocCity still names the previous city, before the
        // new one is set.
        owner.updateAreaSelection();
        owner.selectedLocCity = city;
        List<String> stored = owner.areaTagsMap.get(city.getAreacode());
        if (stored != null) {
            // The stored codes are added to the pending list so the sub-list shows them ticked; a
            // city with no stored entry adds nothing.
            owner.areasPending.addAll(stored);
        }
        // The city's own code comes first: it stands for the warnings issued for the whole city.
        County whole = new County();
        // Both codes take the city's own code, so toggling this row puts the city code itself into
        // areasPending.
        whole.setAreacode(city.getAreacode());
        whole.setCitycode(city.getAreacode());
        whole.setName(city.getName() + "(市级)");
        List<Object> areas = new ArrayList<>();
        areas.add(whole);
        // A city without children still lists its whole-city row.
        if (city.getChildren() != null) {
            areas.addAll(city.getChildren());
        }
        subAdapter.setList(areas);
        locBinding.dialogTitle.setText(city.getName());
        owner.locCityAdapter.notifyDataSetChanged();
    }

    private void chooseStationCity(City city) {
        if (city == owner.selectedStationCity) {
            return;
        }
        owner.updateStationSelection();
        owner.selectedStationCity = city;
        List<String> stored = owner.stationTagsMap.get(city.getAreacode());
        if (stored != null) {
            owner.stationsPending.addAll(stored);
        }
        // stationInfos is refilled with the stations whose CITYCODE equals the city's areacode; a
        // null areacode matches none, and a null station list leaves it empty.
        owner.stationInfos.clear();
        if (owner.stations != null) {
            for (StationInfo station : owner.stations) {
                if (city.getAreacode() != null && city.getAreacode().equals(station.getCITYCODE())) {
                    owner.stationInfos.add(station);
                }
            }
        }
        // Back to the unfiltered list: "normal" is cleared first so that filterStations runs.
        stationBinding.normal.setTag(false);
        owner.filterStations(stationBinding, stationBinding.normal, null);
        stationBinding.dialogTitle.setText(city.getName());
        owner.stationCityAdapter.notifyDataSetChanged();
    }

    private static void toggle(List<String> codes, String code) {
        // remove returns false when the code is absent, so this one call drops a present code or
        // adds a missing one, and never adds a duplicate.
        if (!codes.remove(code)) {
            codes.add(code);
        }
    }
}
