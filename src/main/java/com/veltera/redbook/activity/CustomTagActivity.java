/*
 * Lets the user pick a tag. On open it loads hot searches from the hotSearchAll URL, and the
 * keyboard's search key sends the typed keyword to the goodsSearch URL; both URLs come from the
 * starting intent. Results fill a list of names with a parallel list of ids. Tapping a row, or
 * pressing the title bar's done button with typed text, returns RESULT_OK with content and id plus
 * the position, type, x and y the caller passed in, then finishes.
 */
package com.veltera.redbook.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.OnClickListener;
import com.veltera.redbook.R;
import com.veltera.redbook.view.TitleBarView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加标签：输入文字，或从热搜（hotSearchAll）和商品搜索（goodsSearch，按关键字）的结果里选一个。
 * 返回 content、id，以及带来的 position、type、x、y
 */
public class CustomTagActivity extends BaseActivity {

    /**
     * Endpoint URLs read from the intent extras of the same names. They are null if the caller
     * left them out.
     */
    private String goodsSearch;
    private String hotSearchAll;
    private EditText mInput;
    private ArrayAdapter<String> mAdapter;
    /**
     * Ids in the same order as mAdapter's names, so one row position indexes both. Both are
     * cleared and refilled together in onPostExecute.
     */
    private final List<String> mIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsSearch = getIntent().getStringExtra("goodsSearch");
        hotSearchAll = getIntent().getStringExtra("hotSearchAll");

        TitleBarView title = (TitleBarView) findViewById(R.id.tag_title);
        title.getCenterTextView().setText("添加标签");
        title.setRightText("完成", Color.WHITE, R.drawable.shape_corner_border);
        title.setLeftLinOnclickListener(new OnClickListener() {
            @Override
            public void OnClickListener(View view) {
                finish();
            }
        });
        title.setRightOnclickListener(new OnClickListener() {
            @Override
            public void OnClickListener(View view) {
                String content = mInput.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.showShort(CustomTagActivity.this, "请输入标签");
                    return;
                }
                // Typed text has no server id, so an empty string is returned as the id.
                sendTag(content, "");
            }
        });

        mInput = (EditText) findViewById(R.id.tag_input);
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a goods search. Returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("keyword", mInput.getText().toString().trim());
                    new SearchTask(goodsSearch, params).execute();
                    return true;
                }
                return false;
            }
        });

        ListView list = (ListView) findViewById(R.id.tag_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position picks both the name and its id from the parallel lists.
                sendTag(mAdapter.getItem(position), mIds.get(position));
            }
        });

        // Runs after all views and mAdapter exist, because onPostExecute fills them.
        new SearchTask(hotSearchAll, new HashMap<String, String>()).execute();
    }

    private void sendTag(String content, String id) {
        // The starting intent supplies the values passed back unchanged. Missing extras come back
        // as 0, 0f or null.
        Intent intent = getIntent();
        Intent data = new Intent();
        data.putExtra("content", content);
        data.putExtra("id", id);
        data.putExtra("position", intent.getIntExtra("position", 0));
        data.putExtra("type", intent.getStringExtra("type"));
        data.putExtra("x", intent.getFloatExtra("x", 0));
        data.putExtra("y", intent.getFloatExtra("y", 0));
        // RESULT_OK is the only result set here. Leaving through the left button gives the caller
        // the default canceled result.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 请求一个搜索地址，把结果 data 数组里每项的 name（id）列出来
     */
    private class SearchTask extends AsyncTask<Void, Void, ResultData> {

        private final String url;
        private final HashMap<String, String> params;

        SearchTask(String url, HashMap<String, String> params) {
            this.url = url;
            this.params = params;
            // The token is added to the caller's map here in the constructor, on the UI thread,
            // before the request runs.
            params.put("token", BaseApplication.getUserInfo().getToken());
        }

        @Override
        protected ResultData doInBackground(Void... voids) {
            // Runs off the UI thread. Its result is handled in onPostExecute on the UI thread.
            return APIHttp.post(url, params);
        }

        @Override
        protected void onPostExecute(ResultData resultData) {
            // A failed request only shows a toast and leaves the current list as it is.
            if (!ResultManager.isOk(resultData)) {
                ToastUtils.showShort(CustomTagActivity.this, "网络错误");
                return;
            }
            try {
                // The response body is read as a JSON string with success, msg and data fields.
                // data is an array of objects, each with id and name.
                JSONObject json = new JSONObject((String) resultData.getData());
                if (!json.optBoolean("success")) {
                    ToastUtils.showShort(CustomTagActivity.this, json.optString("msg"));
                    return;
                }
                JSONArray items = json.getJSONArray("data");
                // Both lists are cleared before refilling so their positions stay aligned. A
                // JSONException partway through keeps the rows parsed so far.
                mAdapter.clear();
                mIds.clear();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    mIds.add(item.getString("id"));
                    mAdapter.add(item.getString("name"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "onPostExecute: " + e);
            }
        }
    }
}
