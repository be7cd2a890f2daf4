/*
 * Builds and starts navigation intents. List screens get their type, style, channel and title as
 * extras, which TsouListActivity and the title bar read back. Content opens in WebViewShow at a
 * server page address.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import tsou.lib.activity.TsouListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.NetworkConstant;

/**
 * 页面跳转
 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/** 栏目列表 */
	public Intent getListIntent(String type, String typeId, String chid, String title) {
		// These extra names must match the ones TsouListActivity and HelpClass.initTitleBar read.
		return new Intent(mContext, TsouListActivity.class).putExtra("ExtraType", type)
				.putExtra("ExtraTypeId", typeId).putExtra("ExtraChid", chid)
				.putExtra("ExtraTitle", title);
	}

	public void skipToListActivity(ChannelBean bean) {
		mContext.startActivity(getListIntent(bean.getType(), bean.getTypeid(), bean.getChid(),
				bean.getTitle()));
	}

	/** 内容页 */
	public void skipToContentActivity(String type, String typeId, TsouBean bean) {
		mContext.startActivity(new Intent(mContext, WebViewShow.class)
				.putExtra("ExtraTitle", bean.getTitle())
				.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Content_Page?type="
						+ Uri.encode(type) + "&id=" + bean.getId()));
	}
}
