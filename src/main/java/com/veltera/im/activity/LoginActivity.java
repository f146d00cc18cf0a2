/*
 * Runs the login screen. It reads a phone number and password, posts them on a background task,
 * and on success stores the returned user, starts the socket and push services and opens
 * MainActivity. The "loginType" extra decides between two flows. For a normal login, onResume
 * skips the form when a token is already stored. For "switch", the form is always shown. After a
 * successful switch login, notifications are cleared, loginInit is called, the previous account is
 * saved if it differs, and storing the new user and navigating happen 1000 ms later.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.miyou.ImSocketService;
import com.veltera.baseim.service.miyou.MsgPushService;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.MainActivity;
import com.veltera.im.MyLoadingAsyncTask;
import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.APIUrls;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.veltera.im.manager.PreferenceManager;
import com.veltera.miyou.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText username = null;

    private EditText password = null;

    private Button bt_login;

    private TextView tv_forgot,tv_regester;

    private ImageView iv_weixin,iv_phone;

    private static final String TAG = "LoginActivity";

    /**
     * Stays empty unless initView finds a "loginType" extra. Only the exact value "switch" changes
     * behaviour; any other value, or none, is treated as a normal login.
     */
    private String loginType = "";

    @BindView(R.id.exo_overlay)
    TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(com.veltera.im.R.layout.activity_login);
        // Must run after setContentView so the bound title view exists before it is used on the
        // next line.
        ButterKnife.bind(this);
        title.setText("登录");
        initView();
    }

    private void initView() {
        username = (EditText) findViewById(com.veltera.im.R.id.ed_login_username);
        password = (EditText) findViewById(com.veltera.im.R.id.ed_login_password);
        bt_login = (Button) findViewById(com.veltera.im.R.id.bt_login);
        tv_forgot = (TextView) findViewById(com.veltera.im.R.id.forgot_password);
        tv_regester = (TextView) findViewById(com.veltera.im.R.id.tv_goto_regester);
        iv_weixin = (ImageView) findViewById(com.veltera.im.R.id.iv_weixin);
        iv_phone = (ImageView) findViewById(com.veltera.im.R.id.iv_phone);
        bt_login.setOnClickListener(this);
        tv_forgot.setOnClickListener(this);
        tv_regester.setOnClickListener(this);
        iv_weixin.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // The "" default keeps loginType non-null, so the equals checks in onResume and
            // onPostExecute cannot throw.
            loginType = bundle.getString("loginType", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In a switch flow a session already exists, so the stored-token shortcut is skipped and
        // the form stays on screen.
        if (!loginType.equals("switch")){
            finishAllActivity();
            // A non-blank stored token counts as a live session. The services start and
            // MainActivity opens without the user entering credentials, and this activity
            // finishes.
            if (!CommonUtil.isBlank(getUserInfo().getToken())){
                startService(new Intent(this, ImSocketService.class));
                MsgPushService.startMsgPushService(this);
                openActivity(MainActivity.class);
                finish();
            }
        }
        // Registered again on each resume. A height is saved only when the keyboard is visible and
        // the height is positive, so hide events and zero heights leave the stored value
        // unchanged.
        CommonUtil.observeSoftKeyboard( this, new CommonUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible, ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener) {
                if(visible && softKeybardHeight >0){
                    PreferenceManager.getInstance().setSoftKeybardHeight(softKeybardHeight);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.veltera.im.R.id.bt_login) {
            // Both inputs are trimmed. Whitespace-only input therefore fails the isBlank checks
            // below, and the trimmed values are what gets sent.
            String username = this.username.getText().toString().trim();
            String password = this.password.getText().toString().trim();

            if (CommonUtil.isBlank(username)) {
                ToastUtils.showShort(getApplication(), "用户名不能为空");
            } else if (CommonUtil.isBlank(password)) {
                ToastUtils.showShort(getApplication(), "密码不能为空");
            } else {
                // The username goes in as params[0] and is posted under "phone"; the password goes
                // in as params[1].
                new UserLoginTask(TASK_USER_LOGIN_PASSWORD).execute(username, password);
            }
        } else if (id == com.veltera.im.R.id.tv_goto_regester) {
            openActivity(RegisterActivity.class);
        } else if (id == com.veltera.im.R.id.forgot_password) {
            openActivity(ForgotPasswordActivity.class);
        } else if (id == com.veltera.im.R.id.iv_weixin) {

        } else if (id == com.veltera.im.R.id.iv_phone) {

        }
    }

    /**
     * Task code passed to UserLoginTask. Both doInBackground and onPostExecute switch on it, and
     * any other code makes doInBackground return null.
     */
    private static final int TASK_USER_LOGIN_PASSWORD = 100;

    private class UserLoginTask extends MyLoadingAsyncTask<Object, Void, ResultData> {
        private int task = -1;

        /**
         * Holds the password captured in doInBackground so onPostExecute can attach it to the
         * UserInfo built from the server's user JSON.
         */
        private String password;

        public UserLoginTask(int task) {
            super(LoginActivity.this, LoginActivity.this.getString(com.veltera.im.R.string.str_login_wait));
            this.task = task;
        }

        @Override
        protected ResultData doInBackground(Object... params) {
            ResultData resultData = null;
            switch (task) {
                case TASK_USER_LOGIN_PASSWORD:
                    password = (String) params[1] ;
                    HashMap<String, String> pairs = new HashMap<>();
                    pairs.put("phone", (String) params[0]);
                    pairs.put("password", (String) params[1]);
                    // For any task code other than TASK_USER_LOGIN_PASSWORD the result stays null,
                    // and ResultManager.isOk decides how onPostExecute treats it.
                    resultData = APIHttp.post(APIUrls.URL_POST_USER_LOGIN_PHONE, pairs);
                    break;
            }
            return resultData;
        }



        @Override
        protected void onPostExecute(ResultData resultData) {
            super.onPostExecute(resultData);
            // Results that are not ok only show the generic error toast. Ok results are parsed as
            // JSON, where "success" chooses between reading "user" and showing the server's "msg".
            if (ResultManager.isOk(resultData)) {
                Log.d(TAG, "onPostExecute: login response received");
                switch (task) {
                    case TASK_USER_LOGIN_PASSWORD:
                        try {
                            JSONObject jsonObjects = new JSONObject(resultData.getData().toString());
                            boolean success = jsonObjects.getBoolean("success");
                            if (success){
                                JSONObject user = jsonObjects.getJSONObject("user");
                                final UserInfo userInfo = UserInfo.getInstanceFromJson(user);
                                userInfo.setPassword(password);
                                if (loginType.equals("switch")){
                                    IMChatManager.getInstance(getApplication()).notificationCancelAll();
                                    loginInit();
                                    // When the new account's id differs from the current account's
                                    // id, the current account is passed to setAccountInfo before
                                    // setCurrentAccountInfo replaces it below.
                                    if (!userInfo.getId().equals(getCurrentAccountInfo().getId())){
                                        setAccountInfo(getCurrentAccountInfo());
                                    }

                                    // The Handler is created on the UI thread, so the Runnable
                                    // runs there 1000 ms after loginInit. Until then the new user
                                    // is neither stored nor set as current.
                                    new Handler().postDelayed(new Runnable(){
                                        public void run() {
                                            setUserInfo(userInfo);
                                            setCurrentAccountInfo(userInfo);
                                            startService(new Intent(LoginActivity.this, ImSocketService.class));
                                            MsgPushService.startMsgPushService(LoginActivity.this);
                                            finishAllActivity();
                                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                            finish();
                                        }
                                    }, 1000);
                                }else {
                                    setUserInfo(userInfo);
                                    setCurrentAccountInfo(userInfo);
                                    startService(new Intent(LoginActivity.this, ImSocketService.class));
                                    MsgPushService.startMsgPushService(LoginActivity.this);
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                }
                            }else {
                                // The server's message is shown as-is; the "" prefix turns a null
                                // into the text "null" rather than failing.
                                String msg = jsonObjects.getString("msg");
                                ToastUtils.showShort(getApplication(), ""+msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                }


            } else {
                ToastUtils.showShort(getApplication(), "访问出错");
            }


        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity and still passes the event to super, so the base handling
        // also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onKeyDown: ");
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
