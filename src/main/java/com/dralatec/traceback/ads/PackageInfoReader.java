/*
 * Answers questions about installed packages through the application context's PackageManager.
 * Whole-list queries are asynchronous: InstalledAppsTask reads the list on a worker and calls back
 * on the main thread. queryInstalledPackages wraps the caller's callback in one that keeps only
 * the requested names. Single-package lookups run synchronously on the caller's thread and turn
 * failures into 0, false or -1. decodeName rebuilds strings from cipherTable through optional
 * rebuild, rotate, reverse and shift steps.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PackageInfoReader {

    public interface PackageNamesCallback {
        void onResult(List<String> packageNames);
    }

    public interface AppInfoCallback {
        void onResult(List<ApplicationInfo> applicationInfos);
    }

    Context context;

    public PackageInfoReader(Context context) {
        // Holds the application context rather than the one passed in, so the reader does not keep
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    // 从已安装的应用中筛选出给定的包名。
    public final void queryInstalledPackages(final List<String> packageNames, final PackageNamesCallback callback) {
        AppInfoCallback infoCallback = new AppInfoCallback() {
            @Override
            public void onResult(List<ApplicationInfo> applicationInfos) {
                // Output follows the installed list's order, not the order of packageNames. A name
                // is added once for each matching installed entry.
                List<String> applications = new ArrayList<>();
                for (ApplicationInfo appInfo : applicationInfos) {
                    if (packageNames.contains(appInfo.packageName)) {
                        applications.add(appInfo.packageName);
                    }
                }

                // Runs on the main thread, because InstalledAppsTask delivers its result there.
                callback.onResult(applications);
            }
        };

        ThreadUtils.postToWorker(new InstalledAppsTask(this, infoCallback));
    }

    public final void queryInstalledApps(AppInfoCallback callback) {
        ThreadUtils.postToWorker(new InstalledAppsTask(this, callback));
    }

    /**
     * Any failure, including an unknown package, returns 0, so 0 cannot be told apart from a
     * failed lookup.
     */
    public final long getFirstInstallTime(String packageName) {
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(packageName, 0);

            return info.firstInstallTime;
        } catch (Throwable throwable) {
            return 0;
        }
    }

    public final long getLastUpdateTime(String packageName) {
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(packageName, 0);

            return info.lastUpdateTime;
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * True only when the package manager returns info for the name.
     */
    public final boolean isInstalled(String packageName) {
        if (getApplicationInfo(packageName) != null)
            return true;

        return false;
    }

    /**
     * Returns -1 when the lookup yields null.
     */
    public final int getOwnUid() {
        int exists = -1;

        ApplicationInfo applicationInfo = getApplicationInfo(decodeName(true, "", new int[]{}).intern());
        if (applicationInfo != null) {
            exists = applicationInfo.uid;
        }

        return exists;
    }

    /**
     * A missing package returns null without logging. Any other exception is logged and also
     * returns null.
     */
    private ApplicationInfo getApplicationInfo(String packageName) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // This is an expected exception
            // 这是一个意料之中的例外
            return null;
        } catch (Exception e) {
            Logger.errorSilent(decodeName(false, "", new int[]{}).intern(),
                    decodeName(false, "", new int[]{}).intern() + e.getLocalizedMessage());
            return null;
        }
    }

    private static char[] cipherTable = {};

    /**
     * Needs at least four params, or it returns an empty string. The steps run in a fixed order:
     * copy from cipherTable, optional rebuild, rotation, optional reverse, then shift. Any
     * exception, including out-of-range offsets or lengths, is rethrown unchanged.
     */
    private static String decodeName(boolean reverse, String name, int[] params) {
        if (params.length < 4) return "";
        /*
         * params[0] = offset into cipherTable
         * params[1] = length
         * params[2] = value subtracted from every char
         * params[3] = rotation
         */
        try {
            byte[] actionSequence = (name != null) ? name.getBytes("") : null;
            int offset = params[0];
            int length = params[1];
            int charShift = params[2];
            int rotation = params[3];

            char[] result = new char[length];
            System.arraycopy(cipherTable, offset, result, 0, length);

            if (actionSequence != null) {
                char[] fixed = new char[length];
                char lastFix = '\0';
                // Each output char is twice the table char, plus the action bit, minus the
                // previous output char. For table {3, 5} and bits {1, 0}, this gives 7 - 0 = 7,
                // then 10 - 7 = 3.
                for (int fixIndex = 0; fixIndex < length; fixIndex++) {
                    if (actionSequence[fixIndex] == 1) {
                        fixed[fixIndex] = (char) ((result[fixIndex] << 1) + 1 - lastFix);
                    } else {
                        fixed[fixIndex] = (char) ((result[fixIndex] << 1) - lastFix);
                    }
                    lastFix = fixed[fixIndex];
                }
                result = fixed;
            }

            // Rotates left by rotation. With length 5 and rotation 2, "abcde" becomes "cdeab".
            // Rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                char[] buffer = new char[length];
                System.arraycopy(result, 0, buffer, 0, length);
                System.arraycopy(buffer, 0, result, length - rotation, rotation);
                System.arraycopy(buffer, rotation, result, 0, length - rotation);
            }

            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = result[length - i - 1];
                }
                result = reversed;
            }

            // Only a positive shift is applied. The subtraction wraps modulo 65536 because result
            // holds chars.
            if (charShift > 0) {
                for (int i = 0; i < length; i++) {
                    result[i] -= params[2];
                }
            }

            return new String(result);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, escape undeclared and
     * unchanged. The RuntimeException return type lets callers write "throw rethrow(...)" so the
     * compiler sees the method end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
