package com.ibm.websphere.wmm.datatype;

import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;

/**
 * Names a member by its distinguished name, its unique id, or both.
 */
public interface MemberIdentifier extends java.io.Serializable {
    MemberIdentifierFactory Factory = new MemberIdentifierFactory();

    /** The member is named by its distinguished name. */
    short DN_TYPE = 0;

    /** The member is named by its unique id alone. */
    short UNIQUE_ID_TYPE = 1;

    String getMemberDN();

    void setMemberDN(String memberDN);

    String getMemberUniqueId();

    void setMemberUniqueId(String uniqueId);

    /** DN_TYPE when a distinguished name is set, else UNIQUE_ID_TYPE. */
    short getIdentifierType();

    /** Writes the distinguished name in its plain form: no blanks around its separators. */
    void formatMemberDN() throws InvalidMemberDNException;
}
