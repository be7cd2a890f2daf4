/*
 * Small helpers: a string membership test, a blank-text test, and the title-bar setup that every
 * screen runs.
 */
package tsou.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import tsou.lib.R;

public class HelpClass {

	/** value 是否等于其中之一 */
	public static boolean isEqual(String value, String... candidates) {
		for (String candidate : candidates) {
			// equals is called on each candidate, so a null value never matches but a null
			// candidate throws.
			if (candidate.equals(value)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(String text) {
		// Text made only of whitespace, such as "  ", counts as empty.
		return text == null || text.trim().length() == 0;
	}

	/**
	 * 所有页面的标题栏（title_bar）：ExtraTitleBarAble 是否显示，ExtraTitle 标题，ExtraHasBack 返回键
	 */
	public static void initTitleBar(final Activity activity) {
		// The layout must already contain title_bar, title_text and title_back, so this runs after
		// setContentView.
		Intent intent = activity.getIntent();
		activity.findViewById(R.id.title_bar).setVisibility(
				intent.getBooleanExtra("ExtraTitleBarAble", true) ? View.VISIBLE : View.GONE);
		((TextView) activity.findViewById(R.id.title_text)).setText(intent.getStringExtra("ExtraTitle"));
		View back = activity.findViewById(R.id.title_back);
		back.setVisibility(intent.getBooleanExtra("ExtraHasBack", true) ? View.VISIBLE : View.GONE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
