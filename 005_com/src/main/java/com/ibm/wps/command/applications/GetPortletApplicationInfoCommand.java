package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationManagerFactory;
import com.ibm.wps.pe.mgr.PortletInfo;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrException;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This command will retrieve information about the Portlet Application given by an input stream or a resource root.
 * The information will then be available via get* methods
 *
 */

public class GetPortletApplicationInfoCommand extends AbstractApplicationsCommand {


    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";  //$NON-NLS-1$

    private User user = null;
    private String appName = null;
    private List portletInfo = null;
    private List concreteAppInfo = null;
    private InputStream iStream;
    private String resourceRoot = null;
    
    /**
     * logger for logging
     */
    private static final Logger logger = LogManager.getLogManager().getLogger( com.ibm.wps.command.applications.GetPortletApplicationInfoCommand.class );
    /**
     * command name
     */
    private static final String command = "GetPortletApplicationInfo";  //$NON-NLS-1$
    
    
    /**
     * Executes the command.
     */
    public void execute() throws CommandException {
        if(logger.isLogging(111)) {
            // The trace records whether a stream is set, not the stream itself, together with the
            // resource root.
            logger.entry(111, "execute",new Object[] {user==null?"":((Principal)user).getId(), new Boolean(iStream!=null), resourceRoot});  //$NON-NLS-1$ //$NON-NLS-2$
        }// if


        if (isReadyToCallExecute() == false) {
            // Status 2 marks the missing-parameter case before the exception is raised.
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[]{command});  //$NON-NLS-1$
        } else {
            PortletApplicationInfo paInfo = null;
            try {
                

                // The stream takes precedence, so when both sources are set the resource root is
                // ignored. The same stream is passed to pick the manager and then to read the
                // info.
                if (iStream != null) {
                    // Get a Portlet App Manager based on the input stream
                    PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(iStream);
                    paInfo = manager.getPortletApplicationInfo(iStream); 
                }
                else {
                    // Get a Portlet App Manager based on the resource root
                    PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(new File(resourceRoot));
                    // The resource root is wrapped in a File to pick the manager but passed as a
                    // plain string for the info lookup.
                    paInfo = manager.getPortletApplicationInfo(resourceRoot); 
                }

            }  catch (PortletAppMgrException e) {
                // The cause is kept, along with the user id (empty when unset) and the command
                // name.
                throwPortletAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, new Object[]{(user==null?"":((Principal)user).getId()), command}, e);  //$NON-NLS-1$
            }
            // Build a local portlet info 
            appName = paInfo.getName();
            // Fresh lists are built on each run, so results from an earlier execute are replaced
            // rather than appended to.
            portletInfo = new ArrayList();
            Iterator portletIter = paInfo.getPortlets().iterator();
            while (portletIter.hasNext()) {
                PortletInfo pInfo = (PortletInfo)portletIter.next();
                AppPortletInfo apInfo = new AppPortletInfo(pInfo);
                portletInfo.add(apInfo);
            }
            // Build a local  concrete application info
            concreteAppInfo = new ArrayList();
            // Each nested application info becomes a ConcreteApplicationInfo, which copies its
            // name and wraps its portlets.
            Iterator appIter = paInfo.getPortletApplications().iterator();
            while (appIter.hasNext()) {
                PortletApplicationInfo cpaInfo = (PortletApplicationInfo)appIter.next();
                ConcreteApplicationInfo appInfo = new ConcreteApplicationInfo(cpaInfo);
                concreteAppInfo.add(appInfo);
            }
        
        
        }// if
        commandStatus = 1;

        if(logger.isLogging(111)) {
            logger.exit(111,"execute");  //$NON-NLS-1$
        }
    }// execute



    /**
     * Returns the appName.
     * @return String
     */
    public String getAppName() {
        return appName;
    }


    /**
     *@return List  of ConcreteAppInfo objects 
     */
    public List getConcreteAppInfo() {
        return concreteAppInfo;
    }

    /**
     *@return List of AppPortletInfo objects  
     */
    public List getPortletInfo() {
        return portletInfo;
    }

    /**
     * Tests if the command is ready to call execute.
     */
    public boolean isReadyToCallExecute() {
        if (user == null) {
            return false;
        }
        
        // Either source is enough. Once a stream is set, the resource root is optional.
        if (iStream == null){
            if (resourceRoot == null){
                return false;
            }
            
        }

        return true;
    }//isReadytoCallExecute

    /**
     * Reset instance data.
     */
    public void reset() {
        super.reset();
        // Only the results are cleared. The user, stream and resource root stay set for reuse.
        appName = null;
        portletInfo = null;
        concreteAppInfo = null;
    }// reset


    /**
     * @param newResourceRoot
     *  this is the root of the portlet application to get meta data info about; it is only used if no input stream is set
     */
    public void setResourceRoot(String newResourceRoot) {
        // Read only when no input stream is set.
        resourceRoot = newResourceRoot;
    }// setResourceRoot

    /**
     * @param newInputStream
     *  this is the stream containing the contents of the application to get meta data info about
     */
    public void setInputStream(InputStream newInputStream) {
        iStream = newInputStream;
    }// setInputStream
    /**
     * Set the user to perform this task.
     * @param newUser User the user
     */

    public void setUser(User newUser) {
        user = newUser;
    }// setUser


}// GetPortletApplicationInfoCommand
