/*
 * Holds one external member: its type, its own identifier, its parent's identifier and an
 * attribute collection to which the add, remove and lookup calls delegate.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.AttributesData;

public class ExternalMemberData implements ExternalMember {
    private short memberType;
    private ExternalMemberIdentifier id;
    private ExternalMemberIdentifier parentId;
    /**
     * Never null: it starts empty, and setAttributes replaces null with a fresh empty collection,
     * so the delegating methods need no null check.
     */
    private Attributes attributes = new AttributesData();

    public short getMemberType() { return memberType; }
    public void setMemberType(short memberType) { this.memberType = memberType; }
    public ExternalMemberIdentifier getExternalMemberIdentifier() { return id; }
    public void setExternalMemberIdentifier(ExternalMemberIdentifier id) { this.id = id; }
    public ExternalMemberIdentifier getParentExternalMemberIdentifier() { return parentId; }
    public void setParentExternalMemberIdentifier(ExternalMemberIdentifier id) { parentId = id; }
    public Attribute getAttribute(String name) { return attributes.getAttribute(name); }
    public Attributes getAttributes() { return attributes; }
    public void setAttributes(Attributes attributes) { this.attributes = attributes == null ? new AttributesData() : attributes; }
    public StringSet getAttributeNames() { return attributes.getAttributeNames(); }
    public void addAttribute(Attribute attribute) { attributes.addAttribute(attribute); }
    public Attribute removeAttribute(String name) { return attributes.removeAttribute(name); }

    /**
     * Copies each attribute of attrs, by name, into this member's collection; attrs itself must
     * not be null.
     */
    public void addAttributes(Attributes attrs) {
        for (java.util.Iterator it = attrs.getAttributeNames().iterator(); it.hasNext();)
            attributes.addAttribute(attrs.getAttribute((String) it.next()));
    }

    /**
     * Equality rests on the identifier alone, through its equals, and ignores type and attributes;
     * a member with no identifier equals no member.
     */
    public boolean equals(Object o) {
        return o instanceof ExternalMember && id != null && id.equals(((ExternalMember) o).getExternalMemberIdentifier());
    }

    public int hashCode() {
        return memberType;
    }

    public String toString() {
        // Shows the type, identifier and attributes through their own toString.
        return "member " + memberType + " " + id + " " + attributes;
    }
}
