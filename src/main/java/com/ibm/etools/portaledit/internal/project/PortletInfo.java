/*
 * Value holder for a portlet's project name, web and portlet application UIDs, reuse reference
 * name and title, set by the package-private constructor and read through getters; the fields are
 * package-visible, so code in this package can also change them.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portaledit.internal.model.base.Title;

public class PortletInfo {
    String projectName;
    String webAppUID;
    String portletAppUID;
    String portletReuserefName;
    Title  portletTitle;

    PortletInfo(String projectName, String webAppUID, String portletAppUID, String portletReuserefName, Title portletTitle) {
        super();
        this.projectName = projectName;
        this.webAppUID = webAppUID;
        this.portletAppUID = portletAppUID;
        this.portletReuserefName = portletReuserefName;
        this.portletTitle = portletTitle;
    }
    
    public String getProjectName() {
        return projectName;
    }
    
    public String getPortletAppUID() {
        return portletAppUID;
    }
    
    public String getPortletReuserefName() {
        return portletReuserefName;
    }

    public String getWebAppUID() {
        return webAppUID;
    }
    
    public Title getPortletTitle() {
        return portletTitle;
    }
}
