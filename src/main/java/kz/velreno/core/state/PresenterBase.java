/*
 * Tracks a presenter's started state in an observable flag, and whether a model was attached.
 * onStart and onStop flip the flag that isActive reads, so subclasses that override them must call
 * super. activate runs the start, bind and ready hooks in that order.
 */
package kz.velreno.core.state;

import androidx.databinding.ObservableBoolean;

@Deprecated
public abstract class PresenterBase<V> extends androidx.databinding.BaseObservable implements PresenterContract<V> {

    public ObservableBoolean lifecycle = new ObservableBoolean();

    protected V model;
    private boolean attached = false;

    /**
     * Returns {@code true} if the presenter's view is at the started state; {@code false} otherwise.
     */
    public final boolean isActive() {
        return lifecycle.get();
    }

    public void activate() {
        // The guard makes repeat calls do nothing until onStop clears the flag.
        if (!isActive()) {
            onStart();
            onBind();
            onReady();
        }
    }

    @Override
    public void attach(V model) {
        this.model = model;
        this.attached = true;
    }

    @Override
    public void onStart() {
        lifecycle.set(true);
    }

    @Override
    public void onStop() {
        lifecycle.set(false);
    }

    @Override
    public void onBind() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public final boolean isAttached() {
        return attached;
    }

}
