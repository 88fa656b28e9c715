package cn.com.cynovo.common_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of common_image_title_with_share: the status-bar spacer, the back icon, the title and the
 * share icon on the right. Screens read them as statusBar/ivBack/tvTitle/ivRight and, the radar
 * hosts, as titleContainer/backButton/titleText/actionButton.
 */
public abstract class CommonImageTitleWithShareBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivRight;
    public final LinearLayout rootLayout;
    public final TextView tvTitle;
    public final View statusBar;
    public final View titleLine;

    public final View titleContainer;
    public final ImageView backButton;
    public final TextView titleText;
    public final ImageView actionButton;

    protected CommonImageTitleWithShareBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivBack, ImageView ivRight, LinearLayout rootLayout, TextView tvTitle, View statusBar,
            View titleLine) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.statusBar = statusBar;
        this.titleLine = titleLine;
        this.titleContainer = statusBar;
        this.backButton = ivBack;
        this.titleText = tvTitle;
        this.actionButton = ivRight;
    }
}
