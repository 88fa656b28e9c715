package cn.com.cynovo.henanmeteor.ui.main

import A0.ModuleFlags
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem
import cn.com.cynovo.henanmeteor.databinding.FragmentFunctionSelectBinding
import json.JsonParser
import util.AppUtils

/**
 * 模块配置: the live ("type_live") or forecast ("type_fcst") modules the user may have. The user
 * ticks the ones the home page shows and orders them; saving stores the choice (the user's menu,
 * the stored login and savedLive/FcstFunctionItems) and tells the target fragment (111/112).
 */
class FunctionSelectFragment : BaseFragment<FragmentFunctionSelectBinding, BaseViewModel<*>>() {

    var functionType = ModuleFlags.TYPE_LIVE

    /** The modules of this type: the chosen ones first, in their saved order. */
    val functions = ArrayList<FunctionItem>()

    override fun getLayoutId(inflater: LayoutInflater) = R.layout.fragment_function_select

    override fun getVariableId(): Int {
        binding.setVariable(2, this)
        return 0
    }

    override fun initData(bundle: Bundle?) {
        functionType = if (arguments?.getString("type_param") == "type_fcst") ModuleFlags.TYPE_FCST else ModuleFlags.TYPE_LIVE
        binding.titleBar.tvTitle.text = if (functionType == ModuleFlags.TYPE_LIVE) "实况模块配置" else "预报模块配置"
        val all = ModuleFlags.selectModules(functionType, MyApp.userInfo.getAllModuleList())
        val saved = AppUtils.getList(requireContext(), savedKey())
        all.forEach { it.isSelected = saved.contains(it.code) }
        saved.forEach { code -> all.find { it.code == code }?.let { functions.add(it) } }
        all.filter { !it.isSelected }.forEach { functions.add(it) }
        binding.rvFunctions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFunctions.adapter = FunctionSelectAdapter()
    }

    fun savedKey() = if (functionType == ModuleFlags.TYPE_LIVE) "savedLiveFunctionItems" else "savedFcstFunctionItems"

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_save -> save()
            R.id.iv_back -> parentFragmentManager.popBackStack()
        }
    }

    fun save() {
        val codes = ArrayList(functions.filter { it.isSelected }.map { it.code })
        AppUtils.putList(requireContext(), savedKey(), codes)
        val user = MyApp.userInfo
        user.setChoseModule(user.userMenu?.filter { codes.contains(it.MODULEID) } ?: emptyList(), functionType)
        // The stored login keeps the choice for the next start, in LoginVM.saveLoginInfo's \uXXXX form.
        val json = JsonParser().toJson(user)
        val stored = StringBuilder()
        for (c in json) {
            stored.append("\\u" + Integer.toHexString(c.code))
        }
        AppUtils.putString(requireContext(), "login_info", stored.toString())
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        parentFragmentManager.popBackStack()
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    inner class FunctionSelectAdapter : RecyclerView.Adapter<FunctionSelectAdapter.Holder>() {

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val check: ImageView = view.findViewById(R.id.iv_function_check)
            val name: TextView = view.findViewById(R.id.tv_function_name)
            val up: TextView = view.findViewById(R.id.tv_function_up)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_function_select, parent, false))

        override fun getItemCount() = functions.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = functions[position]
            holder.name.text = item.name
            holder.check.setImageResource(if (item.isSelected) R.drawable.screens5_check_on else R.drawable.screens5_check_off)
            holder.itemView.setOnClickListener {
                item.isSelected = !item.isSelected
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            holder.up.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            holder.up.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index > 0) {
                    functions.add(index - 1, functions.removeAt(index))
                    notifyDataSetChanged()
                }
            }
        }
    }
}
