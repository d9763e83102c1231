/*
 * Creates member lists as ExternalMemberCollection with the flag false, where the set factory
 * passes true; with no capacity given, it starts at 10.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;

public class ExternalMemberListFactory {
    public static ExternalMemberList getInstance() {
        return new ExternalMemberCollection(10, false);
    }

    public static ExternalMemberList getInstance(int initialCapacity) {
        return new ExternalMemberCollection(initialCapacity, false);
    }
}
