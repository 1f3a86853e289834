/*
 * Drives a rating feedback screen from an ImpressionPresenter: five rating image buttons, a
 * comment text field, an options list, a title and a submit button. setFeedbackModel registers the
 * presenter in observable slot 0, and executeBindings registers the comment, feedback state,
 * rating, hasRating and commentEnabled observables in slots 1 to 5 as it reads them. A change in
 * any slot sets a bit in dirtyFlags through onFieldChange, and the next pass re-reads and
 * re-applies only the views whose masks contain that bit. Edits flow back through textListener
 * into the comment, and clicks reach the presenter through FeedbackClickHandler and onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.impression.ImpressionOption;
import kz.velreno.impression.ImpressionPresenter;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class ImpressionFeedbackBinding extends ImageButtonsBinding implements IndexedClickListener.ClickHandler{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private FeedbackClickHandler clickHandler;
    /**
     * Writes edited text back into the presenter's comment; if the presenter or its comment is
     * null the edit is dropped. Setting the comment notifies slot 1, which sets bit 0x2 and pushes
     * the text back into the field on the next pass.
     */
    private InverseBindingListener textListener = new InverseBindingListener(){

        @Override
        public void onChange(){
            String text = TextFieldBindings.getText(textField);
            ImpressionPresenter model = mViewModel;
            if(model != null){
                ObservableField<String> comment = model.getComment();
                if(comment != null){
                    comment.set(text);
                }
            }
        }
    };
    /**
     * Bits: 0x1 presenter, 0x2 comment, 0x4 feedback state, 0x8 rating, 0x10 hasRating, 0x20
     * commentEnabled, 0x40 the presenter property that refreshes options, 0x80 the one that
     * refreshes ratingSelected, 0x100 full refresh; higher bits are set only inside
     * executeBindings to record rating comparisons.
     */
    private long dirtyFlags = -1;
    // views
    private final LinearLayout rootLayout;
    private final ImageView imageView;
    private final TextField textField;
    private final Button submitButton;
    private final TextView titleView;
    private final LinearLayout optionsLayout;
    private final UiList optionsList;
    /**
     * These forward to onItemClicked with source id 1 for the image view and id 2 for the submit
     * button.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    /**
     * Forwards a rating button's click, together with the clicked view, to the presenter.
     */
    public static class FeedbackClickHandler implements View.OnClickListener {
        private ImpressionPresenter model;

        public FeedbackClickHandler bind(ImpressionPresenter model) {
            this.model = model;
            // Returning null for a null presenter leaves the buttons with no click listener
            // instead of a handler with no target.
            return (this.model == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Depends on bind having received a non-null presenter; executeBindings installs the
            // handler only in that case.
            model.onRatingClick(view);
        }
    }

    public ImpressionFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve views are mapped, indices 0 to 11 of bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private boolean onChangeModel(ImpressionPresenter instance, int fieldId){
        // fieldId 0 means the whole presenter changed and sets the presenter bit, which every read
        // mask includes; ids 101 and 31 set only 0x40 or 0x80, so just the options list or the
        // submit button's enabled state is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } return false;
    }
    /**
     * Each observable handler below reacts only to fieldId 0, a change of its single value, and
     * sets the bit for that value.
     */
    private boolean onChangeText(ObservableField<String> instance, int fieldId){
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } return false;
    }
    private boolean onChangeFirstFlag(ObservableBoolean instance, int fieldId){
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } return false;
    }
    private boolean onChangeSecondFlag(ObservableBoolean instance, int fieldId){
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } return false;
    }
    private boolean onChangeLoading(SelectionCounter instance, int fieldId){
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } return false;
    }
    private boolean onChangeStatus(ObservableInt instance, int fieldId){
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other returns false.
        if (134 == variableId) {
            setFeedbackModel((ImpressionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeedbackModel(ImpressionPresenter model){
        // Moves slot 0 to the new presenter, so changes on the previous one stop triggering
        // rebinds.
        updateRegistration(0, model);
        this.mViewModel = model;
        synchronized (this) {
            // Bit 0x1 is in every read mask, so a new presenter refreshes all views except the
            // fixed setup done only on full refresh.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock; bits set by another thread during this pass wait
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        ImpressionPresenter model = mViewModel;
        boolean ratingSelected;
        boolean loading;
        FeedbackClickHandler ratingClickListener;
        int rating;
        boolean notFirst;
        boolean notSecond;
        boolean notThird;
        boolean notFourth;
        boolean notFifth;
        boolean hasRating;
        boolean commentEnabled;
        String comment;
        List<ImpressionOption> options;
        // 0x1ff covers every bit set from outside this method; when none is set, every value below
        // takes its default.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // read model.isRatingSelected()
            ratingSelected = (dirtyFlags & 0x181L) != 0L && model != null ? model.isRatingSelected() : false;
            if ((dirtyFlags & 0x103L) != 0L) {
                // read model.comment
                ObservableField<String> commentField = (model != null) ? model.getComment() : null;
                // Re-registers slot 1 to whatever comment observable the presenter returns now,
                // dropping the one watched before.
                updateRegistration(1, commentField);
                comment = (commentField != null) ? commentField.get() : null;
            } else {
                comment = null;
            }
            if ((dirtyFlags & 0x105L) != 0L) {
                // read model.loading
                SelectionCounter loadingState = (model != null) ? model.getFeedbackState() : null;
                updateRegistration(2, loadingState);
                loading = (loadingState != null) ? loadingState.get() : false;
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x101L) != 0L && model != null) {
                // The handler is reused and rebound; with a null presenter the listener is null
                // and the rating buttons stop responding.
                FeedbackClickHandler handler = clickHandler;
                if (handler == null) {
                    handler = new FeedbackClickHandler();
                    clickHandler = handler;
                }
                ratingClickListener = handler.bind(model);
            } else {
                ratingClickListener = null;
            }
            if ((dirtyFlags & 0x141L) != 0L && model != null) {
                // read model.getSelectedOptions()
                options = model.getSelectedOptions();
            } else {
                options = null;
            }
            long ratingFlags = dirtyFlags & 0x109L;
            if (ratingFlags != 0L) {
                // read model.rating
                ObservableInt ratingField = (model != null) ? model.getRating() : null;
                updateRegistration(3, ratingField);
                // A null rating observable reads as 0, which equals none of the five buttons.
                rating = (ratingField != null) ? ratingField.get() : 0;
                notFourth = rating != 4;
                notFirst = rating != 1;
                notThird = rating != 3;
                notFifth = rating != 5;
                notSecond = rating != 2;
                // Every inner check tests bits already known to be non-zero here, so each
                // comparison sets exactly one of its two bits, the not-equal bit or the equal bit.
                if (ratingFlags != 0L) {
                    dirtyFlags |= notFourth ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x109L) != 0L) {
                    dirtyFlags |= notFirst ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x109L) != 0L) {
                    dirtyFlags |= notThird ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x109L) != 0L) {
                    dirtyFlags |= notFifth ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x109L) != 0L) {
                    dirtyFlags |= notSecond ? 262144L : 131072L;
                }
            } else {
                rating = 0;
                notThird = false;
                notSecond = false;
                notFourth = false;
                notFirst = false;
                notFifth = false;
            }
            if ((dirtyFlags & 0x111L) != 0L) {
                // read model.hasRating
                ObservableBoolean hasRatingField = (model != null) ? model.getHasRating() : null;
                // Registers slot 4; a null observable reads as false.
                updateRegistration(4, hasRatingField);
                hasRating = (hasRatingField != null) ? hasRatingField.get() : false;
            } else {
                hasRating = false;
            }
            if ((dirtyFlags & 0x121L) != 0L) {
                // read model.commentEnabled
                ObservableBoolean commentEnabledField = (model != null) ? model.getCommentEnabled() : null;
                updateRegistration(5, commentEnabledField);
                commentEnabled = (commentEnabledField != null) ? commentEnabledField.get() : false;
            } else {
                commentEnabled = false;
            }
        } else {
            ratingSelected = false;
            options = null;
            loading = false;
            ratingClickListener = null;
            rating = 0;
            notThird = false;
            commentEnabled = false;
            hasRating = false;
            comment = null;
            notSecond = false;
            notFourth = false;
            notFirst = false;
            notFifth = false;
        }
        boolean ratingPositive;
        // 0x55400 gathers the five not-equal bits, and a rating differs from at least four
        // buttons, so the mask hits on every rating re-read. Example: rating 3 sets the not-equal
        // bits for 1, 2, 4 and 5 plus the equal bit for 3, and 3 > 0 makes ratingPositive true;
        // rating 0 sets all five not-equal bits but fails rating > 0.
        if ((dirtyFlags & 0x55400L) != 0L && rating > 0) {
            ratingPositive = true;
        } else {
            ratingPositive = false;
        }
        long ratingDirty = dirtyFlags & 0x109L;
        // once a rating is set, every button other than the chosen one is grayed out
        boolean grayFifth;
        boolean grayThird;
        boolean grayFirst;
        boolean grayFourth;
        boolean graySecond;
        if (ratingDirty != 0L) {
            // With rating 3, grayThird is false and the other four are true; with rating 0 all
            // five are false, so nothing is grayed before a choice.
            grayFifth = notFifth ? ratingPositive : false;
            grayThird = notThird ? ratingPositive : false;
            grayFirst = notFirst ? ratingPositive : false;
            grayFourth = notFourth ? ratingPositive : false;
            graySecond = notSecond ? ratingPositive : false;
        } else {
            grayFifth = false;
            grayThird = false;
            grayFirst = false;
            grayFourth = false;
            graySecond = false;
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0L) {
            // Listeners and fixed text field settings are applied only on a full refresh, since
            // they never change after the constructor creates them.
            this.imageView.setOnClickListener(firstClickListener);
            TextFieldBindings.setHorizontallyScrollable(this.textField, false);
            TextFieldBindings.setTextBindingListener(this.textField, textListener);
            this.submitButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            TextFieldBindings.setEnabled(this.textField, commentEnabled);
        }
        if ((dirtyFlags & 0x103L) != 0L) {
            TextFieldBindings.setText(this.textField, comment);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // Submit stays disabled until the presenter reports a selected rating.
            this.submitButton.setEnabled(ratingSelected);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            // The feedback state's boolean value drives the submit button's loading display.
            ButtonExtensionsKt.setLoading(this.submitButton, loading);
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            // hasRating drives both views in opposite directions: setGoneIf on the title and
            // setVisibleIf on the options layout.
            ViewBindings.setGoneIf(this.titleView, hasRating);
            ViewBindings.setVisibleIf(this.optionsLayout, hasRating);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            // The presenter is handed to the adapter together with the row layout used for each
            // option.
            UiListBindingAdapter.setItems(this.optionsList, options, R.layout.item_impression_feedback_option, model);
        }
        if ((dirtyFlags & 0x101L) != 0L) {
            // All five buttons share one handler; the clicked view passed to onRatingClick is what
            // separates them.
            this.buttonFirst.setOnClickListener(ratingClickListener);
            this.buttonSecond.setOnClickListener(ratingClickListener);
            this.buttonThird.setOnClickListener(ratingClickListener);
            this.buttonFourth.setOnClickListener(ratingClickListener);
            this.buttonFifth.setOnClickListener(ratingClickListener);
        }
        if (ratingDirty != 0L) {
            ViewBindings.setGrayscale(this.buttonFirst, grayFirst);
            ViewBindings.setGrayscale(this.buttonSecond, graySecond);
            ViewBindings.setGrayscale(this.buttonThird, grayThird);
            ViewBindings.setGrayscale(this.buttonFourth, grayFourth);
            ViewBindings.setGrayscale(this.buttonFifth, grayFifth);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    // callbacks

    @Override
    public final void onItemClicked(int sourceEventId, View view) {
        // Id 1 from the image view cancels and id 2 from the submit button submits; other ids do
        // nothing, and both paths skip a null presenter.
        if (sourceEventId != 1) {
            if (sourceEventId == 2) {
                ImpressionPresenter model = mViewModel;
                if (model != null) {
                    model.submitFeedback();
                }
            }
        } else {
            ImpressionPresenter model = mViewModel;
            if (model != null) {
                model.onCancel();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 presenter, 1 comment, 2 feedback
        // state, 3 rating, 4 hasRating, 5 commentEnabled; an unknown slot reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false;
                            }
                            return onChangeFirstFlag((ObservableBoolean) object, fieldId);
                        }
                        return onChangeSecondFlag((ObservableBoolean) object, fieldId);
                    }
                    return onChangeStatus((ObservableInt) object, fieldId);
                }
                return onChangeLoading((SelectionCounter) object, fieldId);
            }
            return onChangeText((ObservableField<String>) object, fieldId);
        }
        return onChangeModel((ImpressionPresenter) object, fieldId);
    }

    private ImpressionFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, 0 to 5; bindings 3 to 7 are the rating buttons handed to the
        // superclass, which the code then uses as buttonFirst to buttonFifth.
        super(bindingComponent, root, 6, (ImageButton) bindings[3], (ImageButton) bindings[4], (ImageButton) bindings[5], (ImageButton) bindings[6],
                (ImageButton) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textField = (TextField) bindings[10];
        this.textField.setTag(null);
        this.submitButton = (Button) bindings[11];
        this.submitButton.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.optionsLayout = (LinearLayout) bindings[8];
        this.optionsLayout.setTag(null);
        this.optionsList = (UiList) bindings[9];
        this.optionsList.setTag(null);
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.buttonThird.setTag(null);
        this.buttonFourth.setTag(null);
        this.buttonFifth.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new IndexedClickListener(this, 1);
        secondClickListener = new IndexedClickListener(this, 2);
        // Flags a full refresh so the next pass attaches the listeners created above and fills
        // every view.
        invalidateAll();
    }
}
