/*
 * Submits a shopping-cart order and returns the payment info the server answers with. done
 * flattens the cart into four parallel comma-separated strings, one entry per good in list order.
 * It then posts them together with the coupon, address, timing and pricing fields through
 * OKGOUtils.OKGOPost. On success the "data" field is parsed into OrderPayInfo and passed to
 * doneSuccess; everything else goes through MStringCallback, which also gets the view.
 */
package com.dw.zhwmuser.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;
import android.text.TextUtils;

import com.baidu.mapapi.common.Logger;
import com.dw.zhwmuser.bean.OrderPayInfo;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.iview.OrderDoneView;
import com.dw.zhwmuser.net.GsonUtils;
import com.dw.zhwmuser.net.HttpParamsUtil;
import com.dw.zhwmuser.net.MStringCallback;
import com.dw.zhwmuser.net.OKGOUtils;
import com.dw.zhwmuser.net.RUrl;
import com.dw.zhwmuser.tool.MLog;
import com.dw.zhwmuser.tool.StringUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDonePresenter {

    private OrderDoneView mView;
    private Context mContext;
    private OKGOUtils okgoUtils;


    private OrderDonePresenter(OrderDoneView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Returns a fresh presenter on every call; no instance is shared.
     */
    public static synchronized OrderDonePresenter newInstance(OrderDoneView mView, Context mContext) {
        return new OrderDonePresenter(mView, mContext);
    }

    /**
     * 提交订单
     * @param bonus_id
     * @param list
     * @param free_id
     * @param address_id
     * @param note
     * @param shang_id
     * @param cash_id
     * @param cash_coupon
     * @param cut_money
     * @param full_cut
     * @param expect_time
     * @param persons
     * @param lunch_box
     * @param first_order_money
     * @param web_first_order
     */
    public void done(String bonus_id, List<StoreDetailsInfo.CatListBean.GoodsListBean> list,
                     String free_id, String address_id, String note, String shang_id,
                     String cash_id, String cash_coupon, String cut_money, String full_cut,
                     String expect_time, String persons, String lunch_box,
                     Double first_order_money, int web_first_order) {
        // The four strings stay aligned by position: the nth comma-separated entry of each belongs
        // to the nth good. Each entry gets a trailing comma that is cut off before sending, so
        // list must hold at least one good. first_order_money must also be non-null because it is
        // unboxed further down.
        String goods_ids = "";
        String goods_attr_ids = "";
        String numbers = "";
        String attributes = "";
        for (StoreDetailsInfo.CatListBean.GoodsListBean good : list) {
            goods_ids = goods_ids + good.getId() + ",";
            numbers = numbers + good.getNum() + ",";
            // A good counts as having chosen specs only when its spec list is non-empty and its
            // first spec has non-empty attributes. Otherwise its single getSpecId value is used
            // and its attributes entry is left blank.
            if (good.getGoods_spec() != null && good.getGoods_spec().size() > 0 && !TextUtils.isEmpty(good.getGoods_spec().get(0).getAttributes())) {
                List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> specs = good.getGoods_spec();
                String goods_attr_id = "";
                String attr = "";
                // Within one good, spec ids are joined with "|" and selected attributes with "、",
                // and the last separator is trimmed. Example: good 7 ×2 with specs 3 ("large") and
                // 5 ("hot"), then good 9 ×1 with spec id 4 and no specs. This gives goods_ids
                // "7,9", numbers "2,1", goods_attr_ids "3|5,4" and attributes "large、hot,".
                for (int i = 0; i < specs.size(); i++) {
                    goods_attr_id = goods_attr_id + specs.get(i).getId() + "|";
                    attr = attr + specs.get(i).getSelectAttr() + "、";
                }
                goods_attr_ids = goods_attr_ids + goods_attr_id.substring(0, goods_attr_id.length() - 1)
                        + ",";

                attributes = attributes + attr.substring(0, attr.length() - 1) + ",";
            } else {
                goods_attr_ids = goods_attr_ids + good.getSpecId() + ",";
                // Appending only the comma keeps an empty slot for this good, so the attributes of
                // later goods do not shift into its position.
                attributes = attributes + ",";
            }

        }


        String url = "https://api.shop.example/UserSide/goods/done";
        HttpParams params = HttpParamsUtil.initUserHead(url);
        params.put("bonus_id", bonus_id);
        // Each substring drops the final trailing comma added by the loop above.
        params.put("goods_ids", goods_ids.substring(0, goods_ids.length() - 1));
        params.put("goods_attr_ids", goods_attr_ids.substring(0, goods_attr_ids.length() - 1));
        params.put("numbers", numbers.substring(0, numbers.length() - 1));
        params.put("attributes", attributes.substring(0, attributes.length() - 1));
        params.put("free_id", free_id);
        params.put("address_id", address_id);
        params.put("note", note);
        params.put("shang_id", shang_id);
        params.put("cash_id", cash_id);
        // A coupon that StringUtils.isEmpty reports as empty is sent as "0" instead of blank.
        if (StringUtils.isEmpty(cash_coupon)) {
            params.put("cash_coupon", "0");
        } else {
            params.put("cash_coupon", cash_coupon);
        }
        params.put("cut_money", cut_money);
        params.put("full_cut", full_cut);
        params.put("expect_time", expect_time);
        params.put("persons", persons);
        params.put("lunch_box", lunch_box);
        // Sent as a primitive double; a null Double fails here before any request is made.
        params.put("first_order_money", first_order_money.doubleValue());
        params.put("web_first_order", web_first_order);
        Logger.logE("3434234234", params.toString());
        Logger.logE("3434234234", url);
        okgoUtils.OKGOPost(url, mContext, RUrl.getAction(url), params,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // The whole "data" object becomes one OrderPayInfo; a missing "data"
                            // field is only logged and doneSuccess is not called.
                            OrderPayInfo data = GsonUtils.fromJson(
                                    response.getString("data"), new TypeToken<OrderPayInfo>() {
                                    }.getType());
                            mView.doneSuccess(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }
}
