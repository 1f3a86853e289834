/*
 * Abstract base for a show item binding that holds the shown PremiereShow and the ShowsPresenter
 * for a concrete binding; it adds no behaviour of its own.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.PremiereShow;
import kz.velreno.ui.module.premiere.kairat.shows.ShowsPresenter;

public abstract class ItemKairatShowBinding extends ViewDataBinding {

    protected PremiereShow premiereShow;
    protected ShowsPresenter kairatModel;

    protected ItemKairatShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
