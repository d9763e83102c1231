/*
 * Loads the collection of resources owned by a given principal, as visible to the acting user, and
 * keeps it for getOwnedResources. The principal can be given as an ObjectID or as an ACPrincipal,
 * whose object ID is stored; both setters write the same field. execute queries only when the
 * acting user and the principal are both set, records success through commandStatus and the exists
 * flag, and routes not-found, data and not-allowed failures to the shared exception helpers. reset
 * clears the principal and the result for reuse.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Map;

public class QueryOwnedResourcesCommand extends AbstractAccessControlQueryCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Sample Vendor.";


    private static Logger logger = LogManager.getLogManager().getLogger(QueryOwnedResourcesCommand.class);


    /**
     * Package-private, like ownedResources, so classes in this package can read or set it
     * directly.
     */
    ObjectID principalID;


    Collection ownedResources;


    public QueryOwnedResourcesCommand() {
        super();
    }
    
    public QueryOwnedResourcesCommand(Map map) throws AuthorizationException {
        super(map);

    }

    public QueryOwnedResourcesCommand(DatabaseDomain databaseDomain) throws AuthorizationException {
        super(databaseDomain);
    }

	public boolean isReadyToCallExecute() {
		if ((userPrincipal != null) && (principalID != null)) {
			return true;
		} else {
			return false;
		}

	}


	public void execute() throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] { userPrincipal, principalID });
		}

		if (!isReadyToCallExecute()) {
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(principalID, "Principal");
		} else {
			try {
				ownedResources = config.loadOwnedResources(userPrincipal, principalID);
				commandStatus = 1;
				setExists(true);
				if (logger.isLogging(111)) {
					// The exit trace includes the loaded collection itself.
					logger.exit(111, "execute", ownedResources);
				}
			} catch (NotFoundException e) {
				handleNotFoundException(e);
			} catch (AuthorizationDataException e) {
				throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
			} catch (NotAllowedException e) {
				throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
			}
		}
	}


	public void setPrincipal(ObjectID principalID) {
		this.principalID = principalID;
	}


	/**
	 * A null principal clears the stored ID rather than failing, so isReadyToCallExecute returns
	 * false until another principal is set.
	 */
	public void setPrincipal(ACPrincipal principal) {
		if (principal == null) {
			this.principalID = null;
		} else {
			this.principalID = principal.getObjectID();
		}
	}


	public Collection getOwnedResources() {
		return ownedResources;
	}


	/**
	 * Unlike the inherited-mappings command, this method does not null the acting user.
	 */
	public void reset() {
		super.reset();
		principalID = null;
		ownedResources = null;
	}
}
