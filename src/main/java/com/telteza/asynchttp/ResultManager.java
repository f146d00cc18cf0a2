/*
 * Creates and checks ResultData objects with two codes: 200 for success carrying data and 100 for
 * failure carrying a message.
 */
package com.telteza.asynchttp;

/**
 * 管理返回值的类
 */

public class ResultManager {
	public static final int OK = 200;
	public static final int ERROR = 100;

	/**是否拿到了返回码为成功的结果
     */
	public static boolean isOk(ResultData result){
		// A null result counts as a failure, so callers need no separate null check.
		if(result!=null && result.getCode() == OK){
			return true;
		}
		return false;
	}
	public static ResultData createSuccessData(Object object){
		ResultData resultData = new ResultData();
		resultData.setCode(OK);
		resultData.setData(object);
		return resultData;
	}
	/**
	 * Failure results carry only a message, with no data.
	 */
	public static ResultData createFailData(String message){
		ResultData resultData = new ResultData();
		resultData.setCode(ERROR);
		resultData.setMessage(message);
		return resultData;
	}
}
