/*
 * Reuses the registration screen and all its input checks, changing only the title and the submit
 * step. submit first verifies the code. Only when that succeeds does it post the password reset,
 * using the same phone, code and password.
 */
package com.veltera.im.activity;

import com.telteza.asynchttp.APIUrls;
import com.veltera.baseim.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 找回密码：获取验证码，校验后设置新密码（与注册同一界面）
 */
public class ForgotPasswordActivity extends RegisterActivity {

    @Override
    protected String title() {
        return "找回密码";
    }

    @Override
    protected void submit() {
        new PostTask(this, APIUrls.URL_POST_USER_VERIFY_CODE, params()) {
            @Override
            protected void onSuccess(JSONObject json) {
                // params() is called again here, so the reset sends what the fields hold when the
                // verify reply arrives, not what they held when submit ran.
                new PostTask(ForgotPasswordActivity.this, APIUrls.URL_POST_USER_FORGOT_PASSWORD, params()) {
                    @Override
                    protected void onSuccess(JSONObject json) {
                        ToastUtils.showShort(getApplication(), json.optString("msg"));
                        finish();
                    }
                }.execute();
            }
        }.execute();
    }
}
