/*
 * Shows store comments in an EasyRecyclerView list. The base adapter holds the comment beans,
 * OnCreateViewHolder inflates item_shop_comment and ButterKnife binds its views, and setData fills
 * one row per comment. A row carries the author's avatar and name, time, star score, text, an
 * optional store reply with a divider, and a strip of thumbnails that open a full viewer when
 * tapped. Rows are reused, so setData resets the visibility and content of each view for the new
 * comment.
 */
package com.dw.zhwmuser.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.bean.GroupCommentBena;
import com.dw.zhwmuser.customview.CircleImageView;
import com.dw.zhwmuser.customview.StarBar;
import com.dw.zhwmuser.tool.DisplayUtil;
import com.dw.zhwmuser.tool.GlideImageLoader;
import com.dw.zhwmuser.ui.activity.ImageViewerActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GroupStoreCommentsAdapter extends RecyclerArrayAdapter<GroupCommentBena.CommentBean> {

    public GroupStoreCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GroupCommentBena.CommentBean> {

        @BindView(R.id.item_shopComment_head)
        CircleImageView head;
        @BindView(R.id.item_shopComment_name)
        TextView name;
        @BindView(R.id.item_shopComment_time)
        TextView time;
        @BindView(R.id.item_shopComment_starBar)
        StarBar starBar;
        @BindView(R.id.item_shopComment_distributionTime)
        TextView distributionTime;
        @BindView(R.id.item_shopComment_content)
        TextView content;
        @BindView(R.id.item_shopComment_img_parent)
        LinearLayout img_parent;
        @BindView(R.id.item_shopComment_border)
        View border;
        @BindView(R.id.item_shopComment_reply)
        TextView reply;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shop_comment);
            // Binding must come after super inflates the row, because itemView exists only then;
            // the generated binding class fills the annotated fields.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GroupCommentBena.CommentBean comment) {
            // INVISIBLE rather than GONE keeps the slot's space in the layout while hiding it for
            // every comment.
            distributionTime.setVisibility(View.INVISIBLE);
            GlideImageLoader.load(getContext(), head, comment.getHead_portrait(), R.mipmap.ic_default_head);
            name.setText(comment.getNickname());
            time.setText(comment.getAdd_time());
            starBar.setStarMark(comment.getScore());
            content.setText(comment.getContent());
            // Empty or null text hides the content view so it takes no space.
            if (TextUtils.isEmpty(comment.getContent())) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(comment.getReply_content())) {
                reply.setVisibility(View.VISIBLE);
                border.setVisibility(View.VISIBLE);
                // For a reply R with time T, the text reads as the fixed prefix followed by R(T).
                reply.setText("商家回复：" + comment.getReply_content() + "(" + comment.getReply_time() + ")");
            } else {
                reply.setVisibility(View.GONE);
                border.setVisibility(View.GONE);
            }

            // The holder is reused across comments, so the previous comment's thumbnails are
            // removed before new ones are added.
            img_parent.removeAllViews();
            // With no images the strip is hidden and the method returns, since the rest of setData
            // is only the image loop.
            if (comment.getImg().size()<=0){
                img_parent.setVisibility(View.GONE);
                return;
            }else {
                img_parent.setVisibility(View.VISIBLE);
                for (int i = 0; i < comment.getImg().size(); i++) {
                    ImageView img = new ImageView(getContext());
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideImageLoader.load(getContext(), img, comment.getImg().get(i), R.mipmap.ic_default_ad);
                    // Each thumbnail is 80 dp square with 5 dp margins on every side, converted to
                    // pixels through DisplayUtil.dip2px.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(getContext(), 80), DisplayUtil.dip2px(getContext(), 80));
                    lp.setMargins(DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5));
                    img.setLayoutParams(lp);
                    // The URL sits in the view's tag, so the click handler reads the URL of the
                    // image it belongs to.
                    img.setTag(comment.getImg().get(i));
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getContext(), ImageViewerActivity.class);
                            // ImageViewerActivity receives the picture under the url extra and is
                            // started from the row's context.
                            mIntent.putExtra("url", (String) img.getTag());
                            getContext().startActivity(mIntent);
                        }
                    });
                    img_parent.addView(img);
                }
            }

        }
    }
}
