package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.MemberFactory;

/**
 * A member (a person, a group, an organization...) of a given member type, with its attributes.
 */
public interface Member extends BaseMember {
    MemberFactory Factory = new MemberFactory();

    short getMemberType();

    void setMemberType(short memberType);

    MemberIdentifier getMemberIdentifier();

    void setMemberIdentifier(MemberIdentifier id);

    MemberIdentifier getParentMemberIdentifier();

    void setParentMemberIdentifier(MemberIdentifier id);

    Attribute getAttribute(String name);

    Attributes getAttributes();

    void setAttributes(Attributes attributes);

    StringSet getAttributeNames();

    void addAttribute(Attribute attribute);

    void addAttributes(Attributes attributes);

    /** Removes the attribute and returns it, or null when there was none. */
    Attribute removeAttribute(String name);
}
