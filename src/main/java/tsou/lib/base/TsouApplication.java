/*
 * Application entry point. On creation it applies the project's config and resources, then asks
 * the network provider for location updates. Each fix is reverse-geocoded to a city name, which is
 * stored in StaticConstant.city, and the listener, if one is set, is told through knowLocation. A
 * fix with no locality leaves the city unchanged.
 */
package tsou.lib.base;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.List;

import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.config.StaticConstant;

public class TsouApplication extends Application implements LocationListener {

	/** 定位得到城市后通知 */
	public interface NotifyLocation {
		void knowLocation();
	}

	private NotifyLocation mNotifyLocation;
	private Geocoder mGeocoder;

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.initConstants();
		AppResource.initResource();
		mGeocoder = new Geocoder(this);
		// Failures here, such as a missing location permission, are only printed, and the app runs
		// on without a city.
		try {
			LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
			// Updates come at most every 60000 ms or every 1000 m of movement, delivered to
			// onLocationChanged.
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1000, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only one listener is kept; setting another replaces it.
	 */
	public void setNotifyLocation(NotifyLocation notifyLocation) {
		mNotifyLocation = notifyLocation;
	}

	@Override
	public void onLocationChanged(Location location) {
		try {
			List<Address> list = mGeocoder.getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) {
				StaticConstant.city = list.get(0).getLocality();
				if (mNotifyLocation != null) {
					mNotifyLocation.knowLocation();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
