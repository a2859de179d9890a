/*
 * Sets the clean button's label by formatting the activity's current selectSize as a readable size
 * into the clean_btn_string template, using whatever total is held at call time.
 */
package app.scanning.anim

import android.widget.Button
import app.util.FileUtils
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.speed.shivers.R

class CleanButtonUpdater(private val activity: ScanningActivity) {
    fun update() {
        val cleanBtn = activity.findViewById<Button>(R.id.cleanBtn)
        val cleanBtnString = activity.resources.getString(R.string.clean_btn_string)
        cleanBtn.text = String.format(cleanBtnString, FileUtils.formatSize(activity.selectSize))
    }
}
