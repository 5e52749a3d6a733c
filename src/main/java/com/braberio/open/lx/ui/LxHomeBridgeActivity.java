/*
 * Sends the user straight on to LxMainActivity and closes itself, asking for tab 0 and passing
 * along two optional debug string flags. Each flag is taken from its own extra or, if that is
 * empty, from a query parameter inside the extra_uni_route string. The `dispatched` flag makes the
 * hand-off run once per intent. It is saved and restored with the instance state so a recreated
 * activity does not launch the home screen again, and it is cleared in onNewIntent so each new
 * intent gets its own hand-off.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.R;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 桥接页面，统一跳转到首页主宿主。
 */
public final class LxHomeBridgeActivity extends AppCompatActivity {
    // 调试入口参数，按需透传到主宿主首页。
    public static final String EXTRA_DEBUG_HOME_DIALOG = "lx_debug_home_dialog";
    public static final String EXTRA_DEBUG_HOME_AUTO_PAY = "lx_debug_home_auto_pay";

    public static final String EXTRA_UNI_ROUTE = "extra_uni_route";
    private static final String STATE_DISPATCHED = "state_dispatched";

    private boolean dispatched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lx_home_bridge);
        if (savedInstanceState != null) {
            // Restoring the flag stops a recreated activity from starting LxMainActivity a second
            // time for the same intent.
            dispatched = savedInstanceState.getBoolean(STATE_DISPATCHED, false);
        }
        dispatchToHomeIfNeeded();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent is a new request, so the guard is reset before dispatching; the getIntent()
        // call inside the dispatch then reads the extras of this new intent.
        dispatched = false;
        dispatchToHomeIfNeeded();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_DISPATCHED, dispatched);
        super.onSaveInstanceState(outState);
    }

    /**
     * 跳转到首页宿主的首页页签并透传调试参数，每个 Intent 只执行一次。
     */
    private void dispatchToHomeIfNeeded() {
        if (dispatched) {
            return;
        }
        // The flag is set before startActivity so that a second call during the same lifecycle
        // returns early.
        dispatched = true;

        Intent homeIntent = new Intent(this, LxMainActivity.class);
        homeIntent.putExtra("lx_initial_tab", 0);

        Bundle extrasToForward = buildDebugHomeExtras(getIntent());
        // The builder returns null only for a null intent; with no debug flags found it returns an
        // empty bundle, which is not forwarded.
        if (extrasToForward != null && !extrasToForward.isEmpty()) {
            homeIntent.putExtras(extrasToForward);
        }

        startActivity(homeIntent);
        finish();
    }

    private Bundle buildDebugHomeExtras(Intent sourceIntent) {
        if (sourceIntent == null) {
            return null;
        }
        Bundle extras = new Bundle();
        // 调试参数既可能直接作为 extra 传入，也可能包在 extra_uni_route 的 query 中，统一归一为首页宿主的两个字符串 extra。
        String dialogFlag = firstNonEmpty(
                sourceIntent.getStringExtra(EXTRA_DEBUG_HOME_DIALOG),
                parseQueryValue(sourceIntent.getStringExtra(EXTRA_UNI_ROUTE), "lxDebugHomeDialog")
        );
        // The direct extra wins over the route value; for example an extra of "NULL" is skipped by
        // firstNonEmpty, and the route's lxDebugAutoPay value is used.
        String autoPayFlag = firstNonEmpty(
                sourceIntent.getStringExtra(EXTRA_DEBUG_HOME_AUTO_PAY),
                parseQueryValue(sourceIntent.getStringExtra(EXTRA_UNI_ROUTE), "lxDebugAutoPay")
        );
        if (!TextUtils.isEmpty(dialogFlag)) {
            extras.putString(EXTRA_DEBUG_HOME_DIALOG, dialogFlag);
        }
        if (!TextUtils.isEmpty(autoPayFlag)) {
            extras.putString(EXTRA_DEBUG_HOME_AUTO_PAY, autoPayFlag);
        }
        return extras;
    }

    private String parseQueryValue(String route, String key) {
        if (TextUtils.isEmpty(route) || TextUtils.isEmpty(key)) {
            return "";
        }
        // 借用 URI 解析路由 query，路由不以 / 开头时先补上。
        Map<String, String> queryParams;
        try {
            URI uri = URI.create("https://router.local" + (route.startsWith("/") ? route : "/" + route));
            queryParams = parseQuery(uri.getRawQuery());
        } catch (IllegalArgumentException e) {
            return "";
        }
        // A missing key gives "" instead of null, so callers only check for emptiness.
        String value = queryParams.get(key);
        return value == null ? "" : value;
    }

    private Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(rawQuery)) {
            return params;
        }
        // For example, "a=1&&b&c=x%20y" gives a→"1", skips the empty segment, and maps b→"" and
        // c→"x y". Only the first '=' splits, so "k=a=b" gives "a=b". A repeated key keeps its
        // last value, and '+' decodes to a space.
        String[] segments = rawQuery.split("&");
        for (String segment : segments) {
            if (TextUtils.isEmpty(segment)) {
                continue;
            }
            int separator = segment.indexOf('=');
            String key = separator >= 0 ? segment.substring(0, separator) : segment;
            String value = separator >= 0 ? segment.substring(separator + 1) : "";
            params.put(
                    URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8)
            );
        }
        return params;
    }

    private String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            // The literal text "null", in any case, counts as empty, like null and "".
            if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                return value;
            }
        }
        return "";
    }
}
