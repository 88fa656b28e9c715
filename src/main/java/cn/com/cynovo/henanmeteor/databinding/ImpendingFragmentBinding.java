/*
 * Declares the nowcast screen's views as final fields: the map, the time seek bar, legends, layer
 * buttons with their wrappers and labels, the warning list and panels, and the marquee and danger
 * texts. The constructor stores each argument once. Two fields are second names for views already
 * held, so a change made through either name reaches the same object. A protected view model field
 * is declared for the implementation to bind, and the super call reserves ten local field slots
 * for observed values.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.widget.MarqueeView;
import cn.com.cynovo.common_base.widget.StrokeTextView;
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM;
import cn.com.cynovo.henanmeteor.widget.CursorSeekBar;

import com.amap.api.maps.TextureMapView;

/**
 * The nowcast map. Each layer button sits in a wrapper whose alpha shows its request in flight
 * (thunderLoadingView, fadeLayout = county warnings, dangerProgressView, rootView = radar,
 * llRadarMenu = cloud, lockView = rain); rainLoadingView (warnLayout) holds the danger panel
 * (firstPanel) and the county warning icons (secondPanel).
 */
public abstract class ImpendingFragmentBinding extends ViewDataBinding {
    @NonNull public final CursorSeekBar cursorSeekBar;
    /**
     * The same seek bar object as cursorSeekBar, under a second name.
     */
    @NonNull public final CursorSeekBar timeBar;
    @NonNull public final ImageView rainLegend;
    @NonNull public final ImageView radarLegend;
    @NonNull public final LinearLayout llRadarMenu;
    @NonNull public final LinearLayout dangerProgressView;
    @NonNull public final LinearLayout rainLoadingView;
    /**
     * The same layout object as rainLoadingView, since the constructor assigns both from one
     * argument.
     */
    @NonNull public final LinearLayout warnLayout;
    @NonNull public final LinearLayout toolLayout;
    @NonNull public final LinearLayout firstPanel;
    @NonNull public final LinearLayout secondPanel;
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout lockView;
    @NonNull public final LinearLayout rangeChoice;
    @NonNull public final LinearLayout thunderLoadingView;
    @NonNull public final LinearLayout fadeLayout;
    @NonNull public final TextureMapView mapView;
    @NonNull public final ConstraintLayout bottomLayout;
    @NonNull public final RecyclerView warnList;
    @NonNull public final StrokeTextView cloudText;
    @NonNull public final StrokeTextView dangerText;
    @NonNull public final StrokeTextView layerText;
    @NonNull public final StrokeTextView radarText;
    @NonNull public final StrokeTextView radarTitle;
    @NonNull public final StrokeTextView radarTime;
    @NonNull public final StrokeTextView rainText;
    @NonNull public final MarqueeView marqueeView;
    @NonNull public final StrokeTextView tvDangerInfo;
    @NonNull public final TextView areaName;
    @NonNull public final StrokeTextView thunderText;
    @NonNull public final StrokeTextView warnText;
    /**
     * Each button field is a plain View, so only View methods such as setting a click listener are
     * available without a cast.
     */
    @NonNull public final View cloudButton;
    @NonNull public final View dangerButton;
    @NonNull public final View shareButton;
    @NonNull public final View layerButton;
    @NonNull public final View locateButton;
    @NonNull public final View radarButton;
    @NonNull public final View rainButton;
    @NonNull public final View thunderButton;
    @NonNull public final View warnButton;

    /**
     * Null until a view model is set; this class declares the field but neither reads nor binds
     * it.
     */
    @Nullable
    protected ImpendingFragmentVM mViewModel;

    /**
     * Arguments are assigned by position with no checks, so an implementation must pass the views
     * in exactly this order. No argument supplies timeBar or warnLayout, which reuse earlier ones.
     */
    protected ImpendingFragmentBinding(Object _bindingComponent, View _root, CursorSeekBar cursorSeekBar,
            ImageView rainLegend, ImageView radarLegend, LinearLayout llRadarMenu, LinearLayout dangerProgressView,
            LinearLayout rainLoadingView, LinearLayout toolLayout, LinearLayout firstPanel,
            LinearLayout secondPanel, LinearLayout rootView, LinearLayout lockView, LinearLayout rangeChoice,
            LinearLayout thunderLoadingView, LinearLayout fadeLayout, TextureMapView mapView,
            ConstraintLayout bottomLayout, ConstraintLayout root, RecyclerView warnList,
            StrokeTextView cloudText, StrokeTextView dangerText, StrokeTextView layerText,
            StrokeTextView radarText, StrokeTextView radarTitle, StrokeTextView radarTime,
            StrokeTextView rainText, MarqueeView marqueeView, StrokeTextView tvDangerInfo, TextView areaName,
            StrokeTextView thunderText, StrokeTextView warnText, View cloudButton, View dangerButton,
            View shareButton, View layerButton, View locateButton, View radarButton, View rainButton,
            View thunderButton, View warnButton) {
        // Passes 10 as the local field count, which sizes the table of observable listeners the
        // implementation can register.
        super(_bindingComponent, _root, 10);
        this.cursorSeekBar = cursorSeekBar;
        // Aliasing, not copying: timeBar and cursorSeekBar hold one reference, so listeners or
        // progress set through either name apply to the same widget.
        this.timeBar = cursorSeekBar;
        this.rainLegend = rainLegend;
        this.radarLegend = radarLegend;
        this.llRadarMenu = llRadarMenu;
        this.dangerProgressView = dangerProgressView;
        this.rainLoadingView = rainLoadingView;
        // Aliasing, not copying: warnLayout and rainLoadingView hold one reference, so visibility
        // or alpha changed through either name shows on the same layout.
        this.warnLayout = rainLoadingView;
        this.toolLayout = toolLayout;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.rootView = rootView;
        this.lockView = lockView;
        this.rangeChoice = rangeChoice;
        this.thunderLoadingView = thunderLoadingView;
        this.fadeLayout = fadeLayout;
        this.mapView = mapView;
        this.bottomLayout = bottomLayout;
        this.warnList = warnList;
        this.cloudText = cloudText;
        this.dangerText = dangerText;
        this.layerText = layerText;
        this.radarText = radarText;
        this.radarTitle = radarTitle;
        this.radarTime = radarTime;
        this.rainText = rainText;
        this.marqueeView = marqueeView;
        this.tvDangerInfo = tvDangerInfo;
        this.areaName = areaName;
        this.thunderText = thunderText;
        this.warnText = warnText;
        this.cloudButton = cloudButton;
        this.dangerButton = dangerButton;
        this.shareButton = shareButton;
        this.layerButton = layerButton;
        this.locateButton = locateButton;
        this.radarButton = radarButton;
        this.rainButton = rainButton;
        this.thunderButton = thunderButton;
        // Assigning fields is the constructor's last step; no listeners, tags or bindings are set
        // up here.
        this.warnButton = warnButton;
    }
}
