/*
 * Holds one parsed message for the message list and the read-message call. A JSON binder fills
 * each field from the key spelled the same way, so the field names must match the keys exactly. A
 * missing string key leaves its field null, and a missing int key leaves it 0.
 */
package com.dw.zhwmuser.bean;

/**
 * A message of users/message (type 1 order, 2 system) and users/readMsg. add_time is unix seconds
 * as text, is_read "1" when read; order_id is the order of an order message (0 otherwise).
 */
public class MessageInfo {
    /**
     * id : number
     * type : number
     * title : string
     * content : string
     * add_time : string
     * is_read : string
     * order_id : number
     */
    private int id;
    private int type;
    private String title;
    private String content;
    /**
     * add_time and is_read stay text. Compare is_read with equals("1"). Parse add_time as a long
     * before making a date, and multiply by 1000 for millisecond APIs: "1500000000" becomes
     * 1500000000000.
     */
    private String add_time;
    private String is_read;
    private int order_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
