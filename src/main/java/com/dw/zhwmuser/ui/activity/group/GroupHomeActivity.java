/*
 * Runs the group-buying home screen: an ad banner, a category grid and a paged goods list that can
 * be sorted three ways. Requests go out through GroupHomePresenter, and results come back through
 * the GroupHomeView callbacks setCategory, setAds, setAuthStatus and setGoodsList. The fields sort
 * and page are shared by the sort tabs, the pull-to-refresh and load-more listeners, and
 * setGoodsList. A new query sets page to 1, and each delivered page advances it, so load-more asks
 * for the next page. initView uses the presenter, so it depends on initData having created it
 * first.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.GroupCategoryAdapter;
import com.dw.zhwmuser.adapter.GroupGoodsListAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.AdsBean;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.GroupGoodsListBean;
import com.dw.zhwmuser.customview.MyGridView;
import com.dw.zhwmuser.iview.GroupHomeView;
import com.dw.zhwmuser.presenter.GroupHomePresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.StatusBarUtil;
import com.dw.zhwmuser.ui.activity.AuthStudentsActivity;
import com.dw.zhwmuser.ui.activity.GroupShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.WebActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GroupHomeActivity extends BaseDialogActivity implements GroupHomeView {

    /**
     * Sort codes passed unchanged to presenter.getGoodsList; setSort also uses them to pick which
     * tab to highlight.
     */
    public static final int DEFAULT = 1;
    public static final int SCORE = 2;
    public static final int DISTANCE = 3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bgaBanner)
    BGABanner bgaBanner;
    @BindView(R.id.gridView_category)
    MyGridView gridViewCategory;
    @BindView(R.id.home_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.home_lable)
    View lable;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    private GroupHomePresenter presenter;
    private GroupCategoryAdapter categoryAdapter;
    private GroupGoodsListAdapter goodsListAdapter;

    /**
     * Current sort order, reused by refresh and load-more so paging stays in the same order.
     */
    private int sort = DEFAULT;
    /**
     * Next page number to request. It is 0 until setSort in initView sets it to 1, and it is
     * incremented only in setGoodsList.
     */
    private int page;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        presenter = new GroupHomePresenter(this, this);
    }

    @Override
    protected void initView() {
        transparentBar(true);
        StatusBarUtil.setTitleHeight(lable, this, R.color.Transparent, 0);

        // Adapter kept in a field because setCategory fills it and the grid click listener reads
        // items back from it.
        gridViewCategory.setAdapter(categoryAdapter = new GroupCategoryAdapter(this));

        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGoods.setAdapter(goodsListAdapter = new GroupGoodsListAdapter(this));

        // Category, ads and auth status are requested independently; each result arrives through
        // its own view callback.
        presenter.getCategory();
        presenter.getads(2);
        presenter.getAuthStatus();
        // Besides highlighting the default tab, setSort sends the first goods request for page 1.
        setSort(sort);
    }

    @Override
    protected void initListener() {
        bgaBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Banner models are the AdsBean items handed over in setAds; the placeholder image
                // shows until the icon loads.
                GlideImageLoader.load(context, (ImageView) itemView, ((AdsBean) model).getIcon(), R.mipmap.img_test1);
            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                AdsBean adsBean = (AdsBean) model;
                // The ad type chooses the target: 1 goods details with the param as a String id, 2
                // shop details with the param parsed to int (a non-numeric param throws
                // NumberFormatException), 3 a fresh instance of this screen, 4 a web page with the
                // param as URL. Any other type does nothing.
                switch (adsBean.getType()) {
                    case 1:
                        Intent intent = new Intent(context, GroupGoodsDetailsActivity.class);
                        intent.putExtra("id", adsBean.getParam());
                        startActivity(intent);
                        break;
                    case 2:
                        Intent shopIntent = new Intent(context, GroupShopDetailsActivity.class);
                        shopIntent.putExtra("id", Integer.parseInt(adsBean.getParam()));
                        startActivity(shopIntent);
                        break;
                    case 3:
                        startActivity(new Intent(context, GroupHomeActivity.class));
                        break;
                    case 4:
                        Intent web = new Intent(context, WebActivity.class);
                        web.putExtra("url", adsBean.getParam());
                        startActivity(web);
                        break;
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a location the refresh is closed as failed after a 2000 ms delay and no
                // request is sent; page keeps its old value.
                if (MyApplication.bdLocation == null) {
                    refreshlayout.finishRefresh(2000, false);
                } else {
                    // Resetting to page 1 makes setGoodsList replace the list instead of
                    // appending.
                    page = 1;
                    presenter.getGoodsList(sort, page);
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page has already been advanced by the previous setGoodsList, so this fetches the
                // following page. For example, after page 1 arrives page is 2, so this requests
                // page 2.
                presenter.getGoodsList(sort, page);
            }
        });

        gridViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, GroupListActivity.class);
                // GroupListActivity reads this extra back with getSerializableExtra("category")
                // and relies on it being present.
                intent.putExtra("category", categoryAdapter.getItem(position));
                startActivity(intent);
            }
        });

        goodsListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                Intent intent = new Intent(context, GroupShopDetailsActivity.class);

                // Opens the seller's shop rather than the goods item, using the user_id string
                // parsed to int.
                intent.putExtra("id", Integer.parseInt(goodsListAdapter.getItem(position).getUser_id()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showVIndeterminate() {
        // Shows the blocking progress indicator only for a first-page load; load-more relies on
        // the list footer instead.
        if (page == 1) {
            super.showIndeterminate();
        }
    }

    @Override
    public void dismissVIndeterminate() {
        // Closes both the refresh and load-more animations, so neither stays stuck whichever one
        // started the request.
        super.dismissIndeterminate();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        smartRefreshLayout.finishLoadMore();
    }

    @OnClick({R.id.iv_back, R.id.tv_default, R.id.tv_score, R.id.tv_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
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
     * Greys all three tabs, then accents the chosen one; an unknown code leaves all three grey. It
     * always restarts at page 1 and sends a request.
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
        presenter.getGoodsList(this.sort, page);
    }

    @Override
    public void setCategory(List<GroupCategoryInfo> categoryInfos) {
        // Replaces rather than appends, so repeated deliveries do not duplicate categories.
        categoryAdapter.clear();
        categoryAdapter.addAll(categoryInfos);
    }

    @Override
    public void setAuthStatus(String status) {
        // Guests never see an authentication prompt.
        if (!MyApplication.isLogin()) {
            return;
        }
        // "0" offers the student authentication screen (request code 102), "1" shows an
        // under-review notice, and "2" or any other value shows nothing.
        switch (status) {
            case "0":
                new AlertDialog
                        .Builder(context)
                        .setMessage("团购功能仅针对已认证学生开放你还没有完成学生认证")
                        .setPositiveButton("立即前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent mIntent = new Intent(context, AuthStudentsActivity.class);
                                startActivityForResult(mIntent, 102);
                            }
                        })
                        .setNegativeButton("暂不考虑",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {

                                    }
                                }).show();
                break;
            case "1":
                new AlertDialog
                        .Builder(context)
                        .setMessage("您的信息正在审核中，请耐心等待...")
                        .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                break;
            case "2":
                break;
        }
    }

    @Override
    public void setAds(List<AdsBean> adsBeans) {
        // Replaces the banner content with the delivered ads; the click delegate casts each model
        // back to AdsBean.
        bgaBanner.setData(adsBeans, null);
    }

    @Override
    public void setGoodsList(List<GroupGoodsListBean> goodsListBeans) {

        // Ends both indicators, because this result may answer either a refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // Page 1 replaces the list and later pages append. For example: setSort sets page to 1,
        // the response clears and fills the list, page becomes 2, load-more fetches 2 and appends,
        // and page becomes 3.
        if (page == 1) {
            goodsListAdapter.clear();
        }
        goodsListAdapter.addAll(goodsListBeans);
        page++;
    }
}
