package com.ibm.wps.pagelaunching;

import com.ibm.wps.services.Service;

/**
 * This is a factory interface to access the PageLauncher Interface.
 */
public abstract class PageLauncherFactoryService extends Service
{
    /**
     * PageLauncherAccess loads this class by its full name string, so moving or renaming it breaks
     * that service lookup.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This returns the PageLauncher Interface,
     * through which you can call actual methods
     * @return The instance of the PageLauncher Interface
     */
    public abstract PageLauncher getPageLauncher();
}
