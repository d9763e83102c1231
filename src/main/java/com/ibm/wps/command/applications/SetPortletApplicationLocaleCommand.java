/*
 * Writes the per-locale title, short title, description and keywords of one application, taking
 * all of them from a LocaleSettingsBean. execute resolves the application ID from the bean's stub,
 * checks the user's permissions for that ID, obtains the ApplicationDescriptor, and writes the
 * four values under the bean's locale. The descriptor is then stored once and the
 * ApplicationRegistry refreshes the application. Backend and concurrent-modification failures are
 * reported through throwCommandFailedException with the user ID and command name.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

/**
 * 
 * SetPortletApplicationLocaleCommand sets the locale specific settings of an application
 *
 */
public class SetPortletApplicationLocaleCommand extends AbstractApplicationsCommand {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String command = "SetPortletApplicationLocale";
	/**
	 * Carries everything the update needs: the application stub, the target locale, and the four
	 * localized texts.
	 */
	private LocaleSettingsBean localesBean = null;
    private User user = null;

    private static final Logger logger = LogManager.getLogManager().getLogger(SetPortletApplicationLocaleCommand.class);

    /**
     * Update titles, description and keywords of the application descriptor for a locale
     */
    public void execute() throws CommandException { 

        if (logger.isLogging(111)) {
			Object[] temp =
			{ ((user == null) ? "" : user.getId()), localesBean};
			logger.entry(111, "execute", temp);
		}

        // Needs a user and a bean that carries an application stub; see isReadyToCallExecute.
        if (!isReadyToCallExecute()) {
			 
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });
		}

        try {
        	
        	ObjectID portletApplicationID = null;

        	// The ID stays null when the bean has no stub or the stub returns no ID, and the next
        	// check hands that case to throwDescriptorNotFoundException.
        	if (localesBean.getApplicationStub() != null) {
	        	portletApplicationID = localesBean.getApplicationStub().getObjectID();
        	}
        	
        	if (portletApplicationID == null) {
            	throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,new Object[] {command} );
        	}
        	
        	// check permission before SetPortletApplicationLocale
			PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getSetPortletApplicationLocalePermissions(portletApplicationID);
			// The permission set comes from the portlet application definition permission factory
			// for this exact ID.
			if (!hasPermission(user, perCol)) { 
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command });
			}
            
            ApplicationDescriptor ad = null;
            
            // With no stub, the descriptor is looked up by ID through the
            // ApplicationDescriptorHome obtained from ResourceHomeFactory. With a stub, the stub
            // has to be concrete and supplies the descriptor directly.
            if (localesBean.getApplicationStub() == null) {
	            ApplicationDescriptorHome appHome = 
	                (ApplicationDescriptorHome) 
	                ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
	                
                ad = appHome.find(portletApplicationID); 
                
            	// A failed lookup yields null, which goes to the same descriptor-not-found error
            	// as a missing ID.
            	if (ad == null) {
                	throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,new Object[] {command} );
            	}
            }
            else { 
				if(!localesBean.getApplicationStub().isConcrete()){
					throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] { command });
				}            	
                ad = localesBean.getApplicationStub().getApplicationDescriptor();
            }
            // One locale is used as the key for all four setters, so each call changes only that
            // locale's entry.
            Locale locale = localesBean.getLocale();
            locale.toString();
            // All four values are set before the single store, so one store persists them
            // together. For example, locale de with title "Kunden" changes only the German title.
            ad.setTitle(locale, localesBean.getTitle());
			ad.setShortTitle(locale, localesBean.getShortTitle());
			ad.setDescription(locale, localesBean.getDescription());
			ad.setKeywords(locale, localesBean.getKeywords());
			ad.store();
			
			// refresh the application in the registry
			ApplicationRegistry.getInstance().refreshApplication(ad.getObjectID());
         
            // Set only once the store and the registry refresh have both returned.
            commandStatus = 1;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command }, e);
        }
        
        catch (ConcurrentModificationException e) {
            // A ConcurrentModificationException from the try block is reported as a command
            // failure, keeping the cause.
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command }, e);
        }

		if (logger.isLogging(111)) {
			logger.exit(111, "execute");
		}
    }

    public boolean isReadyToCallExecute() {
    	// The bean is checked before getApplicationStub is called on it, so a missing bean gives
    	// false instead of a NullPointerException.
    	if (localesBean == null) { return false; }
		return ((user != null) && (localesBean.getApplicationStub() !=  null));
    }

    public void reset() {

		// Parent state is cleared first, then the bean and user, so the command can be filled
		// again for another run.
		super.reset();
		localesBean = null;
		user = null;
    }
	
	
	/**
	 * @param newLocaleBean The locale settings to set.
	 */
	public void setLocaleBean(LocaleSettingsBean newLocaleBean) {
		// The bean is stored as passed; its contents are read only when execute runs.
		localesBean = newLocaleBean;
	}

    /**
     * Receives the User who wants to set the application's locale settings.
     * 
     * @param newUser 
     */
    public void setUser(final User newUser) {
    	this.user = newUser;
    }
}
