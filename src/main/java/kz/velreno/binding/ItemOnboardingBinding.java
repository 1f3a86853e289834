/*
 * Abstract base for an onboarding item binding: it holds the OnboardingUiItem in contentModel for
 * subclasses and forwards the binding component, root and local field count to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.di.OnboardingUiItem;

public abstract class ItemOnboardingBinding extends ViewDataBinding {

    protected OnboardingUiItem contentModel;

    protected ItemOnboardingBinding(Object bindingComponent, View root, int localFieldCount
                                ) {
        super(bindingComponent, root, localFieldCount);
    }

}
