/*
 * Shows pages of shop comments. addAll appends each page to a list that is created on first use,
 * and clear sets the list back to null. getView keeps a ViewHolder in each row's tag. Its setData
 * fills the avatar, name, time, stars, delivery time, text and merchant reply, then rebuilds a
 * strip of thumbnails, and tapping a thumbnail opens ImageViewerActivity with that image's url.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GroupCommentBena;
import com.dw.zhwmuser.customview.CircleImageView;
import com.dw.zhwmuser.customview.StarBar;
import com.dw.zhwmuser.tool.DisplayUtil;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.ui.activity.ImageViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖商家的评论列表：头像、昵称、时间、评分、送达时间、内容、商家回复和图片。
 */
public class ShopCommentListAdapter extends BaseAdapter {

    private Context context;
    private List<GroupCommentBena.CommentBean> commentList;

    public ShopCommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until the first addAll.
     */
    public List<GroupCommentBena.CommentBean> getAll() {
        return commentList;
    }

    /**
     * Appends a page of comments.
     */
    public void addAll(List<GroupCommentBena.CommentBean> list) {
        // Because the list is created here, addAll(null) on a fresh or cleared adapter still
        // leaves an empty list that is not null.
        if (commentList == null)
            commentList = new ArrayList<>();
        if (list != null)
            commentList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        // The list is set to null rather than emptied, so getAll returns null again until the next
        // addAll.
        commentList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_shop_comment, null);
            holder = new ViewHolder(v);
            // The tag carries the holder, so the else branch can get it back from a recycled row.
            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();
        holder.setData(commentList.get(i));
        return v;
    }

    class ViewHolder {
        CircleImageView head;
        TextView name;
        TextView time;
        StarBar starBar;
        TextView distributionTime;
        TextView content;
        LinearLayout img_parent;
        View border;
        TextView reply;

        ViewHolder(View view) {
            head = (CircleImageView) view.findViewById(R.id.item_shopComment_head);
            name = (TextView) view.findViewById(R.id.item_shopComment_name);
            time = (TextView) view.findViewById(R.id.item_shopComment_time);
            starBar = (StarBar) view.findViewById(R.id.item_shopComment_starBar);
            distributionTime = (TextView) view.findViewById(R.id.item_shopComment_distributionTime);
            content = (TextView) view.findViewById(R.id.item_shopComment_content);
            img_parent = (LinearLayout) view.findViewById(R.id.item_shopComment_img_parent);
            border = view.findViewById(R.id.item_shopComment_border);
            reply = (TextView) view.findViewById(R.id.item_shopComment_reply);
            // The stars are made read-only once per holder and keep that setting when the holder
            // is reused.
            starBar.setIsCanChange(false);
        }

        private void setData(GroupCommentBena.CommentBean comment) {
            GlideImageLoader.load(context, head, comment.getHead_portrait(), R.mipmap.ic_default_head);
            name.setText(comment.getNickname());
            time.setText(comment.getAdd_time());
            starBar.setStarMark(comment.getScore());
            if (TextUtils.isEmpty(comment.getDistribution_time())) {
                // INVISIBLE rather than GONE keeps the empty slot's space in the row.
                distributionTime.setVisibility(View.INVISIBLE);
            } else {
                distributionTime.setVisibility(View.VISIBLE);
                distributionTime.setText(comment.getDistribution_time());
            }
            content.setText(comment.getContent());
            // The text is hidden when it is null or empty, so it takes no space.
            content.setVisibility(TextUtils.isEmpty(comment.getContent()) ? View.GONE : View.VISIBLE);
            // The reply and its border line are always shown or hidden together. Worked example:
            // content C and time T give "商家回复：C(T)".
            if (!TextUtils.isEmpty(comment.getReply_content())) {
                reply.setVisibility(View.VISIBLE);
                border.setVisibility(View.VISIBLE);
                reply.setText("商家回复：" + comment.getReply_content() + "(" + comment.getReply_time() + ")");
            } else {
                reply.setVisibility(View.GONE);
                border.setVisibility(View.GONE);
            }
            // Thumbnails are added by hand, so each bind first removes the previous comment's
            // images from the reused holder.
            img_parent.removeAllViews();
            List<String> imgs = comment.getImg();
            // The strip is hidden when the list is null or empty; null then returns early, and an
            // empty list simply runs the loop zero times.
            img_parent.setVisibility(imgs == null || imgs.size() <= 0 ? View.GONE : View.VISIBLE);
            if (imgs == null) return;
            // Each thumbnail is an 80 dp square with 5 dp margins on every side, so it takes 90 dp
            // of the row; dip2px turns dp into pixels.
            int size = DisplayUtil.dip2px(context, 80), margin = DisplayUtil.dip2px(context, 5);
            for (final String url : imgs) {
                ImageView img = new ImageView(context);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImageLoader.load(context, img, url, R.mipmap.ic_default_ad);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(margin, margin, margin, margin);
                img.setLayoutParams(lp);
                // Each listener captures its own url from the loop, so a tap opens that exact
                // image.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(context, ImageViewerActivity.class);
                        // The viewer receives the image under the extra key "url".
                        mIntent.putExtra("url", url);
                        context.startActivity(mIntent);
                    }
                });
                img_parent.addView(img);
            }
        }
    }
}
