/*
 * Implements ImageCropper with the UCrop library. It first creates an empty cache file to receive
 * the output, then launches a square UCrop screen styled from app colors and strings, and waits on
 * the activity's navigation stack for the REQUEST_CROP result. An OK result becomes the output
 * File. Any other result raises CropException with UCrop's error text or a resource message, or
 * gives an empty holder when no intent data came back.
 */
package kz.velreno.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;

import kz.velreno.R;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.buildinfo.FeatureFlags;
import kz.velreno.util.ValueHolder;
import kz.velreno.base.BaseActivity;
import kz.velreno.cookie.FileUtils;

public class UCropImageCropper implements ImageCropper {
    private StringProvider resources;
    private BaseActivity activity;

    public UCropImageCropper(
            BaseActivity activity,
            StringProvider resources) {

        this.activity = activity;
        this.resources = resources;
    }

    /**
     * The output file is created in the cache before the crop screen starts. An IOException is
     * returned through Single.error rather than thrown.
     */
    private Single<File> loadCroppedFile() {
        try {
            return Single.just(FileUtils.createCacheImageFile(this.activity));
        } catch (IOException ex) {
            return Single.error(ex);
        }
    }

    private CropException createCropError() {
        return new CropException(this.resources.getString(R.string.error_crop_cannot_retrieve_cropped_image));
    }

    /**
     * Null intent data gives null, so crop emits an empty holder; with data present it always
     * throws, preferring UCrop's own error message over the generic resource string.
     */
    private File handleCropError(Intent data) {
        if (data != null) {
            Throwable cropError = UCrop.getError(data);

            if (cropError != null) {
                throw new CropException(cropError.getMessage());
            }

            throw createCropError();
        }

        return null;
    }

    /**
     * Reads the path from UCrop's output URI; a missing URI or a missing path both raise
     * CropException.
     */
    private File getCroppedFile(Intent data) {
        Uri resultUri = UCrop.getOutput(data);

        if (resultUri != null) {
            String resultPath = resultUri.getPath();

            if (resultPath != null) {
                return new File(resultPath);
            }
        }

        throw createCropError();
    }

    /**
     * Output is PNG at quality 100. The status bar takes the primary color when the FeatureFlags
     * switch is on and the dark primary otherwise, while the toolbar itself always uses
     * primaryColor.
     */
    private UCrop.Options buildCropOptions() {
        int primaryColor = this.resources.getColor(R.color.colorPrimary);
        int accentColor = this.resources.getColor(R.color.colorAccent);
        int primaryTextColor = this.resources.getColor(R.color.textColorPrimary);
        int toolbarColor = FeatureFlags.usePrimaryStatusBarColor()
                ? this.resources.getColor(R.color.colorPrimary)
                : this.resources.getColor(R.color.colorPrimaryDark);

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setToolbarTitle(this.resources.getString(R.string.prompt_crop_photo));
        options.setToolbarWidgetColor(primaryTextColor);
        options.setToolbarColor(primaryColor);
        // toolbarColor, despite its name, is applied only to the status bar here.
        options.setStatusBarColor(toolbarColor);
        options.setActiveWidgetColor(accentColor);

        return options;
    }

    @Override
    public Single<ValueHolder<File>> crop(File source) {
        return loadCroppedFile()
                .flatMap(cropped -> {
                    UCrop crop = UCrop.of(Uri.fromFile(source), Uri.fromFile(cropped));
                    // A fixed 1:1 ratio makes UCrop constrain the selection to a square.
                    crop.withAspectRatio(1f, 1f);
                    crop.withOptions(buildCropOptions());
                    crop.start(this.activity);

                    // Waits for the result carrying UCrop.REQUEST_CROP, the request code that
                    // UCrop.start uses.
                    return this.activity.getNavigationStack().awaitResult(UCrop.REQUEST_CROP);
                })
                .map(result -> {
                    // A result with any other request code yields an empty holder rather than an
                    // error.
                    if (result.getRequestCode() == UCrop.REQUEST_CROP) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            return new ValueHolder<>(getCroppedFile(result.getIntentData()));
                        } else {
                            return new ValueHolder<>(handleCropError(result.getIntentData()));
                        }
                    }

                    return new ValueHolder<>(null);
                });
    }
}
