/*
 * Home screen of the takeaway app: it locates the device, asks HomePresenter for index data near
 * that point, and fills the banner, category grid, feature images and shop list from the
 * callbacks. Location success calls getIndexData on the presenter, which answers through the
 * HomeView methods here. getIndexData replaces content on page 1 and appends on later pages, then
 * advances page and requests recommended stores, whose answer opens RecommendStoreActivity. The
 * page counter, the stored indexInfo and the global MyApplication.bdLocation are shared by the
 * refresh, load-more, click and result handlers. Link-like strings from banners, categories and
 * the shipping image all go through commonOnClickListener, and scrolling fades in the title bar.
 */
package com.dw.zhwmuser.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.location.BDLocation;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.HomeShopListAdapter;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.base.Constant;
import com.dw.zhwmuser.bean.ChannelInfoBean;
import com.dw.zhwmuser.bean.GroupCategoryInfo;
import com.dw.zhwmuser.bean.HomeIndexInfo;
import com.dw.zhwmuser.customview.GridViewGallery;
import com.dw.zhwmuser.customview.MyListView;
import com.dw.zhwmuser.iview.HomeView;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.presenter.HomePresenter;
import com.dw.zhwmuser.tool.BDLocationUtil;
import com.dw.zhwmuser.tool.DisplayUtil;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.ShareUtils;
import com.dw.zhwmuser.tool.StatusBarUtil;
import com.dw.zhwmuser.tool.StringUtils;
import com.dw.zhwmuser.ui.activity.NearShopActivity;
import com.dw.zhwmuser.ui.activity.RecommendStoreActivity;
import com.dw.zhwmuser.ui.activity.SearchActivity;
import com.dw.zhwmuser.ui.activity.SelectLocationActivity;
import com.dw.zhwmuser.ui.activity.ShippingFreeActivity;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.dw.zhwmuser.ui.activity.WebActivity;
import com.dw.zhwmuser.ui.activity.group.GroupHomeActivity;
import com.dw.zhwmuser.ui.activity.group.GroupListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreateView. The fragment is the HomeView the presenter
 * reports to, and it is the scroll listener for the outer scroll view.
 */
public class HomeFragment extends BaseUiFragment implements View.OnScrollChangeListener, HomeView {
    @BindView(R.id.home_gridViewGallery)
    GridViewGallery gridViewGallery;
    @BindView(R.id.home_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.home_banner)
    BGABanner banner;
    @BindView(R.id.home_gradationScrollView)
    ScrollView gradationScrollView;
    @BindView(R.id.home_title)
    LinearLayout linear_title;
    @BindView(R.id.home_img_food)
    ImageView imgFood;
    @BindView(R.id.home_img_shipping)
    ImageView imgShipping;
    @BindView(R.id.home_img_package)
    ImageView imgPackage;
    @BindView(R.id.home_img_bonus)
    ImageView imgBonus;
    @BindView(R.id.btn_group)
    ImageView btnGroup;
    @BindView(R.id.home_listView)
    MyListView listView;
    @BindView(R.id.home_img_shop_more)
    ImageView imgShopMore;
    @BindView(R.id.home_lable)
    View lable;
    @BindView(R.id.home_tv_search)
    TextView tvSearch;
    @BindView(R.id.home_tv_address)
    TextView tvAddress;
    /**
     * Static, so the listener given to the latest newInstance call is the one every instance
     * reports the first-page tag to.
     */
    private static OnInitialListener mListener;
    private Context mContext;
    private HomeShopListAdapter shopListAdapter;
    private Handler handler;
    private BDLocationUtil bdLocationUtil;
    /**
     * Next page to request. It is reset to 1 on a location fix, on pull-to-refresh and on a
     * NEED_REFRESH result, and it is incremented after each delivered result. The spinner in
     * showVIndeterminate only appears while it is 1.
     */
    private int page=1;

    private HomePresenter mPresenter;
    /**
     * Holds the last first-page result that had categories; onClick refuses every button while it
     * is null.
     */
    private HomeIndexInfo indexInfo;
    private int waimai_id;
    private int shengxain_id;

    /**
     * Rebuilt from scratch on each getData call.
     */
    private List<ChannelInfoBean> Channellist;

    public static HomeFragment newInstance(String content, OnInitialListener listener) {
        // The listener is kept in the static field rather than in the arguments bundle, so it does
        // not survive in the Bundle itself.
        mListener=listener;
        Bundle args = new Bundle();
        args.putString("ARGS", content);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnInitialListener{
        void onInitial(String tag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.fragment_home, container,false);
        //绑定界面
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        // initView reads mContext and handler and calls mPresenter, so these must be set before it
        // runs.
        mContext=getActivity();
        // The Handler is bound to the thread that creates it, and the location callback posts its
        // address update through it.
        handler=new Handler();
        mPresenter=HomePresenter.newInstance(this,mContext);
    }

    @Override
    protected void initView() {
        // Placeholder address shown until the first location fix arrives.
        tvAddress.setText("千里之外...");
        // page is still 1 here, so this shows the blocking spinner.
        showVIndeterminate();
        // Keeps the list inside the scroll view from taking focus.
        listView.setFocusable(false);
        StatusBarUtil.setTitleHeight(lable,mContext,R.color.Transparent,0);
        // The adapter is kept in a field because item clicks and getIndexData read and fill it.
        listView.setAdapter(shopListAdapter=new HomeShopListAdapter(mContext));
        bdLocationUtil=new BDLocationUtil(getActivity().getApplicationContext(), new BDLocationUtil.LocationListener() {
            @Override
            public void getLocation(final BDLocation location) {
                // The address text is set inside a Runnable posted to handler, so the TextView is
                // touched on the handler's thread rather than on the new Thread.
                new Thread(){
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Prefers the name of the first nearby point of interest and falls
                                // back to the street name when there is none.
                                if (location.getPoiList()!=null&&location.getPoiList().size()>0){
                                    tvAddress.setText(""+location.getPoiList().get(0).getName());
                                }else{
                                    tvAddress.setText(location.getStreet());
                                }
                            }
                        });
                    }
                }.start();
                // Stored globally; refresh, load-more, onClick, getIndexData and onActivityResult
                // all read this value.
                MyApplication.bdLocation=location;
                // The client is stopped after the first fix, so only one location drives the
                // initial load.
                bdLocationUtil.getmLocationClient().stop();
                dismissIndeterminate();
                // page is set to 1 in the same expression, so the result replaces the list instead
                // of appending to it.
                mPresenter.getIndexData(""+location.getLatitude(),""+location.getLongitude(),page=1);
            }
            @Override
            public void error(String msg) {
                // On failure bdLocation keeps its previous value, so on a first launch it stays
                // null and refresh and load-more finish without requesting.
                showVToast(msg);
                dismissIndeterminate();
            }
        });
        bdLocationUtil.start();
    }

    @Override
    @SuppressLint("NewApi")
    protected void initListener() {
        banner.setAdapter(new BGABanner.Adapter(){

            @Override
            public void fillBannerItem(BGABanner banner, View view,Object model,int position) {
                // Banner images carry a relative path that is appended to the host address, with a
                // local placeholder shown while loading.
                GlideImageLoader.load(mContext,(ImageView)view, "http://www.takeaway-host.example/"+((HomeIndexInfo.BannerBean)model).getImg(),R.mipmap.img_test1);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //判断商家是否营业
                if(shopListAdapter.getAllData().get(i).getBusiness()==0){
                    showVToast("抱歉，商家正在休息");
                }else{
                    Intent mIntent=new Intent(mContext,ShopDetailsActivity.class);
                    mIntent.putExtra("id",Integer.parseInt(shopListAdapter.getAllData().get(i).getId()));
                    startActivity(mIntent);
                }
            }
        });
        banner.setDelegate(new BGABanner.Delegate<ImageView, Object>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Object model, int position) {
                // Only banners with a url react. The url is routed like every other link, then the
                // click is reported with the banner's id.
                if(!TextUtils.isEmpty(((HomeIndexInfo.BannerBean)model).getUrl())){
                    String url = ((HomeIndexInfo.BannerBean)model).getUrl();
                    commonOnClickListener.onItemClick(url);
                    //上传banner点击统计
                    String id = ((HomeIndexInfo.BannerBean) model).getId();
                    mPresenter.uploadBannerClick(id);
                }
            }
        });
        gradationScrollView.setOnScrollChangeListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if(MyApplication.bdLocation==null){
                    // Without a location, the pull animation ends after 2000 ms and is marked as
                    // failed.
                    refreshlayout.finishRefresh(2000,false);
                }else{
                    mPresenter.getIndexData(""+ MyApplication.bdLocation.getLatitude(),""+ MyApplication.bdLocation.getLongitude(),page=1);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if(MyApplication.bdLocation==null){
                    refreshlayout.finishLoadMore(false);
                    return;
                }
                // Load-more keeps the current page value, so getIndexData appends the result.
                mPresenter.getIndexData(""+ MyApplication.bdLocation.getLatitude(),""+ MyApplication.bdLocation.getLongitude(),page);
            }
        });
    }
    @OnClick({R.id.home_tv_address,R.id.btn_group,R.id.home_tv_search,R.id.home_img_shop_more,R.id.home_img_food,R.id.home_img_shipping,R.id.home_img_bonus,R.id.home_img_package})
    public void onClick(View view){
        Intent mIntent=new Intent();
        Class clazz=null;
        // Both guards apply to every button, including those whose target does not use indexInfo
        // or the location.
        if(indexInfo==null){
            showVToast("网络无连接，请刷新重试");
            return;
        }
        if(MyApplication.bdLocation==null){
            showVToast("定位失败，开启定位权限我们将更好的为您服务");
            return;
        }
        switch (view.getId()) {
            // The food image and the group button open the same GroupHomeActivity.
            case R.id.home_img_food:{
                //美食
                Intent intentGroup = new Intent(getContext(), GroupHomeActivity.class);
                startActivity(intentGroup);
                break;
            }
            case R.id.btn_group: {
                Intent intent = new Intent(getContext(), GroupHomeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.home_img_package:
                //酒店
                GroupCategoryInfo info = new GroupCategoryInfo();
                // The hotel list is opened as group category "3" with a fixed name, built locally
                // instead of taken from the index data.
                info.setId("3");
                info.setName("酒店住宿");
                Intent intentHotelList = new Intent(getContext(), GroupListActivity.class);
                intentHotelList.putExtra("category", info);
                startActivity(intentHotelList);
                break;
            case R.id.home_img_bonus:
                clazz=ShippingFreeActivity.class;
                break;
            case R.id.home_img_shipping:
                // A missing shipping entry makes the tap do nothing. With a url the tap follows
                // the link; otherwise a logged-in user shares a registration link ending in their
                // user id, and share errors are shown as a toast.
                if(indexInfo.getSpe_shipping()==null)
                    return;
                if(!StringUtils.isEmpty(indexInfo.getSpe_shipping().getUrl())){
                    commonOnClickListener.onItemClick(indexInfo.getSpe_shipping().getUrl());
                }else{
                    if(MyApplication.isLogin(mContext,this)){
                        ShareUtils.share(getActivity(),"http://www.takeaway-host.example/UserSide/Index/register/pid"+ MyApplication.userInfo.getId(),"橙果送餐红包相送","分享得红包哟！", new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {}
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {}
                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                showVToast("分享失败:"+throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {}
                        });
                    }
                }
                break;
            case R.id.home_tv_address:
                clazz=SelectLocationActivity.class;
                break;
            case R.id.home_tv_search:
                clazz=SearchActivity.class;
                break;
            case R.id.home_img_shop_more:
                clazz=NearShopActivity.class;
                break;

        }
        // Only the cases that set clazz reach here. They are started with request code 0, so
        // onActivityResult can reload when one returns NEED_REFRESH.
        if(clazz!=null){
            mIntent.setClass(mContext,clazz);
            startActivityForResult(mIntent,0);
        }
    }
    @Override
    public void showVIndeterminate() {
        // Later pages show no spinner and rely on the refresh layout's own footer animation.
        if(page==1){
            super.showIndeterminate();
        }
    }
    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        smartRefreshLayout.finishLoadMore();
    }
    @Override
    public void showVToast(String msg) {
        super.showToast(msg);
    }
    @Override
    public void getIndexData(final HomeIndexInfo indexInfo) {
        if(indexInfo==null){
            return;
        }
        if(page==1){
            // The tag goes to the listener only on the first page, only when it is non-empty and
            // only when a listener was given.
            if(!StringUtils.isEmpty(indexInfo.getTag())){
                if(mListener!=null)
                mListener.onInitial(indexInfo.getTag());
            }
            if(smartRefreshLayout.isRefreshing()){
                smartRefreshLayout.finishRefresh();
            }
            if(indexInfo.getCat_list().size() <= 0){
                return;
            } else {
                this.indexInfo = indexInfo;
                // Feeds the banner the raw BannerBean list; fillBannerItem and the delegate cast
                // each model back to BannerBean.
                banner.setData(indexInfo.getBanner(),null);
                gridViewGallery.setList(getData(indexInfo.getCat_list()));
                GlideImageLoader.load(mContext,imgFood,indexInfo.getSpe_food().getImg(),R.mipmap.ic_default_img);
                GlideImageLoader.load(mContext,imgShipping,indexInfo.getSpe_bonus().getImg(),R.mipmap.ic_default_img);
                GlideImageLoader.load(mContext,imgBonus,indexInfo.getSpe_shipping().getImg(),R.mipmap.ic_default_img);
                GlideImageLoader.load(mContext,imgPackage,indexInfo.getSpe_package().getImg(),R.mipmap.ic_default_img);
                GlideImageLoader.load(mContext,btnGroup,indexInfo.getGroup_logo(),R.mipmap.ic_default_img);
                // Clearing first makes page 1 replace the shop list instead of extending it.
                shopListAdapter.clear();
                shopListAdapter.addAll(indexInfo.getStore());
            }
        } else
            shopListAdapter.addAll(indexInfo.getStore());
        page++;

        // Recommended stores are requested after every delivered page whose category list is
        // non-empty, and that request needs bdLocation to be set.
        if(indexInfo != null
                && indexInfo.getCat_list() != null
                && indexInfo.getCat_list().size() > 0)
            mPresenter.getRecommendStore(""+ MyApplication.bdLocation.getLatitude(),""+ MyApplication.bdLocation.getLongitude());
    }

    @Override
    public void showRecommendStore(HomeIndexInfo info) {
        List<HomeIndexInfo.StoreBean> storeBeanlist = info.getStore();
        Intent intent = new Intent(getActivity(), RecommendStoreActivity.class);
        // The list is cast to Serializable for the extra, so the runtime list and its StoreBean
        // items must be serializable.
        intent.putExtra("recomend_store_list",(Serializable) storeBeanlist);
        startActivity(intent);
    }


    /**
     * Each category becomes a ChannelInfoBean with its id parsed to an int. The list keeps catList
     * order, so the position passed back to the click callback indexes catList directly.
     */
    public List<ChannelInfoBean> getData(final List<HomeIndexInfo.CatListBean> catList) {
        Channellist =new ArrayList<>();
        for (HomeIndexInfo.CatListBean cat : catList) {
            ChannelInfoBean data=new ChannelInfoBean(Integer.parseInt(cat.getId()), cat.getTitle(),cat.getLogo());
            Channellist.add(data);

            data.setOnClickListener(new ChannelInfoBean.onGridViewItemClickListener() {
                @Override
                public void ongvItemClickListener(int position) {
                    //点击事件
                    // An entry with a url opens that page instead of the near-shop list.
                    if(position < catList.size() && !StringUtils.isEmpty(catList.get(position).getUrl())){
                        commonOnClickListener.onItemClick(catList.get(position).getUrl());
                        return;
                    }
                    Intent mIntent=new Intent(mContext,NearShopActivity.class);
                    mIntent.putExtra("cat_id",Integer.parseInt(catList.get(position).getId()));
                    mIntent.putExtra("cat_name",catList.get(position).getTitle());
                    startActivity(mIntent);
                }
            });
        }
        return Channellist;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A launched screen that returns NEED_REFRESH makes the home data reload from page 1 at
        // the stored location, and its "str" extra becomes the shown address.
        if(resultCode== Constant.NEED_REFRESH){
            mPresenter.getIndexData(""+ MyApplication.bdLocation.getLatitude(),""+ MyApplication.bdLocation.getLongitude(),page=1);
            tvAddress.setText(data.getStringExtra("str"));
        }
    }
    CommonOnClickListener commonOnClickListener=new CommonOnClickListener() {
        @Override
        public void onItemClick(String url) {
            if(StringUtils.isEmpty(url)){
                return;
            }
            if (url.startsWith("WEB")){
                Intent mIntent=new Intent(mContext,ShopDetailsActivity.class);
                mIntent.putExtra("id",Integer.parseInt(url.substring("WEB".length(),url.length())));
                startActivity(mIntent);
            }else if(url.startsWith("http")){
                Intent intent=new Intent(mContext,WebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("share",true);
                startActivity(intent);
            }else{
                Intent intent=new Intent(mContext,WebActivity.class);
                intent.putExtra("url","http://www.takeaway-host.example/"+url+RUrl.latLng());
                intent.putExtra("share",true);
                startActivity(intent);
            }
        }
    };
    /**
     * Callback shape shared by the banner, category and shipping handlers for passing a link
     * string.
     */
    interface CommonOnClickListener{
        void onItemClick(String url);
    }
    @Override
    public void onScrollChange(View v, int scrollX, int y, int oldScrollX, int oldScrollY) {
        if (y<=0){
            linear_title.setBackgroundColor(Color.argb(0,57,58,63));
            // At the top the listener is removed. When fully opaque, an empty listener makes the
            // bar clickable, so taps on it stop there. The middle range leaves the previous state
            // in place.
            linear_title.setOnClickListener(null);
        }else if (y>0&&y<=DisplayUtil.dip2px(mContext,100)){
            float scale = (float) y /DisplayUtil.dip2px(mContext,100);
            float alpha = (255 * scale);
            linear_title.setBackgroundColor(Color.argb((int) alpha,57,58,63));
        }else {
            linear_title.setBackgroundColor(Color.argb(255,57,58,63));
            linear_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
