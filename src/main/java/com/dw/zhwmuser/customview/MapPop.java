/*
 * Full-screen popup that offers two external map apps for driving directions to one fixed point,
 * given as a BD-09 LatLng. Each app button first dismisses the popup and checks with isAvilible
 * whether the target package is installed. If it is, the button launches a route intent; if not,
 * it shows a toast and opens the store page for that package. The first button converts the point
 * to GCJ-02 with bd09_To_Gcj02 before use. The second passes BD-09 coordinates unchanged and takes
 * its origin from MyApplication.bdLocation, and title, when set, names the destination.
 */
package com.dw.zhwmuser.customview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapPop extends PopupWindow {
    MyClick click;
    /**
     * Destination point in BD-09 coordinates. It is read only when a button is tapped.
     */
    LatLng latLng;
    Context context;
    String title;

    public MapPop(Context context,LatLng latLng){
        this.context=context;
        this.latLng=latLng;
        initView();
    }

    public MapPop(Context context,LatLng latLng,String title){
        this.context=context;
        this.latLng=latLng;
        this.title=title;
        initView();
    }

    void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_map, null);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Filling the screen in both directions lets the ll_empty area around the buttons catch
        // taps and close the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        view.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView gd=view.findViewById(R.id.tv_gd);
        TextView bd=view.findViewById(R.id.tv_bd);
        TextView cancell=view.findViewById(R.id.tv_cancell);

        gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // loc[0] is latitude and loc[1] is longitude, matching the dlat and dlon query
                // fields below.
                double []loc= bd09_To_Gcj02(latLng.latitude,latLng.longitude);
                if(isAvilible(context,"com.autonavi.minimap")){
                    // Any failure to start the activity is swallowed, so the user sees only the
                    // popup closing.
                    try{
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("androidamap://route?sourceApplication="+"戈壁市集"+"&dlat="+String.valueOf(loc[0])
                                        +"&dlon="+String.valueOf(loc[1])+"&dname="+Uri.encode(title)+"&dev="
                                        + 0 + "&t=" + 2));
                        intent.setPackage("com.autonavi.minimap");
                        context.startActivity(intent);
                    }catch (Exception e){
                    }
                }else {
                    // When the app is missing, the store page is opened with a plain ACTION_VIEW
                    // intent.
                    Toast.makeText(context,"您尚未安装高德地图",Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }
        });
        bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(isAvilible(context,"com.baidu.BaiduMap")){
                    try {
                        // The origin comes from MyApplication.bdLocation, which must already hold
                        // a location when this runs. Intent.getIntent parses the intent URI and
                        // throws URISyntaxException if the URI is malformed.
                        Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + MyApplication.bdLocation.getLatitude() + "," + MyApplication.bdLocation.getLongitude() + "|name:我的位置&destination=latlng:" + latLng.latitude + "," + latLng.longitude + "|name:"+Uri.encode(title)+"&mode=driving&&src=戈壁市集#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        context.startActivity(intent);
                    } catch (URISyntaxException e) {
                        Log.e("MapPop", e.getMessage());
                    }
                } else{//没有安装到提示
                    Toast.makeText(context,"您尚未安装百度地图",Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }
        });

        cancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setClick(MyClick click){
        this.click=click;
    }

    public interface MyClick {
        void onCallClick(String num);
    }
    /**
     * 检查是否安装应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if(packageInfos != null){
            // Collects every installed package name and then tests membership. The result is true
            // only on an exact package-name match, and a null list gives false.
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    /**
     * Applies the offsets in the direction opposite to bd09_To_Gcj02. It adds the 0.0065 and 0.006
     * shifts that method removes, and its sine and cosine corrections carry the opposite sign.
     */
    public LatLng getBd(LatLng gg){
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x= gg.longitude, y = gg.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double lng = z * Math.cos(theta) + 0.0065;
        double lat = z * Math.sin(theta) + 0.006;
        return new LatLng(lat,lng);
    }

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     * @param bd_lat
     * @param bd_lon
     * @return
     */
    public static double[] bd09_To_Gcj02(double bd_lat, double bd_lon) {
        // Removes the fixed shift, corrects the radius and the angle, and returns {lat, lon}. For
        // example, bd_lat 0.006 and bd_lon 0.0065 give x = 0, y = 0, z = 0 and theta = -0.000003,
        // so the result is {0.0, 0.0}.
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double tempLon = z * Math.cos(theta);
        double tempLat = z * Math.sin(theta);
        return new double[]{tempLat,tempLon};
    }

}
