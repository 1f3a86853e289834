/*
 * Helpers for app files on Android: emptying the cache directory, locating or creating files in
 * external storage and the cache, turning files into FileProvider content URIs, and reading a
 * URI's MIME type. Image files are named from a prefix and the current time in milliseconds, and
 * createTempFile adds its own random part between that name and the ".jpg" suffix.
 */
package kz.velreno.cookie;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import kz.velreno.R;

import timber.log.Timber;

public class FileUtils {

    public static void clearCache(@NonNull Context context) {
        File dir = context.getCacheDir();
        // Only direct entries are deleted; File.delete leaves a subdirectory in place if it still
        // holds files.
        for (String filename: dir.list()) {
            new File(dir, filename).delete();
        }
    }

    @Nullable
    public static File getAppFile(@NonNull Context context, @NonNull String filename) {
        // The folder is named after the app_name string resource at the top of shared external
        // storage; null is returned when it is missing and cannot be created.
        File path = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        if (!path.exists() && !path.mkdirs()) return null;
        return new File(path, filename);
    }

    @Nullable
    public static File createExternalImageFile(@NonNull Context context) throws IOException {
        File storageDir = context.getExternalFilesDir(null);
        if (storageDir == null) {
            Timber.e("External files dir is null");
            return null;
        }

        if (!storageDir.exists() && !storageDir.mkdirs()) {
            Timber.e("Could not create external files dir");
            return null;
        }

        String imageFileName = createFileName("img");
        // The random characters from createTempFile keep two calls made in the same millisecond
        // from producing the same file.
        return File.createTempFile(imageFileName,  ".jpg", storageDir);
    }

    @Nullable
    public static File createCacheImageFile(@NonNull Context context) throws IOException {
        File storageDir = context.getCacheDir();
        String imageFileName = createFileName("img");
        return File.createTempFile(imageFileName,  ".jpg", storageDir);
    }

    public static void deleteFile(@Nullable File file) {
        if (file != null) file.delete();
    }

    @NonNull
    public static Uri getFileUri(@NonNull Context context, @NonNull File file) {
        Uri uri = FileProvider.getUriForFile(context, "kz.velreno.provider", file);
        // The URI is rebuilt from scheme, authority and path only, so any query or fragment on the
        // provider URI is dropped.
        return Uri.parse(uri.getScheme() + "://" + uri.getAuthority() + uri.getPath());
    }

    @Nullable
    public static String getMimeType(@NonNull Context context, @NonNull Uri uri) {
        return context.getContentResolver().getType(uri);
    }

    @NonNull
    private static String createFileName(String prefix) {
        // For example, prefix "img" at time 1000 gives "img_1000".
        return prefix + "_" + System.currentTimeMillis();
    }
}
