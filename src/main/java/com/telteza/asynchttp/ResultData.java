/*
 * Mutable holder for a request outcome: a status code, a payload (APIHttp stores the response body
 * String) and a message.
 */
package com.telteza.asynchttp;

/**
 * 请求返回值
 */

public class ResultData {
	private int code;
	private Object data;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
