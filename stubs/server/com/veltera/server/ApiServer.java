/*
 * Serves every request through one handler, which merges query and body parameters (multipart
 * bodies go to StoreApi), picks an endpoint by path and writes its answer as JSON or raw bytes.
 * Image paths get a generated 16×16 single-colour PNG rather than a stored file. An unknown path
 * gets 404 with a failure reply, a thrown exception gets 500, and a null answer gets an empty 404.
 * start() does its work only once, and a port that is already bound is taken to mean the servers
 * are running already.
 */
package com.veltera.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP API server (and its file store), on 127.0.0.1 at the port of the
 * "service.url" setting. It holds its data in memory, loaded from stubs/server/data.json, and
 * answers each endpoint from that data and the request as {"success", "msg", "data"}.
 * Run it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.veltera.server.ApiServer
 */
public class ApiServer {

    /** One endpoint: the request's query and form parameters in, the reply out. */
    public interface Endpoint {
        Object answer(Map<String, String> params) throws Exception;
    }

    public static final String HOST = "127.0.0.1";
    static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    static final Gson GSON = new Gson();
    /** The data, loaded once and changed by the requests. */
    public static JsonObject data;
    private static boolean started;

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("API stand-in on " + url());
        Thread.currentThread().join();
    }

    public static String url() {
        return System.getProperty("service.url", "http://" + HOST + ":18080");
    }

    /** The HTTP port plus offset: the socket stand-ins listen next to the HTTP one. */
    public static int port(int offset) {
        return URI.create(url()).getPort() + offset;
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            data = new JsonParser().parse(new String(Files.readAllBytes(
                    Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                user.addProperty("icon", url() + "/" + user.get("icon").getAsString());
            }
            UserApi.register();
            MiyouApi.register();
            ImApi.register();
            PushServer.startServer();
            ImRelayServer.startServer();
            StoreApi.register();
            SearchApi.register();
            LiveApi.register();
            HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port(0)), 0);
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            LiveChatServer.startServer();
        } catch (BindException e) {
            // Already served by this JVM through another class loader.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    public static JsonObject reply(boolean success, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return reply;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] request = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            StoreApi.parseMultipart(request, type, params);
        } else {
            parseForm(new String(request, StandardCharsets.UTF_8), params);
        }
        Endpoint endpoint = path.startsWith("img/") || path.startsWith(StoreApi.FILES + "live/") ? p -> picture(path)
                : path.startsWith(StoreApi.FILES) ? p -> StoreApi.FILES_STORED.get(path) : ENDPOINTS.get(path);
        int status = 200;
        Object answer;
        try {
            answer = endpoint == null ? reply(false, "no such endpoint: " + path, null) : endpoint.answer(params);
            if (endpoint == null) {
                status = 404;
            }
        } catch (Exception e) {
            status = 500;
            answer = reply(false, e.toString(), null);
        }
        byte[] body = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        if (answer == null) {
            status = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The pictures the data names: a small PNG of one solid colour computed from its path. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[16 * 16];
        Arrays.fill(pixels, path.hashCode() & 0xffffff);
        image.setRGB(0, 0, 16, 16, pixels, 0, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
