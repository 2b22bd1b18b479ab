/*
 * Drives the delivery-address screens under Robolectric as the seeded user, checking both what the
 * screens show and what the server stores, which Backend.call reads without going through the app.
 * login() runs before every test and calls Backend.start() again, so each test begins from the
 * seed: one default address at index 0, and secondAddress adds a non-default one at index 1. The
 * list helpers open ReceiptAddressActivity with a jump extra and wait until its RecyclerView
 * adapter has rows; row() and adapter() then read it back. AddAddressActivity's region popup is
 * read through the application's latest PopupWindow, and its map pick is answered by feeding a
 * result straight in with receiveResult.
 */
package com.dw.zhwmuser;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.SDKInitializer;
import com.dw.zhwmuser.adapter.ReceiptAddressAdapter;
import com.dw.zhwmuser.bdaddress.BaiduMapActivity;
import com.dw.zhwmuser.bean.AddressInfo;
import com.dw.zhwmuser.ui.activity.AddAddressActivity;
import com.dw.zhwmuser.ui.activity.ReceiptAddressActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;

import java.util.Arrays;
import java.util.Locale;

import static com.dw.zhwmuser.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses and the map pick, as the seeded user, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Runs before the app builds its HTTP client, so the proxy and trust-store properties that
     * start() sets are in place by then.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void login() throws Exception {
        // A second start() keeps the running server but swaps its state for the seed and resets
        // the login flags, so addresses that earlier tests added or deleted never carry over.
        Backend.start();
        Backend.login();
    }

    /** A second address (not default) beside the seeded default one. */
    static void secondAddress() {
        // Posted straight to the server rather than through the editor; the tests that call this
        // expect two addresses afterwards, with this one second and not default.
        call("users/addAddress", "address_id", "0", "consignee", "李四", "mobile", "13900139000", "address", "文二路5号",
                "door_number", "1单元", "province", "1", "city", "2", "district", "5", "lat", "30.28", "lng", "120.14");
    }

    /**
     * Reads the server's own list, not the screen, so a check here holds even if the adapter is
     * stale; index i follows the server's order.
     */
    static JsonObject address(int i) {
        return call("users/address").getAsJsonObject().getAsJsonArray("list").get(i).getAsJsonObject();
    }

    /**
     * Returns only after the first load has put at least one row in the adapter; a test that needs
     * an exact count waits again for it.
     */
    ReceiptAddressActivity list(int jump) throws Exception {
        ReceiptAddressActivity a = open(ReceiptAddressActivity.class, new Intent().putExtra("jump", jump));
        assertTrue(waitFor(() -> adapter(a).getCount() > 0));
        return a;
    }

    /**
     * recycler() returns the first visible RecyclerView on screen, and this cast holds because
     * that one carries the address adapter.
     */
    static ReceiptAddressAdapter adapter(ReceiptAddressActivity a) {
        return (ReceiptAddressAdapter) recycler(a).getAdapter();
    }

    /** Taps a row's 删除 and confirms the question. */
    static void remove(ReceiptAddressActivity a, int pos) {
        // The delete tap only opens a confirmation alert; dialog() finds the newest alert that has
        // a message, and the positive button confirms it.
        row(a, pos).findViewById(R.id.item_receiptAddress_txt_remove).performClick();
        assertEquals("您确认要删除该地址吗", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void manageListSetDefaultDeleteAfterConfirmEdit() throws Exception {
        // The address is added before the list opens, so the first load already shows both.
        secondAddress();
        ReceiptAddressActivity a = list(0);
        assertTrue(waitFor(() -> adapter(a).getCount() == 2));
        View first = row(a, 0);
        assertEquals("王小明", text(first, R.id.item_receiptAddress_txt_name));
        assertEquals("浙江省 杭州市 西湖区", text(first, R.id.item_receiptAddress_txt_area));
        assertEquals("文三路100号3幢201室", text(first, R.id.item_receiptAddress_txt_door));
        CheckBox box = first.findViewById(R.id.item_receiptAddress_radio);
        // Row 0 is the seeded default; its box is checked and disabled, while the other row's box
        // can be tapped.
        assertTrue(box.isChecked() && !box.isEnabled());

        // Tapping row 1's box moves the default; the adapter's items flip once the request
        // settles, and the server's list agrees.
        row(a, 1).findViewById(R.id.item_receiptAddress_radio).performClick();
        assertTrue(waitFor(() -> "1".equals(adapter(a).getItem(1).getDefaultX())));
        assertEquals("0", adapter(a).getItem(0).getDefaultX());
        assertEquals("1", address(1).get("default").getAsString());

        // A cancelled delete changes nothing; deleting row 0, the former default, then leaves only
        // the added address, on screen and on the server.
        row(a, 1).findViewById(R.id.item_receiptAddress_txt_remove).performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        remove(a, 0);
        assertTrue(waitFor(() -> adapter(a).getCount() == 1));
        assertEquals("李四", adapter(a).getItem(0).getConsignee());
        assertEquals(1, call("users/address").getAsJsonObject().getAsJsonArray("list").size());

        // The edit link passes the row's AddressInfo as the serializable "address" extra; tapping
        // the name also opens the editor, and with jump 0 the list stays open.
        row(a, 0).findViewById(R.id.item_receiptAddress_txt_edit).performClick();
        Intent edit = next(a, AddAddressActivity.class);
        assertEquals("李四", ((AddressInfo) edit.getSerializableExtra("address")).getConsignee());
        row(a, 0).findViewById(R.id.item_receiptAddress_txt_name).performClick();
        next(a, AddAddressActivity.class);
        assertFalse(a.isFinishing());

        // the editor's 1122 reloads the list
        secondAddress();
        // The server gains a row first, so a count of 2 after the editor's NEED_REFRESH result
        // proves the list fetched again rather than keeping its adapter.
        shadowOf(a).receiveResult(edit, AddAddressActivity.NEED_REFRESH, null);
        assertTrue(waitFor(() -> adapter(a).getCount() == 2));
    }

    @Test
    public void pickForOrderReturns8888WithAddressOr1212() throws Exception {
        secondAddress();
        // This jump value puts the list in pick mode; the test expects it echoed back in the
        // result intent.
        ReceiptAddressActivity a = list(5353);
        assertTrue(waitFor(() -> adapter(a).getCount() == 2));
        // Back at once returns the default address
        assertEquals(ReceiptAddressActivity.ADDRESS_SELECT, shadowOf(a).getResultCode());
        // The result is set as soon as the list loads, carrying address id 1, the seeded default.
        assertEquals("1", ((AddressInfo) shadowOf(a).getResultIntent().getSerializableExtra("address")).getAddress_id());
        // Tapping a row's area text picks that row: the list finishes and replaces the result with
        // id 2.
        row(a, 1).findViewById(R.id.item_receiptAddress_txt_area).performClick();
        assertTrue(a.isFinishing());
        assertEquals("2", ((AddressInfo) shadowOf(a).getResultIntent().getSerializableExtra("address")).getAddress_id());
        assertEquals(5353, shadowOf(a).getResultIntent().getIntExtra("jump", 0));

        // deleting the default: the server makes the other one default, so the result still carries an address
        ReceiptAddressActivity b = list(5353);
        // After id 1 is deleted the result switches to id 2 and stays ADDRESS_SELECT, matching the
        // address the server now lists.
        remove(b, 0);
        assertTrue(waitFor(() -> adapter(b).getCount() == 1));
        assertEquals(ReceiptAddressActivity.ADDRESS_SELECT, shadowOf(b).getResultCode());
        assertEquals("2", ((AddressInfo) shadowOf(b).getResultIntent().getSerializableExtra("address")).getAddress_id());
        remove(b, 0);
        // The result code is polled because it changes only when the delete answer arrives; with
        // no address left it becomes NO_ADDRESS.
        assertTrue(waitFor(() -> shadowOf(b).getResultCode() == ReceiptAddressActivity.NO_ADDRESS));
        assertEquals(0, adapter(b).getCount());
    }

    /** The region popup's list once it shows `first` at the top. */
    static ListView regions(String first) throws Exception {
        // Waiting for `first` at position 0, not just for any rows, ensures the level just asked
        // for has loaded rather than the previous level still being shown.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView lv = popup.getContentView().findViewById(R.id.area_listView);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0 && first.equals(lv.getAdapter().getItem(0))));
        return lv;
    }

    @Test
    public void addAddressWithRegionCascadeMapPickAndDoorNumberRefusingEachGap() throws Exception {
        // A null intent gives the editor no "address" extra, so it opens in add mode.
        AddAddressActivity a = open(AddAddressActivity.class, null);
        assertEquals("添加地址", text(a, R.id.title_name));
        // Each submit is refused by the first failing check in turn: empty name, then a ten-digit
        // phone, then an incomplete region; the toast text shows which check fired.
        refused(a, R.id.addAddress_btn_submit, "收货人姓名不能为空");
        type(a, R.id.addAddress_edit_name, "张三");
        type(a, R.id.addAddress_edit_phone, "1380013800");
        refused(a, R.id.addAddress_btn_submit, "请输入正确的电话号码");
        type(a, R.id.addAddress_edit_phone, "13800138001");
        refused(a, R.id.addAddress_btn_submit, "请选择完整的区域信息");

        // The province level lists two entries; province 0 and city 0 fill in two parts of the
        // area, and district 1 (not the first shown) ends the cascade and closes the popup.
        click(a, R.id.addAddress_linear_area);
        ListView lv = regions("浙江省");
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        regions("杭州市").performItemClick(null, 0, 0);
        assertEquals("浙江省 杭州市", text(a, R.id.addAddress_tv_area));
        regions("西湖区").performItemClick(null, 1, 1);
        assertEquals("浙江省 杭州市 上城区", text(a, R.id.addAddress_tv_area));
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        refused(a, R.id.addAddress_btn_submit, "请选择详细地址");

        // the map pick answers 4154
        click(a, R.id.addAddress_linear_address);
        // The map screen's answer is delivered directly with latitude, longitude and name extras;
        // only the name shows in the address text.
        Intent map = next(a, BaiduMapActivity.class);
        shadowOf(a).receiveResult(map, 4154, new Intent().putExtra("latitude", 30.25).putExtra("longitude", 120.17).putExtra("name", "湖滨银泰"));
        assertEquals("湖滨银泰", text(a, R.id.addAddress_tv_address));
        refused(a, R.id.addAddress_btn_submit, "请输入您的门牌号哟");

        type(a, R.id.addAddress_edit_address, "5楼");
        // A complete submit finishes the editor with NEED_REFRESH; the new address comes after the
        // seeded one, keeps the picked district and map coordinates, and is not made default.
        click(a, R.id.addAddress_btn_submit);
        assertTrue(waitFor(a::isFinishing));
        assertEquals(AddAddressActivity.NEED_REFRESH, shadowOf(a).getResultCode());
        JsonObject added = address(1);
        assertEquals("张三", added.get("consignee").getAsString());
        assertEquals("上城区", added.get("district_name").getAsString());
        assertEquals("湖滨银泰", added.get("address").getAsString());
        assertEquals("5楼", added.get("door_number").getAsString());
        assertEquals(30.25, added.get("lat").getAsDouble(), 1e-9);
        assertEquals("0", added.get("default").getAsString());
    }

    @Test
    public void editKeepsTheAddressAndARegionWithoutDistrictsSendsDistrict0() throws Exception {
        // The editor opens from the intent the list started, so it gets the serializable address
        // and shows the edit title with the fields filled in.
        ReceiptAddressActivity list = list(0);
        row(list, 0).findViewById(R.id.item_receiptAddress_txt_edit).performClick();
        AddAddressActivity a = open(AddAddressActivity.class, next(list));
        assertEquals("编辑地址", text(a, R.id.title_name));
        assertEquals("王小明", text(a, R.id.addAddress_edit_name));
        assertEquals("浙江省 杭州市 西湖区", text(a, R.id.addAddress_tv_area));

        click(a, R.id.addAddress_linear_area);
        // Province 1's first city has no districts, so the cascade ends after two levels.
        regions("浙江省").performItemClick(null, 1, 1);
        regions("东莞市").performItemClick(null, 0, 0);
        // 东莞市 has no districts: the popup closes on province and city
        assertTrue(waitFor(() -> !shadowOf(app()).getLatestPopupWindow().isShowing()));
        assertEquals("广东省 东莞市", text(a, R.id.addAddress_tv_area));
        // The edit updates in place: one address remains, the new city is stored with district 0,
        // and the street address and latitude from the seed are unchanged.
        click(a, R.id.addAddress_btn_submit);
        assertTrue(waitFor(a::isFinishing));
        JsonElement list2 = call("users/address").getAsJsonObject().getAsJsonArray("list");
        assertEquals(1, list2.getAsJsonArray().size());
        JsonObject edited = address(0);
        assertEquals("9", edited.get("city").getAsString());
        assertEquals("0", edited.get("district").getAsString());
        assertEquals("文三路100号", edited.get("address").getAsString());
        assertEquals("30.2745", edited.get("lat").getAsString());
    }

    @Test
    public void mapPickFromSuggestionsReturns4154() throws Exception {
        // the app's location start (BDLocationUtil) initializes the map SDK; the device's geocoder answers the search
        SDKInitializer.initialize(app());
        Address bare = new Address(Locale.CHINA), mall = new Address(Locale.CHINA);
        bare.setFeatureName("西溪");
        mall.setFeatureName("西溪银泰城");
        mall.setLocality("杭州市");
        mall.setSubLocality("西湖区");
        mall.setLatitude(30.28);
        mall.setLongitude(120.07);
        Geocoder geocoder = SDKInitializer.getGeocoder(app());
        ((ShadowGeocoder) Shadow.extract(geocoder)).setFromLocation(Arrays.asList(bare, mall));

        // Typing into the search field lists both results; row 1 shows the feature name, with
        // locality and sub-locality joined without a space.
        BaiduMapActivity m = open(BaiduMapActivity.class, null);
        assertEquals("选择地址", text(m, R.id.title_name));
        type(m, R.id.popSearch_edit, "西溪");
        ListView lv = m.findViewById(R.id.popSearch_listView);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() == 2));
        View item = row(lv, 1);
        assertEquals("西溪银泰城", text(item, R.id.item_baidumap_name));
        assertEquals("杭州市西湖区", text(item, R.id.item_baidumap_address));

        // The bare result has no locality or coordinates; picking it is refused with a toast and
        // the screen stays open.
        lv.performItemClick(null, 0, 0);
        assertEquals("请选择具体地址", toast());
        assertFalse(m.isFinishing());
        // The search button shows the POI search panel, where picking the full result finishes the
        // screen with 4154 and the geocoder's coordinates and feature name as extras.
        click(m, R.id.baiduMap_tv_search);
        assertEquals(View.VISIBLE, m.findViewById(R.id.baiduMap_searchPoi).getVisibility());
        lv.performItemClick(null, 1, 1);
        assertTrue(m.isFinishing());
        assertEquals(4154, shadowOf(m).getResultCode());
        Intent data = shadowOf(m).getResultIntent();
        assertEquals(30.28, data.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.07, data.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("西溪银泰城", data.getStringExtra("name"));
    }
}
