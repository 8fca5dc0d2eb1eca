package com.brinetec.android.plugin.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brinetec.android.plugin.util.ResourceUtil;

/**
 * The latest fix lives in the static lastLocation, so every finder shares it, and getLocation
 * returns null until some fix is recorded.
 */
public final class LocationFinder {
	static LocationInfo lastLocation = null;
	boolean locationReceived = false;
	int lookupCount = 0;
	private Context context;
	LocationManager locationManager;
	Looper looper;
	LocationListener gpsListener;
	LocationListener networkListener;
	private Thread locationThread;

	public LocationFinder(Context context) {
		this.context = context;
		// "location" is the LOCATION_SERVICE name for getSystemService.
		this.locationManager = ((LocationManager) context.getSystemService("location"));
	}

	public static LocationInfo getLocation() {
		return lastLocation;
	}
	public static void setLocationCookie(String value) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The value is put after "PPI_location=" as given, so callers pass it already encoded.
        cookieManager.setCookie(LocationSettings.getCookieUrl(), "PPI_location=" + value);
        CookieSyncManager.getInstance().sync();
	}
	final void storeLocation(LocationInfo paramLocationInfo) {
		ResourceUtil.saveString(this.context, LocationSettings.getPrefsName(), "brinetecLat", paramLocationInfo.latitude + "");
		ResourceUtil.saveString(this.context, LocationSettings.getPrefsName(), "brinetecLon", paramLocationInfo.longitude + "");
	}

	/**
	 * Uses 1000 ms when the LbsTime setting is missing or not an integer, and a 1 metre minimum
	 * distance. Updates are delivered on finder.looper, so it must be set before this call.
	 */
	static void requestLocationUpdates(LocationFinder finder) {
		int interval = 1000;
		try {
			interval = Integer.parseInt(LocationSettings.getSetting("LbsTime"));
		} catch (Exception e) {
			// keep the default interval
		}
		if (finder.locationManager.isProviderEnabled("network")) {
			finder.networkListener = new LocationUpdateListener(finder);
			finder.locationManager.requestLocationUpdates("network", interval, 1.0F, finder.networkListener, finder.looper);
		}
		if (finder.isGpsEnabled()) {
			finder.gpsListener = new LocationUpdateListener(finder);
			finder.locationManager.requestLocationUpdates("gps", interval, 1.0F, finder.gpsListener, finder.looper);
		}
	}

	final boolean isGpsEnabled() {
		return this.locationManager.isProviderEnabled("gps");
	}

	static void findLastKnownLocation(LocationFinder finder) {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(1);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(1);
		String bestProvider = finder.locationManager.getBestProvider(criteria, true);
		// GPS wins whenever it is enabled, even over the chosen best provider, and is also the
		// fallback when no provider is enabled.
		if (bestProvider == null || finder.isGpsEnabled()) {
			bestProvider = "gps";
		}
		Location location = null;
		// poll the last known location until one is available or the attempts run out
		while (location == null && finder.lookupCount < 1000) {
			location = finder.locationManager.getLastKnownLocation(bestProvider);
			finder.lookupCount++;
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// A fix already delivered by a listener is kept; the cached location must not overwrite
		// it.
		if (location != null && !finder.locationReceived) {
			(lastLocation = new LocationInfo()).longitude = location.getLongitude();
			lastLocation.latitude = location.getLatitude();
			setLocationCookie(LocationSettings.encode(lastLocation.longitude + "," + lastLocation.latitude));
			finder.storeLocation(lastLocation);
		}
	}

	public final void start2() {
		this.locationThread = new LocationThread(this);
		this.locationThread.start();
		new Thread(new LocationRunnable(this)).start();
	}
}
