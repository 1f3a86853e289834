/*
 * Builds menu entry lists from fixed shared MenuItem constants. defaultMenu returns a set pair of
 * entries. menuFor keeps the entries whose route keys the router reports and picks client or owner
 * variants from the role. Both return a new list on each call.
 */
package kz.velreno.menu;

import java.util.ArrayList;
import java.util.List;

import kz.velreno.R;
import kz.velreno.data.entity.core.Role;
import kz.velreno.permission.AppPermissions;
import kz.velreno.router.Router;

public class MenuItemsProvider {

    private Router router;


    public MenuItemsProvider(AppPermissions menuSource, Router router) {
        this.router = router;
    }

    /**
     * Client and owner wallet entries share the key "wallet" and differ only in title and icon;
     * the same holds for the two profile entries.
     */
    private static final MenuItem walletClientItem = new MenuItem("wallet", R.string.label_wallet, R.drawable.ic_finances);
    private static final MenuItem walletOwnerItem = new MenuItem("wallet", R.string.label_finances, R.drawable.ic_owner_finance);

    private static final MenuItem profileClientItem = new MenuItem("profile_root", R.string.label_profile, R.drawable.ic_profile);
    private static final MenuItem profileOwnerItem = new MenuItem("profile_root", R.string.label_profile, R.drawable.ic_owner_profile);
    private static final MenuItem authItem = new MenuItem("auth", R.string.label_auth, R.drawable.ic_profile);

    private static final MenuItem servicesItem = new MenuItem("services", R.string.label_payments, R.drawable.ic_services);
    private static final MenuItem chatItem = new MenuItem("chat_root", R.string.label_chat, R.drawable.ic_chat);
    /**
     * Both scanner entries show the same title and icon; menuFor adds each one whose route exists,
     * so both can appear.
     */
    private static final MenuItem busScannerItem = new MenuItem("bus_controller_qr_scanner", R.string.label_scanner, R.drawable.ic_qr_code);
    private static final MenuItem qrScannerItem = new MenuItem("qr_scanner_tab", R.string.label_scanner, R.drawable.ic_qr_code);


    /**
     * Returns services then auth, without consulting the router or any role.
     */
    public List<MenuItem> defaultMenu() {
        List<MenuItem> items = new ArrayList<>();
        items.add(servicesItem);
        items.add(authItem);
        return items;
    }

    /**
     * The order is fixed: wallet, services, chat, bus scanner, QR scanner, then profile, which is
     * always added last whatever the routes. For example, a client whose router knows only
     * "services" gets services and then the client profile. role must be non-null.
     */
    public List<MenuItem> menuFor(Role role) {
        List<MenuItem> items = new ArrayList<>();

        if (router.hasRoute("wallet")) {
            if (role.isClient()) {
                items.add(walletClientItem);
            } else {
                items.add(walletOwnerItem);
            }
        }

        if (router.hasRoute("services")) {
            items.add(servicesItem);
        }

        if (router.hasRoute("chat_root")) {
            items.add(chatItem);
        }

        if (router.hasRoute("bus_controller_qr_scanner")) {
            items.add(busScannerItem);
        }

        if (router.hasRoute("qr_scanner_tab")) {
            items.add(qrScannerItem);
        }

        if (role.isClient()) {

            items.add(profileClientItem);
        } else {
            items.add(profileOwnerItem);
        }

        return items;
    }
}
