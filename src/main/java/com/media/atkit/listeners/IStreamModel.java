package com.media.atkit.listeners;

/**
 * 串流：渲染视图的接入与释放
 */
public interface IStreamModel {
    void setRender();

    void onDestroy();
}
