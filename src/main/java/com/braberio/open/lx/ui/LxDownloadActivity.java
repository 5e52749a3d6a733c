/*
 * Shows download buttons for the Android and iOS apps, with the links and site name taken from a
 * remote config. render derives everything from the config field, which stays null until the first
 * successful getConfig. onCreate renders once with that null state, and onResume fetches the
 * config again on each resume and renders the result. A failed fetch re-renders with whatever
 * config was last received. A button tap opens the stored link in another app through ACTION_VIEW.
 */
package com.braberio.open.lx.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.databinding.ActivityLxDownloadBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxContentDisplayHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import org.json.JSONObject;

public final class LxDownloadActivity extends AppCompatActivity {
    private ActivityLxDownloadBinding binding;
    /**
     * Last config received; null until a fetch succeeds, and kept as is when a later fetch fails.
     */
    private JSONObject config;
    /**
     * Links as set by the latest render; an empty value means there is no download for that
     * platform.
     */
    private String androidUrl = "";
    private String iosUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLxDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        bindListeners();
        render();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadConfig();
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        // The right-pointing image is turned by 180 degrees to serve as the back arrow.
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(v -> finish());
        LxUi.load(binding.logoView, LxUi.asset("logo.png"));
    }

    private void bindListeners() {
        // The listeners read the URL fields at tap time, so they use the links from the latest
        // render, not the ones present at binding.
        binding.androidButton.setOnClickListener(v -> openExternalLink(androidUrl, "安卓版"));
        binding.iosButton.setOnClickListener(v -> openExternalLink(iosUrl, "iOS 版"));
    }

    private void loadConfig() {
        LxApiService.getInstance().getConfig(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                config = data;
                render();
            }

            @Override
            public void onFailure(String message) {
                // A failure still renders, so the page shows the kept config, or the defaults when
                // none was ever received.
                render();
            }
        });
    }

    private void render() {
        // An empty sitename falls back to a fixed default title.
        String siteName = TextUtils.isEmpty(LxJsons.optString(config, "sitename")) ? "良心云游" : LxJsons.optString(config, "sitename");
        // The app object holds the links under the keys "Android" and "ios", spelled as here; a
        // missing object or key gives an empty link and a disabled button.
        JSONObject app = config == null ? null : config.optJSONObject("app");
        androidUrl = LxContentDisplayHelper.normalizeUrl(app == null ? "" : app.optString("Android", ""));
        iosUrl = LxContentDisplayHelper.normalizeUrl(app == null ? "" : app.optString("ios", ""));

        binding.titleText.setText(siteName);
        binding.subtitleText.setText("畅玩各类3A大作，支持云存档");
        bindDownloadButton(binding.androidButton, "安卓版下载", !TextUtils.isEmpty(androidUrl));
        bindDownloadButton(binding.iosButton, "iOS 版下载", !TextUtils.isEmpty(iosUrl));
    }

    private void bindDownloadButton(TextView view, String label, boolean enabled) {
        view.setText(label);
        view.setEnabled(enabled);
        // Disabled buttons are drawn at half opacity, e.g. an empty iOS link gives enabled false
        // and alpha 0.5.
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    private void openExternalLink(String url, String label) {
        // An empty link shows a message naming the platform label instead of starting an activity.
        if (TextUtils.isEmpty(url)) {
            LxUi.toast(this, "当前暂无" + label + "下载");
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException exception) {
            LxUi.toast(this, "未找到可打开链接的应用");
        }
    }
}
