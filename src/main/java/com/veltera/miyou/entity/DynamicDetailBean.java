/*
 * Wraps one dynamic in a reply with a success flag. Only DataBean is Serializable, and its Tag
 * elements and their Goods are Serializable too, so the entry can be handed around by Java
 * serialization. Follow, like and collect state plus their counters have setters, so a screen can
 * update them in place after an action.
 */
package com.veltera.miyou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One dynamic with its pictures, tagged goods and the reader's likes.
 */
public class DynamicDetailBean {

    /**
     * The outer wrapper is not Serializable; pass DataBean on its own.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private int thirdId;
        private int type;
        private String subOrDesigner;
        private String content;
        private String thirdName;
        private String thirdIcon;
        /**
         * thirdFocus, support, favorite, supportNum and collectNum are mutable; commentNum and
         * shareNum have getters only.
         */
        private boolean thirdFocus;
        private boolean support;
        private boolean favorite;
        /**
         * Keep supportNum in step with support when toggling, e.g. support false with 10 becomes
         * true with 11.
         */
        private int supportNum;
        private int collectNum;
        private int commentNum;
        private int shareNum;
        /**
         * Each Tag places a goods item on a picture by x and y.
         */
        private List<Tag> tags;
        private List<String> banners;
        /**
         * A raw long timestamp; its formatting is up to the caller.
         */
        private long ctime;

        public int getId() {
            return id;
        }

        public int getThirdId() {
            return thirdId;
        }

        public int getType() {
            return type;
        }

        public String getSubOrDesigner() {
            return subOrDesigner;
        }

        public String getContent() {
            return content;
        }

        public String getThirdName() {
            return thirdName;
        }

        public String getThirdIcon() {
            return thirdIcon;
        }

        public boolean isThirdFocus() {
            return thirdFocus;
        }

        public void setThirdFocus(boolean thirdFocus) {
            this.thirdFocus = thirdFocus;
        }

        public boolean isSupport() {
            return support;
        }

        public void setSupport(boolean support) {
            this.support = support;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public List<String> getBanners() {
            return banners;
        }

        public long getCtime() {
            return ctime;
        }
    }
}
