/*
 * Creates ExternalMemberData instances, with or without a member type and identifier set.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;

public class ExternalMemberFactory {
    /**
     * The type stays at the short default of 0, and the identifier stays null.
     */
    public static ExternalMember getInstance() {
        return new ExternalMemberData();
    }

    public static ExternalMember getInstance(short memberType) {
        // The identifier is left null.
        return getInstance(memberType, null);
    }

    public static ExternalMember getInstance(short memberType, ExternalMemberIdentifier id) {
        ExternalMember member = new ExternalMemberData();
        member.setMemberType(memberType);
        member.setExternalMemberIdentifier(id);
        return member;
    }
}
