package com.ibm.wps.command.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;

/**
 * Command used to query the protected resource types of a portal installation, both core
 * and aggregate (aggregate resource types are those aggregated by the wpcp extension for example)
 * <p>  
 * There is no input required to retrieve the protected resource types.
 */   
public class QueryProtectedResourceTypesCommand extends AbstractAccessControlCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Sample Vendor.";


    
    /**
     * Execute is a noop for this command. 
     */   
    public void execute() throws CommandException {
       // There is nothing to load. The status is set to the same value the other commands set
       // after a successful load.
       commandStatus = 1;

    }

    /**
     * No input is needed, so the command is always ready.
     */
    public boolean isReadyToCallExecute() {
        return true;
    }


    /**
     * These getters read static AccessControlConfig data. They need neither execute nor an acting
     * user, and each returns the array that AccessControlConfig returns.
     */
    public ResourceType[] getProtectedPortalResourceTypes() {
        return AccessControlConfig.getProtectedCoreResourceTypes();
    }


    public ResourceType[] getProtectedWPCPResourceTypes() {
        return AccessControlConfig.getProtectedWPCPResourceTypes();
    } 
    
    public ResourceType[] getProtectedLWPResourceTypes() {
        return AccessControlConfig.getProtectedLWPResourceTypes();
    }
    
    public ResourceType[] getProtectedWCMResourceTypes() {
        return AccessControlConfig.getProtectedWCMResourceTypes();
    }


    public ResourceType[] getActiveProtectedResourceTypes() {
        return AccessControlConfig.getActiveProtectedResourceTypes();
    }


    public ResourceType[] getAllActiveProtectedResourceTypes() {
        return AccessControlConfig.getAllActiveProtectedResourceTypes();
    }

}
