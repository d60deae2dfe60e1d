package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class holds all device information tracked by the analytics service.
 */
public final class DeviceUtils {

    // Encoded character table and key used by decode().
    private static        char[]        stringTable;
    private static        long          stringKey;

    // @formatter:off
    private static        String        advertisingId                 = null;
    private static        String        androidId                     = null;
    private static        String        countryCode                   = null;

    private static        JSONObject    screenSize                    = null;
    private static        JSONObject    batteryInfo;

    // The receive total and its time at the last reading: each reading gives the rate since the one before.
    private static        long          lastRxBytes                   = TrafficStats.getTotalRxBytes();
    private static        long          lastRxTime                    = System.currentTimeMillis();
    // @formatter:on

    static {
        initStrings();
    }

    /**
     * @param context The application's context, used to get some variables from the OS.
     * @return The device's ANDROID_ID, or a fallback value when it is unavailable.
     */
    public static String getAndroidId(Context context) {
        if (DeviceUtils.androidId == null) {
            DeviceUtils.androidId = Settings.Secure.getString(context.getContentResolver(), decode(0, '\u4dd3', 10).intern());
            if (TextUtils.isEmpty(DeviceUtils.androidId)) {
                Logger.errorMessage(decode(10, '\ub4d2', 11).intern(), decode(21, '\u2ae1', 25).intern());
                DeviceUtils.androidId = decode(46, '\0', 7).intern();
            }
        }

        return DeviceUtils.androidId;
    }

    /**
     * @param context The application's context, used to get some variables from the OS.
     * @return The device's advertising ID, or null if none is available.
     */
    public static String getAdvertisingId(Context context) {
        if (DeviceUtils.advertisingId == null) {
            try {
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Error | Exception e) {
                advertisingId = getFallbackDeviceId(context);
            }

            if (advertisingId == null) {
                advertisingId = "";
            }
        }

        return TextUtils.isEmpty(advertisingId) ? null : advertisingId;
    }

    public static boolean isLimitAdTrackingEnabled(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled();
        }
        catch (Throwable ignore) {}
        return false;
    }

    /**
     * @param context The application's context, used to get some variables from the OS.
     * @return The device id.
     */
    public static String getDeviceId(Context context) {
        String deviceId = getAdvertisingId(context);
        if (deviceId == null) {
            deviceId = getAndroidId(context);
        }
        return deviceId;
    }

    private static String getFallbackDeviceId(Context context) {
        Logger.debugMessage(decode(10, '\ub4d2', 11).intern(), decode(53, '\u1712', 56).intern());
        try {
            return IdProvider.getInstance(context).getId();
        }
        catch (Throwable err) {
            Logger.warn(decode(10, '\ub4d2', 11).intern(), decode(109, '\0', 58).intern());
        }
        return null;
    }

    /**
     * @return The device's Android OS version.
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @param object The input object to add the screen size parameters to.
     */
    public static void addScreenInfo(JSONObject object) {
        try {
            object.put(decode(167, '\u97be', 4).intern(), getDefaultScreenSize());
        }
        catch (JSONException ignore) {}
    }

    private static synchronized JSONObject getDefaultScreenSize() {
        if (screenSize == null) {
            screenSize = new JSONObject();

            try {
                screenSize.put(decode(171, '\0', 1).intern(), -1);
                screenSize.put(decode(172, '\u7b92', 1).intern(), -1);
            }
            catch (JSONException ignore) {}
        }
        return screenSize;
    }

    /**
     * Init screen size from activity
     *
     * @param activity The activity to use.
     */
    public static synchronized void initFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        addDisplayMetrics(activity.getApplicationContext());
    }

    /**
     * Init screen size from application
     *
     * @param application The Application to use.
     */
    public static void initFromApplication(Application application) {
        if (application != null) {
            addDisplayMetrics(application.getApplicationContext());
        }
    }

    private static synchronized void addDisplayMetrics(Context context) {
        try {
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null) {
                        try {
                            JSONObject screenSize = getDefaultScreenSize();
                            screenSize.put(decode(171, '\0', 1).intern(), displayMetrics.widthPixels);
                            screenSize.put(decode(172, '\u7b92', 1).intern(), displayMetrics.heightPixels);
                        }
                        catch (Exception e) {
                            Logger.errorIfEnabled(decode(10, '\ub4d2', 11).intern(), decode(217, '\0', 25).intern(), e);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            Logger.errorIfEnabled(decode(10, '\ub4d2', 11).intern(), decode(173, '\0', 44).intern(), e);
        }
    }

    /**
     * @param context The application's context, used to get some variables from the OS.
     * @param object  The input object to add the last location input to.
     */
    public static void addLastLocation(Context context, JSONObject object) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(decode(242, '\0', 8).intern());
            if (!PackageUtils.hasPermission(context, decode(250, '\u5242', 39).intern())) {
                return;
            }
            Location loc = locationManager.getLastKnownLocation(decode(289, '\u1eb8', 7).intern());
            if (loc == null) {
                return;
            }
            String key = decode(296, '\0', 4).intern();
            String separator = decode(331, '\0', 1).intern();
            // @formatter:off
            object.put(key,
                       loc.getLatitude() + separator +
                       loc.getLongitude() + separator +
                       loc.getAccuracy() + separator +
                       loc.getAltitude() + separator +
                       loc.getSpeed() + separator +
                       loc.getBearing());
            // @formatter:on
        }
        catch (Exception e) {
            Logger.errorSilent(decode(10, '\ub4d2', 11).intern(), decode(300, '\0', 31).intern() + e.getLocalizedMessage());
        }
    }

    /**
     * @param context The application's context, used to get some variables from the OS.
     * @param object  The input object to add memory information to.
     */
    public static void addMemoryInfo(Context context, JSONObject object) {
        try {
            ActivityManager mgr = (ActivityManager) context.getSystemService(decode(332, '\ub0ae', 8).intern());
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            mgr.getMemoryInfo(memInfo);

            // available memory
            object.put(decode(340, '\0', 4).intern(), memInfo.availMem / 1048576L);

            // threshold
            object.put(decode(344, '\0', 4).intern(), memInfo.threshold / 1048576L);

            // low memory
            if (memInfo.lowMemory) {
                object.put(decode(348, '\u0a81', 4).intern(), memInfo.lowMemory);
            }

            // total memory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                object.put(decode(352, '\0', 4).intern(), memInfo.totalMem / 1048576L);
            }
        }
        catch (Throwable e) {
            Logger.errorSilent(decode(10, '\ub4d2', 11).intern(), decode(356, '\0', 28).intern() + e.getLocalizedMessage());
        }
    }

    /**
     * @param object The input object to add network traffic information to.
     */
    public static synchronized void addTrafficStats(JSONObject object) {
        try {
            long oldBytes = lastRxBytes;
            long oldTime = lastRxTime;
            long newTime = System.currentTimeMillis();
            if (oldBytes != TrafficStats.UNSUPPORTED) {
                long newBytes = TrafficStats.getTotalRxBytes();
                // @formatter:off
                if (newTime > oldTime) {
                    object.put(decode(384, '\0', 4).intern(), Math.round((newBytes - oldBytes) * (1000F / (newTime - oldTime))));
                    lastRxBytes = newBytes;
                    lastRxTime = newTime;
                }
                object.put(decode(388, '\0', 4).intern(), newBytes);
                // @formatter:on
            }
        }
        catch (Throwable e) {
            Logger.errorIfEnabled(decode(10, '\ub4d2', 11).intern(), decode(392, '\u93fa', 35).intern(), e);
        }
    }

    /**
     * @param object The input object to add the battery information to.
     */
    public static void addBatteryInfo(JSONObject object) {
        synchronized (UrlJsonUtils.class) {
            if (batteryInfo != null) {
                JsonUtils.merge(object, batteryInfo);
            }
        }
    }

    /**
     * @param context    The application's context, used to get some variables from the OS.
     * @param object     The input object to add the network information to.
     * @param hardPolicy True to also add the SIM operator information.
     */
    public static void addNetworkInfo(Context context, JSONObject object, boolean hardPolicy) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(decode(427, '\u2f7f', 12).intern());
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decode(439, '\u7fa8', 5).intern());

            NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (activeNetworkInfo != null) {
                object.put(decode(444, '\u270d', 4).intern(), activeNetworkInfo.getState());

                if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    object.put(decode(448, '\u4ffe', 5).intern(), activeNetworkInfo.getType());
                    object.put(decode(453, '\u59af', 4).intern(), activeNetworkInfo.getTypeName());
                    object.put(decode(457, '\uc76b', 5).intern(), activeNetworkInfo.getSubtype());
                    object.put(decode(462, '\u4c2d', 4).intern(), activeNetworkInfo.getSubtypeName());

                    object.put(decode(466, '\u974e', 4).intern(), telephonyManager.getNetworkOperator());
                    object.put(decode(470, '\0', 4).intern(), telephonyManager.getNetworkOperatorName());
                    object.put(decode(474, '\0', 4).intern(), telephonyManager.getNetworkCountryIso());

                    if (hardPolicy) {
                        object.put(decode(478, '\u34dd', 4).intern(), telephonyManager.getSimOperator());
                        object.put(decode(482, '\0', 4).intern(), telephonyManager.getSimOperatorName());
                    }
                }
            }

            if (PackageUtils.hasPermission(context, decode(486, '\0', 41).intern()) ||
                PackageUtils.hasPermission(context, decode(250, '\u5242', 39).intern())) {
                object.put(decode(527, '\u9848', 4).intern(), telephonyManager.getCellLocation());
            }
        }
        catch (Exception e) {
            Logger.errorIfEnabled(decode(10, '\ub4d2', 11).intern(), decode(531, '\0', 33).intern(), e);
        }
    }

    /**
     * @param context The application's context, used to get some variables from the OS.
     * @param object  The input object to add the WiFi information to.
     */
    public static void addWifiInfo(Context context, JSONObject object) {
        try {
            if (!PackageUtils.hasPermission(context, decode(564, '\0', 36).intern())) {
                return;
            }

            WifiManager wifiManager = (WifiManager) context.getSystemService(decode(600, '\u4a1d', 4).intern());
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            object.put(decode(604, '\0', 4).intern(), wifiInfo.getSupplicantState());
            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {

                object.put(decode(608, '\ue72a', 4).intern(), wifiInfo.getRssi());
                object.put(decode(612, '\0', 4).intern(), wifiInfo.getLinkSpeed());
            }
        }
        catch (Exception e) {
            Logger.errorIfEnabled(decode(10, '\ub4d2', 11).intern(), decode(616, '\u5fa5', 31).intern(), e);
        }
    }

    /**
     * @param intent The intent object, to add the battery data
     */
    public static void updateBatteryFromIntent(Intent intent) {

        synchronized (UrlJsonUtils.class) {
            batteryInfo = new JSONObject();
            try {
                batteryInfo.put(decode(647, '\u6130', 4).intern(), intent.getIntExtra(decode(651, '\0', 7).intern(), -1));

                int temp = intent.getIntExtra(decode(658, '\u34c3', 5).intern(), -1);
                int temp2 = intent.getIntExtra(decode(663, '\0', 5).intern(), -1);
                batteryInfo.put(decode(668, '\0', 4).intern(), Math.round(temp * 100.0F / temp2));
            }
            catch (Exception e) {
                Logger.errorSilent(decode(10, '\ub4d2', 11).intern(), decode(672, '\uc758', 37).intern() + e.getLocalizedMessage());
            }
        }
    }

    /**
     * @param context The application's context, used to get some variables from the OS.
     * @return The current country code associated with the device.
     */
    public static synchronized String getCountryCode(Context context) {

        if (countryCode == null) {
            if (!TextUtils.isEmpty(countryCode = context.getResources().getConfiguration().locale.getCountry())) {
                return countryCode;
            }

            // get the country code from the last know location
            if (TextUtils.isEmpty(countryCode = getCountryCodeFromLocation(context, getBestLastKnownLocation(context)))) {
                countryCode = null;
                Logger.warnIfEnabled(decode(10, '\ub4d2', 11).intern(), decode(709, '\0', 24).intern());
                return "";
            }
        }

        return countryCode;
    }

    private static String getCountryCodeFromLocation(Context context, Location location) {
        String country = null;
        if (location != null) {
            Geocoder geocoder = new Geocoder(context);
            try {
                List<Address> adresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if ((adresses != null) && (adresses.size() > 0)) {
                    country = adresses.get(0).getCountryCode();
                }
            }
            catch (IOException e) {
                Logger.errorIfEnabled(decode(10, '\ub4d2', 11).intern(), decode(733, '\u5961', 51).intern(), e);
            }
        }

        return country;
    }

    private static Location getBestLastKnownLocation(Context context) {
        Location lastLocation = null;

        // get the best last know location.
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(decode(242, '\0', 8).intern());
            for (Iterator<String> iteratorProviders = locationManager.getAllProviders().iterator(); iteratorProviders.hasNext(); ) {
                Location location = locationManager.getLastKnownLocation(iteratorProviders.next());
                if (location != null) {
                    if (lastLocation == null) {
                        lastLocation = location;
                    }
                    else if (lastLocation.getTime() < location.getTime()) {
                        lastLocation = location;
                    }
                }
            }
        }
        catch (Exception e) {
            return null;
        }

        return lastLocation;
    }

    // Decodes a string from the encoded character table.
    private static String decode(int offset, char mask, int length) {
        if (stringTable == null || offset + length > stringTable.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ mask);
        }
        return new String(chars);
    }

    static void initStrings() {
        try {
            char[] chars = new char[784];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 784);
            stringTable = chars;
            stringKey = -8678194035548255018L;
        } catch (Throwable thrown) {
            stringTable = new char[0];
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
