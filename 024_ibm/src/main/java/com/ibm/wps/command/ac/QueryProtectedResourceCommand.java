/*
 * Loads the access-control node of one protected resource and exposes its action sets, owner,
 * parent, IDs and flags through getters. The resource is named either by ObjectID or by an
 * external ID string. When only the string is set, execute first resolves it to an ObjectID
 * through the config, then replaces the config with the federator for that resource's database
 * domain before loading the node. Every getter reads the node stored by a successful execute, so
 * the getters are meaningful only after it; some return null and the flag getters throw
 * IllegalStateException when no node is loaded.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.ResourceNotFoundException;
import com.ibm.wps.ac.internal.ACNode;
import com.ibm.wps.ac.internal.AccessControlLookupManager;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

public class QueryProtectedResourceCommand extends AbstractAccessControlQueryCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Sample Vendor.";


    private static Logger logger = LogManager.getLogManager().getLogger(QueryProtectedResourceCommand.class);


    /**
     * Set only by a successful execute and cleared by reset; all getters read from it.
     */
    private ACNode resourceNode = null;


    private ObjectID resourceID = null;


    private String externalIDString = null;
    

    public QueryProtectedResourceCommand() {
        super();
    }
    
    public boolean isReadyToCallExecute() {
        // Needs the acting user plus at least one way of naming the resource; an ObjectID alone or
        // an external ID alone is enough.
        if ((userPrincipal == null) || ((resourceID == null) && (externalIDString == null))) {
            return false;
        } else {
            return true;
        }
    }


    public void execute() throws CommandException {

        if (logger.isLogging(111)) {
            logger.entry(111, "execute", resourceID, externalIDString);
        }

        if (!isReadyToCallExecute()) {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
            checkParameterNotNull(externalIDString, "Resource External ID String");
        } else {
            try {
                // A set ObjectID takes precedence, so the external ID is used only when no
                // ObjectID was given.
                if (this.resourceID == null) {
                    // The resolved ID is stored in resourceID, so a second execute without reset
                    // skips this lookup and reuses it.
                    this.resourceID = this.config.findResource(this.userPrincipal, this.externalIDString);
                    if (this.resourceID == null) {
                        throw new ResourceNotFoundException(this.externalIDString, AccessControlMessages.RESOURCE_LOAD_ERROR_1, new Object[] { this.externalIDString });
                    }
                    // - Switch command config to match resourceID
                    DatabaseDomain databaseDomain = IdentificationMgr.getIdentification().getDatabaseDomain(this.resourceID);

                    // The node is then loaded from the domain the resource was found in, not from
                    // the config the command started with.
                    this.config = AccessControlLookupManager.getAccessControlLookup()
                            .getAccessControlConfigFederator(databaseDomain);
                }

                this.resourceNode = this.config.loadResource(this.userPrincipal, this.resourceID, true);
                commandStatus = 1;
                setExists(true);
                if (logger.isLogging(111)) {
                    logger.exit(111, "execute", resourceNode);
                }
            } catch (NotFoundException e) {
                handleNotFoundException(e);
                
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }

            catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            } catch (DataBackendException e) {
                // Backend failures raised in the try block are reported with the same data-error
                // message as authorization data errors.
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
        }
    }


    public void setResource(ObjectID resourceID) {
        this.resourceID = resourceID;

    }


    public void setResourceExternalID(String externalID) {
        this.externalIDString = externalID;
    }


    /**
     * This and the other action-set, owner and parent getters read resourceNode directly, so they
     * require a node loaded by a successful execute.
     */
    public ActionSet[] getNonInheritingActionSets() {
        return this.resourceNode.getNonInheritingActionSets();
    }


    public ActionSet[] getNonPropagatingActionSets() {
        return this.resourceNode.getNonPropagatingActionSets();
    }


    public ActionSet[] getInheritingActionSets() {
        return this.resourceNode.getInheritingActionSets();
    }


    public ActionSet[] getPropagatingActionSets() {
        return this.resourceNode.getPropagatingActionSets();
    }


    public ObjectID getOwnerID() {
        return this.resourceNode.getOwnerOID();
    }


    public ObjectID getParentID() {
        // A node without a parent node yields null; otherwise the parent's external OID is
        // returned.
        if (this.resourceNode.getParentNode() == null) {
            return null;
        } else {
            return this.resourceNode.getParentNode().getExternalOID();
        }
    }


    /**
     * Returns the node's own object ID, while getResourceObjectID returns its external OID; both
     * return null before execute.
     */
    public ObjectID getObjectID() {
        if (this.resourceNode == null) {
            return null;
        } else {
            return this.resourceNode.getObjectID();
        }
    }


    public ObjectID getResourceObjectID() {
        if (this.resourceNode == null) {
            return null;
        } else {
            return this.resourceNode.getExternalOID();
        }
    }


    /**
     * The three flag getters throw IllegalStateException instead of returning a default when no
     * node is loaded.
     */
    public boolean isPrivate() {
        if (this.resourceNode == null) {
            throw new IllegalStateException("internal resource node was not retrieved yet");
        } else {
            return this.resourceNode.isPrivate();
        }
    }


    public boolean isExternalized() {
        if (this.resourceNode == null) {
            throw new IllegalStateException("internal resource node was not retrieved yet");
        } else {
            return this.resourceNode.isExternalized();
        }
    }


    public boolean isDependent() {
        if (this.resourceNode == null) {
            throw new IllegalStateException("internal resource node was not retrieved yet");
        } else {
            return this.resourceNode.isDependent();
        }
    }

    @Override
	public void reset() {
        super.reset();
        resourceID = null;
       
        resourceNode = null;

    }
}
