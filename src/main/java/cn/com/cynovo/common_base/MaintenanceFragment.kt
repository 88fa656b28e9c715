/*
 * Shows a static notice page: one text view gets the app version label and another the optional
 * "param" argument. Both click targets and the back key finish the hosting activity.
 */
package cn.com.cynovo.common_base

import utils.ClipboardHelper

import android.os.Bundle
import android.view.LayoutInflater

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.databinding.MaintenanceFragmentBinding

class MaintenanceFragment : BaseFragment<MaintenanceFragmentBinding, BaseViewModel<*>>() {

    override fun getLayoutId(inflater: LayoutInflater?): Int {
        return R.layout.maintenance_fragment
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {

        binding.d.text = "版本号:${
            ClipboardHelper.getVersionName(
                context
            )
        }"


        val string = arguments?.getString("param")
        // Without arguments or a "param" string, the view gets empty text rather than null.
        binding.c.text = string?:""

        binding.b.setOnClickListener {
            activity?.finish()
        }
        binding.a.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Finishes the activity directly and returns true, so the back press counts as consumed.
     */
    override fun consumeBackPressed(): Boolean {
        mActivity.finish()
        return true
    }

}
