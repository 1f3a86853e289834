/*
 * Binds a reports screen layout to a ReportsViewModel. The layout holds a swipe-refresh container,
 * five OrganizationReportView period panels, a bar chart and a no-data view. Each observable the
 * view model exposes is registered under a numbered local slot; when one changes, onFieldChange
 * routes to a handler that ORs one bit into dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, re-reads only the view-model values whose masks match,
 * re-registers their observables, and pushes the results into the views through the project's
 * binding helpers. The constructor's invalidateAll makes the first pass apply static labels and
 * default values; setViewModel then sets bit 0x2, which every value mask includes, so all
 * model-driven views are filled.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.data.BarData;

import java.util.List;

import kz.velreno.R;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.reports.ReportsViewModel;
import kz.velreno.charts.ui.BarSelectionListener;
import kz.velreno.charts.ui.ChartBindings;
import kz.velreno.charts.model.CategoryEntry;
import kz.velreno.charts.model.PeriodStatSummary;
import kz.velreno.ui.module.reports.common.widget.OrganizationReportBindingsKt;
import kz.velreno.ui.module.reports.common.widget.OrganizationReportView;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.custombarchart.CustomBarChart;

/**
 * Owns the cached view references, the dirty-bit state and six reusable Runnable adapters; the
 * chart view and the chartModel field come from BarChartBinding.
 */
public class OrganizationReportBinding extends BarChartBinding {

    /**
     * Null because the layout includes no other binding layouts; it is handed straight to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Stays null: every view this binding needs is reached through binding tags, not through a
     * separate id table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Each view is looked up once in the constructor and kept for the life of the binding, so
     * executeBindings never searches the hierarchy.
     */
    private final android.widget.FrameLayout frameLayout;
    private final kz.velreno.ui.widget.CustomSwipeRefreshLayout refreshLayout;
    private final kz.velreno.ui.widget.NoDataView noDataView;
    private final android.widget.LinearLayout contentLayout;
    private final kz.velreno.ui.module.reports.common.widget.OrganizationReportView todayReport;
    private final kz.velreno.ui.module.reports.common.widget.OrganizationReportView yesterdayReport;
    private final kz.velreno.ui.module.reports.common.widget.OrganizationReportView weekReport;
    private final kz.velreno.ui.module.reports.common.widget.OrganizationReportView monthReport;
    private final kz.velreno.ui.module.reports.common.widget.OrganizationReportView lastMonthReport;
    /**
     * The six adapters are created lazily on the first bind with a view model and then reused; a
     * later bind only swaps the model they call into.
     */
    private OrganizationReportBinding.PostRunnable postRunnable;
    private OrganizationReportBinding.ClickRunnable clickRunnable;
    private OrganizationReportBinding.UpdateRunnable updateRunnable;
    private OrganizationReportBinding.RefreshRunnable refreshRunnable;
    private OrganizationReportBinding.RetryRunnable retryRunnable;
    private OrganizationReportBinding.ReloadRunnable reloadRunnable;
    /**
     * One bit per observable source, plus bit 21 for initialLoadPending and bit 22 for
     * invalidateAll, as listed in the flag mapping comment. The start value -1 is replaced by
     * 0x400000 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns an array of 10 views indexed by their
     * binding tags; the private constructor then unpacks that array.
     */
    public OrganizationReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * The 21 passed to the superclass is the number of observable slots, matching local field ids
     * 0 to 20 in onFieldChange and the updateRegistration calls. Index 7 of the array is the
     * chart, which the superclass stores as chart.
     */
    private OrganizationReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 21
                , (kz.velreno.ui.widget.custombarchart.CustomBarChart) bindings[7]
        );
        // Clearing each tag after it is read keeps the binding tags from staying on views that
        // other code may later tag.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.refreshLayout = (kz.velreno.ui.widget.CustomSwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.todayReport = (kz.velreno.ui.module.reports.common.widget.OrganizationReportView) bindings[3];
        this.todayReport.setTag(null);
        this.yesterdayReport = (kz.velreno.ui.module.reports.common.widget.OrganizationReportView) bindings[4];
        this.yesterdayReport.setTag(null);
        this.weekReport = (kz.velreno.ui.module.reports.common.widget.OrganizationReportView) bindings[5];
        this.weekReport.setTag(null);
        this.monthReport = (kz.velreno.ui.module.reports.common.widget.OrganizationReportView) bindings[6];
        this.monthReport.setTag(null);
        this.noDataView = (kz.velreno.ui.widget.NoDataView) bindings[8];
        this.noDataView.setTag(null);
        this.lastMonthReport = (kz.velreno.ui.module.reports.common.widget.OrganizationReportView) bindings[9];
        this.lastMonthReport.setTag(null);
        // The chart is cleared here, after super has stored it, so every mapped view loses its
        // binding tag.
        this.chart.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll must follow, because
        // no values have been applied yet.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Property id 0 means the whole view model reported a change, so bit 0x2 is set; every
     * model-driven mask includes that bit, so a full re-read follows. Property id 63 sets only bit
     * 0x200000, which mask 0x600002 tests, so only the refresh layout's visibility is redone. Any
     * other id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(ReportsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each single-observable handler below follows one rule: only property id 0, the whole value,
     * counts. Here it sets bit 0x8, which mask 0x40000a tests before setupChart runs again.
     */
    private boolean onChangeBarData(androidx.databinding.ObservableField<com.github.mikephil.charting.data.BarData> BarData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20000 is tested only by mask 0x420082, so the stats list, its visibility flag and
     * their report panel are re-read together.
     */
    private boolean onChangeLastMonthStats(androidx.databinding.ObservableList<CategoryEntry> LastMonthStats, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is tested by the same mask 0x420082 as lastMonthStats, so a visibility change also
     * repopulates that panel's list.
     */
    private boolean onChangeLastMonthVisible(androidx.databinding.ObservableBoolean LastMonthVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 matches only mask 0x440002, which refreshes one panel's total.
     */
    private boolean onChangeLastMonthTotal(androidx.databinding.ObservableField<PeriodStatSummary> LastMonthTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80000 matches mask 0x480002, which re-reads the int and passes it to
     * setMaxVisibleValue.
     */
    private boolean onChangeMaxValue(androidx.databinding.ObservableInt MaxValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 matches mask 0x400403, which repopulates the lastMonthReport panel with monthStats
     * and monthVisible.
     */
    private boolean onChangeMonthStats(androidx.databinding.ObservableList<CategoryEntry> MonthStats, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 also matches mask 0x400403, so a visibility flip re-runs populateStats with the
     * current list.
     */
    private boolean onChangeMonthVisible(androidx.databinding.ObservableBoolean MonthVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 matches only mask 0x404002, which sets the lastMonthReport total.
     */
    private boolean onChangeMonthTotal(androidx.databinding.ObservableField<PeriodStatSummary> MonthTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100000 matches mask 0x500002, which updates the no-data view and the chart together.
     */
    private boolean onChangeChartVisible(androidx.databinding.ObservableBoolean ChartVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 matches mask 0x409002; for example, a list change (0x1000) re-reads prevDayStats
     * and prevDayVisible and repopulates yesterdayReport, while 0x1000 & 0x400403 is 0, so no
     * other panel is touched.
     */
    private boolean onChangePrevDayStats(androidx.databinding.ObservableList<CategoryEntry> PrevDayStats, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 is also in mask 0x409002, so the yesterday list and flag are always re-read as a
     * pair.
     */
    private boolean onChangePrevDayVisible(androidx.databinding.ObservableBoolean PrevDayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 matches mask 0x400012, which updates only the yesterdayReport total.
     */
    private boolean onChangePrevDayTotal(androidx.databinding.ObservableField<PeriodStatSummary> PrevDayTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Changes of the refreshState affect only the refreshing state, through mask 0x402002.
     */
    private boolean onChangeRefreshState(SelectionCounter RefreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 matches mask 0x400302, so the today list and todayVisible are re-read and
     * repopulated together.
     */
    private boolean onChangeTodayStats(androidx.databinding.ObservableList<CategoryEntry> TodayStats, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 shares mask 0x400302 with todayStats.
     */
    private boolean onChangeTodayVisible(androidx.databinding.ObservableBoolean TodayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 matches mask 0x410002, which sets only the todayReport total.
     */
    private boolean onChangeTodayTotal(androidx.databinding.ObservableField<PeriodStatSummary> TodayTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 matches mask 0x400046, shared with weekVisible, so weekReport is repopulated.
     */
    private boolean onChangeWeekStats(androidx.databinding.ObservableList<CategoryEntry> WeekStats, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked example: bit 0x4 & 0x400046 is nonzero, so weekVisible and weekStats are re-read; 0x4
     * & 0x400403 is 0, so the month block is skipped.
     */
    private boolean onChangeWeekVisible(androidx.databinding.ObservableBoolean WeekVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 matches mask 0x400802, which sets only the weekReport total.
     */
    private boolean onChangeWeekTotal(androidx.databinding.ObservableField<PeriodStatSummary> WeekTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 matches mask 0x400022, which re-reads the float and passes it to scrollXToEnd.
     */
    private boolean onChangeChartLabel(androidx.databinding.ObservableFloat ChartLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 134 is known to this layout; any other id returns false so the caller can
     * tell the variable was not applied, and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((ReportsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registering under slot 1 first makes the model's own property changes arrive at
     * onChangeViewModel. The model is stored in the inherited chartModel field that
     * executeBindings reads. Bit 0x2 is then set before requestRebind, so the next pass re-reads
     * every model-driven value and rewires all click handlers.
     */
    public void setViewModel(ReportsViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.chartModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work; the lock matches the one used by every
     * writer of dirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs, because bit 0x400000 alone is present in every mask and so forces
     * every block, including the static labels and chart setup that only this bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * The localFieldId is the slot number given to updateRegistration in executeBindings, so each
     * case must stay paired with the registration of the same type; a mismatch would cast the
     * wrong observable. Unknown slots return false and trigger nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMonthStats((androidx.databinding.ObservableList<CategoryEntry>) object, fieldId);
            case 1:
                return onChangeViewModel((ReportsViewModel) object, fieldId);
            case 2:
                return onChangeWeekVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeBarData((androidx.databinding.ObservableField<com.github.mikephil.charting.data.BarData>) object, fieldId);
            case 4:
                return onChangePrevDayTotal((androidx.databinding.ObservableField<PeriodStatSummary>) object, fieldId);
            case 5:
                return onChangeChartLabel((androidx.databinding.ObservableFloat) object, fieldId);
            case 6:
                return onChangeWeekStats((androidx.databinding.ObservableList<CategoryEntry>) object, fieldId);
            case 7:
                return onChangeLastMonthVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onChangeTodayVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9:
                return onChangeTodayStats((androidx.databinding.ObservableList<CategoryEntry>) object, fieldId);
            case 10:
                return onChangeMonthVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11:
                return onChangeWeekTotal((androidx.databinding.ObservableField<PeriodStatSummary>) object, fieldId);
            case 12:
                return onChangePrevDayStats((androidx.databinding.ObservableList<CategoryEntry>) object, fieldId);
            case 13:
                return onChangeRefreshState((SelectionCounter) object, fieldId);
            case 14:
                return onChangeMonthTotal((androidx.databinding.ObservableField<PeriodStatSummary>) object, fieldId);
            case 15:
                return onChangePrevDayVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16:
                return onChangeTodayTotal((androidx.databinding.ObservableField<PeriodStatSummary>) object, fieldId);
            case 17:
                return onChangeLastMonthStats((androidx.databinding.ObservableList<CategoryEntry>) object, fieldId);
            case 18:
                return onChangeLastMonthTotal((androidx.databinding.ObservableField<PeriodStatSummary>) object, fieldId);
            case 19:
                return onChangeMaxValue((androidx.databinding.ObservableInt) object, fieldId);
            case 20:
                return onChangeChartVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local so all blocks in this pass see the same instance
        // even if setViewModel runs meanwhile.
        ReportsViewModel viewModel = chartModel;
        // These defaults (false, null, 0) are what the views receive when the model is null or a
        // block is skipped. Skipped blocks' results are not used, because each apply step below is
        // guarded by the same mask as its read.
        boolean weekVisibleGet = false;
        ObservableList<CategoryEntry> prevDayStats = null;
        ObservableList<CategoryEntry> monthStats = null;
        boolean modelInitialLoadPendingGet = false;
        RetryRunnable lastMonthClick = null;
        ReloadRunnable weekClick = null;
        float modelChartLabelGet = 0.0F;
        ObservableList<CategoryEntry> weekStats = null;
        BarData barDataGet = null;
        PeriodStatSummary prevDayTotalGet = null;
        boolean monthVisibleGet = false;
        ObservableList<CategoryEntry> lastMonthStats = null;
        boolean lastMonthVisibleGet = false;
        ObservableList<CategoryEntry> todayStats = null;
        PeriodStatSummary weekTotalGet = null;
        boolean prevDayVisibleGet = false;
        PeriodStatSummary monthTotalGet = null;
        PeriodStatSummary lastMonthTotalGet = null;
        int maxValueGet = 0;
        ClickRunnable prevDayClick = null;
        RefreshRunnable refreshListener = null;
        List<String> modelMonthLabels = null;
        PostRunnable monthClick = null;
        UpdateRunnable todayClick = null;
        BarSelectionListener modelAdapter = null;
        PeriodStatSummary todayTotalGet = null;
        boolean refreshStateIsActive = false;
        boolean todayVisibleGet = false;
        boolean chartVisibleGet = false;

        // 0x7fffff covers bits 0 to 22, that is, every defined flag, so this guard skips all reads
        // only when no bit is set.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Handlers are built only for a non-null model; with a null model they stay null, so
            // the views below are given null callbacks and lose any earlier one.
            if ((dirtyFlags & 0x400002L) != 0 && viewModel != null) {
                // read viewModel::toggleMonthVisibility
                if (postRunnable == null) {
                    postRunnable = new PostRunnable();
                }
                monthClick = postRunnable.bind(viewModel);
                // read viewModel::togglePrevDayVisibility
                if (clickRunnable == null) {
                    clickRunnable = new ClickRunnable();
                }
                prevDayClick = clickRunnable.bind(viewModel);
                // read viewModel.adapter
                modelAdapter = viewModel.getAdapter();
                // read viewModel::toggleLastMonthVisibility
                if (retryRunnable == null) {
                    retryRunnable = new RetryRunnable();
                }
                lastMonthClick = retryRunnable.bind(viewModel);
                // read viewModel.monthLabels
                modelMonthLabels = viewModel.getMonthLabels();
                // read viewModel::toggleTodayVisibility
                if (updateRunnable == null) {
                    updateRunnable = new UpdateRunnable();
                }
                todayClick = updateRunnable.bind(viewModel);
                // read viewModel::loadStats
                if (refreshRunnable == null) {
                    refreshRunnable = new RefreshRunnable();
                }
                refreshListener = refreshRunnable.bind(viewModel);
                // read viewModel::toggleWeekVisibility
                if (reloadRunnable == null) {
                    reloadRunnable = new ReloadRunnable();
                }
                weekClick = reloadRunnable.bind(viewModel);
            }

            // The month list and flag are read together because populateStats needs both.
            // Registering even when the value is null replaces any older registration in that
            // slot, so an old observable stops reporting here.
            if ((dirtyFlags & 0x400403L) != 0) {
                ObservableBoolean modelMonthVisible = null;
                if (viewModel != null) {
                    // read viewModel.monthStats
                    monthStats = viewModel.getMonthStats();
                    // read viewModel.monthVisible
                    modelMonthVisible = viewModel.getMonthVisible();
                }
                updateRegistration(0, monthStats);
                updateRegistration(10, modelMonthVisible);
                if (modelMonthVisible != null) {
                    monthVisibleGet = modelMonthVisible.get();
                }
            }

            // Same pattern for the week data in slots 2 and 6; bit 0x4 or 0x40 refreshes both
            // values.
            if ((dirtyFlags & 0x400046L) != 0) {
                ObservableBoolean modelWeekVisible = null;
                if (viewModel != null) {
                    // read viewModel.weekVisible
                    modelWeekVisible = viewModel.getWeekVisible();
                    // read viewModel.weekStats
                    weekStats = viewModel.getWeekStats();
                }
                updateRegistration(2, modelWeekVisible);
                updateRegistration(6, weekStats);
                if (modelWeekVisible != null) {
                    weekVisibleGet = modelWeekVisible.get();
                }
            }

            // initialLoadPending is a plain boolean getter with no observable to register; it is
            // refreshed only by bit 0x200000, which comes from property id 63 on the model, or by
            // a model change or invalidateAll.
            if ((dirtyFlags & 0x600002L) != 0 && viewModel != null) {
                // read viewModel.initialLoadPending
                modelInitialLoadPendingGet = viewModel.isInitialLoadPending();
            }

            // Slot 3 holds the ObservableField wrapper; the BarData inside it may be null, and
            // null is passed on to setupChart.
            if ((dirtyFlags & 0x40000aL) != 0) {
                ObservableField<BarData> modelBarData = null;
                if (viewModel != null) {
                    // read viewModel.barData
                    modelBarData = viewModel.getBarData();
                }
                updateRegistration(3, modelBarData);
                if (modelBarData != null) {
                    barDataGet = modelBarData.get();
                }
            }

            // Only the total changes here; the yesterday list is handled in its own block under
            // mask 0x409002.
            if ((dirtyFlags & 0x400012L) != 0) {
                ObservableField<PeriodStatSummary> modelPrevDayTotal = null;
                if (viewModel != null) {
                    // read viewModel.prevDayTotal
                    modelPrevDayTotal = viewModel.getPrevDayTotal();
                }
                updateRegistration(4, modelPrevDayTotal);
                if (modelPrevDayTotal != null) {
                    prevDayTotalGet = modelPrevDayTotal.get();
                }
            }

            // The float stays 0.0 when the model or field is null, and that 0 is still passed to
            // scrollXToEnd.
            if ((dirtyFlags & 0x400022L) != 0) {
                ObservableFloat modelChartLabel = null;
                if (viewModel != null) {
                    // read viewModel.chartLabel
                    modelChartLabel = viewModel.getChartLabel();
                }
                updateRegistration(5, modelChartLabel);
                if (modelChartLabel != null) {
                    modelChartLabelGet = modelChartLabel.get();
                }
            }

            // Slots 7 and 17 hold the lastMonth flag and list.
            if ((dirtyFlags & 0x420082L) != 0) {
                ObservableBoolean modelLastMonthVisible = null;
                if (viewModel != null) {
                    // read viewModel.lastMonthVisible
                    modelLastMonthVisible = viewModel.getLastMonthVisible();
                    // read viewModel.lastMonthStats
                    lastMonthStats = viewModel.getLastMonthStats();
                }
                updateRegistration(7, modelLastMonthVisible);
                updateRegistration(17, lastMonthStats);
                if (modelLastMonthVisible != null) {
                    lastMonthVisibleGet = modelLastMonthVisible.get();
                }
            }

            // Slots 8 and 9 hold the today flag and list; their values feed todayReport.
            if ((dirtyFlags & 0x400302L) != 0) {
                ObservableBoolean modelTodayVisible = null;
                if (viewModel != null) {
                    // read viewModel.todayVisible
                    modelTodayVisible = viewModel.getTodayVisible();
                    // read viewModel.todayStats
                    todayStats = viewModel.getTodayStats();
                }
                updateRegistration(8, modelTodayVisible);
                updateRegistration(9, todayStats);
                if (modelTodayVisible != null) {
                    todayVisibleGet = modelTodayVisible.get();
                }
            }

            // Slot 11 holds the week total field; its contents may be null.
            if ((dirtyFlags & 0x400802L) != 0) {
                ObservableField<PeriodStatSummary> modelWeekTotal = null;
                if (viewModel != null) {
                    // read viewModel.weekTotal
                    modelWeekTotal = viewModel.getWeekTotal();
                }
                updateRegistration(11, modelWeekTotal);
                if (modelWeekTotal != null) {
                    weekTotalGet = modelWeekTotal.get();
                }
            }

            // Slots 12 and 15 hold the yesterday list and flag.
            if ((dirtyFlags & 0x409002L) != 0) {
                ObservableBoolean modelPrevDayVisible = null;
                if (viewModel != null) {
                    // read viewModel.prevDayStats
                    prevDayStats = viewModel.getPrevDayStats();
                    // read viewModel.prevDayVisible
                    modelPrevDayVisible = viewModel.getPrevDayVisible();
                }
                updateRegistration(12, prevDayStats);
                updateRegistration(15, modelPrevDayVisible);
                if (modelPrevDayVisible != null) {
                    prevDayVisibleGet = modelPrevDayVisible.get();
                }
            }

            // SelectionCounter is registered as an observable in slot 13; its isActive value
            // drives the refreshing spinner state below.
            if ((dirtyFlags & 0x402002L) != 0) {
                SelectionCounter refreshState = null;
                if (viewModel != null) {
                    // read viewModel.refreshState
                    refreshState = viewModel.getRefreshState();
                }
                updateRegistration(13, refreshState);
                if (refreshState != null) {
                    refreshStateIsActive = refreshState.isActive();
                }
            }

            // Slot 14 holds the monthTotal field, which is applied to lastMonthReport below.
            if ((dirtyFlags & 0x404002L) != 0) {
                ObservableField<PeriodStatSummary> modelMonthTotal = null;
                if (viewModel != null) {
                    // read viewModel.monthTotal
                    modelMonthTotal = viewModel.getMonthTotal();
                }
                updateRegistration(14, modelMonthTotal);
                if (modelMonthTotal != null) {
                    monthTotalGet = modelMonthTotal.get();
                }
            }

            // Slot 16 holds the todayTotal field.
            if ((dirtyFlags & 0x410002L) != 0) {
                ObservableField<PeriodStatSummary> modelTodayTotal = null;
                if (viewModel != null) {
                    // read viewModel.todayTotal
                    modelTodayTotal = viewModel.getTodayTotal();
                }
                updateRegistration(16, modelTodayTotal);
                if (modelTodayTotal != null) {
                    todayTotalGet = modelTodayTotal.get();
                }
            }

            // Slot 18 holds the lastMonthTotal field.
            if ((dirtyFlags & 0x440002L) != 0) {
                ObservableField<PeriodStatSummary> modelLastMonthTotal = null;
                if (viewModel != null) {
                    // read viewModel.lastMonthTotal
                    modelLastMonthTotal = viewModel.getLastMonthTotal();
                }
                updateRegistration(18, modelLastMonthTotal);
                if (modelLastMonthTotal != null) {
                    lastMonthTotalGet = modelLastMonthTotal.get();
                }
            }

            // The int stays 0 when the model or field is null.
            if ((dirtyFlags & 0x480002L) != 0) {
                ObservableInt modelMaxValue = null;
                if (viewModel != null) {
                    // read viewModel.maxValue
                    modelMaxValue = viewModel.getMaxValue();
                }
                updateRegistration(19, modelMaxValue);
                if (modelMaxValue != null) {
                    maxValueGet = modelMaxValue.get();
                }
            }

            // Slot 20 holds the chartVisible flag.
            if ((dirtyFlags & 0x500002L) != 0) {
                // read viewModel.chartVisible
                ObservableBoolean modelChartVisible = viewModel != null ? viewModel.getChartVisible() : null;
                updateRegistration(20, modelChartVisible);
                if (modelChartVisible != null) {
                    chartVisibleGet = modelChartVisible.get();
                }
            }
        }

        // Runs on model changes, invalidateAll or bit 0x200000, so the refresh container follows
        // initialLoadPending without the rest of the screen being rebound.
        if ((dirtyFlags & 0x600002L) != 0) {
            ViewBindings.setGoneIf(this.refreshLayout, modelInitialLoadPendingGet);
        }
        // Callbacks, chart selection listener and x-axis labels depend only on the model instance,
        // so they are rewired only when the model is set or everything is invalidated, never on a
        // data change.
        if ((dirtyFlags & 0x400002L) != 0) {
            SwipeRefreshBindings.setOnRefresh(this.refreshLayout, refreshListener);
            OrganizationReportBindingsKt.setOnClickCallbackFor(this.todayReport, todayClick);
            OrganizationReportBindingsKt.setOnClickCallbackFor(this.yesterdayReport, prevDayClick);
            OrganizationReportBindingsKt.setOnClickCallbackFor(this.weekReport, weekClick);
            OrganizationReportBindingsKt.setOnClickCallbackFor(this.monthReport, lastMonthClick);
            OrganizationReportBindingsKt.setOnClickCallbackFor(this.lastMonthReport, monthClick);
            ChartBindings.initBarSelectionChanged(this.chart, modelAdapter);
            ChartBindings.setXAxisValues(this.chart, modelMonthLabels);
        }
        // Mask 0x402002 limits this to refreshState, model or full changes, so the spinner state
        // is not reset by unrelated data updates.
        if ((dirtyFlags & 0x402002L) != 0) {
            SwipeRefreshBindings.setRefreshing(this.refreshLayout, refreshStateIsActive);
        }
        // Only invalidateAll sets this bit, so the transition setup, fixed period labels,
        // empty-chart text and scroll view id are applied once per full rebind, not on each data
        // change. The label strings are read from each view's own resources.
        if ((dirtyFlags & 0x400000L) != 0) {
            ViewGroupBindings.beginTransition(this.contentLayout, 150L);
            OrganizationReportBindingsKt.setDateLabel(this.todayReport, this.todayReport.getResources().getString(R.string.label_today));
            OrganizationReportBindingsKt.setDateLabel(this.yesterdayReport, this.yesterdayReport.getResources().getString(R.string.label_yesterday));
            OrganizationReportBindingsKt.setDateLabel(this.weekReport, this.weekReport.getResources().getString(R.string.label_for_week));
            OrganizationReportBindingsKt.setDateLabel(this.monthReport, this.monthReport.getResources().getString(R.string.label_for_month));
            OrganizationReportBindingsKt.setDateLabel(this.lastMonthReport, this.lastMonthReport.getResources().getString(R.string.label_month));
            ChartBindings.setBarEmptyText(this.chart, this.chart.getResources().getString(R.string.label_no_data_chart));
            ChartBindings.setScrollViewId(this.chart, R.id.view_pager);
        }
        // Each panel's total and its list are applied under separate masks, so a changed total
        // does not repopulate the list.
        if ((dirtyFlags & 0x410002L) != 0) {
            OrganizationReportBindingsKt.setStatsTotalFor(this.todayReport, todayTotalGet);
        }
        if ((dirtyFlags & 0x400302L) != 0) {
            OrganizationReportBindingsKt.populateStats(this.todayReport, todayStats, todayVisibleGet);
        }
        // The yesterday total uses mask 0x400012, which contains no list bits.
        if ((dirtyFlags & 0x400012L) != 0) {
            OrganizationReportBindingsKt.setStatsTotalFor(this.yesterdayReport, prevDayTotalGet);
        }
        if ((dirtyFlags & 0x409002L) != 0) {
            OrganizationReportBindingsKt.populateStats(this.yesterdayReport, prevDayStats, prevDayVisibleGet);
        }
        // The week total is applied without touching the week list.
        if ((dirtyFlags & 0x400802L) != 0) {
            OrganizationReportBindingsKt.setStatsTotalFor(this.weekReport, weekTotalGet);
        }
        if ((dirtyFlags & 0x400046L) != 0) {
            OrganizationReportBindingsKt.populateStats(this.weekReport, weekStats, weekVisibleGet);
        }
        // monthReport is filled from the lastMonth total and, below, the lastMonth list and flag.
        if ((dirtyFlags & 0x440002L) != 0) {
            OrganizationReportBindingsKt.setStatsTotalFor(this.monthReport, lastMonthTotalGet);
        }
        if ((dirtyFlags & 0x420082L) != 0) {
            OrganizationReportBindingsKt.populateStats(this.monthReport, lastMonthStats, lastMonthVisibleGet);
        }
        // Both views use the same chartVisible value, so they are always updated in the same pass.
        if ((dirtyFlags & 0x500002L) != 0) {
            ViewBindings.setVisibleIf(this.noDataView, chartVisibleGet);
            ViewBindings.setGoneIf(this.chart, chartVisibleGet);
        }
        // lastMonthReport is filled from the month total here and the month list below.
        if ((dirtyFlags & 0x404002L) != 0) {
            OrganizationReportBindingsKt.setStatsTotalFor(this.lastMonthReport, monthTotalGet);
        }
        if ((dirtyFlags & 0x400403L) != 0) {
            OrganizationReportBindingsKt.populateStats(this.lastMonthReport, monthStats, monthVisibleGet);
        }
        // Runs when the bar data field changes, the model changes, or on invalidateAll; a null
        // value is passed through.
        if ((dirtyFlags & 0x40000aL) != 0) {
            ChartBindings.setupChart(this.chart, barDataGet);
        }
        // Bit 0x80000 together with the model and invalidate bits gates this call.
        if ((dirtyFlags & 0x480002L) != 0) {
            ChartBindings.setMaxVisibleValue(this.chart, maxValueGet);
        }
        // The chart is scrolled using the chartLabel float whenever that value, the model, or
        // everything changes.
        if ((dirtyFlags & 0x400022L) != 0) {
            ChartBindings.scrollXToEnd(this.chart, modelChartLabelGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): monthStats
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): weekVisible
        flag 3 (0x8L): barData
        flag 4 (0x10L): prevDayTotal
        flag 5 (0x20L): chartLabel
        flag 6 (0x40L): weekStats
        flag 7 (0x80L): lastMonthVisible
        flag 8 (0x100L): todayVisible
        flag 9 (0x200L): todayStats
        flag 10 (0x400L): monthVisible
        flag 11 (0x800L): weekTotal
        flag 12 (0x1000L): prevDayStats
        flag 13 (0x2000L): refreshState
        flag 14 (0x4000L): monthTotal
        flag 15 (0x8000L): prevDayVisible
        flag 16 (0x10000L): todayTotal
        flag 17 (0x20000L): lastMonthStats
        flag 18 (0x40000L): lastMonthTotal
        flag 19 (0x80000L): maxValue
        flag 20 (0x100000L): chartVisible
        flag 21 (0x200000L): initialLoadPending
        flag 22 (0x400000L): invalidateAll
    flag mapping end*/
    public static class RetryRunnable implements Runnable {
        /**
         * Holds the model to call; rebinding replaces it, so one instance serves every pass.
         */
        private ReportsViewModel value;

        /**
         * Returns null for a null model so the view receives no callback, otherwise returns this
         * instance.
         */
        public OrganizationReportBinding.RetryRunnable bind(ReportsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Called with the model stored by the last bind; it toggles the lastMonth visibility
            // flag, whose change then arrives as bit 0x80.
            this.value.toggleLastMonthVisibility();
        }

    }

    /**
     * Adapter whose run toggles month visibility; it is bound in executeBindings and handed to a
     * report view as its click callback.
     */
    public static class PostRunnable implements Runnable {
        private ReportsViewModel value;

        /**
         * Same null rule as the other adapters: a null model yields a null callback.
         */
        public OrganizationReportBinding.PostRunnable bind(ReportsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // The toggle changes monthVisible, which comes back as bit 0x400 and repopulates the
            // panel that uses it.
            this.value.toggleMonthVisibility();
        }
    }

    /**
     * Adapter for the today panel's click; reused across passes.
     */
    public static class UpdateRunnable implements Runnable {
        private ReportsViewModel value;

        public OrganizationReportBinding.UpdateRunnable bind(ReportsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Flipping todayVisible produces bit 0x100 and a repopulate of todayReport.
            this.value.toggleTodayVisibility();
        }
    }

    /**
     * Despite its name, this adapter toggles week visibility; it is handed to weekReport as its
     * click callback.
     */
    public static class ReloadRunnable implements Runnable {
        private ReportsViewModel value;

        public ReloadRunnable bind(ReportsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // The resulting change to weekVisible arrives as bit 0x4.
            this.value.toggleWeekVisibility();
        }
    }

    /**
     * Adapter for the yesterday panel's click.
     */
    public static class ClickRunnable implements Runnable {
        private ReportsViewModel value;

        public OrganizationReportBinding.ClickRunnable bind(ReportsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Flipping prevDayVisible produces bit 0x8000, which re-reads the yesterday list and
            // flag.
            this.value.togglePrevDayVisibility();
        }
    }

    /**
     * Adapter handed to the swipe-refresh layout as its refresh listener.
     */
    public static class RefreshRunnable implements Runnable {
        private ReportsViewModel value;

        public OrganizationReportBinding.RefreshRunnable bind(ReportsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Starts a stats load on the bound model; any change it makes to refreshState or the
            // data observables comes back through the dirty bits.
            this.value.loadStats();
        }
    }
}
