package com.dralatec.traceback.ads;
import com.mintegral.msdk.videocommon.listener.InterVideoOutListener;

/**
 * Bridge host for ad callbacks. Each callback is reported through invokeScript, which this class
 * inherits from ScriptFunctionHost.
 */
public final class AdListenerBridge extends ScriptFunctionHost {
    // Counters that drive the control-flow branches.
    private static int branchState;
    /**
     * The seed starts at 1 and the state at 0. After the first update both hold a value from 0 to
     * 127, because every write takes a sum modulo 128.
     */
    private static int branchSeed = 1;
    // Encoded character table and key used to build strings.
    private static char[] stringTable;
    private static long stringKey;

    /**
     * Wraps one InterVideoOutListener for one AdTarget. Every callback is reported to the
     * enclosing host first and then passed to the wrapped listener when that listener is non-null.
     * It is a non-static inner class so that it can reach the enclosing host.
     */
    class InterVideoListenerBridge implements InterVideoOutListener, ListenerMarker {
        // Counters that drive the control-flow branches.
        private static int branchSeed = 1;
        private static int branchState;
        // Encoded character table and key used by decode().
        private static char[] stringTable;
        private static long stringKey;
        /**
         * Captured once at construction, so each bridge reports to the host instance that created
         * it.
         */
        private AdListenerBridge owner = AdListenerBridge.this;
        /**
         * May be null. Every callback checks it before forwarding, so a bridge with no listener
         * still reports events to the host.
         */
        private InterVideoOutListener originalListener;
        private AdTarget adUnit;

        /**
         * The listener may be null; see originalListener.
         */
        InterVideoListenerBridge(InterVideoOutListener listener, AdTarget adUnit) {
            originalListener = listener;
            this.adUnit = adUnit;
        }

        public void onLoadSuccess(String placementId) {
            AdListenerBridge owner = this.owner;
            AdTarget target = adUnit;
            int zero = 0;
            // The report goes out before forwarding, so the host sees the event even when no
            // listener is wrapped.
            owner.invokeScript(this, target, decode(0, '\0', 35).intern(), placementId);
            if ((originalListener != null ? 0 : 1) == 0) {
                // Worked example: with a seed of 1, next is 90 and the state becomes 90. 90 is
                // even, so the else path runs. Both paths forward the same call.
                int next = branchSeed + 89;
                branchState = next % 128;
                if (next % 2 != 0) {
                    originalListener.onLoadSuccess(placementId);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable t) {
                        throw t;
                    }
                } else {
                    originalListener.onLoadSuccess(placementId);
                }
            }
            int after = branchSeed + 113;
            branchState = after % 128;
            if ((after % 2 != 0 ? 1 : zero) != 1) {
                return;
            }
            try {
                ((InterVideoListenerBridge) null).superHashCode();
                return;
            } catch (Throwable t) {
                throw t;
            }
        }

        @Override
        public void onLoadSuccess(String placementId, String unitId) {
            // This reads the seed but writes the state, so the parity depends on whichever
            // callback last changed the seed.
            int seed = branchSeed;
            int one = 1;
            int next = seed + 1;
            branchState = next % 128;
            delegate: {
                if (next % 2 != 0) {
                    AdListenerBridge owner = this.owner;
                    AdTarget target = adUnit;
                    // The two paths report under different keys. Which key the host receives
                    // depends on the shared counter parity, not on the event itself.
                    String key = decode(60, '\0', 106).intern();
                    Object[] args = new Object[4];
                    args[0] = placementId;
                    args[0] = unitId;
                    owner.invokeScript(this, target, key, args);
                    if ((originalListener != null ? 0 : one) != 0) {
                        break delegate;
                    }
                } else {
                    this.owner.invokeScript(this, adUnit, decode(35, '\0', 48).intern(), placementId, unitId);
                    if (originalListener == null) {
                        break delegate;
                    }
                }
                // The counters advance only when a listener exists to forward to.
                int step = branchState + 19;
                branchSeed = step % 128;
                if (step % 2 == 0) {
                    originalListener.onLoadSuccess(placementId, unitId);
                    try {
                        ((InterVideoListenerBridge) null).superHashCode();
                    } catch (Throwable t) {
                        throw t;
                    }
                } else {
                    originalListener.onLoadSuccess(placementId, unitId);
                }
                // Only the counters advance here; the result does not affect what is returned.
                int done = branchSeed + 93;
                branchState = done % 128;
                if (done % 2 != 0) {}
            }
            int tail = branchSeed + 9;
            branchState = tail % 128;
            if ((tail % 2 != 0 ? 43 : 73) != 73) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable t) {
                    throw t;
                }
            }
        }

        public void onVideoLoadSuccess(String placementId) {
            int next = branchSeed + 33;
            branchState = next % 128;
            int parity = next % 2;
            int zero = 0;
            if ((parity != 0 ? 0 : 1) != 1) {
                AdListenerBridge owner = this.owner;
                AdTarget target = adUnit;
                // Each path builds its key with a different offset and length, but both use the
                // same key char.
                String key = decode(48, '\ub735', 127).intern();
                Object[] args = new Object[0];
                args[1] = placementId;
                owner.invokeScript(this, target, key, args);
                if ((originalListener != null ? 1 : zero) == 0) {
                    return;
                }
            } else {
                this.owner.invokeScript(this, adUnit, decode(83, '\ub735', 40).intern(), placementId);
                if (originalListener == null) {
                    return;
                }
            }
            // Forwarding happens after either path, but only when the early returns above did not
            // fire.
            originalListener.onVideoLoadSuccess(placementId);
            int after = branchState + 101;
            branchSeed = after % 128;
            if (after % 2 == 0) {}
        }

        @Override
        public void onVideoLoadSuccess(String placementId, String unitId) {
            int next = branchState + 57;
            branchSeed = next % 128;
            int parity = next % 2;
            // Placement and unit ids are passed to the host in the same order as the listener
            // receives them.
            owner.invokeScript(this, adUnit, decode(123, '\ud312', 53).intern(), placementId, unitId);
            if ((originalListener != null ? 0 : 1) != 1) {
                int step = branchSeed + 27;
                branchState = step % 128;
                if ((step % 2 != 0 ? 21 : 92) != 21) {
                    originalListener.onVideoLoadSuccess(placementId, unitId);
                } else {
                    originalListener.onVideoLoadSuccess(placementId, unitId);
                    try {
                        int quotient = 83 / 0;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                int after = branchSeed + 29;
                branchState = after % 128;
                int afterParity = after % 2;
            }
        }

        @Override
        public void onVideoLoadFail(String reason) {
            int next = branchState + 7;
            branchSeed = next % 128;
            int parity = next % 2;
            int zero = 0;
            if (parity == 0) {
                // The same event is reported under one of two keys, depending on counter parity.
                owner.invokeScript(this, adUnit, decode(13844, '\ud240', 105).intern(), reason);
                if (originalListener == null) {
                    return;
                }
            } else {
                owner.invokeScript(this, adUnit, decode(176, '\ud240', 37).intern(), reason);
                if ((originalListener != null ? 0 : 1) != 0) {
                    return;
                }
            }
            // Both paths forward the same failure reason unchanged.
            int step = branchState + 85;
            branchSeed = step % 128;
            if ((step % 2 == 0 ? 1 : zero) != 1) {
                originalListener.onVideoLoadFail(reason);
            } else {
                originalListener.onVideoLoadFail(reason);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable t) {
                    throw t;
                }
            }
        }

        @Override
        public void onAdShow() {
            int next = branchState + 117;
            branchSeed = next % 128;
            int parity = next % 2;
            // No event arguments are passed; the host gets only the bridge and its target.
            owner.invokeScript(this, adUnit, decode(213, '\u7532', 30).intern());
            if ((originalListener != null ? 47 : 25) != 25) {
                originalListener.onAdShow();
                int step = branchSeed + 43;
                branchState = step % 128;
                int stepParity = step % 2;
            }
        }

        @Override
        public void onAdClose(boolean b, String rewardName, float rewardAmount) {
            int next = branchSeed + 123;
            branchState = next % 128;
            int parity = next % 2;
            AdListenerBridge owner = this.owner;
            AdTarget target = adUnit;
            // The arguments go in callback order, with the boolean and the float autoboxed: b,
            // then rewardName, then rewardAmount.
            String key = decode(243, '\ua50d', 31).intern();
            Object[] args = new Object[3];
            args[0] = b;
            int one = 1;
            args[1] = rewardName;
            args[2] = rewardAmount;
            owner.invokeScript(this, target, key, args);
            if ((originalListener != null ? 0 : 1) == 0) {
                int step = branchSeed + 47;
                branchState = step % 128;
                if ((step % 2 != 0 ? 0 : one) != 0) {
                    originalListener.onAdClose(b, rewardName, rewardAmount);
                } else {
                    originalListener.onAdClose(b, rewardName, rewardAmount);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
        }

        @Override
        public void onShowFail(String reason) {
            int next = branchSeed + 111;
            branchState = next % 128;
            int parity = next % 2;
            // A null reason is passed through to both the host and the listener as-is.
            owner.invokeScript(this, adUnit, decode(274, '\0', 32).intern(), reason);
            if ((originalListener != null ? 36 : 81) != 81) {
                originalListener.onShowFail(reason);
                int step = branchState + 49;
                branchSeed = step % 128;
                if (step % 2 == 0) {}
            }
        }

        public void onVideoAdClicked(String reason) {
            int next = branchSeed + 65;
            branchState = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                this.owner.invokeScript(this, adUnit, decode(306, '\0', 38).intern(), reason);
                if ((originalListener != null ? 63 : 25) == 63) {
                    originalListener.onVideoAdClicked(reason);
                }
            } else {
                AdListenerBridge owner = this.owner;
                AdTarget target = adUnit;
                String key = decode(13186, '\0', 7).intern();
                Object[] args = new Object[1];
                args[1] = reason;
                owner.invokeScript(this, target, key, args);
                if (originalListener != null) {
                    originalListener.onVideoAdClicked(reason);
                }
            }
            int after = branchState + 11;
            branchSeed = after % 128;
            if (after % 2 == 0) {
                try {
                    ((InterVideoListenerBridge) null).superHashCode();
                    return;
                } catch (Throwable t) {
                    throw t;
                }
            }
        }

        public void onVideoAdClicked(boolean b, String reason) {
            AdListenerBridge owner = this.owner;
            AdTarget target = adUnit;
            int zero = 0;
            // The flag is boxed explicitly so that it travels in the varargs array alongside the
            // reason.
            owner.invokeScript(this, target, decode(344, '\0', 46).intern(), Boolean.valueOf(b), reason);
            if ((originalListener != null ? 6 : 65) == 6) {
                int step = branchSeed + 29;
                branchState = step % 128;
                if ((step % 2 != 0 ? 1 : zero) != 1) {
                    originalListener.onVideoAdClicked(b, reason);
                } else {
                    originalListener.onVideoAdClicked(b, reason);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
            int after = branchState + 37;
            branchSeed = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public void onVideoAdClicked(boolean b, String reason, String styleType) {
            int next = branchSeed + 29;
            branchState = next % 128;
            int parity = next % 2;
            // There are three arguments in callback order: the flag, the reason, then styleType.
            owner.invokeScript(this, adUnit, decode(390, '\u1620', 51).intern(), Boolean.valueOf(b), reason, styleType);
            if ((originalListener != null ? 81 : 12) == 81) {
                originalListener.onVideoAdClicked(b, reason, styleType);
                int step = branchState + 25;
                branchSeed = step % 128;
                int stepParity = step % 2;
            }
            int after = branchState + 77;
            branchSeed = after % 128;
            if ((after % 2 == 0 ? 82 : 27) != 82) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }

        public void onVideoComplete(String placementId) {
            int next = branchState + 103;
            branchSeed = next % 128;
            int parity = next % 2;
            int zero = 0;
            if ((parity == 0 ? 0 : 1) != 0) {
                // The key chosen depends on counter parity. The forwarded call is the same on both
                // paths.
                this.owner.invokeScript(this, adUnit, decode(441, '\uec12', 37).intern(), placementId);
                if ((originalListener != null ? 14 : 32) == 14) {
                    originalListener.onVideoComplete(placementId);
                }
            } else {
                AdListenerBridge owner = this.owner;
                AdTarget target = adUnit;
                String key = decode(18204, '\uec12', 27).intern();
                Object[] args = new Object[1];
                args[1] = placementId;
                owner.invokeScript(this, target, key, args);
                if ((originalListener == null ? 1 : zero) == 0) {
                    originalListener.onVideoComplete(placementId);
                }
            }
            int after = branchSeed + 83;
            branchState = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public void onVideoComplete(String placementId, String unitId) {
            int next = branchState + 65;
            branchSeed = next % 128;
            int parity = next % 2;
            AdListenerBridge owner = this.owner;
            AdTarget target = adUnit;
            int zero = 0;
            // Reported once before the parity check. Both paths then forward the same ids.
            owner.invokeScript(this, target, decode(478, '\0', 50).intern(), placementId, unitId);
            if ((originalListener != null ? 0 : 1) == 0) {
                int step = branchSeed + 57;
                branchState = step % 128;
                if ((step % 2 == 0 ? 1 : zero) != 0) {
                    originalListener.onVideoComplete(placementId, unitId);
                } else {
                    originalListener.onVideoComplete(placementId, unitId);
                    try {
                        ((InterVideoListenerBridge) null).superHashCode();
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
        }

        @Override
        public void onAdCloseWithIVReward(boolean b, int styleType) {
            int next = branchSeed + 121;
            branchState = next % 128;
            if ((next % 2 != 0 ? 35 : 40) != 35) {
                // styleType is boxed so that it can go into the host's varargs.
                this.owner.invokeScript(this, adUnit, decode(528, '\uf5c0', 43).intern(), Boolean.valueOf(b), Integer.valueOf(styleType));
                if ((originalListener != null ? 1 : 0) == 1) {
                    originalListener.onAdCloseWithIVReward(b, styleType);
                }
            } else {
                AdListenerBridge owner = this.owner;
                AdTarget target = adUnit;
                String key = decode(15656, '\uf5c0', 4).intern();
                Object[] args = new Object[2];
                args[1] = b;
                args[1] = styleType;
                owner.invokeScript(this, target, key, args);
                if (originalListener != null) {
                    originalListener.onAdCloseWithIVReward(b, styleType);
                }
            }
            int after = branchSeed + 55;
            branchState = after % 128;
            if ((after % 2 != 0 ? 33 : 23) != 33) {
                return;
            }
            try {
                int quotient = 81 / 0;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }

        public void onEndcardShow(String reason) {
            int next = branchState + 117;
            branchSeed = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                AdListenerBridge owner = this.owner;
                AdTarget target = adUnit;
                String key = decode(11568, '\ucb33', 47).intern();
                Object[] args = new Object[0];
                args[0] = reason;
                owner.invokeScript(this, target, key, args);
                if (originalListener == null) {
                    return;
                }
            } else {
                // Here forwarding is skipped only when no listener is wrapped; the return inside
                // the branch ends the call early.
                this.owner.invokeScript(this, adUnit, decode(571, '\ucb33', 35).intern(), reason);
                if ((originalListener != null ? 73 : 69) == 69) {
                    return;
                }
            }
            int step = branchSeed + 97;
            branchState = step % 128;
            if (step % 2 != 0) {
                originalListener.onEndcardShow(reason);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                originalListener.onEndcardShow(reason);
            }
        }

        @Override
        public void onEndcardShow(String placementId, String unitId) {
            int next = branchState + 35;
            branchSeed = next % 128;
            int parity = next % 2;
            // Reported unconditionally. Forwarding happens only when a listener is wrapped.
            owner.invokeScript(this, adUnit, decode(606, '\uf76d', 48).intern(), placementId, unitId);
            if ((originalListener != null ? 1 : 0) != 0) {
                int step = branchSeed + 107;
                branchState = step % 128;
                int stepParity = step % 2;
                originalListener.onEndcardShow(placementId, unitId);
            }
            int after = branchState + 63;
            branchSeed = after % 128;
            if ((after % 2 == 0 ? 42 : 23) != 42) {
                return;
            }
            try {
                ((InterVideoListenerBridge) null).superHashCode();
                return;
            } catch (Throwable t) {
                throw t;
            }
        }

        /**
         * Returns the wrapped listener, or null if none was given. This lets callers reach the
         * original object behind the bridge. The counter updates do not affect the returned value.
         */
        @Override
        public final Object getValue() {
            int next = branchSeed + 75;
            branchState = next % 128;
            int parity = next % 2;
            InterVideoOutListener listener = originalListener;
            int step = branchSeed + 57;
            branchState = step % 128;
            int stepParity = step % 2;
            return listener;
        }

        // Builds a string from the encoded character table.
        private static String decode(int offset, char key, int length) {
            if (stringTable == null || offset + length > stringTable.length) return "";
            // Builds a string of exactly the given length from consecutive table entries starting
            // at offset. offset + length must not exceed the table size. A length of 0 yields an
            // empty string. Callers intern the result, so repeated callbacks share one instance
            // per key.
            int next = branchSeed + 121;
            branchState = next % 128;
            int parity = next % 2;
            char[] chars = new char[length];
            int index = 0;
            while ((index < length ? 0 : 1) != 1) {
                int step = branchState + 27;
                branchSeed = step % 128;
                int stepParity = step % 2;
                // The multiplication index * stringKey is done in long arithmetic, and the XOR
                // with the table char and key also happens in long. The cast to int and then char
                // keeps only the low 16 bits. Example: at index 0 the product is 0, so only the
                // table entry and key are combined.
                chars[index] = (char) (int) (stringTable[offset + index] ^ index * stringKey ^ key);
                index++;
                int after = branchSeed + 43;
                branchState = after % 128;
                if (after % 2 != 0) {}
            }
            return new String(chars);
        }

        /**
         * Gives the identity-based hashCode from Object, bypassing any override in a subclass.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Calls the superclass hashCode directly, skipping any override declared in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
