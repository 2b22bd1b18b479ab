/*
 * Form for creating or editing a delivery address. An "address" extra on the launching intent
 * switches it to edit mode: the fields are prefilled and submit sends that address's id instead of
 * "0". The area is chosen in an AreaSelector popup, level by level. Each pick asks the presenter
 * (changeCheck) for the child regions, and the answer comes back through getAreaList, which either
 * fills the selector or, when the list is empty, completes the area. The street location comes
 * from BaiduMapActivity as coordinates plus a name. A successful "add" returns NEED_REFRESH to the
 * caller and closes the screen.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bdaddress.BaiduMapActivity;
import com.dw.zhwmuser.bean.AddressInfo;
import com.dw.zhwmuser.bean.AreaInfo;
import com.dw.zhwmuser.customview.AreaSelector;
import com.dw.zhwmuser.iview.AddressView;
import com.dw.zhwmuser.presenter.AddressPresenter;
import com.dw.zhwmuser.tool.HUtil;

import java.util.List;

public class AddAddressActivity extends BaseDialogActivity implements AddressView
{

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView  titleMenu;
    @BindView(R.id.title_name)
    TextView  titleName;

    @BindView(R.id.addAddress_edit_name)
    EditText   editName;
    @BindView(R.id.addAddress_edit_phone)
    EditText   editPhone;
    @BindView(R.id.addAddress_linear_area)
    LinearLayout linearArea;
    @BindView(R.id.addAddress_tv_area)
    TextView   tv_area;
    @BindView(R.id.addAddress_tv_address)
    TextView   tvAddress;
    @BindView(R.id.addAddress_linear_address)
    LinearLayout linearAddress;
    @BindView(R.id.addAddress_edit_address)
    EditText   editDoorNumner;
    @BindView(R.id.addAddress_btn_submit)
    Button     btnSubmit;

    private Context         mContext;
    private AddressPresenter mPresenter;

    private AreaSelector areaSelector;
    /**
     * These start as empty AreaInfo objects, so submit and getAreaList can call their getters
     * before anything is picked.
     */
    private AreaInfo     province;
    private AreaInfo     city;
    private AreaInfo     district;

    private AddressInfo addressInfo;

    /**
     * Result code handed back through setResult when the presenter reports a successful "add".
     */
    public static final int NEED_REFRESH = 1122;

    private ArrayAdapter poiAdapter;

    /**
     * Coordinates of the chosen location. For a new address they stay 0.0 until the map screen
     * replies, and submit sends them as strings such as "0.0".
     */
    private double lat;
    private double lng;

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData()
    {
        mContext = this;
        mPresenter = AddressPresenter.newInstance(this, mContext);
        areaSelector = AreaSelector.init(this);
        poiAdapter = new ArrayAdapter(mContext, android.R.layout.simple_dropdown_item_1line);
        // Null when adding. A non-null value drives the edit-mode title and prefill in initView
        // and supplies the id on submit.
        addressInfo = (AddressInfo) getIntent().getSerializableExtra("address");
        province = new AreaInfo();
        city = new AreaInfo();
        district = new AreaInfo();
    }

    @Override
    protected void initView()
    {
        if (addressInfo == null)
            titleName.setText("添加地址");
        else
            titleName.setText("编辑地址");
        if (addressInfo != null)
        {
            editName.setText(addressInfo.getConsignee());
            editPhone.setText(addressInfo.getMobile());
            tv_area.setText(addressInfo.getProvince_name() + " " + addressInfo.getCity_name() + " " + addressInfo.getDistrict_name());
            tvAddress.setText(addressInfo.getAddress());
            editDoorNumner.setText(addressInfo.getDoor_number());
            // Only the region ids are copied into the AreaInfo objects; the names appear only in
            // the label text built from the address.
            province.setRegion_id(addressInfo.getProvince());
            city.setRegion_id(addressInfo.getCity());
            district.setRegion_id(addressInfo.getDistrict());
            // The stored coordinates are strings. Parsing them here keeps the old position when
            // the user resubmits without reopening the map.
            lat = Double.parseDouble(addressInfo.getLat());
            lng = Double.parseDouble(addressInfo.getLng());
        }
    }

    @Override
    protected void initListener()
    {
        areaSelector.setListener(new AreaSelector.OnAreaSelectorListener()
        {
            @Override
            public void onProvince(AreaInfo info)
            {
                // A new province resets city and district, so an earlier city or district cannot
                // be submitted with it. The province's children are then requested.
                province = new AreaInfo();
                city = new AreaInfo();
                district = new AreaInfo();
                province = info;
                mPresenter.changeCheck(info.getRegion_type(), info.getRegion_id());
                tv_area.setText(province.getRegion_name());
            }

            @Override
            public void onCity(AreaInfo info)
            {
                city = info;
                // Asks for this city's districts; the list arrives in getAreaList.
                mPresenter.changeCheck(info.getRegion_type(), info.getRegion_id());
                tv_area.setText(province.getRegion_name() + " " + city.getRegion_name());
            }

            @Override
            public void onDistrict(AreaInfo info)
            {
                district = info;
                tv_area.setText(province.getRegion_name() + " " + city.getRegion_name() + " " + district.getRegion_name());
                // The district is the last level, so the selector is cleared and nothing more is
                // requested.
                areaSelector.clear();
            }
        });
        areaSelector.setOnTabListener(new AreaSelector.OnTabListener()
        {
            @Override
            public void onClick(int position)
            {
                // Tapping a tab reloads that level. Tab 0 repeats the empty-argument request sent
                // when the selector opens, tab 1 asks with the province and tab 2 with the city.
                switch (position)
                {
                    case 0:
                        mPresenter.changeCheck("", "");
                        break;
                    case 1: mPresenter.changeCheck(province.getRegion_type(), province.getRegion_id());
                        break;
                    case 2: mPresenter.changeCheck(city.getRegion_type(), city.getRegion_id());
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.addAddress_linear_area, R.id.addAddress_btn_submit, R.id.addAddress_linear_address})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.addAddress_linear_area:
                areaSelector.show(v);
                // Opening the selector requests the first level with an empty type and id; the
                // result lands in getAreaList.
                mPresenter.changeCheck("", "");
                break;
            case R.id.addAddress_btn_submit:
                super.hideSoftInput();
                // Sends id "0" for a new address, or the edited address's id. The district id may
                // be "0" when getAreaList found no districts under the city.
                mPresenter.addAddress(addressInfo == null ? "0" : addressInfo.getAddress_id(), HUtil.ValueOf(editName), HUtil.ValueOf(editPhone), HUtil.ValueOf(tvAddress), HUtil.ValueOf(editDoorNumner), province.getRegion_id(), city.getRegion_id(), district.getRegion_id(), lat + "", lng + "");
                break;
            case R.id.addAddress_linear_address:
                Intent mIntent = new Intent(mContext, BaiduMapActivity.class);
                // Request code 0. The reply is recognised in onActivityResult by result code 4154,
                // not by this request code.
                startActivityForResult(mIntent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with result code 4154 is applied; any other result leaves the earlier
        // location and label unchanged. Missing coordinate extras fall back to 0.0.
        if (resultCode == 4154)
        {
            lat = data.getDoubleExtra("latitude", 0.0);
            lng = data.getDoubleExtra("longitude", 0.0);
            tvAddress.setText(data.getStringExtra("name"));
        }
    }

    @Override
    public void getAddressList(List<AddressInfo> addressList)
    {

    }

    @Override
    public void getAreaList(List<AreaInfo> areaList)
    {
        // A non-empty list goes to the selector at the level read from the first entry's
        // region_type, parsed as an int.
        if (areaList.size() > 0)
            areaSelector.setData(Integer.parseInt(areaList.get(0).getRegion_type()), areaList);
        else
        {
            // An empty list means the last requested region has no children. Both province and
            // city names must be set; otherwise a toast is shown and the selector stays open,
            // because clear is skipped.
            if (TextUtils.isEmpty(province.getRegion_name()) || TextUtils.isEmpty(city.getRegion_name()))
            {
                showVToast("抱歉，该区域地址信息不完整");
                return;
            }
            // A city with no districts is accepted with district id "0" and a two-part label. If a
            // district was already picked, the three-part label is used.
            if (TextUtils.isEmpty(district.getRegion_id()))
            {
                district.setRegion_id("0");
                tv_area.setText(province.getRegion_name() + " " + city.getRegion_name());
            }
            else
                tv_area.setText(province.getRegion_name() + " " + city.getRegion_name() + " " + district.getRegion_name());
            areaSelector.clear();
        }
    }

    @Override
    public void handlerSuccess(String type)
    {
        // Only the "add" type closes the screen with NEED_REFRESH; other success types are ignored
        // here.
        if (type.equals("add"))
        {
            setResult(NEED_REFRESH);
            finish();
        }
    }

    @Override
    public void showVIndeterminate()
    {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate()
    {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String text)
    {
        super.showShortToast(text);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the selector when the screen is destroyed, as onDistrict and getAreaList also do
        // once a choice is complete.
        areaSelector.clear();
    }
}
