package com.dralatec.traceback.ads;
import com.mintegral.msdk.out.MTGConfiguration;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;

public final class AdListenerBridge extends AdLoader2 {
    private static int branchState;
    private static int branchIndex = 1;
    private static char[] encodedChars;
    private static long decodeKey;

    // Loads the encoded character table used by decode().
    static {
        try {
            char[] tmp = new char[3044];
            ByteBuffer
                .wrap("".getBytes("ISO-8859-1"))
                .asCharBuffer()
                .get(tmp, 0, 3044);
            encodedChars = tmp;
            decodeKey = -5280794798293487745L;
        } catch (Throwable t) {
            encodedChars = new char[0];
        }
    }

    public AdListenerBridge(String agentName, IAgent agent) {
        super(agentName, agent);
    }

    @Override
    public final String defaultName() {
        String name2 = getName2();
        if ((name2 != null ? 35 : 55) != 55) {
            int next = branchIndex + 77;
            branchState = next % 128;
            int parity = next % 2;
            return name2.split(decode(0, '\0', 1).intern())[1];
        }
        int next = branchIndex + 5;
        branchState = next % 128;
        int parity = next % 2;
        return null;
    }

    @Override
    public final String getName2() {
        int next = branchState + 77;
        branchIndex = next % 128;
        IAgent agent;
        int length;
        if ((next % 2 == 0 ? 10 : 15) != 15) {
            agent = getAgent();
            length = 59;
        } else {
            agent = getAgent();
            length = 18;
        }
        String firstString = agent.getFirstString(MTGConfiguration.class, decode(1, '\uf6a5', length).intern());
        int after = branchState + 77;
        branchIndex = after % 128;
        if ((after % 2 == 0 ? 29 : 31) != 31) {
            try {
                int unused = 42 / 0;
                return firstString;
            } catch (Throwable e) {
                throw e;
            }
        }
        return firstString;
    }

}
