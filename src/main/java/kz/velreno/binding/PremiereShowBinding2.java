package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.PremiereShow;
import kz.velreno.ui.module.premiere.kairat.shows.ShowsPresenter;

/**
 * Pairs one PremiereShow with the ShowsPresenter; both fields are null until a subclass assigns
 * them.
 */
public abstract class PremiereShowBinding2 extends ViewDataBinding {

    protected PremiereShow premiereShow;
    protected ShowsPresenter kairatModel;

    protected PremiereShowBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
