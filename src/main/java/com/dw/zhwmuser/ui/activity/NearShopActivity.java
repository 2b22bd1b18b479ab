/*
 * Shows a paged list of stores near the user's location with sort and category filters, loading
 * data through a StorePresenter that calls back into the StoreView methods here. initData reads
 * the intent extras and creates the presenter and category selector, which initView then needs to
 * build the adapter and request page 1. Every request sends the latitude and longitude from
 * MyApplication.bdLocation as strings, plus the current cat_id, order, search, page and cid. Sort
 * clicks, category choices and pull-to-refresh reset page to 1 and set isRefresh. Tapping the
 * load-more footer increments page and clears isRefresh, and setStoreList reads it to replace or
 * append.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.NearShopAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.CategoryInfo;
import com.dw.zhwmuser.bean.GoodsImageInfo;
import com.dw.zhwmuser.bean.OrderDetailsInfo;
import com.dw.zhwmuser.bean.OrderDoneInfo;
import com.dw.zhwmuser.bean.StoreCommentInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.bean.StoreListInfo;
import com.dw.zhwmuser.bean.StoreMsgInfo;
import com.dw.zhwmuser.customview.CategorySelector;
import com.dw.zhwmuser.iview.StoreView;
import com.dw.zhwmuser.presenter.StorePresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class NearShopActivity extends BaseDialogActivity implements StoreView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.nearShop_img_distance)
    ImageView imgDistance;
    @BindView(R.id.nearShop_img_sales)
    ImageView imgSales;
    @BindView(R.id.nearShop_img_price)
    ImageView imgPrice;
    @BindView(R.id.nearShop_img_classify)
    ImageView imgClassify;
    @BindView(R.id.nearShop_easyRecyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.nearShop_linear_distance)
    LinearLayout linearDistance;
    @BindView(R.id.nearShop_linear_sales)
    LinearLayout linearSales;
    @BindView(R.id.nearShop_linear_price)
    LinearLayout linearPrice;
    @BindView(R.id.nearShop_linear_classify)
    LinearLayout linearClassify;

    @BindView(R.id.nearShop_tv_distance)
    TextView tvDistance;
    @BindView(R.id.nearShop_tv_sales)
    TextView tvSales;
    @BindView(R.id.nearShop_tv_price)
    TextView tvPrice;
    @BindView(R.id.nearShop_tv_classify)
    TextView tvClassify;

    @BindView(R.id.near_shop_linear_option)
    LinearLayout linear_option;
    /**
     * 上下文对象
     */
    private Context mContext;
    private StorePresenter mPresenter;
    /**
     * 附近商家适配器
     */
    private NearShopAdapter nearShopAdapter;
    /**
     * Search text from the intent extra "search"; getStringExtra replaces this empty default with
     * null when the extra is absent.
     */
    private String search = "";
    /**
     * 当前请求页数
     */
    private int page = 1;
    /**
     * Child category id chosen in the selector. After any selection at most one of cat_id and cid
     * is non-zero, because each selector callback zeroes the other.
     */
    private int cat_id = 0;
    /**
     * 栏目选择器
     */
    private CategorySelector categorySelector;
    /**
     * 菜单id
     */
    private int cid = 0;
    /**
     * 排序类型
     */
    private int order = 0;
    /**
     * True when the next setStoreList result should replace the list rather than be appended to
     * it; set before each request that starts again from page 1.
     */
    private boolean isRefresh = true;
    /**
     * Sort tab clicked last: 1 distance, 2 sales, 3 price, 0 none yet. getOrderType compares it
     * with the new click to decide between starting a tab and reversing it.
     */
    private int last_click = 0;
    /**
     * toolbar标题
     */
    private String title = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_near_shop;
    }

    @Override
    protected void initView() {

        // A null or empty cat_name extra falls back to fixed default texts for the toolbar and the
        // classify tab.
        titleName.setText(TextUtils.isEmpty(title) ? "附近商家" : title);
        tvClassify.setText(TextUtils.isEmpty(title) ? "分类" : title);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        recyclerView.setAdapter(nearShopAdapter = new NearShopAdapter(mContext));
        // First load: page is still 1 and isRefresh still true, so the result fills the empty
        // adapter.
        mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page, cid);
    }

    @Override
    protected void initData() {
        // Must run before initView and initListener, which use mContext, mPresenter and
        // categorySelector.
        mContext = NearShopActivity.this;
        mPresenter = StorePresenter.newInstance(this, mContext);
        categorySelector = CategorySelector.init(this);
        // The intent's "cat_id" extra goes into cid, not cat_id, so the first list is filtered by
        // it the same way a parent category choice would be.
        cid = getIntent().getIntExtra("cat_id", 0);
        search = getIntent().getStringExtra("search");
        title = getIntent().getStringExtra("cat_name");

    }

    @Override
    protected void initListener() {
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // page = 1 both resets the field and passes 1 to the request.
                mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page = 1, cid);
            }
        });
        nearShopAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                isRefresh = false;
                // ++page advances the field before it is sent, for example from 1 to 2 on the
                // first tap. With isRefresh false, the new stores are appended to the current
                // list.
                mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, ++page, cid);
            }
        });
        nearShopAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                StoreListInfo info = nearShopAdapter.getItem(position);
                // A store whose business value is 0 only shows a toast and is not opened.
                if (info.getBusiness() == 0) {
                    showVToast("抱歉，商家正在休息");
                    return;
                }
                Intent mIntent = new Intent(mContext, ShopDetailsActivity.class);
                // The store id is held as a String and must parse as a decimal integer, or
                // parseInt throws NumberFormatException.
                mIntent.putExtra("id", Integer.parseInt(nearShopAdapter.getAllData().get(position).getId()));
                startActivity(mIntent);
            }
        });
        categorySelector.setOnSelectorListener(new CategorySelector.OnSelectorListener() {
            @Override
            public void onChildSelector(int id, String name) {
                title = name;
                titleName.setText(TextUtils.isEmpty(title) ? "附近商家" : title);
                tvClassify.setText(TextUtils.isEmpty(title) ? "分类" : title);
                cat_id = id;
                cid = 0;
                isRefresh = true;
                mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page = 1, cid);
            }

            @Override
            public void onParentSelector(int cid, String name) {
                title = name;
                titleName.setText(TextUtils.isEmpty(title) ? "附近商家" : title);
                tvClassify.setText(TextUtils.isEmpty(title) ? "分类" : title);
                cat_id = 0;
                // The parameter shadows the field, so the field is set through
                // NearShopActivity.this. The request below uses the parameter, which holds the
                // same value.
                NearShopActivity.this.cid = cid;
                isRefresh = true;
                mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page = 1, cid);

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.nearShop_linear_distance, R.id.nearShop_linear_sales,
            R.id.nearShop_linear_price, R.id.nearShop_linear_classify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.nearShop_linear_distance:
                getOrderType(1);
                break;
            case R.id.nearShop_linear_sales:
                getOrderType(2);
                break;
            case R.id.nearShop_linear_price:
                getOrderType(3);
                break;
            case R.id.nearShop_linear_classify:
                // When the selector already has data it is shown at once. Otherwise the presenter
                // fetches categories, and setCategory shows the selector when they arrive.
                if (categorySelector.isExist()) {
                    categorySelector.show(linear_option);
                } else {
                    mPresenter.getCategory();
                }
                break;
        }
    }

    @Override
    public void setStoreList(List<StoreListInfo> storeList) {
        // Only clear depends on isRefresh; addAll runs both for a refresh and for a next page.
        if (isRefresh)
            nearShopAdapter.clear();
        nearShopAdapter.addAll(storeList);
    }

    /**
     * The store detail, order, comment, collect and image callbacks of StoreView are not used on
     * this screen and are left empty.
     */
    @Override
    public void setStoreDetails(StoreDetailsInfo details) {
    }

    @Override
    public void setStoreInfo(StoreMsgInfo msgInfo) {
    }

    @Override
    public void setCategory(List<CategoryInfo> categoryList) {
        categorySelector.show(linear_option);
        categorySelector.setData(categoryList);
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
    }

    /**
     * The presenter's progress and toast requests are forwarded to the base activity's helpers.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selector was created in initData from this activity, so it is cleared here along
        // with the activity.
        categorySelector.clear();
    }

    /**
     * Turns a sort-tab click into an order code and re-queries from page 1. All three tab icons
     * and labels are first reset to ic_saixuan_empty and colorTextGary, and only the clicked tab
     * then gets a new icon. Distance maps to codes 5 and 6, sales to 3 and 4, price to 1 and 2. A
     * click on a different tab picks the first code with ic_shaixuan_xia; a repeat click toggles
     * to the other code with ic_shaixuan_shang, and back again.
     */
    private void getOrderType(int id) {
        imgPrice.setImageResource(R.mipmap.ic_saixuan_empty);
        imgSales.setImageResource(R.mipmap.ic_saixuan_empty);
        imgDistance.setImageResource(R.mipmap.ic_saixuan_empty);
        tvDistance.setTextColor(getResources().getColor(R.color.colorTextGary));
        tvSales.setTextColor(getResources().getColor(R.color.colorTextGary));
        tvPrice.setTextColor(getResources().getColor(R.color.colorTextGary));
        switch (id) {
            case 1:
                // Example: price, price, then sales gives order 1, then 2 (last_click 3 matches),
                // then 3 (last_click 3 differs from 2).
                if (last_click != id) {
                    imgDistance.setImageResource(R.mipmap.ic_shaixuan_xia);
                    order = 5;
                } else {
                    // A repeat click can only find 5 or 6 here: order was set to one of them when
                    // this tab was last clicked, and category choices leave order unchanged.
                    if (order == 5) {
                        imgDistance.setImageResource(R.mipmap.ic_shaixuan_shang);
                        order = 6;
                    } else if (order == 6) {
                        imgDistance.setImageResource(R.mipmap.ic_shaixuan_xia);
                        order = 5;
                    }

                }

                break;
            case 2:
                if (last_click != id) {
                    imgSales.setImageResource(R.mipmap.ic_shaixuan_xia);
                    order = 3;
                } else {
                    if (order == 3) {
                        imgSales.setImageResource(R.mipmap.ic_shaixuan_shang);
                        order = 4;
                    } else if (order == 4) {
                        imgSales.setImageResource(R.mipmap.ic_shaixuan_xia);
                        order = 3;
                    }

                }

                break;
            case 3:
                if (last_click != id) {
                    order = 1;
                    imgPrice.setImageResource(R.mipmap.ic_shaixuan_xia);
                } else {
                    if (order == 1) {
                        order = 2;
                        imgPrice.setImageResource(R.mipmap.ic_shaixuan_shang);
                    } else if (order == 2) {
                        order = 1;
                        imgPrice.setImageResource(R.mipmap.ic_shaixuan_xia);
                    }
                }

                break;
        }
        // Recorded after the switch so the next call can tell a repeat click from a new tab.
        last_click = id;
        isRefresh = true;

        mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page = 1, cid);
    }


}
