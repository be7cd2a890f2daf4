package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tsou.lib.R;
import tsou.lib.activity.BaiduMapActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.BottomType;

@RunWith(RobolectricTestRunner.class)
public class TabHostTest extends AppRun {

	/**
	 * With the default config the tabs are personal (0), search (1), home (2), map (3) and
	 * settings (4).
	 */
	private static RadioButton tab(MainTabhostActivity host, int i) {
		return (RadioButton) ((RadioGroup) host.findViewById(R.id.buttom_radioGroup)).getChildAt(i);
	}

	/** Fills in the hosted LoadOrRegister and taps its login or register button. */
	private static void submit(MainTabhostActivity host, String name, String password, int button) {
		// The tab must currently host LoadOrRegister; otherwise the cast fails.
		LoadOrRegister login = current(host);
		((EditText) login.findViewById(R.id.et_name)).setText(name);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(button).performClick();
	}

	@Test
	public void tabsShowTheirScreens() throws Exception {
		MainTabhostActivity host = launch();
		tab(host, 1).performClick();
		assertTrue(current(host) instanceof MainSearchActivity);
		tab(host, 3).performClick();
		assertTrue(current(host) instanceof BaiduMapActivity);
		tab(host, 4).performClick();
		assertTrue(current(host) instanceof MainSettingActivity);
	}

	@Test
	public void personalTabLogsInThenShowsUserInSameTab() throws Exception {
		final MainTabhostActivity host = launch();
		tab(host, 0).performClick();
		assertTrue(current(host) instanceof LoadOrRegister);
		submit(host, "zhangsan", "123456", R.id.bt_login);
		// Login completes asynchronously, so the test waits until the tab hosts
		// PersonalCenterActivity; the server gives zhangsan user id "1".
		waitFor(() -> current(host) instanceof PersonalCenterActivity);
		assertEquals("1", AppShareData.userId);
		assertEquals("zhangsan", ((TextView) current(host).findViewById(R.id.tv_text)).getText());
		assertTrue(tab(host, 0).isChecked());

		// Leaving for home and coming back must keep the logged-in screen rather than show the
		// form again.
		tab(host, 2).performClick();
		tab(host, 0).performClick();
		assertTrue(current(host) instanceof PersonalCenterActivity);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		final MainTabhostActivity host = launch();
		tab(host, 0).performClick();
		submit(host, "zhangsan", "wrong", R.id.bt_login);
		// A wrong password toasts 密码错误 and leaves userId empty and the form in place.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", AppShareData.userId);
		assertTrue(current(host) instanceof LoadOrRegister);
	}

	@Test
	public void backGoesHomeThenAsksToQuit() throws Exception {
		MainTabhostActivity host = launch();
		tab(host, 1).performClick();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press from a non-home tab is consumed: it checks the home tab and shows
		// no dialog.
		assertTrue(host.dispatchKeyEvent(back));
		assertTrue(current(host) instanceof MainHomeActivity);
		assertTrue(tab(host, 2).isChecked());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		host.dispatchKeyEvent(back);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button dismisses the dialog and keeps the activity; the positive button on
		// the next dialog finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		waitFor(() -> !dialog.isShowing());
		assertFalse(host.isFinishing());
		host.dispatchKeyEvent(back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(host::isFinishing);
	}

	@Test
	public void shareTabRegistersThenShowsShareListInSameTab() throws Exception {
		// With only HOME and SHARE configured, tab index 1 is share.
		TsouConfig.TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME, BottomType.SHARE };
		final MainTabhostActivity host = launch();
		tab(host, 1).performClick();
		// Registering the existing name lisi toasts 用户名已存在; the new name wangwu then succeeds,
		// sets userName, and the tab hosts a share list with one item.
		submit(host, "lisi", "1", R.id.bt_register);
		waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		submit(host, "wangwu", "1", R.id.bt_register);
		waitFor(() -> current(host) instanceof TsouListActivity);
		assertEquals("wangwu", AppShareData.userName);
		final ListView list = (ListView) current(host).findViewById(R.id.lv_list);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("我的第一次分享", ((ImageListBean) list.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void extraItemHidesTabsAndBackChecksHomePastIt() throws Exception {
		// The extra item adds a sixth child to the group; tapping tab 0 twice hides it (INVISIBLE)
		// and shows it again.
		TsouConfig.TAB_HAS_SHOW_EXTRA_ITEM = true;
		MainTabhostActivity host = launch();
		RadioGroup tabs = (RadioGroup) host.findViewById(R.id.buttom_radioGroup);
		tabs.getChildAt(0).performClick();
		assertEquals(View.INVISIBLE, tabs.getChildAt(5).getVisibility());
		tabs.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, tabs.getChildAt(5).getVisibility());
		tab(host, 2).performClick();
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// With the extra item present, home is expected at index 3, so back from tab 2 must check
		// index 3 and host MainHomeActivity.
		assertTrue(tab(host, 3).isChecked());
		assertTrue(current(host) instanceof MainHomeActivity);
	}
}
