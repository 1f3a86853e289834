/*
 * Checks two FileUtils helpers against the Robolectric application context. getAppFile must place
 * a file in a folder named from the app's resources and create that folder, and clearCache must
 * delete an image that createCacheImageFile made.
 */
package kz.velreno.cookie;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(AppTestRunner.class)
public class FileUtilsTest {

    @Test
    public void appFileLiesInAFolderNamedAfterTheAppFromItsResources() {
        Context context = RuntimeEnvironment.getApplication();
        File file = FileUtils.getAppFile(context, "receipt.pdf");
        assertEquals("Velreno", file.getParentFile().getName());
        assertTrue(file.getParentFile().isDirectory());
    }

    @Test
    public void clearCacheRemovesTheCachedImages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The image must exist on disk first, or the later check that it is gone would pass
        // without clearCache doing anything.
        File image = FileUtils.createCacheImageFile(context);
        assertTrue(image.exists());
        FileUtils.clearCache(context);
        assertTrue(!image.exists());
    }
}
