/*
 * Value object for a user attribute whose identity is its name alone, which may be null. equals
 * accepts any UserAttribute implementation and compares names, with null matching only null, while
 * hashCode is derived from the same name.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.pe.om.definition.UserAttribute;

/**
 * User attribute.
 * 
 */
public class UserAttributeImpl implements UserAttribute {

    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright ExampleVendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

    private final String name;

    /**
     * Initializes a new instance, it has a name
     * 
     * @param _name the name of the user attribute
     */
    public UserAttributeImpl(final String _name) {
        this.name = _name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null name gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the name's hash code.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares against any UserAttribute, not just this class, so equality rests only on
        // getName of the other object.
        if (!(obj instanceof UserAttribute)) {
            return false;
        } else {
            final String othername = ((UserAttribute) obj).getName();
            // Null-safe comparison: two null names are equal, a null and a non-null name are not.
            if (this.name == null) {
                return (othername == null);
            } else {
                return this.name.equals(othername);
            }
        }
    }

}
