/*
 * Builds a JSON payload describing the configured source and the device. fillDeviceData takes an
 * optional object and passes it through JsonUtils.sanitize. It always writes one entry from the
 * ConfigState text. Only when advertising is true does it add the remaining ConfigState fields,
 * the time zone offset, the PackageUtils.detectStore code, identifiers, build fields, and sections
 * written by PackageUtils and DeviceUtils helpers. Every key and fixed value comes from
 * decodeString, which reads slices of one shared character table.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Build;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    private ConfigState sourceInfo;
    private PackageInfoReader store;
    private Context context;

    /**
     * In decodeString this is multiplied by each character's index and XORed into the stored char;
     * only the low 16 bits survive the cast to char.
     */
    private static final long keySeed = -3954219659697626081L;
    /**
     * Each key is a slice given by offset and length. The offsets used in fillDeviceData run in
     * sequence (0+6=6, 6+3=9, 9+2=11, and so on), so changing one length shifts every later slice.
     */
    private static final char[] keyChars = {};

    public DeviceInfo(Context context, ConfigState sourceInfo) {
        this.context = context;
        this.sourceInfo = sourceInfo;
        this.store = new PackageInfoReader(context);
    }

    public final ConfigState getSourceInfo() {
        return this.sourceInfo;
    }

    /**
     * Any JSONException from put propagates to the caller. allPermitted is copied into the payload
     * unchanged, and includeLocation only reaches DeviceUtils.addNetworkInfo; both are ignored
     * when advertising is false.
     */
    public JSONObject fillDeviceData(JSONObject jsonObject, boolean allPermitted, boolean advertising, boolean includeLocation) throws JSONException {
        // A null argument is allowed; the caller then relies on the returned object.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Later puts go into whatever sanitize returns, and that object is returned, so callers
        // should use the return value rather than the object they passed in.
        jsonObject = JsonUtils.sanitize(jsonObject);

        String sourceName = this.sourceInfo.getText();
        String keySourceName = decodeString(0, '\u95ca', 6).intern();
        jsonObject.put(keySourceName, sourceName);

        if (advertising) {
            String sourceTitle = this.sourceInfo.getLabel();
            String keySourceTitle = decodeString(6, '\u6f74', 3).intern();
            jsonObject.put(keySourceTitle, sourceTitle);

            boolean sourceEnabled = this.sourceInfo.isEnabled();
            String keySourceEnabled = decodeString(9, '\u0b00', 2).intern();
            jsonObject.put(keySourceEnabled, sourceEnabled);

            // getRawOffset is in milliseconds and excludes daylight saving. Dividing by 3,600,000
            // as a double gives fractional hours, so 19,800,000 ms becomes 5.5.
            int offsetToHours = Calendar.getInstance().getTimeZone().getRawOffset();
            String keyTimeZone = decodeString(11, '\ub341', 2).intern();
            jsonObject.put(keyTimeZone, offsetToHours / 3_600_000D);

            String keyApkExt = decodeString(13, '\u4eff', 5).intern();
            String valueApkExt = decodeString(18, '\0', 6).intern();
            jsonObject.put(keyApkExt, valueApkExt);

            String keyReferrer = decodeString(24, '\0', 1).intern();
            String referrer = PackageUtils.detectStore();
            jsonObject.put(keyReferrer, referrer);

            boolean sourceActive = this.sourceInfo.isActive();
            // Identifiers are collected only while the source reports itself active.
            if (sourceActive) {
                String keySourceId = decodeString(25, '\u2b2b', 3).intern();
                String sourceId = DeviceUtils.getAdvertisingId(context);
                jsonObject.put(keySourceId, sourceId);

                // The Android ID is written only as a fallback when the advertising ID lookup
                // returned null.
                boolean noAdId = sourceId == null;
                if (noAdId) {
                    String keyAndroidId = decodeString(28, '\0', 3).intern();
                    String androidId = DeviceUtils.getAndroidId(context);
                    jsonObject.put(keyAndroidId, androidId);
                }
            }

            boolean trackingEnabled = DeviceUtils.isLimitAdTrackingEnabled(context);
            // The entry is added, always with the constant true, only when
            // isLimitAdTrackingEnabled returns true; when that check is false, no key is written.
            if (trackingEnabled) {
                String keyTracking = decodeString(31, '\u579d', 4).intern();
                boolean trackingValue = true;
                jsonObject.put(keyTracking, trackingValue);
            }

            String keyLocale = decodeString(35, '\uf03c', 5).intern();
            String localeValue = SettingsLoader.loadStoredValue(context);
            jsonObject.put(keyLocale, localeValue);

            String keyDeviceModel = decodeString(40, '\0', 5).intern();
            String deviceModel = Build.MODEL;
            jsonObject.put(keyDeviceModel, deviceModel);

            String keyDeviceBrand = decodeString(45, '\0', 12).intern();
            String deviceBrand = Build.MANUFACTURER;
            jsonObject.put(keyDeviceBrand, deviceBrand);

            String keyDeviceType = decodeString(57, '\u5ba3', 8).intern();
            String deviceType = decodeString(65, '\0', 7).intern();
            jsonObject.put(keyDeviceType, deviceType);

            String keyOsVersion = decodeString(72, '\0', 3).intern();
            String osVersion = DeviceUtils.getOsVersion();
            jsonObject.put(keyOsVersion, osVersion);

            String keyCountryCode = decodeString(75, '\0', 2).intern();
            String countryCode = DeviceUtils.getCountryCode(context);
            jsonObject.put(keyCountryCode, countryCode);

            String keyUrl = decodeString(77, '\0', 3).intern();
            String url = this.sourceInfo.getUrl();
            jsonObject.put(keyUrl, url);

            // These helpers write straight into jsonObject, and put replaces existing keys, so a
            // key shared with an earlier entry keeps the value from whichever call runs last.
            PackageUtils.addPackageInfo(context, jsonObject);
            DeviceUtils.addWifiInfo(context, jsonObject);
            DeviceUtils.addNetworkInfo(context, jsonObject, includeLocation);
            DeviceUtils.addBatteryInfo(jsonObject);
            DeviceUtils.addTrafficStats(jsonObject);

            String keyAllPermitted = decodeString(80, '\0', 4).intern();
            jsonObject.put(keyAllPermitted, allPermitted);

            DeviceUtils.addMemoryInfo(context, jsonObject);
            DeviceUtils.addLastLocation(context, jsonObject);
            DeviceUtils.addScreenInfo(jsonObject);
        }

        return jsonObject;
    }

    // Decodes an obfuscated string stored in keyChars
    private static String decodeString(int offset, char key, int length) {
        // Returns "" instead of throwing when the requested slice would run past the table.
        if (keyChars == null || offset + length > keyChars.length) return "";
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            // Arithmetic is done in long and truncated to 16 bits. At i = 0 the seed term is 0, so
            // the first character is just the stored char XOR key.
            buffer[i] = (char) (keyChars[i + offset] ^ i * keySeed ^ key);
        }
        return new String(buffer);
    }

}
