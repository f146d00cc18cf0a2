/*
 * Application class for this app, adding nothing to BaseApplication.
 */
package com.veltera.im;

import com.veltera.baseim.BaseApplication;

public class ImApplication extends BaseApplication {
}
