/*
 * Turns a root view into the binding object for its layout. getDataBinder maps the layout id
 * through a SparseIntArray to an internal id from 1 to 296, or 0 when the layout is not listed. It
 * refuses untagged views and routes by (internalId - 1) / 50 to one of six factory methods, which
 * check the view's tag against "layout/<name>_0" and construct that layout's binding class.
 * getLayoutId goes from a tag string back to a layout id by reflection on R.layout, and
 * convertBrIdToString finds the BR field that holds a given int. The constants, the table and the
 * factory groups must agree on each internal id.
 */
package kz.velreno;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import kz.velreno.binding.ActivityBranchFormBindingImpl;
import kz.velreno.binding.ActivityCardPaymentBindingImpl;
import kz.velreno.binding.ActivityCardRegistrationBindingImpl;
import kz.velreno.binding.ActivityCardsBindingImpl;
import kz.velreno.binding.ActivityEmployeeFormBindingImpl;
import kz.velreno.binding.ActivityGalleryBindingImpl;
import kz.velreno.binding.InsurancePaymentWebBinding;
import kz.velreno.binding.ActivityLoanFormBindingImpl;
import kz.velreno.binding.LoanHistoryBinding;
import kz.velreno.binding.MapPointsBinding;
import kz.velreno.binding.ActivityMyLoansBindingImpl;
import kz.velreno.binding.RefundBinding;
import kz.velreno.binding.ActivityRegistrationBindingImpl;
import kz.velreno.binding.RoleSwitcherBinding;
import kz.velreno.binding.MapViewBinding;
import kz.velreno.binding.ActivityTopupBinding;
import kz.velreno.binding.BillDetailBinding;
import kz.velreno.binding.DialogBillIncomingBindingImpl;
import kz.velreno.binding.FilterSelectionBinding;
import kz.velreno.binding.DialogBusPaymentZoneSelectorBindingImpl;
import kz.velreno.binding.DialogEditUserNameBindingImpl;
import kz.velreno.binding.TransferDetailBinding;
import kz.velreno.binding.ImpressionFeedbackBinding;
import kz.velreno.binding.DialogInactiveOrganizationBindingImpl;
import kz.velreno.binding.DialogInsufficientBalanceBindingImpl;
import kz.velreno.binding.LoanButtonBinding;
import kz.velreno.binding.DialogLoanRepaymentBindingImpl;
import kz.velreno.binding.DialogMasterpassInfoBindingImpl;
import kz.velreno.binding.DialogMessageBindingImpl;
import kz.velreno.binding.DialogOrganizationCreatedBindingImpl;
import kz.velreno.binding.LoanInputBinding;
import kz.velreno.binding.DialogProlongParkingBindingImpl;
import kz.velreno.binding.PromocodeRedeemBindingImpl;
import kz.velreno.binding.LoanActionBinding;
import kz.velreno.binding.DialogSelectCategoryBindingImpl;
import kz.velreno.binding.ServicePromoBinding;
import kz.velreno.binding.DialogTicketonReviewSuccessBindingImpl;
import kz.velreno.binding.SwitchRowBindingImpl;
import kz.velreno.binding.LoanFileBinding;
import kz.velreno.binding.ItemAutoHomeBindingImpl;
import kz.velreno.binding.ItemBankAccountBindingImpl;
import kz.velreno.binding.ItemBankCardBinding;
import kz.velreno.binding.ItemBankCardRowBindingImpl;
import kz.velreno.binding.BilimImageBinding;
import kz.velreno.binding.BilimCardBinding;
import kz.velreno.binding.ItemBilimPaymentDetailBindingImpl;
import kz.velreno.binding.ItemBilimPaymentHistoryHeaderBindingImpl;
import kz.velreno.binding.BilimProviderItemBinding;
import kz.velreno.binding.BilimItemBinding;
import kz.velreno.binding.ItemBilimProviderImgBindingImpl;
import kz.velreno.binding.SubscriptionCardBindingImpl;
import kz.velreno.binding.BillCardBinding;
import kz.velreno.binding.ActionPanelBinding;
import kz.velreno.binding.DateBinding;
import kz.velreno.binding.ItemBranchBindingImpl;
import kz.velreno.binding.ItemBranchSubcategoryBinding;
import kz.velreno.binding.ItemBranchReviewBinding;
import kz.velreno.binding.ItemBranchReviewFilterBindingImpl;
import kz.velreno.binding.SearchBranchFeedbackBinding;
import kz.velreno.binding.ItemBranchSearchResultBindingImpl;
import kz.velreno.binding.ItemBranchSubcategoryBindingImpl;
import kz.velreno.binding.ItemBusPaymentHistoryBindingImpl;
import kz.velreno.binding.BusRouteItemBinding;
import kz.velreno.binding.BusInfoBinding;
import kz.velreno.binding.ButtonBinding;
import kz.velreno.binding.AvatarHeaderBinding;
import kz.velreno.binding.AvatarItemBinding;
import kz.velreno.binding.ItemContactBindingImpl;
import kz.velreno.binding.TextItemBinding;
import kz.velreno.binding.ItemContactsHeaderWhiteBindingImpl;
import kz.velreno.binding.ItemContactsTopBtnsBindingImpl;
import kz.velreno.binding.CreateBillBranchBinding;
import kz.velreno.binding.EmployeeItemBinding;
import kz.velreno.binding.ErcAccountItemBinding;
import kz.velreno.binding.ItemErcDownloadPdfBindingImpl;
import kz.velreno.binding.ItemErcImgBindingImpl;
import kz.velreno.binding.ItemErcInvoiceBindingImpl;
import kz.velreno.binding.BonusSwitchBinding;
import kz.velreno.binding.ItemErcPaymentBindingImpl;
import kz.velreno.binding.ItemErcPaymentDetailBindingImpl;
import kz.velreno.binding.ErcServiceItemBinding;
import kz.velreno.binding.GalleryItemBinding;
import kz.velreno.binding.BranchFormImageBinding;
import kz.velreno.binding.ItemGalleryEventDetailBindingImpl;
import kz.velreno.binding.ImagePhotoBinding;
import kz.velreno.binding.ItemGasBrandBindingImpl;
import kz.velreno.binding.PaymentItemBinding;
import kz.velreno.binding.GasPaymentItemBinding;
import kz.velreno.binding.GasPumpItemBinding;
import kz.velreno.binding.GasStationBinding;
import kz.velreno.binding.GasPistolBinding;
import kz.velreno.binding.ItemHistoryBindingImpl;
import kz.velreno.binding.ItemCheckBoxBinding;
import kz.velreno.binding.InsuranceItemBinding;
import kz.velreno.binding.CounterTextBinding;
import kz.velreno.binding.DriverCardBinding;
import kz.velreno.binding.DriverFormBinding;
import kz.velreno.binding.ItemInsuranceHalykPolicyBindingImpl;
import kz.velreno.binding.ItemInsuranceHalykVehicleBindingImpl;
import kz.velreno.binding.VehicleItemBinding;
import kz.velreno.binding.ItemKairatSeasonTicketBindingImpl;
import kz.velreno.binding.PremiereShowItemBinding;
import kz.velreno.binding.ItemKairatTicketBindingImpl;
import kz.velreno.binding.ItemKairatTicketDetailBindingImpl;
import kz.velreno.binding.ItemKairatTicketHelpInfoBindingImpl;
import kz.velreno.binding.LoanButtonsBinding;
import kz.velreno.binding.FaqItemBinding;
import kz.velreno.binding.LoanHistoryItemBinding;
import kz.velreno.binding.CardActionBinding;
import kz.velreno.binding.NotificationItemBinding;
import kz.velreno.binding.IconTextItemBinding;
import kz.velreno.binding.ParkingReservationBinding;
import kz.velreno.binding.ParkingItemBinding;
import kz.velreno.binding.ItemParkingInfoBindingImpl;
import kz.velreno.binding.ItemParkingMySubscriptionBindingImpl;
import kz.velreno.binding.ItemParkingNotifyTimeBindingImpl;
import kz.velreno.binding.ItemParkingSelectVehicleBindingImpl;
import kz.velreno.binding.ItemParkingSubscriptionBindingImpl;
import kz.velreno.binding.ItemParkingSubscriptionsBindingImpl;
import kz.velreno.binding.ParkingVehicleItemBinding;
import kz.velreno.binding.ParkingVehicleTypeBinding;
import kz.velreno.binding.ParkingZoneBinding;
import kz.velreno.binding.BranchFieldBinding;
import kz.velreno.binding.CircleStatusBinding;
import kz.velreno.binding.PremiereHistoryItemBinding;
import kz.velreno.binding.ItemPremierePlaceSpecBindingImpl;
import kz.velreno.binding.PremiereSeatBinding;
import kz.velreno.binding.ItemProfileDetailCellBindingImpl;
import kz.velreno.binding.ClickableItemBinding;
import kz.velreno.binding.ContainerBindingImpl;
import kz.velreno.binding.RoleSwitcherItemBinding;
import kz.velreno.binding.SearchBranchItemBinding;
import kz.velreno.binding.ItemSearchBranchDetailReviewBindingImpl;
import kz.velreno.binding.BranchFeedbackBinding;
import kz.velreno.binding.ItemSearchBranchDetailSocialNetworksBindingImpl;
import kz.velreno.binding.ItemSearchBranchDetailWorkingHoursBindingImpl;
import kz.velreno.binding.ItemSearchCategoryBindingImpl;
import kz.velreno.binding.ItemSearchCategoryFormBindingImpl;
import kz.velreno.binding.ItemSearchSuggestionBindingImpl;
import kz.velreno.binding.ServiceCardBinding;
import kz.velreno.binding.SettingsSwitchBinding;
import kz.velreno.binding.BusZoneItemBinding;
import kz.velreno.binding.ParkingDurationBindingImpl;
import kz.velreno.binding.ItemSliderVehicleBindingImpl;
import kz.velreno.binding.SpaceBinding;
import kz.velreno.binding.LabelItemBinding;
import kz.velreno.binding.TicketonEventBinding;
import kz.velreno.binding.PremiereTicketonBinding;
import kz.velreno.binding.ItemTicketonEventPriceBindingImpl;
import kz.velreno.binding.TicketonEventReviewBinding;
import kz.velreno.binding.ItemTicketonEventSessionBindingImpl;
import kz.velreno.binding.PremiereItemBinding;
import kz.velreno.binding.ItemTicketonHistoryDetailTicketBindingImpl;
import kz.velreno.binding.ItemTicketonPlaceBindingImpl;
import kz.velreno.binding.ItemTicketonPlaceSessionBindingImpl;
import kz.velreno.binding.TicketonVideoBindingImpl;
import kz.velreno.binding.TopUpCardBinding;
import kz.velreno.binding.TopupItemBinding;
import kz.velreno.binding.ItemTopupCardBindingImpl;
import kz.velreno.binding.ItemTopupMethodBindingImpl;
import kz.velreno.binding.ItemUiListBindingImpl;
import kz.velreno.binding.BranchFormItemBinding;
import kz.velreno.binding.AnnouncementBannerBinding;
import kz.velreno.binding.LoginFragmentBinding;
import kz.velreno.binding.CoordinatorBinding;
import kz.velreno.binding.AutoSuccessBinding;
import kz.velreno.binding.ViewAutoHomeBindingImpl;
import kz.velreno.binding.RefreshableRepeaterBinding;
import kz.velreno.binding.ViewBankAccountFormBindingImpl;
import kz.velreno.binding.ReloadScreenBinding;
import kz.velreno.binding.FormBinding;
import kz.velreno.binding.FormFieldBinding;
import kz.velreno.binding.BilimFormBinding;
import kz.velreno.binding.ViewBilimPaymentDetailBindingImpl;
import kz.velreno.binding.ViewBilimPaymentFormBindingImpl;
import kz.velreno.binding.ViewBilimPaymentHistoryBindingImpl;
import kz.velreno.binding.BilimProvidersBinding;
import kz.velreno.binding.ReloadBinding;
import kz.velreno.binding.BillsFragmentBinding;
import kz.velreno.binding.ViewBusControllerQrScannerBindingImpl;
import kz.velreno.binding.ViewBusPaymentBusStopDetailsBindingImpl;
import kz.velreno.binding.ViewBusPaymentFormBindingImpl;
import kz.velreno.binding.ViewBusPaymentHistoryBindingImpl;
import kz.velreno.binding.BusPaymentIntroBinding;
import kz.velreno.binding.ViewBusPaymentIntroMapBindingImpl;
import kz.velreno.binding.ViewBusPaymentIntroMenuBindingImpl;
import kz.velreno.binding.BusLocationDetailsBindingImpl;
import kz.velreno.binding.ViewBusPaymentRouteListBindingImpl;
import kz.velreno.binding.ViewBusPaymentSearchBindingImpl;
import kz.velreno.binding.ViewBusPaymentTicketCheckBindingImpl;
import kz.velreno.binding.BusTicketBinding;
import kz.velreno.binding.ViewChangePasswordBindingImpl;
import kz.velreno.binding.ChatFragmentBinding;
import kz.velreno.binding.ContactsSearchBinding;
import kz.velreno.binding.ConversationsBinding;
import kz.velreno.binding.ViewChatCreateGroupSetMembersBindingImpl;
import kz.velreno.binding.ViewChatCreateGroupSetNameBindingImpl;
import kz.velreno.binding.ViewChatMessagesBindingImpl;
import kz.velreno.binding.QrCodeBinding;
import kz.velreno.binding.BusTicketResultBinding;
import kz.velreno.binding.BillCreateBinding;
import kz.velreno.binding.ViewCreateBillFormBindingImpl;
import kz.velreno.binding.ViewCreateOrganizationFormBindingImpl;
import kz.velreno.binding.ViewCreateOrganizationSetPasswordBindingImpl;
import kz.velreno.binding.ViewErcAccountsBindingImpl;
import kz.velreno.binding.ViewErcAddAccountBindingImpl;
import kz.velreno.binding.ViewErcCheckAccountBindingImpl;
import kz.velreno.binding.ViewErcInvoiceDetailBindingImpl;
import kz.velreno.binding.ErcFragmentBinding;
import kz.velreno.binding.ViewErcPaymentDetailBindingImpl;
import kz.velreno.binding.ViewErcServiceDetailBindingImpl;
import kz.velreno.binding.ViewFinancesBindingImpl;
import kz.velreno.binding.ViewGasCouponTransferFormBindingImpl;
import kz.velreno.binding.ViewGasCouponsBindingImpl;
import kz.velreno.binding.ViewGasPaymentGasTypesBindingImpl;
import kz.velreno.binding.ViewGasPaymentPumpsBindingImpl;
import kz.velreno.binding.ViewGasPaymentStationsBindingImpl;
import kz.velreno.binding.ViewGasPaymentStationsListBindingImpl;
import kz.velreno.binding.GasMapBinding;
import kz.velreno.binding.ViewGasPaymentSubmitBindingImpl;
import kz.velreno.binding.ViewGasPaymentSubmitByAmountBindingImpl;
import kz.velreno.binding.GasPaymentFragmentBinding;
import kz.velreno.binding.ViewGasPaymentSuccessBindingImpl;
import kz.velreno.binding.HomeBinding;
import kz.velreno.binding.InsuranceFormBinding;
import kz.velreno.binding.ViewInsuranceHalykFormBindingImpl;
import kz.velreno.binding.InsuranceHomeBinding;
import kz.velreno.binding.ViewInsuranceListBindingImpl;
import kz.velreno.binding.InsurancePaymentBinding;
import kz.velreno.binding.InsurancePolicyBinding;
import kz.velreno.binding.ViewInsurancePolicyListBindingImpl;
import kz.velreno.binding.PremiereHallDetailBinding;
import kz.velreno.binding.KairatHomeBinding;
import kz.velreno.binding.ViewKairatSeasonTicketsBindingImpl;
import kz.velreno.binding.PremiereListBinding;
import kz.velreno.binding.ViewKairatTicketDetailsBindingImpl;
import kz.velreno.binding.ViewLoanFormAttachmentsBinding;
import kz.velreno.binding.ViewLoanFormMainBindingImpl;
import kz.velreno.binding.ViewLoanFormSignBindingImpl;
import kz.velreno.binding.ViewManagementBranchDetailsBindingImpl;
import kz.velreno.binding.BranchesBinding;
import kz.velreno.binding.EmployeeProfileBinding;
import kz.velreno.binding.EmployeesBinding;
import kz.velreno.binding.ProfileManagementBinding;
import kz.velreno.binding.ViewMoneyTransferFormBindingImpl;
import kz.velreno.binding.CoordinatorAppBarBinding;
import kz.velreno.binding.ViewMoneyTransferInternalBindingImpl;
import kz.velreno.binding.ViewOnboardingBinding;
import kz.velreno.binding.OrganizationReportBinding;
import kz.velreno.binding.ParkingFormBinding;
import kz.velreno.binding.ParkingHomeBinding;
import kz.velreno.binding.ViewParkingIntroBindingImpl;
import kz.velreno.binding.ViewParkingOngoingBindingImpl;
import kz.velreno.binding.ViewParkingPaymentBindingImpl;
import kz.velreno.binding.ViewParkingSmartPaymentBindingImpl;
import kz.velreno.binding.ViewParkingSubscriptionPaymentBindingImpl;
import kz.velreno.binding.ViewParkingSubscriptionsBindingImpl;
import kz.velreno.binding.ViewParkingVehicleBindingImpl;
import kz.velreno.binding.ViewParkingZonesBindingImpl;
import kz.velreno.binding.ViewPremiereHistoryBindingImpl;
import kz.velreno.binding.PremiereBookingBinding;
import kz.velreno.binding.PremiereDetailBinding;
import kz.velreno.binding.ProfileDetailBinding;
import kz.velreno.binding.ProfileMainBinding;
import kz.velreno.binding.ReloadListBinding;
import kz.velreno.binding.ViewQrPaymentFormBindingImpl;
import kz.velreno.binding.ViewQrPaymentSuccessBindingImpl;
import kz.velreno.binding.ViewQrScannerTabBindingImpl;
import kz.velreno.binding.ChartBinding;
import kz.velreno.binding.BottomPanelBinding;
import kz.velreno.binding.ViewSearchBindingImpl;
import kz.velreno.binding.BranchSearchFragmentBinding;
import kz.velreno.binding.ViewSearchBranchDetailBranchesBindingImpl;
import kz.velreno.binding.ViewSearchBranchDetailReviewsBindingImpl;
import kz.velreno.binding.ViewSearchCategoriesBindingImpl;
import kz.velreno.binding.BranchSearchBinding;
import kz.velreno.binding.SliderBinding;
import kz.velreno.binding.SettingsListBinding;
import kz.velreno.binding.ViewSettingsMainBindingImpl;
import kz.velreno.binding.ViewSettingsPinCodeBindingImpl;
import kz.velreno.binding.ListBinding;
import kz.velreno.binding.TicketonEventDetailBinding;
import kz.velreno.binding.ViewTicketonEventDetailGalleryBindingImpl;
import kz.velreno.binding.TicketonReviewsBindingImpl;
import kz.velreno.binding.ViewTicketonEventReviewsBindingImpl;
import kz.velreno.binding.ViewTicketonEventSubmitReviewBindingImpl;
import kz.velreno.binding.TicketonEventsBinding;
import kz.velreno.binding.PremiereTicketHistoryDetailBinding;
import kz.velreno.binding.TicketonHomeBinding;
import kz.velreno.binding.TicketonPlaceListBinding;
import kz.velreno.binding.PagerScreenBinding;
import kz.velreno.binding.ViewTicketonSessionsTodayBindingImpl;
import kz.velreno.binding.TicketOnBinding;
import kz.velreno.binding.ViewTransferRecipientsBindingImpl;
import kz.velreno.binding.ViewWalletBindingImpl;
import kz.velreno.binding.ViewWithdrawalOptionsBindingImpl;

/**
 * The class keeps no instance fields, so every call reads only the static table and its own
 * arguments. Internal ids are dense, running from 1 to 296 with no gaps, and that density is what
 * lets getDataBinder choose a factory method by integer division. Adding a layout takes three
 * edits that must agree: a new constant, a put in the static block, and a case in the factory
 * method whose range covers the new id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * Both getDataBinder and getLayoutId read a lookup result of 0 as "not one of these layouts", so
   * giving a real layout internal id 0 would make it unreachable.
   */
  private static final int LAYOUT_ACTIVITYBRANCHFORM = 1;

  private static final int LAYOUT_ACTIVITYCARDPAYMENT = 2;

  private static final int LAYOUT_ACTIVITYCARDREGISTRATION = 3;

  private static final int LAYOUT_ACTIVITYCARDS = 4;

  private static final int LAYOUT_ACTIVITYEMPLOYEEFORM = 5;

  private static final int LAYOUT_ACTIVITYGALLERY = 6;

  /**
   * Internal id 7 belongs to activity_insurance_web_payment. Its binding class,
   * InsurancePaymentWebBinding, does not follow the layout name. Only the case keyed by this
   * constant ties the two together, so the constant and the case have to be renamed or renumbered
   * together.
   */
  private static final int LAYOUT_ACTIVITYINSURANCEWEBPAYMENT = 7;

  private static final int LAYOUT_ACTIVITYLOANFORM = 8;

  private static final int LAYOUT_ACTIVITYLOANHISTORY = 9;

  private static final int LAYOUT_ACTIVITYMAP = 10;

  private static final int LAYOUT_ACTIVITYMYLOANS = 11;

  private static final int LAYOUT_ACTIVITYREFUNDBILL = 12;

  private static final int LAYOUT_ACTIVITYREGISTRATION = 13;

  private static final int LAYOUT_ACTIVITYROLESWITCHER = 14;

  private static final int LAYOUT_ACTIVITYSHOWONMAP = 15;

  private static final int LAYOUT_ACTIVITYTOPUP = 16;

  private static final int LAYOUT_DIALOGBILLDETAIL = 17;

  private static final int LAYOUT_DIALOGBILLINCOMING = 18;

  private static final int LAYOUT_DIALOGBRANCHREVIEWFILTER = 19;

  private static final int LAYOUT_DIALOGBUSPAYMENTZONESELECTOR = 20;

  private static final int LAYOUT_DIALOGEDITUSERNAME = 21;

  private static final int LAYOUT_DIALOGHISTORYITEM = 22;

  private static final int LAYOUT_DIALOGIMPRESSION = 23;

  private static final int LAYOUT_DIALOGINACTIVEORGANIZATION = 24;

  private static final int LAYOUT_DIALOGINSUFFICIENTBALANCE = 25;

  private static final int LAYOUT_DIALOGLOANAPPLICATIONSUCCESS = 26;

  private static final int LAYOUT_DIALOGLOANREPAYMENT = 27;

  private static final int LAYOUT_DIALOGMASTERPASSINFO = 28;

  private static final int LAYOUT_DIALOGMESSAGE = 29;

  private static final int LAYOUT_DIALOGORGANIZATIONCREATED = 30;

  private static final int LAYOUT_DIALOGPROLONGLOAN = 31;

  private static final int LAYOUT_DIALOGPROLONGPARKING = 32;

  private static final int LAYOUT_DIALOGPROMOCODE = 33;

  private static final int LAYOUT_DIALOGREPAYLOANSUCCESS = 34;

  private static final int LAYOUT_DIALOGSELECTCATEGORY = 35;

  private static final int LAYOUT_DIALOGSERVICEPROMO = 36;

  private static final int LAYOUT_DIALOGTICKETONREVIEWSUCCESS = 37;

  private static final int LAYOUT_ITEMACTION = 38;

  private static final int LAYOUT_ITEMATTACHMENT = 39;

  private static final int LAYOUT_ITEMAUTOHOME = 40;

  private static final int LAYOUT_ITEMBANKACCOUNT = 41;

  private static final int LAYOUT_ITEMBANKCARD = 42;

  private static final int LAYOUT_ITEMBANKCARDROW = 43;

  private static final int LAYOUT_ITEMBILIMDETAILPROVIDERIMAGE = 44;

  private static final int LAYOUT_ITEMBILIMPAYMENT = 45;

  private static final int LAYOUT_ITEMBILIMPAYMENTDETAIL = 46;

  private static final int LAYOUT_ITEMBILIMPAYMENTHISTORYHEADER = 47;

  private static final int LAYOUT_ITEMBILIMPROVIDER = 48;

  private static final int LAYOUT_ITEMBILIMPROVIDERDETAIL = 49;

  /**
   * This is the last id of the first group, since (50 - 1) / 50 = 0. item_bilim_provider_img is
   * therefore built by createBindings1To50, and its case closes that method.
   */
  private static final int LAYOUT_ITEMBILIMPROVIDERIMG = 50;

  /**
   * This is the first id of the second group: (51 - 1) / 50 = 1 routes it to
   * createBindings51To100. Any renumbering that moves an id across a multiple of 50 must also move
   * its case into the method for the new range. Otherwise the case can no longer be reached and
   * the lookup ends in null.
   */
  private static final int LAYOUT_ITEMBILIMSUBSCRIPTION = 51;

  private static final int LAYOUT_ITEMBILLCARD = 52;

  private static final int LAYOUT_ITEMBILLSECTIONINFO = 53;

  private static final int LAYOUT_ITEMBOUNDDATESEPARATOR = 54;

  private static final int LAYOUT_ITEMBRANCH = 55;

  private static final int LAYOUT_ITEMBRANCHCATEGORY = 56;

  private static final int LAYOUT_ITEMBRANCHREVIEW = 57;

  private static final int LAYOUT_ITEMBRANCHREVIEWFILTER = 58;

  private static final int LAYOUT_ITEMBRANCHREVIEWRATINGVIEW = 59;

  private static final int LAYOUT_ITEMBRANCHSEARCHRESULT = 60;

  private static final int LAYOUT_ITEMBRANCHSUBCATEGORY = 61;

  private static final int LAYOUT_ITEMBUSPAYMENTHISTORY = 62;

  private static final int LAYOUT_ITEMBUSPAYMENTROUTE = 63;

  private static final int LAYOUT_ITEMBUSSEARCH = 64;

  private static final int LAYOUT_ITEMBUTTON = 65;

  private static final int LAYOUT_ITEMCHATCONVERSATION = 66;

  private static final int LAYOUT_ITEMCHATGROUPMEMBER = 67;

  private static final int LAYOUT_ITEMCONTACT = 68;

  private static final int LAYOUT_ITEMCONTACTSHEADER = 69;

  private static final int LAYOUT_ITEMCONTACTSHEADERWHITE = 70;

  private static final int LAYOUT_ITEMCONTACTSTOPBTNS = 71;

  private static final int LAYOUT_ITEMCREATEBILLBRANCHESLIST = 72;

  private static final int LAYOUT_ITEMEMPLOYEE = 73;

  private static final int LAYOUT_ITEMERCACCOUNT = 74;

  private static final int LAYOUT_ITEMERCDOWNLOADPDF = 75;

  private static final int LAYOUT_ITEMERCIMG = 76;

  private static final int LAYOUT_ITEMERCINVOICE = 77;

  private static final int LAYOUT_ITEMERCPAYWITHBONUSES = 78;

  private static final int LAYOUT_ITEMERCPAYMENT = 79;

  private static final int LAYOUT_ITEMERCPAYMENTDETAIL = 80;

  private static final int LAYOUT_ITEMERCSERVICE = 81;

  private static final int LAYOUT_ITEMGALLERY = 82;

  private static final int LAYOUT_ITEMGALLERYBRANCH = 83;

  private static final int LAYOUT_ITEMGALLERYEVENTDETAIL = 84;

  private static final int LAYOUT_ITEMGALLERYFULLSIZE = 85;

  private static final int LAYOUT_ITEMGASBRAND = 86;

  private static final int LAYOUT_ITEMGASCOUPON = 87;

  private static final int LAYOUT_ITEMGASLITERAMOUNT = 88;

  private static final int LAYOUT_ITEMGASPUMP = 89;

  private static final int LAYOUT_ITEMGASSTATION = 90;

  private static final int LAYOUT_ITEMGASTYPE = 91;

  private static final int LAYOUT_ITEMHISTORY = 92;

  private static final int LAYOUT_ITEMIMPRESSIONFEEDBACKOPTION = 93;

  private static final int LAYOUT_ITEMINSURANCE = 94;

  private static final int LAYOUT_ITEMINSURANCEADDBUTTON = 95;

  private static final int LAYOUT_ITEMINSURANCEDRIVER = 96;

  private static final int LAYOUT_ITEMINSURANCEHALYKDRIVER = 97;

  private static final int LAYOUT_ITEMINSURANCEHALYKPOLICY = 98;

  private static final int LAYOUT_ITEMINSURANCEHALYKVEHICLE = 99;

  /**
   * (100 - 1) / 50 = 1, so this round hundred is the last id of the second group and stays in
   * createBindings51To100, not in the next method.
   */
  private static final int LAYOUT_ITEMINSURANCEVEHICLE = 100;

  /**
   * (101 - 1) / 50 = 2 sends id 101 to createBindings101To150, so item_kairat_season_ticket opens
   * the third group.
   */
  private static final int LAYOUT_ITEMKAIRATSEASONTICKET = 101;

  private static final int LAYOUT_ITEMKAIRATSHOW = 102;

  private static final int LAYOUT_ITEMKAIRATTICKET = 103;

  private static final int LAYOUT_ITEMKAIRATTICKETDETAIL = 104;

  private static final int LAYOUT_ITEMKAIRATTICKETHELPINFO = 105;

  private static final int LAYOUT_ITEMLOANSCONTENT = 106;

  private static final int LAYOUT_ITEMLOANSFAQ = 107;

  private static final int LAYOUT_ITEMLOANSHISTORY = 108;

  private static final int LAYOUT_ITEMMASTERPASSIMAGE = 109;

  private static final int LAYOUT_ITEMNOTIFICATION = 110;

  private static final int LAYOUT_ITEMONBOARDING = 111;

  private static final int LAYOUT_ITEMPARKINGACTIVERESERVATION = 112;

  private static final int LAYOUT_ITEMPARKINGBARRIER = 113;

  private static final int LAYOUT_ITEMPARKINGINFO = 114;

  private static final int LAYOUT_ITEMPARKINGMYSUBSCRIPTION = 115;

  private static final int LAYOUT_ITEMPARKINGNOTIFYTIME = 116;

  private static final int LAYOUT_ITEMPARKINGSELECTVEHICLE = 117;

  private static final int LAYOUT_ITEMPARKINGSUBSCRIPTION = 118;

  private static final int LAYOUT_ITEMPARKINGSUBSCRIPTIONS = 119;

  private static final int LAYOUT_ITEMPARKINGVEHICLE = 120;

  private static final int LAYOUT_ITEMPARKINGVEHICLETYPE = 121;

  private static final int LAYOUT_ITEMPARKINGZONE = 122;

  private static final int LAYOUT_ITEMPHONENUMBERFORM = 123;

  private static final int LAYOUT_ITEMPIECHARTDESC = 124;

  private static final int LAYOUT_ITEMPREMIEREHISTORY = 125;

  private static final int LAYOUT_ITEMPREMIEREPLACESPEC = 126;

  private static final int LAYOUT_ITEMPREMIERESELECTEDSEAT = 127;

  private static final int LAYOUT_ITEMPROFILEDETAILCELL = 128;

  private static final int LAYOUT_ITEMPROFILEMANAGEMENT = 129;

  private static final int LAYOUT_ITEMREPEATERLOADINGSPINNER = 130;

  private static final int LAYOUT_ITEMROLESWITCHER = 131;

  private static final int LAYOUT_ITEMSEARCHBRANCHDETAILINFO = 132;

  private static final int LAYOUT_ITEMSEARCHBRANCHDETAILREVIEW = 133;

  private static final int LAYOUT_ITEMSEARCHBRANCHDETAILREVIEWS = 134;

  private static final int LAYOUT_ITEMSEARCHBRANCHDETAILSOCIALNETWORKS = 135;

  private static final int LAYOUT_ITEMSEARCHBRANCHDETAILWORKINGHOURS = 136;

  private static final int LAYOUT_ITEMSEARCHCATEGORY = 137;

  private static final int LAYOUT_ITEMSEARCHCATEGORYFORM = 138;

  private static final int LAYOUT_ITEMSEARCHSUGGESTION = 139;

  private static final int LAYOUT_ITEMSERVICE = 140;

  private static final int LAYOUT_ITEMSETTINGSUILIST = 141;

  private static final int LAYOUT_ITEMSLIDERBUSZONE = 142;

  private static final int LAYOUT_ITEMSLIDERPARKINGDURATION = 143;

  private static final int LAYOUT_ITEMSLIDERVEHICLE = 144;

  /**
   * item_space has internal id 145. (145 - 1) / 50 = 2 places it in the third factory method,
   * where its case builds SpaceBinding.
   */
  private static final int LAYOUT_ITEMSPACE = 145;

  private static final int LAYOUT_ITEMTEXTLABEL = 146;

  private static final int LAYOUT_ITEMTICKETONEVENT = 147;

  private static final int LAYOUT_ITEMTICKETONEVENTFORMAT = 148;

  private static final int LAYOUT_ITEMTICKETONEVENTPRICE = 149;

  /**
   * (150 - 1) / 50 = 2 keeps id 150 in createBindings101To150. It is the last id of the third
   * group.
   */
  private static final int LAYOUT_ITEMTICKETONEVENTREVIEW = 150;

  /**
   * Id 151 gives (151 - 1) / 50 = 3, so the fourth factory method, createBindings151To200, starts
   * with this layout.
   */
  private static final int LAYOUT_ITEMTICKETONEVENTSESSION = 151;

  private static final int LAYOUT_ITEMTICKETONEVENTSHOW = 152;

  private static final int LAYOUT_ITEMTICKETONHISTORYDETAILTICKET = 153;

  private static final int LAYOUT_ITEMTICKETONPLACE = 154;

  private static final int LAYOUT_ITEMTICKETONPLACESESSION = 155;

  private static final int LAYOUT_ITEMTICKETONVIDEO = 156;

  private static final int LAYOUT_ITEMTOPUPADDCARD = 157;

  private static final int LAYOUT_ITEMTOPUPAMOUNT = 158;

  private static final int LAYOUT_ITEMTOPUPCARD = 159;

  private static final int LAYOUT_ITEMTOPUPMETHOD = 160;

  private static final int LAYOUT_ITEMUILIST = 161;

  private static final int LAYOUT_ITEMWORKINGHOURS = 162;

  /**
   * The first view_ layout comes right after the last item_ layout. The ids follow the
   * alphabetical order of the layout names, not grouping by kind, so a new name sorted into the
   * middle of this list would shift every later id and possibly their groups.
   */
  private static final int LAYOUT_VIEWANNOUNCEMENTBANNER = 163;

  private static final int LAYOUT_VIEWAUTHMAIN = 164;

  private static final int LAYOUT_VIEWAUTHSETPASSWORD = 165;

  private static final int LAYOUT_VIEWAUTOCHECK = 166;

  private static final int LAYOUT_VIEWAUTOHOME = 167;

  private static final int LAYOUT_VIEWBALANCEHISTORY = 168;

  private static final int LAYOUT_VIEWBANKACCOUNTFORM = 169;

  private static final int LAYOUT_VIEWBANKACCOUNTINTRO = 170;

  private static final int LAYOUT_VIEWBANKACCOUNTWITHDRAWAL = 171;

  private static final int LAYOUT_VIEWBANKCARDWITHDRAWAL = 172;

  private static final int LAYOUT_VIEWBILIMADDSUBSCRIPTION = 173;

  private static final int LAYOUT_VIEWBILIMPAYMENTDETAIL = 174;

  private static final int LAYOUT_VIEWBILIMPAYMENTFORM = 175;

  private static final int LAYOUT_VIEWBILIMPAYMENTHISTORY = 176;

  private static final int LAYOUT_VIEWBILIMPROVIDERS = 177;

  private static final int LAYOUT_VIEWBILIMSUBSCRIPTIONS = 178;

  private static final int LAYOUT_VIEWBILLS = 179;

  private static final int LAYOUT_VIEWBUSCONTROLLERQRSCANNER = 180;

  private static final int LAYOUT_VIEWBUSPAYMENTBUSSTOPDETAILS = 181;

  private static final int LAYOUT_VIEWBUSPAYMENTFORM = 182;

  private static final int LAYOUT_VIEWBUSPAYMENTHISTORY = 183;

  private static final int LAYOUT_VIEWBUSPAYMENTINTRO = 184;

  private static final int LAYOUT_VIEWBUSPAYMENTINTROMAP = 185;

  private static final int LAYOUT_VIEWBUSPAYMENTINTROMENU = 186;

  private static final int LAYOUT_VIEWBUSPAYMENTLOCATIONDETAILS = 187;

  private static final int LAYOUT_VIEWBUSPAYMENTROUTELIST = 188;

  private static final int LAYOUT_VIEWBUSPAYMENTSEARCH = 189;

  private static final int LAYOUT_VIEWBUSPAYMENTTICKETCHECK = 190;

  private static final int LAYOUT_VIEWBUSPAYMENTTICKETINFO = 191;

  private static final int LAYOUT_VIEWCHANGEPASSWORD = 192;

  private static final int LAYOUT_VIEWCHATCONTACTDETAILS = 193;

  private static final int LAYOUT_VIEWCHATCONTACTS = 194;

  private static final int LAYOUT_VIEWCHATCONVERSATIONS = 195;

  private static final int LAYOUT_VIEWCHATCREATEGROUPSETMEMBERS = 196;

  private static final int LAYOUT_VIEWCHATCREATEGROUPSETNAME = 197;

  private static final int LAYOUT_VIEWCHATMESSAGES = 198;

  private static final int LAYOUT_VIEWCLIENTQRCODE = 199;

  /**
   * (200 - 1) / 50 = 3, so id 200 is the last one createBindings151To200 handles.
   */
  private static final int LAYOUT_VIEWCONTROLLERQRRESULT = 200;

  /**
   * (201 - 1) / 50 = 4 moves id 201 into createBindings201To250.
   */
  private static final int LAYOUT_VIEWCREATEBILLBRANCHESLIST = 201;

  private static final int LAYOUT_VIEWCREATEBILLFORM = 202;

  private static final int LAYOUT_VIEWCREATEORGANIZATIONFORM = 203;

  private static final int LAYOUT_VIEWCREATEORGANIZATIONSETPASSWORD = 204;

  private static final int LAYOUT_VIEWERCACCOUNTS = 205;

  private static final int LAYOUT_VIEWERCADDACCOUNT = 206;

  private static final int LAYOUT_VIEWERCCHECKACCOUNT = 207;

  private static final int LAYOUT_VIEWERCINVOICEDETAIL = 208;

  private static final int LAYOUT_VIEWERCINVOICES = 209;

  private static final int LAYOUT_VIEWERCPAYMENTDETAIL = 210;

  private static final int LAYOUT_VIEWERCSERVICEDETAIL = 211;

  private static final int LAYOUT_VIEWFINANCES = 212;

  private static final int LAYOUT_VIEWGASCOUPONTRANSFERFORM = 213;

  private static final int LAYOUT_VIEWGASCOUPONS = 214;

  private static final int LAYOUT_VIEWGASPAYMENTGASTYPES = 215;

  private static final int LAYOUT_VIEWGASPAYMENTPUMPS = 216;

  private static final int LAYOUT_VIEWGASPAYMENTSTATIONS = 217;

  private static final int LAYOUT_VIEWGASPAYMENTSTATIONSLIST = 218;

  private static final int LAYOUT_VIEWGASPAYMENTSTATIONSMAP = 219;

  private static final int LAYOUT_VIEWGASPAYMENTSUBMIT = 220;

  private static final int LAYOUT_VIEWGASPAYMENTSUBMITBYAMOUNT = 221;

  private static final int LAYOUT_VIEWGASPAYMENTSUBMITBYLITERS = 222;

  private static final int LAYOUT_VIEWGASPAYMENTSUCCESS = 223;

  /**
   * view_home has internal id 224. (224 - 1) / 50 = 4, so its binding comes from
   * createBindings201To250.
   */
  private static final int LAYOUT_VIEWHOME = 224;

  private static final int LAYOUT_VIEWINSURANCEFORM = 225;

  private static final int LAYOUT_VIEWINSURANCEHALYKFORM = 226;

  private static final int LAYOUT_VIEWINSURANCEHOME = 227;

  private static final int LAYOUT_VIEWINSURANCELIST = 228;

  private static final int LAYOUT_VIEWINSURANCEPAYMENT = 229;

  private static final int LAYOUT_VIEWINSURANCEPOLICYDETAILS = 230;

  private static final int LAYOUT_VIEWINSURANCEPOLICYLIST = 231;

  private static final int LAYOUT_VIEWKAIRATHALL = 232;

  private static final int LAYOUT_VIEWKAIRATHOME = 233;

  private static final int LAYOUT_VIEWKAIRATSEASONTICKETS = 234;

  private static final int LAYOUT_VIEWKAIRATSHOWS = 235;

  private static final int LAYOUT_VIEWKAIRATTICKETDETAILS = 236;

  private static final int LAYOUT_VIEWLOANFORMATTACHMENTS = 237;

  private static final int LAYOUT_VIEWLOANFORMMAIN = 238;

  private static final int LAYOUT_VIEWLOANFORMSIGN = 239;

  private static final int LAYOUT_VIEWMANAGEMENTBRANCHDETAILS = 240;

  private static final int LAYOUT_VIEWMANAGEMENTBRANCHES = 241;

  private static final int LAYOUT_VIEWMANAGEMENTEMPLOYEEDETAILS = 242;

  private static final int LAYOUT_VIEWMANAGEMENTEMPLOYEES = 243;

  private static final int LAYOUT_VIEWMANAGEMENTMAIN = 244;

  private static final int LAYOUT_VIEWMONEYTRANSFERFORM = 245;

  private static final int LAYOUT_VIEWMONEYTRANSFERHOME = 246;

  private static final int LAYOUT_VIEWMONEYTRANSFERINTERNAL = 247;

  private static final int LAYOUT_VIEWONBOARDING = 248;

  private static final int LAYOUT_VIEWORGANIZATIONREPORTS = 249;

  /**
   * (250 - 1) / 50 = 4 keeps id 250, view_parking_add_vehicle, in createBindings201To250 as its
   * final case.
   */
  private static final int LAYOUT_VIEWPARKINGADDVEHICLE = 250;

  /**
   * (251 - 1) / 50 = 5 makes view_parking_home the first case of createBindings251To296.
   */
  private static final int LAYOUT_VIEWPARKINGHOME = 251;

  private static final int LAYOUT_VIEWPARKINGINTRO = 252;

  private static final int LAYOUT_VIEWPARKINGONGOING = 253;

  private static final int LAYOUT_VIEWPARKINGPAYMENT = 254;

  private static final int LAYOUT_VIEWPARKINGSMARTPAYMENT = 255;

  private static final int LAYOUT_VIEWPARKINGSUBSCRIPTIONPAYMENT = 256;

  private static final int LAYOUT_VIEWPARKINGSUBSCRIPTIONS = 257;

  private static final int LAYOUT_VIEWPARKINGVEHICLE = 258;

  private static final int LAYOUT_VIEWPARKINGZONES = 259;

  private static final int LAYOUT_VIEWPREMIEREHISTORY = 260;

  private static final int LAYOUT_VIEWPREMIEREPAYMENT = 261;

  private static final int LAYOUT_VIEWPREMIERESEATRESERVATION = 262;

  private static final int LAYOUT_VIEWPROFILEDETAIL = 263;

  private static final int LAYOUT_VIEWPROFILEMAIN = 264;

  private static final int LAYOUT_VIEWPROFILENOTIFICATIONS = 265;

  private static final int LAYOUT_VIEWQRPAYMENTFORM = 266;

  private static final int LAYOUT_VIEWQRPAYMENTSUCCESS = 267;

  private static final int LAYOUT_VIEWQRSCANNERTAB = 268;

  private static final int LAYOUT_VIEWREPORTS = 269;

  private static final int LAYOUT_VIEWREVIEW = 270;

  private static final int LAYOUT_VIEWSEARCH = 271;

  private static final int LAYOUT_VIEWSEARCHBRANCHDETAIL = 272;

  private static final int LAYOUT_VIEWSEARCHBRANCHDETAILBRANCHES = 273;

  private static final int LAYOUT_VIEWSEARCHBRANCHDETAILREVIEWS = 274;

  private static final int LAYOUT_VIEWSEARCHCATEGORIES = 275;

  private static final int LAYOUT_VIEWSEARCHRESULTS = 276;

  private static final int LAYOUT_VIEWSERVICES = 277;

  private static final int LAYOUT_VIEWSETTINGSFINANCES = 278;

  private static final int LAYOUT_VIEWSETTINGSMAIN = 279;

  private static final int LAYOUT_VIEWSETTINGSPINCODE = 280;

  private static final int LAYOUT_VIEWSETTINGSSECURITY = 281;

  private static final int LAYOUT_VIEWTICKETONEVENTDETAIL = 282;

  private static final int LAYOUT_VIEWTICKETONEVENTDETAILGALLERY = 283;

  private static final int LAYOUT_VIEWTICKETONEVENTDETAILREVIEWS = 284;

  private static final int LAYOUT_VIEWTICKETONEVENTREVIEWS = 285;

  private static final int LAYOUT_VIEWTICKETONEVENTSUBMITREVIEW = 286;

  private static final int LAYOUT_VIEWTICKETONEVENTS = 287;

  private static final int LAYOUT_VIEWTICKETONHISTORYDETAIL = 288;

  private static final int LAYOUT_VIEWTICKETONHOME = 289;

  private static final int LAYOUT_VIEWTICKETONPLACES = 290;

  private static final int LAYOUT_VIEWTICKETONSESSIONS = 291;

  private static final int LAYOUT_VIEWTICKETONSESSIONSTODAY = 292;

  private static final int LAYOUT_VIEWTICKETONSESSIONSTOMORROW = 293;

  private static final int LAYOUT_VIEWTRANSFERRECIPIENTS = 294;

  private static final int LAYOUT_VIEWWALLET = 295;

  /**
   * This is the highest internal id. (296 - 1) / 50 = 5, so it is served by the sixth factory
   * method, which covers only 46 ids because 296 is not a multiple of 50. The same number is
   * passed as the table's initial capacity.
   */
  private static final int LAYOUT_VIEWWITHDRAWALOPTIONS = 296;

  /**
   * The keys are the R.layout ints and the values are the internal ids declared above. The
   * capacity of 296 matches the number of put calls in the static block, so the array does not
   * need to grow while it is filled. SparseIntArray keeps its keys sorted and looks them up by
   * binary search, so finding any layout among 296 keys takes at most about nine comparisons.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(296);

  static {
    // The static block runs once, when the class is initialized, before any method can read the
    // table. Each put pairs one layout with one internal id. If the same layout were put twice,
    // only the later id would survive. If two layouts shared an id, both would reach the single
    // case for that id, and the one whose name does not match the case's tag would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_branch_form, LAYOUT_ACTIVITYBRANCHFORM);
    // The puts follow the alphabetical order of the layout names. SparseIntArray sorts entries by
    // key on its own, however, so the order of these lines has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_card_payment, LAYOUT_ACTIVITYCARDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_card_registration, LAYOUT_ACTIVITYCARDREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_cards, LAYOUT_ACTIVITYCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_employee_form, LAYOUT_ACTIVITYEMPLOYEEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_insurance_web_payment, LAYOUT_ACTIVITYINSURANCEWEBPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_loan_form, LAYOUT_ACTIVITYLOANFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_loan_history, LAYOUT_ACTIVITYLOANHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_my_loans, LAYOUT_ACTIVITYMYLOANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_refund_bill, LAYOUT_ACTIVITYREFUNDBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_role_switcher, LAYOUT_ACTIVITYROLESWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_show_on_map, LAYOUT_ACTIVITYSHOWONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.activity_topup, LAYOUT_ACTIVITYTOPUP);
    // Trace for dialog_bill_detail: the table yields 17, (17 - 1) / 50 = 0 selects
    // createBindings1To50, and the case for LAYOUT_DIALOGBILLDETAIL builds BillDetailBinding when
    // the tag is "layout/dialog_bill_detail_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_bill_detail, LAYOUT_DIALOGBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_bill_incoming, LAYOUT_DIALOGBILLINCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_branch_review_filter, LAYOUT_DIALOGBRANCHREVIEWFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_bus_payment_zone_selector, LAYOUT_DIALOGBUSPAYMENTZONESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_edit_user_name, LAYOUT_DIALOGEDITUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_history_item, LAYOUT_DIALOGHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_impression, LAYOUT_DIALOGIMPRESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_inactive_organization, LAYOUT_DIALOGINACTIVEORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_insufficient_balance, LAYOUT_DIALOGINSUFFICIENTBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_loan_application_success, LAYOUT_DIALOGLOANAPPLICATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_loan_repayment, LAYOUT_DIALOGLOANREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_masterpass_info, LAYOUT_DIALOGMASTERPASSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_organization_created, LAYOUT_DIALOGORGANIZATIONCREATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_prolong_loan, LAYOUT_DIALOGPROLONGLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_prolong_parking, LAYOUT_DIALOGPROLONGPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_promocode, LAYOUT_DIALOGPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_repay_loan_success, LAYOUT_DIALOGREPAYLOANSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_select_category, LAYOUT_DIALOGSELECTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_service_promo, LAYOUT_DIALOGSERVICEPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.dialog_ticketon_review_success, LAYOUT_DIALOGTICKETONREVIEWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_action, LAYOUT_ITEMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_attachment, LAYOUT_ITEMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_auto_home, LAYOUT_ITEMAUTOHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bank_account, LAYOUT_ITEMBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bank_card, LAYOUT_ITEMBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bank_card_row, LAYOUT_ITEMBANKCARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bilim_detail_provider_image, LAYOUT_ITEMBILIMDETAILPROVIDERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bilim_payment, LAYOUT_ITEMBILIMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bilim_payment_detail, LAYOUT_ITEMBILIMPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bilim_payment_history_header, LAYOUT_ITEMBILIMPAYMENTHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bilim_provider, LAYOUT_ITEMBILIMPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bilim_provider_detail, LAYOUT_ITEMBILIMPROVIDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bilim_provider_img, LAYOUT_ITEMBILIMPROVIDERIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bilim_subscription, LAYOUT_ITEMBILIMSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bill_card, LAYOUT_ITEMBILLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bill_section_info, LAYOUT_ITEMBILLSECTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bound_date_separator, LAYOUT_ITEMBOUNDDATESEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_branch, LAYOUT_ITEMBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_branch_category, LAYOUT_ITEMBRANCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_branch_review, LAYOUT_ITEMBRANCHREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_branch_review_filter, LAYOUT_ITEMBRANCHREVIEWFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_branch_review_rating_view, LAYOUT_ITEMBRANCHREVIEWRATINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_branch_search_result, LAYOUT_ITEMBRANCHSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_branch_subcategory, LAYOUT_ITEMBRANCHSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bus_payment_history, LAYOUT_ITEMBUSPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bus_payment_route, LAYOUT_ITEMBUSPAYMENTROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_bus_search, LAYOUT_ITEMBUSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_button, LAYOUT_ITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_chat_conversation, LAYOUT_ITEMCHATCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_chat_group_member, LAYOUT_ITEMCHATGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_contacts_header, LAYOUT_ITEMCONTACTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_contacts_header_white, LAYOUT_ITEMCONTACTSHEADERWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_contacts_top_btns, LAYOUT_ITEMCONTACTSTOPBTNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_create_bill_branches_list, LAYOUT_ITEMCREATEBILLBRANCHESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_employee, LAYOUT_ITEMEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_erc_account, LAYOUT_ITEMERCACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_erc_download_pdf, LAYOUT_ITEMERCDOWNLOADPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_erc_img, LAYOUT_ITEMERCIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_erc_invoice, LAYOUT_ITEMERCINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_erc_pay_with_bonuses, LAYOUT_ITEMERCPAYWITHBONUSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_erc_payment, LAYOUT_ITEMERCPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_erc_payment_detail, LAYOUT_ITEMERCPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_erc_service, LAYOUT_ITEMERCSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gallery, LAYOUT_ITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gallery_branch, LAYOUT_ITEMGALLERYBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gallery_event_detail, LAYOUT_ITEMGALLERYEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gallery_full_size, LAYOUT_ITEMGALLERYFULLSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gas_brand, LAYOUT_ITEMGASBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gas_coupon, LAYOUT_ITEMGASCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gas_liter_amount, LAYOUT_ITEMGASLITERAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gas_pump, LAYOUT_ITEMGASPUMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gas_station, LAYOUT_ITEMGASSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_gas_type, LAYOUT_ITEMGASTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_impression_feedback_option, LAYOUT_ITEMIMPRESSIONFEEDBACKOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_insurance, LAYOUT_ITEMINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_insurance_add_button, LAYOUT_ITEMINSURANCEADDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_insurance_driver, LAYOUT_ITEMINSURANCEDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_insurance_halyk_driver, LAYOUT_ITEMINSURANCEHALYKDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_insurance_halyk_policy, LAYOUT_ITEMINSURANCEHALYKPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_insurance_halyk_vehicle, LAYOUT_ITEMINSURANCEHALYKVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_insurance_vehicle, LAYOUT_ITEMINSURANCEVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_kairat_season_ticket, LAYOUT_ITEMKAIRATSEASONTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_kairat_show, LAYOUT_ITEMKAIRATSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_kairat_ticket, LAYOUT_ITEMKAIRATTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_kairat_ticket_detail, LAYOUT_ITEMKAIRATTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_kairat_ticket_help_info, LAYOUT_ITEMKAIRATTICKETHELPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_loans_content, LAYOUT_ITEMLOANSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_loans_faq, LAYOUT_ITEMLOANSFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_loans_history, LAYOUT_ITEMLOANSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_masterpass_image, LAYOUT_ITEMMASTERPASSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_onboarding, LAYOUT_ITEMONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_active_reservation, LAYOUT_ITEMPARKINGACTIVERESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_barrier, LAYOUT_ITEMPARKINGBARRIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_info, LAYOUT_ITEMPARKINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_my_subscription, LAYOUT_ITEMPARKINGMYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_notify_time, LAYOUT_ITEMPARKINGNOTIFYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_select_vehicle, LAYOUT_ITEMPARKINGSELECTVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_subscription, LAYOUT_ITEMPARKINGSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_subscriptions, LAYOUT_ITEMPARKINGSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_vehicle, LAYOUT_ITEMPARKINGVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_vehicle_type, LAYOUT_ITEMPARKINGVEHICLETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_parking_zone, LAYOUT_ITEMPARKINGZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_phone_number_form, LAYOUT_ITEMPHONENUMBERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_pie_chart_desc, LAYOUT_ITEMPIECHARTDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_premiere_history, LAYOUT_ITEMPREMIEREHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_premiere_place_spec, LAYOUT_ITEMPREMIEREPLACESPEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_premiere_selected_seat, LAYOUT_ITEMPREMIERESELECTEDSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_profile_detail_cell, LAYOUT_ITEMPROFILEDETAILCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_profile_management, LAYOUT_ITEMPROFILEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_repeater_loading_spinner, LAYOUT_ITEMREPEATERLOADINGSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_role_switcher, LAYOUT_ITEMROLESWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_search_branch_detail_info, LAYOUT_ITEMSEARCHBRANCHDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_search_branch_detail_review, LAYOUT_ITEMSEARCHBRANCHDETAILREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_search_branch_detail_reviews, LAYOUT_ITEMSEARCHBRANCHDETAILREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_search_branch_detail_social_networks, LAYOUT_ITEMSEARCHBRANCHDETAILSOCIALNETWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_search_branch_detail_working_hours, LAYOUT_ITEMSEARCHBRANCHDETAILWORKINGHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_search_category, LAYOUT_ITEMSEARCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_search_category_form, LAYOUT_ITEMSEARCHCATEGORYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_search_suggestion, LAYOUT_ITEMSEARCHSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_service, LAYOUT_ITEMSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_settings_ui_list, LAYOUT_ITEMSETTINGSUILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_slider_bus_zone, LAYOUT_ITEMSLIDERBUSZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_slider_parking_duration, LAYOUT_ITEMSLIDERPARKINGDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_slider_vehicle, LAYOUT_ITEMSLIDERVEHICLE);
    // Trace for item_space: the table yields 145, and group 2 calls createBindings101To150. A tag
    // of "layout/item_space_0" returns SpaceBinding; any other tag throws
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_space, LAYOUT_ITEMSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_text_label, LAYOUT_ITEMTEXTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_event, LAYOUT_ITEMTICKETONEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_event_format, LAYOUT_ITEMTICKETONEVENTFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_event_price, LAYOUT_ITEMTICKETONEVENTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_event_review, LAYOUT_ITEMTICKETONEVENTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_event_session, LAYOUT_ITEMTICKETONEVENTSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_event_show, LAYOUT_ITEMTICKETONEVENTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_history_detail_ticket, LAYOUT_ITEMTICKETONHISTORYDETAILTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_place, LAYOUT_ITEMTICKETONPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_place_session, LAYOUT_ITEMTICKETONPLACESESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ticketon_video, LAYOUT_ITEMTICKETONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_topup_add_card, LAYOUT_ITEMTOPUPADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_topup_amount, LAYOUT_ITEMTOPUPAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_topup_card, LAYOUT_ITEMTOPUPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_topup_method, LAYOUT_ITEMTOPUPMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_ui_list, LAYOUT_ITEMUILIST);
    // item_working_hours is stored under 162 and handled in createBindings151To200. There it
    // builds BranchFormItemBinding, a class whose name shares nothing with the layout's.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.item_working_hours, LAYOUT_ITEMWORKINGHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_announcement_banner, LAYOUT_VIEWANNOUNCEMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_auth_main, LAYOUT_VIEWAUTHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_auth_set_password, LAYOUT_VIEWAUTHSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_auto_check, LAYOUT_VIEWAUTOCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_auto_home, LAYOUT_VIEWAUTOHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_balance_history, LAYOUT_VIEWBALANCEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bank_account_form, LAYOUT_VIEWBANKACCOUNTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bank_account_intro, LAYOUT_VIEWBANKACCOUNTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bank_account_withdrawal, LAYOUT_VIEWBANKACCOUNTWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bank_card_withdrawal, LAYOUT_VIEWBANKCARDWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bilim_add_subscription, LAYOUT_VIEWBILIMADDSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bilim_payment_detail, LAYOUT_VIEWBILIMPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bilim_payment_form, LAYOUT_VIEWBILIMPAYMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bilim_payment_history, LAYOUT_VIEWBILIMPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bilim_providers, LAYOUT_VIEWBILIMPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bilim_subscriptions, LAYOUT_VIEWBILIMSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bills, LAYOUT_VIEWBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_controller_qr_scanner, LAYOUT_VIEWBUSCONTROLLERQRSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_bus_stop_details, LAYOUT_VIEWBUSPAYMENTBUSSTOPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_form, LAYOUT_VIEWBUSPAYMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_history, LAYOUT_VIEWBUSPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_intro, LAYOUT_VIEWBUSPAYMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_intro_map, LAYOUT_VIEWBUSPAYMENTINTROMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_intro_menu, LAYOUT_VIEWBUSPAYMENTINTROMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_location_details, LAYOUT_VIEWBUSPAYMENTLOCATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_route_list, LAYOUT_VIEWBUSPAYMENTROUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_search, LAYOUT_VIEWBUSPAYMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_ticket_check, LAYOUT_VIEWBUSPAYMENTTICKETCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_bus_payment_ticket_info, LAYOUT_VIEWBUSPAYMENTTICKETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_change_password, LAYOUT_VIEWCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_chat_contact_details, LAYOUT_VIEWCHATCONTACTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_chat_contacts, LAYOUT_VIEWCHATCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_chat_conversations, LAYOUT_VIEWCHATCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_chat_create_group_set_members, LAYOUT_VIEWCHATCREATEGROUPSETMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_chat_create_group_set_name, LAYOUT_VIEWCHATCREATEGROUPSETNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_chat_messages, LAYOUT_VIEWCHATMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_client_qr_code, LAYOUT_VIEWCLIENTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_controller_qr_result, LAYOUT_VIEWCONTROLLERQRRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_create_bill_branches_list, LAYOUT_VIEWCREATEBILLBRANCHESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_create_bill_form, LAYOUT_VIEWCREATEBILLFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_create_organization_form, LAYOUT_VIEWCREATEORGANIZATIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_create_organization_set_password, LAYOUT_VIEWCREATEORGANIZATIONSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_erc_accounts, LAYOUT_VIEWERCACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_erc_add_account, LAYOUT_VIEWERCADDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_erc_check_account, LAYOUT_VIEWERCCHECKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_erc_invoice_detail, LAYOUT_VIEWERCINVOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_erc_invoices, LAYOUT_VIEWERCINVOICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_erc_payment_detail, LAYOUT_VIEWERCPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_erc_service_detail, LAYOUT_VIEWERCSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_finances, LAYOUT_VIEWFINANCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_coupon_transfer_form, LAYOUT_VIEWGASCOUPONTRANSFERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_coupons, LAYOUT_VIEWGASCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_payment_gas_types, LAYOUT_VIEWGASPAYMENTGASTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_payment_pumps, LAYOUT_VIEWGASPAYMENTPUMPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_payment_stations, LAYOUT_VIEWGASPAYMENTSTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_payment_stations_list, LAYOUT_VIEWGASPAYMENTSTATIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_payment_stations_map, LAYOUT_VIEWGASPAYMENTSTATIONSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_payment_submit, LAYOUT_VIEWGASPAYMENTSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_payment_submit_by_amount, LAYOUT_VIEWGASPAYMENTSUBMITBYAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_payment_submit_by_liters, LAYOUT_VIEWGASPAYMENTSUBMITBYLITERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_gas_payment_success, LAYOUT_VIEWGASPAYMENTSUCCESS);
    // Trace for view_home: the key R.layout.view_home gives 224, group (224 - 1) / 50 = 4 calls
    // createBindings201To250, and a matching tag returns HomeBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_home, LAYOUT_VIEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_insurance_form, LAYOUT_VIEWINSURANCEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_insurance_halyk_form, LAYOUT_VIEWINSURANCEHALYKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_insurance_home, LAYOUT_VIEWINSURANCEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_insurance_list, LAYOUT_VIEWINSURANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_insurance_payment, LAYOUT_VIEWINSURANCEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_insurance_policy_details, LAYOUT_VIEWINSURANCEPOLICYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_insurance_policy_list, LAYOUT_VIEWINSURANCEPOLICYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_kairat_hall, LAYOUT_VIEWKAIRATHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_kairat_home, LAYOUT_VIEWKAIRATHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_kairat_season_tickets, LAYOUT_VIEWKAIRATSEASONTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_kairat_shows, LAYOUT_VIEWKAIRATSHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_kairat_ticket_details, LAYOUT_VIEWKAIRATTICKETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_loan_form_attachments, LAYOUT_VIEWLOANFORMATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_loan_form_main, LAYOUT_VIEWLOANFORMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_loan_form_sign, LAYOUT_VIEWLOANFORMSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_management_branch_details, LAYOUT_VIEWMANAGEMENTBRANCHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_management_branches, LAYOUT_VIEWMANAGEMENTBRANCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_management_employee_details, LAYOUT_VIEWMANAGEMENTEMPLOYEEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_management_employees, LAYOUT_VIEWMANAGEMENTEMPLOYEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_management_main, LAYOUT_VIEWMANAGEMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_money_transfer_form, LAYOUT_VIEWMONEYTRANSFERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_money_transfer_home, LAYOUT_VIEWMONEYTRANSFERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_money_transfer_internal, LAYOUT_VIEWMONEYTRANSFERINTERNAL);
    // view_onboarding maps to 248. Its case, near the end of createBindings201To250, constructs
    // ViewOnboardingBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_onboarding, LAYOUT_VIEWONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_organization_reports, LAYOUT_VIEWORGANIZATIONREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_add_vehicle, LAYOUT_VIEWPARKINGADDVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_home, LAYOUT_VIEWPARKINGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_intro, LAYOUT_VIEWPARKINGINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_ongoing, LAYOUT_VIEWPARKINGONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_payment, LAYOUT_VIEWPARKINGPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_smart_payment, LAYOUT_VIEWPARKINGSMARTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_subscription_payment, LAYOUT_VIEWPARKINGSUBSCRIPTIONPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_subscriptions, LAYOUT_VIEWPARKINGSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_vehicle, LAYOUT_VIEWPARKINGVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_parking_zones, LAYOUT_VIEWPARKINGZONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_premiere_history, LAYOUT_VIEWPREMIEREHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_premiere_payment, LAYOUT_VIEWPREMIEREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_premiere_seat_reservation, LAYOUT_VIEWPREMIERESEATRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_profile_detail, LAYOUT_VIEWPROFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_profile_main, LAYOUT_VIEWPROFILEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_profile_notifications, LAYOUT_VIEWPROFILENOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_qr_payment_form, LAYOUT_VIEWQRPAYMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_qr_payment_success, LAYOUT_VIEWQRPAYMENTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_qr_scanner_tab, LAYOUT_VIEWQRSCANNERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_reports, LAYOUT_VIEWREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_review, LAYOUT_VIEWREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_search, LAYOUT_VIEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_search_branch_detail, LAYOUT_VIEWSEARCHBRANCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_search_branch_detail_branches, LAYOUT_VIEWSEARCHBRANCHDETAILBRANCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_search_branch_detail_reviews, LAYOUT_VIEWSEARCHBRANCHDETAILREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_search_categories, LAYOUT_VIEWSEARCHCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_search_results, LAYOUT_VIEWSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_services, LAYOUT_VIEWSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_settings_finances, LAYOUT_VIEWSETTINGSFINANCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_settings_main, LAYOUT_VIEWSETTINGSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_settings_pin_code, LAYOUT_VIEWSETTINGSPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_settings_security, LAYOUT_VIEWSETTINGSSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_event_detail, LAYOUT_VIEWTICKETONEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_event_detail_gallery, LAYOUT_VIEWTICKETONEVENTDETAILGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_event_detail_reviews, LAYOUT_VIEWTICKETONEVENTDETAILREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_event_reviews, LAYOUT_VIEWTICKETONEVENTREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_event_submit_review, LAYOUT_VIEWTICKETONEVENTSUBMITREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_events, LAYOUT_VIEWTICKETONEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_history_detail, LAYOUT_VIEWTICKETONHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_home, LAYOUT_VIEWTICKETONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_places, LAYOUT_VIEWTICKETONPLACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_sessions, LAYOUT_VIEWTICKETONSESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_sessions_today, LAYOUT_VIEWTICKETONSESSIONSTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_ticketon_sessions_tomorrow, LAYOUT_VIEWTICKETONSESSIONSTOMORROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_transfer_recipients, LAYOUT_VIEWTRANSFERRECIPIENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_wallet, LAYOUT_VIEWWALLET);
    // This last put stores id 296, which brings the table to its full 296 entries. A layout
    // missing from these puts never gets past the internalId > 0 test in getDataBinder, even if a
    // case for it exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kz.velreno.R.layout.view_withdrawal_options, LAYOUT_VIEWWITHDRAWALOPTIONS);
  }

  /**
   * Builds bindings for internal ids 1 to 50. getDataBinder calls it only after finding a non-null
   * tag, and passes that tag on. Every case either returns a new binding or throws
   * IllegalArgumentException, so the closing return is reached only when internalId has no case
   * here.
   */
  private final ViewDataBinding createBindings1To50(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Each case is a braced block that ends in return or throw, so no case falls through into the
    // next one.
    switch(internalId) {
      // Internal id 1 reaches this case because (1 - 1) / 50 = 0. For a view tagged
      // "layout/activity_branch_form_0" it returns ActivityBranchFormBindingImpl. A tag naming
      // another layout, or a different suffix such as "_1", drops to the throw below.
      case  LAYOUT_ACTIVITYBRANCHFORM: {
        // The literal comes first in the comparison, so the test cannot throw even if tag were
        // null. A tag that is not a String compares unequal, as does a String with any other text.
        if ("layout/activity_branch_form_0".equals(tag)) {
          return new ActivityBranchFormBindingImpl(bindingComponent, view);
        }
        // The received tag is concatenated into the message, so a non-String tag shows up through
        // its toString. Because getDataBinder has already ruled out null, "Received: null" cannot
        // appear on that path.
        throw new IllegalArgumentException("The tag for activity_branch_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDPAYMENT: {
        if ("layout/activity_card_payment_0".equals(tag)) {
          return new ActivityCardPaymentBindingImpl(bindingComponent, view);
        }
        // Reached when an activity_card_payment view carries some other tag. A view tagged for
        // activity_cards, id 4, would also fail here if it arrived with id 2, because the two
        // cases compare different exact strings.
        throw new IllegalArgumentException("The tag for activity_card_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDREGISTRATION: {
        if ("layout/activity_card_registration_0".equals(tag)) {
          return new ActivityCardRegistrationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDS: {
        if ("layout/activity_cards_0".equals(tag)) {
          return new ActivityCardsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPLOYEEFORM: {
        if ("layout/activity_employee_form_0".equals(tag)) {
          return new ActivityEmployeeFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_employee_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          return new ActivityGalleryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      // Id 7 builds InsurancePaymentWebBinding, not a class named after
      // activity_insurance_web_payment. The tag check still uses the layout's own name.
      case  LAYOUT_ACTIVITYINSURANCEWEBPAYMENT: {
        if ("layout/activity_insurance_web_payment_0".equals(tag)) {
          return new InsurancePaymentWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_insurance_web_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOANFORM: {
        if ("layout/activity_loan_form_0".equals(tag)) {
          return new ActivityLoanFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_form is invalid. Received: " + tag);
      }
      // Id 9, activity_loan_history, produces LoanHistoryBinding. Ids 8 and 11, the other two loan
      // activities, produce the Impl classes ActivityLoanFormBindingImpl and
      // ActivityMyLoansBindingImpl.
      case  LAYOUT_ACTIVITYLOANHISTORY: {
        if ("layout/activity_loan_history_0".equals(tag)) {
          return new LoanHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_history is invalid. Received: " + tag);
      }
      // activity_map, id 10, and activity_show_on_map, id 15, both map layouts, get different
      // classes: MapPointsBinding here and MapViewBinding in the case for id 15.
      case  LAYOUT_ACTIVITYMAP: {
        if ("layout/activity_map_0".equals(tag)) {
          return new MapPointsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYLOANS: {
        if ("layout/activity_my_loans_0".equals(tag)) {
          return new ActivityMyLoansBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_loans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFUNDBILL: {
        if ("layout/activity_refund_bill_0".equals(tag)) {
          return new RefundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_bill is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTRATION: {
        if ("layout/activity_registration_0".equals(tag)) {
          return new ActivityRegistrationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROLESWITCHER: {
        if ("layout/activity_role_switcher_0".equals(tag)) {
          return new RoleSwitcherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_role_switcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWONMAP: {
        if ("layout/activity_show_on_map_0".equals(tag)) {
          return new MapViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_on_map is invalid. Received: " + tag);
      }
      // Id 16 returns ActivityTopupBinding, named without the Impl suffix that most activity cases
      // in this method use. It takes the same two constructor arguments as the rest.
      case  LAYOUT_ACTIVITYTOPUP: {
        if ("layout/activity_topup_0".equals(tag)) {
          return new ActivityTopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topup is invalid. Received: " + tag);
      }
      // Id 17 builds BillDetailBinding. The next id, 18, builds DialogBillIncomingBindingImpl, so
      // the two bill dialogs follow different naming.
      case  LAYOUT_DIALOGBILLDETAIL: {
        if ("layout/dialog_bill_detail_0".equals(tag)) {
          return new BillDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bill_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBILLINCOMING: {
        if ("layout/dialog_bill_incoming_0".equals(tag)) {
          return new DialogBillIncomingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bill_incoming is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBRANCHREVIEWFILTER: {
        if ("layout/dialog_branch_review_filter_0".equals(tag)) {
          return new FilterSelectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_branch_review_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBUSPAYMENTZONESELECTOR: {
        if ("layout/dialog_bus_payment_zone_selector_0".equals(tag)) {
          return new DialogBusPaymentZoneSelectorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bus_payment_zone_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITUSERNAME: {
        if ("layout/dialog_edit_user_name_0".equals(tag)) {
          return new DialogEditUserNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_user_name is invalid. Received: " + tag);
      }
      // dialog_history_item, id 22, yields TransferDetailBinding. The layout name and the class
      // name share no words, so this case is where the pairing is fixed.
      case  LAYOUT_DIALOGHISTORYITEM: {
        if ("layout/dialog_history_item_0".equals(tag)) {
          return new TransferDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMPRESSION: {
        if ("layout/dialog_impression_0".equals(tag)) {
          return new ImpressionFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_impression is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINACTIVEORGANIZATION: {
        if ("layout/dialog_inactive_organization_0".equals(tag)) {
          return new DialogInactiveOrganizationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_inactive_organization is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINSUFFICIENTBALANCE: {
        if ("layout/dialog_insufficient_balance_0".equals(tag)) {
          return new DialogInsufficientBalanceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_insufficient_balance is invalid. Received: " + tag);
      }
      // Id 26 builds LoanButtonBinding for dialog_loan_application_success. Id 34,
      // dialog_repay_loan_success, builds LoanActionBinding a few cases further on.
      case  LAYOUT_DIALOGLOANAPPLICATIONSUCCESS: {
        if ("layout/dialog_loan_application_success_0".equals(tag)) {
          return new LoanButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loan_application_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOANREPAYMENT: {
        if ("layout/dialog_loan_repayment_0".equals(tag)) {
          return new DialogLoanRepaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loan_repayment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMASTERPASSINFO: {
        if ("layout/dialog_masterpass_info_0".equals(tag)) {
          return new DialogMasterpassInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_masterpass_info is invalid. Received: " + tag);
      }
      // dialog_message is id 29, and (29 - 1) / 50 = 0. Its tag must be exactly
      // "layout/dialog_message_0" for DialogMessageBindingImpl to be returned.
      case  LAYOUT_DIALOGMESSAGE: {
        if ("layout/dialog_message_0".equals(tag)) {
          return new DialogMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGORGANIZATIONCREATED: {
        if ("layout/dialog_organization_created_0".equals(tag)) {
          return new DialogOrganizationCreatedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_organization_created is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROLONGLOAN: {
        if ("layout/dialog_prolong_loan_0".equals(tag)) {
          return new LoanInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_prolong_loan is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROLONGPARKING: {
        if ("layout/dialog_prolong_parking_0".equals(tag)) {
          return new DialogProlongParkingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_prolong_parking is invalid. Received: " + tag);
      }
      // Id 33 returns PromocodeRedeemBindingImpl for dialog_promocode. The tag compared is still
      // "layout/dialog_promocode_0", derived from the layout, not the class.
      case  LAYOUT_DIALOGPROMOCODE: {
        if ("layout/dialog_promocode_0".equals(tag)) {
          return new PromocodeRedeemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_promocode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPAYLOANSUCCESS: {
        if ("layout/dialog_repay_loan_success_0".equals(tag)) {
          return new LoanActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_repay_loan_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTCATEGORY: {
        if ("layout/dialog_select_category_0".equals(tag)) {
          return new DialogSelectCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_category is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSERVICEPROMO: {
        if ("layout/dialog_service_promo_0".equals(tag)) {
          return new ServicePromoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_service_promo is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTICKETONREVIEWSUCCESS: {
        if ("layout/dialog_ticketon_review_success_0".equals(tag)) {
          return new DialogTicketonReviewSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ticketon_review_success is invalid. Received: " + tag);
      }
      // item_action, id 38, builds SwitchRowBindingImpl. Id 39, item_attachment, right after it,
      // builds LoanFileBinding.
      case  LAYOUT_ITEMACTION: {
        if ("layout/item_action_0".equals(tag)) {
          return new SwitchRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTACHMENT: {
        if ("layout/item_attachment_0".equals(tag)) {
          return new LoanFileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUTOHOME: {
        if ("layout/item_auto_home_0".equals(tag)) {
          return new ItemAutoHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_auto_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANKACCOUNT: {
        if ("layout/item_bank_account_0".equals(tag)) {
          return new ItemBankAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_account is invalid. Received: " + tag);
      }
      // item_bank_card, id 42, gives ItemBankCardBinding, while item_bank_card_row, id 43, gives
      // ItemBankCardRowBindingImpl. The neighbouring layouts use classes with different suffixes,
      // so one cannot be derived from the other.
      case  LAYOUT_ITEMBANKCARD: {
        if ("layout/item_bank_card_0".equals(tag)) {
          return new ItemBankCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANKCARDROW: {
        if ("layout/item_bank_card_row_0".equals(tag)) {
          return new ItemBankCardRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_card_row is invalid. Received: " + tag);
      }
      // Id 44 builds BilimImageBinding, and id 45 builds BilimCardBinding. Both item_bilim layouts
      // use short class names that do not follow the layout names.
      case  LAYOUT_ITEMBILIMDETAILPROVIDERIMAGE: {
        if ("layout/item_bilim_detail_provider_image_0".equals(tag)) {
          return new BilimImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bilim_detail_provider_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILIMPAYMENT: {
        if ("layout/item_bilim_payment_0".equals(tag)) {
          return new BilimCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bilim_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILIMPAYMENTDETAIL: {
        if ("layout/item_bilim_payment_detail_0".equals(tag)) {
          return new ItemBilimPaymentDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bilim_payment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILIMPAYMENTHISTORYHEADER: {
        if ("layout/item_bilim_payment_history_header_0".equals(tag)) {
          return new ItemBilimPaymentHistoryHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bilim_payment_history_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILIMPROVIDER: {
        if ("layout/item_bilim_provider_0".equals(tag)) {
          return new BilimProviderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bilim_provider is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILIMPROVIDERDETAIL: {
        if ("layout/item_bilim_provider_detail_0".equals(tag)) {
          return new BilimItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bilim_provider_detail is invalid. Received: " + tag);
      }
      // Id 50 is the last case of this method. The next id, 51, is routed to createBindings51To100
      // and would never be looked for here.
      case  LAYOUT_ITEMBILIMPROVIDERIMG: {
        if ("layout/item_bilim_provider_img_0".equals(tag)) {
          return new ItemBilimProviderImgBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bilim_provider_img is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case above, for example a constant renumbered without
    // moving its case. getDataBinder then passes this null on to its own caller.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100. It works the same way as the first group: compare
   * the exact root tag, then construct or throw.
   */
  private final ViewDataBinding createBindings51To100(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, item_bilim_subscription, builds SubscriptionCardBindingImpl. (51 - 1) / 50 = 1 is
      // what sends it here instead of to the first method.
      case  LAYOUT_ITEMBILIMSUBSCRIPTION: {
        if ("layout/item_bilim_subscription_0".equals(tag)) {
          return new SubscriptionCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bilim_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILLCARD: {
        if ("layout/item_bill_card_0".equals(tag)) {
          return new BillCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_card is invalid. Received: " + tag);
      }
      // Id 53 builds ActionPanelBinding for item_bill_section_info, and id 54 builds DateBinding
      // for item_bound_date_separator. The class names here do not mirror the layouts.
      case  LAYOUT_ITEMBILLSECTIONINFO: {
        if ("layout/item_bill_section_info_0".equals(tag)) {
          return new ActionPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_section_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOUNDDATESEPARATOR: {
        if ("layout/item_bound_date_separator_0".equals(tag)) {
          return new DateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bound_date_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANCH: {
        if ("layout/item_branch_0".equals(tag)) {
          return new ItemBranchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_branch is invalid. Received: " + tag);
      }
      // Id 56, item_branch_category. The class constructed below is written with its full package
      // path rather than imported.
      case  LAYOUT_ITEMBRANCHCATEGORY: {
        if ("layout/item_branch_category_0".equals(tag)) {
          return new kz.velreno.binding.ItemBranchCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_branch_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANCHREVIEW: {
        if ("layout/item_branch_review_0".equals(tag)) {
          return new ItemBranchReviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_branch_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANCHREVIEWFILTER: {
        if ("layout/item_branch_review_filter_0".equals(tag)) {
          return new ItemBranchReviewFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_branch_review_filter is invalid. Received: " + tag);
      }
      // Id 59, item_branch_review_rating_view, yields SearchBranchFeedbackBinding. Id 57,
      // item_branch_review, yields ItemBranchReviewBinding.
      case  LAYOUT_ITEMBRANCHREVIEWRATINGVIEW: {
        if ("layout/item_branch_review_rating_view_0".equals(tag)) {
          return new SearchBranchFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_branch_review_rating_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANCHSEARCHRESULT: {
        if ("layout/item_branch_search_result_0".equals(tag)) {
          return new ItemBranchSearchResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_branch_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANCHSUBCATEGORY: {
        if ("layout/item_branch_subcategory_0".equals(tag)) {
          return new ItemBranchSubcategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_branch_subcategory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSPAYMENTHISTORY: {
        if ("layout/item_bus_payment_history_0".equals(tag)) {
          return new ItemBusPaymentHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bus_payment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSPAYMENTROUTE: {
        if ("layout/item_bus_payment_route_0".equals(tag)) {
          return new BusRouteItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bus_payment_route is invalid. Received: " + tag);
      }
      // item_bus_search, id 64, builds BusInfoBinding. item_bus_payment_route, id 63, builds
      // BusRouteItemBinding.
      case  LAYOUT_ITEMBUSSEARCH: {
        if ("layout/item_bus_search_0".equals(tag)) {
          return new BusInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bus_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUTTON: {
        if ("layout/item_button_0".equals(tag)) {
          return new ButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
      }
      // Id 66, item_chat_conversation, builds AvatarHeaderBinding, and id 67,
      // item_chat_group_member, builds AvatarItemBinding, so the two chat rows get distinct
      // classes.
      case  LAYOUT_ITEMCHATCONVERSATION: {
        if ("layout/item_chat_conversation_0".equals(tag)) {
          return new AvatarHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATGROUPMEMBER: {
        if ("layout/item_chat_group_member_0".equals(tag)) {
          return new AvatarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_group_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ItemContactBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      // Id 69, item_contacts_header, builds TextItemBinding. Its variant
      // item_contacts_header_white, id 70, gets ItemContactsHeaderWhiteBindingImpl.
      case  LAYOUT_ITEMCONTACTSHEADER: {
        if ("layout/item_contacts_header_0".equals(tag)) {
          return new TextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTSHEADERWHITE: {
        if ("layout/item_contacts_header_white_0".equals(tag)) {
          return new ItemContactsHeaderWhiteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_header_white is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTSTOPBTNS: {
        if ("layout/item_contacts_top_btns_0".equals(tag)) {
          return new ItemContactsTopBtnsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_top_btns is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREATEBILLBRANCHESLIST: {
        if ("layout/item_create_bill_branches_list_0".equals(tag)) {
          return new CreateBillBranchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_create_bill_branches_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPLOYEE: {
        if ("layout/item_employee_0".equals(tag)) {
          return new EmployeeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_employee is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERCACCOUNT: {
        if ("layout/item_erc_account_0".equals(tag)) {
          return new ErcAccountItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_erc_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERCDOWNLOADPDF: {
        if ("layout/item_erc_download_pdf_0".equals(tag)) {
          return new ItemErcDownloadPdfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_erc_download_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERCIMG: {
        if ("layout/item_erc_img_0".equals(tag)) {
          return new ItemErcImgBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_erc_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERCINVOICE: {
        if ("layout/item_erc_invoice_0".equals(tag)) {
          return new ItemErcInvoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_erc_invoice is invalid. Received: " + tag);
      }
      // item_erc_pay_with_bonuses, id 78, builds BonusSwitchBinding. The other item_erc cases
      // nearby construct Impl classes named after their layouts.
      case  LAYOUT_ITEMERCPAYWITHBONUSES: {
        if ("layout/item_erc_pay_with_bonuses_0".equals(tag)) {
          return new BonusSwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_erc_pay_with_bonuses is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERCPAYMENT: {
        if ("layout/item_erc_payment_0".equals(tag)) {
          return new ItemErcPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_erc_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERCPAYMENTDETAIL: {
        if ("layout/item_erc_payment_detail_0".equals(tag)) {
          return new ItemErcPaymentDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_erc_payment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERCSERVICE: {
        if ("layout/item_erc_service_0".equals(tag)) {
          return new ErcServiceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_erc_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERY: {
        if ("layout/item_gallery_0".equals(tag)) {
          return new GalleryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYBRANCH: {
        if ("layout/item_gallery_branch_0".equals(tag)) {
          return new BranchFormImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_branch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYEVENTDETAIL: {
        if ("layout/item_gallery_event_detail_0".equals(tag)) {
          return new ItemGalleryEventDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_event_detail is invalid. Received: " + tag);
      }
      // Id 85 returns ImagePhotoBinding for item_gallery_full_size. Id 82, item_gallery, returns
      // GalleryItemBinding, and id 83, item_gallery_branch, returns BranchFormImageBinding.
      case  LAYOUT_ITEMGALLERYFULLSIZE: {
        if ("layout/item_gallery_full_size_0".equals(tag)) {
          return new ImagePhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_full_size is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGASBRAND: {
        if ("layout/item_gas_brand_0".equals(tag)) {
          return new ItemGasBrandBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gas_brand is invalid. Received: " + tag);
      }
      // Id 87, item_gas_coupon, builds PaymentItemBinding. Id 88, item_gas_liter_amount, builds
      // GasPaymentItemBinding.
      case  LAYOUT_ITEMGASCOUPON: {
        if ("layout/item_gas_coupon_0".equals(tag)) {
          return new PaymentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gas_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGASLITERAMOUNT: {
        if ("layout/item_gas_liter_amount_0".equals(tag)) {
          return new GasPaymentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gas_liter_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGASPUMP: {
        if ("layout/item_gas_pump_0".equals(tag)) {
          return new GasPumpItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gas_pump is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGASSTATION: {
        if ("layout/item_gas_station_0".equals(tag)) {
          return new GasStationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gas_station is invalid. Received: " + tag);
      }
      // item_gas_type, id 91, yields GasPistolBinding. The routing is (91 - 1) / 50 = 1.
      case  LAYOUT_ITEMGASTYPE: {
        if ("layout/item_gas_type_0".equals(tag)) {
          return new GasPistolBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gas_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORY: {
        if ("layout/item_history_0".equals(tag)) {
          return new ItemHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMPRESSIONFEEDBACKOPTION: {
        if ("layout/item_impression_feedback_option_0".equals(tag)) {
          return new ItemCheckBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_impression_feedback_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSURANCE: {
        if ("layout/item_insurance_0".equals(tag)) {
          return new InsuranceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance is invalid. Received: " + tag);
      }
      // Id 95, item_insurance_add_button, builds CounterTextBinding. Ids 96 and 97, the two driver
      // rows, build DriverCardBinding and DriverFormBinding.
      case  LAYOUT_ITEMINSURANCEADDBUTTON: {
        if ("layout/item_insurance_add_button_0".equals(tag)) {
          return new CounterTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_add_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSURANCEDRIVER: {
        if ("layout/item_insurance_driver_0".equals(tag)) {
          return new DriverCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSURANCEHALYKDRIVER: {
        if ("layout/item_insurance_halyk_driver_0".equals(tag)) {
          return new DriverFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_halyk_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSURANCEHALYKPOLICY: {
        if ("layout/item_insurance_halyk_policy_0".equals(tag)) {
          return new ItemInsuranceHalykPolicyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_halyk_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSURANCEHALYKVEHICLE: {
        if ("layout/item_insurance_halyk_vehicle_0".equals(tag)) {
          return new ItemInsuranceHalykVehicleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_halyk_vehicle is invalid. Received: " + tag);
      }
      // Id 100 closes this method, because (100 - 1) / 50 = 1. item_insurance_vehicle builds
      // VehicleItemBinding.
      case  LAYOUT_ITEMINSURANCEVEHICLE: {
        if ("layout/item_insurance_vehicle_0".equals(tag)) {
          return new VehicleItemBinding(bindingComponent, view);
        }
        // A view presented under id 100 with a tag for any other layout, say
        // "layout/item_insurance_halyk_vehicle_0", is rejected here even though that layout has
        // its own case at id 99.
        throw new IllegalArgumentException("The tag for item_insurance_vehicle is invalid. Received: " + tag);
      }
    }
    // Falls through only for an id outside 51 to 100 that was still sent here, which
    // getDataBinder's division does not do while the constants stay in range.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, following the same tag-then-construct pattern as
   * the two methods above.
   */
  private final ViewDataBinding createBindings101To150(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101 is the first case here, because (101 - 1) / 50 = 2. item_kairat_season_ticket
      // builds ItemKairatSeasonTicketBindingImpl.
      case  LAYOUT_ITEMKAIRATSEASONTICKET: {
        if ("layout/item_kairat_season_ticket_0".equals(tag)) {
          return new ItemKairatSeasonTicketBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_kairat_season_ticket is invalid. Received: " + tag);
      }
      // item_kairat_show, id 102, builds PremiereShowItemBinding.
      case  LAYOUT_ITEMKAIRATSHOW: {
        if ("layout/item_kairat_show_0".equals(tag)) {
          return new PremiereShowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_kairat_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKAIRATTICKET: {
        if ("layout/item_kairat_ticket_0".equals(tag)) {
          return new ItemKairatTicketBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_kairat_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKAIRATTICKETDETAIL: {
        if ("layout/item_kairat_ticket_detail_0".equals(tag)) {
          return new ItemKairatTicketDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_kairat_ticket_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKAIRATTICKETHELPINFO: {
        if ("layout/item_kairat_ticket_help_info_0".equals(tag)) {
          return new ItemKairatTicketHelpInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_kairat_ticket_help_info is invalid. Received: " + tag);
      }
      // Id 106, item_loans_content, returns LoanButtonsBinding, with a plural name.
      // LoanButtonBinding, singular, belongs to id 26 in the first method.
      case  LAYOUT_ITEMLOANSCONTENT: {
        if ("layout/item_loans_content_0".equals(tag)) {
          return new LoanButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_loans_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOANSFAQ: {
        if ("layout/item_loans_faq_0".equals(tag)) {
          return new FaqItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_loans_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOANSHISTORY: {
        if ("layout/item_loans_history_0".equals(tag)) {
          return new LoanHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_loans_history is invalid. Received: " + tag);
      }
      // item_masterpass_image, id 109, builds CardActionBinding.
      case  LAYOUT_ITEMMASTERPASSIMAGE: {
        if ("layout/item_masterpass_image_0".equals(tag)) {
          return new CardActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_masterpass_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new NotificationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      // Id 111, item_onboarding, builds IconTextItemBinding. The view_onboarding layout, id 248,
      // uses ViewOnboardingBinding in the fifth method.
      case  LAYOUT_ITEMONBOARDING: {
        if ("layout/item_onboarding_0".equals(tag)) {
          return new IconTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGACTIVERESERVATION: {
        if ("layout/item_parking_active_reservation_0".equals(tag)) {
          return new ParkingReservationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_active_reservation is invalid. Received: " + tag);
      }
      // Id 113, item_parking_barrier, builds ParkingItemBinding. Id 112,
      // item_parking_active_reservation, builds ParkingReservationBinding.
      case  LAYOUT_ITEMPARKINGBARRIER: {
        if ("layout/item_parking_barrier_0".equals(tag)) {
          return new ParkingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_barrier is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGINFO: {
        if ("layout/item_parking_info_0".equals(tag)) {
          return new ItemParkingInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGMYSUBSCRIPTION: {
        if ("layout/item_parking_my_subscription_0".equals(tag)) {
          return new ItemParkingMySubscriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_my_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGNOTIFYTIME: {
        if ("layout/item_parking_notify_time_0".equals(tag)) {
          return new ItemParkingNotifyTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_notify_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGSELECTVEHICLE: {
        if ("layout/item_parking_select_vehicle_0".equals(tag)) {
          return new ItemParkingSelectVehicleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_select_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGSUBSCRIPTION: {
        if ("layout/item_parking_subscription_0".equals(tag)) {
          return new ItemParkingSubscriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGSUBSCRIPTIONS: {
        if ("layout/item_parking_subscriptions_0".equals(tag)) {
          return new ItemParkingSubscriptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_subscriptions is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGVEHICLE: {
        if ("layout/item_parking_vehicle_0".equals(tag)) {
          return new ParkingVehicleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGVEHICLETYPE: {
        if ("layout/item_parking_vehicle_type_0".equals(tag)) {
          return new ParkingVehicleTypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_vehicle_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGZONE: {
        if ("layout/item_parking_zone_0".equals(tag)) {
          return new ParkingZoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_zone is invalid. Received: " + tag);
      }
      // item_phone_number_form, id 123, yields BranchFieldBinding. Id 124, item_pie_chart_desc,
      // yields CircleStatusBinding.
      case  LAYOUT_ITEMPHONENUMBERFORM: {
        if ("layout/item_phone_number_form_0".equals(tag)) {
          return new BranchFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_number_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPIECHARTDESC: {
        if ("layout/item_pie_chart_desc_0".equals(tag)) {
          return new CircleStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pie_chart_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREMIEREHISTORY: {
        if ("layout/item_premiere_history_0".equals(tag)) {
          return new PremiereHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_premiere_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREMIEREPLACESPEC: {
        if ("layout/item_premiere_place_spec_0".equals(tag)) {
          return new ItemPremierePlaceSpecBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_premiere_place_spec is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREMIERESELECTEDSEAT: {
        if ("layout/item_premiere_selected_seat_0".equals(tag)) {
          return new PremiereSeatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_premiere_selected_seat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEDETAILCELL: {
        if ("layout/item_profile_detail_cell_0".equals(tag)) {
          return new ItemProfileDetailCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_detail_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEMANAGEMENT: {
        if ("layout/item_profile_management_0".equals(tag)) {
          return new ClickableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_management is invalid. Received: " + tag);
      }
      // Id 130, item_repeater_loading_spinner, builds ContainerBindingImpl.
      case  LAYOUT_ITEMREPEATERLOADINGSPINNER: {
        if ("layout/item_repeater_loading_spinner_0".equals(tag)) {
          return new ContainerBindingImpl(bindingComponent, view);
        }
        // This also catches a spinner view tagged with a different suffix, such as
        // "layout/item_repeater_loading_spinner_1". The equality test allows no variation after
        // the name.
        throw new IllegalArgumentException("The tag for item_repeater_loading_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROLESWITCHER: {
        if ("layout/item_role_switcher_0".equals(tag)) {
          return new RoleSwitcherItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_role_switcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHBRANCHDETAILINFO: {
        if ("layout/item_search_branch_detail_info_0".equals(tag)) {
          return new SearchBranchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_branch_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHBRANCHDETAILREVIEW: {
        if ("layout/item_search_branch_detail_review_0".equals(tag)) {
          return new ItemSearchBranchDetailReviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_branch_detail_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHBRANCHDETAILREVIEWS: {
        if ("layout/item_search_branch_detail_reviews_0".equals(tag)) {
          return new BranchFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_branch_detail_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHBRANCHDETAILSOCIALNETWORKS: {
        if ("layout/item_search_branch_detail_social_networks_0".equals(tag)) {
          return new ItemSearchBranchDetailSocialNetworksBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_branch_detail_social_networks is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHBRANCHDETAILWORKINGHOURS: {
        if ("layout/item_search_branch_detail_working_hours_0".equals(tag)) {
          return new ItemSearchBranchDetailWorkingHoursBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_branch_detail_working_hours is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCATEGORY: {
        if ("layout/item_search_category_0".equals(tag)) {
          return new ItemSearchCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCATEGORYFORM: {
        if ("layout/item_search_category_form_0".equals(tag)) {
          return new ItemSearchCategoryFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_category_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSUGGESTION: {
        if ("layout/item_search_suggestion_0".equals(tag)) {
          return new ItemSearchSuggestionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICE: {
        if ("layout/item_service_0".equals(tag)) {
          return new ServiceCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service is invalid. Received: " + tag);
      }
      // item_settings_ui_list, id 141, builds SettingsSwitchBinding. item_ui_list, id 161 in the
      // next method, builds ItemUiListBindingImpl.
      case  LAYOUT_ITEMSETTINGSUILIST: {
        if ("layout/item_settings_ui_list_0".equals(tag)) {
          return new SettingsSwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_ui_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSLIDERBUSZONE: {
        if ("layout/item_slider_bus_zone_0".equals(tag)) {
          return new BusZoneItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_slider_bus_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSLIDERPARKINGDURATION: {
        if ("layout/item_slider_parking_duration_0".equals(tag)) {
          return new ParkingDurationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_slider_parking_duration is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSLIDERVEHICLE: {
        if ("layout/item_slider_vehicle_0".equals(tag)) {
          return new ItemSliderVehicleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_slider_vehicle is invalid. Received: " + tag);
      }
      // Id 145: a tag of "layout/item_space_0" returns SpaceBinding.
      case  LAYOUT_ITEMSPACE: {
        if ("layout/item_space_0".equals(tag)) {
          return new SpaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_space is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEXTLABEL: {
        if ("layout/item_text_label_0".equals(tag)) {
          return new LabelItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_text_label is invalid. Received: " + tag);
      }
      // Id 147, item_ticketon_event, builds TicketonEventBinding. Id 148,
      // item_ticketon_event_format, builds PremiereTicketonBinding.
      case  LAYOUT_ITEMTICKETONEVENT: {
        if ("layout/item_ticketon_event_0".equals(tag)) {
          return new TicketonEventBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKETONEVENTFORMAT: {
        if ("layout/item_ticketon_event_format_0".equals(tag)) {
          return new PremiereTicketonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_event_format is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKETONEVENTPRICE: {
        if ("layout/item_ticketon_event_price_0".equals(tag)) {
          return new ItemTicketonEventPriceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_event_price is invalid. Received: " + tag);
      }
      // Id 150, item_ticketon_event_review, builds TicketonEventReviewBinding and is the last case
      // of this group.
      case  LAYOUT_ITEMTICKETONEVENTREVIEW: {
        if ("layout/item_ticketon_event_review_0".equals(tag)) {
          return new TicketonEventReviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_event_review is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case here. The caller returns the null unchanged.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 200. This range covers the tail of the item_ layouts
   * and the first view_ layouts.
   */
  private final ViewDataBinding createBindings151To200(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 151 opens this method, because (151 - 1) / 50 = 3. item_ticketon_event_session builds
      // ItemTicketonEventSessionBindingImpl.
      case  LAYOUT_ITEMTICKETONEVENTSESSION: {
        if ("layout/item_ticketon_event_session_0".equals(tag)) {
          return new ItemTicketonEventSessionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_event_session is invalid. Received: " + tag);
      }
      // item_ticketon_event_show, id 152, returns PremiereItemBinding.
      case  LAYOUT_ITEMTICKETONEVENTSHOW: {
        if ("layout/item_ticketon_event_show_0".equals(tag)) {
          return new PremiereItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_event_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKETONHISTORYDETAILTICKET: {
        if ("layout/item_ticketon_history_detail_ticket_0".equals(tag)) {
          return new ItemTicketonHistoryDetailTicketBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_history_detail_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKETONPLACE: {
        if ("layout/item_ticketon_place_0".equals(tag)) {
          return new ItemTicketonPlaceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_place is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKETONPLACESESSION: {
        if ("layout/item_ticketon_place_session_0".equals(tag)) {
          return new ItemTicketonPlaceSessionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_place_session is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKETONVIDEO: {
        if ("layout/item_ticketon_video_0".equals(tag)) {
          return new TicketonVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticketon_video is invalid. Received: " + tag);
      }
      // Id 157, item_topup_add_card, builds TopUpCardBinding, and id 158, item_topup_amount,
      // builds TopupItemBinding. Id 159, item_topup_card, builds ItemTopupCardBindingImpl.
      case  LAYOUT_ITEMTOPUPADDCARD: {
        if ("layout/item_topup_add_card_0".equals(tag)) {
          return new TopUpCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_topup_add_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPUPAMOUNT: {
        if ("layout/item_topup_amount_0".equals(tag)) {
          return new TopupItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_topup_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPUPCARD: {
        if ("layout/item_topup_card_0".equals(tag)) {
          return new ItemTopupCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_topup_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPUPMETHOD: {
        if ("layout/item_topup_method_0".equals(tag)) {
          return new ItemTopupMethodBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_topup_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUILIST: {
        if ("layout/item_ui_list_0".equals(tag)) {
          return new ItemUiListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ui_list is invalid. Received: " + tag);
      }
      // Id 162, item_working_hours, builds BranchFormItemBinding.
      case  LAYOUT_ITEMWORKINGHOURS: {
        if ("layout/item_working_hours_0".equals(tag)) {
          return new BranchFormItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_working_hours is invalid. Received: " + tag);
      }
      // Id 163 is the first view_ layout, and it builds AnnouncementBannerBinding.
      case  LAYOUT_VIEWANNOUNCEMENTBANNER: {
        if ("layout/view_announcement_banner_0".equals(tag)) {
          return new AnnouncementBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_announcement_banner is invalid. Received: " + tag);
      }
      // Id 164, view_auth_main, builds LoginFragmentBinding. Id 165, view_auth_set_password,
      // builds CoordinatorBinding.
      case  LAYOUT_VIEWAUTHMAIN: {
        if ("layout/view_auth_main_0".equals(tag)) {
          return new LoginFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_auth_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAUTHSETPASSWORD: {
        if ("layout/view_auth_set_password_0".equals(tag)) {
          return new CoordinatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_auth_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAUTOCHECK: {
        if ("layout/view_auto_check_0".equals(tag)) {
          return new AutoSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_auto_check is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAUTOHOME: {
        if ("layout/view_auto_home_0".equals(tag)) {
          return new ViewAutoHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_auto_home is invalid. Received: " + tag);
      }
      // view_balance_history, id 168, builds RefreshableRepeaterBinding.
      case  LAYOUT_VIEWBALANCEHISTORY: {
        if ("layout/view_balance_history_0".equals(tag)) {
          return new RefreshableRepeaterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_balance_history is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBANKACCOUNTFORM: {
        if ("layout/view_bank_account_form_0".equals(tag)) {
          return new ViewBankAccountFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bank_account_form is invalid. Received: " + tag);
      }
      // Ids 170 to 172 build ReloadScreenBinding, FormBinding and FormFieldBinding for the bank
      // account intro, bank account withdrawal and bank card withdrawal screens.
      case  LAYOUT_VIEWBANKACCOUNTINTRO: {
        if ("layout/view_bank_account_intro_0".equals(tag)) {
          return new ReloadScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bank_account_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBANKACCOUNTWITHDRAWAL: {
        if ("layout/view_bank_account_withdrawal_0".equals(tag)) {
          return new FormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bank_account_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBANKCARDWITHDRAWAL: {
        if ("layout/view_bank_card_withdrawal_0".equals(tag)) {
          return new FormFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bank_card_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILIMADDSUBSCRIPTION: {
        if ("layout/view_bilim_add_subscription_0".equals(tag)) {
          return new BilimFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bilim_add_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILIMPAYMENTDETAIL: {
        if ("layout/view_bilim_payment_detail_0".equals(tag)) {
          return new ViewBilimPaymentDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bilim_payment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILIMPAYMENTFORM: {
        if ("layout/view_bilim_payment_form_0".equals(tag)) {
          return new ViewBilimPaymentFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bilim_payment_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILIMPAYMENTHISTORY: {
        if ("layout/view_bilim_payment_history_0".equals(tag)) {
          return new ViewBilimPaymentHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bilim_payment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILIMPROVIDERS: {
        if ("layout/view_bilim_providers_0".equals(tag)) {
          return new BilimProvidersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bilim_providers is invalid. Received: " + tag);
      }
      // Id 178, view_bilim_subscriptions, builds ReloadBinding, and id 179, view_bills, builds
      // BillsFragmentBinding. Trace for id 179: (179 - 1) / 50 = 3 calls this method.
      case  LAYOUT_VIEWBILIMSUBSCRIPTIONS: {
        if ("layout/view_bilim_subscriptions_0".equals(tag)) {
          return new ReloadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bilim_subscriptions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBILLS: {
        if ("layout/view_bills_0".equals(tag)) {
          return new BillsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bills is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSCONTROLLERQRSCANNER: {
        if ("layout/view_bus_controller_qr_scanner_0".equals(tag)) {
          return new ViewBusControllerQrScannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_controller_qr_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSPAYMENTBUSSTOPDETAILS: {
        if ("layout/view_bus_payment_bus_stop_details_0".equals(tag)) {
          return new ViewBusPaymentBusStopDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_bus_stop_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSPAYMENTFORM: {
        if ("layout/view_bus_payment_form_0".equals(tag)) {
          return new ViewBusPaymentFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSPAYMENTHISTORY: {
        if ("layout/view_bus_payment_history_0".equals(tag)) {
          return new ViewBusPaymentHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSPAYMENTINTRO: {
        if ("layout/view_bus_payment_intro_0".equals(tag)) {
          return new BusPaymentIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSPAYMENTINTROMAP: {
        if ("layout/view_bus_payment_intro_map_0".equals(tag)) {
          return new ViewBusPaymentIntroMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_intro_map is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSPAYMENTINTROMENU: {
        if ("layout/view_bus_payment_intro_menu_0".equals(tag)) {
          return new ViewBusPaymentIntroMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_intro_menu is invalid. Received: " + tag);
      }
      // Id 187, view_bus_payment_location_details, builds BusLocationDetailsBindingImpl, an Impl
      // class named differently from its layout.
      case  LAYOUT_VIEWBUSPAYMENTLOCATIONDETAILS: {
        if ("layout/view_bus_payment_location_details_0".equals(tag)) {
          return new BusLocationDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_location_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSPAYMENTROUTELIST: {
        if ("layout/view_bus_payment_route_list_0".equals(tag)) {
          return new ViewBusPaymentRouteListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_route_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSPAYMENTSEARCH: {
        if ("layout/view_bus_payment_search_0".equals(tag)) {
          return new ViewBusPaymentSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUSPAYMENTTICKETCHECK: {
        if ("layout/view_bus_payment_ticket_check_0".equals(tag)) {
          return new ViewBusPaymentTicketCheckBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_ticket_check is invalid. Received: " + tag);
      }
      // view_bus_payment_ticket_info, id 191, builds BusTicketBinding. view_controller_qr_result,
      // id 200, builds BusTicketResultBinding.
      case  LAYOUT_VIEWBUSPAYMENTTICKETINFO: {
        if ("layout/view_bus_payment_ticket_info_0".equals(tag)) {
          return new BusTicketBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bus_payment_ticket_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHANGEPASSWORD: {
        if ("layout/view_change_password_0".equals(tag)) {
          return new ViewChangePasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_change_password is invalid. Received: " + tag);
      }
      // Id 193, view_chat_contact_details, builds ChatFragmentBinding. Ids 194 and 195 build
      // ContactsSearchBinding and ConversationsBinding.
      case  LAYOUT_VIEWCHATCONTACTDETAILS: {
        if ("layout/view_chat_contact_details_0".equals(tag)) {
          return new ChatFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_contact_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATCONTACTS: {
        if ("layout/view_chat_contacts_0".equals(tag)) {
          return new ContactsSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATCONVERSATIONS: {
        if ("layout/view_chat_conversations_0".equals(tag)) {
          return new ConversationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_conversations is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATCREATEGROUPSETMEMBERS: {
        if ("layout/view_chat_create_group_set_members_0".equals(tag)) {
          return new ViewChatCreateGroupSetMembersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_create_group_set_members is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATCREATEGROUPSETNAME: {
        if ("layout/view_chat_create_group_set_name_0".equals(tag)) {
          return new ViewChatCreateGroupSetNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_create_group_set_name is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATMESSAGES: {
        if ("layout/view_chat_messages_0".equals(tag)) {
          return new ViewChatMessagesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_messages is invalid. Received: " + tag);
      }
      // Id 199, view_client_qr_code, yields QrCodeBinding.
      case  LAYOUT_VIEWCLIENTQRCODE: {
        if ("layout/view_client_qr_code_0".equals(tag)) {
          return new QrCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_client_qr_code is invalid. Received: " + tag);
      }
      // Id 200 is the last case here, because (200 - 1) / 50 = 3.
      case  LAYOUT_VIEWCONTROLLERQRRESULT: {
        if ("layout/view_controller_qr_result_0".equals(tag)) {
          return new BusTicketResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_controller_qr_result is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case in 151 to 200.
    return null;
  }

  /**
   * Builds bindings for internal ids 201 to 250.
   */
  private final ViewDataBinding createBindings201To250(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 201, view_create_bill_branches_list, builds BillCreateBinding. The
      // item_create_bill_branches_list layout, id 72, builds CreateBillBranchBinding.
      case  LAYOUT_VIEWCREATEBILLBRANCHESLIST: {
        if ("layout/view_create_bill_branches_list_0".equals(tag)) {
          return new BillCreateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_create_bill_branches_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCREATEBILLFORM: {
        if ("layout/view_create_bill_form_0".equals(tag)) {
          return new ViewCreateBillFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_create_bill_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCREATEORGANIZATIONFORM: {
        if ("layout/view_create_organization_form_0".equals(tag)) {
          return new ViewCreateOrganizationFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_create_organization_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCREATEORGANIZATIONSETPASSWORD: {
        if ("layout/view_create_organization_set_password_0".equals(tag)) {
          return new ViewCreateOrganizationSetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_create_organization_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWERCACCOUNTS: {
        if ("layout/view_erc_accounts_0".equals(tag)) {
          return new ViewErcAccountsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_erc_accounts is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWERCADDACCOUNT: {
        if ("layout/view_erc_add_account_0".equals(tag)) {
          return new ViewErcAddAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_erc_add_account is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWERCCHECKACCOUNT: {
        if ("layout/view_erc_check_account_0".equals(tag)) {
          return new ViewErcCheckAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_erc_check_account is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWERCINVOICEDETAIL: {
        if ("layout/view_erc_invoice_detail_0".equals(tag)) {
          return new ViewErcInvoiceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_erc_invoice_detail is invalid. Received: " + tag);
      }
      // Id 209, view_erc_invoices, builds ErcFragmentBinding. The other view_erc cases around it
      // build Impl classes named after their layouts.
      case  LAYOUT_VIEWERCINVOICES: {
        if ("layout/view_erc_invoices_0".equals(tag)) {
          return new ErcFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_erc_invoices is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWERCPAYMENTDETAIL: {
        if ("layout/view_erc_payment_detail_0".equals(tag)) {
          return new ViewErcPaymentDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_erc_payment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWERCSERVICEDETAIL: {
        if ("layout/view_erc_service_detail_0".equals(tag)) {
          return new ViewErcServiceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_erc_service_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFINANCES: {
        if ("layout/view_finances_0".equals(tag)) {
          return new ViewFinancesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_finances is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGASCOUPONTRANSFERFORM: {
        if ("layout/view_gas_coupon_transfer_form_0".equals(tag)) {
          return new ViewGasCouponTransferFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_coupon_transfer_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGASCOUPONS: {
        if ("layout/view_gas_coupons_0".equals(tag)) {
          return new ViewGasCouponsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGASPAYMENTGASTYPES: {
        if ("layout/view_gas_payment_gas_types_0".equals(tag)) {
          return new ViewGasPaymentGasTypesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_payment_gas_types is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGASPAYMENTPUMPS: {
        if ("layout/view_gas_payment_pumps_0".equals(tag)) {
          return new ViewGasPaymentPumpsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_payment_pumps is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGASPAYMENTSTATIONS: {
        if ("layout/view_gas_payment_stations_0".equals(tag)) {
          return new ViewGasPaymentStationsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_payment_stations is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGASPAYMENTSTATIONSLIST: {
        if ("layout/view_gas_payment_stations_list_0".equals(tag)) {
          return new ViewGasPaymentStationsListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_payment_stations_list is invalid. Received: " + tag);
      }
      // Id 219, view_gas_payment_stations_map, builds GasMapBinding, while the list variant, id
      // 218, builds an Impl class.
      case  LAYOUT_VIEWGASPAYMENTSTATIONSMAP: {
        if ("layout/view_gas_payment_stations_map_0".equals(tag)) {
          return new GasMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_payment_stations_map is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGASPAYMENTSUBMIT: {
        if ("layout/view_gas_payment_submit_0".equals(tag)) {
          return new ViewGasPaymentSubmitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_payment_submit is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGASPAYMENTSUBMITBYAMOUNT: {
        if ("layout/view_gas_payment_submit_by_amount_0".equals(tag)) {
          return new ViewGasPaymentSubmitByAmountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_payment_submit_by_amount is invalid. Received: " + tag);
      }
      // Id 222, submit by liters, builds GasPaymentFragmentBinding. The by-amount screen, id 221,
      // builds ViewGasPaymentSubmitByAmountBindingImpl.
      case  LAYOUT_VIEWGASPAYMENTSUBMITBYLITERS: {
        if ("layout/view_gas_payment_submit_by_liters_0".equals(tag)) {
          return new GasPaymentFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_payment_submit_by_liters is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGASPAYMENTSUCCESS: {
        if ("layout/view_gas_payment_success_0".equals(tag)) {
          return new ViewGasPaymentSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_gas_payment_success is invalid. Received: " + tag);
      }
      // Id 224, the view_home layout, returns HomeBinding, because (224 - 1) / 50 = 4.
      case  LAYOUT_VIEWHOME: {
        if ("layout/view_home_0".equals(tag)) {
          return new HomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSURANCEFORM: {
        if ("layout/view_insurance_form_0".equals(tag)) {
          return new InsuranceFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_insurance_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSURANCEHALYKFORM: {
        if ("layout/view_insurance_halyk_form_0".equals(tag)) {
          return new ViewInsuranceHalykFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_insurance_halyk_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSURANCEHOME: {
        if ("layout/view_insurance_home_0".equals(tag)) {
          return new InsuranceHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_insurance_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSURANCELIST: {
        if ("layout/view_insurance_list_0".equals(tag)) {
          return new ViewInsuranceListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_insurance_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSURANCEPAYMENT: {
        if ("layout/view_insurance_payment_0".equals(tag)) {
          return new InsurancePaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_insurance_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSURANCEPOLICYDETAILS: {
        if ("layout/view_insurance_policy_details_0".equals(tag)) {
          return new InsurancePolicyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_insurance_policy_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSURANCEPOLICYLIST: {
        if ("layout/view_insurance_policy_list_0".equals(tag)) {
          return new ViewInsurancePolicyListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_insurance_policy_list is invalid. Received: " + tag);
      }
      // Id 232, view_kairat_hall, builds PremiereHallDetailBinding, and id 235, view_kairat_shows,
      // builds PremiereListBinding.
      case  LAYOUT_VIEWKAIRATHALL: {
        if ("layout/view_kairat_hall_0".equals(tag)) {
          return new PremiereHallDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_kairat_hall is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKAIRATHOME: {
        if ("layout/view_kairat_home_0".equals(tag)) {
          return new KairatHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_kairat_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKAIRATSEASONTICKETS: {
        if ("layout/view_kairat_season_tickets_0".equals(tag)) {
          return new ViewKairatSeasonTicketsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_kairat_season_tickets is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKAIRATSHOWS: {
        if ("layout/view_kairat_shows_0".equals(tag)) {
          return new PremiereListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_kairat_shows is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKAIRATTICKETDETAILS: {
        if ("layout/view_kairat_ticket_details_0".equals(tag)) {
          return new ViewKairatTicketDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_kairat_ticket_details is invalid. Received: " + tag);
      }
      // Id 237 builds ViewLoanFormAttachmentsBinding without the Impl suffix that the loan form
      // main and sign screens, ids 238 and 239, use.
      case  LAYOUT_VIEWLOANFORMATTACHMENTS: {
        if ("layout/view_loan_form_attachments_0".equals(tag)) {
          return new ViewLoanFormAttachmentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_loan_form_attachments is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOANFORMMAIN: {
        if ("layout/view_loan_form_main_0".equals(tag)) {
          return new ViewLoanFormMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_loan_form_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOANFORMSIGN: {
        if ("layout/view_loan_form_sign_0".equals(tag)) {
          return new ViewLoanFormSignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_loan_form_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMANAGEMENTBRANCHDETAILS: {
        if ("layout/view_management_branch_details_0".equals(tag)) {
          return new ViewManagementBranchDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_management_branch_details is invalid. Received: " + tag);
      }
      // Ids 241 to 244, the management screens, build BranchesBinding, EmployeeProfileBinding,
      // EmployeesBinding and ProfileManagementBinding.
      case  LAYOUT_VIEWMANAGEMENTBRANCHES: {
        if ("layout/view_management_branches_0".equals(tag)) {
          return new BranchesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_management_branches is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMANAGEMENTEMPLOYEEDETAILS: {
        if ("layout/view_management_employee_details_0".equals(tag)) {
          return new EmployeeProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_management_employee_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMANAGEMENTEMPLOYEES: {
        if ("layout/view_management_employees_0".equals(tag)) {
          return new EmployeesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_management_employees is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMANAGEMENTMAIN: {
        if ("layout/view_management_main_0".equals(tag)) {
          return new ProfileManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_management_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMONEYTRANSFERFORM: {
        if ("layout/view_money_transfer_form_0".equals(tag)) {
          return new ViewMoneyTransferFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_money_transfer_form is invalid. Received: " + tag);
      }
      // Id 246, view_money_transfer_home, builds CoordinatorAppBarBinding. This is a different
      // class from the CoordinatorBinding built for id 165.
      case  LAYOUT_VIEWMONEYTRANSFERHOME: {
        if ("layout/view_money_transfer_home_0".equals(tag)) {
          return new CoordinatorAppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_money_transfer_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMONEYTRANSFERINTERNAL: {
        if ("layout/view_money_transfer_internal_0".equals(tag)) {
          return new ViewMoneyTransferInternalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_money_transfer_internal is invalid. Received: " + tag);
      }
      // Id 248, view_onboarding, builds ViewOnboardingBinding.
      case  LAYOUT_VIEWONBOARDING: {
        if ("layout/view_onboarding_0".equals(tag)) {
          return new ViewOnboardingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORGANIZATIONREPORTS: {
        if ("layout/view_organization_reports_0".equals(tag)) {
          return new OrganizationReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_organization_reports is invalid. Received: " + tag);
      }
      // Id 250 is the last case of this group. view_parking_add_vehicle builds ParkingFormBinding.
      case  LAYOUT_VIEWPARKINGADDVEHICLE: {
        if ("layout/view_parking_add_vehicle_0".equals(tag)) {
          return new ParkingFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_add_vehicle is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case in 201 to 250.
    return null;
  }

  /**
   * Builds bindings for the remaining internal ids, 251 to 296.
   */
  private final ViewDataBinding createBindings251To296(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 251 opens the last group, because (251 - 1) / 50 = 5. view_parking_home builds
      // ParkingHomeBinding.
      case  LAYOUT_VIEWPARKINGHOME: {
        if ("layout/view_parking_home_0".equals(tag)) {
          return new ParkingHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARKINGINTRO: {
        if ("layout/view_parking_intro_0".equals(tag)) {
          return new ViewParkingIntroBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARKINGONGOING: {
        if ("layout/view_parking_ongoing_0".equals(tag)) {
          return new ViewParkingOngoingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_ongoing is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARKINGPAYMENT: {
        if ("layout/view_parking_payment_0".equals(tag)) {
          return new ViewParkingPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARKINGSMARTPAYMENT: {
        if ("layout/view_parking_smart_payment_0".equals(tag)) {
          return new ViewParkingSmartPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_smart_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARKINGSUBSCRIPTIONPAYMENT: {
        if ("layout/view_parking_subscription_payment_0".equals(tag)) {
          return new ViewParkingSubscriptionPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_subscription_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARKINGSUBSCRIPTIONS: {
        if ("layout/view_parking_subscriptions_0".equals(tag)) {
          return new ViewParkingSubscriptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_subscriptions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARKINGVEHICLE: {
        if ("layout/view_parking_vehicle_0".equals(tag)) {
          return new ViewParkingVehicleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARKINGZONES: {
        if ("layout/view_parking_zones_0".equals(tag)) {
          return new ViewParkingZonesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_parking_zones is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPREMIEREHISTORY: {
        if ("layout/view_premiere_history_0".equals(tag)) {
          return new ViewPremiereHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_premiere_history is invalid. Received: " + tag);
      }
      // Id 261, view_premiere_payment, builds PremiereBookingBinding. Id 262,
      // view_premiere_seat_reservation, builds PremiereDetailBinding.
      case  LAYOUT_VIEWPREMIEREPAYMENT: {
        if ("layout/view_premiere_payment_0".equals(tag)) {
          return new PremiereBookingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_premiere_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPREMIERESEATRESERVATION: {
        if ("layout/view_premiere_seat_reservation_0".equals(tag)) {
          return new PremiereDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_premiere_seat_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEDETAIL: {
        if ("layout/view_profile_detail_0".equals(tag)) {
          return new ProfileDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILEMAIN: {
        if ("layout/view_profile_main_0".equals(tag)) {
          return new ProfileMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_main is invalid. Received: " + tag);
      }
      // Id 265, view_profile_notifications, builds ReloadListBinding.
      case  LAYOUT_VIEWPROFILENOTIFICATIONS: {
        if ("layout/view_profile_notifications_0".equals(tag)) {
          return new ReloadListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQRPAYMENTFORM: {
        if ("layout/view_qr_payment_form_0".equals(tag)) {
          return new ViewQrPaymentFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_qr_payment_form is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQRPAYMENTSUCCESS: {
        if ("layout/view_qr_payment_success_0".equals(tag)) {
          return new ViewQrPaymentSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_qr_payment_success is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQRSCANNERTAB: {
        if ("layout/view_qr_scanner_tab_0".equals(tag)) {
          return new ViewQrScannerTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_qr_scanner_tab is invalid. Received: " + tag);
      }
      // Id 269, view_reports, builds ChartBinding, and id 270, view_review, builds
      // BottomPanelBinding.
      case  LAYOUT_VIEWREPORTS: {
        if ("layout/view_reports_0".equals(tag)) {
          return new ChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_reports is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREVIEW: {
        if ("layout/view_review_0".equals(tag)) {
          return new BottomPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_review is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCH: {
        if ("layout/view_search_0".equals(tag)) {
          return new ViewSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHBRANCHDETAIL: {
        if ("layout/view_search_branch_detail_0".equals(tag)) {
          return new BranchSearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_branch_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHBRANCHDETAILBRANCHES: {
        if ("layout/view_search_branch_detail_branches_0".equals(tag)) {
          return new ViewSearchBranchDetailBranchesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_branch_detail_branches is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHBRANCHDETAILREVIEWS: {
        if ("layout/view_search_branch_detail_reviews_0".equals(tag)) {
          return new ViewSearchBranchDetailReviewsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_branch_detail_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHCATEGORIES: {
        if ("layout/view_search_categories_0".equals(tag)) {
          return new ViewSearchCategoriesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_categories is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHRESULTS: {
        if ("layout/view_search_results_0".equals(tag)) {
          return new BranchSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_results is invalid. Received: " + tag);
      }
      // view_services, id 277, builds SliderBinding. view_settings_finances, id 278, builds
      // SettingsListBinding.
      case  LAYOUT_VIEWSERVICES: {
        if ("layout/view_services_0".equals(tag)) {
          return new SliderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_services is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSFINANCES: {
        if ("layout/view_settings_finances_0".equals(tag)) {
          return new SettingsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_finances is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSMAIN: {
        if ("layout/view_settings_main_0".equals(tag)) {
          return new ViewSettingsMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSPINCODE: {
        if ("layout/view_settings_pin_code_0".equals(tag)) {
          return new ViewSettingsPinCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_pin_code is invalid. Received: " + tag);
      }
      // Id 281, view_settings_security, builds ListBinding.
      case  LAYOUT_VIEWSETTINGSSECURITY: {
        if ("layout/view_settings_security_0".equals(tag)) {
          return new ListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_security is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONEVENTDETAIL: {
        if ("layout/view_ticketon_event_detail_0".equals(tag)) {
          return new TicketonEventDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_event_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONEVENTDETAILGALLERY: {
        if ("layout/view_ticketon_event_detail_gallery_0".equals(tag)) {
          return new ViewTicketonEventDetailGalleryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_event_detail_gallery is invalid. Received: " + tag);
      }
      // Id 284, view_ticketon_event_detail_reviews, builds TicketonReviewsBindingImpl. Id 285,
      // view_ticketon_event_reviews, builds ViewTicketonEventReviewsBindingImpl.
      case  LAYOUT_VIEWTICKETONEVENTDETAILREVIEWS: {
        if ("layout/view_ticketon_event_detail_reviews_0".equals(tag)) {
          return new TicketonReviewsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_event_detail_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONEVENTREVIEWS: {
        if ("layout/view_ticketon_event_reviews_0".equals(tag)) {
          return new ViewTicketonEventReviewsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_event_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONEVENTSUBMITREVIEW: {
        if ("layout/view_ticketon_event_submit_review_0".equals(tag)) {
          return new ViewTicketonEventSubmitReviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_event_submit_review is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONEVENTS: {
        if ("layout/view_ticketon_events_0".equals(tag)) {
          return new TicketonEventsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_events is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONHISTORYDETAIL: {
        if ("layout/view_ticketon_history_detail_0".equals(tag)) {
          return new PremiereTicketHistoryDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_history_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONHOME: {
        if ("layout/view_ticketon_home_0".equals(tag)) {
          return new TicketonHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONPLACES: {
        if ("layout/view_ticketon_places_0".equals(tag)) {
          return new TicketonPlaceListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_places is invalid. Received: " + tag);
      }
      // Id 291, view_ticketon_sessions, builds PagerScreenBinding. Its today and tomorrow screens,
      // ids 292 and 293, build ViewTicketonSessionsTodayBindingImpl and TicketOnBinding.
      case  LAYOUT_VIEWTICKETONSESSIONS: {
        if ("layout/view_ticketon_sessions_0".equals(tag)) {
          return new PagerScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_sessions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONSESSIONSTODAY: {
        if ("layout/view_ticketon_sessions_today_0".equals(tag)) {
          return new ViewTicketonSessionsTodayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_sessions_today is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETONSESSIONSTOMORROW: {
        if ("layout/view_ticketon_sessions_tomorrow_0".equals(tag)) {
          return new TicketOnBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ticketon_sessions_tomorrow is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTRANSFERRECIPIENTS: {
        if ("layout/view_transfer_recipients_0".equals(tag)) {
          return new ViewTransferRecipientsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_transfer_recipients is invalid. Received: " + tag);
      }
      // Id 295, view_wallet, builds ViewWalletBindingImpl, because (295 - 1) / 50 = 5.
      case  LAYOUT_VIEWWALLET: {
        if ("layout/view_wallet_0".equals(tag)) {
          return new ViewWalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_wallet is invalid. Received: " + tag);
      }
      // Id 296, the highest, is the last case in the class.
      case  LAYOUT_VIEWWITHDRAWALOPTIONS: {
        if ("layout/view_withdrawal_options_0".equals(tag)) {
          return new ViewWithdrawalOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_withdrawal_options is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in this method's range that has no case here.
    return null;
  }

  /**
   * Returns one further mapper alongside this one: the DataBinderMapperImpl from the androidx data
   * binding base adapters package. The ArrayList is sized 1 to match that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call, so callers do not share one mapper object through
    // this list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Routes a single root view to its binding, or returns null for a layout not in the table.
   * Trace: for R.layout.dialog_message the table gives 29, the tag must be non-null, and (29 - 1)
   * / 50 = 0 calls createBindings1To50, which returns DialogMessageBindingImpl for tag
   * "layout/dialog_message_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId yields 0 from SparseIntArray.get, which skips the whole block and ends
    // in null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of unlisted
      // layouts are never checked for a tag.
      Object tag = view.getTag();
      // A missing tag fails here with RuntimeException, before any factory method runs. A present
      // but wrong tag fails later with IllegalArgumentException.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding factories are split into groups of 50 internal ids
      int previousGroup = (internalId - 1) / 50;
      // With ids 1 to 296 the quotient runs from 0 to 5. An id of 297 would still give 5 and reach
      // createBindings251To296, which has no case for it. An id of 301 gives 6, matches no case
      // here and falls to the final return.
      switch(previousGroup) {
        // Ids 1 to 50.
        case 0: {
          return createBindings1To50(bindingComponent, view, internalId, tag);
        }
        // Ids 51 to 100.
        case 1: {
          return createBindings51To100(bindingComponent, view, internalId, tag);
        }
        // Ids 101 to 150.
        case 2: {
          return createBindings101To150(bindingComponent, view, internalId, tag);
        }
        // Ids 151 to 200.
        case 3: {
          return createBindings151To200(bindingComponent, view, internalId, tag);
        }
        // Ids 201 to 250.
        case 4: {
          return createBindings201To250(bindingComponent, view, internalId, tag);
        }
        // Ids 251 to 296: 46 ids, since 296 ends short of the next multiple of 50.
        case 5: {
          return createBindings251To296(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout, or when a factory method found no case for the id.
    return null;
  }

  /**
   * Handles a layout given as several root views. It returns null for a null or empty array and
   * for every layout. For a layout that is in the table, it first throws if the first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The length check comes before the lookup so that views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Any internal id above 0 marks a layout of this table, and only then is the first view's tag
    // required.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first view's tag is examined. The other views in the array are not checked.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and also for known ones whose first view is tagged.
    return null;
  }

  /**
   * The layout id of a root tag "layout/<name>_0", or 0 when the layout is not one of this table's.
   */
  @Override
  public int getLayoutId(String tag) {
    // "layout/" is seven characters long, so the last underscore must come after index 7 for a
    // non-empty name to fit between them. "layout/_0" has its last underscore at 7 and is
    // rejected. A tag with no underscore gives -1 and is rejected too.
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') <= 7) {
      return 0;
    }
    // The name is taken as everything from index 7 up to the last underscore, and the part after
    // that underscore is never examined. Trace: "layout/view_home_0" has its last underscore at
    // 16, so substring(7, 16) is "view_home". A tag "layout/view_home" would instead give "view".
    try {
      // getField finds only public fields, and getInt(null) reads the static value. A name with no
      // such field raises NoSuchFieldException, which the catch below turns into 0.
      int layoutId = kz.velreno.R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
      // A field that exists in R.layout but is not a key of the table gives internal id 0, so the
      // method returns 0 for it, keeping getLayoutId consistent with getDataBinder.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException and IllegalAccessException are both ReflectiveOperationException
      // subtypes, so both end in 0.
      return 0;
    }
  }

  /**
   * The name of the BR property with this id, or null when BR has none.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This is a linear scan over every public field of BR, including inherited ones, with no
    // cache, so each call repeats the reflection.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // Fields of any type other than int are skipped without reading their value. If two int
        // fields held localId, the first one met would win, and Class.getFields returns fields in
        // no particular order.
        if (field.getType() == int.class && field.getInt(null) == localId) {
          // Returns the field's Java name unchanged.
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // One inaccessible field ends the whole scan with null, even if a later field would have
        // matched.
        return null;
      }
    }
    // No public int field of BR holds localId.
    return null;
  }
}
