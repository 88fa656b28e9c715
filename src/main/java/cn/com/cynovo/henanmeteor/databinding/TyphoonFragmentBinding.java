/*
 * Gives typed access to the typhoon screen's views: the map with a route layer over it, controls
 * for back, share, prediction, history, map type, locating and playback, the wind, radar and route
 * tabs with their icons and labels, info and tip texts, a distance and a time-label toggle, the
 * time picker and two legends. Each of the 32 final fields is set once in the constructor from the
 * parameter of the same name. The constructor always passes zero as the local field count, so the
 * binding observes nothing, and it keeps no view model.
 */
package cn.com.cynovo.henanmeteor.databinding;

import cn.com.cynovo.henanmeteor.widget.EasyPickerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.TextureMapView;
import android.view.View;
import cn.com.cynovo.henanmeteor.widget.WindRouteView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The typhoon map screen; binds no variables. */
public abstract class TyphoonFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View statusBar;
    /**
     * An AMap map view; as with that SDK's other map views, the host screen has to forward its
     * lifecycle calls to it, and this class only holds the reference.
     */
    @NonNull
    public final TextureMapView mapView;
    @NonNull
    public final WindRouteView routeLayer;
    @NonNull
    public final ImageView btnBack;
    /**
     * Several controls are not Buttons: btnPredict is a LinearLayout and btnShare a TextView, so
     * code must use them through those types.
     */
    @NonNull
    public final LinearLayout btnPredict;
    @NonNull
    public final TextView tvPredict;
    @NonNull
    public final ImageView ivPredictArrow;
    @NonNull
    public final TextView btnShare;
    @NonNull
    public final LinearLayout btnWind;
    @NonNull
    public final ImageView ivWindTab;
    @NonNull
    public final TextView tvWindTab;
    @NonNull
    public final LinearLayout btnRadar;
    @NonNull
    public final ImageView ivRadarTab;
    @NonNull
    public final TextView tvRadarTab;
    @NonNull
    public final LinearLayout btnRoute;
    @NonNull
    public final ImageView ivRoute;
    /**
     * btnHistory, btnMapType and btnLocate are TextViews that take clicks like any view.
     */
    @NonNull
    public final TextView btnHistory;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final LinearLayout tipLayout;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView btnMapType;
    @NonNull
    public final LinearLayout btnDistance;
    @NonNull
    public final ImageView ivDistance;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final LinearLayout btnTimeLabel;
    @NonNull
    public final ImageView ivTimeLabel;
    @NonNull
    public final TextView btnLocate;
    @NonNull
    public final EasyPickerView timePicker;
    /**
     * A FrameLayout; the play icon is a separate field, ivPlay, so the icon can be changed without
     * touching the container.
     */
    @NonNull
    public final FrameLayout btnPlay;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final TextView groundLegend;
    @NonNull
    public final TextView routeLegend;

    /**
     * Takes the 32 views in a fixed order: 12 are TextViews, 8 ImageViews and 7 LinearLayouts, so
     * swapping two of the same type still compiles but binds the wrong view.
     */
    protected TyphoonFragmentBinding(Object _bindingComponent, View _root, View statusBar, TextureMapView mapView, WindRouteView routeLayer, ImageView btnBack, LinearLayout btnPredict, TextView tvPredict, ImageView ivPredictArrow, TextView btnShare, LinearLayout btnWind, ImageView ivWindTab, TextView tvWindTab, LinearLayout btnRadar, ImageView ivRadarTab, TextView tvRadarTab, LinearLayout btnRoute, ImageView ivRoute, TextView btnHistory, TextView tvInfo, LinearLayout tipLayout, TextView tvTip, TextView btnMapType, LinearLayout btnDistance, ImageView ivDistance, TextView tvDistance, LinearLayout btnTimeLabel, ImageView ivTimeLabel, TextView btnLocate, EasyPickerView timePicker, FrameLayout btnPlay, ImageView ivPlay, TextView groundLegend, TextView routeLegend) {
        super(_bindingComponent, _root, 0);
        // The @NonNull marks only declare intent: the assignments check no argument for null.
        this.statusBar = statusBar;
        this.mapView = mapView;
        this.routeLayer = routeLayer;
        this.btnBack = btnBack;
        this.btnPredict = btnPredict;
        this.tvPredict = tvPredict;
        this.ivPredictArrow = ivPredictArrow;
        this.btnShare = btnShare;
        this.btnWind = btnWind;
        this.ivWindTab = ivWindTab;
        this.tvWindTab = tvWindTab;
        this.btnRadar = btnRadar;
        this.ivRadarTab = ivRadarTab;
        this.tvRadarTab = tvRadarTab;
        this.btnRoute = btnRoute;
        this.ivRoute = ivRoute;
        this.btnHistory = btnHistory;
        this.tvInfo = tvInfo;
        this.tipLayout = tipLayout;
        this.tvTip = tvTip;
        this.btnMapType = btnMapType;
        this.btnDistance = btnDistance;
        this.ivDistance = ivDistance;
        this.tvDistance = tvDistance;
        this.btnTimeLabel = btnTimeLabel;
        this.ivTimeLabel = ivTimeLabel;
        this.btnLocate = btnLocate;
        this.timePicker = timePicker;
        this.btnPlay = btnPlay;
        this.ivPlay = ivPlay;
        this.groundLegend = groundLegend;
        this.routeLegend = routeLegend;
    }
}
