/*
 * Crops a source image file asynchronously and emits the result in a holder.
 */
package kz.velreno.imagecrop;

import io.reactivex.Single;

import java.io.File;

import kz.velreno.util.ValueHolder;

public interface ImageCropper {
    Single<ValueHolder<File>> crop(File source);
}
