package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Replacement for EasyRecyclerView's RecyclerArrayAdapter (see com.jude.easyrecyclerview.EasyRecyclerView): it
 * holds the items, binds them through the subclass's OnCreateViewHolder holders and reports item clicks by data
 * position. Paging footer: after addAll of a non-empty page a "more" row follows the items (when setMore was
 * called), and showing it calls onMoreShow once per page (posted); after addAll of an empty page a "no more" row follows (when
 * setNoMore or setMore was called), and showing it calls onNoMoreShow once. Clicking a footer row calls its
 * onMoreClick / onNoMoreClick. A null footer view is an empty row.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    private static final int TYPE_MORE = -1001, TYPE_NO_MORE = -1002;
    private static final int FOOTER_NONE = 0, FOOTER_MORE = 1, FOOTER_NO_MORE = 2;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnMoreListener moreListener;
    private OnNoMoreListener noMoreListener;
    private View moreView, noMoreView;
    private int moreRes;
    private int footer = FOOTER_NONE;
    private boolean footerReported;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    public void setMore(int layoutRes, OnMoreListener listener) {
        moreRes = layoutRes;
        moreView = null;
        moreListener = listener;
    }

    public void setMore(View view, OnMoreListener listener) {
        moreRes = 0;
        moreView = view;
        moreListener = listener;
    }

    public void setNoMore(View view, OnNoMoreListener listener) {
        noMoreView = view;
        noMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null && !items.isEmpty()) {
            objects.addAll(items);
            setFooter(moreListener != null ? FOOTER_MORE : FOOTER_NONE);
        } else {
            setFooter(moreListener != null || noMoreListener != null ? FOOTER_NO_MORE : FOOTER_NONE);
        }
        // Every change here rebinds the whole list through notifyDataSetChanged, whereas the
        // library's addAll and remove notify only the inserted or removed range.
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (objects.remove(item)) notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        setFooter(FOOTER_NONE);
        notifyDataSetChanged();
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    private void setFooter(int state) {
        if (state != footer || state == FOOTER_MORE) footerReported = false;
        footer = state;
    }

    @Override
    public final int getItemCount() {
        return objects.size() + (footer == FOOTER_NONE ? 0 : 1);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == objects.size()) return footer == FOOTER_MORE ? TYPE_MORE : TYPE_NO_MORE;
        // All items share view type 0 here. The library asks an overridable getViewType for each
        // item, and this adapter has no such hook.
        return 0;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) return new BaseViewHolder(footerView(parent, moreView, moreRes));
        if (viewType == TYPE_NO_MORE) return new BaseViewHolder(footerView(parent, noMoreView, 0));
        return OnCreateViewHolder(parent, viewType);
    }

    private View footerView(ViewGroup parent, View view, int res) {
        if (res != 0) return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        if (view == null) return new View(parent.getContext());
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position == objects.size()) {
            bindFooter(holder);
            return;
        }
        if (itemClickListener != null) holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos >= 0 && pos < objects.size()) itemClickListener.onItemClick(pos);
            }
        });
        if (itemLongClickListener != null) holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                return itemLongClickListener != null && pos >= 0 && pos < objects.size() && itemLongClickListener.onItemLongClick(pos);
            }
        });
        holder.setData(objects.get(position));
    }

    private void bindFooter(BaseViewHolder holder) {
        final boolean more = footer == FOOTER_MORE;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (more && moreListener != null) moreListener.onMoreClick();
                if (!more && noMoreListener != null) noMoreListener.onNoMoreClick();
            }
        });
        if (footerReported) return;
        footerReported = true;
        // Posted, so the listener may change the data outside RecyclerView's layout pass.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (more && moreListener != null) moreListener.onMoreShow();
                if (!more && noMoreListener != null) noMoreListener.onNoMoreShow();
            }
        });
    }
}
