/*
 * Names of portal project files and folders. TOPOLOGY_PATH joins MODEL_LOCATION and TOPOLOGY_NAME
 * into PortalConfiguration/ibm-portal-topology.xml, which PortalModelManager resolves relative to
 * the project.
 */
package com.ibm.etools.portaledit.internal.project;

public interface PortalModelManagerConstants
{
	public static final String TOPOLOGY_NAME = "ibm-portal-topology.xml";        //$NON-NLS-1$
	public static final String MODEL_LOCATION = "PortalConfiguration";           //$NON-NLS-1$
	public static final String TOPOLOGY_PATH = MODEL_LOCATION + "/" + TOPOLOGY_NAME;  //$NON-NLS-1$

	/**
	 * The remaining constants are single file or folder names without any path separator.
	 */
	public static final String CONFIGREQUESTFILE = "serverConfig.xml"; //$NON-NLS-1$
    public static final String XMLACCESSFOLDER = "xmlaccess";          //$NON-NLS-1$
    public static final String DEPLOY_INFO_LOCATION = "deploy";        //$NON-NLS-1$
    public static final String WEBXML = "web.xml";                     //$NON-NLS-1$
    public static final String WEBEXT = "ibm-web-ext.xmi";             //$NON-NLS-1$
    public static final String TEMP_WEB_INF_DIR = "tempWebInf";        //$NON-NLS-1$
    public static final String TEMP_META_INF_DIR = "tempMetaInf";      //$NON-NLS-1$
}
