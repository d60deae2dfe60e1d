/*
 * Reads the installed-application list on a worker thread and hands it to a callback on the main
 * thread. PackageInfoReader posts it and supplies the context whose PackageManager is queried. If
 * the query throws, the error is logged and an empty list is delivered, so the callback runs
 * either way.
 */
package com.dralatec.traceback.ads;

import android.content.pm.ApplicationInfo;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

final class InstalledAppsTask extends SafeRunnable {

    private PackageInfoReader reader;
    final PackageInfoReader.AppInfoCallback callback;

    /**
     * Passed to BlockDecipher in the order D, B, C, A.
     */
    private static char keyA = '\u4e66';
    private static char keyB = '\u3183';
    private static char keyC = '\uf5d1';
    private static char keyD = '\u8e04';

    InstalledAppsTask(PackageInfoReader reader, PackageInfoReader.AppInfoCallback callback) {
        super();
        this.reader = reader;
        this.callback = callback;
    }

    @Override
    public void safeRun() {
        // Stays the empty default if the package manager call fails.
        List<ApplicationInfo> list = new ArrayList<>();

        try {
            list = reader.context.getPackageManager().getInstalledApplications(0);
        } catch (Exception e) {
            Logger.errorSilent(decodeValue("").intern(),
                    decodeValue("").intern() + e.getLocalizedMessage());
        }

        // A final copy so the anonymous runnable can capture it.
        final List<ApplicationInfo> applications = list;

        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                callback.onResult(applications);
            }
        });
    }

    private static String decodeValue(String s) {
        if (s == null || s.isEmpty()) return "";
        char[] input;

        input = ((s != null) ? s.toCharArray() : null);

        char[] result = new char[input.length];

        char[] data = new char[2];

        int len;
        // Works on two chars at a time, so the input must have even length or input[len + 1] goes
        // out of range.
        for (len = 0; (len < input.length); len += 2) {
            data[0] = input[len];
            data[1] = input[(len + 1)];
            BlockDecipher.decipherBlock(data, keyD, keyB, keyC, keyA);
            result[(len)] = data[0];
            result[(len + 1)] = data[1];
        }

        // the first decoded char holds the length of the text that follows
        len = result[0];
        return new String(result, 1, len);
    }
}
