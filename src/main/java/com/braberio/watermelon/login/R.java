package com.braberio.watermelon.login;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131099747;

    public static int blue = 2131099748;

    public static int color_45d7ad = 2131099807;

    public static int color_fff2b1 = 2131099865;

    public static int color_gray_bfc2c5 = 2131099866;

    public static int driver = 2131099922;

    public static int gradientPrimaryEnd = 2131099935;

    public static int gradientPrimaryStart = 2131099936;

    public static int gradientSecondaryEnd = 2131099937;

    public static int gradientSecondaryStart = 2131099938;

    public static int primaryBtnTxtColor = 2131100975;

    public static int red = 2131100988;

    public static int white = 2131101040;

    public static int wm_login_accent_blue = 2131101041;

    public static int wm_login_accent_purple = 2131101042;

    public static int wm_login_accent_wechat = 2131101043;

    public static int wm_login_bg_card = 2131101044;

    public static int wm_login_bg_input = 2131101045;

    public static int wm_login_bg_root = 2131101046;

    public static int wm_login_border_soft = 2131101047;

    public static int wm_login_text_muted = 2131101048;

    public static int wm_login_text_primary = 2131101049;

    public static int wm_login_text_secondary = 2131101050;

    public static int yello = 2131101051;

    private color() {}
  }

  public static final class drawable {
    public static int bg_login = 2131231250;

    public static int bg_trans = 2131231259;

    public static int checkbox_bg_default = 2131231273;

    public static int ic_wm_login_lock = 2131231650;

    public static int loading_bg_shape = 2131231917;

    public static int wm_login_card_bg = 2131232803;

    public static int wm_login_chip_active = 2131232804;

    public static int wm_login_glow_blue = 2131232805;

    public static int wm_login_glow_purple = 2131232806;

    public static int wm_login_input_bg = 2131232807;

    public static int wm_login_logo_h5 = 2131232808;

    public static int wm_login_logo_wrap = 2131232809;

    public static int wm_login_oauth_circle_bg = 2131232810;

    public static int wm_login_primary_button_bg = 2131232811;

    public static int wm_login_tab_indicator = 2131232812;

    private drawable() {}
  }

  public static final class id {
    public static int app_bar_layout = 2131362165;

    public static int btn_bind = 2131362508;

    public static int btn_login = 2131362520;

    public static int btn_skip = 2131362529;

    public static int btn_wx_login = 2131362535;

    public static int cb_agreement = 2131362586;

    public static int check_box = 2131362603;

    public static int cl_login_agreement = 2131362611;

    public static int code_container = 2131362626;

    public static int code_tab = 2131362627;

    public static int code_tab_container = 2131362628;

    public static int code_tab_indicator = 2131362629;

    public static int et_code = 2131362872;

    public static int et_code_invite = 2131362873;

    public static int et_password = 2131362876;

    public static int et_phone = 2131362877;

    public static int et_verify_code = 2131362879;

    public static int express_container = 2131362945;

    public static int id_get_code = 2131363155;

    public static int id_login_logo = 2131363157;

    public static int iv_back = 2131363237;

    public static int layout_code = 2131364019;

    public static int layout_phone = 2131364043;

    public static int ll_login = 2131364099;

    public static int ll_other_way = 2131364102;

    public static int logo = 2131364145;

    public static int password_container = 2131364751;

    public static int password_tab = 2131364752;

    public static int password_tab_container = 2131364753;

    public static int password_tab_indicator = 2131364754;

    public static int remember_check_box = 2131364941;

    public static int remember_toggle = 2131364942;

    public static int space_title = 2131365500;

    public static int tool_bar_layout = 2131365691;

    public static int toolbar = 2131365692;

    public static int top_bg = 2131365700;

    public static int tv_code_time = 2131365798;

    public static int tv_forgot_password = 2131365821;

    public static int tv_message = 2131365831;

    public static int tv_other_phone = 2131365841;

    public static int tv_progress = 2131365846;

    public static int tv_qq_login = 2131365850;

    public static int tv_register = 2131365859;

    public static int tv_title = 2131365877;

    public static int tv_wx_login = 2131365896;

    public static int verification_code_input = 2131365951;

    private id() {}
  }

  public static final class layout {
    public static int activity_auto_login = 2131558451;

    public static int activity_bind_phone = 2131558455;

    public static int activity_input_code = 2131558459;

    public static int activity_login = 2131558463;

    public static int activity_login_wx = 2131558464;

    public static int dialog_loading = 2131558650;

    public static int layout_alternative_login = 2131559068;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_agreement_default = 2131755120;

    public static int ic_agreement_select = 2131755121;

    public static int ic_ed_code = 2131755122;

    public static int ic_ed_phone = 2131755123;

    public static int ic_login_back = 2131755131;

    public static int ic_psw_invisible = 2131755132;

    public static int ic_psw_visible = 2131755133;

    public static int ic_qq = 2131755134;

    public static int ic_wechat = 2131755135;

    public static int img_login_back = 2131755184;

    public static int img_login_bg = 2131755185;

    public static int img_login_logo = 2131755187;

    public static int mine_ic_qq_login = 2131755238;

    public static int mine_ic_wx_login = 2131755239;

    private mipmap() {}
  }

  public static final class style {
    public static int Driver = 2132017473;

    public static int Theme_ActivityDialogStyle = 2132017865;

    private style() {}
  }
}
