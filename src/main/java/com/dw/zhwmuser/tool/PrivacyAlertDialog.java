/*
 * Shows a modal privacy-consent dialog whose body text contains tappable, underlined, coloured
 * policy names. builder() inflates the layout, fills in default title, body and description from
 * the app name, turns the policy names into click spans and wires the two buttons. Call builder()
 * first, then setOnButtonClickListener(), then show(). All three callbacks of the listener are
 * invoked directly, so a listener must be registered before the user can tap anything.
 */
package com.dw.zhwmuser.tool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.dw.zhwmuser.R;

import java.util.ArrayList;
import java.util.List;

public class PrivacyAlertDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    /**
     * mTvSure and mLlBottom are never assigned here; only the other views are looked up in
     * builder().
     */
    private TextView tvTitle,tvContent,tvDesc,btnCancel,mTvSure;
    private SuperButton btnAgree;
    private LinearLayout mLlBottom;
    private OnButtonClickListener onButtonClickListener;
    /**
     * 标题
     */
    private String title = "";
    /**
     * 内容
     */
    private String content = "";
    /**
     * 点中的高亮文字
     */
    private List<String> privacy= new ArrayList<>();
    /**
     * 描述
     */
    private String desc = "";

    /**
     * The default display is captured once so that builder() can size the dialog relative to the
     * screen width.
     */
    public PrivacyAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before show(), because it creates the Dialog that show() uses; returns this for
     * chaining.
     */
    public PrivacyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_privacy_policy, null);
        LinearLayout lLayout_bg = (LinearLayout) view
                .findViewById(R.id.linear_parent);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        btnCancel = (TextView) view.findViewById(R.id.btn_passive);
        btnAgree = (SuperButton) view.findViewById(R.id.btn_positive);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The card is sized to three quarters of the display width, e.g. 1080 px gives 810 px,
        // with height following its content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        // 默认标题和模板
        String appName = context.getString(R.string.app_name);
        // Empty fields fall back to app-name based defaults; non-empty values are kept as they
        // are.
        if (TextUtils.isEmpty(title)){
            title = appName+ "隐私政策";
        }
        if (TextUtils.isEmpty(content)){
            content = "欢迎使用“"+appName+"”！我们非常重视您的个人信息和隐私保护。在您使用“"
                    + appName + "”服务之前，请仔细阅读"+ appName +"《隐私政策》与《用户协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。";
            // The highlight list is only filled together with the default body, since these two
            // names are known to appear in that text.
            privacy.add("《隐私政策》");
            privacy.add("《用户协议》");
        }
        if (TextUtils.isEmpty(desc)){
            desc = "如您同意隐私政策，请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。";
        }
        tvTitle.setText(title);
        tvContent.setText(getClickableSpan(content,privacy));
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.setText(desc);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closed.
                dialog.dismiss();
                onButtonClickListener.onClickCancel();
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onButtonClickListener.onClickAgree();
            }
        });
        return this;
    }

    /**
     * Relies on builder() having created the dialog.
     */
    public void show() {
        dialog.show();
    }

    public PrivacyAlertDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    /**
     * 设置点击事件
     * @param source 所有文本内容
     * @param privacy 要点击的文本内容
     */
    private SpannableString getClickableSpan(String source, List<String> privacy){
        // For each name, the underline, click and colour spans are all applied over the same
        // range.
        SpannableString spannableString = new SpannableString(source);
        for (String item :privacy){
            // Names not found in the text and empty names are skipped, so a missing term leaves
            // the text unstyled instead of failing.
            if (source.contains(item) && !TextUtils.isEmpty(item)){
                //设置下划线
                int start = source.indexOf(item);
                // indexOf finds only the first occurrence, so a name repeated in the text is
                // linked once; in the default body each name appears exactly once.
                int end = source.indexOf(item)+item.length();
                spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置clickSpan
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The tapped name is passed back verbatim, e.g. "《隐私政策》", so the listener
                        // can decide which document to open.
                        onButtonClickListener.onClickPrivacy(item);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置高亮颜色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#59bfc3")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Receives the outcome of the dialog: one of the two buttons, or a tap on a highlighted policy
     * name.
     */
    public interface OnButtonClickListener{
        /**
         * 点击取消按钮
         */
        void onClickCancel();

        /**
         * 点击同意按钮
         */
        void onClickAgree();

        /**
         * 点击隐私政策名文件
         * @param privacyName 政策名称
         */
        void onClickPrivacy(String privacyName);
    }

}
