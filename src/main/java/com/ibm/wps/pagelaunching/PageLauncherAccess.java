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

    static Class cachedPageLauncherFactoryServiceClass;

    /**
     * Resolved once when this class initializes; loadClass runs only while the cached class field
     * is still null.
     */
    private static final     PageLauncherFactoryService CSERVICE =
            (PageLauncherFactoryService) ServiceManager.getService( (cachedPageLauncherFactoryServiceClass==null)?
                    (cachedPageLauncherFactoryServiceClass = loadClass("com.ibm.wps.pagelaunching.PageLauncherFactoryService")):
                        cachedPageLauncherFactoryServiceClass);
    
      static Class loadClass(final String className) {
          try 
          {
              return Class.forName(className);
          }
          catch (ClassNotFoundException e) 
          {
              // Rethrown as an Error so the static initializer needs no checked exception and a
              // missing class stops this class from loading.
              throw new NoClassDefFoundError(e.getMessage());
          }
      }
    

}
