/*
 * Resolves a route name string to the Activity class that hosts it, using one static lookup table
 * filled once when the class is initialized. Each module activity owns a block of names, and many
 * names map to the same activity, so the returned class alone does not say which screen inside
 * that activity the name refers to. Lookup is exact and case-sensitive, and any name absent from
 * the table yields null, so callers must handle a null result.
 */
package kz.velreno.router;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import kz.velreno.ui.module.auto.QazAutoActivity;
import kz.velreno.ui.module.bilim.BilimActivity;
import kz.velreno.ui.module.bills.createbill.CreateBillActivity;
import kz.velreno.ui.module.buspayment.BusPaymentActivity;
import kz.velreno.ui.module.cards.CardsActivity;
import kz.velreno.ui.module.erc.ErcActivity;
import kz.velreno.ui.module.gaspayment.GasPaymentActivity;
import kz.velreno.ui.module.insurance.InsuranceActivity;
import kz.velreno.ui.module.loans.MyLoansActivity;
import kz.velreno.ui.module.main.MainActivity;
import kz.velreno.ui.module.parking.ParkingActivity;
import kz.velreno.ui.module.premiere.kairat.KairatActivity;
import kz.velreno.ui.module.premiere.ticketon.TicketonActivity;
import kz.velreno.ui.module.profile.roleswitcher.RoleSwitcherActivity;
import kz.velreno.ui.module.qrpayment.QrPaymentActivity;
import kz.velreno.ui.module.searchbranch.SearchBranchActivity;
import kz.velreno.ui.module.services.announcementbanner.AnnouncementBannerActivity;
import kz.velreno.ui.module.topup.TopupActivity;

/**
 * Maps route names to the activities that host them
 */
public final class ActivityRouter {
  /**
   * The initial capacity of 133 equals the number of put calls below. HashMap rounds it up to a
   * 256-slot table, and with the default 0.75 load factor the resize threshold is 192, so filling
   * the table never triggers a rehash. The map is written only in the static block and read only
   * through resolveActivity.
   */
  private static final Map<String, Class<? extends Activity>> routes = new HashMap<>(133);

  static {
    // Six education-payment names all resolve to BilimActivity. Because put replaces an existing
    // value, adding a key already present elsewhere in this block would silently remap it, so keys
    // must stay unique across the whole block.
    routes.put("bilim_providers", BilimActivity.class);
    routes.put("bilim_add_subscription", BilimActivity.class);
    routes.put("bilim_subscriptions", BilimActivity.class);
    routes.put("bilim_payment_history", BilimActivity.class);
    routes.put("bilim_payment_detail", BilimActivity.class);
    routes.put("bilim_payment_form", BilimActivity.class);
    // Bill creation has two entry names, both hosted by CreateBillActivity.
    routes.put("create_bill_branches", CreateBillActivity.class);
    routes.put("create_bill_form", CreateBillActivity.class);
    // Ten bus names, from the home screen through ticket checking, share BusPaymentActivity.
    // bus_controller_qr_scanner further down is not one of them and goes to MainActivity.
    routes.put("bus_home", BusPaymentActivity.class);
    routes.put("bus_home_menu", BusPaymentActivity.class);
    routes.put("bus_home_route_list", BusPaymentActivity.class);
    routes.put("bus_home_stop_details", BusPaymentActivity.class);
    routes.put("bus_home_location_details", BusPaymentActivity.class);
    routes.put("bus_payment_form", BusPaymentActivity.class);
    routes.put("bus_history", BusPaymentActivity.class);
    routes.put("bus_search", BusPaymentActivity.class);
    routes.put("bus_ticket_details", BusPaymentActivity.class);
    routes.put("bus_ticket_check", BusPaymentActivity.class);
    // Seven ERC names covering accounts, invoices, services and payments share ErcActivity.
    routes.put("erc_accounts", ErcActivity.class);
    routes.put("erc_add_account", ErcActivity.class);
    routes.put("erc_check_account", ErcActivity.class);
    routes.put("erc_invoices", ErcActivity.class);
    routes.put("erc_invoice_detail", ErcActivity.class);
    routes.put("erc_service_detail", ErcActivity.class);
    routes.put("erc_payment_detail", ErcActivity.class);
    // Nine gas names share GasPaymentActivity. gas_coupons and its two transfer names below map to
    // MainActivity instead, so the gas_ prefix does not decide the target.
    routes.put("gas_home", GasPaymentActivity.class);
    routes.put("gas_stations_list", GasPaymentActivity.class);
    routes.put("gas_stations_map", GasPaymentActivity.class);
    routes.put("gas_pumps", GasPaymentActivity.class);
    routes.put("gas_types", GasPaymentActivity.class);
    routes.put("gas_payment", GasPaymentActivity.class);
    routes.put("gas_payment_by_amount", GasPaymentActivity.class);
    routes.put("gas_payment_by_liters", GasPaymentActivity.class);
    routes.put("gas_payment_success", GasPaymentActivity.class);
    // This is the largest group. All 48 names from here through management_employee_details
    // resolve to MainActivity, including onboarding, authentication, wallet, finances, chat,
    // profile, settings, withdrawal and management screens.
    routes.put("onboarding", MainActivity.class);
    routes.put("auth", MainActivity.class);
    routes.put("login", MainActivity.class);
    routes.put("set_password", MainActivity.class);
    routes.put("home", MainActivity.class);
    routes.put("wallet", MainActivity.class);
    routes.put("finances_root", MainActivity.class);
    routes.put("finances", MainActivity.class);
    routes.put("balance_history", MainActivity.class);
    routes.put("reports", MainActivity.class);
    routes.put("organization_reports", MainActivity.class);
    routes.put("client_qr_code", MainActivity.class);
    routes.put("money_transfer_home", MainActivity.class);
    routes.put("money_transfer_internal", MainActivity.class);
    routes.put("money_transfer_recipients", MainActivity.class);
    routes.put("money_transfer_form", MainActivity.class);
    routes.put("gas_coupons", MainActivity.class);
    routes.put("gas_coupons_transfer_recipients", MainActivity.class);
    routes.put("gas_coupons_transfer_form", MainActivity.class);
    routes.put("services", MainActivity.class);
    // Both QR scanner names resolve to MainActivity, while qr_payment_form and qr_payment_success
    // below go to QrPaymentActivity.
    routes.put("bus_controller_qr_scanner", MainActivity.class);
    routes.put("qr_scanner_tab", MainActivity.class);
    routes.put("chat_root", MainActivity.class);
    routes.put("chat_conversations", MainActivity.class);
    routes.put("chat_contacts", MainActivity.class);
    routes.put("chat_messages", MainActivity.class);
    routes.put("chat_contact_details", MainActivity.class);
    routes.put("chat_create_group_set_members", MainActivity.class);
    routes.put("chat_create_group_set_name", MainActivity.class);
    routes.put("profile_root", MainActivity.class);
    routes.put("profile", MainActivity.class);
    routes.put("profile_details", MainActivity.class);
    routes.put("notifications", MainActivity.class);
    routes.put("settings_main", MainActivity.class);
    routes.put("settings_finances", MainActivity.class);
    routes.put("withdrawal", MainActivity.class);
    routes.put("withdrawal_to_bank_account", MainActivity.class);
    routes.put("withdrawal_to_bank_card", MainActivity.class);
    routes.put("bank_accounts", MainActivity.class);
    routes.put("bank_account_form", MainActivity.class);
    routes.put("settings_security", MainActivity.class);
    routes.put("change_password", MainActivity.class);
    routes.put("settings_pin_code", MainActivity.class);
    routes.put("management", MainActivity.class);
    routes.put("management_branches", MainActivity.class);
    routes.put("management_branch_details", MainActivity.class);
    routes.put("management_employees", MainActivity.class);
    routes.put("management_employee_details", MainActivity.class);
    // Nine parking names share ParkingActivity.
    routes.put("parking_home", ParkingActivity.class);
    routes.put("parking_ongoing", ParkingActivity.class);
    routes.put("parking_vehicles", ParkingActivity.class);
    routes.put("parking_zones", ParkingActivity.class);
    routes.put("parking_add_vehicle", ParkingActivity.class);
    routes.put("parking_payment", ParkingActivity.class);
    routes.put("parking_intro", ParkingActivity.class);
    routes.put("parking_smart_payment", ParkingActivity.class);
    routes.put("parking_subscription_payment", ParkingActivity.class);
    // Eight names, from home through season tickets, share KairatActivity.
    routes.put("kairat_home", KairatActivity.class);
    routes.put("kairat_shows", KairatActivity.class);
    routes.put("kairat_hall", KairatActivity.class);
    routes.put("kairat_seat_reservation", KairatActivity.class);
    routes.put("kairat_payment", KairatActivity.class);
    routes.put("kairat_ticket_history", KairatActivity.class);
    routes.put("kairat_ticket_details", KairatActivity.class);
    routes.put("kairat_season_tickets", KairatActivity.class);
    // Thirteen names with the cinema_ prefix resolve to TicketonActivity, so the prefix and the
    // activity class name differ.
    routes.put("cinema_home", TicketonActivity.class);
    routes.put("cinema_events", TicketonActivity.class);
    routes.put("cinema_event_details", TicketonActivity.class);
    routes.put("cinema_event_submit_review", TicketonActivity.class);
    routes.put("cinema_event_reviews", TicketonActivity.class);
    routes.put("cinema_tickets_history", TicketonActivity.class);
    routes.put("cinema_ticket_details", TicketonActivity.class);
    routes.put("cinema_places", TicketonActivity.class);
    routes.put("cinema_sessions", TicketonActivity.class);
    routes.put("cinema_sessions_today", TicketonActivity.class);
    routes.put("cinema_sessions_tomorrow", TicketonActivity.class);
    routes.put("cinema_seat_reservation", TicketonActivity.class);
    routes.put("cinema_payment", TicketonActivity.class);
    routes.put("qr_payment_form", QrPaymentActivity.class);
    routes.put("qr_payment_success", QrPaymentActivity.class);
    // Six search and branch names share SearchBranchActivity.
    routes.put("search", SearchBranchActivity.class);
    routes.put("search_categories", SearchBranchActivity.class);
    routes.put("branches_map", SearchBranchActivity.class);
    routes.put("branch_details", SearchBranchActivity.class);
    routes.put("branch_details_branches", SearchBranchActivity.class);
    routes.put("branch_details_reviews", SearchBranchActivity.class);
    // This is the only name that leads to AnnouncementBannerActivity.
    routes.put("announcement", AnnouncementBannerActivity.class);
    // Six insurance names share InsuranceActivity, and two qaz_auto names follow for
    // QazAutoActivity.
    routes.put("insurance_home", InsuranceActivity.class);
    routes.put("insurance_policies", InsuranceActivity.class);
    routes.put("insurance_policy_details", InsuranceActivity.class);
    routes.put("insurance_list", InsuranceActivity.class);
    routes.put("insurance_form", InsuranceActivity.class);
    routes.put("insurance_payment", InsuranceActivity.class);
    routes.put("qaz_auto_home", QazAutoActivity.class);
    routes.put("qaz_auto_check", QazAutoActivity.class);
    // The last four names each map one-to-one to their own activity.
    routes.put("topup", TopupActivity.class);
    routes.put("cards", CardsActivity.class);
    routes.put("role_switcher", RoleSwitcherActivity.class);
    routes.put("my_loans", MyLoansActivity.class);
  }

  /**
   * Returns the mapped class through HashMap.get. For example, "gas_pumps" yields
   * GasPaymentActivity.class, while "Gas_Pumps", an unknown name or null yields null, since no
   * null key is ever stored. The parameter result is the route name to look up.
   */
  public static Class<? extends Activity> resolveActivity(String result) {
    return routes.get(result);
  }
}
