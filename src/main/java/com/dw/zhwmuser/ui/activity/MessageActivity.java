package com.dw.zhwmuser.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.MessageAdapter;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.MessageInfo;
import com.dw.zhwmuser.customview.SegmentView;
import com.dw.zhwmuser.iview.MessageView;
import com.dw.zhwmuser.presenter.MessagePresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 消息中心: order and system messages in two tabs, paged. An order message opens its order,
 * which marks it read; a system message is read through readMsg and shown in a dialog.
 */
public class MessageActivity extends BaseDialogActivity implements MessageView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.message_segmentView)
    SegmentView segmentView;
    @BindView(R.id.message_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private MessagePresenter mPresenter;
    private MessageAdapter adapter;
    private int type = MessagePresenter.ORDER;
    /**
     * Next page to request; reset to 1 on a tab change, a refresh and a return from an order.
     */
    private int page = 1;
    /**
     * The system message being read, marked read once readMsg answers.
     */
    private MessageInfo reading;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        mPresenter = MessagePresenter.newInstance(this, this);
    }

    @Override
    protected void initView() {
        titleName.setText("消息中心");
        segmentView.setSegmentText("订单消息", 0);
        segmentView.setSegmentText("系统消息", 1);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        easyRecyclerView.setAdapter(adapter = new MessageAdapter(this));
        mPresenter.getMessageList(type, page = 1);
    }

    @Override
    protected void initListener() {
        segmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View view, int position) {
                type = position == 0 ? MessagePresenter.ORDER : MessagePresenter.SYSTEM;
                adapter.clear();
                mPresenter.getMessageList(type, page = 1);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMessageList(type, page = 1);
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {
                mPresenter.getMessageList(type, page);
            }
        });
        adapter.setOnHandlerListener(new MessageAdapter.OnHandlerListener() {
            @Override
            public void onRemove(final MessageInfo messageInfo) {
                AlertDialogUtils.choice(MessageActivity.this, "确定删除该消息吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.removeMessage(messageInfo.getId(), messageInfo);
                    }
                });
            }

            @Override
            public void onClick(MessageInfo messageInfo) {
                if (type == MessagePresenter.ORDER) {
                    Intent mIntent = new Intent(MessageActivity.this, OrderDetailsActivity.class);
                    mIntent.putExtra(OrderDetailsActivity.ORDER_ID, messageInfo.getOrder_id());
                    mIntent.putExtra(OrderDetailsActivity.MESSAGE_ID, messageInfo.getId());
                    startActivityForResult(mIntent, 0);
                } else {
                    reading = messageInfo;
                    mPresenter.getMessageDetails(messageInfo.getId());
                }
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opening the order marked its message read, so the list is loaded again.
        mPresenter.getMessageList(type, page = 1);
    }

    @Override
    public void setMessage(MessageInfo data) {
        if (reading != null) {
            reading.setIs_read("1");
            adapter.notifyDataSetChanged();
        }
        new AlertDialog.Builder(this).setTitle(data.getTitle()).setMessage(data.getContent()).setPositiveButton("知道了", null).show();
    }

    @Override
    public void setMessageList(List<MessageInfo> data) {
        // Page 1 replaces the rows, later pages append; page advances only when data arrives.
        if (page == 1)
            adapter.clear();
        adapter.addAll(data);
        page++;
    }

    @Override
    public void handleSuccess(MessageInfo msg) {
        adapter.remove(msg);
    }
}
