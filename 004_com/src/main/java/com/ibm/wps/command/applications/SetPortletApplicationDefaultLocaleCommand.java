package com.ibm.wps.command.applications;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/***
* SetPortletApplicationDefaultLocale command sets the default locale of a portlet application
*/
public class SetPortletApplicationDefaultLocaleCommand extends AbstractApplicationsCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /***
    * Command parameter command  name
    */
    private final static String command="SetPortletApplicationDefaultLocale";

    private final static Logger logger  = LogManager.getLogManager().getLogger(SetPortletApplicationDefaultLocaleCommand.setPortletApplicationDefaultLocaleCommandClass == null ? (SetPortletApplicationDefaultLocaleCommand.setPortletApplicationDefaultLocaleCommandClass = loadClass("com.ibm.wps.command.applications.SetPortletApplicationDefaultLocaleCommand")) : SetPortletApplicationDefaultLocaleCommand.setPortletApplicationDefaultLocaleCommandClass);

    /***
    * Object key of the application to update.
    */
    private ObjectKey portletApplicationID=null;
    
    /***
    * New application default Locale
    */
    private Locale portletApplicationDefaultLocale=null;
    
    /***
    * Reference to the user "executing" this command
    */
    private User user=null;
	
	private ApplicationDescriptorStub descr;
	/***
	* Executes the SetPortletApplicationDefaultLocale command.
	* <br> The <b><i>SetPortletApplicationDefaultLocale</i></b> command sets the default locale of the portlet application.
	*
	*   <p>&nbsp;</p>
	*   <b>Restrictions</b>:
	*   <br> The calling user must have the set-default-locale permissions for the specified portlet application definition.
	*
	*   <p>&nbsp;</p>
	*   <b>Errors</b>:
	*   <br>{@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_MISSING_PARAMETER_ERROR_1 PPAC_MISSING_PARAMETER_ERROR_1} if one of the properties are incorrectly defined (null). <br>
	*       {@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_AUTHORIZATION_ERROR_2 PPAC_AUTHORIZATION_ERROR_2} if the calling user lacks the permissions. <br>
	*       {@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1 PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1} if no descriptor is found for the application ID. <br>
	*       {@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_INVALID_ACTION_ERROR_1 PPAC_INVALID_ACTION_ERROR_1} if the application stub is not concrete. <br>
	*       {@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_DATA_BACKEND_ERROR_2 PPAC_DATA_BACKEND_ERROR_2} if the command results in a data back-end error. <br>
	*       {@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_CONCURRENT_MOD_ERROR_2 PPAC_CONCURRENT_MOD_ERROR_2} if the command is not able to update the application's default locale due to a concurrent modification. <br>
	*
 	*/
    public void execute() throws CommandException
    {
        // Entry is logged before validation, so the user may still be null here.
        if (logger.isLogging(111))
            logger.entry(111,"execute",new Object[] {
            	user==null?"":((Principal) user).getId(), descr, portletApplicationID, portletApplicationDefaultLocale
            });

        if (!isReadyToCallExecute())
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,new Object[] {command});

		try {
			// retrieve permissions
            PermissionCollection perCol = this.getAC().getPortletApplicationDefinitionPermissionFactory()
                                          .getSetPortletApplicationDefaultLocalePermissions(this.portletApplicationID);

			// Permission is checked against the object key before the descriptor is loaded, so an
			// unauthorized caller never triggers the lookup.
			if (!hasPermission(user, perCol)) {
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                  new Object[] {user==null?"":((Principal) user).getId(),command});
			}
            ApplicationDescriptor ad;
                
            // Without a stub, the descriptor is looked up by key. With a stub, the stub must be
            // concrete and supplies its own descriptor.
            if (descr == null) {
                ad = ApplicationDescriptor.find(this.portletApplicationID);
                if (ad == null)
                    throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,new Object[] {command});
            }
            else {
                if (!descr.isConcrete())
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,new Object[] {command});
                        
                ad = descr.getApplicationDescriptor();
            }
            // store runs before the registry refresh. A back-end or concurrent-modification
            // failure in store therefore skips the refresh and leaves commandStatus unchanged.
            ad.setDefaultLocale(this.portletApplicationDefaultLocale);
            ad.store();
			ApplicationRegistry.getInstance().refreshApplication( ad.getObjectID() );
            commandStatus = 1;
		} catch (DataBackendException e) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                        new Object[] {user==null?"":((Principal) user).getId(),command},e);
		} catch (ConcurrentModificationException e) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                                        new Object[] {user==null?"":((Principal) user).getId(),command},e);
		}

        if (logger.isLogging(111))
            logger.exit(111,"execute");
	}


    /**
    * <p> Returns <b>true</b> if the application, the user and the default locale for this command have been set.
	* Otherwise, it returns <b>false</b>.
    */
    public boolean isReadyToCallExecute() {
        // The application can be given either as an ID or as a stub. The user and a default locale
        // are both required.
        return !(((portletApplicationID == null && descr == null) || user == null || portletApplicationDefaultLocale == null));
    }

    /**
     * The superclass state is reset, and so are the stub, key, locale and user of this class.
     */
    public void reset() {
		super.reset();
		portletApplicationID = null;
		portletApplicationDefaultLocale = null;
		user = null;
		descr = null;
    }
    
	/**
	*   Sets the application's new Default portlet locale.
	*
	* @param newPortletApplicationDefaultLocale	The new application default locale.
	* @throws CommandException if the locale is not supported by the application.
	*/
    public void setPortletApplicationDefaultLocale(Locale newPortletApplicationDefaultLocale) throws CommandException
    {
		// the locale must be one of the application's configured locales
		if (descr == null)
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,new Object[] {command});
		this.portletApplicationDefaultLocale = null;
    	Map localeSettings = descr.getLocaleSettings();
		Set s = localeSettings.keySet();
		Iterator iter = s.iterator();
		
		while(iter.hasNext()){
			Locale l = (Locale) iter.next();
			// A locale is accepted only if it is one of the keys of the application's locale
			// settings map.
			if(l.equals(newPortletApplicationDefaultLocale))
				this.portletApplicationDefaultLocale = newPortletApplicationDefaultLocale;
		}
		
		// A null argument is never stored, because no map key equals null here, so it always
		// reaches this check.
		if (this.portletApplicationDefaultLocale == null)
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2,new Object[]{newPortletApplicationDefaultLocale,descr});
	}

	/**
	 * Setting the stub also sets the object key from it. A null stub fails on that call.
	 */
	public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
		this.descr = newApplicationDescriptorStub;
		portletApplicationID = descr.getObjectKey();
	}
	
	/**
	*   Sets the command user. 
	*
	* @param newUser	The command User.
	*/
    public void setUser(User newUser) {
        this.user = newUser;
    }

    static Class setPortletApplicationDefaultLocaleCommandClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
