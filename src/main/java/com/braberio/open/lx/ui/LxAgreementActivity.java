/*
 * Shows one agreement page, chosen by an int extra, as HTML in a web view. onCreate reads the type
 * (default 3), sets the title, then calls loadAgreement. Type 3 renders built-in plain text at
 * once with no request. Any other type fetches the config: types 1, 2 and 4 use their matching
 * content field, and other values match no field and show the placeholder. Every path goes through
 * renderHtml, which wraps the fragment in a full dark-themed document before loading it.
 */
package com.braberio.open.lx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.databinding.ActivityLxAgreementBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import org.json.JSONObject;

/**
 * 作用：协议/隐私条款单页。
 */
public final class LxAgreementActivity extends AppCompatActivity {
    /**
     * Intent key for the agreement type: 1 is the user agreement, 2 the privacy terms and 4
     * children's privacy; any other value, including the default 3, is titled as the recharge
     * agreement.
     */
    public static final String EXTRA_TYPE = "extra_type";

    private ActivityLxAgreementBinding binding;
    private int agreementType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLxAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives 3, the built-in recharge text, so that path needs no network.
        agreementType = getIntent().getIntExtra(EXTRA_TYPE, 3);
        initToolbar();
        loadAgreement();
    }

    private void initToolbar() {
        binding.pageTitle.setText(resolveTitle());
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(v -> finish());
    }

    private void loadAgreement() {
        // Only type 3 skips the request, so the loading view is never shown for it.
        if (agreementType == 3) {
            renderHtml(wrapPlainText("您在充值前，您必须确认您具有完全民事行为能力，已年满18周岁，或已年满16周岁且依靠自己的劳动收入作为主要生活来源。未成年用户使用青禾互娱充值服务，必须得到家长或其他法定监护人的同意。如果您作为未成年用户使用了青禾互娱充值服务，将视为您已经得到家长或者其他法定监护人的同意。产品为虚拟内容服务，无使用问题，充值后将无法退款，请理智充值"));
            return;
        }
        setLoading(true);
        LxApiService.getInstance().getConfig(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                setLoading(false);
                String content = "";
                if (agreementType == 1) {
                    // Config content is inserted as HTML unchanged, unlike the built-in texts,
                    // which are escaped through wrapPlainText.
                    content = data.optString("user_content");
                } else if (agreementType == 2) {
                    content = data.optString("conceal_content");
                } else if (agreementType == 4) {
                    content = data.optString("ertong_conceal_content");
                }
                // An empty or missing field, or an unknown type that matched no branch, ends in
                // the escaped placeholder paragraph.
                if (TextUtils.isEmpty(content)) {
                    content = wrapPlainText("暂无内容");
                }
                renderHtml(content);
            }

            @Override
            public void onFailure(String message) {
                setLoading(false);
                // The failure message is shown as a toast and the placeholder is still rendered,
                // so the page never stays blank.
                LxUi.toast(LxAgreementActivity.this, message);
                renderHtml(wrapPlainText("暂无内容"));
            }
        });
    }

    private void renderHtml(String html) {
        LxUi.loadHtml(binding.contentWeb, buildDocument(html));
    }

    private void setLoading(boolean visible) {
        binding.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * initToolbar calls this, so it has to run after agreementType is read in onCreate.
     */
    private String resolveTitle() {
        if (agreementType == 1) {
            return "用户协议";
        }
        if (agreementType == 2) {
            return "隐私条款";
        }
        if (agreementType == 4) {
            return "儿童隐私协议";
        }
        return "充值协议";
    }

    /**
     * Escaping runs before the newline replacement, so only the inserted paragraph tags stay live.
     * For example, "a<b\nc" becomes "<p>a&lt;b</p><p>c</p>". Empty input becomes the placeholder.
     */
    private String wrapPlainText(String value) {
        String safe = TextUtils.isEmpty(value) ? "暂无内容" : value;
        return "<p>" + android.text.TextUtils.htmlEncode(safe).replace("\n", "</p><p>") + "</p>";
    }

    /**
     * The head sets the charset and viewport, and every style rule is scoped to .content, so
     * server HTML gets the dark colors, word breaking and full-width images and video; an empty
     * fragment gets a placeholder here as well.
     */
    private String buildDocument(String html) {
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html><html><head><meta charset='utf-8' />")
                .append("<meta name='viewport' content='width=device-width, initial-scale=1, viewport-fit=cover' />")
                .append("<style>")
                .append("html,body{margin:0;padding:0;background:#0C0C0E;color:#FFFFFF;}")
                .append("body{font-family:-apple-system,BlinkMacSystemFont,'Segoe UI','PingFang SC','Microsoft YaHei',sans-serif;}")
                .append(".page{padding:18px 16px 32px;box-sizing:border-box;}")
                .append(".content{font-size:15px;line-height:1.85;color:#E5E7EB;word-break:break-word;}")
                .append(".content p{margin:0 0 14px;}")
                .append(".content img{max-width:100%;height:auto;border-radius:14px;margin:16px 0;display:block;}")
                .append(".content video{max-width:100%;border-radius:14px;margin:16px 0;display:block;}")
                .append(".content table{width:100%;border-collapse:collapse;margin:16px 0;}")
                .append(".content th,.content td{border:1px solid rgba(255,255,255,0.14);padding:10px 12px;text-align:left;}")
                .append(".content th{background:rgba(6,182,212,0.14);color:#FFFFFF;}")
                .append(".content a{color:#06B6D4;text-decoration:none;}")
                .append(".content blockquote{margin:16px 0;padding:0 0 0 12px;border-left:3px solid #06B6D4;color:#C8D0DB;}")
                .append(".content ul,.content ol{padding-left:20px;}")
                .append("</style></head><body><div class='page'><div class='content'>")
                .append(TextUtils.isEmpty(html) ? "<p>暂无内容</p>" : html)
                .append("</div></div></body></html>");
        return builder.toString();
    }
}
