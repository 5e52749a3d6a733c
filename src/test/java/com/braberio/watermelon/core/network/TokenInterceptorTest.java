package com.braberio.watermelon.core.network;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.braberio.watermelon.core.common.constant.AppConstant;
import com.braberio.watermelon.core.common.manage.TokenManager;
import com.braberio.watermelon.core.network.interceptor.TokenInterceptor;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expired token (code 10103) is refreshed with the refresh token and the call retried; a 401 logs out. */
@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {
    private HttpServer server;
    private String refreshBody;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/base/refresh", exchange -> {
            refreshBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"accessToken\":\"new-token\"}}");
        });
        server.createContext("/v1/user/info", exchange -> reply(exchange, 200,
                "Bearer new-token".equals(exchange.getRequestHeaders().getFirst("Authorization"))
                        ? "{\"code\":200,\"msg\":\"ok\"}" : "{\"code\":10103,\"msg\":\"expired\"}"));
        server.createContext("/v1/user/history", exchange -> reply(exchange, 401, "{}"));
        server.start();
        AppConstant.INSTANCE.setFLAVOR("at");
        AppConstant.INSTANCE.setDOMIN_OPEN("http://127.0.0.1:" + server.getAddress().getPort());
        client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Response get(String path) throws Exception {
        return client.newCall(new Request.Builder().url(AppConstant.INSTANCE.getDOMIN_OPEN() + path)
                .header("Authorization", "Bearer " + TokenManager.INSTANCE.getToken()).build()).execute();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        TokenManager.INSTANCE.saveToken("old-token");
        TokenManager.INSTANCE.saveRefreshToken("refresh-1");
        try (Response response = get("/v1/user/info")) {
            assertEquals("{\"code\":200,\"msg\":\"ok\"}", response.body().string());
        }
        assertEquals("{\"refreshToken\":\"refresh-1\"}", refreshBody);
        assertEquals("new-token", TokenManager.INSTANCE.getToken());
    }

    @Test
    public void unauthorizedClearsTheSession() throws Exception {
        TokenManager.INSTANCE.saveToken("old-token");
        TokenManager.INSTANCE.saveRefreshToken("refresh-1");
        get("/v1/user/history").close();
        assertEquals("", TokenManager.INSTANCE.getToken());
        assertEquals("", TokenManager.INSTANCE.getRefreshToken());
    }
}
