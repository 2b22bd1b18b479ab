/*
 * Lists address search suggestions in a recycler. Each row shows the suggestion's key as its name
 * and the address line that BaiduSearchAdatper.address builds.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bdaddress.BaiduSearchAdatper;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 选择收货位置时的地址搜索建议列表，行布局与地图搜索建议相同。
 */
public class LocationAdapter extends RecyclerArrayAdapter<SuggestionResult.SuggestionInfo> {

    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses one holder type.
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<SuggestionResult.SuggestionInfo> {
        TextView name;
        TextView address;

        public ViewHolder(ViewGroup parent) {
            // The holder depends on adapter_baidumap_item containing the ids item_baidumap_name
            // and item_baidumap_address.
            super(parent, R.layout.adapter_baidumap_item);
            name = $(R.id.item_baidumap_name);
            address = $(R.id.item_baidumap_address);
        }

        @Override
        public void setData(SuggestionResult.SuggestionInfo data) {
            name.setText(data.key);
            address.setText(BaiduSearchAdatper.address(data));
        }
    }
}
