package com.ibm.websphere.wmm.configuration;

/**
 * A supported member type: its number, its name, the attribute types of its relative names and
 * its default parent.
 */
public interface MemberType extends java.io.Serializable {
    Short getName();

    String getStringName();

    String[] getRDNAttrTypes();

    String getDefaultParentMember();
}
