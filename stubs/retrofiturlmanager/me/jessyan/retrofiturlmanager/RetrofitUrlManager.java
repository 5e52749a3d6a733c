// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served by Maven Central):
// a request carrying the header "Domain-Name: <name>" is sent to the scheme, host and port put
// under that name, the header removed.
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {

    private static final String TAG = "RetrofitUrlManager";
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private boolean debug;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Throws IllegalArgumentException when domainUrl is not an http or https URL. */
    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(domainName);
        if (domain != null) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
            if (debug) {
                Log.d(TAG, "New Url is { " + url + " }, Old Url is { " + request.url() + " }");
            }
            newRequest.url(url);
        }
        return newRequest.build();
    }
}
