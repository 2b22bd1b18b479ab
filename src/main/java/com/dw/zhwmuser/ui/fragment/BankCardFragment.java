/*
 * Lists the user's saved bank cards or Alipay accounts, chosen by type (0 or 1), and lets the user
 * add one, delete one or set one as default. The presenter loads the list for that type and passes
 * it to setBankCardList, which replaces the adapter contents. Each change (an add, a long-press
 * action, a swipe refresh) ends in another getBankCardList call. When the host activity was
 * started with the "jump" extra set to true, tapping an entry returns that entry as the activity's
 * result.
 */
package com.dw.zhwmuser.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.zhwmuser.MyApplication;
import com.dw.zhwmuser.R;
import com.dw.zhwmuser.adapter.BankCardAdapter;
import com.dw.zhwmuser.base.BaseUiFragment;
import com.dw.zhwmuser.bean.BankCardInfo;
import com.dw.zhwmuser.bean.BankInfo;
import com.dw.zhwmuser.iview.BankCardView;
import com.dw.zhwmuser.presenter.BankCardPresenter;
import com.dw.zhwmuser.tool.AlertDialogUtils;
import com.dw.zhwmuser.ui.activity.AddAlipayActivity;
import com.dw.zhwmuser.ui.activity.AddBankActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class BankCardFragment extends BaseUiFragment implements BankCardView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.bankCard_add)
    SuperTextView bankCardAdd;
    private Context mContext;
    private BankCardPresenter presenter;
    private BankCardAdapter adapter;

    private static final int BANK = 0;
    private static final int ALIPAY = 1;
    /**
     * Starts as BANK; initData overwrites it from the arguments when there are any.
     */
    private int type=BANK;
    public BankCardFragment() {
    }
    /**
     * type also goes into the arguments, so a fragment the system recreates through the
     * no-argument constructor reads it back in initData.
     */
    public BankCardFragment(int type) {
        this.type=type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Holds the fragment from the latest newInstance call; getThis returns it, or null before the
     * first call.
     */
    private static BankCardFragment bankCardFragment;

    public static BankCardFragment newInstance(int type) {
        bankCardFragment = new BankCardFragment(type);
        return bankCardFragment;
    }

    public static BankCardFragment getThis() {
        return bankCardFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        mContext = getActivity();
        if (getArguments() != null)
            type = getArguments().getInt("type", BANK);
        presenter = BankCardPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created here, and initListener registers on it, so initListener has to
        // run after initView.
        easyRecyclerView.setAdapter(adapter = new BankCardAdapter(mContext));
        // Any type other than 0 or 1 leaves the add button with its layout label.
        switch (type) {
            case BANK:
                bankCardAdd.setLeftString("添加银行卡");
                break;
            case ALIPAY:
                bankCardAdd.setLeftString("添加支付宝");
                break;
        }
        presenter.getBankCardList(type);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position) {
                // The card is taken at the long press, so a reload while the dialog is open does
                // not change which card an option acts on.
                final BankCardInfo card = adapter.getItem(position);
                AlertDialogUtils.bankHandle(mContext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // which is the index of the option chosen in the bankHandle dialog: 0
                            // sets the card as default, 1 deletes it.
                            case 0://设为默认
                                presenter.setDefault(card.getId());
                                break;
                            case 1://删除
                                presenter.delete(card.getId());
                                break;
                        }
                    }
                });
                // Consumed, so the press does not also fire the item click, which in selection
                // mode would return the card and finish the screen.
                return true;
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only a host started with "jump" true acts as a picker; otherwise a tap does
                // nothing.
                if (getActivity().getIntent().getBooleanExtra("jump",false)){
                    Intent intent = getActivity().getIntent();
                    // The tapped BankCardInfo goes back on the host's own intent as "bankCard" and
                    // is returned with RESULT_OK.
                    intent.putExtra("bankCard",adapter.getItem(position));
                    getActivity().setResult(MyApplication.RESULT_OK,intent);
                    getActivity().finish();
                }
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getBankCardList(type);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen reports MyApplication.RESULT_OK.
        if (resultCode == MyApplication.RESULT_OK)
            presenter.getBankCardList(type);
    }

    @OnClick(R.id.bankCard_add)
    public void onViewClicked() {
        Intent intent = new Intent();
        switch (type) {
            case BANK:
                intent.setClass(mContext, AddBankActivity.class);
                break;
            case ALIPAY:
                intent.setClass(mContext, AddAlipayActivity.class);
                break;
        }
        // Request code 0; onActivityResult checks only the result code.
        startActivityForResult(intent, 0);
    }

    @Override
    public void setBankCardList(List<BankCardInfo> cardList) {
        // Clearing first makes each load replace the whole list rather than append to it.
        adapter.clear();
        adapter.addAll(cardList);
    }

    @Override
    public void setBanList(List<BankInfo> banList) {

    }

    @Override
    public void handleSuccess(String type) {
        // The parameter shadows the field, so the reload below uses this.type for the list kind.
        // Only a default change shows a toast; a delete reloads without one.
        if (TextUtils.equals(type, "default"))
            showToast("设置成功");
        presenter.getBankCardList(this.type);
    }
}
