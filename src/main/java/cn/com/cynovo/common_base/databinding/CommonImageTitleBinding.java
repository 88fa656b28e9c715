package cn.com.cynovo.common_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of common_image_title, the title bar that screens include: a status-bar spacer (read as
 * statusBar and viewStatusBar), the back icon and the title text.
 */
public abstract class CommonImageTitleBinding extends ViewDataBinding {
    public final View statusBar;
    public final View viewStatusBar;
    public final ImageView ivBack;
    public final TextView tvTitle;

    protected CommonImageTitleBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack,
            TextView tvTitle, View viewStatusBar) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.statusBar = viewStatusBar;
        this.viewStatusBar = viewStatusBar;
    }
}
