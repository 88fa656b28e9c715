/*
 * Abstract holder for the reload screen's views and presenter. Its constructor stores the four
 * views in final fields and passes 0 as the count of observable fields the binding tracks.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import presenters.BindingPresenter;

public abstract class LoginReloadFragmentBinding extends ViewDataBinding {
    public final Button reloadButton;
    public final ImageView closeIcon;
    public final TextView messageText;
    public final View titleBar;
    /**
     * Not final, because LoginReloadFragmentBindingImpl assigns it in setVariable and reads it on
     * every binding pass.
     */
    public BindingPresenter presenter;

    public LoginReloadFragmentBinding(Object _bindingComponent, View _root
        , Button reloadButton
        , ImageView closeIcon
        , TextView messageText
        , View titleBar
        ) {
        super(_bindingComponent, _root, 0);
        this.reloadButton = reloadButton;
        this.closeIcon = closeIcon;
        this.messageText = messageText;
        this.titleBar = titleBar;
    }
}
