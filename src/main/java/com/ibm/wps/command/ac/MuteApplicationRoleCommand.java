/*
 * Mutes or unmutes one application role, named either by name or by object ID, through
 * config.muteApplicationRole, optionally with immediate invalidation. The fields name, objectID
 * and applicationEntityID come from AbstractApplicationRoleCommand; this class adds the mute flag
 * and the invalidation flag. execute needs an acting user, exactly one way of naming the role and
 * an explicit mute value, and picks the config overload by which identifier is set.
 */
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

import java.util.Map;

public class MuteApplicationRoleCommand 
extends AbstractApplicationRoleCommand {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(MuteApplicationRoleCommand.class);

	// Command parameters
	private java.lang.Boolean mute = null;
	/**
	 * Passed unchanged to both muteApplicationRole overloads; stays false unless
	 * setImmediateInvalidation is called.
	 */
	private boolean immediateInvalidation = false;

	public MuteApplicationRoleCommand(Map directorySettings) throws AuthorizationException {
		super(directorySettings);
	}

	public MuteApplicationRoleCommand(DatabaseDomain databaseDomain) throws AuthorizationException {
		super(databaseDomain);
	}

	public MuteApplicationRoleCommand() {
		super();
	}

	/**
	 * Indicates if the command is ready to be called.
	 * @return true if all mandatory parameters are available, false otherwise
	 * @see com.ibm.wps.command.ac.AbstractAccessControlCommand#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
        
        // Check acting user and that exactly one of name and objectID is set.
        if (userPrincipal == null 
                || !((name != null) ^ (objectID != null))
                || mute == null)
            return false;

		// Reached only when the user and mute are set and the XOR holds: a name with a null
		// objectID gives true ^ false = true, while both set or both null give false, making the
		// command not ready.
		return true;
	}

	public void execute() throws CommandException {

		if (logger.isLogging(111))
			logger.entry(111, "execute", new Object[] { userPrincipal, name });

		if (!isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting User");
			// The name and objectID condition is checked by the inherited helper rather than by a
			// null check here.
			checkNameAndObjectID();
			checkParameterNotNull(mute, "Mute");
			
		} else {
			try {
				// Exactly one identifier is set on this branch, so testing objectID alone picks
				// the overload; mute is non-null here, so booleanValue cannot throw.
				if (objectID != null) {
					config.muteApplicationRole(userPrincipal, objectID, mute.booleanValue(), applicationEntityID, immediateInvalidation);
				} else {
					config.muteApplicationRole(userPrincipal, name, mute.booleanValue(), applicationEntityID, immediateInvalidation);
				}
                
				// Set only after muteApplicationRole has returned without an exception.
				commandStatus = 1;

				if (logger.isLogging(111))
					logger.exit(111, "execute");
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

	/**
	 * Boxes the value, so after this call the mute condition in isReadyToCallExecute is met.
	 */
	public void setMute(boolean mute) {
		this.mute = new java.lang.Boolean(mute);
	}

	public void setImmediateInvalidation(boolean immediateInvalidation) {
		this.immediateInvalidation = immediateInvalidation;
	}

	@Override
	public void reset() {
		super.reset();
		// Clears mute, so setMute must be called again before the next execute.
		mute = null;
	}
}
