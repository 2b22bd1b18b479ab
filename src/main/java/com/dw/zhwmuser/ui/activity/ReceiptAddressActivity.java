/*
 * Lists the user's delivery addresses and lets them be added, edited, removed or made default
 * through AddressPresenter. Every change leads back to a fresh getAddressList call, and that
 * callback refills the adapter and sets the activity result. With a non-zero "jump" extra the
 * screen works as a picker: tapping an address returns it with ADDRESS_SELECT. With "jump" at
 * zero, tapping opens the edit screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.ReceiptAddressAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.AddressInfo;
import com.dw.zhwmuser.bean.AreaInfo;
import com.dw.zhwmuser.iview.AddressView;
import com.dw.zhwmuser.presenter.AddressPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

public class ReceiptAddressActivity extends BaseDialogActivity implements AddressView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.receiptAddress_btn_addAddress)
    Button btn_addAddress;
    @BindView(R.id.receiptAddress_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private Context mContext;
    private ReceiptAddressAdapter addressAdapter;
    private AddressPresenter mPresenter;
    /**
     * Result codes handed back to the caller: ADDRESS_SELECT carries an "address" extra,
     * NO_ADDRESS carries none.
     */
    public static final int HAVE_DEFAULT = 5523;
    public static final int ADDRESS_SELECT = 8888;
    public static final int NO_ADDRESS = 1212;
    /**
     * 0 (the default) means browse and edit; any other value means the caller wants an address
     * picked and returned.
     */
    private int jump;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_receipt_address;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = AddressPresenter.newInstance(this, mContext);
        jump = getIntent().getIntExtra("jump", 0);
    }

    @Override
    protected void initView() {
        titleName.setText("收货地址");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(addressAdapter = new ReceiptAddressAdapter(mContext));
        // The first load, made once the adapter is attached, because getAddressList writes
        // straight into addressAdapter.
        mPresenter.getAddressList();
    }

    @Override
    protected void initListener() {
        addressAdapter.setOnShoppingAddressHandleListener(new ReceiptAddressAdapter.OnReceiptAddressHandleListener() {
            @Override
            public void onDefault(boolean isDefault, final AddressInfo addressInfo) {
                // The isDefault flag is not read; every tap asks the server to make this address
                // the default, and handlerSuccess("default") then reloads.
                mPresenter.setDefault(addressInfo.getAddress_id());

            }

            @Override
            public void onEdit(AddressInfo addressInfo) {
                Intent mIntent = new Intent(mContext, AddAddressActivity.class);
                mIntent.putExtra("address", addressInfo);
                // Request code 0 is not checked later; onActivityResult reacts only to the
                // NEED_REFRESH result code.
                startActivityForResult(mIntent, 0);

            }

            @Override
            public void onRemove(final AddressInfo addressInfo) {

                // Removal is sent only after the user confirms; the list is reloaded in
                // handlerSuccess("remove").
                AlertDialogUtils.choice(mContext, "您确认要删除该地址吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.remove(addressInfo.getAddress_id());
                    }
                });
            }

            @Override
            public void onClick(AddressInfo addressInfo) {

                if (jump == 0){
                    Intent mIntent = new Intent(mContext, AddAddressActivity.class);
                    mIntent.putExtra("address", addressInfo);
                    startActivityForResult(mIntent, 0);

                }  else {
                    // Reuses the launching intent as the result, so its own extras such as "jump"
                    // go back to the caller along with the chosen address.
                    Intent mIntent=getIntent();
                    mIntent.putExtra("address",addressInfo);
                    setResult(ADDRESS_SELECT,mIntent);
                    finish();
                }
            }

        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.receiptAddress_btn_addAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.receiptAddress_btn_addAddress:
                // Opens the add screen through the base class helper; its NEED_REFRESH result
                // reloads the list below.
                super.startActivityForResult(AddAddressActivity.class);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whichever screen returned NEED_REFRESH, whatever the request code, since the add
        // and edit screens both come back here.
        if (resultCode == AddAddressActivity.NEED_REFRESH) {
            mPresenter.getAddressList();
        }
    }

    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String message) {
        super.showShortToast(message);
    }

    @Override
    public void getAddressList(List<AddressInfo> list) {
        // The result is set on every load, so leaving with Back still returns something. An empty
        // list gives NO_ADDRESS with no data. Otherwise ADDRESS_SELECT carries the address marked
        // "1"; if several are marked, the last one wins; with none marked it is NO_ADDRESS.
        addressAdapter.clear();
        addressAdapter.addAll(list);
        if (addressAdapter.getAllData().size() <=0){
            setResult(NO_ADDRESS);
        }else {
            Intent mIntent=getIntent();
            // Dropped first so an address picked or found on an earlier load can't survive into
            // this result.
            mIntent.removeExtra("address");
            for (AddressInfo address:list){
                if (address.getDefaultX().equals("1")){
                    mIntent.putExtra("address",address);

                }
            }
            setResult(mIntent.hasExtra("address") ? ADDRESS_SELECT : NO_ADDRESS,mIntent);
        }
    }

    @Override
    public void getAreaList(List<AreaInfo> list) {

    }

    @Override
    public void handlerSuccess(String action) {
        // Only these two actions change the list shown, so only they trigger a reload; any other
        // action string is ignored.
        if (action.equals("remove") ||action.equals("default")){
            mPresenter.getAddressList();
        }

    }
}
