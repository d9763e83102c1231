/*
 * Marks a stored portlet as provided as a web service and gives it a portlet instance to be served
 * under. The caller sets the portlet ID. isAuthorized checks the caller's provide-as-web-service
 * permission for that ID, and checkParameters confirms that a descriptor with that ID exists.
 * internalExecute then flags and stores the descriptor, finds or creates an application instance
 * offered by the producer, and stores a new portlet instance under it. Last, it announces that
 * instance through the portlet administration event trigger.
 */
package com.ibm.wps.command.wsrp.producer;

import com.ibm.portal.ObjectID;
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

public class ProvideWebServiceCommand extends AuthorizedCommand
{
   public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * ID of the portlet descriptor to provide and the only required parameter. reset leaves it in
    * place, so a reused command acts on the same portlet until setPortlet is called again.
    */
   private ObjectID portletId = null;
   private boolean isProducerOffered = false;
   /**
    * Descriptor found by checkParameters. It is package-visible, and internalExecute looks the
    * descriptor up again by ID instead of reading this field.
    */
   PortletDescriptor portletDescriptor = null;

   /**
    * Evaluated once when the command is constructed, so a later change to what
    * logger.isLogging(112) reports does not affect this instance's trace output.
    */
   private boolean isLoggingHigh = logger.isLogging(112);

   public boolean isReadyToCallExecute()
   {
      boolean requiredParametersSet = (portletId!=null);
      // Ready only once setPortlet has given a non-null ID and the inherited readiness checks also
      // pass.
      return (requiredParametersSet && super.isReadyToCallExecute());
   }

   public void reset()
   {
      super.reset();
   }

   public void setPortlet(ObjectID aPortletId)
   {
      portletId = aPortletId;
   }

   protected boolean isAuthorized() throws AuthorizationDataException
   {
      AccessControl ac = ACManager.getAccessControl();
      // Stores the principal in the inherited acPrincipal field as a side effect, so that field
      // reflects the user at the last authorization check.
      acPrincipal = ac.createPrincipal(user);
      PermissionCollection ProvideServicePermissions =
      ac.getWSRPProdcuerPermissionFactory().getProvidePortletAsWebServicePermissions(portletId);
      // The result depends on whether the principal holds the permission collection built for
      // providing this particular portlet as a web service.
      boolean isAuthorized = ac.hasPermission(acPrincipal, ProvideServicePermissions);
      return isAuthorized;
   }

   protected void checkParameters() throws CommandException
   {
      try
      {
      // A null result means no descriptor with that ID is stored, which is passed to
      // throwParameterException. A backend failure goes to throwCommandFailedException with the
      // cause attached.
      portletDescriptor = PortletDescriptor.find(portletId);
         if (portletDescriptor==null)
         {
         throwParameterException(WsrpCommandMessages.PARAM_OBJECT_NOT_FOUND_IN_DB_1,
                                    new Object[] {portletId});
      }

      }
      catch (DataBackendException dbe) {
         throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1,
                                 new Object[] {portletId}, dbe);
      }
   }

   protected void internalExecute() throws CommandException
   {
      if (isLoggingHigh)
      {
         logger.entry(112, "ProvideWebServiceCommand: internalExecute: entry");
      }
      PortletDescriptor portletDesc = null;
      try
      {
         // Read again here by ID rather than taken from the portletDescriptor field.
         portletDesc = PortletDescriptor.find(portletId);
      }
      catch (DataBackendException dbe) {
         throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1,
                                 new Object[] {portletId}, dbe);
      }
      // The provided flag is set and stored before any application or portlet instance exists, so
      // if a later step fails, this earlier write is not undone here.
      portletDesc.setWspProvided(true);
      try
      {
         portletDesc.store();
      }
      catch (DataBackendException dbe) {
         throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1,
                                 new Object[] {portletDesc}, dbe);
      }
      catch (ConcurrentModificationException cme1)
      {
         throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] {portletDesc}, cme1);
      }
      if (isLoggingHigh)
      {
         logger.entry(112, "ProvideWebServiceCommand: internalExecute: stored PortletDescriptor");
      }
      // Application Descriptor
      ApplicationDescriptor appDesc = null;
      try
      {
         // The application descriptor is looked up from the portlet descriptor just updated. Its
         // producer-offered instances decide whether a new application instance is needed.
         appDesc = ApplicationDescriptor.find(portletDesc);
      }
      catch (DataBackendException dbe) {
         throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1,
                                 new Object[] {portletId}, dbe);
      }
     
      //Application instance
      ApplicationInstance[] allAppInst =null;
      try
      {
         allAppInst = ApplicationInstance.findProducerOffered(appDesc);
      }
      catch (DataBackendException dbe)
      {
         throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {appDesc}, dbe);
      }
      ApplicationInstance appInst = null;
      // With one or more instances, the loop stops at the first whose producer-offered flag is
      // true; if none has it, appInst ends as the last element. Example: flags [false, true, true]
      // select index 1, and [false, false] also select index 1, the last.
      if (allAppInst.length !=0)
      {
         for (int ii = 0; ii < allAppInst.length; ii++)
         {
            appInst = allAppInst[ii];
            if (true == appInst.isWspProducerOffered())
            {
               // if already set skip out of the loop
               break;
            }
         }
      }
      else
      {
         // the application instance didn't exist, so create a new one
         // a new instance must be WSRP enabled and WSRP producer offered
         appInst = new ApplicationInstance(appDesc);
         // A newly created application instance gets both the producer-offered and the provided
         // flag before it is stored for the first time.
         appInst.setWspProducerOffered(true);
         appInst.setWspProvided(true);
         try {
            appInst.store();
         }
         catch (DataBackendException dbe) {
            throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1,
                                    new Object[] {appInst}, dbe);
         }
         catch (ConcurrentModificationException cme)
         {
            throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[] {appInst}, cme);
         }
      }
      //Finally: The Portlet Instance
      // create a new portlet instance of the portlet
      PortletInstance portletInst = new PortletInstance(portletDesc, appInst);
      try
      {
         // The new portlet instance ties the flagged descriptor to the chosen application
         // instance. It is stored before the event below reports its object ID.
         portletInst.store();
      }
      catch (DataBackendException dbe)
      {
         throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] {portletInst}, dbe);
      }
      catch (ConcurrentModificationException cme1)
      {
         throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[] {portletInst}, cme1);
      }
      if (isLoggingHigh)
      {
         logger.entry(112, "ProvideWebServiceCommand: internalExecute: stored new PortletInstance");
      }
      // Portlet created event so that listeners get the new portlet instance ID
      PortletAdministrationEventListener portletAdminEventTrigger =
      (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
      // Listeners receive the acting user and the ID of the portlet instance just stored. The
      // event fires only after the descriptor, application instance and portlet instance steps
      // have run.
      portletAdminEventTrigger.created(user, portletInst.getObjectID());

      if (isLoggingHigh)
      {
         logger.entry(112, "ProvideWebServiceCommand: internalExecute: exit");
      }
   }
}
