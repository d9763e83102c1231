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
 * A RoleMap holds an association of an ActionSet and a set of access control principals that are mapped to
 * that ActionSet.
 * Callers should use RoleMap only for reading.
 * 
 */
public class RoleMapImpl implements RoleMap {

    /**
     * Initial capacity of the resource map; it grows past this on demand.
     */
    private static final int INITIAL_SIZE = 32; // map size using the resource's ObjectIDs as keys

    // maps resources' ObjectIDs to a list of principals
    private Map resourceIDToPrincipalListMap = new HashMap(INITIAL_SIZE);

    private ActionSet actionSet;

    /**
     * Package-private: only code in this package builds role maps and fills them through
     * setPrincipalMapping.
     */
    RoleMapImpl(ActionSet actionSet) {
        super();
        this.actionSet = actionSet;
    }

    /*
     * For method comments see interface RoleMap.
     */
    public Collection getObjectIDs() {
        // The live key set is returned, so IDs added later through setPrincipalMapping show up in
        // it.
        return resourceIDToPrincipalListMap.keySet();
    }

    /*
     * For method comments see interface RoleMap.
     */
    public Collection getMappedPrincipals(ObjectID resourceID) {
        // Returns null for a resource that has no mapping. The stored collection itself is handed
        // out.
        return (Collection) resourceIDToPrincipalListMap.get(resourceID);
    }

    /*
     * For method comments see interface RoleMap.
     */
    public ActionSet getActionSet() {
        return actionSet;
    }

    /**
     * Replaces any earlier mapping for the same ID. The collection is stored by reference.
     */
    void setPrincipalMapping(ObjectID externalID, Collection acPrincipals) {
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
        // Appends the default Object text, which is the class name and identity hash code.
        buf.append(super.toString());
        buf.append("</RoleMap>"); //$NON-NLS-1$

        return buf.toString();
    }

    /*
     * For method comments see interface RoleMap.
     */
    public Collection getAllMappedPrincipals() {

        // Principals mapped to several resources appear only once in the result.
        HashSet mappedPrincipals = new HashSet();
        Collection principals;

        for (Iterator iterator = getObjectIDs().iterator(); iterator.hasNext();) {

            principals = getMappedPrincipals((ObjectID) iterator.next());
            mappedPrincipals.addAll(principals);

        }

        return mappedPrincipals;
    }

}
