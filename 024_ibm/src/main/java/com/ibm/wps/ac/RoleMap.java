package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * RoleMap represents an iteracble container for maps in the form of:
 * ResourceID -> Roles -> Principals ->. 
 *
 */
public interface RoleMap {
    /**
     * Collections here are raw, so callers must cast the elements. getObjectIDs yields the IDs
     * that getMappedPrincipals accepts, and the whole map belongs to the single ActionSet that
     * getActionSet returns.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * getObjectIDs
     * 
     * Returns a java.util.Collection of ObjectIDs for which this RoleMap has Roles on
     * 
     * @return Collection of ObjectIDs
     */
    public Collection getObjectIDs ();
    
    /**
     * getMappedPrincipals
     * 
     * Returns a java.util.Collection of the principals mapped for a particular objectID.
     * 
     * @param objectID
     * 
     * @return Collection of mapped principals
     */
    public Collection getMappedPrincipals (ObjectID objectID);

    /**
     * getActionSet
     * 
     * Returns the ActionSet this RoleMap is for.
     * 
     * @return ActionSet
     */
    public ActionSet getActionSet ();
    
    /**
     * Return a java.util.Collection of all principals in this role map map.
     * 
     * @return all principals in role map.
     */
    public Collection getAllMappedPrincipals ();

}
