/*
 * Lists the signed-in user's comments: type COMMENT, style ID_1, with the user id added to the
 * base query.
 */
package tsou.lib.activity;

import tsou.lib.base.AppShareData;
import tsou.lib.config.TypeConstant;

/**
 * 我的评论：登录用户的列表
 */
public class MainCommentActivity extends TsouListActivity {

	public MainCommentActivity() {
		mType = TypeConstant.COMMENT;
		mTypeId = TypeConstant.ID_1;
	}

	@Override
	protected String getListUrl() {
		return super.getListUrl() + "&user=" + AppShareData.userId;
	}
}
