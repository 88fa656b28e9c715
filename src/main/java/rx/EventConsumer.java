/*
 * Moves a single location marker on the warning map to each location that the event bus delivers,
 * replacing the previous marker.
 */
package rx;

import cn.com.cynovo.common_base.bean.LocationInfo;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import io.reactivex.rxjava3.functions.Consumer;

/** Location events of the event bus; n 2: the warning map marks the user's location. */
public class EventConsumer implements Consumer<LocationInfo> {
    public final int n;
    public final WarnsInfoFragment fragment;
    /**
     * The marker currently shown; null until the first accepted location.
     */
    public Marker locationMarker;

    public EventConsumer(int n, WarnsInfoFragment fragment) {
        this.n = n;
        this.fragment = fragment;
    }

    @Override
    public void accept(LocationInfo location) {
        // Nothing is drawn while the fragment has no map yet, and a position of exactly 0,0 is
        // ignored; in both cases the earlier marker stays where it was.
        if (fragment.map == null || (location.getLatitude() == 0.0 && location.getLongitude() == 0.0)) return;
        if (locationMarker != null) locationMarker.remove();
        locationMarker = fragment.map.addMarker(new MarkerOptions()
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.warn_location_marker)));
    }
}
