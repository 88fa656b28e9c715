/*
 * Declares the eight views of one warning detail page, which a generated subclass pulls from the
 * layout and passes in. They are the scroll container, the sign icon, five TextViews and the save
 * ImageView. The class also holds the presenter variable that the subclass stores.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import presenters.BindingPresenter;

/** A page of the warning detail pager; its save button goes to the presenter (variable 2). */
public abstract class WarnFragmentDetailChildBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView signIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView issueTimeText;
    @NonNull
    public final TextView stationText;
    @NonNull
    public final TextView validText;
    @NonNull
    public final ImageView saveButton;

    /**
     * While null, the subclass gives saveButton a null click listener.
     */
    @Nullable
    protected BindingPresenter mPresenter;

    protected WarnFragmentDetailChildBinding(Object _bindingComponent, View _root
        , NestedScrollView scrollView
        , ImageView signIcon
        , TextView titleText
        , TextView statusText
        , TextView issueTimeText
        , TextView stationText
        , TextView validText
        , ImageView saveButton
        ) {
        // The 0 means no observable object is watched by this page.
        super(_bindingComponent, _root, 0);
        this.scrollView = scrollView;
        this.signIcon = signIcon;
        this.titleText = titleText;
        this.statusText = statusText;
        this.issueTimeText = issueTimeText;
        this.stationText = stationText;
        this.validText = validText;
        this.saveButton = saveButton;
    }
}
