package Q

import android.view.View
import cn.com.cynovo.henanmeteor.adapter.main.LocationsAdapter
import d0.LocationItemListener

/** A location row's long press: the delete menu of that history entry. */
class LongClickListener(private val adapter: LocationsAdapter, private val holder: LocationsAdapter.MyHolder) :
    View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val owner = adapter.listener as? LocationItemListener ?: return false
        val position = v.tag as? Int ?: holder.bindingAdapterPosition
        adapter.popupWindow = owner.showDeleteMenu(v, position)
        return true
    }
}
