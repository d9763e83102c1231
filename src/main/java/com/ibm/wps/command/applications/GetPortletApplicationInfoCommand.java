/*
 * Reads a portlet application's data from either an input stream or a resource root path, and
 * copies out its name, its portlets and its concrete child applications for the caller. Callers
 * set a user and one of the two sources through the setters, call execute, and then read the
 * results through the getters. isReadyToCallExecute gates execute on those inputs. Execute gets an
 * application manager from the deployment service and asks it for the application info. It then
 * wraps each portlet in an AppPortletInfo and each child application in a ConcreteApplicationInfo.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationInfo;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.PortletInfo;
import com.ibm.wps.pe.mgr.exceptions.AppMgrException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.deployment.DeploymentService;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetPortletApplicationInfoCommand extends AbstractApplicationsCommand
{
   private final static String COPYRIGHT =
      "Licensed Materials - Property of Acme Software Group, 5724-E76, 5724-E77, and 5655-M44, "
         + "(C) Copyright Acme Software Group 2001, 2005 - All Rights reserved. "
         + "US Government Users Restricted Rights - Use, duplication or "
         + "disclosure restricted by GSA ADP Schedule Contract with Acme Software Group.";
   /**
    * Logger for entry and exit tracing; each trace call is guarded by isLogging(111), so the
    * argument array is only built when that level is on.
    */
   private final static Logger logger =
      LogManager.getLogManager().getLogger(GetPortletApplicationInfoCommand.class);

   /**
    * Required caller identity; its id goes into trace and error messages, and an empty string is
    * used in its place when it is null.
    */
   private User user = null;

   /**
    * Portlet Application Name
    */
   private String appName = null;

   /**
    * List of portlets
    */
   private List portletInfo = null;

   /**
    * List of concrete child applications
    */
   private List concreteAppInfo = null;

   /**
    * Application source read by execute; when it is set, it takes precedence over resourceRoot.
    */
   private InputStream iStream;

   /**
    * File system location of the application, used only when no input stream is set.
    */
   private String resourceRoot = null;

   /**
    * Command name placed into the missing-parameter and manager error messages.
    */
   private static final String command = "GetPortletApplicationInfo";
   /**
    * Executes this command.
    * @exception CommandException
    */
   public void execute() throws CommandException
   {
      if (logger.isLogging(111))
      {
         // Logs whether a stream is set as a Boolean, rather than the stream object itself.
         logger.entry(111, "execute", new Object[]{
                 (user == null) ? "" : user.getId(),new Boolean(iStream != null),resourceRoot});
      }

      // check if the command is ready for call
      if (!isReadyToCallExecute())
      {
         // Status 2 marks a failure caused by missing parameters; the success path sets status 1
         // after the results are filled.
         commandStatus = 2;

         // This command requires a user and either an input stream or a resource root
         throwMissingParameterException(
            PortletAndPortletApplicationCommandMessages
               .PPAC_MISSING_PARAMETER_ERROR_1,
            new Object[]{command});
      }
      else
      {
         // The resource object to obtain info from
         ApplicationInfo aInfo = null;

         PortletApplicationInfo paInfo = null;

         // The service is looked up on every run rather than held in a field.
         DeploymentService deployService =
            (DeploymentService)ServiceManager.getService(DeploymentService.class, true);

         // The same deployment type is used whether the source is a stream or a path.
         DeploymentAppType deployType =
            DeploymentAppType.ALLOW_APP_TYPE_PORTLET_WITH_TRANSFORMATION;

         PortletApplicationManager manager = null;

         // Read the info from the application
         try
         {
            // If both a stream and a root are set, the stream branch runs and resourceRoot is not
            // read.
            if(iStream != null)
            {
               // The same stream object is passed both to the deployment service, to pick the
               // manager, and to that manager, to read the info.
               manager = (PortletApplicationManager)deployService.getAppManagementData(deployType, iStream)
                          .getApplicationManager();
               aInfo = manager.getApplicationInfo(iStream);
               paInfo = aInfo.getPortletApplicationInfo();
            }else
            {
               // The root is wrapped in a File to select the manager, but it is passed as a plain
               // string to getApplicationInfo.
               manager = (PortletApplicationManager)deployService.getAppManagementData(deployType, new File(resourceRoot))
                          .getApplicationManager();
               aInfo = manager.getApplicationInfo(resourceRoot);
               paInfo = aInfo.getPortletApplicationInfo();

            }
         }
         catch (AppMgrException e)
         {
            // Reports the manager failure with the user id and the command name, and passes the
            // original exception along.
            throwAppMgrException(
               PortletAndPortletApplicationCommandMessages
                  .PPAC_PORTLET_APP_MGR_ERROR_2,
               new Object[]
               {
                  (user == null) ? "" : user.getId(),
                  command
               },
               e);
         }

         ///////////////////////////
         // 1. copy portlet app name
         ///////////////////////////
         appName = paInfo.getName();

         ///////////////////////////
         // 2. copy all portlets
         ///////////////////////////
         portletInfo = new ArrayList();

         // Builds the list in the order that getPortlets iterates; an application with no portlets
         // yields an empty list, not null.
         Iterator portletIter = paInfo.getPortlets().iterator();
         while (portletIter.hasNext())
         {

            PortletInfo pInfo = (PortletInfo)portletIter.next();

            //create a copy of portlet info
            AppPortletInfo apInfo = new AppPortletInfo(pInfo);

            portletInfo.add(apInfo);
         }

         ///////////////////////////
         // 3. copy all concrete child applications
         ///////////////////////////
         concreteAppInfo = new ArrayList();

         // Child applications are handled the same way; with none, getConcreteAppInfo returns an
         // empty list.
         Iterator appIter = paInfo.getPortletApplications().iterator();
         while (appIter.hasNext())
         {
            PortletApplicationInfo cpaInfo =
               (PortletApplicationInfo)appIter.next();

            //create a copy of concrete application
            ConcreteApplicationInfo appInfo =
               new ConcreteApplicationInfo(cpaInfo);

            concreteAppInfo.add(appInfo);
         }
      }

      // EO if isReadyToCallExecute
      commandStatus = 1;

      if (logger.isLogging(111))
      {
         logger.exit(111, "execute");
      }
   }

   /**
    * The three getters return null until execute fills them, and null again after reset.
    */
   public String getAppName()
   {
      return appName;
   }

   public List getConcreteAppInfo()
   {
      return concreteAppInfo;
   }

   public List getPortletInfo()
   {
      return portletInfo;
   }

   /**
    * This method is called to determine wether it is safe to call the
    * execute() method.
    * @return boolean
    */
   public boolean isReadyToCallExecute()
   {
      // A user plus at least one source is enough. For example, with a user set, iStream null and
      // resourceRoot "x", it returns true; with a user set and both sources null, it returns
      // false.
      if(user == null)
      {
         return false;
      }
         //no resource root or iStream was set
      if (iStream == null)
      {
         if (resourceRoot == null)
         {
            return false;
         }
         else return true;
      }

      // All other pre requisites are ok
      return true;
   }

   /**
    * Calls the base reset first, then drops only the results; the user, stream and root keep their
    * values for another run.
    */
   public void reset()
   {
      super.reset();
      appName = null;
      portletInfo = null;
      concreteAppInfo = null;
   }

   public void setResourceRoot(String newResourceRoot)
   {
      resourceRoot = newResourceRoot;
   }
   public void setInputStream(InputStream newInputStream)
   {
      iStream = newInputStream;
   }
   public void setUser(User newUser)
   {
      user = newUser;
   }
}
