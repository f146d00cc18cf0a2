package com.telteza.utils;

/**
 * The same helpers as com.veltera.baseim.utils.LogUtil.
 */
public class LogUtil extends com.veltera.baseim.utils.LogUtil {
}
