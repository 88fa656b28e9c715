/*
 * Holds the views of the warning map page as final fields, so code can reach each one without a
 * lookup by id. The constructor copies each of its 29 view arguments into the field of the same
 * name and tells ViewDataBinding there are three observable slots. The concrete subclass must pass
 * the inflated views in exactly this order. The WarnsInfoFragmentVM field links the page to its
 * state; nothing in this class assigns it, so it is null after construction.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.libs.statelayout.StatefulLayout;
import cn.com.cynovo.common_base.widget.StrokeTextView;
import cn.com.cynovo.henanmeteor.viewmodel.WarnsInfoFragmentVM;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of warninfo_fragment, the warning map page. Three observed view-model fields (header,
 * detail, visibleAlert) take the three local field slots.
 */
public abstract class WarninfoFragmentBinding extends ViewDataBinding {
    /** The level legend, shown by the expand button. */
    @NonNull
    public final ImageView expandContent;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView hasWarnView;
    @NonNull
    public final LinearLayout areaButton;
    /** The fullscreen toggle. */
    @NonNull
    public final LinearLayout floatButton;
    @NonNull
    public final LinearLayout levelButton;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout typeButton;
    /**
     * A TextureMapView renders through a TextureView rather than a separate surface, so it moves
     * and clips with the views around it.
     */
    @NonNull
    public final TextureMapView mapView;
    @NonNull
    public final NestedScrollView bottomSheet;
    @NonNull
    public final RecyclerView typeRecycler;
    /** The province's own warnings. */
    @NonNull
    public final RecyclerView rightPanel;
    @NonNull
    public final RecyclerView warnRecycler;
    @NonNull
    public final RecyclerView sumRecycler;
    @NonNull
    public final StatefulLayout stateLayout;
    @NonNull
    public final TabLayout rangeTabs;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView expandButton;
    @NonNull
    public final TextView fullscreenText;
    @NonNull
    public final TextView retryButton;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView validButton;
    /**
     * One of two StrokeTextView fields, together with areaText; the other text fields are plain
     * TextView.
     */
    @NonNull
    public final StrokeTextView detailText;
    @NonNull
    public final TextView allButton;
    @NonNull
    public final TextView viewAllButton;
    @NonNull
    public final StrokeTextView areaText;
    /**
     * statusBarSpace, fullscreenIcon and liteHeader are typed as plain View, so only View methods
     * are available on them without a cast.
     */
    @NonNull
    public final View statusBarSpace;
    @NonNull
    public final View fullscreenIcon;
    @NonNull
    public final View liteHeader;

    /**
     * Not final and not assigned in this class, so it is null until something sets it.
     */
    protected WarnsInfoFragmentVM mViewModel;

    /**
     * Several runs of arguments share a type: five LinearLayouts, four RecyclerViews and six
     * TextViews in a row. Two of them swapped in a call still compile, and the error only shows as
     * the wrong view on screen.
     */
    protected WarninfoFragmentBinding(Object _bindingComponent, View _root
        , ImageView expandContent
        , ImageView shareButton
        , ImageView hasWarnView
        , LinearLayout areaButton
        , LinearLayout floatButton
        , LinearLayout levelButton
        , LinearLayout leftPanel
        , LinearLayout typeButton
        , TextureMapView mapView
        , NestedScrollView bottomSheet
        , RecyclerView typeRecycler
        , RecyclerView rightPanel
        , RecyclerView warnRecycler
        , RecyclerView sumRecycler
        , StatefulLayout stateLayout
        , TabLayout rangeTabs
        , TextView levelText
        , TextView expandButton
        , TextView fullscreenText
        , TextView retryButton
        , TextView typeText
        , TextView validButton
        , StrokeTextView detailText
        , TextView allButton
        , TextView viewAllButton
        , StrokeTextView areaText
        , View statusBarSpace
        , View fullscreenIcon
        , View liteHeader
        ) {
        // 3 is the number of local field slots for observed view-model fields, so the field ids
        // used by the subclass must stay within 0 to 2.
        super(_bindingComponent, _root, 3);
        this.expandContent = expandContent;
        this.shareButton = shareButton;
        this.hasWarnView = hasWarnView;
        this.areaButton = areaButton;
        this.floatButton = floatButton;
        this.levelButton = levelButton;
        this.leftPanel = leftPanel;
        this.typeButton = typeButton;
        this.mapView = mapView;
        this.bottomSheet = bottomSheet;
        this.typeRecycler = typeRecycler;
        this.rightPanel = rightPanel;
        this.warnRecycler = warnRecycler;
        this.sumRecycler = sumRecycler;
        this.stateLayout = stateLayout;
        this.rangeTabs = rangeTabs;
        this.levelText = levelText;
        this.expandButton = expandButton;
        this.fullscreenText = fullscreenText;
        this.retryButton = retryButton;
        this.typeText = typeText;
        this.validButton = validButton;
        this.detailText = detailText;
        this.allButton = allButton;
        this.viewAllButton = viewAllButton;
        this.areaText = areaText;
        this.statusBarSpace = statusBarSpace;
        this.fullscreenIcon = fullscreenIcon;
        this.liteHeader = liteHeader;
    }
}
