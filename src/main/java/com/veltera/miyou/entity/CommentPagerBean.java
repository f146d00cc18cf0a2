/*
 * Models a two-level comment tree: each DataBean is a comment with a UserBean author and a list of
 * ReplyCommentsBean replies, each naming its replier through UserBeanX. Most fields have setters,
 * so a caller can build or edit a comment locally (for example after posting) without a new reply.
 * Only the outer success flag and data list are read-only.
 */
package com.veltera.miyou.entity;

import java.util.List;

/**
 * The comments of an item, each with its replies.
 */
public class CommentPagerBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String content;
        /**
         * Kept as a raw long; turning it into display text is left to the caller.
         */
        private long utime;
        private UserBean user;
        /**
         * May be null when a comment has no replies in the reply data, so check it before looping.
         */
        private List<ReplyCommentsBean> replyComments;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getUtime() {
            return utime;
        }

        public void setUtime(long utime) {
            this.utime = utime;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<ReplyCommentsBean> getReplyComments() {
            return replyComments;
        }

        public void setReplyComments(List<ReplyCommentsBean> replyComments) {
            this.replyComments = replyComments;
        }

        /**
         * A top-level author carries an icon as well as a name, while reply authors (UserBeanX)
         * carry only a name.
         */
        public static class UserBean {

            private int id;
            private String name;
            private String icon;

            /**
             * The id can be set here but this class offers no getter for it.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * A reply has the same content, utime and user shape as a comment, but no nested replies,
         * so the tree stops at two levels.
         */
        public static class ReplyCommentsBean {

            private int id;
            private String content;
            private long utime;
            private UserBeanX user;

            /**
             * As with UserBean, the id has a setter only.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getUtime() {
                return utime;
            }

            public void setUtime(long utime) {
                this.utime = utime;
            }

            public UserBeanX getUser() {
                return user;
            }

            public void setUser(UserBeanX user) {
                this.user = user;
            }

            /**
             * A separate type so that replies hold just the replier's name.
             */
            public static class UserBeanX {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
