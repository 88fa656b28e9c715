/*
 * Binds the main weather screen to a view model and a presenter. It shows the view model's address
 * text, drives the pull-to-refresh spinner from its loading flag, and sends clicks on thirteen
 * views through one presenter-backed listener. Setters and observable callbacks OR bits into
 * mDirtyFlags. executeBindings takes and clears those bits under the lock and recomputes only the
 * values whose masks match. It registers the address and loading observables as local fields 0 and
 * 1, so their changes come back through onFieldChange. Each pass ends by running the bindings of
 * the inflated view stub, if there is one.
 */
package cn.com.cynovo.henanmeteor.databinding;

import listeners.ClickEventListener;

import presenters.BindingPresenter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.cynovo.common_base.libs.statelayout.StatefulLayout;
import cn.com.cynovo.common_base.widget.AutoHeightImageView;
import cn.com.cynovo.common_base.widget.HoursLineChart;
import cn.com.cynovo.common_base.widget.MarqueeView;
import cn.com.cynovo.common_base.widget.NoPaddingTextView;
import cn.com.cynovo.common_base.widget.TenDayPredictChart;
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM;
import cn.com.cynovo.henanmeteor.widget.MainSwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zhpan.indicator.IndicatorView;

public class MainFragmentBindingImpl extends MainFragmentBinding  {

    /**
     * Maps view ids to bindings-array slots 15 through 71.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297391, 15);
        sViewsWithIds.put(2131297231, 16);
        sViewsWithIds.put(2131297462, 17);
        sViewsWithIds.put(2131296804, 18);
        sViewsWithIds.put(2131296691, 19);
        sViewsWithIds.put(2131297129, 20);
        sViewsWithIds.put(2131296913, 21);
        sViewsWithIds.put(2131297275, 22);
        sViewsWithIds.put(2131297222, 23);
        sViewsWithIds.put(2131297226, 24);
        sViewsWithIds.put(2131297418, 25);
        sViewsWithIds.put(2131297419, 26);
        sViewsWithIds.put(2131296701, 27);
        sViewsWithIds.put(2131297181, 28);
        sViewsWithIds.put(2131296704, 29);
        sViewsWithIds.put(2131297280, 30);
        sViewsWithIds.put(2131296703, 31);
        sViewsWithIds.put(2131297264, 32);
        sViewsWithIds.put(2131296727, 33);
        sViewsWithIds.put(2131296909, 34);
        sViewsWithIds.put(2131296428, 35);
        sViewsWithIds.put(2131297479, 36);
        sViewsWithIds.put(2131296586, 37);
        sViewsWithIds.put(2131296700, 38);
        sViewsWithIds.put(2131296424, 39);
        sViewsWithIds.put(2131297477, 40);
        sViewsWithIds.put(2131296585, 41);
        sViewsWithIds.put(2131296681, 42);
        sViewsWithIds.put(2131296429, 43);
        sViewsWithIds.put(2131297394, 44);
        sViewsWithIds.put(2131297146, 45);
        sViewsWithIds.put(2131297417, 46);
        sViewsWithIds.put(2131297043, 47);
        sViewsWithIds.put(2131297443, 48);
        sViewsWithIds.put(2131296945, 49);
        sViewsWithIds.put(2131297144, 50);
        sViewsWithIds.put(2131296433, 51);
        sViewsWithIds.put(2131296722, 52);
        sViewsWithIds.put(2131297186, 53);
        sViewsWithIds.put(2131297436, 54);
        sViewsWithIds.put(2131297185, 55);
        sViewsWithIds.put(2131297042, 56);
        sViewsWithIds.put(2131296723, 57);
        sViewsWithIds.put(2131297188, 58);
        sViewsWithIds.put(2131296944, 59);
        sViewsWithIds.put(2131296908, 60);
        sViewsWithIds.put(2131296688, 61);
        sViewsWithIds.put(2131297255, 62);
        sViewsWithIds.put(2131296657, 63);
        sViewsWithIds.put(2131296740, 64);
        sViewsWithIds.put(2131297256, 65);
        sViewsWithIds.put(2131296574, 66);
        sViewsWithIds.put(2131296658, 67);
        sViewsWithIds.put(2131296471, 68);
        sViewsWithIds.put(2131297083, 69);
        sViewsWithIds.put(2131297480, 70);
        sViewsWithIds.put(2131296622, 71);
    }

    /**
     * Created on the first pass that has a non-null presenter and reused on later passes.
     */
    public ClickEventListener mClickListener;

    /**
     * Hands the already-resolved views straight to the superclass. It clears no tags and leaves
     * mDirtyFlags at zero, so nothing is bound until invalidateAll or a setter sets a bit.
     */
    public MainFragmentBindingImpl(Object bindingComponent, View root, ConstraintLayout titleLayout,
            ConstraintLayout headerLayout, ConstraintLayout currentLayout, ConstraintLayout hoursLayout,
            ConstraintLayout daysLayout, ConstraintLayout footerLayout, CardView cardView,
            IndicatorView bannerIndicator, IndicatorView serviceIndicator, AutoHeightImageView bannerImage,
            ImageView menuIcon, ImageView addCityIcon, ImageView shareIcon, ImageView messageIcon,
            ImageView settingIcon, ImageView moreIcon, HoursLineChart hoursLineChart, TenDayPredictChart tenDayChart,
            LinearLayout weatherLayout, LinearLayout windLayout, LinearLayout humidityLayout, LinearLayout aqiLayout,
            LinearLayout tabLayoutContainer, LinearLayout bottomLayout, RecyclerView warnRecyclerView,
            RecyclerView hoursRecyclerView, RecyclerView serviceRecyclerView, StatefulLayout hoursStateLayout,
            StatefulLayout daysStateLayout, MainSwipeRefreshLayout swipeRefreshLayout, TabLayout daysTabLayout,
            TabLayout serviceTabLayout, MarqueeView marqueeView, TextView temperatureText,
            TextView weatherDetailText, TextView locationAddress, TextView weatherText, TextView updateTimeText,
            TextView windText, TextView humidityText, NoPaddingTextView temperatureValue,
            NoPaddingTextView temperatureUnit, TextView aqiText, TextView warnText, TextView hoursTitle,
            TextView daysTitle, TextView serviceTitle, TextView sourceText, View titleBar, View statusBarSpace,
            View headerDivider, View hoursDivider, View daysDivider, View serviceDivider, View footerDivider,
            View bottomSpace, ViewPager2 bannerPager, ViewPager2 servicePager, ViewStubProxy viewStubProxy) {
        super(bindingComponent, root, titleLayout, headerLayout, currentLayout, hoursLayout, daysLayout,
                footerLayout, cardView, bannerIndicator, serviceIndicator, bannerImage, menuIcon, addCityIcon,
                shareIcon, messageIcon, settingIcon, moreIcon, hoursLineChart, tenDayChart, weatherLayout,
                windLayout, humidityLayout, aqiLayout, tabLayoutContainer, bottomLayout, warnRecyclerView,
                hoursRecyclerView, serviceRecyclerView, hoursStateLayout, daysStateLayout, swipeRefreshLayout,
                daysTabLayout, serviceTabLayout, marqueeView, temperatureText, weatherDetailText, locationAddress,
                weatherText, updateTimeText, windText, humidityText, temperatureValue, temperatureUnit, aqiText,
                warnText, hoursTitle, daysTitle, serviceTitle, sourceText, titleBar, statusBarSpace, headerDivider,
                hoursDivider, daysDivider, serviceDivider, footerDivider, bottomSpace, bannerPager, servicePager,
                viewStubProxy);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside every mask executeBindings tests (0x17, 0x15, 0x16, 0x18), so a
            // full refresh rereads both observables and rewires every listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the view model and id 2 the presenter; an unknown id changes nothing and returns
        // false.
        if (3 == variableId) {
            this.viewModel = (MainFragmentVM) variable;
            synchronized (this) {
                // Bit 0x4 matches the 0x15 and 0x16 masks but not 0x18, so a new view model
                // refreshes the address and loading without touching the click listeners.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else if (2 == variableId) {
            setPresenter((BindingPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setPresenter(BindingPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x8 matches only the 0x18 mask: a new presenter rewires the listeners, and the
            // address and loading values are not recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the address-text field and 1
        // the loading field.
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChanged(fieldId);
            case 1:
                // Only field id 0, the id ObservableField uses for changes to its own value, sets
                // the loading bit; any other id is ignored and returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Called for local field 0, the address-text observable; a change with field id 0 sets bit
     * 0x1, so the next pass rereads only the address.
     */
    public final boolean onViewModelFieldChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting in one locked step keeps any bits that observable callbacks
            // set during the pass for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainFragmentVM viewModel = this.viewModel;
        BindingPresenter presenter = this.presenter;
        boolean viewModelLoadingBoolean = false;
        String viewModelAddressTextGet = null;
        ClickEventListener presenterClickListener = null;

        // 0x17 is the union of the address mask 0x15 and the loading mask 0x16, so the inner tests
        // run only when one of them can match.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField viewModelAddressText = null;
                if (viewModel != null) {
                    // read viewModel.addressText
                    viewModelAddressText = viewModel.addressText;
                }
                // Registering again on every address pass moves the observer to the current view
                // model's field; with no view model, null is passed and the old registration is
                // dropped.
                updateRegistration(0, viewModelAddressText);

                if (viewModelAddressText != null) {
                    viewModelAddressTextGet = (String) viewModelAddressText.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelLoading);

                // safeUnbox turns a missing field or a null value into false, so the spinner stops
                // when no view model is bound.
                viewModelLoadingBoolean = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.get() : null);
            }
        }
        // Example: after setPresenter alone, dirtyFlags is 0x8; 0x8 & 0x18 is nonzero, so the
        // listener is retargeted, while 0x8 & 0x17 is zero, so the view-model block is skipped.
        if ((dirtyFlags & 0x18L) != 0 && presenter != null) {
            presenterClickListener = (mClickListener == null) ? (mClickListener = new ClickEventListener(8)) : mClickListener;
            presenterClickListener.target = presenter;
        }
        // Runs even when presenter is null, and then puts null listeners on all thirteen views.
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerLayout.setOnClickListener(presenterClickListener);
            this.bannerImage.setOnClickListener(presenterClickListener);
            this.menuIcon.setOnClickListener(presenterClickListener);
            this.addCityIcon.setOnClickListener(presenterClickListener);
            this.shareIcon.setOnClickListener(presenterClickListener);
            this.messageIcon.setOnClickListener(presenterClickListener);
            this.settingIcon.setOnClickListener(presenterClickListener);
            this.moreIcon.setOnClickListener(presenterClickListener);
            this.weatherLayout.setOnClickListener(presenterClickListener);
            this.aqiLayout.setOnClickListener(presenterClickListener);
            this.weatherDetailText.setOnClickListener(presenterClickListener);
            this.locationAddress.setOnClickListener(presenterClickListener);
            this.updateTimeText.setOnClickListener(presenterClickListener);
        }
        // The loading value is applied only when its bits are set, so an address-only update (0x1
        // & 0x16 = 0) leaves the spinner alone.
        if ((dirtyFlags & 0x16L) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelLoadingBoolean);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Receives null when no view model is bound or the field holds null.
            TextViewBindingAdapter.setText(this.locationAddress, viewModelAddressTextGet);
        }
        // Binds the nested layout only after the stub has been inflated; before that getBinding
        // returns null and this step does nothing.
        if (this.viewStubProxy.getBinding() != null) {
            executeBindingsOn(this.viewStubProxy.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags;

    /* flag mapping
        flag 0 (0x1L): viewModel.addressText
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): presenter
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
