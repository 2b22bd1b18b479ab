/*
 * Shows a store's reviews: an overall grade, two read-only star bars, a tag cloud and a paged
 * comment list with pull-to-refresh. initData takes the host, which must be a ShopDetailsActivity,
 * and builds a StorePresenter with this fragment as its StoreView. initView requests page 1 for
 * the host's store id, and setCommentInfo receives each result. The page and isRefresh fields, set
 * by the header and footer pull listeners, tell setCommentInfo whether to rebuild the summary and
 * list or to append a page.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.ShopCommentListAdapter;
import com.dw.zhwmuser.base.BaseUiFragment;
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
import com.dw.zhwmuser.customview.PullToRefreshView;
import com.dw.zhwmuser.customview.StarBar;
import com.dw.zhwmuser.iview.StoreView;
import com.dw.zhwmuser.presenter.StorePresenter;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Class   : ShopCommentFragment
 * overview: 商店评论fragment
 */
public class ShopCommentFragment extends BaseUiFragment implements StoreView {

    @BindView(R.id.shopComment_tv_grade)
    TextView tvGrade;
    @BindView(R.id.shopComment_starBar_dishes)
    StarBar starBarDishes;
    @BindView(R.id.shopComment_starBar_flavor)
    StarBar starBarFlavor;
    @BindView(R.id.shopComment_listView)
    MyListView listView;
    @BindView(R.id.comment_pull_refresh_view)
    PullToRefreshView refreshView;
    @BindView(R.id.comment_tagView)
    TagFlowLayout tagView;
    @BindView(R.id.shopComment_ExceptionView)
    ExceptionView exceptionView;

    private ShopCommentListAdapter commentListAdapter;
    private Context mContext;
    private ShopDetailsActivity mActivity;
    private StorePresenter mPresenter;

    /**
     * Page last requested, starting at 1. A header pull resets it to 1, and a footer pull advances
     * it before sending, so after the first load two footer pulls ask for pages 2 and 3.
     */
    private int page = 1;
    /**
     * True for the first load and for header pulls, false for footer pulls; setCommentInfo
     * replaces everything when true and only appends when false.
     */
    private boolean isRefresh = true;


    public static ShopCommentFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("ARGS", content);
        ShopCommentFragment fragment = new ShopCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_comment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void initData() {
        mContext = getActivity();
        // The cast throws ClassCastException unless the host is ShopDetailsActivity, whose getId
        // supplies the store id for every request.
        mActivity = (ShopDetailsActivity) getActivity();
        mPresenter = StorePresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        listView.setFocusable(false);
        starBarDishes.setIsCanChange(false);
        starBarFlavor.setIsCanChange(false);
        // A loading placeholder shows until the first result; setCommentInfo hides it.
        exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "正在加载请稍候...");

        mPresenter.getStoreComment(mActivity.getId() , page);
        // This adapter is the list that setCommentInfo clears on refresh and appends to on every
        // result.
        listView.setAdapter(commentListAdapter = new ShopCommentListAdapter(mContext));
        refreshView.setLastUpdated(new Date().toLocaleString());
    }

    @Override
    protected void initListener() {
        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                isRefresh = true;
                // Assigning inside the call resets the counter and requests page 1 in one step.
                mPresenter.getStoreComment(mActivity.getId(), page = 1);
            }
        });

        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                isRefresh = false;
                // The pre-increment stores the new page number before it is requested.
                mPresenter.getStoreComment(mActivity.getId(), ++page);
            }
        });
    }

    /**
     * The StoreView callbacks for other store data do nothing here; this screen acts only on
     * comments, progress and toasts.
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

    /**
     * Null until setOnNetSuccess is called; once set, it receives every comment result, whether a
     * refresh or a further page, before the views update.
     */
    private onNetSuccess onNetSuccess;
    @Override
    public void setCommentInfo(StoreCommentInfo commentInfo) {
        // The placeholder is hidden first and shown again below only if the list ends up empty.
        exceptionView.hide();
        if(onNetSuccess != null){
            onNetSuccess.success(commentInfo);
        }
        if (isRefresh) {
            refreshView.onHeaderRefreshComplete("更新于:"
                    + Calendar.getInstance().getTime().toLocaleString());
            refreshView.onHeaderRefreshComplete();
            // A refresh starts over: old comments are cleared, and the grade, star bars and tags
            // are redrawn from this result.
            commentListAdapter.clear();
            tvGrade.setText(commentInfo.getTotal_avg() + "");
            starBarDishes.setStarMark(commentInfo.getStore_score());
            starBarFlavor.setStarMark(commentInfo.getFood_score());
            if (commentInfo.getTags().size() > 0) {
                tagView.setAdapter(new TagAdapter<StoreCommentInfo.TagsBean>(commentInfo.getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, StoreCommentInfo.TagsBean tagsBean) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_layout_tv_unclick, tagView, false);
                        // A tag reads as name, x, count, so one named fast with number 3 shows
                        // fastx3.
                        tv.setText(tagsBean.getTag_name() + "x" + tagsBean.getNumber());
                        return tv;
                    }
                });
                tagView.setVisibility(View.VISIBLE);
            } else
                tagView.setVisibility(View.GONE);
        } else
            refreshView.onFooterRefreshComplete();
        // New comments are appended in both cases; after a refresh they go into the just-cleared
        // list.
        commentListAdapter.addAll(commentInfo.getComment());
        // The empty message shows only when the adapter holds no comments at all, as with an empty
        // first page; an empty later page keeps what was already loaded.
        if (commentListAdapter.getAll() == null || commentListAdapter.getAll().size() <= 0)
            exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "暂无评论哟");
    }

    @Override
    public void collectStatus(int type) {

    }

    @Override
    public void setGoodsImage(GoodsImageInfo goodsImages) {

    }

    @Override
    public void loadOrderDetail(OrderDetailsInfo details) {

    }

    /**
     * StoreView's progress and toast hooks are forwarded to the BaseUiFragment helpers.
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

    /**
     * Receives each StoreCommentInfo that reaches setCommentInfo.
     */
    public interface onNetSuccess{
         void success(StoreCommentInfo commentInfo);
    }

    public void setOnNetSuccess(ShopCommentFragment.onNetSuccess onNetSuccess) {
        this.onNetSuccess = onNetSuccess;
    }
}
