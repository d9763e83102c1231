/*
 * Identifies a member by a distinguished name, a unique id or both, and either may be null. The
 * identifier type reports DN whenever a name is present. Equality prefers unique ids and falls
 * back to names compared through MemberDNHelper without regard to case.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.ws.wmm.common.MemberDNHelper;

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
        // The name wins when both are set, and with neither set the type is still UNIQUE_ID_TYPE.
        return memberDN != null ? DN_TYPE : UNIQUE_ID_TYPE;
    }

    public void formatMemberDN() throws InvalidMemberDNException {
        // Only a present name is passed to MemberDNHelper.formatDN and replaced by the result; if
        // InvalidMemberDNException is thrown, the assignment does not happen and the old name
        // stays.
        if (memberDN != null)
            memberDN = MemberDNHelper.formatDN(memberDN);
    }

    /** Whether two distinguished names are the same, in any case and with any blanks. */
    public static boolean sameDN(String dn1, String dn2) {
        // A null name matches no name, not even another null.
        if (dn1 == null || dn2 == null)
            return false;
        String f1 = MemberDNHelper.isDN(dn1), f2 = MemberDNHelper.isDN(dn2);
        // When isDN returns a string, that string is compared in place of the raw name, and
        // otherwise the raw name is; the comparison ignores case either way.
        return (f1 != null ? f1 : dn1).equalsIgnoreCase(f2 != null ? f2 : dn2);
    }

    /** Two identifiers with unique ids are equal when those are; else when the names are, in any case. */
    public boolean equals(Object o) {
        if (!(o instanceof MemberIdentifier))
            return false;
        MemberIdentifier other = (MemberIdentifier) o;
        // Unique ids decide only when both sides have one, and then the names are ignored; [cn=a,
        // u1] and [CN=A, u2] are not equal, while [cn=a, null] and [CN=A, u2] are compared by name
        // instead.
        if (uniqueId != null && other.getMemberUniqueId() != null)
            return uniqueId.equals(other.getMemberUniqueId());
        return sameDN(memberDN, other.getMemberDN());
    }

    public int hashCode() {
        // Every identifier hashes to 0, which keeps hashCode consistent with equals whether two
        // identifiers match by unique id or by name in any case.
        return 0;
    }

    public String toString() {
        return "[" + memberDN + ", " + uniqueId + "]";
    }
}
