/*
 * Shows an order's progress as four steps in a row, inflated from a layout. Each step has a top
 * label, a bottom label, a marker image and a dot, and the first three also have a completion
 * image. setStatus resets all of these, then marks the step for the given status: earlier steps'
 * top labels are replaced by their completion images, the current step's top label is hidden with
 * its marker shown above it, its dot is switched to the focus image and its bottom label is shown.
 * Every constructor ends in initView, which applies NONE.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.zhwmuser.R;

public class SendPlanView extends LinearLayout {
    //0:无 1:已支付 2:处理订单 3:配送中 4:已完成
    public static final int NONE = 0;
    public static final int PAY = 1;
    public static final int DISPOSE = 2;
    public static final int PLANING = 3;
    public static final int FINISHED = 4;

    /**
     * Top labels, one per step; setStatus hides or removes these as steps are passed.
     */
    private TextView top_pay,top_dispose,top_planing,top_finished;
    /**
     * Bottom labels, shown only under the current step.
     */
    private TextView bottom_pay,bottom_dispose,bottom_planing,bottom_finished;
    /**
     * Marker images, made visible only above the current step.
     */
    private ImageView che_pay,che_dispose,che_planing,che_finished;
    /**
     * Dot images; each one is switched between the normal and focus images rather than hidden.
     */
    private ImageView dian_pay,dian_dispose,dian_planing,dian_finished;
    /**
     * Completion images that take the place of passed steps' top labels.
     */
    private ImageView top_pay_image,top_dispose_image,top_planing_image,top_finished_image;
    private Context mContext;
    private View mView;
    /**
     * Each constructor calls the matching super constructor directly and then initView, so all
     * three build the same content.
     */
    public SendPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SendPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendPlanView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        // Inflating with a null parent ignores the root layout params from the XML, so
        // MATCH_PARENT width and WRAP_CONTENT height are set explicitly before the view is added.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_send_plan_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(params);
        addView(mView);
        top_pay = (TextView) mView.findViewById(R.id.plan_tv_t_pay);
        top_dispose = (TextView) mView.findViewById(R.id.plan_tv_t_dispose);
        top_planing = (TextView) mView.findViewById(R.id.plan_tv_t_planing);
        top_finished = (TextView) mView.findViewById(R.id.plan_tv_t_finished);

        bottom_pay = (TextView) mView.findViewById(R.id.plan_tv_b_pay);
        bottom_dispose = (TextView) mView.findViewById(R.id.plan_tv_b_dispose);
        bottom_planing = (TextView) mView.findViewById(R.id.plan_tv_b_planing);
        bottom_finished = (TextView) mView.findViewById(R.id.plan_tv_b_finished);

        che_pay = (ImageView) mView.findViewById(R.id.plan_iv_t_pay);
        che_dispose = (ImageView) mView.findViewById(R.id.plan_iv_t_dispose);
        che_planing = (ImageView) mView.findViewById(R.id.plan_iv_t_planing);
        che_finished = (ImageView) mView.findViewById(R.id.plan_iv_t_finished);

        dian_pay = (ImageView) mView.findViewById(R.id.plan_iv_b_pay);
        dian_dispose = (ImageView) mView.findViewById(R.id.plan_iv_b_dispose);
        dian_planing = (ImageView) mView.findViewById(R.id.plan_iv_b_planing);
        dian_finished = (ImageView) mView.findViewById(R.id.plan_iv_b_finished);

        top_pay_image = (ImageView) mView.findViewById(R.id.plan_tv_t_pay_image);
        top_dispose_image = (ImageView) mView.findViewById(R.id.plan_tv_t_dispose_image);
        top_planing_image = (ImageView) mView.findViewById(R.id.plan_tv_t_planing_image);
        top_finished_image = (ImageView) mView.findViewById(R.id.plan_tv_t_finished_image);
        // NONE matches no case in setStatus, so the view starts in the reset state: all top labels
        // shown and nothing highlighted.
        setStatus(NONE);
    }

    /**
     * 订单状态 1已支付 2处理订单 3配送中 4已完成
     */
    public void setStatus(int status) {
        // Texts, markers, dots and completion images are reset first, so the branch below only
        // has to mark the current step and those before it.
        top_pay.setVisibility(View.VISIBLE);
        top_dispose.setVisibility(View.VISIBLE);
        top_planing.setVisibility(View.VISIBLE);
        top_finished.setVisibility(View.VISIBLE);

        bottom_pay.setVisibility(View.INVISIBLE);
        bottom_dispose.setVisibility(View.INVISIBLE);
        bottom_planing.setVisibility(View.INVISIBLE);
        bottom_finished.setVisibility(View.INVISIBLE);

        che_pay.setVisibility(View.INVISIBLE);
        che_dispose.setVisibility(View.INVISIBLE);
        che_planing.setVisibility(View.INVISIBLE);
        che_finished.setVisibility(View.INVISIBLE);

        dian_pay.setImageResource(R.mipmap.ic_plan_normal);
        dian_dispose.setImageResource(R.mipmap.ic_plan_normal);
        dian_planing.setImageResource(R.mipmap.ic_plan_normal);
        dian_finished.setImageResource(R.mipmap.ic_plan_normal);

        // Only the first three steps get a completion image here, because the last step is never a
        // passed step.
        top_pay_image.setVisibility(View.GONE);
        top_dispose_image.setVisibility(View.GONE);
        top_planing_image.setVisibility(View.GONE);

        // Any value outside 1 to 4, including NONE, matches no case and leaves the reset state
        // from above.
        switch (status) {
            case PAY:
                // INVISIBLE keeps the label's space, so the marker shown above it stays aligned;
                // passed steps use GONE so that their completion image takes the label's place.
                top_pay.setVisibility(View.INVISIBLE);
                che_pay.setVisibility(View.VISIBLE);
                // Top label texts are only ever written, never reset, so texts set by one call
                // remain after later calls.
                top_pay.setText("订单提交");
                top_dispose.setText("商家接单");
                top_planing.setText("配送中");
                dian_pay.setImageResource(R.mipmap.ic_plan_focus);
                bottom_pay.setVisibility(View.VISIBLE);
                break;
            case DISPOSE:
                // For DISPOSE the pay step is passed: its label is removed and its completion
                // image shown.
                top_pay.setVisibility(View.GONE);
                top_pay_image.setVisibility(View.VISIBLE);
                top_dispose.setText("商家接单");
                top_planing.setText("配送中");
                top_dispose.setVisibility(View.INVISIBLE);
                che_dispose.setVisibility(View.VISIBLE);

                dian_dispose.setImageResource(R.mipmap.ic_plan_focus);
                bottom_dispose.setVisibility(View.VISIBLE);
                break;
            case PLANING:
                // For PLANING both earlier steps are passed and swapped for their completion
                // images.
                top_pay.setVisibility(View.GONE);
                top_dispose.setVisibility(View.GONE);
                top_pay_image.setVisibility(View.VISIBLE);
                top_dispose_image.setVisibility(View.VISIBLE);

                top_planing.setText("配送中");

                top_planing.setVisibility(View.INVISIBLE);
                che_planing.setVisibility(View.VISIBLE);

                dian_planing.setImageResource(R.mipmap.ic_plan_focus);
                bottom_planing.setVisibility(View.VISIBLE);
                break;
            case FINISHED:
                // For FINISHED all three earlier steps are passed; this case writes no label
                // texts.
                top_pay.setVisibility(View.GONE);
                top_dispose.setVisibility(View.GONE);
                top_planing.setVisibility(View.GONE);
                top_pay_image.setVisibility(View.VISIBLE);
                top_dispose_image.setVisibility(View.VISIBLE);
                top_planing_image.setVisibility(View.VISIBLE);

                // The finished label keeps its space while hidden, like the current step in the
                // other cases.
                top_finished.setVisibility(View.INVISIBLE);

                che_finished.setVisibility(View.VISIBLE);

                dian_finished.setImageResource(R.mipmap.ic_plan_focus);
                bottom_finished.setVisibility(View.VISIBLE);
                break;
        }
    }
}
