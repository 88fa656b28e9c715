package warninfo;

import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * Regroups the fullscreen county markers when the zoom has changed by more than 0.2, and keeps the
 * zoom the markers were last grouped for.
 */
public class CameraChangeListener implements AMap.OnCameraChangeListener {
    public final WarnsInfoFragment fragment;

    public CameraChangeListener(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onCameraChange(CameraPosition position) {
    }

    public void onCameraChangeFinish(CameraPosition position) {
        if (fragment.fullscreen && Math.abs(position.zoom - fragment.lastZoom) > 0.2F) {
            fragment.clearClusters();
            fragment.buildClusters(fragment.states, fragment.viewModel.validWarns);
            fragment.lastZoom = position.zoom;
        } else if (!fragment.fullscreen) {
            fragment.lastZoom = position.zoom;
        }
    }
}
