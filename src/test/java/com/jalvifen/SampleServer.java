package com.jalvifen;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves stubs/www by request path (a folder serves its file "index"; the query is ignored) from a
 * MockWebServer on this machine and points the app at it with the setting network.host. A test
 * may override a path.
 */
public class SampleServer {
    public final MockWebServer server = new MockWebServer();
    /** Every request as the server saw it, in order. */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, MockResponse> overrides = new ConcurrentHashMap<>();

    public SampleServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath().split("\\?")[0];
                MockResponse override = overrides.get(path);
                return override != null ? override : serveFile(path);
            }
        });
        server.start();
        String url = server.url("/").toString();
        System.setProperty("network.host", url.substring(0, url.length() - 1));
        return this;
    }

    public void stop() throws IOException {
        System.clearProperty("network.host");
        server.shutdown();
    }

    public void override(String path, MockResponse response) {
        overrides.put(path, response);
    }

    public void override(String path, String body) {
        override(path, new MockResponse().setBody(body));
    }

    /** The number of requests made so far for this path (query left out). */
    public int count(String path) {
        int n = 0;
        for (RecordedRequest request : requests) {
            if (request.getPath().split("\\?")[0].equals(path)) {
                n++;
            }
        }
        return n;
    }

    private static MockResponse serveFile(String path) {
        File file = new File("stubs/www" + path);
        if (file.isDirectory()) {
            file = new File(file, "index");
        }
        if (!file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            String type = file.getName().endsWith(".json") ? "application/json" : "text/html";
            return new MockResponse().setHeader("Content-Type", type + "; charset=utf-8")
                    .setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }
}
