/*
 * Holds the locations screen's six views with no variables or observable expressions, so its
 * binding pass only clears the dirty flag. Inflation goes through mapBindings into a seven-slot
 * array. The private constructor unpacks that array, clears the root layout's tag and requests one
 * pass through invalidateAll.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.widget.MaterialSearchView;

public class MainFragmentLocationsBindingImpl extends MainFragmentLocationsBinding {

    /**
     * Assigns slots 1 to 6; slot 0 is the root LinearLayout that the private constructor casts.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297391, 1);
        sViewsWithIds.put(2131297045, 2);
        sViewsWithIds.put(2131296600, 3);
        sViewsWithIds.put(2131297195, 4);
        sViewsWithIds.put(2131297006, 5);
        sViewsWithIds.put(2131296903, 6);
    }

    /**
     * Takes views that are already resolved and sets no tags or flags itself.
     */
    public MainFragmentLocationsBindingImpl(Object bindingComponent, View root, LinearLayout rootLayout,
            ImageView backIcon, RecyclerView recyclerView, MaterialSearchView searchView, TextView titleText,
            View titleBar) {
        super(bindingComponent, root, rootLayout, backIcon, recyclerView, searchView, titleText, titleBar);
    }

    /** Binds an inflated layout: the seven views come from the root tag and sViewsWithIds. */
    public MainFragmentLocationsBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MainFragmentLocationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LinearLayout) bindings[0], (ImageView) bindings[3],
                (RecyclerView) bindings[6], (MaterialSearchView) bindings[5], (TextView) bindings[4], (View) bindings[1]);
        // Set to all ones first; invalidateAll just below narrows it to 0x1, the only bit this
        // class uses.
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // True only between invalidateAll and the next executeBindings, which is the one place
            // that clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // No variable is declared in this layout, so every id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so every change notification returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is all a pass does; hasPendingBindings then reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
