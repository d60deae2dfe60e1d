/*
 * Wraps one value reached through a field, a collection or a map, together with a target object
 * and another FieldHandle. The value can be used through the FieldHandle getters and setters or
 * through string commands in execute. Each constructor fills only one of field, collection and
 * map, and the rest of the class branches on which of them is non-null. Field reads and writes go
 * through reflection and swallow exceptions, giving null or doing nothing. Static counters seed
 * and lastSeed, shared by every instance and kept in 0..127, change along the way, and their
 * parity decides some branches.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReflectiveValue<T> extends ScriptFunctionBase
        implements CommandHandler, FieldHandle<T> {
    private static int seed = 1;
    private static int lastSeed = 0;
    private static char[] charTable3 = {};
    /**
     * Set only by the first constructor; when non-null it takes priority over collection and map
     * in getValue.
     */
    private Field field;
    /**
     * With a field, this is the instance passed to Field.get and Field.set; with a collection or
     * map, it is what getValue returns.
     */
    private Object target;
    private FieldHandle accessor;
    private Collection collection;
    private Map map;

    ReflectiveValue(Field field, Object target, FieldHandle accessor) {

        this.field = field;
        this.target = target;
        this.accessor = accessor;
    }

    ReflectiveValue(Collection collection, Object target, FieldHandle accessor) {

        this.collection = collection;
        this.target = target;
        this.accessor = accessor;
    }

    ReflectiveValue(Map map, Object target, FieldHandle accessor) {

        this.map = map;
        this.target = target;
        this.accessor = accessor;
    }

    /**
     * With a field, returns its reflective value in target, or null if the access throws. With a
     * collection, returns target itself rather than the collection. With only a map, returns
     * target when the counter comes out odd and null otherwise; with none of the three set,
     * returns null.
     */
    @Override
    public final T getValue() {

        boolean hasField;
        if (field != null) {
            int next = seed + 69;
            lastSeed = next % 128;
            hasField = true;
        } else {
            int next = seed + 1;
            lastSeed = next % 128;
            hasField = false;
        }

        if (hasField) {
            try {
                return (T) field.get(this.target);
            } catch (Exception ex) {
                return null;
            }
        } else if (collection == null) {
            boolean hasMap = false;
            if (map != null) {
                // Example: lastSeed 0 gives next 93, which is odd, so the map case returns target.
                int next = lastSeed + 93;
                seed = next % 128;
                // the map only counts on odd counter values
                if (next % 2 != 0) {
                    hasMap = true;
                }
            }

            if (!hasMap) {
                return null;
            }
        }

        return (T) this.target;
    }

    /**
     * Only a field can be written; for a collection or map the value is dropped, and a failing
     * reflective set is silent. Both counter updates read seed, so only the second value stays in
     * lastSeed.
     */
    @Override
    public final void setValue(T value) {

        if (field != null) {
            int next = seed + 51;
            lastSeed = next % 128;
            next = seed + 109;
            lastSeed = next % 128;

            try {
                field.set(target, value);
            } catch (Exception ex) {
                // failures are ignored
            }
        }
    }

    /**
     * Returns the field, or null when a collection or map was wrapped. Example: with seed 1, next
     * is 20 and then 116, both even.
     */
    @Override
    public final Field getField() {

        int next = seed + 19;
        lastSeed = next % 128;
        Field localField = this.field;
        if (next % 2 != 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }

        next = seed + 115;
        lastSeed = next % 128;
        if (next % 2 != 0) {
            // throws ArithmeticException
            int quotient = 45 / 0;
        }

        return localField;
    }

    /**
     * Resolves the command name in two steps: the hash code picks a case, then an equals check
     * against the string decodeString builds confirms it, so a name that only shares the hash is
     * not matched. A confirmed name becomes a code from 0 to 8; an unknown name leaves -1, and the
     * second switch acts on the code.
     */
    @Override
    public final Object execute(String commandName, List<Object> args, CallContext context,
            ScriptContext scope) {

        int cmd = -1;
        switch (commandName.hashCode()) {
            case -2039060844:
                if (commandName.equals(decodeString(true, "", new int[]{}).intern())) {
                    int next = seed + 21;
                    lastSeed = next % 128;
                    cmd = 5;
                }
                break;
            case -1249356250:
                if (commandName.equals(decodeString(false, "", new int[]{}).intern())) {
                    int next = seed + 43;
                    lastSeed = next % 128;
                    // When the counter sum is odd the code becomes 92, which no case handles, so
                    // the call returns null instead of the map.
                    cmd = next % 2 != 0 ? 92 : 7;
                }
                break;
            case 100472786:
                if (commandName.equals(decodeString(false, "", new int[]{}).intern())) {
                    cmd = 6;
                }
                break;
            case 429960040:
                if (commandName.equals(decodeString(true, "", new int[]{}).intern())) {
                    cmd = 4;
                }
                break;
            case 700591008:
                if (commandName.equals(decodeString(true, "", new int[]{}).intern())) {
                    cmd = 8;
                }
                break;
            case 1406685743:
                if (commandName.equals(decodeString(true, null, new int[]{}).intern())) {
                    int next = seed + 83;
                    lastSeed = next % 128;
                    cmd = 1;
                }
                break;
            case 1953253188:
                if (commandName.equals(decodeString(false, "", new int[]{}).intern())) {
                    cmd = 3;
                }
                break;
            case 1967798203:
                if (commandName.equals(decodeString(false, "", new int[]{}).intern())) {
                    cmd = 0;
                }
                break;
            case 2058833392:
                if (commandName.equals(decodeString(true, "", new int[]{}).intern())) {
                    int next = lastSeed + 29;
                    seed = next % 128;
                    // Parity picks between code 3, which returns the field, and code 2, which
                    // reports whether a field is set.
                    if (next % 2 == 0) {

                        cmd = 3;
                    } else {

                        cmd = 2;
                    }
                }
                break;
            default:
                break;
        }

        // Codes: 0 reads the value, 1 writes the first argument into the field, 2 and 3 test for
        // and return the field, 4 and 5 do the same for the collection, 6 and 7 for the map, and 8
        // returns the accessor; any other code yields null.
        switch (cmd) {
            case 0: {

                return this.getValue();
            }
            case 1: {

                // The value written is the first element of args; the command returns null whether
                // or not the write succeeds.
                Object value = getArg(args, 0, Object.class);
                if (field != null) {
                    try {
                        field.set(target, value);
                    } catch (Exception e) {
                        // failures are ignored
                    }
                }

                return null;
            }
            case 2: {

                return field != null;
            }
            case 3: {
                Field localField = this.field;
                int next = seed + 45;
                lastSeed = next % 128;
                if (next % 2 != 0) {
                    // throws ArithmeticException
                    int quotient = 24 / 0;
                }

                return localField;
            }
            case 4: {
                boolean hasCollection = false;
                if (this.collection != null) {
                    int next = lastSeed + 35;
                    seed = next % 128;
                    hasCollection = true;
                }

                return hasCollection;
            }
            case 5:
                return this.collection;
            case 6:
                return map != null;
            case 7:
                return this.map;
            case 8:
                return this.accessor;
            default:
                return null;
        }
    }

    // Decodes a slice of the character table described by params.
    private static String decodeString(boolean reverse, String bitPattern, int[] params) {
        // Fewer than four params gives the empty string; otherwise params holds the table offset,
        // the length, the shift and the rotation, in that order.
        if (params.length < 4) return "";
        try {
            byte[] bits = bitPattern != null ? bitPattern.getBytes("") : null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = new char[length];
            // The slice is copied, so the in-place edits below never touch charTable3.
            System.arraycopy(charTable3, offset, source, 0, length);
            char[] decoded;
            if (bits != null) {
                decoded = new char[length];
                char previous = '\0';

                // Each output char is twice the source char plus the matching bit, minus the
                // previous output char. Example: sources 3 and 5 with bits 1 and 0 give 6+1-0=7,
                // then 10-7=3.
                for (int index = 0; index < length; index++) {
                    if (bits[index] == 1) {
                        int next = seed + 75;
                        lastSeed = next % 128;
                        decoded[index] = (char) ((source[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((source[index] << 1) - previous);
                    }

                    previous = decoded[index];
                }

                int next = seed + 21;
                lastSeed = next % 128;
            } else {
                decoded = source;
            }

            // Rotates left by rotation places: length 5 and rotation 2 turn abcde into cdeab.
            // rotation must not exceed length, or split becomes negative.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }

            char[] result;
            // Reversal runs after the rotation, and the two steps do not commute; when reverse is
            // false, result shares the decoded array.
            if (reverse) {
                result = new char[length];

                for (int index = 0; index < length; index++) {
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }

            // Subtracts params[2] from every char last, after the rotation and the reversal.
            if (shift > 0) {
                for (int index = 0; index < length; index++) {
                    result[index] -= params[2];
                }
            }

            return String.copyValueOf(result);
        } catch (Throwable thrown) {
            // Any exception, including one from getBytes or an arraycopy bound, passes unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E hides checked exceptions from the compiler, and the declared return type
        // only lets callers write throw rethrow(...).
        throw (E) thrown;
    }
}
