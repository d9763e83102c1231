package com.ibm.wps.services.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;

import java.util.Collection;

/**
 * Looks up action sets by name, by origin (system, custom or all) and by whether they apply to one
 * resource. AccessControl extends this interface. An unknown name is reported with
 * ActionSetNotFoundException, separately from AuthorizationDataException, so callers can tell a
 * bad name apart from a data access failure.
 */
public interface ActionSets
{
    final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Retrieves a reference to an ActionSet object that matches the Action Set
     * name string specified.
     * 
     * @param actionSetName
     *            object containing Action set name
     * @return An ActionSet object that matches the Action Set name specified.
     */
    public ActionSet getActionSetFromName(String actionSetName) throws ActionSetNotFoundException, AuthorizationDataException;

    /**
     * Retrieves the action sets representing the Portal pre-defined ActionSets.
     * 
     * @return A Collection consisting of the System ActionSet objects available
     *         to the caller.
     */
    public Collection<ActionSet> getSystemActionSets() throws AuthorizationDataException;

    /**
     * Retrieves all of the custom Action Sets that are created in the database.
     * 
     * @return A Collection consisting of all the Custom Action Set objects
     *         available to the caller.
     */
    public Collection<ActionSet> getCustomActionSets() throws AuthorizationDataException;

    /**
     * Retrieves all of the Action Sets (system defined and custom ActionSets)
     * created.
     * 
     * @return A Collection consisting of all the Action Set objects available
     *         to the caller.
     */
    public Collection<ActionSet> getAllActionSets() throws AuthorizationDataException;

    /**
     * Retrieves all Action Sets that are applicable to the given resource.
     */
    public Collection<ActionSet> getApplicableActionSets(ObjectID resource) throws AuthorizationDataException;
}
