/*
 * Binds an event detail screen to an EventDetailPresenter and the observable event UI model it
 * exposes; the screen has a header image, name and genre, two rating rows, a description, an HTML
 * information block, a media section and a submit button. The presenter is observed in slot 1 and
 * its UI model field in slot 0; their changes set bits 0x2 and 0x1, and a full rebind sets 0x4.
 * executeBindings reads the UI model and its event together and writes all text and visibility in
 * one batch. Clicks on the header image and the submit button reach onItemClicked through
 * IndexedClickListener, and toolbar navigation goes through ClickRunnable. Two view stubs hold
 * child bindings that receive the same presenter and are executed at the end of every pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kz.velreno.R;
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ToolbarBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.premiere.ticketon.base.items.TicketonEventUiModel;
import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.htmltextview.HtmlTextView;
import kz.velreno.ui.widget.htmltextview.HtmlTextViewKt;

public class TicketonEventDetailBinding extends TicketDetailBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives array slots to views found by id; slots 14 and 15 are the two stubs, which the
     * constructor wraps in ViewStubProxy.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ticketon_event_detail_gallery_stub, 14);
        sViewsWithIds.put(R.id.ticketon_event_detail_reviews_stub, 15);
        sViewsWithIds.put(R.id.app_bar_layout, 17);
        sViewsWithIds.put(R.id.collapsing_toolbar, 18);
        sViewsWithIds.put(R.id.toolbar_color_filter, 19);
        sViewsWithIds.put(R.id.toolbar_content, 20);
        sViewsWithIds.put(R.id.rating, 21);
        sViewsWithIds.put(R.id.toolbar_title, 22);
        sViewsWithIds.put(R.id.nested_scroll_view, 23);
    }
    // views
    @NonNull
    private final TextView infoGenreText;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final HtmlTextView informationText;
    @NonNull
    private final LinearLayout mediaLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView genreText;
    @NonNull
    private final LinearLayout ratingKpLayout;
    @NonNull
    private final TextView ratingKpValueText;
    @NonNull
    private final LinearLayout ratingVelrenoLayout;
    @NonNull
    private final TextView ratingVelrenoValueText;
    @NonNull
    private final TextView titleText;
    // listeners
    @NonNull
    private final View.OnClickListener submitClickListener;
    @NonNull
    private final View.OnClickListener imageClickListener;
    // runnables
    private ClickRunnable clickRunnable;
    /**
     * Bit layout: 0x1 UI model field, 0x2 presenter, 0x4 full rebind. Bits 0x8 and 0x10 are set
     * only on executeBindings' local copy, to record whether the event has media.
     */
    private long dirtyFlags = -1L;

    public TicketonEventDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the number of view slots that mapBindings fills from the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private TicketonEventDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for the UI model field and 1 for the presenter.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[17]
            , (Button) bindings[16]
            , (CollapsingToolbarLayout) bindings[18]
            , (CoordinatorLayout) bindings[0]
            , (ImageView) bindings[1]
            , (NestedScrollView) bindings[23]
            , (LinearLayout) bindings[21]
            , new ViewStubProxy((ViewStub) bindings[14])
            , new ViewStubProxy((ViewStub) bindings[15])
            , (Toolbar) bindings[8]
            , (View) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[22]
        );
        this.submitButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.headerImage.setTag(null);
        this.infoGenreText = (TextView) bindings[10];
        this.infoGenreText.setTag(null);
        this.descriptionText = (TextView) bindings[11];
        this.descriptionText.setTag(null);
        this.informationText = (HtmlTextView) bindings[12];
        this.informationText.setTag(null);
        this.mediaLayout = (LinearLayout) bindings[13];
        this.mediaLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.genreText = (TextView) bindings[3];
        this.genreText.setTag(null);
        this.ratingKpLayout = (LinearLayout) bindings[4];
        this.ratingKpLayout.setTag(null);
        this.ratingKpValueText = (TextView) bindings[5];
        this.ratingKpValueText.setTag(null);
        this.ratingVelrenoLayout = (LinearLayout) bindings[6];
        this.ratingVelrenoLayout.setTag(null);
        this.ratingVelrenoValueText = (TextView) bindings[7];
        this.ratingVelrenoValueText.setTag(null);
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag(null);
        // Links each stub to this binding, so the child binding created when the stub inflates is
        // tied to this one.
        this.contentStub.setContainingBinding(this);
        this.footerStub.setContainingBinding(this);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.submitClickListener = new IndexedClickListener(this, 2);
        this.imageClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Only fieldId 0 (all properties) marks the presenter dirty; notifications for single
     * presenter properties are ignored here.
     */
    private boolean onViewModelChanged(EventDetailPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                } return true; }
        } return false; }
    private boolean onStateChanged(ObservableField<TicketonEventUiModel> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                } return true; }
        } return false; }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // binding variable id of the view model
        if (134 == variableId) {
            setViewModel((EventDetailPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Registers the presenter in slot 1 and sets 0x2, which re-reads the UI model and re-binds the
     * toolbar and the child stubs. A null presenter unregisters the slot, and the next pass writes
     * null texts and false flags.
     */
    public void setViewModel(@Nullable EventDetailPresenter ViewModel) {
        updateRegistration(1, ViewModel);
        this.ticketModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes made during the pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EventDetailPresenter viewModel = this.ticketModel;
        // 0x7 is any of the UI model, presenter or full-rebind bits; every text and visibility
        // value depends on all three.
        long stateDirtyFlags = dirtyFlags & 0x7L;

        // sources
        TicketonEventUiModel viewModelStateInfo = null;
        boolean shouldShowRatingKp = false;
        String information = null;
        ClickRunnable navigationClick = null;
        CharSequence description = null;
        boolean imageClickable = false;
        String ratingKpString = null;
        boolean shouldShowRatingVelreno = false;
        String ratingVelrenoString = null;
        String genre = null;
        boolean disableTasks = false;
        String name = null;

        if (stateDirtyFlags != 0) {
            ObservableField<TicketonEventUiModel> state = null;
            if (viewModel != null) {
                state = viewModel.getEventUiModel();
            }
            // Registering on every pass moves the slot 0 listener to the new presenter's field
            // whenever the presenter is replaced, and drops it if the field is null.
            updateRegistration(0, state);


            if (state != null) {
                viewModelStateInfo = state.get();
            }


            boolean hasMedia = false;
            TicketonEvent info = null;
            if (viewModelStateInfo != null) {
                // Media counts as present if the event has either images or videos.
                hasMedia = viewModelStateInfo.hasImages() || viewModelStateInfo.hasVideos();
                description = viewModelStateInfo.buildInfoText();
                imageClickable = viewModelStateInfo.hasMainImage();
                info = viewModelStateInfo.getEvent();
            }


            // The 0x8 or 0x10 bit on the local copy chooses the branch below: only when there is
            // no media (0x10) are reviews checked at all.
            disableTasks = !(hasMedia);
            if (stateDirtyFlags != 0) {
                if (disableTasks) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            if (info != null) {
                shouldShowRatingKp = info.getShouldShowRatingKp();
                information = info.getInformation();
                shouldShowRatingVelreno = info.getShouldShowRatingVelreno();
                ratingVelrenoString = info.getRatingVelrenoString();
                genre = info.getGenre();
                name = info.getName();
                ratingKpString = info.getRatingKpString();
            }
            // The navigation runnable is bound only when the presenter changed or on a full
            // rebind. A change to the UI model alone leaves navigationClick null, but the 0x6
            // block below then does not run, so the toolbar keeps its earlier click.
            if (((dirtyFlags & 0x6L) != 0) && viewModel != null) {
                ClickRunnable clickRunnable = this.clickRunnable;
                if (clickRunnable == null) {
                    clickRunnable = new ClickRunnable();
                    this.clickRunnable = clickRunnable;
                }
                navigationClick = clickRunnable.bind(viewModel);
            }
        }
        // the media section is hidden only when there is neither media nor reviews
        boolean noReviews = (dirtyFlags & 0x10L) != 0
                ? !(viewModelStateInfo != null ? viewModelStateInfo.getEvent().getReviewAvailable() : false)
                : false;
        long bindingDirtyFlags = dirtyFlags & 0x7L;
        // Example: no images and no videos give disableTasks true and set 0x10; with
        // reviewAvailable false, noReviews is true, so hideMedia is true and the media layout is
        // gone. With any image, 0x8 is set instead, noReviews stays false, and the layout is
        // shown.
        boolean hideMedia = bindingDirtyFlags != 0 ? (disableTasks ? noReviews : false) : false;
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(submitClickListener);
            ToolbarBindings.setNavigationIcon(this.toolbar, AppCompatResources.getDrawable(this.toolbar.getContext(), R.drawable.ic_arrow_back_white));
        }
        if (bindingDirtyFlags != 0) {

            // The header image is clickable only when the UI model reports a main image; otherwise
            // the listener is passed with clickable false.
            ViewBindingAdapter.setOnClick(this.headerImage, imageClickListener, imageClickable);
            // The genre fills two text views, and the name fills both nameText and titleText.
            TextViewBindingAdapter.setText(this.infoGenreText, genre);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            HtmlTextViewKt.setHtml(this.informationText, information);
            ViewBindings.setGoneIf(this.mediaLayout, hideMedia);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.genreText, genre);
            ViewBindings.setVisibleIf(this.ratingKpLayout, shouldShowRatingKp);
            TextViewBindingAdapter.setText(this.ratingKpValueText, ratingKpString);
            ViewBindings.setVisibleIf(this.ratingVelrenoLayout, shouldShowRatingVelreno);
            TextViewBindingAdapter.setText(this.ratingVelrenoValueText, ratingVelrenoString);
            TextViewBindingAdapter.setText(this.titleText, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only stubs that have already inflated receive the presenter, under the same variable
            // id 134.
            if (this.contentStub.isInflated()) {
                this.contentStub.getBinding().setVariable(134, viewModel);
            }
            if (this.footerStub.isInflated()) {
                this.footerStub.getBinding().setVariable(134, viewModel);
            }
            ToolbarBindings.setNavigationClick(this.toolbar, navigationClick);
        }
        // The child bindings are executed on every pass, whatever the flags, so their own pending
        // changes run alongside this binding.
        if (this.contentStub.getBinding() != null) {
            executeBindingsOn(this.contentStub.getBinding());
        }
        if (this.footerStub.getBinding() != null) {
            executeBindingsOn(this.footerStub.getBinding());
        }
    }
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
            // Assigns 0x4 rather than ORing it; since 0x7 and 0x6 both contain 0x4, every block
            // still runs.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableField<TicketonEventUiModel>) object, fieldId);
            case 1 :
                return onViewModelChanged((EventDetailPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Reads ticketModel when the click happens, not when the screen was bound; with no presenter
     * the click does nothing, and any other sourceId is ignored.
     */
    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        boolean ticketModelJavaLangObjectNull = false;
        switch(sourceId) {

            case 1: {
                EventDetailPresenter eventModel = ticketModel;
                ticketModelJavaLangObjectNull = (eventModel) != (null);
                if (ticketModelJavaLangObjectNull) {

                    eventModel.openMainGallery();
                }
                break;
            }
            case 2: {
                EventDetailPresenter eventModel1 = ticketModel;
                ticketModelJavaLangObjectNull = (eventModel1) != (null);
                if (ticketModelJavaLangObjectNull) {

                    eventModel1.openSessions();
                }
                break;
            }
        }
    }
    /**
     * Toolbar navigation callback: bind stores the presenter and returns null for a null one, so
     * the toolbar gets no callback in that case; run calls goBack on the stored presenter.
     */
    public static class ClickRunnable implements Runnable {
        private EventDetailPresenter value;
        public ClickRunnable bind(EventDetailPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void run() {
            this.value.goBack();
        }
    }
}
