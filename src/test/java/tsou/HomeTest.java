/*
 * Tests how TsouConfig shapes the home page. By default there are three parts: banner, line row
 * and metro. METRO_DATA_START moves the metro onto its generic container, and the OTHER part's
 * circle either opens a channel list or toasts. OtherView.toInteger parsing is tested too.
 * homeParts and titles are shared with BannerTest and WeatherTest.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.HomePart;
import tsou.view.LineView;
import tsou.view.MyMetroView;
import tsou.view.OtherView;
import tsou.widget.ADLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppRun {

	/** Launches the app and returns the home page's parts once they are built. */
	static ViewGroup homeParts() throws Exception {
		// launch follows AppStart into the tab host; the home parts are built asynchronously, so
		// the helper waits for the first child.
		MainTabhostActivity host = launch();
		final ViewGroup parts = (ViewGroup) current(host).findViewById(R.id.home_parts);
		waitFor(() -> parts.getChildCount() > 0);
		return parts;
	}

	/** The channel titles in the cells under a view, in order. */
	static List<String> titles(View view) {
		List<String> titles = new ArrayList<String>();
		if (view.getId() == R.id.user_defined_tv) {
			titles.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				titles.addAll(titles(((ViewGroup) view).getChildAt(i)));
			}
		}
		return titles;
	}

	@Test
	public void homeShowsPartsInOrderWithTheirChannels() throws Exception {
		ViewGroup parts = homeParts();
		assertEquals(3, parts.getChildCount());
		assertTrue(parts.getChildAt(0) instanceof ADLayout);
		assertTrue(parts.getChildAt(1) instanceof LineView);
		assertTrue(parts.getChildAt(2) instanceof MyMetroView);
		// All twelve channels are used: the first four fill the line row, the next eight fill the
		// metro's container1, and container stays GONE.
		assertEquals(12, AppShareData.channelList.size());
		assertEquals(List.of("新闻", "图片", "公告", "美食"), titles(parts.getChildAt(1)));
		assertEquals(List.of("旅游", "购物", "酒店", "交通", "教育", "医疗", "房产", "招聘"),
				titles(parts.getChildAt(2).findViewById(R.id.container1)));
		assertEquals(View.GONE, parts.getChildAt(2).findViewById(R.id.container).getVisibility());
	}

	@Test
	public void metroOfOtherThanEightChannelsUsesContainer() throws Exception {
		// Starting the metro at index 6 leaves six of the twelve channels rather than eight, so
		// container is used instead of container1, and its titles begin at the seventh channel,
		// 酒店.
		TsouConfig.METRO_DATA_START = 6;
		View metro = homeParts().getChildAt(2);
		assertEquals(View.GONE, metro.findViewById(R.id.container1).getVisibility());
		assertEquals(List.of("酒店", "交通", "教育", "医疗", "房产", "招聘"),
				titles(metro.findViewById(R.id.container)));
	}

	@Test
	public void metroCellOpensItsChannelList() throws Exception {
		View metro = homeParts().getChildAt(2);
		// Tapping the first metro cell's image must open a TsouListActivity titled with that
		// channel, whose list then loads one row.
		metro.findViewById(R.id.container1).findViewById(R.id.user_defined_iv).performClick();
		final TsouListActivity list = follow((Activity) metro.getContext());
		assertEquals("旅游", ((TextView) list.findViewById(R.id.title_text)).getText());
		final ViewGroup rows = (ViewGroup) list.findViewById(R.id.lv_list);
		waitFor(() -> rows.getChildCount() == 1);
		assertEquals("五当召一日游", ((TextView) rows.getChildAt(0).findViewById(R.id.proTitle)).getText());
	}

	@Test
	public void circleItemOpensTaggedChannelList() throws Exception {
		// With OTHER as the only configured part, it becomes child 0 of home_parts.
		TsouConfig.HOME_DEFINED_TYPE = new HomePart[] { HomePart.OTHER };
		View other = homeParts().getChildAt(0);
		assertTrue(other instanceof OtherView);
		assertEquals(View.GONE, other.findViewById(R.id.circle1).getVisibility());
		ViewGroup circle = (ViewGroup) other.findViewById(R.id.circle);
		circle.getChildAt(2).performClick();
		Activity list = follow((Activity) other.getContext());
		// The third circle child is expected to pass "103" as ExtraChid to the list it opens.
		assertEquals("103", list.getIntent().getStringExtra("ExtraChid"));
	}

	@Test
	public void circleWithoutChannelsToastsLoadFailure() throws Exception {
		TsouConfig.HOME_DEFINED_TYPE = new HomePart[] { HomePart.OTHER };
		// With APP_CID "0" the circle gets no channels, so a tap toasts 数据加载失败 and starts no
		// activity.
		TsouConfig.APP_CID = "0";
		View other = homeParts().getChildAt(0);
		((ViewGroup) other.findViewById(R.id.circle)).getChildAt(1).performClick();
		assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf((Activity) other.getContext()).peekNextStartedActivity());
	}

	@Test
	public void toIntegerReadsSignedDigitsOnly() {
		assertEquals(12, OtherView.toInteger("+12", -1));
		assertEquals(-7, OtherView.toInteger("-7", -1));
		assertEquals(Integer.MAX_VALUE, OtherView.toInteger("2147483647", -1));
		assertEquals(Integer.MIN_VALUE, OtherView.toInteger("-2147483648", -1));
		assertEquals(-1, OtherView.toInteger("2147483648", -1));
		assertEquals(-1, OtherView.toInteger("99999999999", -1));
		assertEquals(-1, OtherView.toInteger("1a", -1));
		assertEquals(-1, OtherView.toInteger(" ", -1));
		assertEquals(-1, OtherView.toInteger(null, -1));
	}
}
