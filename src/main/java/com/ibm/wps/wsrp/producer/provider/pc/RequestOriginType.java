/*
 * Typesafe enumeration of where a request came from, with two fixed instances, OTHER and WSRP.
 * Each instance carries an int code and a display text. On deserialization the code is mapped back
 * onto the shared instance, so == comparisons still hold afterwards.
 */
package com.ibm.wps.wsrp.producer.provider.pc;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class RequestOriginType implements Serializable {

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
            "(C) Copyright Acme Systems 2001, 2003 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Acme Systems.";

    public static final String KEY = "request.origin";

    private int iValue;
    private String iDescription;

    public static final RequestOriginType OTHER = new RequestOriginType(0, "Other");
    public static final RequestOriginType WSRP = new RequestOriginType(1, "WSRP");

    /**
     * Indexed by iValue, so each constant's code must equal its position in this array.
     */
    private static final RequestOriginType[] TYPES = {
        OTHER,
        WSRP
    };

    private RequestOriginType(int aValue, String aDescription) {
        iValue = aValue;
        iDescription = aDescription;
    }

    public String toString() {
        return iDescription;
    }

    /**
     * A stream holding a code outside 0..1, for example 5, fails the array index and is reported
     * as InvalidObjectException.
     */
    private Object readResolve() throws ObjectStreamException {
        try {
            return TYPES[iValue];
        } catch (IndexOutOfBoundsException exc) {
            throw new InvalidObjectException("RequestOriginType: Invalid RequestOriginType");
        }
    }

}
