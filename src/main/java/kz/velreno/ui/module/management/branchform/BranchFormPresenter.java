/*
 * Runs the form that creates a branch or edits an existing one (edit mode when branchId is
 * non-zero). Its observable fields feed the view, and BranchFormBinder both fills them from a
 * loaded branch and builds the outgoing BranchRequest. onStart registers property callbacks and
 * loads cities, plus the branch in edit mode, until one load completes; onStop removes the
 * callbacks, clears the request subscriptions and resets the request counter. save validates,
 * sends a create or update request, then uploads the background and gallery images in sequence
 * before finishing the activity. The gallery keeps images in galleryItems; photos is the derived
 * list without cover items, and both selectedImageIndex and galleryPosition index into it.
 */
package kz.velreno.ui.module.management.branchform;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kz.velreno.R;
import kz.velreno.util.ValueHolder;
import kz.velreno.data.api.request.BranchRequest;
import kz.velreno.data.entity.branch.Branch;
import kz.velreno.data.entity.branch.BranchCategory;
import kz.velreno.data.entity.core.City;
import kz.velreno.data.entity.core.Organization;
import kz.velreno.data.entity.core.Role;
import kz.velreno.data.entity.core.User;
import kz.velreno.data.entity.misc.Image;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.api.result.Result;
import kz.velreno.api.result.Success;
import kz.velreno.repository.BranchInteractor;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.OrganizationRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.ui.base.contract.Dismissible;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.domain.parking.PhoneMaskWatcher;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.core.state.ServicePresenter;
import kz.velreno.timedialog.AlertDialogBuilder;
import kz.velreno.timedialog.CategoryDialog;
import kz.velreno.timedialog.ErrorDialog;
import kz.velreno.timedialog.ImagePicker;
import kz.velreno.timedialog.TimePickerDialog;
import kz.velreno.dialog.GeoPointWithAddress;
import kz.velreno.dialog.TextFieldHolder;
import kz.velreno.dialog.TitledOption;
import kz.velreno.dialog.WorkingDayViewModel;
import kz.velreno.ui.module.map.ShowOnMapKt;
import kz.velreno.ui.module.map.util.GeoPoint;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.cookie.EmailValidator;
import kz.velreno.cookie.ListUtils;
import kz.velreno.cookie.TextHelper;

public class BranchFormPresenter extends ServicePresenter<BranchFormView> implements Dismissible, CustomAppBar.OnMenuItemClickListener {

    /**
     * Used to inject this presenter and its binder, and handed to each BranchCategoryPresenter
     * that pickCategory creates.
     */
    private BranchFormComponent component;

    /**
     * Set to true by onStart in edit mode; cleared by the load callback, by loadBranchIfNeeded
     * once a branch is bound, and by onStop.
     */
    public ObservableBoolean loading = new ObservableBoolean();
    /**
     * Switched between the normal menu and the gallery menu by exitGallery and enterGallery.
     */
    public ObservableInt menuResId = new ObservableInt();
    public ObservableField<String> serviceName = new ObservableField<>();
    public ObservableField<String> serviceItemName = new ObservableField<>();
    public ObservableField<String> serviceTypeName = new ObservableField<>();
    public ObservableField<String> serviceItemLabel = new ObservableField<>();
    public ObservableField<String> serviceItemsText = new ObservableField<>();
    public ObservableField<String> servicesText = new ObservableField<>();
    public ObservableField<String> typeOptionsText = new ObservableField<>();
    public ObservableField<String> emailField = new ObservableField<>();
    public ObservableField<String> addressField = new ObservableField<>();
    public ObservableField<String> nameField = new ObservableField<>();
    public ObservableField<String> descriptionField = new ObservableField<>();
    public ObservableField<String> shortDescriptionField = new ObservableField<>();
    public ObservableField<String> thumbField = new ObservableField<>();
    public ObservableField<String> bonusField = new ObservableField<>();
    public ObservableField<String> averageReceiptField = new ObservableField<>();
    public ObservableField<String> websiteField = new ObservableField<>();
    public ObservableField<String> facebookField = new ObservableField<>();
    public ObservableField<String> instagramField = new ObservableField<>();
    public ObservableBoolean hasCategories = new ObservableBoolean();
    /**
     * Cleared and refilled with the fetched cities by loadCities on each successful load.
     */
    public ObservableList<TitledOption> cityOptions = new ObservableArrayList<>();
    /**
     * pickLocation casts this value to City, so it must hold one of the City objects put into
     * cityOptions.
     */
    public ObservableField<TitledOption> city = new ObservableField<>();
    public ObservableField<String> allServicesText = new ObservableField<>();
    /**
     * Set by validateForm when the category list is empty, cleared by addCategory, and set again
     * by removeCategoryAt only after the first save attempt.
     */
    public ObservableBoolean noCategories = new ObservableBoolean();
    /**
     * null means the phones passed the last check; validateForm succeeds only while this stays
     * null.
     */
    public ObservableField<String> phoneError = new ObservableField<>();
    /**
     * The server-side background; canDeleteImage is true when either this URL has text or
     * backgroundFile is set.
     */
    public ObservableField<String> backgroundUrl = new ObservableField<>();
    /**
     * A locally picked background; it is uploaded by uploadPhotos after the branch is saved.
     */
    public ObservableField<File> backgroundFile = new ObservableField<>();
    /**
     * Starts with the one item the constructor adds; notifyPhotosChanged and updateGalleryState
     * treat more than one item as a non-empty gallery.
     */
    public BranchItemList galleryItems = new BranchItemList();
    /**
     * Index into photos, not into galleryItems; refreshPhotos clamps it to the last photo.
     */
    public ObservableInt selectedImageIndex = new ObservableInt();
    public ObservableField<List<Image>> photos = new ObservableField<>();
    public ObservableBoolean galleryMode = new ObservableBoolean();
    /**
     * addPhone caps the list at 4 entries, and validateForm reports an error when it is empty.
     */
    public ObservableList<TextFieldHolder> phones = new ObservableArrayList<>();
    /**
     * Ordered list of every chosen category: index 0 mirrors firstCategory and index i+1 mirrors
     * extraCategories[i]. The category handlers keep these three in step, and addCategory caps the
     * list at 5.
     */
    public ObservableList<BranchCategoryItem> categories = new ObservableArrayList<>();
    public ObservableField<BranchCategoryItem> firstCategory = new ObservableField<>();
    public ObservableList<BranchCategoryItem> extraCategories = new ObservableArrayList<>();
    /**
     * Set only by replaceFirstCategory when it falls back to addCategory on an empty list.
     */
    public ObservableBoolean needsFirstCategory = new ObservableBoolean(false);
    public ObservableBoolean backgroundMode = new ObservableBoolean(true);

    public List<WorkingDayViewModel> workingDays = new ArrayList<>();
    public FormManager formManager = new FormManager();
    /**
     * Holds load, save, upload, delete and role subscriptions; onStop clears it, so any request
     * still in flight is dropped when the screen stops.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Holds picker and map subscriptions; onDestroy is the only place that clears it, so results
     * that arrive while the screen is stopped still reach this presenter.
     */
    private io.reactivex.disposables.CompositeDisposable photoDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set on the first save; after that, isAddressMissing and the remove handlers report empty
     * input straight away instead of waiting for the next save.
     */
    private boolean submitted = false;
    /**
     * The attached view; attach sets it.
     */
    private BranchFormView viewState;
    /**
     * The base presenter's request counter (its viewState, hidden here by the view field above).
     */
    private final SelectionCounter progress = super.viewState;

    /**
     * Package-visible so the factory can fill them through BranchFormFieldSetters after the
     * constructor has run.
     */
    ErrorHandler errorHandler;
    DictionaryRepository dictionaryRepository;
    RoleInteractor roleInteractor;
    UserProfileService userProfileService;
    RequestExecutor requestExecutor;
    StringProvider stringProvider;
    BranchInteractor branchInteractor;
    ErrorReporter logger;
    OrganizationRepository organizationRepository;
    FileRepository fileRepository;

    /**
     * null until a location is picked or restored through setSelectedPoint; pickLocation falls
     * back to the city's center.
     */
    private GeoPoint selectedPoint;

    /**
     * Set once onBranchLoaded has bound a branch; later calls to loadBranchIfNeeded then skip the
     * network and only clear loading.
     */
    private boolean branchSaved = false;

    /**
     * Registered on addressField; each address change re-raises property 1, the same id that
     * validateForm and onLocationPicked raise.
     */
    private Observable.OnPropertyChangedCallback backgroundListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyPropertyChanged(1);
        }
    };

    /**
     * Registered on selectedImageIndex; it refreshes the toolbar counter only while the gallery is
     * shown.
     */
    private Observable.OnPropertyChangedCallback galleryListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (galleryMode.get()) {
                updatePhotoCounter();
            }
        }
    };
    private Observable.OnPropertyChangedCallback cityListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            timber.log.Timber.d(city.get().toString());
        }
    };
    /**
     * Index in photos of the image chosen as the gallery background; updatePhotoCounter adds the
     * background label when the selected index equals it.
     */
    private int galleryPosition = 0;
    private BranchFormBinder requestBuilder;
    /**
     * 0 means create mode; see isEditMode.
     */
    private int branchId;
    /**
     * Becomes true only in the load request's callback, so a load cut off by onStop is started
     * again by the next onStart or refreshOnResume.
     */
    private boolean initialized = false;


    /**
     * Injection runs first; the binder is created and injected before initWorkingDays is called on
     * it. galleryItems gets its initial item before any gallery logic reads the list.
     */
    public BranchFormPresenter(BranchFormComponent component) {
        this.component = component;
        component.injectPresenter(this);
        menuResId.set(R.menu.menu_branch_form);
        galleryItems.addNewItem();

        requestBuilder = new BranchFormBinder(this);
        component.injectBinder(requestBuilder);
        requestBuilder.initWorkingDays();
    }

    /**
     * The base class stores the view in its own viewState, which the local field hides, so the
     * view is kept here as well.
     */
    @Override
    public void attach(BranchFormView view) {
        super.attach(view);
        this.viewState = view;
    }

    /**
     * Must be called before onStart, because isEditMode decides whether loadCities fetches the
     * branch and whether onStart shows loading.
     */
    void setBranchId(int id) {
        this.branchId = id;
    }

    private boolean isEditMode() {
        return branchId != 0;
    }

    /**
     * Stays false until the first save, so an empty address is not flagged while the user is still
     * filling in the form.
     */
    public boolean isAddressMissing() {
        return submitted && !TextHelper.hasText(addressField.get());
    }

    /**
     * Indexes galleryItems with galleryPosition. For example, with lastIndex 3 and galleryPosition
     * 1 it returns item 1's image; with galleryPosition 3 and several items it returns item 0's
     * image; with a single item it returns null.
     */
    public Image getCurrentImage() {
        int lastIndex = galleryItems.lastIndex();
        if (lastIndex > galleryPosition) {
            return galleryItems.get(galleryPosition).image;
        } else if (galleryItems.hasMultipleItems()) {
            return galleryItems.get(0).image;
        }
        return null;
    }

    public boolean hasAddress() {
        return TextHelper.hasText(addressField.get());
    }

    /**
     * Returns true when the back press was used to leave gallery mode.
     */
    boolean handleBack() {
        if (galleryMode.get()) {
            exitGallery();
            return true;
        }
        return false;
    }

    /**
     * Takes the image's index in galleryItems, then refreshPhotos clamps it to the size of photos
     * before the gallery opens.
     */
    public void selectImage(BranchImageItem image) {
        selectedImageIndex.set(galleryItems.indexOf(image));
        refreshPhotos();
        enterGallery();
    }

    /**
     * idx is the index in photos. A remote image is deleted on the server first and the local list
     * changes only when that call succeeds; a local image is removed at once.
     */
    private void deletePhoto(int idx) {
        Image image = photos.get().get(idx);
        if (image == null) {
            return;
        }

        if (image.isRemote()) {
            disposables.add(requestExecutor.execute(organizationRepository.deleteGallery(branchId, image.remoteImage.id), progress,
                    null, null, () -> {
                        galleryItems.remove(idx);
                        refreshPhotos();
                        notifyPropertyChanged(16);
                        viewState.showSuccess(R.string.success_delete_photo);
                        updateGalleryState();
                        return Unit.INSTANCE;
                    }, null, null, null, null));
        } else {
            galleryItems.remove(idx);
            refreshPhotos();
            notifyPropertyChanged(16);
            updateGalleryState();
        }
    }

    /**
     * Leaves the gallery once only one item remains; otherwise it refreshes the counter for the
     * new size.
     */
    private void updateGalleryState() {
        if (!galleryItems.hasMultipleItems()) {
            exitGallery();
        } else {
            updatePhotoCounter();
        }
    }

    /**
     * Rebuilds photos from galleryItems without cover items. Example: selected index 2 and two
     * photos left gives index 1; zero photos gives -1, and the gallery closes.
     */
    private void refreshPhotos() {
        photos.set(ListUtils.map(ListUtils.filter(galleryItems, f -> !f.isCover), f -> f.image));
        if (selectedImageIndex.get() >= photos.get().size()) {
            selectedImageIndex.set(photos.get().size() - 1);
        }

        if (photos.get().size() == 0) {
            exitGallery();
        }
    }

    private void enterGallery() {
        galleryMode.set(true);
        updatePhotoCounter();
        menuResId.set(R.menu.menu_branch_form_gallery);
    }

    private void exitGallery() {
        galleryMode.set(false);
        viewState.setupToolbar();
        menuResId.set(R.menu.menu_branch_form);
    }

    /**
     * Example: selected 0, galleryPosition 0, three photos gives "1 / 3 (label)"; selected 1 gives
     * "2 / 3".
     */
    private void updatePhotoCounter() {
        if (selectedImageIndex.get() == galleryPosition) {
            viewState.setToolbarTitle(String.format(Locale.getDefault(), "%d / %d (%s)",
                    selectedImageIndex.get() + 1, photos.get().size(), stringProvider.getString(R.string.label_background)));
        } else {
            viewState.setToolbarTitle(String.format(Locale.getDefault(), "%d / %d",
                    selectedImageIndex.get() + 1, photos.get().size()));
        }
    }

    /**
     * position is the index in photos. A remote image is set as background on the server first,
     * while a local one only moves galleryPosition.
     */
    private void setGalleryBackground(int position) {
        Image model = photos.get().get(position);
        if (model == null) {
            return;
        }

        if (model.isRemote()) {
            disposables.add(requestExecutor.execute(organizationRepository.setBranch(branchId, model.remoteImage.id), progress,
                    null, null, () -> {
                        galleryPosition = position;
                        notifyPropertyChanged(16);
                        viewState.showSuccess(R.string.success_set_branch_gallery_background);
                        updatePhotoCounter();
                        return Unit.INSTANCE;
                    }, null, null, null, null));
        } else {
            galleryPosition = position;
            notifyPropertyChanged(16);
            viewState.showSuccess(R.string.success_set_branch_gallery_background);
            updatePhotoCounter();
        }
    }

    /**
     * Chains one Single that starts from Success(branch): the background upload first (if a file
     * is set), then one upload per gallery item in list order. Each step maps its upload result
     * back to the branch result, so a failed Result from an upload does not stop the chain; only
     * an error signal does, and then the error dialog is shown and callback never runs.
     */
    private void uploadPhotos(Branch branch, Runnable callback) {
        // Only items with an image whose type is 2 are uploaded.
        List<BranchImageItem> items = ListUtils.filter(galleryItems, m -> m.image != null && m.image.type == 2);

        io.reactivex.Single<Result<Object>> request = io.reactivex.Single.just(new Success<>(branch));

        File background = backgroundFile.get();
        if (background != null) {
            request = request.flatMap(res -> organizationRepository.uploadBranchImage(branch.getId(), background)
                    .map(uploadResult -> res));
        }

        if (items.size() > 0) {
            // Если не выбрано ничего, то установим выбранной первое фото
            Image currentImage = getCurrentImage();
            // Only a local image can be flagged here; the matching item is found by reference, not
            // by equality.
            if (currentImage != null && !currentImage.isRemote()) {
                BranchImageItem el = ListUtils.findFirst(items, i -> i.image == currentImage);
                if (el != null) {
                    el.isSelected = true;
                }
            }

            for (BranchImageItem item : items) {
                // Each lambda captures its own item, so every upload sends that item's file and
                // isSelected flag.
                request = request.flatMap(res -> {
                    return organizationRepository.uploadBranchBackground(branch.getId(), item.image.file, item.isSelected)
                            .map(uploadResult -> res);
                });
            }
        }

        disposables.add(requestExecutor.execute(request, progress, null, null, () -> {
            callback.run();
            return Unit.INSTANCE;
        }, error -> {
            ErrorDialog dialog = new ErrorDialog();
            dialog.withMessage(stringProvider
                    .getString(R.string.error_upload_images_failure));
            dialog.withTitle(stringProvider.getString(R.string.label_error));
            viewState.showDialog(dialog);
            return Unit.INSTANCE;
        }, null, null, null));
    }

    /**
     * item 1 edits the opening time; any other value edits the closing time. Days that are not
     * enabled ignore the tap.
     */
    public void pickDate(WorkingDayViewModel day, int item) {
        if (!day.isEnabled()) {
            return;
        }

        org.threeten.bp.LocalTime time = item == 1 ? day.getFrom() : day.getTo();

        TimePickerDialog dialog = new TimePickerDialog();
        dialog.setInitialTime(time);
        dialog.enableResetOnShow();
        dialog.setCallback(newTime -> onDatePicked(item, day, newTime));
        viewState.showDialog(dialog);
    }

    public Unit onDatePicked(int mode, WorkingDayViewModel day, org.threeten.bp.LocalTime newTime) {
        if (mode == 1) {
            day.setFrom(newTime);
        } else {
            day.setTo(newTime);
        }

        return Unit.INSTANCE;
    }

    /**
     * Every check runs even after one fails, so all error fields are refreshed together. The phone
     * loop stops at the first number that fails isValidPhone after non-digits are stripped.
     */
    private boolean validateForm() {
        boolean result = formManager.validateAll();

        noCategories.set(categories.size() == 0);

        if (phones.size() != 0) {
            boolean valid = true;
            for (TextFieldHolder phone : phones) {
                if (!EmailValidator.isValidPhone(PhoneMaskWatcher.stripNonDigits(phone.text.get()))) {
                    valid = false;
                    break;
                }
            }
            if (!valid) {
                phoneError.set(stringProvider.getString(R.string.error_some_phone_number_invalid));
            } else {
                phoneError.set(null);
            }
        } else {
            phoneError.set(stringProvider.getString(R.string.error_min_branch_phone_numbers));
        }

        notifyPropertyChanged(1);
        // Succeeds only if the FormManager checks pass, at least one category exists, phoneError
        // is null and the address is not missing.
        return result && !noCategories.get() && phoneError.get() == null && !isAddressMissing();
    }

    /**
     * submitted is set before validation so that isAddressMissing applies to this attempt. The
     * progress check keeps a second tap from sending a request while one is running. In edit mode
     * the request also carries the id.
     */
    public void save() {
        submitted = true;
        if (validateForm() && !progress.isEngaged()) {
            BranchRequest request = requestBuilder.buildRequest();

            io.reactivex.Single<Result<Branch>> obs;
            if (!isEditMode()) {
                obs = organizationRepository.createBranch(request);
            } else {
                request.id = branchId;
                obs = organizationRepository.updateBranch(branchId, request);
            }

            disposables.add(requestExecutor.execute(obs, progress, branch -> {
                // The activity finishes with RESULT_OK only after every image upload has
                // succeeded.
                uploadPhotos(branch, () -> viewState.finishWithResult(Activity.RESULT_OK));
                return Unit.INSTANCE;
            }, null, null, null, null, null, null));
        }
    }

    /**
     * A city is required because it supplies the starting point when none has been picked. The
     * result subscription goes into photoDisposables so it outlives the onStop that opening the
     * map activity can cause.
     */
    public void pickLocation() {
        City selectedCity = (City) city.get();
        if (selectedCity == null) {
            viewState.showError(R.string.error_city_required);
            return;
        }

        GeoPoint currentPoint = selectedPoint;
        if (currentPoint == null) {
            currentPoint = selectedCity.getCenter();
        }
        photoDisposables.add(ShowOnMapKt.launchShowOnMapActivity(viewState, currentPoint)
                .subscribe(this::onLocationPicked));
    }

    GeoPoint getSelectedPoint() {
        return selectedPoint;
    }

    void setGalleryPosition(int position) {
        this.galleryPosition = position;
    }

    void setSelectedPoint(GeoPoint point) {
        this.selectedPoint = point;
    }

    /**
     * The delete option is offered only in edit mode and only when there is a background URL or
     * file.
     */
    public void showPhotoPicker() {
        ImagePicker dialog = new ImagePicker(fileRepository);
        dialog.setCameraEnabled(true);
        dialog.setOnImageSelected(obs -> {
            photoDisposables.add(obs.subscribe(this::onBackgroundPicked, this::handleError));
            return Unit.INSTANCE;
        });
        if (isEditMode() && canDeleteImage()) {
            dialog.setOnDelete(() -> {
                deleteBackground();
                return Unit.INSTANCE;
            });
        }
        viewState.showDialog(dialog);
    }

    /**
     * With no URL, only a local file can exist, so it is cleared without a request; otherwise the
     * server delete must succeed before both fields are cleared.
     */
    private void deleteBackground() {
        if (backgroundUrl.get() == null) {
            backgroundFile.set(null);
            backgroundUrl.set(null);
            notifyPropertyChanged(53);
            viewState.showSuccess(R.string.success_delete_photo);
        } else {
            disposables.add(requestExecutor.execute(organizationRepository.deleteBranch(branchId), progress,
                    null, null, () -> {
                        backgroundFile.set(null);
                        backgroundUrl.set(null);
                        notifyPropertyChanged(53);
                        viewState.showSuccess(R.string.success_delete_photo);
                        return Unit.INSTANCE;
                    }, null, null, null, null));
        }
    }

    public void toggleBackgroundMode() {
        backgroundMode.set(!backgroundMode.get());
    }

    /**
     * The child presenter gets the current categories, is attached to this view and started. Its
     * chosen category is passed to onSelect when the dialog action runs, and the child is then
     * stopped and destroyed.
     */
    private void pickCategory(ListUtils.Consumer<BranchCategory> onSelect) {
        BranchCategoryPresenter presenter = new BranchCategoryPresenter(component,
                ListUtils.map(categories, c -> c.category));
        presenter.attach(viewState);
        presenter.onStart();

        CategoryDialog categoryDialog = new CategoryDialog();
        categoryDialog.setViewModel(presenter);
        categoryDialog.setLayoutRes(R.layout.dialog_select_category);
        categoryDialog.setAction(() -> {
            BranchCategory selectedCategory = presenter.getSelectedCategory();
            onSelect.accept(selectedCategory);
            presenter.onStop();
            presenter.onDestroy();
            return Unit.INSTANCE;
        });

        viewState.showDialog(categoryDialog);
    }

    /**
     * Replaces the given extra category with a newly picked one, at idx in extraCategories and
     * idx+1 in categories; nothing is removed. Categories that are not extras are ignored.
     */
    public void removeCategory(BranchCategoryItem category) {
        int idx = extraCategories.indexOf(category);
        if (idx >= 0) {
            pickCategory(selectedCategory -> {
                categories.set(idx + 1, new BranchCategoryItem(selectedCategory));
                extraCategories.set(idx, new BranchCategoryItem(selectedCategory));
            });
        }
    }


    /**
     * The first pick fills firstCategory and later picks go to extraCategories; categories
     * receives every pick. Nothing happens at 5 categories.
     */
    public void addCategory() {
        if (categories.size() < 5) {
            pickCategory(item -> {
                categories.add(new BranchCategoryItem(item));

                if (firstCategory.get() != null) {
                    extraCategories.add(new BranchCategoryItem(item));
                } else {
                    firstCategory.set(new BranchCategoryItem(item));
                }

                noCategories.set(false);
            });
        }
    }

    /**
     * With no categories it adds one instead and raises needsFirstCategory.
     */
    public void replaceFirstCategory() {
        if (categories.size() != 0) {
            pickCategory(item -> {
                categories.set(0, new BranchCategoryItem(item));
                firstCategory.set(new BranchCategoryItem(item));
            });
        } else {
            addCategory();
            needsFirstCategory.set(true);
        }
    }

    /**
     * The position in categories is the extra's index plus one, because index 0 holds the first
     * category.
     */
    public void removeCategoryAt(BranchCategoryItem category) {
        int pos = extraCategories.indexOf(category);
        extraCategories.remove(category);
        categories.remove(pos + 1);

        if (submitted && categories.size() == 0) {
            noCategories.set(true);
        }
    }

    /**
     * An empty list is reported only after a save attempt. The remaining numbers are stripped to
     * digits.
     */
    public void removePhone(TextFieldHolder item) {
        phones.remove(item);
        if (submitted) {
            if (phones.size() == 0) {
                phoneError.set(stringProvider.getString(R.string.error_min_branch_phone_numbers));
            }
        }

        normalizePhones(phones);
    }

    /**
     * A holder without a file leaves the current background in place.
     */
    private void onBackgroundPicked(ValueHolder<File> value) {
        File file = value.getValue();
        if (file != null) {
            backgroundFile.set(file);
            notifyPropertyChanged(53);
        }
    }

    private void onPhotosPicked(List<File> files) {
        for (File file : files) {
            galleryItems.insertItem(new BranchImageItem(new Image(file)));
        }
        notifyPhotosChanged();
    }

    private void onPhotoCaptured(ValueHolder<File> value) {
        File file = value.getValue();
        if (file != null) {
            galleryItems.insertItem(new BranchImageItem(new Image(file)));
            notifyPhotosChanged();
        }
    }

    /**
     * Notifies only when galleryItems has more than one item.
     */
    private void notifyPhotosChanged() {
        if (galleryItems.hasMultipleItems()) {
            notifyPropertyChanged(16);
        }
    }

    /**
     * Replaces each non-null text with its digits only; null texts stay null.
     */
    private void normalizePhones(List<TextFieldHolder> phones) {
        for (TextFieldHolder holder : phones) {
            String value = holder.text.get();
            if (value != null) {
                value = PhoneMaskWatcher.stripNonDigits(value);
                holder.text.set(value);
            }
        }
    }

    /**
     * Stores both the address and the point, so a later pickLocation starts from this point.
     */
    private void onLocationPicked(ValueHolder<GeoPointWithAddress> value) {
        GeoPointWithAddress result = value.getValue();
        if (result != null) {
            addressField.set(result.getAddress());
            this.selectedPoint = result.getPoint();
            notifyPropertyChanged(49);
            notifyPropertyChanged(1);
        }
    }

    /**
     * Callbacks are added here and removed in onStop, so they do not pile up over repeated start
     * and stop cycles. The role observation is re-subscribed each time because onStop clears
     * disposables.
     */
    @Override
    public void onStart() {
        super.onStart();
        addressField.addOnPropertyChangedCallback(backgroundListener);
        selectedImageIndex.addOnPropertyChangedCallback(galleryListener);
        city.addOnPropertyChangedCallback(cityListener);
        if (!initialized) {
            loadBranchIfNeeded();
        }

        disposables.add(roleInteractor.observeSelectedRole(this::fillEmail));

        if (isEditMode()) {
            loading.set(true);
        }
    }

    /**
     * Also decides whether showPhotoPicker offers the delete option.
     */
    public boolean canDeleteImage() {
        return TextHelper.hasText(backgroundUrl.get()) || backgroundFile.get() != null;
    }

    /**
     * Skips the request when a branch is already bound or progress is true, so a load still
     * running is not started twice. Without a selected role nothing is sent, and the next onStart
     * or refreshOnResume tries again.
     */
    private void loadBranchIfNeeded() {
        if (branchSaved) {
            loading.set(false);
            return;
        }

        if (progress.get()) {
            return;
        }

        Role role = roleInteractor.getSelectedRole();
        if (role == null) {
            return;
        }

        disposables.add(requestExecutor.execute(loadBranch(), progress, null, null, () -> {
            loading.set(false);
            initialized = true;
            return Unit.INSTANCE;
        }, null, null, null, null));
    }

    /**
     * Fetches cities, then loadCities (which fetches the branch in edit mode), then
     * onBranchLoaded. In create mode it is zipped with the organization fetch, and the
     * organization's phone number is added as a first phone when there is no branch. The combined
     * result reports the branch/city failure if there was one, otherwise the organization result.
     */
    private io.reactivex.Single<Result<Object>> loadBranch() {
        io.reactivex.Single<Result<ValueHolder<Branch>>> newRequest = dictionaryRepository.fetchCities()
                .flatMap(this::loadCities)
                .doOnSuccess(this::onBranchLoaded);

        if (!isEditMode()) {
            return newRequest.zipWith(organizationRepository.fetchOrganization(), (branchResult, organizationResult) -> {
                ValueHolder<Branch> branchHolder = branchResult.getValue();
                Branch branch = branchHolder == null ? null : branchHolder.getValue();
                Organization organization = organizationResult.getValue();

                if (branchHolder == null || branch == null) {
                    if (organization != null) {
                        phones.add(new TextFieldHolder(organization.phoneNumber));
                    }
                }

                if (!branchResult.isSuccess()) {
                    return branchResult.mapToType(v -> new Object());
                } else {
                    return organizationResult.mapToType(o -> new Object());
                }
            });
        } else {
            return newRequest.map(r -> r.mapToType(holder -> new Object()));
        }
    }

    /**
     * A missing city list turns into an empty holder that carries the failed result on. In create
     * mode the user's city is preselected only if no city has been chosen yet.
     */
    private io.reactivex.Single<Result<ValueHolder<Branch>>> loadCities(Result<List<City>> result) {
        List<City> cities = result.getValue();
        if (cities != null) {
            cityOptions.clear();
            cityOptions.addAll(cities);

            if (isEditMode()) {
                return branchInteractor.fetchBranch(branchId, true)
                        .map(res -> res.mapToType(ValueHolder::new));
            } else {
                if (city.get() == null) {
                    User user = userProfileService.getUser();
                    if (user != null && user.getCityId() != null) {
                        City selectedCity = ListUtils.findFirst(cities, option -> user.getCityId().equals(option.getOptionId()));
                        city.set(selectedCity);
                    }
                }

                return io.reactivex.Single.just(new Success<>(new ValueHolder<>(null)));
            }
        } else {
            return io.reactivex.Single.just(result.mapToType(c -> new ValueHolder<>(null)));
        }
    }

    /**
     * Binds the branch through the binder and sets branchSaved; an empty holder or null branch
     * changes nothing.
     */
    private void onBranchLoaded(Result<ValueHolder<Branch>> result) {
        ValueHolder<Branch> branchHolder = result.getValue();
        if (branchHolder != null) {
            Branch branch = branchHolder.getValue();
            if (branch != null) {
                requestBuilder.bindBranch(branch);
                branchSaved = true;
            }
        }
    }

    /**
     * Fills the email from the selected role's organization only while the field is empty, so text
     * the user typed is kept.
     */
    private Unit fillEmail(Role role) {
        if (role != null && role.organization != null && TextUtils.isEmpty(emailField.get())) {
            emailField.set(role.organization.email);
        }
        return Unit.INSTANCE;
    }

    /**
     * Reports the error, then passes it to the shared handler; used for picker failures.
     */
    private void handleError(Throwable e) {
        logger.reportException(e);
        errorHandler.handle(e);
    }

    /**
     * Clearing disposables drops pending load, save and upload requests, and the counter is reset
     * so that neither save nor loadBranchIfNeeded is blocked on the next start.
     */
    @Override
    public void onStop() {
        super.onStop();
        addressField.removeOnPropertyChangedCallback(backgroundListener);
        selectedImageIndex.removeOnPropertyChangedCallback(galleryListener);
        city.removeOnPropertyChangedCallback(cityListener);
        disposables.clear();
        progress.reset();
        loading.set(false);
    }

    /**
     * A new empty entry is added only below 4 phones; the error is cleared in either case.
     */
    public void addPhone() {
        if (phones.size() < 4) {
            phones.add(new TextFieldHolder());
        }

        normalizePhones(phones);
        phoneError.set(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoDisposables.clear();
    }

    @Override
    public void dismiss() {

    }

    /**
     * Loads only until one load has completed. A load still in flight is left to finish.
     */
    public void refreshOnResume() {
        if (!initialized) {
            loadBranchIfNeeded();
        }
    }

    /**
     * Map steps of uploadPhotos (BranchNameMapper, BranchSaveMapper): the upload result is dropped
     * and the saved branch's result is passed on.
     */
    static Result applyNameResult(Result result, Result uploadResult) {
        return result;
    }

    /**
     * Same as applyNameResult: returns the first result unchanged.
     */
    static Result applySaveResult(Result result, Result uploadResult) {
        return result;
    }

    public void goBack() {
        viewState.getActivity().onBackPressed();
    }


    /**
     * A camera or single pick goes through onPhotoCaptured; a multiple pick goes through
     * onPhotosPicked.
     */
    public void addPhoto() {
        ImagePicker dialog = new ImagePicker(fileRepository);
        dialog.enableMultipleSelection();
        dialog.setOnImageSelected(obs -> {
            photoDisposables.add(obs.subscribe(this::onPhotoCaptured, this::handleError));
            return Unit.INSTANCE;
        });
        dialog.setOnMultipleImagesSelected(obs -> {
            photoDisposables.add(obs.subscribe(this::onPhotosPicked, this::handleError));
            return Unit.INSTANCE;
        });

        viewState.showDialog(dialog);
    }

    /**
     * For delete, the selected index is read when the user confirms, not when the menu item is
     * tapped.
     */
    @Override
    public void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                save();
                break;
            case R.id.delete:
                AlertDialogBuilder dlg = new AlertDialogBuilder();
                dlg.setMessage(stringProvider.getString(R.string.confirm_delete_photo));
                dlg.setPositiveButtonRes(R.string.action_yes);
                dlg.setNegativeButtonRes(R.string.action_no);
                dlg.setOnConfirm(() -> {
                    deletePhoto(selectedImageIndex.get());
                    return Unit.INSTANCE;
                });
                viewState.showDialog(dlg);
                break;
            case R.id.set_as_background:
                setGalleryBackground(selectedImageIndex.get());
                break;
        }
    }
}
