/*
 * Lets the user sign in with a phone number and SMS code, and links to password login, the policy
 * pages and a location permission request. Sending a code or logging in first validates the phone,
 * then requires the agreement checkbox, whose state lives in the agree icon's tag. If the box is
 * unchecked, a dialog with policy links is shown instead and no request is made. A resend
 * countdown is resumed on creation from a stored request time. It runs as a ResendCountdown posted
 * to a main-thread handler, which is cleared in onDestroy.
 */
package cn.com.cynovo.henanmeteor.login

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import common.CancelListener
import common.ConfirmListener
import common.PermissionHelper
import common.PolicyLinkListener
import common.SingleEventObserver
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.databinding.LoginVerifyFragmentBinding
import cn.com.cynovo.common_base.NotGisWebFragment
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM
import span.ClickSpan
import spannable.SpanText
import permission.PermissionCallback
import kotlin.jvm.internal.Ref
import util.AppUtils
import density.DensityUtils

/**
 * 验证码登录界面
 */
class LoginVerifyFragment : BaseFragment<LoginVerifyFragmentBinding, LoginVM>() {

    override fun getLayoutId(inflater: LayoutInflater) = R.layout.login_verify_fragment

    /**
     * Holds the current countdown runnable; each startCountdown call replaces it.
     */
    var countdownTask: ResendCountdown? = null
    /**
     * Bound to the main looper, so posted countdown steps run on the UI thread, where they can
     * touch views.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun initData(savedInstanceState: Bundle?) {
        // The tag is the agreement flag: false means unchecked, and showAgreementDialog treats any
        // other non-null value as accepted.
        viewDataBinding.agreeIcon.tag = false

        // Defaults to -1 when no code was ever requested. That makes the remaining time below
        // negative, so the countdown is skipped.
        val lastRequestTime = AppUtils.getLong(
            viewModel.context,
            "login_verify_code_last_request_time",
            -1L
        )
        // Gives the remaining seconds of a two-minute window. A request made 30000 ms ago gives
        // (120000 - 30000) / 1000 = 90. Integer division drops the fraction, so under one second
        // left gives 0 and no countdown.
        val countdownSeconds =
            ((60 * 2 * 1000 - (System.currentTimeMillis() - lastRequestTime.toLong())) / 1000).toInt()
        if (countdownSeconds > 0) {
            startCountdown(countdownSeconds)
        }

        val phone = AppUtils.getString(
            viewModel.context,
            "login_phone",
            "weatherInfo"
        )
        // Pre-fills the last saved phone number when one exists.
        if (phone != null) {
            viewDataBinding.phoneEdit.setText(phone)
        }
    }

    override fun getVariableId(): Int {
        viewDataBinding.setVariable(2, this)
        return 3
    }

    override fun createViewModel(): BaseViewModel<*> =
        ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(LoginVM::class.java)

    override fun initViewObservable() {
        viewModel.singleEvent.observe(this@LoginVerifyFragment, SingleEventObserver(this, 0))

    }

    //返回方法监听
    override fun consumeBackPressed(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_view -> {
                mActivity.onBackPressed()
            }
            R.id.password_login_button -> {
                // 密码登录
                val fragment = LoginPwdFragment()
                // Uses the same add-and-hide pattern: this fragment stays in the manager, and
                // popping the back-stack entry shows it again.
                parentFragmentManager.beginTransaction().addToBackStack(LoginPwdFragment::class.simpleName)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(containerId, fragment, LoginPwdFragment::class.simpleName).hide(this)
                    .commit()
            }
            R.id.policy_link -> {
                openWebPage(
                    "http://203.0.113.10:50001/app/protocol.html",
                    "服务协议"
                )
            }
            R.id.privacy_policy_link -> {
                openWebPage(
                    "http://203.0.113.10:50001/app/privacy.html",
                    "隐私政策"
                )
            }
            R.id.send_code_button -> {
                //获取短信验证码
                val phone = viewDataBinding.phoneEdit.text.toString().trim()
                // Both checks must pass. The agreement dialog is reached only for a valid phone,
                // and it gets type 1 for its confirm listener.
                if (LoginVM.validatePhone(phone) && showAgreementDialog(1)) {
                    showLoading()
                    viewModel.requestVerifyCode(phone)
                }
            }
            R.id.login_button -> {
                //登录
                submitLogin()
            }
            R.id.login_location_button -> {
                // The loading indicator is shown before the permission request, whose result goes
                // to PermissionCallback.
                showLoading()
                PermissionHelper.request(mActivity, PermissionCallback(this, 1))
            }
            R.id.agree_icon, R.id.agree_text -> {
                // Toggles the flag. Only an explicit false becomes checked and true; true or a
                // missing tag becomes unchecked and false.
                if (viewDataBinding.agreeIcon.tag != null && viewDataBinding.agreeIcon.tag == false) {
                    viewDataBinding.agreeIcon.setImageDrawable(mContext.getDrawable(R.drawable.checked))
                    viewDataBinding.agreeIcon.tag = true
                } else {
                    viewDataBinding.agreeIcon.setImageDrawable(mContext.getDrawable(R.drawable.unchecked))
                    viewDataBinding.agreeIcon.tag = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, which stops a running countdown
        // once the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    fun showAgreementDialog(type: Int): Boolean {
        // Reduces to "the tag is non-null and not false". In that case the agreement counts as
        // accepted and the caller may proceed.
        if (viewDataBinding.agreeIcon.tag != null && (viewDataBinding.agreeIcon.tag == null || viewDataBinding.agreeIcon.tag != false)) {
            return true
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity, R.style.BasicDialogStyle)
        builder.setTitle("服务协议与隐私政策")
        val spanText = SpanText("在您使用我们产品之前，请您仔细阅读")
        // The link listeners get 0 for the privacy policy and 1 for the service agreement.
        spanText.addLink(
            "《隐私政策》", // 隐私政策
            ClickSpan(PolicyLinkListener(this, 0), resources.getColor(R.color.main_color, null))
        )
        spanText.addText("、")
        spanText.addLink(
            "《服务协议》", // 服务协议
            ClickSpan(PolicyLinkListener(this, 1), resources.getColor(R.color.main_color, null))
        )
        spanText.addText("，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。")
        val view = layoutInflater.inflate(R.layout.basic_dialog_layout, null) as ViewGroup
        val message: TextView = view.findViewById(R.id.dialog_message)!!
        message.text = spanText
        message.movementMethod = LinkMovementMethod.getInstance()
        builder.setView(view)
        // type is handed to the confirm listener: 1 from the send-code button, 0 from submitLogin.
        builder.setPositiveButton("同意", ConfirmListener(this, type))
        builder.setNegativeButton("不同意", CancelListener(this, 0))
        val dialog: AlertDialog = builder.create()
        dialog.show()
        // The width is set after show(), on the dialog window's attributes, with 320 dp converted
        // to pixels.
        dialog.window?.let { it.attributes = it.attributes.apply { width = DensityUtils.dp2px(320f) } }
        //设置按钮文字颜色
        val pbutton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The buttons are looked up only after show(), because AlertDialog creates them when the
        // dialog is shown.
        pbutton.setTextColor(mContext.getColor(R.color.color_blue))
        val nbutton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        nbutton.setTextColor(Color.parseColor("#565656"))
        // Returning false makes the caller stop, so the original action is not carried out by this
        // call even if the user later agrees.
        return false
    }

    fun submitLogin() {
        val phone = viewDataBinding.phoneEdit.text.toString().trim()
        // Only the phone is validated here; the code is sent as typed, after trimming.
        val code = viewDataBinding.codeEdit.text.toString().trim()
        if (LoginVM.validatePhone(phone) && showAgreementDialog(0)) {
            viewModel.submitLogin(phone, code)
        }
    }

    fun startCountdown(countdownSeconds: Int) {
        // Zero or negative seconds leave the send button untouched.
        if (countdownSeconds <= 0) {
            return
        }
        // The seconds are passed in a mutable IntRef rather than as a plain Int, so the value can
        // be changed from inside the runnable.
        val totalSeconds = Ref.IntRef()
        totalSeconds.element = countdownSeconds
        countdownTask = ResendCountdown(this, totalSeconds, 7)
        handler.removeCallbacksAndMessages(countdownTask)
        // The send button is disabled and greyed out before the first countdown step is posted.
        viewDataBinding.sendCodeButton.isEnabled = false
        viewDataBinding.sendCodeButton.setBackgroundColor(Color.parseColor("#aaaaaa"))
        handler.post(countdownTask!!)
    }

    fun openWebPage(url: String, title: String) {
        // The page address and its title go into the arguments under the "url" and "title" keys.
        val args = Bundle().apply {
            putString("url", url)
            putString("title", title)
        }
        startContainerFragment(NotGisWebFragment::class.qualifiedName, args)
    }
}
