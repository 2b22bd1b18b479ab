/*
 * Gson data holder for one ad: the icon url text, an int type that picks the target, and param,
 * whose meaning depends on type.
 */
package com.dw.zhwmuser.bean;

import java.io.Serializable;

/**
 * An ad of group/ads. type: 1 group goods (param = product id), 2 group shop (param = integer
 * store id), 3 group home, 4 web page (param = url).
 */
public class AdsBean implements Serializable {
    /**
     * icon : string
     * type : number
     * param : string
     */
    private String icon;
    /**
     * A missing or null type in the JSON leaves 0, which matches none of the listed types.
     */
    private int type;
    /**
     * Kept as text even for type 2's integer store id, so code that reads it must parse the number
     * itself.
     */
    private String param;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
