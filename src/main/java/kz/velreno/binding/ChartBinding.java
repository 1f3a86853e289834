/*
 * Binds a statistics screen to a StatsChartViewModel: a swipe-to-refresh container, a bar chart, a
 * pie chart with its description list, and a radio group for choosing the period. Setting the
 * model registers it and its observable fields in numbered slots. Each change callback sets one
 * bit in dirtyFlags and returns true. executeBindings then re-reads only the sources whose bits
 * are set and pushes them into the views through the ChartBindings, ViewBindings,
 * SwipeRefreshBindings and RadioGroupBindings helpers. The radio group also writes back, storing
 * its checked id into the model's period field. Bit 0x1000 (full rebind) and bit 0x4 (new model)
 * force every source to be re-read.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;

import java.util.List;

import kz.velreno.R;
import kz.velreno.binding2.RadioGroupBindings;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.reports.StatsChartViewModel;
import kz.velreno.charts.ui.ChartBindings;
import kz.velreno.charts.ui.PieSelectionListener;
import kz.velreno.charts.model.CategoryItem;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class ChartBinding extends RatingChartBinding  {

    /**
     * No included layouts, so mapBindings gets null here and fills the array from this layout
     * only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the three period buttons slots 10 to 12 of the array that mapBindings fills; the
     * constructor hands those slots to the superclass rather than keeping them in fields here.
     */
    @NonNull
    private static final SparseIntArray viewIdsSparse = new SparseIntArray();
    static {
        viewIdsSparse.put(R.id.week, 10);
        viewIdsSparse.put(R.id.month, 11);
        viewIdsSparse.put(R.id.year, 12);
    }
    // views
    @NonNull
    private final FrameLayout rootContainer;
    @NonNull
    private final CustomSwipeRefreshLayout refreshLayout;
    @NonNull
    private final ScrollView scrollContainer;
    @NonNull
    private final LinearLayout legendContainer;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final RadioGroup periodRadioGroup;
    @NonNull
    private final android.widget.FrameLayout chartContainer;
    @NonNull
    private final UiList descriptionList;
    /**
     * Bit layout: 0x1 noCategories, 0x2 pie data, 0x4 view model, 0x8 bar data, 0x10 items
     * request, 0x20 period, 0x40 center text, 0x80 category items, 0x100 max spent, 0x200
     * has-spending, 0x400 loading, 0x800 the model's initial-load property, 0x1000 full rebind.
     * The field starts at all ones, but the constructor's invalidateAll replaces it with 0x1000.
     * Every read and write is done under synchronized(this).
     */
    private long dirtyFlags = -1L;
    // listeners
    private InverseBindingListener radioCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int periodSelection = RadioGroupBindings.getCheckedId(periodRadioGroup);
            StatsChartViewModel eventModel = ratingModel;
            // eventModel != null
            if (eventModel != null) {
                ObservableInt eventPeriodSelection = eventModel.getPeriodSelection();
                if (eventPeriodSelection != null) {

                    eventPeriodSelection.set(periodSelection);
                }
            }
        }
    };

    // runnables
    private ChartRefreshTask chartRefreshTask;

    public ChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of view slots (0 to 12) that mapBindings fills from the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, viewIdsSparse));
    }
    private ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots used with updateRegistration (0 to 10). The bar
        // chart, the pie chart and the three period buttons live in the superclass, and the
        // remaining views are kept in the fields below.
        super(bindingComponent, root, 11
            , (BarChart) bindings[3]
            , (RadioButton) bindings[11]
            , (PieChart) bindings[7]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[12]
        );
        // Each mapped view's tag is cleared once the view has been taken from the bindings array.
        this.barChart.setTag(null);
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.refreshLayout = (CustomSwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.scrollContainer = (ScrollView) bindings[2];
        this.scrollContainer.setTag(null);
        this.legendContainer = (LinearLayout) bindings[4];
        this.legendContainer.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.divider.setTag(null);
        this.periodRadioGroup = (RadioGroup) bindings[6];
        this.periodRadioGroup.setTag(null);
        this.chartContainer = (android.widget.FrameLayout) bindings[8];
        this.chartContainer.setTag(null);
        this.descriptionList = (UiList) bindings[9];
        this.descriptionList.setTag(null);
        this.pieChart.setTag(null);
        setRootTag(root);
        // Queues the first pass with only the full-rebind bit set, so every block in
        // executeBindings runs once.
        invalidateAll();
    }
    /**
     * fieldId 0 is the notification for all of the model's properties; it sets 0x4, which makes
     * every source be re-read. Id 63 sets only 0x800, so only the initial-load read and the
     * refresh layout's gone state run again. Returning false for any other id leaves the flags
     * unchanged and requests no rebind.
     */
    private boolean onEventChanged(StatsChartViewModel Event, int fieldId) {
        switch (fieldId) {
            // the initial-load property of the view model
            case 63: {
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                } return true; }
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                } return true; }
        } return false; }

    /**
     * Each field-level handler reacts only to fieldId 0, the id an ObservableField, ObservableInt
     * or ObservableBoolean reports when its value is set. It marks its own bit, so the next pass
     * re-reads just that source.
     */
    private boolean onBarDataChanged(ObservableField<BarData> BarData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                } return true; }
        } return false; }
    private boolean onCenterTextChanged(ObservableField<CharSequence> centerText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                } return true; }
        } return false; }
    private boolean onPeriodChanged(ObservableInt Period, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                } return true; }
        } return false; }
    private boolean onCategoryItemsChanged(ObservableList<CategoryItem> categoryItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                } return true; }
        } return false; }
    private boolean onMaxSpentChanged(ObservableInt MaxSpent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                } return true; }
        } return false; }
    private boolean onHasSpendingChanged(ObservableBoolean HasSpending, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                } return true; }
        } return false; }
    private boolean onNoCategoriesChanged(ObservableBoolean noCategories, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                } return true; }
        } return false; }
    private boolean onPieDataChanged(ObservableField<PieData> PieData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                } return true; }
        } return false; }
    /**
     * The SelectionCounter follows the same pattern: any fieldId 0 notification sets 0x10, and
     * executeBindings then re-reads isActive() for the refresh spinner and the scroll container.
     */
    private boolean onItemsRequestChanged(SelectionCounter ItemsRequest, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                } return true; }
        } return false; }
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                } return true; }
        } return false; }
    /**
     * Only variable id 134 is accepted; any other id returns false, so the caller learns that this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // binding variable id of the view model
        if (134 == variableId) {
            setEvent((StatsChartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Registers the model in slot 2, so that its property changes reach onEventChanged, then sets
     * 0x4 so that every field is re-read. Passing null unregisters slot 2, and the next pass sends
     * default values (false, 0, null) to every view.
     */
    public void setEvent(@Nullable StatsChartViewModel Event) {
        updateRegistration(2, Event);
        this.ratingModel = Event;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // sources
        ObservableList<CategoryItem> categoryItems = null;
        PieSelectionListener pieSelectionListener = null;
        CharSequence centerText = null;
        boolean hasSpending = false;
        int maxSpent = 0;
        BarData barData = null;
        boolean noCategories = false;
        boolean loading = false;
        ChartRefreshTask refreshTask = null;
        boolean itemsRequest = false;
        boolean isInitialLoadPending = false;
        List<String> monthNames = null;
        StatsChartViewModel ratingModel = this.ratingModel;
        PieData pieData = null;
        ObservableField<PieData> pieData1 = null;
        ObservableField<BarData> barData1 = null;
        ObservableBoolean noCategories1 = null;
        SelectionCounter itemsRequest1 = null;
        ObservableInt periodSelection = null;
        int periodSelection2 = 0;
        ObservableField<CharSequence> centerText1 = null;
        ObservableInt maxSpent1 = null;
        ObservableBoolean hasSpending1 = null;
        ObservableBoolean loading1 = null;

        // 0x1fff covers all thirteen bits. Example: setting max spent sets 0x100; 0x100 & 0x1104
        // is nonzero, but 0x100 & 0x1005 and the other masks are zero, so only getMaxSpent is
        // re-read and only setMaxVisibleValue is called.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // The category adapter, the month names and the refresh task are not observable, so
            // they are refreshed only when the model changes or on a full rebind.
            if (((dirtyFlags & 0x1004L) != 0)) {
                if (ratingModel != null) {
                    pieSelectionListener = ratingModel.getCategoryAdapter();
                    monthNames = ratingModel.getMonthNames();
                    ChartRefreshTask chartRefreshTask = this.chartRefreshTask;
                    if (chartRefreshTask == null) {
                        chartRefreshTask = new ChartRefreshTask();
                        this.chartRefreshTask = chartRefreshTask;
                    }
                    // bind returns the same task, now pointing at this model; refreshTask stays
                    // null when there is no model.
                    refreshTask = chartRefreshTask.bind(ratingModel);
                }
            }
            if (((dirtyFlags & 0x1005L) != 0)) {
                if (ratingModel != null) {
                    noCategories1 = ratingModel.getNoCategories();
                }
                // Runs even when noCategories1 is null, so slot 0 drops its listener on the
                // previous model's field. Every block below follows the same pattern for its own
                // slot.
                updateRegistration(0, noCategories1);


                if (noCategories1 != null) {
                    noCategories = noCategories1.get();
                }
            }
            if (((dirtyFlags & 0x1006L) != 0)) {
                if (ratingModel != null) {
                    pieData1 = ratingModel.getPieData();
                }
                updateRegistration(1, pieData1);


                if (pieData1 != null) {
                    pieData = pieData1.get();
                }
            }
            // isInitialLoadPending is a plain getter, so it is refreshed by the model's property
            // 63 notification (0x800) as well as by a model change or a full rebind.
            if (((dirtyFlags & 0x1804L) != 0)) {
                if (ratingModel != null) {
                    isInitialLoadPending = ratingModel.isInitialLoadPending();
                }
            }
            if (((dirtyFlags & 0x100cL) != 0)) {
                if (ratingModel != null) {
                    barData1 = ratingModel.getBarData();
                }
                updateRegistration(3, barData1);


                if (barData1 != null) {
                    barData = barData1.get();
                }
            }
            if (((dirtyFlags & 0x1014L) != 0)) {
                if (ratingModel != null) {
                    itemsRequest1 = ratingModel.getItemsRequest();
                }
                updateRegistration(4, itemsRequest1);


                if (itemsRequest1 != null) {
                    itemsRequest = itemsRequest1.isActive();
                }
            }
            if (((dirtyFlags & 0x1024L) != 0)) {
                if (ratingModel != null) {
                    periodSelection = ratingModel.getPeriodSelection();
                }
                updateRegistration(5, periodSelection);


                if (periodSelection != null) {
                    periodSelection2 = periodSelection.get();
                }
            }
            if (((dirtyFlags & 0x1044L) != 0)) {
                if (ratingModel != null) {
                    centerText1 = ratingModel.getCenterText();
                }
                updateRegistration(6, centerText1);


                if (centerText1 != null) {
                    centerText = centerText1.get();
                }
            }
            if (((dirtyFlags & 0x1084L) != 0)) {
                if (ratingModel != null) {
                    categoryItems = ratingModel.getCategoryItems();
                }
                // The list is registered for change callbacks but not unwrapped; the list object
                // itself goes to the UiList adapter.
                updateRegistration(7, categoryItems);
            }
            if (((dirtyFlags & 0x1104L) != 0)) {
                if (ratingModel != null) {
                    maxSpent1 = ratingModel.getMaxSpent();
                }
                updateRegistration(8, maxSpent1);


                if (maxSpent1 != null) {
                    maxSpent = maxSpent1.get();
                }
            }
            if (((dirtyFlags & 0x1204L) != 0)) {
                if (ratingModel != null) {
                    hasSpending1 = ratingModel.getHasSpending();
                }
                updateRegistration(9, hasSpending1);


                if (hasSpending1 != null) {
                    hasSpending = hasSpending1.get();
                }
            }
            if (((dirtyFlags & 0x1404L) != 0)) {
                if (ratingModel != null) {
                    loading1 = ratingModel.getLoading();
                }
                updateRegistration(10, loading1);


                if (loading1 != null) {
                    loading = loading1.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100cL) != 0) {

            // Each setter below uses the same mask as its read block above, so a view is only
            // written with a value that was freshly read in this pass.
            ChartBindings.setupChart(this.barChart, barData);
        }
        if ((dirtyFlags & 0x1104L) != 0) {

            ChartBindings.setMaxVisibleValue(this.barChart, maxSpent);
        }
        // Runs only on a full rebind: the empty-chart texts and the radio listener are set once
        // and are not redone when the model changes.
        if ((dirtyFlags & 0x1000L) != 0) {

            ChartBindings.setBarEmptyText(this.barChart, barChart.getResources().getString(R.string.label_no_data_chart));
            RadioGroupBindings.setCheckedListener(this.periodRadioGroup, radioCheckListener);
            ChartBindings.setEmptyText(this.pieChart, pieChart.getResources().getString(R.string.label_no_data_chart));

        }
        if ((dirtyFlags & 0x1004L) != 0) {

            ChartBindings.setXAxisValues(this.barChart, monthNames);
            // With no model the refresh layout receives a null task.
            SwipeRefreshBindings.setOnRefresh(this.refreshLayout, refreshTask);
            ChartBindings.initPieSelectionChanged(this.pieChart, pieSelectionListener);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            ViewBindings.setGoneIf(this.refreshLayout, isInitialLoadPending);
        }
        if ((dirtyFlags & 0x1204L) != 0) {

            ViewBindings.setGoneIf(this.barChart, hasSpending);
            ViewBindings.setVisibleIf(this.legendContainer, hasSpending);
            ViewBindings.setVisibleIf(this.divider, hasSpending);
        }
        if ((dirtyFlags & 0x1014L) != 0) {

            // The same items-request flag drives both the refresh spinner and the gone state of
            // the scroll container.
            SwipeRefreshBindings.setRefreshing(this.refreshLayout, itemsRequest);
            ViewBindings.setGoneIf(this.scrollContainer, itemsRequest);
        }
        if ((dirtyFlags & 0x1024L) != 0) {

            // periodSelection2 stays 0 when there is no model or no period field.
            RadioGroupBindings.setChecked(this.periodRadioGroup, periodSelection2);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            ViewBindings.setVisibleIf(this.chartContainer, noCategories);
            ViewBindings.setGoneIf(this.pieChart, noCategories);
        }
        if ((dirtyFlags & 0x1084L) != 0) {

            // The row layout item_pie_chart_desc is used for each category, and the model is
            // passed along as an extra argument.
            UiListBindingAdapter.setItems(this.descriptionList, categoryItems, R.layout.item_pie_chart_desc, ratingModel);
        }
        if ((dirtyFlags & 0x1006L) != 0) {

            ChartBindings.setupPieChart(this.pieChart, pieData);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            ChartBindings.clearPieHighlight(this.pieChart, loading);
        }
        if ((dirtyFlags & 0x1044L) != 0) {

            ChartBindings.setCenter(this.pieChart, centerText);
        }
    }
    /**
     * Returns true while any bit is set, including bits set by changes during a running pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, but every mask in executeBindings includes 0x1000, so
            // the bits it overwrites are still covered.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoCategoriesChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onPieDataChanged((ObservableField<PieData>) object, fieldId);
            case 2 :
                return onEventChanged((StatsChartViewModel) object, fieldId);
            case 3 :
                return onBarDataChanged((ObservableField<BarData>) object, fieldId);
            case 4 :
                return onItemsRequestChanged((SelectionCounter) object, fieldId);
            case 5 :
                return onPeriodChanged((ObservableInt) object, fieldId);
            case 6 :
                return onCenterTextChanged((ObservableField<CharSequence>) object, fieldId);
            case 7 :
                return onCategoryItemsChanged((ObservableList<CategoryItem>) object, fieldId);
            case 8 :
                return onMaxSpentChanged((ObservableInt) object, fieldId);
            case 9 :
                return onHasSpendingChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Refresh callback for the swipe layout. bind stores the model and returns null for a null
     * model, so the layout gets no task in that case; run calls reload on whichever model was
     * bound last.
     */
    public static class ChartRefreshTask implements Runnable {
        private StatsChartViewModel value;
        public ChartRefreshTask bind(StatsChartViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void run() {
            this.value.reload();
        }
    }
}
