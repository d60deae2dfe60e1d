package com.dralatec.traceback.ads;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class HttpClient {
    private static char[] encoded = "".toCharArray();
    private static long key = 4950843985929249278L;

    public static EventRecord post(JSONObject body, String urlString) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(decode(88, '\ua819', 4 ).intern());
            conn.setRequestProperty(decode(92, '\u0000', 12 ).intern(), decode(104, '\u0000', 31 ).intern());
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(60 * 1000);
            String json = body.toString();
            String signature = Hasher.sign(json);
            // The signature is inserted just before the closing brace of the JSON object
            json = json.substring(0, json.lastIndexOf('}')) + decode(160, '\u1343', 7 ).intern() + signature + decode(167, '\u0000', 2 ).intern();
            byte[] data = json.getBytes(decode(63, '\u0000', 5 ).intern());
            // Larger bodies are sent compressed
            if (json.length() > 256) {
                conn.setRequestProperty(decode(68, '\ud5e4', 16 ).intern(), decode(84, '\u0000', 4 ).intern());
                data = gzip(data);
            }
            long ts = UrlJsonUtils.getElapsedRealtime();
            DataOutputStream dos = null;
            try {
                conn.connect();
                dos = new DataOutputStream(conn.getOutputStream());
                dos.write(data);
                dos.flush();
            } finally {
                if (dos != null) {
                    try {
                        dos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            String payload = readResponse(conn);
            int status = conn.getResponseCode();
            String message = conn.getResponseMessage();
            if (status >= 400) {
                conn.disconnect();
            }
            return new EventRecord(payload, status, message, UrlJsonUtils.getElapsedRealtime() - ts);
        } catch (Exception e) {
            Logger.errorIfEnabled(decode(0, '\u0090', 8 ).intern(), decode(8, '\ufa52', 28 ).intern() + e.getLocalizedMessage(), e);
        }
        return null;
    }

    public static EventRecord get(String urlString) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(decode(135, '\u0000', 3 ).intern());
            long ts = UrlJsonUtils.getElapsedRealtime();
            String payload = readResponse(conn);
            int status = conn.getResponseCode();
            String message = conn.getResponseMessage();
            if (status >= 400) {
                conn.disconnect();
            }
            return new EventRecord(payload, status, message, UrlJsonUtils.getElapsedRealtime() - ts);
        } catch (Exception e) {
            Logger.errorIfEnabled(decode(0, '\u0090', 8 ).intern(), decode(36, '\u0000', 27 ).intern() + e.getLocalizedMessage(), e);
        }
        return null;
    }

    private static String readResponse(HttpURLConnection conn) {
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = conn.getInputStream();
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            StringBuffer sb = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\r');
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.errorIfEnabled(decode(0, '\u0090', 8 ).intern(), decode(138, '\u0000', 22 ).intern(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    private static byte[] gzip(byte[] data) {
        GZIPOutputStream gzipOutputStream = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(os);
            gzipOutputStream.write(data);
            gzipOutputStream.flush();
            gzipOutputStream.close();
            return os.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String getBody(EventRecord response) {
        return response == null ? null : response.getPayload();
    }

    // Decodes a slice of the encoded character table
    private static String decode(int offset, char mask, int length) {
        if (encoded == null || offset + length > encoded.length) return "";
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encoded[offset + index] ^ index * key ^ mask);
        }
        return new String(chars);
    }

}
