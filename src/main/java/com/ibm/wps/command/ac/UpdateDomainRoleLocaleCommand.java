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
 *  This Command updates the localized titles and descriptions of an existing domain role resource.<br>
 *		
 *  </p>
 *  @see com.ibm.wps.ac.Role
 */
public class UpdateDomainRoleLocaleCommand extends AbstractDomainRoleCommand {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM "
            + "Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Zero-arg constructor; Call setters to prepare for execute
     */
    public UpdateDomainRoleLocaleCommand() {
    }

    /** Construct with a Map of properties.
     *  @param map the Map of properties
     */
    public UpdateDomainRoleLocaleCommand(Map map) throws AuthorizationException {
        
        super(map);
    }
    
    /** Constructor taking a DatabaseDomain.
     *  @param databaseDomain the DatabaseDomain
     */
    public UpdateDomainRoleLocaleCommand(DatabaseDomain databaseDomain) throws AuthorizationException {
        
        super(databaseDomain);
    }
    
    private static Logger logger = LogManager.getLogManager().getLogger(UpdateDomainRoleLocaleCommand.class);
	private Map localTitles=new HashMap(), localDescriptions=new HashMap();	

	/** Returns true if the acting user, objectID and applicationEntityID are set, otherwise false. 
	 */
    public boolean isReadyToCallExecute() {
		// Only objectID identifies the role here, and name is ignored. An applicationEntityID is
		// required in addition to the acting user.
		if (userPrincipal == null || objectID == null) return false;
 		else if (applicationEntityID == null) {
 			// Logged in addition to the parameter checks in execute.
 			if (logger.isLogging(111)) {
				logger.text(111, "isReadyToCallExecute", "applicationEntityID is null");
			}
			return false;
		} else {
			return true;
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

        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
        	// These are checked when the command is not ready. The missing
        	// applicationEntityID is also shown by the trace in isReadyToCallExecute.
        	checkParameterNotNull(objectID, "domain role objectID");           
        	checkParameterNotNull(applicationEntityID, "applicationEntityID");
        } else {
        
	        try {
	        	// There is one path, by objectID, with the locale Maps passed as collected. If no
	        	// setter was called, the Maps are empty.
	        	config.updateDomainRoleLocales(userPrincipal, objectID, localTitles, localDescriptions, applicationEntityID);
	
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
	public void setTitle(Locale locale, String localizedTitle) {
		// A second call for the same locale replaces the earlier title. HashMap accepts a null
		// locale key.
		localTitles.put(locale, localizedTitle);
	}
	public void setDescription(Locale locale, String localizedDescription) {
		localDescriptions.put(locale, localizedDescription);
	}
	/**
	 * reset method; will clear out this command instance so it can be reused
	 */
    @Override
    public void reset(){
        super.reset();
		// New empty Maps keep them never null and drop every locale set before reset.
		localTitles=new HashMap();
		localDescriptions=new HashMap();
	}
}
