/*
 * Shared datastore constants: a prebuilt comma-separated list of the largest allowed number of
 * parameter markers, serializable placeholder objects used to mark members whose loading is
 * deferred, and common column names.
 */
package com.ibm.wps.datastore.impl;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Contoso, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Contoso Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.";

    // upper bound of parameter markers used in a single statement
    public static final int MAX_AMOUNT_OF_PARAM_MARKERS = 262;

    /**
     * Holds "?, ?, …, ?" with MAX_AMOUNT_OF_PARAM_MARKERS markers, built once by the static block
     * below.
     */
    protected static final String MAX_PARAMETERS_LIST;

    static {
        // Each marker takes at most three characters ("?, "), so this capacity is enough. A
        // separator is added only before markers after the first, giving a length of count × 3 −
        // 2.
        StringBuffer buf = new StringBuffer(MAX_AMOUNT_OF_PARAM_MARKERS * 3);
        for (int i = 0; i < MAX_AMOUNT_OF_PARAM_MARKERS; i++) {
            if (i > 0)
                buf.append(", ");
            buf.append("?");
        }
        MAX_PARAMETERS_LIST = buf.toString();
    }

    // For the Lazy Loader
    // these are used as placeholder objects to control deferred loading of members

    static final Placeholder LAZY_LOAD_BYTEARRAY = new Placeholder(0, "LazyLoad byte[]");

    static final Placeholder LAZY_LOAD_STRING = new Placeholder(1, "LazyLoad String");

    static final Placeholder LAZY_LOAD_STRINGARRAY = new Placeholder(2, "LazyLoad String[]");

    /**
     * Each placeholder's position here must equal its identifier, because readResolve looks it up
     * by index.
     */
    private static final Placeholder[] PLACEHOLDERS = new Placeholder[] { LAZY_LOAD_BYTEARRAY, LAZY_LOAD_STRING, LAZY_LOAD_STRINGARRAY };

    private static class Placeholder implements Serializable {

        private int iIdentifier;

        /**
         * The name is not serialized, but readResolve replaces the copy with the canonical
         * instance, so the name is not lost.
         */
        private transient String iName;

        public Placeholder(int aIdentifier, String aName) {
            this.iIdentifier = aIdentifier;
            this.iName = aName;
        }

        public String toString() {
            return "<Placeholder: " + iName + "(" + iIdentifier + ")>";
        }

        /**
         * Returns the canonical constant for this identifier, so identity comparisons still work
         * after deserialization. An identifier outside 0 to 2 raises InvalidObjectException.
         */
        public Object readResolve() throws ObjectStreamException {
            try {
                return PLACEHOLDERS[iIdentifier];
            } catch (ArrayIndexOutOfBoundsException ex) {
                throw new InvalidObjectException("Unable to read serialized object! Could not locate constant that matches identifier " + iIdentifier + "!");
            }
        }

    }

    // Commonly used columns
    public static final String COLUMN_OID = "OID";
    public static final String COLUMN_CREATED = "CREATED";
    public static final String COLUMN_MODIFIED = "MODIFIED";
    public static final String COLUMN_NAME = "NAME";
    public static final String COLUMN_TYPE = "TYPE";
    public static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    public static final String COLUMN_LOCALE = "LOCALE";
    public static final String COLUMN_TITLE = "TITLE";
    public static final String COLUMN_TITLE_SHORT = "TITLE_SHORT";
    public static final String COLUMN_KEYWORDS = "KEYWORDS";

}
