/*
 * Gives the flying add-to-cart icon a setter that takes one PointF and moves the view's x and y
 * together, so one animated value drives both.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * 加入购物车时飞向购物车的图标；ObjectAnimator 通过属性 "mPointF" 逐帧设置位置。
 */
public class MoveImageView extends ImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    /**
     * x and y are absolute view coordinates in the parent, so the animated PointF must already be
     * in the parent's space.
     */
    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
