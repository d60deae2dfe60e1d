/*
 * Supplies the AdapterSpec values for the Amazon ads SDK, using AdRegistration as the adapter
 * class and wrapping the given IAgent in an AmazonBridge as the tracker. Every string comes from
 * decodeString and is interned. decodeString builds each string as a running sum of chars: the
 * first char comes from key plus keyA, and each later one adds a value read backwards from
 * byteTable, at an index shifted by keyC. createTracker and getSdkName pass identical arguments,
 * so the bridge is named with the SDK name.
 */
package com.dralatec.traceback.ads;

import com.amazon.device.ads.AdRegistration;
import com.dralatec.traceback.IAgent;

/**
 * The {@link AdapterSpec} implementation for Amazon mobile SDK.
 */
public final class AmazonNetwork implements AdapterSpec {

    private static byte[] byteTable = {};
    private static short[] shortTable;
    private static int keyB = 94;
    private static int keyC = 725108324;
    private static int keyA = -1418421753;

  /** {@inheritDoc} */
  @Override
  public String getName() {
    return decodeString(1418421852,(byte)0, (short)41,-58,-725108324).intern();
  }

  /** {@inheritDoc} */
  @Override
  public Class getAdapterClass() {
    return AdRegistration.class;
  }

  /** {@inheritDoc} */
  @Override
  public NetworkConfig.AdCredentials getConfig() {
    String appKey = decodeString(1418421852,(byte)0, (short)-115,-74,-725108289).intern();
    NetworkConfig.AdCredentials temp = new NetworkConfig.AdCredentials(appKey, decodeString(1418421802,(byte)0, (short)111,-91,-725108270).intern());
    return temp;
  }

  /** {@inheritDoc} */
  @Override
  public ScriptFunctionHost createTracker(IAgent actionTrackerDelegate) {
    ScriptFunctionHost agent = new AmazonBridge(decodeString(1418421850,(byte)0, (short)-47,-85,-725108268).intern(), actionTrackerDelegate);
    return agent;
  }
  
  /** {@inheritDoc} */
  @Override
  public String getSdkName() {
    String sdkName = decodeString(1418421850,(byte)0, (short)-47,-85,-725108268).intern();
    return sdkName;
  }

    // Decodes an obfuscated string constant from the lookup tables.
    private static String decodeString(int key, byte xorKey, short xorKeyTwo, int keyThree, int keyOne) {
        // With no table to read from, every string decodes to empty.
        if (byteTable.length == 0) return "";
        StringBuilder outputBuilder = new StringBuilder();

        // The length comes from keyThree plus keyB, and a sum of -1 means the length must be read
        // from the table instead.
        int len = keyThree + keyB;
        boolean cond = len == -1;
        if (cond) {
            if (byteTable != null) {
                // Reads the stored length at index keyC + keyOne, then adds keyB to it.
                len = (byte) (byteTable[keyC + keyOne] + keyB);
            } else {
                len = (short) (shortTable[keyC + keyOne] + keyB);
            }
        }

        if (len > 0) {
            // The start offset points at the last table entry for this string, and the loop walks
            // backwards from it; it moves one slot further when the length came from the table.
            int offset = (keyOne + len - 2) + keyC;
            if (cond) {
                offset += 1;
            }
            // Only the first char comes from the key and not from the table.
            char prev = (char) (key + keyA);
            outputBuilder.append(prev);
            for (int i = 1; i < len; i++) {
                short curr;
                if (byteTable != null) {
                    curr = (byte) (byteTable[offset] + xorKeyTwo);
                } else {
                    curr = (short) (shortTable[offset] + xorKeyTwo);
                }
                offset--;
                // Adds the table value, XORed with xorKey, to the previous char; for example, a
                // previous 'A' (65) plus 2 with xorKey 0 gives 'C' (67).
                prev += curr ^ xorKey;
                outputBuilder.append(prev);
            }
        }
        return outputBuilder.toString();
    }
}
