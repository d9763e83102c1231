package com.ibm.ws.wmm;

/**
 * An attribute the look-aside repository keeps for a member type: its name and whether its values
 * refer to other members.
 */
public class LookAsideAttributeEntry {

    private final String name;

    private final boolean memberReference;

    public LookAsideAttributeEntry(String name, boolean memberReference) {
        this.name = name;
        this.memberReference = memberReference;
    }

    public String getName() {
        return name;
    }

    public boolean isMemberReference() {
        return memberReference;
    }
}
