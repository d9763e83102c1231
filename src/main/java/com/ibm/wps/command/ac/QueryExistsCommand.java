/*
 * Asks the config whether a role mapping exists for a resource, for a principal, or for the pair,
 * as seen by the acting user, and keeps the boolean answer for exists(). At least one of the
 * resource ID and the principal ID must be set, together with the acting user. An optional flag
 * extends the check to dependent resources; when it was never set, false is passed. reset clears
 * the inputs, the answer and the flag so the command can be reused.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Command to query whether a define or ineherited Role Mapping exists.
 * One of the resource ID or Principal ID must be specified along with the user principal.
 * The default behavior is to check for role mappings assigned to the principal for the
 * specified resource.  The resource's enclosed resources can optionally be searched
 * by setting the includeDependentResourceCheck boolean.  
 */
public class QueryExistsCommand extends AbstractAccessControlCommand{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Sample Vendor.";


    private static Logger logger = LogManager.getLogManager().getLogger(QueryExistsCommand.class);


    private ObjectID resourceID;


    private ObjectID principalID;
	
	private Boolean includeDependentResourceCheck;


	public boolean isReadyToCallExecute() {
		// For example, a principal ID with no resource ID still counts as ready, and the null
		// resource ID is passed on to the config.
		if ((resourceID == null && principalID == null) || userPrincipal == null) {
			return false;
		} else {
			return true;
		}
	}


	public void execute() throws CommandException {

		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, principalID });
		}

		if (!isReadyToCallExecute()) {
			
			// The combined check comes first because neither single ID is required on its own.
			if(resourceID == null && principalID == null){ 
				throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] { "resourceID + principalID" } );
			}
			checkParameterNotNull(userPrincipal, "userPrincipal");

		} else {
			try {
				// A null Boolean means the flag was never set, which is treated as false.
				if(includeDependentResourceCheck != null){
				    exists = config.existsResource(userPrincipal, resourceID, principalID, includeDependentResourceCheck);
				} else {
					exists = config.existsResource(userPrincipal, resourceID, principalID, false);					
				}
                
                commandStatus = 1;
				if (logger.isLogging(111)) {
					logger.exit(111, "execute");
				}
			} catch (AuthorizationDataException e) {
				throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
			}
			catch ( NotAllowedException e ) {
			    throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
			}
		}
	}


	public void setResource(ObjectID resourceID) {
		this.resourceID = resourceID;

	}

    public void setPrincipalOID(ObjectID principalID) {
        this.principalID = principalID;
    }

    /**
     * Holds the config's answer. It stays false until a successful execute and reset sets it back
     * to false, so false cannot tell a missing mapping from a query that never ran.
     */
    private boolean exists = false;
    
    public boolean exists() {
		return exists;
	}


	public void reset() {
		super.reset();
		
		resourceID = null;
        principalID = null;
		userPrincipal = null;
		exists = false;
		includeDependentResourceCheck = null;
	}

    public void setIncludeDependentResourceCheck(boolean includeDependentResourceCheck) {
        this.includeDependentResourceCheck = includeDependentResourceCheck;
    }
    
}
