/*
 * Implements FileRepository on top of Android gallery and camera intents. Calls first ask
 * PermissionChecker for permissions, and the pickers then start an activity with request code 1
 * and wait for that result on the activity's navigation stack, turning returned URIs into Files
 * through UriPathResolver. The camera flow keeps the target file path in KeyValueStore between
 * startCameraIntent and handleCameraResult, so the path has to be stored before the camera result
 * is read. Denied permission ends in an empty holder or list, a non-OK gallery result in
 * UserCancelledException, and other failures in PickerException; two entry points also pass the
 * chosen image through ImageCropper.
 */
package kz.velreno.files;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;
import kz.velreno.R;
import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.imagecrop.ImageCropper;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.di.component.AppInjector;
import kz.velreno.util.ValueHolder;
import kz.velreno.base.BaseActivity;
import kz.velreno.appupdate.ActivityResultDispatcher;
import kz.velreno.cookie.FileUtils;
import kz.velreno.cookie.ListUtils;

@SuppressWarnings("WeakerAccess")
public class ImagePickerImpl implements FileRepository {
    /**
     * Package-private rather than private so ImagePickerInjector, in the same package, can assign
     * them directly.
     */
    @Inject
    StringProvider stringResolver;
    @Inject
    KeyValueStore keyValueStore;

    /**
     * Turns URIs returned by the gallery into filesystem paths; callers treat a null path as an
     * unusable item.
     */
    private UriPathResolver pathResolver;
    private PermissionChecker permissionRequester;
    private BaseActivity activity;
    private ImageCropper cropper;

    /**
     * stringResolver and keyValueStore stay null until appComponent.inject runs, so nothing
     * before that call may use them.
     */
    public ImagePickerImpl(
            AppInjector appComponent,
            BaseActivity activity,
            PermissionChecker permissionRequester,
            ImageCropper cropper) {

        this.activity = activity;
        this.permissionRequester = permissionRequester;
        this.cropper = cropper;

        this.pathResolver = new UriPathResolver(activity);
        appComponent.injectImagePicker(this);
    }

    /**
     * Keeps list positions: each unresolvable URI becomes a null entry, which handleMultipleResult
     * filters out afterwards.
     */
    private List<File> toFiles(List<Uri> uris) {
        return ListUtils.map(uris, uri -> {
            String path = pathResolver.resolvePath(uri);

            return path != null ? new File(path) : null;
        });
    }

    /**
     * On RESULT_OK the path saved by startCameraIntent is read, cleared and wrapped as the photo.
     * On RESULT_CANCELED the temporary file is deleted, the path cleared and an empty holder
     * returned. Any other code, or OK with no saved path, ends in PickerException. The work runs
     * lazily when the Single is subscribed.
     */
    private Single<ValueHolder<File>> handleCameraResult(
            final ActivityResultDispatcher.ActivityResult result) {

        return Single.fromCallable(() -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                String photoPath = keyValueStore.getString(
                        "VELRENO_FILE_PROVIDER_PHOTO_FILE_PATH", null);

                if (photoPath != null) {
                    keyValueStore.removeItem(
                            "VELRENO_FILE_PROVIDER_PHOTO_FILE_PATH", false);

                    return new ValueHolder<>(new File(photoPath));
                }
            } else if (result.getResultCode() == Activity.RESULT_CANCELED){
                // Deletion has to come before removing the key, because deleteTempPhoto finds the
                // file only through that stored path.
                deleteTempPhoto();
                keyValueStore.removeItem(
                        "VELRENO_FILE_PROVIDER_PHOTO_FILE_PATH", false);
                return new ValueHolder<>(null);
            }

            deleteTempPhoto();
            throw new PickerException(stringResolver.getString(R.string.error_load_image));
        });
    }


    /**
     * Creates the empty file the camera writes into; a null result and an IOException both become
     * PickerException, and the IOException is logged first.
     */
    private File createImageFile() {
        try {
            File image = FileUtils.createExternalImageFile(activity);

            if (image == null) {
                throw new PickerException(stringResolver.getString(R.string.error_create_image_file));
            }

            return image;
        } catch (IOException ex) {
            timber.log.Timber.e(ex);
            throw new PickerException(stringResolver.getString(R.string.error_create_image_file));
        }
    }

    /**
     * Leaves the stored path in place; callers remove the key themselves afterwards.
     */
    private void deleteTempPhoto() {
        String tmpPhotoPath = keyValueStore.getString(
                "VELRENO_FILE_PROVIDER_PHOTO_FILE_PATH", null);

        if (tmpPhotoPath != null) {
            File tmpPhoto = new File(tmpPhotoPath);

            if (tmpPhoto.exists()) {
                tmpPhoto.delete();
            }
        }
    }

    private void startGalleryIntent(String[] mimeTypes, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // EXTRA_ALLOW_MULTIPLE exists only from API 18, so older devices fall back to single
        // selection.
        if (multiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        if (mimeTypes != null && mimeTypes.length > 0) {
            intent.setType(mimeTypes[0]);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }

        // Request code 1 has to match the awaitResult(1) calls in getFilesByPaths and
        // pickImagesOfTypes.
        activity.startActivityForResult(
                Intent.createChooser(
                        intent, stringResolver.getString(R.string.action_choose_source)),
                1
        );
    }



    /**
     * Does nothing when no app handles image capture, so no path is stored and no activity is
     * started.
     */
    private void startCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File imageFile = createImageFile();
            Uri imageUri = FileUtils.getFileUri(activity, imageFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            // On API 21 and below the content URI is also attached as ClipData with read and write
            // grant flags, so the camera app gets permission to write the file.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                intent.setClipData(ClipData.newRawUri("", imageUri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            // Remember where the camera writes the photo so the result handler can find it
            keyValueStore.putString(
                    "VELRENO_FILE_PROVIDER_PHOTO_FILE_PATH", imageFile.getAbsolutePath(), false);

            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * A null result means permission was denied and gives an empty list without error. A non-OK
     * code raises UserCancelledException, and null intent data raises PickerException. An OK
     * intent with neither ClipData nor data gives an empty list, and URIs that cannot be resolved
     * are dropped, so the list can be shorter than the selection.
     */
    private Single<List<File>> handleMultipleResult(ValueHolder<ActivityResultDispatcher.ActivityResult> resultHolder) {
        final ActivityResultDispatcher.ActivityResult result = resultHolder.getValue();

        if (result == null) {
            return Single.just(new ArrayList<>());
        }

        return Single.fromCallable(() -> {
            if (result.getResultCode() != Activity.RESULT_OK) {
                throw new UserCancelledException();
            }

            Intent data = result.getIntentData();

            if (data != null) {
                List<Uri> uris = extractUris(data);

                if (uris != null) {
                    return ListUtils.filter(toFiles(uris), file -> file != null);
                }
            }

            throw new PickerException(stringResolver.getString(R.string.error_choose_file));
        });
    }

    /**
     * A null result (denied permission) gives an empty holder. A non-OK code, or OK with no intent
     * data, raises UserCancelledException; an OK intent whose URI is missing or cannot be resolved
     * to a path raises PickerException.
     */
    private Single<ValueHolder<File>> handleSingleResult(
            ValueHolder<ActivityResultDispatcher.ActivityResult> resultHolder) {

        final ActivityResultDispatcher.ActivityResult result = resultHolder.getValue();

        if (result == null) {
            return Single.just(new ValueHolder<>(null));
        }

        return Single.fromCallable(() -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getIntentData() != null) {
                Uri uri = result.getIntentData().getData();

                if (uri != null) {
                    String path = pathResolver.resolvePath(uri);
                    if (path != null) {
                        return new ValueHolder<>(new File(path));
                    }
                }
            } else {
                throw new UserCancelledException();
            }

            throw new PickerException(stringResolver.getString(R.string.error_choose_file));
        });
    }

    /**
     * Prefers ClipData, which carries multi-select results, and falls back to the single getData
     * URI; it returns an empty list, not null, when neither is present.
     */
    private List<Uri> extractUris(Intent data) {
        List<Uri> uris = new ArrayList<>();

        ClipData clipData = data.getClipData();

        if (clipData != null) {
            int count = clipData.getItemCount();

            for (int i = 0; i < count; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        return uris;
    }

    /**
     * Asks for storage write permission, then looks the name up through FileUtils.getAppFile when
     * subscribed; denial yields an empty holder rather than an error.
     */
    @Override
    public Single<ValueHolder<File>> getFileByName(String fileName) {
        return permissionRequester.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(allowed -> {
                    if (allowed) {
                        return Single.fromCallable(() -> new ValueHolder<>(FileUtils.getAppFile(activity, fileName)));
                    } else {
                        return Single.just(new ValueHolder<>(null));
                    }
                });
    }

    /**
     * Multi-select gallery restricted to image MIME types, through pickImagesOfTypes.
     */
    @Override
    public Single<List<File>> listFiles() {
        return pickImagesOfTypes(new String[] { "image/*" });
    }

    /**
     * The array is passed to startGalleryIntent as MIME types for a single-selection chooser, and
     * the result goes through handleSingleResult. The chain subscribes on the IO scheduler and
     * delivers on the Android main thread.
     */
    @Override
    public Single<ValueHolder<File>> getFilesByPaths(String[] paths) {
        return permissionRequester
                .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(allowed -> {

                    if (allowed) {
                        startGalleryIntent(paths, false);

                        // The denied branch wraps null so that handleSingleResult can tell denial
                        // apart from a real activity result.
                        return this.activity.getNavigationStack()
                                .awaitResult(1).map(ValueHolder::new);
                    } else return Single.just(new ValueHolder<ActivityResultDispatcher.ActivityResult>(null));
                })
                .flatMap(this::handleSingleResult)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as getFilesByPaths but with multiple selection, ending in handleMultipleResult, so
     * denial gives an empty list.
     */
    public Single<List<File>> pickImagesOfTypes(String[] mimeTypes) {
        return permissionRequester
                .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(allowed -> {
                    if (allowed) {
                        startGalleryIntent(mimeTypes, true);

                        return this.activity.getNavigationStack()
                                .awaitResult(1).map(ValueHolder::new);
                    } else return Single.just(new ValueHolder<ActivityResultDispatcher.ActivityResult>(null));
                })
                .flatMap(this::handleMultipleResult)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Needs both camera and storage permission and an installed capture app, and otherwise emits
     * an empty holder. startCameraIntent stores the target path before the wait on request code 1,
     * and handleCameraResult reads it back.
     */
    @Override
    public Single<ValueHolder<File>> getPhotos() {
        return permissionRequester.requestPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(allowed -> {
                    if (allowed && new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .resolveActivity(activity.getPackageManager()) != null) {
                        startCameraIntent();

                        return activity.getNavigationStack().awaitResult(1)
                                .flatMap(this::handleCameraResult);
                    }

                    return Single.just(new ValueHolder<File>(null));
                });
    }

    /**
     * Single-selection gallery limited to images, through getFilesByPaths.
     */
    @Override
    public Single<ValueHolder<File>> getVideos() {
        return getFilesByPaths(new String[] { "image/*" });
    }

    /**
     * Takes a camera photo and, when one was captured, passes it to the cropper; an empty holder
     * from getPhotos goes through without cropping.
     */
    @Override
    public Single<ValueHolder<File>> getAudios() {
        return getPhotos().flatMap(photo -> {
            File photoFile = photo.getValue();
            if (photoFile != null) {
                return cropper.crop(photoFile);
            } else return Single.just(new ValueHolder<>(null));
        });
    }

    /**
     * Same as getAudios, but the source image comes from the gallery through getVideos.
     */
    @Override
    public Single<ValueHolder<File>> getDocuments() {
        return getVideos().flatMap(photo -> {
            if (photo.getValue() != null) {
                return cropper.crop(photo.getValue());
            } else {
                return Single.just(new ValueHolder<>(null));
            }
        });
    }
}
