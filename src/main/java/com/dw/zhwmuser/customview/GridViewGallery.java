/*
 * Lays out channel items as pages of a 4-column grid holding eight items each, in a pager with dot
 * indicators underneath. setList computes the page count, installs a new pager adapter and
 * rebuilds the dots. Each page builds its own grid adapter, which reads its slice of list from a
 * start offset. A tap on a cell passes the cell's index in the full list to that item's own click
 * listener.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.ChannelInfoBean;
import com.dw.zhwmuser.tool.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类频道：每页 2 行 4 列的网格，可左右翻页，下方圆点指示当前页。
 */
public class GridViewGallery extends LinearLayout {

    /**
     * Eight items on 4 columns makes each page two rows.
     */
    private static final int PAGE_SIZE = 8;
    private Context mContext;
    private List<ChannelInfoBean> list = new ArrayList<>();
    private WrapContentHeightViewPager viewPager;
    private LinearLayout dots;

    public GridViewGallery(Context context) {
        this(context, null);
    }

    public GridViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        viewPager = new WrapContentHeightViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Registered once here, so the dots follow swipes across every later setList.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setList(List<ChannelInfoBean> list) {
        // Null becomes an empty list, which gives 0 pages and no dots.
        this.list = list == null ? new ArrayList<ChannelInfoBean>() : list;
        // Rounds up: 17 items give (17 + 7) / 8 = 3 pages, 16 give 2, and 0 give 0.
        final int pages = (this.list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        // A new adapter on every call rebuilds all the pages from the current list.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(position);
                // The page has to be added to the container before it is returned, or the pager
                // shows nothing for that position.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view returned by instantiateItem, which isViewFromObject
                // relies on.
                container.removeView((View) object);
            }
        });
        // Old dots are removed first, so calling setList again does not stack indicators.
        dots.removeAllViews();
        // A single page needs no indicator.
        if (pages > 1) {
            // 3dp of padding around each dot.
            int pad = (int) (3 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pages; i++) {
                ImageView dot = new ImageView(mContext);
                dot.setPadding(pad, pad, pad, pad);
                dots.addView(dot);
            }
            // Marks the first page's dot as selected.
            selectDot(0);
        }
    }

    private void selectDot(int position) {
        // With a single page there are no dots, so this loop does nothing.
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == position ? R.drawable.icon_dot_selected : R.drawable.icon_dot_normal);
        }
    }

    private View createPage(int page) {
        final int start = page * PAGE_SIZE;
        // The last page takes whatever is left: with 17 items, page 2 has start 16 and count
        // min(8, 1) = 1.
        final int count = Math.min(PAGE_SIZE, list.size() - start);
        MyGridView grid = new MyGridView(mContext);
        grid.setNumColumns(4);
        // A transparent selector removes the platform's highlight when a cell is pressed.
        grid.setSelector(android.R.color.transparent);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int i) {
                return list.get(start + i);
            }

            @Override
            public long getItemId(int i) {
                // The id is the index in the full list, not the index within the page.
                return start + i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A cell is built only when there is no view to reuse. Rebinding below relies on
                // the icon being child 0 and the name child 1.
                if (view == null) {
                    LinearLayout cell = new LinearLayout(mContext);
                    cell.setOrientation(VERTICAL);
                    cell.setGravity(Gravity.CENTER);
                    int pad = (int) (8 * getResources().getDisplayMetrics().density);
                    cell.setPadding(0, pad, 0, pad);
                    ImageView icon = new ImageView(mContext);
                    // pad is 8dp, so the icon is 40dp square.
                    cell.addView(icon, new LayoutParams(pad * 5, pad * 5));
                    TextView name = new TextView(mContext);
                    name.setTextSize(12);
                    name.setTextColor(Color.parseColor("#333333"));
                    name.setPadding(0, pad / 2, 0, 0);
                    cell.addView(name);
                    view = cell;
                }
                // Rebound on every call, because a reused cell still shows its previous item.
                ChannelInfoBean bean = list.get(start + i);
                GlideImageLoader.load(mContext, (ImageView) ((ViewGroup) view).getChildAt(0), bean.getIconUrl(), R.mipmap.ic_default_img);
                ((TextView) ((ViewGroup) view).getChildAt(1)).setText(bean.getName());
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position passed on counts across pages, so it indexes the full list.
                ChannelInfoBean bean = list.get(start + i);
                // An item without a click listener ignores taps.
                if (bean.getOnClickListener() != null)
                    bean.getOnClickListener().ongvItemClickListener(start + i);
            }
        });
        return grid;
    }
}
