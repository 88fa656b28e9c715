/*
 * Connects the typhoon screen's inflated views to the fields of TyphoonFragmentBinding. The layout
 * declares no variables, so binding passes have nothing to apply. The public constructor has
 * mapBindings sort 33 views into slots using sViewsWithIds. The private one casts the slots into
 * fields, clears the root tag, registers itself on the root and calls invalidateAll. invalidateAll
 * sets the one dirty bit and schedules a pass; executeBindings only clears mDirtyFlags, which
 * hasPendingBindings reads, and all three touch the flags under a lock on this.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import cn.com.cynovo.henanmeteor.widget.EasyPickerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.TextureMapView;
import android.view.View;
import cn.com.cynovo.henanmeteor.widget.WindRouteView;

import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class TyphoonFragmentBindingImpl extends TyphoonFragmentBinding {

    /**
     * Id-to-slot table for mapBindings; slot 0, the root, has no entry, so these 32 ids cover
     * slots 1 to 32.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.route_layer, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.btn_predict, 5);
        sViewsWithIds.put(R.id.tv_predict, 6);
        sViewsWithIds.put(R.id.iv_predict_arrow, 7);
        sViewsWithIds.put(R.id.btn_share, 8);
        sViewsWithIds.put(R.id.btn_wind, 9);
        sViewsWithIds.put(R.id.iv_wind_tab, 10);
        sViewsWithIds.put(R.id.tv_wind_tab, 11);
        sViewsWithIds.put(R.id.btn_radar, 12);
        sViewsWithIds.put(R.id.iv_radar_tab, 13);
        sViewsWithIds.put(R.id.tv_radar_tab, 14);
        sViewsWithIds.put(R.id.btn_route, 15);
        sViewsWithIds.put(R.id.iv_route, 16);
        sViewsWithIds.put(R.id.btn_history, 17);
        sViewsWithIds.put(R.id.tv_info, 18);
        sViewsWithIds.put(R.id.tip_layout, 19);
        sViewsWithIds.put(R.id.tv_tip, 20);
        sViewsWithIds.put(R.id.btn_map_type, 21);
        sViewsWithIds.put(R.id.btn_distance, 22);
        sViewsWithIds.put(R.id.iv_distance, 23);
        sViewsWithIds.put(R.id.tv_distance, 24);
        sViewsWithIds.put(R.id.btn_time_label, 25);
        sViewsWithIds.put(R.id.iv_time_label, 26);
        sViewsWithIds.put(R.id.btn_locate, 27);
        sViewsWithIds.put(R.id.time_picker, 28);
        sViewsWithIds.put(R.id.btn_play, 29);
        sViewsWithIds.put(R.id.iv_play, 30);
        sViewsWithIds.put(R.id.ground_legend, 31);
        sViewsWithIds.put(R.id.route_legend, 32);
    }

    public final FrameLayout rootView;

    /**
     * 33 is the slot count, the root plus 32 ids; a listed view absent from the layout leaves its
     * slot null.
     */
    public TyphoonFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private TyphoonFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, (View) bindings[1], (TextureMapView) bindings[2], (WindRouteView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (LinearLayout) bindings[12], (ImageView) bindings[13], (TextView) bindings[14], (LinearLayout) bindings[15], (ImageView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (LinearLayout) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (LinearLayout) bindings[22], (ImageView) bindings[23], (TextView) bindings[24], (LinearLayout) bindings[25], (ImageView) bindings[26], (TextView) bindings[27], (EasyPickerView) bindings[28], (FrameLayout) bindings[29], (ImageView) bindings[30], (TextView) bindings[31], (TextView) bindings[32]);
        this.rootView = (FrameLayout) bindings[0];
        // Clears the root tag that mapBindings used to place the root in slot 0.
        this.rootView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidateAll bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it, so repeated invalidations before the
        // pass share one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bit is all the pass does; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
