/*
 * Shows a store's goods as one flat list, where rows of type 1 are category titles pinned as
 * section headers and all other rows are goods with a counter or a spec button. The caller's list
 * is used directly. The counter buttons change each row's num in place, redraw the whole list with
 * notifyDataSetChanged and then tell the OnHandleListener. Title rows reuse their view without a
 * holder. Goods rows keep a ViewHolder in the view's tag, and setData binds every listener again
 * on each draw, so a recycled row never acts on an earlier item.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.CatAndGoodsInfo;
import com.dw.zhwmuser.tool.GlideImageLoader;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

/**
 * 店铺商品列表：分类标题行（吸顶）和商品行。商品行有减号、数量、加号；
 * 有规格的商品显示“选规格”，点击后由外部弹出规格选择。
 */
public class ShopGoodsAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * The two type values are also indexes below getViewTypeCount's 2, which ListView needs to
     * recycle views by type.
     */
    private static final int TYPE_GOODS = 0, TYPE_CAT = 1;
    private Context context;
    /**
     * The caller's list itself: it changes num on the rows and indexes it by list position.
     */
    private List<CatAndGoodsInfo> list;
    /**
     * Optional: every click path checks it for null, so rows still count up and down when no
     * listener is set.
     */
    private OnHandleListener onHandleListener;

    public ShopGoodsAdapter(Context context, List<CatAndGoodsInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 makes a category title; any other type, such as 0 or 2, is drawn as goods.
        return list.get(position).getType() == 1 ? TYPE_CAT : TYPE_GOODS;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // PinnedSectionListView keeps the current category title stuck at the top while the goods
        // below it scroll.
        return viewType == TYPE_CAT;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        CatAndGoodsInfo data = list.get(i);
        // ListView only hands back a recycled view of the same type, so here v is null or a title
        // view, never a goods row.
        if (getItemViewType(i) == TYPE_CAT) {
            if (v == null)
                v = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_title, null);
            ((TextView) v.findViewById(R.id.item_shopGoods_cat)).setText(data.getTitle());
            return v;
        }
        ViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_shop_goods, null);
            holder = new ViewHolder(v);
            // The holder is kept on the view, so a recycled goods row skips the findViewById
            // lookups.
            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();
        holder.setData(data);
        return v;
    }

    class ViewHolder {
        View parent;
        ImageView img;
        TextView name, sale, price, oldPrice, cut, num, add, spec;

        ViewHolder(View view) {
            parent = view;
            img = (ImageView) view.findViewById(R.id.item_shopGoods_img);
            name = (TextView) view.findViewById(R.id.item_shopGoods_name);
            sale = (TextView) view.findViewById(R.id.item_shopGoods_sale);
            price = (TextView) view.findViewById(R.id.item_shopGoods_price);
            oldPrice = (TextView) view.findViewById(R.id.item_shopGoods_oldPrice);
            cut = (TextView) view.findViewById(R.id.item_shopGoods_cut);
            num = (TextView) view.findViewById(R.id.item_shopGoods_num);
            add = (TextView) view.findViewById(R.id.item_shopGoods_add);
            spec = (TextView) view.findViewById(R.id.item_shopGoods_spec);
            // Set once per inflated row, since the paint stays with the TextView when the row is
            // reused.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        private void setData(final CatAndGoodsInfo data) {
            GlideImageLoader.load(context, img, data.getImg_url(), R.mipmap.ic_default_ad);
            name.setText(data.getTitle());
            // An empty sale count leaves the text blank instead of showing "月售" alone; for example
            // "12" shows "月售12".
            sale.setText(TextUtils.isEmpty(data.getSale_num()) ? "" : "月售" + data.getSale_num());
            price.setText("￥" + data.getPrices());
            oldPrice.setText(TextUtils.isEmpty(data.getOld_prices()) ? "" : "￥" + data.getOld_prices());
            // Goods with specs are added through the spec popup, so they show one button instead
            // of the counter.
            final boolean isChoose = data.getGoods_spec() != null && data.getGoods_spec().size() > 0;
            spec.setVisibility(isChoose ? View.VISIBLE : View.GONE);
            add.setVisibility(isChoose ? View.GONE : View.VISIBLE);
            // The minus button and count hide while num is 0. INVISIBLE keeps their space, so the
            // plus button does not shift when they appear.
            boolean hasNum = !isChoose && data.getNum() > 0;
            cut.setVisibility(hasNum ? View.VISIBLE : View.INVISIBLE);
            num.setVisibility(hasNum ? View.VISIBLE : View.INVISIBLE);
            // The text is set even while hidden, so it is already right when num becomes positive.
            num.setText("" + data.getNum());
            // Spec goods only hand the tap to the listener; num is not changed here.
            spec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener != null)
                        onHandleListener.add(data, true, view);
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count changes before the listener runs, so the listener sees the new
                    // num; for example 2 becomes 3.
                    data.setNum(data.getNum() + 1);
                    notifyDataSetChanged();
                    if (onHandleListener != null)
                        onHandleListener.add(data, false, view);
                }
            });
            cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops the count from going below zero.
                    if (data.getNum() <= 0) return;
                    data.setNum(data.getNum() - 1);
                    notifyDataSetChanged();
                    if (onHandleListener != null)
                        onHandleListener.cut(data);
                }
            });
            // A tap anywhere else on the row goes to onClick, apart from the buttons.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener != null)
                        onHandleListener.onClick(data);
                }
            });
        }
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    public interface OnHandleListener {
        /**
         * @param isChoose true for goods with specs, which still need a spec chosen
         * @param add      the tapped button, where the fly-to-cart animation starts
         */
        void add(CatAndGoodsInfo data, boolean isChoose, View add);

        void cut(CatAndGoodsInfo data);

        void onClick(CatAndGoodsInfo data);
    }
}
