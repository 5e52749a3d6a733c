package com.privilin.hmcp.business;

/**
 * HTTP 实现的抽象：POST/GET 请求与文件下载
 */
public interface IHttp {

    void post(RequestWrapper requestWrapper, OnResponseListener responseListener);

    void get(RequestWrapper requestWrapper, OnResponseListener responseListener);

    void download(DownloadFileInfo downloadFileInfo, DownloadResponseListener listener);

    void clear();

    void release();

    /**
     * 请求结果：statusCode 为 HTTP 状态码（无响应时为 -1），errorCode 为 SDK 错误码
     */
    interface OnResponseListener<T> {
        void onSuccess(T response);

        void onError(int statusCode, int errorCode, String errorMsg);
    }

    /**
     * 一次请求：地址、参数（JSONObject 或 String）、去重标签、重试与去重策略
     */
    class RequestWrapper<T> {
        private final String url;
        private final T params;
        private final String requestTag;
        private final IRetryPolicy retryPolicy;
        private final IRequestPolicy requestPolicy;

        private RequestWrapper(Builder<T> builder) {
            url = builder.url;
            params = builder.params;
            requestTag = builder.requestTag;
            retryPolicy = builder.retryPolicy;
            requestPolicy = builder.requestPolicy;
        }

        public String getUrl() {
            return url;
        }

        public T getParams() {
            return params;
        }

        public String getRequestTag() {
            return requestTag;
        }

        public IRetryPolicy getRetryPolicy() {
            return retryPolicy;
        }

        public IRequestPolicy getRequestPolicy() {
            return requestPolicy;
        }

        public static class Builder<T> {
            private String url;
            private T params;
            private String requestTag;
            private IRetryPolicy retryPolicy;
            private IRequestPolicy requestPolicy;

            public Builder<T> url(String url) {
                this.url = url;
                return this;
            }

            public Builder<T> params(T params) {
                this.params = params;
                return this;
            }

            public Builder<T> requestTag(String requestTag) {
                this.requestTag = requestTag;
                return this;
            }

            public Builder<T> retryPolicy(IRetryPolicy retryPolicy) {
                this.retryPolicy = retryPolicy;
                return this;
            }

            public Builder<T> requestPolicy(IRequestPolicy requestPolicy) {
                this.requestPolicy = requestPolicy;
                return this;
            }

            public RequestWrapper<T> build() {
                return new RequestWrapper<>(this);
            }
        }
    }
}
