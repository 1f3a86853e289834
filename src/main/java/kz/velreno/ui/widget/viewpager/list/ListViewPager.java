/*
 * Pages a list of items, each inflated from the itemLayout attribute and bound through data
 * binding. setData and setViewModel change the state the inner adapter reads, then ask it to
 * rebuild. The adapter holds no state of its own: it reads the outer pager's list, layout and view
 * model each time it makes a page.
 */
package kz.velreno.ui.widget.viewpager.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import kz.velreno.R;

/**
 * A ViewPager with one page per item of a list. Each page is inflated from itemLayout and bound with
 * its item and the view model, under the variable ids Repeater's rows use (68 and 134).
 */
public class ListViewPager extends ViewPager {

    /**
     * The pager's own copy, so later changes a caller makes to its own list are not seen until
     * setData runs again.
     */
    private final List<Object> items = new ArrayList<>();
    private Object viewModel;
    private int itemLayoutRes;

    public ListViewPager(Context context) {
        this(context, null);
    }

    public ListViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListViewPager);
        // recycle sits in finally so the TypedArray is given back even if reading it throws.
        try {
            // Stays 0 when the attribute is absent, and getCount then shows no pages at all.
            itemLayoutRes = a.getResourceId(R.styleable.ListViewPager_itemLayout, 0);
        } finally {
            a.recycle();
        }
        // setData and setViewModel call getAdapter() without a null check, so they depend on the
        // adapter being set here.
        setAdapter(new ItemsAdapter());
    }

    /**
     * A null list clears the pager to zero pages.
     */
    public void setData(List data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
        getAdapter().notifyDataSetChanged();
    }

    private class ItemsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return itemLayoutRes == 0 ? 0 : items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is not attached on inflate; its root is added by hand below and returned as
            // the key that isViewFromObject compares.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), itemLayoutRes, container, false);
            binding.setVariable(68, items.get(position));
            // This is null until setViewModel runs; pages made earlier get the real object only
            // when they are rebuilt.
            binding.setVariable(134, viewModel);
            binding.executePendingBindings();
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        // Pages are rebuilt from the list on every change.
        @Override
        public int getItemPosition(@NonNull Object object) {
            // No page is kept in place, so every notifyDataSetChanged destroys the shown pages and
            // calls instantiateItem again, which is how a new view model reaches them.
            return POSITION_NONE;
        }
    }
}
