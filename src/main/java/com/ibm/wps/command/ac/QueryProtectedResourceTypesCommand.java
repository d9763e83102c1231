package com.ibm.wps.command.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;

/**
 * Command to query the system resource types for which resources
 * access is controlled by the Access Control system.
 */
public class QueryProtectedResourceTypesCommand extends AbstractAccessControlCommand {

    private static final String COPYRIGHT =
    		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
    		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
    		+ "US Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Nothing is loaded here. The getters fetch their arrays on each call, so execute only sets
     * the status.
     */
    public void execute() throws CommandException {
        commandStatus = 1;
    }

    /**
     * No parameters are needed, so the command is always ready.
     */
    public boolean isReadyToCallExecute() {
        return true;
    }

    /**
     * get an array with protected {@link ResourceType}
     *
     * @return Returns an array of protected Portal ResourceTypes
     */
    public ResourceType[] getProtectedPortalResourceTypes() {
        // This works with or without execute. It returns the static portal list from ResourceType
        // on each call.
        return ResourceType.getProtectedResourceTypes();
    }

    /**
     * get an array with protected WPCP {@link ResourceType}
     *
     * @return Returns an array of protected WPCP ResourceTypes
     */
    public ResourceType[] getProtectedWPCPResourceTypes() {
        return ResourceType.getProtectedWPCPTypes();
    }

    /**
     * get an array with protected LWP {@link ResourceType}
     *
     * @return Returns an array of protected LWP ResourceTypes
     */
    public ResourceType[] getProtectedLWPResourceTypes() {
        return ResourceType.getProtectedLWPTypes();
    }

    /**
     * get an array with protected WCS {@link ResourceType}
     *
     * @return Returns an array of protected WCS ResourceTypes
     */
    public ResourceType[] getProtectedWCSResourceTypes() {
        return ResourceType.getProtectedWCSTypes();
    }
    
    /**
     * get an array of the active protected {@link ResourceType}s
     * @return an array of ResourceTypes
     */
    public ResourceType[] getActiveProtectedResourceTypes() {
        // This reads from AccessControlConfig at call time, not from any state captured by
        // execute.
        return AccessControlConfig.getActiveProtectedResourceTypes();              
    }

    /**
     * get an array of all active protected {@link ResourceType}s
     * @return an array of ResourceTypes
     */
    public ResourceType[] getAllActiveProtectedResourceTypes() {
        // Like the active list above, this is fetched fresh on each call and does not depend on
        // execute.
        return AccessControlConfig.getAllActiveProtectedResourceTypes();          
    }
}
