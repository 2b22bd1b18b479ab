/*
 * Dialog that shows an image loaded from a URL, with a close button and a reload button that
 * repeats the same load. The constructor inflates the layout, binds the views with ButterKnife and
 * then starts the first load. The URL is kept so that the reload can use it again.
 */
package com.dw.zhwmuser.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.tool.GlideImageLoader;

public class QRCodeDialog extends Dialog {
    private Context context;
    private String url;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.btn_re_loading)
    TextView btnReLoading;
    @BindView(R.id.btn_close)
    ImageView btnClose;


    public QRCodeDialog(@NonNull Context context, String url) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.url = url;

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_check_qr_code, null);
        setContentView(root);
        // Binding must come before the load below, since ivCode is only assigned here.
        ButterKnife.bind(this, root);

        setCanceledOnTouchOutside(true);
        GlideImageLoader.load(context,ivCode,url,R.mipmap.ic_default_img);

    }

    @OnClick({R.id.btn_close, R.id.btn_re_loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            // Reloads the same URL with the same placeholder, so the retry is identical to the
            // first attempt.
            case R.id.btn_re_loading:
                GlideImageLoader.load(context,ivCode,url,R.mipmap.ic_default_img);
                break;
        }
    }
}
