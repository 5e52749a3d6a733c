/*
 * Shows the company information page and fills it from a configuration object that is fetched
 * again each time the page resumes. onCreate inflates the binding and wires the back button and
 * the filing-number link once. onResume then calls loadConfig, whose callback stores any
 * successful result in config and calls render on both success and failure. render reads the
 * config fields, uses built-in defaults for an empty name, year or introduction, and hides the
 * filing, phone, email and address rows when they have no value.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.databinding.ActivityLxAboutBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxContentDisplayHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import org.json.JSONObject;

/**
 * 作用：关于公司介绍页。
 */
public final class LxAboutActivity extends AppCompatActivity {
    private ActivityLxAboutBinding binding;
    /**
     * Holds the last successfully fetched config and stays null until the first success; a later
     * failure leaves the earlier value in place, so render shows that older data rather than the
     * defaults.
     */
    private JSONObject config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLxAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        // The link target is fixed, so tapping opens the same page through an ACTION_VIEW intent
        // whatever filing text is displayed.
        binding.icpText.setOnClickListener(v -> openExternalLink("https://beian.miit.gov.cn/"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the content every time the page returns
        // to the foreground.
        loadConfig();
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        // The shared right-arrow asset is turned 180 degrees so it points back.
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(v -> finish());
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
                // Rendering on failure still fills the page with the fallback texts instead of
                // leaving it empty.
                render();
            }
        });
    }

    private void render() {
        // Each field becomes "" when config is null, so the emptiness checks below treat a missing
        // config and a missing or empty key the same way.
        String companyName = config == null ? "" : LxJsons.optString(config, "companyName");
        String y = config == null ? "" : LxJsons.optString(config, "y");
        String icpgov = config == null ? "" : LxJsons.optString(config, "icpgov");
        if (TextUtils.isEmpty(companyName)) {
            companyName = "青禾互娱";
        }
        if (TextUtils.isEmpty(y)) {
            y = "2025";
        }
        // The raw value passes through resolveIcpText, and the visibility below depends on that
        // result rather than on the raw field.
        icpgov = LxContentDisplayHelper.resolveIcpText(icpgov);

        binding.companyNameText.setText(companyName);
        String companyIntroduce = config == null ? "" : LxJsons.optString(config, "companyIntroduce");
        if (!TextUtils.isEmpty(companyIntroduce)) {
            binding.introductionText.setText(companyIntroduce);
        } else {
            // The built-in introduction is used only when none is configured, and it starts with
            // the resolved company name.
            binding.introductionText.setText(companyName + "是一家专注于游戏开发与运营的企业，我们提供云电脑服务，用户可通过网络连接远程使用高性能虚拟电脑，实现办公、娱乐等多种应用场景。云游戏以云计算为基础，所有游戏在服务器端运行并实时传输画面，用户无需下载、无需安装，也不用担心硬件配置问题，只需要连上网络就可以畅玩。");
        }
        binding.copyrightText.setText(companyName + " 版权所有");
        binding.yearText.setText("CopyRight © " + y);
        binding.icpText.setText(icpgov);
        binding.icpText.setVisibility(TextUtils.isEmpty(icpgov) ? View.GONE : View.VISIBLE);

        String companyPhone = config == null ? "" : LxJsons.optString(config, "companyPhone");
        String companyEmail = config == null ? "" : LxJsons.optString(config, "companyEmail");
        String companyAddress = config == null ? "" : LxJsons.optString(config, "companyAddress");
        // Each contact row gets its label and is shown only when its field is non-empty; otherwise
        // it is set to GONE, which also hides a row that an earlier render had shown.
        if (!TextUtils.isEmpty(companyPhone)) {
            binding.companyPhoneText.setText("电话：" + companyPhone);
            binding.companyPhoneText.setVisibility(View.VISIBLE);
        } else {
            binding.companyPhoneText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(companyEmail)) {
            binding.companyEmailText.setText("邮箱：" + companyEmail);
            binding.companyEmailText.setVisibility(View.VISIBLE);
        } else {
            binding.companyEmailText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(companyAddress)) {
            binding.companyAddressText.setText("地址：" + companyAddress);
            binding.companyAddressText.setVisibility(View.VISIBLE);
        } else {
            binding.companyAddressText.setVisibility(View.GONE);
        }
    }

    private void openExternalLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }
}
