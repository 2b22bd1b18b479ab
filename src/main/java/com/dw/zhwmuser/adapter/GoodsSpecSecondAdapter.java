/*
 * Draws a spec's options as text cells, styling the cell at selectIndex yellow and every other
 * cell grey.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.zhwmuser.R;

import java.util.List;

public class GoodsSpecSecondAdapter extends BaseAdapter {

    private List<String> specList;
    private Context context;
    /**
     * Starts at 0, so the first option shows as chosen until setIndex says otherwise; -1
     * highlights none.
     */
    private int selectIndex = 0;

    public GoodsSpecSecondAdapter(Context context, List<String> specList) {
        this.context = context;
        this.specList = specList;
    }

    public void setIndex(int index) {
        // Only stores the index; the caller must call notifyDataSetChanged for the grid to redraw,
        // as GoodsSpecNewAdapter does on a tap.
        selectIndex = index;
    }

    @Override
    public int getCount() {
        return specList == null ? 0 : specList.size();
    }

    @Override
    public Object getItem(int i) {
        return specList == null ? null : specList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new cell and ignores the recycled view passed in, so no styling
        // carries over between cells.
        View mView = LayoutInflater.from(context).inflate(R.layout.item_goods_spec, null);
        TextView title = (TextView) mView.findViewById(R.id.item_goodsSpec_name);
        title.setText(specList.get(i));
        if (i == selectIndex) {
            title.setBackgroundResource(R.drawable.shape_hollow_btn_yellow);
            title.setTextColor(context.getResources().getColor(R.color.colorTextYellow));
        } else {
            title.setBackgroundResource(R.drawable.shape_hollow_btn_gary);
            title.setTextColor(context.getResources().getColor(R.color.colorTextGary));
        }
        return mView;
    }
}
