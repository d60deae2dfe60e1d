/*
 * Wraps a WebView chrome client so that every callback override first calls a listener client,
 * logs and swallows anything it throws, then passes the same arguments to a delegate client, or to
 * the WebChromeClient base implementation when the delegate is null. Only the delegate's or the
 * base's return value reaches the WebView; whatever the listener returns is dropped. Warning texts
 * are built by decode from a static character table filled when the class loads. The execute
 * method lets a command caller fetch the delegate or the listener by name.
 */
package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reports every callback to a listener client first, then hands it on to the
 * wrapped delegate client or, when there is none, to the default implementation.
 */
public final class ForwardingWebChromeClient extends WebChromeClient
        implements CommandHandler {
    /**
     * Table that decode reads log text from; the largest slice requested in this class ends at
     * 1031 + 20 = 1051, and any slice that runs past the table's end comes back as an empty string
     * instead of throwing.
     */
    private static char[] ENCODED_CHARS;
    /**
     * Multiplied by each character's position in decode; because the result is cast to char, only
     * the low 16 bits of i * KEY matter, so long overflow in the product changes nothing.
     */
    private static long KEY;
    /**
     * Decides each callback's outcome; when null, every override falls back to super. Exceptions
     * it throws are not caught and reach the WebView caller.
     */
    private WebChromeClient delegate;
    /**
     * Called first on every callback as an observer: its return values are ignored, and any
     * Throwable it throws is caught and logged, including a NullPointerException if it was passed
     * as null.
     */
    private WebChromeClient listener;

    static {
        // The byte string is viewed as a char buffer, two bytes per char in the buffer's default
        // big-endian order, and the requested number of chars is copied into the array; being a
        // static initializer, this runs before any decode call.
        char[] chars = new char[0];
        ByteBuffer.wrap(""
                .getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 0);
        ENCODED_CHARS = chars;
        KEY = 6743063816842743350L;
    }

    /**
     * Both references are stored as given; nothing in this class reassigns them afterwards, so the
     * forwarding target is fixed for the object's lifetime.
     */
    public ForwardingWebChromeClient(WebChromeClient delegate, WebChromeClient listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // The listener call is isolated so a failure there never blocks real handling: if it
        // throws a RuntimeException, a warning is logged and the delegate or base still receives
        // the progress value.
        try {
            this.listener.onProgressChanged(view, newProgress);
        } catch (Throwable error) {
            // The first decode slice (offset 0, length 24) is the same tag in every callback; the
            // second slice differs per callback, each with its own offset and length into the
            // table.
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(24, '\0', 38).intern(), error);
        }
        // This null check is the only switch between delegate and default behaviour, and every
        // override repeats it after the listener call.
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        try {
            listener.onReceivedTitle(view, title);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(62, '\0', 36).intern(), error);
        }

        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        try {
            this.listener.onReceivedIcon(view, icon);
        } catch (Throwable error) {
            // A nonzero mask is XORed into every character of the slice, so the same table region
            // decodes differently under different masks.
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(98, '\u7630', 35).intern(), error);
        }

        if (delegate != null) {
            delegate.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        try {
            listener.onReceivedTouchIconUrl(view, url, precomposed);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(133, '\0', 43).intern(), error);
        }

        if (delegate != null) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        try {
            listener.onShowCustomView(view, callback);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(176, '\0', 37).intern(), error);
        }

        if (delegate != null) {
            delegate.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    @Deprecated
    public final void onShowCustomView(View view, int requestedOrientation,
                                 WebChromeClient.CustomViewCallback callback) {
        try {
            listener.onShowCustomView(view, requestedOrientation, callback);
        } catch (Throwable error) {
            // The deprecated overload reuses the message slice (176, 37) of the two-argument
            // onShowCustomView, so both log the same text.
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(176, '\0', 37).intern(), error);
        }

        if (delegate != null) {
            delegate.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public final void onHideCustomView() {
        try {
            this.listener.onHideCustomView();
        } catch (Throwable th) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(213, '\u5205', 37).intern(), th);
        }

        if (delegate != null) {
            delegate.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        try {
            // The listener's boolean is discarded, so it cannot claim resultMsg; only the
            // delegate's or super's answer tells WebView whether a window was created.
            listener.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(250, '\0', 35).intern(), error);
        }

        if (delegate != null) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public final void onRequestFocus(WebView view) {
        try {
            listener.onRequestFocus(view);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(285, '\uaed7', 35).intern(), error);
        }

        if (delegate != null) {
            delegate.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public final void onCloseWindow(WebView window) {
        try {
            listener.onCloseWindow(window);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(320, '\ud885', 34).intern(), error);
        }

        if (delegate != null) {
            delegate.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            // Listener and delegate receive the same JsResult object; the value returned to
            // WebView, meaning whether the alert was handled, comes only from the delegate or
            // super.
            listener.onJsAlert(view, url, message, result);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(354, '\u8447', 30).intern(), error);
        }

        // The branches are written in reverse order here, but the rule is unchanged: a null
        // delegate means the base handles the dialog.
        if (delegate == null) {
            return super.onJsAlert(view, url, message, result);
        }
        return delegate.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        try {
            listener.onJsConfirm(view, url, message, result);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(384, '\udcbd', 32).intern(), error);
        }

        if (delegate == null) {
            return super.onJsConfirm(view, url, message, result);
        }
        return delegate.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        try {
            // The listener sees the default value and result object too, but its boolean answer
            // has no effect on whether the prompt counts as handled.
            listener.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(416, '\ub865', 31).intern(), error);
        }

        if (delegate != null) {
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        try {
            listener.onJsBeforeUnload(view, url, message, result);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(447, '\uc0f6', 37).intern(), error);
        }

        if (delegate == null) {
            return super.onJsBeforeUnload(view, url, message, result);
        } else {
            return delegate.onJsBeforeUnload(view, url, message, result);
        }
    }

    @Override
    @Deprecated
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                        long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        try {
            // All six quota arguments, including the QuotaUpdater, are passed unchanged to the
            // listener and then to the delegate or super.
            listener.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, quotaUpdater);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(484, '\0', 44).intern(), error);
        }

        if (delegate != null) {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, quotaUpdater);
        }
    }

    @Override
    @Deprecated
    public final void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                         WebStorage.QuotaUpdater quotaUpdater) {
        try {
            listener.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(528, '\u4de5', 45).intern(), error);
        }

        if (delegate != null) {
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        try {
            listener.onGeolocationPermissionsShowPrompt(origin, callback);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(573, '\0', 55).intern(), error);
        }

        if (delegate != null) {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        try {
            listener.onGeolocationPermissionsHidePrompt();
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(628, '\0', 55).intern(), error);
        }

        if (delegate != null) {
            delegate.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        try {
            // The same PermissionRequest instance goes to the listener and then to the delegate or
            // super; this class neither grants nor denies it itself.
            listener.onPermissionRequest(request);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(683, '\uda4d', 40).intern(), error);
        }

        if (delegate != null) {
            delegate.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        try {
            listener.onPermissionRequestCanceled(request);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(723, '\u6b36', 48).intern(), error);
        }

        if (delegate != null) {
            delegate.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    @Deprecated
    public final boolean onJsTimeout() {
        try {
            listener.onJsTimeout();
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(771, '\0', 32).intern(), error);
        }

        if (delegate != null) {
            return delegate.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    @Override
    @Deprecated
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        try {
            listener.onConsoleMessage(message, lineNumber, sourceID);
        } catch (Throwable error) {
            // Both onConsoleMessage overloads log with the same slice (803, 37), so their failures
            // cannot be told apart by message text.
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(803, '\0', 37).intern(), error);
        }

        if (delegate == null) {
            super.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        try {
            listener.onConsoleMessage(consoleMessage);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(803, '\0', 37).intern(), error);
        }

        // The returned boolean, whether the message was handled, comes from the delegate or super
        // only, as with the other boolean callbacks.
        if (delegate != null) {
            return delegate.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        try {
            // The listener's poster is fetched and thrown away; the bitmap WebView receives always
            // comes from the delegate or super.
            this.listener.getDefaultVideoPoster();
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(840, '\u49e2', 42).intern(), error);
        }

        if (delegate != null) {
            return delegate.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public final View getVideoLoadingProgressView() {
        try {
            // As with the poster, the listener cannot supply the progress view; its result is
            // discarded.
            this.listener.getVideoLoadingProgressView();
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(882, '\ucc3f', 48).intern(), error);
        }

        if (delegate != null) {
            return delegate.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public final void getVisitedHistory(ValueCallback<String[]> callback) {
        try {
            // One ValueCallback is handed to both the listener and the delegate or super, so more
            // than one party may receive it.
            listener.getVisitedHistory(callback);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(930, '\0', 38).intern(), error);
        }

        if (delegate != null) {
            delegate.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            // The listener gets the same callback and params, but whether the chooser counts as
            // shown depends only on the delegate's or super's result.
            listener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } catch (Throwable error) {
            StackLogger.logWarning(decode(0, '\0', 24).intern(), decode(968, '\ud7b2', 38).intern(), error);
        }

        if (delegate != null) {
            return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Returns the delegate or the listener client for the two known method names,
     * otherwise {@code null}.
     */
    @Override
    public final Object execute(String methodName, List<Object> arguments, CallContext cx, ScriptContext scope) {
        // -1 marks "no match"; 0 selects the delegate and 1 the listener.
        int index = -1;
        // A null methodName throws NullPointerException here, before any comparison.
        int hashCode = methodName.hashCode();
        if (hashCode != 1395849045) {
            // The hash test rejects most names cheaply; equals then confirms, because different
            // strings can share a hash code.
            if (hashCode == 1442029578 && methodName.equals(decode(1006, '\0', 25).intern())) {
                index = 0;
            }
        } else if (methodName.equals(decode(1031, '\0', 20).intern())) {
            index = 1;
        }
        // A name whose hash is 1442029578 and which equals the first decoded name gives index 0
        // and returns the delegate, which is null when none was supplied; any other name returns
        // null.
        if (index != 0) {
            if (index != 1) {
                return null;
            }
            return listener;
        }
        return delegate;
    }

    /** Decodes {@code length} characters of the encoded table starting at {@code offset}. */
    private static String decode(int offset, char mask, int length) {
        // An out-of-range or missing table yields an empty string rather than an exception, so a
        // failed lookup only empties the log text.
        if (ENCODED_CHARS == null || offset + length > ENCODED_CHARS.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The char is widened to long, XORed with the long product i * KEY and with the mask,
            // then narrowed to 16 bits. At i = 0 the product is 0, so the first output char is the
            // table char XORed only with the mask; with mask '\0' it is copied unchanged.
            chars[i] = (char) (int) (ENCODED_CHARS[offset + i] ^ i * KEY ^ mask);
        }
        return new String(chars);
    }
}
