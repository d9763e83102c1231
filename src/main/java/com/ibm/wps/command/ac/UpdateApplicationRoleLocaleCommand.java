package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** <p> 
 *  This Command updates the localized titles and descriptions of an existing application role resource.<br>
 *		
 *  </p>
 *  @see com.ibm.wps.ac.Role
 */
public class UpdateApplicationRoleLocaleCommand extends AbstractApplicationRoleCommand {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM "
            + "Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Zero-arg constructor; Call setters to prepare for execute
     */
    public UpdateApplicationRoleLocaleCommand() {
    }

    /** Construct with a Map of properties.
     *  @param map the Map of properties
     */
    public UpdateApplicationRoleLocaleCommand(Map map) throws AuthorizationException {
        
        super(map);
    }
    
    /** Constructor taking a DatabaseDomain.
     *  @param databaseDomain the DatabaseDomain
     */
    public UpdateApplicationRoleLocaleCommand(DatabaseDomain databaseDomain) throws AuthorizationException {
        
        super(databaseDomain);
    }
    
    private static Logger logger = LogManager.getLogManager().getLogger(UpdateApplicationRoleLocaleCommand.class);
	/**
	 * Both Maps start empty and are never null, so execute always passes real Maps. With no setter
	 * called, two empty Maps go to the update.
	 */
	private Map localTitles=new HashMap(), localDescriptions=new HashMap();	

	/** Returns true if the acting user and exactly one of name or objectID are set, otherwise false. */
    public boolean isReadyToCallExecute() {
		// No Map check is needed because the Maps are never null. HashMap also accepts a null
		// Locale key, so such an entry is passed on as is.
		if (userPrincipal != null && (name==null ^ objectID==null)) {
			return true;
		} else {
			return false;
		}
	}
	
    /**
     * Check parameters and execute command.
     * @throws CommandException if parameters are invalid
     */
	public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", new Object[] { userPrincipal, name, objectID, localTitles, localDescriptions});
        }

        // Not ready: the checks name the missing acting user or the bad name and objectID
        // combination.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkNameAndObjectID();           
        
        } else {
        
	        try {
	        	// Unlike the role update, the name path does no lookup first. An unknown name is
	        	// reported only through what config raises, such as NotFoundException.
	        	if (objectID != null) {
	               	config.updateApplicationRoleLocales(userPrincipal, objectID, localTitles, localDescriptions, applicationEntityID);
	        	} else {
		        	config.updateApplicationRoleLocales(userPrincipal, name, localTitles, localDescriptions, applicationEntityID);
		        }
	
	            commandStatus = 1;
	
	            if (logger.isLogging(111)) {
	                logger.exit(111, "execute");
	            }
	        } catch (NotFoundException e) {
	            throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
	        } catch (AuthorizationDataException e) {
	            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
	        } catch (AuthorizationModelException e) {
	            throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
	        } catch (NotAllowedException e) {
	            throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
	        }
        }
	}

	/** Set the title of the application role for a locale.
	 *  @param locale the locale of the title
	 *  @param localizedTitle the localized title
	 */	
	public void setTitle(Locale locale, String localizedTitle) {
		// A second call for the same locale replaces the earlier title. The last call wins.
		localTitles.put(locale, localizedTitle);
	}
    /** Set the description of the application role for a locale.
	 *  @param locale the locale of the description
	 *  @param localizedDescription the localized description
	 */	
	public void setDescription(Locale locale, String localizedDescription) {
		localDescriptions.put(locale, localizedDescription);
	}
	/**
	 * reset method; will clear out this command instance so it can be reused
	 */
    @Override
    public void reset(){
        super.reset();
		// New empty Maps keep the rule that the Maps are never null. Entries from before reset are
		// dropped.
		localTitles=new HashMap();
		localDescriptions=new HashMap();
	}
}
