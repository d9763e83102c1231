/*
 * Holds the metadata of one user attribute (its name, its type and whether it is multi-valued,
 * read-only and required) as a value object. The constructor fills it once, the
 * AttributeDefinition getters read it back, and toString renders all five values for logging.
 */
package com.ibm.wps.puma.util;

import com.ibm.portal.um.AttributeDefinition;

public class AttributeDefinitionImpl implements AttributeDefinition {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * These fields are package-private and not final, so code in the same package can still change
     * them after construction; the getters return whatever the fields currently hold.
     */
    String name;

    String type;

    boolean isMultiValued;

    boolean isReadOnly;

    boolean isRequired;

    /**
     * The argument order puts required before read-only, unlike the field order, so callers must
     * pass isRequired_p fourth and isReadOnly_p fifth.
     */
    public AttributeDefinitionImpl(String name_p, String type_p,
            boolean isMultiValued_p, boolean isRequired_p, boolean isReadOnly_p) {
        name = name_p;
        type = type_p;
        isMultiValued = isMultiValued_p;
        isReadOnly = isReadOnly_p;
        isRequired = isRequired_p;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isMultiValued() {
        return isMultiValued;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public boolean isRequired() {
        return isRequired;
     }

    public String toString() {
        StringBuilder sb = new StringBuilder(512);
        sb.append("AttrDef [");
        sb.append("Name: ");
        sb.append(name);
        sb.append(" Type: ");
        sb.append(type);
        sb.append(" multiValued: ");
        sb.append(isMultiValued);
        sb.append(" readOnly: ");
        sb.append(isReadOnly);
        sb.append(" required: ");
        sb.append(isRequired);
        sb.append("]");
        return sb.toString();
    }
}
