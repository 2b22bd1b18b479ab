/*
 * Lets the user choose an address, either from the device location or from a typed search, and
 * returns it to the caller. On open it starts a Baidu location request. The first fix fills the
 * location line with its first POI name and is stored both here and in the shared
 * MyApplication.bdLocation. Typed text asks Baidu suggestion search for matches in that location's
 * city, and each answer replaces the list. Picking a suggestion writes its point and key into
 * MyApplication.bdLocation and finishes with the key under "str" and result code
 * Constant.NEED_REFRESH. The locate controls finish the same way with the first POI name.
 */
package com.dw.zhwmuser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.LocationAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.base.BaseView;
import com.dw.zhwmuser.base.Constant;
import com.dw.zhwmuser.tool.BDLocationUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SelectLocationActivity extends BaseDialogActivity implements BaseView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.location_edit)
    EditText edit;
    @BindView(R.id.location_address)
    ImageView location;
    @BindView(R.id.location_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.location_location)
    TextView tv_location;

    private Context mContext;

    /**
     * Last fix delivered to this screen; null until the first location callback, and checked by
     * the locate controls before they return a result.
     */
    private BDLocation bdLocation;
    private BDLocationUtil bdLocationUtil;

    /**
     * Created in initData and destroyed in onDestroy; initListener registers its result listener,
     * so initData must run before initListener.
     */
    private SuggestionSearch mSuggestionSearch = null;
    private LocationAdapter locationAdapter;
    private Handler handler;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void initData() {
        mContext = this;
        handler = new Handler();

        // 初始化建议搜索模块
        mSuggestionSearch = SuggestionSearch.newInstance();
    }

    @Override
    protected void initView() {
        titleName.setText("选择附近地址");

        // Each fix stops the client once it has been stored, so one start() yields one callback; a
        // tap on the locate controls starts it again.
        bdLocationUtil = new BDLocationUtil(getApplicationContext(), new BDLocationUtil.LocationListener() {
            @Override
            public void getLocation(final BDLocation location) {
                // Views must be changed on the thread that owns them, so the worker thread posts
                // the text update through handler instead of setting it itself.
                new Thread() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The POI list is checked before get(0); a fix with no POIs leaves
                                // the previous location text unchanged.
                                if (location.getPoiList().size() > 0)
                                    tv_location.setText(location.getPoiList().get(0).getName() + "");
                            }
                        });
                    }
                }.start();
                // The shared copy is where the suggestion request reads its city from, and it is
                // what a picked suggestion overwrites.
                MyApplication.bdLocation = location;
                bdLocation = location;
                bdLocationUtil.getmLocationClient().stop();
                dismissIndeterminate();
            }

            @Override
            public void error(String msg) {
                showVToast(msg);
                dismissIndeterminate();
            }
        });
        bdLocationUtil.start();

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created here, so initListener, which attaches the item click listener to
        // it, relies on initView having run first.
        easyRecyclerView.setAdapter(locationAdapter = new LocationAdapter(mContext));
    }

    @Override
    protected void initListener() {
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    return;
                }
                // Clearing before addAll replaces the list, so suggestions for earlier text do not
                // linger. A null result or a null suggestion list leaves the current list as it
                // is.
                locationAdapter.clear();
                locationAdapter.addAll(suggestionResult.getAllSuggestions());
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Deleting all the text sends no request, so the last suggestions stay on screen.
                if (charSequence.length() <= 0) {
                    return;
                }
                // The city comes from the shared MyApplication.bdLocation, which must be non-null
                // by the time the user types.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .keyword(charSequence.toString()).city(MyApplication.bdLocation.getCity()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        locationAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SuggestionResult.SuggestionInfo suggestionInfo = locationAdapter.getAllData().get(position);
                // A missing entry, a missing point, or a latitude of 0 or below is rejected. For
                // example, a suggestion whose pt is null shows the toast and the screen stays open
                // for another pick.
                if (suggestionInfo == null || suggestionInfo.pt == null || suggestionInfo.pt.latitude <= 0) {
                    showVToast("选中地址无效，请重新选择");
                    return;
                }
                // The shared location object is changed in place, so code reading
                // MyApplication.bdLocation afterwards sees the chosen point and address text.
                MyApplication.bdLocation.setLatitude(suggestionInfo.pt.latitude);
                MyApplication.bdLocation.setLongitude(suggestionInfo.pt.longitude);
                MyApplication.bdLocation.setAddrStr(suggestionInfo.key);

                hideSoftInput();
                // The launching intent is reused as the result data and carries the chosen text
                // under "str".
                Intent mIntent = getIntent();
                mIntent.putExtra("str", suggestionInfo.key);
                setResult(Constant.NEED_REFRESH, mIntent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.location_address, R.id.location_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.location_address:
            case R.id.location_location:
                // Every tap restarts locating. If an earlier fix with at least one POI exists, its
                // first POI name is returned at once. Otherwise the screen stays open and the new
                // fix only refreshes tv_location, so another tap is needed to return it.
                bdLocationUtil.start();
                if (bdLocation != null && bdLocation.getPoiList().size() > 0) {
                    hideSoftInput();
                    Intent mIntent = getIntent();
                    mIntent.putExtra("str", bdLocation.getPoiList().get(0).getName());
                    setResult(Constant.NEED_REFRESH, mIntent);
                    finish();
                    break;
                }
                break;
        }
    }

    /**
     * These BaseView methods forward to the matching BaseDialogActivity helpers, so code holding
     * this screen as a BaseView can show progress and toasts.
     */
    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        super.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the suggestion search instance created in initData, and stops locating, which a
        // locate tap may have restarted just before the screen closed.
        mSuggestionSearch.destroy();
        bdLocationUtil.getmLocationClient().stop();
    }
}
