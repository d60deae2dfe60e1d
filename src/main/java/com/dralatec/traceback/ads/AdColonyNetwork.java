/*
 * Supplies the AdapterSpec values for the AdColony SDK: a display name, AdColony as the adapter
 * class, a pair of credentials, an SDK name, and a tracker that wraps the given IAgent in an
 * AdColonyAgent. Every string comes from decodeString and is interned. decodeString unpacks int
 * pairs into four-char blocks, runs each block through BlockCipher2 with a copy of keyTable, and
 * trims the result. createTracker and getSdkName pass identical arguments, so the agent gets the
 * same name that getSdkName returns.
 */
package com.dralatec.traceback.ads;

import com.adcolony.sdk.AdColony;
import com.dralatec.traceback.IAgent;

/**
 * The {@link AdapterSpec} implementation for the AdColony SDK.
 */
public final class AdColonyNetwork implements AdapterSpec {

    private static int[] keyTable = {};

  /** {@inheritDoc} */
  @Override
  public String getName() {
    String results = decodeString(new int[]{},25).intern();
    return results;
  }

  /** {@inheritDoc} */
  @Override
  public Class getAdapterClass() {
    Class AdColonyCred = AdColony.class;
    return AdColonyCred;
  }

  /** {@inheritDoc} */
  @Override
  public NetworkConfig.AdCredentials getConfig() {
    NetworkConfig.AdCredentials results;
    results = new NetworkConfig.AdCredentials(decodeString(new int[]{},19).intern(), decodeString(new int[]{},3).intern());
    return results;
  }

  /** {@inheritDoc} */
  @Override
  public ScriptFunctionHost createTracker(IAgent actionTrackerDelegate) {
    ScriptFunctionHost results;
    results = new AdColonyAgent(decodeString(new int[]{},8).intern(), actionTrackerDelegate);
    return results;
  }

  /** {@inheritDoc} */
  @Override
  public String getSdkName() {
    String results = decodeString(new int[]{},8).intern();
    return results;
  }

    // Decodes an obfuscated string constant, two chars per int, four at a time.
    private static String decodeString(int[] input, int appVer) {
        // If more chars are asked for than the ints can hold (two per int), this returns an empty
        // string instead of letting new String throw.
        if (input.length * 2 < appVer) return "";
        char[] blkOut = new char[4]; char[] o = new char[input.length << 1];

        // Each call works on its own copy of the shared table.
        int[] keys = keyTable.clone();

        // Steps two ints at a time, so the input length is assumed even.
        for (int i = 0;  i < input.length; i += 2) {
          blkOut[0] = (char)(input[i] >> 16);
          blkOut[1] = (char)input[i];
          blkOut[2] = (char)(input[i + 1] >> 16);
          blkOut[3] = (char)input[i + 1];

          BlockCipher2.cipherBlock(blkOut, keys, false);

          o[i << 1] = blkOut[0]; o[(i << 1) + 1] = blkOut[1]; o[(i << 1) + 2] = blkOut[2]; o[(i << 1) + 3] = blkOut[3];
        }

      // Keeps only the first appVer chars and drops padding from the last block; eight decoded
      // chars with appVer 5 keep five.
      return new String(o, 0, appVer);
    }
}
