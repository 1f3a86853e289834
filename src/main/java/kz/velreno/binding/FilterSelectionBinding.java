/*
 * Binds a review filter layout to a FilterPresenter so that five star rows, a filter list view and
 * two clickable views follow the presenter's state. setFilter, the observer callbacks routed
 * through onFieldChange, and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks they
 * touch. For each star row it follows the chain presenter, option field, ReviewOption, and
 * registers every link so a change at any level comes back here. Clicks return to the presenter
 * through one shared FilterClickListener on the star rows and through onItemClicked for the image
 * and the button.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption;
import kz.velreno.ui.module.searchbranch.reviews.filter.FilterPresenter;
import kz.velreno.ui.module.searchbranch.reviews.filter.FilterSelectionKt;
import kz.velreno.ui.module.searchbranch.reviews.filter.FilterSelectionView;
import kz.velreno.ui.widget.buttons.Button;

public class FilterSelectionBinding extends ReviewFilterBinding
    implements IndexedClickListener.ClickHandler {
    /**
     * Both are null: the layout has no included layouts and no extra id lookups, so mapBindings
     * fills the array only from the tagged bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Row wiring: layout0 with mboundView3 is one star, layout1/mboundView5 two,
     * layout2/mboundView7 three, layout3/mboundView9 four and layout4/mboundView11 five.
     * mboundView12 shows the filter list.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final FilterSelectionView mboundView12;
    @NonNull
    private final Button mboundView13;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;
    /**
     * mCallback117 and mCallback116 route clicks into onItemClicked with positions 2 and 1. They
     * are attached only on a full refresh.
     */
    @Nullable
    private final View.OnClickListener mCallback117;
    @Nullable
    private final View.OnClickListener mCallback116;
    /**
     * Reused across passes: bindFilter swaps in the current presenter instead of allocating a new
     * listener each pass.
     */
    @Nullable
    private FilterClickListener mAddressRefCollapseViewandroidViewViewOnClickListener;

    /**
     * One bit per observed source, plus 0x10000 for a full refresh. The starting value of -1 sets
     * every bit, so the first pass refreshes all views. Field bits are 0x1, 0x20, 0x100, 0x40 and
     * 0x80 for one to five stars. Option value bits are 0x4, 0x2, 0x400, 0x200 and 0x10. The
     * presenter bit is 0x8. Property 122 on the one- to five-star values sets 0x1000, 0x800,
     * 0x8000, 0x4000 and 0x2000.
     */
    private long mDirtyFlags = -1;

	public FilterSelectionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 14 means the views tagged 0 to 13 land in bindings at those same indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FilterSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, ids 0 to 10 in onFieldChange. The even indexes 2
        // to 10 are the five star-row FrameLayouts, handed to the superclass as layout0 to
        // layout4.
        super(bindingComponent, root, 11
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[10]
            );
        // Each view's tag is cleared once it has been picked out of bindings, since the layout
        // tags only served to locate the views.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (FilterSelectionView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.layout0.setTag(null);
        this.layout1.setTag(null);
        this.layout2.setTag(null);
        this.layout3.setTag(null);
        this.layout4.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback117 = new IndexedClickListener(this, 2);
        mCallback116 = new IndexedClickListener(this, 1);
        // Requests the first pass. The callbacks above are final fields set before this, so the
        // 0x10000 branch can attach them.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Every read and write of mDirtyFlags holds this lock, because observer callbacks and the
        // rebind pass both touch it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Every mask in executeBindings includes 0x10000, so
            // this value alone refreshes every view and reattaches the click callbacks.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot id given at each updateRegistration call to the handler that sets that
        // slot's dirty bit. Returning true makes the framework schedule a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onOneStarOptionDirty((NonNullObservableField<ReviewOption>) object, fieldId);
            case 1 :
                return onTwoStarOptionValueDirty((ReviewOption) object, fieldId);
            case 2 :
                return onOneStarOptionValueDirty((ReviewOption) object, fieldId);
            case 3 :
                return onFilterDirty((FilterPresenter) object, fieldId);
            case 4 :
                return onFiveStarOptionValueDirty((ReviewOption) object, fieldId);
            case 5 :
                return onTwoStarOptionDirty((NonNullObservableField<ReviewOption>) object, fieldId);
            case 6 :
                return onFourStarOptionDirty((NonNullObservableField<ReviewOption>) object, fieldId);
            case 7 :
                return onFiveStarOptionDirty((NonNullObservableField<ReviewOption>) object, fieldId);
            case 8 :
                return onThreeStarOptionDirty((NonNullObservableField<ReviewOption>) object, fieldId);
            case 9 :
                return onFourStarOptionValueDirty((ReviewOption) object, fieldId);
            case 10 :
                return onThreeStarOptionValueDirty((ReviewOption) object, fieldId);
        }
        return false;
    }
    private boolean onOneStarOptionDirty(NonNullObservableField<ReviewOption> oneStarOption, int fieldId) {
        // Field handlers react only to fieldId 0, the id a whole-object change carries. Any new
        // option placed in the field therefore marks its bit, here 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTwoStarOptionValueDirty(ReviewOption twoStarOptionValue, int fieldId) {
        // Each ReviewOption is watched for two ids. Id 0 marks the bit that refreshes text,
        // selection and color; 122 marks a bit read only by the color update. For example, 122 on
        // the two-star value sets 0x800, which is inside mask 0x1082a but not 0x1002a, so only
        // mboundView5's color is reset.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onOneStarOptionValueDirty(ReviewOption oneStarOptionValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onFilterDirty(FilterPresenter object, int fieldId) {
        // A presenter change sets 0x8, which sits in every star mask and the list mask. Everything
        // refreshes except the click callbacks, which only the 0x10000 bit reattaches.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFiveStarOptionValueDirty(ReviewOption fiveStarOptionValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The other field slots follow the same pattern: slots 5, 6, 7 and 8 set 0x20, 0x40, 0x80 and
     * 0x100.
     */
    private boolean onTwoStarOptionDirty(NonNullObservableField<ReviewOption> twoStarOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourStarOptionDirty(NonNullObservableField<ReviewOption> fourStarOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onFiveStarOptionDirty(NonNullObservableField<ReviewOption> fiveStarOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onThreeStarOptionDirty(NonNullObservableField<ReviewOption> threeStarOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Value slots 9 and 10 set 0x200 or 0x400 on a whole change, and 0x4000 or 0x8000 on property
     * 122.
     */
    private boolean onFourStarOptionValueDirty(ReviewOption fourStarOptionValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onThreeStarOptionValueDirty(ReviewOption threeStarOptionValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock. A change that arrives while views are
        // being updated then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // reviewFilter is read once per pass. When it is null every value below keeps its default
        // (null, 0 or false), so texts are set to null and rows are marked unselected.
        FilterPresenter filter = reviewFilter;
        NonNullObservableField<ReviewOption> filterOneStar = null;
        ReviewOption filterOneStarGet = null;
        int oneStarColorRes = 0;
        java.lang.String oneStarName = null;
        boolean oneStarSelected = false;
        NonNullObservableField<ReviewOption> filterTwoStar = null;
        ReviewOption filterTwoStarGet = null;
        int twoStarColorRes = 0;
        java.lang.String twoStarName = null;
        boolean twoStarSelected = false;
        NonNullObservableField<ReviewOption> filterThreeStar = null;
        ReviewOption filterThreeStarGet = null;
        int threeStarColorRes = 0;
        java.lang.String threeStarName = null;
        boolean threeStarSelected = false;
        NonNullObservableField<ReviewOption> filterFourStar = null;
        ReviewOption filterFourStarGet = null;
        int fourStarColorRes = 0;
        java.lang.String fourStarName = null;
        boolean fourStarSelected = false;
        NonNullObservableField<ReviewOption> filterFiveStar = null;
        ReviewOption filterFiveStarGet = null;
        int fiveStarColorRes = 0;
        java.lang.String fiveStarName = null;
        boolean fiveStarSelected = false;
        List<ReviewOption> filtersJavaUtilList = null;
        FilterClickListener filterOnStarClickedListener = null;

        // 0x1ffff covers all 17 bits, so no value is computed when nothing is dirty.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // The one-star mask is 0x1100d = 0x10000 | 0x1000 | 0x8 | 0x4 | 0x1, meaning full
            // refresh, property 122, presenter, option value or option field.
            if ((dirtyFlags & 0x1100dL) != 0) {

                if (filter != null) {
                    filterOneStar = filter.getOneStarOption();
                }
                // The field is registered in slot 0 and then its value in slot 2, so the listeners
                // follow the current objects and a swapped option drops the old registration.
                // Passing null when the presenter or field is null removes the previous
                // registration.
                updateRegistration(0, filterOneStar);

                if (filterOneStar != null) {
                    filterOneStarGet = filterOneStar.get();
                }
                updateRegistration(2, filterOneStarGet);

                if (filterOneStarGet != null) {
                    oneStarColorRes = filterOneStarGet.getColorRes();
                }
                // Name and selection use mask 0x1000d, which leaves out 0x1000, so a property-122
                // change on the one-star value updates only the color.
                if ((dirtyFlags & 0x1000dL) != 0 && filterOneStarGet != null) {
                    oneStarName = filterOneStarGet.getName();
                    oneStarSelected = filterOneStarGet.isSelected();
                }
            }
            // The list and the click listener depend only on the presenter (0x8) or a full
            // refresh. With a null presenter both stay null, so the list view gets null and the
            // star rows get a null click listener.
            if ((dirtyFlags & 0x10008L) != 0 && filter != null) {
                filtersJavaUtilList = filter.getFilters();
                if (mAddressRefCollapseViewandroidViewViewOnClickListener == null) {
                    mAddressRefCollapseViewandroidViewViewOnClickListener = new FilterClickListener();
                }
                filterOnStarClickedListener = mAddressRefCollapseViewandroidViewViewOnClickListener.bindFilter(filter);
            }
            // The two-, four-, five- and three-star blocks repeat this pattern with their own
            // slots: fields in 5, 6, 7 and 8, values in 1, 9, 4 and 10.
            if ((dirtyFlags & 0x1082aL) != 0) {

                if (filter != null) {
                    filterTwoStar = filter.getTwoStarOption();
                }
                updateRegistration(5, filterTwoStar);

                if (filterTwoStar != null) {
                    filterTwoStarGet = filterTwoStar.get();
                }
                updateRegistration(1, filterTwoStarGet);

                if (filterTwoStarGet != null) {
                    twoStarColorRes = filterTwoStarGet.getColorRes();
                }
                if ((dirtyFlags & 0x1002aL) != 0 && filterTwoStarGet != null) {
                    twoStarSelected = filterTwoStarGet.isSelected();
                    twoStarName = filterTwoStarGet.getName();
                }
            }
            if ((dirtyFlags & 0x14248L) != 0) {

                if (filter != null) {
                    filterFourStar = filter.getFourStarOption();
                }
                updateRegistration(6, filterFourStar);

                if (filterFourStar != null) {
                    filterFourStarGet = filterFourStar.get();
                }
                updateRegistration(9, filterFourStarGet);

                if (filterFourStarGet != null) {
                    fourStarColorRes = filterFourStarGet.getColorRes();
                }
                if ((dirtyFlags & 0x10248L) != 0 && filterFourStarGet != null) {
                    fourStarName = filterFourStarGet.getName();
                    fourStarSelected = filterFourStarGet.isSelected();
                }
            }
            if ((dirtyFlags & 0x12098L) != 0) {

                if (filter != null) {
                    filterFiveStar = filter.getFiveStarOption();
                }
                updateRegistration(7, filterFiveStar);

                if (filterFiveStar != null) {
                    filterFiveStarGet = filterFiveStar.get();
                }
                updateRegistration(4, filterFiveStarGet);

                if ((dirtyFlags & 0x10098L) != 0 && filterFiveStarGet != null) {
                    fiveStarSelected = filterFiveStarGet.isSelected();
                    fiveStarName = filterFiveStarGet.getName();
                }
                if (filterFiveStarGet != null) {
                    fiveStarColorRes = filterFiveStarGet.getColorRes();
                }
            }
            if ((dirtyFlags & 0x18508L) != 0) {

                if (filter != null) {
                    filterThreeStar = filter.getThreeStarOption();
                }
                updateRegistration(8, filterThreeStar);

                if (filterThreeStar != null) {
                    filterThreeStarGet = filterThreeStar.get();
                }
                updateRegistration(10, filterThreeStarGet);

                if (filterThreeStarGet != null) {
                    threeStarColorRes = filterThreeStarGet.getColorRes();
                }
                if ((dirtyFlags & 0x10508L) != 0 && filterThreeStarGet != null) {
                    threeStarSelected = filterThreeStarGet.isSelected();
                    threeStarName = filterThreeStarGet.getName();
                }
            }
        }
        // Only a full refresh attaches the image and button callbacks. Those listeners are final
        // and never change, so later passes leave them alone.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.mboundView1.setOnClickListener(mCallback116);
            this.mboundView13.setOnClickListener(mCallback117);
        }
        // Each star row gets two guarded writes: color under its wider mask, then text and
        // selected state under the narrower mask that excludes the property-122 bit.
        if ((dirtyFlags & 0x12098L) != 0) {
            TextViewBindings.setTextColorRes(this.mboundView11, fiveStarColorRes);
        }
        if ((dirtyFlags & 0x10098L) != 0) {
            TextViewBindings.setTextValue(this.mboundView11, fiveStarName);
            ViewBindings.setSelectedState(this.layout4, fiveStarSelected);
        }
        if ((dirtyFlags & 0x10008L) != 0) {
            // All five star rows share one listener, so the presenter receives the clicked row
            // view in onStarClicked.
            FilterSelectionKt.applyItems(this.mboundView12, filtersJavaUtilList);
            this.layout0.setOnClickListener(filterOnStarClickedListener);
            this.layout1.setOnClickListener(filterOnStarClickedListener);
            this.layout2.setOnClickListener(filterOnStarClickedListener);
            this.layout3.setOnClickListener(filterOnStarClickedListener);
            this.layout4.setOnClickListener(filterOnStarClickedListener);
        }
        if ((dirtyFlags & 0x1100dL) != 0) {
            TextViewBindings.setTextColorRes(this.mboundView3, oneStarColorRes);
        }
        if ((dirtyFlags & 0x1000dL) != 0) {
            TextViewBindings.setTextValue(this.mboundView3, oneStarName);
            ViewBindings.setSelectedState(this.layout0, oneStarSelected);
        }
        if ((dirtyFlags & 0x1082aL) != 0) {
            TextViewBindings.setTextColorRes(this.mboundView5, twoStarColorRes);
        }
        if ((dirtyFlags & 0x1002aL) != 0) {
            TextViewBindings.setTextValue(this.mboundView5, twoStarName);
            ViewBindings.setSelectedState(this.layout1, twoStarSelected);
        }
        if ((dirtyFlags & 0x18508L) != 0) {
            TextViewBindings.setTextColorRes(this.mboundView7, threeStarColorRes);
        }
        if ((dirtyFlags & 0x10508L) != 0) {
            TextViewBindings.setTextValue(this.mboundView7, threeStarName);
            ViewBindings.setSelectedState(this.layout2, threeStarSelected);
        }
        if ((dirtyFlags & 0x14248L) != 0) {
            TextViewBindings.setTextColorRes(this.mboundView9, fourStarColorRes);
        }
        if ((dirtyFlags & 0x10248L) != 0) {
            TextViewBindings.setTextValue(this.mboundView9, fourStarName);
            ViewBindings.setSelectedState(this.layout3, fourStarSelected);
        }
    }
    // Listener Stub Implementations
    public static class FilterClickListener implements View.OnClickListener {
		private FilterPresenter filter;

		@Override
        public void onClick(View view) {
            filter.onStarClicked(view);
        }

        public FilterClickListener bindFilter(FilterPresenter filter) {
            this.filter = filter;
            // Returns null for a null presenter, so the rows get no listener rather than one whose
            // onClick would reach a null filter.
            return filter == null ? null : this;
        }
    }
    @Override
    public final void onItemClicked(int position, View view) {
        // Positions come from the IndexedClickListener ids: 2 is the button mboundView13, 1 is the
        // image mboundView1.
        switch(position) {
            case 2: {
                boolean androidBindingUtilIsNotNull = false;
                // The presenter is read at click time, so a click after setFilter(null) does
                // nothing.
                FilterPresenter filter = reviewFilter;
                androidBindingUtilIsNotNull = filter != null ? true:false;
                if (androidBindingUtilIsNotNull) {
                    filter.applyFilters();
                }
                break;
            }
            case 1: {
                boolean androidBindingUtilIsNotNull = false;
                FilterPresenter filter = reviewFilter;
                androidBindingUtilIsNotNull = filter != null ? true:false;
                if (androidBindingUtilIsNotNull) {
                    filter.dismissDialog();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 134 is handled. Any other id returns false, telling the caller this
        // binding does not hold that variable.
        if (134 == variableId) {
            setFilter((FilterPresenter) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilter(@Nullable FilterPresenter Filter) {
        // Registering the presenter in slot 3 makes its own change notices come back through
        // onFilterDirty.
        updateRegistration(3, Filter);
        this.reviewFilter = Filter;
        synchronized(this) {
            // Bit 0x8 alone refreshes every star row and the list. It does not reattach the image
            // and button callbacks, which depend on 0x10000.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding under id 134, then schedules executeBindings.
        notifyPropertyChanged(134);
        super.requestRebind();
    }
}
