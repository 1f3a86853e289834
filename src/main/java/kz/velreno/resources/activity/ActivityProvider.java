package kz.velreno.resources.activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import kz.velreno.base.BaseActivity;

public interface ActivityProvider {

    /**
     * Null when no activity is held; callers must handle its absence.
     */
    @Nullable
    BaseActivity getActivity();

    @Nullable
    Lifecycle getLifecycle();
}
