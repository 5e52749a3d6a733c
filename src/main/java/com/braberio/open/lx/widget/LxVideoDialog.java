/*
 * Shows a video preview dialog backed by an ExoPlayer from LxVideoCache, and hands the URL to an
 * external ACTION_VIEW app when the user asks or playback fails. Each call creates one player. The
 * player gets its listener and media and starts only when the dialog is shown, and it is detached
 * and released when the dialog is dismissed.
 */
package com.braberio.open.lx.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.braberio.open.R;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.core.LxVideoCache;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** 视频预览弹窗；播放出错时改用外部播放器打开。 */
public final class LxVideoDialog {

    private LxVideoDialog() {}

    /** 弹出视频预览 Dialog；地址为空时只提示。 */
    public static void show(Activity act, String videoUrl, String poster) {
        // A null Activity returns silently; an empty URL with a usable Activity shows a toast
        // instead of a dialog.
        if (act == null || TextUtils.isEmpty(videoUrl)) {
            if (act != null) LxUi.toast(act, "视频地址为空");
            return;
        }

        View root = LayoutInflater.from(act).inflate(R.layout.dialog_lx_video, null, false);
        PlayerView playerView = root.findViewById(R.id.lxVideoView);
        ImageView cover = root.findViewById(R.id.lxVideoPoster);
        playerView.setUseController(true);

        if (!TextUtils.isEmpty(poster)) {
            LxUi.load(cover, poster);
        }

        // A fresh player per call; the dismiss listener below releases it.
        ExoPlayer player = LxVideoCache.createPlayer(act);
        playerView.setPlayer(player);

        final AlertDialog dlg = new MaterialAlertDialogBuilder(act)
                .setTitle("视频预览")
                .setView(root)
                .setNeutralButton("外部打开", (d, w) -> openExternal(act, videoUrl))
                .setNegativeButton("关闭", null)
                .create();

        // Media is set and prepared in the show listener, so playback starts only once the dialog
        // is on screen.
        dlg.setOnShowListener(d -> {
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        // The poster covers the player until the player reaches STATE_READY.
                        cover.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // Dismissing first releases the player through the dismiss listener before the
                    // external app is started.
                    dlg.dismiss();
                    openExternal(act, videoUrl);
                }
            });
            player.setMediaItem(MediaItem.fromUri(LxUi.media(videoUrl)));
            player.prepare();
            player.play();
        });
        dlg.setOnDismissListener(d -> {
            playerView.setPlayer(null);
            player.release();
        });
        dlg.show();
    }

    private static void openExternal(Activity act, String url) {
        try {
            // The URL goes through LxUi.media, as it does for the in-dialog player, and any
            // exception, such as no app handling ACTION_VIEW, becomes a toast.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LxUi.media(url))));
        } catch (Exception e) {
            LxUi.toast(act, "外部播放器打开失败");
        }
    }
}
