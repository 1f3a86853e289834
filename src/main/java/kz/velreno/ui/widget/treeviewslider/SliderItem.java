/*
 * Pairs a page presenter with its layout and key, inflates a data-bound view when asked, and
 * passes start and stop on to the page. The dotted key also places the item in a tree: prefix
 * checks on it let TreeViewSlider decide whether a change of item slides or swaps views.
 */
package kz.velreno.ui.widget.treeviewslider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kz.velreno.navigation.BaseView;
import kz.velreno.core.state.BindingPresenter;
import kz.velreno.core.state.PresenterContract;
import kz.velreno.ui.base.util.KeyboardTouchKt;

public class SliderItem {
    public String key;
    public BaseView navigator;
    public PresenterContract page;
    public int layoutId;

    private ViewDataBinding binding;
    private boolean active = true;
    private boolean prepared = false;


    public SliderItem(String key, PresenterContract page, int layoutId) {
        this.key = key;
        this.page = page;
        this.layoutId = layoutId;
    }

    /**
     * Needs the navigator set first (SliderConfig.add does this), because a page that is not yet
     * attached is attached to it here; the root is sized to fill a FrameLayout parent but is not
     * added to one.
     */
    void inflate(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.getRoot().setLayoutParams(lp);

        if (binding.getRoot() instanceof ViewGroup) {
            KeyboardTouchKt.closeKeyboardOnTouchRecursively((ViewGroup) binding.getRoot());
        }

        // binding variable id of the page
        binding.setVariable(134, page);
        if (page instanceof BindingPresenter) {
            ((BindingPresenter) page).setBinding(binding);
        }

        if(!this.page.isAttached()){
            page.attach(navigator);
        }



    }

    /**
     * Valid only after inflate; before that the binding is null.
     */
    View getView() {
        return binding.getRoot();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Plain string prefix test, so "home" counts as an ancestor of "home.list" and also of itself.
     */
    boolean isAncestorOf(SliderItem p) {
        return p.key.startsWith(this.key);
    }

    boolean isInflated() {
        return binding != null;
    }

    boolean isDescendantOf(SliderItem p) {
        return this.key.startsWith(p.key);
    }

    boolean isReady() {
        return prepared;
    }

    void setNavigator(BaseView navigator) {
        this.navigator = navigator;
    }

    void start() {
        page.onStart();
    }

    void stop() {
        page.onStop();
    }

    public String toString() {
        return key;
    }


}
