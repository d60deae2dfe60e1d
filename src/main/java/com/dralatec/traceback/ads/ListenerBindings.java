package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListenerBindings extends ScriptFunctionBase {
    // Call counters; their parity picks the branch taken in several methods.
    static int counterA = 1;
    static int counterB = 0;
	private static char[] charTable = {};

    public final Object bindViewClickListener(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {
        ClickListenerWrapper.ClickHandler listener;
        try {
            final ViewQuery action = findMethod(connector, arguments, 0);
            final List listArgs = getListArg(arguments, 1);

            listener = new ClickListenerWrapper.ClickHandler () {

                @Override
                public final void handleClick(ClickListenerWrapper nativeListener, View view) {
                    action.evaluate(scope, connector,
                            prependArgs(listArgs, new Object[]{this, nativeListener, view}));
                }
            };
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(true, "", new int[]{}).intern(), e);
            return null;
        }
        int step = counterB + 43;
        counterA = step % 128;
        if (step % 2 == 0) {
            int unused = 11 / 0;
        }
        return listener;
    }

    public final Object bindTouchListener(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {
        TouchListenerWrapper.TouchCallback listener;
        try {
            final ViewQuery action = findMethod(connector, arguments, 0);
            final List listArgs = getListArg(arguments, 1);

            listener = new TouchListenerWrapper.TouchCallback() {

                @Override
                public final boolean notifyTouch(TouchListenerWrapper nativeListener, View view, MotionEvent motionEvent) {
                    return action.evaluate(scope, connector,
                            prependArgs(listArgs, new Object[]{this, nativeListener, view, motionEvent})).asBoolean();
                }
            };
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(true, "", new int[]{}).intern(), e);
            return null;
        }
        int step = counterB + 35;
        counterA = step % 128;
        return listener;
    }

    public final Object bindMediaPlayerListener(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {
        PreparedListenerWrapper.PreparedCallback listener;
        try {
            final ViewQuery action = findMethod(connector, arguments, 0);
            final List listArgs = getListArg(arguments, 1);

            listener = new PreparedListenerWrapper.PreparedCallback() {

                @Override
                public final void notifyPrepared(PreparedListenerWrapper nativeListener, MediaPlayer mediaPlayer) {
                    action.evaluate(scope, connector,
                            prependArgs(listArgs, new Object[]{this, nativeListener, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(false, "", new int[]{}).intern(), e);
            return null;
        }
        int step = counterB + 49;
        counterA = step % 128;
        if (step % 2 == 0) {
            int unused = 36 / 0;
        }
        return listener;
    }

    public final Object bindErrorListener(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {
        MediaInfoListener.InfoCallback listener;
        try {
            final ViewQuery action = findMethod(connector, arguments, 0);
            final List listArgs = getListArg(arguments, 1);

            listener = new MediaInfoListener.InfoCallback() {

                @Override
                public final boolean handleInfo(MediaInfoListener nativeListener, MediaPlayer mediaPlayer, int width, int height) {
                    return action.evaluate(scope, connector,
                            prependArgs(listArgs, new Object[]{this, nativeListener, mediaPlayer, width, height})).asBoolean();
                }
            };
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(true, null, new int[]{}).intern(), e);
            return null;
        }
        int step = counterA + 71;
        counterB = step % 128;
        return listener;
    }

    public final Object bindCompletionListener(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {
        CompletionListenerWrapper.CompletionCallback listener;
        try {
            final ViewQuery action = findMethod(connector, arguments, 0);
            final List listArgs = getListArg(arguments, 1);

            listener = new CompletionListenerWrapper.CompletionCallback() {

                @Override
                public final void notifyCompletion(CompletionListenerWrapper nativeListener, MediaPlayer mediaPlayer) {
                    action.evaluate(scope, connector,
                            prependArgs(listArgs, new Object[]{this, nativeListener, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(true, "", new int[]{}).intern(), e);
            return null;
        }
        int step = counterB + 25;
        counterA = step % 128;
        if (step % 2 == 0) {
            int unused = 51 / 0;
        }
        return listener;
    }

    public final Object bindPreparedListener(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {
        SeekCompleteListenerWrapper.SeekCompleteCallback listener;
        try {
            final ViewQuery action = findMethod(connector, arguments, 0);
            final List listArgs = getListArg(arguments, 1);

            listener = new SeekCompleteListenerWrapper.SeekCompleteCallback() {

                @Override
                public final void notifySeekComplete(SeekCompleteListenerWrapper nativeListener, MediaPlayer mediaPlayer) {
                    action.evaluate(scope, connector,
                            prependArgs(listArgs, new Object[]{this, nativeListener, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(false, "", new int[]{}).intern(), e);
            return null;
        }
        int step = counterA + 93;
        counterB = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return listener;
    }

    public final Object bindLayoutChangeListener(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {

        final ViewQuery action;
        final List listArgs;
        final boolean async;
        try {
            action = findMethod(connector, arguments, 0);
            listArgs = getListArg(arguments, 1);
            if (arguments.size() > 2) {
                int step = counterA + 113;
                counterB = step % 128;
                if (getArg(arguments, 2, Boolean.class)) {
                    step = counterB + 15;
                    counterA = step % 128;
                    async = step % 2 != 0;
                } else {
                    async = false;
                }
            } else {
                async = false;
            }
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(true, "", new int[]{}).intern(), e);
            return null;
        }

        LayoutChangeForwarder listener;
        try {
            listener = new LayoutChangeForwarder(this, listArgs, async, action, scope, connector);
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(true, "", new int[]{}).intern(), e);
            return null;
        }
        int step = counterA + 45;
        counterB = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return listener;
    }

    public final Object bindAttachStateListener(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {
        final ViewQuery attachAction;
        final ViewQuery detachAction;
        final List listArgs;
        final boolean async;
        int step = counterA + 41;
        counterB = step % 128;
        try {
            attachAction = findMethod(connector, arguments, 0);
            detachAction = findMethod(connector, arguments, 1);
            listArgs = getListArg(arguments, 2);
            if (arguments.size() > 3 && getArg(arguments, 3, Boolean.class)) {
                step = counterA + 19;
                counterB = step % 128;
                async = step % 2 == 0;
            } else {
                async = false;
            }
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(false, "", new int[]{}).intern(), e);
            return null;
        }

        try {
            return new AttachStateForwarder(this, attachAction, detachAction, listArgs, async, scope, connector);
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(false, "", new int[]{}).intern(), e);
        }
        return null;
    }

    public final Object registerErrorListener(final ViewCache connector, List<Object > arguments) {
        int step = counterB + 73;
        counterA = step % 128;
        final MediaPlayer mediaPlayer;
        final MediaInfoListener.InfoCallback nativeListener;
        if (step % 2 == 0) {
            mediaPlayer = getArg(arguments, 0, MediaPlayer.class);
            nativeListener = getArg(arguments, 0, MediaInfoListener.InfoCallback.class);
        } else {
            mediaPlayer = getArg(arguments, 0, MediaPlayer.class);
            nativeListener = getArg(arguments, 1, MediaInfoListener.InfoCallback.class);
        }
        final boolean bViewArgs;
        if (arguments.size() <= 2 || getArg(arguments, 2, Boolean.class) == false) {
            bViewArgs = false;
        } else {
            bViewArgs = true;
        }

        if (bViewArgs) {
            step = counterA + 123;
            counterB = step % 128;
            connector.getAgent().setInfoListener(mediaPlayer, nativeListener);
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        } else {
            connector.getAgent().setInfoListener(mediaPlayer, new ErrorForwarder(this, connector, nativeListener));
        }

        return null;
    }

    public final Object registerMediaPlayerListener(final ViewCache connector, List<Object > arguments) {
        final MediaPlayer mediaPlayer = getArg(arguments, 0, MediaPlayer.class);
        final PreparedListenerWrapper.PreparedCallback nativeListener = getArg(arguments, 1, PreparedListenerWrapper.PreparedCallback.class);
        final boolean bViewArgs = arguments.size() > 2 && getArg(arguments, 2, Boolean.class) == true;

        if (bViewArgs) {
            int step = counterB + 77;
            counterA = step % 128;
            connector.getAgent().setListener(mediaPlayer, nativeListener);
            if (step % 2 == 0) {
                int unused = 22 / 0;
            }
            step = counterA + 63;
            counterB = step % 128;
        } else {
            connector.getAgent().setListener(mediaPlayer, new MediaPlayerForwarder(this, connector, nativeListener));
            int step = counterB + 5;
            counterA = step % 128;
        }

        return null;
    }

    public final Object registerCompletionListener(final ViewCache connector, List<Object > arguments) {
        int step = counterB + 111;
        counterA = step % 128;
        final MediaPlayer mediaPlayer = getArg(arguments, 0, MediaPlayer.class);
        final CompletionListenerWrapper.CompletionCallback prepareListener = getArg(arguments, 1, CompletionListenerWrapper.CompletionCallback.class);
        boolean bViewArgs = false;
        if (arguments.size() > 2) {
            step = counterA + 81;
            counterB = step % 128;
            bViewArgs = getArg(arguments, 2, Boolean.class);
        }

        if (bViewArgs) {
            step = counterB + 43;
            counterA = step % 128;
            connector.getAgent().setCompletionListener(mediaPlayer, prepareListener);
        } else {
            connector.getAgent().setCompletionListener(mediaPlayer, new CompletionForwarder(this, connector, prepareListener));
        }

        return null;
    }

    public final Object registerSeekCompleteListener(final ViewCache connector, List<Object> arguments) {
        final MediaPlayer mediaPlayer = getArg(arguments, 0, MediaPlayer.class);
        final SeekCompleteListenerWrapper.SeekCompleteCallback nativeListener = getArg(arguments, 1, SeekCompleteListenerWrapper.SeekCompleteCallback.class);
        if (arguments.size() > 2 && getArg(arguments, 2, Boolean.class)) {
            connector.getAgent().setSeekCompleteListener(mediaPlayer, nativeListener);
        } else {
            connector.getAgent().setSeekCompleteListener(mediaPlayer, new PreparedForwarder(this, connector, nativeListener));
        }
        return null;
    }

    public final Object registerClickListener(final ViewCache connector, List<Object> arguments) {
        final View view = getArg(arguments, 0, View.class);
        final ClickListenerWrapper.ClickHandler nativeListener = getArg(arguments, 1, ClickListenerWrapper.ClickHandler.class);
        if (arguments.size() > 2 && getArg(arguments, 2, Boolean.class)) {
            connector.getAgent().setClickListener(view, nativeListener);
        } else {
            connector.getAgent().setClickListener(view, new ViewClickForwarder(this, connector, nativeListener));
        }
        return null;
    }

    public final Object registerTouchListener(final ViewCache connector, List<Object> arguments) {
        final View view = getArg(arguments, 0, View.class);
        final TouchListenerWrapper.TouchCallback nativeListener = getArg(arguments, 1, TouchListenerWrapper.TouchCallback.class);
        if (arguments.size() > 2 && getArg(arguments, 2, Boolean.class)) {
            connector.getAgent().setTouchListener(view, nativeListener);
        } else {
            connector.getAgent().setTouchListener(view, new TouchForwarder(this, connector, nativeListener));
        }
        return null;
    }

    public final Object bindBroadcastReceiver(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {

        final ViewQuery action;
        boolean oneShot;
        final List listArgs;

        int step = counterA + 37;
        counterB = step % 128;
        try {
            if (step % 2 == 0) {
                action = findMethod(connector, arguments, 0);
                listArgs = getListArg(arguments, 1);
            } else {
                action = findMethod(connector, arguments, 1);
                listArgs = getListArg(arguments, 0);
            }
            oneShot = false;
            if (arguments.size() > 2) {
                step = counterA + 123;
                counterB = step % 128;
                if (step % 2 != 0 ? getArg(arguments, 4, Boolean.class) : getArg(arguments, 2, Boolean.class)) {
                    step = counterB + 25;
                    counterA = step % 128;
                    oneShot = true;
                }
            }
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(false, "", new int[]{}).intern(), e);
            return null;
        }

        try {
            return new BroadcastForwarder(this, oneShot, action, scope, connector, listArgs);
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(false, "", new int[]{}).intern(), e);
            return null;
        }
    }

    public final Object bindGestureListener(final ViewCache connector, List<Object> arguments, final ScriptContext scope) {
        final ViewQuery action;
        final List listArgs;
        boolean async;
        int step = counterA + 89;
        counterB = step % 128;
        try {
            boolean hasFlag;
            if (step % 2 != 0) {
                action = findMethod(connector, arguments, 0);
                listArgs = getListArg(arguments, 0);
                hasFlag = arguments.size() > 5;
            } else {
                action = findMethod(connector, arguments, 0);
                listArgs = getListArg(arguments, 1);
                hasFlag = arguments.size() > 2;
            }
            async = hasFlag && getArg(arguments, 2, Boolean.class);
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(true, "", new int[]{}).intern(), e);
            return null;
        }
        if (async) {
            step = counterA + 97;
            counterB = step % 128;
            step = counterA + 1;
            counterB = step % 128;
        }

        try {
            return new GestureForwarder(this, listArgs, async, action, scope, connector);
        } catch (Exception e) {
            TraceLogger.logError(connector.getLogTag(), decodeString(true, "", new int[]{}).intern(), e);
            return null;
        }
    }

    // Returns a new list holding the given values followed by the items of the list.
    static List prependArgs(List list, Object[] values) {
        List result = new ArrayList<>(Arrays.asList(values));
        result.addAll(list);
        int step = counterB + 49;
        counterA = step % 128;
        if (step % 2 == 0) {
            ((ListenerBindings) null).superHashCode();
        }
        return result;
    }

    private static String decodeString(boolean reverse, String text, int[] params) {
        if (params.length < 4) return "";
        try {
            byte[] bytes = null;
            int step = counterA + 39;
            counterB = step % 128;
            if (step % 2 != 0) {
                ((ListenerBindings) null).superHashCode();
                if (text != null) {
                    bytes = text.getBytes("");
                }
            } else if (text != null) {
                bytes = text.getBytes("");
            }
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            char[] decoded;
            if (bytes == null) {
                decoded = chars;
            } else {
                step = counterA + 57;
                counterB = step % 128;
                int index;
                char previous;
                if (step % 2 != 0) {
                    decoded = new char[length];
                    index = 0;
                    previous = '\u0001';
                } else {
                    decoded = new char[length];
                    index = 0;
                    previous = '\0';
                }
                while (index < length) {
                    if (bytes[index] == 1) {
                        decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) - previous);
                    }
                    previous = decoded[index];
                    index++;
                    step = counterA + 11;
                    counterB = step % 128;
                }
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            if (!reverse) {
                result = decoded;
            } else {
                result = new char[length];
                for (int k = 0; k < length; k++) {
                    result[k] = decoded[length - k - 1];
                }
            }
            if (shift > 0) {
                for (int k = 0; k < length; k++) {
                    result[k] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
