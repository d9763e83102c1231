/*
 * Creates member identifiers from a name and a unique id, either of which may be null; the
 * no-argument form leaves both null.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;

public class MemberIdentifierFactory {
    public static MemberIdentifier getInstance() {
        return new MemberIdentifierData(null, null);
    }

    public static MemberIdentifier getInstance(String memberDN, String uniqueId) {
        return new MemberIdentifierData(memberDN, uniqueId);
    }
}
