/*
 * Decides whether a user may use a portlet window in a given WSRP mode. create hands out a single
 * cached instance. The constructor reads wsrp.security.enabled from the config service once, and
 * the resulting ACEnabled flag fixes the behaviour for the life of that instance. With the flag
 * off, every mode is permitted. With it on, view, help and preview are checked against view
 * permissions on the portlet definition, and edit and configure against edit permissions, through
 * access control.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.PermissionHandler;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;

public class PermissionHandlerImpl implements PermissionHandler
{
	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Assigned only in init; true only when the configured value equals "true", ignoring case.
	 */
	private boolean ACEnabled;
	/**
	 * Instance built on the first call to create and returned by every later call.
	 */
	private static PermissionHandler permissionHandler = null;
	private final static Logger logger = LogManager.getLogManager().getLogger(PermissionHandlerImpl.class);
	/**
	 * Re-read at the start of each traced method, so a change to the logging level takes effect on
	 * the next call.
	 */
	private boolean trace_high = logger.isLogging(112);
	private static final String CONSTRUCTOR = "Constructor";
	private static final String INIT = "init";
	private static final String HAS_MODE_PERMISSION = "hasModePermission";
	
	public static PermissionHandler create()
	{
		if (permissionHandler == null)
			permissionHandler = new PermissionHandlerImpl();
		return permissionHandler;	
	}
	
	private PermissionHandlerImpl() {
		trace_high = logger.isLogging(112);
	
		if (trace_high) logger.entry(112, CONSTRUCTOR);

		init();

		if (trace_high) logger.exit(112, CONSTRUCTOR);	
	}
	
	private void init() {
		
		trace_high = logger.isLogging(112);
		
		if (trace_high) logger.entry(112, INIT);
		
		// Off by default. A missing config service, a missing value, or any value other than
		// "true" (for example "yes") leaves access control disabled; "TRUE" enables it.
		ACEnabled = false;

		ConfigService configService  = (ConfigService)ServiceManager.getService(ConfigService.class);
		if (configService != null) {
			
			NameValuePairs params = configService.getParameters();
			
			String wsrpSecurity    = params.getString("wsrp.security.enabled");	
			if (wsrpSecurity != null) {
				if (wsrpSecurity.equalsIgnoreCase(Boolean.TRUE.toString())) {
					logger.text(112, INIT ,"WSRP security is ENABLED.");
					ACEnabled = true;
					
				}
				else logger.text(112, INIT ,"WSRP security is DISABLED.");
			}
			else logger.text(112, INIT ,"WSRP security was not specified.");
			
		}
		if (trace_high) logger.exit(112, INIT);
	}
	
       public boolean hasModePermission(PortletWindow pWin, User user, String WSRPMode) throws WSRPException{
		
		trace_high = logger.isLogging(112);
	    if (trace_high) logger.entry(112, HAS_MODE_PERMISSION);
	         
		AccessControl ac = ACManager.getAccessControl();
		// Starts false, so a failed lookup or an unrecognized mode yields a denial.
		boolean permission = false;
		PermissionCollection pc = null;
		
		if(ACEnabled) {
			// The window is dereferenced only when access control is on; with it off, pWin may be
			// null.
			ObjectID portletDefinitionOID = (ObjectID)pWin.getPortletEntity().
				getPortletDefinition().getId();
			try {
				ACPrincipal principal = ac.createPrincipal(user);
				// Modes are compared exactly and case-sensitively. A mode outside these five, such
				// as "wsrp:minimized", leaves pc null, so the result stays false.
				if (WSRPMode.equals("wsrp:view") ||
					WSRPMode.equals("wsrp:help") ||
					WSRPMode.equals("wsrp:preview")) {
					pc = ac.getPortletDefinitionPermissionFactory().getViewPortletDefinitionInformationPermissions(portletDefinitionOID);        				
				}
				else if (WSRPMode.equals("wsrp:edit") ||
					     ((WSRPMode.equals("urn:javax:portlet:mode:custom:configure")))) {
					pc = ac.getPortletDefinitionPermissionFactory().getEditPortletDefinitionPermissions(portletDefinitionOID);        				
				}
				// A permission is tested only when one of the two branches above found a
				// collection.
				if(pc != null){
					permission = ac.hasPermission(principal, pc);					
				}
			} catch (AuthorizationDataException authorizationdataexception) {
               
				// The failure is logged but not rethrown, so the caller receives false.
				logger.message(100, HAS_MODE_PERMISSION, ProviderMessages.ACCESS_CONTROL_OPERATION_FAILURE_1, 
							                               new Object[] {user}, authorizationdataexception);
			}
		}
		else {
			// With security disabled, every mode is allowed without looking at the window or the
			// user.
			permission = true;
		}
        if (trace_high) logger.exit(112, HAS_MODE_PERMISSION);	
       
		return permission;
	
    }
}
