/*
 * Shows one store's group-buy products in a paged EasyRecyclerView and reacts to the presenter
 * through the GroupStoreGoodsView callbacks. The store id comes from the fragment arguments:
 * initData builds the presenter, initView creates the adapter and asks for page 1, and
 * initListener then attaches refresh, load-more and item-click handling, so the three must run in
 * that order. setGoods replaces or appends rows and advances page. A product's buy button requests
 * order data for quantity "1", and setOrderDoneInfo carries the result on to
 * GroupDoneOrderActivity.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.bean.GroupCommentBena;
import com.dw.zhwmuser.bean.GroupOrderDoneBean;
import com.dw.zhwmuser.bean.StoreGroupGoodsInfo;
import com.dw.zhwmuser.iview.GroupStoreGoodsView;
import com.dw.zhwmuser.presenter.GroupStoreGoodsPresenter;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.ui.activity.group.GroupDoneOrderActivity;
import com.dw.zhwmuser.ui.activity.group.GroupGoodsDetailsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * The 团购 tab of a group-buy store ("id" argument): its products, paged. A product opens its
 * details; 抢购 asks for the order confirmation (one piece) and opens GroupDoneOrderActivity.
 */
public class GroupStoreGoodsFragment extends BaseUiFragment implements GroupStoreGoodsView {

    @BindView(R.id.groupStoreGoods_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private String id;
    /**
     * Next page to request: reset to 1 by initView and by refresh, and advanced by one in setGoods
     * after each response.
     */
    private int page = 1;
    private GroupStoreGoodsPresenter mPresenter;
    /**
     * Created in initView; initListener dereferences it, so it must run after initView.
     */
    private GoodsAdapter adapter;
    private Context mContext;

    /**
     * Keeps id in the arguments Bundle, which Android restores when it recreates the fragment,
     * rather than in a field that would be lost.
     */
    public static GroupStoreGoodsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        GroupStoreGoodsFragment fragment = new GroupStoreGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_group_store_goods, container, false);
    }

    @Override
    protected void initData() {
        // getArguments() is null for an instance not made through newInstance, which would throw
        // here.
        id = getArguments().getString("id");
        mContext = getActivity();
        mPresenter = GroupStoreGoodsPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(adapter = new GoodsAdapter(mContext));
        // page = 1 both resets the counter and passes 1 as the page to load.
        mPresenter.getGoods(id, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 1; setGoods clears the list when that response
                // arrives.
                mPresenter.getGoods(id, page = 1);
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                // Loads only when the more view is tapped, since onMoreShow is empty, and sends
                // page as it stands: after the first response has set page to 2, this asks for
                // page 2.
                mPresenter.getGoods(id, page);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, GroupGoodsDetailsActivity.class);
                // position indexes the adapter's own data, so getItem returns the tapped product.
                intent.putExtra("id", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showVIndeterminate() {
        easyRecyclerView.setRefreshing(true);
    }

    @Override
    public void dismissVIndeterminate() {
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void setGoods(List<StoreGroupGoodsInfo> data) {
        // page is still 1 only for a first or refreshed load, so those responses replace the list
        // while later pages append; e.g. refresh: page 1, clear, add, page 2; next more tap: fetch
        // 2, append, page 3.
        if (page == 1)
            adapter.clear();
        adapter.addAll(data);
        page++;
    }

    @Override
    public void setOrderDoneInfo(GroupOrderDoneBean data) {
        Intent intent = new Intent(mContext, GroupDoneOrderActivity.class);
        // putExtra accepts the bean, so GroupOrderDoneBean is Serializable or Parcelable; the next
        // screen finds it under the key "data".
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /**
     * Comment data has no use in this tab, so this callback does nothing.
     */
    @Override
    public void setComment(List<GroupCommentBena.CommentBean> data) {
    }

    class GoodsAdapter extends RecyclerArrayAdapter<StoreGroupGoodsInfo> {

        GoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // setData runs on every bind of a recycled holder, so the image, all text and the buy
            // listener are set again each time for the current item.
            return new BaseViewHolder<StoreGroupGoodsInfo>(parent, R.layout.item_group_store_goods) {
                @Override
                public void setData(final StoreGroupGoodsInfo data) {
                    ImageView icon = $(R.id.item_groupStoreGoods_icon);
                    TextView marketPrice = $(R.id.item_groupStoreGoods_marketPrice);
                    GlideImageLoader.load(getContext(), icon, data.getIcon(), R.mipmap.ic_default_img);
                    ((TextView) $(R.id.item_groupStoreGoods_name)).setText(data.getName());
                    ((TextView) $(R.id.item_groupStoreGoods_sale)).setText("已售" + data.getSale_quantity());
                    ((TextView) $(R.id.item_groupStoreGoods_price)).setText("￥" + data.getPrice());
                    marketPrice.setText("￥" + data.getMarket_price());
                    // setFlags replaces the paint's whole flag set with STRIKE_THRU_TEXT_FLAG
                    // alone rather than adding it to the existing flags.
                    marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // A new listener on each bind captures this item's data, so a recycled row
                    // never orders the product it showed before.
                    $(R.id.item_groupStoreGoods_buy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Guests get the login prompt; the student check is the server's.
                            if (MyApplication.isLogin(mContext, GroupStoreGoodsFragment.this))
                                mPresenter.getOrderDoneInfo(data.getId(), "1");
                        }
                    });
                }
            };
        }
    }
}
