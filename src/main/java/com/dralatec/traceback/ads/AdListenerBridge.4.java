package com.dralatec.traceback.ads;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.NativeListener;
import java.util.List;

public final class AdListenerBridge extends AdLoader2 {
    private static int stateA = 1;
    private static char[] buffer;

    // Reports each native ad callback to the tracker, then forwards it to the wrapped listener.
    class NativeAdForwarder implements NativeListener.NativeAdListener, ListenerMarker {
        /**
         * These two static counters are shared by every forwarder and kept in 0..127 by the % 128.
         * The parity of each new step picks the branch in several callbacks below.
         */
        private static int connectIndex = 1;
        private static int counter;
        /**
         * decodeString clones this table for every call, so anything cipherBlock does to its key
         * array cannot carry over into the next decode.
         */
        private static int[] keyTable = new int[]{
                1116653119,
                -448640198,
                -675239596,
                613028447,
                1717498366,
                1882552186,
                -938831937,
                2077982761,
                -111550170,
                375230409,
                163359661,
                -2000788107,
                -2078020129,
                -2107517975,
                1545922195,
                1117206444,
                -423887652,
                1645187305
        };
        private AdTarget tracker;
        private NativeListener.NativeAdListener listener;
        private AdListenerBridge outer = AdListenerBridge.this;

        /**
         * The wrapped listener may be null. Every callback still reports to the tracker and skips
         * only the forwarding step.
         */
        NativeAdForwarder(NativeListener.NativeAdListener wrapped, AdTarget target) {
            this.listener = wrapped;
            this.tracker = target;
        }

        @Override
        public void onAdLoaded(List<Campaign> campaigns, int count) {
            // The tracker hears about the event before the wrapped listener does. count is boxed
            // because invokeScript takes its extra arguments as objects.
            this.outer.invokeScript(
                    this,
                    this.tracker,
                    decodeString(
                            new int[]{
                                    1599242788, 993114593,
                                    325205583, 2137392631,
                                    817107501, 1152832594,
                                    -889972593, -286784616,
                                    1919822155, 876679790,
                                    1618659865, -755796422,
                                    177368305, -10400460
                            }, 27
                    ).intern(),
                    campaigns,
                    Integer.valueOf(count)
            );
            // This is a plain null test on the wrapped listener.
            if ((this.listener != null ? 1 : 9) != 9) {
                this.listener.onAdLoaded(campaigns, count);
                int step = counter + 53;
                connectIndex = step % 128;
                if (step % 2 == 0) {}
            }
            int step = counter + 109;
            connectIndex = step % 128;
            int parity = step % 2;
        }

        @Override
        public void onAdLoadError(String message) {
            int step = counter + 97;
            connectIndex = step % 128;
            int parity = step % 2;
            this.outer.invokeScript(
                    this,
                    this.tracker,
                    decodeString(
                            new int[]{
                                    1599242788, 993114593,
                                    325205583, 2137392631,
                                    817107501, 1152832594,
                                    -889972593, -286784616,
                                    1919822155, 876679790,
                                    1618659865, -755796422,
                                    -1298967178, -1496155532,
                                    468288598, -850163821
                            }, 30
                    ).intern(),
                    message
            );
            // This is a plain null test. The load error is forwarded only after it has been
            // reported.
            if ((this.listener == null ? 1 : 0) != 1) {
                int nextStep = connectIndex + 55;
                counter = nextStep % 128;
                int nextParity = nextStep % 2;
                this.listener.onAdLoadError(message);
            }
        }

        @Override
        public void onAdClick(Campaign campaign) {
            // The parity of counter + 17 picks the path. For example, counter 0 gives 17, which is
            // odd, so branch is 3 and the first path runs. counter 1 gives 18, which is even, so
            // the else path runs.
            int step = counter + 17;
            connectIndex = step % 128;
            int branch = step % 2 == 0 ? 26 : 3;
            int zero = 0;
            if (branch != 26) {
                this.outer.invokeScript(
                        this,
                        this.tracker,
                        decodeString(
                                new int[]{
                                        1599242788, 993114593,
                                        325205583, 2137392631,
                                        817107501, 1152832594,
                                        -889972593, -286784616,
                                        1919822155, 876679790,
                                        815058416, -1120737829,
                                        928593234, 566008246
                                }, 26
                        ).intern(),
                        campaign
                );
                // With no wrapped listener the call ends here, after reporting, and the counter
                // still advances.
                if (this.listener == null) {
                    int nextStep = connectIndex + 33;
                    counter = nextStep % 128;
                    int nextParity = nextStep % 2;
                    return;
                }
            } else {
                AdListenerBridge bridge = this.outer;
                AdTarget target = this.tracker;
                String name = decodeString(
                        new int[]{
                                1599242788, 993114593,
                                325205583, 2137392631,
                                817107501, 1152832594,
                                -889972593, -286784616,
                                1919822155, 876679790,
                                815058416, -1120737829,
                                928593234, 566008246
                        }, 10
                ).intern();
                Object[] args = new Object[0];
                args[1] = campaign;
                bridge.invokeScript(this, target, name, args);
                if ((this.listener == null ? 1 : zero) != 0) {
                    int nextStep = connectIndex + 33;
                    counter = nextStep % 128;
                    int nextParity = nextStep % 2;
                    return;
                }
            }

            // Forwarding is reached only when a wrapped listener exists, and always after the
            // click has been reported.
            int forwardStep = counter + 75;
            connectIndex = forwardStep % 128;
            int forwardParity = forwardStep % 2;
            this.listener.onAdClick(campaign);
            int endStep = connectIndex + 33;
            counter = endStep % 128;
            int endParity = endStep % 2;
        }

        @Override
        public void onAdFramesLoaded(List<Frame> frames) {
            int step = counter + 111;
            connectIndex = step % 128;
            int parity = step % 2;
            AdListenerBridge bridge = this.outer;
            AdTarget target = this.tracker;
            String name = decodeString(
                    new int[]{
                            1599242788, 993114593,
                            325205583, 2137392631,
                            817107501, 1152832594,
                            -889972593, -286784616,
                            1919822155, 876679790,
                            184268707, -1019925824,
                            -1379112918, -395823100,
                            446486243, -519182431, 771441775,
                            1446178712
                    }, 33
            ).intern();
            Object[] args = new Object[1];
            int zero = 0;
            args[0] = frames;
            bridge.invokeScript(this, target, name, args);
            // This is a null test. Both arms pass the same frames to the wrapped listener.
            if ((this.listener != null ? 1 : 20) != 20) {
                int forwardStep = connectIndex + 39;
                counter = forwardStep % 128;
                if (forwardStep % 2 != 0) {
                    this.listener.onAdFramesLoaded(frames);
                    ((NativeAdForwarder) null).superHashCode();
                } else {
                    this.listener.onAdFramesLoaded(frames);
                }
            }

            int endStep = connectIndex + 11;
            counter = endStep % 128;
            if ((endStep % 2 == 0 ? 1 : zero) != 1) {
                int length = ((Object[]) null).length;
                return;
            }
        }

        @Override
        public void onLoggingImpression(int type) {
            // Unlike the other callbacks, this step starts from connectIndex. An odd sum, such as
            // connectIndex 0 giving 21, takes the first path.
            int step = connectIndex + 21;
            counter = step % 128;
            int branch = step % 2 != 0 ? 47 : 73;
            int one = 1;
            if (branch != 73) {
                AdListenerBridge bridge = this.outer;
                AdTarget target = this.tracker;
                String name = decodeString(
                        new int[]{
                                1599242788, 993114593,
                                325205583, 2137392631,
                                817107501, 1152832594,
                                -889972593, -286784616,
                                1449988778, 1019892735,
                                1790539385, -15441481,
                                -151558403, 1689528966,
                                1895641481, 412785342, -357153654,
                                -1005152446
                        }, 17
                ).intern();
                Object[] args = new Object[1];
                args[1] = type;
                bridge.invokeScript(this, target, name, args);
                if ((this.listener != null ? 0 : one) == 0) {
                    this.listener.onLoggingImpression(type);
                }
            } else {
                this.outer.invokeScript(
                        this,
                        this.tracker,
                        decodeString(
                                new int[]{
                                        1599242788, 993114593,
                                        325205583, 2137392631,
                                        817107501, 1152832594,
                                        -889972593, -286784616,
                                        1449988778, 1019892735,
                                        1790539385, -15441481,
                                        -151558403, 1689528966,
                                        1895641481, 412785342, -357153654,
                                        -1005152446
                                }, 36
                        ).intern(),
                        Integer.valueOf(type)
                );
                // The impression type is forwarded only when a wrapped listener exists.
                if (this.listener != null) {
                    this.listener.onLoggingImpression(type);
                }
            }

            int endStep = counter + 107;
            connectIndex = endStep % 128;
            if ((endStep % 2 == 0 ? 11 : 74) != 11) {
                return;
            }
            int trap = 82 / 0;
        }

        /**
         * Returns the wrapped listener, which can be null if none was given at construction.
         */
        @Override
        public final Object getValue() {
            int step = connectIndex + 41;
            counter = step % 128;
            NativeListener.NativeAdListener result;
            if ((step % 2 != 0 ? 75 : 54) != 75) {
                result = this.listener;
            } else {
                result = this.listener;
                int length = ((Object[]) null).length;
            }

            return result;
        }

        // Decodes an obfuscated string: each pair of ints holds one block of four chars.
        private static String decodeString(int[] chunks, int length) {
            if (chunks.length * 2 < length) return "";
            int step = connectIndex + 47;
            counter = step % 128;
            int parity = step % 2;
            char[] block = new char[4];
            char[] chars = new char[chunks.length << 1];
            // This is a fresh copy of the shared table for this call only.
            int[] key = (int[]) keyTable.clone();
            int index = 0;

            while ((index < chunks.length ? 1 : 0) == 1) {
                int loopStep = connectIndex + 71;
                counter = loopStep % 128;
                int loopParity = loopStep % 2;
                // The high 16 bits of each int become the first char and the low 16 bits the
                // second. The cast to char keeps only 16 bits, so the sign of the int makes no
                // difference.
                block[0] = (char) (chunks[index] >> 16);
                block[1] = (char) chunks[index];
                int next = index + 1;
                block[2] = (char) (chunks[next] >> 16);
                block[3] = (char) chunks[next];
                BlockCipher2.cipherBlock(block, key, false);
                // index moves two ints at a time and each pair gives four chars, so the output
                // offset is twice the input index.
                int offset = index << 1;
                chars[offset] = block[0];
                chars[offset + 1] = block[1];
                chars[offset + 2] = block[2];
                chars[offset + 3] = block[3];
                index += 2;
                int endStep = connectIndex + 77;
                counter = endStep % 128;
                if (endStep % 2 != 0) {}
            }

            // length drops the unused chars at the end of the last four-char block.
            return new String(chars, 0, length);
        }

        /**
         * Returns the hash code from the superclass, ignoring any override in this class.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

}
