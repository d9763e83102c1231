/*
 * Holds one member: a short member type, its identifier, its parent's identifier and its
 * attributes. The attribute methods pass straight to an Attributes object, an AttributesData at
 * first, which setAttributes can replace as a whole. Equality goes by identifier only, so members
 * that differ in type or attributes still count as equal when their identifiers are equal.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringSet;

public class MemberData implements Member {
    private short memberType;
    private MemberIdentifier id;
    private MemberIdentifier parentId;
    /**
     * Never null, because setAttributes turns null into a new empty AttributesData.
     */
    private Attributes attributes = new AttributesData();

    public MemberData(short memberType, MemberIdentifier id) {
        this.memberType = memberType;
        this.id = id;
    }

    public short getMemberType() {
        return memberType;
    }

    public void setMemberType(short memberType) {
        this.memberType = memberType;
    }

    public MemberIdentifier getMemberIdentifier() {
        return id;
    }

    public void setMemberIdentifier(MemberIdentifier id) {
        this.id = id;
    }

    public MemberIdentifier getParentMemberIdentifier() {
        return parentId;
    }

    public void setParentMemberIdentifier(MemberIdentifier id) {
        parentId = id;
    }

    public Attribute getAttribute(String name) {
        return attributes.getAttribute(name);
    }

    public Attributes getAttributes() {
        // Returns the held object itself, so changes made through it change this member.
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        // The given object is kept, not copied.
        this.attributes = attributes == null ? new AttributesData() : attributes;
    }

    public StringSet getAttributeNames() {
        return attributes.getAttributeNames();
    }

    public void addAttribute(Attribute attribute) {
        attributes.addAttribute(attribute);
    }

    public void addAttributes(Attributes attrs) {
        // Each attribute of attrs is added under its name, replacing one here with the same name;
        // attrs itself is not changed, and the attribute objects are shared.
        for (java.util.Iterator it = attrs.getAttributeNames().iterator(); it.hasNext();)
            attributes.addAttribute(attrs.getAttribute((String) it.next()));
    }

    public Attribute removeAttribute(String name) {
        return attributes.removeAttribute(name);
    }

    public boolean containsAttribute(String name) {
        return attributes.containsAttribute(name);
    }

    public int size() {
        return attributes.size();
    }

    public boolean equals(Object o) {
        // A member without an identifier is equal to no member; otherwise the result comes from
        // the identifier's equals, which for MemberIdentifierData compares unique ids or names.
        return o instanceof Member && id != null && id.equals(((Member) o).getMemberIdentifier());
    }

    public int hashCode() {
        return memberType;
    }

    public String toString() {
        return "member " + memberType + " " + id + " " + attributes;
    }
}
