package tsou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ContentServer;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.WeatherBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;

/** Runs the app as it starts, against the stand-in server; each test begins logged out. */
public abstract class AppRun {

	/**
	 * Static fields outlive a test, so these go back to logged-out defaults before each one.
	 */
	@Before
	public void resetSharedState() throws Exception {
		ContentServer.start();
		AppShareData.userId = "";
		AppShareData.weatherBean = null;
		StaticConstant.city = "";
		TsouConfig.BOOT_NEED_GUIDE = false;
		TsouConfig.TAB_HAS_SHOW_EXTRA_ITEM = false;
		// A Gallery's fling never ends under Robolectric's paused clock, so the banner does not
		// scroll by itself in tests.
		TsouConfig.AD_AUTO_SCROLL = false;
	}

	/** Runs the main looper until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms looper time plus 20 ms real sleep gives up after about 10 s of each.
		for (int i = 0; i < 500; i++) {
			// Looper time runs posted and delayed tasks; the real sleep gives background threads
			// time to deliver.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Builds the activity that the last one started. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) throws Exception {
		// The started intent is consumed, so each start can be followed once; with none,
		// getComponent on null throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts AppStart and follows it into the activity it opens. */
	public static <T extends Activity> T launch() throws Exception {
		return follow(Robolectric.buildActivity(AppStart.class).setup().get());
	}

	/** The activity shown in the tab host's content. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T current(ActivityGroup host) {
		return (T) host.getLocalActivityManager().getCurrentActivity();
	}
}
