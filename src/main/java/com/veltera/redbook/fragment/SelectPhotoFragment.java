/*
 * Lets the user pick several device images in a four-column grid and turns them into square crops
 * for the edit screen. loadPhotos fills mPhotos when the view is created. Taps go through toggle,
 * which keeps mSelected in pick order, shows the newest pick in the top preview and redraws the
 * grid so each badge shows its current rank. The title's right button hands mSelected to ClipTask,
 * which crops on a background thread and then starts ImageProcessActivity from the host activity,
 * so the host activity gets that screen's result and this fragment does not.
 */
package com.veltera.redbook.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltera.baseim.utils.BitmapUtils;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.OnClickListener;
import com.veltera.redbook.R;
import com.veltera.redbook.activity.FashionCommunityActivity;
import com.veltera.redbook.activity.ImageProcessActivity;
import com.veltera.redbook.beans.LocalPicBean;
import com.veltera.redbook.listener.OnSelectPhotoListener;
import com.veltera.redbook.view.TitleBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出设备上的图片（MediaStore），按点选顺序选多张，"下一步"裁成正方形后打开编辑页
 */
public class SelectPhotoFragment extends Fragment {

    private static final int SPAN_COUNT = 4;
    /** 编辑页的请求码，结果由 FashionCommunityActivity 处理 */
    private static final int RESULT_IMAGELAB = 0x258;

    private OnSelectPhotoListener mListener;
    /**
     * Paths of the listed images, newest first, in the grid's item order.
     */
    private final List<String> mPhotos = new ArrayList<>();
    /**
     * Picked paths in tap order; a path's index plus one is the number on its badge.
     */
    private final List<String> mSelected = new ArrayList<>();
    private ImageView mPreview;
    private AppBarLayout mAppBarLayout;
    private RecyclerView.Adapter mAdapter;

    public void setOnSelectNextListener(OnSelectPhotoListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_photo, container, false);
        TitleBarView title = (TitleBarView) view.findViewById(R.id.photo_title);
        title.getCenterTextView().setText("相册");
        title.setRightText("下一步", Color.WHITE, R.drawable.shape_corner_border);
        title.setLeftLinOnclickListener(new OnClickListener() {
            @Override
            public void OnClickListener(View v) {
                getActivity().finish();
            }
        });
        title.setRightOnclickListener(new OnClickListener() {
            @Override
            public void OnClickListener(View v) {
                if (mSelected.isEmpty()) {
                    ToastUtils.showShort(getContext(), "请选择图片");
                    return;
                }
                // toArray hands the task its own array, so taps made while cropping don't change
                // what gets cropped.
                new ClipTask(SelectPhotoFragment.this, mListener).execute(mSelected.toArray(new String[0]));
            }
        });

        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        mPreview = (ImageView) view.findViewById(R.id.photo_preview);
        // Making the preview as tall as the screen is wide gives a square area, e.g. 1080 by 1080
        // px.
        mPreview.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;

        // Photos are loaded before the adapter is set, so the first layout already has the item
        // count.
        loadPhotos();
        RecyclerView grid = (RecyclerView) view.findViewById(R.id.photo_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mAdapter = new PhotoAdapter();
        grid.setAdapter(mAdapter);
        return view;
    }

    /**
     * 设备上的图片，新的在前
     */
    private void loadPhotos() {
        // The query runs on the main thread and asks only for the file path column, which is why
        // column 0 is read below.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                mPhotos.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(String path) {
        // List.remove(Object) removes by value, and deselecting shifts later picks down: with
        // picks a, b, c, removing a makes b show 1 and c show 2. This is why the whole grid is
        // redrawn and not just one cell.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else {
            mSelected.add(path);
            // Only a new pick updates the preview and expands the app bar so the preview is
            // visible; deselecting leaves the preview as it was.
            Glide.with(this).load(new File(path)).into(mPreview);
            mAppBarLayout.setExpanded(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_photo, parent, false);
            // Cells are square at a quarter of the screen width, e.g. 270 px on a 1080 px screen.
            item.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String path = mPhotos.get(position);
            Glide.with(SelectPhotoFragment.this).load(new File(path)).into((ImageView) holder.itemView.findViewById(R.id.photo_image));
            // 角标显示选中的顺序
            int order = mSelected.indexOf(path);
            TextView check = (TextView) holder.itemView.findViewById(R.id.photo_check);
            // indexOf gives -1 for an unpicked path, which clears the badge text and its selected
            // state.
            check.setText(order < 0 ? "" : String.valueOf(order + 1));
            check.setSelected(order >= 0);
            // The listener captures this row's path, so it is set again on every bind as holders
            // are recycled.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }

    /**
     * 把图片裁成居中的正方形（边长不小于屏宽时按采样缩小）存入缓存目录，
     * 再以 imagePath（LocalPicBean 列表）打开编辑页 ImageProcessActivity，请求码 0x258。拍照页也用它。
     */
    static class ClipTask extends AsyncTask<String, Void, ArrayList<LocalPicBean>> {

        /**
         * Held for the whole task; onPostExecute checks getActivity() because the fragment may be
         * detached by then.
         */
        private final Fragment fragment;
        private final OnSelectPhotoListener listener;
        /**
         * Cache subfolder for the crops, created here on the calling thread before the task
         * starts.
         */
        private final File dir;
        /**
         * Screen width in pixels, used as the square target edge for sampling.
         */
        private final int size;

        ClipTask(Fragment fragment, OnSelectPhotoListener listener) {
            this.fragment = fragment;
            this.listener = listener;
            dir = new File(fragment.getContext().getCacheDir(), "clip");
            dir.mkdirs();
            size = fragment.getResources().getDisplayMetrics().widthPixels;
        }

        @Override
        protected void onPreExecute() {
            // The listener is optional; TakePicturesFragment passes null.
            if (listener != null) {
                listener.onSelectPhotoNextBegin();
            }
        }

        @Override
        protected ArrayList<LocalPicBean> doInBackground(String... paths) {
            ArrayList<LocalPicBean> list = new ArrayList<>();
            for (int i = 0; i < paths.length; i++) {
                // Names combine the time with the loop index, so files from one run stay distinct
                // even within the same millisecond. Each LocalPicBean keeps the source path next
                // to its crop path.
                list.add(new LocalPicBean(paths[i], clip(paths[i], new File(dir, System.currentTimeMillis() + "_" + i + ".jpg"))));
            }
            return list;
        }

        private String clip(String path, File out) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the sample size is known before any
            // pixels are decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The helper picks the sample factor from the source size and a square target of
            // screen width.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, size, size);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // An undecodable file yields an empty crop path instead of an exception, and the
            // remaining paths are still processed.
            if (bitmap == null) {
                return "";
            }
            // Center crop: a 2000 by 1500 decode gives side 1500 and offsets (250, 0), cutting
            // equal strips from the left and right.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // JPEG at quality 90; a write failure also ends in an empty crop path.
                square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            return out.getPath();
        }

        @Override
        protected void onPostExecute(ArrayList<LocalPicBean> list) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ImageProcessActivity.class);
                intent.putParcelableArrayListExtra("imagePath", list);
                intent.putExtra("goodsSearch", FashionCommunityActivity.goodsSearch);
                intent.putExtra("hotSearchAll", FashionCommunityActivity.hotSearchAll);
                intent.putExtra("dataContent", FashionCommunityActivity.dataContent);
                // The three extras are read from static fields of FashionCommunityActivity at this
                // moment.
                activity.startActivityForResult(intent, RESULT_IMAGELAB);
            }
            // The end callback runs even when no screen was opened, so begin and end calls stay
            // paired.
            if (listener != null) {
                listener.onSelectPhotoNextEnd();
            }
        }
    }
}
