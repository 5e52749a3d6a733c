/*
 * Shows one guide, fetched by the id passed in EXTRA_GUIDE_ID, as rich HTML in a WebView, with a
 * tap-to-retry view when the request fails. After the login and id checks in onCreate,
 * loadGuideDetail fills the title and web content. It also installs a chrome client that routes
 * embedded fullscreen video into showFullscreenVideo and hideFullscreenVideo. Those two methods
 * share the fullscreen view, its callback and the saved orientation, and both the back handler and
 * onDestroy leave fullscreen through hideFullscreenVideo first.
 */
package com.braberio.open.lx.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.databinding.ActivityLxGuideDetailBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import org.json.JSONObject;

public final class LxGuideDetailActivity extends AppCompatActivity {
    /**
     * Intent extra holding the guide id as a String; an empty or absent value closes the screen.
     */
    public static final String EXTRA_GUIDE_ID = "extra_guide_id";

    private ActivityLxGuideDetailBinding binding;
    /**
     * Non-null exactly while a video is shown fullscreen; the back handler and showFullscreenVideo
     * both check it.
     */
    private View fullscreenVideoView;
    private WebChromeClient.CustomViewCallback fullscreenVideoCallback;
    /**
     * Orientation requested before fullscreen video began, restored when it ends.
     */
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private String guideId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxGuideDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back leaves fullscreen video first, otherwise falls through to the default handling
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (fullscreenVideoView != null) {
                    hideFullscreenVideo();
                    return;
                }
                // Disabling this callback before dispatching again lets back fall through to the
                // default behaviour instead of reaching this handler a second time.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        guideId = getIntent().getStringExtra(EXTRA_GUIDE_ID);
        if (TextUtils.isEmpty(guideId)) {
            finish();
            return;
        }

        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(view -> finish());
        binding.errorRetryView.setOnClickListener(view -> loadGuideDetail());
        loadGuideDetail();
    }

    private void loadGuideDetail() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.errorRetryView.setVisibility(View.GONE);
        // INVISIBLE keeps the WebView's layout space while the request runs.
        binding.contentWeb.setVisibility(View.INVISIBLE);
        LxApiService.getInstance().getGuideDetail(this, guideId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                binding.loadingView.setVisibility(View.GONE);
                binding.errorRetryView.setVisibility(View.GONE);
                binding.contentWeb.setVisibility(View.VISIBLE);
                String title = firstNonEmpty(data.optString("title"));
                binding.pageTitle.setText(title);
                String html = LxUi.wrapRichDocument("", "", "", data.optString("content"));
                // Tapping an image in the content opens the preview at the tapped index over the
                // image urls passed back.
                LxUi.loadHtml(binding.contentWeb, html, (tapIndex, urls) -> LxImagePreviewActivity.start(LxGuideDetailActivity.this, urls, tapIndex));
                // A new chrome client is installed on each successful load, replacing any earlier
                // one.
                binding.contentWeb.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onShowCustomView(View view, CustomViewCallback callback) {
                        showFullscreenVideo(view, callback);
                    }

                    @Override
                    public void onHideCustomView() {
                        hideFullscreenVideo();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                binding.loadingView.setVisibility(View.GONE);
                binding.contentWeb.setVisibility(View.INVISIBLE);
                binding.errorRetryView.setVisibility(View.VISIBLE);
                // A server message is put in front of the retry hint; an empty one gets a generic
                // text.
                binding.errorRetryView.setText(TextUtils.isEmpty(message) ? "加载失败，点击重试" : message + "，点击重试");
            }
        });
    }

    private String firstNonEmpty(String first) {
        return TextUtils.isEmpty(first) ? "游戏攻略" : first;
    }

    /**
     * A second request while a video is already fullscreen is refused by reporting it hidden at
     * once. Otherwise the video view is laid over the whole decor view, the system bars are hidden
     * and the orientation is forced to sensor landscape.
     */
    private void showFullscreenVideo(View view, WebChromeClient.CustomViewCallback callback) {
        if (fullscreenVideoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        previousOrientation = getRequestedOrientation();
        fullscreenVideoView = view;
        fullscreenVideoCallback = callback;
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    private void hideFullscreenVideo() {
        if (fullscreenVideoView == null) {
            return;
        }
        // Removes the view from its current parent, if it has one.
        ViewGroup decorView = fullscreenVideoView.getParent() instanceof ViewGroup
                ? (ViewGroup) fullscreenVideoView.getParent()
                : null;
        if (decorView != null) {
            decorView.removeView(fullscreenVideoView);
        }
        // Cleared before the callback runs, so if the callback leads back into this method, the
        // guard above returns at once.
        fullscreenVideoView = null;
        if (fullscreenVideoCallback != null) {
            fullscreenVideoCallback.onCustomViewHidden();
            fullscreenVideoCallback = null;
        }
        setRequestedOrientation(previousOrientation);
    }

    @Override
    protected void onDestroy() {
        // Leaving fullscreen first releases the video callback and restores the orientation before
        // the WebView is destroyed.
        hideFullscreenVideo();
        // binding is null when onCreate closed the screen before inflating, as when no user is
        // logged in.
        if (binding != null) {
            binding.contentWeb.stopLoading();
            binding.contentWeb.destroy();
        }
        super.onDestroy();
    }
}
