/*
 * Abstract data-binding base for a review row layout with a title and a subtitle TextView; the row
 * model sits in a protected field for a subclass to bind.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewRow;

public abstract class SearchBranchTextBinding extends ViewDataBinding {

    // fields
    protected ReviewRow branchModel;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Keeps the two text views as passed, and the local field count goes to the superclass.
     */
    protected SearchBranchTextBinding(Object _bindingComponent, View _root, int _localFieldCount
         , TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount  );
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
