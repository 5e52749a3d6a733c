/*
 * Chooses a renderer for a key by its numeric type. DIRECTION gets DirectionKeyView, and every
 * other value, including unknown numbers, gets NormalVirtualKeyView.
 */
package com.privilin.hmcp.widgets.virtualkey;

import android.content.Context;

import com.privilin.hmcp.beans.PointCoord;

public class VirtualKeyViewFactory {

  public static BaseVirtualKeyView createVirtualKeyView(Context context, PointCoord button) {
    if (button.type == KeyType.DIRECTION.getValue()) {
      return new DirectionKeyView(context);
    } else {
      return new NormalVirtualKeyView(context);
    }
  }

  /**
   * Each value is the int compared with PointCoord.type; the description is a readable label for
   * it.
   */
  public enum KeyType {
    NORMAL(0, "普通"),    // 普通键
    TRACK(1, "轨迹"),
    DIRECTION(2, "方向键"),
    FIRE(3, "开火"),
    CROSSHAIR(4, "准星"),
    GRAVITY(5, "重力"),
    COMBO(6, "组合键");
    private final int value;
    private final String description;

    KeyType(int value, String description) {
      this.value = value;
      this.description = description;
    }

    public int getValue() {
      return value;
    }

    public String getDescription() {
      return description;
    }
  }

}
