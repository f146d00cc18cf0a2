package com.telteza.utils;

/**
 * The same helpers as com.veltera.baseim.utils.CommonUtil.
 */
public class CommonUtil extends com.veltera.baseim.utils.CommonUtil {
}
