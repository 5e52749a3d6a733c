package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braberio.watermelon.core.base.ui.view.AndroidWebViewInterface;

import com.braberio.watermelon.core.common.constant.WebPageControlKt;
import com.braberio.watermelon.main.R;
import com.braberio.watermelon.main.ui.web.WebActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** W4: toWebPage opens WebActivity, which shows the title and hosts the page in its web fragment; the page's native pay makes unpaid orders; its daily sign reaches the server. */
public class WmWebTest extends WmTestBase {

    @Test
    public void toWebPageOpensTheH5Host() {
        Application app = RuntimeEnvironment.getApplication();
        WebPageControlKt.toWebPage("https://web.example/appH5/index.html", true, "会员", "", -1);
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        settle();
        assertEquals("会员", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(1, web.getSupportFragmentManager().getFragments().size());
    }

    /** The mall page's native pay (card times count, or a package) makes an order priced from the backend's data; it stays unpaid. */
    @Test
    public void mallPayOrdersArePricedFromTheData() throws Exception {
        login("13800138035");
        WebPageControlKt.toWebPage("https://web.example/appH5/index.html#/shopCard", true, "商城", "", -1);
        settle();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        AndroidWebViewInterface page = (AndroidWebViewInterface) shadowOf(webView(web.getWindow().getDecorView())).getJavascriptInterface("android");
        page.setInfo("{\"cmd\":\"alipay_native_state\",\"event\":{\"terminal\":\"Android\",\"channel\":\"alipay\",\"method\":\"app\","
                + "\"card_id\":1,\"card_count\":2,\"input_money\":0,\"position_id\":61}}");
        settle();
        page.setInfo("{\"cmd\":\"alipay_native_state\",\"event\":{\"terminal\":\"Android\",\"channel\":\"alipay\",\"method\":\"app\","
                + "\"product_id\":322,\"position_id\":58}}");
        settle();
        JSONArray orders = server.account("13800138035").orders;
        assertEquals("畅玩卡 1小时 6.00 待支付", orders.getJSONObject(0).getString("title") + " " + orders.getJSONObject(0).getString("price") + " " + orders.getJSONObject(0).getString("statusText"));
        assertEquals("畅玩时长 20小时 29.90 待支付", orders.getJSONObject(1).getString("title") + " " + orders.getJSONObject(1).getString("price") + " " + orders.getJSONObject(1).getString("statusText"));
    }

    /** The page's mission 5 (daily sign) through the JS bridge: the sign reaches every_day_sign, then the user's info is fetched again. */
    @Test
    public void dailySignFromThePageReachesTheServer() throws Exception {
        login("13800138032");
        Application app = RuntimeEnvironment.getApplication();
        WebPageControlKt.toWebPage("https://web.example/appH5/index.html", true, "任务中心", "", -1);
        settle();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        int before = server.received().size();
        AndroidWebViewInterface bridge = (AndroidWebViewInterface) shadowOf(webView(web.getWindow().getDecorView())).getJavascriptInterface("android");
        bridge.setInfo("{\"cmd\":\"mission\",\"mission_kind\":5}");
        settle();
        assertEquals(1, server.account("13800138032").signSeries);
        String after = server.received().subList(before, server.received().size()).toString();
        assertTrue(after, after.indexOf("v1/user/info") > after.indexOf("every_day_sign"));
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
