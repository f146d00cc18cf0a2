/*
 * Registers a user by phone number. One button asks the server for a code, and another submits
 * phone, code and password. onClick validates in a fixed order and then calls submit. Subclasses
 * override submit to post elsewhere while keeping this screen and its checks; title and params are
 * the other hooks. Every request goes through PostTask, which posts in the background and calls
 * onSuccess only when the reply has success true.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.APIUrls;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.MyLoadingAsyncTask;
import com.veltera.im.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 手机号注册：获取验证码，填写验证码与密码后注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Protected so subclasses can read them. params() builds every request body from these fields.
     */
    protected EditText phone, code, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_register);
        ((TextView) findViewById(R.id.exo_overlay)).setText(title());
        phone = (EditText) findViewById(R.id.ed_phone);
        code = (EditText) findViewById(R.id.ed_code);
        password = (EditText) findViewById(R.id.ed_password);
        findViewById(R.id.FUNCTION).setOnClickListener(this);
        findViewById(R.id.bt_get_code).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    /**
     * A hook for subclasses, called from onCreate to set the header text.
     */
    protected String title() {
        return "注册";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run in order: back first, then the phone number, which both buttons need. Only
        // submit also needs code and password, so a code can be requested while those are empty.
        if (id == R.id.FUNCTION) {
            finish();
        } else if (CommonUtil.isBlank(text(phone))) {
            ToastUtils.showShort(getApplication(), "手机号不能为空");
        } else if (id == R.id.bt_get_code) {
            new PostTask(this, APIUrls.URL_POST_USER_CREATE_AUTHCODE, params()) {
                @Override
                protected void onSuccess(JSONObject json) {
                    ToastUtils.showShort(getApplication(), json.optString("msg"));
                }
            }.execute();
        } else if (CommonUtil.isBlank(text(code))) {
            ToastUtils.showShort(getApplication(), "验证码不能为空");
        } else if (CommonUtil.isBlank(text(password))) {
            ToastUtils.showShort(getApplication(), "密码不能为空");
        } else {
            // Reached only when phone, code and password are all non-blank after trimming.
            submit();
        }
    }

    protected void submit() {
        new PostTask(this, APIUrls.URL_POST_USER_PHONE_REGISTER, params()) {
            @Override
            protected void onSuccess(JSONObject json) {
                ToastUtils.showShort(getApplication(), json.optString("msg"));
                finish();
            }
        }.execute();
    }

    /** 手机号、验证码、密码 */
    protected HashMap<String, String> params() {
        // Built fresh from the fields on each call, so it reflects what is typed at that moment.
        // All three keys are always sent, with empty fields as "".
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", text(phone));
        params.put("code", text(code));
        params.put("password", text(password));
        return params;
    }

    private static String text(EditText editText) {
        // Trimmed, so " ab " becomes "ab" and whitespace-only input counts as blank.
        return editText.getText().toString().trim();
    }

    /**
     * POST 一个接口；success 为 true 时交给 onSuccess，否则提示 msg
     */
    protected abstract static class PostTask extends MyLoadingAsyncTask<Void, Void, ResultData> {
        private final Activity activity;
        private final String url;
        private final HashMap<String, String> params;

        PostTask(Activity activity, String url, HashMap<String, String> params) {
            // Hands the activity and the wait string to the base task.
            super(activity, activity.getString(R.string.str_im_wait));
            this.activity = activity;
            this.url = url;
            this.params = params;
        }

        @Override
        protected ResultData doInBackground(Void... voids) {
            // Runs off the main thread. Its result is examined only in onPostExecute.
            return APIHttp.post(url, params);
        }

        @Override
        protected void onPostExecute(ResultData resultData) {
            // The base handling runs before any toast or onSuccess call.
            super.onPostExecute(resultData);
            // A request that ResultManager.isOk rejects, data that is not JSON, and a reply
            // without success true all end in a toast. Only success true reaches onSuccess, and a
            // missing success key counts as false.
            if (!ResultManager.isOk(resultData)) {
                ToastUtils.showShort(activity.getApplication(), "访问出错");
                return;
            }
            try {
                JSONObject json = new JSONObject(resultData.getData().toString());
                if (json.optBoolean("success")) {
                    onSuccess(json);
                } else {
                    ToastUtils.showShort(activity.getApplication(), json.optString("msg"));
                }
            } catch (JSONException e) {
                ToastUtils.showShort(activity.getApplication(), "访问出错");
            }
        }

        /**
         * Runs on the main thread with the parsed reply.
         */
        protected abstract void onSuccess(JSONObject json);
    }
}
