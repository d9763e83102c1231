/*
 * Creates member sets as ExternalMemberCollection with the flag true, the class the list factory
 * builds with false; with no capacity given, it starts at 10.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;

public class ExternalMemberSetFactory {
    public static ExternalMemberSet getInstance() {
        return new ExternalMemberCollection(10, true);
    }

    public static ExternalMemberSet getInstance(int initialCapacity) {
        return new ExternalMemberCollection(initialCapacity, true);
    }
}
