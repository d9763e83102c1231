package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;

import java.util.ArrayList;

/**
 * This class is the factory class to retrieve the manager implementation.
 * From there, the client can call the managers methods.
 */
public class AppServerAdminManagerFactory 
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Factory method to retrieve the implementing manager class
     * @param wpsContext name of the ws context to operate the request for
     * @param installedApps the installed applications, may be null
     * @return the AppServerAdminManager implementation 
     * @throws AppServerAdminRightsException requested operation is not allowed
     * @throws InstanceException any problem on creation of the manager instance
     */
    public static AppServerAdminManager getManager(
        final String  wpsContext,
        final ArrayList installedApps) 
            throws  AppServerAdminRightsException,
                    InstanceException
    {
        // This always hands back the WAS5Admin instance for the given context. installedApps is
        // passed on as given and may be null. Both declared exceptions can only come from
        // WAS5Admin.getInstance.
        return WAS5Admin.getInstance(wpsContext, installedApps);
    }
}
