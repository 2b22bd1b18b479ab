/*
 * Shows an hour and minute picker in a bottom PopupWindow and reports the chosen time as "HH:mm".
 * The constructor prepares zero-padded value lists; the first show() inflates the window, binds
 * the lists to the pickers and applies the initial selection. Picker scroll callbacks keep
 * hourText and minuteText current, and OK hands them to the registered listener. While the window
 * is open the host Activity is dimmed, and dismissal restores it.
 */
package com.dw.zhwmuser.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.zhwmuser.R;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.view.PickerView;

/**
 * Describe：仿IOS时分底部选择
 */

public class TimeSelector {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 时
     */
    private PickerView pickerHour;
    /**
     * 分
     */
    private PickerView pickerMinute;
    /**
     * 确定
     */
    private TextView timeOk;
    /**
     * 取消
     */
    private TextView timeCancel;
    /**
     * 时分
     */
    private List<String> hourList;
    /**
     * Minute values "00" to "59", built alongside hourList.
     */
    private List<String> MinuteList;

    /**
     * Each instance builds its own window on its first show(), with its own pickers and listeners.
     */
    private PopupWindow timeSelectorPopupWindow;

    /**
     * Must be set before OK is tapped, because the OK handler calls it directly.
     */
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * 控件选中后的时间的 HH 和 mm
     */
    private String hourText;
    private String minuteText;


    /**
     * Values below 10 get a leading zero, e.g. 7 becomes "07", so both lists hold 24 and 60
     * two-digit strings matching the "HH:mm" format.
     */
    public TimeSelector(Context mContext) {
        this.mContext = mContext;
        hourList = new ArrayList<>();
        MinuteList = new ArrayList<>();

        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(Integer.toString(i));
            }
        }

        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                MinuteList.add("0" + i);
            } else {
                MinuteList.add(Integer.toString(i));
            }
        }



    }


    /**
     * 显示控件选择
     *
     * @param v 宿主
     * @param time 若时间要设置成默认 HH:mm
     */
    public void show(View v,String time) {
        // The window and pickers are built only once, so the time argument affects the selection
        // only on this first call or after clear().
        if (timeSelectorPopupWindow == null) {
            View timeSelectorView = LayoutInflater.from(mContext).inflate(R.layout.view_time_selector, null);
            // The popup spans the full width and a third of the window height.
            timeSelectorPopupWindow = new PopupWindow(timeSelectorView, ViewGroup.LayoutParams.MATCH_PARENT, Utils.getWindowHeight(mContext) / 3, true);
            timeSelectorPopupWindow.setTouchable(true);
            timeSelectorPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            timeSelectorPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            timeSelectorPopupWindow.setOutsideTouchable(true);
            timeSelectorPopupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            timeSelectorPopupWindow.update();

            // Restores full brightness however the popup closes, including outside touches and
            // back presses that bypass hide().
            timeSelectorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

            pickerHour = (PickerView) timeSelectorView.findViewById(R.id.picker_month);
            pickerMinute = (PickerView) timeSelectorView.findViewById(R.id.picker_day);
            timeOk = (TextView) timeSelectorView.findViewById(R.id.time_ok);
            timeCancel = (TextView) timeSelectorView.findViewById(R.id.time_cancel);
            //设置各自的滑动滚轮
            pickerHour.setData(hourList);
            pickerMinute.setData(MinuteList);

            //考虑到有的时候选择器的时间需要显示设置成默认的时间

            if (!TextUtils.isEmpty(time)) {
                setDefaultSelected(time);
            } else {
                // With no default the pickers show their first entries, so OK reports those.
                setDefaultSelected(hourList.get(0) + ":" + MinuteList.get(0));
            }


            //选中时候的回调
            pickerHour.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Tracks the hour as the user scrolls, overwriting the value set by
                    // setDefaultSelected().
                    hourText = text;
                }
            });

            pickerMinute.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    minuteText = text;
                }
            });



            //确定按钮的监听返回当前选择的时间
            timeOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏选择框
                    hide();
                    //回调出当前选中的值
                    onDateSelectedListener.OnSelected(hourText+":"+minuteText);
                }
            });

            //取消
            timeCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏选择框
                    hide();
                }
            });
        }
        // Dims the host to half opacity before showing; the dismiss listener and hide() set it
        // back to 1.
        setBackgroundAlpha(0.5f);
        // 显示窗口
        timeSelectorPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0,0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * 设置和取消背景色
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Only an Activity has a window to dim, so other contexts are left unchanged.
        if (mContext != null && mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }


    /**
     * 隐藏
     */
    public void hide() {
        if (timeSelectorPopupWindow != null) {
            timeSelectorPopupWindow.dismiss();
            setBackgroundAlpha(1f);

        }
    }

    /**
     * 清空引用
     */
    public void clear() {
        // Dropping the window forces the next show() to inflate fresh views and apply its time
        // argument again.
        hide();
        timeSelectorPopupWindow = null;
    }


    /**
     * 设置控件的默认值,时间规定：HH:mm
     */
    public void setDefaultSelected(String time) {
        // Expects "HH:mm", e.g. "09:45" splits into "09" and "45"; a string without a colon makes
        // index 1 throw. The pickers must already exist, so this only works once show() has built
        // the window.
        String hour = time.split(":")[0];
        String minute = time.split(":")[1];
        if (hour != null && minute != null) {
            pickerHour.setSelected(hour);
            pickerMinute.setSelected(minute);
            //同时把最后设置好的值传递出去即可
            hourText = hour;
            minuteText = minute;
        }
    }


    /**
     * 确定时间回调
     */
    public interface OnDateSelectedListener {
        /**
         * selectedTime is in "HH:mm" form, built from the two picker values.
         */
        void OnSelected(String selectedTime);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }


}
