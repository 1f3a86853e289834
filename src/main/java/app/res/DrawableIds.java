/*
 * Holds integer drawable identifiers as public static final fields that other code reads by name;
 * nothing here computes or looks values up. The fields given values at declaration are
 * compile-time constants, so javac copies them into each class that reads them. The blank finals
 * declared further down get their values only when the static block runs during class
 * initialization. Reading one of those blank finals therefore initializes this class first and
 * yields the value at run time, while reading an initialized field never triggers that
 * initialization.
 */
package app.res;

/**
 * Drawable resource ids. Part of the ids are assigned in the static initializer.
 */
@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class DrawableIds {

  // Values within a named group need not be adjacent: tooltip_frame_dark and tooltip_frame_light
  // are 2131165806 and 2131165807, but the notification group below starts at 2131165696 and then
  // skips 2131165697 before notification_bg.
  public static final int tooltip_frame_dark = 2131165806;
  public static final int tooltip_frame_light = 2131165807;
  public static final int notification_action_background = 2131165696;
  public static final int notification_bg = 2131165698;
  public static final int notification_bg_low = 2131165699;
  public static final int notification_bg_low_normal = 2131165700;
  public static final int notification_bg_low_pressed = 2131165701;
  public static final int notification_bg_normal = 2131165702;
  public static final int notification_bg_normal_pressed = 2131165703;
  public static final int notification_icon_background = 2131165704;
  public static final int notification_template_icon_bg = 2131165705;
  public static final int notification_template_icon_low_bg = 2131165706;
  public static final int notification_tile_bg = 2131165707;
  public static final int notify_panel_notification_icon_bg = 2131165708;
  // The checkbox and radio ids run 2131165307 to 2131165310, skip 2131165311, then continue at
  // 2131165312, so code must not derive one id from another by adding an offset.
  public static final int btn_checkbox_checked_mtrl = 2131165307;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165308;
  public static final int btn_checkbox_unchecked_mtrl = 2131165309;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165310;
  public static final int btn_radio_off_mtrl = 2131165312;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131165313;
  public static final int btn_radio_on_mtrl = 2131165314;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131165315;

  // Because these initializers are constant expressions, the fields can serve as switch case
  // labels and annotation values. Changing a number here leaves already-compiled readers holding
  // the old inlined value until they are recompiled too.
  public static final int abc_action_bar_item_background_material = 2131165202;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165206;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165207;
  // The gap from 2131165207 to 2131165212 is filled by block-assigned fields:
  // abc_btn_colored_material, abc_btn_default_mtrl_shape, abc_btn_radio_material and
  // abc_btn_radio_material_anim take 2131165208 through 2131165211.
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165212;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165213;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165214;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165215;
  public static final int abc_control_background_material = 2131165219;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165223;
  public static final int abc_ic_clear_material = 2131165224;
  public static final int abc_ic_go_search_api_material = 2131165226;
  public static final int abc_ic_menu_overflow_material = 2131165229;
  public static final int abc_ic_search_api_material = 2131165233;
  public static final int abc_ic_star_black_16dp = 2131165234;
  public static final int abc_ic_star_black_36dp = 2131165235;
  public static final int abc_ic_star_black_48dp = 2131165236;
  public static final int abc_ic_star_half_black_16dp = 2131165237;
  public static final int abc_ic_star_half_black_36dp = 2131165238;
  public static final int abc_ic_star_half_black_48dp = 2131165239;
  public static final int abc_ic_voice_search_api_material = 2131165240;
  public static final int abc_item_background_holo_dark = 2131165241;
  public static final int abc_item_background_holo_light = 2131165242;
  public static final int abc_list_divider_material = 2131165243;
  public static final int abc_list_focused_holo = 2131165245;
  public static final int abc_list_longpressed_holo = 2131165246;
  public static final int abc_list_pressed_holo_dark = 2131165247;
  public static final int abc_list_pressed_holo_light = 2131165248;
  public static final int abc_list_selector_background_transition_holo_dark = 2131165249;
  public static final int abc_list_selector_background_transition_holo_light = 2131165250;
  public static final int abc_list_selector_disabled_holo_dark = 2131165251;
  public static final int abc_list_selector_disabled_holo_light = 2131165252;
  public static final int abc_list_selector_holo_dark = 2131165253;
  public static final int abc_list_selector_holo_light = 2131165254;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165260;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165261;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165262;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165263;
  public static final int abc_scrubber_track_mtrl_alpha = 2131165264;
  public static final int abc_tab_indicator_mtrl_alpha = 2131165273;
  // 2131165286 is one past 2131165285, which the static block assigns to
  // abc_textfield_search_material, so both field styles draw from one ascending sequence.
  public static final int abc_vector_test = 2131165286;

  // Blank finals: the language requires every one to be definitely assigned exactly once by the
  // end of the static block, so leaving one out or assigning it twice fails compilation. They are
  // not constant variables, so they cannot be used as switch case labels.
  public static final int abc_ab_share_pack_mtrl_alpha;
  public static final int abc_btn_borderless_material;
  public static final int abc_btn_check_material;
  public static final int abc_btn_check_material_anim;
  public static final int abc_btn_colored_material;
  public static final int abc_btn_default_mtrl_shape;
  public static final int abc_btn_radio_material;
  public static final int abc_btn_radio_material_anim;
  public static final int abc_cab_background_internal_bg;
  public static final int abc_cab_background_top_material;
  public static final int abc_cab_background_top_mtrl_alpha;
  public static final int abc_dialog_material_background;
  public static final int abc_edit_text_material;
  public static final int abc_ic_ab_back_material;
  public static final int abc_ic_commit_search_api_mtrl_alpha;
  public static final int abc_ic_menu_copy_mtrl_am_alpha;
  public static final int abc_ic_menu_cut_mtrl_alpha;
  public static final int abc_ic_menu_paste_mtrl_am_alpha;
  public static final int abc_ic_menu_selectall_mtrl_alpha;
  public static final int abc_ic_menu_share_mtrl_alpha;
  public static final int abc_list_divider_mtrl_alpha;
  public static final int abc_menu_hardkey_panel_mtrl_mult;
  public static final int abc_popup_background_mtrl_mult;
  public static final int abc_ratingbar_indicator_material;
  public static final int abc_ratingbar_material;
  public static final int abc_ratingbar_small_material;
  public static final int abc_seekbar_thumb_material;
  public static final int abc_seekbar_tick_mark_material;
  public static final int abc_seekbar_track_material;
  public static final int abc_spinner_mtrl_am_alpha;
  public static final int abc_spinner_textfield_background_material;
  public static final int abc_switch_thumb_material;
  public static final int abc_switch_track_mtrl_alpha;
  public static final int abc_tab_indicator_material;
  public static final int abc_text_cursor_material;
  public static final int abc_text_select_handle_left_mtrl_dark;
  public static final int abc_text_select_handle_left_mtrl_light;
  public static final int abc_text_select_handle_middle_mtrl_dark;
  public static final int abc_text_select_handle_middle_mtrl_light;
  public static final int abc_text_select_handle_right_mtrl_dark;
  public static final int abc_text_select_handle_right_mtrl_light;
  public static final int abc_textfield_activated_mtrl_alpha;
  public static final int abc_textfield_default_mtrl_alpha;
  public static final int abc_textfield_search_activated_mtrl_alpha;
  public static final int abc_textfield_search_default_mtrl_alpha;
  public static final int abc_textfield_search_material;

  static {
    // Block values fill the holes left by the initialized fields: 2131165201 here, 2131165202 held
    // by abc_action_bar_item_background_material, then 2131165203 for abc_btn_borderless_material
    // on the next line.
    abc_ab_share_pack_mtrl_alpha = 2131165201;
    abc_btn_borderless_material = 2131165203;
    abc_btn_check_material = 2131165204;
    abc_btn_check_material_anim = 2131165205;
    // 2131165208 follows 2131165207, held above by abc_btn_check_to_on_mtrl_015.
    abc_btn_colored_material = 2131165208;
    abc_btn_default_mtrl_shape = 2131165209;
    abc_btn_radio_material = 2131165210;
    abc_btn_radio_material_anim = 2131165211;
    abc_cab_background_internal_bg = 2131165216;
    abc_cab_background_top_material = 2131165217;
    abc_cab_background_top_mtrl_alpha = 2131165218;
    abc_dialog_material_background = 2131165220;
    abc_edit_text_material = 2131165221;
    abc_ic_ab_back_material = 2131165222;
    abc_ic_commit_search_api_mtrl_alpha = 2131165225;
    abc_ic_menu_copy_mtrl_am_alpha = 2131165227;
    abc_ic_menu_cut_mtrl_alpha = 2131165228;
    abc_ic_menu_paste_mtrl_am_alpha = 2131165230;
    abc_ic_menu_selectall_mtrl_alpha = 2131165231;
    abc_ic_menu_share_mtrl_alpha = 2131165232;
    // 2131165244 sits between abc_list_divider_material at 2131165243 and abc_list_focused_holo at
    // 2131165245, both initialized at declaration.
    abc_list_divider_mtrl_alpha = 2131165244;
    abc_menu_hardkey_panel_mtrl_mult = 2131165255;
    abc_popup_background_mtrl_mult = 2131165256;
    abc_ratingbar_indicator_material = 2131165257;
    abc_ratingbar_material = 2131165258;
    abc_ratingbar_small_material = 2131165259;
    abc_seekbar_thumb_material = 2131165265;
    abc_seekbar_tick_mark_material = 2131165266;
    abc_seekbar_track_material = 2131165267;
    abc_spinner_mtrl_am_alpha = 2131165268;
    abc_spinner_textfield_background_material = 2131165269;
    abc_switch_thumb_material = 2131165270;
    abc_switch_track_mtrl_alpha = 2131165271;
    // 2131165272 is one below abc_tab_indicator_mtrl_alpha at 2131165273, which is initialized at
    // declaration, so the two tab indicator ids are neighbours split across the two styles.
    abc_tab_indicator_material = 2131165272;
    abc_text_cursor_material = 2131165274;
    abc_text_select_handle_left_mtrl_dark = 2131165275;
    abc_text_select_handle_left_mtrl_light = 2131165276;
    abc_text_select_handle_middle_mtrl_dark = 2131165277;
    abc_text_select_handle_middle_mtrl_light = 2131165278;
    abc_text_select_handle_right_mtrl_dark = 2131165279;
    abc_text_select_handle_right_mtrl_light = 2131165280;
    abc_textfield_activated_mtrl_alpha = 2131165281;
    abc_textfield_default_mtrl_alpha = 2131165282;
    abc_textfield_search_activated_mtrl_alpha = 2131165283;
    abc_textfield_search_default_mtrl_alpha = 2131165284;
    // No assignment reads another field, so the order of these lines does not change any result.
    // The block runs once, when the class is first initialized.
    abc_textfield_search_material = 2131165285;
  }

}
