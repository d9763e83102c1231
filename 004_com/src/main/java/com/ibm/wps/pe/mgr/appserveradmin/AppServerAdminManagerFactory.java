/*
 * Supplies the AppServerAdminManager for application server administration. The switch has only a
 * default branch, so every mode value, including ones outside the MODE_ constants, gets the result
 * of WAS5Admin.getInstance for the given context.
 */
package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;

public class AppServerAdminManagerFactory
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static AppServerAdminManager getManager(int mode,String wpsContext) throws AppServerAdminRightsException,InstanceException
    {
        // every mode is served by the WAS5 administration
        switch (mode)
        {
            default :
            	// This call is the method's only statement, so any exception getManager throws can
            	// only come from here.
            	return WAS5Admin.getInstance(wpsContext);
        }
    }
}
