/*
 * The picked index and its text are stored on the activity and shown in the matching row, then the
 * dialog closes. items must be the array the dialog was built from, since which indexes into it.
 */
package upload

import android.content.DialogInterface
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity

/** A pick in the report's single-choice dialogs: n = 0 the damage degree, n = 1 the disaster type. */
class ChoiceListener(
    private val activity: WeatherUploadActivity,
    private val items: Array<String>,
    private val n: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (n == 0) {
            activity.disasterDegreeIndex = which
            activity.disasterDegree = items[which]
            activity.binding.tvDisasterDegree.text = items[which]
        } else {
            activity.disasterTypeIndex = which
            activity.disasterType = items[which]
            activity.binding.tvDisasterType.text = items[which]
        }
        dialog.dismiss()
    }
}
