/*
 * Binds a presenter to the back and share icons of a layout holding a WebView. setVariable stores
 * the presenter under id 2 and sets bit 0; invalidateAll sets bit 1. Either bit makes the next
 * executeBindings point one reused click listener at the presenter and attach it to both icons, or
 * detach their listeners when the presenter is null. Flags are changed under the object's lock;
 * bindings run outside it on a snapshot.
 */
package cn.com.cynovo.common_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.common_base.R;

import listeners.ClickEventListener;

import presenters.BindingPresenter;

public class NotGisWebFragmentBindingImpl extends NotGisWebFragmentBinding {

  /**
   * Slots 1 and 2 have no id here: the back and share icons are found by their layout tags, as is
   * the root in slot 0.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_cutout, 3);
    sViewsWithIds.put(R.id.cl_title, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.srl, 6);
    sViewsWithIds.put(R.id.wv, 7);
    sViewsWithIds.put(R.id.fl_video, 8);
  }

  public NotGisWebFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private NotGisWebFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ConstraintLayout) bindings[4]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (SwipeRefreshLayout) bindings[6]
        , (TextView) bindings[5]
        , (View) bindings[3]
        , (WebView) bindings[7]
        );
    // the video container is type-checked but not kept by this binding
    FrameLayout videoLayout = (FrameLayout) bindings[8];
    // Clears the lookup tags of the views that were found by tag.
    this.backIcon.setTag(null);
    this.shareIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only id 2 is accepted; any other id changes nothing and returns false.
    if (2 == variableId) {
      presenter = (BindingPresenter) variable;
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
        // Reading and zeroing together means a setVariable arriving during the bind sets a fresh
        // bit and requests another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        BindingPresenter presenter = this.presenter;
        ClickEventListener presenterClickListener = null;

        // Mask 0x3 covers the presenter bit and the full-invalidation bit; after the constructor
        // the flags are 0x2, and 0x2 & 0x3 is nonzero, so listeners are applied even before any
        // presenter is set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // the listener is created once and pointed at the current presenter
                    presenterClickListener = ((mClickListener == null) ? (mClickListener = new ClickEventListener(1)) : mClickListener);
                    presenterClickListener.target = presenter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null presenter the listener stays null, so both icons lose any earlier click
            // handler.
            this.backIcon.setOnClickListener(presenterClickListener);
            this.shareIcon.setOnClickListener(presenterClickListener);
        }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
  public ClickEventListener mClickListener;
}
