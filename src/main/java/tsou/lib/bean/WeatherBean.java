/*
 * Holds a city name, a temperature and an icon name, filled by WeatherUtil.getWeatherJson from
 * city, temperature and logo.
 */
package tsou.lib.bean;

/**
 * 首页标题栏的天气：城市、温度和天气图标名
 */
public class WeatherBean {
	private String cityName, temp1, weather;

	public WeatherBean(String cityName, String temp1, String weather) {
		this.cityName = cityName;
		this.temp1 = temp1;
		this.weather = weather;
	}

	public String getCityName() {
		return cityName;
	}

	public String getTemp1() {
		return temp1;
	}

	public String getWeather() {
		return weather;
	}
}
