/*
 * Process-wide mutable state kept in static fields: the signed-in user, the channel list the home
 * screen loads, the weather and mHomePosition.
 */
package tsou.lib.base;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.WeatherBean;

/**
 * 全局共享数据
 */
public class AppShareData {
	/** 登录用户，"" 表示未登录 */
	public static String userId = "", userName = "";
	public static List<ChannelBean> channelList = new ArrayList<ChannelBean>();
	public static WeatherBean weatherBean;
	public static int mHomePosition;
}
