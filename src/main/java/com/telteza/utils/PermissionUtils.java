package com.telteza.utils;

/**
 * The same helpers as com.veltera.baseim.utils.PermissionUtils.
 */
public class PermissionUtils extends com.veltera.baseim.utils.PermissionUtils {
}
