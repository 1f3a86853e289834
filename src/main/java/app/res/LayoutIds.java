/*
 * Maps layout names to integer identifiers, mixing fields initialized at declaration, which are
 * compile-time constants inlined into readers, with blank finals that the static block assigns
 * when the class is initialized. Which style a field uses decides whether it can appear as a
 * switch case label; only the initialized ones can.
 */
package app.res;

// Layout resource ids. Part of the ids are assigned in the static initializer.
@SuppressWarnings({ "unused", "SpellCheckingInspection" })
public final class LayoutIds {

  // abc_action_bar_title_item gets 2131427328 in the static block, and abc_action_bar_up_container
  // on the next line holds 2131427329 inline. The declarations therefore follow one ascending
  // sequence split across both styles.
  public static final int abc_action_bar_title_item;
  public static final int abc_action_bar_up_container = 2131427329;
  public static final int abc_action_menu_item_layout;
  public static final int abc_action_menu_layout;
  public static final int abc_action_mode_bar = 2131427332;
  public static final int abc_action_mode_close_item_material;
  public static final int abc_activity_chooser_view = 2131427334;
  public static final int abc_activity_chooser_view_list_item = 2131427335;
  public static final int abc_alert_dialog_button_bar_material = 2131427336;
  public static final int abc_alert_dialog_material = 2131427337;
  public static final int abc_alert_dialog_title_material = 2131427338;
  public static final int abc_cascading_menu_item_layout;
  public static final int abc_dialog_title_material;
  public static final int abc_expanded_menu_layout;
  public static final int abc_list_menu_item_checkbox;
  public static final int abc_list_menu_item_icon;
  public static final int abc_list_menu_item_layout;
  public static final int abc_list_menu_item_radio;
  public static final int abc_popup_menu_header_item_layout;
  public static final int abc_popup_menu_item_layout;
  public static final int abc_screen_content_include = 2131427348;
  public static final int abc_screen_simple;
  public static final int abc_screen_simple_overlay_action_mode;
  public static final int abc_screen_toolbar;
  public static final int abc_search_dropdown_item_icons_2line;
  public static final int abc_search_view;
  public static final int abc_select_dialog_material = 2131427354;
  public static final int abc_tooltip;
  // custom_dialog jumps from 2131427355 to 2131427400, and the later ids leave gaps too, such as
  // 2131427608 to 2131427615.
  public static final int custom_dialog = 2131427400;
  public static final int notification_action = 2131427607;
  public static final int notification_action_tombstone = 2131427608;
  public static final int notification_template_custom_big = 2131427615;
  public static final int notification_template_icon_group = 2131427616;
  public static final int notification_template_part_chronometer = 2131427620;
  public static final int notification_template_part_time = 2131427621;
  public static final int select_dialog_item_material = 2131427622;
  public static final int select_dialog_multichoice_material = 2131427623;
  public static final int select_dialog_singlechoice_material = 2131427624;
  // Declared last and assigned 2131427625 in the block, one past
  // select_dialog_singlechoice_material.
  public static final int support_simple_spinner_dropdown_item;

  static {
    // The 20 blank finals declared above are each assigned here exactly once. Adding a blank-final
    // field without a matching line here, or assigning an already initialized field here, fails
    // compilation.
    abc_action_bar_title_item = 2131427328;
    abc_action_menu_item_layout = 2131427330;
    abc_action_menu_layout = 2131427331;
    abc_action_mode_close_item_material = 2131427333;
    abc_cascading_menu_item_layout = 2131427339;
    abc_dialog_title_material = 2131427340;
    abc_expanded_menu_layout = 2131427341;
    abc_list_menu_item_checkbox = 2131427342;
    abc_list_menu_item_icon = 2131427343;
    abc_list_menu_item_layout = 2131427344;
    abc_list_menu_item_radio = 2131427345;
    abc_popup_menu_header_item_layout = 2131427346;
    abc_popup_menu_item_layout = 2131427347;
    // 2131427349 follows abc_screen_content_include at 2131427348, which is initialized at
    // declaration.
    abc_screen_simple = 2131427349;
    abc_screen_simple_overlay_action_mode = 2131427350;
    abc_screen_toolbar = 2131427351;
    abc_search_dropdown_item_icons_2line = 2131427352;
    abc_search_view = 2131427353;
    abc_tooltip = 2131427355;
    support_simple_spinner_dropdown_item = 2131427625;
  }

}
