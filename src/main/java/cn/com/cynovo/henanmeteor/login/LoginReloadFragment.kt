/*
 * Offers a one-tap sign-in with a previously saved account, plus a switch to code-based sign-in.
 * The login button reads a stored, encoded JSON record and parses it into a UserInfo. When that
 * record has a token, it asks LoginVM to check it. The result comes back through the view model's
 * state: success finishes the host activity, and failure pushes LoginVerifyFragment over this one.
 * The login and switch buttons each record an analytics event with the user id.
 */
package cn.com.cynovo.henanmeteor.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.bean.UserInfo
import cn.com.cynovo.henanmeteor.databinding.LoginReloadFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM
import analytics.AnalyticsHelper
import codec.PrefsCodec
import util.AppUtils
import json.JsonParser

class LoginReloadFragment : BaseFragment<LoginReloadFragmentBinding, LoginVM>() {

    override fun getLayoutId(inflater: LayoutInflater) = R.layout.login_reload_fragment

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getVariableId(): Int {
        viewDataBinding.setVariable(2, this)
        return 3
    }

    override fun createViewModel(): BaseViewModel<*> =
        ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(LoginVM::class.java)

    override fun initViewObservable() {

        viewModel.state.observe(this) { state ->

            when (state!!) {
                LoginVM.State.REQUEST_SUCCEED -> {
                    mActivity.finish()
                    //返回
                }

                LoginVM.State.REQUEST_FAILED -> {
                    val fragment = LoginVerifyFragment()
                    // The verify fragment is added and this one is hidden rather than replaced.
                    // Because of the back-stack entry, popping it removes the verify fragment and
                    // shows this one again.
                    parentFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(LoginVerifyFragment::class.simpleName).add(
                        containerId, fragment, LoginVerifyFragment::class.simpleName
                    ).hide(this@LoginReloadFragment).commit()
                }
            }
        }
    }


    override fun consumeBackPressed(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_view -> {
                mActivity.finish()
            }

            R.id.login_button -> {
                //判断token
                val userInfo = JsonParser().fromJson(
                    UserInfo::class.java, PrefsCodec.decode(
                        AppUtils.getString(
                            mContext, "login_info", "weatherInfo"
                        )
                    )
                )
                // A missing record or an empty token does nothing at all: no loading indicator, no
                // request and no analytics event.
                if (userInfo != null && userInfo.token.isNotEmpty()) {
                    showLoadingWithText("正在登录中")
                    // The outcome arrives later through state, which is observed in
                    // initViewObservable.
                    viewModel.checkToken(userInfo)

                    analyzeClick(
                        "1", userInfo.userId
                    )
                }

            }

            R.id.login_switch -> {
                //跳转到登录页面
                val verifyCodeFragment = LoginVerifyFragment()
                // Navigation happens before the saved record is read, so the switch takes place
                // whatever the record holds.
                parentFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(LoginVerifyFragment::class.simpleName).add(
                        containerId, verifyCodeFragment, LoginVerifyFragment::class.simpleName
                    ).hide(this).commit()

                val userInfo = JsonParser().fromJson(
                    UserInfo::class.java, PrefsCodec.decode(
                        AppUtils.getString(
                            mContext, "login_info", "weatherInfo"
                        )
                    )
                )
                // Unlike the login button, this logs even without a saved record, falling back to
                // an empty user id.
                analyzeClick("2", userInfo?.userId ?: "")
            }
        }
    }

    private fun analyzeClick(eventId: String, userId: String) {

        AnalyticsHelper.onEvent(
            mContext,
            eventId,
            userId
        )
    }
}
