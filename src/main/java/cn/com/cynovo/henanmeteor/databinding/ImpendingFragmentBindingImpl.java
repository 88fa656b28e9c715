/*
 * Connects an ImpendingFragmentVM to the views of one layout: it resolves 40 view slots, listens
 * to ten observable fields of the view model, and on each pass copies alphas, panel visibility and
 * one text into the views. Changes are tracked as bits in mDirtyFlags. Field callbacks,
 * setVariable and invalidateAll set bits and request a rebind. executeBindings takes and clears
 * the bits under the lock and writes only to views whose mask matches. Bits 10 (new view model)
 * and 11 (invalidateAll) are in every mask, so either one refreshes every view.
 */
package cn.com.cynovo.henanmeteor.databinding;

import screen.ScreenUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.widget.MarqueeView;
import cn.com.cynovo.common_base.widget.StrokeTextView;
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM;
import cn.com.cynovo.henanmeteor.widget.CursorSeekBar;

import com.amap.api.maps.TextureMapView;

public class ImpendingFragmentBindingImpl extends ImpendingFragmentBinding  {

    /**
     * Keys are view ids and values are slots 12 to 39 of the bindings array, so those views are
     * found by id; slots 0 to 11 are left to tag lookup.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296791, 12);
        sViewsWithIds.put(2131296868, 13);
        sViewsWithIds.put(2131296736, 14);
        sViewsWithIds.put(2131296600, 15);
        sViewsWithIds.put(2131297179, 16);
        sViewsWithIds.put(2131297180, 17);
        sViewsWithIds.put(2131296732, 18);
        sViewsWithIds.put(2131297215, 19);
        sViewsWithIds.put(2131297423, 20);
        sViewsWithIds.put(2131297402, 21);
        sViewsWithIds.put(2131296618, 22);
        sViewsWithIds.put(2131296913, 23);
        sViewsWithIds.put(2131297227, 24);
        sViewsWithIds.put(2131297453, 25);
        sViewsWithIds.put(2131297266, 26);
        sViewsWithIds.put(2131297461, 27);
        sViewsWithIds.put(2131297107, 28);
        sViewsWithIds.put(2131297392, 29);
        sViewsWithIds.put(2131297178, 30);
        sViewsWithIds.put(2131297434, 31);
        sViewsWithIds.put(2131297095, 32);
        sViewsWithIds.put(2131297384, 33);
        sViewsWithIds.put(2131297181, 34);
        sViewsWithIds.put(2131297435, 35);
        sViewsWithIds.put(2131296695, 36);
        sViewsWithIds.put(2131297138, 37);
        sViewsWithIds.put(2131297405, 38);
        sViewsWithIds.put(2131297194, 39);
    }

    /**
     * Resolves the slots under root and hands the array to the private constructor; 40 is one more
     * than the highest slot index, 39.
     */
    public ImpendingFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type and passes them in parameter order, which differs from slot
     * order, so this list must stay in step with sViewsWithIds and the tag indexes; a view of the
     * wrong type fails here with ClassCastException.
     */
    private ImpendingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        this(bindingComponent, root, (CursorSeekBar) b[11], (ImageView) b[15], (ImageView) b[22],
                (LinearLayout) b[6], (LinearLayout) b[4], (LinearLayout) b[8], (LinearLayout) b[36],
                (LinearLayout) b[10], (LinearLayout) b[9], (LinearLayout) b[5], (LinearLayout) b[7],
                (LinearLayout) b[18], (LinearLayout) b[2], (LinearLayout) b[3], (TextureMapView) b[12],
                (ConstraintLayout) b[13], (ConstraintLayout) b[0], (RecyclerView) b[23], (StrokeTextView) b[32],
                (StrokeTextView) b[28], (StrokeTextView) b[37], (StrokeTextView) b[30], (StrokeTextView) b[16],
                (StrokeTextView) b[17], (StrokeTextView) b[34], (MarqueeView) b[39], (StrokeTextView) b[1],
                (TextView) b[19], (StrokeTextView) b[24], (StrokeTextView) b[26], (View) b[33], (View) b[29],
                (View) b[21], (View) b[38], (View) b[20], (View) b[31], (View) b[35], (View) b[25], (View) b[27]);
        // The tags of the bound views are cleared, as the mapper does.
        for (int i = 0; i <= 11; i++) {
            // Only slots 0 to 11 are cleared, the tag-found ones; slots 12 and up come from ids.
            // The instanceof test also skips an empty slot, since instanceof is false for null.
            if (b[i] instanceof View) ((View) b[i]).setTag(null);
        }
        // Attaches this binding to root so it can be looked up from the view; this runs after all
        // views are resolved and tags cleared.
        setRootTag(root);
        // Schedules the first pass with every group dirty; if that pass runs while mViewModel is
        // still null, every alpha is written as 0.0f and the danger text as null.
        invalidateAll();
    }

    /**
     * Stores the resolved views through the base class only; tag clearing and the first
     * invalidation are done by the private constructor after this returns.
     */
    public ImpendingFragmentBindingImpl(Object bindingComponent, View root, CursorSeekBar cursorSeekBar,
            ImageView firstImage, ImageView secondImage, LinearLayout llRadarMenu, LinearLayout dangerProgressView,
            LinearLayout rainLoadingView, LinearLayout fourthLayout, LinearLayout firstPanel,
            LinearLayout secondPanel, LinearLayout rootView, LinearLayout lockView, LinearLayout ninthLayout,
            LinearLayout thunderLoadingView, LinearLayout fadeLayout, TextureMapView mapView,
            ConstraintLayout firstContainer, ConstraintLayout secondContainer, RecyclerView recyclerView,
            StrokeTextView firstLabel, StrokeTextView secondLabel, StrokeTextView thirdLabel,
            StrokeTextView fourthLabel, StrokeTextView fifthLabel, StrokeTextView sixthLabel,
            StrokeTextView seventhLabel, MarqueeView marqueeView, StrokeTextView tvDangerInfo, TextView textView,
            StrokeTextView eighthLabel, StrokeTextView ninthLabel, View firstView, View secondView,
            View thirdView, View fourthView, View fifthView, View sixthView, View seventhView, View eighthView,
            View ninthView) {
        super(bindingComponent, root, cursorSeekBar, firstImage, secondImage, llRadarMenu, dangerProgressView,
                rainLoadingView, fourthLayout, firstPanel, secondPanel, rootView, lockView, ninthLayout,
                thunderLoadingView, fadeLayout, mapView, firstContainer, secondContainer, recyclerView, firstLabel,
                secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, marqueeView,
                tvDangerInfo, textView, eighthLabel, ninthLabel, firstView, secondView, thirdView, fourthView,
                fifthView, sixthView, seventhView, eighthView, ninthView);
    }

    /**
     * Replaces all bits with bit 11 alone (2048 = 0x800); every mask in executeBindings contains
     * 0x800, so the next pass re-reads, re-registers and rewrites everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * True from any field change, setVariable or invalidateAll until executeBindings takes the
     * bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 3, the view model; any other id changes nothing and returns false.
     * Bit 10 makes every group rebind on the next pass, so even setting the same view model or
     * null forces a full refresh, and notifyPropertyChanged(3) tells listeners on this binding
     * that the variable changed.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            mViewModel = (ImpendingFragmentVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * localFieldId is the slot given to updateRegistration and fieldId the property that changed;
     * 0 is the whole-value change that ObservableFloat and ObservableField report on set. Each
     * slot sets its own bit from the flag mapping, slot 9 inline rather than through a helper, and
     * a true result makes the base class request a rebind. Unknown slots return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                ObservableFloat lockAlpha = (ObservableFloat) object;
                return onChangeLockAlpha(fieldId);
            }
            case 1 : {
                ObservableFloat radarMenuAlpha = (ObservableFloat) object;
                return onChangeRadarMenuAlpha(fieldId);
            }
            case 2 : {
                ObservableField dangerInfo = (ObservableField) object;
                return onChangeDangerInfo(fieldId);
            }
            case 3 : {
                ObservableFloat fadeLayoutAlpha = (ObservableFloat) object;
                return onChangeFadeLayoutAlpha(fieldId);
            }
            case 4 : {
                ObservableFloat rootAlpha = (ObservableFloat) object;
                return onChangeRootAlpha(fieldId);
            }
            case 5 : {
                ObservableFloat dangerProgressAlpha = (ObservableFloat) object;
                return onChangeDangerProgressAlpha(fieldId);
            }
            case 6 : {
                ObservableField showSecondPanel = (ObservableField) object;
                return onChangeShowSecondPanel(fieldId);
            }
            case 7 : {
                ObservableFloat thunderLoadingAlpha = (ObservableFloat) object;
                return onChangeThunderLoadingAlpha(fieldId);
            }
            case 8 : {
                ObservableField showFirstPanel = (ObservableField) object;
                return onChangeShowFirstPanel(fieldId);
            }
            case 9 : {
                ObservableFloat seekBarAlpha = (ObservableFloat) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    /**
     * Sets bit 0 only for a whole-value change; any other property id is ignored and returns
     * false. The helpers below follow the same pattern, each with its own bit.
     */
    public final boolean onChangeLockAlpha(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRadarMenuAlpha(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 drives only the tvDangerInfo text.
     */
    public final boolean onChangeDangerInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFadeLayoutAlpha(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRootAlpha(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDangerProgressAlpha(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 is tested by two masks: 0xc40 for the second panel's visibility and 0xd40 for the rain
     * loading view, which also depends on the first panel.
     */
    public final boolean onChangeShowSecondPanel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThunderLoadingAlpha(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 feeds the first panel's visibility through 0xd00 and the rain loading view through
     * 0xd40.
     */
    public final boolean onChangeShowFirstPanel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a change that arrives while views are being
     * written sets a fresh bit and schedules another pass instead of being lost. A field is read
     * and registered only when its mask matches; unread values keep their defaults but are never
     * written, since each write below tests the same mask.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works on one view model even if setVariable runs meanwhile.
        ImpendingFragmentVM viewModel = mViewModel;
        // Starts at 0.0f because the seek bar step leaves it unassigned when the field is null.
        float seekBarAlpha = 0.0f;
        // Declared here because the step guarded by bit 12 reuses the field fetched in the
        // showSecondPanel step.
        ObservableField showSecondPanelField = null;
        float lockAlpha;
        float radarMenuAlpha;
        float fadeLayoutAlpha;
        float rootAlpha;
        float dangerProgressAlpha;
        float thunderLoadingAlpha;
        boolean firstPanelShown;
        Boolean showFirstPanel;
        Boolean showSecondPanel;
        String dangerInfo;

        // 0xfff covers bits 0 to 11, so this fails only when no bit is set at all.
        if ((dirtyFlags & 0xfffL) != 0) {
                // Each mask is the field's own bit plus 0xc00 (bits 10 and 11); e.g. 0xc01 matches
                // when lockAlpha changed, the view model was replaced or everything was
                // invalidated.
                if ((dirtyFlags & 0xc01L) != 0) {
                    ObservableFloat lockAlphaField;
                    if (viewModel != null) {
                        lockAlphaField = viewModel.lockAlpha;
                    } else {
                        lockAlphaField = null;
                    }
                    // Points slot 0 at the current field; passing null drops the old listener, so
                    // a replaced view model's field stops marking this binding dirty.
                    updateRegistration(0, lockAlphaField);
                    if (lockAlphaField != null) {
                        lockAlpha = lockAlphaField.get();
                    } else {
                        lockAlpha = 0.0f;
                    }
                } else {
                    lockAlpha = 0.0f;
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                    ObservableFloat radarMenuAlphaField;
                    if (viewModel != null) {
                        radarMenuAlphaField = viewModel.radarMenuAlpha;
                    } else {
                        radarMenuAlphaField = null;
                    }
                    updateRegistration(1, radarMenuAlphaField);
                    if (radarMenuAlphaField != null) {
                        radarMenuAlpha = radarMenuAlphaField.get();
                    } else {
                        radarMenuAlpha = 0.0f;
                    }
                } else {
                    radarMenuAlpha = 0.0f;
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    ObservableField dangerInfoField;
                    if (viewModel != null) {
                        dangerInfoField = viewModel.dangerInfo;
                    } else {
                        dangerInfoField = null;
                    }
                    updateRegistration(2, dangerInfoField);
                    if (dangerInfoField != null) {
                        // The value is cast to String, so any other stored type fails here with
                        // ClassCastException.
                        dangerInfo = (String) dangerInfoField.get();
                    } else {
                        dangerInfo = null;
                    }
                } else {
                    dangerInfo = null;
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                    ObservableFloat fadeLayoutAlphaField;
                    if (viewModel != null) {
                        fadeLayoutAlphaField = viewModel.fadeLayoutAlpha;
                    } else {
                        fadeLayoutAlphaField = null;
                    }
                    updateRegistration(3, fadeLayoutAlphaField);
                    if (fadeLayoutAlphaField != null) {
                        fadeLayoutAlpha = fadeLayoutAlphaField.get();
                    } else {
                        fadeLayoutAlpha = 0.0f;
                    }
                } else {
                    fadeLayoutAlpha = 0.0f;
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                    ObservableFloat rootAlphaField;
                    if (viewModel != null) {
                        rootAlphaField = viewModel.rootAlpha;
                    } else {
                        rootAlphaField = null;
                    }
                    updateRegistration(4, rootAlphaField);
                    if (rootAlphaField != null) {
                        rootAlpha = rootAlphaField.get();
                    } else {
                        rootAlpha = 0.0f;
                    }
                } else {
                    rootAlpha = 0.0f;
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                    ObservableFloat dangerProgressAlphaField;
                    if (viewModel != null) {
                        dangerProgressAlphaField = viewModel.dangerProgressAlpha;
                    } else {
                        dangerProgressAlphaField = null;
                    }
                    updateRegistration(5, dangerProgressAlphaField);
                    if (dangerProgressAlphaField != null) {
                        dangerProgressAlpha = dangerProgressAlphaField.get();
                    } else {
                        dangerProgressAlpha = 0.0f;
                    }
                } else {
                    dangerProgressAlpha = 0.0f;
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                    if (viewModel != null) {
                        showSecondPanelField = viewModel.showSecondPanel;
                    } else {
                        showSecondPanelField = null;
                    }
                    // Slot 6 may be registered here and again in the bit-12 step; registering the
                    // same field twice keeps a single listener.
                    updateRegistration(6, showSecondPanelField);
                    if (showSecondPanelField != null) {
                        showSecondPanel = (Boolean) showSecondPanelField.get();
                    } else {
                        showSecondPanel = null;
                    }
                } else {
                    showSecondPanelField = null;
                    showSecondPanel = null;
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                    ObservableFloat thunderLoadingAlphaField;
                    if (viewModel != null) {
                        thunderLoadingAlphaField = viewModel.thunderLoadingAlpha;
                    } else {
                        thunderLoadingAlphaField = null;
                    }
                    updateRegistration(7, thunderLoadingAlphaField);
                    if (thunderLoadingAlphaField != null) {
                        thunderLoadingAlpha = thunderLoadingAlphaField.get();
                    } else {
                        thunderLoadingAlpha = 0.0f;
                    }
                } else {
                    thunderLoadingAlpha = 0.0f;
                }
                // 0xd40 holds bit 6 as well as bit 8, so a change to either panel flag re-reads
                // showFirstPanel, since the rain loading view depends on both.
                long firstPanelFlags = dirtyFlags & 0xd40L;
                if (firstPanelFlags != 0) {
                    ObservableField showFirstPanelField;
                    if (viewModel != null) {
                        showFirstPanelField = viewModel.showFirstPanel;
                    } else {
                        showFirstPanelField = null;
                    }
                    updateRegistration(8, showFirstPanelField);
                    if (showFirstPanelField != null) {
                        showFirstPanel = (Boolean) showFirstPanelField.get();
                    } else {
                        showFirstPanel = null;
                    }
                    // safeUnbox turns a null Boolean into false.
                    firstPanelShown = ViewDataBinding.safeUnbox(showFirstPanel);
                    if (firstPanelFlags != 0) {
                        // Adds a derived bit to the local copy only: 8192 (bit 13) when the first
                        // panel is shown, 4096 (bit 12) when it is not; bit 12 makes the step
                        // below read showSecondPanel.
                        dirtyFlags |= firstPanelShown ? 8192L : 4096L;
                    }
                } else {
                    showFirstPanel = null;
                    firstPanelShown = false;
                }
                // 0xe00 is bit 9 plus bits 10 and 11; with a null field seekBarAlpha stays 0.0f.
                if ((dirtyFlags & 0xe00L) != 0) {
                    ObservableFloat seekBarAlphaField;
                    if (viewModel != null) {
                        seekBarAlphaField = viewModel.seekBarAlpha;
                    } else {
                        seekBarAlphaField = null;
                    }
                    updateRegistration(9, seekBarAlphaField);
                    if (seekBarAlphaField != null) {
                        seekBarAlpha = seekBarAlphaField.get();
                    }
                }
        } else {
            // No bit was set: nothing is read and, because every write below is masked, no view is
            // touched.
            seekBarAlpha = 0.0f;
            lockAlpha = 0.0f;
            radarMenuAlpha = 0.0f;
            fadeLayoutAlpha = 0.0f;
            rootAlpha = 0.0f;
            dangerProgressAlpha = 0.0f;
            thunderLoadingAlpha = 0.0f;
            showFirstPanel = null;
            dangerInfo = null;
            showSecondPanel = null;
            firstPanelShown = false;
        }
        // the second panel flag is only read when the first one is false
        boolean rainLoadingShown;
        // Bit 12 is set only when showFirstPanel read false, so showSecondPanel is read and
        // registered only then; if the 0xc40 step did not run, the field is fetched again here.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                showSecondPanelField = viewModel.showSecondPanel;
            }
            updateRegistration(6, showSecondPanelField);
            if (showSecondPanelField != null) {
                showSecondPanel = (Boolean) showSecondPanelField.get();
            }
            // A null field or value gives false.
            rainLoadingShown = ViewDataBinding.safeUnbox(showSecondPanel);
        } else {
            rainLoadingShown = false;
        }
        // Rain loading is shown when showFirstPanel is true, otherwise when showSecondPanel is
        // true. Example: first false, second true adds bit 12, reads true above and keeps it.
        // First true adds bit 13, bit 12 is clear so the value starts false, then becomes true
        // below.
        long rainLoadingFlags = dirtyFlags & 0xd40L;
        if (rainLoadingFlags != 0) {
            if (firstPanelShown) {
                rainLoadingShown = true;
            }
        } else {
            rainLoadingShown = false;
        }
        // View.setAlpha exists from API level 11, so each alpha write is gated on the build SDK
        // level.
        if ((dirtyFlags & 0xe00L) != 0 && getBuildSdkInt() >= 11) {
            this.cursorSeekBar.setAlpha(seekBarAlpha);
        }
        if ((dirtyFlags & 0xc02L) != 0 && getBuildSdkInt() >= 11) {
            this.llRadarMenu.setAlpha(radarMenuAlpha);
        }
        if ((dirtyFlags & 0xc20L) != 0 && getBuildSdkInt() >= 11) {
            this.dangerProgressView.setAlpha(dangerProgressAlpha);
        }
        // Uses the same 0xd40 mask as the computation, so the view is written only when the value
        // was derived in this pass.
        if (rainLoadingFlags != 0) {
            ScreenUtils.bindVisible(this.rainLoadingView, rainLoadingShown);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Passes the Boolean as read, which is null when there is no view model or the field
            // holds null.
            ScreenUtils.bindVisible(this.firstPanel, showFirstPanel);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ScreenUtils.bindVisible(this.secondPanel, showSecondPanel);
        }
        if ((dirtyFlags & 0xc10L) != 0 && getBuildSdkInt() >= 11) {
            this.rootView.setAlpha(rootAlpha);
        }
        if ((dirtyFlags & 0xc01L) != 0 && getBuildSdkInt() >= 11) {
            this.lockView.setAlpha(lockAlpha);
        }
        if ((dirtyFlags & 0xc80L) != 0 && getBuildSdkInt() >= 11) {
            this.thunderLoadingView.setAlpha(thunderLoadingAlpha);
        }
        if ((dirtyFlags & 0xc08L) != 0 && getBuildSdkInt() >= 11) {
            this.fadeLayout.setAlpha(fadeLayoutAlpha);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // Written when bit 2, 10 or 11 is set; a missing view model or field gives null text.
            TextViewBindingAdapter.setText(this.tvDangerInfo, dangerInfo);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): viewModel.lockAlpha
        flag 1 (0x2L): viewModel.radarMenuAlpha
        flag 2 (0x4L): viewModel.dangerInfo
        flag 3 (0x8L): viewModel.fadeLayoutAlpha
        flag 4 (0x10L): viewModel.rootAlpha
        flag 5 (0x20L): viewModel.dangerProgressAlpha
        flag 6 (0x40L): viewModel.showSecondPanel
        flag 7 (0x80L): viewModel.thunderLoadingAlpha
        flag 8 (0x100L): viewModel.showFirstPanel
        flag 9 (0x200L): viewModel.seekBarAlpha
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.showFirstPanel.get() is false
        flag 13 (0x2000L): viewModel.showFirstPanel.get() is true
    flag mapping end*/
}
