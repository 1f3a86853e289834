/*
 * The injected event bus and connectivity checker feed the overlay, and setEnabled is the switch:
 * it drops every subscription and, when enabling, posts the subscription setup and shows the panel
 * at once if there is no connection. Detaching from the window disables the view and remembers its
 * earlier state, and attaching restores that state. Showing and hiding fade the panel's alpha. The
 * panel is added as a child once and is removed only when a fade-out ends with no newer show.
 */
package kz.velreno.ui.widget.oldreloadview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.cookie.HandlerUtils;
import kz.velreno.events.EventBus;
import kz.velreno.events.model.ReloadRequestedEvent;
import kz.velreno.events.model.EmptyEventB;
import kz.velreno.events.model.EmptyEventC;
import kz.velreno.events.model.EmptyEventD;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.base.ActivityDelegateView;

/**
 * Overlays a reload view when one of three bus events arrives, or when there is no connection at
 * enable time. ReloadRequestedEvent acts like a reload click.
 */
@Deprecated
public class OldReloadView extends ActivityDelegateView {
    EventBus eventBus;

    ConnectivityChecker connectivity;

    /**
     * Holds every bus subscription so that setEnabled and observeStates can drop them all with one
     * clear call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean reloadShown = false;
    private boolean enabled = true;
    private View reloadView;
    private Runnable reloadCallback;
    private int animationDuration;
    private boolean overlayAdded;
    /**
     * Set on detach when the view was enabled, so that attaching again re-enables it; setEnabled
     * resets it, so an explicit call made while detached takes precedence.
     */
    private boolean resumeOnAttach;

    @Deprecated
    public OldReloadView(Context context) {
        super(context);

        // Injection runs first because setEnabled and observeStates use connectivity and
        // eventBus.
        bindActivity();
    }

    @Deprecated
    public OldReloadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindActivity();
    }

    private void observeStates() {
        // Runs later through a posted callback, so enabled is checked again here; a disable
        // between posting and running leaves no subscriptions. Clearing first keeps repeated posts
        // from stacking duplicates.
        if (enabled) {
            clearDisposables();
            disposables.add(eventBus.subscribeRunnable(EmptyEventD.class, this::showReload));
            disposables.add(eventBus.subscribeRunnable(EmptyEventB.class, this::showReload));
            disposables.add(eventBus.subscribeRunnable(EmptyEventC.class, this::showReload));

            disposables.add(eventBus.subscribeRunnable(ReloadRequestedEvent.class, this::onReloadClicked));
        }
    }

    private void bindActivity() {
        getAppComponent().injectReloadView(this);
        // Inflated without a parent and added only while shown, with match-parent params so it
        // covers the whole view.
        reloadView = LayoutInflater.from(getContext()).inflate(R.layout.view_reload, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        reloadView.setLayoutParams(layoutParams);
        ((Button)reloadView.findViewById(R.id.reload_button)).setOnClickListener(view -> onReloadClicked());

        // Setting any listener makes this view clickable, so it consumes taps that would otherwise
        // fall through to views behind it.
        setOnClickListener(view -> {
            // intercept click events
        });

        animationDuration = getResources().getInteger(R.integer.cross_fade_animation_duration);
    }

    public static void applyEnabled(OldReloadView view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void applyReloadCallback(OldReloadView view, Runnable reloadCallback) {
        view.setReloadCallback(reloadCallback);
    }

    /**
     * Returns Unit to fit the bus callback type. Alpha is reset to 0 on each call, so a repeated
     * event restarts the fade-in, and overlayAdded prevents a second addView. setListener(null)
     * replaces any pending hide listener.
     */
    private Unit showReload() {
        reloadShown = true;
        reloadView.setAlpha(0.0f);
        if (!overlayAdded) {
            addView(reloadView);
            overlayAdded = true;
        }
        reloadView.animate()
                .alpha(1.0f)
                .setDuration(animationDuration)
                .setListener(null);
        return Unit.INSTANCE;
    }

    private void clearDisposables() {
        disposables.clear();
    }

    /**
     * Without a callback nothing happens and the panel stays up; with one, the callback runs
     * before the fade-out starts.
     */
    private Unit onReloadClicked() {
        if (reloadCallback != null) {
            reloadCallback.run();
            hideReload();
        }
        return Unit.INSTANCE;
    }

    private void hideReload() {
        reloadShown = false;
        if (overlayAdded) {
            reloadView.animate()
                    .alpha(0.0f)
                    .setDuration(animationDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A show that arrives during the fade-out sets reloadShown again, so
                            // the panel is kept rather than removed.
                            if(!reloadShown) {
                                removeView(reloadView);
                                overlayAdded = false;
                            }
                        }
                    });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // setEnabled(false) clears resumeOnAttach, so the previous state is captured before that
        // call and written back after it.
        boolean wasEnabled = enabled;
        setEnabled(false);
        resumeOnAttach = wasEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        resumeOnAttach = false;

        clearDisposables();
        if (enabled) {
            // Subscriptions are made on a later pass, but the offline check and the panel it may
            // show happen immediately.
            HandlerUtils.post(this::observeStates);
            if (!connectivity.isConnected()) {
                showReload();
            }
        }
    }

    public void setReloadCallback(Runnable reloadCallback) {
        this.reloadCallback = reloadCallback;
    }
}
