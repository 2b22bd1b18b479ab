/*
 * Shows group-buying goods for one category, with the same three-way sort and paging as the home
 * screen. The starting category arrives as the Serializable "category" intent extra. A dialog
 * built from the categories loaded by the presenter lets the user switch categories. It reuses
 * GroupHomePresenter and the GroupHomeView callbacks, calling the getGoodsList variant that takes
 * the category id. sort, page and categoryInfo together define the current query, and every
 * request rebuilds it from them.
 */
package com.dw.zhwmuser.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.GroupGoodsListAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.AdsBean;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.GroupGoodsListBean;
import com.dw.zhwmuser.iview.GroupHomeView;
import com.dw.zhwmuser.presenter.GroupHomePresenter;
import com.dw.zhwmuser.ui.activity.GroupShopDetailsActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GroupListActivity extends BaseDialogActivity implements GroupHomeView {

    /**
     * Sort codes passed unchanged to the presenter; setSort uses them to highlight the matching
     * tab.
     */
    public static final int DEFAULT = 1;
    public static final int SCORE = 2;
    public static final int DISTANCE = 3;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.home_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.btn_category)
    TextView btnCategory;


    private GroupHomePresenter presenter;
    private GroupGoodsListAdapter goodsListAdapter;

    private int sort = DEFAULT;
    /**
     * Next page to request: reset to 1 for each new query and advanced in setGoodsList after each
     * delivered page.
     */
    private int page;

    /**
     * Null until the setCategory callback arrives; until then the category button does nothing.
     */
    private List<GroupCategoryInfo> categoryInfoList;
    /**
     * Category currently filtering the list; each goods request reads its id.
     */
    private GroupCategoryInfo categoryInfo;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Requires the "category" extra; setSort, both refresh listeners and the picker
        // dereference categoryInfo.
        categoryInfo = (GroupCategoryInfo) getIntent().getSerializableExtra("category");
        btnCategory.setText(categoryInfo.getName());
        presenter = new GroupHomePresenter(this, this);
    }

    @Override
    protected void initView() {
        titleName.setText("团购列表");

        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGoods.setAdapter(goodsListAdapter = new GroupGoodsListAdapter(this));

        // Categories are loaded only to fill the picker dialog; the list itself is not reloaded by
        // this call.
        presenter.getCategory();
        // Sends the first request for page 1 of the starting category in the default order.
        setSort(sort);

    }

    @Override
    protected void initListener() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a location the refresh fails after 2000 ms and no request is made.
                if (MyApplication.bdLocation == null) {
                    refreshlayout.finishRefresh(2000, false);
                } else {
                    page = 1;
                    presenter.getGoodsList(categoryInfo.getId(), sort, page);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the page already advanced by setGoodsList, in the current category and
                // sort.
                presenter.getGoodsList(categoryInfo.getId(), sort, page);
            }
        });
        goodsListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                Intent intent = new Intent(context, GroupShopDetailsActivity.class);

                // Opens the seller's shop using user_id parsed to int.
                intent.putExtra("id", Integer.parseInt(goodsListAdapter.getItem(position).getUser_id()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showVIndeterminate() {
        // Blocking progress only for first-page loads.
        if (page == 1) {
            super.showIndeterminate();
        }
    }

    @Override
    public void dismissVIndeterminate() {
        // Closes whichever of refresh or load-more triggered the request.
        super.dismissIndeterminate();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        smartRefreshLayout.finishLoadMore();
    }

    @OnClick({R.id.btn_category, R.id.tv_default, R.id.tv_score, R.id.tv_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_category:
                if (categoryInfoList != null) {
                    // Names are built in list order, so the dialog index i maps straight back to
                    // categoryInfoList.get(i).
                    String[] cates = new String[categoryInfoList.size()];
                    for (int i = 0; i < categoryInfoList.size(); i++) {
                        cates[i] = categoryInfoList.get(i).getName();
                    }
                    new AlertDialog
                            .Builder(context)
                            .setItems(cates, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    categoryInfo = categoryInfoList.get(i);
                                    btnCategory.setText(categoryInfoList.get(i).getName());
                                    // Switching category keeps the current sort but restarts at
                                    // page 1, so setGoodsList replaces the list.
                                    page = 1;
                                    presenter.getGoodsList(categoryInfo.getId(), sort, page);
                                }
                            })
                            .show();

                }
                break;
            case R.id.tv_default:
                setSort(DEFAULT);
                break;
            case R.id.tv_score:
                setSort(SCORE);
                break;
            case R.id.tv_distance:
                setSort(DISTANCE);
                break;
        }
    }

    /**
     * Greys all tabs, accents the chosen one, and restarts the current category at page 1.
     */
    private void setSort(final int sort) {
        this.sort = sort;
        tvDefault.setTextColor(ContextCompat.getColor(context, R.color.colorTextGary));
        tvScore.setTextColor(ContextCompat.getColor(context, R.color.colorTextGary));
        tvDistance.setTextColor(ContextCompat.getColor(context, R.color.colorTextGary));
        switch (sort) {
            case DEFAULT:
                tvDefault.setTextColor(ContextCompat.getColor(context, R.color.colorAccentNew));
                break;
            case SCORE:
                tvScore.setTextColor(ContextCompat.getColor(context, R.color.colorAccentNew));
                break;
            case DISTANCE:
                tvDistance.setTextColor(ContextCompat.getColor(context, R.color.colorAccentNew));
                break;
        }
        page = 1;
        presenter.getGoodsList(categoryInfo.getId(), this.sort, page);
    }

    @Override
    public void setCategory(List<GroupCategoryInfo> categoryInfos) {
        // Only keeps the list for the picker; nothing on screen changes.
        this.categoryInfoList = categoryInfos;
    }

    /**
     * No-op: this screen shows no authentication prompt and does not request auth status.
     */
    @Override
    public void setAuthStatus(String status) {

    }

    /**
     * No-op: this screen has no banner and does not request ads.
     */
    @Override
    public void setAds(List<AdsBean> adsBeans) {

    }

    @Override
    public void setGoodsList(List<GroupGoodsListBean> goodsListBeans) {
        // Ends both indicators, since the response may answer either a refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Page 1 replaces the list and later pages append; page is then incremented so the next
        // load-more asks for the following page.
        if (page == 1) {
            goodsListAdapter.clear();
        }
        goodsListAdapter.addAll(goodsListBeans);
        page++;
    }
}
