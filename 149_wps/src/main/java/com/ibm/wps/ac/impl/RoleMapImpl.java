/*
 * Holds, for one fixed action set, the collection of principals mapped to each resource ID in a
 * hash map. Package code fills the map through setPrincipalMapping after construction. Callers
 * then read it in three ways: by single resource, as the set of resource IDs, or as the union of
 * all mapped principals.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * This represents a mapping between AC Principals and AC Resources.
 */

public class RoleMapImpl implements RoleMap {

    /**
     * Starting capacity of the resource-to-principals map. The map still grows beyond this as more
     * mappings are added.
     */
    private static final int INITIAL_SIZE = 32;

    /** Field COPYRIGHT. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 "
            + "- All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Corp.";

    /** Field resourceIDToPrincipalListMap. */
    private Map resourceIDToPrincipalListMap =
        new HashMap(INITIAL_SIZE);

    /** Field actionSet. */
    private ActionSet actionSet;

    /**
     * Constructor.
     *
     * @param actionSet
     */
    RoleMapImpl(final ActionSet actionSet) {
        // The action set can only be given here, because the class has no setter for it.
        this.actionSet = actionSet;
    }

    /**
     * Method getObjectIDs.
     *
     * @return Collection
     */
    public Collection getObjectIDs() {
        // Returns the HashMap's own key set, not a snapshot, so later setPrincipalMapping calls
        // show up in it and removing a key from it removes that mapping.
        return resourceIDToPrincipalListMap.keySet();
    }

    /**
     * Method getMappedPrincipals.
     *
     * @param resourceID
     *
     * @return Collection
     */
    public Collection getMappedPrincipals(final ObjectID resourceID) {
        // Returns null for a resource that has no mapping. Otherwise it returns the collection
        // object that was stored by setPrincipalMapping.
        return (Collection) resourceIDToPrincipalListMap.get(resourceID);
    }

    /**
     * Method getActionSet.
     *
     * @return ActionSet
     */
    public ActionSet getActionSet() {
        return actionSet;
    }

    /**
     * Method setPrincipalMapping.
     *
     * @param externalID
     * @param acPrincipals
     */
    void setPrincipalMapping(final ObjectID externalID, final Collection acPrincipals) {
        // Stores the caller's collection reference. A second call with the same resource ID
        // replaces the earlier collection instead of adding to it.
        resourceIDToPrincipalListMap.put(externalID, acPrincipals);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(128);

        buf.append("<RoleMap>"); //$NON-NLS-1$
        buf.append(actionSet);
        buf.append("<ObjectIDToPrincipalListMap>"); //$NON-NLS-1$
        buf.append(resourceIDToPrincipalListMap);
        buf.append("</ObjectIDToPrincipalListMap>"); //$NON-NLS-1$
        // Ends with Object.toString, which adds the class name and identity hash code before the
        // closing tag.
        buf.append(super.toString());
        buf.append("</RoleMap>"); //$NON-NLS-1$

        return buf.toString();

    }

    /**
     * Unions the principal collections of every mapped resource into a HashSet, so a principal
     * mapped to several resources appears once; e.g. A→{p1,p2} and B→{p2} give {p1,p2}.
     */
    public Collection getAllMappedPrincipals() {
        HashSet result = new HashSet();
        
        Iterator i = getObjectIDs().iterator();
        
        while (i.hasNext()) {
            Collection mappedPrincipals = getMappedPrincipals((ObjectID) i.next());
            result.addAll(mappedPrincipals);
        }
        return result;
    }
}
