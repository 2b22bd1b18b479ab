/*
 * Shows a store's categories beside its goods, keeps a cart bar in sync, and starts checkout,
 * possibly after rebuilding the cart from an old order. Store data comes in through netSuccess,
 * which flattens categories and goods into catAndGoodsInfos; that one list feeds the goods
 * adapter, the scroll-to-category sync and the cart-count refresh. Every cart change, whether from
 * the row buttons, the spec selector or the cart popup, ends in setShowType redrawing the bar. A
 * fragment built with an order id fetches that order; loadOrderDetail re-adds its goods once store
 * data exists and then checks out. setDoneInfo opens the order screen, and any result from it
 * empties the cart.
 */
package com.dw.zhwmuser.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.common.Logger;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.ShopGoodsAdapter;
import com.dw.zhwmuser.adapter.ShopGoodsCatAdapter;
import com.dw.zhwmuser.base.BaseUiFragment;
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
import com.dw.zhwmuser.customview.GoodsSpecSelector;
import com.dw.zhwmuser.customview.MoveImageView;
import com.dw.zhwmuser.customview.ShoppingCart;
import com.dw.zhwmuser.iview.StoreView;
import com.dw.zhwmuser.presenter.StorePresenter;
import com.dw.zhwmuser.tool.HUtil;
import com.dw.zhwmuser.ui.activity.GoodsInfoActivity;
import com.dw.zhwmuser.ui.activity.OrderInfoActivity;
import com.dw.zhwmuser.ui.activity.ShopDetailsActivity;
import com.google.gson.Gson;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**<p>
 * Function：店铺商品列表页面
 */

@SuppressWarnings("all")
public class ShopGoodsFragment extends BaseUiFragment implements StoreView, ShopDetailsActivity.NetHandleListener {

    /**
     * Left-hand category list; its positions match the category indexes stored in the header rows
     * of catAndGoodsInfos.
     */
    @BindView(R.id.shopGoods_cat)
    ListView listView_Cat;
    /**
     * Right-hand goods list, in which category header rows (type 1) are interleaved with goods
     * rows.
     */
    @BindView(R.id.shopGoods_goodsListView)
    PinnedSectionListView listView_goods;

    @BindView(R.id.shopGoods_tv_carNum)
    TextView tvCarNum;
    @BindView(R.id.shopGoods_tv_priceSum)
    TextView tvPriceSum;
    @BindView(R.id.shopGoods_free)
    TextView tv_free;
    @BindView(R.id.shopGoods_tv_submit)
    TextView tvSubmit;
    @BindView(R.id.shopGoods_exceptionView)
    ExceptionView exceptionView;
    @BindView(R.id.gouwuche)
    ImageView gouwuche;
    @BindView(R.id.shopGoods_relative_car)
    RelativeLayout relativeCar;
    private ShopGoodsCatAdapter catAdapter;
    private ShopGoodsAdapter goodsAdapter;
    private ShoppingCart shoppingCart;
    private Context mContext;
    private GoodsSpecSelector specSelector;
    /**
     * Host activity; the cast in initData means the fragment only works inside
     * ShopDetailsActivity.
     */
    private ShopDetailsActivity mActivity;
    private StorePresenter mPresenter;
    /**
     * Null until netSuccess runs; setShowType, checkout and loadOrderDetail all branch on it or
     * depend on it.
     */
    private StoreDetailsInfo storeDetailsInfo;
    /**
     * -1 when the fragment was built without an "oid" argument, which turns off the reorder fetch.
     */
    private int orderId;
    //先于店铺商品返回的订单，等 netSuccess 再加入购物车
    private OrderDetailsInfo orderDetails;

    @BindView(R.id.shopGoods_parent)
    RelativeLayout linear_parent;

    //分类和商品绑定集合
    private List<CatAndGoodsInfo> catAndGoodsInfos = new ArrayList<>();
    //判断是否滑动点击分类
    private boolean isCatClick = false;

    /**
     * Puts no "oid" in the bundle, so initData leaves orderId at -1 and no order is fetched.
     */
    public static ShopGoodsFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", content);
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used for reordering: the given order's goods are put back into the cart once the store
     * loads.
     */
    public static ShopGoodsFragment newInstance(String content, int orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", content);
        bundle.putInt("oid", orderId);
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_goods, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on initData having already set orderId and mPresenter; with the default -1
        // nothing is requested.
        if (orderId != -1) {
            mPresenter.getOrderDetails(orderId, 0);
        }
    }

    @Override
    protected void initData() {
        mContext = getActivity();
        // Falls back to -1 when no order id was passed.
        orderId = getArguments().getInt("oid", -1);
        mActivity = (ShopDetailsActivity) getActivity();
        specSelector = GoodsSpecSelector.init(getActivity());
        shoppingCart = ShoppingCart.init(getActivity());
        mPresenter = StorePresenter.newInstance(this, mContext);

    }

    @Override
    protected void initView() {
        // The category adapter exists from here on, while goodsAdapter only exists after
        // netSuccess.
        listView_Cat.setAdapter(catAdapter = new ShopGoodsCatAdapter(mContext));
        listView_Cat.setBackgroundColor(getResources().getColor(R.color.colorBackGroundGary));
        listView_goods.initShadow(false);

        // Starts with an empty cart bar; with storeDetailsInfo still null, the submit button stays
        // disabled.
        setShowType(0);
    }

    @Override
    protected void initListener() {
        //初始化回调接口
        mActivity.setNetHandleListener(this);

        listView_Cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Setting the flag stops onScroll from moving the category highlight while the
                // goods list jumps to the clicked category.
                isCatClick = true;
                catAdapter.select(position);
                for (CatAndGoodsInfo catAndGoodsInfo : catAndGoodsInfos) {
                    // Only header rows are compared, because their ids are category ids, and the
                    // target header is the one whose id matches the clicked category.
                    if (catAndGoodsInfo.getType() == 1 && catAndGoodsInfo.getId().equals(catAdapter.getAllData().get(position).getId())) {
                        listView_goods.setSelection(catAndGoodsInfos.lastIndexOf(catAndGoodsInfo));
                    }
                }
            }
        });


        //滑动切换分类
        listView_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any change of scroll state hands control back to scroll-driven syncing.
                isCatClick = false;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //商品列表滑动到哪个位置，左边列表就显示一级目录的位置（type=1）
                if (!isCatClick && catAdapter != null && catAdapter.getAllData() != null && catAdapter.getAllData().size() > 0) {
                    // Only a header row at the top moves the highlight. With categories A (2
                    // goods) and B (1 good), the rows are A, g, g, B, g; when firstVisibleItem is
                    // 3, B's stored position 1 is selected and scrolled to half the list height.
                    if (catAndGoodsInfos.get(firstVisibleItem).getType() == 1) {
                        catAdapter.select(catAndGoodsInfos.get(firstVisibleItem).getPosition());
                        listView_Cat.setSelectionFromTop(catAndGoodsInfos.get(firstVisibleItem).getPosition(), listView_Cat.getHeight() / 2);
                    }
                }
                // At the top of the list the flag is set, so later onScroll calls skip syncing
                // until the next scroll-state change clears it.
                if (firstVisibleItem == 0) {
                    isCatClick = true;
                }
            }
        });

        //商品选择规格
        specSelector.setOnHandlerListener(new GoodsSpecSelector.OnHandlerListener() {
            @Override
            public void onChoiceSpec(StoreDetailsInfo.CatListBean.GoodsListBean goods) {
                // Spec data is applied to a new bean built from the selector's goods, not to the
                // selector's own object.
                StoreDetailsInfo.CatListBean.GoodsListBean good = new StoreDetailsInfo.CatListBean.GoodsListBean(goods);
                // Each spec marked as chosen adds its title in brackets, and the last chosen one
                // sets the price, spec and spec id.
                for (StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo sp : good.getGoods_spec()) {
                    if (sp.isChoice()) {
                        good.setSpec(sp.getTitle());
                        good.setPrices(sp.getPrices());
                        good.setTitle(good.getTitle() + "（" + sp.getTitle() + "）");
                        good.setSpecId(sp.getId());
                    }
                }
                // When attributes are selected, every spec's selectAttr is joined with commas and
                // the trailing comma is cut. For example "Large" and "Hot" give "Large,Hot," and
                // then "Large,Hot".
                if (good.getGoods_spec() != null && good.getGoods_spec().size() > 0 && !TextUtils.isEmpty(good.getGoods_spec().get(0).getSelectAttr())) {
                    String title = "";
                    for (int i = 0; i < good.getGoods_spec().size(); i++) {
                        title += good.getGoods_spec().get(i).getSelectAttr() + ",";
                    }
                    good.setTitle(good.getTitle() + "（" + title.substring(0, title.length() - 1) + "）");
                }

                //选择规格的商品，加入到了购物车
                Log.e("ok", "shop cart good = " + new Gson().toJson(good));
                shoppingCart.addGoods(good);
                // Redraws the bar from the cart's new item count.
                setShowType(shoppingCart.getCrtNum());
            }
        });

        //购物车刷新列表
        shoppingCart.setOnHandlerListener(new ShoppingCart.OnHandlerListener() {
            @Override
            public void onCartChanged(List<StoreDetailsInfo.CatListBean.GoodsListBean> cartList) {
                // Every row count is reset to 0 and then copied from matching cart entries. Rows
                // that have specs are skipped, so their shown count stays 0.
                setShowType(shoppingCart.getCrtNum());
                for (CatAndGoodsInfo catAndGoodsInfo : catAndGoodsInfos) {
                    catAndGoodsInfo.setNum(0);
                    for (StoreDetailsInfo.CatListBean.GoodsListBean goods : cartList) {
                        Logger.logE("wwqeqweqwewqe", catAndGoodsInfo.toString());
                        if (catAndGoodsInfo.getId().equals(goods.getId()) && catAndGoodsInfo.getGoods_spec().size() < 1) {
                            catAndGoodsInfo.setNum(goods.getNum());
                        }
                    }
                }
                // Row counts have changed in place, so the existing adapter only needs to be told
                // to redraw.
                goodsAdapter.notifyDataSetChanged();
            }
        });
        //结算
        shoppingCart.setOnSubmitListener(new ShoppingCart.OnSubmitListener() {
            @Override
            public void onClick() {
                // Needs storeDetailsInfo to be loaded; the store id must parse as an int, or
                // parseInt throws NumberFormatException.
                mPresenter.checkOut(Integer.parseInt(storeDetailsInfo.getStore().getId()), shoppingCart.getPriceSum(), "" + shoppingCart.getLunchBox());
            }
        });
    }


    @OnClick({R.id.shopGoods_relative_car, R.id.shopGoods_tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopGoods_relative_car://购物车
                // The cart popup opens only when the cart holds something.
                if (shoppingCart.getCrtNum() > 0)
                    shoppingCart.show(view, storeDetailsInfo);
                break;
            case R.id.shopGoods_tv_submit://结算按钮
                // A disabled view receives no clicks, so this runs only after setShowType has
                // enabled the button once the minimum order price is met.
                mPresenter.checkOut(Integer.parseInt(storeDetailsInfo.getStore().getId()), shoppingCart.getPriceSum(), "" + shoppingCart.getLunchBox());
                break;
        }
    }

    /**
     * These StoreView callbacks are left empty here; the store's goods arrive through netSuccess
     * instead.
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


    /**
     * Called with the checkout result. It passes the store, the totals and the cart list to the
     * order screen, and starts it for a result so that returning clears the cart.
     */
    @Override
    public void setDoneInfo(OrderDoneInfo doneInfo) {
        Intent mIntent = new Intent(mContext, OrderInfoActivity.class);
        mIntent.putExtra("store", Integer.parseInt(storeDetailsInfo.getStore().getId()));
        mIntent.putExtra("storeName", storeDetailsInfo.getStore().getShang_name());
        mIntent.putExtra("price", shoppingCart.getPriceSum());
        mIntent.putExtra("lunch_box", shoppingCart.getLunchBox());
        // The cart list must be Serializable at run time, or this cast throws ClassCastException.
        mIntent.putExtra("cart", (Serializable) shoppingCart.getShoppingCart());
        mIntent.putExtra("doneInfo", doneInfo);
        startActivityForResult(mIntent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code and any result, including a cancel, empties the cart.
        if (shoppingCart != null) {
            shoppingCart.clear();
        }
    }

    @Override
    public void loadOrderDetail(OrderDetailsInfo details) {
        // A null result leaves the cart untouched.
        if (details == null)
            return;
        // The order's goods are matched against the store's rows, so an order that arrives first
        // waits for netSuccess.
        if (storeDetailsInfo == null) {
            orderDetails = details;
            return;
        }

        // Reorder path: each line of the old order is matched by goods id against the loaded goods
        // rows (not the category headers, whose ids are category ids), its spec is picked by
        // goods_attr_id, and it is added goods_num times.
        List<OrderDetailsInfo.OrderInfoBean.GoodsBean> goodsBeanList = details.getOrder_info().getGoods();
        boolean addSuccess = false;
        for (OrderDetailsInfo.OrderInfoBean.GoodsBean goodsBean : goodsBeanList) {
            String goods_id = goodsBean.getGoods_id();
            String good_spec_id = goodsBean.getGoods_attr_id();
            // goods_number must be numeric, or parseInt throws NumberFormatException.
            int goods_num = Integer.parseInt(goodsBean.getGoods_number());
            for (CatAndGoodsInfo catAndGoodsInfo : catAndGoodsInfos) {
                // Header rows are skipped by type because their ids are category ids and could
                // equal a goods id.
                if (catAndGoodsInfo.getType() != 1 && catAndGoodsInfo.getId().equals(goods_id)) {
                    StoreDetailsInfo.CatListBean.GoodsListBean goodsListBean = new StoreDetailsInfo.CatListBean.GoodsListBean(catAndGoodsInfo);
                    List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> specList = goodsListBean.getGoods_spec();
                    for (int i = 0; i < specList.size(); i++) {
                        StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo sp = specList.get(i);
                        // When no spec id matches, as with goods that have no specs, the bean
                        // keeps its base price and title.
                        if (sp.getId().equals(good_spec_id)) {
                            goodsListBean.setSpec(sp.getTitle());
                            goodsListBean.setPrices(sp.getPrices());
                            goodsListBean.setTitle(goodsListBean.getTitle() + "（" + sp.getTitle() + "）");
                            goodsListBean.setSpecId(sp.getId());
                            // Marks the matching spec as chosen on the new bean's own spec list.
                            goodsListBean.getGoods_spec().get(i).setChoice(true);
                        }
                    }
                    // The same bean is added goods_num times; a goods_number of "3" gives three
                    // addGoods calls, and "0" adds nothing and does not set addSuccess.
                    for (int i = 0; i < goods_num; i++) {
                        shoppingCart.addGoods(goodsListBean);
                        addSuccess = true;
                    }
                }
            }
        }
        setShowType(shoppingCart.getCrtNum());
        // The toast appears only when no line of the order could be matched or added.
        if (!addSuccess)
            Toast.makeText(getActivity(), "您的订单商品发生了变化，请仔细确认", Toast.LENGTH_SHORT).show();
        // Checkout is requested right away with the rebuilt cart, even when nothing matched.
        mPresenter.checkOut(Integer.parseInt(storeDetailsInfo.getStore().getId()), shoppingCart.getPriceSum(), "" + shoppingCart.getLunchBox());
    }

    @Override
    public void setCommentInfo(StoreCommentInfo commentInfo) {

    }

    @Override
    public void collectStatus(int type) {

    }

    @Override
    public void setGoodsImage(GoodsImageInfo goodsImages) {

    }

    /**
     * These methods pass the presenter's view callbacks on to the base fragment's helpers.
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
     * Called by the host activity through NetHandleListener with the store's details.
     */
    @Override
    public void netSuccess(StoreDetailsInfo detailsInfo) {
        // Stored first, because setShowType and any pending order replay read it.
        storeDetailsInfo = detailsInfo;
        exceptionView.setVisibility(View.GONE);
        catAdapter.clear();
        // A store with no categories falls through to the no-data view and builds no goods
        // adapter.
        if (detailsInfo.getCat_list() != null && detailsInfo.getCat_list().size() > 0) {
            listView_Cat.setBackgroundColor(getResources().getColor(R.color.colorBolder));
            catAdapter.addAll(detailsInfo.getCat_list());
            // Cleared so that a repeated delivery does not duplicate rows.
            catAndGoodsInfos.clear();
            // i counts categories only, so each header row records its index in the category
            // adapter. Goods rows do not advance it.
            int i = 0;
            for (StoreDetailsInfo.CatListBean cat : detailsInfo.getCat_list()) {
                // Each header row is followed by its category's goods rows, which is the order the
                // scroll sync and the click jump rely on.
                CatAndGoodsInfo catAndGoodsInfo = new CatAndGoodsInfo(cat, i);
                catAndGoodsInfos.add(catAndGoodsInfo);
                i++;
                for (StoreDetailsInfo.CatListBean.GoodsListBean goods : cat.getGoods_list()) {

                    CatAndGoodsInfo catAndGoodsInfo1 = new CatAndGoodsInfo(goods);
                    // The goods id is set on the row so that cart entries and order lines can be
                    // matched against it.
                    catAndGoodsInfo1.setId(goods.getId());
                    catAndGoodsInfos.add(catAndGoodsInfo1);
                }
            }
            // A new adapter is built on every delivery, over the same shared list.
            listView_goods.setAdapter(goodsAdapter = new ShopGoodsAdapter(mContext, catAndGoodsInfos));
            // The submit button first shows the store's minimum order price.
            tvSubmit.setText("￥" + storeDetailsInfo.getStore().getStart_price() + "起送");
            goodsAdapter.setOnHandleListener(new ShopGoodsAdapter.OnHandleListener() {
                @Override
                public void add(CatAndGoodsInfo data, boolean isChoose, View add) {
                    StoreDetailsInfo.CatListBean.GoodsListBean goods = new StoreDetailsInfo.CatListBean.GoodsListBean(data);
                    if (isChoose) {//带规格点击加入购物车
                        specSelector.show(tvSubmit, goods);
                        Log.e("pk", "goods = " + new Gson().toJson(goods));
                    } else {//直接加入购物车
                        shoppingCart.addGoods(new StoreDetailsInfo.CatListBean.GoodsListBean(goods));
                        setShowType(shoppingCart.getCrtNum());
                    }
                    // Without the tapped view there are no coordinates to start from, so no
                    // animation runs.
                    if (add == null) return;

                    int[] childCoordinate = new int[2];
                    int[] parentCoordinate = new int[2];
                    int[] shopCoordinate = new int[2];
                    //获取相对窗口的坐标
                    add.getLocationInWindow(childCoordinate);
                    linear_parent.getLocationInWindow(parentCoordinate);
                    gouwuche.getLocationInWindow(shopCoordinate);

                    MoveImageView img = new MoveImageView(getActivity());
                    img.setImageResource(R.mipmap.ic_store_add_anim);
                    //参照坐标系在移动的时需要用到，我直接把它设成相对坐标的起始点
                    img.setX(childCoordinate[0] + 60 - parentCoordinate[0]);
                    img.setY(childCoordinate[1] + 20 - parentCoordinate[1]);

                    linear_parent.addView(img);

                    //起点和终点的坐标
                    PointF startP = new PointF();
                    PointF endP = new PointF();
                    //贝塞尔曲线的控制点
                    PointF controlP = new PointF();

                    // For example, a button at (900,1200), a parent at (0,300) and a cart at
                    // (40,1700) give start (960,920) and end (60,1400). The control point (60,920)
                    // makes the image sweep sideways before dropping.
                    startP.x = childCoordinate[0] + 60 - parentCoordinate[0];
                    startP.y = childCoordinate[1] + 20 - parentCoordinate[1];
                    endP.x = shopCoordinate[0] + 20 - parentCoordinate[0];
                    endP.y = shopCoordinate[1] - parentCoordinate[1];
                    controlP.x = endP.x;
                    controlP.y = startP.y;

                    // ObjectAnimator looks up a setter for the "mPointF" property on MoveImageView
                    // by reflection and feeds it the points the evaluator gives.
                    ObjectAnimator animator = ObjectAnimator.ofObject(img, "mPointF", new PointFTypeEvaluator(controlP),
                            startP,
                            endP);
                    animator.setDuration(500);
                    animator.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The flying image is removed when it lands, and the cart icon then
                            // plays a scale animation.
                            Object target = ((ObjectAnimator) animator).getTarget();
                            linear_parent.removeView((View) target);
                            Animation scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shop_scale);
                            gouwuche.startAnimation(scaleAnim);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                    animator.start();

                }

                @Override
                public void cut(CatAndGoodsInfo data) {
                    StoreDetailsInfo.CatListBean.GoodsListBean goods = new StoreDetailsInfo.CatListBean.GoodsListBean(data);
                    // The row is wrapped in a bean because the cart works on GoodsListBean. The
                    // badge and totals are then redrawn.
                    shoppingCart.cutGoods(goods);
                    setShowType(shoppingCart.getCrtNum());
                }

                @Override
                public void onClick(CatAndGoodsInfo data) {
                    // The detail screen opens only for rows that have a price.
                    if (!TextUtils.isEmpty(data.getPrices())) {
                        Intent mIntent = new Intent(mContext, GoodsInfoActivity.class);
                        mIntent.putExtra("goods", data);
                        startActivity(mIntent);
                    }
                }
            });
        } else {
            // An empty store shows the exception view with a no-data message in place of the
            // lists.
            exceptionView.setVisibility(View.VISIBLE);
            exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "商品正在补充中");
        }
        // An order that arrived before the store is replayed now that goods rows exist. It is then
        // cleared so that later deliveries do not add it again.
        if (orderDetails != null) {
            loadOrderDetail(orderDetails);
            orderDetails = null;
        }
    }


    /**
     * The cart and the spec selector were set up from this activity in initData, so they are
     * cleared with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空购物车
        shoppingCart.clear();
        specSelector.clear();
    }

    //购物车加减动画移动位置差估值器
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

        PointF control;
        /**
         * One point object is reused and returned for every frame, so callers must read it before
         * the next evaluate call.
         */
        PointF mPointF = new PointF();

        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            return getBezierPoint(startValue, endValue, control, t);
        }

        private PointF getBezierPoint(PointF start, PointF end, PointF control, float t) {
            // B(t) = (1−t)²·start + 2t(1−t)·control + t²·end. At t=0.5 with start (960,920),
            // control (60,920) and end (60,1400), x = 240+30+15 = 285 and y = 230+460+350 = 1040.
            mPointF.x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * control.x + t * t * end.x;
            mPointF.y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * control.y + t * t * end.y;

            return mPointF;
        }
    }

    //设置商家购物车按钮显示文字内容
    private void setShowCartNum(int num) {
        // The badge is hidden at zero or below, and counts above 99 show as "99+".
        if (num <= 0) {
            tvCarNum.setText("0");
            tvCarNum.setVisibility(View.GONE);
        } else {
            if (num > 99) {
                tvCarNum.setText("99+");
                tvCarNum.setVisibility(View.VISIBLE);
            } else {
                tvCarNum.setText("" + num);
                tvCarNum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Redraws the whole cart bar from the item count: badge, total, fee line, cart icon and submit
     * button.
     */
    private void setShowType(int num) {
        setShowCartNum(num);
        tv_free.setVisibility(View.GONE);
        if (num > 0) {
            tvPriceSum.setText("￥" + shoppingCart.getPriceSum());
            tvPriceSum.setTextSize(18f);
            tvPriceSum.setTextColor(getResources().getColor(R.color.red_yellow));
            gouwuche.setImageResource(R.mipmap.ic_gouwuche);
            // The lunch box and delivery fee line needs store details; before they load it stays
            // hidden.
            if (storeDetailsInfo != null) {
                tv_free.setVisibility(View.VISIBLE);
                tv_free.setText("另需餐盒费" + HUtil.Double2String(shoppingCart.getLunchBox()) + "元，配送费" + storeDetailsInfo.getShipping_fee() + "元");
            } else {
                tv_free.setVisibility(View.GONE);
                tv_free.setText("");
            }
        } else {
            tvPriceSum.setTextSize(14f);
            tvPriceSum.setText("您的购物车是空的");
            tvPriceSum.setTextColor(getResources().getColor(R.color.colorTextGary));
            gouwuche.setImageResource(R.mipmap.ic_hui_gouwuche);
            tv_free.setVisibility(View.GONE);
            tv_free.setText("");
        }
        // Until the store loads, checkout stays disabled whatever the cart holds.
        if (storeDetailsInfo == null) {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundColor(Color.parseColor("#50000000"));
            tvSubmit.setTextColor(getResources().getColor(R.color.white));
        } else {
            // Both prices are parsed as doubles. With a start price of "20", a total of "18.5"
            // keeps the button disabled showing "￥20起送", and a total of "25" enables "去结算".
            if (Double.parseDouble(storeDetailsInfo.getStore().getStart_price()) <= Double.parseDouble(shoppingCart.getPriceSum()) && num > 0) {
                tvSubmit.setEnabled(true);
                tvSubmit.setBackgroundColor(mContext.getResources().getColor(R.color.colorYellow));
                tvSubmit.setText("去结算");
                tvSubmit.setTextColor(getResources().getColor(R.color.colorTextBlack));
            } else {
                tvSubmit.setEnabled(false);
                tvSubmit.setBackgroundColor(Color.parseColor("#50000000"));
                tvSubmit.setTextColor(getResources().getColor(R.color.white));
                tvSubmit.setText("￥" + storeDetailsInfo.getStore().getStart_price() + "起送");
            }
        }
    }

}
