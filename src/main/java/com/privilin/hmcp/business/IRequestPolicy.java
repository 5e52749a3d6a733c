package com.privilin.hmcp.business;

import com.android.volley.RequestQueue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 同一标签的请求如何处理：发起时决定入队/丢弃/等待，响应后释放标签
 */
public interface IRequestPolicy {
    void onPostRequest(ConcurrentHashMap<String, CharsetJsonRequest> requestTagMap, RequestQueue requestQueue,
                       CharsetJsonRequest request, String requestTag);

    void onGetResponse(ConcurrentHashMap<String, CharsetJsonRequest> requestTagMap, RequestQueue requestQueue, String requestTag);
}
