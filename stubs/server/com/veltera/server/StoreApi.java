package com.veltera.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the file store (APIUrls.URL_UPLOAD_FILES and the user's uploadImgUrl):
 * "storage/handle" takes a multipart upload, keeps each file in memory and answers
 * {"success": true, "ok": "<its URL>"}; that URL serves the file back.
 */
class StoreApi {

    static final String FILES = "storage/files/";
    static final Map<String, byte[]> FILES_STORED = new ConcurrentHashMap<>();

    static void register() {
        ApiServer.ENDPOINTS.put("storage/handle", params -> {
            for (String value : params.values()) {
                if (value.startsWith(url(FILES))) {
                    JsonObject reply = ApiServer.reply(true, "上传成功", null);
                    reply.addProperty("ok", value);
                    return reply;
                }
            }
            return ApiServer.reply(false, "no file", null);
        });
    }

    private static String url(String path) {
        return System.getProperty("store.url", ApiServer.url()) + "/" + path;
    }

    /** Splits a multipart body: plain fields become params, a file part is stored and its URL is the param. */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> params) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName == null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String path = FILES + (FILES_STORED.size() + 1) + "_" + fileName;
                FILES_STORED.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                params.put(name, url(path));
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
