package com.ibm.wps.model.content.impl2;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.composition.model.filters.ACControlFilter;
import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.impl.ContentLabelImpl;
import com.ibm.wps.model.content.impl.ContentPageImpl;
import com.ibm.wps.model.content.impl.ContentURLImpl;
import com.ibm.wps.model.content.impl.LabelizedContentNode;
import com.ibm.wps.model.content.impl.ResourceCache;
import com.ibm.wps.model.content.impl.ResourceCacheKey;
import com.ibm.wps.model.content.impl.RuntimeContentURLImpl;
import com.ibm.wps.model.content.impl.TopologyImpl;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.filters.runtime.RuntimeActiveFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateCreatedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateModifiedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeMarkupFilter;
import com.ibm.wps.model.filters.runtime.RuntimeSharedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeTitleFilter;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.PagedListModelImpl;
import com.ibm.wps.model.impl.PagedResourceIterator;
import com.ibm.wps.model.impl.ResettableSingleton;
import com.ibm.wps.model.te.DynamicNodeProvider;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.BidiMap;
import com.ibm.wps.util.BidiMapImpl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Queue;
import com.ibm.wps.util.Stack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * The ContentModelImpl organizes the whole content tree.
 * It uses topology and resource validators to calculate 
 * the currently known topology information and load the 
 * resources.
 *
 * In access control terms it makes a distinction between 
 * three different permissions on nodes.
 * <ol>
 *      <li>visibility - a node is visible if it can be seen (includes traversal)</li>
 *      <li>content visibility - the content of a node is visible</li>
 *      <li>manageability - a node is also a manageable node. In this case we don't
 *      hide the node's content because we shall have write access on the content.</li>
 * </ol>
 * Technically visibility is checked with node permissions.
 * The same goes for manageability. Content visibility is the interesting part:
 * <dl>
 *      <dt>traversal only</dt><dd> Traversal only nodes are nodes that do not have a 
 *      manage permission. We check if they have a view permission. If they don't
 *      have the view permission, we assume that they are traversal only nodes.
 *      If the node is traversal only and there is content below that is visible
 *      to the user we will show the node as surrogate (labelized Node). If there 
 *      is no content visible below the traversal only node it will be hidden.</dd>
 *      <dt>nodes that are part of a derivation chain</dt><dd>The rule is simple:
 *      If there is ONE node in the derivation chain that can be viewed by the 
 *      user we will show the node. If the rule above is broken all nodes but the
 *      first non viewable node will be hidden. E.g. if there is a a-b-c chain with 
 *      a and c being viewable but not b; in spite of that permissions a and c will
 *      be visible, but b will not.</dd>
 * </dl>
 */

public class ContentModelImpl extends AbstractTreeModel
            implements RuntimeContentModel, DynamicNodeProvider, RuntimeContentModelLocator {

    /** The resources mapped by their ObjectID. */
    private final ResourceCache iResourceMap;

    /** if true, the used cache offers dependency resolution. */
    private final boolean fCacheSupportsDependentInvalidation;

    /** if true, the used cache offers shared resources among requests. */
    private final boolean fCacheSupportsResourceSharing;

    /** A Set containing the ObjectIDs of all dynamic nodes, if there are any. */
    protected Set iDynamicNodes = null;

    /**
     * A map to check if a content page is currently loaded from persistence. Used to avoid
     * race conditions in the cache.
     */
    private static final Map cLoadingResourceLocks = new HashMap();

    /**
     * An isolated content model rejects all hidden nodes.
     */
    private final IsolationMode iIsolationMode;

    /** The markup that this model's user wants to see. */
    private final String iMarkup;

    /** The current AC user. */
    private final ACPrincipal iACUser;

    /** we need access control. */
    private static final AccessControl cAC = ACManager.getAccessControl();

    /** We need the PageInstanceHome for lots of things. */
    private static final PageInstanceHome cInstanceHome = (PageInstanceHome) 
            ResourceHomeFactory.getResourceHome(ContentModelImpl.pageInstanceHomeClass == null
                ? (ContentModelImpl.pageInstanceHomeClass = loadClass("com.ibm.wps.datastore.PageInstanceHome"))
                : ContentModelImpl.pageInstanceHomeClass, null);

    /** we need a logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            ContentModelImpl.contentModelImplClass == null
                ? (ContentModelImpl.contentModelImplClass = loadClass("com.ibm.wps.model.content.impl2.ContentModelImpl"))
                : ContentModelImpl.contentModelImplClass);

    /**
     * The VPID when this instance of the content model
     * was created. Used to avoid wrong invalidate calls
     * in a virtual portal context.
     */
    private final ObjectID iVPID;

    /** 
     * A mapping mainly containing all the implicit derivations. Allows us to map an official 
     * derivation child to an inofficial implicit derivation child and vice versa.
     */
    private final BidiMap iImplicitDerivationMappings;

    /** a thread local variable for resource caching. */
    private final ThreadLocal iSingletonCollection = new ThreadLocal();

    /**
     * A string we use to store resources in the http requests. We need it's own,
     * because we must make sure to check for permission on each resource for
     * every request. We also need different names for non and isolated content models.
     */
    private final String REQUEST_ELEMENT_CACHE;

    /**
     * The validators are built by field initializers. These run after the superclass constructor
     * but before the constructor body assigns iVPID, iACUser, iImplicitDerivationMappings and the
     * other final fields, so the validator constructors must not use those fields.
     */
    private final SmartTopologyValidator iTopologyValidator = new SmartTopologyValidator(this);

    private final SmartResourceValidator iResourceValidator = new SmartResourceValidator(this);

    private final DynamicNodesValidator iDynamicNodesValidator = new DynamicNodesValidator(this);

    /** This NodeFilter represents the ACPrincipal of this model. */
    private final NodeFilter iDefaultLayoutNodeFilter;

    /**
     * This orders content node IDs by the ordinal of their page instances, ascending. Example:
     * ordinals 3 and 7 give -4, so the first ID sorts first. A missing instance or a backend
     * failure counts as equal. Each comparison reads both page instances.
     */
    protected static class ObjectIDComparator implements Comparator {
        public static final ObjectIDComparator INSTANCE = new ObjectIDComparator();

        private ObjectIDComparator() {
        }

        public int compare(Object o1, Object o2) {
            int result = 0;
            try {
                PageInstance pi1 = (PageInstance) cInstanceHome.find((ObjectID) o1);
                PageInstance pi2 = (PageInstance) cInstanceHome.find((ObjectID) o2);

                if (pi1 != null && pi2 != null) {
                    result = pi1.getOrdinal() - pi2.getOrdinal();
                } else {
                    if (cLogger.isLogging(110)) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("could not load a page instance. ");
                        sb.append(o1.toString());
                        sb.append("=");
                        sb.append(pi1);
                        sb.append(", ");
                        sb.append(o2.toString());
                        sb.append("=");
                        sb.append(pi2);
                        cLogger.text(110, "compare()", sb.toString());
                    }
                }
            } catch (DataBackendException e) {
                cLogger.message(100, "compare()", ModelMessages.LOGEXCP_0, e);

                result = 0;
            }

            return result;
        }
    }

    /**
     * This keeps the model's set of dynamic nodes. It uses its own iValidState, with 0 for valid
     * and 2 for reload, and does not use fValid.
     */
    public static class DynamicNodesValidator extends Validator {

        final ContentModelImpl iModel;

        /**
         * the validation state of the dynamic nodes; any value other than 0 means
         * that they must be reloaded on the next makeValid().
         */
        int iValidState;

        public DynamicNodesValidator(ContentModelImpl aModel) {
            iModel = aModel;
            iValidState = 2;

            // When this runs from the model's field initializer, iDynamicNodes is still null,
            // because field initializers run in declaration order.
            if (iModel.iDynamicNodes == null) {
                iModel.iDynamicNodes = new HashSet();
            } else {
                iModel.iDynamicNodes.clear();
            }
        }

        public void invalidate(ObjectID anObjectID, InvalidationType aType) {
            if (ResourceType.CONTENT_NODE.equals(anObjectID.getResourceType())) {
                // Invalidations from another virtual portal context are ignored, because the model
                // belongs to the portal that was active when it was built.
                if (!iModel.iVPID.equals(VirtualPortalIdentification.getVirtualPortalID(null))) {
                    if (cLogger.isLogging(110)) {
                        cLogger.text(112, "invalidate()", "invalidate called from other VP context - ignoring");
                    }
                    return;
                }

                if (InvalidationType.DELETED.equals(aType)) {
                    iModel.iDynamicNodes.remove(anObjectID);
                } else if (InvalidationType.MODIFIED_ATTRIBUTES.equals(aType) || InvalidationType.CREATED.equals(aType)) {
                    PageInstance pi;

                    try {
                        pi = (PageInstance) cInstanceHome.find(anObjectID);

                        // A created or modified node is added only if its page instance has a
                        // transformation instance ID.
                        if (pi != null && pi.getTransformationInstanceObjectID() != null) {
                            iModel.iDynamicNodes.add(anObjectID);
                        }
                    } catch (DataBackendException e) {
                        cLogger.message(100, "invalidate()", ModelMessages.LOGEXCP_0, e);

                        // A backend failure schedules a full reload on the next makeValid().
                        iValidState = 2;
                    }
                }
            }
        }

        public int makeValid(RuntimeContext aContext) throws ModelException {
            // The set is cleared before loading. After a failure it stays empty and iValidState
            // stays nonzero, so the next call retries.
            if (iValidState != 0) {
                // collect the virtual portal specific information.
                iModel.iDynamicNodes.clear();

                try {
                    Collection allIDs;
                    // The request's access control context is preferred, and the model's principal
                    // is the fallback.
                    if (aContext != null) {
                        AccessControlUserContext acuc =
                                (AccessControlUserContext) aContext
                                    .getValue("com.ibm.wps.engine.acl.context");

                        if (acuc != null)
                            allIDs = cAC.getEntitlements(acuc, ResourceType.CONTENT_NODE).getObjectIDs();
                        else
                            allIDs = cAC.getEntitlements(iModel.iACUser, ResourceType.CONTENT_NODE).getObjectIDs();
                    } else {
                        allIDs = cAC.getEntitlements(iModel.iACUser, ResourceType.CONTENT_NODE).getObjectIDs();
                    }

                    // may return null if there are no dynamic nodes.
                    List result = cInstanceHome.getOIDsFilteredByDynamicNodes(allIDs);

                    if (result != null && !result.isEmpty()) {
                        iModel.iDynamicNodes.addAll(result);
                    }

                    // done
                    iValidState = 0;
                } catch (AuthorizationDataException e) {
                    cLogger.message(100, "makeValid()", ModelMessages.LOGEXCP_0, e);
                } catch (DataBackendException e) {
                    cLogger.message(100, "makeValid()", ModelMessages.LOGEXCP_0, e);
                }
            }

            // return the state.
            return iValidState;
        }

        public void invalidate() {
            if (!iModel.iVPID.equals(VirtualPortalIdentification.getVirtualPortalID(null))) {
                if (cLogger.isLogging(110)) {
                    cLogger.text(112, "invalidate()", "invalidate called from other VP context - ignoring");
                }
                return;
            }

            // only change the state, the real work will be done on the next makeValid().
            iValidState = 2;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(super.toString());
            if (iValidState != 0) {
                sb.append(", invalid.");
            } else {
                sb.append(", valid");
            }
            return sb.toString();
        }
    }

    /**
     * The object is used to validate the ContentModelImpl's resources. It holds
     * a set with objectIDs that have changed. If it is totally invalid
     * it will replace all currently loaded resources.
     */
    public static class SmartResourceValidator extends Validator {
        /** the model. */
        private final ContentModelImpl iModel;

        protected Set iInvalidResources;

        public SmartResourceValidator(ContentModelImpl aModel) {
            iModel = aModel;
        }

        /**
         * Only topology, attribute and deletion changes are recorded, and CREATED is ignored. An
         * ID that is a key of the implicit mappings also marks its official parent.
         */
        public void invalidate(ObjectID anObjectID, InvalidationType aType) {
            if (InvalidationType.MODIFIED_TOPOLOGY.equals(aType) || InvalidationType.MODIFIED_ATTRIBUTES.equals(aType)
                    || aType.equals(InvalidationType.DELETED)) {
                fValid = 1;

                if (iInvalidResources == null) {
                    iInvalidResources = new HashSet();
                }

                iInvalidResources.add(anObjectID);

                // we should remove the derivation children, if it is an implicit derivation.
                if (iModel.iImplicitDerivationMappings.containsKey(anObjectID)) {
                    iInvalidResources.add(iModel.iImplicitDerivationMappings.getValue(anObjectID));
                }
            }
        }

        /**
         * This returns 0 if nothing was invalid. Otherwise it returns 1 after either dropping each
         * collected resource or clearing the whole cache. A fValid of 1 with no collected set also
         * clears everything.
         */
        public int makeValid(RuntimeContext aRuntimeContext) throws ModelException {
            if (fValid == 0) {
                return 0;
            }

            boolean isLogging = cLogger.isLogging(112);

            if (isLogging) {
                if (fValid == 2) {
                    cLogger.text(112, "makeValid()", "full reload");
                } else {
                    cLogger.text(112, "makeValid()", "partial reload");
                }
            }

            if (fValid == 1 && iInvalidResources != null) {
                if (isLogging) {
                    cLogger.text(112, "makeValid()", "found objectIDs with invalid Attributes: " + iInvalidResources);
                }

                Iterator i = iInvalidResources.iterator();
                while (i.hasNext()) {
                    ObjectID currentID = (ObjectID) i.next();

                    iModel.invalidateResource(aRuntimeContext, currentID);
                }

                iInvalidResources = null;
            } else {
                iModel.invalidateResources(aRuntimeContext);
            }

            if (isLogging) {
                cLogger.text(112, "makeValid()", "models resources are valid now");
            }

            fValid = 0;

            return 1;
        }

        public String toString() {
            StringBuffer buffer = new StringBuffer();

            buffer.append(super.toString());

            if (fValid == 0) {
                buffer.append(", model resources are valid\n");
            } else {
                if (fValid == 2) {
                    buffer.append(", all model resources are invalid\n");
                } else {
                    buffer.append(", IDs of invalid resources: ");

                    // The IDs are sorted so the output is stable, which requires ObjectID to be
                    // Comparable.
                    List invalidTEs = new ArrayList(iInvalidResources);
                    Collections.sort(invalidTEs);

                    Iterator i = invalidTEs.iterator();
                    while (i.hasNext()) {
                        buffer.append(", ");
                        buffer.append(i.next().toString());
                    }
                }
            }

            return buffer.toString();
        }
    }

    public static class SmartTopologyValidator extends TopologyValidator {

        /** the topology of the model. */
        private final Topology iTopology;

        /** the model. */
        private final ContentModelImpl iModel;

        private List iObjectIDList = new ArrayList();

        private List iInvalidationTypes = new ArrayList();

        public SmartTopologyValidator(ContentModelImpl aModel) {
            super(aModel);
            iModel = aModel;
            iTopology = iModel.iTopology;
        }

        /**
         * Once a full purge is pending (fValid 2), single invalidations are dropped because the
         * purge discards everything. Otherwise the ID and type go into two parallel lists, which
         * makeValid() replays in arrival order.
         */
        public void invalidate(ObjectID anObjectID, InvalidationType aType) {
            if (fValid == 2) {
                return;
            }

            fValid = 1;

            boolean isLogging = cLogger.isLogging(112);

            if (isLogging) {
                cLogger.text(112, "invalidate()", "called with oid " + anObjectID + " and " + aType);
            }

            assert (anObjectID != null);
            assert (aType != null);

            iObjectIDList.add(anObjectID);
            iInvalidationTypes.add(aType);

            assert (iObjectIDList.size() == iInvalidationTypes.size());
        }

        /**
         * A full invalidation clears the topology, so every node is mounted again lazily. A
         * partial one replays the queue. Example: the queue [CREATED x, DELETED y] mounts x, then
         * unlinks y and removes its subtree.
         */
        public int makeValid(RuntimeContext aRuntimeContext) throws ModelException {
            if (fValid == 0) {
                assert (iObjectIDList.size() == 0);
                assert (iInvalidationTypes.size() == 0);

                return 0;
            }

            boolean isLogging = cLogger.isLogging(112);

            if (fValid == 2) {
                if (isLogging) {
                    cLogger.text(112, "makeValid()", "everything is invalid, must purge the whole topology");
                }
                fValid = 0;

                iTopology.clear();
                iObjectIDList.clear();
                iInvalidationTypes.clear();

                return 1;
            }
            
            // code for invalidating partially.
            assert (iInvalidationTypes.size() == iObjectIDList.size());
            assert (iObjectIDList.size() > 0);

            for (int i = 0; i < iObjectIDList.size(); i++) {
                ObjectID anObjectID = (ObjectID) iObjectIDList.get(i);
                InvalidationType aType = (InvalidationType) iInvalidationTypes.get(i);

                if (isLogging) {
                    cLogger.text(112, "makeValid()", "handle oid " + anObjectID + " which is " + aType);
                }

                if (aType.equals(InvalidationType.CREATED)) {
                    created(anObjectID);
                } else {
                    // Changes other than creation matter only for nodes that are already mounted,
                    // because an unknown ID has nothing cached to correct.
                    SmartTopologyEntity currentTE = (SmartTopologyEntity) iTopology.get(anObjectID);

                    if (isLogging) {
                        cLogger.text(112, "makeValid()", "te for " + anObjectID + " is " + currentTE);
                    }

                    if (currentTE != null) {
                        if (aType.equals(InvalidationType.MODIFIED_ATTRIBUTES)) {
                            modified(currentTE);
                        } else {
                            if (aType.equals(InvalidationType.DELETED)) {
                                // so let's remove the current node
                                deleted(currentTE);
                            } else {
                                if (aType.equals(InvalidationType.MODIFIED_TOPOLOGY)) {
                                    modifiedTopology(currentTE);
                                }
                            }
                        }
                    }
                }
            }

            iObjectIDList.clear();
            iInvalidationTypes.clear();

            fValid = 0;

            return 1;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer();

            sb.append("SmartTopologyValidator@");
            sb.append(super.hashCode());

            if (iObjectIDList.isEmpty()) {
                sb.append(", valid.");
            } else {
                sb.append(", pending invalidations: ");
                final int s = iObjectIDList.size();
                for (int i = 0; i < s; i++) {
                    ObjectID anObjectID = (ObjectID) iObjectIDList.get(i);
                    InvalidationType aType = (InvalidationType) iInvalidationTypes.get(i);

                    sb.append(aType);
                    sb.append("->");
                    sb.append(anObjectID);

                    if (i < s - 1) {
                        sb.append(", ");
                    }
                }
            }

            return sb.toString();
        }

        /**
         * The node stays in its parent's unfiltered child list, so the parent's next completion
         * mounts it again from scratch.
         */
        protected void modifiedTopology(SmartTopologyEntity currentTE) {
            
            // remove the subtree from topology
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "modifiedTopology()", "removing subtree below " + currentTE
                        + " but not removing id from parents childlist.");
            }

            removeSubTree(currentTE.getObjectID());
        }

        /**
         * Unlike modifiedTopology, this first takes the ID out of the parent's child list. The
         * node must have a parent TE.
         */
        protected void deleted(SmartTopologyEntity currentTE) {
            boolean isLogging = cLogger.isLogging(112);
            ObjectID anObjectID = currentTE.getObjectID();

            SmartTopologyEntity parentTE = (SmartTopologyEntity) (currentTE.getParent());

            // remove the child from the parent's childlist.
            if (isLogging) {
                cLogger.text(112, "deleted()", "removing " + anObjectID + " from parents childlist");
            }

            parentTE.removeChild(anObjectID);

            if (isLogging) {
                cLogger.text(112, "deleted()", "parentTE is now " + parentTE);
            }

            // if the parentTE is labelized we may have to hide it, because we may remove the last 
            // visible child
            if (parentTE.isResourceLabelized()) {
                if (isLogging) {
                    cLogger.text(112, "deleted()",
                            "parentTE is labelized, maybe we have to hide it, because we remove the last visible child");
                }

                parentTE.unsetResourceVisibility();
            }
            
            if (isLogging) {
                cLogger.text(112, "deleted()", "parentTE is now " + parentTE);
            }

            if (isLogging) {
                cLogger.text(112, "deleted()", "removing subtree below " + anObjectID);
            }

            // remove the subtree from topology
            removeSubTree(anObjectID);
        }

        /**
         * The parent goes back from COMPLETE to PREPARED so its children are filtered again,
         * because the changed node may now pass or fail the visibility test.
         */
        protected void modified(SmartTopologyEntity currentTE) {

            // because the current TE has changed we are not able to determine the content 
            // visibility.
            SmartTopologyEntity parentTE = (SmartTopologyEntity) (currentTE.getParent());
            if (parentTE != null) {
                if (parentTE.getState() == SmartTopologyEntity.STATE_COMPLETE) {
                    parentTE.setState(SmartTopologyEntity.STATE_PREPARED);
                }
            }

            resetSubTreeVisibility(currentTE.getObjectID());
        }

        /**
         * Mounting fails without permission, and the topology then stays unchanged. A visible new
         * node resets its derivation parent's resource visibility, because a visible derived node
         * can hide or labelize that parent.
         */
        protected void created(ObjectID anObjectID) {
            boolean isLogging = cLogger.isLogging(112);

            if (isLogging) {
                cLogger.entry(112, "created()", anObjectID);
            }

            // mount it to the topology
            try {
                AccessControlUserContext acUserContext = cAC.createAccessControlUserContext(iModel.iACUser);

                SmartTopologyEntity te = mountTE(acUserContext, anObjectID);
                
                if (isLogging) {
                    cLogger.text(112, "created()", "created TE is " + te);
                }

                if (te != null) {
                    if (te.isTEVisible()) {
                        // if it has a derivation parent we must
                        // reset the derivation parents resource visibility.
                        ObjectID derivationParentID = iModel.getDerivationParent(anObjectID);

                        if (derivationParentID != null) {
                            SmartTopologyEntity derivationParentTE = mountTE(acUserContext, derivationParentID);
                            if (derivationParentTE != null) {
                                derivationParentTE.unsetResourceVisibility();
                            }
                        }

                        // reset the resource visibility of a labelized parent.
                        SmartTopologyEntity parentTE = (SmartTopologyEntity) te.getParent();
                        while (parentTE != null && parentTE.isResourceLabelized()) {
                            parentTE.unsetResourceVisibility();
                        }
                    }

                    // if the currently created node has a parent which has been previously set to resource
                    // not visible, we have to change that. (we must validate the content visibility)
                    SmartTopologyEntity parentTE = (SmartTopologyEntity) te.getParent();
                    while (parentTE != null && parentTE.isResourceNotVisible()) {
                        parentTE.unsetResourceVisibility();
                    }
                }
            } catch (AuthorizationDataException ex) {
                cLogger.text(100, "created()", "caught AuthorizationDataException, don't know what to do.");
            }
        }

        /**
         * This walks breadth first over the unfiltered child lists, so hidden descendants are
         * purged too. Each removed ID leaves both sides of the implicit derivation mappings. Its
         * derivation parent must recompute its resource visibility, because visible derived nodes
         * decide it. If no access control context can be created, nothing is removed.
         */
        private void removeSubTree(ObjectID anObjectID) {
            boolean isLogging = cLogger.isLogging(112);

            if (isLogging) {
                cLogger.entry(112, "removeSubTree()", anObjectID);
            }

            AccessControlUserContext acUserContext = null;
            try {
                acUserContext = cAC.createAccessControlUserContext(iModel.iACUser);
            } catch (AuthorizationDataException ex) {
                cLogger.text(100, "removeSubTree()", "caught AuthorizationDataException, doing nothing");
                return;
            }

            Queue queue = new Queue(10);
            queue.add(anObjectID);
            while (queue.hasNext()) {
                ObjectID currentID = (ObjectID) queue.next();

                SmartTopologyEntity currentTE = (SmartTopologyEntity) iTopology.remove(currentID);

                // also remove the id from the implicit derivation mappings
                iModel.iImplicitDerivationMappings.removeKey(currentID);
                iModel.iImplicitDerivationMappings.removeValue(currentID);

                if (isLogging) {
                    cLogger.text(112, "removeSubTree()", "removed " + currentTE + " from topology");
                }

                // check if current ID has a derivation parent. If so flag it's parent to be recalculated later.
                ObjectID derivationParentID = iModel.getDerivationParent(currentID);

                if (derivationParentID != null) {
                    if (isLogging) {
                        cLogger.text(112, "removeSubTree()", "node " + currentID
                                + " has a derivation parent with id " + derivationParentID);
                    }

                    SmartTopologyEntity derivationParentTE = (SmartTopologyEntity) iTopology.get(derivationParentID);

                    if (derivationParentTE != null) {
                        derivationParentTE.unsetResourceVisibility();

                        if (isLogging) {
                            cLogger.text(112, "removeSubTree()",
                                    "need to recalculate it's resource " + "visibility, derivation parents te is now "
                                            + derivationParentTE);
                        }
                    }
                }

                if (currentTE != null) {
                    if (isLogging) {
                        cLogger.text(112, "removeSubTree()", "adding children of " + currentTE
                                + " to the queue");
                    }

                    Collection c = (Collection) currentTE.getUnfilteredChildrenIDs();
                    
                    if (isLogging) {
                        cLogger.text(112, "removeSubTree()", "children are: " + c);
                    }

                    if (c != null) {
                        queue.addAll(c);
                    }
                }
            }

            if (isLogging) {
                cLogger.exit(112, "removeSubTree()");
            }
        }

        /**
         * anObjectID must be mounted, because its TE is dereferenced without a null check. Walking
         * upward stops at the first parent with RESOURCE_VISIBLE.
         */
        private void resetSubTreeVisibility(ObjectID anObjectID) {
            // anObjectID is the node that has changed. We reset the resource
            // visibility of its parents, of its derivation parents and of its
            // derivation children, and the TE visibility of the whole subtree.

            // determine first parent
            SmartTopologyEntity parentTE = (SmartTopologyEntity) ((SmartTopologyEntity) iTopology
                    .get(anObjectID)).getParent();

            if (parentTE != null) {
                if (parentTE.getState() == SmartTopologyEntity.STATE_COMPLETE) {
                    parentTE.setState(SmartTopologyEntity.STATE_PREPARED);
                }
            }

            // we can stop purging, when we find a parent that has resource mode 
            // resource visible (the user will see a content below that parent)
            while (parentTE != null && !parentTE.isResourceVisible()) {
                parentTE.unsetResourceVisibility();
                parentTE = (SmartTopologyEntity) parentTE.getParent();
                if (parentTE != null) {
                    if (parentTE.getState() == SmartTopologyEntity.STATE_COMPLETE) {
                        parentTE.setState(SmartTopologyEntity.STATE_PREPARED);
                    }
                }
            }

            // walk the subtree and reset the visibility of the derivation
            // parents and derivation children of each node.
            Queue queue = new Queue(10);
            queue.add(anObjectID);
            while (queue.hasNext()) {
                ObjectID currentID = (ObjectID) queue.next();

                SmartTopologyEntity currentTE = (SmartTopologyEntity) iTopology.get(currentID);

                ObjectID derivationParentID = iModel.getDerivationParent(currentID);

                // A derived node resets its derivation parent and that parent's ancestors. A node
                // without a derivation parent resets all of its derivation descendants instead,
                // level by level.
                if (derivationParentID != null) {
                    parentTE = (SmartTopologyEntity) iTopology.get(derivationParentID);
                    if (parentTE != null) {
                        parentTE.unsetResourceVisibility();
                    }
                    while (parentTE != null && !parentTE.isResourceVisible()) {
                        parentTE.unsetResourceVisibility();
                        parentTE = (SmartTopologyEntity) parentTE.getParent();
                        if (parentTE != null) {
                            if (parentTE.getState() == SmartTopologyEntity.STATE_COMPLETE) {
                                parentTE.setState(SmartTopologyEntity.STATE_PREPARED);
                            }
                        }
                    }
                } else {
                    // find all derivation children, put them into a queue, 
                    // reset their resource visibility and repeat the same for
                    // their derivation children.
                    Collection derivationChildrenIDs = iModel.getDerivationChildrenIDs(currentID);

                    if (derivationChildrenIDs.size() > 0) {
                        Queue queue2 = new Queue(derivationChildrenIDs.size());
                        queue2.addAll(derivationChildrenIDs);
                        while (queue2.hasNext()) {
                            ObjectID derivationChildID = (ObjectID) queue2.next();

                            SmartTopologyEntity childTE = (SmartTopologyEntity) iTopology.get(derivationChildID);

                            if (childTE != null) {
                                childTE.unsetResourceVisibility();
                            }

                            final Collection derivationChildren;
                            derivationChildren = iModel.getDerivationChildrenIDs(derivationChildID);

                            if (!derivationChildren.isEmpty()) {
                                queue2.addAll(derivationChildren);
                            }
                        }
                    }
                }

                if (currentTE != null) {
                    currentTE.unsetTEVisibility();

                    // Only filtered children are walked, so hidden children keep their TE
                    // visibility.
                    Collection childrenIDs = currentTE.getChildrenIDs();

                    if (childrenIDs != null && !childrenIDs.isEmpty()) {
                        queue.addAll(childrenIDs);
                    }
                }
            }
        }

        /** 
         * Find the TopologyEntity for the given ID, mounting the path to it if it is not
         * in the topology yet, and validate its TE visibility if it is unknown.
         */
        private SmartTopologyEntity mountTE(AccessControlUserContext acUserContext, ObjectID aNodeID) {
            // This returns null when the node or one of its ancestors cannot be mounted. A
            // returned TE always has a derivation path and a known TE visibility, but its resource
            // visibility may still be unknown.
            boolean isLogging = cLogger.isLogging(112);

            SmartTopologyEntity te = (SmartTopologyEntity) iTopology.get(aNodeID);

            if (te == null) {
                if (isLogging) {
                    cLogger.text(112, "mountTE()", "no Te found for ID " + aNodeID + ", need to mount it");
                }

                te = createTEPath(acUserContext, aNodeID);
                if (te == null) {
                    return null;
                }
            }

            // check if we already have a derivation path. If not, create it.
            if (te.getDerivationParents() == null) {
                createDerivationPath(te);
            }

            // now we have a te.
            // let's see if we have to calculate the visibility now.
            if (te.isTEVisibilityUnknown()) {
                if (isLogging) {
                    cLogger.text(112, "mountTE()", "validating te visibility for " + te);
                }

                validateTEVisibility(te);

                if (isLogging) {
                    cLogger.text(112, "mountTE()", "te is now " + te);
                }
            }

            return te;
        }

        /**
         * This brings a TE to STATE_COMPLETE. It loads the entitled child IDs if needed, then
         * keeps only the children for which findVisibleTE succeeds. That check mounts each child
         * and may compute its resource visibility, which can complete the child in turn, so
         * completion can recurse down the tree. A TE without unfiltered children keeps its
         * previous filtered list.
         */
        private void completeTE(AccessControlUserContext acUserContext, RuntimeContext aRuntimeContext, SmartTopologyEntity te) {
            boolean isLogging = cLogger.isLogging(112);

            if (te.getState() == SmartTopologyEntity.STATE_COMPLETE) {
                // we are currently doing nothing
                if (isLogging) {
                    cLogger.text(112, "completeTE()", "is already complete: " + te);
                }

            } else {
                // prepare the TE
                prepareTE(acUserContext, te);

                // only if we have children, we must filter the children.
                if (te.hasUnfilteredChildren()) {
                    // filter childlist
                    if (isLogging) {
                        cLogger.text(112, "completeTE()", "te " + te + " has children, we must filter them.");
                    }

                    // Filtering works on a copy, so the unfiltered list stays intact for later
                    // refiltering.
                    List filteredList = new ArrayList(te.getUnfilteredChildrenIDs());

                    Iterator i = filteredList.iterator();

                    while (i.hasNext()) {
                        ObjectID childID = (ObjectID) i.next();
                        if (iModel.findVisibleTE(acUserContext, aRuntimeContext, childID) == null) {
                            if (isLogging) {
                                cLogger.text(112, "completeTE()", "node with id " + childID
                                        + " is not visible, removing it.");
                            }
                            i.remove();
                        }
                    }

                    te.setFilteredChildrenIDs(filteredList);
                }

                // setting the status to complete
                te.setState(SmartTopologyEntity.STATE_COMPLETE);
            }
        }

        /**
         * Prepared and complete TEs keep their lists. Any other TE gets a copy of the child IDs
         * the user is entitled to, so later addChild() and removeChild() calls change only this
         * TE's list.
         */
        private void prepareTE(AccessControlUserContext acUserContext, SmartTopologyEntity te) {
            boolean isLogging = cLogger.isLogging(112);

            int actualState = te.getState();

            if (actualState == SmartTopologyEntity.STATE_PREPARED || actualState == SmartTopologyEntity.STATE_COMPLETE) {

                if (isLogging) {
                    cLogger.text(112, "prepare()", "te is already prepared");
                }

            } else {

                if (isLogging) {
                    cLogger.text(112, "prepare()", "children are unkown, loading them");
                }

                Collection children;
                children = new ArrayList(iModel.getChildrenIDs(acUserContext, te.getObjectID()));
                if (isLogging) {
                    cLogger.text(112, "prepare()", "children are " + children);
                }

                te.setUnfilteredChildrenIDs(children);

                te.setState(SmartTopologyEntity.STATE_PREPARED);
            }
        }
        
        /**
         * creates a temporary TopologyEntity for the given ContentNodeID, together with the
         * path of TEs up to the root. It does not load the resources for that ObjectID.
         * Temporary means that the te will be purged as soon as somebody invalidates this model.
         */
        private SmartTopologyEntity createTEPath(AccessControlUserContext acUserContext, ObjectID currentID) {
            // This recurses toward iRootID, so mounting a deep node first mounts all missing
            // ancestors. It returns null if any node on the way lacks both view and traverse
            // permission, or if a non-root node has no content parent. The TE enters the topology
            // only after it is linked to its parent.
            boolean isLogging = cLogger.isLogging(112);

            // let's check if we have a valid permission on the node currently to be looked for.
            if (!iModel.hasPermission(acUserContext, currentID)) {
                if (isLogging) {
                    cLogger.text(112, "createTEPath()", "no permission on the node " + currentID
                            + ", returning null");
                }

                return null;
            }

            // create temporary te
            SmartTopologyEntity currentTE = (SmartTopologyEntity) iModel.createTopologyEntity(currentID);

            if (!currentID.equals(iModel.iRootID)) {
                // not the rootNode, so determine the parent id.
                ObjectID parentID = iModel.getParentID(currentID);

                if (parentID == null) {
                    // a node that is not the root should always have a parent.
                    if (isLogging) {
                        cLogger.text(112, "createTEPath()", "could not determine the ID of the parent for "
                                + currentTE + ", but it's not root. returning null.");
                    }

                    return null;
                }

                if (isLogging) {
                    cLogger.text(112, "createTEPath()", "parent of currentTE should have id " + parentID);
                }

                SmartTopologyEntity parentTE = (SmartTopologyEntity) iTopology.get(parentID);

                if (parentTE == null) {
                    if (isLogging) {
                        cLogger.text(112, "createTEPath()", "need to create the parentTE");
                    }

                    parentTE = createTEPath(acUserContext, parentID);
                }

                if (parentTE == null) {
                    // we could not resolve the parent TE.
                    if (isLogging) {
                        cLogger.text(112, "createTEPath()", "could not create parentTE, abort.");
                    }

                    return null;
                }

                if (isLogging) {
                    cLogger.text(112, "createTEPath()", "adding " + currentID + " to childList of " + parentTE);
                }

                // addChild() ignores duplicates and demotes a complete parent to PREPARED, so the
                // parent's filtered list is rebuilt and includes this node.
                parentTE.addChild(currentID);

                if (isLogging) {
                    cLogger.text(112, "createTEPath()", "setting " + parentTE + " as parentTE to " + currentTE);
                }

                currentTE.setParent(parentTE);

                // A parent hidden for lack of visible content may become labelized now that it has
                // another child.
                if (parentTE.isResourceNotVisible()) {
                    // reset the resource visibility
                    if (isLogging) {
                        cLogger.text(112, "createTEPath()",
                                "need to recalculate the resource visibility, because parent is resource hidden");
                    }

                    parentTE.unsetResourceVisibility();
                }
            }

            currentTE.setState(SmartTopologyEntity.STATE_MOUNTED);

            // create the derivation path
            createDerivationPath(currentTE);

            if (isLogging) {
                cLogger.text(112, "createTEPath()", "put " + currentTE + " to topology");
            }

            iTopology.put(currentID, currentTE);

            // If the derivation parent is resource visible and not manageable,
            // its resource visibility must be recalculated.
            ObjectID derivationParentID = iModel.getDerivationParent(currentID);
            if (derivationParentID != null) {
                SmartTopologyEntity derivationParentTE = (SmartTopologyEntity) iTopology.get(derivationParentID);
                // A visible derivation parent without manage permission may have to be labelized
                // or hidden now that one of its derived nodes is mounted. A manageable one is left
                // as it is.
                if (derivationParentTE != null && derivationParentTE.isResourceVisible()
                        && !iModel.hasManagePermission(acUserContext, derivationParentID)) {
                    if (isLogging) {
                        cLogger.text(112, "createTEPath()", "found a derivation parent for " + currentTE
                                + " which resource visibility must be recalculated.");
                    }

                    derivationParentTE.unsetResourceVisibility();
                }
            }

            return currentTE;
        }
        
        /**
         * resolves the derivation path of the given TE by following the derivation parents
         * up to the derivation root.
         */
        private void createDerivationPath(SmartTopologyEntity aTE) {
            // In the path, index 0 is the node itself, each following entry is the derivation
            // parent of the entry before it, and the last entry is the derivation root. Example: c
            // derived from b derived from a gives [c, b, a]. A node without a derivation parent
            // gives [c], for which getDerivationRootID() returns null. The walk stops when
            // getDerivationParent() returns null, which also happens on a backend failure.
            boolean isLogging = cLogger.isLogging(112);

            if (isLogging) {
                cLogger.entry(112, "createDerivationPath()", aTE);
            }

            ObjectID oid = aTE.getObjectID();

            // check if we have a valid derivation parent, if so, let's store this parent
            // local and put it to the derivation path
            ObjectID derivationParentID = iModel.getDerivationParent(oid);
            if (derivationParentID == null) {
                // no parent found, this node is no derivation and has no derivation parents.
                if (isLogging) {
                    cLogger.text(112, "createDerivationPath()", "no derivation parent found");
                }
                aTE.setDerivationParents(new Object[] { oid });
                return;//we are done here.
            }

            if (isLogging) {
                cLogger.text(112, "createDerivationPath()", "derivation parent of " + oid + " is "
                        + derivationParentID);
            }

            // put all the derivation parents to the stack und generate the ObjectID path to the 
            // current TE.
            Stack derivationPath = new Stack(4);

            // first the childID
            derivationPath.push(oid);

            while (derivationParentID != null) {
                // all other objectIDs until the root.
                derivationPath.push(derivationParentID);
                derivationParentID = iModel.getDerivationParent(derivationParentID);
            }

            Object[] derivationParents = derivationPath.copy(0);

            // set the derivations path
            aTE.setDerivationParents(derivationParents);

            if (isLogging) {
                cLogger.text(112, "createDerivationPath()", "te is now " + aTE);
            }
        }

        /**
         * This first collects the TE and its ancestors whose TE visibility is unknown, bottom up,
         * until it reaches the first ancestor whose visibility is known. It then decides top down.
         * In ISOLATED mode all of them become visible. Below a hidden ancestor all of them become
         * hidden. Otherwise each one is tested with isVisible(), and the first failing node and
         * everything below it are hidden. Example: with a visible root and unknown A, B, C on the
         * path to C, if B fails, A is visible and B and C are hidden.
         */
        private void validateTEVisibility(SmartTopologyEntity aTE) {
            boolean isLogging = cLogger.isLogging(112);

            if (isLogging) {
                cLogger.entry(112, "validateTEVisibility()", aTE);
            }

            SmartTopologyEntity lastTE = aTE;

            Stack stack = new Stack(8);

            while (lastTE != null && lastTE.isTEVisibilityUnknown()) {
                stack.push(lastTE);

                lastTE = (SmartTopologyEntity) lastTE.getParent();
            }

            if (iModel.iIsolationMode == IsolationMode.ISOLATED) {
                // the model is isolated, all TEs with unknown visibility on the path become visible.

                while (!stack.isEmpty()) {
                    SmartTopologyEntity currentTE = (SmartTopologyEntity) stack.pop();

                    currentTE.setTEVisible();
                }
            } else {

                // lastTE is the nearest ancestor whose visibility is known, or null when the
                // unknown chain goes past the root.
                if (lastTE != null && lastTE.isTENotVisible()) {
                    // this node is not visible, all nodes in the stack must be hidden
                    while (!stack.isEmpty()) {
                        SmartTopologyEntity currentTE = (SmartTopologyEntity) stack.pop();

                        currentTE.setTENotVisible();
                    }
                } else {
                    boolean foundHiddenNode = false;
                    while (!stack.isEmpty() && !foundHiddenNode) {
                        SmartTopologyEntity currentTE = (SmartTopologyEntity) stack.pop();

                        // create derivation path if it does not exist yet
                        if (currentTE.getDerivationParents() == null) {
                            createDerivationPath(currentTE);
                        }

                        ObjectID currentID = currentTE.getObjectID();

                        if (iModel.isVisible(currentID)) {
                            // if the complete parent does not list the current node yet,
                            // its children must be filtered again.
                            SmartTopologyEntity parentTE = (SmartTopologyEntity) currentTE.getParent();
                            if (parentTE != null && parentTE.getState() == SmartTopologyEntity.STATE_COMPLETE
                                    && !parentTE.getChildrenIDs().contains(currentID)) {
                                parentTE.setState(SmartTopologyEntity.STATE_PREPARED);
                            }

                            currentTE.setTEVisible();
                        } else {
                            foundHiddenNode = true;

                            // remove the current TE from the parentTEs list of children if
                            // the parentTE is marked complete.
                            SmartTopologyEntity parentTE = (SmartTopologyEntity) currentTE.getParent();
                            // A complete parent drops the hidden node. removeChild() removes it
                            // from the unfiltered list as well as the filtered one.
                            if (parentTE != null && parentTE.getState() == SmartTopologyEntity.STATE_COMPLETE) {
                                parentTE.removeChild(currentTE.getObjectID());
                            }

                            currentTE.setTENotVisible();
                        }
                    }
                    if (foundHiddenNode) {
                        // found a hidden node in the stack.
                        // all the other objects will be hidden too.
                        while (!stack.isEmpty()) {
                            SmartTopologyEntity currentTE = (SmartTopologyEntity) stack.pop();
                            currentTE.setTENotVisible();
                        }
                    }
                }
            }
        }

        /** 
         * Validates the resource visibility of a given TE.
         */
        private void validateResourceVisibility(RuntimeContext aRuntimeContext, AccessControlUserContext acUserContext,
                SmartTopologyEntity te) {
            // This sets exactly one of labelized, visible or not visible. The checks apply in this
            // order: implicit derivation, traversal only, hidden derivation root, manage
            // permission, then visible derived nodes. A node is labelized only after completing
            // its TE showed visible children; otherwise that branch hides it.
            boolean isLogging = cLogger.isLogging(112);

            if (isLogging) {
                cLogger.entry(112, "validateResourceVisibility()", te);
            }

            ObjectID aNodeID = te.getObjectID();

            // A node may be implicitly derived, without having a derivation relationship in 
            // the DB. These nodes are only derived in the content model and must be flagged
            // here to behave normal.
            //
            // In these cases we must flag this TE as resource hidden and note the ID mapping
            // that maps the original node with the implicitly derived node.
            if (iModel.isImplicitlyDerived(aNodeID)) {
                if (isLogging) {
                    cLogger.text(112, "validateResourceVisibility()",
                            "found an implicit derivation, te is " + te);
                }

                Object[] derivationParents = te.getDerivationParents();

                // derivationParents[1] is the direct derivation parent. The mapping key is the
                // implicitly derived node and the value is its official parent. findByID later
                // returns this node even though it is resource hidden.
                iModel.iImplicitDerivationMappings.put(aNodeID, derivationParents[1]);

                // we flag this as not visible.
                te.setResourceNotVisible();

                // done.
                
            } else {
                if (isLogging) {
                    cLogger.text(112, "validateResourceVisibility()", "node " + aNodeID
                            + " is not implicitely derived.");
                }

                // check if this node is marked as traversal only. If so and there is no content to 
                // traverse to, we set it to resource hidden. Otherwise we check the derivation
                // chain and the manage permission.

                if (iModel.hasTraversalOnlyPermission(acUserContext, aNodeID)) {
                    if (isLogging) {
                        cLogger.text(112, "validateResourceVisibility()",
                                "traversal only, completing TE, to see if there is comtent");
                    }

                    // Completing the TE filters its children, which is how hasChildren below
                    // learns whether anything visible lies beneath.
                    completeTE(acUserContext, aRuntimeContext, te);

                    // now we have to check, if there is a visible node to 
                    // traverse to.
                    if (te.hasChildren(aRuntimeContext)) {
                        // transform the TE into a surrogate node
                        if (isLogging) {
                            cLogger.text(112, "validateResourceVisibility()",
                                    "there is visible content below the traversal only node, so we labelize it.");
                        }
                        te.setResourceLabelized();
                    } else {
                        if (isLogging) {
                            cLogger.text(112, "validateResourceVisibility()",
                                    "there is no visible content below the traversal only node, so we hide it.");
                        }

                        te.setResourceNotVisible();
                    }

                } else {
                    if (isLogging) {
                        cLogger.text(112, "validateResourceVisibility()",
                                "checking for derivation parent for node " + aNodeID);
                    }

                    // check the derivation root of this node, if there is one.
                    ObjectID derivationRootID = te.getDerivationRootID();

                    if (derivationRootID != null) {
                        Object[] derivationPath = te.getDerivationParents();

                        // Every node above this one on the chain is mounted, so each has a TE and
                        // a TE visibility before the root is examined.
                        for (int i = 1; i < derivationPath.length; i++) {
                            ObjectID currentID = (ObjectID) derivationPath[i];

                            mountTE(acUserContext, currentID);
                        }

                        if (isLogging) {
                            cLogger.text(112, "validateResourceVisibility()",
                                    "derivation root has the id " + derivationRootID
                                            + " mounting it, to check it's visibility");
                        }

                        // mount the derivation root
                        SmartTopologyEntity derivationRootTE = mountTE(acUserContext, derivationRootID);

                        // if the derivation root is not visible, we labelize te if it has
                        // visible content and hide it otherwise.
                        if (derivationRootTE == null || derivationRootTE.isTENotVisible()) {

                            // A hidden derivation root outranks manage permission: the node can at
                            // most be labelized.
                            completeTE(acUserContext, aRuntimeContext, te);

                            // now we have to check, if there is a visible node to
                            // traverse to.
                            if (te.hasChildren(aRuntimeContext)) {
                                // transform the TE into a surrogate node
                                if (isLogging) {
                                    cLogger.text(112, "validateResourceVisibility()",
                                            "derivation root not visible, but resource has visible content, labelize it.");
                                }
                                te.setResourceLabelized();
                            } else {
                                if (isLogging) {
                                    cLogger.text(112, "validateResourceVisibility()",
                                            "derivation root not visible, hiding the resource");
                                }

                                te.setResourceNotVisible();
                            }

                            // we are done - don't check for manage permission on the current node.
                            return;
                        }
                    }

                    if (iModel.hasManagePermission(acUserContext, aNodeID)) {
                        // make target TE visible.
                        if (isLogging) {
                            cLogger.text(112, "validateResourceVisibility()",
                                    "there is manage permission on node " + aNodeID + ", make it visible");
                        }

                        te.setResourceVisible();
                    } else {
                        // find all derivation children, put them into a queue and check if one of them is
                        // a visible node. If so, this node is labelized or hidden.

                        if (isLogging) {
                            cLogger.text(112, "validateResourceVisibility()",
                                    "checking for visible derivation children for node " + aNodeID);
                        }

                        // This walks all explicit derivation descendants breadth first. The first
                        // TE-visible one makes this node labelized or hidden, and without any,
                        // this node is visible. Example: in a chain a-b-c where a is not
                        // manageable and c is visible, a is labelized if it has visible children
                        // and hidden otherwise.
                        Collection explicitDerivationChildren = iModel.getDerivationChildrenIDs(aNodeID);

                        // without derivation children the node is visible.
                        if (explicitDerivationChildren != null && explicitDerivationChildren.isEmpty()) {
                            te.setResourceVisible();
                        } else {
                            if (isLogging) {
                                cLogger.text(112, "validateResourceVisibility()", "the nodes "
                                        + explicitDerivationChildren + " are directly derived from " + aNodeID);
                            }

                            Queue queue = new Queue(explicitDerivationChildren.size());
                            queue.addAll(explicitDerivationChildren);

                            while (queue.hasNext()) {
                                ObjectID derivationChildID = (ObjectID) queue.next();
                                SmartTopologyEntity derivationChildTE = mountTE(acUserContext, derivationChildID);

                                if (derivationChildTE != null && derivationChildTE.isTEVisible()) {
                                    // hide the current node, because one of it's derived nodes is visible in this case.
                                    if (isLogging) {
                                        cLogger
                                                .text(112, "validateResourceVisibility()",
                                                        "found the visible derived node " + derivationChildTE
                                                                + " hiding " + te);
                                    }

                                    completeTE(acUserContext, aRuntimeContext, te);
                                    
                                    if (te.hasChildren()) {
                                        te.setResourceLabelized();
                                        if (isLogging) {
                                            cLogger.text(112, "validateResourceVisibility()",
                                                "te had visible content and will be labelized. it's now " + te);
                                        }
                                    } else {
                                        if (isLogging) {
                                            cLogger.text(112, "validateResourceVisibility()",
                                                "te had no visible content and will be hidden. it's now " + te);
                                        }
                                        te.setResourceNotVisible();
                                    }

                                    return;
                                } else {
                                    final Collection derivationChildrenOfChild;
                                    derivationChildrenOfChild = iModel.getDerivationChildrenIDs(derivationChildID);

                                    if (derivationChildrenOfChild != null && !derivationChildrenOfChild.isEmpty()) {
                                        queue.addAll(derivationChildrenOfChild);
                                    }
                                }
                            }

                            // no visible derived node was found, so this node is visible.
                            te.setResourceVisible();
                        }
                    }
                }
            }
        }
    }

    /**
     * There is one LoadingLock per cache key being loaded. isLoading starts as true, so a waiter
     * that gets the monitor before the loader has finished always blocks.
     */
    private static class LoadingLock {
        boolean isLoading = true;

        /**
         * The caller must hold this object's monitor. The method returns only after release() has
         * cleared isLoading. An interrupt is logged and the wait resumes.
         */
        void waitFor() {
            while (isLoading) {
                try {
                    wait(); //release the monitor and wait for somebody to call notifyAll()
                } catch (InterruptedException ex) {
                    cLogger.text(100, "LodaingLock.waitFor()", "caught Exception when waiting for resource to be loaded.", ex);
                }
            }
        }

        /**
         * The caller must hold this object's monitor, because notifyAll() requires it.
         */
        void release() {
            isLoading = false;
            notifyAll(); //wake all waiting threads and let them inspect the flag.
        }
    }

    /**
     * This class tracks three independent states. Resource visibility is unknown, labelized,
     * visible or not visible. TE visibility is unknown, visible or not visible. The load state
     * goes from MOUNTED (linked to the parent) to PREPARED (unfiltered child IDs loaded) to
     * COMPLETE (filtered child IDs set). Callers lower the state to PREPARED to have the children
     * filtered again.
     */
    public static class SmartTopologyEntity extends TopologyEntity {

        /** true if the filtered children are sorted. */
        protected boolean iIsSorted;

        /**
         * These codes are compared only for equality. Resource, TE and state codes reuse the same
         * values, so they must only be compared against their own field.
         */
        public static int RESOURCE_VISIBILITY_UNKNOWN = 0x0;

        public static int RESOURCE_LABELIZED = 0x1;

        public static int RESOURCE_VISIBLE = 0x2;

        public static int RESOURCE_NOT_VISIBLE = 0x3;
        
        public static int TE_VISIBILITY_UNKNOWN = 0x0;

        public static int TE_VISIBLE = 0x1;

        public static int TE_NOT_VISIBLE = 0x2;

        public static int STATE_UNKNOWN = 0x0;

        public static int STATE_MOUNTED = 0x1;

        public static int STATE_PREPARED = 0x2;

        public static int STATE_COMPLETE = 0x3;

        /** the visibility mode. 
         * For explanation see the comment about ghost, non-managed nodes at
         * setResourceNotVisible()
         * */
        private int iResourceVisibility = RESOURCE_VISIBILITY_UNKNOWN;

        private int iTEVisibility = TE_VISIBILITY_UNKNOWN;

        private int iState = STATE_UNKNOWN;

        private Collection iUnfilteredChildrenIDs = null;

        private Object[] iDerivationParents = null;

        public SmartTopologyEntity(ContentModelImpl aModel, ObjectID anObjectID) {
            super(anObjectID);
        }

        public ObjectID getObjectID() {
            return iID;
        }

        /**
         * sets the state of this TopologyEntity. Possible values are:
         * <ul>
         * <li>STATE_UNKNOWN</li>
         * <li>STATE_MOUNTED</li>
         * <li>STATE_PREPARED</li>
         * <li>STATE_COMPLETE</li>
         * </ul>
         * 
         * @param newState the new state. 
         */

        public void setState(int newState) {
            iState = newState;

            // Every drop to PREPARED also marks the children unsorted, because the next completion
            // replaces the filtered list.
            if (newState == STATE_PREPARED) {
                iIsSorted = false;
            }

            if (cLogger.isLogging(112)) {
                if (newState == STATE_COMPLETE) {
                    cLogger.text(112, "setState()", "te " + this + " is now complete");
                } else if (newState == STATE_PREPARED) {
                    cLogger.text(112, "setState()", "te " + this + " is now prepared");
                } else if (newState == STATE_MOUNTED) {
                    cLogger.text(112, "setState()", "te " + this + " is now mounted");
                } else if (newState == STATE_UNKNOWN) {
                    cLogger.text(112, "setState()", "te " + this + " is now unknown");
                }

            }
        }

        /** 
         * gets the state of this TE.
         * 
         * @return the state.
         */
        public int getState() {
            return iState;
        }

        /** Reset the resource visibility of this node to unknown. */
        public void unsetResourceVisibility() {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "unsetResourceVisibility()", "setting resource visibility of " + this
                        + " back to unknown.");
            }

            iResourceVisibility = RESOURCE_VISIBILITY_UNKNOWN;
        }

        /** Flag this node as labelized, see comment at setResourceNotVisible(). */
        public void setResourceLabelized() {
            iResourceVisibility = RESOURCE_LABELIZED;
        }

        /** 
         * Flag this node as visible - only visible nodes may be seen by the AC user.
         * The content of this node may or may not be visible too (on sight of content 
         * visibilities, see setResourceNotVisible())
         */
        public void setResourceVisible() {
            iResourceVisibility = RESOURCE_VISIBLE;
        }

        /** 
         * <dl>
         * <dt>Concept of traversal only and ghost nodes:</dt>
         * <dd>this node is a traversal only node. Such a node must be a non-managed
         * node. If there is visible content, which the AC user can see, he/she will 
         * be able to traverse down to it. Otherwise this node must be hidden.
         * It is said, that this node is "resourceLabelized", meaning it's resourceTitle
         * will be ignored (&lt;hidden&gt; will be displayed).</dd>
         * 
         * <dt>traversal only nodes that have manage permission</dt><dd>
         * As comment above. If we have a manage permission on such a node, the 
         * node will not be hidden, because we still need the node as contentManager.
         * If there is no visible content, we will not be able to show it. In this case
         * the node will be marked "hidden" to the end user (in contrary to the traversal only
         * node case above).</dd> 
         * 
         * <dt>traversal only nodes that have no manage permission</dt><dd>
         * These kind of nodes must be separated into two particular classes
         * <ol>
         * <li>nodes that are a derivation parent</li>
         * <li>nodes that are not a derivation parent</li>
         * </ol>
         * In case (a) the end user must be able to see the node, otherwise he/she will not
         * be able to see the contents below - so the node is visible ;-)
         * In case (b) we choose to show the node if there is a visible content node.
         * In both cases we will enable the "traversal only" permission attribute on 
         * that node, thus the user will always see the node as "hidden" (but he will know
         * that he may not traverse to it). In this cases we call the node "ghost" node, because
         * the end users does not really see it, but it is there ;-)
         * </dd></dl>
         */
        public void setResourceNotVisible() {
            iResourceVisibility = RESOURCE_NOT_VISIBLE;
        }

        public boolean isResourceVisibilityUnknown() {
            return iResourceVisibility == RESOURCE_VISIBILITY_UNKNOWN;
        }

        /** See documentation of setResourceNotVisible() */
        public boolean isResourceLabelized() {
            return iResourceVisibility == RESOURCE_LABELIZED;
        }

        /** See documentation of setResourceNotVisible() */
        public boolean isResourceVisible() {
            return iResourceVisibility == RESOURCE_VISIBLE;
        }

        /** See documentation of setResourceNotVisible() */
        public boolean isResourceNotVisible() {
            return iResourceVisibility == RESOURCE_NOT_VISIBLE;
        }

        /**
         * resets the TE visibility to TE_VISIBILITY_UNKNOWN. Possible values are:
         * <ul>
         * <li>TE_VISIBILITY_UNKNOWN</li>
         * <li>TE_VISIBLE</li>
         * <li>TE_NOT_VISIBLE</li>
         * </ul>
         */
        public void unsetTEVisibility() {
            iTEVisibility = TE_VISIBILITY_UNKNOWN;
        }

        public void setTEVisible() {
            iTEVisibility = TE_VISIBLE;
        }

        public void setTENotVisible() {
            iTEVisibility = TE_NOT_VISIBLE;
        }

        public boolean isTEVisibilityUnknown() {
            return iTEVisibility == TE_VISIBILITY_UNKNOWN;
        }

        public boolean isTEVisible() {
            return iTEVisibility == TE_VISIBLE;
        }

        public boolean isTENotVisible() {
            return iTEVisibility == TE_NOT_VISIBLE;
        }

        protected Collection getUnfilteredChildrenIDs() {
            return iUnfilteredChildrenIDs;
        }

        public boolean hasUnfilteredChildren() {
            // completeTE() calls this right after prepareTE(), while the state is PREPARED.
            assert (iState == STATE_PREPARED);
            assert (iUnfilteredChildrenIDs != null);

            return !iUnfilteredChildrenIDs.isEmpty();
        }

        public void setUnfilteredChildrenIDs(Collection aChildCollection) {
            this.iUnfilteredChildrenIDs = aChildCollection;
        }

        public void setFilteredChildrenIDs(List aChildList) {
            this.iChildrenIDs = aChildList;

            // Lists of zero or one entries need no sorting.
            if (iChildrenIDs.size() < 2) {
                iIsSorted = true;
            }
        }

        /** 
         * sets the sorted children list and marks the children as sorted.
         */
        public void setSortedChildrenIDs(List aChildList) {
            iChildrenIDs = aChildList;
            iIsSorted = true;
        }

        public void addChild(ObjectID aChild) {
            boolean isLogging = cLogger.isLogging(112);

            if (isLogging) {
                cLogger.entry(112, "addChild()");
            }

            // Duplicate IDs are ignored, so mounting a node twice leaves a single entry.
            if (iUnfilteredChildrenIDs != null && iUnfilteredChildrenIDs.contains(aChild)) {
                if (isLogging) {
                    cLogger.text(112, "addChild()", "child id is already in unfiltered list, nothing to do.");
                }

                // we are already known to the parent.
                return;
            }

            if (iUnfilteredChildrenIDs == null) {
                iUnfilteredChildrenIDs = new ArrayList();
            }

            iUnfilteredChildrenIDs.add(aChild);

            if (iState == STATE_COMPLETE) {
                if (isLogging) {
                    cLogger.text(112, "addChild()", "node was complete, we have to filter the children again.");
                }

                // Dropping the filtered list makes the next completeTE() filter the children
                // again.
                iState = STATE_PREPARED;
                iChildrenIDs = null;
                iIsSorted = false;
            }
        }

        public boolean isSorted() {
            // This is only meaningful for a complete TE. toString() calls it only in that state.
            assert (iState == STATE_COMPLETE);

            return iIsSorted;
        }

        public ObjectID getDerivationRootID() {
            // The derivation path must be set. A path of length one means the node is not derived.
            if (iDerivationParents.length == 1) {
                return null;
            } else {
                return (ObjectID) iDerivationParents[iDerivationParents.length - 1];
            }
        }
        
        public Object[] getDerivationParents() {
            return (Object[]) iDerivationParents;
        }

        public void setDerivationParents(Object[] aDerivationParents) {
            iDerivationParents = aDerivationParents;
        }

        public void removeChild(ObjectID aChildID) {
            // The unfiltered list must exist. The filtered list is touched only for complete TEs;
            // for others it is rebuilt on completion.
            iUnfilteredChildrenIDs.remove(aChildID);
            
            if (iState == STATE_COMPLETE) {
                super.removeChild(aChildID);
            }
        }

        public String toString() {
            StringBuffer buffer = new StringBuffer(30);

            buffer.append("TE(");

            buffer.append(iID);

            if (iParent != null) {
                buffer.append(", parent is ").append(iParent.getObjectID());
            } else {
                buffer.append(", no parent");
            }

            if (iTEVisibility == TE_VISIBLE) {
                buffer.append(", te is visible");
            } else if (iTEVisibility == TE_NOT_VISIBLE) {
                buffer.append(", te is not visible");
            } else if (iTEVisibility == TE_VISIBILITY_UNKNOWN) {
                buffer.append(", te visibility unknown");
            }

            if (iResourceVisibility == RESOURCE_VISIBLE) {
                buffer.append(", resource is visible");
            } else if (iResourceVisibility == RESOURCE_NOT_VISIBLE) {
                buffer.append(", resource is not visible");
            } else if (iResourceVisibility == RESOURCE_LABELIZED) {
                buffer.append(", resource is labelized");
            } else if (iResourceVisibility == RESOURCE_VISIBILITY_UNKNOWN) {
                buffer.append(", resource visibility unknown");
            }

            if (iState == STATE_UNKNOWN) {
                buffer.append(", not mounted");
            } else if (iState == STATE_MOUNTED) {
                buffer.append(", mounted");
            } else if (iState == STATE_PREPARED) {
                buffer.append(", prepared");
            } else if (iState == STATE_COMPLETE) {
                buffer.append(", complete");
            }

            if (iUnfilteredChildrenIDs == null) {
                buffer.append(", unknown children");
            } else {
                if (iUnfilteredChildrenIDs.isEmpty()) {
                    buffer.append(", no children");
                } else {
                    buffer.append(", children are ").append(iUnfilteredChildrenIDs);
                }
            }

            if (iState == STATE_COMPLETE) {
                if (iChildrenIDs == null || iChildrenIDs.isEmpty()) {
                    buffer.append(", no filtered children");
                } else {
                    buffer.append(", filtered children are ").append(iChildrenIDs);
                }

                if (isSorted()) {
                    buffer.append(", children are sorted");
                }
            }

            if (iDerivationParents != null) {
                buffer.append(", derivation parents are: [");

                for (int i = 0; i < iDerivationParents.length; i++) {
                    buffer.append((ObjectID) iDerivationParents[i]);

                    if (i < iDerivationParents.length - 1) {
                        buffer.append(",");
                    }
                }
                buffer.append("]");
            }

            buffer.append(")");

            return buffer.toString();
        }
    }

    /** Creates a ContentModelImpl for the given principal
     *  @param aUser  The user that wants to get the model. This
     *         also includes anonymous users. If the user is
     *         null, anonymous will be assumed.
     *  @param aMode Controls if the CM may show "hidden" nodes.
     *  @param rootID The root node where the model starts.
     * @param aMarkup The markup that is served for this model.
     */
    public ContentModelImpl(User aUser, IsolationMode aMode, ObjectID rootID, String aMarkup) {

        super(rootID);

        iIsolationMode = aMode;
        iMarkup = aMarkup;

        //if this is the live content model take another request attribute than for the isolated content model.
        if (aMode == IsolationMode.LIVE) {
            // The live and isolated models use different request attribute names. Their
            // per-request resource maps therefore never mix, even when both cache the same
            // ObjectIDs in the same request.
            REQUEST_ELEMENT_CACHE = "com.ibm.wps.model.content.resource";
        } else {
            REQUEST_ELEMENT_CACHE = "com.ibm.wps.model.content.resource.isolated";
        }

        iResourceMap = new ResourceCache(aMode);
        fCacheSupportsDependentInvalidation = iResourceMap.supportsDependentInvalidation();
        fCacheSupportsResourceSharing = iResourceMap.supportsSharedResources();

        // retrieve the current virtual portal ID - no request context available here ...
        iVPID = VirtualPortalIdentification.getVirtualPortalID(null);

        if (aUser == null) {
            // get an ACPrincipal that represents the anonymous user.
            iACUser = cAC.getAnonymousUser();
        } else {
            // get an ACPrincipal that represents the user.
            iACUser = cAC.createPrincipal(aUser);
        }

        // the layout node only has a default nodefilter if it is not the LiveView
        // contentmodel.
        if (aMode == IsolationMode.LIVE) {
            // Only non-live models get a default layout filter for the user. loadResource applies
            // it to pages only in ISOLATED mode.
            iDefaultLayoutNodeFilter = null;
        } else {
            iDefaultLayoutNodeFilter = new ACControlFilter(iACUser);
        }

        // init the map that holds the mappings between implicitly derived nodes
        // and their official derivation parents.
        iImplicitDerivationMappings = new BidiMapImpl();

        // This must come after iVPID is assigned, because every invalidate() compares the current
        // virtual portal ID with it. It leaves all three validators fully invalid, so the first
        // makeValid() builds everything.
        invalidate();

        if (aUser == null) {
            // set up the topology right away for the anonymous model.
            try {

                // The anonymous model builds its topology at once, without a request context. A
                // ModelException here is only logged.
                makeValid(null);

            } catch (ModelException e) {
                cLogger.message(100, "ContentModelImpl()", ModelMessages.LOGEXCP_0, e);
            }

        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(64);

        sb.append("ContentModelImpl for user ");
        sb.append(iACUser.getObjectID());
        sb.append("\n");

        sb.append("   Topology is\n");

        // we will inspect the documents we really have.
        Iterator i = iTopology.values().iterator();
        while (i.hasNext()) {
            SmartTopologyEntity te = (SmartTopologyEntity) i.next();
            sb.append("        ").append(te.toString()).append("\n");

        }

        return sb.toString();
    }

    protected Topology initTopology() {
        return new TopologyImpl();
    }

    protected TopologyValidator getTopologyValidator() {
        return iTopologyValidator;
    }

    protected Validator getResourceValidator() {
        return iResourceValidator;
    }

    protected DynamicNodesValidator getDynamicNodesValidator() {
        return iDynamicNodesValidator;
    }

    protected TopologyEntity createTopologyEntity(ObjectID anObjectID) {
        return new SmartTopologyEntity(this, anObjectID);
    }

    // subtrees are loaded lazily, so this returns an empty map.
    protected Map loadSubTree(ObjectID anObjectID) {
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "loadSubTree()",
                    "we want to lazy load subtrees, so this method should not be called (we have been called with oid "
                            + anObjectID + ")");
        }

        return Collections.EMPTY_MAP;
    }

    protected Object resolveResource(RuntimeContext aRuntimeContext, ObjectID objectID) throws ModelException {
        
        AccessControlUserContext acUserContext;
        
        try {
            acUserContext = cAC.createAccessControlUserContext(iACUser);
        } catch (AuthorizationDataException ex) {
            cLogger.text(100, "findByID()", "caught AuthorizationDataException, returning EMPTY_MAP.");

            return Collections.EMPTY_MAP;
        }
        
        return resolveResource(acUserContext, aRuntimeContext, objectID);
    }
    
    /**
     * a unified way to obtain a loaded resource.
     */
    protected Object resolveResource(AccessControlUserContext acUserContext, RuntimeContext aRuntimeContext, ObjectID objectID)
            throws ModelException {
        assert (objectID != null);

        SmartTopologyEntity te = (SmartTopologyEntity) iTopology.get(objectID);

        // A TE that is already in the topology is used as it is. Only IDs that are not yet mounted
        // go through findVisibleTE, and null is returned if that finds nothing visible.
        if (te == null) {
            // node is currently not on the temporary tree.
            te = findVisibleTE(acUserContext, aRuntimeContext, objectID);
        }

        if (te != null) {
            // we must complete the te - necessary in case a derivation chain gets viable,
            // because a parent node was viewed.
            iTopologyValidator.completeTE(acUserContext, aRuntimeContext, te);

            // check to see if we have it...
            // if we have "aRuntimeContext", we check the request attribute REQUEST_ELEMENT_CACHE.
            Map perRequestResourceMap = null;
            if (aRuntimeContext != null) {

                // get the servlet request.
                HttpServletRequest request =
                        (HttpServletRequest) aRuntimeContext.getValue("com.ibm.wps.engine.internal.request");

                if (request != null)
                {
                    // get the cached map from the servlet request.
                    perRequestResourceMap = (Map) request.getAttribute(REQUEST_ELEMENT_CACHE);

                    // This per-request map is used only if an attribute under
                    // REQUEST_ELEMENT_CACHE already exists on the request. This class never
                    // creates that attribute.
                    if (perRequestResourceMap != null) {
                        Object result = perRequestResourceMap.get(objectID);

                        if (result != null) {
                            // we can directly return that
                            // because in this case we
                            // have already surrounded the 
                            // resource with a labelized
                            // node if needed.
                            return result;
                        }
                    }
                }
            }

            // - create the key we should look for.
            ResourceCacheKey key = obtainCacheKey(aRuntimeContext, objectID, false);

            // - look it up in the cache. If it's not there,
            // lookupResource() will do the work for us.
            Object result;

            result = lookupResource(aRuntimeContext, key);

            // If the TE is marked as labelized, we will surround it with
            // a LabelizedContentNode.
            if (te.isResourceLabelized()) {
                // iResourceMap stores resources unwrapped, and the LabelizedContentNode wrapper is
                // added on every lookup. Labelization depends on this model's TE, not on the
                // cached resource, so one cached resource can be labelized for one user and plain
                // for another.
                result = new LabelizedContentNode((ContentNode) result);
            }

            if (perRequestResourceMap != null) {
                // The per-request map stores the wrapped result, which is why a hit above is
                // returned without wrapping it again.
                perRequestResourceMap.put(objectID, result);
            }

            return result;

        } else {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "resolveResource()", "no topology entity was found for " + objectID);
            }

            return null;
        }

    }

    protected Iterator resolveResources(RuntimeContext aContext, List objectIDs) {
        assert (objectIDs != null);

        if (cLogger.isLogging(112)) {
            cLogger.text(112, "resolveResources()",
                    "creating a PagedResourceIterator for these ObjectIDs: " + objectIDs);
        }

        return new PagedResourceIterator(aContext, objectIDs, this);
    }

    /**
     * sort these ObjectIDs.
     * a non cached sort
     */
    public List sort(List objectIDs) {
        // The caller's list is sorted in place and the same list is returned.
        Collections.sort(objectIDs, ObjectIDComparator.INSTANCE);
        return objectIDs;
    }

    /**
     * invalidate all model resources.
     * @throws ModelException on error
     */
    protected void invalidateResources(RuntimeContext aRequestContext) throws ModelException {

        iResourceMap.clear();

    }

    /** 
     * Invalidate a specific resource and any resource that depends on
     * this one. If the cache supports dependent invalidation, all
     * resources depending on the objectID are removed directly; otherwise
     * the derivation children are invalidated one by one.
     * 
     * @param aRequestContext the current request context
     * @param objectID The ObjectID of the resource to reload
     * @exception ModelException Indicates problems in communicating with 
     *  the model
     */
    protected void invalidateResource(RuntimeContext aRequestContext, ObjectID objectID) throws ModelException {
        final boolean isLogging = cLogger.isLogging(112);
        if (isLogging) {
            cLogger.entry(112, "invalidateResource()", objectID);
        }

        assert (objectID != null);

        // With a dependency-resolving cache, one remove by ObjectID also drops the derived
        // resources. An implicit child's ID is first swapped for its official one.
        if (fCacheSupportsDependentInvalidation) {
            if (isLogging) {
                cLogger.entry(112, "invalidateResource()", "cache supports dependency resolution");
            }

            // if the childs objectID is in here, this reference is inofficial,
            // we must change this objectID, because the inofficial(implicit) 
            // derivation child ID is not known by the CM.
            if (iImplicitDerivationMappings.containsKey(objectID)) {
                if (isLogging) {
                    cLogger.entry(112, "invalidateResource()",
                            "oid is inofficial (implicit derivation), using the official one");
                }
                objectID = (ObjectID) iImplicitDerivationMappings.getValue(objectID);
            }

            // we have to invalidate all resources having their objectID in their key.
            if (isLogging) {
                cLogger.entry(112, "invalidateResource()", "removing all resources that depend on " + objectID);
            }

            iResourceMap.remove(objectID);

        } else {
            // the cache is not dependency resolving.
            // So we have to find all children and invalidate them.
            Collection childrenIDs = getDerivationChildrenIDs(objectID);

            // Without dependency resolution, the derivation descendants are invalidated
            // recursively, one call per explicit derivation child. This recursion ends only if
            // derivation chains contain no cycles.
            Iterator i = childrenIDs.iterator();
            while (i.hasNext()) {
                ObjectID childID = (ObjectID) i.next();

                // this will cause propagation from this point "down" 
                // the topology
                invalidateResource(aRequestContext, childID);
            }
        }

        // invalidate resource caches for the resource itself. 
        ResourceCacheKey aKey;
        // Last, the exact key of this node is removed. For an ID that is a key of the implicit
        // mappings, the key is built from the mapped official ID, and obtainCacheKey turns that
        // back into the implicit child's key.
        if (iImplicitDerivationMappings.containsKey(objectID)) {
            aKey = obtainCacheKey(aRequestContext, (ObjectID) iImplicitDerivationMappings.getValue(objectID), false);
        } else {
            aKey = obtainCacheKey(aRequestContext, objectID, false);
        }

        iResourceMap.remove(aKey);

        if (isLogging) {
            cLogger.exit(112, "invalidateResource()");
        }
    }

    /** 
     * Invalidate all resources specified in the Collection objectIDs.
     * 
     * @param aRequestContext the current request context
     * @param objectIDs A collection of ObjectIDs that identify the
     * resources, which should be invalidated
     */
    protected void invalidateResources(RuntimeContext aRequestContext, Collection objectIDs) throws ModelException {

        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.entry(112, "invalidateResources()", objectIDs);
        }

        assert (objectIDs != null);

        // calculate the keys and purge them from cache.
        Iterator i = objectIDs.iterator();
        // Only the exact key of each ID is removed. Resources derived from these nodes stay
        // cached.
        while (i.hasNext()) {
            iResourceMap.remove(obtainCacheKey(aRequestContext, (ObjectID) i.next(), false));
        }

        if (isLogging) {
            cLogger.exit(112, "invalidateResources()");
        }
    }

    /**
     * Retrieve the model that represents the logical content model
     * layout of the specified ContentPage.
     *
     * @param aRuntimeContext A RuntimeContext that enables invokers to pass in runtime
     *  specific informations about the invocation site.
     * @param aContentPage a <code>ContentPage</code> of this model
     * @return An object that represents the layout model of the given ContentPage
     */
    public RuntimeLayoutModel getLayoutModel(RuntimeContext aRuntimeContext, ContentPage aContentPage) {

        // we cast to our implementation
        if (!(aContentPage instanceof ContentPageImpl)) {
            // Only a ContentPageImpl carries a runtime layout model, so any other page is
            // rejected.
            throw new IllegalArgumentException("the given ContentPage is not a node of this model.");
        }

        return ((ContentPageImpl) aContentPage).getRuntimeLayoutModel();
    }

    public Collection getDynamicNodes() throws ModelException {
        getDynamicNodesValidator().makeValid(null);

        // This is the model's live set, not a copy, so later invalidations and reloads change it.
        if (iDynamicNodes == null) {
            return Collections.EMPTY_LIST;
        }

        return iDynamicNodes;
    }

    public void invalidate(ObjectID anObjectID, InvalidationType aType) {
        final boolean isLogging = cLogger.isLogging(112);

        if (!iVPID.equals(VirtualPortalIdentification.getVirtualPortalID(null))) {
            if (isLogging) {
                cLogger.text(112, "invalidate()", "invalidate called from other VP context - ignoring");
            }
            return;
        }

        if (isLogging) {
            cLogger.text(112, "invalidate()", "called with " + anObjectID + "," + aType);
        }

        // The resource and topology validators only record the change, while the dynamic nodes set
        // is updated at once.
        getResourceValidator().invalidate(anObjectID, aType);
        getTopologyValidator().invalidate(anObjectID, aType);
        getDynamicNodesValidator().invalidate(anObjectID, aType);
    }

    public void invalidate() {
        if (!iVPID.equals(VirtualPortalIdentification.getVirtualPortalID(null))) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "invalidate()", "invalidate called from other VP context - ignoring");
            }
            return;
        }

        iTopologyValidator.invalidate();
        iResourceValidator.invalidate();
        iDynamicNodesValidator.invalidate();
    }

    /**
     * The resource validator runs first because its partial reload looks up
     * iImplicitDerivationMappings, and the topology validator's removeSubTree deletes entries from
     * that map. All three validators run on every call. The result is 0 only if none of them had
     * work to do, and 1 otherwise, including when the dynamic nodes reload failed.
     */
    protected int makeValid(RuntimeContext aRequestContext) throws ModelException {
        /** 
         * this calls validate on the resource, topology and dynamic node validators. Ensures
         * that we return 0 (valid) only if all validators were already valid.
         */

        final int result1 = iResourceValidator.makeValid(aRequestContext);
        final int result2 = iTopologyValidator.makeValid(aRequestContext);
        final int result3 = iDynamicNodesValidator.makeValid(aRequestContext);

        return (result1 == 0 && result2 == 0 && result3 == 0) ? 0
                : 1;
    }

    /**
     * Method lookupResource.
     * @param aRequestContext
     * @param aKey
     * @return Object
     * @throws ModelException
     */
    private Object lookupResource(RuntimeContext aRequestContext, ResourceCacheKey aKey) throws ModelException {
        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.entry(112, "lookupResource()", aKey);
        }

        Object result = iResourceMap.get(aKey);

        if (result == null) {
            if (isLogging)
                cLogger.text(110, "lookupResource()",
                        "cache miss. we have to load the resource and put it to the cache.");

            // only load it directly, if we do not have a shared cache or the key is private.
            if ( (!fCacheSupportsResourceSharing) || aKey.isPrivate() ) {
                // Private keys and caches that do not share resources skip the cross-thread
                // loading locks. The put below happens outside any lock, so two threads may load
                // the same key at once, and the later put wins.
                result = loadResource(aRequestContext, aKey);

                iResourceMap.put(aKey, result);
            } else {
                result = loadResourceSynchronized(aRequestContext, aKey);
            }
        }

        // The cached ContentURLImpl stays free of any request context. A new RuntimeContentURLImpl
        // bound to the current context is made on every call, including cache hits.
        if (result != null && result instanceof ContentURLImpl) {
            // we need to create a special instance which is returned to be
            // able to get the correct markup
            result = new RuntimeContentURLImpl(aRequestContext, (ContentURLImpl) result);
        }

        return result;
    }

    /**
     * Method loadResourceSynchronized.
     * Makes sure that only one thread loads a shared resource, the others wait
     * for it and take the result from the cache.
     * @param aRequestContext
     * @param aKey
     * @return Object
     * @throws ModelException
     */
    private Object loadResourceSynchronized(RuntimeContext aRequestContext, ResourceCacheKey aKey) throws ModelException {
        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.text(110, "loadResource()", "cache miss. someone has to load the resource and put it to the cache.");
        }

        Object result = null;

        // A waiter can wake up and still find no cache entry, for instance when the loader threw
        // or loaded null. It then goes round again, finds no lock and loads the resource itself.
        // The loader always leaves through the break below, even when its result is null.
        while (result == null) {
            // check, if we are asked to directly load the requested resource from the backend, or wait for 
            // somebody else to store it into the cache. 
            LoadingLock newLock = null;
            LoadingLock existingLock;
            // When the shared cache misses, this is how loading is coordinated. The first thread
            // to see no lock for a key registers a new LoadingLock and loads the resource. Every
            // later thread finds that lock and waits on it. The lock map is static, so threads
            // from all ContentModelImpl instances coordinate on equal keys.
            synchronized(cLoadingResourceLocks) {
                existingLock = (LoadingLock)cLoadingResourceLocks.get(aKey);
                if (existingLock == null) {//nobody loading, we are going to do it now.
                    newLock = new LoadingLock();
                    cLoadingResourceLocks.put(aKey, newLock); //set a lock
                }
            }
            
            if (existingLock != null) {
                // we must wait for the operation to be finished and load the result from cache
                if (isLogging)
                    cLogger.text(110, "loadResource()", "resource is beeing loaded by another thread. waiting then.");
                // waitFor() calls wait(), so the waiter must hold this lock's own monitor. The map
                // lock is no longer held here, so the loader can still take it in its finally
                // block.
                synchronized(existingLock) {
                
                    existingLock.waitFor();
                }
                // at that point result should be cached.
                
                result = iResourceMap.get(aKey);
            
            } else {
                if (isLogging) {
                    cLogger.text(110, "lookupResource()", "Resource is not beeing loaded at the moment, we will load it now.");
                }

                assert newLock != null;
                synchronized(newLock) {
                    
                    try {
                                            
                        result = loadResource(aRequestContext, aKey);
                        
                        iResourceMap.put(aKey, result);
                    } finally {
                        // The lock is removed and the waiters are woken together under the map
                        // lock. A thread arriving afterwards therefore finds no lock and loads the
                        // resource itself, instead of waiting on a lock that will never be
                        // released again. This runs in finally, so waiters are woken even when
                        // loadResource throws. The loader takes newLock and then the map lock,
                        // while waiters never hold the map lock when they take a LoadingLock, so
                        // the two orders never cross.
                        synchronized(cLoadingResourceLocks) {
                            
                            cLoadingResourceLocks.remove(aKey); //unset
                            newLock.release();
                        }
                    }
                }
                break;
            }
        }
        return result;
    }
    
    /**
     * Loads the resource for the given cache key from persistence.
     * @param aRequestContext
     * @param aKey
     * @return Object
     * @throws ModelException
     */
    protected Object loadResource(RuntimeContext aRequestContext, ResourceCacheKey aKey) throws ModelException {
        final boolean isLogging = cLogger.isLogging(112); 

        Object result = null;

        // retrieve the page from persistence
        final ObjectID objectID = aKey.getObjectID();

        try {

            // is this id refering to a page instance ?
            Resource resourceInstance = (Resource) cInstanceHome.find(objectID);

            if (resourceInstance != null && resourceInstance instanceof PageInstance) {
                final PageInstance pageInst = (PageInstance) resourceInstance;

                switch (pageInst.getType()) {
                // Only types 101 to 104 produce a resource. Any other type, a missing instance or
                // a backend failure yields null.
                case 101:
                    // we need to instantiate a special implementation object
                    // of the ContainerNode that is connected to the layout.
                    ContentPageImpl page = new ContentPageImpl(pageInst, aKey.getEntitlements(),
                            iIsolationMode);

                    if (iIsolationMode == IsolationMode.ISOLATED) {
                        page.setDefaultNodeFilter(iDefaultLayoutNodeFilter);
                    }

                    result = page;

                    // in case of a derivation we must set the derivation parent
                    ObjectID derivationParentID = pageInst.getParentObjectID();

                    // The parent key is built with ignoreImplicitDerivation set, so it names the
                    // derivation parent itself and is not redirected to an implicitly derived
                    // child. The parent is loaded directly, recursively up the chain and outside
                    // iResourceMap, so each loaded page gets its own parent instance.
                    if (derivationParentID != null) {
                        // resolve the derivation parent.
                        ResourceCacheKey cacheKey = obtainCacheKey(aRequestContext, derivationParentID, true);

                        if (cacheKey != null) {
                            Object derivationParent = loadResource(aRequestContext, cacheKey);

                            if (derivationParent != null) {
                                if (isLogging) {
                                    cLogger.text(112, "loadResource()",
                                            "It is a derivation, so we have to set the derivation parent "
                                                    + derivationParent + " for " + result);
                                }

                                // A labelized parent is unwrapped so that the page links to the
                                // underlying ContentPageImpl. Any other kind of resource leaves
                                // the page without a derivation parent.
                                if (derivationParent instanceof ContentPageImpl) {
                                    page.setDerivationParent((ContentPageImpl) derivationParent);
                                } else if (derivationParent instanceof LabelizedContentNode) {
                                    ContentNode cn = ((LabelizedContentNode) derivationParent)
                                            .getOriginalContentNode();

                                    if (cn instanceof ContentPageImpl) {
                                        page.setDerivationParent((ContentPageImpl) cn);
                                    }
                                }
                            }
                        }
                    }

                    break;

                case 102:
                    result = new ContentURLImpl(pageInst);
                    break;
                case 103:
                    result = new ContentURLImpl(pageInst);
                    break;
                case 104:
                    result = new ContentLabelImpl(pageInst);
                    break;
                }
            }
        } catch (DataBackendException ex) {
            cLogger.text(100, "loadResource()", "could not load page with objectID " + objectID);
            return null;
        }
        return result;
    }

    /** 
     * Generate a cache key for a given ID and a RuntimeContext to determine the current user.
     */
    private ResourceCacheKey obtainCacheKey(RuntimeContext aContext, ObjectID oid, boolean ignoreImplicitDerivation)
            throws ModelException {

        // A key covers the oid, the entitlements for every node on its derivation path, the
        // derivation path itself and the model's markup. Users whose permissions differ anywhere
        // along the chain therefore get different keys. If the oid is the official parent in an
        // implicit derivation mapping, the key is built for its implicitly derived child, unless
        // ignoreImplicitDerivation is set. An access control failure becomes an NlsModelException.
        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.entry(112, "obtainCacheKey()", oid);
        }

        // determine if this oid is part of an implicit derivation.
        if (iImplicitDerivationMappings.containsValue(oid) && !ignoreImplicitDerivation) {
            if (isLogging) {
                cLogger.text(112, "obtainCacheKey()", "we will create a cache key for an implicit derivation");
            }

            return obtainImplicitCacheKey(aContext, oid);
        }

        try {
            SmartTopologyEntity te = (SmartTopologyEntity) iTopology.get(oid);

            // A TE that is not in the topology is built here only to compute the derivation path.
            // It is not stored, so creating a key mounts nothing.
            if (te == null) {
                te = (SmartTopologyEntity) createTopologyEntity(oid);

                iTopologyValidator.createDerivationPath(te);

                if (isLogging) {
                    cLogger.entry(112, "obtainCacheKey()",
                            "need to create derivation path for the temporary " + te);
                }

            }

            if (isLogging) {
                cLogger.entry(112, "obtainCacheKey()", "obtaining cache key for " + te);
            }

            Object[] derivationParents = te.getDerivationParents();

            assert (derivationParents != null);

            Collection objectIDs;

            // Use a ResettableSingleton for length == 1, a list otherwise.
            if (derivationParents.length == 1) {
                // The one-element ID collection is reused per thread to save an allocation per
                // key. It is reset on the next call on this thread, so it must not be kept beyond
                // the checkEntitlements call below.
                ResettableSingleton singleton = (ResettableSingleton) iSingletonCollection.get();

                // no singleton exists yet. create and store it.
                if (singleton == null) {
                    singleton = new ResettableSingleton(oid);

                    iSingletonCollection.set(singleton);
                } else {
                    // reuse the singleton of this thread.
                    singleton.reset(oid);
                }

                objectIDs = singleton;
            } else {
                // Example: for a node c derived from b, which is derived from a, the path is [c,
                // b, a], and entitlements are checked on all three.
                objectIDs = Arrays.asList(derivationParents);
            }

            Entitlements entitlements;

            // check permission for all nodes on the derivation path.
            if (aContext != null) {
                // The request's access control context wins. Without one, the model's own
                // principal is used.
                AccessControlUserContext acuc = (AccessControlUserContext) 
                        aContext.getValue("com.ibm.wps.engine.acl.context");
                
                if (acuc != null) {
                    entitlements = cAC.checkEntitlements(acuc, ResourceType.CONTENT_NODE, objectIDs);
                } else {
                    entitlements = cAC.checkEntitlements(iACUser, ResourceType.CONTENT_NODE, objectIDs);
                }
            } else {
                entitlements = cAC.checkEntitlements(iACUser, ResourceType.CONTENT_NODE, objectIDs);
            }

            // if the objectID is part of an implicit derivation mapping, the key is private
            // so that the resource is not shared.
            final boolean isPrivate;
            
            // Keys that touch either side of an implicit derivation are private, so lookupResource
            // loads them without the shared loading locks.
            if (iImplicitDerivationMappings.containsValue(oid) || iImplicitDerivationMappings.containsKey(oid) ) {
                isPrivate = true;
            } else {
                isPrivate = false;
            }
            
            ResourceCacheKey result = new ResourceCacheKey(aContext, oid, entitlements, isPrivate, derivationParents, iMarkup);

            if (isLogging) {
                cLogger.exit(112, "obtainCacheKey()", result);
            }

            return result;
        } catch (AuthorizationDataException ex) {
            throw new NlsModelException(ModelMessages.LOGEXCP_0, ex);
        }
    }

    /**
     * creates a cache key to a given implicit derivation parent ID.
     * This must be done here, because we have only the derivation parent ID of such an implicit
     * derivation, but not the actual one.
     */
    private ResourceCacheKey obtainImplicitCacheKey(RuntimeContext aContext, ObjectID derivationParentID)
            throws ModelException {

        final boolean isLogging = cLogger.isLogging(112);

        try {
            // get the derivation child ID
            ObjectID derivationChildID = (ObjectID) iImplicitDerivationMappings.getKey(derivationParentID);

            SmartTopologyEntity te = (SmartTopologyEntity) iTopology.get(derivationChildID);

            if (te == null) {
                te = (SmartTopologyEntity) createTopologyEntity(derivationChildID);

                iTopologyValidator.createDerivationPath(te);

                if (isLogging) {
                    cLogger.entry(112, "obtainCacheKey()",
                            "need to create derivation path for the temporary " + te);
                }
            }

            if (isLogging) {
                cLogger.entry(112, "obtainCacheKey()", "obtaining cache key for " + te);
            }

            Object[] derivationParents = te.getDerivationParents();

            assert (derivationParents != null);

            Collection objectIDs;

            assert(derivationParents.length > 1);

            objectIDs = Arrays.asList(derivationParents);

            Entitlements entitlements;

            // check permission for all nodes on the derivation path.
            if (aContext != null) {
                AccessControlUserContext acuc = (AccessControlUserContext) 
                        aContext.getValue("com.ibm.wps.engine.acl.context");
                
                if (acuc != null) {
                    entitlements = cAC.checkEntitlements(acuc, ResourceType.CONTENT_NODE, objectIDs);
                } else {
                    entitlements = cAC.checkEntitlements(iACUser, ResourceType.CONTENT_NODE, objectIDs);
                }
            } else {
                entitlements = cAC.checkEntitlements(iACUser, ResourceType.CONTENT_NODE, objectIDs);
            }

            // keys of implicit derivations are always private.
            boolean isPrivate = true;
            
            ResourceCacheKey result = new ResourceCacheKey(aContext, derivationChildID, entitlements, isPrivate, derivationParents, iMarkup);

            if (isLogging) {
                cLogger.exit(112, "obtainCacheKey()", result);
            }

            return result;
        } catch (AuthorizationDataException ex) {
            throw new NlsModelException(ModelMessages.LOGEXCP_0, ex);
        }
    }

    /** 
     * Retrieve the root node of this content model.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @return a <code>ContentNode</code> that represents the root node of this model.
     * @exception ModelException Indicates problems in communicating with the model
     */
    public Object getRoot(RuntimeContext aRuntimeContext) throws ModelException, ObjectNotFoundException {
        return findByID(aRuntimeContext, iRootID);
    }

    /** 
     * retrieve the parent of this content node.
     * 
     * @param aRuntimeContext
     * @param aNode
     * @return the parent node of the current one.
     * @exception ModelException Indicates problems in communicating with the model
     * @exception ObjectNotFoundException 
     */
    public Object getParent(RuntimeContext aRuntimeContext, Object aNode) throws ModelException, ObjectNotFoundException {
        assert (aNode != null);

        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.entry(112, "getParent()", aRuntimeContext, aNode);
        }

        ObjectID nodeID = ((Identifiable) aNode).getObjectID();

        makeValid(aRuntimeContext);

        AccessControlUserContext acUserContext;
        
        try {
            acUserContext = cAC.createAccessControlUserContext(iACUser);
        } catch (AuthorizationDataException ex) {
            cLogger.text(100, "hasChildren()", "caught AuthorizationDataException, returning false.");

            return null;
        }
        
        // mount the node, this also mounts the path to the root.
        TopologyEntity currentTE = iTopologyValidator.mountTE(acUserContext, nodeID);

        if (currentTE == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_2, new Object[] {
                nodeID });
        }

        if (isLogging) {
            cLogger.entry(112, "getParent()", "mounted TE is " + currentTE);
        }

        // The parent goes through findByID, so a parent hidden from this user yields null.
        currentTE = currentTE.getParent();

        if (isLogging) {
            cLogger.entry(112, "getParent()", "parent TE is " + currentTE);
        }

        if (currentTE == null) {
            return null;
        }

        return findByID(acUserContext, aRuntimeContext, currentTE.getObjectID());
    }

    public Iterator getChildren(RuntimeContext aContext, Object aNode) throws ModelException,
            ObjectNotFoundException {
        assert (aNode != null);

        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.entry(112, "getChildren()", aContext, aNode);
        }

        // we are not sure, if the node has any visible children. That's
        // why we must ensure hasChildren() is called before.
        if (!hasChildren(aContext, aNode)) {
            if (isLogging) {
                cLogger.text(112, "getChildren()",
                        "hasChildren() returned false, returning empty iterator.");
            }

            return Collections.EMPTY_LIST.iterator();
        }

        ObjectID id = ((Identifiable) aNode).getObjectID();

        // if we have returned an inofficial objectID, we have to fetch the
        // children referenced by the official one...
        if (iImplicitDerivationMappings.containsKey(id)) {
            if (isLogging) {
                cLogger
                        .text(112, "getChildren()",
                                "the node returned it's inofficial objectID (implicitely derived). We continue with the official one.");
            }
            id = (ObjectID) iImplicitDerivationMappings.getValue(id);
        }

        // we have already checked for permission and visibility.
        SmartTopologyEntity te = (SmartTopologyEntity) iTopology.get(id);

        if (te == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_2, new Object[] {
                id });
        }

        if (isLogging) {
            cLogger.text(112, "getChildren()", "found te " + te);
        }

        // The children are sorted by ordinal once and stored back, so later calls reuse that order
        // until the TE is demoted to PREPARED.
        if (te.isSorted()) {
            return resolveResources(aContext, te.getChildrenIDs());
        } else {
            if (isLogging) {
                cLogger.text(112, "getChildren()", "have to sort children first.");
            }

            te.setSortedChildrenIDs(sort(te.getChildrenIDs()));
            if (isLogging) {
                cLogger.text(112, "getChildren()", "te is now " + te);
            }

            return resolveResources(aContext, te.getChildrenIDs());
        }
    }

    /**
     * A TE that is not TE-visible answers false without being completed. A visible one is
     * completed, which loads and filters its children.
     */
    public boolean hasChildren(RuntimeContext aRuntimeContext, Object aNode) throws ModelException,
            ObjectNotFoundException {
        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.entry(112, "hasChildren()", aRuntimeContext, aNode);
        }

        AccessControlUserContext acUserContext;
        try {
            acUserContext = cAC.createAccessControlUserContext(iACUser);
        } catch (AuthorizationDataException ex) {
            cLogger.text(100, "hasChildren()", "caught AuthorizationDataException, returning false.", ex);

            return false;
        }
        
        assert (aNode != null);
        ObjectID nodeID = ((Identifiable) aNode).getObjectID();

        makeValid(aRuntimeContext);

        // An implicitly derived ID is replaced by its official one, because the topology holds the
        // children under the official ID.
        if (iImplicitDerivationMappings.containsKey(nodeID)) {
            if (isLogging) {
                cLogger.text(112, "hasChildren()",
                        "the node returned it's inofficial objectID (implicit derived). We continue working with the official ID.");
            }
            nodeID = (ObjectID) iImplicitDerivationMappings.getValue(nodeID);

            if (isLogging) {
                cLogger.text(112, "hasChildren()", "the official id is " + nodeID);
            }
        }

        // mount the node, this also mounts the path to the root.
        SmartTopologyEntity te = iTopologyValidator.mountTE(acUserContext, nodeID);

        if (isLogging) {
            cLogger.text(112, "hasChildren()", "found te " + te);
        }

        if (te == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_2, new Object[] {
                nodeID });
        }

        if (!te.isTEVisible()) {
            return false;
        }

        if (isLogging) {
            cLogger.text(112, "hasChildren()", "completing te");
        }

        iTopologyValidator.completeTE(acUserContext, aRuntimeContext, te);

        if (isLogging) {
            cLogger.text(112, "hasChildren()", "TE is now " + te);
        }

        return te.hasChildren();
    }

    /**
     * This returns the TE only if it can be mounted, is not TE-hidden and is not
     * RESOURCE_NOT_VISIBLE, so labelized TEs count as found. Resource visibility is computed on
     * first use.
     */
    protected SmartTopologyEntity findVisibleTE(AccessControlUserContext acUserContext, RuntimeContext aRuntimeContext, ObjectID anObjectID) {
        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.entry(112, "findVisibleTE()", anObjectID);
        }

        // mount the node, this also mounts the path to the root.
        SmartTopologyEntity te = iTopologyValidator.mountTE(acUserContext, anObjectID);

        if (isLogging) {
            cLogger.text(112, "findVisibleTE()", "found " + te);
        }

        if ( te != null && !te.isTENotVisible() ) {
            // we have to check the resource visibility
            if ( te.isResourceVisibilityUnknown() ) {
                iTopologyValidator.validateResourceVisibility(aRuntimeContext, acUserContext, te);
            }

            // on the basis of the content visibility we may return the node or not
            if ( te.isResourceNotVisible() ) {
                te = null;
            }
        } else {
            te = null;
        }

        return te;
    }

    /**
     * unified find operation for runtime access, returns the resource
     * of a visible node or null.
     */
    protected Object findByID(AccessControlUserContext acUserContext, RuntimeContext aRuntimeContext, ObjectID anObjectID) {
        final boolean isLogging = cLogger.isLogging(112);

        // findVisibleTE rejects implicitly derived nodes, because they are resource hidden. They
        // are still returned below if they are in the topology.
        SmartTopologyEntity te = findVisibleTE(acUserContext, aRuntimeContext, anObjectID);

        // this makes hidden nodes that are implicit derivations visible.
        if (iImplicitDerivationMappings.containsKey(anObjectID)) {
            if (isLogging) {
                cLogger
                        .text(
                                112,
                                "findByID()",
                                "oid "
                                        + anObjectID
                                        + " belongs to an implicit derivation, we return it in respect of the commands.");
            }

            // get the te, even if it is invisible.
            te = (SmartTopologyEntity) iTopology.get(anObjectID);
        }

        if (isLogging) {
            cLogger.text(112, "findByID()", "te in iTopology is "
                    + ((SmartTopologyEntity) iTopology.get(anObjectID)));
        }

        if (isLogging) {
            cLogger.text(112, "findByID()", "found " + te);
        }

        if (te == null) {
            return null;
        }

        try {

            return resolveResource(aRuntimeContext, anObjectID);

        } catch (ModelException ex) {

            cLogger.message(100, "findByID()", ModelMessages.LOGEXCP_0, ex);

            return null;

        }

    }

    /** 
     * Retrieve a Node for an ObjectID as a direct lookup.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @param anObjectID the objectID to retrieve the node for
     * @return a <code>ContentNode</code> value or null, if no node with the given objectID has
     * been found in the model
     */
    public Object findByID(RuntimeContext aRuntimeContext, ObjectID anObjectID) {
        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.text(112, "findByID()", "looking for content node with id " + anObjectID);
        }

        // validate the model if necessary.
        try {
            makeValid(aRuntimeContext);
        } catch (ModelException ex) {
            cLogger.text(100, "findByID()", "caught ModelException", ex);

            return null;

        }

        AccessControlUserContext acUserContext;
        try {
            acUserContext = cAC.createAccessControlUserContext(iACUser);
        } catch (AuthorizationDataException ex) {
            cLogger.text(100, "findByID()", "caught AuthorizationDataException, returning EMPTY_MAP.");

            return Collections.EMPTY_MAP;
        }
        
        return findByID(acUserContext, aRuntimeContext, anObjectID);
    }

    /** 
     * Retrieve a list of all active nodes.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @return a <code>ListModel</code> value
     */
    public ListModel findAllActive(RuntimeContext aRuntimeContext) {
        return findWithFilter(aRuntimeContext, new RuntimeActiveFilter(true));
    }

    /** 
     * Retrieve a list of all inactive nodes.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @return a <code>ListModel</code> value
     */
    public ListModel findAllInactive(RuntimeContext aRuntimeContext) {
        return findWithFilter(aRuntimeContext, new RuntimeActiveFilter(false));
    }

    public ListModel findAllNotShareable(RuntimeContext aRuntimeContext) {
        return findWithFilter(aRuntimeContext, new RuntimeSharedFilter(false));
    }

    /** 
     * Retrieve a list of all shareable nodes.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @return a <code>ListModel</code> value
     */
    public ListModel findAllShareable(RuntimeContext aRuntimeContext) {
        ListModel result = null;

        try {
            // determine the IDs of all content nodes the user is entitled to.
            AccessControlUserContext acuc = (aRuntimeContext == null) ? null : (AccessControlUserContext) 
                    aRuntimeContext.getValue("com.ibm.wps.engine.acl.context");
            final Collection allIDs;
            if (aRuntimeContext != null) {
                
                if (acuc == null) 
                    acuc = cAC.createAccessControlUserContext(iACUser);
                
                allIDs = cAC.getEntitlements(acuc, ResourceType.CONTENT_NODE).getObjectIDs();
                
            } else {
                acuc = cAC.createAccessControlUserContext(iACUser);
                allIDs = cAC.getEntitlements(iACUser, ResourceType.CONTENT_NODE).getObjectIDs();
            }

            List list = cInstanceHome.getOIDsFilteredByShared(allIDs);

            if (list == null || list.isEmpty()) {
                result = ListModelHelper.EMPTY_LIST;
            } else {
                // remove all nodes where we got the oid, but the node is not visible.
                Iterator i = list.iterator();
                while (i.hasNext()) {
                    // Shareable IDs that do not resolve to a visible TE are dropped. Each of them
                    // is mounted in the process.
                    if (findVisibleTE(acuc, aRuntimeContext, (ObjectID)i.next()) == null) {
                        i.remove();
                    }
                }
                
                result = new PagedListModelImpl(aRuntimeContext, this, list);
            }
        } catch (AuthorizationDataException e) {
            cLogger.message(100, "makeValid()", ModelMessages.LOGEXCP_0, e);

            // set an empty listmodel
            result = ListModelHelper.EMPTY_LIST;
        } catch (DataBackendException e) {
            cLogger.message(100, "makeValid()", ModelMessages.LOGEXCP_0, e);

            // set an empty listmodel
            result = ListModelHelper.EMPTY_LIST;
        }

        return result;
    }

    /** 
     * Retrieve a list of all nodes created after a given date.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @param aDate the date to check for
     * @return a <code>ListModel</code> value
     */
    public ListModel findAllCreatedAfter(RuntimeContext aRuntimeContext, Date aDate) {
        return findWithFilter(aRuntimeContext, new RuntimeDateCreatedFilter(aDate, true));
    }

    /** 
     * Retrieve a list of all nodes created before a given date.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @param aDate the date to check for
     * @return a <code>ListModel</code> value
     */
    public ListModel findAllCreatedBefore(RuntimeContext aRuntimeContext, Date aDate) {
        return findWithFilter(aRuntimeContext, new RuntimeDateCreatedFilter(aDate, false));
    }

    /** 
     * Retrieve a list of all nodes modified after a given date.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @param aDate the date to check for
     * @return a <code>ListModel</code> value
     */
    public ListModel findAllModifiedAfter(RuntimeContext aRuntimeContext, Date aDate) {
        return findWithFilter(aRuntimeContext, new RuntimeDateModifiedFilter(aDate, true));
    }

    /** 
     * Retrieve a list of all nodes modified before a given date.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @param aDate the date to check for
     * @return a <code>ListModel</code> value
     */
    public ListModel findAllModifiedBefore(RuntimeContext aRuntimeContext, Date aDate) {
        return findWithFilter(aRuntimeContext, new RuntimeDateModifiedFilter(aDate, false));
    }

    /** 
     * Retrieve a list of all nodes that support the given markup.
     * Caution: this will ignore the set markup in the created model and will only return nodes
     * which support the markup given as parameter!
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @param aMarkup the markup to check
     * @return a <code>ListModel</code> value
     */
    public ListModel findAllSupportingMarkup(RuntimeContext aRuntimeContext, Markup aMarkup) {
        return findWithFilter(aRuntimeContext, new RuntimeMarkupFilter(aMarkup));
    }

    /** 
     * Retrieve a list of all nodes that support the given markup.
     * Caution: this will ignore the set markup in the created model and will only return nodes
     * which support the markup given as parameter!
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @param aMarkup the markup to check
     * @return a <code>ListModel</code> value
     */
    public ListModel findAllSupportingMarkup(RuntimeContext aRuntimeContext, String aMarkup) {
        return findWithFilter(aRuntimeContext, new RuntimeMarkupFilter(aMarkup));
    }

    /** 
     * Retrieve a list of all nodes that have a title that exactly
     * matches the given title.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call
     * @param aTitle the title that should match a content nodes title
     * @param aLocale the locale of the title
     * @return a <code>ListModel</code> value
     */
    public ListModel findByTitle(RuntimeContext aRuntimeContext, String aTitle, Locale aLocale) {
        return findWithFilter(aRuntimeContext, new RuntimeTitleFilter(aTitle, aLocale));
    }

    /** 
     * Retrieve a list of all nodes that have a title that matches the given pattern.
     * 
     * @param aRuntimeContext a <code>RuntimeContext</code> to refine this call 
     * @param aPattern A title pattern that should match a content nodes title
     * @param aLocale the locale of the title
     * @return a <code>ListModel</code> value
     */
    public ListModel findByTitlePattern(RuntimeContext aRuntimeContext, String aPattern, Locale aLocale) {
        return findWithFilter(aRuntimeContext, new RuntimeTitleFilter(aPattern, aLocale, false));
    }

    /**
     * returns the IDs of the child nodes the user is entitled to.
     */
    protected Collection getChildrenIDs(AccessControlUserContext acUserContext, ObjectID parentObjectID) {
        
        try {
            // Without a context, one is created for the model's principal. Any authorization
            // failure gives an empty list, which makes the TE look childless.
            if (acUserContext == null) {
                return cAC.getEntitlements(cAC.createAccessControlUserContext(iACUser), ResourceType.CONTENT_NODE,
                        parentObjectID).getObjectIDs();
            } else {
                return cAC.getEntitlements(acUserContext, ResourceType.CONTENT_NODE, parentObjectID).getObjectIDs();
            }
        } catch (AuthorizationDataException ex) {
            if (cLogger.isLogging(110)) {
                cLogger.text(100, "getChildrenIDs()", "could not get Entitlements for ID " + parentObjectID
                        + " , returning EMPTY_LIST");
            }

            return Collections.EMPTY_LIST;
        }
    }

    /**
     * This is the content parent, not the derivation parent. It is null when the page instance is
     * missing or the backend fails, and createTEPath treats a non-root node with a null parent as
     * unmountable.
     */
    protected ObjectID getParentID(ObjectID aNodeID) {
        ObjectID result = null;

        try {
            PageInstance pi1 = (PageInstance) cInstanceHome.find(aNodeID);

            if (pi1 != null) {
                result = pi1.getContentParentObjectID();
            } else {
                if (cLogger.isLogging(110)) {
                    cLogger.text(110, "getParentID()", "could not find page instance for " + aNodeID.toString());
                }
            }
        } catch (DataBackendException e) {
            cLogger.message(100, "getParentID()", ModelMessages.LOGEXCP_0, e);
        }
        return result;
    }

    /**
     * View or traverse permission is enough to mount a node. An authorization failure counts as no
     * permission.
     */
    protected boolean hasPermission(AccessControlUserContext acUserContext, ObjectID aNodeID) {

        try {
            if (cAC.hasPermission(acUserContext, cAC.getNodePermissionFactory().getViewNodePermissions( aNodeID ) ) ) {
                return true;
            } else if (cAC.hasPermission(acUserContext, cAC.getNodePermissionFactory().getTraverseNodePermissions(aNodeID))) {
                return true;
            }
        } catch (AuthorizationDataException e) {
            cLogger.message(100, "hasPermission()", ModelMessages.LOGEXCP_0, e);
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "hasPermission()", "no permissions on node " + aNodeID.toString());
        }

        return false;
    }

    /**
     * Manage here means modify permission. An authorization failure counts as none.
     */
    protected boolean hasManagePermission(AccessControlUserContext acUserContext, ObjectID aNodeID) {
        try {
            if (cAC.hasPermission(acUserContext, cAC.getNodePermissionFactory().getModifyNodePermissions(aNodeID))) {
                return true;
            }
        } catch (AuthorizationDataException e) {
            cLogger.message(100, "hasManagePermission()", ModelMessages.LOGEXCP_0, e);
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "hasManagePermission()", "no permissions on node " + aNodeID.toString());
        }

        return false;
    }

    /**
     * A node is treated as traversal only if the view permission on it is absent. 
     */
    protected boolean hasTraversalOnlyPermission(AccessControlUserContext acUserContext, ObjectID aNodeID) {
        // An authorization failure returns false, so the node is then treated as viewable rather
        // than traversal only.
        try {
            if (cAC.hasPermission(acUserContext, cAC.getNodePermissionFactory().getViewNodePermissions(aNodeID))) {
                return false;
            }

            if (cLogger.isLogging(112)) {
                cLogger.exit(112, "hasTraversalOnlyPermission()", "traversal only permission on node "
                        + aNodeID.toString());
            }
            // no view permission, so the node is traversal only.
            return true;
        } catch (AuthorizationDataException e) {
            cLogger.message(100, "hasPermission()", ModelMessages.LOGEXCP_0, e);

            return false;
        }
    }

    /**
     * This returns only explicit derivation children, and implicit ones appear only in
     * iImplicitDerivationMappings. A backend failure gives an empty list.
     */
    protected Collection getDerivationChildrenIDs(ObjectID aNodeID) {
        try {
            return cInstanceHome.getOIDsByExplicitDerivationParent(aNodeID);
        } catch (DataBackendException e) {
            cLogger.message(100, "getDerivationChildrenIDs()", ModelMessages.LOGEXCP_0, e);

            return Collections.EMPTY_LIST;
        }
    }

    protected ObjectID getDerivationParent(ObjectID aNodeID) {
        final boolean isLogging = cLogger.isLogging(112);

        if (isLogging) {
            cLogger.entry(112, "getDerivationParent()");
        }

        ObjectID result = null;

        try {
            PageInstance pi1 = (PageInstance) cInstanceHome.find(aNodeID);

            if (pi1 != null) {
                result = pi1.getParentObjectID();
            } else {
                if (isLogging) {
                    cLogger.text(112, "getDerivationParent()",
                            "could not find page instance for " + aNodeID.toString());
                }
            }
        } catch (DataBackendException e) {
            cLogger.message(100, "getDerivationParent()", ModelMessages.LOGEXCP_0, e);
        }

        if (isLogging) {
            if (result != null) {
                cLogger.text(112, "getDerivationParent()", "derivation parent for " + aNodeID + " is "
                        + result + ".");
            } else {
                cLogger.text(112, "getDerivationParent()", "could not find a derivation parent for " + aNodeID
                        + ".");
            }
        }

        return result;
    }

    /**
     * The TE must be mounted with its derivation path. A node is visible when its page instance is
     * active, its derivation root is active too if there is one, and the page supports this
     * model's markup.
     */
    protected boolean isVisible(ObjectID aNodeID) {
        try {
            // get the te which must be in topology here.
            SmartTopologyEntity te = (SmartTopologyEntity) iTopology.get(aNodeID);

            assert (te != null);

            PageInstance pi = (PageInstance) cInstanceHome.find(aNodeID);

            if (pi != null && pi.isActive()) {
                // If the node is derived, the derivation root must also be active.

                // get the derivation root ID
                final ObjectID derivationRootID = te.getDerivationRootID();

                if (derivationRootID != null) {
                    // From here on pi refers to the derivation root, so for derived nodes the
                    // markup check below uses the root's markup support.
                    pi = (PageInstance) cInstanceHome.find(derivationRootID);

                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "isVisible()",
                                "checking active flag and markup support on the derivation root " + derivationRootID);
                    }

                    if (pi == null || !pi.isActive()) {
                        // return, if the derivation root does not have the active flag set
                        if (cLogger.isLogging(112)) {
                            cLogger.text(112, "isVisible()", aNodeID.toString() + "=false");
                        }

                        return false;
                    }
                }

                boolean result = pi.supportsMarkup(iMarkup);

                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "isVisible()", aNodeID.toString() + "=" + result);
                }

                return result;
            }
        } catch (DataBackendException e) {
            cLogger.message(100, "isVisible()", ModelMessages.LOGEXCP_0, e);
        }

        if (cLogger.isLogging(112)) {
            cLogger.text(112, "isVisible()", aNodeID.toString() + "=false");
        }

        return false;
    }

    /**
     * Checks if the given node is an implicit derivation.
     * @param aNodeID
     * @return true if the node is implicitly derived
     */
    protected boolean isImplicitlyDerived(ObjectID aNodeID) {
        try {
            PageInstance pi = (PageInstance) cInstanceHome.find(aNodeID);

            if (cLogger.isLogging(112)) {
                cLogger.text(112, "isImplicitDerived()", "checking PageInstance " + pi
                        + " if it is an implicit derivation.");
            }

            // A missing page instance counts as not implicit.
            boolean result = ((pi != null) && pi.isImplicit());

            if (cLogger.isLogging(112)) {
                if (result) {
                    cLogger.text(112, "isImplicitDerived()", "yes, it is.");
                } else {
                    cLogger.text(112, "isImplicitDerived()", "no, it's not.");
                }
            }

            return result;
        } catch (DataBackendException e) {
            cLogger.message(100, "isVisible()", ModelMessages.LOGEXCP_0, e);

            return false;
        }
    }

// =============================================================================

    static Class loadClass(String className) {
        // A missing class surfaces as NoClassDefFoundError, with the ClassNotFoundException as its
        // cause.
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves here without
     * being declared. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This field has no initializer. The static initializers above store the loaded class here on
     * first use, and a field without an initializer is not reset when class initialization reaches
     * its declaration.
     */
    static Class pageInstanceHomeClass;

    static Class contentModelImplClass;

} // ContentModelImpl
