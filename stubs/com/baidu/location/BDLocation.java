/*
 * A location fix holding only coordinates, an accuracy radius and address strings; unlike the
 * Baidu SDK's BDLocation, it has no location type or other fields, so only these six are
 * parcelled, in the order createFromParcel reads them back.
 */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Baidu location SDK's BDLocation (the SDK is not served): one location fix.
 * Parcelable, as the app passes fixes to the navigation screen in an Intent.
 */
public class BDLocation implements Parcelable {

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    float radius;
    String province;
    String city;
    String addrStr;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** 定位精度（米） */
    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeString(province);
        out.writeString(city);
        out.writeString(addrStr);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation location = new BDLocation();
            location.latitude = in.readDouble();
            location.longitude = in.readDouble();
            location.radius = in.readFloat();
            location.province = in.readString();
            location.city = in.readString();
            location.addrStr = in.readString();
            return location;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
