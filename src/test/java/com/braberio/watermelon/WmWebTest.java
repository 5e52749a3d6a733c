package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braberio.backend.BackendStandIn;
import com.braberio.watermelon.core.base.ui.view.AndroidWebViewInterface;

import com.braberio.watermelon.core.common.constant.WebPageControlKt;
import com.braberio.watermelon.main.R;
import com.braberio.watermelon.main.ui.web.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.stream.Collectors;

/** toWebPage opens WebActivity, which shows the title and hosts the page in its web fragment; the page's native pay sends its card or package; its daily sign reaches the server. */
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

    /** Back on the web screen while its page has history goes back in the page and keeps the screen open. */
    @Test
    public void backWithPageHistoryGoesBackInThePage() {
        WebPageControlKt.toWebPage("https://web.example/appH5/index.html", true, "会员", "", -1);
        settle();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        ShadowWebView page = shadowOf(webView(web.getWindow().getDecorView()));
        page.setCanGoBack(true);
        web.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    /** Recreated (a configuration change), the web screen keeps the one web fragment it restores. */
    @Test
    public void recreatedWebScreenKeepsOneWebFragment() {
        WebPageControlKt.toWebPage("https://web.example/appH5/index.html", true, "会员", "", -1);
        settle();
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        settle();
        web.recreate();
        settle();
        assertEquals(1, web.get().getSupportFragmentManager().getFragments().size());
    }

    /** The mall page's native pay sends the page's card and count, or its package, with the page's position to app/pay. */
    @Test
    public void mallPaySendsThePagesCardOrPackage() throws Exception {
        login("13800138035");
        WebPageControlKt.toWebPage("https://web.example/appH5/index.html#/shopCard", true, "商城", "", -1);
        settle();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        AndroidWebViewInterface page = (AndroidWebViewInterface) shadowOf(webView(web.getWindow().getDecorView())).getJavascriptInterface("android");
        page.setInfo("{\"cmd\":\"alipay_native_state\",\"event\":{\"terminal\":\"Android\",\"channel\":\"alipay\",\"method\":\"app\","
                + "\"card_id\":1,\"card_count\":2,\"input_money\":0,\"position_id\":61}}");
        waitFor(() -> paysSent().size() == 1);
        page.setInfo("{\"cmd\":\"alipay_native_state\",\"event\":{\"terminal\":\"Android\",\"channel\":\"alipay\",\"method\":\"app\","
                + "\"product_id\":322,\"position_id\":58}}");
        waitFor(() -> paysSent().size() == 2);
        JSONObject card = new JSONObject(paysSent().get(0).body), pack = new JSONObject(paysSent().get(1).body);
        assertEquals("1 2 61", card.getInt("card_id") + " " + card.getInt("card_count") + " " + card.getInt("position_id"));
        assertEquals("322 58", pack.getInt("product_id") + " " + pack.getInt("position_id"));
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
        waitFor(() -> {
            List<BackendStandIn.Request> sent = server.received();
            String after = sent.subList(before, sent.size()).toString();
            return after.indexOf("v1/user/info") > after.indexOf("every_day_sign");
        }, () -> "every_day_sign, then v1/user/info");
        assertEquals(1, server.account("13800138032").signSeries);
    }

    private static List<BackendStandIn.Request> paysSent() {
        return server.received().stream().filter(request -> request.path.endsWith("/app/pay")).collect(Collectors.toList());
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
