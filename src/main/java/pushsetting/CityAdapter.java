package pushsetting;

import java.util.ArrayList;
import java.util.List;

import cn.com.cynovo.common_base.bean.StationInfo;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.push.City;
import cn.com.cynovo.henanmeteor.bean.push.County;
import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The rows of the push settings' bottom sheets. n says which list: 1 the cities of the area
 * sheet, 2 the areas (the city itself and its counties) of the chosen city, 3 the cities of the
 * station sheet, 4 the stations of the chosen city. A chosen city is highlighted with its count,
 * and a chosen area or station is ticked.
 */
public final class CityAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final PushSettingFragment owner;
    public final int n;

    public CityAdapter(PushSettingFragment owner, int layoutResId, List<?> data, int n) {
        super(layoutResId, new ArrayList<>(data));
        this.owner = owner;
        this.n = n;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        String name;
        boolean checked;
        switch (n) {
            case 1: {
                City city = (City) item;
                checked = city == owner.selectedLocCity;
                name = withCount(city.getName(), checked ? owner.areasPending : owner.areaTagsMap.get(city.getAreacode()));
                break;
            }
            case 3: {
                City city = (City) item;
                checked = city == owner.selectedStationCity;
                name = withCount(city.getName(), checked ? owner.stationsPending : owner.stationTagsMap.get(city.getAreacode()));
                break;
            }
            case 2: {
                County county = (County) item;
                checked = owner.areasPending.contains(county.getAreacode());
                name = county.getName();
                break;
            }
            default: {
                StationInfo station = (StationInfo) item;
                checked = owner.stationsPending.contains(station.getSTATIONCODE());
                name = station.getSTATIONNAME() + " " + station.getSTATIONCODE();
                break;
            }
        }
        holder.setText(R.id.tv_name, name);
        holder.setBackgroundResource(R.id.tv_name, checked ? R.drawable.push_option_checked : R.drawable.push_option_normal);
        holder.setGone(R.id.tv_check, !checked || n == 1 || n == 3);
    }

    private static String withCount(String name, List<String> codes) {
        return codes == null || codes.isEmpty() ? name : name + "(" + codes.size() + ")";
    }
}
