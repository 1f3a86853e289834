/*
 * Binds a SubmitReviewViewModel to a review form. The form has a header image, the event name and
 * genre shown in two title and subtitle pairs, a toolbar, a text field, a rating bar and a submit
 * button. Data flows both ways: setViewModel and seven observable slots raise dirty bits that
 * executeBindings turns into view updates, while two InverseBindingListener callbacks copy the
 * typed text and the chosen rating back into the view model. The button calls submitReview and the
 * toolbar's navigation click calls goBack, each on the current presenter. Bits 0x1 to 0x40 follow
 * slots 0 to 6, 0x80 and 0x100 follow two presenter properties, and 0x200 is a full rebind.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.RatingBarBindings;
import kz.velreno.binding2.ToolbarBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.form.field.TextFieldBindings;

public class ViewTicketonEventSubmitReviewBindingImpl extends AbstractTicketonDetailBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are found by id instead; each id maps to an array index
     * from 10 to 16, after the views at indexes 0 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(kz.velreno.R.id.app_bar_layout, 10);
        sViewsWithIds.put(kz.velreno.R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(kz.velreno.R.id.toolbar_color_filter, 12);
        sViewsWithIds.put(kz.velreno.R.id.toolbar_content, 13);
        sViewsWithIds.put(kz.velreno.R.id.toolbar_title, 14);
        sViewsWithIds.put(kz.velreno.R.id.nested_scroll_view, 15);
        sViewsWithIds.put(kz.velreno.R.id.linear_layout, 16);
    }

    // views
    @NonNull
    private final CoordinatorLayout mRoot;
    @NonNull
    private final TextView mTextTitle;
    @NonNull
    private final TextView mTextSubtitle;
    @NonNull
    private final TextView mTextTitleAlt;
    @NonNull
    private final TextView mTextSubtitleAlt;
    @NonNull
    private final RatingBar mRatingBar;
    @NonNull
    private final Button mButton;
    /**
     * Created the first time it is needed and re-bound to each new presenter.
     */
    private NavigationRunnable mNavigationRunnable;
    /**
     * This listener is attached to the field only during a full rebind. Because it reads presenter
     * at call time, it still works after setViewModel without being attached again.
     */
    private InverseBindingListener mTitleCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the field's text back into viewModel.reviewText
            java.lang.String callbackArg_0 = TextFieldBindings.getText(field);

            kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel viewModel = presenter;
            // viewModel.reviewText
            androidx.databinding.ObservableField<java.lang.String> viewModelReviewText = null;

            // If there is no presenter or no reviewText field, the typed text is dropped.
            if (viewModel != null) {
                viewModelReviewText = viewModel.getReviewText();
                if (viewModelReviewText != null) {
                    viewModelReviewText.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the rating bar: the whole-number rating is read from the bar and stored in
     * the presenter's rating.
     */
    private InverseBindingListener mRatingCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the bar's rating back into viewModel.rating
            int callbackArg_0 = RatingBarBindings.getRatingInt(mRatingBar);

            // viewModel != null
            boolean viewModelRatingJavaLangObjectNull = false;
            // viewModel
            kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel viewModel = presenter;
            // viewModel.rating
            androidx.databinding.ObservableInt viewModelRating = null;

            // Without a presenter or a rating field, the user's rating is not stored.
            viewModelRatingJavaLangObjectNull = (viewModel) != (null);
            if (viewModelRatingJavaLangObjectNull) {
                viewModelRating = viewModel.getRating();
                if (viewModelRating != null) {
                    viewModelRating.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Built in the constructor with this object as the handler and index 1; onItemClicked ignores
     * the index.
     */
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Starts with every bit set until invalidateAll narrows it to 0x200.
     */
    private long mDirtyFlags = -1;

    public ViewTicketonEventSubmitReviewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 views are mapped, at array indexes 0 to 16; indexes 10 to 16 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ViewTicketonEventSubmitReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching cases 0 to 6 in onFieldChange; the
        // super constructor stores the shared toolbar, field, image and layout views.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (kz.velreno.ui.widget.form.field.TextField) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            );
        this.field.setTag(null);
        this.image.setTag(null);
        this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTextTitle = (android.widget.TextView) bindings[2];
        this.mTextTitle.setTag(null);
        this.mTextSubtitle = (android.widget.TextView) bindings[3];
        this.mTextSubtitle.setTag(null);
        this.mTextTitleAlt = (android.widget.TextView) bindings[5];
        this.mTextTitleAlt.setTag(null);
        this.mTextSubtitleAlt = (android.widget.TextView) bindings[6];
        this.mTextSubtitleAlt.setTag(null);
        this.mRatingBar = (android.widget.RatingBar) bindings[7];
        this.mRatingBar.setTag(null);
        this.mButton = (kz.velreno.ui.widget.buttons.Button) bindings[9];
        this.mButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 134 is the only variable accepted; other ids return false.
        if (134 == variableId) {
            setViewModel((SubmitReviewViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SubmitReviewViewModel value) {
        // Moves slot 1 to the new presenter so its whole-object and property notifications reach
        // onChangeViewModel.
        updateRegistration(1, value);
        this.presenter = value;
        synchronized (this) {
            // Bit 2 is part of every mask below except the 0x200-only listener block, so a new
            // presenter re-reads and re-registers every value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String imageCaption = null;
        java.lang.String viewModelSubmitButtonText = null;
        java.lang.String viewModelReviewText = null;
        int viewModelRatingInt = 0;
        java.lang.String imageHeader = null;
        java.lang.String imageSubtitle = null;
        boolean viewModelLoadingState = false;
        boolean viewModelIsRatingEmpty = false;
        NavigationRunnable viewModelGoBackAndroidLangRunnableNull = null;
        kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel viewModel = presenter;

        // Taking and zeroing the flags under the lock lets changes that arrive mid-pass set bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3ff covers all ten bits, so the reads below run whenever any flag was taken.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // The submit button text has no slot of its own. It is re-read on a new presenter
            // (0x2), on the presenter's property id 32 (0x80), or on a full rebind.
            if ((dirtyFlags & 0x282L) != 0) {
                if (viewModel != null) {
                    viewModelSubmitButtonText = viewModel.getSubmitButtonText();
                }
            }
            // Each read below re-registers its slot on the current presenter's observable; with no
            // presenter the slot gets null and the value keeps its default.
            if ((dirtyFlags & 0x203L) != 0) {
                ObservableField<String> imageCaptionObservableField = null;
                if (viewModel != null) {
                    imageCaptionObservableField = viewModel.getEventImage();
                }
                updateRegistration(0, imageCaptionObservableField);
                if (imageCaptionObservableField != null) {
                    imageCaption = imageCaptionObservableField.get();
                }
            }
            if ((dirtyFlags & 0x206L) != 0) {
                ObservableField<String> fieldReviewText = null;
                if (viewModel != null) {
                    fieldReviewText = viewModel.getReviewText();
                }
                updateRegistration(2, fieldReviewText);
                if (fieldReviewText != null) {
                    viewModelReviewText = fieldReviewText.get();
                }
            }
            // Example: the user moves the rating bar, so mRatingCallback sets rating and slot 3
            // reports a change. That sets bit 0x8, and only this read and the setRatingInt call
            // below run.
            if ((dirtyFlags & 0x20aL) != 0) {
                ObservableInt objectAttributeViewModelRating = null;
                if (viewModel != null) {
                    objectAttributeViewModelRating = viewModel.getRating();
                }
                updateRegistration(3, objectAttributeViewModelRating);
                if (objectAttributeViewModelRating != null) {
                    viewModelRatingInt = objectAttributeViewModelRating.get();
                }
            }
            if ((dirtyFlags & 0x212L) != 0) {
                ObservableField<String> fieldName = null;
                if (viewModel != null) {
                    fieldName = viewModel.getEventName();
                }
                updateRegistration(4, fieldName);
                if (fieldName != null) {
                    imageHeader = fieldName.get();
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {
                ObservableField<String> genre = null;
                if (viewModel != null) {
                    genre = viewModel.getEventGenre();
                }
                updateRegistration(5, genre);
                if (genre != null) {
                    imageSubtitle = genre.get();
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {
                SelectionCounter objectAttributeViewModelLoadingState = null;
                if (viewModel != null) {
                    objectAttributeViewModelLoadingState = viewModel.getLoadingState();
                }
                updateRegistration(6, objectAttributeViewModelLoadingState);
                if (objectAttributeViewModelLoadingState != null) {
                    viewModelLoadingState = objectAttributeViewModelLoadingState.get();
                }
            }
            // isRatingEmpty is a plain getter, refreshed on a new presenter, on property id 120
            // (0x100), or on a full rebind; it decides whether the button is disabled.
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    viewModelIsRatingEmpty = viewModel.isRatingEmpty();
                }
            }
            // With no presenter the navigation runnable stays null, and the toolbar's click is
            // cleared below.
            if ((dirtyFlags & 0x202L) != 0) {
                NavigationRunnable viewModelGoBackAndroidLangRunnable = null;
                if (viewModel != null) {
                    viewModelGoBackAndroidLangRunnable = mNavigationRunnable;
                    if (viewModelGoBackAndroidLangRunnable == null) {
                        viewModelGoBackAndroidLangRunnable = new NavigationRunnable();
                        mNavigationRunnable = viewModelGoBackAndroidLangRunnable;
                    }
                    // bind only swaps the presenter held by the same reusable runnable.
                    viewModelGoBackAndroidLangRunnableNull = viewModelGoBackAndroidLangRunnable.bind(viewModel);
                }
            }
        }
        // This block comes before the listener block, so on a full rebind the initial text is set
        // before the text listener is attached.
        if ((dirtyFlags & 0x206L) != 0) {
            TextFieldBindings.setText(this.field, viewModelReviewText);
        }
        // 0x200 is set only by invalidateAll, so the listeners, the click handler and the
        // back-arrow icon are attached once per full rebind rather than on every change.
        if ((dirtyFlags & 0x200L) != 0) {
            TextFieldBindings.setTextBindingListener(this.field, mTitleCallback);
            RatingBarBindings.setRatingChangeListener(this.mRatingBar, mRatingCallback);
            this.mButton.setOnClickListener(mClickListener);
            ToolbarBindings.setNavigationIcon(this.toolbar, AppCompatResources.getDrawable(this.toolbar.getContext(), kz.velreno.R.drawable.ic_arrow_back_white));
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // Loads the eventImage value into the header image through ImageViewBindings.
            ImageViewBindings.loadRemoteImage(this.image, imageCaption, null, false);
        }
        if ((dirtyFlags & 0x212L) != 0) {
            // Both title views receive the same event name and both subtitle views the same genre,
            // so each pair stays in step.
            TextViewBindingAdapter.setText(this.mTextTitle, imageHeader);
            TextViewBindingAdapter.setText(this.mTextTitleAlt, imageHeader);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            TextViewBindingAdapter.setText(this.mTextSubtitle, imageSubtitle);
            TextViewBindingAdapter.setText(this.mTextSubtitleAlt, imageSubtitle);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            RatingBarBindings.setRatingInt(this.mRatingBar, viewModelRatingInt);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            // Puts the button in its loading state while the loading counter's get returns true.
            ButtonExtensionsKt.setLoading(this.mButton, viewModelLoadingState);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            ButtonExtensionsKt.setText(this.mButton, viewModelSubmitButtonText);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The button stays disabled while isRatingEmpty returns true.
            ViewBindings.setDisabled(this.mButton, viewModelIsRatingEmpty);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            ToolbarBindings.setNavigationClick(this.toolbar, viewModelGoBackAndroidLangRunnableNull);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x200 matches every mask, including the listener block.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings; an unknown slot
        // returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeEventImage((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModel((SubmitReviewViewModel) object, fieldId);
        case 2 :
            return onChangeReviewText((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeRating((ObservableInt) object, fieldId);
        case 4 :
            return onChangeEventName((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeEventGenre((ObservableField<String>) object, fieldId);
        case 6 :
            return onChangeLoadingState((SelectionCounter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SubmitReviewViewModel viewModel, int fieldId) {
        // Field id 0 is a whole-object change. Ids 32 and 120 are property changes routed to bits
        // 0x80 and 0x100, so only the button text or the disabled state is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventImage(ObservableField<String> eventImage, int fieldId) {
        // Each single-observable handler from here on reacts only to field id 0 and sets the bit
        // of its own slot.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewText(ObservableField<String> reviewText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRating(ObservableInt rating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventName(ObservableField<String> eventName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventGenre(ObservableField<String> eventGenre, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(SelectionCounter loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    /**
     * The index and view are ignored, and a click does nothing when there is no presenter.
     */
    @Override
    public final void onItemClicked(int id, android.view.View ui) {
        // presenter
        kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel viewModel = presenter;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitReview();
        }
    }
    /**
     * Adapts the presenter's goBack to a Runnable for the toolbar's navigation click.
     */
    public static class NavigationRunnable implements java.lang.Runnable {
        private SubmitReviewViewModel viewModel;

        public NavigationRunnable bind(SubmitReviewViewModel vm) {
            this.viewModel = vm;
            // Returns null for a null presenter so the result can be used directly as a cleared
            // click handler.
            return vm == null ? null : this;
        }

        @Override
        public void run() {
            viewModel.goBack();
        }
    }
}
