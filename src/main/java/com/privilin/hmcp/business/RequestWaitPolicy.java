/*
 * Request policy that keeps at most one request per tag in flight and at most one waiting. A
 * request posted while its tag is busy is parked, replacing any request already parked for that
 * tag. Parked requests are sent on a later onGetResponse once their tag is free. The parking map
 * is static, so every instance shares it, and clear() on the HTTP client does not empty it.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.utils.LogUtils;
import com.android.volley.RequestQueue;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * httpUtil request的等待策略
 * <p>
 * 同一个RequestTag的request核心原则：第一个处理，最后一个执行
 */
public class RequestWaitPolicy implements IRequestPolicy {

    private static final String TAG = RequestWaitPolicy.class.getSimpleName();
    // 需要延迟的reqeust暂存在这个Hashmap里面，只保留最后一个key
    private static ConcurrentHashMap<String, CharsetJsonRequest> tempMap;

    @Override
    public void onPostRequest(ConcurrentHashMap<String, CharsetJsonRequest> mRequestTagMap, RequestQueue mRequestQueue, CharsetJsonRequest request, String requestTag) {
        // On any null argument the request is neither sent nor parked, and its listeners never
        // fire.
        if (mRequestQueue == null || mRequestTagMap == null || request == null) {
            LogUtils.i(TAG, "requestTag==" + "mRequestTagMap=" + mRequestTagMap + "=mRequestQueue=" +
                    mRequestQueue + "==request=" + request);
            return;
        }

        // The shared parking map is created on the first post that gets past the null checks.
        if (tempMap == null) {
            tempMap = new ConcurrentHashMap<>();
        }
        // 当前等待执行的队列已经有
        if (tempMap.containsKey(requestTag)) {
            // Example: while tag "A" is in flight, r2 is parked and then r3 replaces it, so only
            // r3 is sent after A's response and r2 never gets a callback.
            LogUtils.i(TAG, "requestTag==" + "tempMap already has requestTag then replace it=" + requestTag);
            // 替换掉temHashMap中key对应的value, 最后是进行最后一个request进行执行
            tempMap.replace(requestTag, request);
            return;
        }

        // 判断当前的队列中已经存在
        if (mRequestTagMap.containsKey(requestTag)) {
            // A busy tag with nothing parked yet: this request waits in tempMap until a response
            // frees the tag.
            LogUtils.i(TAG, "requestTag==" + "mRequestTagMap already has requestTag then put it in tempMap=" + requestTag);
            // 将请求放入等待队列中
            tempMap.put(requestTag, request);
        } else {
            LogUtils.i(TAG, "requestTag==" + "mRequestTagMap and mRequestQueue add requestTag==" + requestTag);
            // 直接将请求发送出去
            mRequestTagMap.put(requestTag, request);
            mRequestQueue.add(request);
        }
    }

    @Override
    public void onGetResponse(ConcurrentHashMap<String, CharsetJsonRequest> mRequestTagMap, RequestQueue mRequestQueue, String requestTag) {
        // 判断当前的队列中如果已经存在，先进行删除
        if (mRequestTagMap != null && mRequestTagMap.containsKey(requestTag)) {
            LogUtils.i(TAG, "requestTag==" + "mRequestTagMap remove requestTag==" + requestTag);
            mRequestTagMap.remove(requestTag);
        }

        // 需要进行等待的请求
        if (tempMap != null && !tempMap.isEmpty() && mRequestTagMap != null) {
            // 通过AbstractMap调用keySet，避免依赖ConcurrentHashMap.KeySetView
            for (String key : ((AbstractMap<String, CharsetJsonRequest>) tempMap).keySet()) {
                if (!mRequestTagMap.containsKey(key)) {
                    LogUtils.i(TAG, "requestTag==" + "add reqeust to mRequestQueue from tempMap==key is" + key);
                    // The request is queued, recorded as in flight, then removed from parking so
                    // it is sent only once.
                    mRequestQueue.add(tempMap.get(key));
                    mRequestTagMap.put(key, tempMap.get(key));
                    tempMap.remove(key);
                }
            }
        }
    }
}
