/*
 * Holds a portal project's version string and its portlets EAR project name, both readable and
 * settable.
 */
package com.ibm.etools.portaledit.internal.project;

/**
 * 
 * Portal project settings
 * 
 */

public interface PortalSettings {
    public String getPortalVersion();
    public void setPortalVersion(String ver);
    
    public String getPortletsEARProjectName();
    public void setPortletsEARProjectName(String name);
    
}
