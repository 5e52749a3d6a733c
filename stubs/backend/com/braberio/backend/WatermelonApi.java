// Stands in for the app's servers: watermelon's open API (LePlayService "/v1/..." on DOMIN_OPEN) and its
// older cloud-PC API ("/api/v1/cloud_pc/...", "/api/v2/cloud_pc/...").
package com.braberio.backend;

import com.braberio.backend.BackendStandIn.Account;
import com.braberio.backend.BackendStandIn.Call;
import com.braberio.backend.BackendStandIn.Denied;
import com.braberio.backend.BackendStandIn.Reply;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.braberio.backend.BackendStandIn.envelope;
import static com.braberio.backend.BackendStandIn.find;
import static com.braberio.backend.BackendStandIn.now;
import static com.braberio.backend.BackendStandIn.page;
import static com.braberio.backend.BackendStandIn.today;

final class WatermelonApi {
    private final BackendStandIn server;
    private String dispatchAddress;
    /** Device sessions the room opened, by connect id: account, game, and whether it is still open. */
    private final java.util.Map<String, Object[]> sessions = new java.util.LinkedHashMap<>();

    WatermelonApi(BackendStandIn server) {
        this.server = server;
    }

    Reply handle(Call c) throws Exception {
        if (c.route.startsWith("v1/cloud_pc/") || c.route.startsWith("v2/cloud_pc/")) return cloudPc(c, c.route.substring(12));
        switch (c.route) {
            case "v1/base/sms/send":
                server.issueCode(c.str("phone"), "登录");
                return v1(200, "ok", null);
            case "v1/base/login": {
                server.checkCode(c.str("phone"), c.str("code"), null);
                Account account = server.accounts.get(c.str("phone"));
                if (account == null) {
                    account = server.createAccount(c.str("phone"), "");
                    server.recordInvite(account, c.str("inviteCode"));
                }
                return v1(200, "登录成功", server.issueTokens(account).put("user", userInfo(account)));
            }
            case "v1/base/login/auth":
                return v1(400, "微信登录暂不可用，请使用手机号登录", null);
            case "v1/base/refresh": {
                JSONObject tokens = server.refresh(c.str("refreshToken"));
                return tokens == null ? v1(401, "登录已过期，请重新登录", null)
                        : v1(200, "成功", new JSONObject().put("accessToken", tokens.getString("accessToken")).put("refreshToken", tokens.getString("refreshToken")));
            }
            case "v1/base/loginout":
                server.logout(c.token, "");
                return v1(200, "已退出登录", null);
            case "v1/base/appinfo":
                return v1(200, "成功", server.data.getJSONObject("appInfo"));
            case "v1/version/upgrade": {
                JSONObject update = server.data.getJSONObject("update");
                if (versionCode(c.str("version")) >= update.optInt("versionCode")) return v1(200, "已是最新版本", null);
                return v1(200, "成功", new JSONObject().put("appType", "android").put("version", update.optString("version"))
                        .put("downloadUrl", update.optString("downloadUrl")).put("content", update.optString("updateLog")).put("forceUpdate", 0));
            }
            case "v1/user/info":
                return v1(200, "成功", userInfo(user(c)));
            case "v1/user/history": {
                Account account = user(c);
                JSONArray records = new JSONArray();
                for (int i = 0; i < account.history.length(); i++) {
                    JSONObject played = account.history.getJSONObject(i), game = server.game(played.optString("gameId"));
                    // the running play: no stop yet, its duration so far
                    boolean running = account.play != null && account.play.optString("game_id").equals(played.optString("gameId"));
                    if (running) server.shell.charge(account);
                    java.util.Date started = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).parse(played.optString("last_time"), new java.text.ParsePosition(0));
                    long start = started == null ? 0 : started.getTime() / 1000;
                    records.put(new JSONObject().put("token", "").put("gameID", game.optString("gameID")).put("name", game.optString("name"))
                            .put("tags", tags(game)).put("coverImage", game.optString("image")).put("startTime", start)
                            .put("stopTime", running ? 0 : played.optLong("stopTime")).put("duration", running ? account.play.optLong("duration") : played.optLong("duration")));
                }
                return v1(200, "成功", new JSONObject().put("total", records.length()).put("page", c.num("page", 1))
                        .put("list", page(records, c.num("page", 1), c.num("pageSize", 10))));
            }
            case "v1/user/exchange": {
                Account account = user(c);
                String code = c.str("code").trim().toUpperCase();
                JSONObject redeem = server.data.getJSONObject("redeemCodes").optJSONObject(code);
                if (redeem == null) return v1(400, "兑换码无效", null);
                if (account.redeemed.contains(code)) return v1(400, "该兑换码已使用", null);
                account.redeemed.add(code);
                server.addTime(account, redeem.optLong("seconds"), "兑换码兑换");
                return v1(200, "兑换成功：" + redeem.optString("title"), null);
            }
            case "v1/user/bind/phone": {
                Account account = user(c);
                server.checkCode(c.str("phone"), c.str("code"), null);
                account.phone = c.str("phone");
                return v1(200, "绑定成功", null);
            }
            case "v1/user/bind/channel": {
                Account account = user(c);
                if (c.str("channel").trim().isEmpty()) return v1(400, "渠道码不能为空", null);
                account.settings.put("channel", c.str("channel").trim());
                return v1(200, "绑定成功", null);
            }
            case "v1/user/verifier": {
                Account account = user(c);
                if (c.str("realName").isEmpty() || !c.str("idCard").matches("\\d{17}[\\dXx]")) return v1(400, "请填写正确的姓名和身份证号", null);
                account.settings.put("realName", c.str("realName")).put("idCard", c.str("idCard"));
                return v1(200, "认证成功", null);
            }
            case "v1/user/service":
                return v1(200, "成功", new JSONObject().put("data", server.data.getJSONObject("contact")));
            case "v1/user/saveControl": {
                Account account = user(c);
                String gameId = firstOf(c, "gameId", "game_id", "gameID");
                if (gameId.isEmpty()) return v1(400, "参数错误", null);
                Object control = c.body.opt("control");
                account.controls.put(gameId, control instanceof JSONObject ? (JSONObject) control : new JSONObject(String.valueOf(control)));
                return v1(0, "保存成功", null);
            }
            case "v1/user/getControl": {
                JSONObject control = user(c).controls.get(firstOf(c, "gameId", "game_id", "gameID"));
                // none saved: an empty string, which the app reads as "no settings" and goes on
                return control == null ? v1(0, "暂无控制设置", "") : v1(0, "成功", control.toString());
            }
            case "v1/play/userLast": {
                Account account = user(c);
                // no game running: a record with status 0 (the app treats an empty data as an error)
                if (account.play == null) return v1(200, "暂无游玩记录", new JSONObject().put("playToken", "").put("deviceID", "")
                        .put("status", 0).put("gameID", "").put("remoteID", ""));
                JSONObject game = server.game(account.play.optString("game_id"));
                return v1(200, "成功", new JSONObject().put("playToken", account.playToken).put("deviceID", "")
                        .put("status", 1).put("gameID", game.optString("gameID")).put("remoteID", String.valueOf(account.play.optLong("recordId"))));
            }
            case "v1/play/sign": {
                Account account = user(c);
                JSONObject game = server.game(c.str("gameID"));
                if (game == null) return v1(404, "游戏不存在", null);
                if (account.remainSeconds <= 0) return v1(400, "剩余时长不足，请先购买时长", null);
                return v1(200, "成功", new JSONObject().put("info", server.sign(account, game, c.str("clientType"), "")));
            }
            case "v1/play/archive": {
                JSONObject game = server.game(c.str("gameID"));
                JSONArray archives = user(c).settings.optJSONObject("archives") == null || game == null ? null
                        : user(c).settings.getJSONObject("archives").optJSONArray(game.optString("id"));
                return v1(200, "成功", new JSONObject().put("code", 200).put("list", archives == null ? new JSONArray() : archives));
            }
            case "v1/game/list": {
                JSONArray matched = new JSONArray(), games = server.list("games");
                for (int i = 0; i < games.length(); i++) {
                    JSONObject game = games.getJSONObject(i);
                    if (!c.str("tags").isEmpty() && !tags(game).toString().contains("\"" + c.str("tags") + "\"")) continue;
                    if (game.optString("name").contains(c.str("keyword"))) matched.put(gameInfo(game));
                }
                return v1(200, "成功", pageOf(c, matched));
            }
            case "v1/game/tags": {
                JSONArray tags = new JSONArray(), categories = server.list("gameCategories");
                for (int i = 0; i < categories.length(); i++) tags.put(categories.getJSONObject(i).optString("name"));
                return v1(200, "成功", new JSONObject().put("tags", tags));
            }
            case "v1/game/hot":
            case "v1/game/more": {
                JSONArray matched = new JSONArray(), games = server.list("games");
                for (int i = 0; i < games.length(); i++) {
                    if (c.route.endsWith("more") || games.getJSONObject(i).optBoolean("hot")) matched.put(gameInfo(games.getJSONObject(i)));
                }
                return v1(200, "成功", pageOf(c, matched));
            }
            case "v1/game/info": {
                JSONObject game = server.game(c.str("id"));
                if (game == null) return v1(404, "游戏不存在", null);
                return v1(200, "成功", gameInfo(game).put("inputMethods", game.optJSONArray("inputMethods")).put("keyboard", game.optString("keyboard"))
                        .put("xbox", game.optString("xbox")).put("content", game.optString("content")).put("modifierStatus", 0)
                        .put("videoUrl", game.optString("gameVido")));
            }
            case "v1/operation/banners": {
                JSONArray banners = server.list("banners"), list = new JSONArray();
                for (int i = 0; i < banners.length(); i++) {
                    JSONObject banner = banners.getJSONObject(i), game = server.game(banner.optString("param"));
                    list.put(new JSONObject().put("bannerName", banner.optString("title")).put("jumpType", game != null ? "game" : "url")
                            .put("gameID", game != null ? game.optString("gameID") : "").put("jumpUrl", banner.optString("url"))
                            .put("promoImage", banner.optString("image")).put("sort", i));
                }
                return v1(200, "成功", new JSONObject().put("list", list));
            }
            case "v1/operation/game/new": {
                JSONArray games = server.list("games"), list = new JSONArray();
                for (int i = 0; i < games.length(); i++) {
                    JSONObject game = games.getJSONObject(i);
                    if (!game.optBoolean("new")) continue;
                    list.put(new JSONObject().put("gameName", game.optString("name")).put("gameID", game.optString("gameID")).put("status", 1)
                            .put("publishTime", game.optLong("publishTime")).put("coverImage", game.optString("image")).put("logo", game.optString("image"))
                            .put("tags", tags(game)).put("sort", i).put("gameType", game.optInt("type")));
                }
                return v1(200, "成功", new JSONObject().put("list", list));
            }
            case "Android/config/qq_group_config": {
                String qq = server.data.getJSONObject("contact").optString("qq");
                return new Reply(new JSONObject().put("qq_group_qrcode", server.baseUrl() + "/api/static/qq-group.png").put("qq_group_number", qq)
                        .put("qq_group_key", BackendStandIn.md5(qq)).put("dialog_state", 0));
            }
            case "rest/api3.do":
                return new Reply(new JSONObject().put("api", c.str("api")).put("v", "1.0")
                        .put("data", new JSONObject().put("t", String.valueOf(System.currentTimeMillis()))));
            case "getLast": {
                // the user's last archive of the game: the one its last session left
                JSONArray archives = null;
                for (Account account : server.accounts.values()) {
                    if (String.valueOf(account.id).equals(c.str("userId")) && account.settings.optJSONObject("archives") != null) {
                        archives = account.settings.getJSONObject("archives").optJSONArray(c.str("gameId"));
                    }
                }
                if (archives == null || archives.length() == 0) return new Reply(new JSONObject().put("code", 0).put("data", JSONObject.NULL).put("msg", "暂无存档"));
                return new Reply(new JSONObject().put("code", 0).put("msg", "成功").put("data", new JSONObject().put("code", 0).put("target", "hm")
                        .put("list", new JSONArray().put(archives.getJSONObject(archives.length() - 1)))));
            }
            default:
                // get_session_str: message is the connect id of the session the token's user (hostname: the user id) has open
                if (c.route.equals("irdc/query/get_session_str") || c.route.equals("irdc/query/logout")) {
                    Account account = tokenHolder(c.str("token"));
                    String connectId = account == null || !c.str("hostname").equals(String.valueOf(account.id)) ? null : openSession(account);
                    if (c.route.endsWith("get_session_str")) return new Reply(new JSONObject().put("code", connectId == null ? 1 : 0).put("message", connectId == null ? "" : connectId));
                    // logout: code 1 when the session is ended
                    if (connectId == null) return new Reply(new JSONObject().put("code", 0).put("message", "没有运行中的会话"));
                    endSession(connectId);
                    return new Reply(new JSONObject().put("code", 1).put("message", "已下机"));
                }
                if (c.route.startsWith("irdc/")) return new Reply(new JSONObject().put("code", 1).put("message", "云电脑业务未开通"));
                Reply missing = v1(404, "接口不存在: " + c.route, null);
                missing.status = 404;
                return missing;
        }
    }

    /** The old cloud-PC API: success is code 0 ("Code" in its V2 replies). */
    private Reply cloudPc(Call c, String action) throws Exception {
        switch (action) {
            case "sms_send_v2":
                server.issueCode(c.str("phone"), "登录");
                return v1(0, "验证码已发送", null);
            case "check_sms_code_v2": {
                String expected = c.str("phone") + ":" + c.str("code");
                return server.codes.containsValue(expected) ? v1(0, "验证通过", null) : v1(1, "验证码错误或已失效", null);
            }
            case "app/login_phone": {
                server.checkCode(c.str("phone"), c.str("code"), null);
                Account account = server.accounts.get(c.str("phone"));
                boolean first = account == null;
                if (first) account = server.createAccount(c.str("phone"), "");
                return v1(0, "登录成功", new JSONObject().put("first_login", first ? 1 : 0)
                        .put("token", server.issueTokens(account).getString("accessToken")).put("user_id", String.valueOf(account.id)));
            }
            case "app/wx_oauth":
                return v1(1, "微信登录暂不可用，请使用手机号登录", null);
            case "app/every_day_sign": {
                Account account = user(c);
                if (today().equals(account.lastSignDay)) return v1(1, "今日已签到", null);
                account.lastSignDay = today();
                account.signSeries++;
                server.addTime(account, server.data.optLong("signInSeconds", 600), "签到奖励");
                return v1(0, "签到成功", "连续签到" + account.signSeries + "天");
            }
            case "app/jpush_msg_list":
            case "app/jpush_msg_count": {
                // the messages sent to everyone (no alias) or to this user's phone; listing them reads them
                Account account = user(c);
                JSONArray messages = new JSONArray(), all = server.list("systemMessages");
                if (!account.settings.has("readMessages")) account.settings.put("readMessages", new JSONArray());
                JSONArray read = account.settings.getJSONArray("readMessages");
                int unread = 0;
                for (int i = 0; i < all.length(); i++) {
                    JSONObject message = all.getJSONObject(i);
                    if (!message.optString("alias").isEmpty() && !message.optString("alias").equals(account.phone)) continue;
                    boolean seen = read.toString().contains("\"" + message.optString("id") + "\"");
                    if (!seen) unread++;
                    messages.put(systemMessage(message, seen));
                    if (!seen && c.route.endsWith("list")) read.put(message.optString("id"));
                }
                return c.route.endsWith("list") ? v1(0, "成功", messages) : v1(0, "成功", new JSONObject().put("no_read_count", unread));
            }
            case "app/user_card_list":
                user(c);
                return v1(0, "成功", new JSONArray());
            case "app/task_center_operate": {
                Account account = user(c);
                return v1(0, "成功", new JSONObject().put("buy_card_is_get", 0).put("buy_game_is_get", 0)
                        .put("coin_gift_task_num", account.taskSubmissions.length()).put("is_finish", 0));
            }
            case "app/has_record": {
                Account account = user(c);
                String gameId = firstOf(c, "game_id", "gameId", "gameID");
                return v1(0, "成功", new JSONObject().put("has_record", find(account.history, "gameId", gameId) != null));
            }
            case "app/auth_idcard_req":
                user(c).settings.put("realName", c.str("name"));
                return v1(0, "已提交", null);
            case "app/cancellation_submit":
                user(c).settings.put("cancellation", now());
                return v1(0, "注销申请已提交", null);
            case "app/cancellation_cancel":
                user(c).settings.remove("cancellation");
                return v1(0, "已撤销注销申请", null);
            case "app/cancellation_retrieve":
                return v1(0, "成功", new JSONObject().put("is_exists", user(c).settings.has("cancellation")));
            case "app/hot_key/upload": {
                Account account = user(c);
                long id = server.ids.incrementAndGet();
                account.customKeys.put("hotkey:" + id, new JSONObject().put("id", id).put("create_time", now()).put("hotkey_id", c.num("hotkey_id", 1))
                        .put("hotkey_name", c.str("hotkey_name").isEmpty() ? "我的键位" + id : c.str("hotkey_name")).put("keyboard", c.str("keyboard"))
                        .put("user_id", String.valueOf(account.id)).put("is_top", 0).put("collect_count", 0));
                return v1(0, "上传成功", null);
            }
            case "app/hot_key/list": {
                user(c);
                JSONArray categories = server.list("hotKeyCategories"), list = new JSONArray();
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    list.put(new JSONObject(category.toString()).put("detail_count", hotKeys(category.optInt("id")).length()));
                }
                return v1(0, "成功", list);
            }
            case "app/hot_key_detail/list":
                user(c);
                return v1(0, "成功", hotKeys(c.num("hot_key_id", 0)));
            case "app/hot_key_detail/get": {
                user(c);
                JSONObject key = find(hotKeys(0), "id", c.str("id"));
                return key == null ? v1(1, "键位不存在", null) : v1(0, "成功", key);
            }
            case "app/pay": {
                // An unpaid order and its pay parameters; no payment service ever settles it.
                Account account = user(c);
                // a card (its price times the count, or the amount entered for a card without a price) or a package
                JSONObject item = c.str("card_id").isEmpty() ? null : find(server.list("payCards"), "id", String.valueOf(c.num("card_id", 0)));
                double price;
                if (item != null) {
                    price = item.optDouble("price") > 0 ? item.optDouble("price") * Math.max(1, c.num("card_count", 1)) : Double.parseDouble("0" + c.str("input_money"));
                } else {
                    for (java.util.Iterator<String> kinds = server.data.getJSONObject("packages").keys(); item == null && kinds.hasNext(); ) {
                        item = find(server.data.getJSONObject("packages").optJSONArray(kinds.next()), "id", String.valueOf(c.num("product_id", 0)));
                    }
                    if (item == null) return v1(1, "商品不存在", null);
                    price = item.optDouble("price");
                }
                if (price <= 0) return v1(1, "请输入充值金额", null);
                String tradeNo = "CP" + System.currentTimeMillis() + server.ids.incrementAndGet(), nonce = BackendStandIn.randomHex(16);
                account.orders.put(new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("trade_no", tradeNo).put("kind", "cloud_pc")
                        .put("title", item.optString("title")).put("price", String.format(java.util.Locale.ROOT, "%.2f", price)).put("position_id", c.num("position_id", 0))
                        .put("status", "0").put("statusText", "待支付").put("create_time", now()));
                return v1(0, "成功", new JSONObject().put("noncestr", nonce).put("order_no", tradeNo).put("param_id", c.num("param_id", 0))
                        .put("sign", BackendStandIn.md5(tradeNo + nonce)).put("url", server.baseUrl() + "/api/pay/" + tradeNo));
            }
            case "app/pay_entrance_app": {
                // the pay entrance the data gives for the asked position
                user(c);
                JSONObject entrance = find(server.list("payEntrances"), "position", String.valueOf(c.num("position", 0)));
                return entrance == null ? v1(1, "暂无支付入口", null) : v1(0, "成功", entrance);
            }
            case "app/pay_entrance_page": {
                // the page an entrance's pay_url opens (the app adds position and title): the entrance's cards, priced from the data
                JSONObject entrance = find(server.list("payEntrances"), "position", c.str("position"));
                JSONArray cards = entrance == null ? null : entrance.optJSONArray("card_ids");
                StringBuilder page = new StringBuilder("<html><body><h3>" + c.str("title") + "</h3><ul>");
                for (int i = 0; cards != null && i < cards.length(); i++) {
                    JSONObject card = find(server.list("payCards"), "id", cards.optString(i));
                    if (card != null) page.append("<li>").append(card.optString("title")).append(" ¥").append(card.optString("price")).append("</li>");
                }
                return new Reply(200, "text/html; charset=utf-8", page.append("</ul></body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            case "app/pay_entrance_order_status":
                user(c);
                return v1(0, "成功", new JSONObject().put("is_paid_order", false));
            case "app/order_info": {
                JSONObject order = find(user(c).orders, "trade_no", c.str("order_number"));
                // 2 would be paid: orders here are never paid (the shell's status "2" is cancelled, not paid)
                return order == null ? v1(1, "订单不存在", null) : v1(0, "成功", new JSONObject().put("order_status", 0));
            }
            case "dispatch_list": {
                user(c);
                String now = now(), address = dispatchAddress();
                JSONObject dispatch = new JSONObject().put("id", 1).put("name", "stand-in").put("status", 1).put("create_time", now).put("update_time", now)
                        .put("dispatch_addr", address).put("dispatch_addr_bak", address).put("dispatch_addr_wss", address).put("dispatch_addr_bak_wss", address)
                        .put("fast_queue_dev_per", 0).put("special_channel_dev_per", 0).put("vip_dev_per", 0);
                return v1(0, "成功", new JSONObject().put("list", new JSONArray().put(dispatch)).put("page_count", 1).put("total_count", 1));
            }
            case "app/use_detail": {
                Account account = user(c);
                Object[] session = sessions.get(c.str("connect_id"));
                if (session == null || session[0] != account) return v1(1, "连接不存在", null);
                // time_value: the seconds this session has used
                if ((Boolean) session[2]) server.shell.charge(account);
                long used = (Boolean) session[2] && account.play != null ? account.play.optLong("duration") : (Long) session[3];
                return v1(0, "成功", new JSONObject().put("config_id", 1).put("config_name", "stand-in").put("connect_id", c.str("connect_id"))
                        .put("duration", String.valueOf(account.playedSeconds)).put("time_value", used).put("free_time", account.remainSeconds)
                        .put("residue_coin", account.remainSeconds / 12).put("used_coin", account.playedSeconds / 12).put("residue_cy_coin", 0).put("used_cy_coin", 0)
                        .put("user_id", String.valueOf(account.id)).put("user_name", account.nickname).put("card_status", 0).put("vip_time", 0).put("vip_residue_time", 0));
            }
            case "app/machine_list": {
                user(c);
                String address = dispatchAddress();
                JSONObject room = new JSONObject().put("id", c.num("roomId", 1)).put("name", "本机线路").put("room_ip", new JSONArray().put(address)).put("status", 1)
                        .put("app_link_ip", address).put("busy", 0).put("supplier", "stand-in").put("tecent_switch", 0).put("mobile_game_switch", 1)
                        .put("easyplayer_game_switch", 0).put("kaopuyun_switch", 1).put("kaopuyun_channel_id", "channel-" + c.num("roomId", 1));
                for (String key : new String[]{"webrtc_addr", "ws_addr", "wss_addr", "webrtc_bak_addr", "ws_bak_addr", "wss_bak_addr", "app_speed_addr", "app_speed_bak_addr"}) room.put(key, address);
                return v1(0, "成功", new JSONArray().put(new JSONObject().put("config_id", 1).put("name", "stand-in").put("status", 1).put("room_list", new JSONArray().put(room))
                        .put("config", new JSONObject().put("id", 1).put("vip_cost", 0).put("normal_cost", 0).put("name", "stand-in").put("environment", 0).put("home_intrd", ""))));
            }
            case "app/check_user_exists_white":
                user(c);
                return v1(0, "成功", new JSONObject().put("exists", server.list("whiteList").toString().contains("\"" + c.str("phone") + "\"")));
            case "app/get_channel_info": {
                JSONObject channel = server.data.getJSONObject("channels").optJSONObject(c.str("channel"));
                return new Reply(channel != null ? channel : new JSONObject().put("channel_type", "").put("channel_parent", "").put("is_user_charge2", 0));
            }
            case "app/list_charge_order":
                user(c);
                return v1(0, "成功", new JSONObject().put("status", 0));
            case "server/game/findgame": {
                // the user's running game: the play record the play routes open and close (v1/play/userLast reads it too)
                Account account = user(c);
                if (account.play == null) return new Reply(new JSONObject().put("Code", 0).put("Message", "暂无可恢复的云游戏").put("Data", JSONObject.NULL));
                return new Reply(new JSONObject().put("Code", 0).put("Message", "成功").put("Data", new JSONObject().put("action", "reconnect")
                        .put("config_id", 1).put("game_id", account.play.optInt("game_id")).put("is_cloud_game", 1).put("room_id", 1)
                        .put("user_id", String.valueOf(account.id)).put("is_hang_up", false)));
            }
            case "app/game/playtop": {
                // the games most played now (their "online" count), count a page from page 0
                java.util.List<JSONObject> games = new java.util.ArrayList<>();
                for (int i = 0; i < server.list("games").length(); i++) games.add(server.list("games").getJSONObject(i));
                games.sort((a, b) -> Integer.compare(b.optInt("online"), a.optInt("online")));
                JSONArray ranked = new JSONArray();
                for (JSONObject game : games) ranked.put(new JSONObject().put("game_id", game.optInt("id")).put("name", game.optString("name"))
                        .put("logo_url", game.optString("image")).put("svip", game.optString("svip")));
                return new Reply(new JSONObject().put("Code", 0).put("Message", "成功").put("Data", new JSONObject().put("count", ranked.length())
                        .put("data", page(ranked, c.num("page", 0) + 1, c.num("count", 10)))));
            }
            default:
                if (c.route.startsWith("v2/")) return new Reply(new JSONObject().put("Code", 1).put("Message", "云电脑业务未开通").put("Data", JSONObject.NULL));
                return v1(1, "云电脑业务未开通", null);
        }
    }

    /** host:port of the dispatch/room websocket stand-in, started on first use; it asks here about accounts, queues and sessions. */
    private String dispatchAddress() throws InterruptedException {
        if (dispatchAddress == null) dispatchAddress = com.braberio.backend.ws.DispatchRoomStandIn.launch(new com.braberio.backend.ws.DispatchRoomStandIn.Backend() {
            @Override
            public long remainSeconds(String token) {
                synchronized (server) {
                    Account account = tokenHolder(token);
                    if (account == null) return 0;
                    try {
                        server.shell.charge(account);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    return account.remainSeconds;
                }
            }

            @Override
            public int queueLength(int gameId) {
                JSONObject queues = server.data.optJSONObject("gameQueues");
                return queues != null && queues.has(String.valueOf(gameId)) ? queues.optInt(String.valueOf(gameId)) : server.data.optInt("queueLength", 3);
            }

            @Override
            public String runningSession(String token, int gameId) {
                synchronized (server) {
                    Account account = tokenHolder(token);
                    String connectId = account == null ? null : openSession(account);
                    return connectId != null && String.valueOf(gameId).equals(((JSONObject) sessions.get(connectId)[1]).optString("id")) ? connectId : null;
                }
            }

            @Override
            public String sessionStarted(String token, int gameId) {
                synchronized (server) {
                    Account account = tokenHolder(token);
                    try {
                        JSONObject game = server.game(String.valueOf(gameId));
                        if (account == null || game == null) return "";
                        // one open session an account: a new one ends the last
                        if (openSession(account) != null) endSession(openSession(account));
                        server.shell.startPlay(account, game);
                        String connectId = "connect-" + server.ids.incrementAndGet();
                        sessions.put(connectId, new Object[]{account, game, true, 0L});
                        return connectId;
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }

            @Override
            public void sessionEnded(String token) {
                synchronized (server) {
                    Account account = tokenHolder(token);
                    try {
                        if (account != null && openSession(account) != null) endSession(openSession(account));
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }).address();
        return dispatchAddress;
    }

    /** The account an access token was issued to, or null. */
    private Account tokenHolder(String token) {
        Object[] entry = server.accessTokens.get(token);
        return entry == null ? null : (Account) entry[0];
    }

    /** The connect id of the account's open session, or null. */
    private String openSession(Account account) {
        for (java.util.Map.Entry<String, Object[]> session : sessions.entrySet()) {
            if (session.getValue()[0] == account && (Boolean) session.getValue()[2]) return session.getKey();
        }
        return null;
    }

    /** Ends a session: its play is charged and stopped, the history row gets its stop, and the game's state is kept as an archive. */
    private void endSession(String connectId) throws Exception {
        Object[] session = sessions.get(connectId);
        Account account = (Account) session[0];
        JSONObject game = (JSONObject) session[1];
        server.shell.charge(account);
        long duration = account.play == null ? 0 : account.play.optLong("duration"), stop = System.currentTimeMillis();
        server.shell.endPlay(account);
        session[2] = false;
        session[3] = duration;
        JSONObject played = find(account.history, "gameId", game.optString("id"));
        if (played != null) played.put("stopTime", stop / 1000).put("duration", duration);
        if (!account.settings.has("archives")) account.settings.put("archives", new JSONObject());
        JSONObject archives = account.settings.getJSONObject("archives");
        if (!archives.has(game.optString("id"))) archives.put(game.optString("id"), new JSONArray());
        String id = String.valueOf(server.ids.incrementAndGet());
        archives.getJSONArray(game.optString("id")).put(new JSONObject().put("id", id).put("cid", connectId).put("productID", game.optString("gameID"))
                .put("downLoadUrl", server.baseUrl() + "/api/static/archive-" + id + ".zip").put("fileMD5", BackendStandIn.md5(connectId + duration))
                .put("source", "cloud").put("format", "zip").put("createdTime", stop).put("updateTime", stop).put("duration", duration));
    }

    /** The caller's account; an expired token gives code 10103 (so the app refreshes), no or unknown token 401. */
    private Account user(Call c) {
        if (c.user != null) return c.user;
        if (c.expired) throw new Denied(200, 10103, "登录已过期");
        throw new Denied(c.token == null ? 200 : 401, 401, "请先登录");
    }

    /** The app shows the user's duration in minutes (minutesToHMCompact on the Mine page and the settlement). */
    private JSONObject userInfo(Account account) throws Exception {
        return server.userInfo(account).put("duration", account.remainSeconds / 60).put("realName", account.settings.optString("realName"))
                .put("idCard", account.settings.optString("idCard")).put("channelCode", account.settings.optString("channel"));
    }

    /** A message of the data as SystemMessage reads it (every field present). */
    private static JSONObject systemMessage(JSONObject message, boolean read) throws Exception {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"title", "content", "attribute", "push_time", "platform", "url", "image_url", "game_name", "alias", "describe", "user_icon", "reply_content"}) {
            out.put(key, message.optString(key));
        }
        for (String key : new String[]{"push_type", "msg_type", "game_id", "praise_num", "my_evaluate_id"}) out.put(key, message.optInt(key));
        return out.put("is_read", read ? 1 : 0);
    }

    private static Reply v1(int code, String message, Object data) throws Exception {
        return new Reply(envelope(code, message, "data", data == null ? JSONObject.NULL : data).put("info", message));
    }

    private static String firstOf(Call c, String... keys) {
        for (String key : keys) if (!c.str(key).isEmpty()) return c.str(key);
        return "";
    }

    private static int versionCode(String version) {
        try {
            return Integer.parseInt(version.trim());
        } catch (NumberFormatException e) {
            int code = 0;
            for (String part : version.split("\\.")) code = code * 100 + (part.matches("\\d+") ? Integer.parseInt(part) : 0);
            return code;
        }
    }

    private static JSONArray tags(JSONObject game) {
        JSONArray tags = game.optJSONArray("tags");
        return tags == null ? new JSONArray() : tags;
    }

    private static JSONObject gameInfo(JSONObject game) throws Exception {
        return new JSONObject().put("gameID", game.optString("gameID")).put("atID", game.optString("atID")).put("name", game.optString("name"))
                .put("gameType", game.optInt("type")).put("tags", tags(game)).put("keywords", game.optString("name"))
                .put("logo", game.optString("image")).put("coverImage", game.optString("banner")).put("status", 1);
    }

    private static JSONObject pageOf(Call c, JSONArray all) throws Exception {
        return new JSONObject().put("total", all.length()).put("page", c.num("page", 1)).put("list", page(all, c.num("page", 1), c.num("pageSize", 10)));
    }

    /** The layouts users uploaded to a category (0: all). */
    private JSONArray hotKeys(int category) {
        JSONArray keys = new JSONArray(), samples = server.list("hotKeys");
        // the backend's own layouts, then those users uploaded
        for (int i = 0; i < samples.length(); i++) if (category == 0 || samples.optJSONObject(i).optInt("hotkey_id") == category) keys.put(samples.optJSONObject(i));
        for (Account account : server.accounts.values()) {
            for (java.util.Map.Entry<String, JSONObject> entry : account.customKeys.entrySet()) {
                if (entry.getKey().startsWith("hotkey:") && (category == 0 || entry.getValue().optInt("hotkey_id") == category)) keys.put(entry.getValue());
            }
        }
        return keys;
    }
}
