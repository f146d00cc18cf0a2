/*
 * Lets the user pick a video through the system chooser, then reads it on a worker thread, posts
 * it as one multipart form request and shows either the returned address or a failure text in
 * upload_result. The UI thread only sets the status text; upload returns a string in every case,
 * including exceptions, so the result callback never handles errors.
 */
package com.telteza.vodupload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telteza.BaseActivity;
import com.telteza.R;
import com.telteza.asynchttp.APIUrls;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 短视频上传：选择一个视频，以文件上传到 APIUrls.URL_UPLOAD_FILES，显示存储后的地址
 */
public class VideoUploadActivity extends BaseActivity {

    /**
     * Request code that ties the chooser launch to its result in onActivityResult.
     */
    private static final int CHOOSE_VIDEO = 1;
    private TextView uploadResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);
        ((TextView) findViewById(R.id.live_title)).setText(getTitle());
        uploadResult = (TextView) findViewById(R.id.upload_result);
        findViewById(R.id.upload_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, CHOOSE_VIDEO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, a cancelled chooser or a result without a URI are ignored
        // and the status text stays as it was.
        if (requestCode != CHOOSE_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri video = data.getData();
        // Status is set before the thread starts so the user sees progress at once.
        uploadResult.setText(R.string.upload_running_live);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = upload(video);
                // upload blocks on the network, so it runs off the UI thread; the text is posted
                // back because views may only change on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadResult.setText(text);
                    }
                });
            }
        }).start();
    }

    /** 上传成功返回存储地址，否则返回失败原因 */
    private String upload(Uri video) {
        try (InputStream in = getContentResolver().openInputStream(video)) {
            // The whole video is buffered in memory before the request is built, so memory use
            // grows with file size.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // The part is named file and takes the last URI path segment as its file name.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", video.getLastPathSegment(),
                            RequestBody.create(MediaType.parse("video/*"), bytes.toByteArray()))
                    .build();
            try (Response response = new OkHttpClient().newCall(
                    new Request.Builder().url(APIUrls.URL_UPLOAD_FILES).post(body).build()).execute()) {
                JSONObject json = new JSONObject(response.body().string());
                // A success reply yields its ok field as the address; otherwise its msg is placed
                // into the failure text.
                return json.optBoolean("success") ? json.optString("ok")
                        : getString(R.string.upload_failed_live, json.optString("msg"));
            }
        } catch (Exception e) {
            // Any failure, from opening the URI to parsing the reply, becomes the same failure
            // text with the exception message.
            return getString(R.string.upload_failed_live, e.getMessage());
        }
    }
}
