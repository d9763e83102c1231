/*
 * Applies one invalidation to a content model's topology, using the topology and smart topology
 * validator taken from that model. Without an object id it clears the whole topology. A created
 * node is reported to the validator, and the customization mapping is reloaded when the node lies
 * in the customization database domain. For other types it looks up the cached smart entity: if
 * found, it reloads the mapping and calls the matching validator handler, otherwise it degrades
 * the state of the node's parents.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

/* package */final class TopologyInvalidatorTask extends ConcurrentTask {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**The log for this class. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            TopologyInvalidatorTask.class);

    private final ContentModelImpl iModel;

    private final AbstractTreeModel.Topology iTopology;

    private final SmartTopologyValidator iValidator;

    /**
     * A null id selects the full purge; only the three-argument constructor sets it, together with
     * iInvalidationType.
     */
    private ObjectID iObjectID = null;

    private InvalidationType iInvalidationType = null;

    public TopologyInvalidatorTask(ObjectID aObjectID,
            InvalidationType aInvalidationType, ContentModelImpl aModel) {
        this(aModel);
        iObjectID = aObjectID;
        iInvalidationType = aInvalidationType;
    }
    
    /**
     * Reads the topology and validator once from the model, so later calls work on the instances
     * the model held at construction.
     */
    public TopologyInvalidatorTask(ContentModelImpl aModel) {
        iModel = aModel;
        iTopology = iModel.getTopology();
        iValidator = iModel.iTopologyValidator;
    }    

    /**
     * Asserts false because this task is not expected to be completed by another task; with
     * assertions disabled the call does nothing.
     */
    public void anotherTaskDidIt() {
        assert (false);
    } // anotherTaskDidIt()

    public void doItYourself() throws ModelException {
        final boolean lLogging = cLogger.isLogging(112);

        // The one-argument constructor leaves both fields null, so a task built that way always
        // takes this path.
        if (iObjectID == null) {
            assert iInvalidationType == null;
            if (lLogging) {
                cLogger
                        .text(112, "doItYourself()",
                                "everything is invalid, must purge the whole topology");
            }
            iTopology.clear();
        } else {
            if (lLogging) {
                cLogger.text(112, "doItYourself()",
                        "handle oid " + iObjectID + " which is "
                                + iInvalidationType);
            }

            // CREATED is handled without a topology lookup, since a new node has no cached entity
            // yet.
            if (iInvalidationType.equals(InvalidationType.CREATED)) {
                iValidator.created(iObjectID);
                try {
                    if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(IdentificationMgr
                                        .getIdentification().getDatabaseDomain(iObjectID))) {
                        iModel.loadCustomizationMapping();
                    }
                } catch (DataBackendException e) {
                    // A failed domain lookup is logged with its cause and the mapping is reloaded,
                    // since the node may belong to the customization domain.
                    cLogger
                            .text(100, "doItYourself()",
                                    "could not obtain customization domain: " + e);
                    iModel.loadCustomizationMapping();
                }
            } else {
                // The cast assumes the topology stores AbstractSmartTopologyEntity values under
                // object ids; any other value type throws ClassCastException.
                AbstractSmartTopologyEntity lSmartEntity = (AbstractSmartTopologyEntity) iTopology
                        .get(iObjectID);

                if (lSmartEntity != null) {
                    // Each of the three handled types reloads the mapping before calling the
                    // validator; a cached entity with any other type is left untouched.
                    if (iInvalidationType
                            .equals(InvalidationType.MODIFIED_ATTRIBUTES)) {
                        iModel.loadCustomizationMapping();
                        iValidator.modified(lSmartEntity);
                    } else if (iInvalidationType
                            .equals(InvalidationType.DELETED)) {
                        iModel.loadCustomizationMapping();
                        iValidator.deleted(lSmartEntity);
                    } else if (iInvalidationType
                            .equals(InvalidationType.MODIFIED_TOPOLOGY)) {
                        iModel.loadCustomizationMapping();
                        iValidator.modifiedTopology(lSmartEntity);
                    }
                } else {
                    // entity not cached: degrade the state of its parents
                    iModel.degradeParentsState(iObjectID, 2);
                }
            }
        }
    } // doItYourself()

    /**
     * Returns the model's topology, so tasks built from models that share one topology report the
     * same identifier.
     */
    public Object getIdentifier() {
        return iTopology;
    }
}
