/*
 * Gathers the string names shared by the legacy portlet container code in one place, among them
 * those for the portlet request, response, config, class loader, class path and portlet mode.
 */
package com.ibm.wps.pe.pc.legacy;

public class Constants
{
    public final static String PORTLET_CPIID =
        "org.apache.jetspeed.portletcontainer.portlet.cpiid";

    public static final String PORTLET_REQUEST =
        "org.apache.jetspeed.portletcontainer.portlet.request";

    public static final String PORTLET_RESPONSE =
        "org.apache.jetspeed.portletcontainer.portlet.response";

    public static final String PORTLET_CONFIG =
        "org.apache.jetspeed.portletcontainer.portlet.config";

    public static final String PORTLET_CLASSLOADER =
        "com.ibm.wps.portletcontainer.CLASSLOADER";

    public static final String PORTLET_CLASSPATH =
        "com.ibm.wps.portletcontainer.CLASSLOADER.CLASSPATH";

    public static final String PORTLET_MODE =
        "com.ibm.wps.portletcontainer.Portlet.Mode";

    /**
     * Unlike the names above, these two use a short prefix rather than a full package-style one.
     */
    public static final String RESTRICT_ACCESS = "portletcontainer.restrict.dataaccess";

    public static final String GET_PORTAL_CONTEXT = "portletcontainer.get.portal.context";
    
    // Hook up for action redirect
    public static final String PORTLET_ACTION_REDIRECT = "com.ibm.wps.portlet.action.redirect";
    
}
