/*
 * Carries a picked image between screens as a Parcelable: the source path plus the path of its
 * square-cropped copy.
 */
package com.veltera.redbook.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的本地图片：原图路径和裁成正方形后的路径
 */
public class LocalPicBean implements Parcelable {

    public String path;
    private String clipPath;

    public LocalPicBean(String path, String clipPath) {
        this.path = path;
        this.clipPath = clipPath;
    }

    public String getClipPath() {
        return clipPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(clipPath);
    }

    public static final Creator<LocalPicBean> CREATOR = new Creator<LocalPicBean>() {
        @Override
        public LocalPicBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the two reads return path and then
            // clipPath, matching the write order in writeToParcel; reordering either side swaps
            // the two fields.
            return new LocalPicBean(in.readString(), in.readString());
        }

        @Override
        public LocalPicBean[] newArray(int size) {
            return new LocalPicBean[size];
        }
    };
}
