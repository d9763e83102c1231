package com.ibm.wps.pe.mgr;

/**
 * This describes one war file. A single war may hold portlet applications, transformation
 * applications or both, so each kind has its own info getter and its own has... check reporting
 * whether that kind is present.
 */
public interface ApplicationInfo {

    /**
     *  Get the application war filename portion that is not the fullpath
     *  <P> For example "aComponent.war"
     * @return short war file name <code>String</code>
     */
    public String getShortFileName();

    /**
     *  Get the application war filename as a full path URI
     *  <P> For example "file:c:/Application Archives/aComponent.war"
     * @return absolutue war filename <String>
     */
    public String getAbsoluteFileName();

    /**
      * Access the general Portlet Appliation information
      * @return portletAppInfo <code>PortletApplicationInfo</code>
      */
    public PortletApplicationInfo getPortletApplicationInfo();

    /**
      * Access the Transformation Appliation information
      * @return transformationAppInfo <code>TransformationApplicationInfo</code>
      */
    public TransformationApplicationInfo getTransformationApplicationInfo();
    
    
    /**
     * Does the War file have any Portlets applications
     * @return true if the file contains one or more valid Portlet
     */
     public boolean hasPortletApplications();
    
    
    /**
     * Does the War file have any Transforamtion applications
     * @return true if the file contains one or more valid Transforamtion
     */
     public boolean hasTransformationApplications();

}
