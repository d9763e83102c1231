package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/**
 * Command to query the child resources of a parent resource.
 */
public class QueryChildResourcesCommand extends AbstractAccessControlQueryCommand  {

    private static final String COPYRIGHT =
    		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
    		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
    		+ "US Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  private static Logger logger=LogManager.getLogManager().getLogger(QueryChildResourcesCommand.class);


    private Collection childNodes = null;
    private ObjectID resourceID = null;

    /**
     * Both the acting user and the parent resource must be set.
     */
    public boolean isReadyToCallExecute() {
        if (this.userPrincipal == null) return false;
        if (this.resourceID == null) return false;
        return true;
    }

    public void execute() throws CommandException {
		if (logger.isLogging(111)){
			logger.entry(111,"execute", resourceID);
		}


        // Reached only when a required parameter is null. No load happens, and childNodes is left
        // unchanged.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(this.userPrincipal, "Acting User");
            checkParameterNotNull(this.resourceID, "Resource ID");
        } else {
            // Only not-found and authorization-data failures are caught for this lookup. Each is
            // handed to the base class helpers.
            try {
                this.childNodes = AccessControlConfig.loadChildNodes(this.userPrincipal, this.resourceID);
                // This is reached only when the load returned, so a failed load leaves status and
                // exists as they were.
                this.commandStatus = 1;
                setExists(true);

		        if (logger.isLogging(111)){
			        logger.exit(111,"execute", childNodes);
		        }

            } catch (NotFoundException e) {
                handleNotFoundException(e);
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
        }
    }

    /**
     * Sets the parent resource for which the children should be retrieved.
     * @param resourceID The parent resource whose children are queried.
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
    }

    /**
     * Returns a collection with the OIDs of the child resources.
       @return The collection of OIDs of the child nodes, each child as
       one member.
     */
    public Collection getChildResourceOIDs() {
       // This is null before a successful execute and after reset.
       return this.childNodes;
    }

    /**
     * resets the command to its initial state, by removing all command associated parameters.
     */
    public void reset() {
        // Only the resource and the result are cleared here. The acting user is not set to null in
        // this method.
        super.reset();
        this.resourceID = null;
        this.childNodes = null;
    }
}
