package com.braberio.watermelon.control;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int cursor_null = 2131231329;
        public static int gradient_progress_bar = 2131231457;
        public static int loading_status_background = 2131231918;
        public static int progress_bar_loading = 2131232578;
        public static int selector_equipment_operation_mode = 2131232725;
        public static int selector_key_editing_setting = 2131232726;
        public static int selector_screen_setting = 2131232730;
        public static int selector_setting_menu_index_icon = 2131232731;
        public static int selector_setting_menu_index_text = 2131232732;
        public static int setting_progress_for_cloud_game_style = 2131232736;
        public static int shape_equipment_operation_mode = 2131232737;
        public static int shape_not_saved_tips_dialog_bg = 2131232740;
        public static int shape_remaining_game = 2131232743;
        public static int shape_screen_setting_button_bg = 2131232744;
        public static int shape_setting_left_bg = 2131232745;
        public static int shape_setting_right_bg = 2131232746;
        public static int shape_setting_tag_bg = 2131232747;
        public static int shape_svip_index = 2131232749;
        public static int shape_vip_index = 2131232751;
        public static int webrtc_loading = 2131232792;
    }

    public static final class id {
        private id() {
        }

        public static int banner_container = 2131362311;
        public static int btn_cancel = 2131362509;
        public static int btn_get_off = 2131362518;
        public static int btn_pay = 2131362523;
        public static int btn_reconnect = 2131362524;
        public static int btn_restart_game = 2131362526;
        public static int btn_sure = 2131362531;
        public static int cancel = 2131362559;
        public static int check_view = 2131362604;
        public static int confirm = 2131362680;
        public static int content = 2131362689;
        public static int control_button = 2131362703;
        public static int control_button_icon = 2131362704;
        public static int definition_mode_list = 2131362750;
        public static int definition_title_area = 2131362751;
        public static int diver_center = 2131362808;
        public static int edit_keyboard_name = 2131362845;
        public static int equipment_operation_mode_list = 2131362866;
        public static int equipment_operation_mode_setting = 2131362867;
        public static int fps_mode_list = 2131363037;
        public static int fragment_container_view = 2131363039;
        public static int game_operation_mode_list = 2131363072;
        public static int group_upload = 2131363098;
        public static int hide_keyboard_switch = 2131363129;
        public static int hmcp_view = 2131363137;
        public static int image = 2131363161;
        public static int image_view_background = 2131363164;
        public static int image_view_center = 2131363165;
        public static int image_view_game_bg = 2131363166;
        public static int insufficient_balance_lock_view = 2131363203;
        public static int iv_close_dialog = 2131363243;
        public static int iv_image = 2131363256;
        public static int iv_loading_background = 2131363259;
        public static int iv_lock = 2131363260;
        public static int iv_mouse = 2131363264;
        public static int key_transparency_adjust = 2131363298;
        public static int layout_archive = 2131364014;
        public static int layout_back = 2131364015;
        public static int layout_connect_status = 2131364020;
        public static int layout_content = 2131364021;
        public static int layout_delay = 2131364022;
        public static int layout_download_status = 2131364024;
        public static int layout_edit_category = 2131364025;
        public static int layout_edit_category_name = 2131364026;
        public static int layout_edit_keyboard_name = 2131364027;
        public static int layout_float_view_keyboard = 2131364030;
        public static int layout_game_area = 2131364031;
        public static int layout_hang_up = 2131364032;
        public static int layout_keyboard = 2131364036;
        public static int layout_queue_complete = 2131364044;
        public static int layout_queue_status = 2131364045;
        public static int layout_ready_status = 2131364046;
        public static int layout_repair = 2131364047;
        public static int layout_setting = 2131364049;
        public static int layout_unzip_status = 2131364052;
        public static int left_day_card = 2131364062;
        public static int left_dur = 2131364063;
        public static int loading_progress_container = 2131364132;
        public static int loading_progress_overlay = 2131364133;
        public static int loading_video_container = 2131364135;
        public static int loading_video_overlay = 2131364136;
        public static int mobileirdc_insufficient_balance_lock_view = 2131364256;
        public static int mouse_sensitivity_adjust = 2131364281;
        public static int mouse_sensitivity_percentage = 2131364282;
        public static int mouse_show = 2131364283;
        public static int mouse_show_area = 2131364284;
        public static int operation_settings_list = 2131364648;
        public static int operation_settings_list_area = 2131364649;
        public static int picture_size_list = 2131364792;
        public static int progress_bar_gradient = 2131364836;
        public static int progress_bar_loading = 2131364837;
        public static int recycler_view_keyboard = 2131364914;
        public static int recycler_view_left = 2131364915;
        public static int recycler_view_right = 2131364921;
        public static int remain_duration = 2131364929;
        public static int remaining_game_duration = 2131364933;
        public static int remaining_game_duration_area = 2131364934;
        public static int remaining_game_duration_close = 2131364935;
        public static int remaining_game_duration_recharge = 2131364936;
        public static int render_view_parent = 2131364943;
        public static int resolution_list = 2131364949;
        public static int resolution_title_area = 2131364950;
        public static int right_area = 2131364975;
        public static int right_content = 2131364976;
        public static int root_layout = 2131365010;
        public static int rtt_show_area = 2131365023;
        public static int setting_close = 2131365389;
        public static int setting_title = 2131365390;
        public static int setting_vip_state = 2131365391;
        public static int signal_strength = 2131365472;
        public static int space_1 = 2131365497;
        public static int space_tag = 2131365499;
        public static int text_view_center_count_down = 2131365657;
        public static int text_view_center_message = 2131365658;
        public static int text_view_fps = 2131365659;
        public static int title = 2131365678;
        public static int title_img = 2131365682;
        public static int to_add_duration = 2131365684;
        public static int toolbar = 2131365692;
        public static int toolbar_back = 2131365694;
        public static int toolbar_title = 2131365696;
        public static int transparency_percentage = 2131365718;
        public static int tv_content = 2131365802;
        public static int tv_define = 2131365805;
        public static int tv_download_icon = 2131365811;
        public static int tv_download_status = 2131365812;
        public static int tv_float_timeout = 2131365819;
        public static int tv_float_timeout_util = 2131365820;
        public static int tv_fps = 2131365822;
        public static int tv_keyboard_name = 2131365828;
        public static int tv_lock_title = 2131365829;
        public static int tv_my_keyboard_category_title = 2131365836;
        public static int tv_my_keyboard_config_name = 2131365837;
        public static int tv_my_keyboard_config_title = 2131365838;
        public static int tv_queue_complete = 2131365851;
        public static int tv_queue_icon = 2131365852;
        public static int tv_queue_status = 2131365853;
        public static int tv_save_keyboard_config_title = 2131365862;
        public static int tv_text = 2131365870;
        public static int tv_tips = 2131365876;
        public static int tv_title = 2131365877;
        public static int tv_unzip_icon = 2131365878;
        public static int tv_unzip_status = 2131365879;
        public static int tv_upload = 2131365880;
        public static int tv_video_status_text = 2131365885;
        public static int vibration_switch = 2131365954;
        public static int video_render = 2131365972;
        public static int video_view_loading = 2131365973;
        public static int view1 = 2131365974;
        public static int view2 = 2131365975;
        public static int view_line_1 = 2131365985;
        public static int view_line_2 = 2131365986;
        public static int view_line_3 = 2131365987;
        public static int view_line_4 = 2131365988;
        public static int view_line_5 = 2131365989;
        public static int view_line_6 = 2131365990;
        public static int view_remaining_game_duration_area = 2131365995;
        public static int view_touch = 2131366000;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_privilio = 2131558448;
        public static int activity_haimayun = 2131558457;
        public static int activity_kaopuyun = 2131558460;
        public static int activity_keyboard_edit = 2131558461;
        public static int activity_keyboard_select = 2131558462;
        public static int dialog_off_machine_settlement = 2131558682;
        public static int dialog_operation_settings_menu = 2131558683;
        public static int dialog_reconnect_tips_horizontal = 2131558690;
        public static int dialog_save_keyboard_dialog = 2131558692;
        public static int dialog_too_long_not_control = 2131558693;
        public static int fragment_privilio = 2131558751;
        public static int fragment_hmcp = 2131558754;
        public static int fragment_kaopuyun = 2131558756;
        public static int fragment_operation_settings_for_cloud_game = 2131558764;
        public static int fragment_screen_settings = 2131558766;
        public static int item_equipment_operation_mode_for_cloud_game_list = 2131558792;
        public static int item_game_operation_mode_for_cloud_game_list = 2131558800;
        public static int item_resolution_setting_list = 2131558860;
        public static int item_save_local_keyboard_name = 2131558861;
        public static int item_screen_setting_for_vip_list = 2131558862;
        public static int item_screen_setting_list = 2131558863;
        public static int item_setting_menu_list = 2131558866;
        public static int item_upload_keyboard_category = 2131558871;
        public static int layout_float_view_mobileirdc = 2131559073;
        public static int view_game_loading_progress = 2131559359;
        public static int view_game_loading_video = 2131559360;
        public static int view_insufficient_balance_lock = 2131559361;
        public static int view_remaining_game_duration = 2131559365;
    }
}
