package com.ibm.wps.management.event;

import java.io.File;
import java.util.List;

/**
 * Describes an installed application. getEarDestination may return null, so callers must check it
 * before building module paths from it.
 */
public interface AppInfo
{
    /**
     * Gets the appName property
     * 
     * @return value of the appName property as a String
     */
    public String getAppName();

    /**
     * Gets the file pointing to the root of the installed application, 
     * or <code>null</code>
     * if the file could not be created.
     *
     * @return the root of the installed application or <code>null</code>
     */
    public File getEarDestination();

    /**
     * Gets the list of modules in this application
     * 
     * @return a List of <code>WebmoduleInfo</code> Objects containing information about each module in this application
     */
     public List<WebmoduleInfo> getModules();
     
  
}
