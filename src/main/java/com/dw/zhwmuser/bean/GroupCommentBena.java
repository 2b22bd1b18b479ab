/*
 * Wraps a list of comments. Each nested CommentBean holds the author's avatar and nickname, the
 * comment's time and text, a numeric score, an optional reply with its time, a delivery-time text
 * and a list of image strings. The outer list and the image list are null until set, so an empty
 * result must be checked for before iterating.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * Comments of a store: group/getCommentList gives {comment: [CommentBean]}; index/storeComment
 * uses the same CommentBean (StoreCommentInfo), where distribution_time is the delivery time text.
 */
public class GroupCommentBena {
    /**
     * comment : array
     */
    private List<CommentBean> comment;

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * Static, so instances exist without an outer GroupCommentBena and can be listed on their own;
     * any field added here changes every list built from this type.
     */
    public static class CommentBean {
        /**
         * head_portrait : string
         * nickname : string
         * add_time : string
         * score : number
         * content : string
         * reply_content : string
         * reply_time : string
         * distribution_time : string
         * img : array
         */
        private String head_portrait;
        private String nickname;
        private String add_time;
        /**
         * A double rather than an int, so half marks such as 4.5 survive; an unset score reads
         * 0.0, which can't be told apart from a real zero.
         */
        private double score;
        private String content;
        /**
         * Null until set, so a caller that shows a reply must check both it and reply_time for
         * null first.
         */
        private String reply_content;
        private String reply_time;
        private String distribution_time;
        /**
         * Each entry is one image string; the list may be null or empty, and only the caller
         * decides how many images to show.
         */
        private List<String> img;

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getReply_time() {
            return reply_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public String getDistribution_time() {
            return distribution_time;
        }

        public void setDistribution_time(String distribution_time) {
            this.distribution_time = distribution_time;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
