/*
 * Static switches and values that shape each app build. They are read when used, so values set
 * during TsouApplication.onCreate apply before the first screen. The home screen reads
 * HOME_DEFINED_TYPE, AD_SIZE, AD_AUTO_SCROLL, VIEW_LINE, VIEW_OTHER and the LINE and METRO ranges.
 */
package tsou.lib.config;

import tsou.lib.activity.TypeOtherActivity;
import tsou.lib.view.BaseView;

/**
 * 配置项：AppConfig.initConstants() 覆盖这里的默认值
 */
public class TsouConfig {

	public enum Category {
		NORMAL, SPECIAL
	}

	/** 首页的组成部分，按 HOME_DEFINED_TYPE 的顺序显示；OTHER 显示 VIEW_OTHER */
	public enum HomePart {
		AD, LINE, METRO, OTHER
	}

	public enum BottomType {
		HOME, PERSEONAL, COLLECTION, MAP, SET, MORE, SEARCH, COMMENT, SHARE, SHOPPING, OTHER, SPECIAL0, SPECIAL1, SPECIAL2
	}

	public static Category APP_CATEGORY = Category.NORMAL;
	public static String APP_CID = "";
	public static String APP_SHARE_URL_INDENT = "";

	/* 启动 */
	public static boolean BOOT_NEED_SPLASH = false;
	public static boolean BOOT_NEED_GUIDE = false;
	public static boolean BOOT_HAS_MULTI_SPLASH = false;
	public static int BOOT_SPLASH_TIME = 2000;
	/** loding_multi 的帧数 */
	public static int BOOT_SPLASH_MULTI_NUM = 3;

	/* 首页 */
	public static boolean HOME_HAS_BOTTOM_TAB = true;
	/**
	 * Empty by default, so the home screen shows no parts until a project lists some.
	 */
	public static HomePart[] HOME_DEFINED_TYPE = {};
	public static boolean HOME_IS_WEATHER_FIXED = false;
	public static boolean HOME_HAS_WEATHER = false;

	/* 底部 tab */
	public static BottomType[] TAB_BOTTOM_TYPE = {};
	public static BottomType TAB_DEFAULT_CHECKED = BottomType.HOME;
	public static boolean TAB_HAS_TOP = false;
	public static boolean TAB_HAS_SHOW_EXTRA_ITEM = false;
	public static int TAB_HEIGHT = 100;
	public static int TAB_WIDTH = 128;
	public static Class<?> TAB_OTHER_CLASS = TypeOtherActivity.class;

	/* 搜索 */
	public static boolean SEARCH_ALL = false;
	public static boolean IS_MENU_SEARCH_ALL = false;
	public static boolean DETAIL_RIGHT_TXT = false;

	/* 广告 */
	public static int AD_SIZE = 10;
	public static boolean AD_AUTO_SCROLL = false;
	public static int AD_POINTS_POSITION = 0;
	public static boolean AD_COMPATIBLE = false;

	/* 专题 */
	public static boolean SPECIAL_INSIDE = false;
	public static int[] SPECIAL_POS_ARRAY = { 0, 1, -1 };
	public static boolean IS_PRODUCT_BY_SELECT = false;

	/* view */
	public static int GRID_COLUMN, GRID_WIDTH, GRID_HEIGHT;
	/**
	 * Only the END fields default to -1, which addPart reads as "to the end of the list"; the
	 * START fields and the GRID sizes default to 0. Ranges are channel-list indices with an
	 * exclusive end: start 0 and end 4 give the first four channels.
	 */
	public static int GRID_DATA_START, GRID_DATA_END = -1;
	public static int LINE_DATA_START, LINE_DATA_END = -1;
	public static int METRO_DATA_START, METRO_DATA_END = -1;
	public static boolean METRO_HAS_TEXT_SHOW = true;
	/**
	 * No default is set. A LINE or OTHER home part is skipped until the matching class is
	 * assigned.
	 */
	public static Class<? extends BaseView> VIEW_OTHER;
	public static Class<? extends BaseView> VIEW_LINE;

	public static boolean HAS_NOTIFICATION = false;
}
