package com.ibm.wps.scripting.model.cache;

import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;

import java.util.Map;

/**
 * Helper class defining some filters to select Cache entries or iterators from
 * a model object cache instance.
 *
 */
final class CacheFilters {

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Helper class never instantiates.
     */
    private CacheFilters() {
        // nothing to do
    }

    /**
     * A CacheFilter that accepts everything.
     */
    public static final CacheFilter ACCEPT_ALL= new CacheFilter() {
            /** {@inheritDoc} */
            public boolean accept(Object o) {
                return true;
            }
        };

    /**
     * A CacheFilter wrapper that can filter keys in a entryset map.
     *
     * @param cf Cache filter that will be applied to map keys
     * @return a new cache filter that will extract map keys
     * and delegate filter usage to the given cache filter instance.
     */
    public static final CacheFilter ACCEPT_KEY(CacheFilter cf) {
        // The returned filter rejects anything that is not a Map.Entry, so it only suits entry-set
        // iteration.
        return new KeyFilter(cf);
    }

    /**
     * Accept all ObjectIDWrapper instances, reject all other
     * object (even nulls).
     */
    public static final CacheFilter OIDWRAPPER = ACCEPT_KEY(new CacheFilter() {
            // instanceof is false for null, so entries with a null key never pass.
            public boolean accept(Object o) { return o instanceof ObjectIDWrapper; }
    });

    /**
     * Accept all ModelIDWrapper instances, reject all other
     * object (even nulls).
     */
    public static final CacheFilter MODELIDWRAPPER =
        ACCEPT_KEY(new CacheFilter() {
            public boolean accept(Object o) { return o instanceof ModelIDWrapper; }
    });

    /**
     * Used to implement the key-filter functionality.
     *
     */
    private static final class KeyFilter implements CacheFilter {

        private final CacheFilter filter;

        public KeyFilter(CacheFilter cf) {
            this.filter= cf;
        }


        public boolean accept(Object o) {
            boolean passed= false;
            // Objects that are not entries are rejected without consulting the wrapped filter.
            if (o instanceof Map.Entry) {
              passed= filter.accept( ((Map.Entry) o).getKey() );
            }
            return passed;
        }

    }

    /**
     * An abstract filter implementation for Map.Entry instances,
     * accepting only those entries having the correct value type.
     *
     */
    protected static abstract class ValueFilter implements CacheFilter {

        public boolean accept(Object o) {
            boolean passed= false;
            if (o instanceof Map.Entry) {
                Map.Entry entry= (Map.Entry) o;
                // Entries whose value is null or of another type are rejected here, before the
                // abstract accept is called.
                if (entry.getValue() instanceof CacheEntry) {
                    passed= accept((CacheEntry) entry.getValue());
                }
            }
            return passed;
        }

        /**
         * Test if the given CacheEntry passes the filter.
         *
         * @param ce the CacheEntry to test
         * @return true if the CacheEntry passes the filter
         */
        public abstract boolean accept(CacheEntry ce);
    }

    /**
     * A filter only accepting CacheEntries without a parent.
     */
    public static final CacheFilter NO_PARENT=  new ValueFilter() {
        public boolean accept(CacheEntry ce) {
            // Root entries: models, and objects whose parent was cleared or never set.
            return null == ce.getParent();
        }
    };

    /**
     * A filter only accepting CacheEntries whose relations, including those
     * of all parents, are valid.
     */
    public static final CacheFilter ALL_VALID=  new ValueFilter() {
        public boolean accept(CacheEntry ce) {
            // Fails if this entry or any ancestor has invalid relations; data validity is not
            // considered.
            return ce.isAllFamilyValid();
        }
    };

    /**
     * A filter only accepting CacheEntries with valid data.
     */
    public static final CacheFilter DATA_VALID=  new ValueFilter() {
        public boolean accept(CacheEntry ce) {
            return ce.isDataValid();
        }
    };

    /**
     * A filter only accepting CacheEntries with valid relations.
     */
    public static final CacheFilter RELATION_VALID=  new ValueFilter() {
        public boolean accept(CacheEntry ce) {
            return ce.isFamilyValid();
        }
    };

    /**
     * Creates a new filter instance reversing the behaviour of the
     * given cache filter.
     *
     * @param cf the cache filter to negate, never <code>null</code>
     *
     * @return a new filter that inverts the given filters behaviour.
     */
    public static final CacheFilter NOT(CacheFilter cf) {
        return new NegatedFilter(cf);
    }

    /**
     * A filter reversing another filter.
     *
     */
    private static final class NegatedFilter  implements CacheFilter {

        private final CacheFilter filter;
        private final boolean negated;

        public NegatedFilter(CacheFilter cf, boolean negate) {
            filter= cf;
            negated= negate;
        }

        public NegatedFilter(CacheFilter cf) {
            this(cf, true);
        }

        public boolean accept(Object o) {
            // XOR with true inverts the result, and XOR with false passes it through. The inverted
            // filter also accepts objects that the wrapped filter rejects only for their type,
            // such as objects that are not entries.
            return negated ^ filter.accept(o);
        }

    }


    /**
     * A filter accepting only objects that pass both supplied filters.
     *
     * @param cf1 first filter to be checked
     * @param cf2 second filter to be checked
     *
     * @return a combined chain of filters
     */
    public static final CacheFilter AND(CacheFilter cf1, CacheFilter cf2) {
        return new CombinedFilter(cf1, cf2, true);
    }

    /**
     * A filter accepting only objects that pass at least one of the
     * supplied filters.
     *
     * @param cf1 first filter to be checked
     * @param cf2 second filter to be checked
     *
     * @return a combined chain of filters
     */
    public static final CacheFilter OR(CacheFilter cf1, CacheFilter cf2) {
        return new CombinedFilter(cf1, cf2, false);
    }

    /**
     * A filter combining other filters
     *
     */
    private static final class CombinedFilter implements CacheFilter {

        private final CacheFilter filter1, filter2;
        private final boolean conjunction;

        public CombinedFilter(CacheFilter f1, CacheFilter f2, boolean conjunction) {
            filter1= f1;
            filter2= f2;
            this.conjunction= conjunction;
        }

        public boolean accept(Object o) {
            if (conjunction) {
                // Short-circuits: filter2 runs only when filter1 accepts, so the cheaper or
                // stricter filter belongs first.
                return   filter1.accept(o) &&  filter2.accept(o);
            } else {
                // Here filter2 runs only when filter1 rejects.
                return   filter1.accept(o) ||  filter2.accept(o);
            }
        }

    }

}
