package com.privilin.hmcp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.DownloadFileInfo;
import com.privilin.hmcp.business.DownloadResponseListener;
import com.privilin.hmcp.business.HttpVolleyImpl;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.cloud.video.observer.QueryObserver;
import com.privilin.hmcp.countly.CountlyDBInfo;
import com.privilin.hmcp.countly.CountlyDbPolicy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The hmcp SDK's file download: it resumes after the bytes already on disk and accepts only a 206 answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HmcpBusinessTest {

    @Test
    public void downloadResumesAtTheSavedOffsetAndRejectsAWholeFileAnswer() throws Exception {
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            for (String status : new String[]{"206 Partial Content", "200 OK"}) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
                    for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                        if (line.startsWith("Range:")) {
                            sent.add(line);
                        }
                    }
                    int from = status.startsWith("206") ? 6 : 0;
                    socket.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Type: application/octet-stream\r\n"
                            + "Content-Range: bytes " + from + "-10/11\r\nContent-Length: " + (11 - from) + "\r\nConnection: close\r\n\r\n"
                            + "hello world".substring(from)).getBytes(UTF_8));
                } catch (IOException ignored) {
                }
            }
        });
        thread.start();
        File file = File.createTempFile("download", ".part");
        Files.write(file.toPath(), "hello ".getBytes(UTF_8));
        HttpVolleyImpl http = new HttpVolleyImpl(RuntimeEnvironment.getApplication(), 0);
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/file";
        try {
            http.download(new DownloadFileInfo(11, 6, file.getPath(), url, -1), recorder(sent));
            await(sent, "finish");
            http.download(new DownloadFileInfo(11, 6, file.getPath(), url, -1), recorder(sent));
            await(sent, "error 1006");

            assertEquals(Arrays.asList("Range: bytes=6-", "success", "finish", "Range: bytes=6-", "error 1006"), sent);
            assertEquals("hello world", new String(Files.readAllBytes(file.toPath()), UTF_8));
        } finally {
            http.release();
            server.close();
            file.delete();
        }
    }

    @Test
    public void downloadAcceptsHeaderNamesInLowerCase() throws Exception {
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    if (line.startsWith("Range:")) {
                        sent.add(line);
                    }
                }
                // header names are case-insensitive; HTTP/2 servers and many proxies send them in lower case
                socket.getOutputStream().write(("HTTP/1.1 206 Partial Content\r\ncontent-type: application/octet-stream\r\n"
                        + "content-range: bytes 6-10/11\r\ncontent-length: 5\r\nconnection: close\r\n\r\nworld").getBytes(UTF_8));
            } catch (IOException ignored) {
            }
        });
        thread.start();
        File file = File.createTempFile("download", ".part");
        Files.write(file.toPath(), "hello ".getBytes(UTF_8));
        HttpVolleyImpl http = new HttpVolleyImpl(RuntimeEnvironment.getApplication(), 0);
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/file";
        try {
            http.download(new DownloadFileInfo(11, 6, file.getPath(), url, -1), recorder(sent));
            await(sent, "finish");

            assertEquals(Arrays.asList("Range: bytes=6-", "success", "finish"), sent);
            assertEquals("hello world", new String(Files.readAllBytes(file.toPath()), UTF_8));
        } finally {
            http.release();
            server.close();
            file.delete();
        }
    }

    /** A download-file query reply lists every file it names, also one whose name holds the word null. */
    @Test
    public void queryReplyListsAFileWhoseNameHoldsNull() {
        List<String> names = new ArrayList<>();
        InnerDownloadCallback callback = (InnerDownloadCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{InnerDownloadCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onQuerySuccess")) {
                        for (Object file : (List<?>) args[0]) {
                            names.add(((CloudFile) file).getName());
                        }
                    }
                    return null;
                });

        new QueryObserver(callback).onMessage(WebSocketManager.WebSocketType.TYPE_ACCESS,
                "{\"type\":\"download_file_list\",\"data\":[{\"name\":\"nullarbor.mp4\",\"size\":3,\"path\":\"/v/\"},"
                        + "{\"name\":\"b.mp4\",\"size\":4,\"path\":\"/v/\"}]}");

        assertEquals(Arrays.asList("nullarbor.mp4", "b.mp4"), names);
    }

    /** Events an earlier run left on disk go out once reporting starts. */
    @Test
    public void reportingStartSendsTheEventsLeftOnDisk() throws Exception {
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/i", exchange -> {
            bodies.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "utf-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        CountlyDBInfo row = new CountlyDBInfo();
        row.eventId = "90001";
        row.timeStamp = "1";
        row.json = "{\"eventID\":\"90001\"}";
        CountlyDbPolicy.getInstance(app).recordToDisk(row);
        CountlyUtil.setDiskPolicy(app);
        try {
            CountlyUtil.init(app, "http://127.0.0.1:" + server.getAddress().getPort(), "key");
            long end = System.currentTimeMillis() + 10_000;
            while (!bodies.toString().contains("\"eventID\":\"90001\"") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }

            assertTrue(bodies.toString().contains("\"eventID\":\"90001\""));
        } finally {
            CountlyUtil.unInit();
            server.stop(0);
        }
    }

    private static DownloadResponseListener recorder(List<String> events) {
        return new DownloadResponseListener() {
            @Override
            public void onHeaders(HashMap<String, String> headers) {
            }

            @Override
            public void onProgress(long fileSize, long downloadedSize) {
            }

            @Override
            public void onRetry(long interval) {
                events.add("retry");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onError(int code, String message, String debugMessage) {
                events.add("error " + code);
            }
        };
    }

    private static void await(List<String> events, String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 25_000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
