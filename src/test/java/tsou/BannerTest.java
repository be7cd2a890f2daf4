/*
 * Tests the home banner: title and indicator dots follow the selection, ads can be replaced, and
 * taps open the ad page or toast when offline. It also covers arrow navigation and the minimum
 * auto-scroll period. Each test launches the app through HomeTest.homeParts and waits for the
 * gallery's adapter.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.TsouBean;
import tsou.widget.ADLayout;
import tsou.widget.BannerGallery;

@RunWith(RobolectricTestRunner.class)
public class BannerTest extends AppRun {

	/** The home page's banner, once its ads are attached. */
	private static ADLayout banner() throws Exception {
		final ADLayout ad = (ADLayout) HomeTest.homeParts().getChildAt(0);
		// Ads attach asynchronously; until the adapter is set, the banner has nothing to check.
		waitFor(() -> ((BannerGallery) ad.getGallery()).getAdapter() != null);
		return ad;
	}

	/**
	 * Returns the index of the one dot drawn with bg_roll2, or −1 if there is none; the inner
	 * assert fails if two dots are marked.
	 */
	private static int selectedDot(LinearLayout dots) {
		int selected = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.bg_roll2) {
				assertEquals(-1, selected);
				selected = i;
			}
		}
		return selected;
	}

	@Test
	public void bannerShowsAdsAndFollowsSelection() throws Exception {
		ADLayout ad = banner();
		BannerGallery gallery = (BannerGallery) ad.getGallery();
		TextView title = (TextView) ad.findViewById(R.id.advertiTitle);
		assertEquals(4, ad.getADPointLayout().getChildCount());
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals("包头春季车展", title.getText());
		assertEquals(0, selectedDot(ad.getADPointLayout()));

		// A large position checks that selection wraps by the ad count: with 4 ads, 4002 gives
		// 4002 % 4 = 2, so title and dot move to ad 2.
		gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 4 * 1000 + 2, 0);
		assertEquals("新城区美食周", title.getText());
		assertEquals(2, selectedDot(ad.getADPointLayout()));
	}

	@Test
	public void newAdsAttachOnceEachLogoEndsThoughRepeatedOrMissing() throws Exception {
		final ADLayout ad = banner();
		List<TsouBean> ads = new ArrayList<TsouBean>();
		// Two entries share a logo and one names an image the server does not have; three dots are
		// still expected, so attaching must finish despite a repeated or missing image.
		for (String logo : new String[] { "ad1.png", "ad1.png", "none.png" }) {
			TsouBean bean = new TsouBean();
			bean.read(new JSONObject().put("title", logo).put("logo", logo));
			ads.add(bean);
		}
		ad.setDataSource(ads);
		waitFor(() -> ad.getADPointLayout().getChildCount() == 3);
		assertEquals("none.png", ((TsouBean) ((BannerGallery) ad.getGallery()).getAdapter().getItem(2)).getTitle());
	}

	@Test
	public void bannerClickOpensAdPage() throws Exception {
		BannerGallery gallery = (BannerGallery) banner().getGallery();
		// An item click is expected to start WebViewShow on the server's Adv_Page URL for that ad.
		gallery.performItemClick(null, 5, 5);
		WebViewShow page = follow((Activity) gallery.getContext());
		assertEquals("详细信息", ((TextView) page.findViewById(R.id.title_text)).getText());
		assertEquals("http://appserver.example/MobiSoftManage/Adv_Page?id=2",
				shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void bannerClickOfflineToastsInstead() throws Exception {
		BannerGallery gallery = (BannerGallery) banner().getGallery();
		shadowOf((ConnectivityManager) gallery.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		gallery.performItemClick(null, 1, 1);
		assertEquals(gallery.getContext().getString(R.string.waiting_no_net), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf((Activity) gallery.getContext()).peekNextStartedActivity());
	}

	@Test
	public void arrowMovesBannerAndPeriodIsAtLeastThreeSeconds() throws Exception {
		ADLayout ad = banner();
		BannerGallery gallery = (BannerGallery) ad.getGallery();
		ad.openNavigator();
		assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_left).getVisibility());
		int first = gallery.getSelectedItemPosition();
		ad.findViewById(R.id.ad_right).performClick();
		// Advancing the clock a second and idling the main looper lets the arrow's scroll complete
		// before the selection is read.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(first + 1, gallery.getSelectedItemPosition());
		assertEquals("草原旅游节", ((TextView) ad.findViewById(R.id.advertiTitle)).getText());
		// setPeriod rejects anything under 3000 ms and accepts exactly 3000.
		assertThrows(IllegalArgumentException.class, () -> ad.setPeriod(2999));
		ad.setPeriod(3000);
	}
}
