package com.veltera.miyou.contacts;

import android.content.Intent;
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
import com.veltera.miyou.ui.activity.OriginalActivity;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All stores of one kind ("type": "2" designers, "3" brands), loaded from the "url" the caller
 * gives; a tap opens that store's page. "isShowRight" "1" shows the index bar at the right.
 */
public class ContactsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private String type;
    private final List<Integer> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString("2".equals(getIntent().getStringExtra("type")) ? R.string.tab_designer : R.string.tab_brand));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        listView = findViewById(R.id.lv_contacts);
        listView.setFastScrollEnabled("1".equals(getIntent().getStringExtra("isShowRight")));
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_contacts, names));
        listView.setOnItemClickListener(this);
        new ContactsTask().execute(getIntent().getStringExtra("url"), WebPageModule.getUserInfo().getToken(), type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, OriginalActivity.class)
                .putExtra("typeFrom", type)
                .putExtra("id", ids.get(position)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_btn_leftimg) {
            finish();
        }
    }

    /** Posts token and type to the list's url; the reply's data holds {id, name} per store. */
    private class ContactsTask extends MyLoadingAsyncTask<String, Void, ResultData> {

        ContactsTask() {
            super(ContactsActivity.this);
        }

        @Override
        protected ResultData doInBackground(String... args) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", args[1]);
            params.put("type", args[2]);
            return APIHttp.post(args[0], params);
        }

        @Override
        protected void onPostExecute(ResultData resultData) {
            super.onPostExecute(resultData);
            if (!ResultManager.isOk(resultData)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(resultData.getData().toString());
                if (json.getBoolean("success")) {
                    JSONArray data = json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        ids.add(data.getJSONObject(i).getInt("id"));
                        names.add(data.getJSONObject(i).getString("name"));
                    }
                    ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
