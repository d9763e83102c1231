package com.ibm.etools.portal.tools.nature;

import com.ibm.etools.portal.tools.editmodel.PortletEditModel;

import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.IPath;

/**
 * Public interface for the Portlet Artifact edit API
 */
public interface IPortletProjectNature extends IProjectNature
{
    // 
    // Constants
    /**
     * Constant for the plugin ID
     */
    public static final String PLUGIN_ID = "com.ibm.etools.portal.tools";
    
    /**
     * Constant for nature of the plugin
     */
    public static final String NATURE_ID = "com.ibm.etools.portal.tools.PortletProjectNature";

    /**
     * Constant string for target portal
     */
    public static final String PORTAL_5_0 = "Portal 5.0";

    /**
     * Constant string for target portal
     */
    public static final String PORTAL_4_2 = "Portal 4.2";
    
    /**
     * Constant String IDs that are used to cache Edit Models
     */
    public static final String PORTLETAPP_ID = "PortletApp_ID";
    
    /**
     * Returns the IPath containing the portlet.xml file
     * within this portlet project.
     *
     * @return the IPath to the portlet.xml file
     */
    public IPath getPortletXmlPath();
    
    /**
     * Returns the target portal for this nature
     *
     * @return the target portal for this nature
     */
    public String getPortalVersion();
    
    /**
     * Returns the type of portlet for this nature
     *
     * @return the type of portlet for this nature
     */
     public String getPortletType();
    
    /**
     * Return a EditModel for read
     * 
     * @param requestor
     */
    public PortletEditModel getPortletAppEditModelForRead(Object requestor);
    
    /**
     * Return a EditModel for write
     * 
     * @param requestor
     */
    public PortletEditModel getPortletAppEditModelForWrite(Object requestor);

}
