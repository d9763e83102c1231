/*
 * Collects the parameters of a concrete portlet application into a map from parameter name to
 * value, after checking that the user may read them. Callers set the application stub and the
 * user, call execute, and then read getSettingsMap. A non-concrete stub is reported as an invalid
 * action for the object type instead of being looked up. reset discards the map and leaves both
 * inputs set.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
* Returns a Map of the parameter values of this application, keyed by parameter name
*/

public class GetPortletApplicationSettingsCommand
   extends AbstractApplicationsCommand
{
   private final static String COPYRIGHT =
      "Licensed Materials - Property of Acme Software Group, 5724-E76, 5724-E77, and 5655-M44, "
         + "(C) Copyright Acme Software Group 2001, 2005 - All Rights reserved. "
         + "US Government Users Restricted Rights - Use, duplication or "
         + "disclosure restricted by GSA ADP Schedule Contract with Acme Software Group.";

   /**
    * Logger for entry and exit tracing, guarded by isLogging(111).
    */
   private final static Logger logger =
      LogManager.getLogManager().getLogger(GetPortletApplicationSettingsCommand.class);

   /**
    * Application whose parameters are read; it must be concrete for the lookup to run.
    */
   private ApplicationDescriptorStub descr = null;

   private User user = null;

   /**
    * Result map; it is created only on the permitted path.
    */
   private Map settings = null;

   /**
    * Command name placed into the authorization message.
    */
   private static final String command = "GetPortletApplicationSettings";

   /**
    * Executes this command.
    * @exception CommandException
    */
   public void execute()
      throws CommandException
   {
      if (logger.isLogging(111))
      {
         // Traces only the user id, or an empty string when there is no user.
         logger.entry(
            111,
            "execute",
            new Object[]{(user == null) ? "" : user.getId()});
      }

      // check if the command is ready for call
      if (!isReadyToCallExecute())
      {
         // COMMAND failed due to incorrect parameter!
         commandStatus = 2;

         throwMissingParameterException(
            PortletAndPortletApplicationCommandMessages
               .PPAC_MISSING_PARAMETER_ERROR_1,
            new Object[]
            {
               "GetPortletApplicationSettings"
            });
      }
      else
      {
         // Starts false; only the concrete branch can set it true.
         boolean isAllowed = false;
         if (descr.isConcrete())
         {
            ObjectID id = descr.getApplicationDescriptor().getObjectID();
            PermissionCollection perCol =
               getAC().getPortletApplicationDefinitionPermissionFactory().getGetPortletApplicationSettingsPermissions(id);
            isAllowed = hasPermission(user, perCol);
         }
         else
         {
            // Only concrete applications have settings here, so a web module stub is reported as
            // an invalid action.
            throwInvalidActionForObjectTypeException(
               PortletAndPortletApplicationCommandMessages
                  .PPAC_INVALID_ACTION_ERROR_1,
            new Object[]
            {
              "GetPortletApplicationSettings" });
         }

         if (isAllowed == true)
         {
            // A fresh map is built on each permitted run, and each value is fetched by its name.
            // For example, names a and b give a two-entry map, and no parameters give an empty
            // map.
            settings = new HashMap();

            Collection c =
               descr.getApplicationDescriptor().getParameterNames();
            Iterator i = c.iterator();
            while (i.hasNext())
            {
               String name = (String)i.next();
               Object o =
                  descr.getApplicationDescriptor().getParameterValue(name);
               settings.put(name, o);
            }
         }
         else
         {
            // The error message carries the user id and the command name.
            throwMissingAccessRightsException(
               PortletAndPortletApplicationCommandMessages
                  .PPAC_AUTHORIZATION_ERROR_2,
               new Object[]
               {
                  (user == null) ? "" : user.getId(),
                  command
               }
            );
         }

      }
      // EO if isReady to call execute

      // COMMAND succeeded!
      commandStatus = 1;
      if (logger.isLogging(111))
      {
         logger.exit(111, "execute");
      }
   }
   //-------------------------------------------------------------------------------
   // Commands operations and utility methods
   //-------------------------------------------------------------------------------
   /**
    * Returns the parameter values of the application
    * @return Map of parameter names to values
    */
   public Map getSettingsMap()
   {
      // Null before a permitted execute and again after reset.
      return settings;
   }

   /**
    * This method is called to determine wether it is safe to call the
    * execute() method.
    * @return boolean
    */
   public boolean isReadyToCallExecute()
   {
      // The stub and the user are both required; whether the stub is concrete is checked in
      // execute, not here.
      if (descr == null)
         return false;
      if (user == null)
         return false;

      // All other pre requisites are ok
      return true;
   }

   public void reset()
   {
      // Clears only the settings map; the stub and the user stay set for another run.
      super.reset();
      settings = null;
   }

   public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub)
   {
      descr = newApplicationDescriptorStub;
   }
   public void setUser(User newUser)
   {
      user = newUser;
   }
}
