// Stand-in for the service's server (服务端替身): a small HTTP server the app talks to, for tests and local runs.
package com.obnovia.stubserver;

import com.obnovia.yhservice.api.domain.response.UploadImgRes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves, on localhost only:
 * POST /api/{method} with a JSON request → {"code","message","data"} (see Router);
 * POST /api/uploadImg multipart, part "file" → UploadImgRes {fileName, url = baseUrl()+"files/"+fileName};
 * GET /files/{name} → a stored file; GET /protocol.html → the user protocol page.
 * Data lives in memory and is seeded from seed.json on every start.
 * Run: java -cp ... com.obnovia.stubserver.StubServer [port, default 8686]
 */
public final class StubServer {

    private static final String PROTOCOL_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>用户服务协议</title></head><body>"
            + "<h3>用户服务协议</h3>"
            + "<p>1. 本应用供服务站维修人员接收、处理维修任务和配件任务使用。</p>"
            + "<p>2. 使用期间应用会获取您的位置，用于派单、计算里程和工时。</p>"
            + "<p>3. 您上传的现场照片仅用于任务核验和结算。</p>"
            + "<p>4. 请妥善保管账号和密码，离职后账号将被停用。</p>"
            + "</body></html>";

    private final HttpServer http;
    private final String baseUrl;
    private Store store;
    private Router router;

    private StubServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.createContext("/protocol.html", ex -> send(ex, 200, "text/html; charset=utf-8", PROTOCOL_PAGE.getBytes(StandardCharsets.UTF_8)));
        http.createContext("/", ex -> send(ex, 404, "text/plain; charset=utf-8", "未找到".getBytes(StandardCharsets.UTF_8)));
    }

    /** Starts on the given port of the loopback address (0 = any free port), with fresh seeded data. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("服务端替身启动失败", e);
        }
    }

    /** "http://localhost:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    /** Drops every change and loads the seed again. */
    public void reset() {
        store = new Store(baseUrl);
        router = new Router(store);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("服务端替身已启动：" + server.baseUrl());
    }

    private void api(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring("/api/".length());
        if ("uploadImg".equals(method)) {
            json(ex, 200, upload(ex));
        } else {
            json(ex, 200, router.dispatch(method, new String(readAll(ex), StandardCharsets.UTF_8)));
        }
    }

    /** Stores the multipart part "file" and answers where it is served. */
    private String upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type == null || !type.startsWith("multipart/form-data") || !boundary.find()) {
            return router.envelope(Router.REFUSED, "请使用 multipart/form-data 上传文件", null);
        }
        byte[] body = readAll(ex);
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextPart = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;
            int headersStop = indexOf(body, headerEnd, headersStart);
            if (headersStop < 0) break;
            String headers = new String(body, headersStart, headersStop - headersStart, StandardCharsets.UTF_8);
            int dataStart = headersStop + headerEnd.length;
            int dataStop = indexOf(body, nextPart, dataStart);
            if (dataStop < 0) break;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find() && "file".equals(name.group(1))) {
                byte[] data = Arrays.copyOfRange(body, dataStart, dataStop);
                if (data.length == 0) return router.envelope(Router.REFUSED, "上传的文件为空", null);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                UploadImgRes res = new UploadImgRes();
                res.fileName = store.saveFile(fileName.find() ? fileName.group(1) : null, data);
                res.url = baseUrl + "files/" + res.fileName;
                return router.envelope(Router.SUCCESS, "上传成功", res);
            }
            at = dataStop + 2;
        }
        return router.envelope(Router.REFUSED, "未收到上传的文件", null);
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = store.files.get(name);
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".html") ? "text/html; charset=utf-8"
                : lower.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void json(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
