/*
 * Looks up the resources owned by one principal, on behalf of the acting user held by the base
 * class, and keeps the result as a collection. The principal is given either directly as an
 * ObjectID or through an ACPrincipal. The execute method then loads the owned resources, and
 * getOwnedResources returns them. Lookup failures become command exceptions. The reset method
 * clears the principal, the result and the local exists flag so the command can be reused.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/** Command to query resources that are owned by a principal
 *
 */
public class QueryOwnedResourcesCommand extends AbstractAccessControlQueryCommand  {

    private static final String COPYRIGHT =
    		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
    		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
    		+ "US Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  private static Logger logger=LogManager.getLogManager().getLogger(QueryOwnedResourcesCommand.class);


    ObjectID principalID;
    Collection ownedResources;

    /**
     * Success is tracked in this class's own flag, which execute sets directly rather than through
     * setExists.
     */
    private boolean exists = false;

    public boolean isReadyToCallExecute() {
      // Only the acting user and the principal are needed, and both must be non-null.
      return (userPrincipal != null && principalID != null);
    }

    public void execute() throws CommandException {
		if (logger.isLogging(111)){
			logger.entry(111,"execute", new Object[]{userPrincipal, principalID});
		}


        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(principalID, "Principal");
        } else {
            try {
                // Runs only when both IDs are present, and ownedResources is replaced only if the
                // load returns normally.
                ownedResources = AccessControlConfig.loadOwnedResources(userPrincipal, principalID);

                // The status of 1 and the exists flag are set only on success, so a caught failure
                // leaves both unchanged.
                commandStatus = 1;
                exists        = true;

	            if (logger.isLogging(111)){
		            logger.exit(111,"execute", ownedResources);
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
     * A null ACPrincipal clears the principal instead of calling getObjectID on null, which makes
     * isReadyToCallExecute false.
     */
    public void setPrincipal(ACPrincipal acPrincipal) {
        if (acPrincipal == null) {
            principalID = null;
        } else {
            principalID = acPrincipal.getObjectID();
        }
    }

    /**
     * get a collection with the owned resources of the given principal.
     * @return a collection with the owned resources of the given
     * principal.
     */
    public Collection getOwnedResources() {
        return ownedResources;
    }

    /**
     * resets the command to its initial state, by removing all command
     * associated parameters.
     */
    public void reset() {
        super.reset();
        // The exists flag goes back to false, so a reused command does not report an earlier
        // success.
        this.exists = false;
        this.principalID = null;
        this.ownedResources = null;
    }
}
