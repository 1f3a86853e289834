/*
 * Keeps the onboarding pager, content area and buttons in step with an OnboardingPresenter.
 * setViewModel and onFieldChange set dirty bits under the lock and request a rebind.
 * executeBindings copies and clears those bits, then updates only the views whose masks they hit.
 * The binding is also the click and page-change listener: clicks go to nextPage or onLoginClicked,
 * and a swipe writes the new position back into pageIndex. The pager and mViewModel are inherited
 * from PagerBinding.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kz.velreno.profile.di.OnboardingPresenter;
import kz.velreno.ui.widget.viewpager.bound.BoundViewPager;
import kz.velreno.ui.widget.viewpager.bound.BoundViewPagerKt;
import kz.velreno.ui.widget.viewpager.bound.BoundViewPagerPage;

/**
 * Binds the onboarding screen (view_onboarding) to an OnboardingPresenter: its pages in the pager, the page index
 * both ways, the content shown once ready, and Next on every page but the last, where login takes its place.
 * Local fields: 0 the presenter, 1 items, 2 pageIndex, 3 contentVisible. Dirty bits: 0x1 presenter or lastPage,
 * 0x2 items, 0x4 pageIndex, 0x8 contentVisible, 0x10 full rebind.
 */
public class ViewOnboardingBinding extends PagerBinding implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final Button nextButton;
    @NonNull
    private final Button loginButton;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;

    public ViewOnboardingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: root, content layout, pager, next button and login button. The
        // pager at index 2 is handed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (0..3), matching the local fields used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4, (BoundViewPager) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.pager.setTag(null);
        this.nextButton = (Button) bindings[3];
        this.nextButton.setTag(null);
        this.loginButton = (Button) bindings[4];
        this.loginButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: every mask in executeBindings includes 0x10, so other
            // pending bits add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 134 is the viewModel variable.
        if (134 == variableId) {
            setViewModel((OnboardingPresenter) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable OnboardingPresenter viewModel) {
        // Slot 0 moves the property listener from the previous presenter to this one, or drops it
        // when null.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long bit;
        switch (localFieldId) {
            case 0:
                // The presenter reports isLastPage through BR.lastPage (71).
                if (fieldId != 0 && fieldId != 71) {
                    return false;
                }
                bit = 0x1L;
                break;
            case 1:
                bit = 0x2L;
                break;
            case 2:
                bit = 0x4L;
                break;
            case 3:
                bit = 0x8L;
                break;
            default:
                return false;
        }
        synchronized (this) {
            dirtyFlags |= bit;
        }
        // A true result lets the base class schedule a rebind. Unknown slots and other presenter
        // property ids return false.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        OnboardingPresenter viewModel = mViewModel;
        ObservableField<List<BoundViewPagerPage>> items = viewModel != null ? viewModel.getItems() : null;
        ObservableInt pageIndex = viewModel != null ? viewModel.getPageIndex() : null;
        ObservableBoolean contentVisible = viewModel != null ? viewModel.getContentVisible() : null;
        // The getters are read on every pass regardless of dirty bits. Re-registering means a
        // replaced observable stops reporting and the new one starts, and a null presenter
        // unregisters all three.
        updateRegistration(1, items);
        updateRegistration(2, pageIndex);
        updateRegistration(3, contentVisible);

        if ((dirty & 0x10L) != 0) {
            // Clicks and swipes read mViewModel at event time, so a new presenter needs no
            // re-attach.
            nextButton.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            pager.addOnPageChangeListener(this);
        }
        // Pages are set on a presenter, items or full-rebind change (mask 0x13). A null list
        // leaves the current pages in place.
        if ((dirty & 0x13L) != 0 && items != null && items.get() != null) {
            BoundViewPagerKt.setPages(pager, items.get());
        }
        // The comparison avoids a redundant move. For example, a swipe to page 2 sets pageIndex to
        // 2, bit 0x4 triggers a pass, and the pager already shows 2, so nothing is set.
        if ((dirty & 0x17L) != 0 && pageIndex != null && pager.getCurrentItem() != pageIndex.get()) {
            pager.setCurrentItem(pageIndex.get());
        }
        if ((dirty & 0x19L) != 0) {
            boolean visible = contentVisible != null && contentVisible.get();
            // INVISIBLE keeps the layout's space while content is hidden. A null flag counts as
            // hidden.
            contentLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirty & 0x15L) != 0) {
            // Mask 0x15 includes pageIndex, so the buttons refresh on every page change as well as
            // on a lastPage report. On the last page Next is GONE and login is VISIBLE.
            boolean lastPage = viewModel != null && viewModel.isLastPage();
            nextButton.setVisibility(lastPage ? View.GONE : View.VISIBLE);
            loginButton.setVisibility(lastPage ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        OnboardingPresenter viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        if (view == nextButton) {
            viewModel.nextPage();
        } else if (view == loginButton) {
            viewModel.onLoginClicked();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe moves the presenter's index, which the presenter turns into the lastPage change.
        OnboardingPresenter viewModel = mViewModel;
        // The check keeps a swipe from rewriting an unchanged index. After a write,
        // executeBindings sees the pager already on that page and skips setCurrentItem.
        if (viewModel != null && viewModel.getPageIndex().get() != position) {
            viewModel.getPageIndex().set(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
