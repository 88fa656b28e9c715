package d0

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.db.AppDatabase
import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment
import u.ItemListener

/**
 * What the location picker does with a place: a history row or a searched place is saved first in
 * the history (unless the opener passed isSaveQueryLoc=false) and handed back.
 */
class LocationItemListener(val fragment: LocationsFragment, val locations: MutableList<LocationPrev>) : ItemListener {

    override fun onItemClick(position: Int) {
        choose(locations[position])
    }

    fun choose(location: LocationPrev) {
        if (fragment.arguments?.getBoolean("isSaveQueryLoc", true) != false) {
            fragment.viewModel.mainRepository?.saveLocation(location)
        }
        fragment.setResultAndFinish(location, false)
    }

    /** The long-press menu of a history row: one "删除" entry that removes the place. */
    fun showDeleteMenu(anchor: View, position: Int): PopupWindow {
        val delete = TextView(anchor.context).apply {
            text = "删除"
            setPadding(40, 20, 40, 20)
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        val popup = PopupWindow(delete, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        delete.setOnClickListener {
            popup.dismiss()
            val location = locations.removeAt(position)
            AppDatabase.getInstance(anchor.context).locationDao().delete(location)
            fragment.locationsAdapter.notifyDataSetChanged()
        }
        popup.showAsDropDown(anchor, anchor.width / 2, -anchor.height / 2)
        return popup
    }
}
