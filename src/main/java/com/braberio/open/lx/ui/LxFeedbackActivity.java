/*
 * Shows the signed-in user's feedback work orders in a tabbed, paged list, and lets them file a
 * new one from a slide-up modal with a type chip, a description and at most MAX_IMAGE_COUNT
 * uploaded images. onResume, tab clicks, near-bottom scrolling and a successful submit all go
 * through fetchRecords. That method shares nextPage, totalPages, loading and requestSeq with its
 * callbacks so that duplicate appends and stale responses are dropped. Picked images are filtered
 * by format and uploaded one at a time. Their returned URLs are kept in uploadedImages, which
 * renderUploadImages redraws as rows of square cells. submitWorkOrder sends the type, trimmed text
 * and URLs, then resets the form, closes the modal and reloads page 1.
 */
package com.braberio.open.lx.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxFeedbackBinding;
import com.braberio.open.databinding.ItemLxFeedbackCardBinding;
import com.braberio.open.databinding.ItemLxFeedbackImageBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxImageUploadHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LxFeedbackActivity extends AppCompatActivity {

    /**
     * Records requested per page; fetchRecords passes it with the page number and the tab's status
     * filter.
     */
    private static final int PAGE_LIMIT = 5;
    /**
     * Cap on uploadedImages; handleImagesPicked trims a pick to the remaining slots, and
     * renderUploadImages stops offering the add cell once the cap is reached.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    /**
     * These labels are both compared by renderTypeChips and sent as the work-order type by
     * submitWorkOrder; TYPE_BUG is also the default restored by resetForm.
     */
    private static final String TYPE_BUG = "功能异常";
    private static final String TYPE_IMPROVE = "产品改进";
    private static final String TYPE_COMPLAINT = "投诉";

    /**
     * Rows from every page loaded so far for the current tab; only a reset response (success or
     * failure) clears it.
     */
    private final ArrayList<JSONObject> records = new ArrayList<>();
    /**
     * URLs returned by the upload endpoint, in upload order; delete buttons remove entries by
     * position, and submitWorkOrder sends them as they stand.
     */
    private final ArrayList<String> uploadedImages = new ArrayList<>();
    /**
     * Registered while the activity is constructed, because the Activity Result API requires
     * registration before the activity reaches STARTED; picked URIs arrive in handleImagesPicked.
     */
    private final ActivityResultLauncher<String> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::handleImagesPicked);

    /**
     * Each tab's status string is passed as the list filter; the first tab sends an empty status.
     */
    private final List<TabItem> tabs = Arrays.asList(
            new TabItem("全部", ""),
            new TabItem("待处理", "0"),
            new TabItem("已回复", "1")
    );

    private ActivityLxFeedbackBinding binding;
    private int currentTabIndex = 0;
    /**
     * nextPage is the page an append will request, and more pages remain while nextPage <=
     * totalPages; e.g. after page 2 of 2 loads, nextPage becomes 3, so scrolling stops requesting
     * and the footer shows the end text.
     */
    private int nextPage = 1;
    private int totalPages = 1;
    /**
     * True while a list request is outstanding; it blocks appends and makes the footer show the
     * loading text.
     */
    private boolean loading = false;
    /**
     * Incremented for each request; a response whose number is no longer current is ignored.
     */
    private int requestSeq = 0;
    private String currentType = TYPE_BUG;
    private boolean submitting = false;
    /**
     * True from the first upload of a batch until the chain in uploadImagesSequentially ends; it
     * blocks submitting and opening the picker.
     */
    private boolean uploadingImages = false;
    /**
     * The addImageBox inside the current add cell, or null when the grid is full;
     * renderUploadImages replaces it on every redraw.
     */
    private View addImageCellView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling finish() inside onCreate skips onStart and onResume, so fetchRecords never runs
        // without a binding.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        initTabs();
        initCreateModal();
        initMainScroll();
        renderTypeChips();
        renderUploadImages();
        binding.fabButton.setOnClickListener(v -> showCreateModal());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the image picker, so the list is
        // reloaded from page 1 each time.
        fetchRecords(true);
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        // The right-pointing arrow asset is turned around to act as the back arrow.
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(v -> finish());
    }

    private void initTabs() {
        renderTabs();
    }

    private void initCreateModal() {
        binding.modalMask.setOnClickListener(v -> hideCreateModal());
        // An empty listener still makes the panel clickable, so taps inside it are consumed
        // instead of reaching the mask, which would close the modal.
        binding.modalPanel.setOnClickListener(v -> {
        });
        binding.closeModalText.setOnClickListener(v -> hideCreateModal());
        binding.typeBugChip.setOnClickListener(v -> selectType(TYPE_BUG));
        binding.typeImproveChip.setOnClickListener(v -> selectType(TYPE_IMPROVE));
        binding.typeComplaintChip.setOnClickListener(v -> selectType(TYPE_COMPLAINT));
        binding.descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCountText();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.submitButton.setOnClickListener(v -> submitWorkOrder());
        updateCountText();
    }

    private void initMainScroll() {
        // The cast picks NestedScrollView's own listener type, which supplies the old and new
        // scroll offsets.
        binding.mainScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int threshold = LxUi.dp(this, 100f);
            // Distance from the viewport bottom to the content bottom; e.g. inner bottom 2000,
            // view height 800, scrollY 1150 gives 50, which is within the 100dp threshold and
            // triggers an append.
            int bottomDistance = binding.scrollInner.getBottom() - (v.getHeight() + scrollY);
            if (bottomDistance <= threshold && !loading && nextPage <= totalPages) {
                fetchRecords(false);
            }
        });
    }

    /**
     * Rebuilds every tab column on each selection change instead of updating the existing views.
     */
    private void renderTabs() {
        binding.tabContainer.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TabItem item = tabs.get(i);
            LinearLayout column = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.item_lx_feedback_tab_column,
                    binding.tabContainer,
                    false
            );
            // Zero width with weight 1 gives each tab an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            column.setLayoutParams(params);
            TextView title = column.findViewById(R.id.tabTitle);
            View indicator = column.findViewById(R.id.tabIndicator);
            boolean selected = i == currentTabIndex;
            title.setText(item.title);
            title.setTextColor(ContextCompat.getColor(this,
                    selected ? R.color.lx_work_feedback_primary : R.color.lx_work_feedback_text_sec));
            title.setTypeface(title.getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL);
            indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            final int index = i;
            column.setOnClickListener(v -> {
                // Tapping the tab that is already selected neither redraws nor refetches.
                if (currentTabIndex == index) {
                    return;
                }
                currentTabIndex = index;
                renderTabs();
                fetchRecords(true);
            });
            binding.tabContainer.addView(column);
        }
    }

    private void fetchRecords(boolean reset) {
        // While a request is in flight, further page appends are ignored. A reset from a tab
        // switch or a submit supersedes it, and the older response is then ignored.
        if (loading && !reset) {
            return;
        }
        // Appends past the last page issue no request and only refresh the footer.
        if (!reset && nextPage > totalPages) {
            updateLoadStatusText();
            return;
        }
        loading = true;
        // The captured number lets each callback tell whether a newer request has started since
        // this one.
        final int seq = ++requestSeq;
        // A reset always asks for page 1 and clears the paging state before the request; an append
        // asks for the stored nextPage.
        final int requestPage = reset ? 1 : nextPage;
        if (reset) {
            nextPage = 1;
            totalPages = 1;
        }
        updateLoadStatusText();
        LxApiService.getInstance().getWorkOrder(this, requestPage, PAGE_LIMIT, tabs.get(currentTabIndex).status,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        if (reset) {
                            records.clear();
                        }
                        // With reset, the old rows were cleared just above, so a tab switch never
                        // mixes rows from two filters.
                        records.addAll(LxJsons.objects(data.optJSONArray("list")));
                        // A missing or non-positive page count is treated as 1; e.g. pages 0 after
                        // page 1 gives totalPages 1 and nextPage 2, so no further appends happen.
                        totalPages = Math.max(1, data.optInt("pages", 1));
                        // Derived from the page actually requested, so a reset that lands after an
                        // append still continues from page 2.
                        nextPage = requestPage + 1;
                        renderRecords();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        // A failed reset empties the list so rows from the previous tab don't
                        // remain. A failed append keeps records and nextPage, so the next scroll
                        // retries the same page.
                        if (reset) {
                            records.clear();
                            renderRecords();
                        } else {
                            updateLoadStatusText();
                        }
                        LxUi.toast(LxFeedbackActivity.this, message);
                    }
                });
    }

    /**
     * Every card is rebuilt from records on each call, so the work grows with the number of pages
     * loaded.
     */
    private void renderRecords() {
        binding.listContainer.removeAllViews();
        for (JSONObject item : records) {
            ItemLxFeedbackCardBinding itemBinding = ItemLxFeedbackCardBinding.inflate(
                    getLayoutInflater(), binding.listContainer, false);
            bindRecordCard(itemBinding, item);
            binding.listContainer.addView(itemBinding.getRoot());
        }
        updateLoadStatusText();
    }

    private void bindRecordCard(ItemLxFeedbackCardBinding itemBinding, JSONObject item) {
        // A JSON null goes through optString and anything else through String.valueOf; the literal
        // text null from either branch is then treated as empty, and an empty id is shown as "--".
        String orderNo = item.isNull("id") ? item.optString("id") : String.valueOf(item.opt("id"));
        if ("null".equalsIgnoreCase(orderNo)) {
            orderNo = "";
        }
        // An empty status falls back to the pending label, which colorForStatus matches exactly.
        String statusText = textOr(item.optString("statusText"), "待处理");
        itemBinding.orderNoText.setText("#" + textOr(orderNo, "--"));
        itemBinding.titleText.setText("工单类型：" + textOr(item.optString("title"), "意见反馈"));
        itemBinding.contentText.setText(textOr(item.optString("content"), "暂无内容"));
        itemBinding.createTimeText.setText(textOr(item.optString("create_time"), "暂无"));
        applyBadgeStyle(itemBinding.statusText, statusText, colorForStatus(statusText));
        // The reply and reply-time rows are always shown; displayFieldOrNone supplies a
        // placeholder when the server sent nothing usable.
        String answer = displayFieldOrNone(item, "answer");
        itemBinding.replyGroup.setVisibility(View.VISIBLE);
        itemBinding.replyText.setText(answer);
        String endTime = displayFieldOrNone(item, "end_time");
        itemBinding.replyTimeGroup.setVisibility(View.VISIBLE);
        itemBinding.replyTimeText.setText(endTime);
    }

    private void updateLoadStatusText() {
        if (loading) {
            binding.loadStatusText.setText("加载中...");
            return;
        }
        // Loading text takes priority; otherwise the footer shows either the "load more" hint or
        // the end-of-list text, depending on whether pages remain.
        binding.loadStatusText.setText(nextPage <= totalPages ? "上滑加载更多" : "没有更多记录了");
    }

    /**
     * Hides the button, shows the mask, then slides the panel up from its own height over 280ms
     * once layout has given it a height.
     */
    private void showCreateModal() {
        binding.fabButton.setVisibility(View.GONE);
        binding.modalMask.setVisibility(View.VISIBLE);
        binding.modalPanel.setAlpha(0f);
        // Cancelling drops any running hide animation before its end action runs, so that action
        // can't hide the mask after the modal has reopened.
        binding.modalPanel.animate().cancel();
        binding.modalPanel.post(() -> {
            float h = binding.modalPanel.getHeight();
            // If the panel still has no height after the post, it is shown at once without
            // animating.
            if (h <= 0) {
                binding.modalPanel.setAlpha(1f);
                return;
            }
            binding.modalPanel.setTranslationY(h);
            binding.modalPanel.animate().translationY(0).alpha(1f).setDuration(280).start();
        });
    }

    /**
     * Slides the panel down by its own height and fades it over 220ms, then hides the mask and
     * restores the button.
     */
    private void hideCreateModal() {
        float h = binding.modalPanel.getHeight();
        // When the modal is already closed, only the button is restored.
        if (binding.modalMask.getVisibility() != View.VISIBLE) {
            binding.fabButton.setVisibility(View.VISIBLE);
            return;
        }
        binding.modalPanel.animate().cancel();
        // Without a measured height there is nothing to animate, so the end state is applied at
        // once.
        if (h <= 0) {
            binding.modalMask.setVisibility(View.GONE);
            binding.modalPanel.setAlpha(1f);
            binding.modalPanel.setTranslationY(0);
            binding.fabButton.setVisibility(View.VISIBLE);
            return;
        }
        binding.modalPanel.animate()
                .translationY(h)
                .alpha(0f)
                .setDuration(220)
                .withEndAction(() -> {
                    // The panel's offset and alpha are reset after it is hidden, so the next
                    // showCreateModal starts from a clean state.
                    binding.modalMask.setVisibility(View.GONE);
                    binding.modalPanel.setTranslationY(0);
                    binding.modalPanel.setAlpha(1f);
                    binding.fabButton.setVisibility(View.VISIBLE);
                })
                .start();
    }

    private void selectType(String type) {
        currentType = type;
        renderTypeChips();
    }

    private void renderTypeChips() {
        applyTypeChip(binding.typeBugChip, TYPE_BUG.equals(currentType));
        applyTypeChip(binding.typeImproveChip, TYPE_IMPROVE.equals(currentType));
        applyTypeChip(binding.typeComplaintChip, TYPE_COMPLAINT.equals(currentType));
    }

    private void applyTypeChip(TextView textView, boolean active) {
        textView.setBackgroundResource(active
                ? R.drawable.lx_work_feedback_type_active
                : R.drawable.lx_work_feedback_type_inactive);
        textView.setTextColor(ContextCompat.getColor(this,
                active ? R.color.lx_work_feedback_primary : R.color.lx_work_feedback_text_muted));
    }

    /**
     * Receives the picker result; an empty or null list, as when the picker is cancelled, does
     * nothing.
     */
    private void handleImagesPicked(List<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            return;
        }
        // Free slots left; e.g. with 1 image uploaded, remain is 2.
        int remain = MAX_IMAGE_COUNT - uploadedImages.size();
        if (remain <= 0) {
            LxUi.toast(this, "最多上传3张图片");
            return;
        }
        ArrayList<Uri> pendingUris = new ArrayList<>();
        int skippedFormat = 0;
        for (Uri u : uris) {
            // Stops once the free slots are filled, so later URIs are neither checked nor counted
            // as skipped. E.g. with remain 2 and a pick of gif, bmp, png: the gif is taken, the
            // bmp is skipped, the png is taken, and the ignored-format toast is shown.
            if (pendingUris.size() >= remain) {
                break;
            }
            if (isSupportedFeedbackImage(u)) {
                pendingUris.add(u);
            } else {
                skippedFormat++;
            }
        }
        if (pendingUris.isEmpty()) {
            if (skippedFormat > 0) {
                LxUi.toast(this, "仅支持 PNG、JPG、GIF 格式");
            } else {
                LxUi.toast(this, "最多上传3张图片");
            }
            return;
        }
        if (skippedFormat > 0) {
            LxUi.toast(this, "已忽略不支持的格式（仅 PNG、JPG、GIF）");
        }
        // Starts the upload chain at the first accepted URI.
        uploadImagesSequentially(pendingUris, 0);
    }

    /**
     * Uploads one URI per call and calls itself again from the callback, so uploads never overlap.
     * A failed read or upload is toasted and skipped; the call past the last index clears
     * uploadingImages and redraws.
     */
    private void uploadImagesSequentially(List<Uri> uris, int index) {
        if (index >= uris.size()) {
            uploadingImages = false;
            updateUploadState();
            renderUploadImages();
            return;
        }
        uploadingImages = true;
        updateUploadState();
        // Returns null when the URI can't be turned into a file; the chain then moves on
        // synchronously.
        File tempFile = LxImageUploadHelper.prepareUploadFile(this, uris.get(index), "feedback");
        if (tempFile == null) {
            LxUi.toast(this, "图片读取失败");
            uploadImagesSequentially(uris, index + 1);
            return;
        }
        LxApiService.getInstance().uploadImage(this, tempFile, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Uses url, falling back to uploadPath when url is empty; if both are empty the
                // image is dropped without a message.
                String url = textOr(data.optString("url"), data.optString("uploadPath"));
                if (!TextUtils.isEmpty(url)) {
                    uploadedImages.add(url);
                    // Redrawing after each success shows images as they arrive; the rebuilt add
                    // cell stays disabled because uploadingImages is still true.
                    renderUploadImages();
                }
                uploadImagesSequentially(uris, index + 1);
            }

            @Override
            public void onFailure(String message) {
                LxUi.toast(LxFeedbackActivity.this, message);
                uploadImagesSequentially(uris, index + 1);
            }
        });
    }

    /**
     * Syncs the add cell and the hint text with uploadingImages and with how full the grid is; it
     * must run after each redraw, because the redraw creates a new add cell.
     */
    private void updateUploadState() {
        if (addImageCellView != null) {
            addImageCellView.setEnabled(!uploadingImages);
            addImageCellView.setAlpha(uploadingImages ? 0.6f : 1f);
            addImageCellView.setVisibility(uploadedImages.size() >= MAX_IMAGE_COUNT ? View.GONE : View.VISIBLE);
        }
        // The label is looked up inside addImageBox, so it is skipped when there is no add cell.
        TextView tvAddLabel = addImageCellView == null ? null : addImageCellView.findViewById(R.id.addImageLabel);
        if (tvAddLabel != null) {
            tvAddLabel.setText(uploadingImages ? "上传中..." : "添加图片");
        }
        binding.uploadHintText.setText(uploadingImages ? "图片上传中" : "最多3张 · PNG/JPG/GIF");
    }

    /**
     * Rebuilds the whole grid from uploadedImages. Cells are inflated without a parent, so their
     * layout params are set explicitly when they are placed in rows.
     */
    private void renderUploadImages() {
        binding.uploadGridContainer.removeAllViews();
        addImageCellView = null;
        ArrayList<View> cells = new ArrayList<>();
        for (int index = 0; index < uploadedImages.size(); index++) {
            final int finalIndex = index;
            String url = uploadedImages.get(index);
            ItemLxFeedbackImageBinding itemBinding = ItemLxFeedbackImageBinding.inflate(
                    getLayoutInflater(), null, false);
            LxUi.load(itemBinding.previewImage, url);
            itemBinding.previewImage.setOnClickListener(v -> showImagePreview(url));
            itemBinding.deleteButton.setOnClickListener(v -> {
                // finalIndex stays valid because every removal triggers a full redraw that
                // captures fresh indexes.
                uploadedImages.remove(finalIndex);
                renderUploadImages();
            });
            cells.add(itemBinding.getRoot());
        }
        // The add cell is offered only below the cap, so image cells plus the add cell never
        // exceed three, which fits in one row.
        if (uploadedImages.size() < MAX_IMAGE_COUNT) {
            View addRoot = getLayoutInflater().inflate(R.layout.item_lx_feedback_add_cell, null, false);
            LxUi.load(((ImageView) addRoot.findViewById(R.id.cameraIcon)), LxUi.asset("common/image/camera.png"));
            addImageCellView = addRoot.findViewById(R.id.addImageBox);
            addRoot.findViewById(R.id.addImageBox).setOnClickListener(v -> {
                if (uploadingImages) {
                    LxUi.toast(LxFeedbackActivity.this, "图片上传中，请稍候");
                    return;
                }
                if (uploadedImages.size() >= MAX_IMAGE_COUNT) {
                    LxUi.toast(LxFeedbackActivity.this, "最多上传3张图片");
                    return;
                }
                imagePickerLauncher.launch("image/*");
            });
            cells.add(addRoot);
        }

        // Groups cells into rows of three, with a gap after each cell except the last in a row.
        for (int i = 0; i < cells.size(); i += 3) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.uploadGridContainer.addView(row, rowParams);
            int end = Math.min(i + 3, cells.size());
            int gapPx = LxUi.dp(this, 6f);
            // Uses the screen-based estimate so cells have a sensible size before the row is
            // measured.
            int estSide = estimateUploadCellSidePx();
            for (int j = i; j < end; j++) {
                View cell = cells.get(j);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(estSide, estSide);
                if (j < end - 1) {
                    lp.setMarginEnd(gapPx);
                }
                cell.setLayoutParams(lp);
                row.addView(cell);
            }
            applySquareUploadCellsForRow(row);
        }
        updateUploadState();
    }

    /** 布局前按屏幕宽度估算格子边长，作为与最终宽度相近的初值。 */
    private int estimateUploadCellSidePx() {
        // E.g. a 1080px-wide screen at density 3: margins 120px and gap 18px give inner 960 and a
        // side of (960 − 36) / 3 = 308px.
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int modalHorizontal = LxUi.dp(this, 40f);
        int gap = LxUi.dp(this, 6f);
        int inner = Math.max(1, screenW - modalHorizontal);
        return Math.max(1, (inner - gap * 2) / 3);
    }

    /**
     * 三列正方形：布局完成后按当前行宽度计算边长（扣除 end margin），并写回 LayoutParams。
     */
    private void applySquareUploadCellsForRow(LinearLayout row) {
        row.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int rowW = row.getWidth();
                // Waits for a layout pass that gives the row a width.
                if (rowW <= 0) {
                    return;
                }
                // Removed before resizing, because setLayoutParams triggers another layout that
                // would otherwise run this listener again.
                row.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int n = row.getChildCount();
                if (n == 0) {
                    return;
                }
                int gapPx = LxUi.dp(LxFeedbackActivity.this, 6f);
                // The side is always computed for three columns, so a row holding only the add
                // cell keeps the same cell size as a full row; e.g. rowW 960 with an 18px gap
                // gives 308.
                int side = Math.max(1, (rowW - gapPx * 2) / 3);
                for (int k = 0; k < n; k++) {
                    View cell = row.getChildAt(k);
                    ViewGroup.LayoutParams lp = cell.getLayoutParams();
                    if (lp instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                        llp.width = side;
                        llp.height = side;
                        llp.weight = 0f;
                        llp.setMarginEnd(k < n - 1 ? gapPx : 0);
                        cell.setLayoutParams(llp);
                    }
                }
            }
        });
    }

    /**
     * Rejected while a submit or an upload is in progress, or when the trimmed description is
     * empty.
     */
    private void submitWorkOrder() {
        if (submitting) {
            return;
        }
        if (uploadingImages) {
            LxUi.toast(this, "图片上传中，请稍候");
            return;
        }
        String description = textOr(binding.descriptionInput.getText() == null
                ? ""
                : binding.descriptionInput.getText().toString().trim(), "");
        if (TextUtils.isEmpty(description)) {
            LxUi.toast(this, "请输入问题描述");
            return;
        }
        // The button is disabled and relabelled until the callback restores it, on both success
        // and failure.
        submitting = true;
        binding.submitButton.setEnabled(false);
        binding.submitButton.setText("提交中...");

        // Copies the image URLs in upload order into the request array.
        JSONArray images = new JSONArray();
        for (String img : uploadedImages) {
            images.put(img);
        }

        LxApiService.getInstance().submitWorkOrder(this, currentType, description, images, new LxResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                submitting = false;
                binding.submitButton.setEnabled(true);
                binding.submitButton.setText("确认提交");
                // On success the form is cleared and the modal closed before page 1 is reloaded;
                // the reset fetch supersedes any append still in flight.
                resetForm();
                hideCreateModal();
                fetchRecords(true);
                // Shows the server's message when it is non-empty, otherwise a default success
                // text.
                LxUi.toast(LxFeedbackActivity.this, textOr(data, "提交成功"));
            }

            @Override
            public void onFailure(String message) {
                // On failure the type, text and images stay in place so the user can retry.
                submitting = false;
                binding.submitButton.setEnabled(true);
                binding.submitButton.setText("确认提交");
                LxUi.toast(LxFeedbackActivity.this, message);
            }
        });
    }

    /**
     * Restores the default type and clears the text and images, then redraws the chips, the grid
     * and the counter.
     */
    private void resetForm() {
        currentType = TYPE_BUG;
        binding.descriptionInput.setText("");
        uploadedImages.clear();
        renderTypeChips();
        renderUploadImages();
        updateCountText();
    }

    private void updateCountText() {
        int count = binding.descriptionInput.getText() == null ? 0 : binding.descriptionInput.getText().length();
        // Shows the current character count out of 200; this method does not limit the length.
        binding.countText.setText(count + "/200");
    }

    /**
     * Opens the image fit-centred on black in a dialog with a transparent window background;
     * tapping the image dismisses it.
     */
    private void showImagePreview(String url) {
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LxUi.load(imageView, url);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(imageView)
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void applyBadgeStyle(TextView textView, String text, int color) {
        textView.setText(text);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A corner radius of 100dp turns the background into a pill at normal badge heights.
        drawable.setCornerRadius(LxUi.dp(this, 100f));
        // The fill uses the text colour at alpha 40 of 255, about 16%, so the badge is a light
        // tint of that colour.
        drawable.setColor(ColorUtils.setAlphaComponent(color, 40));
        textView.setBackground(drawable);
        textView.setTextColor(color);
    }

    /**
     * Only an exact match on the replied or pending label gets its own colour; any other text uses
     * the secondary text colour.
     */
    private int colorForStatus(String statusText) {
        if ("已回复".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_work_feedback_shipping);
        }
        if ("待处理".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_work_feedback_unpaid);
        }
        return ContextCompat.getColor(this, R.color.lx_work_feedback_text_sec);
    }

    /**
     * Null and empty both count as missing; whitespace-only text is kept.
     */
    private String textOr(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /** 回复、处理时间：有值展示；无则「无」。 */
    private static String displayFieldOrNone(JSONObject item, String key) {
        if (item == null || key == null) {
            return "无";
        }
        // A JSON null, blank text or the literal text null all give the placeholder.
        if (item.isNull(key)) {
            return "无";
        }
        String s = item.optString(key, "").trim();
        if (TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s)) {
            return "无";
        }
        return s;
    }

    /** 仅支持 PNG、JPG、GIF（按 MIME 优先，辅以文件名后缀）。 */
    private boolean isSupportedFeedbackImage(Uri uri) {
        // The MIME type is checked first. If it is missing or not on the list, the display name is
        // checked, then the last path segment. E.g. a URI with an unlisted MIME type but a name
        // ending in .PNG is still accepted.
        if (uri == null) {
            return false;
        }
        String mime = getContentResolver().getType(uri);
        if (mime != null) {
            mime = mime.toLowerCase(Locale.US).trim();
            if ("image/png".equals(mime) || "image/jpeg".equals(mime) || "image/pjpeg".equals(mime)
                    || "image/jpg".equals(mime) || "image/gif".equals(mime)) {
                return true;
            }
        }
        String name = queryDisplayName(this, uri);
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // Names without a dot are rejected outright.
        if (name != null && name.contains(".")) {
            String lower = name.toLowerCase(Locale.US);
            return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                    || lower.endsWith(".gif");
        }
        return false;
    }

    /**
     * Reads the provider's display name for the URI; any exception, a null cursor or a missing
     * column yields null, and try-with-resources closes the cursor.
     */
    private static String queryDisplayName(Context context, Uri uri) {
        try {
            try (Cursor cursor = context.getContentResolver().query(
                    uri, new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                    if (idx >= 0) {
                        return cursor.getString(idx);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Pairs a tab's label with the status filter that fetchRecords sends for it.
     */
    private static final class TabItem {
        private final String title;
        private final String status;

        private TabItem(String title, String status) {
            this.title = title;
            this.status = status;
        }
    }
}
