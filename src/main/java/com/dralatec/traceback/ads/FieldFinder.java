/*
 * Finds fields by reflection and uses them to read values or to swap listeners for wrapping ones.
 * The static string lookups test each String field declared on a class against a regular
 * expression. For other lookups, findField, findFirstField and findFields turn a ClassFilterRule
 * into a reused FieldFilter. collectMatchingFields then gathers the matching fields and makes each
 * one accessible. The hook and install methods use these lookups or ViewListenerAccess to wrap a
 * view's or player's existing listener, unless it is already wrapped. Both sequence counters are
 * static and are updated by most methods, so every instance shares them.
 */
package com.dralatec.traceback.ads;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FieldFinder {

    /**
     * Each update keeps both counters in the range 0 to 127 by taking the sum modulo 128.
     */
    private static int sequence = 1;
    private static int lastSequence = 0;
    /**
     * Holds the characters that unscrambleString copies a slice from, using the start and length
     * it is given.
     */
    private static char[] charTable = {};
    /**
     * The query, result list and filter are scratch objects that are reused across calls. They are
     * refilled while the lock on UrlJsonUtils.class is held, so only one search at a time uses
     * them across all instances.
     */
    private ClassFilterRule matchQuery;
    private List<Field> cachedFields;
    private FieldFilter fieldFilter;
    
    /**
     * Reused by isVisibleOnScreen, which overwrites it on every call.
     */
    private Rect hitRect = new Rect();

    /**
     * Passing a null target means only static fields can be read. For an instance field,
     * Field.get(null) throws NullPointerException, which the search catches, and that field is
     * skipped.
     */
    public static String findStaticStringField(Class cls, String str) {
        lastSequence = (sequence + 99) % 128;
        String value = findMatchingStringField(null, cls, str);
        sequence = (lastSequence + 5) % 128;
        return value;
    }

    public static String findStringField(Object obj, String str) {
        sequence = (lastSequence + 123) % 128;
        String value = findMatchingStringField(obj, obj.getClass(), str);
        lastSequence = (sequence + 7) % 128;
        return value;
    }

    // Returns the first declared String field value that matches the given regular expression.
    private static String findMatchingStringField(Object obj, Class cls, String str) {
        sequence = (lastSequence + 81) % 128;
        for (Field field : cls.getDeclaredFields()) {
            if (field.getType().equals(String.class)) {
                lastSequence = (sequence + 11) % 128;
                field.setAccessible(true);
                try {
                    String str2 = (String) field.get(obj);
                    if (str2 != null && Pattern.compile(str).matcher(str2).matches()) {
                        sequence = (lastSequence + 85) % 128;
                        return str2;
                    }
                    continue;
                } catch (Exception e) {
                    continue;
                }
            }
        }
        return null;
    }

    /**
     * The one ClassFilterRule is reconfigured in place for each call, so the rule returned by an
     * earlier call is overwritten.
     */
    public final <T> Field findField(Class cls, Class<T> fieldType, int skip, boolean exact, int requiredModifiers, int excludedModifiers, boolean includeSuperclasses, int depth) {
        synchronized (UrlJsonUtils.class) {
            if (this.matchQuery == null) {
                this.matchQuery = new ClassFilterRule();
            }
            this.matchQuery.configure(fieldType, skip, exact, requiredModifiers, excludedModifiers, includeSuperclasses, depth);
            return findFirstField(cls, this.matchQuery);
        }
    }

    /**
     * Returns the first field that the filter accepts, so the query's skip count picks which match
     * this is.
     */
    public final Field findFirstField(Class cls, ClassFilterRule classFilterRule) {
        synchronized (UrlJsonUtils.class) {
            if (this.cachedFields == null) {
                this.cachedFields = new ArrayList();
            }
            this.cachedFields.clear();
            // The shared list is cleared first, so leftover results from the previous search can
            // never be returned.
            collectFields(cls, classFilterRule, this.cachedFields);
            if (this.cachedFields.isEmpty()) {
                return null;
            }
            return this.cachedFields.get(0);
        }
    }

    public final List<Field> findFields(Class cls, ClassFilterRule classFilterRule) {
        // A fresh list is used here instead of cachedFields, so the caller's result is not
        // overwritten by later searches.
        ArrayList arrayList = new ArrayList();
        collectFields(cls, classFilterRule, arrayList);
        sequence = (lastSequence + 63) % 128;
        return arrayList;
    }

    private void collectFields(Class cls, ClassFilterRule classFilterRule, List<Field> list) {
        synchronized (UrlJsonUtils.class) {
            if (this.fieldFilter == null) {
                this.fieldFilter = new FieldFilter();
            }
            // setQuery resets the skip countdown, so each search starts skipping again from the
            // rule's skip value.
            this.fieldFilter.setQuery(classFilterRule);
            collectMatchingFields(cls, this.fieldFilter, list);
        }
    }

    public static ClassFilterRule.Builder newBuilder() {
        ClassFilterRule.Builder builder = new ClassFilterRule.Builder();
        sequence = (lastSequence + 93) % 128;
        return builder;
    }

    /**
     * Accepts a field only when all the rule's checks pass and the skip countdown has run out.
     */
    class FieldFilter {
        private ClassFilterRule query;
        // Number of matching fields still to skip before a match is accepted.
        private int remaining;
        private FieldFinder owner;

        private FieldFilter() {
            this.owner = FieldFinder.this;
        }

        public final void setQuery(ClassFilterRule classFilterRule) {
            this.query = classFilterRule;
            this.remaining = this.query.getSkip();
        }

        public final ClassFilterRule getQuery() {
            return this.query;
        }

        public boolean matches(Field field) {
            // Every bit in requiredModifiers must be set on the field, and no bit in
            // excludedModifiers may be. The field's type must not be in the rule's class set. In
            // exact mode the type must equal the target. Otherwise the type may be any subtype of
            // the target.
            if (this.query != null
                    && (field.getModifiers() & this.query.getRequiredModifiers()) == this.query.getRequiredModifiers()
                    && (field.getModifiers() & this.query.getExcludedModifiers()) == 0
                    && !this.query.getClasses().contains(field.getType())
                    && (this.query.isExact() ? field.getType().equals(this.query.getTargetClass())
                    : this.query.getTargetClass().isAssignableFrom(field.getType()))) {
                int i = this.remaining;
                // For example, with skip 2 the first two matches return false and lower the count
                // to 0. The third match and every later one return true, so findFields collects
                // all matches after the first two.
                if (i == 0) {
                    return true;
                }
                this.remaining = i - 1;
                return false;
            }
            return false;
        }
    }

    private static void collectMatchingFields(Class cls, FieldFilter fieldFilter, List<Field> list) {
        Field[] fieldsInHierarchy;
        lastSequence = (sequence + 123) % 128;
        ClassFilterRule query = fieldFilter.getQuery();
        // With no query, or a disabled one, only fields declared directly on cls are searched. An
        // anonymous filter, like the one in findFieldByTypeName, has no query and always takes
        // this branch.
        if (query == null || !query.isEnabled()) {
            fieldsInHierarchy = cls.getDeclaredFields();
            sequence = (lastSequence + 23) % 128;
        } else {
            sequence = (lastSequence + 121) % 128;
            // The rule's enabled flag is passed on as the superclass switch, and its tertiary
            // value as the depth limit. Package filtering is passed as null.
            fieldsInHierarchy = getFieldsInHierarchy(cls, query.isEnabled(), query.getTertiary(), null);
        }
        for (Field field : fieldsInHierarchy) {
            if (fieldFilter.matches(field)) {
                lastSequence = (sequence + 37) % 128;
                field.setAccessible(true);
                list.add(field);
            }
        }
    }

    // Decodes a slice of the character table described by start, length, shift and rotation.
    private static String unscrambleString(boolean reverse, String str, int[] params) {
        // If fewer than four parameters are given, no work is done and an empty result is
        // returned.
        if (params.length < 4) return "";
        try {
            Object source = str;
            if (str != null) {
                lastSequence = (sequence + 77) % 128;
                source = str.getBytes("");
            }
            byte[] bytes = (byte[]) source;
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(charTable, start, chars, 0, length);
            if (bytes != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                // When a byte array is given, each output char is twice the table char, plus 1
                // where the byte is 1, minus the previous output char.
                for (int i = 0; i < length; i++) {
                    if (bytes[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            // Rotates left by rotation places. For example, length 5 and rotation 2 turn abcde
            // into cdeab: the first two chars move to the end.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int offset = length - rotation;
                System.arraycopy(copy, 0, chars, offset, rotation);
                System.arraycopy(copy, rotation, chars, 0, offset);
            }
            if (reverse) {
                char[] reversed = new char[length];
                int i = 0;
                while (i < length) {
                    reversed[i] = chars[length - i - 1];
                    i++;
                    sequence = (lastSequence + 77) % 128;
                }
                chars = reversed;
            }
            // The shift is applied last, after the rotation and the reversal.
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Because of type erasure, the cast to T is unchecked, so a checked exception escapes without
     * being declared. The return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    public static void installTouchListener(View view, TouchListenerWrapper.TouchCallback touchCallback) {
        View.OnTouchListener onTouchListener;
        lastSequence = (sequence + 105) % 128;
        onTouchListener = ViewListenerAccess.getOnTouchListener(view);
        // An existing wrapper means the hook is already installed, so it is not wrapped a second
        // time.
        if (onTouchListener instanceof TouchListenerWrapper) {
            lastSequence = (sequence + 17) % 128;
            return;
        }
        // The previous listener, which may be null, is passed to the wrapper, and the wrapper is
        // installed in its place.
        view.setOnTouchListener(new TouchListenerWrapper(onTouchListener, touchCallback));
        lastSequence = (sequence + 17) % 128;
    }

    public static void installClickListener(View view, ClickListenerWrapper.ClickHandler clickHandler) {
        View.OnClickListener onClickListener;
        sequence = (lastSequence + 87) % 128;
        onClickListener = ViewListenerAccess.getOnClickListener(view);
        if (onClickListener instanceof ClickListenerWrapper) {
            sequence = (lastSequence + 49) % 128;
            return;
        }
        view.setOnClickListener(new ClickListenerWrapper(onClickListener, clickHandler));
        sequence = (lastSequence + 49) % 128;
    }

    public final void hookOnCompletionListener(Class cls, Object obj, final MediaPlayer.OnCompletionListener onCompletionListener) {
        lastSequence = (sequence + 27) % 128;
        try {
            // Looks for the first field on cls whose type is exactly OnCompletionListener and that
            // is not final. The value 16 is Modifier.FINAL. Superclasses are not searched.
            Field findField = findField(cls, MediaPlayer.OnCompletionListener.class, 0, true, 0, 16, false, 0);
            if (!(findField == null)) {
                MediaPlayer.OnCompletionListener onCompletionListener2 = (MediaPlayer.OnCompletionListener) findField.get(obj);
                if (!(onCompletionListener2 instanceof CompletionListenerWrapper)) {
                    // The anonymous callback forwards each completion to the listener passed in.
                    // Any reflection failure is caught below and logged, not thrown.
                    findField.set(obj, new CompletionListenerWrapper(onCompletionListener2, new CompletionListenerWrapper.CompletionCallback() {
                        @Override
                        public final void notifyCompletion(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer) {
                            onCompletionListener.onCompletion(mediaPlayer);
                        }
                    }));
                }
            }
            sequence = (lastSequence + 65) % 128;
        } catch (Exception e) {
            LogUtils.logWarning(unscrambleString(false, "", new int[]{}).intern(), unscrambleString(true, "", new int[]{}).intern(), e);
        }
    }

    public final void hookOnPreparedListener(View view, final MediaPlayer.OnPreparedListener onPreparedListener) {
        Field field;
        try {
            // The field is searched on VideoView but read from the given view. A view that is not
            // a VideoView makes field.get throw, and that error is logged by the inner catch.
            field = findFirstField(VideoView.class, new ClassFilterRule.Builder().ofType(MediaPlayer.OnPreparedListener.class).build());
            if (field != null) {
                sequence = (lastSequence + 39) % 128;
                try {
                    MediaPlayer.OnPreparedListener onPreparedListener2 = (MediaPlayer.OnPreparedListener) field.get(view);
                    if (!(onPreparedListener2 instanceof PreparedListenerWrapper)) {
                        field.set(view, new PreparedListenerWrapper(onPreparedListener2, new PreparedListenerWrapper.PreparedCallback() {
                            @Override
                            public final void notifyPrepared(PreparedListenerWrapper errorListenerWrapper, MediaPlayer mediaPlayer) {
                                onPreparedListener.onPrepared(mediaPlayer);
                            }
                        }));
                    }
                } catch (Exception e) {
                    Exception exc = e;
                    LogUtils.logWarning(unscrambleString(false, "", new int[]{}).intern(), unscrambleString(false, "", new int[]{}).intern(), exc);
                    return;
                }
            }
            sequence = (lastSequence + 7) % 128;
        } catch (Exception e2) {
            LogUtils.logWarning(unscrambleString(false, "", new int[]{}).intern(), unscrambleString(false, "", new int[]{}).intern(), e2);
        }
    }

    public static Field[] getFieldsInHierarchy(Class cls, boolean includeSuperclasses, int depth, List<String> packages) {
        Field[] fieldArr;
        // Walks up from cls to the first class that ReflectionHelper.isInPackages accepts. If no
        // class is accepted, the result is an empty array.
        while (cls != null && !ReflectionHelper.isInPackages(cls, packages)) {
            lastSequence = (sequence + 13) % 128;
            cls = cls.getSuperclass();
        }
        Field[] fieldArr2 = new Field[0];
        if (cls != null) {
            sequence = (lastSequence + 49) % 128;
            // getFields also returns inherited public fields. A public field declared on cls comes
            // back from both calls, so it can appear twice.
            fieldArr2 = ReflectionHelper.concatFields(cls.getDeclaredFields(), cls.getFields());
            if (includeSuperclasses) {
                Class superclass = cls.getSuperclass();
                int i2 = 0;
                Field[] fieldArr3 = fieldArr2;
                // depth limits how many superclass levels are added. Depth 2 adds the parent and
                // the grandparent. Depth 0 adds none. A negative depth never equals the counter,
                // so the walk goes on up to Object.
                while (superclass != null && i2 != depth) {
                    sequence = (lastSequence + 1) % 128;
                    int i3 = i2 + 1;
                    Field[] concatFields = ReflectionHelper.concatFields(fieldArr3, superclass.getDeclaredFields());
                    Field[] concatFields2 = ReflectionHelper.concatFields(concatFields, superclass.getFields());
                    fieldArr2 = concatFields2;
                    superclass = superclass.getSuperclass();
                    i2 = i3;
                    fieldArr3 = concatFields2;
                }
                fieldArr = fieldArr3;
            } else {
                fieldArr = fieldArr2;
                lastSequence = (sequence + 55) % 128;
            }
        } else {
            fieldArr = fieldArr2;
        }
        return fieldArr;
    }

    public final Field findFieldByTypeName(Class cls, final String str) {
        // Matches fields whose type name starts with str, ignoring case. No superclass is searched
        // and no skip is applied.
        FieldFilter fieldFilter = new FieldFilter() {
            @Override
            public final boolean matches(Field field) {
                return field.getType().getName().toLowerCase().startsWith(str.toLowerCase());
            }
        };
        // This locks on the instance rather than UrlJsonUtils.class, yet it uses the same
        // cachedFields list as findFirstField.
        synchronized (this) {
            if (this.cachedFields == null) {
                this.cachedFields = new ArrayList();
            }
            this.cachedFields.clear();
            collectMatchingFields(cls, fieldFilter, this.cachedFields);
            if (this.cachedFields.isEmpty()) {
                return null;
            }
            return this.cachedFields.get(0);
        }
    }

    public final boolean isVisibleOnScreen(View view) {
        boolean globalVisibleRect;

        sequence = (lastSequence + 123) % 128;
        // getGlobalVisibleRect replaces the hit rectangle with the visible area in screen
        // coordinates. It returns true only if some part of the view is visible.
        view.getHitRect(this.hitRect);
        globalVisibleRect = view.getGlobalVisibleRect(this.hitRect);

        return globalVisibleRect;
    }
}
