/*
 * Shows a full-size search panel where typed text becomes Baidu map suggestion requests and the
 * results become a tappable list. Each non-empty text change sends a request limited to the city
 * last passed to show(). The result listener clears the shared datas list, refills it and
 * refreshes the adapter, which was built on that same list. Tapping a row passes that suggestion
 * to the registered OnhandleListener and hides the panel. Call show(city) before the user types,
 * because the city is read only when a request is built.
 */
package com.dw.zhwmuser.bdaddress;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dw.zhwmuser.R;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiSelector extends FrameLayout {
    /**
     * Read each time a request is built and changed only by show(), so requests sent before the
     * first show use this initial value.
     */
    private String cityName = "";
    /**
     * Created in init and released in onDetachedFromWindow.
     */
    private SuggestionSearch mSuggestionSearch = null;

    private Context mContext;

    private TextView cancel;
    private EditText edit;
    private ListView listView;
    private BaiduSearchAdatper mapAdatper;
    /**
     * The adapter holds this same list, so a change here shows only after notifyDataSetChanged,
     * and row positions index straight into it.
     */
    private List<SuggestionResult.SuggestionInfo> datas;

    /**
     * Stays null until setOnhandleListener is called; while it is null, tapping a row neither
     * reports a choice nor hides the panel.
     */
    private OnhandleListener onhandleListener;

    /**
     * Every constructor stores the context before init, because init inflates the layout and
     * builds the adapter with mContext.
     */
    public SearchPoiSelector(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Must exist before the adapter is built below, because the adapter receives this list
        // instance.
        datas = new ArrayList<>();

        // The layout is inflated with no parent, so it gets no layout params from one; they are
        // set here so it fills this frame.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_search, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        addView(view);
        cancel = view.findViewById(R.id.popSearch_cancel);
        edit = view.findViewById(R.id.popSearch_edit);
        listView = view.findViewById(R.id.popSearch_listView);
        listView.setAdapter(mapAdatper = new BaiduSearchAdatper(mContext, datas, R.layout.adapter_baidumap_item));

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A cleared field sends no request, so the rows from the last result stay on
                // screen.
                if (charSequence.length() <= 0) return;
                // Every non-empty change sends its own request; the answers reach the listener
                // registered below, not this method.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(charSequence.toString()).city(cityName));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A null result or a null suggestion list leaves the current rows unchanged.
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                //处理sug检索结果
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    return;
                }
                // Clearing first makes each response replace the rows instead of adding to them;
                // for example, two answers of 5 rows each show 5 rows, not 10.
                clearAll();
                addAll(suggestionResult.getAllSuggestions());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i can index datas directly because the adapter shows that same list.
                if (onhandleListener != null) {
                    onhandleListener.onChoice(datas.get(i));
                    hide();
                }
            }
        });
    }

    /**
     * Does not clear the text or the old rows, so a reopened panel shows the previous search until
     * new text is typed.
     */
    public void show(String city) {
        this.cityName = city;
        setVisibility(VISIBLE);
    }

    public boolean showing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * GONE also frees the panel's layout space; its text and rows are kept for the next show.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Appends to the current rows; call clearAll first to replace them, as the result listener
     * does.
     */
    public void addAll(List<SuggestionResult.SuggestionInfo> list) {
        datas.addAll(list);
        mapAdatper.notifyDataSetChanged();
    }

    public void clearAll() {
        datas.clear();
        mapAdatper.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view leaves the window with its screen, so the search client goes with it.
        mSuggestionSearch.destroy();
        super.onDetachedFromWindow();
    }

    public void setOnhandleListener(OnhandleListener onhandleListener) {
        this.onhandleListener = onhandleListener;
    }

    /**
     * Receives the tapped suggestion; the panel hides itself after the call.
     */
    public interface OnhandleListener {
        void onChoice(SuggestionResult.SuggestionInfo info);
    }
}
