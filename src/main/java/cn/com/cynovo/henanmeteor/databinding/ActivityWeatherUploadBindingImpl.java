/*
 * Binds the weather upload screen: one shared click listener, aimed at whichever presenter is set,
 * goes on the four row views and the commit button, and the included title bar is driven
 * alongside. The constructor maps the view slots, clears their tags and calls invalidateAll;
 * setVariable stores the presenter, sets bit 0x1 and schedules a pass; executeBindings takes and
 * clears both bits under the lock and reapplies the listener. invalidateAll, hasPendingBindings
 * and executeBindings each pass through to the title bar, so its pending work counts as this
 * binding's.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.databinding.CommonImageTitleBinding;
import cn.com.cynovo.henanmeteor.R;

import listeners.ClickEventListener;
import presenters.BindingPresenter;

public class ActivityWeatherUploadBindingImpl extends ActivityWeatherUploadBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 root, 1 to 5 the tagged rows and button, 6 the included title, 7 to 12 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"common_image_title"},
            new int[] {6},
            new int[] {R.layout.common_image_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 7);
        sViewsWithIds.put(R.id.rv_images, 8);
        sViewsWithIds.put(R.id.tv_happen_time, 9);
        sViewsWithIds.put(R.id.tv_address, 10);
        sViewsWithIds.put(R.id.tv_disaster_degree, 11);
        sViewsWithIds.put(R.id.tv_disaster_type, 12);
    }
    /**
     * Built on the first pass that sees a presenter and then kept; a later presenter only changes
     * its target.
     */
    public ClickEventListener mClickListener;

    public ActivityWeatherUploadBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityWeatherUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, so slots arrive as 2, 3, 4, 1, 5
        // and so on rather than in numeric order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (Button) bindings[5]
            , (EditText) bindings[7]
            , (RecyclerView) bindings[8]
            , (CommonImageTitleBinding) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.aWeatheruploadAddress.setTag(null);
        this.aWeatheruploadDisasterdegree.setTag(null);
        this.aWeatheruploadDisastertype.setTag(null);
        this.aWeatheruploadHappentime.setTag(null);
        this.btnCommit.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs right after super returns, so its all-ones value is
        // replaced here by 0x2 before the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, which loses nothing because 0x2 alone already
                // meets the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 (presenter) is accepted.
        if (2 == variableId) {
            // A value of another type throws ClassCastException; null is kept and removes the
            // click handlers on the next pass.
            this.presenter = (BindingPresenter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setVariable during the pass sets a
            // fresh bit for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        BindingPresenter presenter = this.presenter;
        ClickEventListener presenterClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // Example: swapping presenter A for B reuses the same listener object and only
                    // repoints its target to B.
                    presenterClickListener = (mClickListener == null) ? (mClickListener = new ClickEventListener(22)) : mClickListener;
                    presenterClickListener.target = presenter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no presenter the listener is null here, so each of these five calls removes
            // that view's handler.
            this.aWeatheruploadAddress.setOnClickListener(presenterClickListener);
            this.aWeatheruploadDisasterdegree.setOnClickListener(presenterClickListener);
            this.aWeatheruploadDisastertype.setOnClickListener(presenterClickListener);
            this.aWeatheruploadHappentime.setOnClickListener(presenterClickListener);
            this.btnCommit.setOnClickListener(presenterClickListener);
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
