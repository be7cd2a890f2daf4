/*
 * Wraps a weather reply. The constructor copies temperature and logo into a Weather0 and city into
 * a City, so callers read them through two nested getters. Keys that are absent become empty
 * strings.
 */
package tsou.lib.bean;

import org.json.JSONObject;

/**
 * 服务器返回的天气
 */
public class WeatherJsonBean {
	private Weather0 weather0 = new Weather0();
	private City city = new City();

	public WeatherJsonBean(JSONObject o) {
		weather0.temperature = o.optString("temperature");
		weather0.logo = o.optString("logo");
		city.city = o.optString("city");
	}

	public Weather0 getWeather0() {
		return weather0;
	}

	public City getCity() {
		return city;
	}

	public static class Weather0 {
		private String temperature, logo;

		public String getTemperature() {
			return temperature;
		}

		public String getLogo() {
			return logo;
		}
	}

	public static class City {
		private String city;

		public String getCity() {
			return city;
		}
	}
}
