/*
 * Fetches weather for a city from the server's Weather path. load does the blocking read and
 * treats a reply with a message field as no data. getWeatherJson returns the result as a
 * WeatherBean on the caller's thread. loadNewWeatherInfo runs the read on a new thread and posts a
 * WeatherJsonBean to the main thread. getWeatherImgId turns an icon name into a raw-resource
 * drawable.
 */
package tsou.lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import tsou.lib.R;
import tsou.lib.bean.WeatherBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;

/**
 * 天气：服务器按城市返回温度、天气和图标名（raw 资源名）
 */
public class WeatherUtil {

	public interface CallBack {
		void back(WeatherJsonBean bean);
	}

	/** 城市的天气；服务器没有该城市或读取失败时为 null */
	private static JSONObject load(String city, Context context) {
		try {
			JSONObject o = new JSONObject(new Protocol(context).read("Weather?city=" + Uri.encode(city)));
			return o.has("message") ? null : o;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static WeatherBean getWeatherJson(String city, Context context) {
		JSONObject o = load(city, context);
		return o == null ? null : new WeatherBean(o.optString("city"), o.optString("temperature"),
				o.optString("logo"));
	}

	/** 天气图标 */
	public static Drawable getWeatherImgId(String weather, Context context) {
		// getIdentifier returns 0 for an unknown name, and getDrawable then throws
		// Resources.NotFoundException.
		return context.getResources().getDrawable(
				context.getResources().getIdentifier(weather, "raw", context.getPackageName()));
	}

	/** 在后台读定位城市（未定位时为 tsou_city_tianqi）的天气，读到后在主线程回调 */
	public static void loadNewWeatherInfo(final Context context, final CallBack callBack) {
		// The city is chosen on the calling thread, before the worker starts.
		final String city = HelpClass.isEmpty(StaticConstant.city) ? context
				.getString(R.string.tsou_city_tianqi) : StaticConstant.city;
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONObject o = load(city, context);
				// On failure no callback is made, so callers must not wait for one.
				if (o != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.back(new WeatherJsonBean(o));
						}
					});
				}
			}
		}).start();
	}
}
