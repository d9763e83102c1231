package com.ibm.websphere.wmm.adapter.datatype;

import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;

/**
 * Names a member inside one repository: its distinguished name, its id there (the external
 * id), and the repository's id.
 */
public interface ExternalMemberIdentifier extends java.io.Serializable {
    ExternalMemberIdentifierFactory Factory = new ExternalMemberIdentifierFactory();

    String getMemberDN();

    void setMemberDN(String memberDN);

    String getMemberExtId();

    void setMemberExtId(String extId);

    String getRepositoryId();

    void setRepositoryId(String repositoryId);

    /** 0 when the member is named by its distinguished name only, 1 when the external id is set (the repository's own id). */
    short getIdentifierType();
}
