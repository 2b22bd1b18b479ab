/*
 * Shows a list of strings with a check mark on one row. addAll keeps the caller's list, setChoice
 * marks an index, and clear resets both; getView reads the text and the mark from those two
 * fields.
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

/**
 * 弹窗里的文字选项列表，setChoice 选中的一项显示勾选图标。
 */
public class PersonListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * -1 marks no row.
     */
    private int choice = -1;

    public PersonListAdapter(Context context) {
        this.context = context;
    }

    public List<String> getAllData() {
        return list;
    }

    public void addAll(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void clear() {
        list = null;
        // The choice is reset together with the list, so a new list does not inherit the old
        // index.
        choice = -1;
        notifyDataSetChanged();
    }

    /**
     * There is no bounds check here: an index outside the list marks no row.
     */
    public void setChoice(int choice) {
        this.choice = choice;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_person_list, null);
        ((TextView) view.findViewById(R.id.item_person_name)).setText(list.get(i));
        // INVISIBLE rather than GONE keeps the check mark's space, so the text sits in the same
        // place whether or not the row is chosen.
        view.findViewById(R.id.item_person_choice).setVisibility(i == choice ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
