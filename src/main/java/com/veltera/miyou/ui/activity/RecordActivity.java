/*
 * Shows the user's browsing record as date header rows, each followed by the goods recorded under
 * that date. initView sets up the status bar and the title header. initData reads the user info,
 * attaches a RecordAdapter over the shared listBean and then calls postAsync. postAsync posts the
 * user's token with OkHttp and parses the JSON "data" object on OkHttp's callback thread into
 * ClientGoods rows. It hands those rows to myHandler, which appends them to listBean on the main
 * thread. Tapping a goods row opens the web page module with that row's id, and the header's left
 * image closes the screen.
 */
package com.veltera.miyou.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.entity.ClientGoods;
import com.veltera.miyou.mvp.moudle.mine.RecordPresenter;
import com.veltera.miyou.ui.adapter.RecordAdapter;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Filled by RecordActivity_ViewBinding from the recycler_record view. initData sets its layout
     * manager and adapter.
     */
    @BindView(R.id.recycler_record)
    RecyclerView recyclerView;

    private RecordAdapter recordAdapter;
    private RecordPresenter recordPresenter;
    /**
     * Set in initData before postAsync runs, because postAsync reads the token from it.
     */
    private UserInfo userInfo;
    /**
     * Backing list shared by the adapter, myHandler and onItemClick. The handler appends to it,
     * and a click reads a row by position.
     */
    List<ClientGoods> listBean=new ArrayList<>();
    /**
     * Created during activity construction with no looper argument, so it delivers messages on
     * that thread. It carries parsed rows from the OkHttp callback thread to the UI.
     */
    Handler myHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Adds the rows the callback has built here on the main thread, then hands the
                    // adapter the same listBean, so adapter positions match listBean indexes.
                    listBean.addAll((List<ClientGoods>) msg.obj);
                    recordAdapter.setNewData(listBean);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        // The header is set up before the title, left-image and listener calls. Registering this
        // activity as the left-image listener sends those taps to onClick.
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.tab_record));
        setLeftIMGbitmap(R.drawable.bitmap_icon_back);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        userInfo = WebPageModule.getUserInfo();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on listBean itself, so the handler's later addAll and setNewData
        // act on one list.
        recordAdapter = new RecordAdapter(listBean);
        recyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);
        // Any exception thrown while the request is built or queued is printed, and the list stays
        // empty.
        try {
            postAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void postAsync() throws Exception {

            String url =Constant.BASEURL+"index/getRecordListForWeb";
            // Form-encoded body with a single field, token.
            RequestBody formBody = new FormBody.Builder()
            .add("token",userInfo.getToken())
            .build();
            Request   request =  new Request.Builder()
            .url(url)
            .post(formBody)
            .build();
            // enqueue runs the call on OkHttp's own threads, so onFailure and onResponse run off
            // the UI thread.
            OkHttpClient client = new OkHttpClient();
            client.newCall(request).enqueue(new Callback()
            {
            @Override
            public void onFailure(Call call, IOException e)
            {
            // On a network failure only the URL is logged, and listBean is left unchanged.
            Log.d("TAG  post失败",url);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
            // isSuccessful holds for HTTP 2xx codes. Any other code is only logged in the else
            // branch.
            if(response.isSuccessful())
            {
            // The body is read once into s, which is both logged and parsed.
            String s=response.body().string();
              LogUtil.d("####",s);
            List<ClientGoods> clientGoodsList=new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(s);
                    // Expects "data" to hold one array per key. If "data" is missing,
                    // JSONException is thrown and caught below.
                    JSONObject jsonObject=(JSONObject) json.get("data");
                    Iterator<String> iterator = jsonObject.keys();
                    String key = null;
                    // each key is a record date followed by the goods viewed on it
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        // Header row: item type 1, fixed id 999 and the key as its record time.
                        // onItemClick opens nothing for a header.
                        ClientGoods goods=new ClientGoods();
                        goods.setItemType(1);
                        goods.setId(999L);
                        goods.setRecordTime(key);
                        clientGoodsList.add(goods);
                        JSONArray keyJSON=jsonObject.getJSONArray(key);
                        for (int i=0;i<keyJSON.length();i++){
                            JSONObject value = keyJSON.getJSONObject(i);
                            // Each goods object needs id, name, title, price and a covers array.
                            // If any is missing, parsing stops at the catch.
                            JSONArray covers=value.getJSONArray("covers");
                            ClientGoods good=new ClientGoods();
                            good.setItemType(2);
                            good.setId(value.getLong("id"));
                            good.setName(value.getString("name"));
                            good.setTitle(value.getString("title"));
                            good.setRecordPrice( StringUtils.changeF2Y(value.getLong("price")));
                            // Only the first cover string is kept, and an empty covers array gives
                            // an empty string.
                            good.setCoversJson( covers!=null && covers.length()>0?covers.getString(0):"");
                            clientGoodsList.add(good);
                        }
                    }
                    // Rows are appended, not replaced, by the handler. postAsync is called only
                    // from initData, so this runs once per activity instance.
                    // what = 1 matches the only case the handler acts on.
                    myHandler.obtainMessage(1, clientGoodsList).sendToTarget();
                }catch (JSONException jsonException){
                    // A parse error drops the whole batch, because the message is sent only after
                    // every key has been read.
                    jsonException.printStackTrace();
                }
            }else {
            Log.d("PostFail ",url);
            }
            }
            });
    }
    
    @Override
    public void onClick(View v) {
        // Only the header's left image is handled here, and tapping it closes the screen.
        switch (v.getId()){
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Opens the web page module by class name on the goods page asset, passing the row's id as the
    // long extra "id". A date header (item type 1) is no goods and opens nothing.
    if (listBean.get(position).getItemType() != 1) {
    startActivity(new Intent()
    .setClassName("com.veltera.miyou", Constant.INTENT_WEBPAGEMODULE)
    .putExtra("startUrl","file:///android_asset/widget/html/goods/goodsIndex.html")
    .putExtra("id",listBean.get(position).getId()));
    }
    }
}
