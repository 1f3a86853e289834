/*
 * Pairs parallel lists of thumbnail and main image URLs into RemoteImage objects, optionally tags
 * them with ids by position, and picks a background image. getImages builds the list once and
 * caches it in a transient field. getBackgroundImage and later calls reuse that list, and a
 * deserialized copy rebuilds it.
 */
package kz.velreno.data.entity.branch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kz.velreno.data.entity.misc.RemoteImage;
import kz.velreno.cookie.ListUtils;

public class Gallery implements Serializable {

    @SerializedName(value = "main")
    public List<String> mainImages;

    @SerializedName(value = "thumb")
    public List<String> thumbnails;

    public List<Integer> ids;

    private transient List<RemoteImage> mImages;

    public boolean isEmpty() {
        // Emptiness is judged by thumbnails alone, and mainImages is not checked.
        return thumbnails == null || thumbnails.isEmpty();
    }

    public RemoteImage getImage(int index) {
        // The index must be valid for both lists, and a null URL in either gives null rather than
        // a half-filled image.
        String thumbnail = thumbnails.get(index);
        String main = mainImages.get(index);

        if (thumbnail != null && main != null) {
            RemoteImage image = new RemoteImage();
            image.thumbnailUrl = thumbnail;
            image.mainUrl = main;

            return image;
        }

        return null;
    }

    public List<RemoteImage> getImages() {
        if (mImages != null) {
            return mImages;
        }

        List<RemoteImage> images = ListUtils.zip(thumbnails, mainImages, (thumbnail, main) -> {
            RemoteImage image = new RemoteImage();
            image.thumbnailUrl = thumbnail;
            image.mainUrl = main;
            return image;
        });

        // Ids are matched by position, so ids needs at least as many entries as the zipped list.
        if (ids != null) {
            ListUtils.forEachIndexed(images, (image, i) ->
                    image.id = ids.get(i));
        }

        mImages = images;
        return images;
    }

    public RemoteImage getBackgroundImage(Integer backgroundId) {
        List<RemoteImage> images = getImages();
        if (images == null || images.size() <= 0) {
            return null;
        }

        if (backgroundId != null) {
            RemoteImage imageWithId = ListUtils.findFirst(images, i -> backgroundId.equals(i.id));
            if (imageWithId != null) {
                return imageWithId;
            }
        }

        // With no id given or no id match, the first image is the fallback.
        return images.get(0);
    }

}
