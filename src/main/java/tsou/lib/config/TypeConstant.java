/*
 * String codes sent to the server as the type parameter. The ID_ codes are the list styles that
 * ProductAdapter receives as mTypeID.
 */
package tsou.lib.config;

/**
 * 栏目类型与列表样式
 */
public class TypeConstant {
	public static final String NEWS = "news";
	public static final String IMAGE = "image";
	public static final String TXT = "txt";
	public static final String MENU = "menu";
	public static final String SHARE = "share";
	public static final String SHOPPING = "shopping";
	public static final String FAVORITE = "favorite";
	public static final String COMMENT = "comment";

	/** 列表样式：两列、列表、一列 */
	public static final String ID_0 = "0";
	public static final String ID_1 = "1";
	public static final String ID_2 = "2";
}
