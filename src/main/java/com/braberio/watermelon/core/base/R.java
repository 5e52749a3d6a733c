package com.braberio.watermelon.core.base;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int barColor = 2130968763;

    public static int cornerRadius = 2130969317;

    public static int textSize = 2130970492;

    public static int vcv_et_bg = 2130970606;

    public static int vcv_et_cursor = 2130970607;

    public static int vcv_et_cursor_visible = 2130970608;

    public static int vcv_et_inputType = 2130970609;

    public static int vcv_et_number = 2130970610;

    public static int vcv_et_spacing = 2130970611;

    public static int vcv_et_text_color = 2130970612;

    public static int vcv_et_text_size = 2130970613;

    public static int vcv_et_width = 2130970614;
  }

  public static final class drawable {
    private drawable() {}

    public static int et_cursor = 2131231339;

    public static int et_login_code = 2131231340;
  }

  public static final class id {
    private id() {}

    public static int number = 2131364619;

    public static int numberPassword = 2131364620;

    public static int tag_view_binding = 2131365628;

    public static int text = 2131365642;

    public static int textPassword = 2131365645;
  }

  public static final class styleable {
    private styleable() {}

    public static int ColorBarView_barColor = 0;

    public static int ColorBarView_cornerRadius = 1;

    public static int NoPaddingTextView_textSize = 0;

    public static int VerificationCodeView_vcv_et_bg = 0;

    public static int VerificationCodeView_vcv_et_cursor = 1;

    public static int VerificationCodeView_vcv_et_cursor_visible = 2;

    public static int VerificationCodeView_vcv_et_inputType = 3;

    public static int VerificationCodeView_vcv_et_number = 4;

    public static int VerificationCodeView_vcv_et_spacing = 5;

    public static int VerificationCodeView_vcv_et_text_color = 6;

    public static int VerificationCodeView_vcv_et_text_size = 7;

    public static int VerificationCodeView_vcv_et_width = 8;

    public static int[] ColorBarView = {
      0x7f0400bb, 0x7f0402e5
    };

    public static int[] NoPaddingTextView = {
      0x7f04077c
    };

    public static int[] VerificationCodeView = {
      0x7f0407ee, 0x7f0407ef, 0x7f0407f0, 0x7f0407f1,
      0x7f0407f2, 0x7f0407f3, 0x7f0407f4, 0x7f0407f5,
      0x7f0407f6
    };
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 2132148239;
  }
}
