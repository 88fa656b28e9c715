package O

import android.view.View
import cn.com.cynovo.henanmeteor.adapter.main.LocationsAdapter

/** A location row's click: the row index the adapter stored in the view's tag goes to its listener. */
class ItemClickListener(private val n: Int, private val adapter: LocationsAdapter, private val holder: LocationsAdapter.MyHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val position = v.tag as? Int ?: holder.bindingAdapterPosition
        adapter.listener?.onItemClick(position)
    }
}
