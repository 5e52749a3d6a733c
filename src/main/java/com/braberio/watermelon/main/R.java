package com.braberio.watermelon.main;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 0x7f060063;
        public static int color_0d0d0d = 0x7f06007e;
        public static int color_6def79 = 0x7f0600b3;
        public static int color_8c8c8c = 0x7f0600c0;
        public static int color_8f8f91 = 0x7f0600c1;
        public static int lx_app_update_badge_fill = 0x7f060172;
        public static int lx_app_update_badge_stroke = 0x7f060173;
        public static int lx_app_update_badge_text = 0x7f060174;
        public static int lx_app_update_btn_ignore = 0x7f060175;
        public static int lx_app_update_btn_primary_bg = 0x7f060176;
        public static int lx_app_update_btn_primary_text = 0x7f060177;
        public static int lx_app_update_card_bg = 0x7f060178;
        public static int lx_app_update_card_border = 0x7f060179;
        public static int lx_app_update_decor = 0x7f06017a;
        public static int lx_app_update_log_body = 0x7f06017b;
        public static int lx_app_update_log_divider = 0x7f06017c;
        public static int lx_app_update_log_label = 0x7f06017d;
        public static int lx_app_update_log_section_bg = 0x7f06017e;
        public static int lx_app_update_mandatory_text = 0x7f06017f;
        public static int lx_app_update_optional_text = 0x7f060180;
        public static int lx_app_update_progress_percent = 0x7f060181;
        public static int lx_app_update_progress_size = 0x7f060182;
        public static int lx_app_update_progress_track = 0x7f060183;
        public static int lx_app_update_title = 0x7f060184;
        public static int purple_200 = 0x7f060538;
        public static int purple_500 = 0x7f060539;
        public static int purple_700 = 0x7f06053a;
        public static int selector_tab_color = 0x7f060559;
        public static int teal_200 = 0x7f060560;
        public static int teal_700 = 0x7f060561;
        public static int white = 0x7f060570;

        private color() {
        }
    }

    public static final class dimen {
        public static int lx_app_update_badge_text_size = 0x7f07024b;
        public static int lx_app_update_btn_height = 0x7f07024c;
        public static int lx_app_update_btn_ignore_size = 0x7f07024d;
        public static int lx_app_update_btn_primary_size = 0x7f07024e;
        public static int lx_app_update_card_max_width = 0x7f07024f;
        public static int lx_app_update_card_padding_bottom = 0x7f070250;
        public static int lx_app_update_card_padding_h = 0x7f070251;
        public static int lx_app_update_card_padding_top = 0x7f070252;
        public static int lx_app_update_card_radius = 0x7f070253;
        public static int lx_app_update_decor_size = 0x7f070254;
        public static int lx_app_update_log_body_size = 0x7f070255;
        public static int lx_app_update_log_label_size = 0x7f070256;
        public static int lx_app_update_log_max_height = 0x7f070257;
        public static int lx_app_update_progress_bar_height = 0x7f070258;
        public static int lx_app_update_progress_percent_size = 0x7f070259;
        public static int lx_app_update_progress_size_text = 0x7f07025a;
        public static int lx_app_update_title_size = 0x7f07025b;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_advert_rounded = 0x7f08020c;
        public static int bg_dialog_authentication = 0x7f08020f;
        public static int bg_gold_round = 0x7f080210;
        public static int bg_home_top_gradient = 0x7f080211;
        public static int bg_notice_close_btn = 0x7f080214;
        public static int bg_notice_confirm_btn = 0x7f080215;
        public static int bg_notice_divider_dot = 0x7f080216;
        public static int bg_notice_divider_line = 0x7f080217;
        public static int bg_notice_icon_circle = 0x7f080218;
        public static int bg_platform_notice_gradient = 0x7f080219;
        public static int bg_red_dot = 0x7f08021a;
        public static int bg_vip_tag = 0x7f08021c;
        public static int bg_white_round = 0x7f08021e;
        public static int custom_divider = 0x7f080262;
        public static int dialog_use_evaluation_background = 0x7f080269;
        public static int ic_launcher_background = 0x7f080345;
        public static int ic_launcher_foreground = 0x7f080346;
        public static int ic_settings = 0x7f080395;
        public static int ic_time = 0x7f08039c;
        public static int ic_vip_diamond = 0x7f0803a0;
        public static int ic_wallet = 0x7f0803a1;
        public static int img_avatar = 0x7f0803a7;
        public static int img_dialog_use_evaluation_bg = 0x7f0803a8;
        public static int img_platform_notice_close = 0x7f0803a9;
        public static int img_platform_notice_icon = 0x7f0803aa;
        public static int indicator = 0x7f0803ab;
        public static int lx_app_update_arrow = 0x7f0804af;
        public static int lx_app_update_btn_ignore_ripple = 0x7f0804b0;
        public static int lx_app_update_btn_primary = 0x7f0804b1;
        public static int lx_app_update_card_bg = 0x7f0804b2;
        public static int lx_app_update_header_glow = 0x7f0804b3;
        public static int lx_app_update_icon = 0x7f0804b4;
        public static int lx_app_update_icon_bg = 0x7f0804b5;
        public static int lx_app_update_label_bar = 0x7f0804b6;
        public static int lx_app_update_lock = 0x7f0804b7;
        public static int lx_app_update_log_section_bg = 0x7f0804b8;
        public static int lx_app_update_mandatory_badge_bg = 0x7f0804b9;
        public static int lx_app_update_optional_badge_bg = 0x7f0804ba;
        public static int lx_app_update_progress_layer = 0x7f0804bb;
        public static int lx_app_update_safe = 0x7f0804bc;
        public static int lx_app_update_top_accent = 0x7f0804bd;
        public static int lx_app_update_version_badge_bg = 0x7f0804be;
        public static int shape_mobileirdc_float_network_state_high = 0x7f0807e2;
        public static int shape_problem_feedback_bg = 0x7f0807e5;
        public static int shape_skip = 0x7f0807ec;
        public static int shape_update_now = 0x7f0807ee;
        public static int tab_home = 0x7f08080a;
        public static int tab_mall = 0x7f08080b;
        public static int tab_mine = 0x7f08080c;

        private drawable() {
        }
    }

    public static final class id {
        public static int auth_content = 0x7f0a01d2;
        public static int authentication_content_cd = 0x7f0a01d3;
        public static int authentication_info_card_des_tv = 0x7f0a01d4;
        public static int authentication_info_card_tv = 0x7f0a01d5;
        public static int authentication_info_name_des_tv = 0x7f0a01d6;
        public static int authentication_info_name_tv = 0x7f0a01d7;
        public static int authentication_info_tv = 0x7f0a01d8;
        public static int authentication_input_card_cd = 0x7f0a01d9;
        public static int authentication_input_card_et = 0x7f0a01da;
        public static int authentication_input_card_tv = 0x7f0a01db;
        public static int authentication_input_cd = 0x7f0a01dc;
        public static int authentication_input_name_cd = 0x7f0a01dd;
        public static int authentication_input_name_et = 0x7f0a01de;
        public static int authentication_input_name_tv = 0x7f0a01df;
        public static int authentication_input_remarks_2_cd = 0x7f0a01e0;
        public static int authentication_input_remarks_cd = 0x7f0a01e1;
        public static int authentication_phone_get_tv = 0x7f0a01e2;
        public static int authentication_phone_next_tv = 0x7f0a01e3;
        public static int authentication_submit_cd = 0x7f0a01e4;
        public static int authentication_update_card_cd = 0x7f0a01e5;
        public static int authentication_update_cd = 0x7f0a01e6;
        public static int authentication_update_info_tv = 0x7f0a01e7;
        public static int authentication_update_name_cd = 0x7f0a01e8;
        public static int authentication_update_name_et = 0x7f0a01e9;
        public static int authentication_update_phone_tv = 0x7f0a01ea;
        public static int banner_view_pager = 0x7f0a0209;
        public static int btnNoticeConfirm = 0x7f0a02c5;
        public static int btn_ad_acceleration = 0x7f0a02c9;
        public static int btn_add_qq_group = 0x7f0a02ca;
        public static int btn_cancel = 0x7f0a02cd;
        public static int btn_copy_token = 0x7f0a02d0;
        public static int btn_exit = 0x7f0a02d3;
        public static int btn_float = 0x7f0a02d5;
        public static int btn_jump_web_activity = 0x7f0a02d7;
        public static int btn_logout = 0x7f0a02d9;
        public static int btn_search = 0x7f0a02e0;
        public static int btn_submit = 0x7f0a02e2;
        public static int btn_sure = 0x7f0a02e3;
        public static int btn_user_card = 0x7f0a02e6;
        public static int button_pay = 0x7f0a02ed;
        public static int cancel = 0x7f0a02ff;
        public static int cancel_account_submitted_tips_first = 0x7f0a0305;
        public static int cancel_account_submitted_tips_second = 0x7f0a0306;
        public static int cancel_title = 0x7f0a0309;
        public static int card_balance = 0x7f0a030f;
        public static int card_remaining_time = 0x7f0a0310;
        public static int card_view_message = 0x7f0a0311;
        public static int card_view_type_message = 0x7f0a0312;
        public static int confirm_cancel_account = 0x7f0a037c;
        public static int date_time = 0x7f0a03af;
        public static int dialog_authentication_bg_iv = 0x7f0a03e0;
        public static int dialog_authentication_content_tv = 0x7f0a03e1;
        public static int dialog_authentication_left_cd = 0x7f0a03e2;
        public static int dialog_authentication_result_cd = 0x7f0a03e3;
        public static int dialog_authentication_result_iv = 0x7f0a03e4;
        public static int dialog_authentication_result_tv = 0x7f0a03e5;
        public static int dialog_authentication_right_cd = 0x7f0a03e6;
        public static int dialog_root_layout = 0x7f0a03ec;
        public static int edit_channel_code = 0x7f0a041c;
        public static int edit_redemption_code = 0x7f0a041f;
        public static int edit_search = 0x7f0a0420;
        public static int et_test_url = 0x7f0a043e;
        public static int express_container = 0x7f0a0481;
        public static int fragment_container_view = 0x7f0a04df;
        public static int got_it = 0x7f0a0515;
        public static int ic_time = 0x7f0a054d;
        public static int ic_wallet = 0x7f0a054e;
        public static int id_image_rank = 0x7f0a0554;
        public static int image_view = 0x7f0a055b;
        public static int item_root_layout = 0x7f0a058e;
        public static int ivAdvertClose = 0x7f0a0591;
        public static int ivAdvertImage = 0x7f0a0592;
        public static int ivCover = 0x7f0a0595;
        public static int ivNoticeClose = 0x7f0a059b;
        public static int iv_avatar = 0x7f0a05a4;
        public static int iv_close_dialog = 0x7f0a05ab;
        public static int iv_game_big_img = 0x7f0a05b3;
        public static int iv_game_icon = 0x7f0a05b4;
        public static int iv_game_logo = 0x7f0a05b5;
        public static int iv_logo = 0x7f0a05bd;
        public static int iv_message = 0x7f0a05be;
        public static int iv_message_icon = 0x7f0a05bf;
        public static int iv_qr_code = 0x7f0a05c1;
        public static int iv_queue_center_normal_queue1 = 0x7f0a05c2;
        public static int iv_queue_center_normal_queue2 = 0x7f0a05c3;
        public static int iv_settings = 0x7f0a05c4;
        public static int iv_system_message = 0x7f0a05c6;
        public static int iv_tag = 0x7f0a05c7;
        public static int iv_user_avatar = 0x7f0a05c9;
        public static int iv_vip_diamond = 0x7f0a05ca;
        public static int layout_ad_banner = 0x7f0a08ad;
        public static int layout_button = 0x7f0a08b1;
        public static int layout_center = 0x7f0a08b2;
        public static int layout_fast_play = 0x7f0a08bd;
        public static int layout_home_top = 0x7f0a08c1;
        public static int layout_input_channel_code = 0x7f0a08c2;
        public static int layout_input_redemption_code = 0x7f0a08c3;
        public static int layout_search = 0x7f0a08d0;
        public static int layout_tag = 0x7f0a08d2;
        public static int layout_top = 0x7f0a08d3;
        public static int ll_my_assets = 0x7f0a0904;
        public static int ll_new_play = 0x7f0a0905;
        public static int ll_phone = 0x7f0a0907;
        public static int ll_qq = 0x7f0a0908;
        public static int ll_top = 0x7f0a090c;
        public static int ll_wx = 0x7f0a090e;
        public static int lx_update_action_section = 0x7f0a0949;
        public static int lx_update_btn_ignore = 0x7f0a094a;
        public static int lx_update_btn_upgrade = 0x7f0a094b;
        public static int lx_update_card = 0x7f0a094c;
        public static int lx_update_decor = 0x7f0a094d;
        public static int lx_update_header_glow = 0x7f0a094e;
        public static int lx_update_log_label = 0x7f0a094f;
        public static int lx_update_log_scroll = 0x7f0a0950;
        public static int lx_update_log_section = 0x7f0a0951;
        public static int lx_update_log_text = 0x7f0a0952;
        public static int lx_update_percent = 0x7f0a0953;
        public static int lx_update_progress = 0x7f0a0954;
        public static int lx_update_progress_section = 0x7f0a0955;
        public static int lx_update_size_detail = 0x7f0a0956;
        public static int lx_update_title = 0x7f0a0957;
        public static int lx_update_version_badge = 0x7f0a0958;
        public static int nav_view = 0x7f0a0ae0;
        public static int navi_home = 0x7f0a0ae1;
        public static int navi_mall = 0x7f0a0ae2;
        public static int navi_mine = 0x7f0a0ae3;
        public static int noticeRoot = 0x7f0a0b05;
        public static int personalized_switch = 0x7f0a0bb4;
        public static int receive_problem_feedback = 0x7f0a0c12;
        public static int recyclerView = 0x7f0a0c2d;
        public static int recycler_view = 0x7f0a0c2e;
        public static int recycler_view_everyone_playing = 0x7f0a0c2f;
        public static int recycler_view_hot = 0x7f0a0c30;
        public static int recycler_view_left = 0x7f0a0c33;
        public static int recycler_view_message = 0x7f0a0c34;
        public static int recycler_view_more = 0x7f0a0c35;
        public static int recycler_view_more_service = 0x7f0a0c36;
        public static int recycler_view_new_play = 0x7f0a0c37;
        public static int recycler_view_played_games = 0x7f0a0c38;
        public static int recycler_view_right = 0x7f0a0c39;
        public static int recycler_view_search = 0x7f0a0c3a;
        public static int result_des = 0x7f0a0c58;
        public static int space = 0x7f0a0e78;
        public static int space_bottom = 0x7f0a0e7a;
        public static int tab_layout = 0x7f0a0eea;
        public static int text_view = 0x7f0a0f18;
        public static int title = 0x7f0a0f2e;
        public static int tool_bar = 0x7f0a0f3a;
        public static int toolbar = 0x7f0a0f3c;
        public static int toolbar_back = 0x7f0a0f3e;
        public static int toolbar_back_icon = 0x7f0a0f3f;
        public static int toolbar_title = 0x7f0a0f40;
        public static int tv1 = 0x7f0a0f6f;
        public static int tvCategories = 0x7f0a0f75;
        public static int tvName = 0x7f0a0f84;
        public static int tvNoticeBody = 0x7f0a0f85;
        public static int tvNoticeTitle = 0x7f0a0f86;
        public static int tvTag = 0x7f0a0f8e;
        public static int tvTags = 0x7f0a0f8f;
        public static int tvTitle = 0x7f0a0f91;
        public static int tv_app_register_number = 0x7f0a0f9a;
        public static int tv_app_register_number1 = 0x7f0a0f9b;
        public static int tv_app_version = 0x7f0a0f9c;
        public static int tv_appname = 0x7f0a0f9d;
        public static int tv_balance_label = 0x7f0a0fa0;
        public static int tv_balance_value = 0x7f0a0fa1;
        public static int tv_common_func_title = 0x7f0a0fa8;
        public static int tv_day_card = 0x7f0a0fac;
        public static int tv_expire_date = 0x7f0a0fb5;
        public static int tv_fast_queue_count = 0x7f0a0fb6;
        public static int tv_fast_queue_title = 0x7f0a0fb7;
        public static int tv_game_desc = 0x7f0a0fbf;
        public static int tv_game_description = 0x7f0a0fc0;
        public static int tv_game_introduction = 0x7f0a0fc1;
        public static int tv_game_name = 0x7f0a0fc2;
        public static int tv_login_service_privacy = 0x7f0a0fc6;
        public static int tv_message = 0x7f0a0fc7;
        public static int tv_message_description = 0x7f0a0fc8;
        public static int tv_message_title = 0x7f0a0fc9;
        public static int tv_message_type_description = 0x7f0a0fca;
        public static int tv_message_type_title = 0x7f0a0fcb;
        public static int tv_my_message = 0x7f0a0fcf;
        public static int tv_other_user_reply = 0x7f0a0fd2;
        public static int tv_phone = 0x7f0a0fd4;
        public static int tv_qq = 0x7f0a0fd8;
        public static int tv_qq_group_number = 0x7f0a0fd9;
        public static int tv_queue_total_num = 0x7f0a0fde;
        public static int tv_queue_wait_num = 0x7f0a0fdf;
        public static int tv_recent_play_title = 0x7f0a0fe1;
        public static int tv_recent_search = 0x7f0a0fe2;
        public static int tv_remaining_time = 0x7f0a0fe4;
        public static int tv_start_time = 0x7f0a0feb;
        public static int tv_time_label = 0x7f0a0fef;
        public static int tv_title = 0x7f0a0ff5;
        public static int tv_user_id = 0x7f0a0ff9;
        public static int tv_user_name_info = 0x7f0a0ffa;
        public static int tv_user_nickname = 0x7f0a0ffb;
        public static int tv_user_phone = 0x7f0a0ffc;
        public static int tv_view_all = 0x7f0a0ffe;
        public static int tv_vip_banner_subtitle = 0x7f0a0fff;
        public static int tv_vip_banner_title = 0x7f0a1000;
        public static int tv_vip_member_desc = 0x7f0a1001;
        public static int tv_vip_member_title = 0x7f0a1002;
        public static int tv_vip_open_btn = 0x7f0a1003;
        public static int tv_vip_tag = 0x7f0a1004;
        public static int tv_wx = 0x7f0a1007;
        public static int view_badge = 0x7f0a105e;
        public static int view_content = 0x7f0a105f;
        public static int view_page = 0x7f0a1069;
        public static int view_red_point = 0x7f0a106a;
        public static int view_space = 0x7f0a106c;
        public static int view_top = 0x7f0a106f;
        public static int vp_new = 0x7f0a1091;
        public static int web_view_container = 0x7f0a109a;
        public static int withdrawal_of_application = 0x7f0a10cb;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about_us = 0x7f0d002d;
        public static int activity_account_cancel = 0x7f0d002e;
        public static int activity_account_cancel_result = 0x7f0d002f;
        public static int activity_authentication_info = 0x7f0d0031;
        public static int activity_authentication_phone = 0x7f0d0032;
        public static int activity_bind_channel = 0x7f0d0036;
        public static int activity_main = 0x7f0d005e;
        public static int activity_message_center = 0x7f0d005f;
        public static int activity_personalized_content_recommendation = 0x7f0d0060;
        public static int activity_redemption_code = 0x7f0d0061;
        public static int activity_search = 0x7f0d0062;
        public static int activity_setting_authentication = 0x7f0d0063;
        public static int activity_system_setting = 0x7f0d0064;
        public static int activity_test = 0x7f0d0065;
        public static int activity_web = 0x7f0d0066;
        public static int bottom_bar_item_badge = 0x7f0d00dc;
        public static int dialog_authentication = 0x7f0d00f1;
        public static int dialog_authentication_result = 0x7f0d00f2;
        public static int dialog_home_advert = 0x7f0d00f8;
        public static int dialog_lx_app_update = 0x7f0d00fd;
        public static int dialog_platform_notice = 0x7f0d011d;
        public static int dialog_privacy_authorization = 0x7f0d011e;
        public static int dialog_qq_group = 0x7f0d011f;
        public static int dialog_queue = 0x7f0d0120;
        public static int dialog_queue_quit_stay = 0x7f0d0121;
        public static int fragment_game = 0x7f0d0160;
        public static int fragment_game2 = 0x7f0d0161;
        public static int fragment_home = 0x7f0d0163;
        public static int fragment_library = 0x7f0d0165;
        public static int fragment_mall = 0x7f0d016a;
        public static int fragment_mine = 0x7f0d016b;
        public static int fragment_played_games = 0x7f0d016d;
        public static int item_account_order_notification = 0x7f0d0185;
        public static int item_category = 0x7f0d0186;
        public static int item_game = 0x7f0d0189;
        public static int item_game_banner = 0x7f0d018a;
        public static int item_game_detail_message_like = 0x7f0d018c;
        public static int item_game_detail_message_reply = 0x7f0d018d;
        public static int item_game_library_left = 0x7f0d018e;
        public static int item_game_library_right = 0x7f0d018f;
        public static int item_home_10 = 0x7f0d0191;
        public static int item_home_10_child = 0x7f0d0192;
        public static int item_home_11 = 0x7f0d0193;
        public static int item_home_11_child = 0x7f0d0194;
        public static int item_home_11_vp_item = 0x7f0d0195;
        public static int item_home_4 = 0x7f0d0196;
        public static int item_home_4_ad = 0x7f0d0197;
        public static int item_home_8 = 0x7f0d0198;
        public static int item_home_8_child = 0x7f0d0199;
        public static int item_home_9 = 0x7f0d019a;
        public static int item_horizontal_list = 0x7f0d019b;
        public static int item_message_notify = 0x7f0d01c7;
        public static int item_mine = 0x7f0d01c8;
        public static int item_mine_new_play = 0x7f0d01c9;
        public static int item_problem_feedback_notification = 0x7f0d01ca;
        public static int item_receive_problem_feedback = 0x7f0d01cb;
        public static int item_search_play_top = 0x7f0d01d0;
        public static int item_search_result = 0x7f0d01d1;
        public static int item_system_setting = 0x7f0d01d3;
        public static int item_test = 0x7f0d01d5;
        public static int item_unknow = 0x7f0d01d6;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 0x7f0f0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int account_order = 0x7f100000;
        public static int bg_authentication = 0x7f10001a;
        public static int ic_launcher = 0x7f100074;
        public static int ic_launcher_round = 0x7f100079;
        public static int icon_back_left_white = 0x7f100080;
        public static int icon_return = 0x7f100085;
        public static int image_user_center_help = 0x7f10008b;
        public static int img_account_cancel_success = 0x7f10008c;
        public static int img_authentication_info = 0x7f10008e;
        public static int img_authentication_success = 0x7f10008f;
        public static int img_contact_customer_service = 0x7f100091;
        public static int img_dialog_update = 0x7f100099;
        public static int img_dialog_use_evaluation_bg = 0x7f10009a;
        public static int img_home_message = 0x7f10009f;
        public static int img_home_search = 0x7f1000a0;
        public static int img_home_search_dark = 0x7f1000a1;
        public static int img_home_search_light = 0x7f1000a2;
        public static int img_min_pay_card = 0x7f1000b4;
        public static int img_min_top_bg = 0x7f1000b5;
        public static int img_mine_about_us = 0x7f1000b6;
        public static int img_mine_card_mall = 0x7f1000b7;
        public static int img_mine_center_task_center = 0x7f1000b8;
        public static int img_mine_exit = 0x7f1000b9;
        public static int img_mine_item_more = 0x7f1000ba;
        public static int img_mine_kf = 0x7f1000bb;
        public static int img_mine_logout = 0x7f1000bc;
        public static int img_mine_message = 0x7f1000bd;
        public static int img_mine_pangda_coin = 0x7f1000be;
        public static int img_mine_redemption_code = 0x7f1000bf;
        public static int img_mine_system_setting = 0x7f1000c0;
        public static int img_qq_group_background = 0x7f1000c1;
        public static int img_qq_group_dialog_close = 0x7f1000c2;
        public static int img_queue_top_bg = 0x7f1000cc;
        public static int img_setting_account_cancel = 0x7f1000cd;
        public static int img_setting_authentication = 0x7f1000ce;
        public static int img_setting_feedback = 0x7f1000cf;
        public static int img_setting_keyboard_config = 0x7f1000d0;
        public static int img_setting_privacy = 0x7f1000d1;
        public static int img_setting_refresh_home = 0x7f1000d2;
        public static int img_tab_home = 0x7f1000d6;
        public static int img_tab_home_select = 0x7f1000d7;
        public static int img_tab_mall = 0x7f1000d8;
        public static int img_tab_mall_select = 0x7f1000d9;
        public static int img_tab_mine = 0x7f1000da;
        public static int img_tab_mine_select = 0x7f1000db;
        public static int iv_user_center_right = 0x7f1000dc;
        public static int problem_feedback_notification = 0x7f1000ed;
        public static int problem_feedback_receive = 0x7f1000ee;
        public static int warning = 0x7f100100;

        private mipmap() {
        }
    }

    public static final class string {
        public static int lx_app_update_download_fail = 0x7f130295;
        public static int lx_app_update_download_ok = 0x7f130296;
        public static int lx_app_update_invalid_url = 0x7f130297;
        public static int lx_app_update_retry_download = 0x7f130298;
        public static int lx_app_update_tap_install = 0x7f130299;
        public static int lx_app_update_upgrade_now = 0x7f13029a;
        public static int tab_game_mall = 0x7f13043a;
        public static int tab_home = 0x7f13043b;
        public static int tab_mine = 0x7f13043c;

        private string() {
        }
    }

    public static final class style {
        public static int CircleStyle = 0x7f140139;
        public static int HomeTabLayout = 0x7f14016a;
        public static int RoundedImageView = 0x7f1401be;
        public static int Theme_LePlay = 0x7f1402e6;

        private style() {
        }
    }

}
