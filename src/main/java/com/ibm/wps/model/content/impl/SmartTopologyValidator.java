package com.ibm.wps.model.content.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.content.impl.topology.SmartTopologyEntityTemplate;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.state.utils.synchronization.Mutex;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.Queue;
import com.ibm.wps.util.Stack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmartTopologyValidator extends AbstractTreeModel.TopologyValidator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " //$NON-NLS-1$
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008" //$NON-NLS-1$
            + " - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
            + "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The logger for this class.
     */
    private static final Logger cLogger = LogManager
            .getLogManager().getLogger(SmartTopologyValidator.class);

    /**
     * The topology of the model that holds the topology entities.
     */
    private final AbstractTreeModel.Topology iTopology;

    /**
     * The <code>ContentModel</code> that this <code>TopologyValidator</code> 'validates'.
     */
    private final ContentModelImpl iModel;

    /**
     * The set of invalidation tasks that this <code>TopologyValidator</code> has to run to get
     * 'valid' again.
     */
    private final List<TopologyInvalidatorTask> iInvalidationTasks = new ArrayList<TopologyInvalidatorTask>();

    /**
     * Runs the pending invalidation tasks when the validator is made valid again.
     */
    private final ConcurrentTaskSynchronizer iInvalidationSynchronizer = new ConcurrentTaskSynchronizer();

    /**
     * The flag value for a resource that is visible.
     */
    private static Integer RESOURCE_VISIBLE = IntFactory.SINGLETON.get(1);

    /**
     * The flag value for a resource that is labelized.
     */
    private static Integer RESOURCE_LABELIZED = IntFactory.SINGLETON.get(2);

    /**
     * The flag value for a resource that is not visible.
     */
    private static Integer RESOURCE_NOT_VISIBLE = IntFactory.SINGLETON.get(3);

    /**
     * The map that saves the resource visibility flag per resource; a missing entry means unknown.
     */
    private final Map<ObjectID, Integer> iResourceVisibilityFlags;

    /**
     * A flag indicating whether the topology is a <code>TopologyCache</code> that supports sharing.
     * If it is set to <code>true</code>, the cached entries of changed parents are invalidated as well.
     */
    protected final boolean fTopologyCacheSupportsSharing;

    private final ConcurrentTaskSynchronizer iAddChildTaskSynchronizer = new ConcurrentTaskSynchronizer();

    private final ConcurrentTaskSynchronizer iMountTaskSynchronizer = new ConcurrentTaskSynchronizer();

    private final ConcurrentTaskSynchronizer iPrepareTaskSynchronizer = new ConcurrentTaskSynchronizer();

    private final ConcurrentTaskSynchronizer iFilterTaskSynchronizer = new ConcurrentTaskSynchronizer();

    private final ConcurrentTaskSynchronizer iSortTaskSynchronizer = new ConcurrentTaskSynchronizer();

    private final ConcurrentTaskSynchronizer iFinalizeTaskSynchronizer = new ConcurrentTaskSynchronizer();

    private final Mutex iTeTaskLock = new Mutex();

    /**
     * Constructs a <code>TopologyValidator</code> for the specified <code>ContentModelImpl</code>.
     * 
     * @param aModel
     *            the <code>ContentModel</code> that has an instance of <code>this</code> class
     *            as it's <code>TopologyValidator</code>.
     */
    public SmartTopologyValidator(ContentModelImpl aModel) {
        super(aModel);
        iModel = aModel;
        iTopology = iModel.getTopology();
        // Sharing is assumed only when the topology really is a TopologyCache. Every cast to
        // TopologyCache in this class is guarded by this flag.
        if (iTopology instanceof TopologyCache) {
            fTopologyCacheSupportsSharing = ((TopologyCache) iTopology).supportsSharing();
        } else {
            fTopologyCacheSupportsSharing = false;
        }
        iResourceVisibilityFlags = new Hashtable<ObjectID, Integer>();
    }

    /**
     * Creates an invalidation task and adds it to the to-do set for invalidations,
     * <code>iInvalidationTasks</code>. (This is the overall-invalidation, not the partial
     * invalidation one.)
     * <p>
     * If the TopologyValidator already is <i>invalid</i>, no task will be added.
     */
    public void invalidate() {
        // At 2 the validator is already fully invalid and one task is already queued, so a further
        // full invalidation would add nothing.
        if (fValid != 2) {
            super.invalidate();
            TopologyInvalidatorTask task = new TopologyInvalidatorTask(this.iModel);
            synchronized (iInvalidationTasks) {
                iInvalidationTasks.add(task);
            }
        }
    }

    /**
     * Creates an invalidation task for the specified <code>ObjectID</code> and <i>invalidation
     * type</i> and adds it to the to-do set for invalidations, <code>iInvalidationTasks</code>.
     * <p>
     * If the TopologyValidator already is <i>invalid</i>, no task will be added.
     * 
     * @param aOid
     *            the <code>ObjectID</code> that is the <i>'start'</i> of the invalidation.
     * @param aType
     *            the type of invalidation.
     */
    public void invalidate(ObjectID aOid, InvalidationType aType) {
        if (fValid == 2) {
            return;
        } else {
            // Marks the validator as partially invalid. A later full invalidate() still queues its
            // own task, because that method skips only at 2.
            fValid = 1;
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "invalidate()", //$NON-NLS-1$
                        "called with oid " + aOid + " and " + aType); //$NON-NLS-1$ //$NON-NLS-2$
            }
            assert aOid != null;
            assert aType != null;

            TopologyInvalidatorTask task = new TopologyInvalidatorTask(aOid, aType, iModel);
            synchronized (iInvalidationTasks) {
                iInvalidationTasks.add(task);
            }
        }
    }

    /**
     * Makes this TopologyValidator valid again by running all pending invalidation tasks.
     * 
     * @param aRuntimeContext
     *            the runtime context.
     * @return <code>0</code> if it was already valid, <code>1</code> if it has been made valid.
     * @throws ModelException
     */
    public int makeValid(final RuntimeContext aRuntimeContext) throws ModelException {
        // fValid is 0 when valid, 1 after partial invalidations and 2 after a full invalidation.
        // Only 0 returns early.
        int validationStatus = fValid;

        if (validationStatus == 0) {
            assert iInvalidationTasks.size() == 0;
            return 0;
        } else {
            assert !iInvalidationTasks.isEmpty();

            assert fValid != 0;

            // wait until no entity task is running anymore
            iTeTaskLock.waitForCount(0);
            // Tasks run in the order they were queued. After all of them have run, they are
            // removed from the list, and the validator is marked valid if no new task was queued.
            final List<TopologyInvalidatorTask> tasks;
            synchronized (iInvalidationTasks) {
                tasks = new ArrayList<TopologyInvalidatorTask>(iInvalidationTasks);
            }
            Iterator<TopologyInvalidatorTask> it = tasks.iterator();
            while (it.hasNext()) {
                // we have to process each invalidation
                TopologyInvalidatorTask task = it.next();

                iInvalidationSynchronizer.synchronizeTask(task);
            }

            // we have processed all the model(s)'s invalidation-tasks, must remove them, too.
            synchronized (iInvalidationTasks) {
                iInvalidationTasks.subList(0, tasks.size()).clear();
                if (iInvalidationTasks.isEmpty()) {
                    fValid = 0;
                }
            }

            return 1;
        }
    }

    /**
     * Removing the entry is how "unknown" is stored. Because Hashtable does not accept null keys,
     * a null ID throws NullPointerException here and in the setters.
     */
    public void unsetResourceVisibility(final ObjectID aOid) {
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "unsetResourceVisibility()", //$NON-NLS-1$
                    "set ResourceVisibility of " + aOid + " to UNKNOWN."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        iResourceVisibilityFlags.remove(aOid);
    }

    public void setResourceLabelized(final ObjectID aOid) {
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "setResourceLabelized()", //$NON-NLS-1$
                    "set ResourceVisibility of " + aOid + " to LABELIZED."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        iResourceVisibilityFlags.put(aOid, RESOURCE_LABELIZED);
    }

    public void setResourceVisible(final ObjectID aOid) {
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "setResourceVisible()", //$NON-NLS-1$
                    "set ResourceVisibility of " + aOid + " to YES."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        iResourceVisibilityFlags.put(aOid, RESOURCE_VISIBLE);
    }

    public void setResourceNotVisible(final ObjectID aOid) {
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "setResourceNotVisible()", //$NON-NLS-1$
                    "set ResourceVisibility of " + aOid + " to NO."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        iResourceVisibilityFlags.put(aOid, RESOURCE_NOT_VISIBLE);
    }

    public boolean isResourceVisibilityUnknown(final ObjectID aOid) {
        final boolean val = !iResourceVisibilityFlags.containsKey(aOid);
        if (cLogger.isLogging(112)) {
            if (val) {
                cLogger.text(112, "isResourceVisibilityUnknown()", //$NON-NLS-1$
                        "ResourceVisibility of " + aOid + " is UNKNOWN."); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                cLogger.text(112, "isResourceVisibilityUnknown()", //$NON-NLS-1$
                        "ResourceVisibility of " + aOid + " is NOT UNKNOWN."); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return val;
    }

    public boolean isResourceLabelized(final ObjectID aOid) {
        // The map values are always one of the three flag constants, so they are compared by
        // reference and not with equals. A missing entry gives null, which matches none of them,
        // so an unknown resource makes isResourceLabelized, isResourceVisible and
        // isResourceNotVisible all return false.
        final boolean val = (iResourceVisibilityFlags.get(aOid) == RESOURCE_LABELIZED);
        if (cLogger.isLogging(112)) {
            if (val) {
                cLogger.text(112, "isResourceLabelized()", //$NON-NLS-1$
                        "ResourceVisibility of " + aOid + " is LABELIZED."); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                cLogger.text(112, "isResourceLabelized()", //$NON-NLS-1$
                        "ResourceVisibility of " + aOid + " is NOT LABELIZED."); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return val;
    }

    public boolean isResourceVisible(final ObjectID aOid) {
        final boolean val = (iResourceVisibilityFlags.get(aOid) == RESOURCE_VISIBLE);
        if (cLogger.isLogging(112)) {
            if (val) {
                cLogger.text(112, "isResourceVisible()", //$NON-NLS-1$
                        "ResourceVisibility of " + aOid + " is VISIBLE."); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                cLogger.text(112, "isResourceVisible()", //$NON-NLS-1$
                        "ResourceVisibility of " + aOid + " is NOT VISIBLE."); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return val;
    }

    public boolean isResourceNotVisible(final ObjectID aOid) {
        final boolean val = (iResourceVisibilityFlags.get(aOid) == RESOURCE_NOT_VISIBLE);
        if (cLogger.isLogging(112)) {
            if (val) {
                cLogger.text(112, "isResourceNotVisible()", //$NON-NLS-1$
                        "ResourceVisibility of " + aOid + " is NOT_VISIBLE."); //$NON-NLS-1$//$NON-NLS-2$
            } else {
                cLogger.text(112, "isResourceNotVisible()", //$NON-NLS-1$
                        "ResourceVisibility of " + aOid + " is NOT NOT_VISIBLE."); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return val;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The task list is not empty when the validator is invalid. Each pending task is listed,
        // separated by commas.
        StringBuffer b = new StringBuffer();

        b.append("SmartTopologyValidator@"); //$NON-NLS-1$
        b.append(super.hashCode());

        if (iInvalidationTasks.isEmpty()) {
            b.append(", valid."); //$NON-NLS-1$
        } else {
            b.append(", pending invalidations: "); //$NON-NLS-1$
            final int iMax = iInvalidationTasks.size();
            for (int i = 0; i < iMax; i++) {
                b.append(iInvalidationTasks.get(i));
                if (i < iMax - 1) {
                    b.append(", "); //$NON-NLS-1$
                }
            }
        }
        return b.toString();

    }

    /**
     * The whole subtree below the entity is dropped, but the entity stays in its parent's child
     * list, unlike in deleted().
     */
    protected void modifiedTopology(final AbstractSmartTopologyEntity aTe) throws ModelException {
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "modifiedTopology()", //$NON-NLS-1$
                    "removing subtree below " + aTe //$NON-NLS-1$
                            + " but not removing id from parents childlist."); //$NON-NLS-1$
        }

        removeSubTree(aTe.getObjectID());
    }

    protected void deleted(final AbstractSmartTopologyEntity aTe) throws ModelException {
        final boolean debug = cLogger.isLogging(112);

        final ObjectID oid = aTe.getObjectID();
        final AbstractSmartTopologyEntity parentTE = (AbstractSmartTopologyEntity) aTe.getParent();

        if (debug) {
            cLogger.text(112, "deleted()", //$NON-NLS-1$
                    "removing " + oid + " from parents childlist"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if (parentTE != null) {
            if (debug) {
                cLogger.text(112, "deleted()", //$NON-NLS-1$
                        "parentTE is now " + parentTE); //$NON-NLS-1$
            }

            // The child list is copied, the copy is changed, and it is set back, so the collection
            // returned by the parent is never modified in place. The deleted child is expected to
            // be in the list.
            Collection c = new ArrayList(parentTE.getUnfilteredChildrenIDs());
            assert c.contains(oid);
            c.remove(oid);
            parentTE.setUnfilteredChildrenIDs(c);

            // A labelized parent was shown only because it had visible content. Removing a child
            // may leave it with none, so its flag is reset to unknown and worked out again.
            if (isResourceLabelized(parentTE.getObjectID())) {
                if (debug) {
                    cLogger.text(112, "deleted()", //$NON-NLS-1$
                            "parentTE is labelized, maybe we have to hide it, " //$NON-NLS-1$
                                    + "because we remove the last visible child"); //$NON-NLS-1$
                }
                unsetResourceVisibility(parentTE.getObjectID());
            }

            // A shared cache may hold an entry derived from the parent's old child list, so the
            // entry is dropped.
            if (fTopologyCacheSupportsSharing) {
                TopologyCache cache = (TopologyCache) iTopology;
                cache.invalidate(parentTE.getObjectID());
            }
        }

        if (debug) {
            cLogger.text(112, "deleted()", //$NON-NLS-1$
                    "removing subtree below " + oid //$NON-NLS-1$
            );
        }
        // The parent's child list is updated first, then the subtree is removed.
        removeSubTree(oid);
    }

    protected void modified(final AbstractSmartTopologyEntity aTe) throws ModelException {

        AbstractSmartTopologyEntity parentTE = (AbstractSmartTopologyEntity) aTe.getParent();

        if (parentTE != null) {
            // States above 2 mean the parent's children have already been filtered. Setting the
            // state back to 2 keeps the unfiltered children and forces them to be filtered again.
            if (parentTE.getState() > 2) {
                // the parent's children have already been filtered; they must be filtered again
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "modified()", //$NON-NLS-1$
                            parentTE
                                    + " had filtered children, need to filter them again, " //$NON-NLS-1$
                                    + "because one of its children has changed attributes."); //$NON-NLS-1$
                }

                parentTE.setState(2);
            }

            if (fTopologyCacheSupportsSharing) {
                TopologyCache cache = (TopologyCache) iTopology;
                cache.invalidate(parentTE.getObjectID());
            }
        }

        // the changed attributes may change the resource visibility of the modified node
        // and of the nodes related to it by derivation, so reset them.
        resetSubTreeVisibility(aTe);
    }

    /**
     * Called with the ID of a new node. The parent's child list, the parent's filter state, the
     * shared cache entry and the affected visibility flags are updated, in that order.
     */
    protected void created(final ObjectID aChildId) throws ModelException {
        final boolean debug = cLogger.isLogging(112);

        if (debug) {
            cLogger.entry(112, "created()", aChildId); //$NON-NLS-1$
        }
        final ObjectID parentOID = iModel.getParentID(aChildId);
        if (parentOID != null) {
            assert aChildId != iModel.getRootID();

            AbstractSmartTopologyEntity parentTE = (AbstractSmartTopologyEntity) iTopology
                    .get(parentOID);

            // Only a parent at state 2 or higher holds an unfiltered child list. A parent below
            // that builds its list later, so it is left alone. The contains check keeps a repeated
            // creation from adding the child twice.
            if (parentTE != null && parentTE.getState() >= 2) {

                // if the parent already holds its unfiltered children, add the new child
                // to them unless it is already there.
                Collection c = new ArrayList(parentTE.getUnfilteredChildrenIDs());

                if (!c.contains(aChildId)) {
                    c.add(aChildId);
                    parentTE.setUnfilteredChildrenIDs(c);
                }
            }
        }

        // mount the entity of the created node after the parent's child list was updated
        AbstractSmartTopologyEntity aTe = mountTE(aChildId); // Might actually create one

        if (debug) {
            cLogger.text(112, "created()", "created TE is " + aTe); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if (aTe != null) {
            AbstractSmartTopologyEntity parentTE = (AbstractSmartTopologyEntity) aTe.getParent();

            if (parentTE != null) {
                if (parentTE.getState() > 2) {
                    // the parent's children have to be filtered again
                    parentTE
                            .setState(2);
                }

                if (fTopologyCacheSupportsSharing) {
                    TopologyCache cache = (TopologyCache) iTopology;
                    cache.invalidate(parentTE.getObjectID());
                }
            }

            // A new visible node can hide its derivation parent, so that parent's flag is reset.
            if (aTe.isTEVisible()) {
                // a visible new node may change the resource visibility of its derivation
                // parent and of a labelized parent.
                final ObjectID olderSiblingOID = iModel.getDerivationParent(aChildId);

                if (olderSiblingOID != null) {
                    unsetResourceVisibility(olderSiblingOID);
                }

                while (parentTE != null && isResourceLabelized(parentTE.getObjectID())) {
                    unsetResourceVisibility(parentTE.getObjectID());
                }
            }

            // Walks up the ancestors and clears each NOT_VISIBLE flag, because a new child may
            // give a hidden ancestor content to show. It stops at the first ancestor that is not
            // flagged as hidden.
            while (parentTE != null && isResourceNotVisible(parentTE.getObjectID())) {
                unsetResourceVisibility(parentTE.getObjectID());
                parentTE = (AbstractSmartTopologyEntity) parentTE.getParent();
            }

        }
    }

    /**
     * Removes the subtree from the specified node from the cache / topology.
     * 
     * @param aId
     *            the <code>ObjectID</code> of the 'root node' of the subtree that shall be
     *            removed from the cache/topology.
     * @throws ModelException
     *             in the case that something goes wrong while retrieving the IDs of the
     *             (unfiltered) children from the internal topology.
     */
    private void removeSubTree(final ObjectID aId) throws ModelException {
        final boolean debug = cLogger.isLogging(112);
        if (debug) {
            cLogger.entry(112, "removeSubTree()", aId); //$NON-NLS-1$
        }

        // Breadth first over the subtree, starting at aId. Nodes without a cached entity are still
        // invalidated, but their children are not reached through them.
        final Queue queue = new Queue(10);
        queue.add(aId);

        while (queue.hasNext()) {
            final ObjectID oid = (ObjectID) queue.next();

            // The entity is fetched before its topology entry is invalidated, so the child IDs
            // below come from the entry as it was.
            final AbstractSmartTopologyEntity aTe = (AbstractSmartTopologyEntity) iTopology
                    .get(oid);

            iTopology.invalidate(oid);

            // remove the node from the implicit derivation mappings as well
            if (iModel.iImplicitDerivationMappings != null) {
                iModel.iImplicitDerivationMappings.removeKey(oid);
                iModel.iImplicitDerivationMappings.removeValue(oid);
            }
            if (debug) {
                cLogger.text(112, "removeSubTree()", "removed " + aTe //$NON-NLS-1$ //$NON-NLS-2$
                        + " from topology"); //$NON-NLS-1$
            }

            // A node that is removed can no longer hide its derivation parent, so that parent's
            // flag goes back to unknown.
            final ObjectID derivationParentId = iModel.getDerivationParent(oid);
            if (derivationParentId != null) {
                // the resource visibility of the derivation parent has to be recalculated
                if (debug) {
                    cLogger.text(112, "removeSubTree()", //$NON-NLS-1$
                            "node " + oid + " has a derivation parent with id " + derivationParentId //$NON-NLS-1$ //$NON-NLS-2$
                                    + "which resource visibility has to be recalculated"); //$NON-NLS-1$
                }
                unsetResourceVisibility(derivationParentId);
            }

            if (aTe != null) {
                if (debug) {
                    cLogger.text(112, "removeSubTree()", //$NON-NLS-1$
                            "adding children of " + aTe + " to the queue"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                Collection c = null;
                // At state 2 or higher the entity holds its unfiltered children. Below that, only
                // the temporary child list is available, which may be null or empty.
                if (aTe.getState() >= 2) {
                    c = aTe.getUnfilteredChildrenIDs();
                } else {
                    c = aTe.getTemporaryChildrenIDs();
                }

                if (debug) {
                    cLogger.text(112, "removeSubTree()", "children are: " + c); //$NON-NLS-1$ //$NON-NLS-2$
                }

                if (c != null && !c.isEmpty()) {
                    queue.addAll(c);
                }
            }
        }
        if (debug) {
            cLogger.exit(112, "removeSubTree()"); //$NON-NLS-1$
        }
    }

    /**
     * Resets the visibility for the subtree below the specified node. If one node's resource
     * visibility is changed, we have to recalculate all the resource visibilities of its directly
     * derived children.
     * 
     * @param aTe
     *            the <code>AbstractSmartTopologyEntity</code> whose subtree visibility is reset.
     * @throws ModelException
     *             if something goes wrong while accessing the children IDs of one
     *             <code>TopologyEntity</code>.
     */
    private void resetSubTreeVisibility(final AbstractSmartTopologyEntity aTe)
            throws ModelException {

        final boolean debug = cLogger.isLogging(112);

        // First walks up the parents and resets every one that is not VISIBLE, because their
        // labelized or hidden status may depend on this node. It stops at the first visible
        // ancestor. Each parent whose children were already filtered is set back to state 2.
        AbstractSmartTopologyEntity ate = (AbstractSmartTopologyEntity) aTe.getParent();

        if (ate != null) {
            // before resetting all the visibilities, we have to make
            // sure that those TEs with filtered children are set back
            // so the visibilities of the children get reevaluated.
            if (ate.getState() > 2) {
                if (debug) {
                    cLogger.text(112, "resetSubTreeVisibility()", //$NON-NLS-1$
                            ate + " has had filtered children, need to filter them again, " //$NON-NLS-1$
                                    + "because visibility of te with id " + aTe.getObjectID() //$NON-NLS-1$
                                    + " is now unknown.");
                }
                ate.setState(2);
            }

            while (ate != null && !isResourceVisible(ate.getObjectID())) {
                unsetResourceVisibility(ate.getObjectID());
                ate = (AbstractSmartTopologyEntity) ate.getParent();
                if (ate != null
                        && ate.getState() > 2) {
                    if (debug) {
                        cLogger.text(112, "resetSubTreeVisibility()", //$NON-NLS-1$
                                "also need to filter children of " + ate + " again."); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    ate.setState(2);
                }
            }
        }

        // Second pass, breadth first over the node's own subtree. A node with a derivation parent
        // clears that parent and its non-visible ancestors. A node without one is a derivation
        // root, so every node derived from it, directly or not, is reset.
        final Queue q = new Queue(10);
        q.add(aTe.getObjectID());

        while (q.hasNext()) {
            final ObjectID oid = (ObjectID) q.next();

            final ObjectID derivationParentId = iModel.getDerivationParent(oid);
            if (derivationParentId != null) {
                if (debug) {
                    cLogger.text(112, "resetSubTreeVisibility()", //$NON-NLS-1$
                            "node with id " + oid //$NON-NLS-1$
                                    + " has a derivation parent, setting it's resource visibility back to unknown"); //$NON-NLS-1$
                }
                unsetResourceVisibility(derivationParentId);

                // we also have to invalidate possible parents of the derivation parent...
                AbstractSmartTopologyEntity derivationParentTe = (AbstractSmartTopologyEntity) iTopology
                        .get(derivationParentId);
                while (derivationParentTe != null
                        && !isResourceVisible(derivationParentTe.getObjectID())) {
                    if (debug) {
                        cLogger.text(112, "resetSubTreeVisibility()", //$NON-NLS-1$
                                derivationParentTe + " has resource visibility unknown, too." //$NON-NLS-1$
                        );
                    }
                    unsetResourceVisibility(derivationParentTe.getObjectID());
                    derivationParentTe = (AbstractSmartTopologyEntity) derivationParentTe
                            .getParent();

                    // a child's visibility changed, so the children of this entity
                    // have to be filtered again.
                    if (derivationParentTe != null
                            && derivationParentTe.getState() > 2) {
                        if (debug) {
                            cLogger.text(112, "resetSubTreeVisibility()", //$NON-NLS-1$
                                    "a child of " + derivationParentTe //$NON-NLS-1$
                                            + " has changed resource visibility, must filter it's children again."); //$NON-NLS-1$
                        }
                        derivationParentTe
                                .setState(2);
                    }
                }

            } else {

                final Collection c = iModel.getDerivationChildrenIDs(oid);
                if (c.size() > 0) {
                    final Queue q2 = new Queue(c.size());
                    q2.addAll(c);
                    while (q2.hasNext()) {
                        final ObjectID oid2 = (ObjectID) q2.next();
                        // reset the resource visibility of all nodes derived from this node
                        if (debug) {
                            cLogger.text(112, "resetSubTreeVisibility()", //$NON-NLS-1$
                                    "node " + oid + " was the derivation root for " + oid2 //$NON-NLS-1$ //$NON-NLS-2$
                                            + ", resetting it's resourceVisibility");
                        }
                        unsetResourceVisibility(oid2);

                        final Collection nestedC = iModel.getDerivationChildrenIDs(oid2);
                        if (!nestedC.isEmpty()) {
                            q2.addAll(nestedC);
                        }
                    }
                }
            }

            final AbstractSmartTopologyEntity aTe2 = (AbstractSmartTopologyEntity) iTopology
                    .get(oid);

            if (aTe2 != null) {
                if (debug) {
                    cLogger.text(112, "resetSubTreeVisibility()", //$NON-NLS-1$
                            "setting TE visibility of " + aTe2 + " to unknown");
                }
                // TE visibility is cleared for every cached entity in the subtree, not only the
                // resource flags.
                aTe2.unsetTEVisibility();
                if (debug) {
                    cLogger.text(112, "resetSubTreeVisibility()", //$NON-NLS-1$
                            "currentTE is now " + aTe2); //$NON-NLS-1$
                }

                Collection childrenOIDs = null;
                if (aTe2.getState() >= 2) {
                    childrenOIDs = aTe2.getUnfilteredChildrenIDs();
                } else {
                    childrenOIDs = aTe2.getTemporaryChildrenIDs();
                }

                if (childrenOIDs != null && !childrenOIDs.isEmpty()) {
                    q.addAll(childrenOIDs);
                }
            }
        }
    }

    protected void addChildID(final AbstractSmartTopologyEntity aTe, final ObjectID aChildId) throws ModelException {
        // Children are added through a task only while the entity is below state 2. From state 2
        // on, the unfiltered child list is maintained directly, for example in created(), so the
        // call does nothing.
        if (aTe.getState() < 2) {
            this.synchronizeTask(new AddChildTask(aTe, aChildId));
        }
    }

    protected AbstractSmartTopologyEntity mountTE(final ObjectID aOid) throws ModelException {

        // 1. get the TopologyEntity from the TopologyCache
        AbstractSmartTopologyEntity c = (AbstractSmartTopologyEntity) iTopology.get(aOid);

        // A cached entity is reused only if it has reached at least state 1 and its TE visibility
        // is known. Any other entity, or no entity at all, is mounted again through the
        // synchronized task. The result may still be null.
        if ((c != null && c.getState() >= 1 && !c
                .isTEVisibilityUnknown())
                || (iMountTaskSynchronizer.isRunning(aOid)
                        && c != null
                        && c.getState() >= 1 && !c
                            .isTEVisibilityUnknown())) {
            // we've got the node's TopologyEntity :)
            return c;
        } else {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "mountTE()", //$NON-NLS-1$
                        "no Te found for ID " + aOid + ", need to mount it"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            final MountTeTask task = new MountTeTask(aOid, this.iModel);
            this.synchronizeTask(task);
            c = task.getResult();
            return c;
        }
    }

    protected void finalizeTE(final RuntimeContext aRtxt, final AbstractSmartTopologyEntity aTe) throws ModelException {
        this.synchronizeTask(new FinalizeTeTask(aRtxt, aTe, this.iModel));
    }

    protected void filterTE(final AbstractSmartTopologyEntity aTe) throws ModelException {
        this.synchronizeTask(new FilterTeTask(aTe, this.iModel));
    }

    protected void sortTE(final AbstractSmartTopologyEntity aTe) throws ModelException {
        this.synchronizeTask(new SortTeTask(aTe, this.iModel));

        // We cache the content view for the model.
        if (iModel.fTopologyCacheSupportsSharing) {
            final TopologyEntityCacheKey k = iModel.obtainTopologyCacheKey(aTe);
            if (k != null) {
                // The template is stored only when the key has no entry yet. An existing entry is
                // never overwritten.
                if (this.iTopology.get(k) == null) {
                    final SmartTopologyEntityTemplate tmpl = new SmartTopologyEntityTemplate(aTe);
                    this.iTopology.put(k, tmpl);
                }
            }
        }
    }

    protected void prepareTE(final AbstractSmartTopologyEntity aTe) throws ModelException {
        this.synchronizeTask(new PrepareTeTask(aTe, this.iModel));
    }

    /**
     * Each synchronizeTask overload holds iTeTaskLock while its task runs and releases it in
     * finally. A failing task therefore never leaves makeValid waiting forever.
     */
    private void synchronizeTask(final AddChildTask aTask) throws ModelException {
        this.iTeTaskLock.lock();
        try {
            this.iAddChildTaskSynchronizer.synchronizeTask(aTask);
        } finally {
            this.iTeTaskLock.releaseLock();
        }
    }

    private void synchronizeTask(final MountTeTask aTask) throws ModelException {
        this.iTeTaskLock.lock();
        try {
            this.iMountTaskSynchronizer.synchronizeTask(aTask);
        } finally {
            this.iTeTaskLock.releaseLock();
        }
    }

    private void synchronizeTask(final PrepareTeTask aTask) throws ModelException {
        this.iTeTaskLock.lock();
        try {
            this.iPrepareTaskSynchronizer.synchronizeTask(aTask);
        } finally {
            this.iTeTaskLock.releaseLock();
        }
    }

    private void synchronizeTask(final FilterTeTask aTask) throws ModelException {
        this.iTeTaskLock.lock();
        try {
            this.iFilterTaskSynchronizer.synchronizeTask(aTask);
        } finally {
            this.iTeTaskLock.releaseLock();
        }
    }

    private void synchronizeTask(final SortTeTask aTask) throws ModelException {
        this.iTeTaskLock.lock();
        try {
            this.iSortTaskSynchronizer.synchronizeTask(aTask);
        } finally {
            this.iTeTaskLock.releaseLock();
        }
    }

    private void synchronizeTask(final FinalizeTeTask aTask) throws ModelException {
        this.iTeTaskLock.lock();
        try {
            this.iFinalizeTaskSynchronizer.synchronizeTask(aTask);
        } finally {
            this.iTeTaskLock.releaseLock();
        }
    }

    protected void createDerivationPath(final AbstractSmartTopologyEntity aTe) throws ModelException {
        final boolean debug = cLogger.isLogging(112);
        if (debug) {
            cLogger.entry(112, "createDerivationPath()", aTe); //$NON-NLS-1$
        }
        final ObjectID ownOid = aTe.getObjectID();

        final ObjectID parentId = iModel.getDerivationParent(ownOid);
        if (parentId == null) {
            // no derivation parent, the path only contains the node itself
            if (debug) {
                cLogger.text(112, "createDerivationPath()", //$NON-NLS-1$
                        "no derivation parent found"); //$NON-NLS-1$
            }
            // With no derivation parent, the path holds only the node itself.
            aTe.setDerivationParents(new Object[] { ownOid });

            return;
        } else {
            if (debug) {
                cLogger.text(112, "createDerivationPath()", //$NON-NLS-1$
                        "derivation parent of " + ownOid + " is " + parentId); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        // The node's own ID is pushed first, then each derivation parent up to the root. Example:
        // C derived from B derived from A pushes C, B, A.
        final Stack s = new Stack(4);
        s.push(ownOid);

        ObjectID iterParentID = parentId;

        while (iterParentID != null) {
            s.push(iterParentID);

            iterParentID = iModel.getDerivationParent(iterParentID);
        }

        aTe.setDerivationParents(s.copy(0));

        if (debug) {
            cLogger.text(112, "createDerivationPath()", //$NON-NLS-1$
                    "te is now " + aTe); //$NON-NLS-1$
        }
    }

    /**
     * Decides a node's resource flag. The first matching rule wins, in this order: implicitly
     * derived means hidden; traversal only means labelized if there is content below, else hidden;
     * a missing or hidden derivation root means labelized or hidden in the same way; manage
     * permission means visible; no derivation children means visible; a visible node anywhere
     * among the transitive derivation children means labelized or hidden; otherwise visible.
     */
    protected void validateResourceVisibility(final RuntimeContext aRtxt,
            final AbstractSmartTopologyEntity aTe) throws ModelException {
        final boolean debug = cLogger.isLogging(112);
        final ObjectID ownOID = aTe.getObjectID();

        if (debug) {
            cLogger.entry(112, "validateResourceVisibility()", aTe); //$NON-NLS-1$
        }

        if (iModel.isImplicitlyDerived(ownOID)) {
            if (debug) {
                cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                        "found an implicit derivation, te is " + aTe); //$NON-NLS-1$
            }
            this.setResourceNotVisible(aTe.getObjectID());
            return;
        } else {
            if (debug) {
                cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                        "node " + ownOID + " is not implicitely derived."); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        if (iModel.hasTraversalOnlyPermission(ownOID)) {
            if (debug) {
                cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                        "traversal only, completing TE, to see if there is content below"); //$NON-NLS-1$
            }

            // hasChildren is only asked after the entity has been finalized, because before state
            // 5 its child list is not complete. The same guard comes before each later hasChildren
            // call.
            if (aTe.getState() < 5) {
                this.finalizeTE(aRtxt, aTe);
            }

            if (aTe.hasChildren(aRtxt)) {
                // there is visible content below, so we labelize the current resource
                if (debug) {
                    cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                            "there is visible content below the traversal only node, so we labelize it."); //$NON-NLS-1$
                }
                setResourceLabelized(ownOID);
            } else {
                // there is no content below, so the resource is hidden
                if (debug) {
                    cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                            "there is no visible content below the traversal only node, so we hide it."); //$NON-NLS-1$
                }
                this.setResourceNotVisible(ownOID);
            }

            return;
        }

        // Derivation
        // Retrieve the derivation root and check if it's visible
        if (debug) {
            cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                    "checking for derivation parent for node " + ownOID); //$NON-NLS-1$
        }
        final ObjectID derivationRootOID = aTe.getDerivationRootID();

        if (derivationRootOID != null) {

            // mount the derivation parents of the node
            final Object[] derivationParents = aTe.getDerivationParents();
            // Each derivation parent on the path is mounted before the root is checked.
            for (int i = 1; i < derivationParents.length; i++) {
                mountTE((ObjectID) derivationParents[i]);
            }

            if (debug) {
                cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                        "derivation root has the id " + derivationRootOID //$NON-NLS-1$
                                + " mounting it, to check it's visibility"); //$NON-NLS-1$
            }
            final AbstractSmartTopologyEntity derivationRootTe = mountTE(derivationRootOID);
            // A root that cannot be mounted is treated like a hidden root.
            if (derivationRootTe == null || derivationRootTe.isTENotVisible()) {
                // the derivation root is not visible: the resource is labelized if it has
                // visible content below, otherwise hidden.
                if (aTe.getState() < 5) {
                    this.finalizeTE(aRtxt, aTe);
                }

                if (aTe.hasChildren(aRtxt)) {
                    if (debug) {
                        cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                                "derivation root not visible, but resource has visible content, labelize it."); //$NON-NLS-1$
                    }
                    setResourceLabelized(ownOID);
                } else {
                    if (debug) {
                        cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                                "derivation root not visible, hiding the resource"); //$NON-NLS-1$
                    }
                    this.setResourceNotVisible(ownOID);
                }
                return;
            }
        }

        // manage permission makes the node visible
        if (iModel.hasManagePermission(ownOID)) {
            if (debug) {
                cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                        "there is manage permission on node " + ownOID + ", make it visible"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            this.setResourceVisible(ownOID);
            return;
        } else {
            if (debug) {
                cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                        "checking for visible derivation children for node " + ownOID); //$NON-NLS-1$
            }
        }

        // The derivation children are expected to be a collection, possibly empty, but never null.
        final Collection derivedChildren = iModel.getDerivationChildrenIDs(ownOID);

        assert (derivedChildren != null);

        if (derivedChildren.isEmpty()) {
            this.setResourceVisible(ownOID);
            return;
        }

        if (debug) {
            cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                    "the nodes " + derivedChildren + " are directly derived from " + ownOID); //$NON-NLS-1$ //$NON-NLS-2$
        }

        final Queue derivedChildrenQueue = new Queue(derivedChildren.size());
        derivedChildrenQueue.addAll(derivedChildren);

        // Breadth first over the whole derivation tree below this node, not just its direct
        // children. Each derived node is mounted so that its TE visibility is known before it is
        // tested. Example: with A derived into B and B into C, and only C visible, A is still
        // labelized or hidden.
        while (derivedChildrenQueue.hasNext()) {
            final ObjectID ifOID = (ObjectID) derivedChildrenQueue.next();
            // a visible derived node hides this node
            final AbstractSmartTopologyEntity derivedNodeTe = mountTE(ifOID);

            if (derivedNodeTe != null && derivedNodeTe.isTEVisible()) {

                if (debug) {
                    cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                            "found the visible derived node " + derivedNodeTe //$NON-NLS-1$
                                    + " hiding " + aTe); //$NON-NLS-1$
                }

                if (aTe.getState() < 5) {
                    this.finalizeTE(aRtxt, aTe);
                }

                if (aTe.hasChildren()) {
                    setResourceLabelized(ownOID);
                    if (debug) {
                        cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                                "te had visible content and will be labelized. it's now " //$NON-NLS-1$
                                        + aTe); //$NON-NLS-1$
                    }
                } else {
                    if (debug) {
                        cLogger.text(112, "validateResourceVisibility()", //$NON-NLS-1$
                                "te had no visible content and will be hidden. it's now " //$NON-NLS-1$
                                        + aTe); //$NON-NLS-1$
                    }
                    setResourceNotVisible(ownOID);
                }
                return;
            }

            final Collection nextChildren = iModel.getDerivationChildrenIDs(ifOID);

            if (nextChildren != null && !nextChildren.isEmpty()) {
                derivedChildrenQueue.addAll(nextChildren);
            }
        }

        // Reached only when no node derived from this one is visible, including derived nodes that
        // could not be mounted.
        this.setResourceVisible(ownOID);
        return;
    }
}
