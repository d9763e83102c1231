/*
 * Creates hash-backed identifier sets; the no-argument form starts with a capacity of 10, and the
 * other passes the caller's capacity through.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;

public class ExternalMemberIdentifierSetFactory {
    public static ExternalMemberIdentifierSet getInstance() {
        return new HashExternalMemberIdentifierSet(10);
    }

    public static ExternalMemberIdentifierSet getInstance(int initialCapacity) {
        return new HashExternalMemberIdentifierSet(initialCapacity);
    }
}
