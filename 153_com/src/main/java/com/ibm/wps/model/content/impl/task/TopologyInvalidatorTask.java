/*
 * Applies one invalidation to the model's topology, either to the whole topology or to a single
 * node, inside the project scope the model had when the task was created. The two create factories
 * pick the variant. The whole-model variant passes a null ID and a null type, and doItYourself
 * clears the topology in that case. The node variant removes the ID from the topology and then
 * dispatches on the invalidation type to the validator, or degrades the parents' state. Every task
 * returns the topology as its identifier. The subclasses define equality: whole-model tasks
 * compare the model's AC user, and node tasks compare the node ID, the type and the project ID.
 */
package com.ibm.wps.model.content.impl.task;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ConcurrentTask;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.model.content.impl.SmartTopologyValidator;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.project.ProjectIdentificationService;
import com.ibm.wps.services.project.exceptions.ProjectValidatorException;
import com.ibm.wps.util.DataBackendException;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public abstract class TopologyInvalidatorTask extends ConcurrentTask implements Identifiable {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(TopologyInvalidatorTask.class);

    protected final ContentModelImpl iModel;

    private final AbstractTreeModel.Topology iTopology;

    private final SmartTopologyValidator iValidator;

    /**
     * A null value marks a whole-topology invalidation, and doItYourself branches on this.
     */
    protected ObjectID iObjectID = null;

    /**
     * The ID is read in the constructor, so the action later runs in the project scope from
     * creation time, not from execution time.
     */
    protected final ObjectID iProjectID;

    /**
     * Null only for the whole-model variant; node tasks dereference it without a null check.
     */
    protected InvalidationType iInvalidationType = null;

    
    /**
     * Create an invalidation task for the whole topology.
     */
    public static TopologyInvalidatorTask create(ContentModelImpl model) {
        return new ModelInvalidatorTask(model);
    }

    /**
     * Create an invalidation task for a TopologyEntity.
     */
    public static TopologyInvalidatorTask create(ObjectID nodeID, InvalidationType invalidationType, ContentModelImpl model) {
        return new NodeInvalidatorTask(nodeID, invalidationType, model);
    }

    /**
     * Because the constructor is private, only the two nested classes can extend this class. The
     * validator and topology are both taken from the same model by the subclasses.
     */
    private TopologyInvalidatorTask(ObjectID nodeID, InvalidationType invalidationType, ContentModelImpl model, 
                                    SmartTopologyValidator validator, AbstractTreeModel.Topology topology)
    {
        iModel = model;
        iObjectID = nodeID;
        iProjectID = model.getProjectIdentifcationService().getProjectID();
        iInvalidationType = invalidationType;
        iValidator = validator;
        iTopology = topology;
    }

    /**
     * The identifier is the topology object, not the node, so tasks for different nodes of the
     * same model return the same identifier.
     */
    public Object getIdentifier() {
        return iTopology;
    }

    /**
     * All work happens inside a PrivilegedExceptionAction so that it can be run through
     * runInProjectScope with the captured project ID.
     */
    public void doItYourself() throws ModelException {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction()
        {
            public Object run() throws ModelException {
                boolean logging = LOGGER.isLogging(112);
            
                if (iObjectID == null) {
                    // the whole topology is invalid
                    assert iInvalidationType == null;
                    if (logging) {
                        LOGGER.text(112, "doItYourself()", "everything is invalid, must purge the whole topology");
                    }
                    iTopology.clear();
                }
                else {
                    if (logging) {
                        LOGGER.text(112, "doItYourself()", "handle oid " + iObjectID + " which is " + iInvalidationType);
                    }
                    // The ID is removed with removeUnknown before the type dispatch below,
                    // whatever the invalidation type.
                    iTopology.removeUnknown(iObjectID);
                    
                    // A created node is reported to the validator by its ID. The customization
                    // mapping is reloaded only when the ID belongs to the customization database
                    // domain. A DataBackendException from that domain lookup is logged at level
                    // 100 and otherwise ignored.
                    if (iInvalidationType.equals(InvalidationType.CREATED)) {
                        iValidator.created(iObjectID);
                        
                        try {
                            if (DatabaseDomain.DOMAIN_CUSTOMIZATION.equals(IdentificationMgr.getIdentification().getDatabaseDomain(iObjectID))) {
                                iModel.loadCustomizationMapping();
                            }
                        }
                        catch (DataBackendException dbe) {
                            LOGGER.text(100, "doItYourself()", "could not obtain customization domain");
                        }
                    }
                    else {
                        AbstractSmartTopologyEntity te = (AbstractSmartTopologyEntity) iTopology.get(iObjectID);
                        
                        // For each of the three handled types, the customization mapping is
                        // reloaded before the validator is called. Any other type does nothing
                        // here.
                        if (te != null) {
                            if (iInvalidationType.equals(InvalidationType.MODIFIED_ATTRIBUTES)) {
                                iModel.loadCustomizationMapping();
                                iValidator.modified(te);
                            }
                            else if (iInvalidationType.equals(InvalidationType.DELETED)) {
                                iModel.loadCustomizationMapping();
                                iValidator.deleted(te);
                            }
                            else if (iInvalidationType.equals(InvalidationType.MODIFIED_TOPOLOGY)) {
                                iModel.loadCustomizationMapping();
                                iValidator.modifiedTopology(te);
                            }
                        }
                        else {
                            // the entity is not in the topology, so degrade the state of its parents
                            iModel.degradeParentsState(iObjectID, AbstractSmartTopologyEntity.STATE_PREPARED);
                        }
                    }
                }
                return null; // this action does not return a value
            }
        };

        // A ProjectValidatorException is only logged and ends the task without an error. A
        // PrivilegedActionException is unwrapped and its cause is rethrown as a ModelException,
        // the only checked exception that run declares.
        try {
            ((ProjectIdentificationService)iModel.getProjectIdentifcationService()).runInProjectScope(action, iProjectID);
        }
        catch (ProjectValidatorException pvex) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "doItYourself()" , "do ignore " + pvex.getClass().toString() + " for project:{0}", new Object[] {iProjectID});
            }
        }
        catch (PrivilegedActionException paex) {
            throw (ModelException)paex.getCause();
        }
    }

    public void anotherTaskDidIt() {
        // Invalidation tasks fail this assertion if they are reported as done by another task;
        // nothing happens when assertions are disabled.
        assert false;
    }

    /**
     * Both methods are abstract so that each variant has to define its own equality and hash code.
     */
    public abstract int hashCode();

    public abstract boolean equals(Object obj);

    public ObjectID getObjectID() {
        return iObjectID;
    }

    
    /**
     * The implementation for the ModelInvalidatorTask
     */
    private static final class ModelInvalidatorTask extends TopologyInvalidatorTask {

        public ModelInvalidatorTask(ContentModelImpl model) {
            super(null, null, model, model.getTopologyValidator(), model.getTopology());
        }

        /**
         * Two whole-model tasks are equal when their models have equal AC users, regardless of
         * project ID.
         */
        public boolean equals(Object o) {
            if (o instanceof ModelInvalidatorTask) {
                ModelInvalidatorTask t = (ModelInvalidatorTask) o;
                return (iModel.getACUser().equals(t.iModel.getACUser()));
            }
            return false;
        }

        /**
         * Hashing the AC user matches equals, so equal whole-model tasks have equal hash codes.
         */
        public int hashCode() {
            return iModel.getACUser().hashCode();
        }
    }


    
    /**
     * The implementation for the NodeInvalidatorTask
     */
    private static final class NodeInvalidatorTask extends TopologyInvalidatorTask {

        public NodeInvalidatorTask(ObjectID nodeID, InvalidationType invalidationType, ContentModelImpl model) {
            super(nodeID, invalidationType, model, model.getTopologyValidator(), model.getTopology());
        }

        public boolean equals(Object o) {
            if (o instanceof NodeInvalidatorTask) {
                NodeInvalidatorTask t = (NodeInvalidatorTask) o;
                // The project IDs are compared null-safely. For example, two MODIFIED_ATTRIBUTES
                // tasks for the same node are equal when both project IDs are null, but not when
                // only one of them is null.
                return (iObjectID.equals(t.iObjectID) && iInvalidationType.equals(t.iInvalidationType) &&
                        ((iProjectID == null && t.iProjectID == null) || 
                         (iProjectID != null && iProjectID.equals(t.iProjectID))));
            }
            return false;
        }

        public int hashCode() {
            // With no project ID the hash is node ID XOR type only. This keeps equal tasks,
            // including those with two null project IDs, at the same hash code.
            if (iProjectID == null) {
                return iObjectID.hashCode() ^ iInvalidationType.hashCode();                
            }
            else {
                return iObjectID.hashCode() ^ iInvalidationType.hashCode() ^ iProjectID.hashCode();
            }
        }
    }
}
