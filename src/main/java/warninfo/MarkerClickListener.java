package warninfo;

import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** A county marker opens the details of the warnings it holds; other markers are left to the map. */
public class MarkerClickListener implements AMap.OnMarkerClickListener {
    public final WarnsInfoFragment fragment;

    public MarkerClickListener(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onMarkerClick(Marker marker) {
        if (!(marker.getObject() instanceof List)) return false;
        fragment.openDetail(0, new ArrayList<>((List<Warn>) marker.getObject()));
        return true;
    }
}
