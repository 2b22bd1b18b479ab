/*
 * Shows one goods item's details: the item arrives as a serialized CatAndGoodsInfo under the
 * "goods" extra, its title and price are shown at once, and its id is sent to StorePresenter to
 * fetch the fuller details. The presenter answers through the StoreView callbacks, and only
 * setGoodsImage, the progress callbacks and the toast callback do anything here. setGoodsImage
 * fills the description and the image list, or shows a no-data message when both are empty.
 * initView reads goodsInfo and mPresenter, so initData must run before it. Tapping an image opens
 * ImageViewerActivity with that image's url.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.GoodsImageAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.CatAndGoodsInfo;
import com.dw.zhwmuser.bean.CategoryInfo;
import com.dw.zhwmuser.bean.GoodsImageInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderDoneInfo;
import com.dw.zhwmuser.bean.StoreCommentInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.bean.StoreMsgInfo;
import com.dw.zhwmuser.customview.ExceptionView;
import com.dw.zhwmuser.customview.MyListView;
import com.dw.zhwmuser.iview.StoreView;
import com.dw.zhwmuser.presenter.StorePresenter;

import java.util.List;

public class GoodsInfoActivity extends BaseDialogActivity implements StoreView {

    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.goodsInfo_back)
    TextView back;
    @BindView(R.id.goodsInfo_exceptionView)
    ExceptionView exceptionView;
    @BindView(R.id.goodsInfo_name)
    TextView goodsInfoName;
    @BindView(R.id.goodsInfo_price)
    TextView goodsInfoPrice;
    @BindView(R.id.goodsInfo_desc)
    TextView desc;
    @BindView(R.id.goodsInfo_listView)
    MyListView listView;


    private Context mContext;
    private StorePresenter mPresenter;

    private GoodsImageAdapter imageAdapter;
    /**
     * Null when the intent carries no "goods" extra; initView then shows only the loading message
     * and sends no request.
     */
    private CatAndGoodsInfo goodsInfo;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void initData() {
        mContext = this;
        // The presenter reports back through this activity's StoreView methods, which is why the
        // class implements StoreView.
        mPresenter = StorePresenter.newInstance(this, mContext);
        goodsInfo = (CatAndGoodsInfo) this.getIntent().getSerializableExtra("goods");
    }

    @Override
    protected void initView() {
        titleName.setText("商品信息");
        listView.setFocusable(false);
        imageAdapter = new GoodsImageAdapter(mContext);
        listView.setAdapter(imageAdapter);
        // This loading message stays until setGoodsImage either hides the view or replaces the
        // text with the no-data message.
        exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "正在加载请稍等...");
        if (goodsInfo != null) {
            goodsInfoName.setText(goodsInfo.getTitle());
            // The price value is joined to the currency sign as it is, with no formatting or
            // rounding.
            goodsInfoPrice.setText("￥" + goodsInfo.getPrices());
            // The id is held as a string and must be a plain decimal integer, because
            // Integer.parseInt throws NumberFormatException on anything else.
            mPresenter.getGoodsInfo(Integer.parseInt(goodsInfo.getId()));
        }
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(mContext, ImageViewerActivity.class);
                // The tapped position indexes the adapter's data directly, so it matches the order
                // in which setGoodsImage added the images.
                mIntent.putExtra("url", imageAdapter.getAllData().get(position).getUrl());
                GoodsInfoActivity.this.startActivity(mIntent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both back controls close the screen; the title menu button is bound but does nothing here.
     */
    @OnClick({R.id.goodsInfo_back, R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goodsInfo_back:
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
        }
    }


    /**
     * This and the other store, order and collect callbacks are empty, because this screen only
     * calls getGoodsInfo.
     */
    @Override
    public void setStoreList(List<StoreListInfo> storeList) {

    }

    @Override
    public void setStoreDetails(StoreDetailsInfo details) {

    }

    @Override
    public void setStoreInfo(StoreMsgInfo msgInfo) {

    }

    @Override
    public void setCategory(List<CategoryInfo> categoryList) {

    }

    @Override
    public void setDoneInfo(OrderDoneInfo doneInfo) {

    }

    @Override
    public void setCommentInfo(StoreCommentInfo commentInfo) {

    }

    @Override
    public void collectStatus(int type) {

    }

    @Override
    public void loadOrderDetail(OrderDetailsInfo details) {

    }

    @Override
    public void setGoodsImage(GoodsImageInfo goodsImages) {
        // Content counts as present if either part exists; for example, an empty image list with
        // description "abc" hides the loading view, shows "abc" and makes the empty list visible
        // with nothing added.
        if (goodsImages.getList().size() > 0 || !TextUtils.isEmpty(goodsImages.getContent())) {
            exceptionView.hide();
            if (TextUtils.isEmpty(goodsImages.getContent()))
                desc.setVisibility(View.GONE);
            else {
                desc.setVisibility(View.VISIBLE);
                desc.setText(goodsImages.getContent());
            }
            listView.setVisibility(View.VISIBLE);
            // addAll appends to whatever the adapter already holds; nothing is cleared first.
            imageAdapter.addAll(goodsImages.getList());
        } else {
            // With neither images nor text, the same exception view is reused with a no-data
            // message and both content views are hidden.
            exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "该商品暂无详情描述哟");
            desc.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * These three view callbacks forward to the base dialog activity's progress and toast helpers.
     */
    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        super.showShortToast(msg);
    }
}
