/*
 * Sets the menu background value in the shared resource holder to -1, and the needs radio button
 * background to this app's drawable.
 */
package tsou.config;

import tsou.activity.wuxianbaotou.ui.R;
import tsou.lib.config.TsouRescourse;

public class AppResource {

	
	public static void initResource(){

		initDrawable();
	}
	
	private static void initDrawable(){
		TsouRescourse.drawable.MENU_BG = -1;
		
		//投稿需求 radioButton
		TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;
	}
	
	
}
