/*
 * Both public calls build an OkHttp request and pass it to execute, which runs it on the caller's
 * thread through one shared client and turns the outcome into a ResultData via ResultManager.
 */
package com.telteza.asynchttp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步的 HTTP 请求，须在工作线程调用。成功时 code 为 200、data 为响应体字符串，否则 code 为 100
 */
public class APIHttp {

	/**
	 * One client serves all calls so connections can be reused; connects wait up to 15 s and reads
	 * up to 30 s.
	 */
	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.build();

	public static ResultData get(String url) {
		return execute(new Request.Builder().url(url).build());
	}

	public static ResultData post(String url, HashMap<String, String> params) {
		FormBody.Builder body = new FormBody.Builder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// Entries with a null value are left out of the form instead of being sent.
			if (param.getValue() != null) {
				body.add(param.getKey(), param.getValue());
			}
		}
		return execute(new Request.Builder().url(url).post(body.build()).build());
	}

	private static ResultData execute(Request request) {
		try (Response response = client.newCall(request).execute()) {
			// A non-2xx status becomes a failure whose message reads like HTTP 404.
			if (!response.isSuccessful()) {
				return ResultManager.createFailData("HTTP " + response.code());
			}
			return ResultManager.createSuccessData(response.body().string());
		} catch (Exception e) {
			return ResultManager.createFailData(e.toString());
		}
	}
}
