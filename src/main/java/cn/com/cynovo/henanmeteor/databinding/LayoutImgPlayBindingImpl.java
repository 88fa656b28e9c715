/*
 * Resolves a layout's views into the eleven fields of LayoutImgPlayBinding and clears the root's
 * tag, attaching this binding to root. No data is written to views: executeBindings only clears
 * the dirty bits. setVariable recognises variable id 4 and casts it to ImgPlayModel, so a value of
 * another type throws ClassCastException.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import play.ImgPlayModel;

public class LayoutImgPlayBindingImpl extends LayoutImgPlayBinding  {

    /**
     * Keys are view ids and values are slots 1 to 11; slot 0, the root ConstraintLayout, is left
     * to tag lookup.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296689, 1);
        sViewsWithIds.put(2131297114, 2);
        sViewsWithIds.put(2131297228, 3);
        sViewsWithIds.put(2131296621, 4);
        sViewsWithIds.put(2131296668, 5);
        sViewsWithIds.put(2131296616, 6);
        sViewsWithIds.put(2131296626, 7);
        sViewsWithIds.put(2131296623, 8);
        sViewsWithIds.put(2131296920, 9);
        sViewsWithIds.put(2131297229, 10);
        sViewsWithIds.put(2131297393, 11);
    }

    public LayoutImgPlayBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 12 slots, one more than the highest index, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LayoutImgPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order, so each cast must match the base constructor's
        // parameter at that position; a view of the wrong type fails with ClassCastException.
        super(bindingComponent, root
            , (ImageView) bindings[6]
            , (PhotoView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (SeekBar) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (View) bindings[11]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to root after the root's lookup tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 2L is bit 1, the only bit this binding uses.
                mDirtyFlags = 2L;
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
        boolean variableSet = true;
        // Only variable id 4 is recognised; other ids return false.
        if (4 == variableId) {
            ImgPlayModel model = (ImgPlayModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
