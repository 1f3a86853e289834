package kz.velreno.timedialog

import kz.velreno.util.ValueHolder
import kz.velreno.files.FileRepository
import io.reactivex.Single
import java.io.File

/**
 * Specifically designed for picking images
 */
class ImagePicker(fileProvider: FileRepository) : MediaPickerBuilder(fileProvider) {

    init {
        // Restricts selection to images by default. A later setMimeTypes call replaces this
        // filter.
        setMimeTypes(mimeTypes = arrayOf("image/*"))
    }

    // Overrides delegate to the ImagePicker setters below

    override fun setOnImageSelectedCallback(onImageSelectedCallback: (Single<ValueHolder<File>>) -> Unit): MediaPickerBuilder {
        // This delegates to setOnImageSelected, which calls super. Calling this override from
        // there would recurse forever.
        setOnImageSelected(onImageSelectedCallback)
        return this
    }

    override fun setMimeTypeFilters(mimeTypes: Array<String>): MediaPickerBuilder {
        // setMimeTypes calls super.setMimeTypeFilters, so this override does not call itself.
        setMimeTypes(mimeTypes)
        return this
    }

    fun setOnDelete(onDelete: () -> Unit): ImagePicker {
        // These wrappers return ImagePicker so chained calls keep access to the ImagePicker-only
        // setters.
        super.setOnDeleteCallback(onDelete)
        return this
    }

    fun setOnImageSelected(onImageSelected: (Single<ValueHolder<File>>) -> Unit): ImagePicker {
        super.setOnImageSelectedCallback(onImageSelected)
        return this
    }

    fun setOnMultipleImagesSelected(onMultipleImagesSelected: (Single<List<File>>) -> Unit): ImagePicker {
        super.setOnMultipleImagesSelectedCallback(onMultipleImagesSelected)
        return this
    }

    fun enableMultipleSelection(): ImagePicker {
        super.allowMultipleSelection()
        return this
    }

    fun setMimeTypes(mimeTypes: Array<String>): ImagePicker {
        super.setMimeTypeFilters(mimeTypes)
        return this
    }

    fun setCameraEnabled(enabled: Boolean): ImagePicker {
        super.setCameraAllowed(enabled)
        return this
    }
}
