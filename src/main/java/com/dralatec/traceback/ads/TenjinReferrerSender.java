package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;
import com.tenjin.android.Callback;
import com.tenjin.android.TenjinSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public final class TenjinReferrerSender implements ReferrerFetcher {
    static {
        keyChars = new char[0];
        key = -6398079233859727421L;
    }

    private static char[] keyChars;
    private static long key;
    Handler handler;
    private Runnable postRunnable;
    private boolean retryEnabled = true;
    private boolean sent = false;

    private SharedState fieldQuery = new SharedState();

    public TenjinReferrerSender() {
        this.handler = new Handler(Looper.getMainLooper());
        this.sent = false;
    }

    @Override
    public final void fetch(final Context ctx, final ReferrerTracker listener) {
        final TenjinReferrerSender self = this;
        this.postRunnable = new SafeRunnable() {
            @Override
            public final void safeRun() {
                TenjinSDK sdk = TenjinReferrerSender.this.getSdk();
                SharedPreferences prefs = ctx.getSharedPreferences(decodeLiteral(224, '\u0000', 24).intern(), 0);
                String prefValue = null;
                if (prefs != null) {
                    prefValue = prefs.getString(decodeLiteral(207, '\u0000', 17).intern(), null);
                }
                if (sdk != null && prefValue != null) {
                    boolean z;
                    Map<String, Long> returnParams = getMapField(sdk, Long.class);
                    if (returnParams != null && returnParams.containsKey(decodeLiteral(248, '\u4d45', 7).intern())) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (!TenjinReferrerSender.this.sent && z) {
                        Logger.debugMessage(decodeLiteral(0, '\u4faf', 15).intern(), decodeLiteral(255, '\uf0b1', 17).intern());
                    }
                    boolean z2 = z | TenjinReferrerSender.this.sent;
                    TenjinReferrerSender.this.sent = z2;
                    if (TenjinReferrerSender.this.sent && getTaskField(sdk) == null) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        Logger.debugMessage(decodeLiteral(0, '\u4faf', 15).intern(), decodeLiteral(15, '\u0000', 38).intern());
                        new RetryReferrerRunnable(self, sdk, listener, prefValue).run();
                        return;
                    }
                }
                if (TenjinReferrerSender.this.retryEnabled) {
                    TenjinReferrerSender.this.handler.postDelayed(TenjinReferrerSender.this.postRunnable, 5000);
                }
            }
        };
        this.handler.post(this.postRunnable);
    }

    final boolean hasCallbackField(TenjinSDK sdk) {
        try {
            if (this.fieldQuery.getPrimary().findFirstField(TenjinSDK.class, FieldFinder.newBuilder().ofType(Callback.class).build()).get(sdk) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            StackLogger.logRemote(decodeLiteral(0, '\u4faf', 15).intern(), decodeLiteral(53, '\uea07', 28).intern(), decodeLiteral(81, '\u923a', 6).intern(), e);
            return false;
        }
    }

    private TenjinSDK getSdk() {
        TenjinSDK sdk = null;
        try {
            return (TenjinSDK) this.fieldQuery.getPrimary().findFirstField(TenjinSDK.class, FieldFinder.newBuilder().ofType(TenjinSDK.class).build()).get(null);
        } catch (Exception e) {
            StackLogger.logRemote(decodeLiteral(0, '\u4faf', 15).intern(), decodeLiteral(101, '\u4ccc', 32).intern(), decodeLiteral(81, '\u923a', 6).intern(), e);
            this.retryEnabled = false;
            this.handler = null;
            this.postRunnable = null;
            return sdk;
        }
    }

    // Returns the Map field of TenjinSDK whose value type is the given type.
    final <T> Map<String, T> getMapField(TenjinSDK sdk, Type generic) {
        Map<String, T> r1 = null;
        try {
            for (Field field : this.fieldQuery.getPrimary().findFields(TenjinSDK.class, FieldFinder.newBuilder().ofType(Map.class).build())) {
                Type type = null;
                if (field.getGenericType() instanceof ParameterizedType) {
                    ParameterizedType paramType = (ParameterizedType) field.getGenericType();
                    if (paramType.getActualTypeArguments().length > 1) {
                        type = paramType.getActualTypeArguments()[1];
                    }
                }
                if (type.equals(generic)) {
                    return (Map) field.get(sdk);
                }
            }
            return r1;
        } catch (Exception e) {
            StackLogger.logRemote(decodeLiteral(0, '\u4faf', 15).intern(), decodeLiteral(159, '\u0000', 22).intern(), decodeLiteral(81, '\u923a', 6).intern(), e);
            return r1;
        }
    }

    private AsyncTask getTaskField(TenjinSDK sdk) {
        try {
            return (AsyncTask) this.fieldQuery.getPrimary().findFirstField(TenjinSDK.class, FieldFinder.newBuilder().ofType(AsyncTask.class).build()).get(sdk);
        } catch (Exception e) {
            StackLogger.logRemote(decodeLiteral(0, '\u4faf', 15).intern(), decodeLiteral(272, '\ue9af', 29).intern(), decodeLiteral(81, '\u923a', 6).intern(), e);
            return null;
        }
    }

    final boolean hasLongEntry(TenjinSDK sdk) {
        Map<String, Long> map = getMapField(sdk, Long.class);
        if (map != null && map.containsKey(decodeLiteral(133, '\u0000', 16).intern())) {
            return true;
        }
        return false;
    }

    static boolean hasFieldKey(Map map) {
        return !map.isEmpty() && map.containsKey(decodeLiteral(149, '\ua2dc', 10).intern());
    }

    void sendWithParams(Map params, ReferrerTracker tracker, String prefValue) {
        String storedValue = (String) params.get(decodeLiteral(149, '\ua2dc', 10).intern());
        boolean notMatching = !decodeLiteral(200, '\u0000', 7).intern().equals(storedValue);
        params.put(decodeLiteral(181, '\u5670', 19).intern(), String.valueOf(notMatching));
        ThreadUtils.runOnMainThread(new SendEventRunnable(this, tracker, params, prefValue));
    }

    void scanMethods(TenjinSDK sdk, ReferrerTracker listener, String prefValue) throws Exception {
        for (Method method : TenjinSDK.class.getDeclaredMethods()) {
            method.setAccessible(true);
            if (method.getReturnType().equals(Map.class) && method.getParameterTypes().length == 0) {
                Map params = (Map) method.invoke(sdk, new Object[0]);
                params.put(decodeLiteral(87, '\u0000', 7).intern(), FieldFinder.findStringField(sdk, decodeLiteral(94, '\u0000', 5).intern()));
                new Thread(new FetchReferrerRunnable(this, params, listener, prefValue)).start();
            }
        }
    }

    static String buildQuery(Map tjnParams) {
        StringBuilder queryBuilder = new StringBuilder("");
        if (tjnParams != null) {
            for (Object name : tjnParams.keySet()) {
                String paramName = (String) name;
                String paramVar = (String) tjnParams.get(paramName);
                if (queryBuilder.length() > 0) {
                    queryBuilder.append(decodeLiteral(99, '\u639c', 1).intern());
                }
                queryBuilder.append(Uri.encode(paramName));
                queryBuilder.append(decodeLiteral(100, '\u0000', 1).intern());
                queryBuilder.append(Uri.encode(paramVar));
            }
        }
        return queryBuilder.toString();
    }

    // Decodes an obfuscated string constant from keyChars.
    static String decodeLiteral(int offset, char mask, int length) {
        if (keyChars == null || offset + length > keyChars.length) return "";
        char[] data = new char[length];
        for (int i = 0; i < length; i++) {
            data[i] = (char) (int) (keyChars[offset + i] ^ i * key ^ mask);
        }
        return new String(data);
    }
}
