/*
 * Static helpers that turn an Address (a city plus an optional area) or an OpenCity into id keys,
 * display text and single names. Each one checks every link for null, so callers get a fallback
 * value instead of an exception. The name getters return an empty string for any missing piece,
 * while getAddress returns null and getAddressId returns the "::" key. getProvinceSample also
 * looks the province name up through the address database helper.
 */
package com.zendenor.insurance.model.fht.address.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.zendenor.insurance.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.insurance.model.fht.address.vo.Address;
import com.zendenor.insurance.model.fht.address.vo.Area;
import com.zendenor.insurance.model.fht.address.vo.City;
import com.zendenor.insurance.model.fht.address.vo.Province;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;

public class AddressUtils {

    /**
     * Key returned when there is no address or no city; it has the colon shape of a full id but no
     * parts.
     */
    private static final String defaultAddressId = "::";

    /**
     * Joins province id, city id and, if present, area id with colons: province 11, city 1101 and
     * area 110101 give "11:1101:110101", and without an area the result is "11:1101", one colon
     * fewer than the default.
     */
    public static String getAddressId(Address address) {
        if (address == null) {
            return defaultAddressId;
        }

        City city = address.getCity();
        if (city == null) {
            return defaultAddressId;
        }

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(city.getProvinceId());
        textBuilder.append(":");
        textBuilder.append(city.getId());

        Area area = address.getArea();
        if (area != null) {
            textBuilder.append(":");
            textBuilder.append(area.getId());
        }

        return textBuilder.toString();
    }

    /**
     * Builds tab-separated text of province name, city name and optional area name, all read
     * through the City and Area objects; a missing address or city yields null, not an empty
     * string.
     */
    public static String getAddress(Address address) {
        if (address == null) {
            return null;
        }

        City city = address.getCity();
        if (city == null) {
            return null;
        }

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(city.getProvince());
        textBuilder.append("\t");
        textBuilder.append(city.getName());

        Area area = address.getArea();
        if (area != null) {
            textBuilder.append("\t");
            textBuilder.append(area.getName());
        }

        return textBuilder.toString();
    }

    public static String getProvince(Address address) {
        if (address == null) {
            return "";
        }

        City city = address.getCity();
        if (city == null) {
            return "";
        }

        String province = city.getProvince();
        if (TextUtils.isEmpty(province)) {
            return "";
        }

        return province;
    }

    public static String getCity(Address address) {
        if (address == null) {
            return "";
        }

        City city = address.getCity();
        if (city == null) {
            return "";
        }

        String name = city.getName();
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        return name;
    }

    public static String getOpenProvince(OpenCity openCity) {
        if (openCity == null) {
            return "";
        }

        String province = openCity.getProvinceName();
        if (TextUtils.isEmpty(province)) {
            return "";
        }

        return province;
    }

    public static String getOpenCity(OpenCity openCity) {
        if (openCity == null) {
            return "";
        }

        String city = openCity.getCityName();
        if (TextUtils.isEmpty(city)) {
            return "";
        }

        return city;
    }

    /**
     * The city is checked first, so an address that has an area but no city still yields an empty
     * string.
     */
    public static String getArea(Address address) {
        if (address == null) {
            return "";
        }

        City city = address.getCity();
        if (city == null) {
            return "";
        }

        Area area = address.getArea();
        if (area == null) {
            return "";
        }

        String name = area.getName();
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        return name;
    }

    /**
     * Resolves the city's province name to a Province row via the FhtAddressDbHelper singleton and
     * returns its sample value; an empty name skips the query, and no matching row gives an empty
     * string.
     */
    public static String getProvinceSample(Context context, Address address) {
        if (address == null) {
            return "";
        }

        City city = address.getCity();
        if (city == null) {
            return "";
        }

        String province = city.getProvince();
        if (TextUtils.isEmpty(province)) {
            return "";
        }

        Province provinceInfo = FhtAddressDbHelper.getInstance(context).queryProvinceInfoByName(province);

        if (provinceInfo != null) {
            return provinceInfo.getSample();
        }

        return "";
    }
}
