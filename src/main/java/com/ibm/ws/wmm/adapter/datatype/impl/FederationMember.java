package com.ibm.ws.wmm.adapter.datatype.impl;

/**
 * Where the federation places a member: its identifier in the repository that holds it, with
 * its type, its unique id and the index of that repository among the configured ones.
 */
public class FederationMember extends ExternalMemberIdentifierData {
    private final short memberType;
    private final String memberUniqueId;
    private final int repositoryIndex;

    public FederationMember(short memberType, String memberUniqueId, String repositoryId, String memberExtId) {
        this(memberType, memberUniqueId, repositoryId, memberExtId, null, -1);
    }

    public FederationMember(short memberType, String memberUniqueId, String repositoryId, String memberExtId,
                            String memberDN, int repositoryIndex) {
        this.memberType = memberType;
        this.memberUniqueId = memberUniqueId;
        this.repositoryIndex = repositoryIndex;
        setRepositoryId(repositoryId);
        setMemberExtId(memberExtId);
        setMemberDN(memberDN);
    }

    public short getMemberType() { return memberType; }
    public String getMemberUniqueId() { return memberUniqueId; }
    public int getRepositoryIndex() { return repositoryIndex; }
}
