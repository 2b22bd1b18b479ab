/*
 * Stepper view with minus and plus buttons around a number field, holding the count in num. A tap
 * steps num between minnum and maxnum, notifies NumAddOrCutListener, and redraws through show.
 * Writing the text also fires the built-in TextWatcher, which parses the text back into num and
 * reports it to OnTddTextChangedListener. A count of 0 hides both the number and the minus button,
 * leaving only plus.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dw.zhwmuser.R;

public class NumberEditView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private LinearLayout linear_bg;
    private ImageView txt_add;
    private ImageView txt_cut;
    private EditText edit_num;
    private View mView;
    private NumAddOrCutListener numAddOrCutListener;
    private TextWatcher textWatcher=null;
    /**
     * Current count. It starts at 0, and the text watcher keeps it in step with the field's text.
     */
    private int num = 0;
    /**
     * Upper bound for the plus button. A value of 0 or below blocks increments entirely.
     */
    private int maxnum=999999;
    private int minnum=0;
    private OnTddTextChangedListener onTddTextChangedListener;

    public NumberEditView(Context context) {
        super(context);
        initView(context);
    }
    public NumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public NumberEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_add_or_cut, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(params);
        addView(mView);
        this.linear_bg = (LinearLayout) this.mView.findViewById(R.id.addOrCut_linear_bg);
        this.txt_add = (ImageView) this.mView.findViewById(R.id.addOrCut_txt_add);
        this.txt_cut = (ImageView) this.mView.findViewById(R.id.addOrCut_txt_cut);
        this.edit_num = (EditText) this.mView.findViewById(R.id.addOrCut_txt_num);

        this.txt_add.setOnClickListener(this);
        this.txt_cut.setOnClickListener(this);

        // Typing is off by default, so the count normally changes only through the buttons or
        // setNum.
        isPermitInput(false);

        // show runs before the watcher is attached, so this first text write reports nothing.
        show(num);
        // textWatcher is still null during construction, so the built-in watcher is always the one
        // added here. setTextWatcher can add more later.
        if (textWatcher==null){
            this.edit_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty or blank text counts as 0; any other text is parsed as an int.
                    if(edit_num.getText().toString().trim().equals("")){
                        num = 0;
                    }else{
                        num = Integer.parseInt(edit_num.getText().toString());
                    }
                    if(onTddTextChangedListener == null){
                        return;
                    }
                    onTddTextChangedListener.onChanged(num);

                }
            });
        }else{
            this.edit_num.addTextChangedListener(textWatcher);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addOrCut_txt_add:
                // For example, with default bounds num 0 becomes 1, getAddNowNum(1) is called,
                // show writes "1", and the watcher calls onChanged(1). At maxnum the count stays
                // put, but the listener still gets the value.
                if (maxnum>0&&num < maxnum) {
                    num++;
                }
                if (numAddOrCutListener != null) {
                    numAddOrCutListener.getAddNowNum(num);
                }
                break;
            case R.id.addOrCut_txt_cut:
                // Decrements stop at minnum. A count already below minnum, set through setNum,
                // stays where it is.
                if (num > minnum) {
                    num--;
                }
                if (numAddOrCutListener != null) {
                    numAddOrCutListener.getcutNowNum(num);
                }
                break;
            default:
                break;
        }
        show(num);
    }

    /**
     * Writing the text triggers the watcher, so every call after construction also reports num to
     * the text-change listener.
     */
    private void show(int num) {
        edit_num.setText(""+num);
        if (num==0){
            this.edit_num.setVisibility(View.INVISIBLE);
            this.txt_cut.setVisibility(View.INVISIBLE);
        }else{
            this.edit_num.setVisibility(View.VISIBLE);
            this.txt_cut.setVisibility(View.VISIBLE);
        }
    }

    public int getNum() {
        return num;
    }

    /**
     * There is no bounds check: the value is shown as given, and minnum and maxnum apply only to
     * later button taps.
     */
    public void setNum(int num) {
        this.num = num;
        show(num);
    }

    public EditText getEdit_num() {
        return edit_num;
    }

    public void setEdit_num(EditText edit_num) {
        this.edit_num = edit_num;
    }

    public void setNumAddOrCutListener(NumAddOrCutListener numAddOrCutListener) {
        this.numAddOrCutListener = numAddOrCutListener;
    }
    public interface NumAddOrCutListener {
        void getAddNowNum(int num);
        void getcutNowNum(int num);
    }
    public void setOnTddTextChangedListener(OnTddTextChangedListener onTddTextChangedListener){
        this.onTddTextChangedListener=onTddTextChangedListener;
    }
    public static interface OnTddTextChangedListener{
        public void onChanged(int num);
    }

    public void isPermitInput(boolean permit){
        edit_num.setEnabled(permit);
    }

    public int getMinnum() {
        return minnum;
    }

    /**
     * Changing either bound leaves the current count as it is until the next tap.
     */
    public void setMinnum(int minnum) {
        this.minnum = minnum;
    }

    public int getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

    /**
     * Adds this watcher to the field alongside the built-in one rather than replacing it.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        this.edit_num.addTextChangedListener(textWatcher);
    }
}
