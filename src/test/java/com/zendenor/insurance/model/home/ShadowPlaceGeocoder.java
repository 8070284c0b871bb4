package com.zendenor.insurance.model.home;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoder of the tests: names the one place set in {@link #place} for points within 0.1° of it,
 * and nothing elsewhere. Robolectric's own ShadowGeocoder is answered per Geocoder instance, and
 * the location stand-in makes its own instance on a worker thread.
 */
@Implements(Geocoder.class)
public class ShadowPlaceGeocoder {
    static volatile Address place;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        Address known = place;
        if (known != null && maxResults > 0 && Math.abs(known.getLatitude() - latitude) < 0.1
                && Math.abs(known.getLongitude() - longitude) < 0.1) {
            addresses.add(known);
        }
        return addresses;
    }
}
