/*
 * Wraps a BranchCategory, copying its title once at construction. A null category throws in the
 * constructor.
 */
package kz.velreno.ui.module.management.branchform;

import kz.velreno.data.entity.branch.BranchCategory;

public class BranchCategoryItem {
    public String title;
    public BranchCategory category;

    public BranchCategoryItem(BranchCategory category) {
        this.category = category;
        title = category.getTitle();
    }
}
