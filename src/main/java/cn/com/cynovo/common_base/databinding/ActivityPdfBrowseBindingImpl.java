/*
 * Concrete binding for the PDF browse layout: the constructor asks mapBindings for seven slots,
 * passes six views up by slot number, ties the root view to this binding and marks it dirty. With
 * no variables, executeBindings only clears the dirty flag.
 */
package cn.com.cynovo.common_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.common_base.R;

import com.github.barteksc.pdfviewer.PDFView;

public class ActivityPdfBrowseBindingImpl extends ActivityPdfBrowseBinding {

    /** Slots 1-6 by view id; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_share, 2);
        sViewsWithIds.put(R.id.ll_last, 3);
        sViewsWithIds.put(R.id.ll_next, 4);
        sViewsWithIds.put(R.id.pdf_view, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
    }

    public ActivityPdfBrowseBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The includes argument is null because the layout includes no other layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityPdfBrowseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because the binding observes no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (PDFView) bindings[5]
            , (SwipeRefreshLayout) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared and links the view to this binding.
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so executeBindings runs once at the next rebind.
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
            // Stays true from construction until executeBindings, since the field starts with
            // every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No views take bound values, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
