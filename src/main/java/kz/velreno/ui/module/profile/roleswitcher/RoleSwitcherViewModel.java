package kz.velreno.ui.module.profile.roleswitcher;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.entity.core.Role;
import kz.velreno.data.entity.core.User;
import kz.velreno.events.EventBus;
import kz.velreno.events.model.NotificationEvent;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.base.util.PhoneFormatKt;
import kz.velreno.cookie.ListUtils;

/**
 * Loads the user's roles, builds one RoleItem per role and keeps the selected role at index 0 of
 * roleItems.
 */
public class RoleSwitcherViewModel extends PresenterBase<RoleSwitcherView> {

    RequestExecutor requestExecutor;
    UserProfileService userProfileService;
    StringProvider stringProvider;
    RoleInteractor roleInteractor;
    EventBus eventBus;

    private List<Role> roles;
    private User currentUser;

    public ObservableList<RoleItem> roleItems = new ObservableArrayList<>();
    public SelectionCounter refreshState = new SelectionCounter();

    private CompositeDisposable subscriptions = new CompositeDisposable();
    private CompositeDisposable refreshSubscriptions = new CompositeDisposable();

    private boolean rolesLoaded = false;

    /**
     * Fields are filled by component.inject here and then overwritten by the factory's setters.
     */
    public RoleSwitcherViewModel(RoleSwitcherInjector component) {
        component.inject(this);
    }

    private void loadRoles() {

        // The request is kept in refreshSubscriptions, which is cleared only in onDestroy, so it
        // outlives onStop.
        refreshSubscriptions.add(requestExecutor.execute(userProfileService.fetchRoles(true,true), refreshState, (roles) -> {
            this.rolesLoaded = true;
            this.roles = roles;
            buildRoleItems();
            // Must follow buildRoleItems: onActiveRoleChanged does nothing while roleItems is
            // empty.
            onActiveRoleChanged(roleInteractor.getSelectedRole());
            return Unit.INSTANCE;
        }, null, null, null,  null,null,null));

    }

    private Unit onRoleSwitched(NotificationEvent notification) {

        // Notifications without a role id are ignored. The badge re-reads the count from the
        // item's Role object, so it changes only if that object already holds the new count.
        Integer roleId = notification.getNotification().getRoleId();

        if (roleId != null) {
            RoleItem item = ListUtils.findFirst(roleItems, (ri) -> ri.role.id.equals(roleId));
            if (item!=null) {
                item.updateUnreadBadge();
            }
        }

        return Unit.INSTANCE;
    }

    private Unit onActiveRoleChanged(Role role) {

        if (role != null && !roleItems.isEmpty()) {
            RoleItem item = ListUtils.findFirst(roleItems, (r) -> r.role.id.equals(role.id));
            if (item!=null) {
                for (RoleItem roleItem : roleItems) {
                    roleItem.hasUnread.set(false);
                }
                item.hasUnread.set(true);
                // Moving the selected item to index 0 overrides the client-first order from
                // sortRoleItems.
                roleItems.remove(item);
                roleItems.add(0,item);
            }
        }

        return Unit.INSTANCE;
    }

    private Unit onUserChanged(User user) {
        this.currentUser = user;

        notifyChange();

        // rolesLoaded turns true only in the success callback, so each user update before then
        // starts another load.
        if (!rolesLoaded) {
            loadRoles();
        }

        return Unit.INSTANCE;
    }

    private void sortRoleItems() {

        // Order: client role, then roles whose organization is active, then by title. Example:
        // client, active "B", then "A", "C".
        Collections.sort(roleItems, (o1, o2) -> {

            // client on top
            if (o1.role.isClient()) {
                return -1;
            }
            if (o2.role.isClient()) {
                return 1;
            }

            // default role first
            if (o1.isDefault && !o2.isDefault) {
                return -1;
            }
            if (o2.isDefault && !o1.isDefault) {
                return 1;
            }

            // sort by title
            return o1.title.compareTo(o2.title);
        });
    }

    private void buildRoleItems() {

        this.roleItems.clear();

        if (roles == null) {
            return;
        }

        roleItems.addAll(ListUtils.map(roles, (role) -> {

            if (role.isClient()) {

                // Relies on currentUser; onUserChanged assigns it before starting the first load.
                String phone = currentUser.getPhoneNumber();
                if (phone != null) {
                    phone = PhoneFormatKt.formatPhoneNumber(phone);
                }

                return new RoleItem(role, currentUser.getAvatarThumbnailUrl(), currentUser.getFullName(), phone, null, true);
            }

            String description = role.getName(stringProvider);
            if (description != null) {
                description = description.toLowerCase();
            }

            // add `you` text before role description
            description = String.format(Locale.getDefault(), "%s: %s", stringProvider.getString(R.string.label_you), description);

            String imageUrl = null;
            String title = null;
            boolean isDefault = false;
            String assignment = null;
            // Roles without an organization get no title, no image and no default flag.
            if (role.organization != null) {
                isDefault = role.organization.isActive();
                title = role.organization.legalName;
                imageUrl = role.organization.mainImageUrl;
            }
            if (role.assignmentDescription != null) {
                assignment = String.format(Locale.getDefault(), "%s", role.assignmentDescription);
            }

            return new RoleItem(role, imageUrl, title, description, assignment, isDefault);
        }));

        sortRoleItems();
    }

    public void reloadRoles() {
        loadRoles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the role request is cancelled here; the observers in subscriptions are cleared in
        // onStop.
        refreshSubscriptions.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscribed on every start and cleared on every stop, so events are handled only while
        // the screen is started.
        subscriptions.add(userProfileService.observeUser(this::onUserChanged));
        subscriptions.add(roleInteractor.observeSelectedRole(this::onActiveRoleChanged));
        subscriptions.add(eventBus.subscribe(NotificationEvent.class,this::onRoleSwitched));
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.clear();
    }

    public void selectRole(RoleItem current) {

        if (roles == null) {
            return;
        }

        // Matches by id against the loaded list rather than using the item's Role object; an
        // unknown id does nothing.
        Role role = ListUtils.findFirst(roles, (r) -> current.role.id.equals(r.id));
        if (role!=null) {
            // The view is closed before the selection is applied through roleInteractor.
            model.showRoles();
            model.finishActivity();
            roleInteractor.selectRole(role);
        }
    }

    public void onRoleClicked() {
        model.finishActivity();
    }
}
