/*
 * Declares a member as one repository holds it. It has a short member type, its own identifier and
 * its parent's, and attributes that can be read one by one, by name or as a whole, and changed in
 * place.
 */
package com.ibm.websphere.wmm.adapter.datatype;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberFactory;

/**
 * A member as one repository holds it.
 */
public interface ExternalMember extends java.io.Serializable {
    /**
     * Interface fields are implicitly public, static and final, so callers share this single
     * factory, built when the interface is initialized.
     */
    ExternalMemberFactory Factory = new ExternalMemberFactory();

    short getMemberType();

    void setMemberType(short memberType);

    ExternalMemberIdentifier getExternalMemberIdentifier();

    void setExternalMemberIdentifier(ExternalMemberIdentifier id);

    ExternalMemberIdentifier getParentExternalMemberIdentifier();

    void setParentExternalMemberIdentifier(ExternalMemberIdentifier id);

    Attribute getAttribute(String name);

    Attributes getAttributes();

    void setAttributes(Attributes attributes);

    StringSet getAttributeNames();

    void addAttribute(Attribute attribute);

    void addAttributes(Attributes attributes);

    /** Removes the attribute and returns it, or null when there was none. */
    Attribute removeAttribute(String name);
}
