/*
 * Creates the array-backed identifier list and passes the caller's initial capacity straight to
 * ExternalMemberIdentifierArrayList.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;

public class ExternalMemberIdentifierListFactory {
    public static ExternalMemberIdentifierList getInstance(int initialCapacity) {
        return new ExternalMemberIdentifierArrayList(initialCapacity);
    }
}
