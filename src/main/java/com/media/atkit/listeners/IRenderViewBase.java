package com.media.atkit.listeners;

import android.view.SurfaceView;

public interface IRenderViewBase {
    SurfaceView getView();
}
