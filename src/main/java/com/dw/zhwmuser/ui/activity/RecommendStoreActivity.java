/*
 * Shows up to five recommended stores from the intent extra as pages in a view pager, one
 * RecommendStoreFragment each. A row of dot buttons under the pager marks the current page.
 * initData trims the list, initView builds the pager and one dot per store, and the page listener
 * moves the highlight between dots.
 */
package com.dw.zhwmuser.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.zhwmuser.R;
import com.dw.zhwmuser.base.BaseDialogActivity;
import com.dw.zhwmuser.bean.HomeIndexInfo;
import com.dw.zhwmuser.customview.WrapContentHeightViewPager;
import com.dw.zhwmuser.ui.fragment.RecommendStoreFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommendStoreActivity extends BaseDialogActivity {
	/**
	 * Extra key under which callers pass a serializable List of HomeIndexInfo.StoreBean.
	 */
	public static final String RECOMMEND_STORE_LIST = "recomend_store_list";
	@BindView(R.id.recommend_store_view_pager)
	WrapContentHeightViewPager recommendStoreViewPager;
	@BindView(R.id.dot_layout)
	LinearLayout dotLayout;

	private List<HomeIndexInfo.StoreBean> mStoreList;
	/**
	 * The dot currently highlighted, so onPageSelected can reset just that one rather than every
	 * dot.
	 */
	private Button mPreSelectedBt;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_recommend_store;
	}

	@Override
	protected void initData() {
		// With no intent or no extra, mStoreList is left as it is and no list is read.
		if (getIntent() == null || !getIntent().hasExtra(RECOMMEND_STORE_LIST)) {
			return;
		}
		mStoreList = (List<HomeIndexInfo.StoreBean>) getIntent().getSerializableExtra(RECOMMEND_STORE_LIST);

		// Only the first five stores are kept: a list of 8 becomes a new list of entries 0 to 4. A
		// list of five or fewer is used as given.
		if (mStoreList.size() > 5) {
			List<HomeIndexInfo.StoreBean> tempList = new ArrayList<HomeIndexInfo.StoreBean>();
			for (int i = 0; i < 5; i++) {
				tempList.add(mStoreList.get(i));
			}
			mStoreList = tempList;
		}
	}

	@Override
	protected void initView() {
		FragmentManager fm = getSupportFragmentManager();
		// A state pager adapter builds each page from mStoreList by position, so the page count
		// and the dot count both follow the trimmed list.
		recommendStoreViewPager.setAdapter(new FragmentStatePagerAdapter(fm) {
			@Override
			public Fragment getItem(int position) {
				return RecommendStoreFragment.newInstance(mStoreList.get(position));
			}

			@Override
			public int getCount() {
				return mStoreList.size();
			}
		});
		recommendStoreViewPager.setCurrentItem(0);

		// Decoded only to read the normal dot's pixel size, which every dot button then uses as
		// its layout size.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_dot_normal);
		for (int i = 0; i < mStoreList.size(); i++) {
			Button bt = new Button(this);
			bt.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
			// Page 0 is the one shown first, so its dot starts highlighted and all others start
			// normal.
			if (i == 0) {
				bt.setBackgroundResource(R.drawable.icon_dot_selected);
			} else {
				bt.setBackgroundResource(R.drawable.icon_dot_normal);
			}
			dotLayout.addView(bt);
		}
		// Null when the list is empty, since no dots were added; onPageSelected checks for that.
		mPreSelectedBt = (Button) dotLayout.getChildAt(0);
	}

	@Override
	protected void initListener() {
		recommendStoreViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (mPreSelectedBt != null) {
					mPreSelectedBt.setBackgroundResource(R.drawable.icon_dot_normal);
				}
				// Dot and page share the same index, because exactly one dot was added per store
				// in initView.
				Button bt = (Button) dotLayout.getChildAt(position);
				bt.setBackgroundResource(R.drawable.icon_dot_selected);
				mPreSelectedBt = bt;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
