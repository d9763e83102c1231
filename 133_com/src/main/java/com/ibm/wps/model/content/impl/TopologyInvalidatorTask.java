/*
 * Applies one invalidation event to a model's topology as a concurrent task. Without an object ID,
 * which the one-argument constructor leaves null, the whole topology is cleared. For CREATED, the
 * validator is told, and the customization mapping is reloaded when the object is in the
 * customization database domain. For other types, the entity is looked up in the topology: if it
 * is present, the mapping is reloaded and the validator method for that type is called; if not,
 * the parents' state is degraded to 2. getIdentifier returns the topology, so every task on one
 * model shares an identifier.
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

final class TopologyInvalidatorTask extends ConcurrentTask
{
    private static final String copyright;
    private final ContentModelImpl iModel;
    private final AbstractTreeModel.Topology iTopology;
    private final SmartTopologyValidator iValidator;
    /**
     * This field is not final, because the two-argument constructor sets it after delegating to
     * the one-argument constructor.
     */
    private ObjectID iObjectID;
    private InvalidationType iInvalidationType;
    private static final Logger cLogger;
    
    public TopologyInvalidatorTask(final ObjectID oid, final InvalidationType invalidationType, final ContentModelImpl model) {
        this(model);
        this.iObjectID = oid;
        this.iInvalidationType = invalidationType;
    }
    
    public TopologyInvalidatorTask(final ContentModelImpl model) {
        super();
        this.iObjectID = null;
        this.iInvalidationType = null;
        this.iModel = model;
        // The topology and validator are taken from the model once, when the task is built.
        this.iTopology = this.iModel.getTopology();
        this.iValidator = this.iModel.iTopologyValidator;
    }
    
    @Override
    public void anotherTaskDidIt() {
        // With assertions enabled, any call here fails.
        assert false;
    }
    
    @Override
    public void doItYourself() throws ModelException {
        final boolean log = TopologyInvalidatorTask.cLogger.isLogging(112);
        // without an object id the whole topology is invalid
        if (this.iObjectID == null) {
            assert this.iInvalidationType == null;
            if (log) {
                TopologyInvalidatorTask.cLogger.text(112, "doItYourself()", "everything is invalid, must purge the whole topology");
            }
            this.iTopology.clear();
            return;
        }
        if (log) {
            TopologyInvalidatorTask.cLogger.text(112, "doItYourself()", new StringBuffer().append("handle oid ").append(this.iObjectID).append(" which is ").append(this.iInvalidationType).toString());
        }
        // A null invalidation type with a non-null ID throws NullPointerException here.
        if (this.iInvalidationType.equals(InvalidationType.CREATED)) {
            this.iValidator.created(this.iObjectID);
            try {
                if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(IdentificationMgr.getIdentification().getDatabaseDomain(this.iObjectID))) {
                    this.iModel.loadCustomizationMapping();
                }
            }
            catch (DataBackendException e) {
                // If the domain lookup fails, this is logged with its cause and the mapping is
                // reloaded, since the object may belong to the customization domain.
                TopologyInvalidatorTask.cLogger.text(100, "doItYourself()", new StringBuffer().append("could not obtain customization domain: ").append(e).toString());
                this.iModel.loadCustomizationMapping();
            }
        }
        else {
            // Whatever the topology holds for this ID must be an AbstractSmartTopologyEntity, or
            // the cast throws.
            final AbstractSmartTopologyEntity te = (AbstractSmartTopologyEntity)this.iTopology.get(this.iObjectID);
            if (te != null) {
                // In each branch the mapping is reloaded before the validator runs. Any other
                // invalidation type leaves a cached entity untouched.
                if (this.iInvalidationType.equals(InvalidationType.MODIFIED_ATTRIBUTES)) {
                    this.iModel.loadCustomizationMapping();
                    this.iValidator.modified(te);
                }
                else if (this.iInvalidationType.equals(InvalidationType.DELETED)) {
                    this.iModel.loadCustomizationMapping();
                    this.iValidator.deleted(te);
                }
                else if (this.iInvalidationType.equals(InvalidationType.MODIFIED_TOPOLOGY)) {
                    this.iModel.loadCustomizationMapping();
                    this.iValidator.modifiedTopology(te);
                }
            }
            else {
                // An entity not in the topology has no validator call; instead its parents' state
                // is lowered to 2.
                this.iModel.degradeParentsState(this.iObjectID, 2);
            }
        }
    }
    
    public Object getIdentifier() {
        // The identifier is the whole topology, not the object ID, so invalidator tasks for
        // different objects of one model have the same identifier.
        return this.iTopology;
    }
    
    static {
        copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
        cLogger = LogManager.getLogManager().getLogger(TopologyInvalidatorTask.class);
    }
}
