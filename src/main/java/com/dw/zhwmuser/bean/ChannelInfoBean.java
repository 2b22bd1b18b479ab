/*
 * Holds one grid entry's id, name and icon, fixed by the constructor, plus an optional click
 * callback that callers attach later and read back to forward a tapped position.
 */
package com.dw.zhwmuser.bean;

/**
 * One entry of the home category grid, built on the client from a cat_list row.
 */
public class ChannelInfoBean {

    private int id;
    private String name;
    private String iconUrl;
    /**
     * Null until setOnClickListener runs, so a caller must check it before invoking it.
     */
    private onGridViewItemClickListener onClickListener;

    /**
     * No setters exist for these three values, so an entry's id, name and icon can't change after
     * construction.
     */
    public ChannelInfoBean(int id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public onGridViewItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(onGridViewItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Gets the position of the tapped entry in the grid.
     */
    public interface onGridViewItemClickListener {
        void ongvItemClickListener(int position);
    }
}
