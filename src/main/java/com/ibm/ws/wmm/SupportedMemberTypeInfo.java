package com.ibm.ws.wmm;

/**
 * A member type the member manager is configured for: its name, the attribute types its RDN is
 * made of and the DN new members of the type are created under when no parent is given.
 */
public class SupportedMemberTypeInfo {

    private final String name;

    private final String[] rdnAttrTypes;

    private final String defaultParentMember;

    public SupportedMemberTypeInfo(String name, String[] rdnAttrTypes, String defaultParentMember) {
        this.name = name;
        this.rdnAttrTypes = rdnAttrTypes;
        this.defaultParentMember = defaultParentMember;
    }

    public String getName() {
        return name;
    }

    public String[] getRDNAttrTypes() {
        return rdnAttrTypes;
    }

    public String getDefaultParentMember() {
        return defaultParentMember;
    }
}
