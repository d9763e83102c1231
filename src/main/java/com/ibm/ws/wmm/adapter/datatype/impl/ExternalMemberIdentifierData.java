/*
 * Identifies an external member by DN, external id and repository id, and decides equality from
 * whichever of these both sides carry.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierData;

public class ExternalMemberIdentifierData implements ExternalMemberIdentifier {
    private String memberDN;
    private String extId;
    private String repositoryId;

    public String getMemberDN() { return memberDN; }
    public void setMemberDN(String memberDN) { this.memberDN = memberDN; }
    public String getMemberExtId() { return extId; }
    public void setMemberExtId(String extId) { this.extId = extId; }
    public String getRepositoryId() { return repositoryId; }
    public void setRepositoryId(String repositoryId) { this.repositoryId = repositoryId; }

    public short getIdentifierType() {
        // 0 when only a DN can identify the member, and 1 once an external id is set.
        return (short) (extId == null ? 0 : 1);
    }

    /**
     * Equal when both external ids are set and they and the repository ids are; else when the
     * names are, in any case.
     */
    public boolean equals(Object o) {
        if (!(o instanceof ExternalMemberIdentifier))
            return false;
        ExternalMemberIdentifier other = (ExternalMemberIdentifier) o;
        // With external id "x" on both sides and both repository ids null, the identifiers are
        // equal whatever their DNs are; if either side lacks an external id, only the DNs decide.
        if (extId != null && other.getMemberExtId() != null)
            return extId.equals(other.getMemberExtId())
                && (repositoryId == null ? other.getRepositoryId() == null : repositoryId.equals(other.getRepositoryId()));
        return MemberIdentifierData.sameDN(memberDN, other.getMemberDN());
    }

    public int hashCode() {
        // Every identifier gets the same hash, so hash collections always fall through to equals,
        // which may match by external id or by DN.
        return 0;
    }

    public String toString() {
        return "[" + memberDN + ", " + extId + ", " + repositoryId + "]";
    }
}
