/*
 * Shows a centered spec-picking popup for one goods item over a dimmed activity window and reports
 * the item back when the add button is tapped. show builds the popup and its view fields lazily.
 * On every call it then resets the texts, fills the spec grid or the newer spec list depending on
 * the first spec, and wires the close, grid and add-button clicks. The popup lives in a static
 * field, so all instances share one window, and hide drops it so the next show inflates a fresh
 * layout. Register an OnHandlerListener before the add button is tapped to receive the goods
 * object.
 */
package com.dw.zhwmuser.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.GoodsSpecAdapter;
import com.dw.zhwmuser.adapter.GoodsSpecNewAdapter;
import com.dw.zhwmuser.bean.StoreDetailsInfo;
import com.dw.zhwmuser.tool.DisplayUtil;
import com.dw.zhwmuser.tool.HUtil;

public class GoodsSpecSelector {
    /**
     * Static, so it is shared by every selector. Null means the next show must build the popup and
     * rebind all the view fields below.
     */
    private static PopupWindow popupWindow=null;
    private Context mContext;
    private ListView listNewSpec;
    private GoodsSpecAdapter specAdapter;
    private MyGridView gridView;
    private ImageView close;
    private TextView name,oldPrice,peice,spec,addCar;
    private View viewOldeSpec;
    private Activity activity;
    private OnHandlerListener onHandlerListener;

    public GoodsSpecSelector(Activity context) {
        this.mContext=context;
        this.activity=context;
    }
    public static GoodsSpecSelector init(Activity context){
        return new GoodsSpecSelector(context);
    }

    /**
     * v is used only as the anchor for showAtLocation. goods must hold at least one spec, because
     * get(0) is read before any size check.
     */
    public void show(View v, final StoreDetailsInfo.CatListBean.GoodsListBean goods){
        if (popupWindow==null){
            View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_select_goods_spec, null);
            // Popup width is the screen width divided by 1.2, so a 1080 px screen gives 900 px.
            // The height follows the content.
            int width= (int) (DisplayUtil.getWindowWidth(mContext)/1.2);//获取手机屏幕宽度
            int height= (int) (DisplayUtil.getWindowHeight(mContext)/2.5);//获取手机屏幕高度
            popupWindow=new PopupWindow(view_popupWindow, width, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setTouchable(true);
            popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_zoom_style);  //设置加载动画
            // A non-null background, together with setOutsideTouchable, lets a touch outside the
            // window dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            // This listener is replaced further down in show by one that calls clear, which still
            // restores the alpha through hide.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //设置背景颜色变化为普通模式
                    backgroundAlpha(1f);
                }
            });
            //初始化组件
            oldPrice=view_popupWindow.findViewById(R.id.goodsSpec_old_price);
            name=view_popupWindow.findViewById(R.id.goodsSpec_name);
            addCar=view_popupWindow.findViewById(R.id.goodsSpec_addCar);
            peice=view_popupWindow.findViewById(R.id.goodsSpec_price);
            spec=view_popupWindow.findViewById(R.id.goodsSpec_spec);
            close=view_popupWindow.findViewById(R.id.goodsSpec_close);
            viewOldeSpec=view_popupWindow.findViewById(R.id.ll_old_spec);
            listNewSpec=view_popupWindow.findViewById(R.id.list_new_spec);
            gridView=view_popupWindow.findViewById(R.id.goodsSpec_gridView);
            //初始化适配器
            specAdapter=new GoodsSpecAdapter(mContext);
            gridView.setAdapter(specAdapter);
        }

        //清空数据
        oldPrice.setText("");
        // The texts are reset on each call because a popup built earlier may still show another
        // goods item.
        peice.setText("");
        spec.setText("");
        name.setText("");
        specAdapter.clear();

        //设置样式
        addCar.setBackgroundResource(R.drawable.shape_soild_btn_gary_yuan);
        // The add button starts grey and disabled. It is enabled only once a price is known,
        // either from the newer spec list or from a grid tap.
        addCar.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
        addCar.setEnabled(false);
        //初始化默认价格
        if (TextUtils.isEmpty(goods.getGoods_spec().get(0).getAttributes())){
            viewOldeSpec.setVisibility(View.VISIBLE);
            listNewSpec.setVisibility(View.GONE);
        }else{
            viewOldeSpec.setVisibility(View.GONE);
            listNewSpec.setVisibility(View.VISIBLE);
            listNewSpec.setAdapter(new GoodsSpecNewAdapter(mContext,goods.getGoods_spec()));
            // Takes the highest spec price as the shown price and writes it back into goods. For
            // example, prices "12.5", "20" and "8" give px 20.0 and the text "￥20.0". If every
            // price is zero or below, px stays 0.
            float px=0;
            for (int i=0;i<goods.getGoods_spec().size();i++){
                if (Float.parseFloat(goods.getGoods_spec().get(i).getPrices())>px){
                    px=Float.parseFloat(goods.getGoods_spec().get(i).getPrices());
                }
            }
            goods.setPrices(String.valueOf(px));
            peice.setText("￥"+px);
            addCar.setBackgroundResource(R.drawable.shape_soild_btn_yellow_yuan);
            addCar.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
            addCar.setEnabled(true);
        }

        // The grid adapter is filled in both branches, even though the grid's container is hidden
        // when the newer list is shown.
        if (goods!=null && goods.getGoods_spec().size()>0){
            name.setText(goods.getTitle());
            specAdapter.addAll(goods.getGoods_spec());
         }
         //设置关闭事件
         close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
         //设置监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tap selects the spec, shows its price and title, and unlocks the add button. The
            // old price is shown struck through only when one exists.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //点击选中
                specAdapter.select(i);
                //设置价格和选中规格
                peice.setText("￥"+specAdapter.getAllData().get(i).getPrices());
                spec.setText("（"+specAdapter.getAllData().get(i).getTitle()+"）");
                //添加加入购物车
                addCar.setBackgroundResource(R.drawable.shape_soild_btn_yellow_yuan);
                addCar.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                addCar.setEnabled(true);
                if (TextUtils.isEmpty(specAdapter.getAllData().get(i).getOld_prices())){
                    oldPrice.setVisibility(View.GONE);
                    oldPrice.setText("");
                }else{
                    oldPrice.setText("￥"+specAdapter.getAllData().get(i).getOld_prices());
                    oldPrice.setVisibility(View.VISIBLE);
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                //设置是否选中
                for (StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo specInfo:specAdapter.getAllData()){
                    specInfo.setChoice(false);
                }
                specAdapter.getAllData().get(i).setChoice(true);
            }
        });
        //添加加入购物车监听
        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price text serves as the check that a price is known. When it is empty, a
                // toast asks the user to pick a spec.
                if (!TextUtils.isEmpty(HUtil.ValueOf(peice))){
                    // The popup is hidden before the callback runs, so the listener sees the
                    // window already gone.
                    hide();
                    if (onHandlerListener!=null){
                        onHandlerListener.onChoiceSpec(goods);
                    }
                }else{
                    Toast.makeText(mContext,"请选择规格",Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clear();
            }
        });

        //设置显示位置
        popupWindow.showAtLocation(v, Gravity.CENTER, 0,0);
        //设置背景颜色变化
        backgroundAlpha(0.5f);
    }


    /**
     * Restores full opacity, dismisses the popup if there is one, and clears the shared field so
     * the next show rebuilds everything.
     */
    public void hide(){
        //设置背景颜色变化为普通模式
        backgroundAlpha(1f);
        if (popupWindow!=null){
            popupWindow.dismiss();
        }
        popupWindow=null;
    }
    public void clear(){
        hide();
        popupWindow=null;
    }
    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha){
        // Setting alpha on the activity window's attributes fades the whole screen behind the
        // popup. show sets it to 0.5 and hide sets it back to 1.
        WindowManager.LayoutParams lp =activity.getWindow().getAttributes();
        lp.alpha=bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener){
        this.onHandlerListener=onHandlerListener;
    }

    public  interface OnHandlerListener{
        void onChoiceSpec(StoreDetailsInfo.CatListBean.GoodsListBean goodsSpec);
    }

}
