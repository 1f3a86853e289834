/*
 * Gallery entry that pairs an Image with cover and selection flags, both false by default. The
 * one-argument constructor leaves isCover false.
 */
package kz.velreno.ui.module.management.branchform;

import kz.velreno.data.entity.misc.Image;

public class BranchImageItem {
    public Image image;
    public boolean isCover = false;
    public boolean isSelected = false;

    public BranchImageItem(Image image) {
        this.image = image;
    }

    public BranchImageItem(Image image, boolean isCoverImage) {
        this.image = image;
        isCover = isCoverImage;
    }
}
