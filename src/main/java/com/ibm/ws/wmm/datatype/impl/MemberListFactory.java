/*
 * Returns member lists as MemberCollection objects built with the flag false, with an initial
 * capacity of 10 unless one is given.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberList;

public class MemberListFactory {
    public static MemberList getInstance() {
        return new MemberCollection(10, false);
    }

    public static MemberList getInstance(int initialCapacity) {
        return new MemberCollection(initialCapacity, false);
    }
}
