/*
 * Abstract binding that holds six views of the PDF browse layout as final fields, each set once by
 * the constructor in the order received.
 */
package cn.com.cynovo.common_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.barteksc.pdfviewer.PDFView;

/** The PDF reader: back, share, previous/next article, the PDF view inside its loading spinner. */
public abstract class ActivityPdfBrowseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final LinearLayout d;
    @NonNull
    public final LinearLayout e;
    @NonNull
    public final PDFView f;
    @NonNull
    public final SwipeRefreshLayout g;

    /**
     * ActivityPdfBrowseBindingImpl passes slots 1 to 6 of its mapBindings array here, so b through
     * g follow the order of its sViewsWithIds ids: iv_back, iv_share, ll_last, ll_next, pdf_view,
     * refresh_layout.
     */
    protected ActivityPdfBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView b
        , ImageView c
        , LinearLayout d
        , LinearLayout e
        , PDFView f
        , SwipeRefreshLayout g
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
