/*
 * Lists the signed-in user's favorites: type FAVORITE, style ID_1, with the user id added to the
 * base query.
 */
package tsou.lib.activity;

import tsou.lib.base.AppShareData;
import tsou.lib.config.TypeConstant;

/**
 * 我的收藏：登录用户的列表
 */
public class MainCollectionActivity extends TsouListActivity {

	public MainCollectionActivity() {
		mType = TypeConstant.FAVORITE;
		mTypeId = TypeConstant.ID_1;
	}

	@Override
	protected String getListUrl() {
		return super.getListUrl() + "&user=" + AppShareData.userId;
	}
}
