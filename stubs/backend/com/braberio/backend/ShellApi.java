// Stands in for the app's servers: the shell's api (LxApiService, LxHttpClient, LxOutreachApi, customer
// service, cloud-play sign/queue/time calls) and the legacy auth host, which share these paths.
package com.braberio.backend;

import com.braberio.backend.BackendStandIn.Account;
import com.braberio.backend.BackendStandIn.Call;
import com.braberio.backend.BackendStandIn.Denied;
import com.braberio.backend.BackendStandIn.Reply;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.braberio.backend.BackendStandIn.done;
import static com.braberio.backend.BackendStandIn.envelope;
import static com.braberio.backend.BackendStandIn.fail;
import static com.braberio.backend.BackendStandIn.find;
import static com.braberio.backend.BackendStandIn.now;
import static com.braberio.backend.BackendStandIn.ok;
import static com.braberio.backend.BackendStandIn.page;
import static com.braberio.backend.BackendStandIn.pages;
import static com.braberio.backend.BackendStandIn.sealed;
import static com.braberio.backend.BackendStandIn.today;

final class ShellApi {
    private final BackendStandIn server;
    /** game id -> comments, newest first */
    private final Map<String, JSONArray> comments = new HashMap<>();

    ShellApi(BackendStandIn server) {
        this.server = server;
    }

    Reply handle(Call c) throws Exception {
        String route = c.route;
        if (route.startsWith("customerService/")) return customerService(c, route.substring(16));
        if (route.startsWith("outreach/")) return outreach(c, route.substring(9));
        if (route.startsWith("files/")) return server.file(Long.parseLong(route.substring(6)), c.range);
        if (route.startsWith("static/")) return BackendStandIn.staticFile(route.substring(7));
        if (route.startsWith("pay/")) {
            JSONObject order = null;
            for (Account account : server.accounts.values()) if (order == null) order = find(account.orders, "trade_no", route.substring(4));
            String page = order == null ? "订单不存在" : "订单 " + order.optString("trade_no") + "（" + order.optString("title") + "，¥" + order.optString("price") + "）："
                    + order.optString("statusText") + "。支付通道未开通，订单不会完成支付。";
            return new Reply(order == null ? 404 : 200, "text/html; charset=utf-8", ("<html><body><p>" + page + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        switch (route) {
            // ---- accounts ----
            case "auth/getLoginCode":
            case "user/sendRegCode":
            case "user/sendRetrievePasswordCode":
            case "user/sendBindCode": {
                String username = c.body.has("phone") ? c.str("phone") : c.str("username");
                if (route.endsWith("sendRegCode") && server.accounts.containsKey(username)) return fail(400, "该手机号已注册");
                if (route.endsWith("PasswordCode") && !server.accounts.containsKey(username)) return fail(400, "该手机号未注册");
                if (route.endsWith("sendBindCode")) server.user(c);
                return ok(new JSONObject().put("token", server.issueCode(username, route.contains("Reg") ? "注册" : "登录")));
            }
            case "auth/codeLogin": {
                String username = c.str("username");
                server.checkCode(username, c.str("code"), c.str("token"));
                Account account = server.accounts.get(username);
                if (account == null) {
                    account = server.createAccount(username, "");
                    server.recordInvite(account, c.body.has("invite") ? c.str("invite") : c.str("inviteCode"));
                }
                return ok(server.issueTokens(account));
            }
            case "auth/login": {
                Account account = server.accounts.get(c.str("username"));
                if (account == null || account.password == null || account.password.isEmpty() || !account.password.equals(c.str("password"))) {
                    return fail(400, "账号或密码错误");
                }
                return ok(server.issueTokens(account));
            }
            case "auth/wxLoginQrcode":
                return fail(400, "微信登录暂不可用，请使用手机号登录");
            case "user/register": {
                String username = c.str("username");
                if (c.str("password").length() < 6) return fail(400, "密码至少6位");
                server.checkCode(username, c.str("code"), c.str("token"));
                if (server.accounts.containsKey(username)) return fail(400, "该手机号已注册");
                server.createAccount(username, c.str("password"));
                return done("注册成功");
            }
            case "user/getRetrievePassword": {
                Account account = server.accounts.get(c.str("phone"));
                if (account == null) return fail(400, "该手机号未注册");
                if (c.str("password").length() < 6) return fail(400, "密码至少6位");
                server.checkCode(c.str("phone"), c.str("code"), c.str("token"));
                account.password = c.str("password");
                return done("密码已重置");
            }
            case "user/getbindPhone": {
                Account account = server.user(c);
                server.checkCode(c.str("phone"), c.str("code"), c.str("token"));
                for (Account other : server.accounts.values()) {
                    if (other != account && c.str("phone").equals(other.phone)) return fail(400, "该手机号已被其他账号绑定");
                }
                account.phone = c.str("phone");
                return done("绑定成功");
            }
            case "auth/refresh": {
                JSONObject tokens = server.refresh(c.str("token"));
                return tokens == null ? fail(401, "登录已过期，请重新登录") : ok(tokens);
            }
            case "auth/logout":
                server.logout(c.str("accessToken"), c.str("refreshToken"));
                return done("已退出登录");
            case "user/getCancelUser": {
                Account account = server.user(c);
                server.accounts.values().remove(account);
                server.accessTokens.values().removeIf(entry -> entry[0] == account);
                server.refreshTokens.values().removeIf(owner -> owner == account);
                return done("账号已注销");
            }
            case "user/info":
                return new Reply(sealed(c, "data", profile(server.user(c))));
            case "user/getUserVersion":
                if (c.user != null) c.user.settings.put("app_version", c.str("version"));
                server.recordVersion(c.str("version"), c.user);
                return done("已记录版本 " + c.str("version"));
            case "index/getUserOnline": {
                if (c.user == null) return fail(400, "未登录");
                String sent = c.body.optString("aaa");
                Object refresh = BackendStandIn.decryptValue(sent, c.token);
                return server.refreshTokens.get(String.valueOf(refresh)) == c.user ? ok(new JSONObject().put("online", true)) : fail(400, "在线校验失败");
            }

            // ---- home and config ----
            case "index/getConfig":
                return ok(new JSONObject(server.data.getJSONObject("config").toString()).put("time", System.currentTimeMillis() / 1000));
            case "index/getUpdateApp": {
                JSONObject update = server.data.getJSONObject("update");
                return c.num("version", 0) < update.optInt("versionCode") ? ok(update) : new Reply(envelope(200, "已是最新版本", "data", JSONObject.NULL));
            }
            case "index/getNoticeList":
                return ok(server.list("notices"));
            case "index/getHomeAdvertList":
                return ok(server.list("banners"));
            case "index/getGameList": {
                JSONArray hot = filter("hot", true), fresh = filter("new", true), all = server.list("games");
                return ok(new JSONObject().put("bannerList", filter("inBanner", true)).put("recentGames", c.user == null ? new JSONArray() : c.user.history)
                        .put("hotGames", hot).put("HotList", hot).put("newGames", fresh).put("moreGames", all)
                        .put("newUser", c.user == null || c.user.newUser));
            }
            case "index/getStatistics":
                return ok(c.user != null);
            case "index/upload": {
                server.user(c);
                long id = server.storeUpload(c);
                return ok(new JSONObject().put("url", server.baseUrl() + "/api/files/" + id).put("path", "files/" + id));
            }

            // ---- games ----
            case "game/getClassify":
                return ok(server.list("gameCategories"));
            case "game/getGameList": {
                JSONArray matched = new JSONArray(), games = server.list("games");
                for (int i = 0; i < games.length(); i++) {
                    JSONObject game = games.getJSONObject(i);
                    if (c.num("type", 0) > 0 && game.optInt("type") != c.num("type", 0)) continue;
                    if (!game.optString("name").contains(c.str("searchKeyword"))) continue;
                    matched.put(new JSONObject(game.toString()).put("gameName", game.optString("name")).put("coverImg", game.optString("image")));
                }
                return list(matched, c);
            }
            case "game/getHotGameData": {
                server.user(c);
                String name = c.str("name");
                JSONArray hot = filter("hot", true), searches = new JSONArray(), found = new JSONArray(), games = server.list("games");
                for (int i = 0; i < hot.length(); i++) searches.put(hot.getJSONObject(i).optString("name"));
                for (int i = 0; i < games.length(); i++) if (!name.isEmpty() && games.getJSONObject(i).optString("name").contains(name)) found.put(games.get(i));
                return new Reply(sealed(c, "data", new JSONObject().put("hotSearches", searches).put("HotList", name.isEmpty() ? hot : found)));
            }
            case "game/getGameDetail": {
                Account account = server.user(c);
                JSONObject game = game(c.text());
                JSONObject layouts = new JSONObject();
                for (Map.Entry<String, JSONObject> key : account.customKeys.entrySet()) {
                    if (key.getKey().startsWith(game.optString("id") + ":")) layouts.put(key.getValue().optString("type"), key.getValue().optString("config"));
                }
                return new Reply(sealed(c, "result", new JSONObject(game.toString()).put("online", players(game.optString("id")) + game.optInt("online"))
                        .put("userLayouts", layouts).put("newUser", account.newUser)));
            }
            case "game/getStrategyAndHostGameList": {
                server.user(c);
                JSONObject game = game(c.text());
                JSONArray strategy = new JSONArray(), guides = server.list("guides"), hot = new JSONArray(), hotAll = filter("hot", true);
                for (int i = 0; i < guides.length(); i++) if (guides.getJSONObject(i).optString("gameId").equals(game.optString("id"))) strategy.put(guides.get(i));
                for (int i = 0; i < hotAll.length(); i++) if (!hotAll.getJSONObject(i).optString("id").equals(game.optString("id"))) hot.put(hotAll.get(i));
                return new Reply(sealed(c, "data", new JSONObject().put("Strategy", strategy).put("HotList", hot)));
            }
            case "game/getGuideDetail": {
                server.user(c);
                JSONObject guide = find(server.list("guides"), "id", c.text());
                return guide == null ? fail(404, "攻略不存在") : new Reply(sealed(c, "data", guide));
            }
            case "game/getCommentList": {
                server.user(c);
                JSONArray all = comments.getOrDefault(c.str("gameId"), new JSONArray());
                return new Reply(sealed(c, "data", new JSONObject().put("list", page(all, c.num("page", 1), c.num("limit", 10)))
                        .put("count", all.length()).put("total", all.length())));
            }
            case "game/submitComment": {
                Account account = server.user(c);
                game(c.str("gameId"));
                if (c.str("content").trim().isEmpty() && c.num("rating", 0) <= 0) return fail(400, "请输入评价内容");
                JSONArray list = comments.computeIfAbsent(c.str("gameId"), key -> new JSONArray());
                JSONArray next = new JSONArray().put(new JSONObject().put("id", server.ids.incrementAndGet()).put("nick_name", account.nickname)
                        .put("avatar", account.avatar).put("user", new JSONObject().put("nick_name", account.nickname).put("avatar", account.avatar))
                        .put("content", c.str("content")).put("rating", Math.min(5, c.num("rating", 5))).put("create_time", now()));
                for (int i = 0; i < list.length(); i++) next.put(list.get(i));
                comments.put(c.str("gameId"), next);
                return done("评价成功");
            }
            case "game/getMygameList":
                return new Reply(sealed(c, "data", server.user(c).history));
            case "game/submitGameApply": {
                if (c.str("gameName").trim().isEmpty()) return fail(400, "请填写游戏名称");
                JSONObject apply = new JSONObject(c.obj().toString()).put("create_time", now());
                if (c.user != null) c.user.gameApplies.put(apply);
                return done("提交成功，感谢您的反馈");
            }
            case "game/getZuhaoGames": {
                JSONArray matched = new JSONArray(), all = server.list("zuhao");
                for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).optString("gameName").contains(c.text())) matched.put(all.get(i));
                return ok(matched);
            }
            case "game/getZuhaoAccount": {
                Account account = server.user(c);
                JSONObject rental = find(server.list("zuhao"), "id", c.text());
                if (rental == null) return fail(404, "该游戏暂无可租账号");
                return ok(new JSONObject().put("userAccountID", rental.optString("account")).put("password", rental.optString("password"))
                        .put("gameUserId", rental.optString("id") + "-" + account.id));
            }
            case "game/getZuhaoMotionCode": {
                server.user(c);
                String seed = c.str("userAccountID") + c.str("gameUserId") + System.currentTimeMillis() / 60000;
                return ok(new JSONObject().put("code", String.valueOf(Long.parseLong(BackendStandIn.md5(seed).substring(0, 8), 16) % 1_000_000)));
            }
            case "game/getZuhaoReleaseUser":
                server.user(c);
                return ok(new JSONObject().put("gameUserId", c.text()).put("released", true));

            // ---- goods, packages, orders ----
            case "goods/getType":
                return ok(server.list("goodsTypes"));
            case "goods/getGoodsList": {
                JSONArray matched = new JSONArray(), goods = server.list("goods");
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject item = goods.getJSONObject(i);
                    if (c.num("type", 0) > 0 && item.optInt("typeId") != c.num("type", 0)) continue;
                    if (item.optString("title").contains(c.str("searchKeyword"))) matched.put(item);
                }
                return list(matched, c);
            }
            case "goods/getGoodsDetail": {
                server.user(c);
                JSONObject goods = find(server.list("goods"), "id", c.text());
                return goods == null ? fail(404, "商品不存在") : new Reply(sealed(c, "data", goods));
            }
            case "goods/getOrderPlan": {
                Account account = server.user(c);
                JSONObject goods = find(server.list("goods"), "id", c.str("goodsId"));
                if (goods == null || !goods.has("needOrders")) return fail(400, "该商品无需达标");
                return ok(new JSONObject().put("orderNum", goods.optInt("needOrders")).put("buyOrderNum", count(account, "time", "1")));
            }
            case "package/getPeakTimePackage":
                server.user(c);
                return new Reply(sealed(c, "result", packages("peak")));
            case "package/getVipPackage":
                server.user(c);
                return new Reply(sealed(c, "result", packages("vip")));
            case "package/getNewUserPackage":
                return new Reply(sealed(c, "result", server.user(c).newUser ? packages("newUser") : new JSONArray()));
            case "package/getGameTimePackage":
            case "package/getTimePackage": {
                server.user(c);
                JSONObject group = server.data.getJSONObject("packages").getJSONObject(route.endsWith("GameTimePackage") ? "gameTimeInfo" : "timeInfo");
                return new Reply(sealed(c, route.endsWith("GameTimePackage") ? "data" : "result",
                        new JSONObject(group.toString()).put("list", packages(route.endsWith("GameTimePackage") ? "game" : "time"))));
            }
            case "package/getIntroduce": {
                server.user(c);
                JSONObject introduce = server.data.getJSONObject("introduce").optJSONObject(c.str("name"));
                return introduce == null ? fail(404, "暂无说明") : new Reply(sealed(c, "data", introduce));
            }
            case "user/getNewUser":
                return ok(server.user(c).newUser);
            case "order/submitPay":
            case "order/createVipOrder": {
                Account account = server.user(c);
                if (c.d == null) return fail(400, "参数解密失败");
                JSONObject pack = packageById(c.str("packageId"));
                if (pack == null) return fail(404, "套餐不存在");
                String kind = route.endsWith("VipOrder") || "vip".equals(pack.optString("kind")) ? "vip" : "time";
                return new Reply(sealed(c, "data", payment(order(account, kind, pack.optString("title"), pack.optString("price"), c.obj()), c.str("payType"), c.str("mode"))));
            }
            case "order/createGoodsOrder": {
                Account account = server.user(c);
                JSONObject goods = find(server.list("goods"), "id", c.str("goodsId"));
                if (goods == null) return fail(404, "商品不存在");
                if (goods.optInt("surplus") <= 0) return fail(400, "商品已售罄");
                if (goods.optInt("type") == 0 && c.obj().optJSONObject("address") == null) return fail(400, "请选择收货地址");
                JSONObject order = order(account, "goods", goods.optString("title"), goods.optString("price"), c.obj());
                order.put("goodsId", goods.optString("id")).put("image", goods.optString("image")).put("goodsType", goods.optString("type"));
                return new Reply(sealed(c, "data", payment(order, c.str("type"), c.str("mode"))));
            }
            case "order/getOrderStatus": {
                Account account = server.user(c);
                JSONObject order = find(account.orders, "trade_no", c.str("trade_no"));
                return order == null ? fail(404, "订单不存在") : ok(new JSONObject().put("status", order.optString("status"))
                        .put("statusText", order.optString("statusText")).put("trade_no", order.optString("trade_no")));
            }
            case "order/getGoodsOrderList":
            case "order/getMyTimeOrder":
            case "order/getMyVipOrder": {
                String kind = route.endsWith("GoodsOrderList") ? "goods" : route.endsWith("TimeOrder") ? "time" : "vip";
                JSONArray matched = new JSONArray(), orders = server.user(c).orders;
                for (int i = orders.length() - 1; i >= 0; i--) {
                    JSONObject order = orders.getJSONObject(i);
                    if (kind.equals(order.optString("kind")) && (c.str("status").isEmpty() || c.str("status").equals(order.optString("status")))) matched.put(order);
                }
                return paged(c, matched);
            }
            case "order/cancelGoodsOrder":
            case "order/cancelTimeOrder":
            case "order/cancelVipOrder": {
                JSONObject order = find(server.user(c).orders, "id", c.text());
                if (order == null) return fail(404, "订单不存在");
                if (!"0".equals(order.optString("status"))) return fail(400, "该订单不可取消");
                order.put("status", "2").put("statusText", "已取消");
                return done("订单已取消");
            }

            // ---- addresses ----
            case "user/getAddressList":
                return new Reply(sealed(c, "data", server.user(c).addresses));
            case "user/saveAddress":
            case "user/updateAddress": {
                Account account = server.user(c);
                JSONObject sent = c.obj();
                if (sent.optString("name").isEmpty() || !sent.optString("phone").matches("1\\d{10}") || sent.optString("address").isEmpty()) {
                    return fail(400, "请填写完整的收货信息");
                }
                JSONObject address = route.endsWith("saveAddress") ? new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet()))
                        : find(account.addresses, "id", sent.optString("id"));
                if (address == null) return fail(404, "地址不存在");
                for (String key : new String[]{"name", "phone", "address", "isDefault"}) address.put(key, sent.opt(key));
                if (sent.optInt("isDefault") == 1) {
                    for (int i = 0; i < account.addresses.length(); i++) account.addresses.getJSONObject(i).put("isDefault", 0);
                    address.put("isDefault", 1);
                }
                if (route.endsWith("saveAddress")) {
                    account.addresses.put(address);
                    return new Reply(sealed(c, "data", address.optString("id")));
                }
                return done("地址已更新");
            }
            case "user/deleteAddress": {
                JSONArray addresses = server.user(c).addresses;
                for (int i = 0; i < addresses.length(); i++) {
                    if (addresses.getJSONObject(i).optString("id").equals(c.text())) {
                        addresses.remove(i);
                        return done("地址已删除");
                    }
                }
                return fail(404, "地址不存在");
            }

            // ---- time, money, invite, redeem ----
            case "user/givePlayTime": {
                Account account = server.user(c);
                if (account.redeemed.contains("give:" + today())) return fail(400, "今日已领取");
                account.redeemed.add("give:" + today());
                server.addTime(account, server.data.optLong("giveSeconds", 600), "每日赠送");
                return done("领取成功");
            }
            case "user/getMyTimeList": {
                JSONArray matched = new JSONArray(), log = reversed(withRemains(server.user(c)));
                for (int i = 0; i < log.length(); i++) if (c.str("status").isEmpty() || c.str("status").equals(log.getJSONObject(i).optString("type"))) matched.put(log.get(i));
                return paged(c, matched);
            }
            case "user/getRecordsLogData":
                return paged(c, reversed(server.user(c).moneyLog));
            case "user/getWithdrawLog": {
                JSONArray matched = new JSONArray(), log = reversed(server.user(c).workOrders);
                for (int i = 0; i < log.length(); i++) {
                    JSONObject entry = log.getJSONObject(i);
                    if ("withdraw".equals(entry.optString("kind")) && (c.str("status").isEmpty() || c.str("status").equals(entry.optString("status")))) matched.put(entry);
                }
                return paged(c, matched);
            }
            case "user/updatePaymentInfo": {
                Account account = server.user(c);
                if (c.obj().optString("pay_name").isEmpty() || c.obj().optString("pay_account").isEmpty()) return fail(400, "请填写收款人和收款账号");
                for (String key : new String[]{"pay_type", "pay_name", "pay_account", "pay_qrcode"}) account.payment.put(key, c.obj().optString(key));
                return done("收款信息已保存");
            }
            case "user/submitWithdraw": {
                Account account = server.user(c);
                BigDecimal amount, balance = new BigDecimal(account.money);
                try {
                    amount = new BigDecimal(c.text().trim());
                } catch (NumberFormatException e) {
                    return fail(400, "请输入正确的金额");
                }
                if (account.payment.optString("pay_account").isEmpty()) return fail(400, "请先完善收款信息");
                if (amount.signum() <= 0 || amount.compareTo(balance) > 0) return fail(400, "可提现余额不足");
                String tradeNo = "TX" + System.currentTimeMillis() + server.ids.incrementAndGet();
                changeMoney(account, amount.negate(), "提现申请", tradeNo);
                account.workOrders.put(new JSONObject().put("id", server.ids.incrementAndGet()).put("kind", "withdraw").put("money", amount.toPlainString())
                        .put("price", amount.setScale(2).toPlainString()).put("name", account.payment.optString("pay_name"))
                        .put("account", account.payment.optString("pay_account")).put("type", account.payment.optString("pay_type")).put("trade_no", tradeNo)
                        .put("status", "0").put("statusText", "审核中").put("create_time", now()));
                return done("提现申请已提交");
            }
            case "user/getInviteData": {
                Account account = server.user(c);
                // invitees' orders are never paid here, so every rebate and money figure stays 0.00; the counts are the invites
                String month = String.format(java.util.Locale.ROOT, "%04d-%02d", c.num("year", Integer.parseInt(today().substring(0, 4))),
                        c.num("month", Integer.parseInt(today().substring(5, 7))));
                Map<String, Integer> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
                int inMonth = 0, inToday = 0;
                for (int i = 0; i < account.invites.length(); i++) {
                    String day = account.invites.getJSONObject(i).optString("create_time").substring(0, 10);
                    if (day.startsWith(month)) {
                        inMonth++;
                        days.merge(day, 1, Integer::sum);
                    }
                    if (day.equals(today())) inToday++;
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Integer> day : days.entrySet()) {
                    list.put(new JSONObject().put("date", day.getKey()).put("day_exchange_count", day.getValue()).put("day_money", "0.00").put("day_rebate", "0.00"));
                }
                return new Reply(sealed(c, "data", new JSONObject().put("today_money", "0.00").put("month_money", "0.00").put("total_money", account.money)
                        .put("day_rebate", "0.00").put("day_money", "0.00").put("day_exchange_count", inToday).put("exchange_count", account.invites.length())
                        .put("rebate", server.data.optInt("inviteRebate", 0)).put("total_rebate", "0.00").put("month_rebate", "0.00").put("today_rebate", "0.00")
                        .put("total_exchange_count", account.invites.length()).put("month_exchange_count", inMonth).put("today_exchange_count", inToday)
                        .put("list", list).put("uuid", "LX" + account.id)));
            }
            case "user/getlinkUrl":
                return ok(server.data.getJSONObject("config").optString("inviteUrl") + "?invite=LX" + server.user(c).id);
            case "user/getUserExp": {
                Account account = server.user(c);
                JSONArray levels = server.list("levels"), list = new JSONArray();
                int level = 0;
                for (int i = 0; i < levels.length(); i++) {
                    JSONObject entry = levels.getJSONObject(i), row = new JSONObject(entry.toString()).put("title", entry.optString("name")).put("levelExp", entry.optInt("exp"));
                    if (i + 1 < levels.length()) row.put("next_level_exp", levels.getJSONObject(i + 1).optInt("exp"));
                    if (account.exp >= entry.optInt("exp")) level = entry.optInt("level");
                    list.put(row);
                }
                return new Reply(sealed(c, "data", new JSONObject().put("user", new JSONObject().put("invite", "LX" + account.id)
                        .put("inviteTxt", "邀请好友注册，双方各得时长").put("userExp", account.exp).put("level", level))
                        .put("list", list).put("levelExp", account.exp % 100).put("next_level_exp", 100).put("head_txt", "Lv." + level)));
            }
            case "user/submitConvert": {
                Account account = server.user(c);
                String code = c.d instanceof JSONObject ? c.str("code") : c.text().trim();
                JSONObject redeem = server.data.getJSONObject("redeemCodes").optJSONObject(code.toUpperCase());
                if (redeem == null) return fail(400, "兑换码无效");
                if (account.redeemed.contains(code.toUpperCase())) return fail(400, "该兑换码已使用");
                account.redeemed.add(code.toUpperCase());
                server.addTime(account, redeem.optLong("seconds"), "兑换码兑换");
                account.exp += redeem.optInt("exp");
                return new Reply(envelope(200, "兑换成功：" + redeem.optString("title"), "data", new JSONObject()
                        .put("game_id", redeem.has("game_id") ? redeem.optString("game_id") : JSONObject.NULL).put("seconds", redeem.optLong("seconds"))));
            }
            case "user/getSignInData": {
                Account account = server.user(c);
                return ok(new JSONObject().put("isDaySignIn", today().equals(account.lastSignDay) || today().equals(account.lastSignDayVip) ? 1 : 0)
                        .put("seriesCount", account.signSeries).put("seriesCountVip", account.signSeriesVip));
            }
            case "user/submitSignIn": {
                Account account = server.user(c);
                if (today().equals(account.lastSignDay) || today().equals(account.lastSignDayVip)) return fail(400, "今日已签到");
                boolean vip = "vip".equals(c.str("type"));
                if (vip && account.vipLevel <= 0) return fail(400, "开通会员后可领取会员签到奖励");
                String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
                if (vip) {
                    account.signSeriesVip = yesterday.equals(account.lastSignDayVip) ? account.signSeriesVip + 1 : 1;
                    account.lastSignDayVip = today();
                } else {
                    account.signSeries = yesterday.equals(account.lastSignDay) ? account.signSeries + 1 : 1;
                    account.lastSignDay = today();
                }
                long seconds = server.data.optLong(vip ? "vipSignInSeconds" : "signInSeconds", 600);
                server.addTime(account, seconds, vip ? "会员签到奖励" : "签到奖励");
                account.exp += 10;
                return done("签到成功，获得" + seconds / 60 + "分钟时长");
            }

            // ---- tasks and work orders ----
            case "task/getTaskList": {
                Account account = server.user(c);
                JSONArray matched = new JSONArray(), tasks = server.list("tasks");
                for (int i = 0; i < tasks.length(); i++) {
                    JSONObject task = tasks.getJSONObject(i);
                    if (task.optInt("type") == c.num("type", task.optInt("type"))) matched.put(withProgress(account, task));
                }
                return new Reply(sealed(c, "data", page(matched, c.num("page", 1), c.num("limit", 10))));
            }
            case "task/getTaskDetails": {
                JSONObject task = find(server.list("tasks"), "id", c.text());
                return task == null ? fail(404, "任务不存在") : new Reply(sealed(c, "data", withProgress(server.user(c), task)));
            }
            case "task/submitTask": {
                Account account = server.user(c);
                JSONObject task = find(server.list("tasks"), "id", c.str("taskId"));
                if (task == null) return fail(404, "任务不存在");
                JSONArray proof = c.obj().optJSONArray("submitData");
                if (proof == null || proof.length() == 0) return fail(400, "请上传任务截图");
                if (count(account.taskSubmissions, "taskId", task.optString("id")) >= task.optInt("num", 1)) return fail(400, "该任务提交次数已达上限");
                account.taskSubmissions.put(new JSONObject().put("id", server.ids.incrementAndGet()).put("taskId", task.optString("id"))
                        .put("title", task.optString("title")).put("submitData", proof).put("status", "0").put("statusText", "审核中").put("create_time", now()));
                return done("提交成功，请等待审核");
            }
            case "task/claimRewardedVideo": {
                Account account = server.user(c);
                JSONObject task = find(server.list("tasks"), "id", c.str("taskId"));
                if (task == null || !"rewarded_video".equals(c.str("operationType"))) return fail(404, "任务不存在");
                if (c.str("transactionId").isEmpty() || find(account.taskSubmissions, "transactionId", c.str("transactionId")) != null) {
                    return fail(400, "广告观看凭证无效");
                }
                int watched = count(account.taskSubmissions, "day", today() + ":" + task.optString("id"));
                if (watched >= task.optInt("dailyLimit", 5)) return fail(400, "今日次数已用完");
                account.taskSubmissions.put(new JSONObject().put("id", server.ids.incrementAndGet()).put("taskId", task.optString("id"))
                        .put("title", task.optString("title")).put("transactionId", c.str("transactionId")).put("day", today() + ":" + task.optString("id"))
                        .put("status", "1").put("statusText", "已发放").put("create_time", now()));
                server.addTime(account, task.optLong("duration") * 60, "看视频奖励");
                return ok(new JSONObject().put("watchedToday", watched + 1).put("rewardMinutes", task.optInt("duration")).put("dailyLimit", task.optInt("dailyLimit", 5)));
            }
            case "task/getTaskOrderList": {
                JSONArray matched = new JSONArray(), all = reversed(server.user(c).taskSubmissions);
                for (int i = 0; i < all.length(); i++) {
                    if (c.str("status").isEmpty() || c.str("status").equals(all.getJSONObject(i).optString("status"))) matched.put(all.get(i));
                }
                return paged(c, matched);
            }
            case "user/submitWorkOrder": {
                Account account = server.user(c);
                if (c.str("content").trim().isEmpty()) return fail(400, "请描述您遇到的问题");
                account.workOrders.put(new JSONObject().put("id", server.ids.incrementAndGet()).put("kind", "work").put("title", c.str("title"))
                        .put("content", c.str("content")).put("images", c.obj().optJSONArray("images")).put("status", "0").put("statusText", "待处理").put("create_time", now()));
                return done("反馈已提交");
            }
            case "user/getWorkOrder": {
                JSONArray matched = new JSONArray(), all = reversed(server.user(c).workOrders);
                for (int i = 0; i < all.length(); i++) {
                    JSONObject entry = all.getJSONObject(i);
                    if ("work".equals(entry.optString("kind")) && (c.str("status").isEmpty() || c.str("status").equals(entry.optString("status")))) matched.put(entry);
                }
                return paged(c, matched);
            }

            // ---- play ----
            case "privilio/getSignData": {
                Account account = server.user(c);
                JSONObject game = game(c.str("id"));
                if (account.remainSeconds <= 0) return fail(400, "剩余时长不足，请先购买时长");
                return ok(new JSONObject().put("info", server.sign(account, game, c.str("client"), c.str("appendValue"))));
            }
            case "user/activePlayTime": {
                Account account = server.user(c);
                JSONObject game = game(c.str("game_id"));
                if (account.play == null || !account.play.optString("game_id").equals(game.optString("id"))) startPlay(account, game);
                account.queues.remove(c.str("game_id"));
                charge(account);
                return ok(remaining(account).put("recordId", account.play.optLong("recordId")));
            }
            case "user/keepPlayOnline": {
                Account account = server.user(c);
                charge(account);
                return ok(remaining(account).put("online", account.play != null));
            }
            case "user/reportPlayInput": {
                Account account = server.user(c);
                if (!c.str("play_token").equals(account.playToken)) return fail(400, "play_token 无效");
                charge(account);
                JSONObject named = server.game(c.str("game_id"));
                boolean idle = account.play != null && named != null && named.optString("id").equals(account.play.optString("game_id"))
                        && c.num("input_age_ms", 0) >= server.data.optLong("playIdleLimitMs", 300_000L);
                boolean stop = account.remainSeconds <= 0 || idle;
                if ("1".equals(c.str("close")) || stop) endPlay(account);
                return ok(remaining(account).put("stop_required", stop).put("input_seq", c.num("input_seq", 0)));
            }
            case "user/stopPlayTime": {
                Account account = server.user(c);
                if (account.play == null || account.play.optLong("recordId") != c.num("duration_id", -1)) return fail(404, "游玩记录不存在");
                long recordId = account.play.optLong("recordId");
                charge(account);
                long duration = endPlay(account);
                return ok(remaining(account).put("recordId", recordId).put("duration", duration));
            }
            case "queue/userStatus":
            case "queue/heartbeat": {
                Account account = server.user(c);
                JSONObject queue = account.queues.get(c.str("game_id"));
                if (queue == null) {
                    queue = new JSONObject().put("position", server.data.optInt("queueLength", 3));
                    account.queues.put(c.str("game_id"), queue);
                }
                if (route.endsWith("heartbeat")) queue.put("position", Math.max(0, queue.optInt("position") - 1));
                int position = queue.optInt("position");
                return ok(new JSONObject().put("position", position).put("waitingPeople", position).put("status", position == 0 ? "play" : "queue"));
            }

            // ---- per-user settings ----
            case "user/getGamesDetailsMasking":
                return server.user(c).noMasking ? done("不再提示") : fail(400, "需要提示");
            case "user/saveGamesDetailsNoMasking":
                server.user(c).noMasking = true;
                return done("已保存");
            case "user/getGamesNewbieVido":
                return server.user(c).newbieVideoSeen ? done("已观看") : fail(400, "未观看新手教程");
            case "user/saveGameNewbieVido":
                server.user(c).newbieVideoSeen = true;
                return done("已保存");
            case "user/saveControl": {
                JSONObject control = c.body.optJSONObject("control");
                if (c.str("game_id").isEmpty() || control == null) return fail(400, "参数错误");
                server.user(c).controls.put(c.str("game_id"), control);
                return done("保存成功");
            }
            case "user/getControl": {
                JSONObject control = server.user(c).controls.get(c.str("game_id"));
                return ok(control == null ? "" : control.toString());
            }
            case "user/setUserCustomKey": {
                Account account = server.user(c);
                if (c.d == null || c.str("config").isEmpty()) return fail(400, "键位配置为空");
                account.customKeys.put(c.str("gameId") + ":" + c.str("type"), new JSONObject().put("gameId", c.str("gameId"))
                        .put("type", c.str("type")).put("config", c.str("config")).put("update_time", now()));
                return done("键位已保存");
            }
            default:
                Reply missing = fail(404, "接口不存在: " + route);
                missing.status = 404;
                return missing;
        }
    }

    // ---- customer service ----

    private Reply customerService(Call c, String action) throws Exception {
        Account account = server.user(c);
        JSONArray messages = account.messages;
        switch (action) {
            case "messages": {
                long before = Long.parseLong(c.query.getOrDefault("before_id", "0"));
                JSONArray older = new JSONArray();
                for (int i = 0; i < messages.length(); i++) {
                    if (before <= 0 || messages.getJSONObject(i).optLong("id") < before) older.put(messages.get(i));
                }
                JSONArray last = new JSONArray();
                for (int i = Math.max(0, older.length() - 200); i < older.length(); i++) last.put(new JSONObject(older.get(i).toString()));
                return ok(new JSONObject().put("session_id", account.id).put("messages", last));
            }
            case "send": {
                JSONObject sent = c.str("request_id").isEmpty() ? null : find(messages, "request_id", c.str("request_id"));
                if (sent == null) {
                    JSONObject pack = null;
                    if ("product".equals(c.str("type"))) {
                        String key = c.str("package_key");
                        pack = packageById(key.substring(key.indexOf(':') + 1));
                        if (pack == null) return fail(404, "套餐不存在");
                    }
                    if (pack == null && c.str("content").trim().isEmpty() && c.str("attachment_url").isEmpty()) return fail(400, "消息不能为空");
                    sent = new JSONObject(c.body.toString()).put("id", server.ids.incrementAndGet()).put("session_id", account.id)
                            .put("sender_type", "user").put("is_read", 1).put("create_time", now());
                    if (pack != null) {
                        sent.put("content", pack.optString("title")).put("package_name", pack.optString("title")).put("package_price", pack.optString("price"))
                                .put("package_category", c.str("package_type")).put("package_kind", pack.optString("kind"))
                                .put("package_scope", pack.optString("scope", pack.optString("specifics")));
                    }
                    messages.put(sent);
                    String about = pack != null ? pack.optString("title") : c.str("content").isEmpty() ? c.str("attachment_name") : c.str("content");
                    messages.put(new JSONObject().put("id", server.ids.incrementAndGet()).put("session_id", account.id).put("sender_type", "admin")
                            .put("type", "text").put("content", "您好，已收到您的消息「" + about + "」，客服会尽快为您处理。")
                            .put("quote_id", sent.optLong("id")).put("is_read", 0).put("create_time", now()));
                }
                return ok(new JSONObject().put("session_id", account.id).put("message", sent));
            }
            case "inbox":
                return ok(new JSONObject().put("unread", unread(messages)));
            case "readMessages": {
                JSONArray ids = c.body.optJSONArray("ids");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    JSONObject message = find(messages, "id", ids.optString(i));
                    if (message != null && "admin".equals(message.optString("sender_type"))) message.put("is_read", 1);
                }
                return ok(new JSONObject().put("unread", unread(messages)));
            }
            case "messageStates": {
                JSONArray ids = c.body.optJSONArray("ids"), states = new JSONArray();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    JSONObject message = find(messages, "id", ids.optString(i));
                    if (message != null) states.put(new JSONObject(message.toString()));
                }
                return ok(new JSONObject().put("session_id", account.id).put("messages", states));
            }
            case "recall": {
                JSONObject message = find(messages, "id", c.str("message_id"));
                if (message == null || !"user".equals(message.optString("sender_type"))) return fail(404, "消息不存在");
                message.put("recalled", 1).put("content", "");
                return ok(new JSONObject().put("message_id", message.optLong("id")).put("recalled", true));
            }
            case "open":
                account.reports.put(new JSONObject().put("kind", "open").put("source_page", c.str("source_page")).put("create_time", now()));
                return ok(new JSONObject().put("session_id", account.id));
            case "settings":
                return ok(server.data.getJSONObject("customerService"));
            case "packages": {
                JSONArray rows = new JSONArray();
                String[][] groups = {{"peak", "0"}, {"newUser", "1"}, {"time", "2"}, {"game", "3"}, {"vip", ""}};
                for (String[] group : groups) {
                    JSONArray packs = packages(group[0]);
                    for (int i = 0; i < packs.length(); i++) {
                        JSONObject row = new JSONObject(packs.get(i).toString()).put("mode", "mobile").put("name", packs.getJSONObject(i).optString("title"));
                        if (group[1].isEmpty()) row.put("kind", "vip");
                        else row.put("type", Integer.parseInt(group[1]));
                        rows.put(row);
                    }
                }
                return ok(rows);
            }
            case "createOrder": {
                if (!c.body.optBoolean("agreed")) return fail(400, "请先同意购买协议");
                String key = c.str("package_key");
                JSONObject pack = packageById(key.substring(key.indexOf(':') + 1));
                if (pack == null) return fail(404, "套餐不存在");
                JSONObject existing = find(account.orders, "request_id", c.str("request_id"));
                JSONObject order = existing != null ? existing : order(account, key.startsWith("vip:") ? "vip" : "time", pack.optString("title"), pack.optString("price"),
                        new JSONObject(c.body.toString()).put("packageId", pack.optString("id")));
                return ok(payment(order, "wechat".equals(c.str("payment")) ? "wxpay" : "alipay", "app"));
            }
            case "report": {
                if (c.str("content").trim().isEmpty() && c.str("reason").isEmpty()) return fail(400, "请填写投诉内容");
                JSONObject report = new JSONObject(c.body.toString()).put("id", server.ids.incrementAndGet()).put("kind", "report")
                        .put("status", "0").put("statusText", "处理中").put("create_time", now());
                account.reports.put(report);
                return ok(report);
            }
            case "reports": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < account.reports.length(); i++) if ("report".equals(account.reports.getJSONObject(i).optString("kind"))) list.put(account.reports.get(i));
                return ok(list);
            }
            case "upload": {
                long id = server.storeUpload(c);
                String type = String.valueOf(server.files.get(id)[0]), name = String.valueOf(server.files.get(id)[2]).toLowerCase();
                if (name.matches(".*\\.(png|jpe?g|gif|webp)")) type = "image/";
                if (name.endsWith(".mp4")) type = "video/";
                return ok(new JSONObject().put("url", server.baseUrl() + "/api/files/" + id)
                        .put("type", type.startsWith("image/") ? "image" : type.startsWith("video/") ? "video" : "file"));
            }
            default:
                return fail(404, "不支持的客服操作");
        }
    }

    // ---- outreach ----

    private Reply outreach(Call c, String action) throws Exception {
        Account account = server.user(c);
        JSONArray tasks = server.list("outreach");
        String id = c.query.containsKey("id") ? c.query.get("id") : c.str("id");
        JSONObject claim = find(account.claims, "id", id);
        switch (action) {
            case "state": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < tasks.length(); i++) list.put(withClaim(account, tasks.getJSONObject(i)));
                return ok(new JSONObject().put("tasks", list).put("claimed", account.claims.length()));
            }
            case "myTasks":
                return ok(new JSONObject().put("list", page(reversed(account.claims), c.num("page", 1), 10)).put("page", c.num("page", 1))
                        .put("pages", pages(account.claims, 10)));
            case "detail": {
                JSONObject task = find(tasks, "id", id);
                return task == null ? fail(404, "任务不存在") : ok(withClaim(account, task));
            }
            case "claim": {
                JSONObject task = find(tasks, "id", id);
                if (task == null) return fail(404, "任务不存在");
                if (claim != null) return fail(400, "已领取该任务");
                claim = new JSONObject().put("id", id).put("title", task.optString("title")).put("status", "claimed").put("evidence", new JSONArray()).put("create_time", now());
                account.claims.put(claim);
                return ok(claim);
            }
            case "upload": {
                if (claim == null) return fail(400, "请先领取任务");
                long file = server.storeUpload(c);
                claim.getJSONArray("evidence").put(file);
                return ok(new JSONObject().put("id", file).put("url", "/media/evidence?id=" + file));
            }
            case "submit":
                if (claim == null) return fail(400, "请先领取任务");
                if (claim.getJSONArray("evidence").length() == 0) return fail(400, "请先上传截图");
                claim.put("status", "reviewing").put("remark", c.str("remark")).put("submit_time", now());
                return ok(claim);
            case "evidence": {
                for (int i = 0; i < account.claims.length(); i++) {
                    JSONArray evidence = account.claims.getJSONObject(i).getJSONArray("evidence");
                    for (int j = 0; j < evidence.length(); j++) if (evidence.optString(j).equals(id)) return server.file(Long.parseLong(id), c.range);
                }
                return new Reply(404, "text/plain", new byte[0]);
            }
            case "example":
                return new Reply(404, "text/plain", "示例素材未提供".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            default:
                return fail(404, "不支持的任务操作");
        }
    }

    // ---- helpers ----

    /** user/info as the shell reads it (decrypted data). */
    JSONObject profile(Account account) throws Exception {
        JSONObject info = new JSONObject(account.payment.toString()).put("id", account.id).put("userID", String.valueOf(account.id))
                .put("username", account.username).put("nick_name", account.nickname).put("avatar", account.avatar).put("phone", account.phone)
                .put("money", account.money).put("vipStatus", account.vipLevel > 0 ? 1 : 0).put("vip_level", account.vipLevel)
                .put("remain_seconds", account.remainSeconds).put("is_phone", account.phone.matches("1\\d{10}") ? 1 : 0).put("is_talent", 0);
        return info.put("TimeAll", timeAll(account).put("playedAll", account.playedSeconds));
    }

    JSONObject game(String id) throws Exception {
        JSONObject game = server.game(id.trim());
        if (game == null) throw new Denied(200, 404, "游戏不存在");
        return game;
    }

    private JSONArray filter(String flag, boolean value) throws Exception {
        JSONArray out = new JSONArray(), games = server.list("games");
        for (int i = 0; i < games.length(); i++) if (games.getJSONObject(i).optBoolean(flag) == value) out.put(games.get(i));
        return out;
    }

    private int players(String gameId) {
        int count = 0;
        for (Account account : server.accounts.values()) if (account.play != null && gameId.equals(account.play.optString("game_id"))) count++;
        return count;
    }

    private JSONArray packages(String group) {
        JSONArray packs = server.data.optJSONObject("packages").optJSONArray(group);
        return packs == null ? new JSONArray() : packs;
    }

    private JSONObject packageById(String id) throws Exception {
        for (String group : new String[]{"peak", "vip", "time", "game", "newUser"}) {
            JSONObject pack = find(packages(group), "id", id);
            if (pack != null) return "vip".equals(group) ? new JSONObject(pack.toString()).put("kind", "vip") : pack;
        }
        return null;
    }

    /** A new unpaid order; payments never complete here, so its status stays "0". */
    private JSONObject order(Account account, String kind, String title, String price, JSONObject request) throws Exception {
        String tradeNo = "LX" + System.currentTimeMillis() + server.ids.incrementAndGet();
        JSONObject order = new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("trade_no", tradeNo).put("kind", kind)
                .put("title", title).put("packageName", title).put("price", price).put("status", "0").put("statusText", "待支付").put("create_time", now())
                .put("packageId", request.optString("packageId")).put("gameId", request.optString("gameId", request.optString("game_id")))
                .put("type", request.optString("type")).put("message", request.optString("message")).put("request_id", request.optString("request_id"))
                .put("address", request.opt("address") == null ? JSONObject.NULL : request.opt("address"))
                .put("delivery", new JSONObject().put("company", "").put("trackNo", "")).put("cardInfo", new JSONObject().put("account", "").put("password", ""));
        account.orders.put(order);
        return order;
    }

    /**
     * Pay parameters for an order in the form the named pay type and mode take (WeChat app pay, Alipay
     * order info, an H5 page, else a QR code text); no payment service will ever settle them.
     */
    private JSONObject payment(JSONObject order, String payType, String mode) throws Exception {
        String tradeNo = order.optString("trade_no");
        JSONObject pay = new JSONObject().put("payModel", "qrcode").put("payType", payType.isEmpty() ? "wxpay" : payType).put("mode", mode.isEmpty() ? "app" : mode)
                .put("payData", server.baseUrl() + "/api/pay/" + tradeNo).put("trade_no", tradeNo).put("tradeNo", tradeNo)
                .put("orderNo", tradeNo).put("price", order.optString("price")).put("title", order.optString("title"));
        if ("h5".equals(mode)) return pay.put("type", "h5");
        if ("wxpay".equals(payType) && "app".equals(pay.optString("mode"))) {
            String appId = server.data.getJSONObject("payment").optString("wxAppId"), nonce = BackendStandIn.randomHex(16);
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000), prepayId = "wx" + tradeNo;
            return pay.put("payModel", "gf").put("payData", new JSONObject().put("appid", appId).put("partnerid", server.data.getJSONObject("payment").optString("wxPartnerId"))
                    .put("prepayid", prepayId).put("package", "Sign=WXPay").put("noncestr", nonce).put("timestamp", timeStamp)
                    .put("sign", BackendStandIn.md5(appId + prepayId + nonce + timeStamp).toUpperCase()));
        }
        if ("alipay".equals(payType)) {
            String biz = new JSONObject().put("out_trade_no", tradeNo).put("total_amount", order.optString("price")).put("subject", order.optString("title")).toString();
            return pay.put("payModel", "sdk").put("payData", "app_id=" + server.data.getJSONObject("payment").optString("alipayAppId") + "&biz_content="
                    + java.net.URLEncoder.encode(biz, java.nio.charset.StandardCharsets.UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + java.net.URLEncoder.encode(now(), java.nio.charset.StandardCharsets.UTF_8) + "&version=1.0&sign=" + BackendStandIn.md5(tradeNo + biz));
        }
        return pay;
    }

    private static int count(Account account, String kind, String status) throws Exception {
        int count = 0;
        for (int i = 0; i < account.orders.length(); i++) {
            JSONObject order = account.orders.getJSONObject(i);
            if (kind.equals(order.optString("kind")) && status.equals(order.optString("status"))) count++;
        }
        return count;
    }

    private static int count(JSONArray array, String key, String value) throws Exception {
        int count = 0;
        for (int i = 0; i < array.length(); i++) if (value.equals(array.getJSONObject(i).optString(key))) count++;
        return count;
    }

    private JSONObject withProgress(Account account, JSONObject task) throws Exception {
        // the rewarded video counts today's views against its daily limit; other tasks all submissions against num
        int done = task.has("dailyLimit") ? count(account.taskSubmissions, "day", today() + ":" + task.optString("id"))
                : count(account.taskSubmissions, "taskId", task.optString("id"));
        return new JSONObject(task.toString()).put("doneNum", done).put("currentNum", done).put("completedNum", done)
                .put("num", task.optInt("num", task.optInt("dailyLimit", 1)));
    }

    private JSONObject withClaim(Account account, JSONObject task) throws Exception {
        JSONObject claim = find(account.claims, "id", task.optString("id"));
        return new JSONObject(task.toString()).put("status", claim == null ? "open" : claim.optString("status"));
    }

    /** Changes the balance by delta and writes the balance-log row the records screen lists. */
    private void changeMoney(Account account, BigDecimal delta, String name, String tradeNo) throws Exception {
        account.money = new BigDecimal(account.money).add(delta).setScale(2).toPlainString();
        account.moneyLog.put(new JSONObject().put("id", server.ids.incrementAndGet()).put("name", name).put("money", delta.abs().setScale(2).toPlainString())
                .put("type", delta.signum() > 0 ? "1" : "0").put("trade_no", tradeNo).put("balance", account.money).put("create_time", now()));
    }

    private static JSONArray reversed(JSONArray array) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = array.length() - 1; i >= 0; i--) out.put(array.get(i));
        return out;
    }

    private int unread(JSONArray messages) throws Exception {
        int unread = 0;
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            if ("admin".equals(message.optString("sender_type")) && message.optInt("is_read") == 0) unread++;
        }
        return unread;
    }

    /** Plain root list: {code, data[], total, pages}. */
    private static Reply list(JSONArray all, Call c) throws Exception {
        JSONObject root = envelope(200, "成功", "data", page(all, c.num("page", 1), c.num("limit", 10)));
        return new Reply(root.put("total", all.length()).put("pages", pages(all, c.num("limit", 10))));
    }

    /** Encrypted list page with pages/count beside it. */
    private static Reply paged(Call c, JSONArray all) throws Exception {
        JSONObject root = sealed(c, "data", page(all, c.num("page", 1), c.num("limit", 10)));
        return new Reply(root.put("pages", pages(all, c.num("limit", 10))).put("count", all.length()));
    }

    void startPlay(Account account, JSONObject game) throws Exception {
        if (account.play != null) endPlay(account);
        account.play = new JSONObject().put("recordId", server.ids.incrementAndGet()).put("game_id", game.optString("id"))
                .put("since", System.currentTimeMillis()).put("duration", 0);
        JSONArray history = new JSONArray().put(new JSONObject().put("gameId", game.optString("id")).put("id", game.optString("id"))
                .put("gameName", game.optString("name")).put("image", game.optString("image")).put("status", 1).put("last_time", now())
                .put("name", game.optString("name")).put("label", game.optString("label")).put("create_time", now()));
        for (int i = 0; i < account.history.length(); i++) {
            if (!account.history.getJSONObject(i).optString("gameId").equals(game.optString("id"))) history.put(account.history.get(i));
        }
        for (int i = account.history.length() - 1; i >= 0; i--) account.history.remove(i);
        for (int i = 0; i < history.length(); i++) account.history.put(history.get(i));
    }

    /** Takes the seconds played since the last charge off the account's remaining time. */
    void charge(Account account) throws Exception {
        if (account.play == null) return;
        long elapsed = (System.currentTimeMillis() - account.play.optLong("since")) / 1000;
        long used = Math.min(elapsed, account.remainSeconds);
        account.remainSeconds -= used;
        account.playedSeconds += used;
        account.play.put("since", account.play.optLong("since") + elapsed * 1000).put("duration", account.play.optLong("duration") + used);
    }

    long endPlay(Account account) throws Exception {
        if (account.play == null) return 0;
        long duration = account.play.optLong("duration");
        account.timeLog.put(new JSONObject().put("id", server.ids.incrementAndGet()).put("typeName", "游戏消耗").put("type", "5")
                .put("change_seconds", -duration).put("statusText", "已耗尽").put("remain_seconds", 0).put("create_time", now()));
        account.play = null;
        return duration;
    }

    /**
     * The time log with what remains of each grant: time is used oldest grant first, so the account's
     * remaining seconds sit in the newest grants; the oldest grant with time left is the one in use.
     */
    private static JSONArray withRemains(Account account) throws Exception {
        JSONArray log = new JSONArray(account.timeLog.toString());
        long left = account.remainSeconds;
        for (int i = log.length() - 1; i >= 0; i--) {
            JSONObject row = log.getJSONObject(i);
            if (row.optLong("change_seconds") <= 0) continue;
            long remain = Math.min(left, row.optLong("change_seconds"));
            left -= remain;
            row.put("remain_seconds", remain).put("statusText", remain == 0 ? "已耗尽" : "待激活");
        }
        for (int i = 0; i < log.length(); i++) {
            if (log.getJSONObject(i).optLong("remain_seconds") > 0) {
                log.getJSONObject(i).put("statusText", "激活中");
                break;
            }
        }
        return log;
    }

    private static JSONObject remaining(Account account) throws Exception {
        return new JSONObject().put("remain_seconds", account.remainSeconds).put("TimeAll", timeAll(account));
    }

    /** Remaining seconds in all and by kind: payments never complete, so all of it is welfare time (GiftTime, type 5). */
    private static JSONObject timeAll(Account account) throws Exception {
        return new JSONObject().put("remainAll", account.remainSeconds).put("GiftTime", account.remainSeconds);
    }
}
