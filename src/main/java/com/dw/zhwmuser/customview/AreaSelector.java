/*
 * Runs a three-level province, city and district picker inside a bottom popup. The popup is built
 * lazily the first time setData or show is called. When a row is tapped, its name is stored in
 * chosen for the current level, the lower levels are cleared, the tabs are redrawn, and the
 * matching listener method is called. The host is expected to fetch the next level and call
 * setData with that level's number. Tab taps only report their position; the host has to load that
 * level and call setData itself. areaList, the adapter rows and currentTab are shared state and
 * must stay in step.
 */
package com.dw.zhwmuser.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.AreaInfo;
import com.dw.zhwmuser.tool.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级地址选择弹窗。每一级的数据由调用方请求后通过 setData 传入，
 * 点击某一级的地区后回调给调用方去请求下一级。
 */
public class AreaSelector {

    private Activity activity;
    private PopupWindow window;
    private ListView listView;
    private TextView[] tabs;
    private ArrayAdapter<String> adapter;
    /**
     * Must hold the same entries, in the same order, as the adapter's rows, because a tap on row i
     * reads areaList.get(i). setData always replaces both together.
     */
    private List<AreaInfo> areaList = new ArrayList<>();
    /**
     * The tab whose level the list currently shows: 0 province, 1 city, 2 district.
     */
    private int currentTab = 0;
    /**
     * Name picked at each level; null where nothing is picked yet.
     */
    private String[] chosen = new String[3];
    private OnAreaSelectorListener listener;
    private OnTabListener onTabListener;

    public AreaSelector(Activity activity) {
        this.activity = activity;
    }

    public static AreaSelector init(Activity activity) {
        return new AreaSelector(activity);
    }

    private void create() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_area, null);
        // Full width and half the screen height. The last argument makes the window focusable, so
        // back presses go to it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getWindowHeight(activity) / 2, true);
        // A background drawable is set so that touches outside the popup dismiss it on older
        // platform versions.
        window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming from show, however the window was closed: by the close
                // button, an outside tap or back.
                backgroundAlpha(1f);
            }
        });
        listView = view.findViewById(R.id.area_listView);
        // The adapter starts empty and is filled only by setData.
        listView.setAdapter(adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                AreaInfo info = areaList.get(i);
                // Records the pick at the level shown at tap time, before any new setData can move
                // currentTab.
                chosen[currentTab] = info.getRegion_name();
                // A new pick drops the names of the levels below it.
                for (int t = currentTab + 1; t < 3; t++)
                    chosen[t] = null;
                // Runs before the listener, so the tabs show the pick even if the listener calls
                // setData synchronously and moves to the next level.
                showTabs();
                // With no listener, nothing loads the next level, so the list stays where it is.
                if (listener == null) return;
                // Which callback fires depends on currentTab: after setData(2, cities) currentTab
                // is 1, so a tap calls onCity.
                if (currentTab == 0) listener.onProvince(info);
                else if (currentTab == 1) listener.onCity(info);
                else listener.onDistrict(info);
            }
        });
        tabs = new TextView[]{view.findViewById(R.id.area_tab_province), view.findViewById(R.id.area_tab_city), view.findViewById(R.id.area_tab_district)};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes neither currentTab nor the list. The host must call setData with
                    // that level's data for the tab to take effect.
                    if (onTabListener != null) onTabListener.onClick(position);
                }
            });
        }
        view.findViewById(R.id.area_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the dismiss listener set above, which restores the window's
                // alpha.
                window.dismiss();
            }
        });
    }

    /**
     * Each tab shows its picked name, "请选择" for the level being picked, and is hidden below it.
     */
    private void showTabs() {
        for (int i = 0; i < 3; i++) {
            // A level appears only once the level above has a pick. chosen = {"A", null, null}
            // shows tabs 0 and 1 and hides tab 2.
            boolean visible = i == 0 || chosen[i - 1] != null;
            tabs[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            tabs[i].setText(chosen[i] == null ? "请选择" : chosen[i]);
            // Only the level being picked gets the dark colour. The others are grey, including
            // levels that already hold picks.
            tabs[i].setTextColor(activity.getResources().getColor(i == currentTab ? R.color.colorTextBlack : R.color.colorTextGary));
        }
    }

    /**
     * @param regionType the level of the list, 1 province, 2 city, 3 (or more) district
     */
    public void setData(int regionType, List<AreaInfo> list) {
        if (window == null) create();
        // Maps the level to a tab index and clamps it to 0..2: 1 gives 0, 2 gives 1, 3 or 4 gives
        // 2, and 0 or a negative gives 0.
        currentTab = Math.max(0, Math.min(2, regionType - 1));
        // Kept by reference, so later changes to the caller's list also change what a tap reads. A
        // null list throws NullPointerException in the loop below.
        areaList = list;
        List<String> names = new ArrayList<>();
        for (AreaInfo info : list)
            names.add(info.getRegion_name());
        adapter.clear();
        adapter.addAll(names);
        // Scrolls back to the top so a new level does not open at the old scroll position.
        listView.setSelection(0);
        // currentTab may have changed, so the tab colours are refreshed.
        showTabs();
    }

    public void show(View anchor) {
        if (window == null) create();
        showTabs();
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Dims the activity behind the popup until it is dismissed.
        backgroundAlpha(0.5f);
    }

    /**
     * Dismisses the popup and forgets the picks; the next show starts from the provinces.
     */
    public void clear() {
        if (window != null) window.dismiss();
        // Dropping the window makes the next setData or show build a new popup with an empty
        // adapter. areaList still holds the old list until setData replaces it.
        window = null;
        chosen = new String[3];
        currentTab = 0;
    }

    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just one view, so every caller must
        // pair it with a reset to 1f.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setListener(OnAreaSelectorListener listener) {
        this.listener = listener;
    }

    public void setOnTabListener(OnTabListener onTabListener) {
        this.onTabListener = onTabListener;
    }

    public interface OnAreaSelectorListener {
        void onProvince(AreaInfo info);

        void onCity(AreaInfo info);

        void onDistrict(AreaInfo info);
    }

    public interface OnTabListener {
        void onClick(int position);
    }
}
