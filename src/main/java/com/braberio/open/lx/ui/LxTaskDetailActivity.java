package com.braberio.open.lx.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.databinding.ActivityLxTaskDetailBinding;
import com.braberio.open.databinding.ItemLxTaskGuideCardBinding;
import com.braberio.open.databinding.ItemLxTaskMatterBinding;
import com.braberio.open.databinding.ItemLxTaskVideoCardBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxImageUploadHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.widget.LxVideoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务详情：任务说明、攻略、示例视频和每一步的截图上传，全部上传后提交审核（task/getTaskDetails、task/submitTask）。
 */
public final class LxTaskDetailActivity extends AppCompatActivity {
    private ActivityLxTaskDetailBinding binding;
    private String taskId;
    private final List<JSONObject> matters = new ArrayList<>();
    /** Uploaded screenshot URL per step, in step order; empty until that step is uploaded. */
    private final List<String> uploaded = new ArrayList<>();
    private final List<ItemLxTaskMatterBinding> matterViews = new ArrayList<>();
    private int pickingIndex = -1;
    private boolean submitting;

    private final ActivityResultLauncher<String> picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxTaskDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        taskId = getIntent().getStringExtra("extra_task_id");
        binding.pageTitle.setText("任务详情");
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(v -> finish());
        binding.errorRetryView.setOnClickListener(v -> loadDetail());
        binding.submitButton.setOnClickListener(v -> submit());
        loadDetail();
    }

    private void loadDetail() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.errorRetryView.setVisibility(View.GONE);
        binding.contentScroll.setVisibility(View.GONE);
        LxApiService.getInstance().getTaskDetails(this, taskId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (isFinishing() || isDestroyed()) return;
                binding.loadingView.setVisibility(View.GONE);
                binding.contentScroll.setVisibility(View.VISIBLE);
                render(data);
            }

            @Override
            public void onFailure(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.loadingView.setVisibility(View.GONE);
                binding.errorRetryView.setVisibility(View.VISIBLE);
                LxUi.toast(LxTaskDetailActivity.this, message);
            }
        });
    }

    private void render(JSONObject data) {
        binding.titleText.setText(LxJsons.optString(data, "title"));
        binding.rewardText.setText("可得加速时长: " + LxJsons.optInt(data, "duration") + " 分钟");
        // The quota bar shows how many times this account has done the task out of the allowed number.
        int total = LxJsons.optInt(data, "num");
        int done = Math.min(total, LxJsons.optInt(data, "doneNum"));
        binding.quotaCountText.setText(done + "/" + total);
        binding.quotaProgressBar.setMax(Math.max(1, total));
        binding.quotaProgressBar.setProgress(done);
        binding.guideTagText.setText(TextUtils.isEmpty(LxJsons.optString(data, "tag")) ? "任务攻略" : LxJsons.optString(data, "tag"));

        binding.guideCardContainer.removeAllViews();
        List<JSONObject> guides = LxJsons.objects(data.optJSONArray("guide"));
        for (int i = 0; i < guides.size(); i++) {
            JSONObject guide = guides.get(i);
            ItemLxTaskGuideCardBinding card = ItemLxTaskGuideCardBinding.inflate(getLayoutInflater(), binding.guideCardContainer, false);
            card.guideIconText.setText(String.valueOf(i + 1));
            card.guideTitleText.setText(LxJsons.optString(guide, "title"));
            card.guideDescText.setText(LxJsons.optString(guide, "desc"));
            String url = LxJsons.optString(guide, "url");
            card.actionScrollView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                TextView action = new TextView(this);
                action.setText("去完成");
                action.setOnClickListener(v -> openLink(url));
                card.actionContainer.addView(action);
            }
            binding.guideCardContainer.addView(card.getRoot());
        }
        String video = LxJsons.optString(data, "video");
        if (!TextUtils.isEmpty(video)) {
            ItemLxTaskVideoCardBinding videoCard = ItemLxTaskVideoCardBinding.inflate(getLayoutInflater(), binding.guideCardContainer, false);
            videoCard.videoBox.setOnClickListener(v -> LxVideoDialog.show(this, video, LxJsons.optString(data, "videoCover")));
            binding.guideCardContainer.addView(videoCard.getRoot());
        }

        matters.clear();
        matters.addAll(LxJsons.objects(data.optJSONArray("matter")));
        // A task that lists no steps asks for one screenshot of the finished task.
        if (matters.isEmpty()) {
            try {
                matters.add(new JSONObject().put("title", "上传完成截图"));
            } catch (JSONException ignored) {
            }
        }
        uploaded.clear();
        uploaded.addAll(Collections.nCopies(matters.size(), ""));
        matterViews.clear();
        binding.matterContainer.removeAllViews();
        for (int i = 0; i < matters.size(); i++) {
            JSONObject matter = matters.get(i);
            int index = i;
            ItemLxTaskMatterBinding item = ItemLxTaskMatterBinding.inflate(getLayoutInflater(), binding.matterContainer, false);
            item.stepText.setText((i + 1) + ". " + LxJsons.optString(matter, "title"));
            String example = LxJsons.optString(matter, "image");
            item.exampleBox.setVisibility(TextUtils.isEmpty(example) ? View.GONE : View.VISIBLE);
            LxUi.load(item.exampleImage, example);
            item.exampleBox.setOnClickListener(v -> LxImagePreviewActivity.start(this, Collections.singletonList(example), 0));
            item.uploadHintText.setText("上传截图");
            item.uploadedPreviewImage.setVisibility(View.GONE);
            item.uploadBox.setOnClickListener(v -> {
                if (pickingIndex >= 0) return;
                pickingIndex = index;
                picker.launch("image/*");
            });
            matterViews.add(item);
            binding.matterContainer.addView(item.getRoot());
        }
    }

    private void onImagePicked(Uri uri) {
        int index = pickingIndex;
        if (uri == null || index < 0 || index >= matterViews.size()) {
            pickingIndex = -1;
            return;
        }
        File file = LxImageUploadHelper.prepareUploadFile(this, uri, "task");
        if (file == null) {
            pickingIndex = -1;
            LxUi.toast(this, "图片读取失败");
            return;
        }
        ItemLxTaskMatterBinding item = matterViews.get(index);
        item.uploadHintText.setText("上传中…");
        LxApiService.getInstance().uploadImage(this, file, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                pickingIndex = -1;
                file.delete();
                String url = data.optString("url", data.optString("uploadPath"));
                uploaded.set(index, url);
                item.uploadPlaceholderGroup.setVisibility(View.GONE);
                item.uploadedPreviewImage.setVisibility(View.VISIBLE);
                LxUi.load(item.uploadedPreviewImage, url);
            }

            @Override
            public void onFailure(String message) {
                pickingIndex = -1;
                file.delete();
                item.uploadHintText.setText("上传截图");
                LxUi.toast(LxTaskDetailActivity.this, message);
            }
        });
    }

    private void submit() {
        if (submitting) return;
        JSONArray submitData = new JSONArray();
        for (int i = 0; i < matters.size(); i++) {
            if (TextUtils.isEmpty(uploaded.get(i))) {
                LxUi.toast(this, "请上传第" + (i + 1) + "步截图");
                return;
            }
            try {
                submitData.put(new JSONObject().put("title", LxJsons.optString(matters.get(i), "title")).put("image", uploaded.get(i)));
            } catch (JSONException ignored) {
            }
        }
        submitting = true;
        LxApiService.getInstance().submitTask(this, taskId, submitData, new LxResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                submitting = false;
                LxUi.toast(LxTaskDetailActivity.this, TextUtils.isEmpty(message) ? "提交成功" : message);
                finish();
            }

            @Override
            public void onFailure(String message) {
                submitting = false;
                LxUi.toast(LxTaskDetailActivity.this, message);
            }
        });
    }

    private void openLink(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            LxUi.toast(this, "无法打开链接");
        }
    }
}
