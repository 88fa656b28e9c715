/*
 * Binds a presenter to the back icon and the location layout of a page that also holds a tab strip
 * and a view pager. Views are found into a ten-slot array, the three tag-found views have their
 * tags cleared, and a full rebind is scheduled. setVariable stores the presenter under id 2 and
 * sets bit 0; invalidateAll sets bit 1. executeBindings snapshots and clears these bits under the
 * lock, then attaches one reused listener aimed at the presenter, or clears the listeners when
 * there is none.
 */
package cn.com.cynovo.common_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import cn.com.cynovo.common_base.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import listeners.ClickEventListener;

import presenters.BindingPresenter;

public class ServiceMaterialFragmentBindingImpl extends ServiceMaterialFragmentBinding {

  /**
   * Ids start at slot 3 because slots 0 to 2 are the tag-found content frame, back icon and
   * location layout; cl_title takes slot 4, but no field keeps it.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_cutout, 3);
    sViewsWithIds.put(R.id.cl_title, 4);
    sViewsWithIds.put(R.id.v_location, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_area, 7);
    sViewsWithIds.put(R.id.stl, 8);
    sViewsWithIds.put(R.id.vp, 9);
  }

  /** The mapper's constructor: the views from the layout by tag (slots 0-2) and by id. */
  public ServiceMaterialFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ServiceMaterialFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 becomes the locate icon, and slots 8, 6, 7 and 9 follow the constructor's order of
    // tab strip, title, area text and pager.
    this(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[1],
        (LinearLayout) bindings[2], (SmartTabLayout) bindings[8], (TextView) bindings[6],
        (TextView) bindings[7], (View) bindings[3], (View) bindings[5], (ViewPager) bindings[9]);
    this.contentFrame.setTag(null);
    this.backIcon.setTag(null);
    this.locationLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ServiceMaterialFragmentBindingImpl(Object bindingComponent, View root,
      FrameLayout contentFrame, ImageView backIcon, LinearLayout locationLayout,
      SmartTabLayout tabLayout, TextView titleText, TextView areaText, View cutoutView,
      View locateIcon, ViewPager viewPager) {
    super(bindingComponent, root, contentFrame, backIcon, locationLayout, tabLayout, titleText,
        areaText, cutoutView, locateIcon, viewPager);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, so a pending presenter bit is dropped, but bit 1 alone still
        // passes the 0x3 mask and the presenter is rebound anyway.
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
    // Any id other than 2 is rejected with false and changes nothing.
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        BindingPresenter presenter = this.presenter;
        ClickEventListener presenterClickListener = null;

        // Example: after setVariable(2, p) the flags are 0x1, and 0x1 & 0x3 is 1, so the kept
        // listener's target becomes p with no new object.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // the listener is created once and pointed at the current presenter
                    presenterClickListener = ((mClickListener == null) ? (mClickListener = new ClickEventListener(2)) : mClickListener);
                    presenterClickListener.target = presenter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter gives a null listener, removing click handling from both views.
            this.backIcon.setOnClickListener(presenterClickListener);
            this.locationLayout.setOnClickListener(presenterClickListener);
        }
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
  public ClickEventListener mClickListener;
}
