/*
 * Re-runs overlay attachment for one view group whenever that group's layout changes, so the touch
 * overlay is put back if it is no longer found inside the group. Any throwable raised while
 * attaching is caught and logged as a warning, so the layout pass goes on. The decode helper
 * builds the log tag and message from the static tables below.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.view.ViewGroup;

final class OverlayAttachListener implements View.OnLayoutChangeListener {
    private TouchTracker owner;
    private ViewGroup group;

    OverlayAttachListener(TouchTracker owner, ViewGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // attachOverlay returns at once when an overlay with the fixed id is already in the
            // group, so repeated layout passes do not stack overlays; passing this listener lets
            // the posted runnable register it again.
            TouchTracker.attachOverlay(owner, group, this);
        } catch (Throwable e) {
            StackLogger.logWarning(decode(257750472, (byte) 0, (short) 0, 19, 1271463331).intern(),
                    decode(257750470, (byte) 0, (short) 0, 16, 1271463356).intern(),
                    e);
        }
    }

    /**
     * Builds the string one char at a time: the first is base plus seedA, and each later char adds
     * a table entry shifted by addShort and xored with xorByte, reading the table backward from
     * idx.
     */
    private static String decode(int base, byte xorByte, short addShort, int length, int offset) {
		if (byteTable.length == 0) return "";
		StringBuilder builder = new StringBuilder();
		int size = length + shift;
		// A size of -1 means the real size is read from the table
		boolean flag = size == -1;

		if (flag) {
			if (byteTable != null) {
				size = (byte) (byteTable[seedB + offset] + shift);
			} else {
				size = (short) (shortTable[seedB + offset] + shift);
			}
		}

		if (size > 0) {
			int idx = offset + size - 2 + seedB + (flag ? 1 : 0);
			char cur = (char) (base + seedA);
			builder.append(cur);

			for (int x = 1; x < size; ++x) {
				if (byteTable != null) {
					cur += (byte) (byteTable[idx] + addShort) ^ xorByte;
				} else {
					cur += (short) (shortTable[idx] + addShort) ^ xorByte;
				}
				idx--;

				builder.append(cur);
			}
		}

		return builder.toString();
	}

	private static short[] shortTable;
	private static byte[] byteTable = {};
	private static int shift = 7;
	private static int seedA = -257750401;
	private static int seedB = -1271463331;

}
