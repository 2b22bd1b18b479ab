/*
 * Feeds a list of category entries to an AdapterView, one item_popup_category row per entry, and
 * marks one row as chosen. addAll and clear swap the backing list, and select moves the mark; each
 * of them asks the view to redraw. getView then paints every row yellow or plain through its
 * ViewHolder, using the shared select index.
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

public class CategorySonAdapter extends BaseAdapter {

    private List<CategoryInfo.catInfo> categoryList;
    private Context context;
    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted until
     * select is called.
     */
    private int select = -1;

    public CategorySonAdapter(Context context) {
        this.context = context;
    }

    public List<CategoryInfo.catInfo> getAllData() {
        return categoryList;
    }

    public void addAll(List<CategoryInfo.catInfo> object) {
        // Keeps the caller's list itself, not a copy, so getAllData hands back that same list.
        categoryList = object;
        notifyDataSetChanged();
    }

    public void clear() {
        // With a null list getCount reports 0, so the view shows no rows.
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
        ViewHolder mViewHolder = null;
        // A recycled row already carries its holder as its tag, so only fresh rows are inflated
        // and bound.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_popup_category, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        mViewHolder.setData(categoryList.get(i),i);
        return view;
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

        private void setData(CategoryInfo.catInfo data,int i) {
            name.setText(data.getType_name());
            right.setVisibility(View.GONE);
            // For example, after select(2) row 2 gets colorYellow and every other row gets
            // colorWrite; the else branch is needed because a recycled row may still carry an old
            // highlight.
            if (select == i){
                parent.setBackgroundColor(context.getResources().getColor(R.color.colorYellow));
            }else {
                parent.setBackgroundColor(context.getResources().getColor(R.color.colorWrite));
            }
        }
    }

    public void select(int postion) {
        select = postion;
        notifyDataSetChanged();
    }

}
