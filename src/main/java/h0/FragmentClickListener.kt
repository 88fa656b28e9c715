/*
 * Handles one of two clicks on the climate-statistics screen, chosen by n: 0 passes Back to the
 * host activity, and any other value opens the location picker over the fragment.
 */
package h0

import android.view.View
import androidx.fragment.app.FragmentTransaction
import cn.com.cynovo.henanmeteor.ui.extreme.ExtremeFragment
import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment

/** The climate statistics' clicks: n 0 the back icon, n 1 the place label (the location picker, request 100). */
class FragmentClickListener(private val fragment: ExtremeFragment, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (n == 0) {
            fragment.mActivity.onBackPressed()
            return
        }
        val picker = LocationsFragment()
        // Links the picker to this fragment with request code 100.
        picker.setTargetFragment(fragment, 100)
        // The picker is added on top and this fragment hidden rather than replaced, and the
        // back-stack entry lets Back undo both steps together.
        fragment.parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack("location")
            .add(fragment.containerId, picker, "location")
            .hide(fragment)
            .commit()
    }
}
