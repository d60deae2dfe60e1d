// Stand-in for the com.mintegral SDK, which the host app would carry: only what Traceback names or calls.
package com.mintegral.msdk.out;

import com.mintegral.msdk.system.a;

public class MIntegralSDKFactory {
    private static a sdk;

    public static synchronized a getMIntegralSDK() {
        if (sdk == null) {
            sdk = new a();
        }
        return sdk;
    }
}
