/*
 * Countdown for a resend-code button: each tick shows the remaining seconds on the TextView, greys
 * it out and makes it unclickable, and onFinish restores the yellow style, sets the text to 重新获取
 * and makes it clickable again.
 */
package com.dw.zhwmuser.tool;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dw.zhwmuser.R;

/**
 * Description    计时器
 */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;//把TextView传进来就行了

    /**
     * @param textView          textView
     * @param millisInFuture    总时间
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * 计时完毕时触发
     */
    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.shape_soild_btn_yellow);
        mTextView.setTextColor(Color.parseColor("#464646"));
    }

    /**
     * 计时过程显示
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Reapplied on every tick so the view stays unclickable for the whole countdown.
        mTextView.setClickable(false);
        // Ticks arrive a little early, for example 59980 ms; adding 100 gives 60080, so 60 is
        // shown instead of 59, and anything under 900 ms stays at the floor of 1.
        long millis = millisUntilFinished + 100;
        long finalSeconds = 1;
        if(millis/1000>=1){
            finalSeconds = (millis)/1000;
        }
        mTextView.setText(finalSeconds + "秒");
        mTextView.setBackgroundResource(R.drawable.shape_soild_btn_gary_light);
        mTextView.setTextColor(Color.parseColor("#9A9A9A"));
    }
}
