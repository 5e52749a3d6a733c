package com.braberio.open.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.content.DialogInterface;
import android.widget.EditText;

import com.braberio.open.LxShellTest;
import com.braberio.open.R;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.ui.LxBalanceActivity;
import com.braberio.open.lx.ui.LxGoodsDetailActivity;
import com.braberio.open.lx.ui.LxGoodsOrderListActivity;
import com.braberio.open.lx.ui.LxMyOrderActivity;
import com.braberio.open.lx.ui.LxRechargeActivity;
import com.braberio.open.lx.ui.LxTimeTotalActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Recharge, wallet, time, orders, goods detail, goods orders. */
public class LxMoneyJobsTest extends LxShellTest {

    private static void type(Object root, int id, String text) {
        android.view.View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((android.app.Dialog) root).findViewById(id);
        ((EditText) view).setText(text);
    }

    private JSONObject await(java.util.function.Consumer<LxResultCallback<JSONObject>> call) {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        call.accept(new LxResultCallback<JSONObject>() {
            @Override public void onSuccess(JSONObject result) { reply.set(result); }
            @Override public void onFailure(String message) { throw new AssertionError(message); }
        });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void rechargeCreatesAnOrderThatStaysUnpaid() throws Exception {
        // A peak package paid by WeChat gets WeChat's app-pay parameters, which need the WeChat app
        // (none here); paid by Alipay, the Alipay SDK (stand-in, unreachable) reports its failure. The
        // orders stay unpaid.
        login("13800000019");
        LxRechargeActivity recharge = start(LxNavigator.buildRechargeIntent(app(), 0, "test"));
        waitForText(recharge, "20小时");
        clickText(recharge.getWindow().getDecorView(), "20小时");
        recharge.findViewById(R.id.singlePayButton).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("支付参数异常，请稍后重试"));
        recharge.findViewById(R.id.paymentAliRow).performClick();
        recharge.findViewById(R.id.singlePayButton).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("支付失败，状态码：6002"));
        org.json.JSONArray orders = server.account("13800000019").orders;
        assertEquals(2, orders.length());
        assertEquals("高峰通道 20小时", orders.getJSONObject(1).optString("title"));
        assertEquals("0", orders.getJSONObject(0).optString("status"));
        assertEquals("0", orders.getJSONObject(1).optString("status"));
    }

    @Test
    public void walletSavesPayoutAccountAndWithdraws() {
        // The payout account is saved, a withdrawal takes money off the balance and is listed with
        // its amount and payee; the balance records show the change.
        login("13800000026");
        server.account("13800000026").money = "50.00";
        LxBalanceActivity balance = start(LxBalanceActivity.class);
        waitForText(balance, "50.00");
        balance.findViewById(R.id.withdrawButton).performClick();
        type(balance, R.id.payNameInput, "张三");
        type(balance, R.id.payAccountInput, "zhangsan@example.com");
        balance.findViewById(R.id.savePaymentButton).performClick();
        waitFor(() -> "zhangsan@example.com".equals(server.account("13800000026").payment.optString("pay_account")));
        waitFor(() -> balance.findViewById(R.id.withdrawContainer).getVisibility() == android.view.View.VISIBLE);
        type(balance, R.id.withdrawAmountInput, "20");
        balance.findViewById(R.id.submitWithdrawButton).performClick();
        waitFor(() -> "30.00".equals(server.account("13800000026").money));
        balance.findViewById(R.id.withdrawLogsButton).performClick();
        Activity log = next(balance);
        waitForText(log, "¥20.00");
        assertTrue(screen(log), shows(log, "张三\n") && shows(log, "zhangsan@example.com\n") && shows(log, "支付宝\n"));
        // the withdraw log's status chips (全部, 待处理, ...) sit side by side in their strip
        android.view.ViewGroup tabs = log.findViewById(R.id.tabContainer);
        assertTrue(tabs.getChildAt(1).getLeft() > tabs.getChildAt(0).getLeft());
        balance.findViewById(R.id.recordsButton).performClick();
        Activity records = next(balance);
        waitForText(records, "提现申请\n变动金额\n20.00\n变动方式\n减少");
    }

    @Test
    public void timeTotalAndLog() {
        // The new-user time shows in the total and as an entry of the time log, in use with
        // what is left of it.
        login("13800000027");
        server.account("13800000027").remainSeconds = 1200;
        LxTimeTotalActivity total = start(LxTimeTotalActivity.class);
        waitFor(() -> received("user/info").length() > 0);
        LxNavigator.openTimeLog(total);
        Activity log = next(total);
        waitForText(log, "新用户赠送");
        assertTrue(screen(log), shows(log, "激活中") && shows(log, com.braberio.open.lx.core.LxUi.formatDurationWithDay(1200)));
    }

    @Test
    public void timeOrdersListAndCancel() {
        // An unpaid time order is listed and cancelled.
        login("13800000028");
        await(cb -> LxApiService.getInstance().submitPay(app(), "Peak", "wxpay", "app", "301", null, cb));
        LxMyOrderActivity orders = start(LxMyOrderActivity.class);
        waitForText(orders, "高峰通道 3小时");
        assertEquals("高峰通道 3小时", ((android.widget.TextView) orders.findViewById(R.id.detailValueText)).getText().toString());
        orders.findViewById(R.id.cancelButton).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !"0".equals(server.account("13800000028").orders.optJSONObject(0).optString("status")));
    }

    @Test
    public void goodsDetailAddressAndOrder() {
        // The goods detail takes a new delivery address and submits the order.
        login("13800000029");
        Activity host = host();
        LxNavigator.openGoodsDetail(host, "201");
        LxGoodsDetailActivity detail = next(host);
        waitForText(detail, "乐玩定制手柄");
        detail.findViewById(R.id.buyButton).performClick();
        android.app.Dialog buy = ShadowDialog.getLatestDialog();
        // goods that are sent need an address: the picker opens once the address list has loaded
        waitFor(() -> {
            buy.findViewById(R.id.addressButton).performClick();
            return ShadowDialog.getLatestDialog() != buy;
        });
        clickInDialog(R.id.editorTabButton);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        type(picker, R.id.nameInput, "李四");
        type(picker, R.id.phoneInput, "13900000000");
        type(picker, R.id.addressInput, "北京市朝阳区一号路1号");
        clickInDialog(R.id.saveButton);
        waitFor(() -> server.account("13800000029").addresses.length() == 1);
        waitForText(detail, "北京市朝阳区一号路1号");
        picker.findViewById(R.id.closeButton).performClick();
        // a tap that comes before the saved address is selected only asks for one: tap until the order goes
        View submit = buy.findViewById(R.id.submitButton);
        waitFor(() -> {
            if (buy.isShowing() && submit.isEnabled()) submit.performClick();
            return received("order/createGoodsOrder").length() > 0 && !buy.isShowing();
        });
    }

    @Test
    public void goodsOrdersListAndCancel() {
        // Goods orders are listed by status, a card goods order with its card section, and an
        // unpaid one is cancelled.
        login("13800000030");
        await(cb -> LxApiService.getInstance().createGoodsOrder(app(), "203", "", "wxpay", "app", null, cb));
        LxGoodsOrderListActivity orders = start(LxGoodsOrderListActivity.class);
        waitFor(() -> orders.findViewById(R.id.cancelButton) != null && orders.findViewById(R.id.cancelButton).isShown());
        assertTrue(orders.findViewById(R.id.cardInfoGroup).isShown());
        orders.findViewById(R.id.cancelButton).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !"0".equals(server.account("13800000030").orders.optJSONObject(0).optString("status")));
    }
}
