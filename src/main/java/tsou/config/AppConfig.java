/*
 * Fills the inherited configuration fields with this app's settings. These cover the home page
 * sections and bottom tabs, the channel ID and share code, and search and ad options. They also
 * set the grid sizes, the range of data rows each home section takes, and the view classes used
 * for the line and other sections.
 */
package tsou.config;

import tsou.lib.config.TsouConfig;
import tsou.view.LineView;
import tsou.view.OtherView;

/**
 * 配置文件
 */
public class AppConfig extends TsouConfig {

	public static void initConstants() {
		// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－
		// －－－－－－－－－－－－－－配置首页面－－－－－－－－－－－－－－－－
		// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－

		/* 栏目分类 */
		APP_CATEGORY = Category.NORMAL;

		/* 启动：是否需要欢迎页面 */
		BOOT_NEED_SPLASH = false;
		HOME_DEFINED_TYPE = new HomePart[] { HomePart.AD, HomePart.LINE,
				HomePart.METRO };
		TAB_BOTTOM_TYPE = new BottomType[] { BottomType.PERSEONAL,
				BottomType.SEARCH, BottomType.HOME, BottomType.MAP ,BottomType.MORE };
        /*渠道cid 和 app 分享链接内容*/
		APP_CID = "1582";
		APP_SHARE_URL_INDENT = "2QrEyH";
		/* 首页天气 */
		HOME_IS_WEATHER_FIXED = false;
		HOME_HAS_WEATHER = false;
		/* 搜索 */
		SEARCH_ALL = true;//整个app 全局搜索
		IS_MENU_SEARCH_ALL = false;
        DETAIL_RIGHT_TXT = true;//设置详情页面字号按钮
		/*首页广告 */
		AD_SIZE = 10;
		AD_AUTO_SCROLL = true;
		AD_POINTS_POSITION = 80;
        // 其他设置
        AD_COMPATIBLE = false;
        SPECIAL_INSIDE = false;

		// *****view
		GRID_COLUMN = 4;
		GRID_WIDTH = 160;
		GRID_HEIGHT = 266;

		//首页各部分数据起止行
		GRID_DATA_START = 0;
        GRID_DATA_END = -1; //-1 表示到末尾
		// Line rows start at 0, and metro rows start at 4, the same value as the line range's end.
		LINE_DATA_START = 0;
		LINE_DATA_END = 4;
		METRO_DATA_START = 4;
        METRO_DATA_END = -1;

	    VIEW_OTHER = OtherView.class;
	    VIEW_LINE = LineView.class;

		HAS_NOTIFICATION = false;
	}
}
