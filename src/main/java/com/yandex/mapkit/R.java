package com.yandex.mapkit;

public final class R {
    private R() {}

    public static final class attr {
        public static final int buttonSize = 2130903159;
        public static final int circleCrop = 2130903222;
        public static final int colorScheme = 2130903262;
        public static final int font = 2130903409;
        public static final int fontProviderAuthority = 2130903411;
        public static final int fontProviderCerts = 2130903412;
        public static final int fontProviderFetchStrategy = 2130903413;
        public static final int fontProviderFetchTimeout = 2130903414;
        public static final int fontProviderPackage = 2130903415;
        public static final int fontProviderQuery = 2130903416;
        public static final int fontStyle = 2130903418;
        public static final int fontWeight = 2130903420;
        public static final int gldebug = 2130903423;
        public static final int imageAspectRatio = 2130903461;
        public static final int imageAspectRatioAdjust = 2130903462;
        public static final int movable = 2130903627;
        public static final int noninteractive = 2130903652;
        public static final int scopeUris = 2130903725;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {}
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034233;
        public static final int common_google_signin_btn_text_dark_default = 2131034234;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034235;
        public static final int common_google_signin_btn_text_dark_focused = 2131034236;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034237;
        public static final int common_google_signin_btn_text_light = 2131034238;
        public static final int common_google_signin_btn_text_light_default = 2131034239;
        public static final int common_google_signin_btn_text_light_disabled = 2131034240;
        public static final int common_google_signin_btn_text_light_focused = 2131034241;
        public static final int common_google_signin_btn_text_light_pressed = 2131034242;
        public static final int common_google_signin_btn_tint = 2131034243;
        public static final int notification_action_color_filter = 2131034395;
        public static final int notification_icon_bg_color = 2131034396;
        public static final int ripple_material_light = 2131034415;
        public static final int secondary_text_default_material_light = 2131034417;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099794;
        public static final int compat_button_inset_vertical_material = 2131099795;
        public static final int compat_button_padding_horizontal_material = 2131099796;
        public static final int compat_button_padding_vertical_material = 2131099797;
        public static final int compat_control_corner_material = 2131099798;
        public static final int notification_action_icon_size = 2131100050;
        public static final int notification_action_text_size = 2131100051;
        public static final int notification_big_circle_margin = 2131100052;
        public static final int notification_content_margin_start = 2131100053;
        public static final int notification_large_icon_height = 2131100054;
        public static final int notification_large_icon_width = 2131100055;
        public static final int notification_main_column_padding_top = 2131100056;
        public static final int notification_media_narrow_margin = 2131100057;
        public static final int notification_right_icon_size = 2131100058;
        public static final int notification_right_side_padding_top = 2131100059;
        public static final int notification_small_icon_background_padding = 2131100060;
        public static final int notification_small_icon_size_as_large = 2131100061;
        public static final int notification_subtext_size = 2131100062;
        public static final int notification_top_pad = 2131100063;
        public static final int notification_top_pad_large_text = 2131100064;

        private dimen() {}
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165346;
        public static final int common_google_signin_btn_icon_dark = 2131165347;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165348;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165349;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165350;
        public static final int common_google_signin_btn_icon_disabled = 2131165351;
        public static final int common_google_signin_btn_icon_light = 2131165352;
        public static final int common_google_signin_btn_icon_light_focused = 2131165353;
        public static final int common_google_signin_btn_icon_light_normal = 2131165354;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165355;
        public static final int common_google_signin_btn_text_dark = 2131165356;
        public static final int common_google_signin_btn_text_dark_focused = 2131165357;
        public static final int common_google_signin_btn_text_dark_normal = 2131165358;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165359;
        public static final int common_google_signin_btn_text_disabled = 2131165360;
        public static final int common_google_signin_btn_text_light = 2131165361;
        public static final int common_google_signin_btn_text_light_focused = 2131165362;
        public static final int common_google_signin_btn_text_light_normal = 2131165363;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165364;
        public static final int googleg_disabled_color_18 = 2131165373;
        public static final int googleg_standard_color_18 = 2131165374;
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
        public static final int yandex_logo_en = 2131165821;
        public static final int yandex_logo_en_white = 2131165822;
        public static final int yandex_logo_ru = 2131165823;
        public static final int yandex_logo_ru_white = 2131165824;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131230776;
        public static final int action_divider = 2131230779;
        public static final int action_image = 2131230783;
        public static final int action_text = 2131230794;
        public static final int actions = 2131230795;
        public static final int adjust_height = 2131230800;
        public static final int adjust_width = 2131230801;
        public static final int async = 2131230812;
        public static final int auto = 2131230814;
        public static final int blocking = 2131230832;
        public static final int chronometer = 2131230894;
        public static final int dark = 2131230949;
        public static final int forever = 2131231024;
        public static final int icon = 2131231055;
        public static final int icon_group = 2131231061;
        public static final int icon_only = 2131231063;
        public static final int info = 2131231082;
        public static final int italic = 2131231091;
        public static final int light = 2131231129;
        public static final int line1 = 2131231132;
        public static final int line3 = 2131231133;
        public static final int none = 2131231209;
        public static final int normal = 2131231210;
        public static final int notification_background = 2131231211;
        public static final int notification_main_column = 2131231212;
        public static final int notification_main_column_container = 2131231213;
        public static final int right_icon = 2131231305;
        public static final int right_side = 2131231306;
        public static final int standard = 2131231383;
        public static final int tag_transition_group = 2131231413;
        public static final int text = 2131231420;
        public static final int text2 = 2131231421;
        public static final int time = 2131231444;
        public static final int title = 2131231447;
        public static final int wide = 2131231521;

        private id() {}
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296265;
        public static final int status_bar_notification_info_maxnum = 2131296282;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131427607;
        public static final int notification_action_tombstone = 2131427608;
        public static final int notification_template_custom_big = 2131427615;
        public static final int notification_template_icon_group = 2131427616;
        public static final int notification_template_part_chronometer = 2131427620;
        public static final int notification_template_part_time = 2131427621;

        private layout() {}
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131755235;
        public static final int common_google_play_services_enable_text = 2131755236;
        public static final int common_google_play_services_enable_title = 2131755237;
        public static final int common_google_play_services_install_button = 2131755238;
        public static final int common_google_play_services_install_text = 2131755239;
        public static final int common_google_play_services_install_title = 2131755240;
        public static final int common_google_play_services_notification_ticker = 2131755242;
        public static final int common_google_play_services_unknown_issue = 2131755243;
        public static final int common_google_play_services_unsupported_text = 2131755244;
        public static final int common_google_play_services_update_button = 2131755245;
        public static final int common_google_play_services_update_text = 2131755246;
        public static final int common_google_play_services_update_title = 2131755247;
        public static final int common_google_play_services_updating_text = 2131755248;
        public static final int common_google_play_services_wear_update_text = 2131755249;
        public static final int common_open_on_phone = 2131755250;
        public static final int common_signin_button_text = 2131755251;
        public static final int common_signin_button_text_long = 2131755252;
        public static final int gcm_fallback_notification_channel_label = 2131755381;
        public static final int status_bar_notification_info_overflow = 2131756124;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820971;
        public static final int TextAppearance_Compat_Notification_Info = 2131820972;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820974;
        public static final int TextAppearance_Compat_Notification_Time = 2131820977;
        public static final int TextAppearance_Compat_Notification_Title = 2131820979;
        public static final int Widget_Compat_NotificationActionContainer = 2131821208;
        public static final int Widget_Compat_NotificationActionText = 2131821209;

        private style() {}
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903409, 2130903418, 2130903419, 2130903420, 2130903903};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = {2130903222, 2130903461, 2130903462};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] PlatformView = {2130903423, 2130903627, 2130903652};
        public static final int PlatformView_gldebug = 0;
        public static final int PlatformView_movable = 1;
        public static final int PlatformView_noninteractive = 2;
        public static final int[] SignInButton = {2130903159, 2130903262, 2130903725};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {}
    }
}
