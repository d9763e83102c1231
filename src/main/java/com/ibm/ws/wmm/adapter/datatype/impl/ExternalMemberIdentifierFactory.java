/*
 * Creates member identifiers: either an empty ExternalMemberIdentifierData, or one filled through
 * its setters with a distinguished name, an external id and a repository id.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;

public class ExternalMemberIdentifierFactory {
    public static ExternalMemberIdentifier getInstance() {
        return new ExternalMemberIdentifierData();
    }

    /**
     * Delegates to the three-argument form, so the repository id of the result stays null.
     */
    public static ExternalMemberIdentifier getInstance(String memberDN, String extId) {
        return getInstance(memberDN, extId, null);
    }

    public static ExternalMemberIdentifier getInstance(String memberDN, String extId, String repositoryId) {
        ExternalMemberIdentifier id = new ExternalMemberIdentifierData();
        id.setMemberDN(memberDN);
        id.setMemberExtId(extId);
        id.setRepositoryId(repositoryId);
        return id;
    }
}
