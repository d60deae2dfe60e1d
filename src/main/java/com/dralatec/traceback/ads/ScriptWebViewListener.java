package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

final class ScriptWebViewListener
        extends WebViewEventListener {

    private static int stateA = 1;
    private static int stateB;
    private static int seedA;
    private static long seedKey = 4832997312382879248L;
    private static char maskChar;

    private ViewCache owner;

    private boolean autoRun;

    ScriptWebViewListener(ViewCache viewCache, boolean autoRun) {
        super();
        owner = viewCache;
        this.autoRun = autoRun;
    }

    @Override
    public final void onClick(JSONObject json, Object target, Object view) {
        int i2 = stateA + 45;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        WebView webView = (WebView) target;
        View view2 = (View) view;
        dispatchScript(unscramble("", 591946995, (char) 0, "", "").intern(), json, webView, null, view2);
        int i4 = stateB + 87;
        stateA = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public final void onClick(JSONObject json, Object target, Object keyEvent, Object view) {
        int i2 = stateB + 69;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        WebView webView = (WebView) target;
        View view2 = (View) view;
        dispatchScript(unscramble("", 1011336300, (char) 20830, "", "").intern(), json, webView, keyEvent, view2);
        int i4 = stateB + 7;
        stateA = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public final void onTouch(JSONObject json, Object target, Object view) {
        boolean odd = true;
        int i2 = stateB + 47;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            odd = false;
        }
        if (odd) {
            WebView webView = (WebView) target;
            View view2 = (View) view;
            dispatchScript(unscramble("", -1975271679, (char) 0, "", "").intern(), json, webView, null, view2);
            return;
        }
        WebView webView2 = (WebView) target;
        View view3 = (View) view;
        dispatchScript(unscramble("", -1975271679, (char) 0, "", "").intern(), json, webView2, null, view3);
        try {
            int i3 = 78 / 0;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final void onTouch(JSONObject json, Object target, Object keyEvent, Object view) {
        int i2 = stateB + 39;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        WebView webView = (WebView) target;
        View view2 = (View) view;
        dispatchScript(unscramble("", 1753571404, (char) 0, "", "").intern(), json, webView, keyEvent, view2);
        int i4 = stateA + 101;
        stateB = i4 % 128;
        if (!(i4 % 2 != 0)) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final void onScroll(JSONObject json, Object target, Object view) {
        int i2 = stateA + 125;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        WebView webView = (WebView) target;
        View view2 = (View) view;
        dispatchScript(unscramble("", 0, (char) 0, "", "").intern(), json, webView, null, view2);
        int i4 = stateA + 69;
        stateB = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public final void onScroll(JSONObject json, Object target, Object keyEvent, Object view) {
        int i2 = stateA + 107;
        stateB = i2 % 128;
        if (!(i2 % 2 != 0)) {
            WebView webView = (WebView) target;
            View view2 = (View) view;
            dispatchScript(unscramble("", 0, (char) 0, "", "").intern(), json, webView, keyEvent, view2);
            return;
        }
        WebView webView2 = (WebView) target;
        View view3 = (View) view;
        dispatchScript(unscramble("", 0, (char) 0, "", "").intern(), json, webView2, keyEvent, view3);
    }

    @Override
    public final void onInput(JSONObject json, Object target, Object view) {
        boolean odd = false;
        int i2 = stateB + 11;
        stateA = i2 % 128;
        if (!(i2 % 2 == 0)) {
            odd = true;
        }
        if (odd) {
            WebView webView = (WebView) target;
            View view2 = (View) view;
            dispatchScript(unscramble("", 0, (char) 56740, "", "").intern(), json, webView, null, view2);
            return;
        }
        WebView webView2 = (WebView) target;
        View view3 = (View) view;
        dispatchScript(unscramble("", 1, (char) 56740, "", "").intern(), json, webView2, null, view3);
    }

    @Override
    public final void onLayout(JSONObject json, Object target, Object view) {
        int i2 = stateA + 59;
        stateB = i2 % 128;
        if (!(i2 % 2 != 0)) {
            WebView webView = (WebView) target;
            View view2 = (View) view;
            dispatchScript(unscramble("", 0, (char) 0, "", "").intern(), json, webView, null, view2);
            int i3 = stateB + 83;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        WebView webView2 = (WebView) target;
        View view3 = (View) view;
        dispatchScript(unscramble("", 0, (char) 0, "", "").intern(), json, webView2, null, view3);
        int i5 = stateB + 83;
        stateA = i5 % 128;
        int i6 = i5 % 2;
    }

    @Override
    public final void onClick(JSONObject json, WebView webView, View view) {
        int i = stateA + 115;
        stateB = i % 128;
        int i2 = i % 2;
        dispatchScript(unscramble("", 591946995, (char) 0, "", "").intern(), json, webView, null, view);
        int i3 = stateB + 19;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onInput(JSONObject json, WebView webView, View view) {
        int i = stateB + 111;
        stateA = i % 128;
        if (!(i % 2 == 0)) {
        }
        dispatchScript(unscramble("", 0, (char) 56740, "", "").intern(), json, webView, null, view);
        int i2 = stateA + 51;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                ((ScriptWebViewListener) null).superHashCode();
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    @Override
    public final void onTouch(JSONObject json, WebView webView, Object keyEvent, View view) {
        int i = stateB + 89;
        stateA = i % 128;
        int i2 = i % 2;
        dispatchScript(unscramble("", 1753571404, (char) 0, "", "").intern(), json, webView, keyEvent, view);
        int i3 = stateB + 123;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onClick(JSONObject json, WebView webView, Object keyEvent, View view) {
        int i = stateB + 49;
        stateA = i % 128;
        int i2 = i % 2;
        dispatchScript(unscramble("", 1011336300, (char) 20830, "", "").intern(), json, webView, keyEvent, view);
        int i3 = stateB + 23;
        stateA = i3 % 128;
        if (!(i3 % 2 == 0)) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final void onLayout(JSONObject json, WebView webView, View view) {
        int i = stateA + 15;
        stateB = i % 128;
        int i2 = i % 2;
        dispatchScript(unscramble("", 0, (char) 0, "", "").intern(), json, webView, null, view);
        int i3 = stateA + 13;
        stateB = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        try {
            ((ScriptWebViewListener) null).superHashCode();
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final void onScroll(JSONObject json, WebView webView, View view) {
        int i = stateA + 41;
        stateB = i % 128;
        int i2 = i % 2;
        dispatchScript(unscramble("", 0, (char) 0, "", "").intern(), json, webView, null, view);
        int i3 = stateB + 111;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onScroll(JSONObject json, WebView webView, Object keyEvent, View view) {
        int i = stateA + 69;
        stateB = i % 128;
        if (!(i % 2 != 0)) {
        }
        dispatchScript(unscramble("", 0, (char) 0, "", "").intern(), json, webView, keyEvent, view);
    }

    @Override
    public final void onTouch(JSONObject json, WebView webView, View view) {
        int i = stateB + 3;
        stateA = i % 128;
        int i2 = i % 2;
        dispatchScript(unscramble("", -1975271679, (char) 0, "", "").intern(), json, webView, null, view);
        int i3 = stateA + 67;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            try {
                int i4 = 41 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    private void dispatchScript(String str, JSONObject json, WebView webView, Object obj, View view) {
        ViewCache.showAd(owner, new StringBuilder().append(unscramble("", -1843329547, (char) 49232, "", "").intern()).append(str).toString(), autoRun, false, Arrays.asList(new Object[]{json, webView, obj, view}));
        int i = stateB + 65;
        stateA = i % 128;
        if (!(i % 2 != 0)) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    private static String unscramble(String seedUse, int seedOffset, char keyMask, String keyUse, String dataUse) {
        if (dataUse == null || dataUse.isEmpty()) return "";
        Object seedObj = seedUse;
        Object keyObj = keyUse;
        Object dataObj = dataUse;
        int i = 0;
        int i2 = stateA + 31;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        if (dataUse != null) {
            dataObj = dataUse.toCharArray();
            int i4 = stateA + 107;
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
            }
        }
        char[] data = (char[]) dataObj;
        if (keyUse != null) {
            keyObj = keyUse.toCharArray();
        }
        char[] key = (char[]) keyObj;
        if (seedUse != null) {
            seedObj = seedUse.toCharArray();
        }
        char[] seed = (char[]) seedObj;
        char[] keyCopy = (char[]) key.clone();
        char[] seedCopy = (char[]) seed.clone();
        keyCopy[0] = (char) (keyCopy[0] ^ keyMask);
        seedCopy[2] = (char) (seedCopy[2] + ((char) seedOffset));
        char[] result = new char[data.length];
        int i7 = stateA + 121;
        stateB = i7 % 128;
        if (!(i7 % 2 != 0)) {
        }
        for (; i < result.length; i++) {
            ScrambleUtil.mix(keyCopy, seedCopy, i);
            result[i] = (char) ((int) (data[i] ^ (keyCopy[(i + 3) % 4] ^ seedKey ^ ((long) seedA) ^ ((long) maskChar))));
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
