/*
 * Holds the user screen's views, extracted by a generated subclass: four ConstraintLayouts, the
 * logout TextView, three plain Views named vUserLine1 to vUserLine3 and the binding of the
 * included title layout. It also holds the presenter variable. Registering titleBar with
 * setContainedBinding routes the title binding's rebind requests through this one. Subclasses
 * choose localFieldCount; the one shown passes 0.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.common_base.databinding.CommonImageTitleBinding;

import presenters.BindingPresenter;

/** Views of user_fragment ("我的"): the title, the user block and the four rows the presenter handles. */
public abstract class UserFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout btnPrivacy;
    public final ConstraintLayout clUser;
    public final ConstraintLayout btnUserService;
    public final ConstraintLayout btnCancelAccount;
    public final CommonImageTitleBinding titleBar;
    public final TextView btnLogout;
    public final View vUserLine2;
    public final View vUserLine1;
    public final View vUserLine3;

    /**
     * Set through setVariable with id 2 in the subclass; while null, the click targets get no
     * listener.
     */
    public BindingPresenter presenter;

    protected UserFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout btnPrivacy, ConstraintLayout clUser, ConstraintLayout btnUserService,
            ConstraintLayout btnCancelAccount, CommonImageTitleBinding titleBar, TextView btnLogout,
            View vUserLine2, View vUserLine1, View vUserLine3) {
        super(bindingComponent, root, localFieldCount);
        this.btnPrivacy = btnPrivacy;
        this.clUser = clUser;
        this.btnUserService = btnUserService;
        this.btnCancelAccount = btnCancelAccount;
        this.titleBar = titleBar;
        setContainedBinding(titleBar);
        this.btnLogout = btnLogout;
        this.vUserLine2 = vUserLine2;
        this.vUserLine1 = vUserLine1;
        this.vUserLine3 = vUserLine3;
    }
}
