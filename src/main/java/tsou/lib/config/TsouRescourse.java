/*
 * Drawable ids a project may replace; MENU_BG starts at -1, and the guide uses three drawables.
 */
package tsou.lib.config;

import tsou.lib.R;

/**
 * 各项目可替换的资源
 */
public class TsouRescourse {

	public static class drawable {
		public static int MENU_BG = -1;
		public static int NEEDS_RADIO_BUTTON_BG;
		/** 引导页 */
		public static int[] GUARD_ARRAY = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };
	}
}
