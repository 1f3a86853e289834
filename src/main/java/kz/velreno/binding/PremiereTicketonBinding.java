/*
 * Binds a Ticketon format card: a name label, a grid of the format's shows, and a second grid of
 * the selected show's prices. That second grid is visible only when the card matches the view
 * model's current choice. Setters and observable-field callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, derives
 * extra bits for its intermediate comparisons, and updates each view only when a bit it depends on
 * is set. Three observable slots are tracked: selected show (0), view model (1) and format name
 * (2).
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.data.entity.premiere.PremierePriceType;
import kz.velreno.data.entity.premiere.PremiereShow;
import kz.velreno.data.entity.premiere.ticketon.TicketonFormat;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;
import kz.velreno.ui.widget.griduilist.GridUiList;
import kz.velreno.ui.widget.griduilist.GridUiListKt;

public class PremiereTicketonBinding extends TicketonFormatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit set of pending work: 0x1 selected show, 0x2 view model, 0x4 format name, 0x8 format,
     * 0x10 full refresh. executeBindings adds 0x20/0x40 (place id differs/matches) and 0x80/0x100
     * (names differ/match) to its local copy only. Starts at -1 so all bits are pending until the
     * constructor's invalidateAll resets it.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final GridUiList firstPriceList;
    private final GridUiList secondPriceList;

    public PremiereTicketonBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped from the root, in the order rootLayout, nameText, firstPriceList,
        // secondPriceList that the private constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PremiereTicketonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the three cases handled in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.firstPriceList = (GridUiList) bindings[2];
        this.firstPriceList.setTag(null);
        this.secondPriceList = (GridUiList) bindings[3];
        this.secondPriceList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone forces a full refresh because every mask tested in executeBindings
                // (0x1f, 0x1a, 0x18, 0x13) includes it.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 68 and 134 are the same ids these setters pass to notifyPropertyChanged; any other
            // id leaves the binding untouched and returns false.
            if (68 == variableId) {
                setFormat((TicketonFormat) variable);
            }
            else if (134 == variableId) {
                setViewModel((SessionsTabViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets only the format bit, which reaches the name text, the shows grid and the visibility
     * check but not the price grid (mask 0x13).
     */
    public void setFormat(TicketonFormat Format) {
        this.format = Format;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(SessionsTabViewModel ViewModel) {
        // Slot 1 observes the view model itself, so its change notifications with field id 0 set
        // the same 0x2 bit as this setter.
        updateRegistration(1, ViewModel);
        this.ticketonModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShow(((ObservableField<PremiereShow>) object), fieldId);
            case 1 :
                return onChangeViewModel(((SessionsTabViewModel) object), fieldId);
            case 2 :
                return onChangeName(((ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeShow(ObservableField<PremiereShow> Show, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SessionsTabViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(ObservableField<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so a change arriving during this pass marks
        // a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketonFormat format = this.format;
        SessionsTabViewModel viewModel = this.ticketonModel;
        long formatFlags = dirtyFlags & 0x1fL;
        boolean equals = false;
        java.lang.String name;
        boolean equalsIgnoreCase;
        ObservableField<PremiereShow> viewModelSelectedShow;
        PremiereShow showGet;
        List<PremierePriceType> showPrices;
        List<PremiereShow> formatShows;

        if (formatFlags != 0) {
                // Shows are needed only for the first grid, whose mask 0x1a (view model, format,
                // full refresh) is tested again at the end.
                if ((dirtyFlags & 0x1aL) != 0 && format != null) {
                    // read format.shows
                    formatShows = format.getShows();
                } else {
                    formatShows = null;
                }

                if (format != null) {
                    // read format.name
                    name = format.getName();
                } else {
                    name = null;
                }

                ObservableField<java.lang.String> viewModelFormatName;
                if (viewModel != null) {
                    // read viewModel.formatName
                    viewModelFormatName = viewModel.getFormatName();
                } else {
                    viewModelFormatName = null;
                }
                // Registering slot 2 on every pass keeps the observation on whatever field the
                // current view model returns, including null when there is no view model.
                updateRegistration(2, viewModelFormatName);

                java.lang.String viewModelFormatName1;
                if (viewModelFormatName != null) {
                    // read viewModel.formatName.get()
                    viewModelFormatName1 = viewModelFormatName.get();
                } else {
                    viewModelFormatName1 = null;
                }

                // A null view-model name counts as no match; a null format name makes
                // equalsIgnoreCase return false as well.
                if (viewModelFormatName1 != null) {
                    // read viewModel.formatName.get().equalsIgnoreCase(name)
                    equalsIgnoreCase = viewModelFormatName1.equalsIgnoreCase(name);
                } else {
                    equalsIgnoreCase = false;
                }
                // The local bits 0x100 or 0x80 carry the name comparison into the later stages of
                // this pass.
                if (formatFlags != 0) {
                    if (equalsIgnoreCase) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Prices are read only when the selected show, the view model or a full refresh is
                // dirty (mask 0x13).
                if ((dirtyFlags & 0x13L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedShow
                            viewModelSelectedShow = viewModel.getSelectedShow();
                        } else {
                            viewModelSelectedShow = null;
                        }
                        updateRegistration(0, viewModelSelectedShow);

                        if (viewModelSelectedShow != null) {
                            // read viewModel.selectedShow.get()
                            showGet = viewModelSelectedShow.get();
                        } else {
                            showGet = null;
                        }

                        if (showGet != null) {
                            // read viewModel.selectedShow.get().prices
                            showPrices = showGet.getPrices();
                        } else {
                            showPrices = null;
                        }
                } else {
                        viewModelSelectedShow = null;
                        showGet = null;
                        showPrices = null;
                }
        } else {
                name = null;
                viewModelSelectedShow = null;
                showGet = null;
                formatShows = null;
                equalsIgnoreCase = false;
                showPrices = null;
        }

        // the selected show matches the format by place or, failing that, by event
        boolean showMatchesFormat = true;
        boolean placeIdEqual;
        // Runs only when the names matched. The selected show is read again here because the 0x13
        // branch may have been skipped, for example when only the format (0x8) or format name
        // (0x4) changed.
        if ((dirtyFlags & 0x100L) != 0) {
            java.lang.Long formatPlaceId = format != null ? format.getPlaceId() : null;
            if (viewModel != null) {
                // read viewModel.selectedShow
                viewModelSelectedShow = viewModel.getSelectedShow();
            }
            updateRegistration(0, viewModelSelectedShow);
            // A null format place id unboxes to 0 and a missing show also yields 0, so with no
            // selected show and no place id the comparison succeeds.
            long formatPlaceIdUnboxed = ViewDataBinding.safeUnbox(formatPlaceId);
            if (viewModelSelectedShow != null) {
                // read viewModel.selectedShow.get()
                showGet = viewModelSelectedShow.get();
            }

            // read viewModel.selectedShow.get().placeId == safeUnbox(format.placeId)
            placeIdEqual = (showGet != null ? showGet.getPlaceId() : 0L) == formatPlaceIdUnboxed;
            if (placeIdEqual) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        } else {
            placeIdEqual = false;
        }

        boolean eventIdEqual;
        // Event ids are compared only when the place ids differed (0x20); a show with no event id
        // never matches.
        if ((dirtyFlags & 0x20L) != 0) {
            java.lang.String showEventId;
            if (showGet != null) {
                // read viewModel.selectedShow.get().eventId
                showEventId = showGet.getEventId();
            } else {
                showEventId = null;
            }
            java.lang.String formatEventId = format != null ? format.getEventId() : null;
            if (showEventId != null) {
                // read viewModel.selectedShow.get().eventId.equals(format.eventId)
                eventIdEqual = showEventId.equals(formatEventId);
            } else {
                eventIdEqual = false;
            }
        } else {
            eventIdEqual = false;
        }

        // Worked cases: names match and place ids equal gives true; names match, place ids differ,
        // event ids equal gives true; names match with both ids different gives false; names
        // differ gives false.
        if ((dirtyFlags & 0x100L) != 0) {
            if (!placeIdEqual) {
                showMatchesFormat = eventIdEqual;
            }
        } else {
            showMatchesFormat = false;
        }

        long visibilityFlags = dirtyFlags & 0x1fL;
        // equals stays false unless the names matched and the show matches the format, so the
        // price grid is hidden in every other case.
        if (visibilityFlags != 0 && equalsIgnoreCase) {
            equals = showMatchesFormat;
        }

        // 0x18 covers the format setter and a full refresh; a view-model change alone leaves the
        // label unchanged, since the name comes only from the format.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The shows grid gets an empty-state layout and the view model, which is passed to its
            // items.
            GridUiListKt.populate(this.firstPriceList, formatShows, R.layout.item_ticketon_event_show, R.layout.item_ticketon_empty_show, viewModel);
        }
        if (visibilityFlags != 0) {
            // Visibility is recomputed whenever any input bit is set, because it depends on the
            // format, both names and the selected show.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.secondPriceList, equals);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The price grid has no empty-state layout, unlike the shows grid, and is refilled
            // only when the selected show or view model changes or on a full refresh.
            GridUiListKt.populate(this.secondPriceList, showPrices, R.layout.item_ticketon_event_price, null, viewModel);
        }
    }

}
