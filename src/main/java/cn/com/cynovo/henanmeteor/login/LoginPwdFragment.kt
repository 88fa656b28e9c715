/*
 * Drives password login. It prefills the stored phone, toggles password visibility and the
 * agreement checkbox, and opens the policy pages in a web container fragment. A login attempt
 * checks the phone and the password, then requires agreement through a dialog when the box is
 * unticked. Only after that does it request an RSA public key for the user name, handing the
 * password and phone to RsaSubscriber. The checkbox state lives only in the view's tag, and
 * passwordVisible records the current input transformation.
 */
package cn.com.cynovo.henanmeteor.login

import spannable.SpanText as AgreementTextBuilder
import span.ClickSpan as LinkSpan
import toast.ToastUtil
import permission.PermissionCallback
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.AlertDialog
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import helper.DialogClickListener
import helper.LinkClickListener
import common.PermissionHelper
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.bean.RestfulPostBean
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.databinding.LoginPwdFragmentBinding
import cn.com.cynovo.common_base.NotGisWebFragment
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM
import util.AppUtils
import subscriber.RsaSubscriber
import density.DensityUtils

class LoginPwdFragment : BaseFragment<LoginPwdFragmentBinding, LoginVM>() {

    companion object {
        /**
         * Passed to PermissionCallback as the flag for the permission request made from the
         * get-code button.
         */
        const val defaultFlag = 0
    }

    override fun initViewObservable() {
    }

    override fun initVariableId(): Int {
        mBinding.setVariable(2, this)
        return 3
    }

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.login_pwd_fragment
    }

    override fun initData(intent: Bundle?) {
        mBinding.agreementCheckBox.tag = false //初始是没选中
        // A null stored phone leaves the phone field as inflated.
        val phone = AppUtils.getString(viewModel.context, "login_phone", "weatherInfo")
        if (phone != null) {
            mBinding.etPhone.setText(phone)
        }
    }

    override fun initViewModel(): LoginVM {
        val mFactory = ViewModelFactory.getInstance(mApplication)
        return ViewModelProvider(this, mFactory)[LoginVM::class.java]
    }

    /**
     * Returning false does not consume the back press.
     */
    override fun consumeBackPressed(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.loginWithCode -> {
                // Leaves password login by popping the back stack rather than opening another
                // fragment.
                parentFragmentManager.popBackStack()
            }
            R.id.get_verify_code -> {
                // Loading is shown first, then permissions are requested with a callback that
                // holds this fragment and defaultFlag.
                showLoading()
                PermissionHelper.request(
                    mActivity,
                    PermissionCallback(this@LoginPwdFragment, defaultFlag)
                )
            }
            R.id.login -> {
                attemptLogin()
            }
            R.id.is_hide_pwd -> {
                // passwordVisible describes the state before this click. When it is true the text
                // is shown, so the mask and the closed-eye icon are applied, and then the flag
                // flips.
                if (passwordVisible) {
                    mBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                    mBinding.isHidePwd.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_visibility_off, null))
                } else {
                    mBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mBinding.isHidePwd.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_visibility, null))
                }
                passwordVisible = !passwordVisible
                // The cursor is moved to the end after the change, for example to index 8 for an
                // 8-character password.
                val length = mBinding.etPwd.getText().toString().length
                mBinding.etPwd.setSelection(length)
            }
            R.id.ll_privacy_policy -> {
                // Both policy pages open in NotGisWebFragment with a title; see openWebPage.
                openWebPage("http://203.0.113.10:50001/app/privacy.html", "隐私政策")
            }
            R.id.protocol -> {
                openWebPage("http://203.0.113.10:50001/app/protocol.html", "服务协议")
            }
            R.id.agreementCheckBox, R.id.agreementText -> {
                // A null tag counts as unchecked, so a tap on either the box or its text checks
                // it.
                if (mBinding.agreementCheckBox.tag == null || mBinding.agreementCheckBox.tag == false) {
                    mBinding.agreementCheckBox.setImageDrawable(mContext.getDrawable(R.drawable.image_checkbox_selected))
                    mBinding.agreementCheckBox.setTag(true)
                } else {
                    mBinding.agreementCheckBox.setImageDrawable(mContext.getDrawable(R.drawable.image_checkbox_unselected))
                    mBinding.agreementCheckBox.setTag(false)
                }
            }
        }
    }

    /**
     * True while the password is shown in plain text; it starts false, meaning masked.
     */
    var passwordVisible = false


    /**
     * The checks run in order and each failure returns early: first the phone through
     * LoginVM.validatePhone, then a non-blank password, then agreement.
     */
    fun attemptLogin() {
        val tel = mBinding.etPhone.text.toString().trim()
        // Both inputs are trimmed, so a password made only of spaces is treated as blank.
        val pwd = mBinding.etPwd.text.toString().trim()

        if (!LoginVM.validatePhone(tel)) return

        if (pwd.isBlank()) {
            ToastUtil.show("请输入密码", 1)
            return
        }
        // With no agreement, no request is sent. LinkClickListener gets 0 for the privacy-policy
        // link and 1 for the service-agreement link. DialogClickListener gets 0 for agree and 1
        // for disagree.
        if (mBinding.agreementCheckBox.tag == null || mBinding.agreementCheckBox.tag == false) {
            val dialog = AlertDialog.Builder(mActivity, R.style.Dialog).apply {
                val agreement = AgreementTextBuilder("在您使用我们产品之前，请您仔细阅读").apply {
                    addLink(
                        "《隐私政策》", LinkSpan(
                            LinkClickListener(this@LoginPwdFragment, 0),
                            resources.getColor(R.color.colorPrimary, null)
                        )
                    )
                    addText("、")
                    addLink(
                        "《服务协议》", LinkSpan(
                            LinkClickListener(this@LoginPwdFragment, 1),
                            resources.getColor(R.color.colorPrimary, null)
                        )
                    )
                    addText("，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。")

                }
                setTitle("服务协议与隐私政策")
                @SuppressLint("InflateParams") val view = layoutInflater.inflate(R.layout.dialog, null) as ViewGroup
                val messageText = view.findViewById<TextView>(R.id.dialogContent)!!.apply {
                    text = agreement
                    movementMethod = LinkMovementMethod.getInstance()
                }
                setView(view)
                setPositiveButton("同意", DialogClickListener(this@LoginPwdFragment, 0))
                setNegativeButton("不同意", DialogClickListener(this@LoginPwdFragment, 1))
            }.create()
            dialog.show()
            val dialogWindow = dialog.window
            val layoutParams = dialogWindow?.attributes
            // The width is written back through the window attributes after show(), fixing the
            // dialog at 320 dp converted to pixels.
            layoutParams?.width = DensityUtils.dp2px(320f)
            layoutParams?.let { dialogWindow?.attributes = it }
            // AlertDialog buttons exist only once the dialog is shown, so their colors are set
            // after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getColor(R.color.blueNormal))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#565656"))
            return
        }

        viewModel.run {
            clearSingleEvent()
            val map = HashMap<String, Any>()
            map["userName"] = tel

            // The request body carries only the user name. The password stays local and goes to
            // RsaSubscriber together with the phone, which then handles the key response.
            RestfulPostBean(map,"3.0", "", "").let {
                repository.getRsaPublicKey(it).subscribe(RsaSubscriber(viewModel, pwd, tel))
            }

        }
    }

    /**
     * Opens a page inside the app's container fragment, passing the url and the title as Bundle
     * arguments.
     */
    fun openWebPage(url: String, title: String) {
        val bundle = Bundle().also {
            it.putString("url", url)
            it.putString("title", title)
        }
        startContainerFragment(NotGisWebFragment::class.qualifiedName, bundle)
    }
}
