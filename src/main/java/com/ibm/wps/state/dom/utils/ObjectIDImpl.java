/*
 * Identifies a virtual resource purely by a name string: equality, hash code, toString and unique
 * name all come from that name, and the resource type is always ResourceType.VIRTUAL.
 */
package com.ibm.wps.state.dom.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

/**
 * Partial implementation of <code>ObjectID</code>.   Used by accessors that fully implement <code>StateHolder</code> but
 * have no underlying representation in the portal object model.
 */
public final class ObjectIDImpl implements ObjectID, Serializable {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ObjectIDImpl.class);

    protected final String name;

    public ObjectIDImpl(String name) {
        this.name = name;
    }

    public int hashCode() {
        // Needs a non-null name; equals accepts null names, but hashing one throws
        // NullPointerException.
        return name.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another ObjectIDImpl can be equal, never an ObjectID of a different class with the
        // same name.
        if (!(obj instanceof ObjectIDImpl)) {
            return false;
        }
        final ObjectIDImpl other = (ObjectIDImpl) obj;
        return name == null ? other.name == null : name.equals(other.name);
    }

    public String toString() {
        return name;
    }

    public ObjectType getObjectType() {
        // Object type and resource type are the same VIRTUAL value.
        return getResourceType();
    }

    public ResourceType getResourceType() {
        return ResourceType.VIRTUAL;
    }

    public String getUniqueName() {
        return name;
    }

    public ObjectID getObjectID() {
        // The identifier serves as its own ObjectID.
        return this;
    }
}
