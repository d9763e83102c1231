package com.ibm.wps.services.ac;

import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;

import java.util.Collection;

/**
 * Looks up single actions. AccessControl extends this interface. An unknown name is reported with
 * ActionNotFoundException, kept apart from AuthorizationDataException, so a bad name is not
 * confused with a data access failure.
 */
public interface Actions
{
    final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Retrieves a reference to a defined Action object that matches the Action
     * name string specified.
     * 
     * @param actionName
     *            object containing Action name
     * @return An Action object that matches the Action name specified.
     */
    public Action getActionFromName(String actionName) throws ActionNotFoundException, AuthorizationDataException;

    /**
     * Retrieves all of the Actions objects defined in the Websphere Portal
     * server.
     * 
     * @return A Collection consisting of all the Action objects that are
     *         defined in Access Control.
     */
    public Collection<Action> getAllActions() throws AuthorizationDataException;
}
