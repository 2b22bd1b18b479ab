/*
 * Shows a full-width bottom popup, half the window tall, that lists strings and reports the tapped
 * one to a registered listener. The constructor inflates the layout and wires the adapter, and
 * setData must run before show, because show returns without displaying anything while no list has
 * been set. Each show call attaches the cancel, item-click and dismiss handlers, then dims the
 * host activity to half alpha. Every way of dismissing (cancel, outside touch, back) goes through
 * the dismiss handler, which sets the alpha back to full. show dereferences the window, so it must
 * not be called after clear.
 */
package com.dw.zhwmuser.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.PersonListAdapter;
import com.dw.zhwmuser.tool.DisplayUtil;

import java.util.List;

/**
 * Bottom popup for choosing a value from a list of strings. Each instance builds its own
 * PopupWindow from its own activity.
 */
public class PersonSelector {
    /**
     * mContext and activity hold the same object; activity is kept for reaching its window in
     * backgroundAlpha.
     */
    private Context mContext;
    /**
     * Stays null until setData runs, and show uses that null as its "no data yet" guard.
     */
    private List<String> persons;

    private PopupWindow window = null;
    private Activity activity;
    private ListView listView;
    private PersonListAdapter listAdapter;
    private TextView title,cancel;
    private OnhandleListener onhandleListener;


    public PersonSelector(Activity activity) {
        mContext = activity;
        this.activity = (Activity) mContext;
        // 一个自定义的布局，作为显示的内容
        if (window == null) {
            View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_list, null);
            // Half of the value DisplayUtil reports, with integer division, so 1920 gives 960 and
            // 1921 also gives 960.
            int height = DisplayUtil.getWindowHeight(mContext) / 2;
            window = new PopupWindow(view_popupWindow, ViewGroup.LayoutParams.FILL_PARENT, height);
            window.setTouchable(true);
            //这个控件键盘会遮挡,需要设置SOFT_INPUT_ADJUST_RESIZE显示
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //画一个背景，只有在画了背景之后，点击下方或者按返回键才会让PopupWindow消失
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setOutsideTouchable(true);
            window.setAnimationStyle(R.style.mypopwindow_anim_style);

            listView = (ListView) view_popupWindow.findViewById(R.id.pop_list_tv_listView);
            listAdapter = new PersonListAdapter(mContext);
            listView.setAdapter(listAdapter);
            // The title is set once here; setData and show never change it.
            title = (TextView) view_popupWindow.findViewById(R.id.pop_list_tv_title);
            cancel = (TextView) view_popupWindow.findViewById(R.id.pop_list_tv_cancel);
            title.setText("选择用餐人数");
            window.update();
        }
    }

    public static PersonSelector init(Activity activity) {
        return new PersonSelector(activity);
    }

    /**
     * Replaces rather than appends: the adapter is cleared before the new list is added, so
     * calling this twice shows only the second list.
     */
    public void setData(List<String> persons) {
        this.persons = persons;
        listAdapter.clear();
        listAdapter.addAll(persons);

    }

    public void show(View view) {
        if (persons == null) {
            return;
        }
        // Listeners are set again on every show, so each call replaces the previous ones instead
        // of stacking them.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The reported string is read from the adapter's data at the clicked position, not
                // from the persons field, so it matches what the row displays.
                listAdapter.setChoice(i);
                if (onhandleListener!=null)
                    onhandleListener.onItemClick(listAdapter.getAllData().get(i));

            }
        });
        // Dimming happens after the popup is shown; the dismiss listener above is what undoes it.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    public void hide() {
        if (window != null){
            window.dismiss();
        }
    }
    /**
     * Hides the popup and drops this instance's window along with the views it holds.
     */
    public void clear(){
        hide();
        // With the window null, later hide calls do nothing.
        window = null;
    }

    /**
     * lp.alpha applies to the whole activity window, so 0.5 dims everything behind the popup and 1
     * restores it; the change only takes effect once the attributes are written back with
     * setAttributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
    public void setOnhandleListener(OnhandleListener onhandleListener) {
        this.onhandleListener = onhandleListener;
    }
    public interface OnhandleListener{
        void onItemClick(String str);
    }
}
