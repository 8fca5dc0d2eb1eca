package com.brinetec.android.plugin.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationUpdateListener implements LocationListener {
	final LocationFinder owner;

	LocationUpdateListener(LocationFinder owner) {
		this.owner = owner;
	}

	@Override
	public final void onLocationChanged(Location paramLocation) {
		// The first fix from either provider unregisters both listeners, so one request records
		// one fix.
		if (this.owner.gpsListener != null) {
			this.owner.locationManager.removeUpdates(this.owner.gpsListener);
			this.owner.gpsListener = null;
		}
		if (this.owner.networkListener != null) {
			this.owner.locationManager.removeUpdates(this.owner.networkListener);
			this.owner.networkListener = null;
		}
		// Any exception is printed and swallowed. If it comes before the last line,
		// locationReceived stays false and a cached location may still be stored later.
		try {
			synchronized (this) {
				double d1 = paramLocation.getLatitude();
				double d2 = paramLocation.getLongitude();
				LocationFinder.lastLocation = new LocationInfo();
				LocationFinder.lastLocation.latitude = d1;
				LocationFinder.lastLocation.longitude = d2;
				this.owner.storeLocation(LocationFinder.lastLocation);
				LocationFinder.setLocationCookie(LocationSettings.encode(LocationFinder.lastLocation.longitude + "," + LocationFinder.lastLocation.latitude));
				// Quitting the looper stops further callbacks on that thread.
				this.owner.looper.quit();
				this.owner.locationReceived = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onProviderDisabled(String s) {
	}

	@Override
	public final void onProviderEnabled(String s) {
	}

	@Override
	public final void onStatusChanged(String s, int i, Bundle b) {
	}
}
