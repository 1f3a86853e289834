/*
 * An observable list of BranchImageItem whose last slot is the entry that addNewItem appends;
 * insertItem keeps new items ahead of it.
 */
package kz.velreno.ui.module.management.branchform;

import androidx.databinding.ObservableArrayList;

public class BranchItemList extends ObservableArrayList<BranchImageItem> {

    void addNewItem() {
        add(new BranchImageItem(null, true));
    }

    // Inserts before the last element
    void insertItem(BranchImageItem item) {
        // Needs a non-empty list: with size 3 the item goes to index 2, while an empty list gives
        // index -1 and throws IndexOutOfBoundsException.
        add(size() - 1, item);
    }

    int lastIndex() {
        return size() - 1;
    }

    boolean hasMultipleItems() {
        return size() > 1;
    }

}
