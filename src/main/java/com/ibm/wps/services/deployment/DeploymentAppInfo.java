package com.ibm.wps.services.deployment;

import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.util.MessageCodeList;

import java.io.File;

/**
 * This interface represents some basic info about a portal application.
 */
public interface DeploymentAppInfo
{
    /**
     * Path to a web.xml file.
     */
    public static final String WEB_XML_STREAM = "WEB-INF/web.xml";
    /**
     * Path to a portlet.xml file.
     */
    public static final String PORTLET_XML_STREAM = "WEB-INF/portlet.xml";
    /**
     * Path to a transformation.xml file.
     */
    public static final String TRANSFORMATION_XML_STREAM = "WEB-INF/transformation.xml";
    /**
     * Path to a was.policy file.
     */
    public static final String WAS_POLICY_FILE_STREAM = "META-INF/was.policy";

    /**
     * Path to a web.xml file.
     */
    public static final String WEB_XML_FILE = new StringBuffer().append("WEB-INF").append(File.separator).append("web.xml").toString();
    /**
     * Path to a portlet.xml file.
     */
    public static final String PORTLET_XML_FILE = new StringBuffer().append("WEB-INF").append(File.separator).append("portlet.xml").toString();
    /**
     * Path to a transformation.xml file.
     */
    public static final String TRANSFORMATION_XML_FILE = new StringBuffer().append("WEB-INF").append(File.separator).append("transformation.xml").toString();
    /**
     * Path to a was.policy file.
     */
    public static final String WAS_POLICY_FILE = new StringBuffer().append("META-INF").append(File.separator).append("was.policy").toString();
    /**
     * Represents any legacy portlet app.
     */
    public static final Object LEGACY = new Object();
    /**
     * Represents any standard portlet app.
     */
    public static final Object STANDARD = new Object();
    /**
     * Represents any transformation app.
     */
    public static final Object TRANSFORMATION = new Object();

    /**
     * Does the app have web.xml file?
     * @return <code>true</code> if it has one.
     */
    public boolean hasWebXml();

    /**
     * Does the app have portlet.xml file?
     * @return <code>true</code> if it has one.
     */
    public boolean hasPortletXml();

    /**
     * Does the app have transformation.xml file?
     * @return <code>true</code> if it has one.
     */
    public boolean hasTransformationXml();
    
    /**
     * Does the app have was.policy file?
     * @return <code>true</code> if it has one.
     */

    public boolean hasPolicyFile();

    /**
     * Is the app a legacy portlet app?
     * @return <code>true</code> if it is one.
     */
    public boolean isLegacyPortletApp();

    /**
     * Is the app a valid one?
     * @return <code>true</code> if it is one.
     */
    public boolean isValid();

    /**
     * Has the app already been predeployed?
     * @return <code>true</code> if it has been.
     */
    public boolean isPredeployed();

    /**
     * Does the app meet type conditions?
     * @return <code>true</code> if it meets.
     */
    public boolean checkAppType(DeploymentAppType anAppType) throws WarIOException;

    /**
     * Determines the app type
     * @return Type of the App, see LEGACY, STANDARD and TRANSFORMATION constants.
     */
    public Object getAppType() throws WarIOException;

    /**
     * To help debugs, etc.
     */
    public MessageCodeList getMessageCodeList();
}
