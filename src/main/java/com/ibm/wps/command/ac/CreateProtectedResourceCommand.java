/*
 * Registers a resource with access control, with a parent, a name, an optional owner and block
 * settings. Setters write both to fields of this command and to a NodeConfig created by the
 * factory. execute requires a user and a resource ID, plus an owner when the node is private, and
 * then passes everything to AccessControlConfig.addResource. Each known access control exception
 * is rethrown as the matching command exception, and reset replaces the node configuration with a
 * new one.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class CreateProtectedResourceCommand extends AbstractAccessControlCommand {

    private static Logger logger = LogManager.getLogManager().getLogger(CreateProtectedResourceCommand.class);

    private String resourceName = null;
    private ObjectID resourceID = null;
    private ObjectID parentID = null;
    private ObjectID ownerID = null;
    /**
     * Used both by the node configuration's validity check and by setValid; false unless
     * setAllowGrantAccessBlock changes it.
     */
    private boolean allowGrantAccessBlock = false;
    
    /**
     * Holds the private flag, the resource ID and the propagation and inheritance blocks; it is
     * never null because the constructor and reset both create one.
     */
    private NodeConfig nodeConfig;
        
    public boolean isReadyToCallExecute() {
        // Because && binds tighter than ||, an owner is required only for a private resource; for
        // example, with user and ID set, private true and owner null, the result is false.
        if (userPrincipal == null || this.resourceID == null || nodeConfig.isPrivate() && ownerID == null)
            return false; // one or more parameters is not yet set
        return true;
    }
    
    public void execute() throws CommandException {
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] {userPrincipal, resourceName, resourceID, parentID, nodeConfig, ownerID});
        if (!isReadyToCallExecute()) {
            checkParameterNotNull(this.userPrincipal, "Acting User");
            checkParameterNotNull(this.resourceID, "Resource ID");
            // Applies the same rule as isReadyToCallExecute, so that a private resource without an
            // owner gets its own message.
            if (nodeConfig.isPrivate())
                checkParameterNotNull(this.ownerID, "Owner ID (for private resource)");
        } else {
            try {
                if (!nodeConfig.isValid(allowGrantAccessBlock))
                    nodeConfig.setValid(allowGrantAccessBlock);
                    if (resourceID != null)
                        AccessControlConfig.addResource(userPrincipal, resourceID, parentID, resourceName, nodeConfig, ownerID);
                        commandStatus = 1;
                        if (logger.isLogging(111)) logger.exit(111, "execute", resourceID);
            } catch (NotFoundException nfe) {
                // Not-found, data and model errors each get a matching command exception, and
                // throwACCommandException sets status 2; a refused call takes the missing access
                // rights path instead.
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, nfe));
            } catch (AuthorizationDataException ade) { 
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
            } catch (AuthorizationModelException ame) {
                throwACCommandException(new ACModelException(AccessControlMessages.AUTHORIZATION_MODEL_EXCEPTION_0, ame));
            } catch (NotAllowedException nae) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            } 
        }
    }

    public CreateProtectedResourceCommand() {
        // The node configuration exists from the start because the setters below write into it,
        // and they may run before execute.
        nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
    }

    /**
     * The resource name is taken from the unique name; a null ID leaves any earlier name in place.
     * The node configuration is checked against the resource, so it carries the ID too.
     */
    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;
        // This runs even for null, so clearing the ID also clears it in the node configuration.
        nodeConfig.setResourceID(resourceID);
        
        if (resourceID != null) {
            this.resourceName = resourceID.getUniqueName();
        }
    }
    
    public void setNonPropagatingActionSets(ActionSet[] nonPropagatingActionSets) {
        // Writes straight into the node configuration; this command keeps no field of its own for
        // these sets.
        nodeConfig.setPropagationFlag(nonPropagatingActionSets);
    }
    
    public void setNonInheritingActionSets(ActionSet[] nonInheritingActionSets) {
        nodeConfig.setInheritanceFlag(nonInheritingActionSets);
    }
        
    public void setOwner(ObjectID ownerResourceID) {
        this.ownerID = ownerResourceID;
    }
    
    /**
     * A null principal clears the owner; otherwise only the principal's object ID is kept, so both
     * overloads store the same kind of value.
     */
    public void setOwner(ACPrincipal ownerPrincipal) {
        if (ownerPrincipal == null)
            this.ownerID = null;
        else
            this.ownerID = ownerPrincipal.getObjectID();
    }

    public void setParent(ObjectID parentID) {
        this.parentID = parentID;
    }
    
    public void setPrivateFlag(boolean isPrivate) {
        nodeConfig.setIsPrivate(isPrivate);
    }
    
    public void setAllowGrantAccessBlock(boolean b) {
        this.allowGrantAccessBlock  = b;
    }

	public void reset() {
		super.reset();
		this.resourceName = null;
		this.resourceID = null;
		this.parentID = null;
		this.ownerID = null;
		this.userPrincipal = null;
		this.allowGrantAccessBlock = false;
	   
        // Replacing the node configuration drops the private flag, resource ID and block settings
        // of the previous run.
        nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
	}

    public boolean isBlockConfigurationValid() {
        // Lets a caller check the block settings before execute, using the current
        // allowGrantAccessBlock value.
        return nodeConfig.isValid(allowGrantAccessBlock);
    }
}
