/*
 * Holds the store's comment page: three average scores as doubles, a list of tag names with their
 * counts, and one page of comment rows. The rows reuse GroupCommentBena.CommentBean, so a store
 * comment and a group comment share one row type and can share one adapter.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * index/storeComment: the store's ratings, tag counts and one page of comments.
 */
public class StoreCommentInfo {
    /**
     * total_avg : number
     * store_score : number
     * food_score : number
     * tags : array
     * comment : array
     */
    private double total_avg;
    /**
     * A double like the other two scores, so a value such as 4.5 keeps its fraction; an absent key
     * leaves 0.0.
     */
    private double store_score;
    private double food_score;
    private List<TagsBean> tags;
    /**
     * The element type is borrowed from GroupCommentBena, so any change to CommentBean also
     * changes what this response can hold.
     */
    private List<GroupCommentBena.CommentBean> comment;

    public double getTotal_avg() {
        return total_avg;
    }

    public void setTotal_avg(double total_avg) {
        this.total_avg = total_avg;
    }

    public double getStore_score() {
        return store_score;
    }

    public void setStore_score(double store_score) {
        this.store_score = store_score;
    }

    public double getFood_score() {
        return food_score;
    }

    public void setFood_score(double food_score) {
        this.food_score = food_score;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public List<GroupCommentBena.CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<GroupCommentBena.CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * One tag and how many comments carry it. number is text, so "12" must be parsed before it can
     * be summed or sorted.
     */
    public static class TagsBean {
        /**
         * tag_name : string
         * number : string
         */
        private String tag_name;
        private String number;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
