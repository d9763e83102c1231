package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlLookupManager;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/** <p> 
 *  This Command updates an existing application role resource.<br>
 *		New roles can be added, and existing roles can be removed.<br>
 *		
 *  </p>
 *  @see com.ibm.wps.ac.Role
 */
public class UpdateApplicationRoleCommand extends AbstractApplicationRoleCommand {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM "
            + "Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(UpdateApplicationRoleCommand.class);

	// This Command changes the roles of the Application Role:
	// we maintain 2 Maps, of the roles to be added and removed
    private Map rolesToBeAdded=null;	
    /**
     * Both Maps stay null until set, and reset returns them to null.
     */
    private Map rolesToBeRemoved=null;	
    
    /** Zero-arg constructor; Call setters to prepare for execute
     */
    public UpdateApplicationRoleCommand() {
    }

    /** Construct with a Map of properties.
     *  @param map the Map of properties
     */
    public UpdateApplicationRoleCommand(Map map) throws AuthorizationException {
        
        super(map);
    }
    
    /** Constructor taking a DatabaseDomain.
     *  @param databaseDomain the DatabaseDomain
     */
    public UpdateApplicationRoleCommand(DatabaseDomain databaseDomain) throws AuthorizationException {
        
        super(databaseDomain);
    }
    
	/** Returns true if the acting user and exactly one of name or objectID are set
	 *  and neither role Map contains a null key, otherwise false. */
    public boolean isReadyToCallExecute() {
		// The XOR requires exactly one identifier: setting both name and objectID fails, and so
		// does setting neither. A null Map passes because it means nothing to add or remove. A
		// null key in either Map fails.
		if (userPrincipal != null && (name==null ^ objectID==null) && !(rolesToBeAdded!=null && rolesToBeAdded.containsKey(null)) && !(rolesToBeRemoved!=null && rolesToBeRemoved.containsKey(null))) {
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
            logger.entry(111, "execute", new Object[] { userPrincipal, name, objectID});
        }

        // Not ready: the checks run in the same order as the conditions above, so a missing user
        // is reported before a bad identifier or a null key.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkNameAndObjectID();           
            checkMapsContainNull();
        
        } else {
        
	        try {
	        	// The objectID path updates directly. The name path first loads the role so that
	        	// an unknown name is reported with APPLICATION_ROLE_NOT_FOUND_ERROR_1 and the name
	        	// itself.
	        	if (objectID != null) {
	               	config.updateApplicationRole(userPrincipal, objectID, rolesToBeAdded, rolesToBeRemoved, applicationEntityID);
	        	} else {
		            if (AccessControlLookupManager.getAccessControlLookup().getAccessControlConfigFederator().loadApplicationRole(userPrincipal, name, applicationEntityID) == null) {
		                throwParameterException(AccessControlMessages.APPLICATION_ROLE_NOT_FOUND_ERROR_1, new Object[] { name });
		            }
					// now update it by name
               		config.updateApplicationRole(userPrincipal, name, rolesToBeAdded, rolesToBeRemoved, applicationEntityID);
	        	}
	
	            // Status 1 is reached only when the update returned without an exception. Every
	            // failure goes through the catch blocks below instead.
	            commandStatus = 1;
	
	            if (logger.isLogging(111)) {
	                logger.exit(111, "execute");
	            }
	        } catch (NotFoundException e) {
	            // Authorization exceptions are translated into command exceptions. A
	            // NotAllowedException becomes a missing access rights error rather than a data
	            // error.
	            throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
	        } catch (AuthorizationDataException e) {
	            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
	        } catch (AuthorizationModelException e) {
	            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
	        } catch (NotAllowedException e) {
	            throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
	        }
        }
	}

	/** Set a Map of Role(s) to be added to the object.
	 *  @param rolesToBeAdded Map of Role(s) to be added to the object
	 */	
	public void setRolesToBeAdded(Map rolesToBeAdded) {
		// The caller's Map is kept by reference, not copied. Changes made to it before execute are
		// therefore part of the update.
		this.rolesToBeAdded=rolesToBeAdded;
	}
    /** Set a Map of Role(s) to be removed from the object
	 *  @param rolesToBeRemoved Map of Role(s) to be removed from the object
	 */	
	public void setRolesToBeRemoved(Map rolesToBeRemoved) {
		this.rolesToBeRemoved=rolesToBeRemoved;
	}
	/**
	 * reset method; will clear out this command instance so it can be reused
	 */
    @Override
    public void reset(){
        super.reset();
		rolesToBeAdded=null;
		rolesToBeRemoved=null;
	}
	
	/**
	 * Only null keys are rejected here. Null values and empty Maps are passed on unchanged.
	 */
	private void checkMapsContainNull() throws CommandException {
        if (rolesToBeAdded != null  && rolesToBeAdded.containsKey(null)) {
        	throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] { "Resource of Role to be added" });
        }
        if (rolesToBeRemoved != null  && rolesToBeRemoved.containsKey(null)) {
        	throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] { "Resource of Role to be removed" });
        }
    }
}
