/*
 * Builds one row per product spec, each with a title and a grid of that spec's options, and keeps
 * the chosen option on the spec object itself. For every row the options are parsed with Gson from
 * a JSON string array. A GoodsSpecSecondAdapter per row draws them, and its highlight index is
 * synced with the SpecInfo's selected attribute both when the row is built and on each tap. The
 * list is held by reference, so the caller's SpecInfo objects carry the choices.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.customview.MyGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecNewAdapter extends BaseAdapter {

    private List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> specList;
    private Context context;

    public GoodsSpecNewAdapter(Context context, List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> specList) {
        this.context = context;
        this.specList = specList;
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
        // A fresh row is inflated on every call, so the grid and its listener are rebuilt from the
        // SpecInfo each time the row is drawn.
        View mView = LayoutInflater.from(context).inflate(R.layout.item_spec_new, null);
        TextView title = (TextView) mView.findViewById(R.id.textView2);
        MyGridView gridView = (MyGridView) mView.findViewById(R.id.goodsSpec_gridView);
        final StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo specInfo=specList.get(i);
        title.setText(specInfo.getTitle());

        // A null parse result leaves the grid with no adapter and no listener.
        List<String> strs = new Gson().fromJson(specInfo.getAttributes(),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        if (strs != null) {
            final GoodsSpecSecondAdapter adapter = new GoodsSpecSecondAdapter(context, strs);
            // If nothing is chosen yet, the first option (if any) becomes the choice and is stored
            // back on the SpecInfo.
            if (TextUtils.isEmpty(specInfo.getSelectAttr()) && !strs.isEmpty()){
                specInfo.setSelectAttr(strs.get(0));
            }
            // indexOf gives -1 when the stored choice is not among the options, and then no option
            // is highlighted.
            adapter.setIndex(strs.indexOf(specInfo.getSelectAttr()));
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    specInfo.setSelectAttr(strs.get(i));
                    // indexOf finds the first equal string, so with options [S, S, M] a tap on
                    // position 1 stores S but highlights position 0.
                    adapter.setIndex(strs.indexOf(specInfo.getSelectAttr()));
                    adapter.notifyDataSetChanged();
                }
            });
        }

        return mView;
    }
}
