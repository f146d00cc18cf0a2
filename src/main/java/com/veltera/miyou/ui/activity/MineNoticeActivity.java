/*
 * Shows a list of notices. initData reads the "remindUrl" intent extra and starts a NoticeTask
 * with it. The task fetches the list off the main thread through NoticeConstants.getNoticesList,
 * then on the UI thread parses the JSON reply and attaches a NoticeListAdapter to the ListView.
 * MineNoticeActivity_ViewBinding assigns that ListView. The header's back image is routed to
 * onClick, which finishes the activity.
 */
package com.veltera.miyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.veltera.im.MyLoadingAsyncTask;
import com.veltera.im.adapter.NoticeListAdapter;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.veltera.im.contacts.NoticeConstants;
import com.veltera.im.model.NoticeEntity;
import com.veltera.im.model.NoticeListData;
import com.veltera.miyou.R;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知列表
 */
public class MineNoticeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Task code handed to NoticeTask. doInBackground and onPostExecute act only when the task's
     * code matches it, so doInBackground returns null for any other code.
     */
    private static final int TASK_GET_NOTICE = 100;
    @BindView(R.id.notice_list)
    ListView notice_list;
    /**
     * Replaced by the parsed list on each successful reply, and left as it was when the reply
     * fails, is malformed or reports success false.
     */
    public List<NoticeEntity> mNoticeList;
    /**
     * Comes from the launching intent; getStringExtra returns null when the extra is absent. It is
     * the task's only argument.
     */
    public String remindUrl;
    /**
     * Created on the first successful reply and reused after that.
     */
    private NoticeListAdapter mNoticeListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.ac_dialogue));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        remindUrl = getIntent().getStringExtra("remindUrl");
        // remindUrl becomes objects[0], which doInBackground casts back to String.
        new NoticeTask(TASK_GET_NOTICE).execute(remindUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private class NoticeTask extends MyLoadingAsyncTask<Object, Void, ResultData> {
        /**
         * Stays -1 only until the constructor runs. It selects the branch in both doInBackground
         * and onPostExecute.
         */
        private int task = -1;

        public NoticeTask(int task) {
            super(MineNoticeActivity.this);
            this.task = task;
        }

        @Override
        protected ResultData doInBackground(Object... objects) {
            // Stays null when the task code matches no case.
            ResultData result = null;
            switch (task) {
                case TASK_GET_NOTICE:
                    String remindUrl = (String) objects[0];
                    result = NoticeConstants.getNoticesList(remindUrl);
                    break;
            }
            return result;
        }

        @Override
        protected void onPostExecute(ResultData resultData) {
            // The base task's own post-execute handling runs before this result handling.
            super.onPostExecute(resultData);
            if (ResultManager.isOk(resultData)) {
                switch (task) {
                    case TASK_GET_NOTICE:
                        try {
                            // The reply data is turned into text and parsed as JSON. A malformed
                            // body throws JSONException, which is caught below and leaves the list
                            // and adapter untouched.
                            JSONObject json = new JSONObject(resultData.getData().toString());
                            // getBoolean also throws JSONException when "success" is missing or
                            // not a boolean. When it is false, nothing on screen changes.
                            boolean success = json.getBoolean("success");
                            if (success) {
                                mNoticeList = NoticeListData.getNoticeList(json);
                                if (mNoticeListAdapter == null) {
                                    mNoticeListAdapter = new NoticeListAdapter(MineNoticeActivity.this, mNoticeList);
                                }
                                // setAdapter is called on every successful reply, even when the
                                // adapter already existed.
                                notice_list.setAdapter(mNoticeListAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }
}
