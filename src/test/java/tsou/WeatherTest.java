package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import tsou.lib.R;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.activity.SpecialMoreActivity;
import tsou.lib.base.TsouApplication;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends AppRun {

	/** The special title's weather text once it is loaded. */
	private static String specialTitleWeather(final MainTabhostActivity host) throws Exception {
		assertEquals(View.VISIBLE, host.findViewById(R.id.in_home_title_layout).getVisibility());
		final TextView text = (TextView) host.findViewById(R.id.main_weather_text);
		waitFor(() -> text.getText().length() > 0);
		assertNotNull(host.findViewById(R.id.main_weather_img).getBackground());
		return text.getText().toString();
	}

	@Test
	public void specialTitleShowsWeatherAndMoreOpensSpecialMore() throws Exception {
		TsouConfig.APP_CATEGORY = TsouConfig.Category.SPECIAL;
		TsouConfig.HOME_HAS_WEATHER = true;
		MainTabhostActivity host = launch();
		// The expected text is the temperature range, a newline, then the city; 包头 is the default
		// city.
		assertEquals("-8℃~2℃\n包头", specialTitleWeather(host));
		((RadioGroup) host.findViewById(R.id.buttom_radioGroup)).getChildAt(4).performClick();
		assertTrue(current(host) instanceof SpecialMoreActivity);
	}

	@Test
	public void locatedCityReachesTheWeather() throws Exception {
		TsouConfig.APP_CATEGORY = TsouConfig.Category.SPECIAL;
		TsouConfig.HOME_HAS_WEATHER = true;
		TsouConfig.HOME_IS_WEATHER_FIXED = true;
		TsouApplication app = (TsouApplication) RuntimeEnvironment.getApplication();
		// Reflection reaches the application's private Geocoder so its shadow returns 北京 for the
		// simulated network location.
		Field geocoder = TsouApplication.class.getDeclaredField("mGeocoder");
		geocoder.setAccessible(true);
		Address address = new Address(Locale.CHINA);
		address.setLocality("北京");
		shadowOf((Geocoder) geocoder.get(app)).setFromLocation(List.of(address));
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// The city must be stored in StaticConstant.city before launching, so that the new launch
		// requests weather for it.
		waitFor(() -> "北京".equals(StaticConstant.city));

		assertEquals("-3℃~5℃\n北京", specialTitleWeather(launch()));
	}

	@Test
	public void bannerOf969ShowsWeather() throws Exception {
		// With cid 969 the banner shows rl_weather, filled with the same text as the special
		// title.
		TsouConfig.APP_CID = "969";
		final View ad = HomeTest.homeParts().getChildAt(0);
		assertTrue(ad instanceof ADLayout);
		assertEquals(View.VISIBLE, ad.findViewById(R.id.rl_weather).getVisibility());
		final TextView text = (TextView) ad.findViewById(R.id.main_weather_text);
		waitFor(() -> text.getText().length() > 0);
		assertEquals("-8℃~2℃\n包头", text.getText().toString());
		assertNotNull(((ImageView) ad.findViewById(R.id.main_weather_img)).getDrawable());
	}
}
