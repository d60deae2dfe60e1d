/*
 * Holds the paging thresholds and the list data for one request, built through the nested Builder.
 * The Builder owns a single PageRequest from the start. Each setter writes straight into its
 * Settings2, and build attaches the filter, the optional provider, the items and the total, then
 * returns that same instance. The query methods compare a caller's index with one stored threshold
 * using >=. The boolean setter overloads turn a flag into -1, which every non-negative index
 * reaches, or into Integer.MAX_VALUE, which only that value reaches.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public final class PageRequest {

    /**
     * Created once in the constructor and never replaced, so withRootClass and the Builder both
     * change this same object.
     */
    private PageRequest.Settings2 settings;
    private FieldFilter model;
    private FieldProvider presenter;

    private PageRequest() { this.settings = new PageRequest.Settings2(); }

    public final FieldFilter getModel() { return this.model; }

    public final FieldProvider getPresenter() { return this.presenter; }

    public final List<String> getItems() { return this.settings.items; }

    public final int getCount() { return this.settings.total; }

    /**
     * With the default minCount of -1, any index of 0 or more returns true.
     */
    public final boolean reachedMinCount(int index) {
        return index >= this.settings.minCount;
    }

    /**
     * Example: maxCount 10 and pageSize 25 give 25 for index 10 and 0 for index 9. With the
     * defaults (both -1), every non-negative index gets -1, not 0.
     */
    public final int pageSizeFor(int index) {
        if (index >= this.settings.maxCount) {
            return this.settings.pageSize;
        }

        return 0;
    }

    public final boolean reachedStart(int index) {
        return index >= this.settings.startIndex;
    }

    /**
     * maxLimit defaults to Integer.MAX_VALUE, so until it is set this is true only for that exact
     * index.
     */
    public final boolean exceedsMax(int index) {
        return index >= this.settings.maxLimit;
    }

    public final boolean reachesMinLimit(int index) {
        return index >= this.settings.minLimit;
    }

    public final boolean isFlagged() {
        return this.settings.flagged;
    }

    /**
     * Returns the live settings object rather than a copy, so later writes through it change this
     * request.
     */
    public final PageRequest.Settings2 withRootClass(Class clazz) {
        this.settings.rootClass = clazz;
        return this.settings;
    }

    /**
     * Package-private entry used by Builder; the byte argument is ignored and only routes to the
     * private constructor.
     */
    PageRequest(byte b) { this(); }

    public static final class Builder {
        /**
         * One instance per Builder: calling build twice returns the same object, and setters
         * called after build still change it.
         */
        private PageRequest result = new PageRequest((byte) 0);

        public final PageRequest.Builder setMinCount(int index) {
            this.result.settings.minCount = index;
            return this;
        }

        public final PageRequest.Builder setMaxCount(int index) {
            this.result.settings.maxCount = index;
            return this;
        }

        public final PageRequest.Builder setMaxCount(boolean flag) {
            // true stores -1, so pageSizeFor applies pageSize to every non-negative index; false
            // stores Integer.MAX_VALUE, so no smaller index gets it.
            int newCount = flag ? -1 : Integer.MAX_VALUE;
            this.result.settings.maxCount = newCount;
            return this;
        }

        public final PageRequest.Builder setPageSize(int index) {
            this.result.settings.pageSize = index;
            return this;
        }

        public final PageRequest.Builder setStartIndex(int index) {
            this.result.settings.startIndex = index;
            return this;
        }

        public final PageRequest.Builder setStartIndex(boolean flag) {
            // true makes reachedStart pass for every non-negative index; false makes it fail for
            // every index below Integer.MAX_VALUE.
            int value = flag ? -1 : Integer.MAX_VALUE;
            this.result.settings.startIndex = value;
            return this;
        }

        public final PageRequest.Builder setMaxLimit(int index) {
            this.result.settings.maxLimit = index;
            return this;
        }

        public final PageRequest.Builder setMaxLimit(boolean flag) {
            int maxVal = flag ? -1 : Integer.MAX_VALUE;
            this.result.settings.maxLimit = maxVal;
            return this;
        }

        public final PageRequest.Builder setMinLimit(int index) {
            this.result.settings.minLimit = index;
            return this;
        }

        public final PageRequest.Builder setMinLimit(boolean flag) {
            int limit = flag ? -1 : Integer.MAX_VALUE;
            this.result.settings.minLimit = limit;
            return this;
        }

        public final PageRequest.Builder setFlagged(boolean flag) {
            this.result.settings.flagged = flag;
            return this;
        }

        public final PageRequest.Builder setPayload(Object obj) {
            this.result.settings.payload = obj;
            return this;
        }

        /**
         * Shortcut with no provider, which leaves presenter and adapterClass null.
         */
        public final PageRequest build(FieldFilter filter, List<String> items, int total) {
            return this.build(filter, null, items, total);
        }

        public final PageRequest build(FieldFilter filter, FieldProvider provider, List<String> items,
                                       int total) {
            this.result.model = filter;
            this.result.presenter = provider;
            this.result.settings.items = items;
            this.result.settings.total = total;
            // filter must be non-null because getClass is called on it; equals and hashCode
            // compare its runtime class, not the filter itself.
            this.result.settings.itemClass = filter.getClass();
            this.result.settings.adapterClass =
                    provider != null ? provider.getClass() : null;
            return this.result;
        }
    }

    /**
     * Plain state holder; its defaults let the count and start checks pass for any non-negative
     * index, while the limit checks fail until they are set.
     */
    static final class Settings2 {

        private int minCount = -1;
        private int maxCount = -1;
        private int pageSize = -1;
        private int startIndex = -1;
        private int minLimit = Integer.MAX_VALUE;
        private int maxLimit = Integer.MAX_VALUE;
        private boolean flagged = false;
        private int total;
        private List<String> items;
        private Object payload;
        private Class rootClass;
        private Class itemClass;
        private Class adapterClass;

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            // Requires an exact class match, then compares the thirteen stored fields one by one,
            // primitives first, with each null reference equal only to null.
            if (other != null && this.getClass() == other.getClass()) {
                Settings2 that = (Settings2) other;
                if (this.total != that.total) {
                    return false;
                }
                if (this.minCount != that.minCount) {
                    return false;
                }
                if (this.maxCount != that.maxCount) {
                    return false;
                }
                if (this.pageSize != that.pageSize) {
                    return false;
                }
                if (this.startIndex != that.startIndex) {
                    return false;
                }
                if (this.minLimit != that.minLimit) {
                    return false;
                }
                if (this.maxLimit != that.maxLimit) {
                    return false;
                }
                if (this.flagged != that.flagged) {
                    return false;
                }
                if (this.rootClass != null ? !this.rootClass.equals(that.rootClass) : that.rootClass != null) {
                    return false;
                }
                if (this.itemClass != null ? !this.itemClass.equals(that.itemClass) : that.itemClass != null) {
                    return false;
                }
                if (this.adapterClass != null
                        ? !this.adapterClass.equals(that.adapterClass) : that.adapterClass != null) {
                    return false;
                }
                if (this.items != null ? !this.items.equals(that.items) : that.items != null) {
                    return false;
                }
                if (this.payload != null) {
                    return this.payload.equals(that.payload);
                }
                return that.payload == null;
            }

            return false;
        }

        @Override
        public final int hashCode() {
            // Folds the same thirteen fields that equals compares, using the factor 31 and
            // counting null as 0, so equal settings always hash alike. Example: with every
            // reference null, every int 0 and flagged false, the result is 0.
            int var2 = this.rootClass != null ? this.rootClass.hashCode() : 0;
            var2 = 31 * var2 + (this.itemClass != null ? this.itemClass.hashCode() : 0);
            int var3 = (31 * var2 +
                    (this.adapterClass != null ? this.adapterClass.hashCode() : 0));
            var3 = 31 * var3 + (this.items != null ? this.items.hashCode() : 0);
            var3 = (31 * (31 *
                    (31 *
                            (31 *
                                    (31 *
                                            (31 *
                                                    (31 *
                                                            (31 * var3 + this.total) +
                                                            this.minCount) +
                                                    this.maxCount) +
                                            this.pageSize) + this.startIndex) + this.minLimit) +
                    this.maxLimit) + (this.flagged ? 1 : 0));
            var3 = (31 * var3 + (this.payload != null ? this.payload.hashCode() : 0));
            return var3;
        }
    }
}
