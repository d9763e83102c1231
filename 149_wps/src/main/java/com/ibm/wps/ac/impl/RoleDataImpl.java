package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleData;

import java.util.Collection;

/**
 * <p>
 * This represents an Authorization Data Role. <br>
 * <br>
 * </p>
 */
public class RoleDataImpl implements RoleData {

    /** Field COPYRIGHT. */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, "
                    + "5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2005 "
                    + "- All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with Example Corp.";

    /** Field actionSet. */
    private ActionSet actionSet;

    /** Field resourceID. */
    private ObjectID resourceID;

    /** Field externalized. */
    private boolean externalized = false;

    /** Field name. */
    private String name;

    /** Field mappedPrincipals. */
    private Collection mappedPrincipals = null;

    /** Field alias. */
    private String alias;

    /**
     * Constructor.
     *
     * @param actionSet
     * @param resourceID
     * @param name
     * @param alias
     * @param externalized
     */
    public RoleDataImpl(final ActionSet actionSet,
                                final ObjectID resourceID,
                                final String name,
                                final String alias,
                                final boolean externalized) {

        // No argument is checked. A null resource ID or action set is accepted here, but equals
        // and hashCode then fail.
        this.actionSet = actionSet;
        this.resourceID = resourceID;
        this.name = name;
        this.alias = alias;
        this.externalized = externalized;
    }

    /**
     * Constructor.
     */
    public RoleDataImpl() {}

    /**
     * Method getActionSet.
     *
     * @return ActionSet
     */
    public ActionSet getActionSet() {
        return actionSet;
    }

    /**
     * Method isExternalized.
     *
     * @return boolean
     */
    public boolean isExternalized() {
        return externalized;
    }

    /**
     * Method getName.
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String inAlias) {
        alias =  inAlias;
    }

    /**
     * Method getResourceID.
     *
     * @return ObjectID
     */
    public ObjectID getResourceID() {
        return resourceID;
    }

    /**
     * Sets the externalized.
     *
     * @param externalized The externalized to set
     */
    public void setExternalized(boolean externalized) {
        this.externalized = externalized;
    }

    /**
     * Sets the name.
     *
     * @param name The name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * set the action set.
     *
     * @param actionSet
     */
    public void setActionSet(ActionSet actionSet) {
        this.actionSet = actionSet;
    }

    /**
     * Sets the resourceID.
     *
     * @param resourceID The resourceID to set
     */
    public void setResourceID(ObjectID resourceID) {
        this.resourceID = resourceID;
    }

    public Collection getMappedPrincipals() {
        // This is null until setMappedPrincipals is called. The stored collection is returned as
        // is, not copied.
        return mappedPrincipals;
    }

    public void setMappedPrincipals(Collection principals) {
        mappedPrincipals = principals;
    }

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
        // The alias is not part of this text. The trailing Object.toString adds the class name and
        // identity hash.
        buf.append(super.toString());
        return buf.toString();
    }

    public boolean equals(Object obj) {
        RoleData role;

        if (obj == null) {
            return false;
        }

        // Any object that is not a RoleData lands in the catch and compares unequal instead of
        // throwing.
        try{
            role = (RoleData)obj;
        } catch (ClassCastException cce) {
            return false;
        }

        // Equality looks only at resource ID and action set. Name, alias, the externalized flag
        // and mapped principals are ignored, and the other object may be any RoleData
        // implementation. Both fields must be non-null here, and the no-argument constructor
        // leaves them null.
        return resourceID.equals(role.getResourceID())
                    && getActionSet().equals(role.getActionSet());
    }

    public int hashCode() {
        // This uses the same two fields as equals, so equal roles get equal hashes. Both fields
        // must be non-null.
        return actionSet.hashCode() | resourceID.hashCode();
    }
}
