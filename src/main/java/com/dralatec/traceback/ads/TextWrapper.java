/*
 * Builds text by putting the prefix field and a decoded separator in front of caller text, and
 * holds three decoded strings with accessors. Every literal passes through decode, which shuffles
 * its characters with the static seed and XORs them against a four-character key. The static
 * counters tick and phase are shared by all instances. Each call advances them, so the parity
 * checks in one call depend on the calls made before it.
 */
package com.dralatec.traceback.ads;

public final class TextWrapper {
    /**
     * Mixed into every character that decode produces. It is set by initSeed in the static
     * initializer.
     */
    private static long seed;

    // Rolling counters whose parity picks the branch taken in every accessor.
    private static int tick, phase;

    private String prefix =  decode( "").intern();
    private String suffix =  decode( "").intern();
    private String label =  decode( "").intern();

    static {
        // initSeed must run before the decode call below so that decode sees the seed. Instance
        // field initializers run later, at each construction.
        phase = 1;
        initSeed();
        decode( "").intern();
        int next = tick + 65;
        phase = next % 128;
        int parity = next % 2;
    }

    /**
     * A null prefix adds nothing and null content becomes an empty string, so the result never
     * holds the text "null".
     */
    public final String wrap( String content  ) {
        StringBuilder builder = new StringBuilder().append( prefix != null ? prefix : "" )
                .append( decode( "").intern() );
        if( content != null ) {
            int next = tick + 125;
            phase = next % 128;
            int parity = next % 2;
        } else {
            int next = tick + 65;
            phase = next % 128;
            content = "";
        }
        return builder.append( content ).toString();
    }

    public final String getPrefix() {
        int next = phase + 113;
        tick = next % 128;
        int parity = next % 2;
        String value = prefix;
        int after = tick + 71;
        phase = after % 128;
        if (after % 2 == 0) {
            int crash = 7 / 0;
        }
        return value;
    }

    public final String getSuffix() {
        int next = phase + 87;
        tick = next % 128;
        String value = suffix;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    public final void setPrefix( final String tag ) {
        int next = phase + 21;
        tick = next % 128;
        int parity = next % 2;
        this.prefix = tag;
        int after = phase + 57;
        tick = after % 128;
        if (after % 2 != 0) {
            ((TextWrapper) null).superHashCode();
        }
    }

    public final void setSuffix( final String tag ) {
        int next = phase + 71;
        tick = next % 128;
        int parity = next % 2;
        this.suffix = tag;
        int after = tick + 7;
        phase = after % 128;
        if (after % 2 == 0) {
            int crash = 11 / 0;
        }
    }

    public final String getLabel() {
        int next = tick + 91;
        phase = next % 128;
        int parity = next % 2;
        String value = label;
        int after = tick + 39;
        phase = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * The first four characters of the shuffled array act as a key and are dropped from the
     * output. From index 4 on, each character is XORed with chars[i % 4] and with (i - 4) * seed,
     * truncated to char. Positions 0 to 3 are never rewritten, so the key stays fixed across the
     * loop. For example, i = 5 uses chars[1] and seed * 1, while i = 4 uses chars[0] and zero.
     */
    private static String decode( String string ) {
        if (string == null || string.isEmpty()) return "";
        Object source = string;
        int next = tick + 45;
        phase = next % 128;
        int parity = next % 2;
        if ( string != null ) {
            source = string.toCharArray();
            int after = tick + 11;
            phase = after % 128;
        }

        char[] data;
        data = (char[]) source;

        final char[] chars = CharShuffle.shuffle( seed, data );
        for ( int i = 4; i < chars.length; i++ ) {
            chars[ i ] = (char) ( ( chars[ i ] ^ chars[ i % 4 ] ) ^ ( ( ( i - 4 ) * seed ) ) );
            int step = phase + 115;
            tick = step % 128;
            int stepParity = step % 2;
        }
        return new String( chars , 4 , chars.length - 4 );
    }

    /**
     * Package-private so the static initializer can reset the seed before decoding.
     */
    static void initSeed() {
        seed = 6308798629844344194L;
    }

    // Called on a null receiver to raise a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
