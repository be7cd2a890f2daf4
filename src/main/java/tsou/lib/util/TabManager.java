/*
 * Process-wide singleton that keeps one TabSpac per bottom tab. It shows a tab by starting the
 * tab's intent in the host ActivityGroup and putting that window's decor view in the content area.
 * setTabHost, setContent and initTabSpac must be called before setTabSpac or startTabActivity.
 */
package tsou.lib.util;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 底部 tab 的页面：每个 tab 一个 TabSpac，由 ActivityGroup 的 LocalActivityManager 启动并显示在内容区
 */
public class TabManager {
	private static TabManager sInstance;
	private ActivityGroup mTabHost;
	private ViewGroup mContent;
	private TabSpac[] mTabSpacs;
	/**
	 * Stays -1 until startTabActivity runs; initTabSpac sets it back to -1.
	 */
	private int mCurPosition = -1;

	public static TabManager instance() {
		if (sInstance == null) {
			sInstance = new TabManager();
		}
		return sInstance;
	}

	public void setTabHost(ActivityGroup tabHost) {
		mTabHost = tabHost;
	}

	public void setContent(ViewGroup content) {
		mContent = content;
	}

	public void initTabSpac(int size) {
		mTabSpacs = new TabSpac[size];
		mCurPosition = -1;
	}

	public void setTabSpac(int position, TabSpac tabSpac) {
		mTabSpacs[position] = tabSpac;
	}

	/** 启动第 position 个 tab 的页面并显示 */
	public void startTabActivity(int position) {
		mCurPosition = position;
		TabSpac spac = mTabSpacs[position];
		View view = mTabHost.getLocalActivityManager()
				.startActivity(spac.tag + position, spac.intent).getDecorView();
		// Only one tab's view is in the content area at a time.
		mContent.removeAllViews();
		mContent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public int getCurPosition() {
		return mCurPosition;
	}

	public class TabSpac {
		private String tag;
		private Intent intent;

		public TabSpac(String tag, Intent intent) {
			this.tag = tag;
			this.intent = intent;
		}
	}
}
