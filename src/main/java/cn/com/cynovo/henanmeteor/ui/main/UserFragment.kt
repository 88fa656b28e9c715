/*
 * Runs the user screen and handles its buttons: back, logout, account cancellation and two web
 * pages. The view model's user LiveData is observed in initViewObservable, while clicks arrive in
 * onClick and are matched by view id. Logout and cancellation each build a custom AlertDialog from
 * a layout, fill in its title and message, and give its buttons to listener objects bound to this
 * fragment or the dialog. Web pages open in a new fragment added over this one and placed on the
 * back stack.
 */
package cn.com.cynovo.henanmeteor.ui.main

import dialog.DialogClickListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import observer.UserObserver

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.databinding.UserFragmentBinding
import cn.com.cynovo.common_base.NotGisWebFragment as CommonWebFragment
import cn.com.cynovo.henanmeteor.viewmodel.UserVM

import listener.DismissClickListener
import listener.ItemClickListener

class UserFragment : BaseFragment<UserFragmentBinding, UserVM>() {

    /**
     * Replaced each time the cancel-account dialog is built; null until the first build.
     */
    var cancelAccountDialog: AlertDialog? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(inflater: LayoutInflater?): Int {
        return R.layout.user_fragment
    }

    override fun initData(bundle: Bundle?) {
        binding.titleBar.tvTitle.text = "我的"
    }

    /**
     * Observed with this fragment as lifecycle owner, so the observer stops getting updates after
     * destruction.
     */
    override fun initViewObservable() {
        // 订阅
        viewModel.userLiveData.observe(this, UserObserver(this, 2))
    }

    /**
     * Never consumes back presses, leaving them to normal handling.
     */
    override fun consumeBackPressed(): Boolean {
        return false
    }

    /**
     * Besides returning the variable id, this binds the fragment into the binding as a side
     * effect, so the binding must already exist when it is called.
     */
    override fun getVariableId(): Int {
        binding.setVariable(2, this)
        return 3
    }

    override fun createViewModel(): UserVM? {
        val factory: ViewModelFactory = ViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get(
            UserVM::class.java
        )
    }

    /**
     * Ids not listed fall to the empty else branch and are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> mActivity.onBackPressed()
            R.id.btn_logout -> {
                val exitLoginDialogBuilder = AlertDialog.Builder(mActivity)
                val exitLoginView = LayoutInflater.from(mActivity).inflate(R.layout.user_dialog_exit, null)
                exitLoginDialogBuilder.setView(exitLoginView)
                val exitLoginDialog = exitLoginDialogBuilder.create()
                // 设置触碰dialog外部也不消失
                exitLoginDialog.setCanceledOnTouchOutside(false)
                val titleTV = exitLoginView.findViewById<TextView>(R.id.tv_title)
                val contentTV = exitLoginView.findViewById<TextView>(R.id.tv_msg)
                titleTV.text = "退出登录"
                // The phone is masked only when it has at least 11 characters, because
                // substring(7, 11) needs that length; for "12345678901" the message shows
                // "123****8901". Shorter numbers get a plain prompt.
                if (MyApp.user.phone.length >= 11) {
                    val userNumStart = MyApp.user.phone.substring(0, 3)
                    val userNumEnd = MyApp.user.phone.substring(7, 11)
                    contentTV.text =
                        "您当前登录的电话号码为：" + userNumStart + "****" + userNumEnd + "，是否确定退出登录？"
                } else {
                    contentTV.text = "确定退出登录？"
                }
                val btnPositive = exitLoginView.findViewById<Button>(R.id.btn_positive)
                val btnNegative = exitLoginView.findViewById<Button>(R.id.btn_negative)
                // Confirm goes to a DialogClickListener holding the dialog, and cancel to a
                // DismissClickListener holding the dialog.
                btnPositive.setOnClickListener(DialogClickListener(5, this, exitLoginDialog))
                btnNegative.setOnClickListener(DismissClickListener(exitLoginDialog, 1))
                exitLoginDialog.setCanceledOnTouchOutside(false)
                exitLoginDialog.show()
            }
            R.id.btn_cancel_account -> {
                val cancelAccountDialogBuilder = AlertDialog.Builder(mActivity)
                val cancelAccountView = LayoutInflater.from(mActivity).inflate(R.layout.user_dialog_logoff, null)
                cancelAccountDialogBuilder.setView(cancelAccountView)
                // Kept in the field, unlike the logout dialog, so it stays reachable from this
                // fragment after the click handler returns.
                cancelAccountDialog = cancelAccountDialogBuilder.create()
                // 设置触碰dialog外部也不消失
                cancelAccountDialog!!.setCanceledOnTouchOutside(false)
                val titleTV = cancelAccountView.findViewById<TextView>(R.id.tv_title)
                val contentTV = cancelAccountView.findViewById<TextView>(R.id.tv_msg)
                titleTV.text = "注销账户"
                contentTV.text = "尊敬的客户，您正在申请注销账户，请注意，一旦申请注销，您所有的相关操作将被删除，请谨慎操作！"
                val btnPositive = cancelAccountView.findViewById<Button>(R.id.btn_positive)
                val btnNegative = cancelAccountView.findViewById<Button>(R.id.btn_negative)
                // Both buttons share ItemClickListener bound to this fragment and differ only by
                // index: 0 for positive, 1 for negative.
                btnPositive.setOnClickListener(ItemClickListener(this, 0))
                btnNegative.setOnClickListener(ItemClickListener(this, 1))
                cancelAccountDialog!!.setCanceledOnTouchOutside(false)
                cancelAccountDialog!!.show()
            }
            // Both pages go through openWebPage with a fixed URL and a page title.
            R.id.btn_user_service -> openWebPage("http://203.0.113.10:50001/app/protocol.html", "服务协议")
            R.id.btn_privacy -> openWebPage("http://203.0.113.10:50001/app/privacy.html", "隐私政策")
            else -> {}
        }
    }

    /**
     * Adds the web fragment to containerId and hides this one instead of replacing it, so this
     * fragment keeps its views and state. The transaction goes on the back stack under the title,
     * so back removes the web page and shows this fragment again. The title also serves as the
     * fragment tag.
     */
    fun openWebPage(url: String?, title: String?) {
        val commonWebFragment = CommonWebFragment()
        val arg = Bundle()
        arg.putString("url", url)
        arg.putString("title", title)
        commonWebFragment.setArguments(arg)
        parentFragmentManager
            .beginTransaction()
            .addToBackStack(title)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(containerId, commonWebFragment, title)
            .hide(this)
            .commit()
    }
}
