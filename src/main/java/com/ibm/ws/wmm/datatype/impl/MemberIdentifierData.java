package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;

public class MemberIdentifierData implements MemberIdentifier {
    private String memberDN;
    private String uniqueId;

    public MemberIdentifierData(String memberDN, String uniqueId) {
        this.memberDN = memberDN;
        this.uniqueId = uniqueId;
    }

    public String getMemberDN() {
        return memberDN;
    }

    public void setMemberDN(String memberDN) {
        this.memberDN = memberDN;
    }

    public String getMemberUniqueId() {
        return uniqueId;
    }

    public void setMemberUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public short getIdentifierType() {
        return memberDN != null ? DN_TYPE : UNIQUE_ID_TYPE;
    }

    public void formatMemberDN() {
        if (memberDN != null)
            memberDN = formatDN(memberDN);
    }

    /** Drops the blanks around the ',' and '=' of a distinguished name, and at its ends. */
    public static String formatDN(String dn) {
        return dn.trim().replaceAll("\\s*([,=])\\s*", "$1");
    }

    /** Two identifiers with unique ids are equal when those are; else when the names are, in any case. */
    public boolean equals(Object o) {
        if (!(o instanceof MemberIdentifier))
            return false;
        MemberIdentifier other = (MemberIdentifier) o;
        if (uniqueId != null && other.getMemberUniqueId() != null)
            return uniqueId.equals(other.getMemberUniqueId());
        return memberDN != null && other.getMemberDN() != null
            && formatDN(memberDN).equalsIgnoreCase(formatDN(other.getMemberDN()));
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "[" + memberDN + ", " + uniqueId + "]";
    }
}
