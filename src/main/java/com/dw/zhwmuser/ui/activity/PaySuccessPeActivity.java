/*
 * Shows the "purchase succeeded" page that PayActivity opens for a free-shipping card (type 2) or
 * a group-buy voucher (type 4). The "type" extra chooses the title, image and text. It also
 * decides where the "look" link leads: it closes the page for a card, or opens the voucher list
 * for a voucher.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;

public class PaySuccessPeActivity extends BaseDialogActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
  @BindView(R.id.title_name)
    TextView titleName;
   @BindView(R.id.success_ge_img)
    ImageView img;
    @BindView(R.id.success_ge_desc)
    TextView desc;
    @BindView(R.id.success_ge_look)
    TextView look;
    private Context mContext;
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_success_ge;
    }

    @Override
    protected void initData() {
        mContext=this;
        // Defaults to -1 when the extra is missing, which matches no case, so the layout's own
        // texts and image stay.
        type=getIntent().getIntExtra("type",-1);
    }

    @Override
    protected void initView() {
        // Only types 2 and 4 are handled; PayActivity's default branch is what passes them here.
        switch (type){
            case 2:
                titleName.setText("包邮卡");
                img.setImageResource(R.mipmap.ic_byk);
                desc.setText("包邮卡购买成功了");
                break;
            case 4:
                titleName.setText("团购券");
                img.setImageResource(R.mipmap.ic_tuangouquan);
                desc.setText("团购券购买成功了");
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back,R.id.title_menu,R.id.success_ge_look})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.success_ge_look:
                // For type 2 the link only closes this page. For type 4 it opens the user's
                // voucher list and then closes, so Back from that list skips this page. Other
                // types do nothing.
                switch (type){
                    case 2:
                         finish();
                        break;
                    case 4:
                        Intent mIntent=new Intent(mContext, MyBuyingTicketActivity.class);
                        startActivity(mIntent);
                        finish();
                        break;
                }

                break;
        }
    }
}
