/** Stand-in for the AMap map controller (the native map renderer can't be had here): keeps the overlays, listeners, settings and camera it is given so they can be read back; nothing is drawn. */
package com.amap.api.maps;

import android.view.View;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public final List<Marker> markers = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<GroundOverlay> groundOverlays = new ArrayList<>();
    public final List<TileOverlay> tileOverlays = new ArrayList<>();
    public final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    public final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    public OnMapClickListener mapClickListener;
    public OnMapTouchListener mapTouchListener;
    public OnMapLoadedListener mapLoadedListener;
    public InfoWindowAdapter infoWindowAdapter;
    public OnMapScreenShotListener screenShotListener;
    public LocationSource locationSource;
    public boolean mapTextShown = true;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 3f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    AMap(View view) { this.view = view; }

    public UiSettings getUiSettings() { return uiSettings; }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public Projection getProjection() { return new Projection(cameraPosition, view.getWidth(), view.getHeight()); }

    /**
     * Camera moves only replace the stored position, and cameraChangeListeners are never called.
     * AMap reports camera changes to its OnCameraChangeListener.
     */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition, view.getWidth(), view.getHeight());
    }

    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    /**
     * The duration and callback are ignored, and the camera jumps at once. AMap animates over the
     * duration and reports the end to the callback. The callback type here also has no methods.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) { moveCamera(update); }

    public int getMapType() { return mapType; }

    public void setMapType(int type) { mapType = type; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * Only the flag is stored, and locationSource is never activated. In AMap, enabling the
     * location layer activates the location source set on it.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    public void showMapText(boolean show) { mapTextShown = show; }

    public Marker addMarker(MarkerOptions options) { return add(markers, new Marker(markers, options)); }

    public Polygon addPolygon(PolygonOptions options) { return add(polygons, new Polygon(polygons, options)); }

    public Polyline addPolyline(PolylineOptions options) { return add(polylines, new Polyline(polylines, options)); }

    public Circle addCircle(CircleOptions options) { return add(circles, new Circle(circles, options)); }

    public Text addText(TextOptions options) { return add(texts, new Text(texts, options)); }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return add(groundOverlays, new GroundOverlay(groundOverlays, options));
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return add(tileOverlays, new TileOverlay(tileOverlays, options));
    }

    private static <T> T add(List<T> list, T overlay) {
        list.add(overlay);
        return overlay;
    }

    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
        circles.clear();
        texts.clear();
        groundOverlays.clear();
        tileOverlays.clear();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.clear();
        cameraChangeListeners.add(listener);
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListeners.add(listener); }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.clear();
        markerClickListeners.add(listener);
    }

    public void addOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListeners.add(listener); }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMapTouchListener(OnMapTouchListener listener) { mapTouchListener = listener; }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) { mapLoadedListener = listener; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    /** Draws the map view into a bitmap and hands it to the listener on the next main-loop turn. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        screenShotListener = listener;
        view.post(() -> {
            int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(bitmap));
            // Only the one-argument callback is called, and never the overload with a status.
            listener.onMapScreenShot(bitmap);
        });
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(android.view.MotionEvent event);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(android.graphics.Bitmap bitmap);

        void onMapScreenShot(android.graphics.Bitmap bitmap, int status);
    }

    public interface CancelableCallback {}
}
