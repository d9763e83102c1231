/*
 * Sets an application's default locale, but only after a chain of checks: all inputs are set, the
 * user holds the permissions for that application, the descriptor is concrete, and the locale is
 * one of the keys of the descriptor's locale settings. Callers supply the stub, user and locale
 * through the setters and then call execute, and reset clears them so the command can be reused.
 * When all checks pass, the new default is written to the underlying ApplicationDescriptor and
 * stored, the ApplicationRegistry is asked to refresh that application, and commandStatus is
 * updated.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 
 * SetPortletApplicationDefaultLocaleCommand sets the application level defaultlocale
 *
 */
public class SetPortletApplicationDefaultLocaleCommand extends AbstractApplicationsCommand {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Command name passed as the parameter of each error message raised by execute.
     */
    private static final String command = "SetPortletApplicationDefaultLocale";
	/**
	 * Not set by any setter: execute fills it from the stub, so entry logging shows the value left
	 * from an earlier run, or null after reset.
	 */
	private ObjectID portletApplicationID = null;
	/**
	 * Has to equal one of the keys of the descriptor's locale settings map, and Locale.equals
	 * compares language, country and variant, so a locale "en" does not match a key "en_US".
	 */
	private Locale portletApplicationDefaultLocale = null;
    private User user = null;
    /**
     * Single source for the object ID, the concreteness check, the locale settings and the
     * ApplicationDescriptor that is stored.
     */
    private ApplicationDescriptorStub descr;

    private static final Logger logger = LogManager.getLogManager().getLogger(SetPortletApplicationDefaultLocaleCommand.class);

    /**
     * Sets the default locale of the application descriptor
     */
    public void execute() throws CommandException {

        // Entry trace records the user ID (an empty string when no user is set), the stub, the ID
        // and the requested locale.
        if (logger.isLogging(111)) {
			Object[] temp =
			{ ((user == null) ? "" : user.getId()), descr,  portletApplicationID, portletApplicationDefaultLocale };
			logger.entry(111, "execute", temp);
		}

        // The stub, the user and the locale must all be non-null, because each is dereferenced or
        // compared below.
        if (!isReadyToCallExecute()) {
			 
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });
		}

        try {
        	
        	// The ID is read before the permission lookup because the permission collection is
        	// built for this specific application.
        	portletApplicationID = descr.getObjectID();

        	// check permission before SetPortletApplicationDefaultLocale
			PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getSetPortletApplicationDefaultLocalePermissions(portletApplicationID);
			if (!hasPermission(user, perCol)) { 
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command });
			}
            
            // Only a concrete descriptor may have its default locale changed; other stubs go to
            // throwInvalidActionForObjectTypeException.
            if(!descr.isConcrete()){
                throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] { command });
            }
            
			// make sure that the default locale is one of the supported locales

			boolean supported = false;
			Map localeSettings = descr.getLocaleSettings();
			Set keys = localeSettings.keySet();
			Iterator iter =  keys.iterator();
			
			// Linear scan over the map keys that keeps going after a match without changing the
			// result. With keys {en, de} and locale de, supported becomes true; an empty settings
			// map leaves it false.
			while (iter.hasNext()) {
			
				if (((Locale)iter.next()).equals(portletApplicationDefaultLocale)) {
				supported = true;
				}
			}
			
			if (!supported) {
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2, new Object[] { portletApplicationDefaultLocale, descr });
			}
			
			// The locale is set on the same descriptor object that store persists, and that
			// object's ID is the one passed to the registry refresh.
			ApplicationDescriptor ad = descr.getApplicationDescriptor();
			ad.setDefaultLocale(portletApplicationDefaultLocale);
			ad.store();
			
			// refresh the application in the registry
			ApplicationRegistry.getInstance().refreshApplication(ad.getObjectID());
         
            // Reached only after store and the registry refresh return normally.
            commandStatus = 1;
        }
        catch (DataBackendException e) {
            // A DataBackendException from any step in the try block is passed on with the user ID
            // and command name, keeping the original as cause.
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command }, e);
        }
        catch (ConcurrentModificationException e) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command }, e);
        }

		if (logger.isLogging(111)) {
			logger.exit(111, "execute");
		}
    }

    public boolean isReadyToCallExecute() {
		// Readiness needs stub, user and locale; portletApplicationID is not checked because
		// execute derives it.
		return (descr != null && user != null && portletApplicationDefaultLocale != null);
    }

    public void reset() {

		// Parent state is cleared first. Afterwards isReadyToCallExecute returns false until every
		// setter has been called again.
		super.reset();
		portletApplicationID = null;
		portletApplicationDefaultLocale = null;
		user = null;
		descr = null;
    }
	
	
	/**
	 * @param newPortletApplicationDefaultLocale The portletApplicationDefaultLocale to set.
	 */
	public void setPortletApplicationDefaultLocale(Locale newPortletApplicationDefaultLocale) throws CommandException {
		// No validation happens here, so a null is accepted and only rejected later by
		// isReadyToCallExecute.
		portletApplicationDefaultLocale = newPortletApplicationDefaultLocale;
	}

    /**
     * Receives the ApplicationDescriptor whose default locale should be set.
     * 
     * @param newApplicationDescriptorStub 
     */
    public void setApplicationStub(final ApplicationDescriptorStub newApplicationDescriptorStub) {
    	this.descr = newApplicationDescriptorStub;
    }
    
    /**
     * Receives the User who wants to set the application's default locale.
     * 
     * @param newUser 
     */
    public void setUser(final User newUser) {
    	this.user = newUser;
    }
}
