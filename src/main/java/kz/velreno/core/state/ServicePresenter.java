/*
 * Presenter base holding request, permission, balance, role and profile dependencies, which
 * PresenterInjector fills in from outside, plus a view state and two disposable groups. onStop
 * resets the view state and clears the stop group, and onDestroy clears the destroy group.
 */
package kz.velreno.core.state;

import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.navigation.BaseView;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;

@Deprecated
public abstract class ServicePresenter<V extends BaseView> extends PresenterBase<V> {

    RequestExecutor requestExecutor;
    AppPermissions appPermissions;
    BalanceInteractor balanceInteractor;
    RoleInteractor roleInteractor;
    UserProfileService userProfileService;

    /**
     * Current data state view.
     */
    public SelectionCounter viewState = new SelectionCounter();

    private io.reactivex.disposables.CompositeDisposable stopDisposables = new io.reactivex.disposables.CompositeDisposable();
    private io.reactivex.disposables.CompositeDisposable destroyDisposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyDisposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewState.reset();
        // clear disposes the held subscriptions but leaves the group usable, so the presenter can
        // add new ones after the next start.
        stopDisposables.clear();
    }

}
