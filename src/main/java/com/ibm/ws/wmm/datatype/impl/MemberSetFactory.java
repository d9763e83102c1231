/*
 * Returns member sets as MemberCollection objects built with the flag true, with an initial
 * capacity of 10 unless one is given.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberSet;

public class MemberSetFactory {
    public static MemberSet getInstance() {
        return new MemberCollection(10, true);
    }

    public static MemberSet getInstance(int initialCapacity) {
        return new MemberCollection(initialCapacity, true);
    }
}
