/*
 * Binds a row with date and language text views to a PremiereShow and a SessionsTabViewModel
 * presenter, and lets a click on the action frame ask the presenter to select this show. The
 * show's fields set the time text, the language label and its visibility, and whether the frame is
 * disabled. A reference comparison of the presenter's selectedShow with this show drives the
 * selected state and the date colour. The presenter is observed in slot 1 and its selectedShow
 * field in slot 0, so a change to the selected value reaches this row as bit 0x1; the show itself
 * refreshes only through setShow.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import kz.velreno.R;
import kz.velreno.data.entity.premiere.PremiereShow;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;

public class PremiereItemBinding extends PremiereShowBinding implements IndexedClickListener.ClickHandler {

    public PremiereItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the four tagged views in the order they are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PremiereItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for presenter.selectedShow and 1 for the presenter.
        super(bindingComponent, root, 2);
        this.startFrame = ((FrameLayout) bindings[0]);
        this.startFrame.setTag(null);
        this.actionFrame = ((FrameLayout) bindings[1]);
        this.actionFrame.setTag(null);
        this.dateView = ((TextView) bindings[2]);
        this.dateView.setTag(null);
        this.langView = ((TextView) bindings[3]);
        this.langView.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickCallback = new IndexedClickListener(this, 1);
        // Runs after the click callback is created, so the first pass, which sees bit 0x8, can
        // attach it to the action frame.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is the full-rebind bit and is covered by both 0xf and 0xc, so the first pass
                // reads every value and also attaches the click callback, which only 0x8 triggers.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setShow((kz.velreno.data.entity.premiere.PremiereShow) variable);
        }
        else if (134 == variableId) {
            setPresenter((SessionsTabViewModel) variable);
        }
        else {
            // Ids other than 68 and 134 return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds presenter.selectedShow, registered in executeBindings, and slot 1 holds the
        // presenter from setPresenter; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onShowChanged((androidx.databinding.ObservableField<kz.velreno.data.entity.premiere.PremiereShow>) object, fieldId);
            case 1 :
                return onPresenterChanged((SessionsTabViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onShowChanged(androidx.databinding.ObservableField<kz.velreno.data.entity.premiere.PremiereShow> Show, int fieldId) {
        // Only fieldId 0 counts, which for an ObservableField is the notification raised when its
        // value is set; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPresenterChanged(SessionsTabViewModel Presenter, int fieldId) {
        // A whole-object change of the presenter marks 0x2, which makes the next pass fetch
        // selectedShow again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setShow(@Nullable kz.velreno.data.entity.premiere.PremiereShow Show) {
        // No registration is made for the show, so changes inside it appear only after setShow is
        // called again.
        this.show = Show;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setPresenter(@Nullable SessionsTabViewModel Presenter) {
        // Slot 1 is re-pointed to the new presenter before it is stored; null drops the old
        // registration.
        updateRegistration(1, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 selected show, 0x2 presenter, 0x4 show, 0x8 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout startFrame;
    private final FrameLayout actionFrame;
    private final TextView dateView;
    private final TextView langView;
    // listeners
    private final android.view.View.OnClickListener mItemClickCallback;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a change during binding add new
        // bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PremiereShow show = this.show;
        SessionsTabViewModel presenter = this.presenter;
        java.lang.String showLang = null;
        org.threeten.bp.OffsetDateTime showDate = null;
        boolean showShouldShowLangLabel = false;
        boolean showActive = false;
        boolean showInactive = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxPresenterShowEqualsShow = false;
        ObservableField<PremiereShow> presenterSelectedShow = null;

        // Only the low four bits come from outside. 0x20 (selected), 0x10 (not selected), 0x80
        // (active) and 0x40 (inactive) are added to the local copy during this pass.
        if ((dirtyFlags & 0xfL) != 0) {
                // Show fields are read only when the show changed or on a full rebind; a null show
                // leaves showActive false, so showInactive becomes true.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (show != null) {
                            // read show.lang
                            showLang = show.getLang();
                            // read show.date
                            showDate = show.getDate();
                            // read show.shouldShowLangLabel
                            showShouldShowLangLabel = show.getShouldShowLangLabel();
                            // read show.active
                            showActive = show.isActive();
                        }
                        if ((dirtyFlags & 0x10L) != 0) {
                                if (showActive) {
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                }
                        }
                        showInactive = !showActive;
                }
                // Fetched on every pass with any of 0xf set, since the selection can change
                // through the presenter or its field even when the show did not.
                if (presenter != null) {
                    // read presenter.selectedShow
                    presenterSelectedShow = presenter.getSelectedShow();
                }
                // Always called, even with null, so slot 0 follows the selectedShow of the current
                // presenter and drops any earlier one.
                updateRegistration(0, presenterSelectedShow);

                // read presenter.selectedShow.get() == show
                androidXDatabindingViewDataBindingSafeUnboxPresenterShowEqualsShow = ((presenterSelectedShow != null) ? presenterSelectedShow.get() : null) == show;
                // The match is by reference: for shows A and B, a selectedShow holding A gives
                // true in A's row and false in B's. With no presenter or field the left side is
                // null and matches only a null show.
                if ((dirtyFlags & 0xfL) != 0) {
                        if (androidXDatabindingViewDataBindingSafeUnboxPresenterShowEqualsShow) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                }
        }
        int dateViewTextColor = 0;

        // 0x10: the show is not the selected one, so the date colour follows its active state
        if ((dirtyFlags & 0x10L) != 0) {
                // showActive is read again here because this block can run in a pass where 0xc was
                // clear and the show fields were not read above.
                if (show != null) {
                    showActive = show.isActive();
                }
                if ((dirtyFlags & 0x10L) != 0) {
                        if (showActive) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }
                // Example: an unselected inactive show gets R.color.gray, and an unselected active
                // one gets R.color.textColorLight.
                dateViewTextColor = showActive ? getColorFromResource(dateView, R.color.textColorLight) : getColorFromResource(dateView, R.color.gray);
        }
        // A selected show takes textColorLight whatever its active state; when none of the low
        // four bits is set, the colour stays 0 and is not applied.
        if ((dirtyFlags & 0xfL) != 0) {
                if (androidXDatabindingViewDataBindingSafeUnboxPresenterShowEqualsShow) {
                        dateViewTextColor = getColorFromResource(dateView, R.color.textColorLight);
                }
        }
        else {
                dateViewTextColor = 0;
        }
        // Only a full rebind attaches the callback; the listener object never changes, so later
        // passes leave it in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionFrame.setOnClickListener(mItemClickCallback);
        }
        // Runs when the show changed or on a full rebind; the disabled state and the subtle date
        // colour both take showInactive derived above.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.setDisabled(this.actionFrame, showInactive);
            TemporalTextBindings.setTimeText(this.dateView, showDate);
            TextViewBindings.setSubtleTextColor(this.dateView, showInactive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.langView, showLang);
            ViewBindings.setVisibleIf(this.langView, showShouldShowLangLabel);
        }
        // Selection state and date colour are reapplied for any outside change, since a new show,
        // presenter or selected value can each flip the match. This colour call comes after
        // setSubtleTextColor within the same pass.
        if ((dirtyFlags & 0xfL) != 0) {
            ViewBindings.setSelectedState(this.actionFrame, androidXDatabindingViewDataBindingSafeUnboxPresenterShowEqualsShow);
            TextViewBindings.setTextColorValue(this.dateView, dateViewTextColor);
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // Reads the current show and presenter at click time, so a row rebound to another show
        // selects that one. Nothing happens without a presenter, while a null show is still passed
        // to selectShow.
        SessionsTabViewModel presenter = this.presenter;
        kz.velreno.data.entity.premiere.PremiereShow show = this.show;

        boolean androidXDatabindingViewDataBindingSafeUnboxPresenterJavaLangObjectNull = false;

        androidXDatabindingViewDataBindingSafeUnboxPresenterJavaLangObjectNull = (presenter) != (null);
        if (androidXDatabindingViewDataBindingSafeUnboxPresenterJavaLangObjectNull) {
            presenter.selectShow(show);
        }
    }

}
