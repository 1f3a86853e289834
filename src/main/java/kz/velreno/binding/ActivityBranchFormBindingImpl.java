package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;

import java.io.File;
import java.util.List;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewPagerBindings;
import kz.velreno.data.entity.misc.Image;
import kz.velreno.dialog.TextFieldHolder;
import kz.velreno.dialog.TitledOption;
import kz.velreno.ui.module.management.branchform.BranchCategoryItem;
import kz.velreno.ui.module.management.branchform.BranchFormPresenter;
import kz.velreno.ui.module.management.branchform.BranchImageItem;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.SelectBindings;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.viewpager.ViewPagerBindingAdapters;
import kz.velreno.ui.widget.viewpager.list.ListViewPager;

/**
 * Binds activity_branch_form to a BranchFormPresenter. Local field ids: 0 the presenter, 1 nameField,
 * 2 cityOptions, 3 city, 4 addressField, 5 emailField, 6 menuResId, 7 firstCategory, 8 phones, 9 galleryItems,
 * 10 photos, 11 selectedImageIndex, 12 galleryMode, 13 backgroundFile, 14 backgroundUrl; dirtyFlags bit N marks id N
 * and bit 15 (0x8000) is a full rebind. The name, address and email fields, the city
 * select and the phone field (the first of the presenter's phones) are two-way; the category line opens the
 * category picker and shows the first category, the location line opens the map. The gallery list shows the
 * presenter's galleryItems (item_gallery_branch, given the presenter and the item) and the line under it adds
 * photos (addPhoto). In gallery mode the form gives way to the pager of the photos (item_gallery_full_size),
 * whose page is two-way to selectedImageIndex. The branch's background picture shows above the form: the picked
 * file, else the server's URL, when there is one (canDeleteImage). The BIN, IIN, amount, comment and note fields
 * have no counterpart in the presenter and stay unbound.
 */
public class ActivityBranchFormBindingImpl extends BranchFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // writes the edited name back into presenter.nameField
    private InverseBindingListener nameFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextFieldBindings.getText(nameField);
            BranchFormPresenter presenter = mBranchFormModel;
            if (presenter != null && presenter.nameField != null) {
                presenter.nameField.set(text);
            }
        }
    };

    // writes the picked city back into presenter.city
    private InverseBindingListener selectFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            TitledOption option = SelectBindings.getSelectedOption(selectField);
            BranchFormPresenter presenter = mBranchFormModel;
            if (presenter != null && presenter.city != null) {
                presenter.city.set(option);
            }
        }
    };

    // writes the edited address back into presenter.addressField
    private InverseBindingListener addressFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextFieldBindings.getText(addressField);
            BranchFormPresenter presenter = mBranchFormModel;
            if (presenter != null && presenter.addressField != null) {
                presenter.addressField.set(text);
            }
        }
    };

    // writes the edited email back into presenter.emailField
    private InverseBindingListener emailFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextFieldBindings.getText(emailField);
            BranchFormPresenter presenter = mBranchFormModel;
            if (presenter != null && presenter.emailField != null) {
                presenter.emailField.set(text);
            }
        }
    };

    // writes the edited phone into the presenter's first phone (adding it when there is none)
    private InverseBindingListener phoneFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextFieldBindings.getText(phoneField);
            BranchFormPresenter presenter = mBranchFormModel;
            if (presenter == null) return;
            if (presenter.phones.isEmpty()) presenter.phones.add(new TextFieldHolder(text));
            else presenter.phones.get(0).text.set(text);
        }
    };

    // writes the page the user swiped to back into presenter.selectedImageIndex
    private InverseBindingListener pagerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int page = ViewPagerBindingAdapters.getCurrentItem(pagerView);
            BranchFormPresenter presenter = mBranchFormModel;
            if (presenter != null && presenter.selectedImageIndex != null) {
                presenter.selectedImageIndex.set(page);
            }
        }
    };

    private final TextView categoryView;
    private final TextView locationView;
    private final Repeater galleryView;
    private final TextView addPhotoView;
    private final NestedScrollView formView;
    private final ListViewPager pagerView;
    private final ImageView backgroundView;

    private long dirtyFlags = -1L;

    public ActivityBranchFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 views: the root (0), the app bar (1), the ten fields tagged binding_2 to binding_11, the category and
        // location lines (12, 13), the gallery list and the add-photo line (14, 15), the form, the gallery mode's
        // pager and the background picture (16 to 18).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityBranchFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15,
                (TextField) bindings[4], (Select) bindings[3], (CustomAppBar) bindings[1], (TextField) bindings[7],
                (TextField) bindings[5], (TextField) bindings[9], (TextField) bindings[6], (TextField) bindings[8],
                (TextField) bindings[11], (CoordinatorLayout) bindings[0], (TextField) bindings[10], (TextField) bindings[2]);
        this.rootLayout.setTag(null);
        this.appBar.setTag(null);
        this.nameField.setTag(null);
        this.selectField.setTag(null);
        this.addressField.setTag(null);
        this.phoneField.setTag(null);
        this.emailField.setTag(null);
        this.binField.setTag(null);
        this.iinField.setTag(null);
        this.amountField.setTag(null);
        this.commentField.setTag(null);
        this.noteField.setTag(null);
        this.categoryView = (TextView) bindings[12];
        this.categoryView.setTag(null);
        this.locationView = (TextView) bindings[13];
        this.locationView.setTag(null);
        this.galleryView = (Repeater) bindings[14];
        this.galleryView.setTag(null);
        this.addPhotoView = (TextView) bindings[15];
        this.addPhotoView.setTag(null);
        this.formView = (NestedScrollView) bindings[16];
        this.formView.setTag(null);
        this.pagerView = (ListViewPager) bindings[17];
        this.pagerView.setTag(null);
        this.backgroundView = (ImageView) bindings[18];
        this.backgroundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (134 == variableId) {
            setBranchFormModel((BranchFormPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBranchFormModel(BranchFormPresenter branchFormModel) {
        updateRegistration(0, branchFormModel);
        this.mBranchFormModel = branchFormModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BranchFormPresenter presenter = this.mBranchFormModel;
        String name = null;
        ObservableList<TitledOption> cityOptions = null;
        TitledOption city = null;
        String address = null;
        String email = null;
        int menuResId = 0;
        FormManager formManager = null;
        BranchCategoryItem firstCategory = null;
        String phone = null;
        List<BranchImageItem> galleryItems = null;
        List<Image> photos = null;
        int selectedImageIndex = 0;
        boolean galleryMode = false;
        File backgroundFile = null;
        String backgroundUrl = null;
        boolean hasBackground = false;
        if ((flags & 0xffffL) != 0L) {
            if ((flags & 0x8001L) != 0L && presenter != null) {
                formManager = presenter.formManager;
            }
            if ((flags & 0x8003L) != 0L) {
                ObservableField<String> field = presenter != null ? presenter.nameField : null;
                updateRegistration(1, field);
                if (field != null) {
                    name = field.get();
                }
            }
            if ((flags & 0x8005L) != 0L) {
                cityOptions = presenter != null ? presenter.cityOptions : null;
                updateRegistration(2, cityOptions);
            }
            if ((flags & 0x8009L) != 0L) {
                ObservableField<TitledOption> field = presenter != null ? presenter.city : null;
                updateRegistration(3, field);
                if (field != null) {
                    city = field.get();
                }
            }
            if ((flags & 0x8011L) != 0L) {
                ObservableField<String> field = presenter != null ? presenter.addressField : null;
                updateRegistration(4, field);
                if (field != null) {
                    address = field.get();
                }
            }
            if ((flags & 0x8021L) != 0L) {
                ObservableField<String> field = presenter != null ? presenter.emailField : null;
                updateRegistration(5, field);
                if (field != null) {
                    email = field.get();
                }
            }
            if ((flags & 0x8081L) != 0L) {
                ObservableField<BranchCategoryItem> field = presenter != null ? presenter.firstCategory : null;
                updateRegistration(7, field);
                if (field != null) {
                    firstCategory = field.get();
                }
            }
            if ((flags & 0x8101L) != 0L) {
                ObservableList<TextFieldHolder> phones = presenter != null ? presenter.phones : null;
                updateRegistration(8, phones);
                if (phones != null && !phones.isEmpty()) {
                    phone = phones.get(0).text.get();
                }
            }
            if ((flags & 0x8201L) != 0L) {
                ObservableList<BranchImageItem> items = presenter != null ? presenter.galleryItems : null;
                updateRegistration(9, items);
                galleryItems = items;
            }
            if ((flags & 0x8041L) != 0L) {
                ObservableInt field = presenter != null ? presenter.menuResId : null;
                updateRegistration(6, field);
                if (field != null) {
                    menuResId = field.get();
                }
            }
            if ((flags & 0x8401L) != 0L) {
                ObservableField<List<Image>> field = presenter != null ? presenter.photos : null;
                updateRegistration(10, field);
                if (field != null) {
                    photos = field.get();
                }
            }
            if ((flags & 0x8c01L) != 0L) {
                ObservableInt field = presenter != null ? presenter.selectedImageIndex : null;
                updateRegistration(11, field);
                if (field != null) {
                    selectedImageIndex = field.get();
                }
            }
            if ((flags & 0x9001L) != 0L) {
                ObservableBoolean field = presenter != null ? presenter.galleryMode : null;
                updateRegistration(12, field);
                if (field != null) {
                    galleryMode = field.get();
                }
            }
            if ((flags & 0xe001L) != 0L) {
                ObservableField<File> file = presenter != null ? presenter.backgroundFile : null;
                updateRegistration(13, file);
                ObservableField<String> url = presenter != null ? presenter.backgroundUrl : null;
                updateRegistration(14, url);
                backgroundFile = file != null ? file.get() : null;
                backgroundUrl = url != null ? url.get() : null;
                hasBackground = presenter != null && presenter.canDeleteImage();
            }
        }
        if ((flags & 0x8001L) != 0L) {
            // The form adapters take no null form, so an unset presenter leaves the fields unregistered.
            if (formManager != null) {
                TextFieldBindings.setForm(this.nameField, formManager);
                SelectBindings.setForm(this.selectField, formManager);
                TextFieldBindings.setForm(this.addressField, formManager);
                TextFieldBindings.setForm(this.emailField, formManager);
            }
            CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, presenter);
            RepeaterBindings.bindViewModel(this.galleryView, presenter);
            ViewPagerBindings.setViewModel(this.pagerView, presenter);
        }
        if ((flags & 0x8003L) != 0L) {
            TextFieldBindings.setText(this.nameField, name);
        }
        if ((flags & 0x8005L) != 0L) {
            SelectBindings.setOptions(this.selectField, cityOptions);
        }
        if ((flags & 0x8009L) != 0L) {
            SelectBindings.setSelectedOption(this.selectField, city);
        }
        if ((flags & 0x8011L) != 0L) {
            TextFieldBindings.setText(this.addressField, address);
        }
        if ((flags & 0x8021L) != 0L) {
            TextFieldBindings.setText(this.emailField, email);
        }
        if ((flags & 0x8041L) != 0L) {
            CustomAppBarBinder.bindMenu(this.appBar, menuResId);
        }
        if ((flags & 0x8081L) != 0L && firstCategory != null) {
            // Until one is picked the line keeps its prompt.
            this.categoryView.setText(firstCategory.title);
        }
        if ((flags & 0x8101L) != 0L) {
            TextFieldBindings.setText(this.phoneField, phone);
        }
        if ((flags & 0x8201L) != 0L) {
            // The list copies the items, so each change of galleryItems (a photo added or removed) binds them again.
            RepeaterBindings.bindItems(this.galleryView, galleryItems);
        }
        if ((flags & 0x8401L) != 0L) {
            ViewPagerBindings.setData(this.pagerView, photos);
        }
        if ((flags & 0x8c01L) != 0L) {
            // After setData, so the page is looked up in the photos just bound.
            ViewPagerBindingAdapters.setCurrentItem(this.pagerView, selectedImageIndex);
        }
        if ((flags & 0x9001L) != 0L) {
            ViewBindings.setGoneIf(this.formView, galleryMode);
            ViewBindings.setVisibleIf(this.pagerView, galleryMode);
        }
        if ((flags & 0xe001L) != 0L) {
            // A picked file shows until the save uploads it; otherwise the picture the server has.
            if (backgroundFile != null) {
                ImageViewBindings.setImageFile(this.backgroundView, backgroundFile);
            } else {
                ImageViewBindings.loadRemoteImage(this.backgroundView, backgroundUrl, null, false);
            }
            ViewBindings.setVisibleIf(this.backgroundView, hasBackground);
        }
        if ((flags & 0x8000L) != 0L) {
            // Listeners are attached only on a full rebind; they read the current presenter when they fire.
            TextFieldBindings.setTextBindingListener(this.phoneField, this.phoneFieldListener);
            this.categoryView.setOnClickListener(v -> {
                if (mBranchFormModel != null) mBranchFormModel.replaceFirstCategory();
            });
            this.locationView.setOnClickListener(v -> {
                if (mBranchFormModel != null) mBranchFormModel.pickLocation();
            });
            this.addPhotoView.setOnClickListener(v -> {
                if (mBranchFormModel != null) mBranchFormModel.addPhoto();
            });
            TextFieldBindings.setTextBindingListener(this.nameField, this.nameFieldListener);
            SelectBindings.setOnValueChangedListener(this.selectField, this.selectFieldListener);
            TextFieldBindings.setTextBindingListener(this.addressField, this.addressFieldListener);
            TextFieldBindings.setTextBindingListener(this.emailField, this.emailFieldListener);
            ViewPagerBindingAdapters.setCurrentItemListener(this.pagerView, this.pagerListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Only a whole-object change (fieldId 0) of a slot sets its bit; other property ids of the
     * presenter are not read by this layout.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 14 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }
}
