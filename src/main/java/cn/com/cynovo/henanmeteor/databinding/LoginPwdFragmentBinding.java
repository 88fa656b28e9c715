/*
 * Gives the password login screen's code typed handles on its inputs, buttons, agreement row and
 * divider lines, each set once in the constructor and never reassigned. The only mutable member is
 * presenter. Nothing here observes data or triggers a rebind.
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
 * Views of the password login screen (login_pwd_fragment). presenter is assigned through
 * setVariable in the subclass.
 */
public abstract class LoginPwdFragmentBinding extends ViewDataBinding {
    public final Button loginButton;
    public final Button altLoginButton;
    public final ImageView isHidePwd;
    public final EditText etPhone;
    public final EditText etPwd;
    public final ImageView closeIcon;
    /**
     * agreementCheckBox is an ImageView, which keeps no checked state of its own, so whether the
     * agreement is accepted must be tracked outside this view.
     */
    public final ImageView agreementCheckBox;
    public final TextView agreementText;
    public final TextView privacyText;
    public final TextView forgetPwdText;
    public final View vCutout;
    public final View viewLineBottom;
    public final View viewLineTop;
    public BindingPresenter presenter;

    protected LoginPwdFragmentBinding(Object _bindingComponent, View _root
        , Button loginButton
        , Button altLoginButton
        , ImageView isHidePwd
        , EditText etPhone
        , EditText etPwd
        , ImageView closeIcon
        , ImageView agreementCheckBox
        , TextView agreementText
        , TextView privacyText
        , TextView forgetPwdText
        , View vCutout
        , View viewLineBottom
        , View viewLineTop
        ) {
        // Passing 0 local fields means this binding never registers an observable.
        super(_bindingComponent, _root, 0);
        this.loginButton = loginButton;
        this.altLoginButton = altLoginButton;
        this.isHidePwd = isHidePwd;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.closeIcon = closeIcon;
        this.agreementCheckBox = agreementCheckBox;
        this.agreementText = agreementText;
        this.privacyText = privacyText;
        this.forgetPwdText = forgetPwdText;
        this.vCutout = vCutout;
        this.viewLineBottom = viewLineBottom;
        this.viewLineTop = viewLineTop;
    }
}
