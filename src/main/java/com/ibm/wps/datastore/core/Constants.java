package com.ibm.wps.datastore.core;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Constant definitions for values used throughout the Data Store implementation.
 */
public class Constants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * The maximum number of parameter markers used in one statement.
     */
    public static final int MAX_AMOUNT_OF_PARAM_MARKERS = 262;

    protected static final String MAX_PARAMETERS_LIST; // comma-separated list of MAX_AMOUNT_OF_PARAM_MARKERS parameter markers
    static {
        // Each marker needs at most three characters, "?" plus ", ". So 262 markers take 262 + 2 *
        // 261 = 784 characters, which fits the 786 allocated without the buffer growing.
        StringBuffer buf = new StringBuffer(MAX_AMOUNT_OF_PARAM_MARKERS*3);
        for (int i = 0; i < MAX_AMOUNT_OF_PARAM_MARKERS; i++) {
            // The separator goes before every marker except the first, so there is no trailing
            // comma; three markers give "?, ?, ?".
            if (i > 0) {
                buf.append(", ");
            }
            buf.append("?");
        }

        MAX_PARAMETERS_LIST = buf.toString();
    }

    /**
     * Placeholder for a lazily loaded byte[]
     */
    static final Placeholder LAZY_LOAD_BYTEARRAY = new Placeholder(0, "LazyLoad byte[]");

    /**
     * Placeholder for a lazily loaded String
     */
    static final Placeholder LAZY_LOAD_STRING = new Placeholder(1, "LazyLoad String");

    /**
     * Placeholder for a lazily loaded String[]
     */
    static final Placeholder LAZY_LOAD_STRINGARRAY = new Placeholder(2, "LazyLoad String[]");

    // This is to take care of deserialization 
    private static final Placeholder[] PLACEHOLDERS = new Placeholder[]
    {
        LAZY_LOAD_BYTEARRAY,
        LAZY_LOAD_STRING,
        LAZY_LOAD_STRINGARRAY
    };

    // Serializable placeholder that resolves to the shared constant
    // with the same identifier when deserialized.
    static class Placeholder implements Serializable {
        /**
         * The identifier is the only serialized state. It must equal the constant's index in
         * PLACEHOLDERS. The name is transient, so it is not carried through serialization.
         */
        private int iIdentifier;
        private transient String iName;
        public Placeholder(int aIdentifier, String aName) {
            iIdentifier = aIdentifier;
            iName = aName;
        }
        public String toString() {
            return new StringBuffer().append("<Placeholder: ").append(iName).append("(").append(iIdentifier).append(")>").toString();
        }
        /**
         * This returns the shared instance, so identity comparisons against the LAZY_LOAD
         * constants still hold after deserialization. An identifier outside the array becomes an
         * InvalidObjectException.
         */
        public Object readResolve() throws ObjectStreamException {
            try {
                return PLACEHOLDERS[iIdentifier];
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new InvalidObjectException(new StringBuffer().append("Unable to read serialized object! Could not locate constant that matches identifier ").append(iIdentifier).append("!").toString());
            }
        }
    }    
}
