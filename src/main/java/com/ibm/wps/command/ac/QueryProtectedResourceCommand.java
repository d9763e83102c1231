package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.ACNode;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Command to query a protected resource.
 */
public class QueryProtectedResourceCommand extends AbstractAccessControlQueryCommand  {

    private static final String COPYRIGHT =
    		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
    		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
    		+ "US Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  private static Logger logger=LogManager.getLogManager().getLogger(QueryProtectedResourceCommand.class);


    /**
     * This is null until a successful execute. Every getter below reads from it.
     */
    private ACNode resourceNode = null;
    private ObjectID resourceID = null;
    private static ActionSet[] staticActionSet = new ActionSet[0];

    public boolean isReadyToCallExecute() {
        if (userPrincipal == null) return false;
        if (resourceID == null) return false;
        return true;
    }

    public void execute() throws CommandException {
		if (logger.isLogging(111)){
			logger.entry(111,"execute", resourceID);
		}

        // Reached only when a required parameter is null. No node is loaded, and resourceNode
        // keeps its previous value.
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        } else {
            try {
                // The loaded node is the single source for the action sets, owner, parent, private
                // and externalized answers below.
                resourceNode = AccessControlConfig.loadResource(userPrincipal, resourceID);
                // This is reached only when the load returned, so a caught exception leaves status
                // and exists unchanged.
                commandStatus = 1;
                setExists(true);

		        if (logger.isLogging(111)){
			        logger.exit(111,"execute", resourceNode);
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

    /**
     * set the resource, this command should query.
     * @param resourceID objectID of resource, this command should query.
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
    }

    /**
     * get all the non-propagating actions sets from the queried resource
     * as an array of {@link ActionSet}.
     * @return an array of non-propagating action sets from the queried
     * resource
     */
    public ActionSet[] getNonPropagatingActionSets() {
        // Call this only after a successful execute. The node is read here without a null check,
        // as it is in the other action-set and owner getters.
        return this.resourceNode.getNonPropagatingActionSets();
    }

    /**
     * get all the non-inheriting actions sets from the queried resource
     * as an array of {@link ActionSet}.
     * @return an array of non-inheriting action sets from the queried
     * resource
     */
    public ActionSet[] getNonInheritingActionSets() {
        return this.resourceNode.getNonInheritingActionSets();
    }

    /**
     * get all the inheriting actions sets from the queried resource
     * as an array of {@link ActionSet}.
     * @return an array of inheriting action sets from the queried resource.
     */
    public ActionSet[] getInheritingActionSets() {
        return this.resourceNode.getInheritingActionSets();
    }

    /**
     * get all the propagating actions sets from the queried resource
     * as an array of {@link ActionSet}.
     * @return an array of propagating action sets from the queried
     * resource
     */
    public ActionSet[] getPropagatingActionSets() {
        return this.resourceNode.getPropagatingActionSets();
    }

    /**
     * get the {@link ObjectID} instance of the owner of the queried resource.
     * @return the {@link ObjectID} instance of the owner of the queried
     * resource.
     */
    public ObjectID getOwnerID() {
        return this.resourceNode.getOwnerOID();
    }

    /**
     * get the unique object identifier of the parent node of the
     * queried resource.
     * @return the unique object identifier of the parent node of the queried
     * resource, or null, if the queried resource has no parent node.
     */
    public ObjectID getParentID() {
        // A node without a parent yields null rather than an ID.
        if (resourceNode.getParentNode() == null) {
            return null;
        }

        // The parent's external OID is returned, not the parent node itself.
        return resourceNode.getParentNode().getExternalOID();
    }

    /**
     * determines whether or not the queried resource is private.
     * @return <code>true</code> if the queried resource is private,
     * <code>false</code> elsewhere.
     */
    public boolean isPrivate() {
        // Fails with IllegalStateException when execute has not loaded a node, or after reset has
        // cleared it.
        if (resourceNode == null) {
            throw new IllegalStateException("internal resource node was not retrieved yet");
        }
        return resourceNode.isPrivate();
    }

    /**
     * determines whether or not the queried resource is an externalized
     * one or not.
     * @return <code>true</code> if the queried resource is an externalized
     * one, <code>false</code> elsewhere.
     */
    public boolean isExternalized() {
        // Same guard as isPrivate: the node must have been loaded by a successful execute.
        if (resourceNode == null) {
            throw new IllegalStateException("internal resource node was not retrieved yet");
        }
        return resourceNode.isExternalized();
    }

    /**
     * resets the command to its initial state, by removing all command
     * associated parameters.
     */
    public void reset() {
        super.reset();
        // Both values are cleared, so every getter needs a fresh execute before it can return a
        // result.
        this.resourceID = null;
        this.resourceNode = null;
    }
}
