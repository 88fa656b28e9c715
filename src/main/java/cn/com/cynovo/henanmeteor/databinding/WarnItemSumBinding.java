/*
 * Base binding for one row of the warning count table, holding five TextViews under two sets of
 * names. The colour names and firstText to fifthText point at the same objects, so writing through
 * either set changes the same cell. It observes no fields (zero slots) and keeps the row's
 * CurrWarnSumAdapter, which subclasses store through setAdapter.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.henanmeteor.adapter.warn.CurrWarnSumAdapter;

/**
 * A row of the warning count table: type, then the blue, yellow, orange and red counts. The Impl
 * reads the five cells in that column order as firstText to fifthText.
 */
public abstract class WarnItemSumBinding extends ViewDataBinding {
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView blueText;
    @NonNull
    public final TextView yellowText;
    @NonNull
    public final TextView orangeText;
    @NonNull
    public final TextView redText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    @Nullable
    protected CurrWarnSumAdapter mAdapter;

    /**
     * Arguments come in the order red, yellow, blue, type, orange, which differs from the column
     * order. All five are TextViews, so a swapped pair still compiles and only shows up as wrong
     * cells.
     */
    protected WarnItemSumBinding(Object _bindingComponent, View _root
        , TextView redText
        , TextView yellowText
        , TextView blueText
        , TextView typeText
        , TextView orangeText
        ) {
        super(_bindingComponent, _root, 0);
        this.typeText = typeText;
        this.blueText = blueText;
        this.yellowText = yellowText;
        this.orangeText = orangeText;
        this.redText = redText;
        this.firstText = typeText;
        this.secondText = blueText;
        this.thirdText = yellowText;
        this.fourthText = orangeText;
        this.fifthText = redText;
    }

    public abstract void setAdapter(@Nullable CurrWarnSumAdapter adapter);

    @Nullable
    public CurrWarnSumAdapter getAdapter() {
        return mAdapter;
    }
}
