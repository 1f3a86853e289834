/*
 * Moves data between a Branch and the form state held by BranchFormPresenter, in both directions.
 * bindBranch fills the presenter's observable fields, lists and working-day models from a loaded
 * Branch. buildRequest reads them back into a BranchRequest for saving. initWorkingDays must run
 * before bindWorkingHours, because that step indexes workingDays by day of week and expects seven
 * entries ordered Monday to Sunday. The five non-private fields are set from outside and must be
 * filled before either direction is used.
 */
package kz.velreno.ui.module.management.branchform;

import com.google.gson.Gson;

import java.util.List;

import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.api.model.ApiWorkingDay;
import kz.velreno.data.api.request.BranchRequest;
import kz.velreno.data.entity.branch.Branch;
import kz.velreno.data.entity.branch.Gallery;
import kz.velreno.data.entity.core.City;
import kz.velreno.data.entity.core.Organization;
import kz.velreno.data.entity.core.Role;
import kz.velreno.data.entity.misc.Image;
import kz.velreno.data.entity.misc.RemoteImage;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.domain.parking.PhoneMaskWatcher;
import kz.velreno.dialog.TextFieldHolder;
import kz.velreno.dialog.TitledOption;
import kz.velreno.dialog.WorkingDayViewModel;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.ui.module.map.util.GeoPoint;
import kz.velreno.cookie.EmailValidator;
import kz.velreno.cookie.ListUtils;
import kz.velreno.cookie.NumberUtils;

import org.threeten.bp.DayOfWeek;

class BranchFormBinder {

    /**
     * The presenter whose fields every bind step writes and buildRequest reads. It is passed in
     * directly rather than injected.
     */
    private BranchFormPresenter form;
    Chronometer chronometer;
    DateFormatter dateFormatter;
    RoleInteractor roleInteractor;
    Gson gson;
    StringProvider stringProvider;

    BranchFormBinder(BranchFormPresenter form) {
        this.form = form;
    }

    private void bindCategories(Branch branch) {
        // A null category list leaves the current categories untouched. A non-null list, even an
        // empty one, clears both lists first.
        if (branch.getCategories() != null) {
            form.categories.clear();
            form.extraCategories.clear();

            List<BranchCategoryItem> categoryItems = ListUtils.map(branch.getCategories(), BranchCategoryItem::new);
            form.categories.addAll(categoryItems);
            // An empty list leaves firstCategory and hasCategories as they were.
            if (form.categories.size() > 0) {
                form.firstCategory.set(form.categories.get(0));
                form.hasCategories.set(true);
            }
            // extraCategories holds every category except the first. With three categories,
            // firstCategory gets the first and extraCategories gets the other two.
            if (form.categories.size() > 1) {
                for (int i = 1; i < form.categories.size(); i++) {
                    form.extraCategories.add(form.categories.get(i));
                }
            }
        }
    }

    private void bindCity(Branch branch) {
        // Matches the id against cityOptions that are already loaded. If the options are empty or
        // no id matches, city keeps its previous value. The matching option is cast to City, so
        // cityOptions must hold City objects.
        if (branch.getCityId() != null && form.cityOptions.size() > 0) {
            for (TitledOption option : form.cityOptions) {
                if (branch.getCityId().equals(option.getOptionId())) {
                    form.city.set((City) option);
                    break;
                }
            }
        }
    }

    private void bindGallery(Branch branch) {
        Gallery gallery = branch.getGallery();
        if (gallery == null) return;

        List<RemoteImage> imageList = gallery.getImages();
        if (imageList != null && imageList.size() > 0) {
            // Each remote image becomes an item that is not the cover.
            List<BranchImageItem> items = ListUtils.map(imageList, image -> new BranchImageItem(new Image(image), false));

            // Inserting at index 0 puts the loaded images ahead of anything galleryItems already
            // holds, in the server's order.
            form.galleryItems.addAll(0, items);

            if (branch.getBackgroundImageId() != null) {
                // A background id that matches no image leaves the gallery position unchanged.
                BranchImageItem imageItem = ListUtils.findFirst(form.galleryItems,
                    item -> item != null && item.image != null && item.image.remoteImage != null && branch.getBackgroundImageId().equals(item.image.remoteImage.id));
                if (imageItem != null) {
                    // For a match among the items just inserted, this index equals the image's
                    // position in the server's list. For example, a background that is the third
                    // image sets position 2.
                    form.setGalleryPosition(form.galleryItems.indexOf(imageItem));
                }
            }

            form.notifyPropertyChanged(16);
        }
    }

    private void bindPhones(Branch branch) {
        if (branch.getPhoneNumbers() != null) {
            // Appends to existing phones without clearing them, so binding twice duplicates
            // the numbers.
            form.phones.addAll(ListUtils.map(branch.getPhoneNumbers(), phoneNumber -> new TextFieldHolder(phoneNumber.phoneNumber)));
        }
    }

    private void bindDetails(Branch branch) {
        form.nameField.set(branch.getName());
        form.descriptionField.set(branch.getDescription());
        form.addressField.set(branch.getAddress());
        form.notifyPropertyChanged(49);
        form.backgroundUrl.set(branch.getThumbImage());
        form.notifyPropertyChanged(53);
        form.setSelectedPoint(branch.getGeoPoint());
        form.bonusField.set(String.valueOf(branch.getBonusPercent()));
        if (branch.getEmail() != null) {
            form.emailField.set(branch.getEmail());
        } else {
            // Fall back to the organization's e-mail of the selected role
            Role role = roleInteractor.getSelectedRole();
            if (role != null) {
                Organization organization = role.organization;
                if (organization != null) {
                    form.emailField.set(organization.email);
                }
            }
        }
        form.websiteField.set(branch.getWebsite());
        form.facebookField.set(branch.getFacebookUrl());
        form.instagramField.set(branch.getInstagramUrl());
        form.shortDescriptionField.set(branch.getShortDescription());
        // averageReceipt is written only when present, so a missing value leaves the field's
        // earlier text.
        if (branch.getAverageReceipt() != null) {
            form.averageReceiptField.set(String.valueOf(branch.getAverageReceipt()));
        }
    }

    private void bindWorkingHours(Branch branch) {
        // All days are disabled first, so any day absent from the server's list ends up off. A
        // null list keeps the defaults from initWorkingDays.
        if (branch.getWorkingHours() != null) {
            for (WorkingDayViewModel vm : form.workingDays) {
                vm.setEnabled(false);
            }
            for (ApiWorkingDay apiDay : branch.getWorkingHours()) {
                if (apiDay.getDayOfWeek() == null) {
                    continue;
                }
                // DayOfWeek values run from 1 for Monday to 7 for Sunday. So MONDAY maps to index
                // 0 and SUNDAY to index 6, matching the order in which initWorkingDays adds them.
                int dayPos = apiDay.getDayOfWeek().getValue() - 1;
                WorkingDayViewModel scheduleItem = form.workingDays.get(dayPos);
                scheduleItem.setEnabled(true);
                // Only the local time is kept and the server's offset is dropped. A null bound
                // leaves that day's existing time.
                org.threeten.bp.OffsetTime from = apiDay.getFrom();
                if (from != null) {
                    scheduleItem.setFrom(from.toLocalTime());
                }
                org.threeten.bp.OffsetTime to = apiDay.getTo();
                if (to != null) {
                    scheduleItem.setTo(to.toLocalTime());
                }
            }
        }
    }

    BranchRequest buildRequest() {
        BranchRequest request = new BranchRequest();

        request.address = form.addressField.get();
        // If city holds no value, this line throws NullPointerException, so a city must be chosen
        // before buildRequest runs.
        request.cityId = form.city.get().getOptionId();
        request.description = form.descriptionField.get();
        request.name = form.nameField.get();
        request.email = form.emailField.get();
        request.shortDescription = form.shortDescriptionField.get();
        request.facebookUrl = form.facebookField.get();
        request.website = form.websiteField.get();
        request.averageReceipt = NumberUtils.parseIntOrNull(form.averageReceiptField.get());
        request.bonusPercent = NumberUtils.parseIntOrNull(form.bonusField.get());
        String insta = form.instagramField.get();
        if (insta != null && !insta.isEmpty()) {
            if (!EmailValidator.isUrl(insta)) {
                insta = "https://www.instagram.com/" + insta;
            }
            request.instagramUrl = insta;
        }

        GeoPoint point = form.getSelectedPoint();
        // Without a selected point, latitude and longitude keep BranchRequest's default values.
        if (point != null) {
            request.longitude = point.getLon();
            request.latitude = point.getLat();
        }

        // Categories are sent as their BranchCategory objects in list order. This includes the
        // first one, which the form also shows separately as firstCategory.
        request.setServices(
            ListUtils.map(form.categories, item -> item.category)
        );

        // Only enabled days are sent, converted with chronometer and dateFormatter.
        request.setWorkingHours(
            ListUtils.map(
                ListUtils.filter(form.workingDays, WorkingDayViewModel::isEnabled),
                scheduleItem -> scheduleItem.toApiUpdate(chronometer, dateFormatter)
            ), gson
        );

        // Phones are sent in the order of form.phones, each passed through
        // PhoneMaskWatcher.stripNonDigits.
        request.phoneNumbers = ListUtils.map(form.phones, holderField -> PhoneMaskWatcher.stripNonDigits(holderField.text.get()));

        return request;
    }

    void initWorkingDays() {
        // DayOfWeek.values() runs from Monday to Sunday, so index i of workingDays holds day i +
        // 1. Monday to Friday (values 1 to 5) start enabled, while Saturday and Sunday start
        // disabled. Calling this twice would add fourteen entries, and bindWorkingHours would then
        // update only the first seven.
        for (DayOfWeek day : DayOfWeek.values()) {
            if (day.getValue() < DayOfWeek.SATURDAY.getValue()) {
                form.workingDays.add(new WorkingDayViewModel(day, true, stringProvider));
            } else {
                form.workingDays.add(new WorkingDayViewModel(day, false, stringProvider));
            }
        }
    }

    /**
     * bindCity needs cityOptions already loaded on the presenter, and bindWorkingHours needs
     * initWorkingDays to have run. bindGallery and bindPhones append rather than replace, so
     * binding the same branch twice duplicates images and phones.
     */
    void bindBranch(Branch branch) {
        bindDetails(branch);
        bindGallery(branch);
        bindCategories(branch);
        bindCity(branch);
        bindWorkingHours(branch);
        bindPhones(branch);
    }
}
