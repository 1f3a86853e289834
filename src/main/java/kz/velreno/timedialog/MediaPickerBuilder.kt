package kz.velreno.timedialog

import io.reactivex.Single
import kz.velreno.files.FileRepository
import kz.velreno.util.ValueHolder
import java.io.File

/**
 * Asks where the file comes from: the camera (when allowed), the device's files, and "delete" when a delete action is
 * set. The choice starts the pick through [fileProvider] and hands its Single to the callback, for the caller to
 * subscribe to. With multiple selection and its callback set, the files pick takes several images; with crop
 * enabled, a single image is cropped before it is handed on.
 */
open class MediaPickerBuilder(private val fileProvider: FileRepository) : DialogBase() {

    private var onImageSelected: ((Single<ValueHolder<File>>) -> Unit)? = null
    private var onMultipleImagesSelected: ((Single<List<File>>) -> Unit)? = null
    private var onDelete: (() -> Unit)? = null
    private var mimeTypes: Array<String> = emptyArray()
    private var multipleSelection = false
    private var cameraAllowed = false
    private var cropEnabled = false

    open fun setOnImageSelectedCallback(onImageSelectedCallback: (Single<ValueHolder<File>>) -> Unit): MediaPickerBuilder {
        onImageSelected = onImageSelectedCallback
        return this
    }

    fun setOnMultipleImagesSelectedCallback(callback: (Single<List<File>>) -> Unit): MediaPickerBuilder {
        onMultipleImagesSelected = callback
        return this
    }

    fun setOnDeleteCallback(callback: () -> Unit): MediaPickerBuilder {
        onDelete = callback
        return this
    }

    open fun setMimeTypeFilters(mimeTypes: Array<String>): MediaPickerBuilder {
        this.mimeTypes = mimeTypes
        return this
    }

    fun allowMultipleSelection(): MediaPickerBuilder {
        multipleSelection = true
        return this
    }

    fun setCameraAllowed(allowed: Boolean): MediaPickerBuilder {
        cameraAllowed = allowed
        return this
    }

    fun setCropEnabled(enabled: Boolean): MediaPickerBuilder {
        cropEnabled = enabled
        return this
    }

    override fun show() {
        val options = listOfNotNull(
            ImageSourceOptions.CAPTURE.takeIf { cameraAllowed },
            ImageSourceOptions.LOAD_FROM_FILE_SYSTEM,
            ImageSourceOptions.DELETE_PHOTO.takeIf { onDelete != null }
        )
        val titles = options.map { activity.getString(it.titleRes) }.toTypedArray<CharSequence>()
        val dialog = createAlertDialogBuilder(activity)
            .setTitle(resolveTitle())
            .setItems(titles) { _, index -> onOptionSelected(options[index]) }
            .create()
        dialog.show()
        attachAlertDialog(dialog)
    }

    private fun onOptionSelected(option: TimeOptionItem) {
        when (option) {
            ImageSourceOptions.CAPTURE ->
                onImageSelected?.invoke(if (cropEnabled) fileProvider.getAudios() else fileProvider.getPhotos())
            ImageSourceOptions.LOAD_FROM_FILE_SYSTEM -> {
                val onMultiple = onMultipleImagesSelected
                when {
                    multipleSelection && onMultiple != null -> onMultiple(fileProvider.listFiles())
                    cropEnabled -> onImageSelected?.invoke(fileProvider.documents)
                    else -> onImageSelected?.invoke(fileProvider.getFilesByPaths(mimeTypes))
                }
            }
            ImageSourceOptions.DELETE_PHOTO -> onDelete?.invoke()
        }
    }
}
