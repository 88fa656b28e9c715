/*
 * Concrete binding for the title layout, with no variables. Construction finds views into a
 * six-slot array, keeps slots 0 and 3, clears the root's lookup tag, registers on the root and
 * schedules one rebind. That rebind only resets the dirty flag, so hasPendingBindings stays true
 * from construction until executeBindings runs.
 */
package cn.com.cynovo.common_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.cynovo.common_base.R;

public class CommonTitleBindingImpl extends CommonTitleBinding {

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the tagged root, so
   * the ids fill slots 1 to 5.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.ll_location, 2);
    sViewsWithIds.put(R.id.v_locate_icon, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.iv_share, 5);
  }

  public CommonTitleBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private CommonTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the tag-found root and slot 3 holds v_locate_icon; the back, location, title and
    // share views are found but not kept.
    this(bindingComponent, root, (RelativeLayout) bindings[0], (View) bindings[3]);
    this.titleLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public CommonTitleBindingImpl(Object bindingComponent, View root, RelativeLayout titleLayout,
      View locateIcon) {
    super(bindingComponent, root, titleLayout, locateIcon);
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
    // Nothing is stored, yet every variable id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
