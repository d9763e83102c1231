/*
 * Holds what a delete-application command needs: an application descriptor stub and a user, both
 * set by the caller through setters before execute runs. isReadyToCallExecute checks that both are
 * present. The inherited throw helpers call reset before throwing, and this reset leaves both
 * fields in place, so a failed run does not clear the caller's settings. Each instance also gets a
 * portlet administration event trigger from the event broker.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;

public abstract class AbstractDeleteApplicationCommand extends AbstractApplicationsCommand {
    private static final String COPYRIGHT 
    = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor " + 
        "Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
    
    /**
     * Null until setApplicationStub is called.
     */
    ApplicationDescriptorStub descr = null;
    User user = null;
    
    /**
     * Declared abstract again so that each concrete delete command supplies its own execute.
     */
    public abstract void execute () throws CommandException;
    
    /**
     * This method returns true if the application stub and the user
     * are not null.
     *
     * @return true if both are set
     */
    public boolean isReadyToCallExecute () 
    {
        // Only checks that the values are set, not whether they are valid.
        return (descr != null && user != null);
    }
    
    /**
     * Resets the command
     */
    public void reset () 
    {
        super.reset ();
         // descr and user are kept because they are set by the caller
    }

    public void setApplicationStub (ApplicationDescriptorStub newApplicationDescriptorStub)
    {
        descr = newApplicationDescriptorStub;
    }
    public void setUser (User newUser)
    {
        user = newUser;
    }
    
    /**
     * Assigned by the instance initializer block below, which runs before any constructor body of
     * a subclass.
     */
    PortletAdministrationEventListener portletAdminEventTrigger;

    private static final Logger logger = LogManager.getLogManager().getLogger(AbstractDeleteApplicationCommand.class);
    private static final String command = "AbstractDeleteApplication";
    { portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class); }

}
