/*
 * Takes one photo with the system camera into a new file under the app's files/camera folder,
 * shared through a FileProvider URI. The file is kept in mPhotoFile until the camera returns. A
 * successful, non-empty result goes through the same ClipTask as the album, with no listener, and
 * that task opens the edit screen from the host activity.
 */
package com.veltera.redbook.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltera.im.OnClickListener;
import com.veltera.redbook.R;
import com.veltera.redbook.view.TitleBarView;

import java.io.File;

/**
 * 拍照：用系统相机拍一张存入 files/camera，拍好后同相册一样裁剪并打开编辑页
 */
public class TakePicturesFragment extends Fragment {

    /**
     * getUriForFile needs this to match a FileProvider the app declares with a path covering
     * files/camera; otherwise it throws.
     */
    public static final String AUTHORITY = "com.veltera.miyou.redbook.fileprovider";
    private static final int REQUEST_CAMERA = 1;

    private File mPhotoFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_pictures, container, false);
        TitleBarView title = (TitleBarView) view.findViewById(R.id.camera_title);
        title.getCenterTextView().setText("拍照");
        title.setLeftLinOnclickListener(new OnClickListener() {
            @Override
            public void OnClickListener(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        return view;
    }

    private void takePicture() {
        File dir = new File(getContext().getFilesDir(), "camera");
        dir.mkdirs();
        // A millisecond timestamp names each shot, and the field is what onActivityResult reads
        // back.
        mPhotoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(getContext(), AUTHORITY, mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Started from the fragment, so the result comes to this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty file means nothing was written, so no crop runs.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && mPhotoFile != null && mPhotoFile.length() > 0) {
            new SelectPhotoFragment.ClipTask(this, null).execute(mPhotoFile.getPath());
        }
    }
}
