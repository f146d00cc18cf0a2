package com.youth.banner.listener;

/** Stand-in for the Banner library's click listener (see com.youth.banner.Banner). */
public interface OnBannerListener {
    /** position is the 0-based index of the tapped image in the list given to setImages. */
    void OnBannerClick(int position);
}
