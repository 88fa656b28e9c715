/*
 * Keeps three views of a fragment layout in step with a WarnsInfoFragmentVM: the header string
 * goes to areaText, the detail string to detailText, and a Boolean switches hasWarnView between
 * VISIBLE and GONE. Each source has its own dirty bit: header 0x1, detail 0x2, visibleAlert 0x4,
 * the view model 0x8 and invalidateAll 0x10. onFieldChange sets one of the first three bits when
 * an observed field reports a change, and setVariable sets 0x8. executeBindings reads only the
 * fields whose masks overlap the dirty bits, and reading a field re-registers it, so a replaced
 * view model is observed through its new fields.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.libs.statelayout.StatefulLayout;
import cn.com.cynovo.common_base.widget.StrokeTextView;
import cn.com.cynovo.henanmeteor.viewmodel.WarnsInfoFragmentVM;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.tabs.TabLayout;

public class WarninfoFragmentBindingImpl extends WarninfoFragmentBinding{

    /**
     * Maps each view id to a slot in the bindings array; slots 0 to 3 are absent here and
     * mapBindings finds those views through their layout tags.
     */
    public static final  SparseIntArray sViewsWithIds ;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296435, 4);
        sViewsWithIds.put(2131296791, 5);
        sViewsWithIds.put(2131297391, 6);
        sViewsWithIds.put(2131296600, 7);
        sViewsWithIds.put(2131296635, 8);
        sViewsWithIds.put(2131296892, 9);
        sViewsWithIds.put(2131296673, 10);
        sViewsWithIds.put(2131297093, 11);
        sViewsWithIds.put(2131296891, 12);
        sViewsWithIds.put(2131296804, 13);
        sViewsWithIds.put(2131296692, 14);
        sViewsWithIds.put(2131297042, 15);
        sViewsWithIds.put(2131297211, 16);
        sViewsWithIds.put(2131297273, 17);
        sViewsWithIds.put(2131297271, 18);
        sViewsWithIds.put(2131297270, 19);
        sViewsWithIds.put(2131297276, 20);
        sViewsWithIds.put(2131297267, 21);
        sViewsWithIds.put(2131296915, 22);
        sViewsWithIds.put(2131296699, 23);
        sViewsWithIds.put(2131296737, 24);
        sViewsWithIds.put(2131297245, 25);
        sViewsWithIds.put(2131296697, 26);
        sViewsWithIds.put(2131297142, 27);
        sViewsWithIds.put(2131297071, 28);
        sViewsWithIds.put(2131297257, 29);
        sViewsWithIds.put(2131296670, 30);
        sViewsWithIds.put(2131297075, 31);
        sViewsWithIds.put(2131296956, 32);
        sViewsWithIds.put(2131296914, 33);
        sViewsWithIds.put(2131296685, 34);
        sViewsWithIds.put(2131297400, 35);
        sViewsWithIds.put(2131297122, 36);
        sViewsWithIds.put(2131297403, 37);
    }

    public WarninfoFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 38 slots: 0 to 3 found by tag and 4 to 37 from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }
    private WarninfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[24]
            , (TextureMapView) bindings[5]
            , (NestedScrollView) bindings[13]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[33]
            , (RecyclerView) bindings[22]
            , (StatefulLayout) bindings[32]
            , (TabLayout) bindings[15]
            , (TextView) bindings[28]
            , (TextView) bindings[31]
            , (TextView) bindings[11]
            , (TextView) bindings[36]
            , (TextView) bindings[27]
            , (TextView) bindings[16]
            , (StrokeTextView) bindings[3]
            , (TextView) bindings[25]
            , (TextView) bindings[29]
            , (StrokeTextView) bindings[2]
            , (View) bindings[6]
            , (View) bindings[35]
            , (View) bindings[37]
            );
        // Each of these tags is cleared once mapBindings has located the view.
        this.hasWarnView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.detailText.setTag(null);
        this.areaText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used in executeBindings (0x19, 0x1a, 0x1c), so a full
                // invalidation refreshes all three views.
                mDirtyFlags = 0x10L;
        }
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the view model; its fields are not registered here, because executeBindings
        // registers them when it reads them.
        if (3 == variableId) {
            this.mViewModel = (WarnsInfoFragmentVM) variable;
            synchronized(this) {
                // 0x8 also lies in all three masks, so a new view model rebinds the header, the
                // detail and the visibility.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for header, 1 for detail, 2 for
        // visibleAlert.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged(fieldId);
            case 1 :
                return onDetailChanged(fieldId);
            case 2 :
                // Only field id 0 sets the bit; any other id is ignored and returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * A header change sets 0x1, and only the 0x19 mask contains that bit, so areaText alone is
     * rebound.
     */
    public final boolean onHeaderChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A detail change sets 0x2, and only the 0x1a mask contains that bit, so detailText alone is
     * refreshed.
     */
    public final boolean onDetailChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any change that arrives during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        WarnsInfoFragmentVM viewModel = mViewModel;
        String viewModelHeaderGet = null;
        String viewModelDetailGet = null;
        Boolean viewModelVisibleAlertGet = null;

        // 0x1f is the union of all five bits; when none is set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    ObservableField viewModelHeader = null;
                    if (viewModel != null) {
                        viewModelHeader = viewModel.header;
                    }
                    // Registering a null field drops the listener held in slot 0, so a removed
                    // view model stops sending header changes.
                    updateRegistration(0, viewModelHeader);
                    if (viewModelHeader != null) {
                        // The value is cast to String; a null field or a null view model leaves
                        // the text null.
                        viewModelHeaderGet = (String) viewModelHeader.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableField viewModelDetail = null;
                    if (viewModel != null) {
                        viewModelDetail = viewModel.detail;
                    }
                    updateRegistration(1, viewModelDetail);
                    if (viewModelDetail != null) {
                        viewModelDetailGet = (String) viewModelDetail.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableField viewModelVisibleAlert = null;
                    if (viewModel != null) {
                        viewModelVisibleAlert = viewModel.visibleAlert;
                    }
                    updateRegistration(2, viewModelVisibleAlert);
                    if (viewModelVisibleAlert != null) {
                        // The value is cast to Boolean; it stays null when the view model or the
                        // field is missing.
                        viewModelVisibleAlertGet = (Boolean) viewModelVisibleAlert.get();
                    }
            }
        }
        // Example: with only 0x4 set, 0x4 & 0x1c is nonzero but 0x4 & 0x19 and 0x4 & 0x1a are
        // zero, so only the visibility changes and both texts keep their values.
        if ((dirtyFlags & 0x1cL) != 0) {
            // a missing value counts as visible
            if (viewModelVisibleAlertGet == null || viewModelVisibleAlertGet) {
                this.hasWarnView.setVisibility(View.VISIBLE);
            } else {
                this.hasWarnView.setVisibility(View.GONE);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null detail string, as when there is no view model, clears detailText.
            TextViewBindingAdapter.setText(this.detailText, viewModelDetailGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // areaText shows the header field.
            TextViewBindingAdapter.setText(this.areaText, viewModelHeaderGet);
        }
    }
    /**
     * The all-ones start value is replaced with 0x10 by the constructor's invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
