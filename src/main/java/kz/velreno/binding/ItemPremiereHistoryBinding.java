/*
 * Abstract data-binding base for a premiere history item layout; it only holds a
 * PremiereHistoryItem and a PremiereHistoryViewModel as variables for a concrete subclass to set
 * and read.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.PremiereHistoryItem;
import kz.velreno.premiere.history.PremiereHistoryViewModel;

public abstract class ItemPremiereHistoryBinding extends ViewDataBinding {

    protected PremiereHistoryItem historyItem;
    protected PremiereHistoryViewModel historyPresenter;

    protected ItemPremiereHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
