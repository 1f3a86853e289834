/*
 * Abstract data-binding base for a search layout. It holds four views as public final fields plus
 * a protected SearchPresenter reference, which ViewSearchBindingImpl sets and reads while binding
 * and handling clicks.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import kz.velreno.ui.module.searchbranch.presenter.SearchPresenter;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

public abstract class ViewSearchBinding extends ViewDataBinding {

    public final View rootView;
    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    public final EditText searchEditText;
    protected SearchPresenter searchBranchModel;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its observable registrations from
     * it. ViewSearchBindingImpl passes 6.
     */
    protected ViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView, FrameLayout frameLayout, LinearLayout linearLayout, EditText searchEditText, TabLayout tabLayout, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.searchEditText = searchEditText;
    }
}
