package com.ibm.wps.command.wsrp.producer;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Withdraws a portlet from being provided as a WSRP web service. Execution needs the portlet id
 * set by setPortlet and the unprovide permission for that portlet.
 */
public class WithdrawWebServiceCommand extends AuthorizedCommand
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //
    // parameter for "WithdrawWebService":
    // The portlet that the user is currently viewing.
    //
    private ObjectID portletId = null;

    //
    // Logging services (trace level 112)
    //
    private boolean isLoggingHigh = logger.isLogging(112);

    public boolean isReadyToCallExecute()
    {
        // portletId is the only command-specific required parameter, so the command is not ready
        // until setPortlet has been called with a non-null id.
        boolean requiredParametersSet = (portletId != null);

        return (requiredParametersSet && super.isReadyToCallExecute());
    }

    /**
     * Resets the object.
     */
    public void reset()
    {
        // Only inherited state is reset here; portletId keeps its value until setPortlet is called
        // again.
        super.reset();
    }

    //
    // Parameters for WithdrawWebService command
    //

    public void setPortlet(ObjectID aPortletId)
    {
        this.portletId = aPortletId;
    }


    /**
     * Validates the value of command-specific parameters: the portlet descriptor must exist in the database.
     */
    protected void checkParameters() throws CommandException
    {
        PortletDescriptor portletDescriptor = null;

        try
        {
            // An unknown id gives null and is reported as a parameter error. internalExecute
            // depends on this check because it uses the descriptor without a null test.
            portletDescriptor = PortletDescriptor.find(this.portletId);

            if (portletDescriptor == null) {
                throwParameterException(WsrpCommandMessages.PARAM_OBJECT_NOT_FOUND_IN_DB_1, new Object[] {this.portletId});
            }
        } catch (DataBackendException dbe) {
            throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {this.portletId}, dbe);
        }

    }

    /**
     * Checks if the user that this command will use to call execute is authorized.
     *
     * @return true if the user is authorized
     */
    protected boolean isAuthorized()  throws AuthorizationDataException
    {
        boolean isAuthorized;

        // Get the access control service
        com.ibm.wps.services.ac.AccessControl ac = ACManager.getAccessControl();

        // acPrincipal is an inherited field and is overwritten on every authorization check.
        acPrincipal = ac.createPrincipal(user);

        //retrieve the permissions needed to withdraw the provided portlet
        //from the WSRP producer permission factory
        PermissionCollection ProvideServicePermissions =
                ac.getWSRPProdcuerPermissionFactory().getUnprovideProvidedPortletPermissions(this.portletId);

        // The user must hold every permission in the collection returned for unproviding this
        // particular portlet.
        isAuthorized = ac.hasPermission(acPrincipal, ProvideServicePermissions);

        return isAuthorized;
    }

    /**
     * Withdraws the portlet from being provided as a web service, deletes all of its portlet instances
     * and deletes the application instance if no portlet instances are left in it.
     *
     * @exception CommandException
     */
    protected void internalExecute() throws CommandException, WSRPException
    {
        // Entry and exit are traced at level 112 only; failures thrown in between produce no exit
        // trace.
        if (isLoggingHigh)
        {
            logger.entry(112, "WithdrawWebServiceCommand: internalExecute: entry");
        }

        //retrieve the portlet descriptor using the portlet id
        //then set the provided attribute on the portlet desc to be false
        //persist the descriptor after the operation is done
        PortletDescriptor portletDesc = null;

        //reference to entry being deleted in database.
        //used for firing events.
        com.ibm.portal.ObjectID deletedID = null;

        try {
            // The provided flag is cleared and stored before any instance is deleted. If a later
            // step fails, that stored change is not undone by this method, so the portlet can end
            // up withdrawn with some instances still present.
            portletDesc = PortletDescriptor.find(this.portletId);
        }
        // error reading from the database
        catch (DataBackendException dbe)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {this.portletId}, dbe);
        }

        //set the provided attribute to false
        portletDesc.setWspProvided(false);

        //store the portlet descriptor object to reflect the change in the database.
        try
        {
            portletDesc.store();
        }
        catch (DataBackendException dbe)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] {portletDesc}, dbe);
        }
        catch (ConcurrentModificationException cme1)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] {portletDesc}, cme1);
        }


        //retrieve all portlet instances of the portlet descriptor
        PortletInstance[] allPortletInst = null;

        try {
            // The instances are read before deletion, so the loop below works on this fixed
            // snapshot.
            allPortletInst = PortletInstance.findAll(portletDesc);
        }
        // error reading from the database
        catch (DataBackendException dbe)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {portletDesc}, dbe);
        }

        //retrieve the application descriptor
        ApplicationDescriptor appDesc = null;

        try {
            appDesc = ApplicationDescriptor.find(portletDesc);
        }
        // error reading from the database
        catch (DataBackendException dbe)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {appDesc}, dbe);
        }

        PortletAdministrationEventListener portletAdminEventTrigger =
                (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

        //Go through each portlet instance and delete it
        ApplicationInstance appInst = null;
        com.ibm.portal.ObjectID appInstOid = null;

        // Only the first instance's application instance is considered for cleanup. With no
        // instances, appInstOid stays null.
        if (allPortletInst.length != 0) {
			appInstOid = allPortletInst[0].getApplicationInstanceObjectID();
		}

        for (int ii = 0; ii < allPortletInst.length; ii++)
        {
        	try {
        		allPortletInst[ii].delete();
        	} catch (DataBackendException dbe) {
        		throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {allPortletInst[ii]}, dbe);
        	} catch (ConcurrentModificationException cme) {
        		throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] {allPortletInst[ii]}, cme);
        	}

            // The event is fired only after the delete succeeded, once per deleted instance.
            deletedID = allPortletInst[ii].getObjectID();

        	portletAdminEventTrigger.deleted(user, deletedID);
        }


        PortletInstance[] allPortletInstOfApp = null;

        //retrieve application instance
        try {
            // This lookup runs after all deletions, so the remaining-instance count below no
            // longer includes the deleted instances.
            appInst = ApplicationInstance.find(appInstOid);
        }
        // error reading from the database
        catch (DataBackendException dbe2)
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {appInst}, dbe2);
        }


        if (appInst != null)
        {
		    //retrieve all portlet instances still belonging to the application instance
		    try {
		        allPortletInstOfApp = PortletInstance.findAll(appInst);
		    }
		    // error reading from the database
		    catch (DataBackendException dbe1)
		    {
		        throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {allPortletInstOfApp}, dbe1);
		    }

		    //delete the application instance if no more portlet instances point to it
		    if (allPortletInstOfApp.length == 0)
		    {
		        //delete application instance
		    	try {
		    		// The application instance is removed only when no portlet instance of any
		    		// descriptor still references it.
		    		appInst.delete();
		    	} catch (DataBackendException dbe3) {
		    		throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {appInst}, dbe3);
		    	} catch (ConcurrentModificationException cme1) {
		    		throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] {appInst}, cme1);
		    	}
		    }
        }


        if (isLoggingHigh)
        {
            logger.entry(112, "WithdrawWebServiceCommand: internalExecute: exit");
        }
    }
}
