package com.veltera.miyou.contacts;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.veltera.im.MyLoadingAsyncTask;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.utils.ToastUtils;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's friends, loaded from the "url" the caller gives; a long press on one offers to
 * delete it through "deleFriendUrl". "isShowRight" "1" shows the index bar at the right.
 */
public class FriendsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {

    private static final int TASK_LIST = 1;
    private static final int TASK_DELETE = 2;

    private ListView listView;
    private String token;
    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_friends;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.tab_friends_goods));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        token = WebPageModule.getUserInfo().getToken();
        listView = findViewById(R.id.lv_friends);
        listView.setFastScrollEnabled("1".equals(getIntent().getStringExtra("isShowRight")));
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_contacts, names));
        listView.setOnItemLongClickListener(this);
        new FriendsTask(TASK_LIST, -1).execute(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.friend_delete_goods, names.get(position)))
                .setPositiveButton(R.string.ok_goods, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new FriendsTask(TASK_DELETE, position).execute(getIntent().getStringExtra("deleFriendUrl"));
                    }
                })
                .setNegativeButton(R.string.cancel_goods, null)
                .show();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_btn_leftimg) {
            finish();
        }
    }

    /**
     * Posts the token (and for a delete the friend's "id") to the url; the list reply's
     * data holds {id, name} per friend.
     */
    private class FriendsTask extends MyLoadingAsyncTask<String, Void, ResultData> {
        private final int task;
        private final int position;

        FriendsTask(int task, int position) {
            super(FriendsActivity.this);
            this.task = task;
            this.position = position;
        }

        @Override
        protected ResultData doInBackground(String... urls) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            if (task == TASK_DELETE) {
                params.put("id", ids.get(position));
            }
            return APIHttp.post(urls[0], params);
        }

        @Override
        protected void onPostExecute(ResultData resultData) {
            super.onPostExecute(resultData);
            if (!ResultManager.isOk(resultData)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(resultData.getData().toString());
                if (!json.getBoolean("success")) {
                    ToastUtils.shortToast(FriendsActivity.this, json.optString("msg"));
                    return;
                }
                if (task == TASK_LIST) {
                    JSONArray data = json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        ids.add(data.getJSONObject(i).getString("id"));
                        names.add(data.getJSONObject(i).getString("name"));
                    }
                } else {
                    ids.remove(position);
                    names.remove(position);
                    ToastUtils.shortToast(FriendsActivity.this, getString(R.string.friend_deleted_goods));
                }
                ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
