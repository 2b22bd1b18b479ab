/*
 * Builds a two-column category dropdown eagerly in its constructor. setData fills the left column.
 * A tap on a parent with no children closes the popup and reports that parent; a tap on a parent
 * with children fills the right column instead. A tap on a child closes the popup and reports the
 * child. Both ids are parsed as integers before they reach the listener.
 */
package com.dw.zhwmuser.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.CategoryParentAdapter;
import com.dw.zhwmuser.adapter.CategorySonAdapter;
import com.dw.zhwmuser.bean.CategoryInfo;
import com.dw.zhwmuser.tool.DisplayUtil;

import java.util.List;

/**
 * 附近商家的分类下拉弹窗：左边一级分类，右边二级分类。
 * 没有二级分类的一级分类直接选中；有二级分类的先展开右边列表。
 */
public class CategorySelector {

    private Activity activity;
    private PopupWindow window;
    private CategoryParentAdapter parentAdapter;
    private CategorySonAdapter sonAdapter;
    private List<CategoryInfo> categoryList;
    private OnSelectorListener onSelectorListener;

    public CategorySelector(Activity activity) {
        this.activity = activity;
        // The popup and both lists are built here, so show works right away. clear later drops the
        // window for good.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_category, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getWindowHeight(activity) / 2, true);
        window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        window.setOutsideTouchable(true);
        ListView parentList = view.findViewById(R.id.category_listView_parent);
        ListView sonList = view.findViewById(R.id.category_listView_son);
        parentList.setAdapter(parentAdapter = new CategoryParentAdapter(activity));
        sonList.setAdapter(sonAdapter = new CategorySonAdapter(activity));
        parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                // Indexes categoryList, which therefore has to line up with the rows that setData
                // put into parentAdapter.
                CategoryInfo info = categoryList.get(i);
                parentAdapter.select(i);
                // A new parent clears any child highlight left from the last parent.
                sonAdapter.select(-1);
                // A null or empty child list both count as a leaf that is picked directly.
                if (info.getChild_cat() == null || info.getChild_cat().size() <= 0) {
                    // Empties the right column so a previous parent's children are not left
                    // showing.
                    sonAdapter.clear();
                    window.dismiss();
                    if (onSelectorListener != null)
                        onSelectorListener.onParentSelector(Integer.parseInt(info.getId()), info.getType_name());
                } else
                    sonAdapter.addAll(info.getChild_cat());
            }
        });
        sonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                // Reads from the son adapter's data, not from categoryList, because the right
                // column shows only the tapped parent's children.
                CategoryInfo.catInfo info = sonAdapter.getAllData().get(i);
                sonAdapter.select(i);
                window.dismiss();
                if (onSelectorListener != null)
                    onSelectorListener.onChildSelector(Integer.parseInt(info.getId()), info.getType_name());
            }
        });
    }

    public static CategorySelector init(Activity activity) {
        return new CategorySelector(activity);
    }

    public void setData(List<CategoryInfo> categoryList) {
        this.categoryList = categoryList;
        parentAdapter.addAll(categoryList);
    }

    /**
     * True once categories have been set, so the host fetches them only once.
     */
    public boolean isExist() {
        // A null or empty list both count as "not loaded".
        return categoryList != null && categoryList.size() > 0;
    }

    public void show(View anchor) {
        // Shows the popup only if it is not already showing. After clear the window is null, so
        // show does nothing.
        if (window != null && !window.isShowing())
            window.showAsDropDown(anchor);
    }

    public void clear() {
        if (window != null) window.dismiss();
        // Nothing rebuilds the window after this, so showing the dropdown again needs a new
        // instance from init.
        window = null;
    }

    public void setOnSelectorListener(OnSelectorListener onSelectorListener) {
        this.onSelectorListener = onSelectorListener;
    }

    public interface OnSelectorListener {
        void onChildSelector(int id, String name);

        void onParentSelector(int cid, String name);
    }
}
