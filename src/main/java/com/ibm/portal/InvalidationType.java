/*
 * Fixed set of five serializable invalidation kinds, each pairing an int index with a printable
 * description. The private constructor and readResolve keep one instance per kind, so identity
 * comparison still works after deserialization.
 */
package com.ibm.portal;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class InvalidationType implements Serializable {

    public static final InvalidationType UNKNOWN = new InvalidationType(0, "UNKNOWN");
    public static final InvalidationType CREATED = new InvalidationType(1, "CREATED");
    public static final InvalidationType DELETED = new InvalidationType(2, "DELETED");
    public static final InvalidationType MODIFIED_TOPOLOGY = new InvalidationType(3, "MODIFIED_TOPOLOGY");
    public static final InvalidationType MODIFIED_ATTRIBUTES = new InvalidationType(4, "MODIFIED_ATTRIBUTES");

    private final int iValue;
    private final String iDescription;

    /**
     * Index i must hold the constant built with value i, because readResolve relies on it; it is
     * declared after the constants, so static initialization sees them non-null.
     */
    private static final InvalidationType[] TYPES = new InvalidationType[] {UNKNOWN, CREATED, DELETED, MODIFIED_TOPOLOGY, MODIFIED_ATTRIBUTES};

    private InvalidationType(final int value, final String description) {
        this.iValue = value;
        this.iDescription = description;
    }

    public String toString() {
        return iDescription;
    }

    /**
     * Swaps a deserialized copy for the canonical constant, so value 3 gives MODIFIED_TOPOLOGY; a
     * value outside 0 to 4 throws InvalidObjectException.
     */
    private Object readResolve() throws ObjectStreamException {
        try {
            return TYPES[iValue];
        } catch (final IndexOutOfBoundsException e) {
            throw new InvalidObjectException("InvalidationType: Invalid InvalidationType");
        }
    }

}
