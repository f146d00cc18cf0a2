/*
 * Holds a user's page: identity, social counters, whether the reader follows them, and the
 * counters of the signed-in user's orders, coupons, score and records. Every field is read-only
 * and ints default to 0 when the reply omits them.
 */
package com.veltera.miyou.entity;

/**
 * A user's page and counters.
 */
public class UserLoadBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String icon;
        /**
         * The field name is used as it stands; renaming it would stop it matching the reply key.
         */
        private int focousNum;
        private int fansNum;
        private int favourNum;
        private int dynamicNum;
        private boolean focus;
        /**
         * These four order counters cover waiting to pay, to send, to receive and to comment; each
         * reads 0 when absent.
         */
        private int orderWaitPayNum;
        private int orderWaitSendNum;
        private int orderWaitReceiveNum;
        private int orderWaitCommentNum;
        /**
         * couponNum, score and recordNum are plain ints, with no formatting or bounds here.
         */
        private int couponNum;
        private int score;
        private int recordNum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getFocousNum() {
            return focousNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getFavourNum() {
            return favourNum;
        }

        public int getDynamicNum() {
            return dynamicNum;
        }

        public boolean isFocus() {
            return focus;
        }

        public int getOrderWaitPayNum() {
            return orderWaitPayNum;
        }

        public int getOrderWaitSendNum() {
            return orderWaitSendNum;
        }

        public int getOrderWaitReceiveNum() {
            return orderWaitReceiveNum;
        }

        public int getOrderWaitCommentNum() {
            return orderWaitCommentNum;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public int getScore() {
            return score;
        }

        public int getRecordNum() {
            return recordNum;
        }
    }
}
