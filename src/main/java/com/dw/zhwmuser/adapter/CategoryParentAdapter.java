/*
 * Shows top-level categories for a popup, with one row highlighted. select stores the index of the
 * highlighted row and redraws the list. Each row then picks a yellow or white background from that
 * index. A right arrow is shown only when the category has child categories.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.CategoryInfo;

import java.util.List;

/**
 * Description:一级分类的adapter
 */
public class CategoryParentAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryInfo> categoryList;
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until select is called.
     */
    private int select = -1;

    public CategoryParentAdapter(Context context) {
        this.context = context;
    }

    public List<CategoryInfo> getAllData() {
        return categoryList;
    }

    /**
     * The selected index is kept across addAll, so the same position stays highlighted in the new
     * list.
     */
    public void addAll(List<CategoryInfo> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public void clear() {
        categoryList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return categoryList == null ? null : categoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_popup_category, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Assumes a non-null list whenever the count is above zero; the row index is passed along
        // for the highlight check.
        holder.setData(categoryList.get(i), i);
        return view;
    }

    /**
     * Any int is accepted. An index outside the list simply highlights nothing.
     */
    public void select(int postion) {
        this.select = postion;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.item_category_name)
        TextView name;
        @BindView(R.id.item_category_right)
        ImageView right;
        @BindView(R.id.item_category_parent)
        LinearLayout parent;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(CategoryInfo data, int i) {
            name.setText(data.getType_name());
            // The arrow is hidden for both a null and an empty child list, for example a category
            // with zero children shows no arrow.
            if (data.getChild_cat() == null || data.getChild_cat().size() <= 0) {
                right.setVisibility(View.GONE);
            } else
                right.setVisibility(View.VISIBLE);

            // Both branches set a colour, so a recycled row never keeps the highlight of the row
            // it showed before.
            if (select == i)
                parent.setBackgroundColor(context.getResources().getColor(R.color.colorYellow));
            else
                parent.setBackgroundColor(context.getResources().getColor(R.color.colorWrite));

        }

    }
}
