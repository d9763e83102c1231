/*
 * Gives static access to the PageLauncher: the factory service is looked up once through
 * ServiceManager when the class initializes, and each call asks that factory for a launcher.
 */
package com.ibm.wps.pagelaunching;

import com.ibm.wps.services.ServiceManager;

/**
 * Convenience class that encapsulates Factory behavior to access the
 * PageLauncher Interface via service location.
 */
public abstract class PageLauncherAccess 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
    private PageLauncherAccess(){}

    public static PageLauncher getPageLauncher()
    {
        return CSERVICE.getPageLauncher();
    }

    /**
     * Shared by all callers; the cast requires that the registered service is a
     * PageLauncherFactoryService.
     */
    private static final     PageLauncherFactoryService CSERVICE =
            (PageLauncherFactoryService) ServiceManager.getService(PageLauncherFactoryService.class);
    
}
