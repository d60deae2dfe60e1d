/*
 * Holds the settings for one paged trace query: a PageRequest builder, a tag list, a level and a
 * sink filter, and turns them into a PageRequest when a field filter is supplied. The nested
 * Invoker lets a script fill these settings one named option at a time. Each option call changes
 * either the page builder or a HandlerFilter builder and returns the invoker, so calls can be
 * chained. A closing option builds the sink, stores it and returns the finished TraceRequest.
 * Until that closing option runs, the sink stays unset.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public class TraceRequest {

    /**
     * In the shown code these fields are set only by Invoker, which as a nested class can write
     * the private fields directly.
     */
    private int level;
    private PageRequest.Builder builder;
    private HandlerFilter sink;
    private List<String> tags;

    /**
     * Joins the caller's filter with the tags and level fixed at construction, so options applied
     * to the builder before this call shape the result.
     */
    public final PageRequest build(FieldFilter filter) {
        return builder.build(filter, tags, level);
    }

    /**
     * Stays null until the Invoker's closing option has built and stored the sink.
     */
    public final HandlerFilter getSink() {
        return sink;
    }

    //region scripting
    public static final class Invoker extends ScriptFunctionBase implements CommandHandler {

        // encoded option names, XOR-decoded by decodeString
        private static char[] encodedChars = {};
        /**
         * XOR key for decodeString: the character at position i in a span is masked by i times
         * this value. Position 0 therefore gets only the per-call mask.
         */
        private static long decodeKey = -3321411593135972146L;

        /**
         * The request being filled in; it is returned by the closing option, and later option
         * calls on the same invoker still change it.
         */
        private TraceRequest holder;
        /**
         * Gathers handler criteria across calls and is turned into the sink only by the closing
         * option.
         */
        private HandlerFilter.Builder sinkBuilder;

        /**
         * The tags and level are fixed here, while every other setting comes later through
         * execute.
         */
        public Invoker(List<String> tags, int level) {
            super();
            holder = new TraceRequest();
            holder.builder = new PageRequest.Builder();
            holder.tags = tags;
            holder.level = level;
            sinkBuilder = new HandlerFilter.Builder();
        }

        /**
         * Returns this for a setter option, the holder for the closing option, and null for an
         * unknown name. Each option reads its single argument at index 0 with the expected type.
         */
        @Override
        public final Object execute(String string, List<Object> arguments, CallContext target, ScriptContext context) {
            // option names are stored encoded, so match on the hash first
            switch (string.hashCode()) {

                // A matching hash alone is not proof, since different strings can share a hash
                // code, so equals confirms the name before acting.
                case 1766229249:
                    if (string.equals(decodeString(19, '\0', 26).intern())) {
                        holder.builder.setMinCount(getArg(arguments, 0, Integer.class));
                        return this;
                    }
                    break;

                case 1689765750:
                    if (string.equals(decodeString(84, '\0', 28).intern())) {
                        holder.builder.setMaxCount(getArg(arguments, 0, Integer.class));
                        return this;
                    }
                    break;

                // setStartIndex takes a Boolean here and an Integer in another case, so the
                // argument type picks which overload runs.
                case 1202614773:
                    if (string.equals(decodeString(45, '\u6869', 21).intern())) {
                        holder.builder.setStartIndex(getArg(arguments, 0, Boolean.class));
                        return this;
                    }
                    break;

                case -994397843:
                    if (string.equals(decodeString(135, '\u173d', 18).intern())) {
                        holder.builder.setMaxLimit(getArg(arguments, 0, Integer.class));
                        return this;
                    }
                    break;

                case -770599694:
                    if (string.equals(decodeString(0, '\u3a49', 19).intern())) {
                        holder.builder.setMinLimit(getArg(arguments, 0, Integer.class));
                        return this;
                    }
                    break;

                case -235079533:
                    if (string.equals(decodeString(215, '\u79b9', 18).intern())) {
                        holder.builder.setFlagged(getArg(arguments, 0, Boolean.class));
                        return this;
                    }
                    break;

                // The closing option builds the sink from every criterion gathered so far and
                // returns the holder instead of this, which ends the chain.
                case 94094958:
                    if (string.equals(decodeString(286, '\u4805', 5).intern())) {
                        holder.sink = sinkBuilder.build();
                        return holder;
                    }
                    break;

                case -941967812:
                    if (string.equals(decodeString(66, '\ud65b', 18).intern())) {
                        holder.builder.setStartIndex(getArg(arguments, 0, Integer.class));
                        return this;
                    }
                    break;

                // A single name goes to both builders, so the sink and the page request refer to
                // the same handler.
                case 923334616:
                    if (string.equals(decodeString(269, '\0', 17).intern())) {
                        String handlerName = getArg(arguments, 0, String.class);
                        sinkBuilder.withHandlerName(handlerName);
                        holder.builder.setPayload(handlerName);
                        return this;
                    }
                    break;

                // The class-based options here and below change only the sink criteria, not the
                // page request.
                case 902024524:
                    if (string.equals(decodeString(259, '\u5fef', 10).intern())) {
                        sinkBuilder.exactType(getArg(arguments, 0, Class.class));
                        return this;
                    }
                    break;

                case 841006591:
                    if (string.equals(decodeString(168, '\ua069', 25).intern())) {
                        holder.builder.setPageSize(getArg(arguments, 0, Integer.class));
                        return this;
                    }
                    break;

                case -213689933:
                    if (string.equals(decodeString(112, '\u8664', 23).intern())) {
                        holder.builder.setMaxCount(getArg(arguments, 0, Boolean.class));
                        return this;
                    }
                    break;

                case -1930334554:
                    if (string.equals(decodeString(153, '\0', 15).intern())) {
                        holder.builder.setMaxLimit(getArg(arguments, 0, Boolean.class));
                        return this;
                    }
                    break;

                case 1080975014:
                    if (string.equals(decodeString(193, '\0', 22).intern())) {
                        holder.builder.setMinLimit(getArg(arguments, 0, Boolean.class));
                        return this;
                    }
                    break;

                case 1083215325:
                    if (string.equals(decodeString(233, '\0', 16).intern())) {
                        sinkBuilder.instanceOf(getArg(arguments, 0, Class.class));
                        return this;
                    }
                    break;

                case -1826216039:
                    if (string.equals(decodeString(249, '\u17af', 10).intern())) {
                        sinkBuilder.assignableTo(getArg(arguments, 0, Class.class));
                        return this;
                    }
                    break;
            }

            // Reached when the hash matches no case or the name check fails.
            return null;
        }

        /**
         * Returns an empty string, rather than throwing, when the array is null or the requested
         * span runs past its end.
         */
        private static String decodeString(int offset, char mask, int length) {
            if (encodedChars == null || offset + length > encodedChars.length) return "";
            char[] chars = new char[length];
            for (int index = 0; index < length; index++) {
                // The char and long operands widen to long for the XOR. The double cast then keeps
                // only the low 16 bits as the decoded character.
                chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
            }
            return new String(chars);
        }
    }
    //endregion
}
