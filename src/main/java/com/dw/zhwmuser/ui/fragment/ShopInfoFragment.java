/*
 * Shows a store's information screen: name, delivery, address, phone, opening hours, notice, two
 * license images and a grid of store photos. newInstance stores the store id in the arguments.
 * initData reads that id back and builds a StorePresenter with this fragment as its StoreView, and
 * initView asks the presenter for the store info by id. The presenter answers through
 * setStoreInfo, which fills every view; the other StoreView callbacks do nothing here. The photo
 * grid stays hidden until that answer holds at least one image, and tapping a photo opens its URL
 * in ImageViewerActivity.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.StoreImageAdapter;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.bean.CategoryInfo;
import com.dw.zhwmuser.bean.GoodsImageInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderDoneInfo;
import com.dw.zhwmuser.bean.StoreCommentInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.bean.StoreMsgInfo;
import com.dw.zhwmuser.customview.MyGridView;
import com.dw.zhwmuser.iview.StoreView;
import com.dw.zhwmuser.presenter.StorePresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.ui.activity.ImageViewerActivity;

import java.util.List;

public class ShopInfoFragment extends BaseUiFragment implements StoreView{
    @BindView(R.id.shopInfo_tv_main)
    TextView tvMain;
    @BindView(R.id.shopInfo_tv_time)
    TextView tvTime;
    @BindView(R.id.shopInfo_tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.shopInfo_tv_address)
    TextView tvAddress;
    @BindView(R.id.shopInfo_tv_phone)
    TextView tvPhone;
    @BindView(R.id.shopInfo_tv_remark)
    TextView tvRemark;
    @BindView(R.id.shopInfo_img_food_license)
    ImageView imgFoodLicense;
    @BindView(R.id.shopInfo_img_business_license)
    ImageView imgBusinessLicense;
    @BindView(R.id.shopInfo_myGridView_image)
    MyGridView gridView;
    @BindView(R.id.shopInfo_textview_dianpu)
    TextView txtStore;

    /**
     * Store id kept as a string from the arguments; it must parse as an int when initView runs.
     */
    private String      id;
    private StorePresenter mPresenter;
    private Context     mContext;
    /**
     * Kept as a field so the item click can look up the URL at the tapped position in the same
     * data the grid shows.
     */
    private StoreImageAdapter imageAdapter;

    /**
     * The id is the only argument, and initData reads it back under the same "id" key, so the two
     * keys must match.
     */
    public static ShopInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_info, container, false);
        // Fills the @BindView fields from the inflated view; every other method here reads those
        // fields, so they rely on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        // getArguments() is null when the fragment was not made through newInstance, and this call
        // would then throw.
        id = getArguments().getString("id");
        mContext = getActivity();
        // The presenter keeps this fragment as its view and later calls setStoreInfo on it.
        mPresenter = StorePresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        // Needs initData to have run first, since mPresenter is set there. parseInt throws
        // NumberFormatException if id is not a whole number. The result arrives later through
        // setStoreInfo.
        mPresenter.getStoreInfo(Integer.parseInt(id));

        gridView.setFocusable(false);
        gridView.setAdapter(imageAdapter = new StoreImageAdapter(mContext));

        // Both stay hidden until setStoreInfo sees at least one store image.
        txtStore.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent(mContext,ImageViewerActivity.class);
                // Position i indexes the adapter's data directly, so that list must line up
                // one-to-one with the grid's items.
                mIntent.putExtra("url", imageAdapter.getAllData().get(i));
                startActivity(mIntent);
            }
        });
    }

    /**
     * Colors only characters 0 to 2 with colorTextBlack and leaves the rest unchanged. For
     * example, "电话：" plus a number colors exactly the three-character label. msg must be at least
     * three characters long, or setSpan throws.
     */
    private CharSequence setTextBlack(String msg) {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder(msg);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlack));
        mBuilder.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mBuilder;
    }

    @Override
    public void setStoreList(List<StoreListInfo> list) {

    }

    @Override
    public void setStoreDetails(StoreDetailsInfo info) {

    }

    @Override
    public void setStoreInfo(final StoreMsgInfo msgInfo) {
        // Each label here is three characters, counting the full-width colon, which matches the
        // fixed span end in setTextBlack.
        tvAddress.setText(setTextBlack("地址：" + msgInfo.getStore().getAddress()));
        tvDistribution.setText(setTextBlack("配送：" + msgInfo.getShipping().getShipping_name()));
        tvMain.setText(setTextBlack("店名：" + msgInfo.getStore().getShang_name()));
        tvPhone.setText(setTextBlack("电话：" + msgInfo.getStore().getTel()));

        GlideImageLoader.load(getActivity(),imgFoodLicense,msgInfo.getStore().getFood_license(),R.mipmap.ic_default_ad);
        GlideImageLoader.load(getActivity(),imgBusinessLicense,msgInfo.getStore().getBusiness_license(),R.mipmap.ic_default_ad);
        // Feeds the store's image list to the adapter that both the grid and the item click read
        // from.
        imageAdapter.addAll(msgInfo.getStore().getImgs());
        tvRemark.setText(msgInfo.getStore().getNotice());
        // Three cases: null or empty shows 未设置, exactly "00:00-00:00" shows 全天 (all day), and
        // anything else, such as "09:00-21:00", is shown as given.
        if (TextUtils.isEmpty(msgInfo.getStore().getOpen_time())){
            tvTime.setText(setTextBlack("营业时间：未设置"));
        } else if(TextUtils.equals("00:00-00:00",msgInfo.getStore().getOpen_time())) {
            tvTime.setText(setTextBlack("营业时间：全天"));
        } else {
            tvTime.setText(setTextBlack("营业时间：" + msgInfo.getStore().getOpen_time()));
        }

        // The listener captures msgInfo, so each new answer replaces the earlier listener with one
        // using the latest store name and phone.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogUtils.Cell(mContext,msgInfo.getStore().getShang_name(), msgInfo.getStore().getTel());
            }
        });

        // A null or empty image list keeps the caption and grid hidden; one or more images shows
        // both.
        if (msgInfo.getStore().getImgs() != null && msgInfo.getStore().getImgs().size() > 0){
            txtStore.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            txtStore.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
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
    public void collectStatus(int status) {

    }

    @Override
    public void setGoodsImage(GoodsImageInfo goodsImages) {

    }

    @Override
    public void loadOrderDetail(OrderDetailsInfo info) {

    }

    /**
     * The StoreView progress and toast callbacks are forwarded to the base fragment's own helpers.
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
    super.showToast(msg);
    }


}
