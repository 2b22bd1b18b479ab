/*
 * Shows a group-buy product, fetched by the "id" extra through the presenter, and leads to its
 * store or to checkout. setGoodsDetails fills the banner, prices, description and detail list, and
 * stores the bean the buy button depends on. Buying needs a login and then branches on the user's
 * student status. Status "2" asks the presenter for order data with quantity 1, which
 * setOrderDoneInfo forwards to GroupDoneOrderActivity. Returning from student verification reloads
 * the details so the new status is seen.
 */
package com.dw.zhwmuser.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.GroupGoodsDetailsAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.GroupGoodsDetailsBean;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.iview.GroupGoodsDetailsView;
import com.dw.zhwmuser.presenter.GroupGoodsDetailsPresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.ui.activity.AuthStudentsActivity;
import com.dw.zhwmuser.ui.activity.GroupShopDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupGoodsDetailsActivity extends BaseDialogActivity implements GroupGoodsDetailsView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    @BindView(R.id.bgaBanner)
    BGABanner bgaBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sale_quantity)
    TextView tvSaleQuantity;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_to_store)
    TextView btnToStore;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.btn_to_buy)
    TextView btnToBuy;
    @BindView(R.id.home_lable)
    View homeLable;
    @BindView(R.id.recyclerView_details)
    RecyclerView recyclerViewDetails;
    @BindView(R.id.home_gradationScrollView)
    NestedScrollView homeGradationScrollView;
    @BindView(R.id.home_refresh)
    SmartRefreshLayout homeRefresh;

    private GroupGoodsDetailsPresenter presenter;
    private GroupGoodsDetailsAdapter adapter;

    private String id;
    /**
     * Product loaded by setGoodsDetails; null until the first response arrives.
     */
    private GroupGoodsDetailsBean details;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_goods_details;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        presenter = new GroupGoodsDetailsPresenter(this, this);
    }

    @Override
    protected void initView() {
        // Content stays hidden until setGoodsDetails makes it visible.
        linearContent.setVisibility(View.INVISIBLE);
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewDetails.setAdapter(adapter = new GroupGoodsDetailsAdapter(context));
        presenter.getGoodsDetails(id);
    }

    @Override
    protected void initListener() {
        bgaBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                // Banner models are the image URL strings passed to setData in setGoodsDetails.
                GlideImageLoader.load(context, (ImageView) view, (String) model, R.mipmap.img_test1);
            }
        });
    }

    /**
     * Routes the view interface's progress calls to the base class indicator.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.btn_to_store, R.id.btn_to_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_to_store://前往店铺
                Intent intent = new Intent(context, GroupShopDetailsActivity.class);
                // The store screen takes the seller id as an int parsed from the product's user_id
                // string.
                intent.putExtra("id", Integer.parseInt(details.getUser_id()));
                startActivity(intent);
                break;
            case R.id.btn_to_buy://购买
                // The buy bar shows at once; until the product has arrived there is nothing to buy.
                if (details == null) break;
                if (!MyApplication.isLogin(context, GroupGoodsDetailsActivity.this)) break;

                // Status values "0", "1" and "2" are handled; any other value does nothing.
                switch (details.getUser_status()) {
                    case "0":
                        new AlertDialog.Builder(context).setMessage("团购功能仅针对已认证学生开放你还没有完成学生认证").setPositiveButton("立即前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //未认证前往认证学生
                                Intent mIntent = new Intent(context, AuthStudentsActivity.class);
                                // Request code 102 is what onActivityResult listens for to reload
                                // the details.
                                startActivityForResult(mIntent, 102);
                            }
                        }).setNegativeButton("暂不考虑", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                        break;
                    case "1":
                        new AlertDialog.Builder(context).setMessage("您的信息正在审核中，请耐心等待...").setNegativeButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                        break;
                    case "2":
                        // The first checkout request always asks for one item; the checkout screen
                        // changes the quantity later.
                        presenter.getOrderDoneInfo(details.getId(),"1");
                        break;

                }

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from verification reloads the details whatever the result code, so the status
        // check uses fresh data.
        switch (requestCode) {
            case 102:  //认证学生
                presenter.getGoodsDetails(id);
                break;

        }
    }

    @Override
    public void setGoodsDetails(GroupGoodsDetailsBean data) {
        details = data;
        linearContent.setVisibility(View.VISIBLE);
        bgaBanner.setData(data.getImages(), null);
        tvName.setText(data.getName());
        tvSaleQuantity.setText("销量：" + data.getSale_quantity());
        tvQuantity.setText("库存：" + data.getQuantity());
        tvPrice.setText("￥" + data.getPrice());
        tvDesc.setText(data.getDescription());
        tvMarketPrice.setText("门市价  ￥" + data.getMarket_price());
        // Adds the strike-through flag with OR, keeping the paint's other flags.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPayPrice.setText("￥" + data.getPrice());
        // Clearing first makes a reload, such as after verification, replace the detail list
        // instead of appending to it.
        adapter.clear();
        adapter.addAll(data.getDetail());
    }

    @Override
    public void setOrderDoneInfo(GroupOrderDoneBean data) {
        Intent intent = new Intent(context, GroupDoneOrderActivity.class);
        intent.putExtra("data", data);
        // This request code is not handled in onActivityResult, so coming back from checkout
        // triggers no reload.
        startActivityForResult(intent, 0);
    }

}
