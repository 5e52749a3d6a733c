package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968646;
        public static int font = 2130969540;
        public static int fontProviderAuthority = 2130969542;
        public static int fontProviderCerts = 2130969543;
        public static int fontProviderFetchStrategy = 2130969545;
        public static int fontProviderFetchTimeout = 2130969546;
        public static int fontProviderPackage = 2130969547;
        public static int fontProviderQuery = 2130969548;
        public static int fontStyle = 2130969550;
        public static int fontVariationSettings = 2130969551;
        public static int fontWeight = 2130969552;
        public static int ttcIndex = 2130970597;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100971;
        public static int notification_icon_bg_color = 2131100972;
        public static int ripple_material_light = 2131100990;
        public static int secondary_text_default_material_light = 2131101013;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165328;
        public static int compat_button_inset_vertical_material = 2131165329;
        public static int compat_button_padding_horizontal_material = 2131165330;
        public static int compat_button_padding_vertical_material = 2131165331;
        public static int compat_control_corner_material = 2131165332;
        public static int compat_notification_large_icon_max_height = 2131165333;
        public static int compat_notification_large_icon_max_width = 2131165334;
        public static int notification_action_icon_size = 2131166659;
        public static int notification_action_text_size = 2131166660;
        public static int notification_big_circle_margin = 2131166661;
        public static int notification_content_margin_start = 2131166662;
        public static int notification_large_icon_height = 2131166663;
        public static int notification_large_icon_width = 2131166664;
        public static int notification_main_column_padding_top = 2131166665;
        public static int notification_media_narrow_margin = 2131166666;
        public static int notification_right_icon_size = 2131166667;
        public static int notification_right_side_padding_top = 2131166668;
        public static int notification_small_icon_background_padding = 2131166669;
        public static int notification_small_icon_size_as_large = 2131166670;
        public static int notification_subtext_size = 2131166671;
        public static int notification_top_pad = 2131166672;
        public static int notification_top_pad_large_text = 2131166673;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131232525;
        public static int notification_bg = 2131232526;
        public static int notification_bg_low = 2131232527;
        public static int notification_bg_low_normal = 2131232528;
        public static int notification_bg_low_pressed = 2131232529;
        public static int notification_bg_normal = 2131232530;
        public static int notification_bg_normal_pressed = 2131232531;
        public static int notification_icon_background = 2131232532;
        public static int notification_template_icon_bg = 2131232534;
        public static int notification_template_icon_low_bg = 2131232535;
        public static int notification_tile_bg = 2131232536;
        public static int notify_panel_notification_icon_bg = 2131232537;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131361869;
        public static int action_divider = 2131361871;
        public static int action_image = 2131361872;
        public static int action_text = 2131361878;
        public static int actions = 2131361879;
        public static int async = 2131362185;
        public static int blocking = 2131362489;
        public static int chronometer = 2131362607;
        public static int forever = 2131363035;
        public static int icon = 2131363151;
        public static int icon_group = 2131363152;
        public static int info = 2131363198;
        public static int italic = 2131363212;
        public static int line1 = 2131364073;
        public static int line3 = 2131364074;
        public static int normal = 2131364605;
        public static int notification_background = 2131364614;
        public static int notification_main_column = 2131364616;
        public static int notification_main_column_container = 2131364617;
        public static int right_icon = 2131364977;
        public static int right_side = 2131364978;
        public static int tag_transition_group = 2131365625;
        public static int tag_unhandled_key_event_manager = 2131365626;
        public static int tag_unhandled_key_listeners = 2131365627;
        public static int text = 2131365642;
        public static int text2 = 2131365643;
        public static int time = 2131365668;
        public static int title = 2131365678;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427492;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131559175;
        public static int notification_action_tombstone = 2131559176;
        public static int notification_template_custom_big = 2131559183;
        public static int notification_template_icon_group = 2131559184;
        public static int notification_template_part_chronometer = 2131559188;
        public static int notification_template_part_time = 2131559189;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131952689;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017758;
        public static int TextAppearance_Compat_Notification_Info = 2132017759;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017761;
        public static int TextAppearance_Compat_Notification_Time = 2132017764;
        public static int TextAppearance_Compat_Notification_Title = 2132017766;
        public static int Widget_Compat_NotificationActionContainer = 2132018169;
        public static int Widget_Compat_NotificationActionText = 2132018170;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968646, 2130969840};
        public static int[] FontFamily = {2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969540, 2130969550, 2130969551, 2130969552, 2130970597};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
