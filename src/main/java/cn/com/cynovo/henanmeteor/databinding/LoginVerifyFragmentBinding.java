/*
 * Exposes the SMS-code login screen's views as final fields: phone and code inputs,
 * sendCodeButton, the two login buttons, the agreement icon and texts, the title lines and the
 * layout spacers. The constructor takes them in a fixed order and stores each one under its
 * parameter's name. presenter is the one field left open for later assignment.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import presenters.BindingPresenter;

/**
 * Views of the SMS-code login screen (login_verify_fragment). presenter is assigned through
 * setVariable in the subclass.
 */
public abstract class LoginVerifyFragmentBinding extends ViewDataBinding {
    public final Button loginButton;
    public final Button altLoginButton;
    /**
     * agreeIcon is an ImageView, which has no checked state, so agreement acceptance has to be
     * tracked outside this view.
     */
    public final ImageView agreeIcon;
    public final EditText codeEdit;
    public final EditText phoneEdit;
    public final ImageView closeIcon;
    public final TextView agreementText;
    public final TextView privacyText;
    /**
     * A TextView rather than a Button; it still takes click listeners like any View.
     */
    public final TextView sendCodeButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View vCutout;
    public final View viewLineBottom;
    public final View viewLineTop;
    public BindingPresenter presenter;

    protected LoginVerifyFragmentBinding(Object _bindingComponent, View _root
        , Button loginButton
        , Button altLoginButton
        , ImageView agreeIcon
        , EditText codeEdit
        , EditText phoneEdit
        , ImageView closeIcon
        , TextView agreementText
        , TextView privacyText
        , TextView sendCodeButton
        , TextView titleText
        , TextView subtitleText
        , View vCutout
        , View viewLineBottom
        , View viewLineTop
        ) {
        // 0 local fields: this binding never watches observable data.
        super(_bindingComponent, _root, 0);
        this.loginButton = loginButton;
        this.altLoginButton = altLoginButton;
        this.agreeIcon = agreeIcon;
        this.codeEdit = codeEdit;
        this.phoneEdit = phoneEdit;
        this.closeIcon = closeIcon;
        this.agreementText = agreementText;
        this.privacyText = privacyText;
        this.sendCodeButton = sendCodeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.vCutout = vCutout;
        this.viewLineBottom = viewLineBottom;
        this.viewLineTop = viewLineTop;
    }
}
