/*
 * Tests TsouListActivity for each list layout, opening it with the same intent Skip builds. Taps
 * are followed into WebViewShow, whose loaded URL is checked. MainSearchActivity is also tested.
 * list waits for the expected item count because items load asynchronously.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tsou.lib.R;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.util.Skip;

@RunWith(RobolectricTestRunner.class)
public class ListTest extends AppRun {

	/** The list of a channel as Skip opens it, once its items have loaded. */
	private static ListView list(String type, String typeId, String chid, int count) throws Exception {
		// The intent comes from Skip exactly as the app builds it, with a fixed title "栏目".
		Intent intent = new Skip(RuntimeEnvironment.getApplication()).getListIntent(type, typeId, chid, "栏目");
		TsouListActivity activity = Robolectric.buildActivity(TsouListActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_list);
		waitFor(() -> list.getAdapter().getCount() == count);
		return list;
	}

	/** Clicks a view and returns the URL of the content page that it opened. */
	private static String open(ListView list, View view) throws Exception {
		view.performClick();
		WebViewShow page = follow((TsouListActivity) list.getContext());
		return shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
	}

	private static View row(ListView list, int position) {
		// A null convertView builds a fresh row each time, independent of what the ListView has
		// laid out.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void twoColumnRowsHideLastCellOfOddCountAndOpenItems() throws Exception {
		ListView list = list("news", "0", "101", 2);
		// Passing row 0 as convertView checks that a recycled row is reset. An odd item count
		// leaves the second row's right cell INVISIBLE, which keeps its space, rather than GONE,
		// and its price GONE.
		View last = list.getAdapter().getView(1, row(list, 0), list);
		assertEquals("包头新闻三", ((TextView) last.findViewById(R.id.textViewList)).getText());
		assertEquals(View.GONE, last.findViewById(R.id.price).getVisibility());
		assertEquals(View.INVISIBLE, ((View) last.findViewById(R.id.textViewList1).getParent()).getVisibility());
		assertEquals("http://appserver.example/MobiSoftManage/Content_Page?type=news&id=2",
				open(list, row(list, 0).findViewById(R.id.imageViewList1)));
	}

	@Test
	public void listRowsOpenTheirItems() throws Exception {
		ListView list = list("txt", "1", "103", 2);
		View row = row(list, 1);
		assertEquals("供暖公告", ((TextView) row.findViewById(R.id.proTitle)).getText());
		assertEquals("http://appserver.example/MobiSoftManage/Content_Page?type=txt&id=7", open(list, row));
	}

	@Test
	public void oneColumnRowsOpenTheirItems() throws Exception {
		ListView list = list("image", "2", "102", 2);
		View row = row(list, 1);
		assertEquals("黄河湿地", ((TextView) row.findViewById(R.id.tvTitle)).getText());
		assertEquals("http://appserver.example/MobiSoftManage/Content_Page?type=image&id=5", open(list, row));
	}

	@Test
	public void searchFindsItemsOfAllTypesByKey() throws Exception {
		MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
		final ListView list = (ListView) search.findViewById(R.id.lv_list);
		EditText key = (EditText) search.findViewById(R.id.et_search);
		key.setText("的");
		search.findViewById(R.id.bt_search).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		key.setText("火星");
		search.findViewById(R.id.bt_search).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
	}
}
