package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleData;

import java.util.Collection;

/**
 * Records information about roles which are assigned to a resource.
 * 
 */
public class RoleDataImpl implements RoleData {
    /* The copyright statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " + "(C) Copyright Northwind Systems Ltd. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Northwind Systems Ltd.";

    private ActionSet actionSet;

    private ObjectID resourceID;

    private boolean externalized = false;

    private String name;

    /**
     * Stays null until setMappedPrincipals is called.
     */
    private Collection mappedPrincipals = null;

    private String alias;

    /**
     * Constructs an object of a <code>RoleData</code> object.
     */
    public RoleDataImpl() {
    }

    /**
     * Constructs an role object with all fields filled.
     * 
     * @param actionSet
     *            The assigned action set.
     * @param resourceID
     *            The assigned resource.
     * @param name
     *            The name of the role.
     * @param alias
     *            The alias for the role.
     * @param externalized
     *            Indicates if the role have to reside externalized.
     */
    public RoleDataImpl(ActionSet actionSet, ObjectID resourceID, String name, String alias, boolean externalized) {
        this.actionSet = actionSet;
        this.resourceID = resourceID;
        this.name = name;
        this.alias = alias;
        this.externalized = externalized;
    }

    /**
     * @see com.ibm.wps.ac.RoleData#getActionSet()
     */
    public ActionSet getActionSet() {
        return actionSet;
    }

    /**
     * @see com.ibm.wps.ac.RoleData#isExternalized()
     */
    public boolean isExternalized() {
        return externalized;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @return Returns the alias.
     */
    public String getAlias() {
        return alias;
    }

    /**
     * @param alias
     *            The alias to set.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * @see com.ibm.wps.ac.RoleData#getResourceID()
     */
    public ObjectID getResourceID() {
        return resourceID;
    }

    /**
     * @param externalized
     *            The externalized to set.
     */
    public void setExternalized(boolean externalized) {
        this.externalized = externalized;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param actionSet
     *            The actionSet to set.
     */
    public void setActionSet(ActionSet actionSet) {
        this.actionSet = actionSet;
    }

    /**
     * @param resourceID
     *            The resourceID to set.
     */
    public void setResourceID(ObjectID resourceID) {
        this.resourceID = resourceID;
    }

    /**
     * @return Returns the mappedPrincipals.
     */
    public Collection getMappedPrincipals() {
        return mappedPrincipals;
    }

    /**
     * @param mappedPrincipals
     *            The mappedPrincipals to set.
     */
    public void setMappedPrincipals(Collection mappedPrincipals) {
        this.mappedPrincipals = mappedPrincipals;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(128);

        buf.append("ResourceID: ");
        buf.append(resourceID);
        buf.append(", ");

        buf.append("ActionSet: ");
        buf.append(actionSet);
        buf.append(", ");

        buf.append("Name: ");
        buf.append(name);
        buf.append(", ");

        buf.append("Externalized: ");
        buf.append(externalized);
        buf.append(", ");

        buf.append("Mapped Principals: ");
        buf.append(mappedPrincipals);
        buf.append(", ");

        // The superclass part adds the object's identity to the output. The alias is not included.
        buf.append(super.toString());

        return buf.toString();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        RoleData other = null;

        if (obj == null) {
            return false;
        }

        try {
            other = (RoleData) obj;
        } catch (ClassCastException e) {
            return false;
        }

        // Two roles are equal when resource and action set match; name, alias, externalization
        // flag and mapped principals are ignored. Any RoleData implementation can compare equal to
        // this one. Both fields must be set first, because the default constructor leaves them
        // null and they are dereferenced here.
        return (resourceID.equals(other.getResourceID()) && getActionSet().equals(other.getActionSet()));
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Uses only the two fields that equals compares, so equal objects always hash alike. Any
        // change to the fields in equals must be mirrored here.
        return actionSet.hashCode() | resourceID.hashCode();
    }
}
