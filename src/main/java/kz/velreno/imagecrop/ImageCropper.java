package kz.velreno.imagecrop;

import j.c.s;

import java.io.File;

import kz.velreno.util.ValueHolder;

/**
 * Crops an image file and returns the cropped file wrapped in a ValueHolder.
 */
public interface ImageCropper {
    s<ValueHolder<File>> crop(File source);
}
