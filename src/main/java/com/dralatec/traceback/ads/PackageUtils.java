/*
 * Static helpers that read package and install data for the running app. addPackageInfo writes the
 * package name, installer, version code and name, and application label into a caller's JSON
 * object. Each field sits in its own try block, so one failure is logged and the later fields are
 * still attempted. getAppVersion returns only the version name, and detectStore probes class names
 * and returns a one-character code. All literals come from decodeString over one shared table, and
 * several slices (the tag and the not-found messages) are reused across methods.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageUtils {

    /**
     * Multiplied by each character's index in decodeString and XORed into the stored char.
     */
    private static final long keySeed = -2844826368018833813L;
    /**
     * Slices are addressed by offset and length; offsets 2, 102 and 135 are read by more than one
     * method.
     */
    private static final char[] keyChars = {};

    /**
     * Checks the calling IPC process or, when there is none, this app. Any result other than
     * PERMISSION_GRANTED yields false.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean granted = true;
        int permissionResult = context.checkCallingOrSelfPermission(permission);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            granted = false;
        }
        return granted;
    }

    public static void addPackageInfo(Context context, JSONObject jsonObject) {
        // Tag slice 2–9 starts right after the two-char package key at 0–1, and getAppVersion
        // reuses it.
        String tag = decodeString(2, '\u77d9', 8).intern();
        String packageName = context.getPackageName();
        String packageKey = decodeString(0, '\0', 2).intern();

        try {
            jsonObject.put(packageKey, packageName);
        } catch (JSONException exception) {
            // A failed put here is logged at error level through Logger.errorIfEnabled, while
            // every other failure in this method goes to Logger.debugMessage.
            String message = decodeString(10, '\0', 34).intern();
            Logger.errorIfEnabled(tag, message, exception);
        }

        PackageManager packageManager = context.getPackageManager();

        try {
            String installerKey = decodeString(44, '\ua86c', 2).intern();
            // This can return null when no installer is recorded; org.json's put with a null value
            // removes the key, so the payload then has no installer entry.
            String installerPackage = packageManager.getInstallerPackageName(packageName);
            jsonObject.put(installerKey, installerPackage);
        } catch (JSONException exception) {
            String prefix = decodeString(46, '\0', 52).intern();
            Logger.debugMessage(tag, prefix + exception.getLocalizedMessage());
        }

        try {
            // Flags 0 request no extra data. A NameNotFoundException skips both version fields,
            // and the int versionCode is stored as a string.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionKey = decodeString(98, '\u1e5f', 2).intern();
            String versionCode = Integer.toString(packageInfo.versionCode);
            jsonObject.put(versionKey, versionCode);

            String versionNameKey = decodeString(100, '\0', 2).intern();
            jsonObject.put(versionNameKey, packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException exception) {
            String notFound = decodeString(102, '\uecec', 33).intern();
            String failedPkg = decodeString(135, '\u8298', 10).intern();
            // The log text is the package name placed between the two reused slices, followed by
            // the exception's message.
            Logger.debugMessage(tag, notFound + packageName + failedPkg + exception.getLocalizedMessage());
        } catch (JSONException exception) {
            String jsonFail = decodeString(145, '\u89c5', 46).intern();
            Logger.debugMessage(tag, jsonFail + exception.getLocalizedMessage());
        }

        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            String appNameKey = decodeString(191, '\0', 2).intern();
            // getApplicationLabel resolves the label from the ApplicationInfo fetched with flags
            // 0, and the result is converted to a plain string.
            String appName = packageManager.getApplicationLabel(appInfo).toString();
            jsonObject.put(appNameKey, appName);
        } catch (PackageManager.NameNotFoundException exception) {
            String notFound = decodeString(102, '\uecec', 33).intern();
            String failedPkg = decodeString(135, '\u8298', 10).intern();
            Logger.debugMessage(tag, notFound + packageName + failedPkg + exception.getLocalizedMessage());
        } catch (JSONException exception) {
            String jsonFail = decodeString(193, '\uafa5', 43).intern();
            Logger.debugMessage(tag, jsonFail + exception.getLocalizedMessage());
        }
    }

    /**
     * Returns null when the package lookup fails; on success, the value is versionName, which may
     * itself be null.
     */
    public static String getAppVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String versionName;
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            String tag = decodeString(2, '\u77d9', 8).intern();
            String notFound = decodeString(102, '\uecec', 33).intern();
            String failedPkg = decodeString(135, '\u8298', 10).intern();
            Logger.debugMessage(tag, notFound + packageName + failedPkg + exception.getLocalizedMessage());
            return null;
        }

        return versionName;
    }

    // Returns a code depending on which of the looked-up classes is present
    public static String detectStore() {
        // The probes run in order and the first class found decides the code, so if both classes
        // exist the first code wins. Only when neither loads is the slice at 317 returned.
        try {
            Class.forName(decodeString(236, '\ubd86', 30).intern());
            return decodeString(266, '\u1621', 1).intern();
        } catch (ClassNotFoundException exception) {
            try {
                Class.forName(decodeString(267, '\0', 49).intern());
                return decodeString(316, '\uff17', 1).intern();
            } catch (ClassNotFoundException inner) {
                return decodeString(317, '\0', 1).intern();
            }
        }
    }

    // Decodes an obfuscated string stored in keyChars
    private static String decodeString(int offset, char key, int length) {
        // Returns "" rather than throwing when offset plus length exceeds the table.
        if (keyChars == null || offset + length > keyChars.length) return "";
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            // Computed in long and cast to char; at i = 0 the seed term vanishes, leaving the
            // stored char XOR key.
            buffer[i] = (char) ((keyChars[i + offset] ^ i * keySeed) ^ key);
        }

        return new String(buffer);
    }
}
