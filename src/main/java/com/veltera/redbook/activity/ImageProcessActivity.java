/*
 * Shows the images passed in the intent as square pages of a ViewPager and lets the user pin text
 * labels on each page. It uploads compressed copies of the images and returns the URLs and labels
 * as JSON. onCreate reads the intent extras, writes downscaled JPEG copies and builds one
 * MyImageView per image. The tag button opens CustomTagActivity with request code 100, and
 * onActivityResult turns its reply into a LabelView stored in mPageLabels under the page position.
 * The "next" title button starts one UploadTask per compressed copy; when every URL has arrived,
 * buildPictureJson merges them with the labels and the dataContent extra, and the activity
 * finishes with that result.
 */
package com.veltera.redbook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.BitmapUtils;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.im.ImApplication;
import com.veltera.im.MyLoadingAsyncTask;
import com.veltera.im.OnClickListener;
import com.telteza.asynchttp.ResultData;
import com.telteza.asynchttp.ResultManager;
import com.veltera.im.utils.FileUtils;
import com.veltera.redbook.R;
import com.veltera.redbook.adapter.GlidePhotoViewPagerAdapter;
import com.veltera.redbook.beans.AddedLabelInfoBean;
import com.veltera.redbook.beans.LabelBean;
import com.veltera.redbook.beans.LabelEnum;
import com.veltera.redbook.beans.LocalPicBean;
import com.veltera.redbook.custom.MyImageView;
import com.veltera.redbook.fragment.LabelFragment;
import com.veltera.redbook.utils.DensityUtils;
import com.veltera.redbook.view.LabelView;
import com.veltera.redbook.view.TitleBarView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义标签
 */

public class ImageProcessActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * initFragment adds one LabelFragment here, and switchFragment shows or hides entries by their
     * index.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private GlidePhotoViewPagerAdapter glidePhotoViewPagerAdapter;
    TitleBarView title;
    private Button mTag;

    private LabelView mLabelView;
    private String hotSearchAll;
    private String goodsSearch;
    private String dataContent;

    /**
     * Parcelable list from the "imagePath" extra; each entry's clip path is decoded for display
     * and for compression.
     */
    public List<LocalPicBean> mSelectImage;
    /**
     * Paths of compressed JPEG copies, one per entry whose clip path is non-blank and compressed
     * without an exception, so this list can be shorter than mSelectImage.
     */
    public List<String> mCompressImage = new ArrayList<>();
    /**
     * One view per entry of mSelectImage, indexed by pager position; label placement reads its x,
     * y and width.
     */
    public List<MyImageView> mImageViews = new ArrayList<>();
    /**
     * Upload URLs, in the order the upload tasks finish.
     */
    List<String> mTagImageUrls = new ArrayList<>();
    private OnClickListener mOnclickListener;
    private TextView pageCount;
    /**
     * mCurrentPage is set by switchFragment; pageIndex keeps its initial 0 in this class and only
     * feeds the page counter text.
     */
    private int mCurrentPage;
    private String mCurrentPath;
    private int pageIndex = 0;
    /**
     * Selects the branch in UploadTask. It has the same value as request code 100 used with
     * CustomTagActivity, but the two are checked in separate places.
     */
    private static final int TASK_PUT_PICTURE = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_process;
    }

    /**
     * Screen width in pixels; it is both the pager height and the decode target size, so pages are
     * square.
     */
    int screenWidth;
    ViewPager mViewpager;
    /**
     * Page position to labels on that page; the adapter draws from it and buildPictureJson reads
     * it. mLabelViewList is the list of the page edited most recently.
     */
    HashMap<Integer, List<LabelView>> mPageLabels = new HashMap<>();
    List<LabelView> mLabelViewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mTag = (Button) findViewById(R.id.tag);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);

        //定制ViewPager 宽高
        screenWidth = getScreenWidth(ImageProcessActivity.this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewpager.getLayoutParams();
        params.height = screenWidth;
        mViewpager.setLayoutParams(params);

        title = (TitleBarView) findViewById(R.id.title);
        title.setRightText("下一步",Color.WHITE,R.drawable.shape_corner_border);
        title.setLeftLinOnclickListener(new OnClickListener() {
            @Override
            public void OnClickListener(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        goodsSearch = intent.getStringExtra("goodsSearch");
        hotSearchAll = intent.getStringExtra("hotSearchAll");
        dataContent = intent.getStringExtra("dataContent");

        mSelectImage = getIntent().getParcelableArrayListExtra("imagePath");

        // Only the first entry's path becomes mCurrentPath.
        for (int i = 0; i < mSelectImage.size(); i++) {
            if (i == 0) {
                //当前path
                mCurrentPath = mSelectImage.get(i).path;
            }
        }

        compressImage();
        File file = new File(mCurrentPath);
        // The views and the adapter are built only when the first image's file exists; otherwise
        // the pager gets no adapter.
        if (file != null && file.exists()) {
            initFragment(mCurrentPath);
            initAdapter();
        }

        pageCount = title.getCenterTextView();
        // With one compressed image the counter is hidden; otherwise it shows a 1-based position,
        // for example "1/3".
        if (mCompressImage.size() == 1){
            pageCount.setVisibility(View.GONE);
        }
        if (pageIndex >= mCompressImage.size()) {
            pageIndex = 0;
        }

        pageCount.setText((pageIndex + 1) + "/" + mCompressImage.size());
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting index 2 of three images shows "3/3".
                pageCount.setText((i + 1) + "/" + mCompressImage.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mOnclickListener = new OnClickListener() {
            @Override
            public void OnClickListener(View v) {
                Log.e(TAG,"mOnclickListener: "+ mCompressImage.size());
                // Clearing first lets a repeated tap count a fresh set of URLs; each compressed
                // file gets its own task.
                mTagImageUrls.clear();
                for (int i = 0; i < mCompressImage.size(); i++) {
                    new UploadTask(TASK_PUT_PICTURE).execute(mCompressImage.get(i));
                }
            }
        };
        title.setRightOnclickListener(mOnclickListener);


        mTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageProcessActivity.this, CustomTagActivity.class);
                // The current page goes out as "position" and returns in the result, so the label
                // lands on the page that was showing; request code 100 is the one onActivityResult
                // accepts.
                intent.putExtra("position",mViewpager.getCurrentItem());
                intent.putExtra("goodsSearch", goodsSearch);
                intent.putExtra("hotSearchAll",hotSearchAll);
                intent.putExtra("type","tag");
                LogUtil.d(TAG,"goodsSearch "+goodsSearch);
                LogUtil.d(TAG,"hotSearchAll "+hotSearchAll);
                startActivityForResult(intent, 100);
            }
        });

    }

    /**
     * Two-pass decode per entry: read only the bounds, then decode with a sample size near
     * screenWidth square, and save the bitmap to a new JPEG under the user's attachment folder.
     * Entries with a blank clip path are skipped, and any exception only skips that entry.
     */
    private void compressImage() {
        for (int i = 0; i < mSelectImage.size(); i++) {
            Log.e(TAG,"compressImage: "+ mSelectImage.size());
            if (!CommonUtil.isBlank(mSelectImage.get(i).getClipPath())) {
                try {
                    //先只解码图片尺寸，计算采样率
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels;
                    // calculateInSampleSize then chooses the reduction factor from them.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(mSelectImage.get(i).getClipPath(), options);
                    options.inSampleSize = BitmapUtils.calculateInSampleSize(options, screenWidth, screenWidth);
                    options.inJustDecodeBounds = false;

                    Log.e(TAG,"compressImage: inSampleSize"+ options.inSampleSize );

                    Bitmap lessMemoryBitmap = BitmapFactory.decodeFile(mSelectImage.get(i).getClipPath(), options);
                    //将图片保存起来,
                    String filename = System.currentTimeMillis() + "_image.jpg";
                    File imageFile = FileUtils.createAttachmentFile(getUserInfo().id, filename);
                    //文件压缩工具类
                    FileUtils.compressBmpToFile(lessMemoryBitmap, imageFile, 200);

                    mCompressImage.add(imageFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Decodes each clip path at full size, not the compressed copy, for display. A null bitmap is
     * only logged and still set on the view. The adapter is created once and reused on later
     * calls.
     */
    private void initAdapter() {

        if (mSelectImage != null) {
            Log.e(TAG,"initAdapter: "+ mSelectImage.size());
            for (int i = 0; i < mSelectImage.size(); i++) {
                MyImageView imageView = new MyImageView(getApplicationContext(), ImageProcessActivity.this);
                for (int j = 0; j < mSelectImage.size(); j++) {
                    Log.e(TAG,"initAdapter: j" + mSelectImage.get(i).getClipPath());
                }
                Bitmap bitmap = BitmapFactory.decodeFile(mSelectImage.get(i).getClipPath());
                if (bitmap == null) {
                    Log.e(TAG,"initAdapter: bitmap为空");
                }
                imageView.setImageBitmap(bitmap);
                mImageViews.add(imageView);
            }
        }

        if (glidePhotoViewPagerAdapter == null)
            glidePhotoViewPagerAdapter = new GlidePhotoViewPagerAdapter(ImageProcessActivity.this,
                mImageViews, mPageLabels,goodsSearch,hotSearchAll);

        mViewpager.setAdapter(glidePhotoViewPagerAdapter);
    }

    /**
     * Adds a LabelFragment and shows index 0; the path argument is not read here.
     */
    private void initFragment(String currentPath) {

        mFragmentList.add(new LabelFragment());

        switchFragment(0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * 获取图片上所有的贴图信息
     *
     * @return 贴图信息
     */
    private List<AddedLabelInfoBean> getShowLabelBean() {
        // Returns null rather than an empty list when there are no labels. It covers only
        // mLabelViewList, the page edited last.
        List<AddedLabelInfoBean> list = null;

        if (mLabelViewList != null && mLabelViewList.size() > 0) {
            // 输出贴图
            list = new ArrayList<AddedLabelInfoBean>();
            for (LabelView item : mLabelViewList) {
                list.add(new AddedLabelInfoBean(item.getCurrentStyle(),
                        item.getPointAt().x, item.getPointAt().y, item
                        .getDataForArr()));

            }
        }
        return list;
    }

    /**
     * The chosen fragment is shown only if it is already added, and every other added fragment is
     * hidden. commitAllowingStateLoss lets the transactions run even after the activity state is
     * saved.
     */
    private void switchFragment(int position) {
        Fragment fragment = mFragmentList.get(position);
        if (fragment.isAdded())
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        for (Fragment f : mFragmentList) {
            if (f != fragment) {
                if (f.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(f).commitAllowingStateLoss();
                }
            }
        }

        mCurrentPage = position;
    }

    /**
     * Style codes given to LabelView.setCurrentStyle; buildPictureJson turns them into "Left" and
     * "Right".
     */
    private final int ONE_LEFT_STYLE = 101;
    private final int ONE_RIGHT_STYLE = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Only replies to request 100 that carry non-empty "content" create a label; a missing
            // "position" means page 0.
            if (data != null && data.getStringExtra("content") != null && !data.getStringExtra("content").equals("")) {
                String content = data.getStringExtra("content");//贴图内容
                int position = data.getIntExtra("position", 0);
                String id = data.getStringExtra("id");
                String type = data.getStringExtra("type");
                float x = data.getFloatExtra("x", 0);
                float y = data.getFloatExtra("y", 0);
                String labText = content;

                Rect mTextRect = new Rect();
                Paint mPaint = new Paint();
                //设置画笔密度
                mPaint.setStrokeWidth(0);
                //设置画笔最初大小
                float mTextSize = DensityUtils.sp2px(getApplicationContext(),10);
                mPaint.setTextSize(mTextSize);
                //获取label文字宽度
                mPaint.getTextBounds(labText, 0, labText.length(), mTextRect);
                int textWidth = mTextRect.width();
                //当文字宽度大于 宽度1/3的时候
                if (textWidth > mImageViews.get(position).getWidth()/3){
                    //label内容太长时截断
                    int textEnd = labText.length()/3;
                    labText =  labText.substring(0,textEnd)+"...";
                }

                mLabelView = new LabelView(this, id);
                mLabelView.setLabText(labText);
                LabelBean mLabelBean = new LabelBean(labText, "", LabelEnum.PRICE);
                mLabelView.addLabelBean(mLabelBean);

                /**
                 * 1，根据类型判断在图还是商品
                 * 2，根据位置判断显示在左还是右
                 * 3，x,y只限制在图片
                 */
                if (type.equals("image")){
                    if (mImageViews.get(position).x < getScreenWidth(getApplicationContext()) / 2)
                        mLabelView.setCurrentStyle(ONE_RIGHT_STYLE);
                    else
                        mLabelView.setCurrentStyle(ONE_LEFT_STYLE);
                    //当是用户自定义贴图的时候
                    mLabelView.mPointAtPc.x = mImageViews.get(position).x;
                    mLabelView.mPointAtPc.y = mImageViews.get(position).y;
                }else if (type.equals("tag")){
                    mLabelView.mPointAtPc.x = getScreenWidth(getApplicationContext()) / 2;//屏幕宽度 的二分之一
                    mLabelView.mPointAtPc.y = getScreenWidth(getApplicationContext()) / 2;//屏幕宽度的二分之一
                }

                // The page's list is created on first use and put back into the map, so a new list
                // is registered and an existing one keeps its earlier labels.
                if (mPageLabels.get(position) == null) {
                    mLabelViewList = new ArrayList<>();
                } else {
                    mLabelViewList = mPageLabels.get(position);
                }

                mLabelViewList.add(mLabelView);
                mPageLabels.put(position, mLabelViewList);
                // A new adapter is built so every page redraws with its labels from mPageLabels.
                // setAdapter moves the pager back to the first page, so setCurrentItem below
                // returns to the page that was edited.
                mViewpager.setAdapter(new GlidePhotoViewPagerAdapter(ImageProcessActivity.this, mImageViews, mPageLabels,goodsSearch,hotSearchAll));
                mViewpager.setCurrentItem(position);

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Starts from the "picture" array in dataContent when present, so new entries follow the
     * existing ones. imgNum, textContent, styleName and styleId are copied through, or default to
     * 0 and "". URL i is paired with the label list stored under page i.
     */
    private JSONObject buildPictureJson(List<String> mTagImageUrls) throws JSONException {

        JSONObject jsonObject = new JSONObject();
        JSONObject object;
        JSONObject objectTag;
        JSONArray array = new JSONArray();
        int imgNum = 0;
        String textContent = "";
        String styleName = "";
        String styleId = "";
        //组装json 数组对象， 将贴图的每一个对象 加入到jsonObject里面去
        if (dataContent != null && !dataContent.equals("")) {
            object = new JSONObject(dataContent);
            array = object.has("picture") ? object.getJSONArray("picture") : array;
            imgNum = object.optInt("imgNum");
            textContent = object.optString("textContent");
            styleName = object.optString("styleName");
            styleId = object.optString("styleId");
        }

        for (int i = 0; i < mTagImageUrls.size(); i++) {
            JSONObject mCurObject = new JSONObject();

            mCurObject.put("img", mTagImageUrls.get(i));
            if (mPageLabels != null) {
                List<LabelView> mLabelViews = mPageLabels.get(i);
                JSONArray mCurArray = new JSONArray();
                if (mLabelViews != null) {
                    for (int j = 0; j < mLabelViews.size(); j++) {
                        objectTag = new JSONObject();
                        LabelView mLabelView = mLabelViews.get(j);
                        objectTag.put("labText", mLabelView.labText);
                        // Offsets are scaled by 100 and formatted with two decimals: 0.256 gives
                        // "25.60", and 0.005 gives ".50", because the pattern has no integer
                        // digit.
                        float sepLeft = mLabelViews.get(j).sepLeft * 100;
                        DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                        String mSepLeft = decimalFormat.format(sepLeft);
                        objectTag.put("sepLeft", mSepLeft);
                        // The raw values from getSepLeft and getSepTop go into pointX and pointY,
                        // next to the formatted percentages.
                        objectTag.put("pointX", mLabelView.getSepLeft());
                        float sepTop = mLabelViews.get(j).sepTop * 100;
                        String mSepTop = decimalFormat.format(sepTop);
                        objectTag.put("sepTop", mSepTop);
                        objectTag.put("pointY", mLabelView.getSepTop());
                        Log.e(TAG, "getCurrentStyle: " + mLabelView.getCurrentStyle());
                        // A style other than the two codes leaves "isLeftOrRight" out of that
                        // label's object.
                        switch (mLabelView.getCurrentStyle()) {
                            case ONE_LEFT_STYLE:
                                objectTag.put("isLeftOrRight", "Left");
                                break;
                            case ONE_RIGHT_STYLE:
                                objectTag.put("isLeftOrRight", "Right");
                                break;
                        }
                        objectTag.put("id", mLabelView.id);
                        mCurArray.put(objectTag);
                    }
                }
                // Every page gets a "lab" array, empty when the page has no labels.
                mCurObject.put("lab", mCurArray);
            }
            array.put(mCurObject);
        }

        jsonObject.put("picture", array);
        jsonObject.put("imgNum", imgNum);
        jsonObject.put("textContent", textContent);
        jsonObject.put("styleName", styleName);
        jsonObject.put("styleId", styleId);
        Log.e(TAG, "jsonObject: " + jsonObject.toString());
        return jsonObject;
    }


    /**
     * The caller receives the JSON text under the "result" extra with RESULT_OK, and the activity
     * finishes. The local "value" wrapper is not part of the result.
     */
    private void sendPictureTag(JSONObject mPictureTag) {
        Intent resultData = new Intent();
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        array.put(mPictureTag);
        try {
            json.put("value", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultData.putExtra("result", mPictureTag.toString());
        Log.e(TAG, "sendPictureTag: " + mPictureTag.toString());
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * Builds the result JSON from the collected URLs and hands it to sendPictureTag, which
     * finishes the activity.
     */
    private void sendPicturePath(List<String> mTagImageUrls) {
        JSONObject mPictureTag = null;
        try {
            mPictureTag = buildPictureJson(mTagImageUrls);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPictureTag(mPictureTag);
    }

    /**
     * Each instance uploads one file to the user's upload URL; the task code set in the
     * constructor picks the branch in both callbacks.
     */
    private class UploadTask extends MyLoadingAsyncTask<Object, Void, ResultData> {

        private int task = -1;

        public UploadTask(int task) {
            super(ImageProcessActivity.this);
            this.task = task;
        }

        @Override
        protected ResultData doInBackground(Object... params) {

            // Stays null for an unknown task code or when the file cannot be opened, and
            // onPostExecute then gets null.
            ResultData rd = null;

            switch (task) {

                case TASK_PUT_PICTURE:
                    String src = (String) params[0];//图片路径
                    File file = new File(src);
                    try {
                        rd = FileUtils.uploadFile(getUserInfo().getUploadImgUrl(), file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;

            }
            return rd;
        }

        @Override
        protected void onPostExecute(ResultData resultData) {
            super.onPostExecute(resultData);

            // Only a response that ResultManager.isOk accepts is read; its data is a JSON string
            // whose "ok" field holds the uploaded image URL.
            if (ResultManager.isOk(resultData)) {
                Log.d(TAG, "onPostExecute: " + resultData.getData().toString());
                switch (task) {

                    case TASK_PUT_PICTURE:
                        JSONObject json = null;
                        try {
                            json = new JSONObject((String) resultData.getData());
                            String mTagImageUrl = json.getString("ok");
                            mTagImageUrls.add(mTagImageUrl);

                            // Only once every compressed image has a returned URL is the JSON
                            // built and the activity finished. An upload that fails leaves the
                            // count short, so nothing is sent until "next" is tapped again. URLs
                            // are stored in the order the tasks finish.
                            if (mTagImageUrls.size() == mCompressImage.size()) {
                                sendPicturePath(mTagImageUrls);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;

                }
            }
        }
    }

    /**
     * Reads the cached "user_info" object and returns a new UserInfo when CommonUtil.isBlank
     * judges it blank. The id sets the attachment folder and getUploadImgUrl sets the upload
     * target.
     */
    public UserInfo getUserInfo() {
        UserInfo user = (UserInfo) MsgCache.get(ImApplication.getInstance()).getAsObject("user_info");
        if (CommonUtil.isBlank(user)) {
            return new UserInfo();
        }
        return user;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context mContext) {
        // Width in pixels of the default display, taken from the window manager of the given
        // context.
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        return display.getWidth();
    }
}
