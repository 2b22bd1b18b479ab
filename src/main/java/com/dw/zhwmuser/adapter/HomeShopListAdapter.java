/*
 * Supplies store rows to a ListView-style widget from one in-memory list. Callers append with
 * addAll or empty it with clear, and each of these refreshes the widget. getView inflates
 * item_home_near_shop only when no recycled row is offered and keeps a ViewHolder in the row's
 * tag, so recycled rows skip the lookups and only rebind data. ViewHolder.setData writes one
 * StoreBean into the row and shows or hides the optional promotion labels and the closed marker.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.HomeIndexInfo;
import com.dw.zhwmuser.customview.CustomImageView;
import com.dw.zhwmuser.customview.StarBar;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.tool.HUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeShopListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * getAllData returns this same list, so a caller who edits it directly must call
	 * notifyDataSetChanged to redraw.
	 */
	private List<HomeIndexInfo.StoreBean> storeList = new ArrayList<HomeIndexInfo.StoreBean>();

	public HomeShopListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 返回列表数据源
	 */
	public List<HomeIndexInfo.StoreBean> getAllData() {
		return storeList;
	}

	/**数据填充到list里面*/
	public void addAll(List<HomeIndexInfo.StoreBean> datas) {
		// Appends rather than replaces, so paging can add further results; passing null makes
		// ArrayList.addAll throw NullPointerException.
		this.storeList.addAll(datas);
		notifyDataSetChanged();
	}
	
	public void clear(){
		storeList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return storeList == null ? 0 : storeList.size();
	}

	@Override
	public Object getItem(int position) {
		return storeList == null ? null : storeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever rows are inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_near_shop, null);
			holder = new ViewHolder(convertView);
			// The tag carries the holder to later getView calls that receive this row for reuse.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Data is rebound on every call because a recycled row still shows the previous store's
		// values.
		holder.setData(storeList.get(position));
		return convertView;
	}

	class ViewHolder {

		@BindView(R.id.item_shop_logo) CustomImageView logo;
		@BindView(R.id.item_shop_name) TextView name;
		@BindView(R.id.item_shop_starBar) StarBar starBar;
		@BindView(R.id.item_shop_starScore) TextView starScore;
		@BindView(R.id.item_shop_monthSell) TextView monthSell;
		@BindView(R.id.item_shop_jian) TextView jian;
		@BindView(R.id.item_shop_zeng) TextView zeng;
		@BindView(R.id.item_shop_desc) TextView desc;
		@BindView(R.id.item_shop_first) TextView first;
		@BindView(R.id.item_shop_noOpen) ImageView noOpen;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		private void setData(final HomeIndexInfo.StoreBean data) {
			// Makes the star bar display-only, so the rating cannot be altered by touch.
			starBar.setIsCanChange(false);
			GlideImageLoader.load(context, logo, "http://www.shop-host.example/"+data.getHead_portrait(), R.mipmap.default_shop_img);
			name.setText(data.getShang_name());
			starBar.setStarMark(data.getComment());
			starScore.setText(data.getComment()+"");
			monthSell.setText("月售"+data.getMonth_sale());
			// Distance under 1000 is shown in metres with an "m" suffix; from 1000 up it is
			// divided by 1000 and formatted by HUtil.Double2String with "km", so 999 stays metres
			// and 1000 switches to kilometres.
			desc.setText("起送￥"+data.getStart_price()+" | 配送￥"+data.getShipping_fee()+" | 已售"+data.getMonth_sale()+"单 | 距"+(data.getDistance()<1000 ? data.getDistance()+"m" : (HUtil.Double2String(data.getDistance()/1000)+"km")));
			// TextUtils.isEmpty treats null and "" alike. Both visibility branches are set so a
			// recycled row does not keep a label from its previous store.
			if (TextUtils.isEmpty(data.getFull_cut())) {
				jian.setVisibility(View.GONE);
			} else {
				jian.setVisibility(View.VISIBLE);
				jian.setText(data.getFull_cut());
			}
			if (TextUtils.isEmpty(data.getGroup_buy())) {
				zeng.setVisibility(View.GONE);
			} else {
				zeng.setVisibility(View.VISIBLE);
				zeng.setText(data.getGroup_buy());
			}
			if (TextUtils.isEmpty(data.getFirst_order())) {
				first.setVisibility(View.GONE);
			} else {
				first.setVisibility(View.VISIBLE);
				first.setText(data.getFirst_order());
			}
			// Business 0 shows the not-open marker; any other value hides it.
			noOpen.setVisibility(data.getBusiness()==0 ? View.VISIBLE : View.GONE);
		}
	}
}
