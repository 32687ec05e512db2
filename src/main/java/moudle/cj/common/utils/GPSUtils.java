/*
 * Looks up the device's last passively known location, reverse-geocodes it, and returns a "country
 * locality" text while storing the address fields through SPHelper. getProvince gathers the
 * location and hands latitude and longitude to getAddress, which calls Geocoder and builds the
 * text. A single lazily created instance is shared through getInstance.
 */
package moudle.cj.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import moudle.cj.common.app.CommonModule;
import moudle.cj.common.dataCore.sp.SPHelper;

public class GPSUtils {
    private static GPSUtils instance;
    public String province = "";

    public static GPSUtils getInstance() {
        if (instance == null) {
            instance = new GPSUtils();
        }
        return instance;
    }

    private LocationManager locationManager;

    public String getProvince() {
        locationManager = (LocationManager) CommonModule.getCommonApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Only the coarse-location permission is checked; without it location stays null and an
        // empty string is returned.
        if (CommonModule.getCommonApplication().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            //获取位置
            location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }
        if (location != null) {
            //获取纬度
            double latitude = location.getLatitude();
            //获取经度
            double longitude = location.getLongitude();
            return getAddress(latitude, longitude);
        }
        return "";
    }

    public String getAddress(double latitude, double longitude) {
        List<Address> result = null;
        try {
            Geocoder gc = new Geocoder(CommonModule.getCommonApplication());
            // Asks for at most one result, so the loop below runs once at most; an IOException
            // leaves result null, and the method returns an empty string with nothing stored.
            result = gc.getFromLocation(
                    latitude,
                    longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String address = "";
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                Address address2 = result.get(i);
                // A missing country or locality is left out of the text.
                address += (address2.getCountryName() == null ? "" : address2.getCountryName()) + " "
                        + (address2.getLocality() == null ? "" : address2.getLocality());
                // Only non-empty fields are passed to SPHelper, so an empty field triggers no save
                // call.
                if (!TextUtils.isEmpty(address2.getCountryName()))
                    SPHelper.getSpHelper().saveGPSLocationCountry(address2.getCountryName());
                if (!TextUtils.isEmpty(address2.getLocality()))
                    SPHelper.getSpHelper().saveGPSLocationCity(address2.getLocality());
                if (!TextUtils.isEmpty(address2.getPostalCode()))
                    SPHelper.getSpHelper().saveGPSLocationPostCode(address2.getPostalCode());
                if (!TextUtils.isEmpty(address2.getCountryCode()))
                    SPHelper.getSpHelper().saveGPSLocationCode(address2.getCountryCode());
            }
        }
        return address;
    }
}
