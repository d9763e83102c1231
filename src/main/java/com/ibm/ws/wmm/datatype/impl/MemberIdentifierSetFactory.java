/*
 * Creates sets of member identifiers that keep one of each group of equal identifiers; the
 * no-argument form starts with room for 10, which is only the starting size.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;

public class MemberIdentifierSetFactory {
    public static MemberIdentifierSet getInstance() {
        return new HashMemberIdentifierSet(10);
    }

    public static MemberIdentifierSet getInstance(int initialCapacity) {
        return new HashMemberIdentifierSet(initialCapacity);
    }
}
