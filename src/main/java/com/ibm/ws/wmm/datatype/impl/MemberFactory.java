/*
 * Creates members with a given type and identifier, using type 0 and no identifier when these are
 * left out; the parent identifier starts null and the attributes start empty.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;

public class MemberFactory {
    public static Member getInstance() {
        return new MemberData((short) 0, null);
    }

    public static Member getInstance(short memberType) {
        return new MemberData(memberType, null);
    }

    public static Member getInstance(short memberType, MemberIdentifier id) {
        return new MemberData(memberType, id);
    }
}
