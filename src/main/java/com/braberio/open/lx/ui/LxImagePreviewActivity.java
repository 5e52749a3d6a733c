/*
 * Shows a list of image URLs as full-screen, swipeable pages, opened through start() with a list
 * and a starting index. onCreate copies the list into `urls` and resets an out-of-range index to
 * 0. A text indicator such as "2/5" follows the selected page and is hidden when there is only one
 * image. Tapping the background or single-tapping an image closes the screen. Long-pressing an
 * image opens a one-item dialog that hands that image's URL to LxMediaSaver, and the result is
 * shown as a toast.
 */
package com.braberio.open.lx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.braberio.open.databinding.ActivityLxImagePreviewBinding;
import com.braberio.open.databinding.ItemLxImagePreviewBinding;
import com.braberio.open.lx.core.LxMediaSaver;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.widget.LxZoomableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情页，支持左右切换、单击退出和长按保存到系统相册。
 */
public final class LxImagePreviewActivity extends AppCompatActivity {
    private static final String EXTRA_URLS = "extra_urls";
    private static final String EXTRA_INDEX = "extra_index";

    private final List<String> urls = new ArrayList<>();
    private ActivityLxImagePreviewBinding binding;

    public static void start(Context context, List<String> urls, int index) {
        if (urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, LxImagePreviewActivity.class);
        // The list is copied into a new ArrayList because putStringArrayListExtra takes an
        // ArrayList.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_INDEX, index);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window lay out under the system bars for a full-screen look.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        binding = ActivityLxImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        List<String> incomingUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        int incomingIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Without any URLs there is nothing to page through, so the screen closes right away.
        if (incomingUrls == null || incomingUrls.isEmpty()) {
            finish();
            return;
        }

        urls.clear();
        urls.addAll(incomingUrls);
        // For example, index 5 with 3 URLs, or index -1, falls back to the first page.
        if (incomingIndex < 0 || incomingIndex >= urls.size()) {
            incomingIndex = 0;
        }

        // Keeps one neighbouring page on each side laid out, so swiping shows an image that is
        // already loaded.
        binding.previewPager.setOffscreenPageLimit(1);
        binding.previewPager.setAdapter(new PreviewAdapter());
        // Passing false jumps to the page without a scroll animation.
        binding.previewPager.setCurrentItem(incomingIndex, false);
        binding.previewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                renderIndicator(position);
            }
        });
        // Drawn here directly so the first indicator is correct whether or not the callback
        // registered above fires for the initial page.
        renderIndicator(incomingIndex);

        binding.previewRoot.setOnClickListener(v -> finish());
    }

    private void renderIndicator(int index) {
        if (urls.size() <= 1) {
            binding.previewIndicator.setVisibility(View.GONE);
            return;
        }
        binding.previewIndicator.setVisibility(View.VISIBLE);
        // Positions are zero-based, so index 0 with 3 images shows "1/3".
        binding.previewIndicator.setText((index + 1) + "/" + urls.size());
    }

    private void showSaveOption(String url) {
        new AlertDialog.Builder(this)
                .setItems(new CharSequence[]{"保存到相册"}, (dialog, which) -> {
                    // The dialog has a single item, so only index 0 triggers a save.
                    if (which == 0) {
                        saveToGallery(url);
                    }
                })
                .show();
    }

    private void saveToGallery(String url) {
        // The save finishes through the callback; a failure toasts whatever message LxMediaSaver
        // supplies.
        LxMediaSaver.saveImageToGallery(this, url, new LxMediaSaver.Callback() {
            @Override
            public void onSuccess(Uri uri) {
                LxUi.toast(LxImagePreviewActivity.this, "已保存到相册");
            }

            @Override
            public void onFailure(String message) {
                LxUi.toast(LxImagePreviewActivity.this, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases its view tree after the activity is destroyed.
        binding = null;
    }

    private final class PreviewAdapter extends RecyclerView.Adapter<PreviewViewHolder> {
        @Override
        public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemLxImagePreviewBinding itemBinding = ItemLxImagePreviewBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            return new PreviewViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(PreviewViewHolder holder, int position) {
            // Each page is bound from the same `urls` list that getItemCount sizes, so positions
            // always index into it.
            holder.bind(urls.get(position));
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }

    private final class PreviewViewHolder extends RecyclerView.ViewHolder {
        private final LxZoomableImageView imageView;

        PreviewViewHolder(ItemLxImagePreviewBinding binding) {
            super(binding.getRoot());
            imageView = binding.previewImage;
            imageView.setOnSingleTapListener(() -> finish());
            imageView.setOnLongClickListener(v -> {
                // The position is read at press time because holders are reused across pages.
                // NO_POSITION appears while an adapter update is pending, and returning false
                // leaves the long press unconsumed.
                int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return false;
                }
                showSaveOption(urls.get(adapterPosition));
                return true;
            });
        }

        void bind(String url) {
            // Glide ties the request to the view, so binding a reused holder replaces the load it
            // was showing before.
            Glide.with(imageView)
                    .load(url)
                    .into(imageView);
        }
    }
}
