/*
 * A dialog-style screen that searches Baidu suggestions in the city of the app's last location.
 * The search selector opens on start and again from the search button. A chosen suggestion with
 * coordinates is sent back through setResult and the screen closes; back closes it with no result.
 */
package com.dw.zhwmuser.bdaddress;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;

/**
 * Picks a place by suggestion search in the located city and returns 4154 with its "latitude",
 * "longitude" and "name".
 */
public class BaiduMapActivity extends BaseDialogActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.baiduMap_searchPoi)
    SearchPoiSelector searchPoiSelector;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleName.setText("选择地址");
        // Reads the city from MyApplication.bdLocation, so a location must be known before this
        // screen opens.
        searchPoiSelector.show(MyApplication.bdLocation.getCity());
    }

    @Override
    protected void initListener() {
        searchPoiSelector.setOnhandleListener(new SearchPoiSelector.OnhandleListener() {
            @Override
            public void onChoice(SuggestionResult.SuggestionInfo info) {
                // A suggestion without coordinates (a bare keyword) cannot be an address.
                if (info.pt == null) {
                    showVToast("请选择具体地址");
                    return;
                }
                Intent data = new Intent();
                // Latitude and longitude go as doubles, and name carries the suggestion's keyword
                // text.
                data.putExtra("latitude", info.pt.latitude);
                data.putExtra("longitude", info.pt.longitude);
                data.putExtra("name", info.key);
                // The caller must check for this same result code to read the extras.
                setResult(4154, data);
                finish();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.baiduMap_tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Closing without setResult leaves RESULT_CANCELED with no data.
                finish();
                break;
            case R.id.baiduMap_tv_search:
                searchPoiSelector.show(MyApplication.bdLocation.getCity());
                break;
        }
    }
}
