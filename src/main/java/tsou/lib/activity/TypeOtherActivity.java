/*
 * List screen fixed to the TXT type in list style ID_1.
 */
package tsou.lib.activity;

import tsou.lib.config.TypeConstant;

/**
 * 其他
 */
public class TypeOtherActivity extends TsouListActivity {

	public TypeOtherActivity() {
		mType = TypeConstant.TXT;
		mTypeId = TypeConstant.ID_1;
	}
}
