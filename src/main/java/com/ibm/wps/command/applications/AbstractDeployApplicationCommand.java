package com.ibm.wps.command.applications;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;

import java.io.InputStream;

/**
 * Base for commands that deploy a web application. The source is either a WAR stream with a
 * filename, or a predeployed application given by its context root and resource root.
 */
public abstract class AbstractDeployApplicationCommand 
    extends AbstractApplicationsCommand {
    private static final String COPYRIGHT 
    = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor " + 
        "Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
    
    /**
     * Package-visible, and hides the parent's private logger. Methods declared here keep using
     * this logger even when a subclass declares its own.
     */
    static final Logger logger = LogManager.getLogManager().getLogger(AbstractDeployApplicationCommand.class);

    User user = null;
    String filename = null;
    ApplicationDescriptorStub newDescr = null;
    InputStream iStream;
    ApplicationInfoCallback callback;
    
    String contextRoot = null;
    String resourceRoot = null;
    String wasDisplayName = null;
    
    public abstract void execute () throws CommandException;
    
    /**
     * Returns the new application descriptor stub if the application
     * has been successfully deployed.
     * 
     * @return The newly added application descriptor stub if the
     * deploy operation succeeded.
     */
    public ApplicationDescriptorStub getNewApplicationStub () 
    {
        // Null until a deploy succeeds, and null again after reset().
        return newDescr;
    }
    
    /**
     * This method returns true if a user is set and either a WAR input stream
     * together with a filename, or a contextRoot and a resourceRoot are set.
     *
     * @return true if the command can be executed
     */
    public boolean isReadyToCallExecute () 
    {
        if (logger.isLogging(111)) logger.entry (111, 
                "isReadyToCallExecute", new Object[] {user == null ? "" : user.getId (), filename, contextRoot, resourceRoot, new Boolean (iStream != null)});
        // Every check runs even after one has failed, so each missing setting gets traced; ret &=
        // false simply clears the flag.
        boolean ret = true;
        if (user == null) {
            if (logger.isLogging(111)) logger.text (111, "isReadyToCallExecute", "User is missing");
            ret &= false;
        }
        // Whether a stream is set picks the mode. Without a stream, contextRoot and resourceRoot
        // are required and wasDisplayName is optional. With a stream, only filename is checked and
        // the root settings are ignored.
        if (iStream == null)
        {
            if (logger.isLogging(111)) logger.text (111, "isReadyToCallExecute", "No WAR InputStream provided, checking for 'predeployed' operation.");
            // for predeployed we need a contextRoot and a resourceRoot
            if (contextRoot == null)
            {
                if (logger.isLogging(111)) logger.text (111, "isReadyToCallExecute", "ContextRoot is not set.");
                ret &= false;
            }
            if (resourceRoot == null)
            {
                if (logger.isLogging(111)) logger.text (111, "isReadyToCallExecute", "ResourceRoot is not set.");
                ret &= false;
            }
            if (wasDisplayName == null)
            {
                if (logger.isLogging(111)) logger.text (111, "isReadyToCallExecute", "WAS displayName is not set. name will be auto-generated.");
            }
        }
        else { 
            // for regular deployment we need a filename
            if (logger.isLogging(111)) logger.text (111, "isReadyToCallExecute", "WAR InputStream provided.");
            if (filename == null) {
                if (logger.isLogging(111)) logger.text (111, "isReadyToCallExecute", "Filename is missing for WAR file deployment.");  
                ret &= false;
            }
        }
        if (logger.isLogging(111)) logger.exit (111, "isReadyToCallExecute", ret);
        return ret;
    }
    
    /**
     * Resets the command
     */
    public void reset () 
    {
        // Every throw helper calls reset(), so a failed deploy leaves getNewApplicationStub()
        // returning null. The user, stream, filename and root settings stay set.
        super.reset ();
        // the caller's settings are kept; only the deployment result is cleared
        newDescr = null;
    }
    
    public void setContextRoot (String newContextRoot)
    {
        contextRoot = newContextRoot;
    }
    
    public void setResourceRoot (String newResourceRoot)
    {
        resourceRoot = newResourceRoot;
    }

    public void setWasDisplayName(String newDisplayName) {
    	wasDisplayName = newDisplayName;
    	
    }
    
    public void setFilename (String newFilename)
    {
        filename = newFilename;
    }
    
    public void setInputStream (InputStream newInputStream)
    {
        iStream = newInputStream;
    }
    public void setUser (User newUser)
    {
        user = newUser;
    }
    public void setCallBackInterface (ApplicationInfoCallback newCallback)
    {
        callback = newCallback;
    }
    

    /**
     * Set for each instance by the initializer below.
     */
    PortletAdministrationEventListener portletAdminEventTrigger;

    private static final String command = "AbstractUpdateApplication";
    { portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class); }

}
