/*
 * Makes a portlet descriptor active for a user who holds the enable permission on that portlet.
 * Its application and web module descriptors must already be active, and its servlet descriptor is
 * activated when needed. execute runs a fixed sequence: parameter check, permission check on the
 * portlet ID, descriptor lookup or stub check, the two parent checks, servlet activation, then
 * portlet activation. Each stored change is followed by a refresh of the matching servlet or
 * portlet registry entry. Inputs come from setUser and setPortletStub and are cleared by reset.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Command to enable portlet, which includes enabling the servlet descriptor
 * if necessary. Fails if the parent application or web module descriptor is
 * not active.
 */
public class EnablePortletCommand extends AbstractPortletsCommand {

	/**
	 * The logger is keyed by this class.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(EnablePortletCommand.class);
	
	private static final String COPYRIGHT =
		"(C) Copyright Example Corp. 2001, 2005";
		
	private ObjectID portletID = null;
	private User user = null;
	private PortletStub descr;
	private String command = "EnablePortlet";

	/**
	 * @see Command#execute()
	 */
	public void execute() throws CommandException {
		if (logger.isLogging(111))
			logger.entry(111, "execute", new Object[] {(user==null)? "": user.getId(), descr, portletID });
		
		// Check if parameters are set
		if (!isReadyToCallExecute()) {
				throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
											   new Object[] {command});
		}

		try {

			// Check command permissions
			PermissionCollection perCol =
				getAC().getPortletDefinitionPermissionFactory().getEnablePortletDefinitionPermissions(portletID);

			// Permission is checked on portletID, which, when a stub is given, is the ID that
			// setPortletStub copied from it.
			if (!hasPermission(user, perCol)) {
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
												  new Object[] {(user==null)? "": user.getId(), command });
			}

			// Retrieve the descriptor given the uid
			PortletDescriptor pd;
			// A stub must be concrete and supplies its descriptor directly. Otherwise the
			// descriptor is found by ID, and a missing one is reported as not found.
			if (descr == null) {	
				PortletDescriptorHome pdHome =
					(PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
				pd = (PortletDescriptor) pdHome.find(portletID);
				if (pd == null) {
					throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
												 	new Object[] {command} );
				}
			} else {
				if (!descr.isConcrete()) {
					throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
															 new Object[] {command});
				}
				pd = descr.getPortletDescriptor();
			} 			

			// If parent not active, throw an exception because we can't make it active.
			ApplicationDescriptorHome adHome =
				(ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
			// The parent application is found from the portlet descriptor. An inactive application
			// is passed to throwParentNotActiveException with its GUID before any descriptor is
			// stored.
			ApplicationDescriptor ad = adHome.findByPortletDescriptor(pd);
			if (!ad.isActive()) {
				throwParentNotActiveException(PortletAndPortletApplicationCommandMessages.PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2,
											  new Object[] {ad.getGUID(), command});						
			}

			WebModuleDescriptorHome wmdHome =
				(WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
			// The web module is found through the ID held by the application descriptor, so the
			// application check has to run first.
			WebModuleDescriptor webDesc = wmdHome.find(ad.getWebModuleDescriptorObjectID());				
			if (!webDesc.isActive()) {
				throwParentNotActiveException(PortletAndPortletApplicationCommandMessages.PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2,
											  new Object[] {webDesc.getGUID(), command});
			}

			// Activate the servlet descriptor if needed
			ServletDescriptorHome sdHome =
				(ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
			// The servlet descriptor is stored active before the portlet descriptor, so a portlet
			// stored active already has an active servlet. A servlet that is already active is
			// left untouched, and its registry entry is not refreshed.
			ServletDescriptor servDesc = sdHome.find(pd.getServletDescriptorObjectID());
			if (!servDesc.isActive()) {
				servDesc.setActive(true);
				servDesc.store();

				ServletRegistry.getInstance().refreshServlet(servDesc.getObjectID());
			}

			pd.setActive(true);
			pd.store();
			
			PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
			
			commandStatus = 1;
		} catch (DataBackendException dbe) {
			// Data back-end and concurrent-modification failures from any step are passed on as
			// command failures, carrying the user ID (or an empty string when none is set) and the
			// command name.
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
									    new Object[] {(user==null)? "": user.getId(), command }, dbe);
		} catch (ConcurrentModificationException cme) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
									    new Object[] {(user==null)? "": user.getId(), command }, cme);
		}
	
		if (logger.isLogging(111))
			logger.exit(111, "execute");
	}

	/**
	 * @see Command#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		return ((portletID != null || descr != null) && user != null);
	}

	/**
	 * @see com.ibm.wps.command.Command#reset()
	 */
	public void reset() {
		// Clears the inputs so the instance can be reused. A new user and a portlet ID or stub
		// must be set before the next execute.
		super.reset();
		portletID = null;
		user = null;
		descr = null;
	}

	/**
	 * Sets PortletStub
	 */
	public void setPortletStub(PortletStub newPortletStub) {
		descr = newPortletStub;
		portletID = descr.getObjectID();
	}

	/**
	 * Sets user
	 */
	public void setUser(User newUser) {
		this.user = newUser;
	}
	
}
