/*
 * Tests the boot path from AppStart: a direct start into the tab host with home checked, and the
 * splash that starts the tab host after a delay. It also covers the guide, which needs two left
 * flings before its start button appears and is not shown again on the next launch.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.config.TsouConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

	@Test
	public void startOpensTabHostWithHomeChecked() throws Exception {
		MainTabhostActivity host = launch();
		RadioGroup tabs = (RadioGroup) host.findViewById(R.id.buttom_radioGroup);
		assertEquals(5, tabs.getChildCount());
		// Home is the middle of five tabs, index 2, and is identified by its BottomType tag.
		assertEquals(TsouConfig.BottomType.HOME, tabs.getChildAt(2).getTag());
		assertTrue(((RadioButton) tabs.getChildAt(2)).isChecked());
		assertTrue(current(host) instanceof MainHomeActivity);
	}

	@Test
	public void splashFadesIntoTabHost() throws Exception {
		TsouConfig.BOOT_NEED_SPLASH = true;
		final AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		assertEquals(View.VISIBLE, start.findViewById(R.id.logo).getVisibility());
		// The splash starts the tab host only after a delay, so the looper is idled until a start
		// is recorded.
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		assertTrue(follow(start) instanceof MainTabhostActivity);
	}

	@Test
	public void guideFlungToLastPageStartsAndIsSkippedNextTime() throws Exception {
		TsouConfig.BOOT_NEED_GUIDE = true;
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		View logo = start.findViewById(R.id.logo), go = start.findViewById(R.id.ivStart);
		fling(logo);
		assertEquals(View.GONE, go.getVisibility());
		fling(logo);
		assertEquals(View.VISIBLE, go.getVisibility());
		// Showing the start button starts nothing by itself; only clicking it does.
		assertEquals(null, shadowOf(start).peekNextStartedActivity());
		go.performClick();
		assertTrue(follow(start) instanceof MainTabhostActivity);

		// A second launch goes straight to the tab host even though BOOT_NEED_GUIDE is still true,
		// so the app must remember that the guide was seen.
		assertTrue(launch() instanceof MainTabhostActivity);
	}

	/** A swipe to the left. */
	private static void fling(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
	}
}
