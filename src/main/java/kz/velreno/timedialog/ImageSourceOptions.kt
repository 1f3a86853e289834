/*
 * Image-source menu entries, each a TimeOptionItem pairing a label with its own id offset from
 * Activity.RESULT_FIRST_USER.
 */
package kz.velreno.timedialog

import android.app.Activity
import kz.velreno.R

object ImageSourceOptions {

    val CAPTURE = TimeOptionItem(
        Activity.RESULT_FIRST_USER + 1,
        R.string.action_capture_image
    )

    val LOAD_FROM_FILE_SYSTEM = TimeOptionItem(
        Activity.RESULT_FIRST_USER + 3,
        R.string.action_load_from_file_system
    )

    val DELETE_PHOTO = TimeOptionItem(
        Activity.RESULT_FIRST_USER + 2,
        R.string.action_delete_photo
    )
}
