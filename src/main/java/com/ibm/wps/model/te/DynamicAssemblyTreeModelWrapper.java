/*
 * Presents a static runtime tree model in which each dynamic node that has a transformation entity
 * ID is replaced by the root of the tree model its transformation produces. Every public query
 * first runs makeValid to apply any queued invalidation events. It then sends the node to the
 * nested model recorded for its ObjectID in the lookup map, or to the static model if none is
 * recorded. Children pass through DynamicChildrenIterator, which substitutes or transforms dynamic
 * children lazily and marks parents whose children proved purely static. The substitution map, the
 * model lookup map, the dynamic-parent map and the cached root are shared state that invalidation
 * prunes or clears and later calls refill lazily.
 */
package com.ibm.wps.model.te;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Storage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.model.wrappers.TreeModelWrapper;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.te.FactoryException;
import com.ibm.wps.te.factory.TransformationObjectAccess;
import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.transformation.Transformation;
import com.ibm.wps.transformation.TransformationRequest;
import com.ibm.wps.transformation.exception.TransformationException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Wrapper implementing the runtime tree model contract, with invalidation scoped to one virtual
 * portal.
 */
public class DynamicAssemblyTreeModelWrapper implements InvalidatableRuntimeTreeModel {

    /**
     * Request attribute key for the RequestScopeTransformationMap that transformDynamicNode
     * creates on the first request-scoped result model in a request.
     */
    public static final String REQUEST_SCOPED_MODELS = "DynamicAssemblyTreeModelWrapper.RequestScopedModels";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(DynamicAssemblyTreeModelWrapper.class);
    /**
     * Static model being wrapped; any node without a nested-model mapping is resolved here.
     * arrangeDynamicNodes casts it to DynamicNodeProvider, so it must implement that type or a
     * ClassCastException escapes.
     */
    protected final RuntimeTreeModel iStaticModel;
    /**
     * Lazily cached root, possibly the root of a transformed model; null means getRoot fetches it
     * again. Cleared by a full invalidation or by an event whose ID matches it.
     */
    private Object iRoot;

    /**
     * Virtual portal this wrapper serves; both invalidate methods return early unless the current
     * virtual portal ID equals it.
     */
    private final ObjectID iVPID;

    /**
     * Links each original dynamic node to the model it was transformed into and to the substitute
     * object that stands in for it.
     */
    private final SubstitutionMap iSubstitutionMap;
    /**
     * Maps node ObjectIDs to the nested model that owns them; a node absent from it belongs to the
     * static model.
     */
    private final BidiModelMap iModelLookupMap;

    /**
     * Maps each dynamic node of the static model to its nearest dynamic ancestor, or to the static
     * root. Null means it must be rebuilt by arrangeDynamicNodes; makeValid sets it to null after
     * processing events.
     */
    private BidiDynamicParentMap iDynamicNodes;
    /**
     * Partial invalidation events, in arrival order, waiting for the next model access to run
     * makeValid.
     */
    private final List iInvalidationList;
    /**
     * ObjectIDs of parents whose children were all iterated without meeting a dynamic node; their
     * children are then returned unwrapped. Cleared on any partial or full invalidation.
     */
    private final Set iStaticChildrenOnlySet;

    private final VirtualPortalIdentificationService vpIdentification;

    /**
     * The root is left null and the dynamic-parent map unbuilt, so both are computed on first use.
     */
    public DynamicAssemblyTreeModelWrapper(RuntimeTreeModel staticModel, ObjectID vpID,
            VirtualPortalIdentificationService vpIdentification) {
        super();
        this.vpIdentification = vpIdentification;
        this.iStaticModel = staticModel;
        this.iSubstitutionMap = new SubstitutionMap();
        this.iModelLookupMap = new BidiModelMap();
        this.iVPID = vpID;
        iRoot = null;
        this.iInvalidationList = new ArrayList(3);
        this.iStaticChildrenOnlySet = new HashSet();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.runtime.RuntimeTreeModel#hasChildren(com.ibm.portal.runtime.RuntimeContext, java.lang.Object)
     */

    @Override
    public boolean hasChildren(RuntimeContext runtimeContext, Object parent) throws ModelException, ObjectNotFoundException {
        // Pending invalidations are applied first so that stale nested-model mappings are not
        // consulted.
        makeValid(runtimeContext);
        if (parent != null) {
            // The parent must be Identifiable, since the lookup casts it to read its ObjectID.
            RuntimeTreeModel nestedModel = findModelForNode(parent);
            if (nestedModel != null) {
                // we have to ask the nested model whether there are children
                return nestedModel.hasChildren(runtimeContext, parent);
            }
            // A parent owned by no nested model is treated as a static-model node.
            return hasChildrenInternal(runtimeContext, parent);
        }
        // A null parent has no children.
        return false;
    }

    /**
     * Hook for subclasses; by default it asks the static model without resolving any dynamic
     * children.
     */
    protected boolean hasChildrenInternal(RuntimeContext runtimeContext, Object parent) throws ModelException,
            ObjectNotFoundException {
        return iStaticModel.hasChildren(runtimeContext, parent);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.runtime.RuntimeTreeModel#getChildren(com.ibm.portal.runtime.RuntimeContext, java.lang.Object)
     */

    @Override
    public Iterator getChildren(RuntimeContext runtimeContext, Object parent) throws ModelException, ObjectNotFoundException {
        // The log level check is read once so the entry and exit traces stay consistent within
        // this call.
        boolean is110 = cLogger.isLogging(110);

        if (is110) {
            cLogger.entry(110, "getChildren()", parent, this.iStaticChildrenOnlySet);
        }

        makeValid(runtimeContext);
        if (parent != null) {
            // The cast requires every parent passed in to be Identifiable.
            ObjectID parentID = ((Identifiable) parent).getObjectID();
            RuntimeTreeModel nestedModel = findModelForNode(parent);
            if (nestedModel != null) {

                // The parent belongs to a model produced by a transformation, so that model
                // supplies the raw children.
                Iterator io = nestedModel.getChildren(runtimeContext, parent);
                // The first time this parent is explored, it is recorded with its model. A second
                // getChildren call supplies the map's iterator, so io stays untouched for the
                // caller.
                if (!this.iModelLookupMap.hasChildrenExplored(parentID)) {
                    this.iModelLookupMap.put(parentID, nestedModel, nestedModel.getChildren(runtimeContext, parent));
                }

                if (is110) {
                    cLogger.exit(110, "getChildren()", parent);
                }

                // If an earlier full iteration found no dynamic child under this parent, the raw
                // iterator is returned and the substitution checks are skipped.
                if (this.iStaticChildrenOnlySet.contains(parentID)) {
                    return io;
                } else {

                    // Otherwise each child is checked for a substitute or transformed lazily as
                    // the caller iterates.
                    return new DynamicChildrenIterator(runtimeContext, io, this, parentID);

                }
            }
            if (is110) {
                cLogger.exit(110, "getChildren()", iStaticModel);
            }

            // The same static-only shortcut, applied to a parent that lives in the static model.
            if (this.iStaticChildrenOnlySet.contains(parentID)) {
                return iStaticModel.getChildren(runtimeContext, parent);
            } else {
                return getChildrenInternal(runtimeContext, parent);
            }
        }

        if (is110) {
            cLogger.exit(110, "getChildren()", null);
        }

        // A null parent yields an empty iterator rather than null.
        return Collections.EMPTY_LIST.iterator();
    }

    /**
     * This method returns an iterator of the static children, resolving dynamic nodes among them.
     * 
     * @param runtimeContext the runtime context
     * @param parent the parent object for which children are requested
     * @return an iterator containing the static children
     * @throws ModelException
     * @throws ObjectNotFoundException
     */

    protected Iterator getChildrenInternal(RuntimeContext runtimeContext, Object parent) throws ModelException,
            ObjectNotFoundException {
        // Static children are wrapped so that dynamic nodes among them are replaced when the
        // caller reaches them.
        return new DynamicChildrenIterator(runtimeContext, iStaticModel.getChildren(runtimeContext, parent), this,
                ((Identifiable) parent).getObjectID());
    }

    /**
     * This method returns the parent for the given child in case the model of the child could not resolve it.
     * If the child is located within a substitute, the dynamic parent of its original is looked up and the
     * model of that parent's substitute is asked for the parent. Otherwise the static model is asked.
     * 
     * @param runtimeContext the runtime context
     * @param child the child for which the parent is requested
     * @return the direct parent of the given child, maybe located within a dynamic node that did not have a
     *         replacement
     * @throws ModelException
     * @throws ObjectNotFoundException
     */

    private Object getParentPrivate(RuntimeContext runtimeContext, Object child) throws ModelException,
            ObjectNotFoundException {
        // Used by getParent when the owning nested model returns no parent, which typically
        // happens for the root of a nested model.
        boolean is110 = cLogger.isLogging(110);
        if (is110) {
            cLogger.entry(110, "getParentPrivate()", child);
        }

        Object theParent = null;
        Object substitute = null; // substitute for the parent of child
        RuntimeTreeModel model = null;
        Object nextNode = child; // the real object we use to determine the parent
        // If child is the substitute of an original dynamic node, the search continues from that
        // original in the static model. For example, if child C stands in for node D, nextNode
        // becomes D.
        Object parent = iSubstitutionMap.getOriginal(child);
        if (parent != null) {
            // we are located within a substitute. We might ask the substitute
            // model about the real parent if the real parent is a direct child
            // not only for us but also for the substitute. In this case
            // a substitute for the real parent has a greater probability to exist
            nextNode = parent;
        }

        DynamicNode nextDANode = null;

        // The dynamic-parent map may have been dropped by makeValid, so it is rebuilt before use.
        arrangeDynamicNodes(runtimeContext);
        // Looks up the nearest dynamic ancestor of the original, or the static root if it has
        // none.
        parent = this.iDynamicNodes.getParent(parent);
        // getParentPrivate() was called in case the model called from
        // getParent() could not resolve a parent in his model
        if (parent instanceof DynamicNode && ((DynamicNode) parent).getTransformationEntityID() != null) {
            nextDANode = (DynamicNode) parent;
        }

        if (is110) {
            cLogger.text(110, "getParentPrivate()", "searchNode, nextDANode", new Object[] { nextNode, nextDANode });
        }

        if (nextDANode != null) {
            // That ancestor's substitute locates the model it was transformed into. For example,
            // if ancestor A became model MA, MA is asked for D's parent.
            substitute = this.iSubstitutionMap.getSubstitute(nextDANode);
            if (substitute != null) {
                model = findModelForNode(substitute);
            }
            assert model != null;
            // If child is the root of that ancestor's model, it has no parent there, and theParent
            // stays null.
            if (model != null && !child.equals(model.getRoot(runtimeContext))) {
                theParent = model.getParent(runtimeContext, nextNode);
                if (theParent != null && findModelForNode(theParent) == null) {
                    // Caches the owning model for the parent found, so later lookups of that
                    // parent go straight to that model.
                    iModelLookupMap.put(((Identifiable) theParent).getObjectID(), model);
                }

            } else if (model == null) {
                cLogger.message(100, "getParentPrivate()", ModelMessages.MODEL_NOT_FOUND_2, new Object[] { substitute,
                        nextDANode });
            }
        } else {

            // With no dynamic ancestor, the static model resolves the parent of the original node,
            // or of child itself if child is not a substitute.
            theParent = iStaticModel.getParent(runtimeContext, nextNode);

        }

        if (is110) {
            cLogger.exit(110, "getParentPrivate()", theParent);
        }
        return theParent;
    }

    /**
     * Reads iDynamicNodes directly, so arrangeDynamicNodes must have run since the last makeValid.
     */
    protected Object getDynamicParent(Object aChild) {
        return this.iDynamicNodes.getParent(aChild);
    }

    /**
     * Also requires the dynamic-parent map to be built.
     */
    protected Set getTopmostDynamicNodes(Object aDynamicNode) {
        return this.iDynamicNodes.getTopmostNodes(aDynamicNode);
    }

    /**
     * Returns the static parent of child, unless child substitutes excludedParent; then it returns
     * null. For example, if child C stands in for node D and excludedParent is D, the result is
     * null.
     */
    protected Object getParentInternal(RuntimeContext runtimeContext, Object child, Object excludedParent)
            throws ModelException, ObjectNotFoundException {

       boolean is110 = cLogger.isLogging(110);
       if (is110) {
          cLogger.entry(110, "getParentInternal()", new Object[] { child, excludedParent });
       }
       // getOriginal gives the dynamic node that child stands in for, or null if child is not a
       // substitute.
       Object parent = iSubstitutionMap.getOriginal(child);
       Object rc;
       if (parent == null || !parent.equals(excludedParent)) {
          rc = iStaticModel.getParent(runtimeContext, child);
       } else {
          rc = null;
       }
       if (is110) {
          cLogger.exit(110, "getParentInternal()", rc);
       }

        return rc;
    }

    /**
     * Resolves the parent through the full wrapper, then maps a substitute back to its original
     * dynamic node so that the caller gets a node of the static model.
     */
    protected Object getParentStatic(RuntimeContext runtimeContext, Object child, Object excludedParent)
            throws ModelException, ObjectNotFoundException {
        boolean is110 = cLogger.isLogging(110);

        if (is110) {
            cLogger.entry(110, "getParentStatic()", new Object[] { child, excludedParent });
        }
        // Calls the public getParent, so queued invalidations are applied and nested models are
        // consulted.
        Object parent = getParent(runtimeContext, child);

        if (parent != null) {
            Object original = iSubstitutionMap.getOriginal(parent);
            if (original != null) {
                parent = original;
            }

        }

        if (is110) {
            cLogger.exit(110, "getParentStatic()", parent);
        }
        return parent;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.runtime.RuntimeTreeModel#getParent(com.ibm.portal.runtime.RuntimeContext, java.lang.Object)
     */

    @Override
    public Object getParent(RuntimeContext runtimeContext, Object child) throws ModelException, ObjectNotFoundException {
        boolean is110 = cLogger.isLogging(110);

        if (is110) {
            cLogger.entry(110, "getParent()", child);
        }

        // Pending invalidations must be applied before the lookup maps are read.
        makeValid(runtimeContext);

        // The wrapper's root, which may be a substitute, has no parent, and neither does null.
        if (child != null && !child.equals(getRoot(runtimeContext))) {
            RuntimeTreeModel model = findModelForNode(child);
            if (is110) {
                cLogger.text(110, "getParent()", " model = " + model);
            }
            if (model != null) {
                // model is a child model in our tree!

                Object parent = model.getParent(runtimeContext, child);

                if (parent != null) {
                    // Registers the parent under the same nested model unless it is already
                    // mapped, so that walking upward keeps routing to that model.
                    if (findModelForNode(parent) == null) {
                        this.iModelLookupMap.put(((Identifiable) parent).getObjectID(), model);
                    }
                    if (is110) {
                        cLogger.exit(110, "getParent()", parent);
                    }
                    return parent;
                } else {
                    // The nested model has no parent for child, so the parent is searched for
                    // across the substitution.
                    return getParentPrivate(runtimeContext, child);
                }

            }
            // Child is a plain static-model node.
            return iStaticModel.getParent(runtimeContext, child);
        }
        return null;
    }

    /**
     * Looks up the nested model by ObjectID; it returns null for nodes of the static model.
     */
    protected final RuntimeTreeModel findModelForNode(ObjectID anObjectID) {
        RuntimeTreeModel model = this.iModelLookupMap.get(anObjectID);

        if (cLogger.isLogging(112)) {
            cLogger.text(112, "findModelForNode()", anObjectID + " -> " + model);
        }
        return model;
    }

    protected final RuntimeTreeModel findModelForNode(Object anObject) {
        // The cast requires anObject to be Identifiable; a null argument would fail here.
        RuntimeTreeModel model = this.iModelLookupMap.get(((Identifiable) anObject).getObjectID());

        if (cLogger.isLogging(112)) {
            cLogger.text(112, "findModelForNode()", anObject + " -> " + model);
        }

        return model;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.runtime.RuntimeTreeModel#getRoot(com.ibm.portal.runtime.RuntimeContext)
     */

    @Override
    public Object getRoot(RuntimeContext runtimeContext) throws ModelException, ObjectNotFoundException {
        makeValid(runtimeContext);
        // The root is computed once and reused until an invalidation resets it to null.
        if (iRoot == null) {
            iRoot = iStaticModel.getRoot(runtimeContext);
            // A static root that is itself a dynamic node with a transformation entity ID is
            // transformed. The root of the resulting model is cached, and the substitution is
            // registered along the way.
            if (iRoot != null && iRoot instanceof DynamicNode) {
                DynamicNode theDANode = ((DynamicNode) iRoot);
                if (theDANode.getTransformationEntityID() != null) {
                    // the root is a DA node, we call transformDynamicNode()
                    // to ensure every transformation is executed correctly.
                    iRoot = transformDynamicNode(runtimeContext, theDANode).getRoot(runtimeContext);
                }
            }
        }
        // The cached root is passed through the substitution map before it is returned.
        return substitute(iRoot);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Invalidatable#invalidate()
     */

    public void invalidate() {
        // check whether this is our task for the VP this wrapper belongs to

        if (!iVPID.equals(vpIdentification.getVirtualPortalID(null))) {
            // This branch runs when the current virtual portal is not the one this wrapper serves,
            // and nothing is cleared.
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "invalidate()", "invalidate called from other VP context - ignoring");
            }
            return;
        }

        if (cLogger.isLogging(110)) {
            cLogger.text(110, "invalidate()", "complete invalidation");
        }
        // A full invalidation drops every substitution, nested-model mapping, pending event and
        // static-only marker. It also invalidates the static model if that model supports
        // invalidation, so everything is rebuilt lazily on the next access.
        iSubstitutionMap.clear();
        iModelLookupMap.clear();
        iInvalidationList.clear();
        this.iStaticChildrenOnlySet.clear();
        if (iStaticModel instanceof Invalidatable) {
            ((Invalidatable) iStaticModel).invalidate();
        }
        iRoot = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Invalidatable#invalidate(com.ibm.portal.ObjectID, com.ibm.portal.InvalidationType)
     */

    @Override
    public void invalidate(ObjectID resourceID, InvalidationType invalidationType) {

        // check whether this is our task for the VP this wrapper belongs to

        if (!iVPID.equals(vpIdentification.getVirtualPortalID(null))) {
            // An event from another virtual portal is ignored.
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "invalidate()", "invalidate called from other VP context - ignoring");
            }
            return;
        }

        if (cLogger.isLogging(110)) {
            cLogger.text(110, "invalidate()", "partial invalidation for "
                    + ((resourceID != null) ? ObjectIDUtils.dump(resourceID) : null) + " and type "
                    + invalidationType.toString());
        }

        // A null ID or an UNKNOWN type cannot be narrowed, so it falls back to full invalidation.
        if (resourceID != null && !invalidationType.equals(InvalidationType.UNKNOWN)) {
            // When a transformation entity changes, a MODIFIED_TOPOLOGY event is queued for each
            // substituted original dynamic node that uses it. makeValid then drops the models
            // those nodes produced.
            if (resourceID.getResourceType() == ResourceType.TRANSFORMATION_ENTITY) {
                Iterator io = getAllOriginals().iterator();
                while (io.hasNext()) {
                    DynamicNode theNode = (DynamicNode) io.next();
                    if (resourceID.equals(theNode.getTransformationEntityID())) {
                        iInvalidationList.add(new InvalidationEvent(((Identifiable) theNode).getObjectID(),
                                InvalidationType.MODIFIED_TOPOLOGY));
                    }
                }
            } else {
                // Any other resource is forwarded to the static model at once. It is also queued
                // for makeValid, which will prune the nested models affected.
                if (iStaticModel instanceof Invalidatable) {
                    ((Invalidatable) iStaticModel).invalidate(resourceID, invalidationType);
                }
                iInvalidationList.add(new InvalidationEvent(resourceID, invalidationType));
            }
            // Any change may add dynamic children, so the static-only shortcuts are no longer
            // relied on.
            this.iStaticChildrenOnlySet.clear();
        } else {
            invalidate();
        }
    }

    /**
     * Ensure that the model has a valid state. If there are some partial invalidation requests unprocessed
     * they have to be processed now in their order.
     * 
     * @param runtimeContext
     */

    protected final void makeValid(RuntimeContext runtimeContext) {
        // Fast path for the common case where no invalidation is pending.
        if (iInvalidationList.isEmpty()) {
            return;
        }

        boolean is112 = cLogger.isLogging(112);

        // The loop runs exactly once for each event queued when processing starts.
        int size = iInvalidationList.size();

        Iterator io = iInvalidationList.iterator();
        if (is112) {
            // Builds a single trace line listing every pending event before they are processed.
            StringBuffer sb = new StringBuffer("model needs to be revalidated. events to be processed: ");
            Iterator i = iInvalidationList.iterator();
            while (i.hasNext()) {
                sb.append(((InvalidationEvent) i.next()).toString());
                if (i.hasNext()) {
                    sb.append(" ,");
                }
            }
            cLogger.text(110, "makeValid()", sb.toString());
        }
        for (; size > 0; size--) {
            InvalidationEvent event = (InvalidationEvent) io.next();
            InvalidationType type = event.getInvalidationType();
            ObjectID id = event.getObjectID();

            if (is112) {
                cLogger.text(110, "makeValid()", "processing " + event);
            }

            // A CREATED event wipes both maps, so every dynamic node is transformed again on its
            // next access.
            if (type.equals(InvalidationType.CREATED)) {
                iSubstitutionMap.clear();
                iModelLookupMap.clear();
                continue;
            }

            // The event's ID is a node of a known nested model, so that model is removed together
            // with any models nested inside it.
            RuntimeTreeModel model = findModelForNode(id);
            if (model != null) {
                removeModelMappings(runtimeContext, model);
            } else if (!type.equals(InvalidationType.MODIFIED_ATTRIBUTES)) {
                // the object in the invalidation event might be within a sub model and we are not able
                // to find the container (sub) model via findModelForNode().
                Iterator io2 = iModelLookupMap.getAllModels();

                List removableModels = new ArrayList();
                while (io2.hasNext()) {
                    RuntimeTreeModel candidate = (RuntimeTreeModel) io2.next();
                    // skip all candidates we cannot do anything for
                    try {
                        // Finds the original dynamic node that this candidate model replaced; a
                        // model with no original is skipped.
                        Object root = iSubstitutionMap.getOriginal(runtimeContext, candidate);

                        if (root == null) {
                            continue;
                        }
                        // walk the static model up to find the temporary candidate root
                        try {
                            // Walks the static ancestors of that original. If one has the event's
                            // ID, the candidate lies below the changed node and is removed. For
                            // example, for an event on node P where original D has parents Q and
                            // then P, the walk stops at P.
                            while ((root = iStaticModel.getParent(runtimeContext, root)) != null) {

                                if (((Identifiable) root).getObjectID().equals(id)) {

                                    removableModels.add(candidate);
                                    break;
                                }
                            }
                        } catch (ObjectNotFoundException chk) {
                            // The original is no longer found in the static model, so its model is
                            // removed as well.
                            removableModels.add(candidate);
                        }
                    } catch (ModelException chk) {
                        // If the model lookup fails, the candidate is kept and the error is
                        // logged.
                        cLogger.message(100, "makeValid()", ModelMessages.LOGEXCP_0, chk);

                    }
                }

                // Models are removed only after the scan, so the lookup map does not change while
                // its models are being iterated.
                io2 = removableModels.iterator();

                while (io2.hasNext()) {
                    RuntimeTreeModel sub = (RuntimeTreeModel) io2.next();
                    iModelLookupMap.removeModel(sub);
                    iSubstitutionMap.removeSubstitution(runtimeContext, sub);
                }

            }

            // If the event concerns the cached root, the root is fetched again on the next getRoot
            // call.
            if (iRoot != null && id.equals(((Identifiable) iRoot).getObjectID())) {
                iRoot = null;
            }

        }
        // The dynamic-parent map is dropped so that arrangeDynamicNodes rebuilds it from the
        // revalidated static model.
        iDynamicNodes = null;
        iInvalidationList.clear();
    }

    /**
     * Removes the lookup and substitution entries keyed by the model's root ID, then recurses into
     * the models of the dynamic nodes under that root.
     */
    private void removeModelMappings(RuntimeContext rc, RuntimeTreeModel forModel) {
        Identifiable root = null;

        try {
            // If the root cannot be read, the error is logged and nothing is removed for this
            // model.
            root = (Identifiable) forModel.getRoot(rc);
        } catch (ModelException e) {
            cLogger.message(100, "removeModelMappings()", ModelMessages.LOGEXCP_0, e);

        }

        if (root != null) {
            ObjectID id = root.getObjectID();
            iModelLookupMap.removeModel(id);
            iSubstitutionMap.removeSubstitution(id);
            // recursively search for nested models that we might have to remove, too

            if (iDynamicNodes != null) {
                Set dynamicNodes = iDynamicNodes.getTopmostNodes(root);

                if (dynamicNodes != null && !dynamicNodes.isEmpty()) {
                    Iterator io = dynamicNodes.iterator();
                    while (io.hasNext()) {
                        Object nestedObject = io.next();
                        // Only dynamic nodes that were actually substituted have a model to
                        // remove.
                        Object substitute = iSubstitutionMap.getSubstitute(nestedObject);
                        if (substitute != null) {
                            RuntimeTreeModel model = findModelForNode(substitute);
                            if (model != null) {
                                removeModelMappings(rc, model);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Null-safe access to the substitution map.
     */
    protected final Object substitute(Object anObject) {
        if (anObject != null) {
            return iSubstitutionMap.getSubstitute(anObject);
        }
        return null;
    }

    protected final Object getOriginal(Object anObject) {
        return iSubstitutionMap.getOriginal(anObject);
    }

    protected final Collection getAllOriginals() {
        return iSubstitutionMap.getOriginals();
    }

    protected final boolean hasDynamicReplacement(Object anObject) {
        return iSubstitutionMap.hasSubstitute(anObject);
    }

    /**
     * Runs the transformation of one dynamic node on a sub model built over its parent model. It
     * then registers the result model's root and substitution, and returns that model.
     */
    protected RuntimeTreeModel transformDynamicNode(RuntimeContext context, DynamicNode dynamicNode)
            throws ModelException {

        boolean is110 = cLogger.isLogging(110);
        if (is110) {
            cLogger.entry(110, "transformDynamicNode()", new Object[] { context, dynamicNode });
        }

        // The servlet request is taken from the runtime context. It carries the sub-model
        // attribute and is used to build the transformation request.
        HttpServletRequest request = (HttpServletRequest) context.getValue("com.ibm.wps.engine.internal.request");

        TransformationInfo ti = null;
        try {
            // Factory failures are rethrown as model exceptions.
            ti = getTransformationInfo(context, dynamicNode);
        } catch (FactoryException e1) {

            throw new NlsModelException(ModelMessages.LOGEXCP_0, e1);
        }

        RuntimeTreeModel result = null;
        Transformation t = ti.getTransformation();

        if (t != null) {
            try {
                // The dynamic-parent map is needed to find the model this node's transformation
                // must build on.
                arrangeDynamicNodes(context);

                // Gives the nearest dynamic ancestor, or the static root, or null when neither
                // applies.
                Object realParent = iDynamicNodes.getParent(dynamicNode); // using the static model
                // now we have to check whether we got a substitute
                Object substitute = null;
                RuntimeTreeModel model = null;
                if (realParent == null) {
                    // no dynamic parent, so "this" is used as the parent model
                    model = this;
                } else {
                    // If the parent was itself transformed, the model it became is the base, so
                    // nested transformations build on their ancestor's result.
                    substitute = this.iSubstitutionMap.getSubstitute(realParent);
                    if (substitute != null) {
                        model = findModelForNode(substitute);
                        if (model == null) {
                            // A substitute with no mapped model is accepted only when it is the
                            // wrapper's root; otherwise the transformation fails with
                            // MODEL_NOT_FOUND_2.
                            if (!substitute.equals(getRoot(context))) {
                                cLogger.message(100, "transformDynamicNode()",
                                        ModelMessages.MODEL_NOT_FOUND_2, new Object[] { substitute, realParent });
                                throw new NlsModelException(ModelMessages.MODEL_NOT_FOUND_2, new Object[] { substitute,
                                        realParent });
                            } else {
                                model = this;
                            }
                        }
                    } else {
                        if (is110) {
                            cLogger.exit(110, "transformDynamicNode()", "no substitute for " + realParent);
                        }
                        // The parent has no substitute yet, so the wrapper serves as the base.
                        model = this;
                    }
                }

                RuntimeTreeModel subModel = DynamicAssemblySubModel.newInstance(model, dynamicNode);

                // Any sub model already in the request is saved so that a nested transformation
                // cannot leave its own sub model behind for the outer one.
                Object saveSubModel = request.getAttribute("com.ibm.wps.model.te.DynamicAssemblySubModel");

                request.setAttribute("com.ibm.wps.model.te.DynamicAssemblySubModel", subModel);
                try {
                    assert t != null;
                    result = performTransformation(context, ti, request, subModel);
                } finally {

                    if (saveSubModel != null) {
                        // The finally block restores the previous attribute, or removes it if
                        // there was none, even when the transformation throws.
                        request.setAttribute("com.ibm.wps.model.te.DynamicAssemblySubModel", saveSubModel);
                    } else {
                        request.removeAttribute("com.ibm.wps.model.te.DynamicAssemblySubModel");
                    }
                }

                // If the transformation returns no model, the untransformed sub model is used and
                // a warning is logged.
                if (result == null) // a wrong impl returned null i.e. not a model
                {
                    result = subModel;
                    cLogger.message(101, "transformDynamicNode()", EngineMessages.WARNING_IO_OCCURED_0,
                            new IllegalStateException("transformation " + t + " did not return a result model"));
                }
            } catch (TransformationException e) {
                throw new NlsModelException(ModelMessages.LOGEXCP_0, e);
            }
        } else {
            throw new NlsModelException(ModelMessages.LOGEXCP_0, new IllegalStateException("no transformation for "
                    + dynamicNode));
        }

        // does this model trigger the need for any request scoped model?
        if (result instanceof RequestScopedTreeModel) {
            if (is110) {
                cLogger.text(110, "transformDynamicNode()", "result model is request scoped");
            }
            RequestScopeTransformationMap map = (RequestScopeTransformationMap) request
                    .getAttribute(DynamicAssemblyTreeModelWrapper.REQUEST_SCOPED_MODELS);

            if (map == null) {
                map = new RequestScopeTransformationMap();
                request.setAttribute(DynamicAssemblyTreeModelWrapper.REQUEST_SCOPED_MODELS, map);
            }
            // save important stuff to access the model for later query
            Object rootOfRequestModel = result.getRoot(context);
            if (rootOfRequestModel != null) {
                map.put(this, ((Identifiable) rootOfRequestModel).getObjectID());
            } else {
                map.put(this, ((Identifiable) dynamicNode).getObjectID());
            }
        }
        // Registration happens after request-scope handling, so the lookup map and the
        // substitution map both refer to this result.
        addTransformationMapping(context, dynamicNode, result);

        if (is110) {
            cLogger.exit(110, "transformDynamicNode()", result);
        }
        return result;
    }

    /**
     * Get the Transformation information for a dynamic assembly node.
     * 
     * @param context the runtime context
     * @param node the dynamic node
     * @return transformation info
     * @throws FactoryException if the creation of the transformation proxy fails
     */

    protected TransformationInfo getTransformationInfo(RuntimeContext context, DynamicNode node)
            throws FactoryException {

        // Resolves the association between the node and its transformation entity, then obtains a
        // transformation proxy bound to the context.
        ObjectID transformationEntityObjectID = node.getTransformationEntityID();
        TransformationAssociation association = TransformationObjectAccess
                .getTransformationAssociation(((Identifiable) node).getObjectID(), transformationEntityObjectID);
        Transformation transformation = (Transformation) TransformationObjectAccess.getProxy(Transformation.class, association,
                context);
        TransformationInfo ti = new TransformationInfo(transformation, association);

        if (cLogger.isLogging(110)) {
            cLogger.text(110, "getTransformation()", "transformation info= " + ti.toString());
        }

        return ti;
    }

    protected RuntimeTreeModel performTransformation(RuntimeContext context, TransformationInfo info,
            HttpServletRequest request, RuntimeTreeModel model) throws TransformationException {

        // Builds the transformation request from the association and the servlet request, then
        // hands the sub model to the transformation.
        TransformationRequest tr = com.ibm.wps.te.tc.api.factory.TransformationObjectAccess.getTransformationRequest(info
                .getTransformationAssociation(), request);

        return info.getTransformation().transform(context, model, tr);
    }

    protected final void addTransformationMapping(RuntimeContext runtimeContext, DynamicNode source,
            RuntimeTreeModel resultModel) {
        try {
            // the root may be null
            Object modelRoot = resultModel.getRoot(runtimeContext);
            // A result model with no root gets no lookup entry, but its substitution is still
            // recorded below.
            if (modelRoot != null) {
                // add an entry to the tree model map to have a hook to the model
                addEntryToTreeModelMap(((Identifiable) modelRoot).getObjectID(), resultModel);
            }
        } catch (ModelException chk) {
            // A failure to read the root is logged, and the substitution is still recorded.
            cLogger.message(100, "addTransformationMapping()", ModelMessages.LOGEXCP_0, chk);

        }
        iSubstitutionMap.putSubstitution(runtimeContext, source, resultModel);
    }

    protected final void addEntryToTreeModelMap(ObjectID id, RuntimeTreeModel model) {
        this.iModelLookupMap.put(id, model);
    }

    protected final Iterator getAllTreeModels() {
        return this.iModelLookupMap.getAllModels();
    }

    /**
     * Extract a node from a tree model by means of its ID. The implemented search algorithm depends
     * on the capabilities of the model. If the model implements com.ibm.portal.runtime.RuntimeLocatorProvider
     * its locator is used. If this is not the case the model is treated as a normal model : Tree
     * Traversal.
     * 
     * @param runtimeContext the runtime context
     * @param nodeId the IBM Portal object id to search for
     * @param searchModel the model that has to be traversed.
     * @return the object found or <code>null</code> if no object was found.
     */

    protected final Object findInTree(RuntimeContext runtimeContext, ObjectID nodeId, RuntimeTreeModel searchModel) {
        boolean is110 = cLogger.isLogging(110);
        if (is110) {
            cLogger.entry(110, "findInTree()", new Object[] { nodeId, searchModel });
        }
        Object rc = null;
        // A model that offers a locator is searched by ID. During the search the storage attribute
        // names the model being searched, and it is set back to null afterwards.
        if (searchModel instanceof RuntimeLocatorProvider) {
            Storage storage = (Storage) runtimeContext.getValue("com.ibm.wps.engine.storage");
            assert storage != null;
            storage.setAttribute("com.ibm.wps.model.te.root", searchModel);
            rc = ((RuntimeLocatorProvider) searchModel).getRuntimeLocator().findByID(runtimeContext, nodeId);
            storage.setAttribute("com.ibm.wps.model.te.root", null);

            return rc;
        }
        // else ...
        if (is110) {
            cLogger.text(110, "findInTree()", "the model " + searchModel.toString()
                    + " does not provide a RuntimeLocator, search mode is tree traversal.");
        }

        // Otherwise the tree is traversed depth-first in pre-order, and the finder keeps the first
        // node whose ID matches.
        TreeModelHelper.Finder idFinder = new TreeModelHelper.IdentifiableFinder(nodeId);
        try {

            // helper
            TreeModelWrapper wrapper = new TreeModelWrapper(runtimeContext, searchModel);
            TreeModelHelper.apply(wrapper, searchModel.getRoot(runtimeContext), idFinder,
                    TreeModelHelper.DEPTH_FIRST_PRE_ORDER);

        } catch (ModelException chk) {
            // Errors during traversal are logged, and whatever the finder collected is returned,
            // which is null if nothing matched.
            cLogger.message(100, "findInTree()", ModelMessages.LOGEXCP_0, chk);

        }
        rc = idFinder.getResult();
        if (is110) {
            cLogger.exit(110, "findInTree()", rc);
        }
        return rc;
    }

    /**
     * Arrange the dynamic nodes of the static model: for each of them the nearest dynamic ancestor, or the
     * root if there is none, is recorded as its dynamic parent.
     * 
     * @param runtimeContext the context to be used in Model implementations
     */

    protected void arrangeDynamicNodes(RuntimeContext runtimeContext) {
        try {
            DynamicNodeProvider stat;
            // The map is built only once between revalidations; makeValid resets it to null.
            if (this.iDynamicNodes != null) {
                return;
            }

            // An empty map still counts as arranged.
            this.iDynamicNodes = new BidiDynamicParentMap(); // maybe zero size - then we arranged - done.

            stat = (DynamicNodeProvider) iStaticModel;
            Collection dynamicNodes = stat.getDynamicNodes();
            // search should start at this root
            Object root = iStaticModel.getRoot(runtimeContext);
            Iterator io = dynamicNodes.iterator();
            while (io.hasNext()) {
                // find the node within the tree of iStaticModel
                ObjectID nodeId = (ObjectID) io.next();
                Object nodeToBeAssigned;
                // Each ObjectID reported by the static model is resolved to its node; IDs that
                // cannot be found are skipped.
                nodeToBeAssigned = findInTree(runtimeContext, nodeId, iStaticModel);
                if (nodeToBeAssigned != null) {
                    Object theParent = null;
                    Object daParent = nodeToBeAssigned;
                    // Climbs the static ancestors until it reaches the first one that is a dynamic
                    // node with a transformation entity ID.
                    while ((daParent = iStaticModel.getParent(runtimeContext, daParent)) != null) {
                        // we are not allowed to skip DA nodes because we could mess up transformation ordering
                        if (daParent instanceof DynamicNode
                                && ((DynamicNode) daParent).getTransformationEntityID() != null) {
                            theParent = daParent;
                            break;
                        }
                    }
                    // With no dynamic ancestor, the node is assigned to the static root, and the
                    // root itself gets no entry. For example, D with parents S and then R gets (D,
                    // R), while a dynamic ancestor A between them would give (D, A).
                    if (theParent == null && !nodeToBeAssigned.equals(root)) {
                        theParent = root; // because we do not have to think about static elements except the root
                    }
                    if (theParent != null) {
                        this.iDynamicNodes.put(nodeToBeAssigned, theParent);
                    }

                }
            }
        } catch (ModelException chk) {
            // A model error stops the scan, and entries added before it are kept.
            cLogger.message(100, "arrangeDynamicNodes()", ModelMessages.LOGEXCP_0, chk);

        }
    }

    /**
     * Called by DynamicChildrenIterator once it has run out of children without meeting a dynamic
     * node.
     */
    void setHasOnlyStaticChildren(ObjectID parentID) {
        this.iStaticChildrenOnlySet.add(parentID);
    }

    // ////////////////////////////////////////////////////////////////////
    // // IMPLEMENTATION OF NESTED TYPES ///////
    // ////////////////////////////////////////////////////////////////////
    private final static class DynamicChildrenIterator implements Iterator {

        /**
         * Source of the raw children, from the static model or from a nested model.
         */
        private final Iterator iIterator;
        private final DynamicAssemblyTreeModelWrapper iWrapper;
        private final RuntimeContext iRuntimeContext;
        private final ObjectID iParentID;
        /**
         * Look-ahead buffer for the next child; null means none has been fetched yet.
         */
        private Object nextObject;
        /**
         * Set once any child was substituted or transformed, which prevents marking the parent as
         * static-only.
         */
        private boolean fHadDynamicNodes;

        public DynamicChildrenIterator(RuntimeContext theContext, Iterator theIterator,
                DynamicAssemblyTreeModelWrapper theWrapper, ObjectID parentID) {

            iIterator = theIterator;
            nextObject = null;
            iWrapper = theWrapper;
            iRuntimeContext = theContext;
            fHadDynamicNodes = false;
            this.iParentID = parentID;
        }

        @Override
        public boolean hasNext() {
            try {

                // Fetches children until one yields a non-null value. A dynamic node whose result
                // model has no root is therefore skipped.
                while (iIterator.hasNext() && nextObject == null) {
                    Object check = iIterator.next();

                    // A child already substituted is replaced without running its transformation
                    // again.
                    if (iWrapper.hasDynamicReplacement(check)) {

                        check = iWrapper.substitute(check);
                        fHadDynamicNodes = true;
                    } else {

                        if (check instanceof DynamicNode) {
                            DynamicNode node = ((DynamicNode) check);

                            if (node.getTransformationEntityID() != null) {
                                fHadDynamicNodes = true;

                                // A dynamic node not yet substituted is transformed now, and its
                                // result model's root takes its place.
                                RuntimeTreeModel model = iWrapper.transformDynamicNode(iRuntimeContext, node);
                                check = model.getRoot(iRuntimeContext);
                            }
                        }
                    }
                    nextObject = check;
                }
            } catch (ModelException chk) {
                // Any model error ends the iteration early.
                cLogger.message(100, "hasNext()", ModelMessages.LOGEXCP_0, chk);
                return false;
            }
            boolean works = (nextObject != null);
            // The parent is marked only when iteration ran to the end and met no dynamic child; a
            // caller that stops early leaves it unmarked.
            if (!works && !fHadDynamicNodes) {
                // we have to switch to static method
                iWrapper.setHasOnlyStaticChildren(iParentID);
            }
            return works;
        }

        @Override
        public Object next() {
            // next calls hasNext itself, so callers may call next without calling hasNext first.
            if (nextObject == null) {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
            }
            Object rc = nextObject;
            nextObject = null;
            return rc;
        }

        @Override
        public void remove() {
            // The children are read-only views, so removal is rejected.
            throw new UnsupportedOperationException("removal of elements is not supported (read-only)!");
        }
    }

    private static class InvalidationEvent {
        /**
         * Type of change, compared against CREATED and MODIFIED_ATTRIBUTES in makeValid.
         */
        private final InvalidationType iType;
        /**
         * Resource the event concerns; invalidate never queues a null ID.
         */
        private final ObjectID iID;

        public InvalidationEvent(ObjectID aResourceID, InvalidationType aType) {
            super();
            this.iType = aType;
            this.iID = aResourceID;
        }

        public final InvalidationType getInvalidationType() {
            return this.iType;
        }

        public final ObjectID getObjectID() {
            return this.iID;
        }

        @Override
        public String toString() {
            // Produces text such as "InvalidationEvent {type,id}", with "null" for a missing ID.
            StringBuffer sb = new StringBuffer("InvalidationEvent {");
            sb.append(iType.toString());
            sb.append(",");
            if (iID != null) {
                sb.append(ObjectIDUtils.dump(iID));
            } else {
                sb.append("null");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    protected static class TransformationInfo {
        /**
         * Proxy that performs the transformation.
         */
        private final Transformation transformation;
        /**
         * Association of node and entity, used to build the transformation request.
         */
        private final TransformationAssociation association;

        public TransformationInfo(Transformation transformation, TransformationAssociation association) {
            super();
            this.transformation = transformation;
            this.association = association;
        }

        public Transformation getTransformation() {
            return transformation;
        }

        public TransformationAssociation getTransformationAssociation() {

            return association;
        }

        @Override
        public String toString() {

            StringBuffer sb = new StringBuffer();

            sb.append("TransformationInfo{").append(transformation).append(',').append(association).append('}');

            return sb.toString();
        }
    }
}
