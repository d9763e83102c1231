/*
 * Builds a map from object ID to PortletStub for the portlets of one application, after checking
 * that the user may see them. For a concrete application descriptor, it checks the portlet
 * application definition permissions and loads the portlet descriptors. Otherwise it checks the
 * web module's view permissions and loads its servlet descriptors instead. Callers set the
 * application stub and the user, call execute, then read getPortletsList; reset discards the map
 * but keeps both inputs.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Returns a Map of PortletStubs, keyed by object ID, for the portlets contained in this application.
 */

public class GetPortletApplicationPortletsCommand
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
      LogManager.getLogManager().getLogger(GetPortletApplicationPortletsCommand.class);

   /**
    * Application to list; its isConcrete result decides both the permission check and which
    * descriptor home is queried.
    */
   private ApplicationDescriptorStub descr = null;

   private User user = null;

   /**
    * Result map; as a Hashtable it rejects null keys and values, and it is created only when
    * access is granted.
    */
   private Hashtable portlets = null;

   /**
    * Command name placed into the missing-parameter and authorization messages.
    */
   private String command = "GetPortletApplicationPortlets";

   public void execute()
      throws CommandException
   {
      if (logger.isLogging(111))
      {
         // Traces the user id, or an empty string when there is no user, together with the stub.
         logger.entry(
            111,
            "execute",
         new Object[]{(user == null)
               ? ""
               : user.getId(),descr});
      }

      if (!isReadyToCallExecute())
      {
         // COMMAND failed due to incorrect parameter!
         commandStatus = 2;
         // Status 2 has just been set to mark the missing-parameter failure.
         throwMissingParameterException(
            PortletAndPortletApplicationCommandMessages
               .PPAC_MISSING_PARAMETER_ERROR_1,
            new Object[]
            {
               command
            }
      );
      }
      else
      {
         //
         // Perform the authorization check.
         //
         try
         {
	    boolean isAllowed;
	    
            // A concrete application is checked by its own object ID against the portlet
            // application definition permissions.
            if (descr.isConcrete())
            {
               ObjectID id =  descr.getApplicationDescriptor().getObjectID();
               PermissionCollection perCol =
                  getAC().getPortletApplicationDefinitionPermissionFactory().getGetPortletApplicationPortletsPermissions(id);
               isAllowed = hasPermission(user, perCol);
            }
            else
            {
               // A non-concrete stub is checked through its web module's object ID and the view
               // permissions.
               ObjectID id =  descr.getWebModuleDescriptor().getObjectID();
               PermissionCollection perCol =
                  getAC().getWebModulePermissionFactory().getViewWebModulePermissions(id);
               isAllowed = hasPermission(user, perCol);
            }
            
            if (isAllowed == true)
            {
			    // The map is created only after access is granted, so a denied request does not
			    // replace the field.
			    portlets = new Hashtable();

			    if (descr.isConcrete())
			    {
			    	// Looks up the portlets of the concrete application and keys each stub by its
			    	// descriptor's object ID; if an ID repeats, the later stub replaces the
			    	// earlier one.
			    	PortletDescriptorHome portletHome =
				 	((PortletDescriptorHome) ResourceHomeFactory
				    .getResourceHome(PortletDescriptorHome.class, null));

			    	List ports = portletHome.findByApplicationDescriptor(descr.getApplicationDescriptor());

			    	Iterator it = ports.iterator();
			    	while (it.hasNext())
			    	{
				  	PortletDescriptor p = (PortletDescriptor) it.next();
				  	portlets.put(p.getObjectID(), new PortletStub( p));
			    	}
			    } 
			    else
			    {
			    	// Servlet descriptors of the web module are also wrapped in PortletStub, so
			    	// callers get a map of the same shape in both branches.
			    	ServletDescriptorHome servletHome =
				   	((ServletDescriptorHome) ResourceHomeFactory
				    .getResourceHome(ServletDescriptorHome.class, null));

				List serv = servletHome.findByWebModuleDescriptor(descr.getWebModuleDescriptor());
					
			    	Iterator it = serv.iterator();
			    	while (it.hasNext())
			    	{
				    ServletDescriptor s = (ServletDescriptor) it.next();
				    portlets.put(s.getObjectID(), new PortletStub(s));
			    	}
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
			catch(DataBackendException dbe)
		    {
			// A backend failure anywhere in the try block, whether in the permission checks or the
			// lookups, is reported with the user id and the command name, and the original
			// exception is passed along.
			throwCommandFailedException(
				   PortletAndPortletApplicationCommandMessages
							.PPAC_DATA_BACKEND_ERROR_2,
						new Object[]
								{
									(user == null) ? "" : user.getId(),
									command
								},
						dbe);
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


    /**
     * Returns null before an authorized execute and after reset.
     */
    public Map getPortletsList()
    {
        return portlets;
    }



    /**
    * This method is called to determine wether it is safe to call the
    * execute() method.
    * @return boolean
    */
    public boolean isReadyToCallExecute()
    {
        // Both the stub and the user are required; whether the stub is concrete is only checked
        // later, in execute.
        if (descr == null)
            return false;
        if (user == null)
            return false;
        else
            return true;
    }



    public void reset()
    {
        // Clears only the result; the stub and the user stay set.
        super.reset();
        portlets = null;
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
