/*
 * List screen fixed to the MENU type in list style ID_1.
 */
package tsou.lib.activity;

import tsou.lib.config.TypeConstant;

/**
 * 专题版的更多
 */
public class SpecialMoreActivity extends TsouListActivity {

	public SpecialMoreActivity() {
		mType = TypeConstant.MENU;
		mTypeId = TypeConstant.ID_1;
	}
}
