/*
 * Reads the description of a deployable application, from an open stream or from a resource root
 * path, and exposes its contents through getters after execute. The deployment service supplies an
 * application manager for any application type, and that manager parses the source. Portlet
 * applications yield a name, one entry per portlet and one per concrete portlet application. A
 * transformation application yields a name and one wrapper holding its transformations. Callers
 * set the user and one source, call execute, then read the lists; reset clears the results.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationInfo;
import com.ibm.wps.pe.mgr.ApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.PortletInfo;
import com.ibm.wps.pe.mgr.TransformationApplicationInfo;
import com.ibm.wps.pe.mgr.TransformationInfo;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetApplicationInfoCommand extends AbstractApplicationsCommand {
    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - "
            + "All Rights reserved. US Government Users Restricted "
            + "Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger( GetApplicationInfoCommand.class );

    private User user = null;
    private String portletAppName = null;
    /**
     * Stays null unless the parsed application contains transformation applications.
     */
    private String transformationAppName = null;
    /**
     * Results filled by execute; reset replaces each with a new empty list.
     */
    private List portletInfoList = new ArrayList();
    private List transformationAppInfoList = new ArrayList();
    private List concretePortletAppInfoList = new ArrayList();
    /**
     * When set, this stream is read instead of the resource root.
     */
    private InputStream iStream;
    private String resourceRoot = null;
    private final static String command = "GetApplicationInfo";

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            // Only whether a stream is present is traced, not the stream itself.
            logger.entry(111, "execute", new Object[] { (user == null ? "" : user.getId()), new Boolean(iStream != null), resourceRoot });
        }

        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            // Reached when no user is set, or when neither a stream nor a resource root is given.
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });
        } else {
            ApplicationInfo aInfo = null;            
        	DeploymentService deployService =  (DeploymentService) ServiceManager.getService(DeploymentService.class, true);
        	ApplicationManager manager = null;
            // Any application type is accepted, so both portlet and transformation content can be
            // reported.
            DeploymentAppType deployType = DeploymentAppType.ALLOW_APP_TYPE_ANY;
            try {
            	// the application is read from the stream if one is set, otherwise from the resource root
            	if (iStream != null) {
            	    manager = deployService.getAppManagementData(deployType, iStream).getApplicationManager();
            	    aInfo = manager.getApplicationInfo(iStream);
            	} else {
            		// The resource root is wrapped in a File for the service, but the manager
            		// receives the plain path string.
            		manager = deployService.getAppManagementData(deployType, new File(resourceRoot)).getApplicationManager();
            		aInfo = manager.getApplicationInfo(resourceRoot);
            	}
            } catch (AppMgrException e) {
                throwAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[] { (user == null ? "" : user.getId()), command }, e);
            }
            
            // aInfo is only set inside the try block above; the portlet block runs only when the
            // application reports portlet applications.
            if (aInfo.hasPortletApplications()) {
                PortletApplicationInfo paInfo = aInfo.getPortletApplicationInfo();
                portletAppName = paInfo.getName();
                // The portlet list is replaced on each run, while the concrete list below is
                // appended to, so a second execute without reset adds to earlier concrete entries.
                portletInfoList = new ArrayList();
                for (Iterator iter = paInfo.getPortlets().iterator(); iter.hasNext();) {
                	PortletInfo pInfo = (PortletInfo) iter.next();
                	AppPortletInfo apInfo = new AppPortletInfo(pInfo);
                	portletInfoList.add(apInfo);
                }
                for (Iterator iter = paInfo.getPortletApplications().iterator(); iter.hasNext();) {
                	PortletApplicationInfo cpaInfo = (PortletApplicationInfo) iter.next();
                	// Each concrete portlet application found is wrapped as a
                	// ConcreteApplicationInfo.
                	ConcreteApplicationInfo appInfo = new ConcreteApplicationInfo(cpaInfo);
                	concretePortletAppInfoList.add(appInfo);
                }
            }
                        
            if (aInfo.hasTransformationApplications()) {
            	TransformationApplicationInfo taInfo = aInfo.getTransformationApplicationInfo();
            	transformationAppName = taInfo.getName();
            	// Exactly one wrapper is built per execute, named after the transformation
            	// application, and its list is filled before it is added.
            	TransformationApplicationInformation taI = new TransformationApplicationInformation(taInfo.getName());
        		List transformationInfoList = new ArrayList();
            	for (Iterator iter = taInfo.getTransformations().iterator(); iter.hasNext();) {
            		TransformationInfo tInfo = (TransformationInfo)iter.next();
            		TransformationInformation tI = new TransformationInformation(tInfo);
            		transformationInfoList.add(tI);
        		}
            	taI.setTransformations(transformationInfoList);
            	// Appended, so repeated executes without reset collect one wrapper per run.
            	transformationAppInfoList.add(taI);
            }
        }
        commandStatus = 1;
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
    }

	public String getPortletAppName() {
		return portletAppName;
	}

	public List getConcretePortletAppInfo() {
		// The getters return the command's own lists rather than copies.
		return concretePortletAppInfoList;
	}

	public List getPortletInfo() {
		return portletInfoList;
	}

	public String getTransformationAppName() {
		return transformationAppName;
	}

	public List getTransformationAppInfo() {
		return transformationAppInfoList;
	}

    public boolean isReadyToCallExecute() {
        // A user is required; then a stream alone is enough, otherwise a resource root is needed.
        // For example, user set with stream null and root null gives false, and user set with a
        // stream gives true whatever the root.
        if (user == null) {
            return false;
        } else if (iStream == null) {
        	if (resourceRoot == null) return false;
        	else return true;
        }
    	return true;
    }

    public void reset() {
        // Results are cleared here, but user, stream and resource root stay set for the next
        // execute.
        super.reset();
        portletAppName = null;
        portletInfoList = new ArrayList();
        concretePortletAppInfoList = new ArrayList();
        transformationAppName = null;
        transformationAppInfoList = new ArrayList();
    }
    
    public void setResourceRoot(String newResourceRoot) {
        resourceRoot = newResourceRoot;
    }

    public void setInputStream(InputStream newInputStream) {
        iStream = newInputStream;
    }

	public void setUser(User newUser) {
		user = newUser;
	}
}
