/*
 * Shows Baidu suggestion results, one row per suggestion with the place name and its city and
 * district. The list belongs to the caller and is read at every draw, so the caller fills it and
 * then calls notifyDataSetChanged. The layout id passed in must contain item_baidumap_name and
 * item_baidumap_address. address is static, so other code can build the same text without the
 * adapter.
 */
package com.dw.zhwmuser.bdaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dw.zhwmuser.R;

import java.util.List;

/**
 * 地址搜索建议列表：地点名称和所在城市、区县。
 */
public class BaiduSearchAdatper extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, changed in place by the caller before it notifies.
     */
    private List<SuggestionResult.SuggestionInfo> datas;
    /**
     * Row layout chosen by the caller and inflated for every new row.
     */
    private int layoutId;

    public BaiduSearchAdatper(Context context, List<SuggestionResult.SuggestionInfo> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(layoutId, null);
        SuggestionResult.SuggestionInfo info = datas.get(i);
        ((TextView) view.findViewById(R.id.item_baidumap_name)).setText(info.key);
        ((TextView) view.findViewById(R.id.item_baidumap_address)).setText(address(info));
        return view;
    }

    /**
     * City and district joined, skipping missing parts, e.g. "北京市海淀区".
     */
    public static String address(SuggestionResult.SuggestionInfo info) {
        // For example city "北京市" with a null district gives "北京市"; both null give an empty string.
        return (info.city == null ? "" : info.city) + (info.district == null ? "" : info.district);
    }
}
