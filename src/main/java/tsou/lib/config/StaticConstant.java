/*
 * App-wide static values: the screen size in pixels and the located city name.
 */
package tsou.lib.config;

public class StaticConstant {
	/** 屏幕宽高（像素） */
	public static int sWidth, sHeight;
	/** 定位得到的城市 */
	public static String city = "";
}
