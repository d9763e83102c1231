/*
 * Records, in the authorization model, a mapping between an application role and a domain role for
 * one application entity. The caller supplies the acting user, both role IDs through the setters
 * and the entity ID held in the inherited applicationEntityID field. Then it calls execute.
 * execute runs isReadyToCallExecute first. If any value is missing it passes the values in turn to
 * checkParameterNotNull. Otherwise it hands them to config.createDomainRoleMapping and turns each
 * authorization exception into a command exception. reset lets the same instance be filled again
 * for another call.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

public class CreateDomainRoleMappingCommand extends AbstractDomainRoleCommand {
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
			"by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(CreateDomainRoleMappingCommand.class);

	private ObjectID applicationRoleOID;
	private ObjectID domainRoleOID;
	private DatabaseDomain domain = null;

	/**
	 * Constructs a new command with the specified parameters.
	 *
	 * @param parameters Command parameters
	 */
	public CreateDomainRoleMappingCommand(Map parameters) throws AuthorizationException {
		super(parameters);
	}

	/**
	 * Constructs a new command with the specified destination application entity.
	 *
	 * @param aEntity the target application entity
	 */
	public CreateDomainRoleMappingCommand(DatabaseDomain aEntity) throws AuthorizationException {
		super(aEntity);
	}

	/**
	 * Constructs a new command.
	 */
	public CreateDomainRoleMappingCommand() {
		super();
	}

	/**
	 * @return A boolean indicating if the command is in a state to be safely executed by
	 * {@link #execute}.
	 */
	public boolean isReadyToCallExecute() {
		// The command is ready only when all four values are non-null: the acting user, the domain
		// role ID, the application role ID and the inherited application entity ID.
		if (userPrincipal == null || domainRoleOID == null || this.applicationRoleOID == null ||
				this.applicationEntityID == null)
			return false;

		if (applicationEntityID == null) {
			if (logger.isLogging(111)) {
				logger.text(111, "isReadyToCallExecute", "applicationEntityID is null");
			}
			return false;
		}

		return true;
	}

	public void execute() throws CommandException {
		// The values go to checkParameterNotNull in this order: acting user, domain role, entity,
		// application role. This order differs from the argument order used in the call below.
		if (!isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(domainRoleOID, "Domain Role ObjectID");
			checkParameterNotNull(this.applicationEntityID, "Application Entity ObjectID");
			checkParameterNotNull(applicationRoleOID, "Mapped Application Role");
		} else {
			try {
				// The arguments are passed as application role, then domain role, then entity ID,
				// which is not the order the setters appear in.
				config.createDomainRoleMapping(userPrincipal, applicationRoleOID, domainRoleOID,
						this.applicationEntityID);
				// The status is set to 1 only after createDomainRoleMapping returns without
				// throwing. Every catch below leaves it unchanged.
				commandStatus = 1;
				if (logger.isLogging(111)) {
					logger.exit(111, "execute");
				}
			} catch (PrincipalNotFoundException e) {
				// Each wrapper keeps the caught exception as its cause and adds the matching
				// message key from AccessControlMessages.
				throwACCommandException(new ACPrincipalNotFoundException(
					AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, e));
			} catch (NotFoundException e) {
				throwACCommandException(new ACResourceNotFoundException(
					AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
			} catch (AuthorizationDataException e) {
				throwACCommandException(new ACDataException(
					AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
			} catch (AuthorizationModelException e) {
				throwACCommandException(new ACModelException(
					AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, e));
			} catch (NotAllowedException e) {
				// A refused operation is reported as missing access rights rather than wrapped in
				// an AC exception like the other cases.
				throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
			}
		}
	}

	public void setApplicationRoleID(ObjectID applicationRoleOID) {
		this.applicationRoleOID = applicationRoleOID;
	}

	public void setDomainRoleID(ObjectID domainRoleOID) {
		this.domainRoleOID = domainRoleOID;
	}

	public void setDomain(DatabaseDomain domain) {
		this.domain = domain;
	}

	public ObjectID getObjectID() {
		return objectID;
	}

	@Override
	public void reset() {
		// clean up stored references
		super.reset();
		// super.reset() runs first, so inherited state such as the acting user is cleared before
		// this class's own references.
		this.domain = null;
		this.applicationRoleOID = null;
	}
}
