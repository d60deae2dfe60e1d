package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Broadcast receiver that receives a notification whenever the device connects to or completely
 * loses its network connectivity, and then executes a number of listeners.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    /** Encoded characters of this class's strings. */
    private static char[] encodedChars;

    /** Key mixed into every decoded character. */
    private static long decodeKey;

    private static String logTag;

    static {
        initDecoder();
        logTag = decode(187, '\u55dc', 20).intern();
    }

    /**
     * Application context the receiver is registered with.
     */
    private Context appContext;

    /**
     * True if the device was connected to a network, or false if untrue.
     */
    private boolean connected = false;

    /** Collection of listener actions that will be executed on a connection. */
    private Set<Action> listeners = new HashSet<Action>();

    /**
     * Constructor.  Registers this receiver with the application context.
     *
     * @param context Context whose application context is used
     */
    public NetworkChangeReceiver(final Context context) {
        appContext = context.getApplicationContext();

        Logger.debugMessage(logTag, decode(0, '\0', 30).intern());

        IntentFilter filter = new IntentFilter();
        filter.addAction(decode(30, '\u69c9', 36).intern());
        appContext.registerReceiver(this, filter);
    }

    /** Unregisters the Receiver. */
    public void unregister() {
        appContext.unregisterReceiver(this);
    }

    /**
     * Adds a listener Action that will be executed when the device
     * connect to the internet.
     *
     * @param connectedAction The Action to execute when connected.
     */
    public synchronized void addListener(final Action connectedAction) {
        listeners.add(connectedAction);
    }

    /**
     * Removes a given listener from the list of listener Actions.
     *
     * @param connectedAction The Action to remove
     */
    public synchronized void removeListener(final Action connectedAction) {
        listeners.remove(connectedAction);
    }

    /**
     * Gets a copy of the listeners.
     *
     * @return Copy of listeners Set
     */
    private synchronized Set<Action> copyListeners() {
        return new HashSet<Action>(listeners);
    }

    /**
     * Calls all of the collected listener Actions.
     */
    private void notifyConnected() {
        Set<Action> tmp = copyListeners();
        for (Action action: tmp) {
            action.execute();
        }
    }

    /**
     * Walks a copy of the listeners without notifying or removing them.
     */
    private void drainListeners() {
        Iterator<Action> iterator = copyListeners().iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            String action = intent.getAction();
            if (!action.equals(decode(30, '\u69c9', 36).intern())) {
                return;
            }


            Logger.warnFlagged(logTag, decode(66, '\udb4c', 27).intern());

            boolean hasNetwork = !(intent.getBooleanExtra(
                    decode(93, '\0', 14).intern(), false));

            if (!hasNetwork) {
                Logger.warnFlagged(logTag, decode(107, '\0', 31).intern());
            }

            if (!hasNetwork) {
                drainListeners();

                setConnected(false);
            } else {
                    ConnectivityManager manager =
                            (ConnectivityManager) appContext.getSystemService(
                                    decode(175, '\uf8e4', 12).intern());

                    NetworkInfo info = manager.getActiveNetworkInfo();

                    if (info != null && info.isConnected()) {

                        Logger.warnFlagged(logTag, decode(156, '\0', 8).intern()
                                        + info.getTypeName() + decode(164, '\u0716', 11).intern());

                        hasNetwork = true;
                    } else {
                        hasNetwork = false;
                    }

                if (!hasNetwork) {
                    setConnected(false);

                    drainListeners();
                    return;
                }
                setConnected(true);

                notifyConnected();
            }

        } catch (Exception e) {
            StackLogger.logWarning(logTag, decode(138, '\u3520', 18).intern(), e);
        }
    }

    /**
     * Returns true if connected to a network, or false if not.
     *
     * @return boolean
     */
    public synchronized boolean getConnected() {
        return connected;
    }

    /**
     * Sets the connected boolean to true or false.
     *
     * @param isConnected boolean
     */
    private synchronized void setConnected(final boolean isConnected) {
        connected = isConnected;
    }

    /**
     * Decodes one of this class's strings from the encoded characters.
     *
     * @param offset Start of the string in the encoded characters
     * @param key    Character key mixed into each character
     * @param length Length of the string
     * @return Decoded string
     */
    private static String decode(int offset, char key, int length) {
        if (encodedChars == null || offset + length > encodedChars.length) return "";
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
            index++;
        }
        return new String(chars);
    }

    static void initDecoder() {
        encodedChars = new char[]{};
        decodeKey = 6641783530997414296L;
    }

}
