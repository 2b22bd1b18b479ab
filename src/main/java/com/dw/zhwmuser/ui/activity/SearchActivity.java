/*
 * Search screen that takes a shop name and passes it to the nearby-shop list. The back image
 * closes the screen. The submit text either warns that the field is empty or opens
 * NearShopActivity with the entered text under the "search" extra.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.tool.HUtil;

public class SearchActivity extends BaseDialogActivity {

    @BindView(R.id.search_img_back)
    ImageView imgBack;
    @BindView(R.id.search_edit)
    EditText edit;
    @BindView(R.id.search_tv_submit)
    TextView tvSubmit;


    private Context mContext;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        mContext = this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onClick handler after the base onCreate returns;
        // the fields are null until this call runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.search_img_back, R.id.search_tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_img_back:
                this.finish();
                break;
            case R.id.search_tv_submit:
                // TextUtils.isEmpty is true for both null and zero-length text, so either result
                // from HUtil.ValueOf shows the toast and the screen stays open.
                if (TextUtils.isEmpty(HUtil.ValueOf(edit))) {
                    this.showShortToast("请输入店铺名称");
                } else {
                    Intent mIntent = new Intent(mContext, NearShopActivity.class);
                    mIntent.putExtra("search", HUtil.ValueOf(edit));
                    startActivity(mIntent);
                    // Finishing right after startActivity takes this screen off the back stack, so
                    // Back from NearShopActivity does not return here.
                    this.finish();
                }
                break;
        }
    }
}
