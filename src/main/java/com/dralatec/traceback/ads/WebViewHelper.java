/*
 * Finds the WebViewClient and WebChromeClient installed on a WebView, and loads or opens URLs for
 * it. On API 26 and above, when the config flag allows, it checks once with a throwaway WebView
 * whether the platform getter returns the exact object that was set, and uses that getter if so.
 * Otherwise initProbes runs once. It installs proxy clients on a probe WebView and uses reflective
 * field search to learn whether each client sits in a field of the view or one object deeper, and
 * stores that in a ProbeState. findClient then follows the same path on the real view. Probe
 * results stay in static fields for the life of the class.
 */
package com.dralatec.traceback.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralatec.keeva.Base64;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewHelper {
    /**
     * Its secondary finder does every reflective field search here, both while probing and when
     * looking up the client on a real view.
     */
    static SharedState clientFinder = new SharedState();
    /**
     * These two flags make the getter check run at most once per client type, even if it fails.
     */
    private static boolean clientProbePending = true;
    private static boolean chromeProbePending = true;
    private static boolean viewClientSupported = false;
    private static boolean chromeClientSupported = false;
    /**
     * The default states have both flags clear, so findClient returns null unless initProbes
     * replaces them with a found path.
     */
    private static ProbeState viewClientState = new ProbeState();
    private static ProbeState chromeClientState = new ProbeState();
    private static char[] charTable;
    private static long seed;
    private static boolean firstRun = true;

    private static synchronized ConfigAccessor getConfig() {
        // Reads the event store from the SyncManager singleton while holding the class lock; each
        // caller fetches it again rather than caching it.
        ConfigAccessor config = SyncManager.getInstance().getEventStore();
        return config;
    }

    public static void loadEncodedUrl(WebView view, String url) {
        // If the view is null or has no handler, nothing is loaded and no exception is thrown.
        if (view != null && view.getHandler() != null) {
            // The URL bytes use the platform default charset and are Base64-encoded between an
            // unpacked prefix and suffix.
            view.loadUrl(new StringBuilder().append(unpackString(0, (char) 0x9f79, (int) 0x16).intern()).append(Base64.encode(url.getBytes())).append(unpackString(22, (char) 0, (int) 0x4).intern()).toString());
        }
    }

    public static boolean openIntentUrl(WebView view, String redirectUrl) {
        try {
            Context context;
            Intent intent;
            context = view.getContext();
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URIs are parsed into full
                // intents; a parse failure returns false without logging.
                intent = Intent.parseUri(redirectUrl, 1);
            } catch (Exception e) {
                return false;
            }
            try {
                // Restrict the intent to browsable targets and drop any explicit component
                intent.addCategory(unpackString(26, (char) 0, (int) 0x21).intern());
                // With the component cleared, the system resolves the target from the intent's
                // action, data and categories.
                intent.setComponent(null);
                Intent selector = intent.getSelector();
                // The selector is restricted the same way, since a selector takes over resolution
                // from the outer intent.
                if (selector != null) {
                    selector.addCategory(unpackString(26, (char) 0, (int) 0x21).intern());
                    selector.setComponent(null);
                }
                // Adds the caller's package name as an extra under an unpacked key.
                intent.putExtra(unpackString(59, (char) 0x2709, (int) 0x22).intern(), context.getPackageName());
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e3) {
                    return false;
                }
            } catch (Throwable th) {
                StackLogger.logWarning(unpackString(93, (char) 0xfb15, (int) 0xc).intern(), unpackString(0x69, (char) 0xb921, (int) 0x21).intern(), th);
            }
        } catch (Throwable th2) {
            // The outer catch also covers a null view, where getContext throws.
            StackLogger.logWarning(unpackString(93, (char) 0xfb15, (int) 0xc).intern(), unpackString(0x69, (char) 0xb921, (int) 0x21).intern(), th2);
        }
        return false;
    }

    public static WebViewClient getWebViewClient(WebView view) {
        // WebView.getWebViewClient exists only from API 26; this path is also gated by the
        // config's isEnabled flag.
        if (Build.VERSION.SDK_INT >= 26 && getConfig().isEnabled()) {
            Context ctx = view.getContext();
            if (clientProbePending) {
                clientProbePending = false;
                // Check whether the platform getter returns the client that was set
                WebView probe = new WebView(ctx);
                WebViewClientProxy firstop = new WebViewClientProxy(null, new WebViewClient() {});
                probe.setWebViewClient(firstop);
                WebViewClient secondop = probe.getWebViewClient();
                // The check uses reference identity, so it passes only if the getter returns the
                // very proxy that was set and not a wrapper around it.
                viewClientSupported = firstop == secondop;
            }
            if (viewClientSupported) {
                return view.getWebViewClient();
            }
        }
        // The reflective path is used below API 26, when the flag is off, or when the getter check
        // failed.
        initProbes(view.getContext());
        FieldHandle requestedState = findClient(view, new ViewClientFilter(), viewClientState);
        if (requestedState != null) {
            WebViewClient findClient = (WebViewClient) requestedState.getValue();
            return findClient;
        }
        // Reached when no field path was found, including when initProbes threw and left the
        // default states in place.
        throw new RuntimeException(unpackString(138, (char) 0, (int) 0x21).intern());
    }

    public static WebChromeClient getWebChromeClient(WebView view) {
        // This uses isActive, a different config flag from the one the WebViewClient path checks.
        if (Build.VERSION.SDK_INT >= 26 && getConfig().isActive()) {
            Context ctx = view.getContext();
            if (chromeProbePending) {
                chromeProbePending = false;
                // Check whether the platform getter returns the client that was set
                WebView probe = new WebView(ctx);
                ForwardingWebChromeClient firstop = new ForwardingWebChromeClient(null, new WebChromeClient() {});
                probe.setWebChromeClient(firstop);
                chromeClientSupported = firstop == probe.getWebChromeClient();
            }
            if (chromeClientSupported) {
                return view.getWebChromeClient();
            }
        }
        initProbes(view.getContext());
        FieldHandle requestedState = findClient(view, new ChromeClientFilter(), chromeClientState);
        if (requestedState != null) {
            return (WebChromeClient) requestedState.getValue();
        }
        throw new RuntimeException(unpackString(171, (char) 0, (int) 0x23).intern());
    }

    private static void initProbes(Context ctx) {
        // firstRun is cleared before probing, so a failed probe is not retried and both clients
        // fall back to the exception path.
        if (firstRun) {
            firstRun = false;
            try {
                WebView probe = new WebView(ctx);
                WebViewClientProxy firstop = new WebViewClientProxy(null, new WebViewClient() {});
                probe.setWebViewClient(firstop);
                ForwardingWebChromeClient s = new ForwardingWebChromeClient(null, new WebChromeClient() {});
                probe.setWebChromeClient(s);
                viewClientState = probeClient(probe, firstop, new ViewClientFilter());
                chromeClientState = probeClient(probe, s, new ChromeClientFilter());
            } catch (Throwable th22) {
                StackLogger.logWarning(unpackString(93, (char) 0xfb15, (int) 0xc).intern(), unpackString(206, (char) 0, (int) 0x20).intern(), th22);
            }
        }
    }

    // Finds where the client is stored: directly in the view, or one object deeper
    private static <T> ProbeState probeClient(final WebView ctx, final T client, FieldFilter selector) {
        ProbeState state = new ProbeState();
        List<String> fields = getConfig().getNames();
        int limit = getConfig().getLimit();
        FieldHandle loader = clientFinder.getSecondary().find(ctx, selector, new FieldListProvider(fields), fields, limit, true);
        if (loader != null) {
            Object value = loader.getValue();
            // Identity with the installed proxy shows that this field holds the client directly.
            if (value == client) {
                state.markResolved();
            } else {
                List<String> items = getConfig().getItems();
                int batchSize = getConfig().getVersion();
                // The second search runs on the object found in the first step, with its own name
                // list and limit from the config.
                FieldHandle nested = clientFinder.getSecondary().find(value, selector, new FieldListProvider(items), items, batchSize, true);
                if (nested != null && nested.getValue() == client) {
                    state.markFallback();
                }
            }
        }
        return state;
    }

    private static <T> FieldHandle<T> findClient(WebView ctx, FieldFilter selector, ProbeState previous) {
        try {
            // With no path known from probing, it returns null and the public getters throw.
            if (previous.isResolved() || previous.isFallback()) {
                List<String> fields = getConfig().getNames();
                int limit = getConfig().getLimit();
                FieldHandle loader = clientFinder.getSecondary().find(ctx, selector, new FieldListProvider(fields), fields, limit, true);
                if (previous.isFallback() && loader != null) {
                    Object value = loader.getValue();
                    // It looks one level deeper only when the stored object's runtime class
                    // differs from the field's declared type. An object whose class is exactly
                    // WebViewClient or WebChromeClient is returned as is.
                    if (value != null && !value.getClass().equals(loader.getField().getType())) {
                        List<String> items = getConfig().getItems();
                        int batchSize = getConfig().getVersion();
                        loader = clientFinder.getSecondary().find(value, selector, new FieldListProvider(items), items, batchSize, true);
                    }
                }
                // This can still be null if the nested search fails, and the callers then throw.
                return loader;
            }
            return null;
        } catch (Throwable th2) {
            StackLogger.logWarning(unpackString(93, (char) 0xfb15, (int) 0xc).intern(), unpackString(238, (char) 0xdb19, (int) 0x1a).intern(), th2);
            return null;
        }
    }

    // Decodes a string from the character table
    private static String unpackString(int start, char xor, int length) {
        // It returns an empty string when the table is missing or the range runs past its end.
        if (charTable == null || start + length > charTable.length) return "";
        char[] ca = new char[length];
        int i = 0;
        while (i < length) {
            // Each char is the table char XOR the key XOR seed×i, cut to 16 bits. At i=0 the seed
            // term is 0, so the first char is just the table char XOR the key.
            ca[i] = (char) ((int) ((seed * ((long) i)) ^ ((long) (xor ^ charTable[start + i]))));
            i++;
        }
        return new String(ca);
    }

    static void initTables() {
        charTable = new char[]{};
        seed = 1569961091363321341L;
    }

    static {
        // The static initializer fills the table before any unpackString call.
        initTables();
    }

    static final class ProbeState {
        private boolean resolved = false;
        private boolean fallback = false;

        private ProbeState() {}

        final boolean isResolved() {
            return resolved;
        }

        final void markResolved() {
            resolved = true;
        }

        final boolean isFallback() {
            return fallback;
        }

        final void markFallback() {
            fallback = true;
        }
    }

    private static final class FieldListProvider implements FieldProvider {
        private List excludedFields;

        FieldListProvider(List list) {
            excludedFields = list;
        }

        @Override
        public final Field[] getFields(Object ref) {
            // Fields come from the whole hierarchy of the object's runtime class, with the stored
            // list passed as the last argument.
            return FieldFinder.getFieldsInHierarchy(ref.getClass(), true, -1, excludedFields);
        }
    }

    private static final class ViewClientFilter implements FieldFilter {
        @Override
        public final boolean matches(FieldHandle loader) {
            // Exact type equality means a field declared as a subclass of WebViewClient, or as
            // Object, does not match.
            return WebViewClient.class.equals(loader.getField().getType());
        }
    }

    private static final class ChromeClientFilter implements FieldFilter {
        @Override
        public final boolean matches(FieldHandle loader) {
            return WebChromeClient.class.equals(loader.getField().getType());
        }
    }
}
