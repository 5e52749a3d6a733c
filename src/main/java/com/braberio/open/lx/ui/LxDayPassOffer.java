/*
 * Turns a package response into an immutable one-day pass offer, or null when no usable price
 * exists. fromResponse parses "dayMoney" as a BigDecimal and rejects missing, non-numeric, zero or
 * negative values. The private constructor then picks the all-games or single-game action and
 * wording, depending on whether gameId is blank.
 */
package com.braberio.open.lx.ui;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import org.json.JSONObject;

final class LxDayPassOffer {
  final String action;
  final String gameId;
  final String title;
  final String scope;
  final String price;

  private LxDayPassOffer(String gameId, String gameName, String price) {
    // A blank gameId counts as no game, so "  " yields the all-games action and texts.
    this.gameId = gameId == null || gameId.trim().isEmpty() ? null : gameId;
    this.action = this.gameId == null ? "XianDing" : "GameXianDing";
    this.title = this.gameId == null ? "包天畅玩卡" : "1天专属畅玩卡";
    // A blank game name falls back to a generic "current game" label inside the scope text.
    this.scope = this.gameId == null ? "全部游戏通用 · 1天" : "仅限《" + (gameName == null || gameName.trim().isEmpty() ? "当前游戏" : gameName) + "》 · 1天";
    this.price = price;
  }

  @Nullable
  static LxDayPassOffer fromResponse(@Nullable JSONObject data, @Nullable String gameId, @Nullable String gameName) {
    // Missing data or a missing key yields "", which BigDecimal rejects with
    // NumberFormatException, so the method returns null.
    String raw = data == null ? "" : data.optString("dayMoney", "").trim();
    try {
      BigDecimal money = new BigDecimal(raw);
      if (money.signum() <= 0) return null;
      // stripTrailingZeros with toPlainString turns 9.90 into 9.9 and 10.00 into 10, never into
      // exponent form.
      return new LxDayPassOffer(gameId, gameName, money.stripTrailingZeros().toPlainString());
    } catch (NumberFormatException error) {
      return null;
    }
  }
}
