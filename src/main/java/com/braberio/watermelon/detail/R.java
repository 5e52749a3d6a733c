package com.braberio.watermelon.detail;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int readMoreColor = 2130970212;

    public static int readMoreMaxLine = 2130970213;

    public static int readMoreText = 2130970214;
  }

  public static final class color {
    private color() {}

    public static int read_more = 2131100987;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_zsk_img = 2131231651;

    public static int shape_vip_upgrade = 2131232752;
  }

  public static final class id {
    private id() {}

    public static int back = 2131362293;

    public static int btn_back_reconnect = 2131362507;

    public static int btn_cancel = 2131362509;

    public static int btn_cancel_connect = 2131362510;

    public static int btn_close = 2131362511;

    public static int btn_disconnect_cloud_game = 2131362513;

    public static int btn_fast_play = 2131362516;

    public static int btn_logout = 2131362521;

    public static int btn_reconnect = 2131362524;

    public static int btn_reconnect_cloud_game = 2131362525;

    public static int btn_sure = 2131362531;

    public static int btn_switch = 2131362532;

    public static int btn_to_pay = 2131362533;

    public static int check_box = 2131362603;

    public static int container = 2131362688;

    public static int desc_container = 2131362757;

    public static int express_container = 2131362945;

    public static int image_view = 2131363163;

    public static int item_root = 2131363213;

    public static int iv_dialog_close = 2131363246;

    public static int iv_dialog_img = 2131363247;

    public static int iv_dialog_message = 2131363248;

    public static int iv_game_icon = 2131363252;

    public static int iv_listitem_express = 2131363258;

    public static int iv_zsk_img = 2131363292;

    public static int layout_bottom_control = 2131364016;

    public static int layout_detail_tabs = 2131364023;

    public static int layout_exclusive_duration = 2131364028;

    public static int recycler_view_input = 2131364913;

    public static int recycler_view_tags = 2131364923;

    public static int rl_iv_game_icon = 2131364994;

    public static int space = 2131365496;

    public static int tab_game_comment = 2131365608;

    public static int tab_game_detail = 2131365609;

    public static int tool_bar_layout = 2131365691;

    public static int tvTag = 2131365774;

    public static int tv_bounce = 2131365794;

    public static int tv_comments_placeholder = 2131365799;

    public static int tv_dialog_message = 2131365807;

    public static int tv_dialog_msg = 2131365808;

    public static int tv_dialog_title = 2131365809;

    public static int tv_game_name = 2131365826;

    public static int tv_positive_btn = 2131365845;

    public static int tv_tag = 2131365869;

    public static int tv_title = 2131365877;
  }

  public static final class layout {
    private layout() {}

    public static int activity_game_detail = 2131558456;

    public static int dialog_cloud_game_get_off = 2131558643;

    public static int dialog_cloud_game_reconnect = 2131558644;

    public static int dialog_error = 2131558645;

    public static int dialog_game_prompt = 2131558647;

    public static int dialog_insufficient_balance_normal = 2131558649;

    public static int dialog_remote_reconnect = 2131558691;

    public static int item_detail_banner = 2131558791;

    public static int item_game_detail_image = 2131558795;

    public static int item_tag = 2131558868;

    public static int listitem_ad_native_express = 2131559076;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int img_cloud_game_reconnect_dialog_close = 2131755152;

    public static int img_dialog_insufficient_balance = 2131755156;

    public static int img_dialog_insufficient_balance_bg = 2131755157;

    public static int img_dialog_queue_cancel = 2131755159;

    public static int img_game_detail_around = 2131755164;

    public static int img_game_detail_back = 2131755165;

    public static int img_game_detail_mall = 2131755166;
  }

  public static final class string {
    private string() {}

    public static int read_more = 2131952454;
  }

  public static final class style {
    private style() {}

    public static int roundedCornerStyle = 2132018571;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] ReadMoreTextView = new int[] {
      2130970212,
      2130970213,
      2130970214
    };

    public static int ReadMoreTextView_readMoreColor = 0;

    public static int ReadMoreTextView_readMoreMaxLine = 1;

    public static int ReadMoreTextView_readMoreText = 2;
  }
}
