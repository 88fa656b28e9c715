/*
 * Builds the location-row binding from an inflated row. The public two-argument constructor maps
 * the view tree into five slots, and the private one casts those slots into the abstract parent's
 * fields, clears the root's tag and marks everything dirty. The layout has no variables, so a
 * rebind only clears the dirty flag and changes no view.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import cn.com.cynovo.henanmeteor.R;

public class MainItemLocationBindingImpl extends MainItemLocationBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 after the root in slot 0: 1 icon, 2 line, 3 city, 4 address.
        sViewsWithIds.put(R.id.iv_location_prev, 1);
        sViewsWithIds.put(R.id.v_location_line, 2);
        sViewsWithIds.put(R.id.tv_location_city, 3);
        sViewsWithIds.put(R.id.tv_location_address, 4);
    }

    public MainItemLocationBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots: the root at 0 plus the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainItemLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: the address comes from
        // slot 4 and the city from slot 3, matching the ids registered above.
        this(bindingComponent, root, (RelativeLayout) bindings[0], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3], (View) bindings[2]);
        // Starts with every bit set; invalidateAll just below replaces this with the single 0x1
        // flag.
        mDirtyFlags = -1L;
        clLocationPrev.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public MainItemLocationBindingImpl(DataBindingComponent bindingComponent, View root, RelativeLayout clLocationPrev,
            AppCompatTextView tvLocationAddress, AppCompatTextView tvLocationCity, View vLocationLine) {
        super(bindingComponent, root, 0, clLocationPrev, tvLocationAddress, tvLocationCity, vLocationLine);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        // No variable is declared in this layout; the adapter sets the texts itself.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock that invalidateAll uses is what makes
            // hasPendingBindings report false after a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
