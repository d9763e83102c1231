/*
 * Defines a fixed set of named publish-target states as typesafe constants, each wrapping its
 * string name. valueOf looks a name up in a table filled by the static block. readResolve routes
 * deserialization through that same table, so a state read back from a stream is the same instance
 * as its constant. equals and hashCode are final and identity-based, which depends on that.
 */
package com.ibm.websphere.personalization.publish.request;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

public class PublishRequestState implements Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor.";
    /**
     * Also serves as the lookup key in s_stateMap and as the serialized form.
     */
    private String _state = null;

    private PublishRequestState(String state) {
        _state = state;
    }

    public String toString() {
        return _state;
    }

    /**
     * Returns null for null or for any name not in the table. The lookup is case-sensitive, so
     * "target_accepted" gives TARGET_ACCEPTED but "TARGET_ACCEPTED" gives null.
     */
    public static PublishRequestState valueOf(String state) {
        return (state != null) ? (PublishRequestState) s_stateMap.get(state) : null;
    }

    public static final PublishRequestState TARGET_NOT_PROCESSED = new PublishRequestState("target_not_processed");
    public static final PublishRequestState TARGET_ACCEPTED = new PublishRequestState("target_accepted");
    public static final PublishRequestState TARGET_COMMITTED = new PublishRequestState("target_committed");
    public static final PublishRequestState TARGET_ROLLEDBACK = new PublishRequestState("target_rolledback");
    public static final PublishRequestState TARGET_FAILED = new PublishRequestState("target_failed");
    public static final PublishRequestState TARGET_REJECTED = new PublishRequestState("target_rejected");

    /**
     * Hashtable rejects null keys, which is why valueOf screens out null before the lookup.
     */
    private static final Map s_stateMap = new Hashtable();

    static {
        // Every constant must be registered here, or valueOf and deserialization return null for
        // it.
        s_stateMap.put(TARGET_NOT_PROCESSED.toString(), TARGET_NOT_PROCESSED);
        s_stateMap.put(TARGET_ACCEPTED.toString(), TARGET_ACCEPTED);
        s_stateMap.put(TARGET_ROLLEDBACK.toString(), TARGET_ROLLEDBACK);
        s_stateMap.put(TARGET_FAILED.toString(), TARGET_FAILED);
        s_stateMap.put(TARGET_REJECTED.toString(), TARGET_REJECTED);
        s_stateMap.put(TARGET_COMMITTED.toString(), TARGET_COMMITTED);
    }

    public final boolean equals(Object other) {
        return super.equals(other);
    }

    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * A name that is not in the table deserializes as null.
     */
    private Object readResolve() throws ObjectStreamException {
        return valueOf(_state);
    }
}
