/*
 * Shows a list of apply-type strings in which any number of rows can be picked. addAll swaps in
 * the list of strings, and choiceList separately records the picked strings by value. Each row's
 * click toggles its string in choiceList and flips its icon. getChoice joins the picks with
 * commas. Because picks are matched by value, equal strings in the list share one selection, and
 * picks survive addAll and clear.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Description:申请类型的adapter
 */
public class AfterTypeAdapter extends BaseAdapter {
    private Context context;
    private List<String> typeList;
    /**
     * Holds the picked strings in the order they were clicked. No method ever empties it.
     */
    private List<String> choiceList;

    public AfterTypeAdapter(Context context) {
        this.context = context;
        choiceList = new ArrayList<>();
    }

    public List<String> getAllData() {
        return typeList;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up after
     * the next refresh.
     */
    public void addAll(List<String> typeList) {
        this.typeList = typeList;
        notifyDataSetChanged();
    }

    /**
     * Only the rows are dropped. Earlier picks stay in choiceList and are still returned by
     * getChoice.
     */
    public void clear() {
        typeList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public Object getItem(int i) {
        return typeList == null ? null : typeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with no parent; the ViewHolder is stored in the tag so recycled rows skip
            // inflation and view lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_after_sale, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Runs for every row shown, fresh or recycled, so all row state is rebuilt from the data
        // and choiceList here.
        holder.setData(typeList.get(i), i);
        return view;
    }

    //得到选择中的申请
    public String getChoice() {
        // Builds the picks into a string. For ["A","B"], the loop gives "A,B," and the trailing
        // comma is then cut to give "A,B". With no picks it returns "" before the substring step,
        // which would otherwise fail.
        String choise = "";

        if (choiceList.size() <= 0)
            return choise;
        for (String s : choiceList) {
            choise += (s + ",");
        }
        choise = choise.substring(0, choise.length() - 1);
        return choise;
    }

    class ViewHolder {
        @BindView(R.id.item_afterSale_name)
        TextView name;
        @BindView(R.id.item_afterSale_choice)
        ImageView choice;
        @BindView(R.id.item_afterSale_parent)
        LinearLayout parent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(final String data, int i) {
            name.setText(data);
            choice.setImageResource(choiceList.contains(data) ? R.mipmap.ic_select_focus : R.mipmap.ic_select_normal);
            // The name view's tag holds this row's selected flag as a Boolean, taken from
            // choiceList so a rebound row keeps its pick; it must be set before a click reads it,
            // or the cast in onClick fails on null.
            name.setTag(choiceList.contains(data));
            // A new listener replaces the old one each time the row is rebound, so the click
            // always acts on this row's current string.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon is switched first, based on the old flag, and only then is the flag
                    // flipped.
                    if ((boolean) ViewHolder.this.name.getTag()) {
                        choice.setImageResource(R.mipmap.ic_select_normal);
                    } else
                        choice.setImageResource(R.mipmap.ic_select_focus);
                    ViewHolder.this.name.setTag(!(boolean) ViewHolder.this.name.getTag());
                    // Adds the string when absent and removes it when present. Only one copy is
                    // ever held, because the add happens only when indexOf finds none.
                    if (choiceList.indexOf(data) != -1) {
                        choiceList.remove(data);
                    } else
                        choiceList.add(data);
                }
            });

        }

    }
}
