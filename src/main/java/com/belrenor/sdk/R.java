package com.belrenor.sdk;

/**
 * Main Resource class
 */
public final class R {

    private R() {}

    /**
     * Style resource class
     */
    public static final class style {

        private style() {}

        public static int sdm_myoffer_banner_close_view = 0x7f14058c;

        public static int sdm_myoffer_banner_privacy_text_style = 0x7f14058d;

        public static int sdm_myoffer_banner_versionname_text_style = 0x7f14058e;

        public static int sdm_myoffer_feedback_dialog = 0x7f14058f;

        public static int sdm_myoffer_feedback_textview_style = 0x7f140590;

        public static int sdm_myoffer_feedback_textview_style_land = 0x7f140591;

        public static int sdm_myoffer_feedback_title = 0x7f140592;

        public static int sdm_myoffer_half_screen = 0x7f140593;

        public static int sdm_myoffer_half_screen_fit_by_o = 0x7f140594;

        public static int sdm_myoffer_single_line = 0x7f140595;

        public static int sdm_myoffer_single_line_nofontpadding = 0x7f140596;

        public static int sdm_style_full_screen_translucent_dialog = 0x7f140597;

        public static int sdm_system_dialog = 0x7f140598;
    }

    /**
     * Xml resource class
     */
    public static final class xml {

        private xml() {}

        public static int sdm_file_paths = 0x7f160019;
    }

    /**
     * Layout resource class
     */
    public static final class layout {

        private layout() {}

        public static int sdm_base_myoffer_media_ad_view = 0x7f0d0328;

        public static int sdm_confirm = 0x7f0d0329;

        public static int sdm_myoffer_banner_ad_layout_300x250 = 0x7f0d032a;

        public static int sdm_myoffer_banner_ad_layout_320x50 = 0x7f0d032b;

        public static int sdm_myoffer_banner_ad_layout_320x90 = 0x7f0d032c;

        public static int sdm_myoffer_banner_ad_layout_728x90 = 0x7f0d032d;

        public static int sdm_myoffer_banner_ad_layout_no_main_res_320x90 = 0x7f0d032e;

        public static int sdm_myoffer_banner_ad_layout_pure_picture = 0x7f0d032f;

        public static int sdm_myoffer_banner_ad_layout_template = 0x7f0d0330;

        public static int sdm_myoffer_banner_native_ad_layout_300x250 = 0x7f0d0331;

        public static int sdm_myoffer_banner_native_ad_layout_320x50 = 0x7f0d0332;

        public static int sdm_myoffer_banner_native_ad_layout_320x90 = 0x7f0d0333;

        public static int sdm_myoffer_banner_native_ad_layout_728x90 = 0x7f0d0334;

        public static int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90 = 0x7f0d0335;

        public static int sdm_myoffer_close_cta_button_layout = 0x7f0d0336;

        public static int sdm_myoffer_close_header_view = 0x7f0d0337;

        public static int sdm_myoffer_confirm_dialog = 0x7f0d0338;

        public static int sdm_myoffer_cta_button_layout = 0x7f0d0339;

        public static int sdm_myoffer_endcard_improve_red_packet = 0x7f0d033a;

        public static int sdm_myoffer_endcard_improve_rp_second_endcard = 0x7f0d033b;

        public static int sdm_myoffer_endcard_improve_second_endcard = 0x7f0d033c;

        public static int sdm_myoffer_feedback = 0x7f0d033d;

        public static int sdm_myoffer_feedback_button = 0x7f0d033e;

        public static int sdm_myoffer_feedback_land = 0x7f0d033f;

        public static int sdm_myoffer_full_screen = 0x7f0d0340;

        public static int sdm_myoffer_full_screen_top_panel = 0x7f0d0341;

        public static int sdm_myoffer_g2c_inner_count_down_view = 0x7f0d0342;

        public static int sdm_myoffer_g2c_v2_chop_once = 0x7f0d0343;

        public static int sdm_myoffer_g2c_v2_finger_slide_up = 0x7f0d0344;

        public static int sdm_myoffer_g2c_v2_finger_slide_up_s = 0x7f0d0345;

        public static int sdm_myoffer_g2c_v2_full_orientation = 0x7f0d0346;

        public static int sdm_myoffer_g2c_v2_gesture = 0x7f0d0347;

        public static int sdm_myoffer_g2c_v2_gesture_v2 = 0x7f0d0348;

        public static int sdm_myoffer_g2c_v2_hint_text = 0x7f0d0349;

        public static int sdm_myoffer_g2c_v2_jump_confirm = 0x7f0d034a;

        public static int sdm_myoffer_g2c_v2_lucky_bag = 0x7f0d034b;

        public static int sdm_myoffer_g2c_v2_pic_vertify = 0x7f0d034c;

        public static int sdm_myoffer_g2c_v2_puzzle_v2 = 0x7f0d034d;

        public static int sdm_myoffer_g2c_v2_question_dialog = 0x7f0d034e;

        public static int sdm_myoffer_guide_to_click = 0x7f0d034f;

        public static int sdm_myoffer_guide_to_click_v2 = 0x7f0d0350;

        public static int sdm_myoffer_h5_template_half_screen = 0x7f0d0351;

        public static int sdm_myoffer_h5_template_splash = 0x7f0d0352;

        public static int sdm_myoffer_half_screen_empty_info = 0x7f0d0353;

        public static int sdm_myoffer_half_screen_horizontal = 0x7f0d0354;

        public static int sdm_myoffer_half_screen_letter_vertical = 0x7f0d0355;

        public static int sdm_myoffer_half_screen_vertical = 0x7f0d0356;

        public static int sdm_myoffer_include_4_element = 0x7f0d0357;

        public static int sdm_myoffer_include_4_element_banner = 0x7f0d0358;

        public static int sdm_myoffer_include_4_element_with_disclaimer = 0x7f0d0359;

        public static int sdm_myoffer_include_4_element_with_feedback = 0x7f0d035a;

        public static int sdm_myoffer_include_4_element_withbg = 0x7f0d035b;

        public static int sdm_myoffer_include_banner_video_play_fail = 0x7f0d035c;

        public static int sdm_myoffer_include_guide2click_container = 0x7f0d035d;

        public static int sdm_myoffer_include_guide2click_mask = 0x7f0d035e;

        public static int sdm_myoffer_include_invalid_button = 0x7f0d035f;

        public static int sdm_myoffer_include_splash_ad_layout_ad_label = 0x7f0d0360;

        public static int sdm_myoffer_include_splash_ad_layout_skip_area = 0x7f0d0361;

        public static int sdm_myoffer_include_video_play_fail = 0x7f0d0362;

        public static int sdm_myoffer_inctask_count_down_skip = 0x7f0d0363;

        public static int sdm_myoffer_inctask_count_down_skip_double = 0x7f0d0364;

        public static int sdm_myoffer_inctask_qa = 0x7f0d0365;

        public static int sdm_myoffer_large_cta_button_layout = 0x7f0d0366;

        public static int sdm_myoffer_letter_full_screen = 0x7f0d0367;

        public static int sdm_myoffer_letter_top_layout = 0x7f0d0368;

        public static int sdm_myoffer_media_ad_view = 0x7f0d0369;

        public static int sdm_myoffer_native_player_view = 0x7f0d036a;

        public static int sdm_myoffer_panel_view_bottom_banner = 0x7f0d036b;

        public static int sdm_myoffer_panel_view_bottom_banner_without_icon = 0x7f0d036c;

        public static int sdm_myoffer_panel_view_empty_info = 0x7f0d036d;

        public static int sdm_myoffer_panel_view_endcard_horizontal_portrait = 0x7f0d036e;

        public static int sdm_myoffer_panel_view_endcard_landscape = 0x7f0d036f;

        public static int sdm_myoffer_panel_view_endcard_landscape_without_icon = 0x7f0d0370;

        public static int sdm_myoffer_panel_view_endcard_portrait_without_icon = 0x7f0d0371;

        public static int sdm_myoffer_panel_view_endcard_vertical_portrait = 0x7f0d0372;

        public static int sdm_myoffer_panel_view_full_screen_empty_info = 0x7f0d0373;

        public static int sdm_myoffer_panel_view_horizontal = 0x7f0d0374;

        public static int sdm_myoffer_panel_view_horizontal_without_icon = 0x7f0d0375;

        public static int sdm_myoffer_panel_view_letter = 0x7f0d0376;

        public static int sdm_myoffer_panel_view_vertical = 0x7f0d0377;

        public static int sdm_myoffer_panel_view_vertical_without_icon = 0x7f0d0378;

        public static int sdm_myoffer_rv_double_task_retention_dialog = 0x7f0d0379;

        public static int sdm_myoffer_scale_first = 0x7f0d037a;

        public static int sdm_myoffer_scale_second = 0x7f0d037b;

        public static int sdm_myoffer_scale_third = 0x7f0d037c;

        public static int sdm_myoffer_shake_border_thumb = 0x7f0d037d;

        public static int sdm_myoffer_shake_native_border_thumb = 0x7f0d037e;

        public static int sdm_myoffer_shake_text_hint = 0x7f0d037f;

        public static int sdm_myoffer_shake_text_hint_splash = 0x7f0d0380;

        public static int sdm_myoffer_shake_text_hint_splash_bottom = 0x7f0d0381;

        public static int sdm_myoffer_shake_text_hint_white = 0x7f0d0382;

        public static int sdm_myoffer_simple_guide_to_click = 0x7f0d0383;

        public static int sdm_myoffer_simple_guide_to_click_cta = 0x7f0d0384;

        public static int sdm_myoffer_simple_guide_to_click_s = 0x7f0d0385;

        public static int sdm_myoffer_simple_media_ad_view = 0x7f0d0386;

        public static int sdm_myoffer_simple_player_banner_media_ad_view = 0x7f0d0387;

        public static int sdm_myoffer_simple_player_media_ad_view = 0x7f0d0388;

        public static int sdm_myoffer_simple_player_no_g2c_media_ad_view = 0x7f0d0389;

        public static int sdm_myoffer_special_note = 0x7f0d038a;

        public static int sdm_myoffer_special_note_simple = 0x7f0d038b;

        public static int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal = 0x7f0d038c;

        public static int sdm_myoffer_splash_ad_layout_asseblem_card_vertical = 0x7f0d038d;

        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_land = 0x7f0d038e;

        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_land_left_skip = 0x7f0d038f;

        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_port = 0x7f0d0390;

        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_port_left_skip = 0x7f0d0391;

        public static int sdm_myoffer_splash_ad_layout_single_bottom_slide = 0x7f0d0392;

        public static int sdm_myoffer_splash_ad_layout_single_land = 0x7f0d0393;

        public static int sdm_myoffer_splash_ad_layout_single_land_left_skip = 0x7f0d0394;

        public static int sdm_myoffer_splash_ad_layout_single_port = 0x7f0d0395;

        public static int sdm_myoffer_splash_ad_layout_single_port_left_skip = 0x7f0d0396;

        public static int sdm_myoffer_splash_endcard = 0x7f0d0397;

        public static int sdm_myoffer_splash_shake_button = 0x7f0d0398;

        public static int sdm_myoffer_splash_shake_hint_text = 0x7f0d0399;

        public static int sdm_myoffer_template_left_image = 0x7f0d039a;

        public static int sdm_myoffer_template_left_text = 0x7f0d039b;

        public static int sdm_myoffer_template_text_float = 0x7f0d039c;

        public static int sdm_myoffer_template_top_image = 0x7f0d039d;

        public static int sdm_myoffer_template_top_text = 0x7f0d039e;

        public static int sdm_myoffer_thirdparty_full_screen = 0x7f0d039f;

        public static int sdm_myoffer_web_banner_ad_layout = 0x7f0d03a0;

        public static int sdm_myoffer_web_splash_ad_layout = 0x7f0d03a1;

        public static int sdm_swipe_g2c_v2_guide = 0x7f0d03a2;

        public static int sdm_twist_g2c_v2_guide = 0x7f0d03a3;

        public static int sdm_web_load_fail_refresh = 0x7f0d03a4;
    }

    /**
     * Color resource class
     */
    public static final class color {

        private color() {}

        public static int sdm_color_40000000 = 0x7f06053f;

        public static int sdm_color_73000000 = 0x7f060540;

        public static int sdm_color_99000000 = 0x7f060541;

        public static int sdm_color_999999 = 0x7f060542;

        public static int sdm_color_cccccc = 0x7f060543;

        public static int sdm_color_confirm_dialog_continue = 0x7f060544;

        public static int sdm_color_confirm_dialog_line = 0x7f060545;

        public static int sdm_color_cta_text = 0x7f060546;

        public static int sdm_color_d9ffffff = 0x7f060547;

        public static int sdm_color_ff000000 = 0x7f060548;

        public static int sdm_color_red_packet_glod = 0x7f060549;

        public static int sdm_color_red_packet_glod2 = 0x7f06054a;

        public static int sdm_color_reload_button = 0x7f06054b;

        public static int sdm_color_spread = 0x7f06054c;

        public static int sdm_confirm_dialog_0244e5 = 0x7f06054d;

        public static int sdm_confirm_dialog_cccccc = 0x7f06054e;

        public static int sdm_confirm_dialog_d8d8d8 = 0x7f06054f;

        public static int sdm_confirm_dialog_d9000000 = 0x7f060550;

        public static int sdm_dailog_background_color = 0x7f060551;

        public static int sdm_splash_background_color = 0x7f060552;

        public static int sdm_splash_cta_color_single = 0x7f060553;
    }

    /**
     * String resource class
     */
    public static final class string {

        private string() {}

        public static int sdm_basead_ad_text = 0x7f130358;

        public static int sdm_basead_click_empty = 0x7f130359;

        public static int sdm_basead_click_fail = 0x7f13035a;

        public static int sdm_btn_cancel = 0x7f13035b;

        public static int sdm_btn_install = 0x7f13035c;

        public static int sdm_btn_install_tip = 0x7f13035d;

        public static int sdm_btn_open = 0x7f13035e;

        public static int sdm_btn_open_tip = 0x7f13035f;

        public static int sdm_confirm_dialog_application_desc = 0x7f130360;

        public static int sdm_confirm_dialog_application_permission = 0x7f130361;

        public static int sdm_confirm_dialog_download_now = 0x7f130362;

        public static int sdm_confirm_dialog_give_up = 0x7f130363;

        public static int sdm_confirm_dialog_install_give_up = 0x7f130364;

        public static int sdm_confirm_dialog_privacy_agreement = 0x7f130365;

        public static int sdm_confirm_dialog_publisher = 0x7f130366;

        public static int sdm_confirm_dialog_version = 0x7f130367;

        public static int sdm_cta_download_finished = 0x7f130368;

        public static int sdm_cta_download_installed = 0x7f130369;

        public static int sdm_cta_download_paused = 0x7f13036a;

        public static int sdm_cta_downloading = 0x7f13036b;

        public static int sdm_g2c_swipe_hint_text = 0x7f13036c;

        public static int sdm_g2c_twist_main_title = 0x7f13036d;

        public static int sdm_g2c_twist_subtitle = 0x7f13036e;

        public static int sdm_location_allow = 0x7f13036f;

        public static int sdm_location_ask_title = 0x7f130370;

        public static int sdm_location_deny = 0x7f130371;

        public static int sdm_myoffer_anim_reward_exit_confirm_continue = 0x7f130372;

        public static int sdm_myoffer_anim_reward_exit_confirm_msg = 0x7f130373;

        public static int sdm_myoffer_click_no_response = 0x7f130374;

        public static int sdm_myoffer_confirm_msg = 0x7f130375;

        public static int sdm_myoffer_continue = 0x7f130376;

        public static int sdm_myoffer_count_down_finish_rewarded = 0x7f130377;

        public static int sdm_myoffer_count_down_to_rewarded = 0x7f130378;

        public static int sdm_myoffer_cta_install_now = 0x7f130379;

        public static int sdm_myoffer_cta_learn_more = 0x7f13037a;

        public static int sdm_myoffer_feedback_abnormal = 0x7f13037b;

        public static int sdm_myoffer_feedback_black_white_screen = 0x7f13037c;

        public static int sdm_myoffer_feedback_can_not_close = 0x7f13037d;

        public static int sdm_myoffer_feedback_fraud_ads = 0x7f13037e;

        public static int sdm_myoffer_feedback_hint = 0x7f13037f;

        public static int sdm_myoffer_feedback_induce_click = 0x7f130380;

        public static int sdm_myoffer_feedback_not_interesting = 0x7f130381;

        public static int sdm_myoffer_feedback_plagiarism = 0x7f130382;

        public static int sdm_myoffer_feedback_report = 0x7f130383;

        public static int sdm_myoffer_feedback_submit = 0x7f130384;

        public static int sdm_myoffer_feedback_suggestion = 0x7f130385;

        public static int sdm_myoffer_feedback_text = 0x7f130386;

        public static int sdm_myoffer_feedback_video_freeze = 0x7f130387;

        public static int sdm_myoffer_feedback_violation_of_laws = 0x7f130388;

        public static int sdm_myoffer_feedback_vulgar_porn = 0x7f130389;

        public static int sdm_myoffer_g2c_chop_once_subtitle = 0x7f13038a;

        public static int sdm_myoffer_g2c_chop_once_title = 0x7f13038b;

        public static int sdm_myoffer_g2c_fuu_ori_hint = 0x7f13038c;

        public static int sdm_myoffer_g2c_fuu_ori_hint_small = 0x7f13038d;

        public static int sdm_myoffer_g2c_hint_text = 0x7f13038e;

        public static int sdm_myoffer_g2c_inner_ct_cta = 0x7f13038f;

        public static int sdm_myoffer_g2c_inner_ct_hint = 0x7f130390;

        public static int sdm_myoffer_g2c_inner_ct_subtitle = 0x7f130391;

        public static int sdm_myoffer_g2c_inner_ct_tile_end = 0x7f130392;

        public static int sdm_myoffer_g2c_inner_ct_tile_start = 0x7f130393;

        public static int sdm_myoffer_g2c_inner_ct_title = 0x7f130394;

        public static int sdm_myoffer_g2c_jump_confirm_hint_text1 = 0x7f130395;

        public static int sdm_myoffer_g2c_jump_confirm_hint_text2 = 0x7f130396;

        public static int sdm_myoffer_g2c_jump_confirm_ignore = 0x7f130397;

        public static int sdm_myoffer_g2c_lucky_bag_subtitle = 0x7f130398;

        public static int sdm_myoffer_g2c_lucky_bag_title = 0x7f130399;

        public static int sdm_myoffer_g2c_puzzle_v2_hint = 0x7f13039a;

        public static int sdm_myoffer_g2c_puzzle_v2_subtitle = 0x7f13039b;

        public static int sdm_myoffer_g2c_puzzle_v2_title = 0x7f13039c;

        public static int sdm_myoffer_g2c_question_dialog_default_answer = 0x7f13039d;

        public static int sdm_myoffer_g2c_question_dialog_hint = 0x7f13039e;

        public static int sdm_myoffer_g2c_question_dialog_title = 0x7f13039f;

        public static int sdm_myoffer_g2c_seek_to_click = 0x7f1303a0;

        public static int sdm_myoffer_g2c_slide_to_click = 0x7f1303a1;

        public static int sdm_myoffer_g2c_slide_to_click2 = 0x7f1303a2;

        public static int sdm_myoffer_give_up = 0x7f1303a3;

        public static int sdm_myoffer_inctask_cts_completed = 0x7f1303a4;

        public static int sdm_myoffer_inctask_cts_completed_cta = 0x7f1303a5;

        public static int sdm_myoffer_inctask_cts_cta_text = 0x7f1303a6;

        public static int sdm_myoffer_inctask_cts_hint = 0x7f1303a7;

        public static int sdm_myoffer_inctask_cts_hint2 = 0x7f1303a8;

        public static int sdm_myoffer_inctask_cts_subtitle = 0x7f1303a9;

        public static int sdm_myoffer_inctask_cts_time = 0x7f1303aa;

        public static int sdm_myoffer_inctask_cts_title = 0x7f1303ab;

        public static int sdm_myoffer_inctask_double_completed_cta = 0x7f1303ac;

        public static int sdm_myoffer_inctask_double_completed_title = 0x7f1303ad;

        public static int sdm_myoffer_inctask_double_cta_continue = 0x7f1303ae;

        public static int sdm_myoffer_inctask_double_cta_continue_experience = 0x7f1303af;

        public static int sdm_myoffer_inctask_double_cta_initial = 0x7f1303b0;

        public static int sdm_myoffer_inctask_double_overlay_subtitle = 0x7f1303b1;

        public static int sdm_myoffer_inctask_double_overlay_title = 0x7f1303b2;

        public static int sdm_myoffer_inctask_double_second_reward_hint = 0x7f1303b3;

        public static int sdm_myoffer_inctask_double_task_title_link14 = 0x7f1303b4;

        public static int sdm_myoffer_inctask_qa_default_wrong = 0x7f1303b5;

        public static int sdm_myoffer_inctask_qa_subtitle = 0x7f1303b6;

        public static int sdm_myoffer_inctask_qa_title = 0x7f1303b7;

        public static int sdm_myoffer_inctask_qa_toast_right = 0x7f1303b8;

        public static int sdm_myoffer_inctask_qa_toast_wrong = 0x7f1303b9;

        public static int sdm_myoffer_intercept_web_file_download = 0x7f1303ba;

        public static int sdm_myoffer_minor_cta_text = 0x7f1303bb;

        public static int sdm_myoffer_next_step = 0x7f1303bc;

        public static int sdm_myoffer_panel_disclaimer = 0x7f1303bd;

        public static int sdm_myoffer_panel_funtion = 0x7f1303be;

        public static int sdm_myoffer_panel_permission = 0x7f1303bf;

        public static int sdm_myoffer_panel_privacy = 0x7f1303c0;

        public static int sdm_myoffer_panel_version = 0x7f1303c1;

        public static int sdm_myoffer_red_packet_bless_text = 0x7f1303c2;

        public static int sdm_myoffer_red_packet_cta_text = 0x7f1303c3;

        public static int sdm_myoffer_red_packet_currency = 0x7f1303c4;

        public static int sdm_myoffer_red_packet_hint_link4_text = 0x7f1303c5;

        public static int sdm_myoffer_red_packet_hint_linkother_text = 0x7f1303c6;

        public static int sdm_myoffer_red_packet_title_text = 0x7f1303c7;

        public static int sdm_myoffer_reward_exit_confirm_continue = 0x7f1303c8;

        public static int sdm_myoffer_reward_exit_confirm_give_up = 0x7f1303c9;

        public static int sdm_myoffer_reward_exit_confirm_msg = 0x7f1303ca;

        public static int sdm_myoffer_reward_exit_tips_msg = 0x7f1303cb;

        public static int sdm_myoffer_reward_tips = 0x7f1303cc;

        public static int sdm_myoffer_reward_tips_rewarded = 0x7f1303cd;

        public static int sdm_myoffer_rp_second_endcard_title = 0x7f1303ce;

        public static int sdm_myoffer_rp_second_hint_link4_text = 0x7f1303cf;

        public static int sdm_myoffer_rp_second_hint_linkother_text = 0x7f1303d0;

        public static int sdm_myoffer_rv_double_retention_leave = 0x7f1303d1;

        public static int sdm_myoffer_rv_double_retention_main_allow = 0x7f1303d2;

        public static int sdm_myoffer_rv_double_retention_main_disallow = 0x7f1303d3;

        public static int sdm_myoffer_rv_double_retention_stay = 0x7f1303d4;

        public static int sdm_myoffer_second_endcard_title = 0x7f1303d5;

        public static int sdm_myoffer_shake_desc = 0x7f1303d6;

        public static int sdm_myoffer_shake_full_title = 0x7f1303d7;

        public static int sdm_myoffer_shake_full_title_download_type = 0x7f1303d8;

        public static int sdm_myoffer_shake_simple_title = 0x7f1303d9;

        public static int sdm_myoffer_shake_simple_title2 = 0x7f1303da;

        public static int sdm_myoffer_shake_splash_line1_short = 0x7f1303db;

        public static int sdm_myoffer_shake_title = 0x7f1303dc;

        public static int sdm_myoffer_slide_hint = 0x7f1303dd;

        public static int sdm_myoffer_special_note_cancel = 0x7f1303de;

        public static int sdm_myoffer_special_note_delay_click = 0x7f1303df;

        public static int sdm_myoffer_special_note_delay_click_simple = 0x7f1303e0;

        public static int sdm_myoffer_splash_asseblem_card_cta_text = 0x7f1303e1;

        public static int sdm_myoffer_splash_asseblem_card_title = 0x7f1303e2;

        public static int sdm_myoffer_splash_bottom_hint = 0x7f1303e3;

        public static int sdm_myoffer_splash_bottom_hint2 = 0x7f1303e4;

        public static int sdm_myoffer_splash_enter_immediately = 0x7f1303e5;

        public static int sdm_myoffer_splash_left_count_hot_hint = 0x7f1303e6;

        public static int sdm_myoffer_splash_skip_text = 0x7f1303e7;

        public static int sdm_myoffer_sub_close_default_skip_text = 0x7f1303e8;

        public static int sdm_myoffer_sub_close_default_text = 0x7f1303e9;

        public static int sdm_myoffer_sub_close_default_title = 0x7f1303ea;

        public static int sdm_myoffer_tap_for_detail = 0x7f1303eb;

        public static int sdm_myoffer_tap_for_detail2 = 0x7f1303ec;

        public static int sdm_myoffer_video_paly_fail_tips = 0x7f1303ed;

        public static int sdm_myoffer_webview_reload = 0x7f1303ee;

        public static int sdm_notification_click_to_install = 0x7f1303ef;

        public static int sdm_notification_click_to_open = 0x7f1303f0;

        public static int sdm_notification_click_to_retry = 0x7f1303f1;

        public static int sdm_notification_continue_to_download = 0x7f1303f2;

        public static int sdm_notification_in_download = 0x7f1303f3;

        public static int sdm_notification_in_download_or_pause = 0x7f1303f4;

        public static int sdm_notification_waiting_for_download = 0x7f1303f5;

        public static int sdm_notification_waiting_for_download_or_pause = 0x7f1303f6;

        public static int sdm_sample_dialog_confirm = 0x7f1303f7;

        public static int sdm_sample_dialog_download_app = 0x7f1303f8;

        public static int sdm_sample_dialog_give_up = 0x7f1303f9;

        public static int sdm_sample_dialog_install_app = 0x7f1303fa;

        public static int sdm_web_download_file_cancel = 0x7f1303fb;

        public static int sdm_web_download_file_confirm = 0x7f1303fc;

        public static int sdm_web_download_file_confirm_title = 0x7f1303fd;

        public static int sdm_web_land_page_dialog_stay = 0x7f1303fe;

        public static int sdm_web_land_page_dialog_title = 0x7f1303ff;

        public static int sdm_web_land_page_dialog_yes = 0x7f130400;

        public static int sdm_web_load_fail_hint = 0x7f130401;

        public static int sdm_web_load_fail_refresh = 0x7f130402;
    }

    /**
     * Id resource class
     */
    public static final class id {

        private id() {}

        public static int sdm_base_media_ad_close = 0x7f0a0cc7;

        public static int sdm_base_media_view_content = 0x7f0a0cc8;

        public static int sdm_bubble_delay_runnable_tag = 0x7f0a0cc9;

        public static int sdm_bubble_vm_pending_runnables = 0x7f0a0cca;

        public static int sdm_confirm_dialog_center_line = 0x7f0a0ccb;

        public static int sdm_confirm_dialog_center_line2 = 0x7f0a0ccc;

        public static int sdm_confirm_dialog_container = 0x7f0a0ccd;

        public static int sdm_confirm_dialog_desc = 0x7f0a0cce;

        public static int sdm_confirm_dialog_download_now = 0x7f0a0ccf;

        public static int sdm_confirm_dialog_give_up = 0x7f0a0cd0;

        public static int sdm_confirm_dialog_icon = 0x7f0a0cd1;

        public static int sdm_confirm_dialog_permission_manage = 0x7f0a0cd2;

        public static int sdm_confirm_dialog_privacy_agreement = 0x7f0a0cd3;

        public static int sdm_confirm_dialog_publisher_name = 0x7f0a0cd4;

        public static int sdm_confirm_dialog_title = 0x7f0a0cd5;

        public static int sdm_confirm_dialog_version_name = 0x7f0a0cd6;

        public static int sdm_iv_left = 0x7f0a0cd7;

        public static int sdm_iv_left_01 = 0x7f0a0cd8;

        public static int sdm_iv_left_02 = 0x7f0a0cd9;

        public static int sdm_iv_left_03 = 0x7f0a0cda;

        public static int sdm_iv_left_04 = 0x7f0a0cdb;

        public static int sdm_iv_left_bottom = 0x7f0a0cdc;

        public static int sdm_iv_left_top = 0x7f0a0cdd;

        public static int sdm_iv_right_01 = 0x7f0a0cde;

        public static int sdm_iv_right_02 = 0x7f0a0cdf;

        public static int sdm_iv_right_03 = 0x7f0a0ce0;

        public static int sdm_iv_right_bottom = 0x7f0a0ce1;

        public static int sdm_iv_right_top = 0x7f0a0ce2;

        public static int sdm_ll_title_desc = 0x7f0a0ce3;

        public static int sdm_myoffer_ad_lable = 0x7f0a0ce4;

        public static int sdm_myoffer_ad_local_logo = 0x7f0a0ce5;

        public static int sdm_myoffer_ad_logo = 0x7f0a0ce6;

        public static int sdm_myoffer_ad_logo_container = 0x7f0a0ce7;

        public static int sdm_myoffer_banner_ad_desc = 0x7f0a0ce8;

        public static int sdm_myoffer_banner_ad_from = 0x7f0a0ce9;

        public static int sdm_myoffer_banner_ad_install_btn = 0x7f0a0cea;

        public static int sdm_myoffer_banner_ad_install_btn_container = 0x7f0a0ceb;

        public static int sdm_myoffer_banner_ad_logo_container = 0x7f0a0cec;

        public static int sdm_myoffer_banner_ad_title = 0x7f0a0ced;

        public static int sdm_myoffer_banner_center_line = 0x7f0a0cee;

        public static int sdm_myoffer_banner_center_line2 = 0x7f0a0cef;

        public static int sdm_myoffer_banner_close = 0x7f0a0cf0;

        public static int sdm_myoffer_banner_desc = 0x7f0a0cf1;

        public static int sdm_myoffer_banner_icon = 0x7f0a0cf2;

        public static int sdm_myoffer_banner_icon_container = 0x7f0a0cf3;

        public static int sdm_myoffer_banner_root = 0x7f0a0cf4;

        public static int sdm_myoffer_banner_self_ad_logo = 0x7f0a0cf5;

        public static int sdm_myoffer_banner_self_ad_logo_label = 0x7f0a0cf6;

        public static int sdm_myoffer_banner_template_view = 0x7f0a0cf7;

        public static int sdm_myoffer_banner_view_for_anim_player_id = 0x7f0a0cf8;

        public static int sdm_myoffer_banner_view_id = 0x7f0a0cf9;

        public static int sdm_myoffer_banner_web = 0x7f0a0cfa;

        public static int sdm_myoffer_btn_close_ch_id = 0x7f0a0cfb;

        public static int sdm_myoffer_btn_close_header_view_id = 0x7f0a0cfc;

        public static int sdm_myoffer_btn_close_id = 0x7f0a0cfd;

        public static int sdm_myoffer_btn_countdown_close_id = 0x7f0a0cfe;

        public static int sdm_myoffer_btn_mute_id = 0x7f0a0cff;

        public static int sdm_myoffer_button_group = 0x7f0a0d00;

        public static int sdm_myoffer_center_line = 0x7f0a0d01;

        public static int sdm_myoffer_center_line1 = 0x7f0a0d02;

        public static int sdm_myoffer_center_line2 = 0x7f0a0d03;

        public static int sdm_myoffer_center_line3 = 0x7f0a0d04;

        public static int sdm_myoffer_confirm_continue = 0x7f0a0d05;

        public static int sdm_myoffer_confirm_give_up = 0x7f0a0d06;

        public static int sdm_myoffer_confirm_line_1 = 0x7f0a0d07;

        public static int sdm_myoffer_confirm_line_2 = 0x7f0a0d08;

        public static int sdm_myoffer_confirm_msg = 0x7f0a0d09;

        public static int sdm_myoffer_count_down_view_id = 0x7f0a0d0a;

        public static int sdm_myoffer_cta_button_major = 0x7f0a0d0b;

        public static int sdm_myoffer_cta_button_minor = 0x7f0a0d0c;

        public static int sdm_myoffer_disclaimer = 0x7f0a0d0d;

        public static int sdm_myoffer_end_card_id = 0x7f0a0d0e;

        public static int sdm_myoffer_feedback_container = 0x7f0a0d0f;

        public static int sdm_myoffer_feedback_et = 0x7f0a0d10;

        public static int sdm_myoffer_feedback_iv_close = 0x7f0a0d11;

        public static int sdm_myoffer_feedback_ll_abnormal = 0x7f0a0d12;

        public static int sdm_myoffer_feedback_ll_id = 0x7f0a0d13;

        public static int sdm_myoffer_feedback_ll_nobg_id = 0x7f0a0d14;

        public static int sdm_myoffer_feedback_ll_report_ad_1 = 0x7f0a0d15;

        public static int sdm_myoffer_feedback_ll_report_ad_2 = 0x7f0a0d16;

        public static int sdm_myoffer_feedback_privacy_web_container = 0x7f0a0d17;

        public static int sdm_myoffer_feedback_tv_1 = 0x7f0a0d18;

        public static int sdm_myoffer_feedback_tv_2 = 0x7f0a0d19;

        public static int sdm_myoffer_feedback_tv_3 = 0x7f0a0d1a;

        public static int sdm_myoffer_feedback_tv_4 = 0x7f0a0d1b;

        public static int sdm_myoffer_feedback_tv_5 = 0x7f0a0d1c;

        public static int sdm_myoffer_feedback_tv_6 = 0x7f0a0d1d;

        public static int sdm_myoffer_feedback_tv_7 = 0x7f0a0d1e;

        public static int sdm_myoffer_feedback_tv_8 = 0x7f0a0d1f;

        public static int sdm_myoffer_feedback_tv_9 = 0x7f0a0d20;

        public static int sdm_myoffer_feedback_tv_abnormal = 0x7f0a0d21;

        public static int sdm_myoffer_feedback_tv_commit = 0x7f0a0d22;

        public static int sdm_myoffer_feedback_tv_other_suggestion = 0x7f0a0d23;

        public static int sdm_myoffer_feedback_tv_report_ad = 0x7f0a0d24;

        public static int sdm_myoffer_feedback_tv_title = 0x7f0a0d25;

        public static int sdm_myoffer_fl_invalid_btn = 0x7f0a0d26;

        public static int sdm_myoffer_four_element_container = 0x7f0a0d27;

        public static int sdm_myoffer_four_element_container_bg = 0x7f0a0d28;

        public static int sdm_myoffer_four_element_container_subinfo = 0x7f0a0d29;

        public static int sdm_myoffer_full_screen_top_banner_cta = 0x7f0a0d2a;

        public static int sdm_myoffer_full_screen_top_banner_desc = 0x7f0a0d2b;

        public static int sdm_myoffer_full_screen_top_banner_icon = 0x7f0a0d2c;

        public static int sdm_myoffer_full_screen_top_banner_title = 0x7f0a0d2d;

        public static int sdm_myoffer_full_screen_view_id = 0x7f0a0d2e;

        public static int sdm_myoffer_function_manage = 0x7f0a0d2f;

        public static int sdm_myoffer_g2c_click_text = 0x7f0a0d30;

        public static int sdm_myoffer_g2c_ct_cta = 0x7f0a0d31;

        public static int sdm_myoffer_g2c_ct_min = 0x7f0a0d32;

        public static int sdm_myoffer_g2c_ct_sec = 0x7f0a0d33;

        public static int sdm_myoffer_g2c_fullori_bg = 0x7f0a0d34;

        public static int sdm_myoffer_g2c_fullori_container = 0x7f0a0d35;

        public static int sdm_myoffer_g2c_fullori_finger = 0x7f0a0d36;

        public static int sdm_myoffer_g2c_fullori_text = 0x7f0a0d37;

        public static int sdm_myoffer_g2c_gift_chop = 0x7f0a0d38;

        public static int sdm_myoffer_g2c_gift_group = 0x7f0a0d39;

        public static int sdm_myoffer_g2c_hint_text = 0x7f0a0d3a;

        public static int sdm_myoffer_g2c_item_close_iv = 0x7f0a0d3b;

        public static int sdm_myoffer_g2c_item_container = 0x7f0a0d3c;

        public static int sdm_myoffer_g2c_item_finger = 0x7f0a0d3d;

        public static int sdm_myoffer_g2c_item_g2c_finger = 0x7f0a0d3e;

        public static int sdm_myoffer_g2c_item_g2c_fingerview = 0x7f0a0d3f;

        public static int sdm_myoffer_g2c_item_gift_icon = 0x7f0a0d40;

        public static int sdm_myoffer_g2c_item_line = 0x7f0a0d41;

        public static int sdm_myoffer_g2c_item_lucky_bag_icon = 0x7f0a0d42;

        public static int sdm_myoffer_g2c_item_lucky_bag_iv = 0x7f0a0d43;

        public static int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 0x7f0a0d44;

        public static int sdm_myoffer_g2c_item_point = 0x7f0a0d45;

        public static int sdm_myoffer_g2c_item_ribbon = 0x7f0a0d46;

        public static int sdm_myoffer_g2c_jump_confirm_ignore = 0x7f0a0d47;

        public static int sdm_myoffer_g2c_picvertify = 0x7f0a0d48;

        public static int sdm_myoffer_g2c_picvertify_seekbar = 0x7f0a0d49;

        public static int sdm_myoffer_g2c_question_answer1 = 0x7f0a0d4a;

        public static int sdm_myoffer_g2c_question_answer2 = 0x7f0a0d4b;

        public static int sdm_myoffer_g2c_question_title = 0x7f0a0d4c;

        public static int sdm_myoffer_g2c_slide_finger = 0x7f0a0d4d;

        public static int sdm_myoffer_g2c_slide_hint = 0x7f0a0d4e;

        public static int sdm_myoffer_g2c_white_line = 0x7f0a0d4f;

        public static int sdm_myoffer_guide2click_container = 0x7f0a0d50;

        public static int sdm_myoffer_guide2click_mask = 0x7f0a0d51;

        public static int sdm_myoffer_guide_to_click_finger = 0x7f0a0d52;

        public static int sdm_myoffer_guide_to_click_hint = 0x7f0a0d53;

        public static int sdm_myoffer_half_screen_view_id = 0x7f0a0d54;

        public static int sdm_myoffer_header_panel_view_id = 0x7f0a0d55;

        public static int sdm_myoffer_img_red_packet_header = 0x7f0a0d56;

        public static int sdm_myoffer_include_4_element = 0x7f0a0d57;

        public static int sdm_myoffer_include_invalid_button_full_screen = 0x7f0a0d58;

        public static int sdm_myoffer_inctask_answer_hint = 0x7f0a0d59;

        public static int sdm_myoffer_inctask_answer_right = 0x7f0a0d5a;

        public static int sdm_myoffer_inctask_answer_wrong = 0x7f0a0d5b;

        public static int sdm_myoffer_inctask_close_view = 0x7f0a0d5c;

        public static int sdm_myoffer_inctask_container = 0x7f0a0d5d;

        public static int sdm_myoffer_inctask_cta = 0x7f0a0d5e;

        public static int sdm_myoffer_inctask_desc = 0x7f0a0d5f;

        public static int sdm_myoffer_inctask_double_second_reward_text = 0x7f0a0d60;

        public static int sdm_myoffer_inctask_icon = 0x7f0a0d61;

        public static int sdm_myoffer_inctask_overlay_subtitle = 0x7f0a0d62;

        public static int sdm_myoffer_inctask_overlay_title = 0x7f0a0d63;

        public static int sdm_myoffer_inctask_right_hint = 0x7f0a0d64;

        public static int sdm_myoffer_inctask_subtitle = 0x7f0a0d65;

        public static int sdm_myoffer_inctask_title = 0x7f0a0d66;

        public static int sdm_myoffer_invalid_btn = 0x7f0a0d67;

        public static int sdm_myoffer_iv_banner_icon = 0x7f0a0d68;

        public static int sdm_myoffer_letter_icon = 0x7f0a0d69;

        public static int sdm_myoffer_letter_top = 0x7f0a0d6a;

        public static int sdm_myoffer_ll_ad_mute = 0x7f0a0d6b;

        public static int sdm_myoffer_ll_jump_confirm_container = 0x7f0a0d6c;

        public static int sdm_myoffer_ll_red_packet_price = 0x7f0a0d6d;

        public static int sdm_myoffer_ll_title_desc_container = 0x7f0a0d6e;

        public static int sdm_myoffer_ll_top_content = 0x7f0a0d6f;

        public static int sdm_myoffer_loading_id = 0x7f0a0d70;

        public static int sdm_myoffer_main_resouce_container = 0x7f0a0d71;

        public static int sdm_myoffer_media_ad_bg_blur = 0x7f0a0d72;

        public static int sdm_myoffer_media_ad_container = 0x7f0a0d73;

        public static int sdm_myoffer_media_ad_cta = 0x7f0a0d74;

        public static int sdm_myoffer_media_ad_cta_container = 0x7f0a0d75;

        public static int sdm_myoffer_media_ad_icon = 0x7f0a0d76;

        public static int sdm_myoffer_media_ad_main_image = 0x7f0a0d77;

        public static int sdm_myoffer_media_ad_main_image_container = 0x7f0a0d78;

        public static int sdm_myoffer_media_ad_simple_player_view_no_g2c = 0x7f0a0d79;

        public static int sdm_myoffer_media_ad_video_player = 0x7f0a0d7a;

        public static int sdm_myoffer_panel_cta_layout = 0x7f0a0d7b;

        public static int sdm_myoffer_panel_view_blank = 0x7f0a0d7c;

        public static int sdm_myoffer_permission_manage = 0x7f0a0d7d;

        public static int sdm_myoffer_player_view_container_id = 0x7f0a0d7e;

        public static int sdm_myoffer_player_view_cover_icon_id = 0x7f0a0d7f;

        public static int sdm_myoffer_player_view_cover_img_id = 0x7f0a0d80;

        public static int sdm_myoffer_player_view_fail_id = 0x7f0a0d81;

        public static int sdm_myoffer_player_view_id = 0x7f0a0d82;

        public static int sdm_myoffer_player_view_progress_bar_id = 0x7f0a0d83;

        public static int sdm_myoffer_player_view_replay_img_id = 0x7f0a0d84;

        public static int sdm_myoffer_player_view_resume_img_id = 0x7f0a0d85;

        public static int sdm_myoffer_privacy_agreement = 0x7f0a0d86;

        public static int sdm_myoffer_publisher_name = 0x7f0a0d87;

        public static int sdm_myoffer_red_packet_ad_bless = 0x7f0a0d88;

        public static int sdm_myoffer_red_packet_ad_bless_2 = 0x7f0a0d89;

        public static int sdm_myoffer_red_packet_ad_hint_link = 0x7f0a0d8a;

        public static int sdm_myoffer_red_packet_ad_icon = 0x7f0a0d8b;

        public static int sdm_myoffer_red_packet_ad_icon_2 = 0x7f0a0d8c;

        public static int sdm_myoffer_red_packet_ad_title = 0x7f0a0d8d;

        public static int sdm_myoffer_red_packet_ad_title_2 = 0x7f0a0d8e;

        public static int sdm_myoffer_red_packet_anim_open_icon = 0x7f0a0d8f;

        public static int sdm_myoffer_red_packet_cover = 0x7f0a0d90;

        public static int sdm_myoffer_red_packet_cta = 0x7f0a0d91;

        public static int sdm_myoffer_red_packet_half_bottombg = 0x7f0a0d92;

        public static int sdm_myoffer_red_packet_half_topbg = 0x7f0a0d93;

        public static int sdm_myoffer_red_packet_open_icon = 0x7f0a0d94;

        public static int sdm_myoffer_red_packet_receive_page = 0x7f0a0d95;

        public static int sdm_myoffer_rl = 0x7f0a0d96;

        public static int sdm_myoffer_rl_root = 0x7f0a0d97;

        public static int sdm_myoffer_rl_title = 0x7f0a0d98;

        public static int sdm_myoffer_rv_double_retention_btn_accept = 0x7f0a0d99;

        public static int sdm_myoffer_rv_double_retention_tv_message = 0x7f0a0d9a;

        public static int sdm_myoffer_rv_double_retention_tv_reject = 0x7f0a0d9b;

        public static int sdm_myoffer_second_ec_ad_desc = 0x7f0a0d9c;

        public static int sdm_myoffer_second_ec_ad_icon = 0x7f0a0d9d;

        public static int sdm_myoffer_second_ec_ad_poster = 0x7f0a0d9e;

        public static int sdm_myoffer_second_ec_ad_title = 0x7f0a0d9f;

        public static int sdm_myoffer_second_ec_container = 0x7f0a0da0;

        public static int sdm_myoffer_second_ec_cta = 0x7f0a0da1;

        public static int sdm_myoffer_shake_border_view = 0x7f0a0da2;

        public static int sdm_myoffer_shake_hint_text = 0x7f0a0da3;

        public static int sdm_myoffer_shake_text_hint_img = 0x7f0a0da4;

        public static int sdm_myoffer_shake_text_hint_title = 0x7f0a0da5;

        public static int sdm_myoffer_simple_background = 0x7f0a0da6;

        public static int sdm_myoffer_simple_main_image = 0x7f0a0da7;

        public static int sdm_myoffer_special_cancel_text = 0x7f0a0da8;

        public static int sdm_myoffer_special_countdown_text = 0x7f0a0da9;

        public static int sdm_myoffer_splash_ad_bottom_bg = 0x7f0a0daa;

        public static int sdm_myoffer_splash_ad_bottom_container = 0x7f0a0dab;

        public static int sdm_myoffer_splash_ad_bottom_slide_hint = 0x7f0a0dac;

        public static int sdm_myoffer_splash_ad_bottom_slide_icon = 0x7f0a0dad;

        public static int sdm_myoffer_splash_ad_bottom_slide_title = 0x7f0a0dae;

        public static int sdm_myoffer_splash_ad_content_image_area = 0x7f0a0daf;

        public static int sdm_myoffer_splash_ad_cta_layout = 0x7f0a0db0;

        public static int sdm_myoffer_splash_ad_lable = 0x7f0a0db1;

        public static int sdm_myoffer_splash_ad_lable_area = 0x7f0a0db2;

        public static int sdm_myoffer_splash_ad_title = 0x7f0a0db3;

        public static int sdm_myoffer_splash_ambience_bg = 0x7f0a0db4;

        public static int sdm_myoffer_splash_bg = 0x7f0a0db5;

        public static int sdm_myoffer_splash_cta_shake = 0x7f0a0db6;

        public static int sdm_myoffer_splash_cta_text = 0x7f0a0db7;

        public static int sdm_myoffer_splash_desc = 0x7f0a0db8;

        public static int sdm_myoffer_splash_endcard_count_down_text = 0x7f0a0db9;

        public static int sdm_myoffer_splash_endcard_cta = 0x7f0a0dba;

        public static int sdm_myoffer_splash_endcard_desc = 0x7f0a0dbb;

        public static int sdm_myoffer_splash_endcard_header_container = 0x7f0a0dbc;

        public static int sdm_myoffer_splash_endcard_icon = 0x7f0a0dbd;

        public static int sdm_myoffer_splash_endcard_shake_hint_text = 0x7f0a0dbe;

        public static int sdm_myoffer_splash_endcard_title = 0x7f0a0dbf;

        public static int sdm_myoffer_splash_endcard_top_bg = 0x7f0a0dc0;

        public static int sdm_myoffer_splash_enter_immediately = 0x7f0a0dc1;

        public static int sdm_myoffer_splash_enter_immediately_area = 0x7f0a0dc2;

        public static int sdm_myoffer_splash_enter_immediately_icon = 0x7f0a0dc3;

        public static int sdm_myoffer_splash_enter_immediately_row = 0x7f0a0dc4;

        public static int sdm_myoffer_splash_icon = 0x7f0a0dc5;

        public static int sdm_myoffer_splash_root = 0x7f0a0dc6;

        public static int sdm_myoffer_splash_shake_border_img = 0x7f0a0dc7;

        public static int sdm_myoffer_splash_shake_hint_text = 0x7f0a0dc8;

        public static int sdm_myoffer_splash_skip = 0x7f0a0dc9;

        public static int sdm_myoffer_splash_skip_area = 0x7f0a0dca;

        public static int sdm_myoffer_splash_web = 0x7f0a0dcb;

        public static int sdm_myoffer_template_bg_desc = 0x7f0a0dcc;

        public static int sdm_myoffer_title_desc = 0x7f0a0dcd;

        public static int sdm_myoffer_tv_banner_desc = 0x7f0a0dce;

        public static int sdm_myoffer_tv_banner_desc2 = 0x7f0a0dcf;

        public static int sdm_myoffer_tv_banner_title = 0x7f0a0dd0;

        public static int sdm_myoffer_tv_countdown_text = 0x7f0a0dd1;

        public static int sdm_myoffer_tv_red_packet_number = 0x7f0a0dd2;

        public static int sdm_myoffer_tv_reward_tips_icon_id = 0x7f0a0dd3;

        public static int sdm_myoffer_tv_reward_tips_id = 0x7f0a0dd4;

        public static int sdm_myoffer_tv_reward_tips_ll_id = 0x7f0a0dd5;

        public static int sdm_myoffer_version_name = 0x7f0a0dd6;

        public static int sdm_myoffer_wave_anim_image = 0x7f0a0dd7;

        public static int sdm_myoffer_wave_anim_image2 = 0x7f0a0dd8;

        public static int sdm_swipe_arrow_horizontal_full = 0x7f0a0dd9;

        public static int sdm_swipe_arrow_vertical_full = 0x7f0a0dda;

        public static int sdm_swipe_cross_horizontal_full = 0x7f0a0ddb;

        public static int sdm_swipe_cross_vertical_full = 0x7f0a0ddc;

        public static int sdm_swipe_finger_cross = 0x7f0a0ddd;

        public static int sdm_swipe_finger_horizontal = 0x7f0a0dde;

        public static int sdm_swipe_finger_vertical = 0x7f0a0ddf;

        public static int sdm_swipe_hint_text = 0x7f0a0de0;

        public static int sdm_swipe_interaction_host = 0x7f0a0de1;

        public static int sdm_swipe_stack_cross = 0x7f0a0de2;

        public static int sdm_swipe_stack_horizontal = 0x7f0a0de3;

        public static int sdm_swipe_stack_vertical = 0x7f0a0de4;

        public static int sdm_tv_splash_shake_hint_icon = 0x7f0a0de5;

        public static int sdm_tv_splash_shake_hint_text = 0x7f0a0de6;

        public static int sdm_tv_splash_shake_view_hint_text = 0x7f0a0de7;

        public static int sdm_tv_splash_shake_view_icon = 0x7f0a0de8;

        public static int sdm_twist_bottom_guide_container = 0x7f0a0de9;

        public static int sdm_twist_main_title = 0x7f0a0dea;

        public static int sdm_twist_phone_icon = 0x7f0a0deb;

        public static int sdm_twist_subtitle = 0x7f0a0dec;

        public static int sdm_web_load_fail_refresh = 0x7f0a0ded;

        public static int view_main = 0x7f0a1067;
    }

    /**
     * Dimen resource class
     */
    public static final class dimen {

        private dimen() {}

        public static int sdm_confirm_dialog_btn_height = 0x7f0705d8;

        public static int sdm_confirm_dialog_margin = 0x7f0705d9;

        public static int sdm_confirm_dialog_text_size_large = 0x7f0705da;

        public static int sdm_confirm_dialog_text_size_normal = 0x7f0705db;

        public static int sdm_myoffer_ad_choice_margin_bottom = 0x7f0705dc;

        public static int sdm_myoffer_ad_choice_margin_right = 0x7f0705dd;

        public static int sdm_myoffer_ad_choice_margin_right_media_view = 0x7f0705de;

        public static int sdm_myoffer_banner_ad_logo_height = 0x7f0705df;

        public static int sdm_myoffer_banner_ad_logo_height_l = 0x7f0705e0;

        public static int sdm_myoffer_banner_ad_logo_height_s = 0x7f0705e1;

        public static int sdm_myoffer_banner_ad_logo_height_xs = 0x7f0705e2;

        public static int sdm_myoffer_banner_ad_logo_width = 0x7f0705e3;

        public static int sdm_myoffer_banner_ad_logo_width_l = 0x7f0705e4;

        public static int sdm_myoffer_banner_ad_logo_width_s = 0x7f0705e5;

        public static int sdm_myoffer_banner_ad_logo_width_xs = 0x7f0705e6;

        public static int sdm_myoffer_half_screen_button_size = 0x7f0705e7;

        public static int sdm_myoffer_half_screen_desc_size_landscape = 0x7f0705e8;

        public static int sdm_myoffer_half_screen_desc_size_portrait = 0x7f0705e9;

        public static int sdm_myoffer_half_screen_feedback_button_padding_left_right = 0x7f0705ea;

        public static int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 0x7f0705eb;

        public static int sdm_myoffer_half_screen_icon_size = 0x7f0705ec;

        public static int sdm_myoffer_half_screen_title_size_landscape = 0x7f0705ed;

        public static int sdm_myoffer_half_screen_title_size_portrait = 0x7f0705ee;

        public static int sdm_myoffer_landscape_banner_cta_max_width = 0x7f0705ef;

        public static int sdm_myoffer_landscape_banner_cta_padding_horizontal = 0x7f0705f0;

        public static int sdm_myoffer_normal_ad_logo_height = 0x7f0705f1;

        public static int sdm_myoffer_normal_ad_logo_width = 0x7f0705f2;

        public static int sdm_myoffer_panel_text_size_large = 0x7f0705f3;

        public static int sdm_myoffer_panel_text_size_middle = 0x7f0705f4;

        public static int sdm_myoffer_panel_text_size_small = 0x7f0705f5;

        public static int sdm_myoffer_splash_cta_height = 0x7f0705f6;

        public static int sdm_myoffer_splash_cta_padding_horizontal = 0x7f0705f7;

        public static int sdm_myoffer_splash_cta_padding_horizontal_v2 = 0x7f0705f8;

        public static int sdm_myoffer_splash_cta_text_size = 0x7f0705f9;

        public static int sdm_myoffer_spread_max_distance_large = 0x7f0705fa;

        public static int sdm_myoffer_spread_max_distance_normal = 0x7f0705fb;

        public static int sdm_myoffer_template_margin_bottom = 0x7f0705fc;

        public static int sdm_myoffer_template_margin_white = 0x7f0705fd;

        public static int sdm_splash_1001_assembly_land_content_inset_top = 0x7f0705fe;

        public static int sdm_splash_1001_top_chrome_margin_land = 0x7f0705ff;

        public static int sdm_splash_1001_top_chrome_margin_port = 0x7f070600;
    }

    /**
     * Drawable resource class
     */
    public static final class drawable {

        private drawable() {}

        public static int sdm_browser_close_icon = 0x7f080746;

        public static int sdm_browser_left_icon = 0x7f080747;

        public static int sdm_browser_refresh_icon = 0x7f080748;

        public static int sdm_browser_right_icon = 0x7f080749;

        public static int sdm_browser_unleft_icon = 0x7f08074a;

        public static int sdm_browser_unright_icon = 0x7f08074b;

        public static int sdm_confirm_dialog_btn_cta = 0x7f08074c;

        public static int sdm_core_blue_corner_button_bg = 0x7f08074d;

        public static int sdm_core_icon_close = 0x7f08074e;

        public static int sdm_core_loading = 0x7f08074f;

        public static int sdm_core_warn_icon = 0x7f080750;

        public static int sdm_interaction_arrow_hor = 0x7f080751;

        public static int sdm_interaction_arrow_up = 0x7f080752;

        public static int sdm_interaction_arrow_vert = 0x7f080753;

        public static int sdm_interaction_gesture = 0x7f080754;

        public static int sdm_interaction_swipe_tv_bg = 0x7f080755;

        public static int sdm_interaction_twist_icon = 0x7f080756;

        public static int sdm_interaction_twist_left_arrow = 0x7f080757;

        public static int sdm_interaction_twist_right_arrow = 0x7f080758;

        public static int sdm_myoffer_ad_logo = 0x7f080759;

        public static int sdm_myoffer_ad_logo_default = 0x7f08075a;

        public static int sdm_myoffer_arrow_down_v2 = 0x7f08075b;

        public static int sdm_myoffer_arrow_up = 0x7f08075c;

        public static int sdm_myoffer_banner_close = 0x7f08075d;

        public static int sdm_myoffer_base_close_icon = 0x7f08075e;

        public static int sdm_myoffer_base_skip_icon = 0x7f08075f;

        public static int sdm_myoffer_bg_ambience_border = 0x7f080760;

        public static int sdm_myoffer_bg_banner = 0x7f080761;

        public static int sdm_myoffer_bg_banner_ad_choice = 0x7f080762;

        public static int sdm_myoffer_bg_banner_native = 0x7f080763;

        public static int sdm_myoffer_bg_bottom_banner = 0x7f080764;

        public static int sdm_myoffer_bg_btn_cta_banner = 0x7f080765;

        public static int sdm_myoffer_bg_btn_cta_banner_radius_24 = 0x7f080766;

        public static int sdm_myoffer_bg_btn_player_action_36 = 0x7f080767;

        public static int sdm_myoffer_bg_button_radius_12 = 0x7f080768;

        public static int sdm_myoffer_bg_button_round_border_white = 0x7f080769;

        public static int sdm_myoffer_bg_circle_white = 0x7f08076a;

        public static int sdm_myoffer_bg_feedback_button = 0x7f08076b;

        public static int sdm_myoffer_bg_feedback_dialog = 0x7f08076c;

        public static int sdm_myoffer_bg_feedback_submit = 0x7f08076d;

        public static int sdm_myoffer_bg_feedback_submit_normal = 0x7f08076e;

        public static int sdm_myoffer_bg_feedback_submit_pressed = 0x7f08076f;

        public static int sdm_myoffer_bg_feedback_textview = 0x7f080770;

        public static int sdm_myoffer_bg_feedback_textview_color = 0x7f080771;

        public static int sdm_myoffer_bg_feedback_textview_cta_color = 0x7f080772;

        public static int sdm_myoffer_bg_feedback_textview_normal = 0x7f080773;

        public static int sdm_myoffer_bg_feedback_textview_pressed = 0x7f080774;

        public static int sdm_myoffer_bg_red_radius_4 = 0x7f080775;

        public static int sdm_myoffer_bg_rv_double_retention_card = 0x7f080776;

        public static int sdm_myoffer_bg_rv_double_retention_primary_btn = 0x7f080777;

        public static int sdm_myoffer_bg_shake_border_thumb = 0x7f080778;

        public static int sdm_myoffer_bg_shake_native_border_thumb = 0x7f080779;

        public static int sdm_myoffer_bg_shake_thumb_hint = 0x7f08077a;

        public static int sdm_myoffer_bg_single_pic_splash_shake = 0x7f08077b;

        public static int sdm_myoffer_bg_splash_bottom = 0x7f08077c;

        public static int sdm_myoffer_bg_splash_card_bottom = 0x7f08077d;

        public static int sdm_myoffer_bg_splash_card_cta = 0x7f08077e;

        public static int sdm_myoffer_bg_splash_card_top = 0x7f08077f;

        public static int sdm_myoffer_bg_splash_enter_immediately = 0x7f080780;

        public static int sdm_myoffer_bg_white_radius_14 = 0x7f080781;

        public static int sdm_myoffer_bubble_vibration_fallback_icon = 0x7f080782;

        public static int sdm_myoffer_close_icon = 0x7f080783;

        public static int sdm_myoffer_dash_white_line = 0x7f080784;

        public static int sdm_myoffer_feedback_dialog_close = 0x7f080785;

        public static int sdm_myoffer_feedback_icon = 0x7f080786;

        public static int sdm_myoffer_finger_white_v1 = 0x7f080787;

        public static int sdm_myoffer_g2c_fullori_bg = 0x7f080788;

        public static int sdm_myoffer_g2c_fullori_corner_bg = 0x7f080789;

        public static int sdm_myoffer_g2c_fullori_finger = 0x7f08078a;

        public static int sdm_myoffer_g2c_gesture_arrow = 0x7f08078b;

        public static int sdm_myoffer_g2c_gesture_bg = 0x7f08078c;

        public static int sdm_myoffer_g2c_gift_chop = 0x7f08078d;

        public static int sdm_myoffer_g2c_jump_confirm_bg = 0x7f08078e;

        public static int sdm_myoffer_g2c_jump_confirm_cta_bg = 0x7f08078f;

        public static int sdm_myoffer_g2c_lucky_bag_arrow = 0x7f080790;

        public static int sdm_myoffer_g2c_lucky_bag_mask = 0x7f080791;

        public static int sdm_myoffer_g2c_question_dialog_bg = 0x7f080792;

        public static int sdm_myoffer_g2c_question_dialog_cta_bg = 0x7f080793;

        public static int sdm_myoffer_g2c_seek_bar_bg = 0x7f080794;

        public static int sdm_myoffer_g2c_slide_finger = 0x7f080795;

        public static int sdm_myoffer_g2c_white_line = 0x7f080796;

        public static int sdm_myoffer_g2c_white_line_2 = 0x7f080797;

        public static int sdm_myoffer_g2c_white_point = 0x7f080798;

        public static int sdm_myoffer_half_screen_bg_feedback_normal = 0x7f080799;

        public static int sdm_myoffer_half_screen_bg_feedback_pressed = 0x7f08079a;

        public static int sdm_myoffer_icon_close_with_border = 0x7f08079b;

        public static int sdm_myoffer_icon_red_packet = 0x7f08079c;

        public static int sdm_myoffer_invalid_button_shape = 0x7f08079d;

        public static int sdm_myoffer_invalid_button_shape_radius_24 = 0x7f08079e;

        public static int sdm_myoffer_left_white_arrow = 0x7f08079f;

        public static int sdm_myoffer_letter_bottom = 0x7f0807a0;

        public static int sdm_myoffer_loading = 0x7f0807a1;

        public static int sdm_myoffer_mask_half_shadow_bg = 0x7f0807a2;

        public static int sdm_myoffer_native_bg_desc = 0x7f0807a3;

        public static int sdm_myoffer_open_icon_gold = 0x7f0807a4;

        public static int sdm_myoffer_panel_textview_2 = 0x7f0807a5;

        public static int sdm_myoffer_panel_textview_banner = 0x7f0807a6;

        public static int sdm_myoffer_player_fail = 0x7f0807a7;

        public static int sdm_myoffer_player_replay = 0x7f0807a8;

        public static int sdm_myoffer_player_resume = 0x7f0807a9;

        public static int sdm_myoffer_red_packet_bottom_half = 0x7f0807aa;

        public static int sdm_myoffer_red_packet_cta_button = 0x7f0807ab;

        public static int sdm_myoffer_red_packet_ec_bottom = 0x7f0807ac;

        public static int sdm_myoffer_red_packet_ec_icon = 0x7f0807ad;

        public static int sdm_myoffer_red_packet_frame1 = 0x7f0807ae;

        public static int sdm_myoffer_red_packet_frame2 = 0x7f0807af;

        public static int sdm_myoffer_red_packet_frame3 = 0x7f0807b0;

        public static int sdm_myoffer_red_packet_frame4 = 0x7f0807b1;

        public static int sdm_myoffer_red_packet_frame5 = 0x7f0807b2;

        public static int sdm_myoffer_red_packet_frame6 = 0x7f0807b3;

        public static int sdm_myoffer_red_packet_receive_page_top = 0x7f0807b4;

        public static int sdm_myoffer_reward_icon = 0x7f0807b5;

        public static int sdm_myoffer_right_arrow = 0x7f0807b6;

        public static int sdm_myoffer_rp_second_endcard_bg = 0x7f0807b7;

        public static int sdm_myoffer_second_endcard_bg = 0x7f0807b8;

        public static int sdm_myoffer_seek_bar_icon = 0x7f0807b9;

        public static int sdm_myoffer_shake_icon = 0x7f0807ba;

        public static int sdm_myoffer_skip_icon = 0x7f0807bb;

        public static int sdm_myoffer_slide_up_arrow_1 = 0x7f0807bc;

        public static int sdm_myoffer_slide_up_arrow_2 = 0x7f0807bd;

        public static int sdm_myoffer_slide_up_arrow_3 = 0x7f0807be;

        public static int sdm_myoffer_splash_ad_label_bg = 0x7f0807bf;

        public static int sdm_myoffer_splash_bg_info = 0x7f0807c0;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 0x7f0807c1;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 0x7f0807c2;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 0x7f0807c3;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 0x7f0807c4;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 0x7f0807c5;

        public static int sdm_myoffer_splash_bg_shake_hint_text = 0x7f0807c6;

        public static int sdm_myoffer_splash_bg_skip = 0x7f0807c7;

        public static int sdm_myoffer_splash_star = 0x7f0807c8;

        public static int sdm_myoffer_splash_star_gray = 0x7f0807c9;

        public static int sdm_myoffer_video_mute_icon = 0x7f0807ca;

        public static int sdm_myoffer_video_mute_icon_s = 0x7f0807cb;

        public static int sdm_myoffer_video_mute_v2 = 0x7f0807cc;

        public static int sdm_myoffer_video_no_mute_v2 = 0x7f0807cd;

        public static int sdm_myoffer_webview_bg_reload_button = 0x7f0807ce;

        public static int sdm_myoffer_webview_reload_icon = 0x7f0807cf;

        public static int sdm_player_view_placeholder_icon = 0x7f0807d0;

        public static int sdm_reward_tips_icon = 0x7f0807d1;

        public static int sdm_reward_tips_icon_check = 0x7f0807d2;
    }
}
