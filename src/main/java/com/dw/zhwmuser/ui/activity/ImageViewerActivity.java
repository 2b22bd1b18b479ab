/*
 * Displays a single image full screen: initData reads the image URL from the "url" intent extra,
 * initView loads it into the pinch-zoom view with a default placeholder, and a click closes the
 * screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.customview.PinchImageView;
import com.dw.zhwmuser.tool.GlideImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 文件名称： ImageViewerActivity
 * 内容摘要：图片查看器
 */
public class ImageViewerActivity extends BaseDialogActivity {

    private Context mContext;

    @BindView(R.id.imageViewer_img)
    PinchImageView img;


    /**
     * Empty until initData runs; null if the intent has no "url" extra.
     */
    private String imgUrl = "";
    PhotoViewAttacher mAttacher;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void initData() {
        mContext = this;
        imgUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        super.transparentBar(true);
        GlideImageLoader.load(mContext, img, imgUrl, R.mipmap.ic_default_ad);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * A click on the bound view simply finishes the activity.
     */
    @OnClick(2131231010)
    public void onClick() {
        finish();
    }
}
