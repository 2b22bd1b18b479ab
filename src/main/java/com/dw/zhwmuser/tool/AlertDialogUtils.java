/*
 * Builds and immediately shows the app's stock dialogs: calls, login prompts, item pickers,
 * confirmations, after-sale choices, comment success and a pickup-code card. Each helper makes a
 * fresh AlertDialog.Builder on the given context and shows it at once. Callers pass
 * DialogInterface listeners for the actions that matter, while cancel-style buttons just dismiss.
 * The two login prompts share static flags with their own dismiss listeners, so at most one copy
 * of each is on screen at a time across the whole app.
 */
package com.dw.zhwmuser.tool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GroupByInfo;
import com.dw.zhwmuser.ui.activity.LoginActivity;

import java.util.List;

public class AlertDialogUtils {
    /**
     * Set to true right after loginOut shows its dialog and reset to false by that dialog's
     * dismiss listener; while it is true, further loginOut calls build a dialog but never show it.
     */
    static boolean loginOutIsShow = false;
    /**
     * The same one-at-a-time guard as loginOutIsShow, applied to the unLogin prompt.
     */
    static boolean unLoginIsShow = false;

    /**
     * Shows the title with the number as the message; the positive button opens the dialer for
     * that number, and the negative one only closes the dialog.
     */
    public static void Cell(final Context mContext, String title, final String tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(tel);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                mContext.startActivity(intent);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 提示退出登录
     *
     * @param mContext
     */
    public static void loginOut(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable, so back presses and outside taps do nothing and the user must choose
        // exit or log in.
        builder.setCancelable(false);
        builder.setMessage("您的帐号已在别处登录，为保障您的帐号安全，请重新登录。");
        builder.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The cast requires the application context to be a MyApplication; any other
                // Application class throws ClassCastException here.
                MyApplication myApplication = (MyApplication) mContext.getApplicationContext();
                myApplication.exitApp();
            }
        });
        builder.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent mIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        });
        // Runs after either button dismisses the dialog, clearing the guard so a later loginOut
        // can show again.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                loginOutIsShow = false;
            }
        });
        // The builder is created even when this check skips showing it, so a second call while the
        // prompt is open has no visible effect.
        if (!loginOutIsShow) {
            builder.show();
            loginOutIsShow = true;
        }

    }

    //登录提示
    public static void unLogin(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您还未登录，是否立即登录");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent mIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        });
        // Clears unLoginIsShow whenever the prompt closes, whether by a button, a back press or an
        // outside tap, since this dialog stays cancelable.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                unLoginIsShow = false;
            }
        });
        if (!unLoginIsShow) {
            builder.show();
            unLoginIsShow = true;
        }

    }

    //银行卡操作
    public static void bankHandle(Context mContext, DialogInterface.OnClickListener onClickListener) {
        // The listener receives which=0 for 设为默认 and which=1 for 删除此项, so the callers' index
        // checks depend on this order.
        String[] value = {"设为默认", "删除此项"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(value, onClickListener);
        builder.show();
    }

    //选择手机号
    public static void chooseMobile(Context mContext, List<String> mobiles, DialogInterface.OnClickListener onClickListener) {
        // Copied into an array because setItems takes one; the index passed to the listener equals
        // the list index, and an empty list shows a dialog with no rows.
        String[] value = new String[mobiles.size()];
        for (int i = 0; i < mobiles.size(); i++) {
            value[i] = mobiles.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(value, onClickListener);
        builder.show();
    }

    //确认提示框
    public static void choice(Context mContext, String content, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(content);
        builder.setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The caller's listener handles confirm; AlertDialog buttons dismiss the dialog by
        // default, so it need not dismiss it itself.
        builder.setPositiveButton("确定", onClickListener);
        builder.show();
    }

    //提示 是否这样做操作
    public static void orderChoice(Context mContext, int type, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String content = "";
        // Only types 2, 3 and 6 set a message; any other type keeps the initial content and shows
        // only the two buttons.
        switch (type) {
            //取消订单
            case 2:
                content = "您确定要取消该订单吗？";
                break;
            //删除订单
            case 3:
                content = "订单删除后将无法查看，您确定要删除该订单吗？";
                break;
            //确认收货
            case 6:
                content = "您确认已经收到示例速递了吗？";
                break;

        }
        builder.setMessage(content);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确认", onClickListener);
        builder.show();
    }

    //售后
    public static AlertDialog orderAfter(Context mContext, String type, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The type text appears both in the question and as the positive button label, so one word
        // drives both.
        String content = "很抱歉让您不满意了，您可以联系一下商家之后再做决定，您确认要" + type + "吗？";
        builder.setMessage(content);
        builder.setNegativeButton("联系商家", onCancel);
        builder.setPositiveButton(type, onClick);
        return builder.show();
    }

    //评论成功
    public static void commentSuccess(Context mContext, final CommentSuccessHandleListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_comment_success, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        builder.setCancelable(false);
        // show() returns the dialog, which is kept so the layout's button can close it; because
        // the dialog is not cancelable, that button is the only way out.
        final AlertDialog dialog = builder.show();
        view.findViewById(R.id.commentSuccess_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before the dismiss, so it still sees the dialog as open.
                listener.onBack();
                dialog.dismiss();
            }
        });
    }


    /**
     * Implemented by callers to react when the user taps the button in the comment-success dialog.
     */
    public interface CommentSuccessHandleListener {
        void onBack();
    }

    //提货码
    public static void showCode(Context mContext, GroupByInfo groupByInfo) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_code_show, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        builder.setCancelable(true);
        // The views are filled after show(); this works because they belong to the same inflated
        // view now inside the dialog.
        builder.show();
        ImageView img = (ImageView) view.findViewById(R.id.code_img);
        TextView txt = (TextView) view.findViewById(R.id.code_txt);
        // Goes through the Context overload, which prefixes relative paths, and uses the default
        // ad image as both placeholder and error image.
        GlideImageLoader.load(mContext, img, groupByInfo.getCode_img(), R.mipmap.ic_default_ad);
        txt.setText(groupByInfo.getCode());
    }

    //隐藏软键盘
    private static void hideSoftInput(Context context) {
        // Requires an Activity context; peekDecorView returns null when the window has no decor
        // yet, hence the null check before using the token.
        View view = ((Activity) context).getWindow().peekDecorView();
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
