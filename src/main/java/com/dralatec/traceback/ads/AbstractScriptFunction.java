/*
 * Holds four state values (primary, secondary, enabled, tertiary) for a script function and
 * exposes them through final getters and through execute, which maps a requested name to one of
 * the fields. A subclass resets the values with initState and replaces all four at once with
 * setState. Every method also advances two static counters, flowSeed and flowState, which are
 * shared by all instances. Names passed to execute are matched against strings that decodeString
 * rebuilds at call time from packed int arrays and the shared cipherKey.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public abstract class AbstractScriptFunction extends ScriptFunctionBase implements CommandHandler {
   // Opaque counters that steer the branch selection in the methods below.
   private static int flowSeed = 1;
   private static int flowState = 0;
   /**
    * Shared key for decodeString, which clones it before each use.
    */
   private static int[] cipherKey = new int[]{
      -67658755,
      518980762,
      256761797,
      1435585962,
      -656062500,
      1245082802,
      939859400,
      -1694028873,
      828046874,
      -1682214310,
      -111056603,
      1239640355,
      -1118249380,
      -371249511,
      255892006,
      -1135872667,
      -2067228001,
      182912052
   };
   protected int primary;
   protected boolean enabled;
   protected int secondary;
   protected int tertiary;

   /**
    * With flowSeed still at its initial 1, step is 100, which is even, so primary and secondary
    * both become 0.
    */
   protected void initState() {
      int step = flowSeed + 99;
      flowState = step % 128;
      if (step % 2 != 0) {
         this.primary = 0;
         this.secondary = 1;
      } else {
         this.primary = 0;
         this.secondary = 0;
      }

      this.enabled = false;
      this.tertiary = 0;
   }

   public final int getPrimary() {
      int step = flowState + 1;
      flowSeed = step % 128;
      int result = this.primary;
      if (step % 2 == 0) {
         // Deliberately fails with a NullPointerException on this path.
         ((AbstractScriptFunction) null).superHashCode();
      }

      return result;
   }

   /**
    * Returns the stored value; the only other effect is to advance the shared counters.
    */
   public final int getSecondary() {
      flowSeed = (flowState + 5) % 128;
      int result = this.secondary;
      flowState = (flowSeed + 97) % 128;
      return result;
   }

   public final boolean isEnabled() {
      flowSeed = (flowState + 33) % 128;
      boolean result = this.enabled;
      int step = flowState + 93;
      flowSeed = step % 128;
      if (step % 2 == 0) {
         // Deliberately fails with a NullPointerException on this path.
         ((AbstractScriptFunction) null).superHashCode();
      }

      return result;
   }

   public final int getTertiary() {
      flowState = (flowSeed + 59) % 128;
      int result = this.tertiary;
      int step = flowSeed + 65;
      flowState = step % 128;
      if (step % 2 != 0) {
         int crash = 43 / 0;
      }

      return result;
   }

   /**
    * Both branches assign all four fields in the same order, so callers always see them replaced
    * together.
    */
   protected final void setState(int primary, int secondary, boolean enabled, int tertiary) {
      int step = flowState + 111;
      flowSeed = step % 128;
      if (step % 2 == 0) {
         this.primary = primary;
         this.secondary = secondary;
         this.enabled = enabled;
         this.tertiary = tertiary;
         int crash = 53 / 0;
      } else {
         this.primary = primary;
         this.secondary = secondary;
         this.enabled = enabled;
         this.tertiary = tertiary;
      }
   }

   @Override
   public Object execute(String name, List<Object> args, CallContext target, ScriptContext context) {
      // Stays -1 when no name matches, which falls to the default case and returns null.
      int index = -1;
      // The hashCode switch narrows the choice to one candidate, then equals confirms it, so a
      // different name with a colliding hash still leaves index at -1.
      switch(name.hashCode()) {
         case -1364618692:
            // The expected name is decoded and interned on every call that reaches this case.
            if (name.equals(
               decodeString(
                  new int[]{272478861, -863073218, -385957547, 163927072, -1273351391, 1634462018, -1454005335, 549827739, -1721517049, 1814443416}, 18
               ).intern()
            )) {
               index = 3;
               int step = flowState + 25;
               flowSeed = step % 128;
               if (step % 2 == 0) {
                  index = 5;
               }
            }
            break;
         case 40343229:
            if (name.equals(
               decodeString(
                  new int[]{
                     2092844716, -1792059743, 348837622, -73553584, 894179573, -417028205, -1992348321, 91788590, 1534772444, -1510016803, 1453740790, -1269002640
                  },
                  24
               ).intern()
            )) {
               index = 2;
               flowState = (flowSeed + 111) % 128;
            }
            break;
         case 624599687:
            if (name.equals(
               decodeString(new int[]{-15139616, -812933525, -1241356758, -628767453, 822255853, 563042124, 1705049397, 917284866, 1369787395, 2127604194, 1812408085, 1944977662}, 21).intern()
            )) {
               index = 0;
               int step = flowState + 33;
               flowSeed = step % 128;
               if (step % 2 == 0) {
                  index = 1;
               }
            }
            break;
         case 1655843769:
            if (name.equals(
               decodeString(
                  new int[]{-15139616, -812933525, -1241356758, -628767453, 822255853, 563042124, 1080204907, -711702001, 1369787395, 2127604194, 1812408085, 1944977662}, 21
               ).intern()
            )) {
               index = 1;
            }
      }

      switch(index) {
         case 0:
            return this.primary;
         case 1:
            return this.secondary;
         case 2:
            return this.enabled;
         case 3:
            return this.tertiary;
         default:
            return null;
      }
   }

   /**
    * Each int carries two 16-bit chars, high half first, so n ints yield 2n chars; for example the
    * 10-int array with length 18 in execute fills 20 chars and keeps the first 18. If 2n is
    * shorter than the requested length, an empty string is returned instead.
    */
   private static String decodeString(int[] encoded, int length) {
      if (encoded.length * 2 < length) return "";
      char[] block = new char[4];
      char[] output = new char[encoded.length << 1];
      // Works on a copy so that any change cipherBlock makes to the key array stays off the shared
      // cipherKey.
      int[] key = (int[])cipherKey.clone();
      flowState = (flowSeed + 25) % 128;

      // Reads two ints per pass, so four chars are processed per call to cipherBlock.
      for(int pos = 0; pos < encoded.length; pos += 2) {
         flowSeed = (flowState + 75) % 128;
         block[0] = (char)(encoded[pos] >> 16);
         block[1] = (char)encoded[pos];
         block[2] = (char)(encoded[pos + 1] >> 16);
         block[3] = (char)encoded[pos + 1];
         BlockCipher2.cipherBlock(block, key, false);
         // Output position is twice the input position, since each int becomes two chars.
         int outPos = pos << 1;
         output[outPos] = block[0];
         output[outPos + 1] = block[1];
         output[outPos + 2] = block[2];
         output[outPos + 3] = block[3];
         flowState = (flowSeed + 19) % 128;
      }

      return new String(output, 0, length);
   }

   /**
    * Empty nested subclass of ScriptFunctionBase, with no state or methods of its own.
    */
   public abstract static class Template extends ScriptFunctionBase {
   }

   /**
    * Calls the superclass hashCode directly.
    */
   private int superHashCode() {
      return super.hashCode();
   }
}
