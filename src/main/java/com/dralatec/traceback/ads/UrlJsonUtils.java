/*
 * Static helpers for handling ad and tracking links. They run AsyncTasks on a thread pool, read
 * query parameters and hosts from URLs (following URLs nested inside query values), match lists of
 * regular expressions against URLs, compare dotted version strings, copy or strip a fixed set of
 * tracked keys in JSONObjects, and decrypt Base64 ciphertext with a key derived from a passphrase.
 * Literal text such as separators, charset names, algorithm names and log messages comes from
 * decodeString, which reads a slice of the shared keyChars table.
 */
package com.dralatec.traceback.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlJsonUtils {
    /**
     * Shared character table that every decodeString call reads from; each caller's offset and
     * length pick out a slice of it.
     */
    private static char[] keyChars;
    static {
        keyChars = new char[]{};
        // Multiplied by the character position in decodeString, so each character of a slice is
        // masked with a different value.
        keySalt = -92689383850453786L;
    }

    private static long keySalt;

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void executeTask(AsyncTask<Object, Object, Object> task, Object... objects) {
        // From Honeycomb on, plain execute() runs tasks one after another, so the thread-pool
        // executor is named explicitly to let tasks run at the same time; older versions fall back
        // to execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, objects);
        } else {
            task.execute(objects);
        }
    }

    /**
     * Applies one literal replacement to the URL before UrlQuerySanitizer parses it. Returns null
     * when the parameter is absent or when anything throws, including for a null url.
     */
    public static String getQueryParam(String url, String paramName){
        try {
            url = url.replace(decodeString(0, '\000', 5).intern(), decodeString(5, '\u73fa', 1).intern());
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);

            if (sanitizer.hasParameter(paramName)) {
                return sanitizer.getValue(paramName);
            }
        } catch (Exception ignored) {}

        return null;
    }

    /**
     * Splits source on splitBy (treated as a regex) and drops the text before the first
     * occurrence. Each later piece is cut at a second delimiter and prefixed again with splitBy.
     * On failure the error is logged and whatever was collected is returned; a null source gives
     * an empty list.
     */
    public static List<String> splitWithDelimiter(String source, String splitBy) {
        List<String> result = new ArrayList<>();
        try {
            String[] parts = source.split(splitBy);
            for (int i = 1; i < parts.length; i++) {
                result.add(splitBy + parts[i].split(decodeString(6, '\u507c', 5).intern())[0]);
            }
        } catch (Exception e) {
            Logger.errorIfEnabled(decodeString(11, '\ubc27', 14).intern(), decodeString(25, '\uf531', 14).intern() + splitBy + decodeString(39, '\u826a', 15).intern(), e);
        }

        return result;
    }

    /**
     * Takes the text after the first separator and scans its name/value tokens. The first value
     * that URL-decodes to text starting with either of two prefixes is followed recursively, so
     * the deepest nested URL is returned. A URL with no separator, or no matching value, comes
     * back unchanged.
     */
    private static String extractNestedUrl(String url) {
        if (!url.contains(decodeString(54, '\u482f', 1).intern())) {
            return url;
        }

        try {
            String queryParams = url.substring(url.indexOf(decodeString(54, '\u482f', 1).intern()) + 1);
            for(String token : queryParams.split(decodeString(5, '\u73fa', 1).intern())) {
                String[] pair = token.split(decodeString(55, '\000', 1).intern());
                // A token without a value part has nothing to decode.
                if (pair.length <= 1) {
                    continue;
                }

                String u = URLDecoder.decode(pair[1], decodeString(56, '\ua337', 5).intern());
                if(u.startsWith(decodeString(61, '\000', 7).intern()) || u.startsWith(decodeString(68, '\ue96f', 8).intern())){
                    return extractNestedUrl(u);
                }
            }
        } catch (Exception e) {
            Logger.errorIfEnabled(decodeString(11, '\ubc27', 14).intern(), decodeString(76, '\uc27c', 29).intern() + url, e);
        }

        return url;
    }

    /**
     * Strips characters matching a regex, then splits into components. Components are compared as
     * integers, so "10" ranks above "9" although it sorts first as text. A component that is not a
     * number makes Integer.valueOf throw NumberFormatException, which this method does not catch.
     */
    public static int compareVersions(String v1, String v2) {
        String[] vals1 = v1.replaceAll(decodeString(105, '\000', 7).intern(), "").split(decodeString(112, '\ud7b0', 2).intern());
        String[] vals2 = v2.replaceAll(decodeString(105, '\000', 7).intern(), "").split(decodeString(112, '\ud7b0', 2).intern());

        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }

        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            return Integer.signum(Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])));
        } else {
            // the strings are equal or one string is a substring of the other
            // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
            return Integer.signum(vals1.length - vals2.length);
        }
    }

    public static long getCalendarTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Counts from boot and is not affected by wall-clock changes, unlike getCalendarTimeMillis.
     */
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Removes the seven tracked keys plus the two extra keys. The list is built fresh by
     * getKeyNames, so adding to it affects no other caller.
     */
    public static void removeInternalKeys(JSONObject jobj) {
        List<String> names = getKeyNames();
        names.add(HookType.firstExtraKey);
        names.add(HookType.secondExtraKey);

        for (String name : names) {
            jobj.remove(name);
        }
    }

    public static JSONObject copyTrackedKeys(JSONObject jobj) {
        JSONObject result = new JSONObject();
        // A null input yields an empty object. Missing keys give null from opt(), and org.json's
        // put with a null value leaves the name out, so absent keys stay absent in the copy.
        if(jobj != null) {
            List<String> names = getKeyNames();
            names.add(HookType.firstExtraKey);
            names.add(HookType.secondExtraKey);
            for (String name : names) {
                try {
                    result.put(name, jobj.opt(name));
                } catch (JSONException ignored) {}
            }
        }
        return result;
    }

    /**
     * Checks only the seven tracked keys, not the two extra ones. optString returns an empty
     * string for a missing key, so a missing key counts as empty.
     */
    public static boolean hasNonEmptyValue(JSONObject extra){
        if(extra != null){
            List<String> names = getKeyNames();
            for (String name : names) {
                if(!TextUtils.isEmpty(extra.optString(name))){
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> getKeyNames(){
        List<String> names = new ArrayList<>();
        names.add(HookType.firstTrackedKey);
        names.add(HookType.secondTrackedKey);
        names.add(HookType.thirdTrackedKey);
        names.add(HookType.fourthTrackedKey);
        names.add(HookType.fifthTrackedKey);
        names.add(HookType.sixthTrackedKey);
        names.add(HookType.seventhTrackedKey);
        return names;
    }

    /**
     * Private mode keeps the file readable only by this app.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(decodeString(114, '\udb13', 16).intern(), Context.MODE_PRIVATE);
    }

    /**
     * Derives a 256-bit key from the passphrase with PBEKeySpec and an iteration count of 1, then
     * decrypts in 8192-byte chunks, turning each chunk into text. On any failure it logs and
     * returns the text decoded so far, possibly empty.
     */
    public static String decryptString(String encrypted, String passphrase, String ivHex, String saltHex) {
        // drop the leading 16 bytes
        byte[] encryptedBytes = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
        // The decoded bytes must number at least 16. Otherwise copyOfRange throws here, before the
        // try block, so the exception reaches the caller.
        byte[] cipherWithoutIvBytes = Arrays.copyOfRange(encryptedBytes, 16, encryptedBytes.length);

        CipherInputStream cipherInputStream = null;
        StringBuilder sb = new StringBuilder();
        try {
            byte[] iv = hexToBytes(ivHex);
            byte[] salt = hexToBytes(saltHex);

            Cipher cipher = Cipher.getInstance(decodeString(130, '\ufd8e', 20).intern());
            PBEKeySpec spec = new PBEKeySpec(passphrase.toCharArray(), salt, 1, 256);
            SecretKeyFactory skf = SecretKeyFactory.getInstance(decodeString(150, '\000', 34).intern(), decodeString(184, '\000', 2).intern());
            // Only the first getBlockSize() bytes of iv are used, so ivHex must supply at least
            // that many bytes.
            cipher.init(Cipher.DECRYPT_MODE, skf.generateSecret(spec), new IvParameterSpec(iv, 0, cipher.getBlockSize()));

            cipherInputStream = new CipherInputStream(new ByteArrayInputStream(cipherWithoutIvBytes), cipher);
            String utf8 = decodeString(56, '\ua337', 5).intern();
            byte[] buffer = new byte[8192];
            int len = cipherInputStream.read(buffer);
            while(len >= 0) {
                sb.append(new String(buffer, 0, len, utf8));
                len = cipherInputStream.read(buffer);
            }
        } catch (Exception e) {
            Logger.errorIfEnabled(decodeString(11, '\ubc27', 14).intern(), decodeString(186, '\000', 23).intern(), e);
        } finally {
            if(cipherInputStream != null) {
                try {
                    cipherInputStream.close();
                } catch (IOException ignored) {}
            }
        }
        return sb.toString();
    }

    /**
     * Packs two hex digits into each byte: "0aff" gives (0<<4)+10 = 10 and (15<<4)+15 = 255,
     * stored as (byte) -1. An odd length throws at charAt(i+1) on the last pair, and a non-hex
     * digit contributes -1 from Character.digit.
     */
    private static byte[] hexToBytes(String hexString){
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i+1), 16));
        }
        return data;
    }

    public static String getHost(String url) {
        // Unwraps any nested URL first, so the host reported is the innermost link's.
        url = extractNestedUrl(url);

        try {
            return new URI(url).getHost();
        } catch (URISyntaxException e1) {
            // When the whole URL is not a valid URI, it is retried cut at the first occurrence of
            // one separator, or else of another. The method returns null if neither separator is
            // present or the shortened text still fails. A successful parse can also return null
            // from getHost.
            try {
                if(url.contains(decodeString(5, '\u73fa', 1).intern())) {
                    String modifiedUrl = url.substring(0, url.indexOf(decodeString(5, '\u73fa', 1).intern()));
                    return new URI(modifiedUrl).getHost();
                }else if(url.contains(decodeString(54, '\u482f', 1).intern())) {
                    String modifiedUrl = url.substring(0, url.indexOf(decodeString(54, '\u482f', 1).intern()));
                    return new URI(modifiedUrl).getHost();
                }
            } catch (URISyntaxException e2) {
                StackLogger.logError(decodeString(11, '\ubc27', 14).intern(), decodeString(209, '\u65f1', 29).intern() + url, e2);
            }
            return null;
        }
    }

    /**
     * URL-decodes repeatedly until the text stops changing, so double-encoded input is fully
     * unwrapped: "%2541" becomes "%41", then "A".
     */
    private static String normalizeEncoding(String url){
        try {
            do{
                String nURL = URLDecoder.decode(url, decodeString(56, '\ua337', 5).intern());
                if(!nURL.equals(url)){
                    url = nURL;
                }else{
                    break;
                }
            }while(true);
        }
        catch ( Exception e ) {
            // each replacement is applied until the text no longer changes, one after another
            do {
                String nURL = url.replace(decodeString(238, '\u5ebe', 3).intern(), decodeString(241, '\000', 1).intern());
                if(!nURL.equals(url)){
                    url = nURL;
                }else{
                    break;
                }
            } while (true);
            do {
                String nURL = url.replace(decodeString(242, '\u6050', 3).intern(), decodeString(54, '\u482f', 1).intern());
                if(!nURL.equals(url)) {
                    url = nURL;
                } else {
                    break;
                }
            } while (true);
            do {
                String nURL = url.replace(decodeString(245, '\u5d9c', 3).intern(), decodeString(55, '\000', 1).intern());
                if (!nURL.equals(url)) {
                    url = nURL;
                } else {
                    break;
                }
            } while (true);
            do {
                String nURL = url.replace(decodeString(248, '\000', 3).intern(), decodeString(251, '\u99d7', 1).intern());
                if (!nURL.equals(url)) {
                    url = nURL;
                } else {
                    break;
                }
            } while (true);
        }
        return url;
    }

    public static List<String> findAllMatches(String url, String pattern){
        return findRegexMatches(url, pattern, false);
    }

    public static List<String> findAllMatchesInArray(String url, JSONArray jsnArry){
        List<String> result = new ArrayList<>();
        for (int i = 0; i < jsnArry.length(); i++) {
            String p = jsnArry.optString(i);
            result.addAll(findRegexMatches(url, p, false));
        }
        return result;
    }

    /**
     * A null or empty url returns null without trying any pattern.
     */
    public static String findMatchInUrl(String url, JSONArray jsnArry){
        if(TextUtils.isEmpty(url)){
            return null;
        }
        url = normalizeEncoding(url);

        return findFirstMatch(url, jsnArry);
    }

    /**
     * Patterns are tried in array order, and the first one that yields a non-null value wins. A
     * pattern whose first group did not take part in the match gives null, so the next pattern is
     * tried.
     */
    public static String findFirstMatch(String url, JSONArray jsnArray){
        if(jsnArray != null){
            for (int i = 0; i < jsnArray.length(); i++) {
                String pattern = jsnArray.optString(i);

                List<String> matches = findRegexMatches(url, pattern, true);
                String match = matches.size() > 0 ? matches.get(0) : null;
                if (match != null) {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Without capture groups each whole match is collected; with groups every group of every match
     * is collected instead. Example: "id=(\\d+)" on "a?id=42&id=7" gives ["42", "7"], or just
     * ["42"] when firstOnly is set.
     */
    private static List<String> findRegexMatches(String url, String pattern, boolean firstOnly) {
        List<String> result = new ArrayList<>();

        Matcher m = Pattern.compile(pattern).matcher(url);
        while (m.find()) {
            if (m.groupCount() == 0) {
                result.add(m.group());
                if (firstOnly) {
                    break;
                }
            } else {
                for (int i = 1; i <= m.groupCount(); i++) {
                    result.add(m.group(i));
                    if (firstOnly) {
                        return result;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Despite the name, no regex is involved. Each entry is used as a query-parameter name, and
     * the first one with a value in the URL wins.
     */
    public static String findFirstRegexMatch(String url, JSONArray params){
        for (int i = 0; i < params.length(); i++) {
            String propName = params.optString(i);
            String id = getQueryParam(url, propName);
            if(id != null){
                return id;
            }
        }

        return null;
    }

    /**
     * Does not check that url ends with suffix; it just cuts off suffix.length() characters, so
     * ("abc.js", "js") gives "abc.". A suffix longer than url makes substring throw.
     */
    public static String removeSuffix(String url, String suffix){
        return url.substring(0, url.length() - suffix.length());
    }

    /**
     * Each output character is keyChars[offset+index] XOR (keySalt*index) XOR startChar, truncated
     * to 16 bits. At index 0 the keySalt term is zero, so the first character is keyChars[offset]
     * XOR startChar. A range running past the end of the table yields an empty string.
     */
    private static String decodeString(int offset, char startChar, int length) {
        if (keyChars == null || offset + length > keyChars.length) return "";
        char[] chars = new char[length];
        for(int index = 0; index < length; index++){
            chars[index] = (char)(keyChars[offset + index] ^ (keySalt * index) ^ startChar);
        }

        String s = new String(chars);

        return s;
    }
}
