package com.privilin.hmcp.business;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * HurlStack 之上：下载请求（DownloadRequest）的响应体交给请求自己边读边写入文件，
 * 不经 Volley 整块读进内存；其余请求照常。
 */
class DownloadHurlStack extends HurlStack {

    DownloadHurlStack(SSLSocketFactory sslSocketFactory) {
        super(null, sslSocketFactory);
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpResponse response = super.executeRequest(request, additionalHeaders);
        if (!(request instanceof DownloadRequest) || !((DownloadRequest) request).isDownloadRequest()) {
            return response;
        }
        byte[] data = ((DownloadRequest) request).handleResponse(response, null);
        return new HttpResponse(response.getStatusCode(), response.getHeaders(), data);
    }
}
