/*
 * Binds a review section to an EventDetailPresenter: a status label, an action button, a review
 * list, and two containers driven by whether reviews exist. Observable changes and setViewModel
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, reads current values from the presenter, re-registers listeners on its observables and
 * updates only the views whose bits are set. Clicks on the two buttons arrive through
 * onItemClicked, which forwards them to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.data.entity.premiere.ticketon.TicketonEventReview;
import kz.velreno.ui.widget.uilist.UiList;

public class TicketonReviewsBindingImpl extends TicketonListBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	private final LinearLayout rootLayout;
	private final Button actionButton;
	private final LinearLayout reviewContainer;
	private final UiList reviewList;
	private final TextView writeReviewButton;
	private final LinearLayout summaryContainer;
	private final TextView statusLabel;
	private final View.OnClickListener primaryClickListener;
	private final View.OnClickListener secondaryClickListener;
	/**
	 * Bit map: 0x1 reviewAvailable, 0x2 noReviews, 0x4 presenter replaced or wholly changed, 0x8
	 * latest reviews, 0x10 presenter property 95, 0x20 full rebind. executeBindings adds 0x40 to
	 * 0x200 locally to record branch choices. The field starts as all ones until the constructor's
	 * invalidateAll sets it to 0x20.
	 */
	private long mDirtyFlags = -1L;

	public TicketonReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private TicketonReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] boundViews) {
		// Four observable slots, 0 to 3, are the ids shared by updateRegistration and
		// onFieldChange; the seven mapped views match indices 0 to 6 of boundViews.
		super(bindingComponent, root, 4);
		rootLayout = (LinearLayout) boundViews[0];
		rootLayout.setTag(null);
		actionButton = (Button) boundViews[1];
		actionButton.setTag(null);
		reviewContainer = (LinearLayout) boundViews[2];
		reviewContainer.setTag(null);
		reviewList = (UiList) boundViews[3];
		reviewList.setTag(null);
		writeReviewButton = (TextView) boundViews[4];
		writeReviewButton.setTag(null);
		summaryContainer = (LinearLayout) boundViews[5];
		summaryContainer.setTag(null);
		statusLabel = (TextView) boundViews[6];
		statusLabel.setTag(null);
		setRootTag(root);
		// Indices 1 and 2 are what onItemClicked switches on; the listeners are attached in
		// executeBindings only when bit 0x20 is set.
		primaryClickListener = new IndexedClickListener(this, 1);
		secondaryClickListener = new IndexedClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. Every mask tested in executeBindings includes 0x20, so this
			// bit alone forces every view to rebind and the click listeners to be reattached.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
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
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot that was given to updateRegistration; returning true marks the
		// change as needing a rebind.
		switch (localFieldId) {
		case 0:
			return onChangeReviewAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
		case 1:
			return onChangeNoReviews((androidx.databinding.ObservableBoolean) object, fieldId);
		case 2:
			return onChangeViewModel((kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter) object, fieldId);
		case 3:
			return onChangeReviews((androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.premiere.ticketon.TicketonEventReview>>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		// Bit 0x10 lies in mask 0x35 but not 0x25. It therefore recomputes the action button's
		// visibility, including isReviewSubmitted, which is not itself observed, without touching
		// the status text.
		if (fieldId == 95) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeReviews(androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.premiere.ticketon.TicketonEventReview>> object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeNoReviews(androidx.databinding.ObservableBoolean noReviews, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeReviewAvailable(androidx.databinding.ObservableBoolean reviewAvailable, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean handled = true;
		// 134 is the only variable id accepted; any other id returns false so the caller knows it
		// was not applied.
		if (134 == variableId) {
			setViewModel((kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter) variable);
		}
		else {
			handled = false;
		}
		return handled;
	}

	public void setViewModel(kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter ViewModel) {
		// Moves slot 2's listener from the previous presenter to this one, so changes on the old
		// presenter no longer mark this binding dirty. The rebind is then scheduled rather than
		// run here.
		updateRegistration(2, ViewModel);
		this.ticketonListModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(134);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear under the lock, so a change arriving while views are being
			// updated sets fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter viewModel = ticketonListModel;
		List<TicketonEventReview> viewModelLatestReviewsGet = null;
		boolean viewModelReviewAvailableGet;
		boolean viewModelNoReviewsGet;
		String statusText;

		// 0x3f covers all six source bits; when none is set, every value falls back to null or
		// false.
		if ((dirtyFlags & 0x3fL) != 0) {
			if ((dirtyFlags & 0x35L) != 0) {
				androidx.databinding.ObservableBoolean viewModelReviewAvailable;
				// A null presenter yields null observables. updateRegistration with null drops the
				// old listener in that slot, and the value reads as false.
				if (viewModel != null) {
					viewModelReviewAvailable = viewModel.getReviewAvailable();
				} else {
					viewModelReviewAvailable = null;
				}
				updateRegistration(0, viewModelReviewAvailable);
				if (viewModelReviewAvailable != null) {
					viewModelReviewAvailableGet = viewModelReviewAvailable.get();
				} else {
					viewModelReviewAvailableGet = false;
				}
				if ((dirtyFlags & 0x25L) != 0) {
					// Example: with reviewAvailable true and bit 0x1 set, this adds 0x80 and the
					// next block adds 0x200. That 0x200 is what later allows isReviewSubmitted to
					// be read.
					dirtyFlags |= viewModelReviewAvailableGet ? 0x80L : 0x40L;
				}
				if ((dirtyFlags & 0x35L) != 0) {
					if (viewModelReviewAvailableGet) {
						dirtyFlags |= 0x200L;
					}
					else {
						dirtyFlags |= 0x100L;
					}
				}
				statusText = (dirtyFlags & 0x25L) != 0
						? statusLabel.getResources().getString(viewModelReviewAvailableGet ? R.string.label_no_reviews : R.string.label_watch_to_review)
						: null;
			} else {
				statusText = null;
				viewModelReviewAvailableGet = false;
			}
			if ((dirtyFlags & 0x26L) != 0) {
				androidx.databinding.ObservableBoolean viewModelNoReviews;
				if (viewModel != null) {
					viewModelNoReviews = viewModel.getNoReviews();
				} else {
					viewModelNoReviews = null;
				}
				updateRegistration(1, viewModelNoReviews);
				if (viewModelNoReviews != null) {
					viewModelNoReviewsGet = viewModelNoReviews.get();
				} else {
					viewModelNoReviewsGet = false;
				}
			} else {
				viewModelNoReviewsGet = false;
			}
			// When the presenter or its list field is null, viewModelLatestReviewsGet stays null
			// and that null is what setItems receives.
			if ((dirtyFlags & 0x2cL) != 0) {
				androidx.databinding.ObservableField<List<TicketonEventReview>> viewModelLatestReviews;
				if (viewModel != null) {
					viewModelLatestReviews = viewModel.getLatestReviews();
				} else {
					viewModelLatestReviews = null;
				}
				updateRegistration(3, viewModelLatestReviews);
				if (viewModelLatestReviews != null) {
					viewModelLatestReviewsGet = viewModelLatestReviews.get();
				}
			}
		} else {
			viewModelLatestReviewsGet = null;
			statusText = null;
			viewModelReviewAvailableGet = false;
			viewModelNoReviewsGet = false;
		}
		// the submitted state is only read while a review is available
		boolean viewModelReviewSubmittedNot = (dirtyFlags & 0x200L) != 0
				? !(viewModel != null ? viewModel.isReviewSubmitted() : false)
				: false;
		long reviewAvailableFlags = dirtyFlags & 0x35L;
		// True only when a review is available and not yet submitted. Available true and submitted
		// false gives true; available false gives false without calling isReviewSubmitted.
		boolean actionButtonVisible = reviewAvailableFlags != 0
				? (viewModelReviewAvailableGet ? viewModelReviewSubmittedNot : false)
				: false;

		if ((dirtyFlags & 0x20L) != 0) {
			this.actionButton.setOnClickListener(primaryClickListener);
			this.writeReviewButton.setOnClickListener(secondaryClickListener);
		}
		if (reviewAvailableFlags != 0) {
			kz.velreno.binding2.ViewBindings.setVisible(this.actionButton, actionButtonVisible);
		}
		if ((dirtyFlags & 0x26L) != 0) {
			// Both containers take the same noReviews value, so they always change in the same
			// pass.
			kz.velreno.binding2.ViewBindings.setGone(this.reviewContainer, viewModelNoReviewsGet);
			kz.velreno.binding2.ViewBindings.setVisible(this.summaryContainer, viewModelNoReviewsGet);
		}
		if ((dirtyFlags & 0x2cL) != 0) {
			kz.velreno.ui.widget.uilist.UiListBindingAdapter.setItems(this.reviewList, viewModelLatestReviewsGet, R.layout.item_ticketon_event_review, viewModel);
		}
		if ((dirtyFlags & 0x25L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, statusText);
		}
	}

	@Override
	public final void onItemClicked(int reflectionIndex, View view) {
		// Index 1 comes from actionButton's listener and index 2 from writeReviewButton's. With no
		// presenter set, a click does nothing.
		if (reflectionIndex == 1) {
			kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter viewModel = ticketonListModel;
			if (viewModel != null) {
				viewModel.openSubmitReview();
			}
		}
		else if (reflectionIndex == 2) {
			kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter viewModel = ticketonListModel;
			if (viewModel != null) {
				viewModel.openEventReviews();
			}
		}
	}
}
