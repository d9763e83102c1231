package com.ibm.wps.command.wsrp.consumer;

import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * query user attributes of the local portal
 */
public class QuerySystemUserAttributesCommand extends AuthorizedCommand
{
    private static final String COPYRIGHT = "" +
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** creates result-parameter */
    private Set userAttributesSet = new HashSet();
    private AccessControl ac = null;
    /**
     * This implements an additional check that
     * all mandatory parameters needed for execution of the command have been
     * populated. The mandatory parameters are then stored in local private
     * fields and are used when the internalExecute() method is invoked. Since
     * many commands should share these parameters, the internal execute() method
     * should be shared between them to avoid code redundancy.
     *
     * @return true if all check pass, false otherwise
     */
    public boolean isReadyToCallExecute()
    {
        // Always true, so readiness depends only on the superclass. The user is checked in
        // checkParameters.
        boolean requiredParametersSet = true;
        return requiredParametersSet && super.isReadyToCallExecute();
    }

    /**
     * Reset void of command.
     */
    public void reset()
    {
        // Clears the results so a reused command starts empty.
        userAttributesSet.clear();
        super.reset();
    }

    /**
     * Returns the set of user attributes.
     *
     * @return The user attributes in a Set
     * @see java.util.Set
     */
    public Set getUserAttributes()
    {
        return userAttributesSet;
    }

    /**
     * Check whether the parameters of the command are correctly filled. Has to be implemented by the
     * extending classes in order to run correctly.
     *
     * @throws CommandException
     */
    protected void checkParameters() throws CommandException
    {
        // A user is required because internalExecute reads its attribute names.
        if (user ==null)
        {
            addMissingParameter("User");
        }

        throwMissingParameterException();
    }

    protected boolean isAuthorized() throws AuthorizationDataException {
    	// No permission check, since the command only lists attributes of the command's own user.
    	return true;
	}

    /**
     * Collects the names of all attributes of the current user.
     */
    protected void internalExecute() throws CommandException
    {
        // Only attribute names are collected, not values. The set drops duplicates and, without
        // reset, keeps names from earlier runs.
        Enumeration e = user.getAttributeNames();
        while (e.hasMoreElements()) {
            // Assumes every name is a String. Any other element throws ClassCastException.
            String name = (String) e.nextElement();
            userAttributesSet.add(name);
        }
    }

}
