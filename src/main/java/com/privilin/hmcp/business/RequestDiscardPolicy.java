/*
 * Request policy that sends a JSON request only when no request with the same tag is in flight and
 * drops it otherwise; the tag is freed when a response or error is reported for it.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.utils.LogUtils;
import com.android.volley.RequestQueue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * httpUtil request的丢弃策略
 *
 * 同一个RequestTag的request会直接丢弃
 */
public class RequestDiscardPolicy implements IRequestPolicy {

    private static final String TAG = RequestDiscardPolicy.class.getSimpleName();

    @Override
    public void onPostRequest(ConcurrentHashMap<String, CharsetJsonRequest> mRequestTagMap, RequestQueue mRequestQueue, CharsetJsonRequest request, String requestTag) {
        // On any null argument the request is neither queued nor recorded, so its listeners never
        // fire.
        if (mRequestQueue == null || mRequestTagMap == null || request == null) {
            LogUtils.i(TAG, "requestTag==" + "mRequestTagMap=" + mRequestTagMap + "=mRequestQueue=" +
                    mRequestQueue + "==request=" + request);
            return;
        }


        // 判断当前的HashMap中是否已经存在
        if (mRequestTagMap.containsKey(requestTag)) {
            // A dropped request is never queued, so neither its success nor its error listener
            // runs. requestTag must not be null, because ConcurrentHashMap throws
            // NullPointerException for null keys.
            LogUtils.i(TAG, "requestTag==" + "mRequestTagMap already has requestTag==" + requestTag);
        } else {
            LogUtils.i(TAG, "requestTag==" + "mRequestTagMap and mRequestQueue add requestTag==" + requestTag);
            // Recording the tag before queueing means a duplicate posted while this one runs is
            // dropped until onGetResponse removes the tag.
            mRequestTagMap.put(requestTag, request);
            mRequestQueue.add(request);
        }
    }

    @Override
    public void onGetResponse(ConcurrentHashMap<String, CharsetJsonRequest> mRequestTagMap, RequestQueue mRequestQueue, String requestTag) {
        // 判断当前的队列中如果已经存在，先进行删除
        if ( mRequestTagMap != null && mRequestTagMap.containsKey(requestTag)) {
            LogUtils.i(TAG, "requestTag==" + "mRequestTagMap remove requestTag==" + requestTag);
            mRequestTagMap.remove(requestTag);
        }
    }
}
