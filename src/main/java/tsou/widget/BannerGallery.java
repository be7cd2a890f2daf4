/*
 * A Gallery for ad banners that can step right on a timer and can stop a ViewPager from taking its
 * touches. openAutoScroll starts a runnable that reposts itself, and each repost reads mDelay
 * again, so setDelay affects later steps.
 */
package tsou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 广告图的 Gallery：可自动滚动；放在 ViewPager 中时不让 ViewPager 抢走横向滑动
 */
public class BannerGallery extends Gallery {
	private long mDelay = 5000;
	private ViewPager mPager;
	private boolean mAutoScroll;

	private Runnable mScrollRunnable = new Runnable() {
		@Override
		public void run() {
			// A simulated right key press moves to the next item; the runnable then reposts
			// itself, so stepping continues every mDelay ms once started.
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			postDelayed(this, mDelay);
		}
	};

	public BannerGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void openAutoScroll() {
		// The flag stops a second call from posting a second runnable, which would double the
		// pace.
		if (!mAutoScroll) {
			mAutoScroll = true;
			postDelayed(mScrollRunnable, mDelay);
		}
	}

	public void setDelay(long delay) {
		mDelay = delay;
	}

	public void setPager(ViewPager pager) {
		mPager = pager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mPager != null) {
			// This runs on every intercept check, so each gesture asks the pager not to intercept
			// the touch stream.
			mPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
