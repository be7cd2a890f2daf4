/*
 * List screen fixed to the MENU type in list style ID_1.
 */
package tsou.lib.activity;

import tsou.lib.config.TypeConstant;

/**
 * 更多
 */
public class MainSettingActivity extends TsouListActivity {

	public MainSettingActivity() {
		mType = TypeConstant.MENU;
		mTypeId = TypeConstant.ID_1;
	}
}
