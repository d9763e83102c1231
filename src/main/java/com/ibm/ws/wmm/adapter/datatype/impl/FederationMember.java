package com.ibm.ws.wmm.adapter.datatype.impl;

/**
 * Where the federation places a member: its type and unique id, the repository that holds it
 * (its id and index among the configured repositories), and its external id and name there.
 */
public class FederationMember implements java.io.Serializable {
    private final short memberType;
    private final String memberUniqueId;
    private final String repositoryId;
    private final String memberExtId;
    private final String memberDN;
    private final int repositoryIndex;

    public FederationMember(short memberType, String memberUniqueId, String repositoryId, String memberExtId) {
        this(memberType, memberUniqueId, repositoryId, memberExtId, null, -1);
    }

    public FederationMember(short memberType, String memberUniqueId, String repositoryId, String memberExtId,
                            String memberDN, int repositoryIndex) {
        this.memberType = memberType;
        this.memberUniqueId = memberUniqueId;
        this.repositoryId = repositoryId;
        this.memberExtId = memberExtId;
        this.memberDN = memberDN;
        this.repositoryIndex = repositoryIndex;
    }

    public short getMemberType() { return memberType; }
    public String getMemberUniqueId() { return memberUniqueId; }
    public String getRepositoryId() { return repositoryId; }
    public String getMemberExtId() { return memberExtId; }
    public String getMemberDN() { return memberDN; }
    public int getRepositoryIndex() { return repositoryIndex; }
}
