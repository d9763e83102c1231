package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.SuperRole;
import com.ibm.wps.datastore.impl.ResourceImpl;

/**
 * Super role entity. The parent OID refers to another super role, and a null parent is allowed.
 */
public class SuperRoleImpl extends ResourceImpl implements SuperRole {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Example Corp.";
    private String name;
    private ObjectID parentOID = null;
    private String alias = null;
    private boolean externalized = false;

    public SuperRoleImpl(SuperRolePersister persister) {

        super(persister);
    }

    /**
     * Get the name.
     */
    public String getName() {

        return name;
    }

    /**
     * Set the name.
     */
    public void setName(String name) {

        this.name = name;
    }

    /**
     * Get a human readable alias.
     */
    public String getAlias() {

        return alias;
    }

    /**
     * Set a human readable alias.
     *
     * @param alias the alias for this entity
     */
    public void setAlias(String alias) {

        this.alias = alias;
    }

    /**
     * Returns the oid of the parent element.
     *
     * @return the oid of the parent element.
     */
    public ObjectID getParentOID() {

        return this.parentOID;
    }

    /**
     * Sets the oid of the parent element.
     *
     * @param parentOID
     */
    public void setParentOID(ObjectID parentOID) {

        this.parentOID = parentOID;
    }

    /**
     * Returns whether this role is the "external" super role.
     *
     * @return whether this role is the "external" super role.
     */
    public boolean isExternalized() {
        return externalized;
    }

    /**
     *
     * Sets whether this role is the "external" super role.
     *
     * @param externalized
     */
    public void setExternalized(boolean externalized) {
        this.externalized = externalized;
    }

    /**
     * Checks whether the given super role is equal to this object. Does a content-based check, not
     * necessarily a referential check.
     *
     * @return whether the given super role is equal to this object.
     */
    public boolean equals(Object obj) {

        // Any object that is not a SuperRoleImpl, including null, is unequal.
        if (!(obj instanceof SuperRoleImpl)) {
            return false;
        }

        SuperRoleImpl pri = (SuperRoleImpl) obj;

        // Equality needs the base resource fields to match plus name, alias, parent OID and the
        // externalized flag. Objects that differ only in one of these are not equal.
        return super.equals(obj) &&
               equal(name, pri.name) &&
               equal(alias, pri.getAlias()) &&
               equal(parentOID, pri.getParentOID()) &&
               externalized == pri.isExternalized();
    }

    /**
     * To string.
     *
     * @return the string
     */
    public String toString() {

        // Appends the fields one after another with no separator between them.
        StringBuffer b = new StringBuffer();
        b.append(super.toString());
        b.append("Name: " + name);
        b.append("Alias: " + alias);
        b.append("externalized: " + externalized);
        b.append("parentOID: " + parentOID);
        return b.toString();
    }
}
