/*
 * Builds and serves the runtime layout of one page by stacking component records from a chain of
 * page instances, where each composition first defers to its derivation parent. prepare recurses
 * down to the base of that chain. Each layer's components then go to assemble, which applies
 * terminators, moves, property overrides and additions to one shared map of components keyed by
 * object ID; the resulting tree hangs under a RootContainer. Lookups for controls, metadata,
 * children and neighbours first force that assembly through getAggregationRoot, then hide any node
 * the request's access-control filter rejects. The assembled tree, the control sets and the
 * neighbour map stay cached until invalidate drops them.
 */
package com.ibm.wps.composition;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeControlLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.content.runtime.RuntimeLayoutTableModel;
import com.ibm.portal.content.runtime.RuntimeShareableFlag;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeMetaDataLocator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.StateType;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.runtime.RuntimeStateModel;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.wire.runtime.RuntimeWireModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.elements.LayoutContainer;
import com.ibm.wps.composition.elements.MultiEntryContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.composition.elements.UnlayeredContainer;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeIterator;
import com.ibm.wps.composition.model.filters.ACControlFilter;
import com.ibm.wps.composition.model.filters.CachingACControlFilter;
import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.composition.visitors.ControlCollector;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.cleanup.ResourceCleanerFactory;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Storage;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.ObjectModelUtil;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * A composition (page) assembled from a hierarchy of page instances: either an explicit
 * composition or an implicit overlay derived from a parent composition.
 */
public class Composition implements RuntimeShareableFlag, Serializable, DynamicNode, RuntimeLayoutTableModel, RuntimeStateModel, RuntimeControlLocator, RuntimeAdminLayoutModel, Localized, PageInstanceProvider, RuntimeMetaDataLocator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Request-attribute name under which obtainACControlFilter caches the filter for compositions
     * that are not in ISOLATED mode. The ISOLATED variant below uses its own name, so the two
     * modes never share a cached filter within one request.
     */
    private static final String AC_CONTROL_FILTER = "com.ibm.wps.composition.Composition.AC_CONTROL_FILTER";

    private static final String AC_CONTROL_FILTER_ISOLATED = "com.ibm.wps.composition.Composition.AC_CONTROL_FILTER_ISOLATED";

    /**
     * Cache key for findAllControls: a composition's object ID paired with its isolation mode. The
     * same page seen in two modes therefore gets two separately cached control lists.
     */
    private static class ControlsKey {

        private final IsolationMode isolationMode;
        private final ObjectID objectID;

        protected ControlsKey(final ObjectID pObjectID, final IsolationMode pIsolationMode) {
            objectID = pObjectID;
            isolationMode = pIsolationMode;
        }

        @Override
        public boolean equals(Object pObj) {

            if(this == pObj)
                return true;

            if((pObj == null) || !(pObj instanceof ControlsKey))
                return false;

            final ControlsKey other = (ControlsKey) pObj;

            // Equality needs both the mode and the object ID to match; the identity and type
            // checks above handle the cheap cases first.
            return isolationMode.equals(other.isolationMode) && objectID.equals(other.objectID);
        }

        @Override
        public int hashCode() {
            // XOR of the two field hashes, which agrees with equals because equal keys have equal
            // fields.
            return isolationMode.hashCode() ^ objectID.hashCode();
        }

        @Override
        public String toString() {

            final StringBuffer buffer = new StringBuffer(64);

            // Renders as "(objectID/isolationMode)" for the caching trace lines in
            // findAllControls.
            buffer.append('(').append(objectID).append('/').append(isolationMode).append(')');

            return buffer.toString();
        }
    }

    /**
     * Result of determining the neighbour of a component: the target found and whether the
     * parent of the source or the target is locked (not modifiable).
     *
     * @see Composition#determineNeighbour
     */
    private static class NeigbourResult implements Cloneable {

        /**
         * Set when the source's parent container is not modifiable. determineNeighbour then looks
         * for no target at all, and getNeighbour reports no neighbour.
         */
        public boolean iSourceLocked = false;
        /**
         * The neighbour found in the requested direction. It is null when the map has none, or
         * when the fallback search left the scope of the original parent.
         */
        public Component iTarget = null;
        /**
         * Set when the target is not modifiable; for a control target, the test is on its parent
         * container. The flag starts the fallback searches in determineNeighbour and in
         * getNeighbour.
         */
        public boolean iTargetLocked = false;

        /**
         * Shallow field copy through Object.clone. determineNeighbour uses it to keep the first
         * locked result as a backup before its fallback loop overwrites result. Because the class
         * implements Cloneable, the catch branch is not reached.
         */
        public Object clone() {

            try {
                return super.clone();
            }
            catch(CloneNotSupportedException ex) {
                return null;
            }
        }

        public String toString() {
            // Used only in trace output of determineNeighbour and getNeighbour.
            return "target=" + iTarget + " TargetLocked=" + iTargetLocked + " SourceLocked=" + iSourceLocked;
        }
    }

    /**
     * determines the final order of component objects with respect to re-adding components to the
     * hierarchy.
     */
    private static class TermComparator implements Comparator<Component> {

        /**
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
        public int compare(Component iFirst, Component iSecond) {
            // Orders by descending eval, because eval(second) - eval(first) is positive when the
            // first ranks lower. Example: terms [active A, inactive Container C, inactive Control
            // T] sort to [T, C, A]. Collections.sort is stable, so equal ranks keep their
            // datastore order.
            return 0 - eval(iFirst) + eval(iSecond);
        }

        /**
         * Ranks a term: 0 for an active component, 1 for an inactive container and 2 for any other
         * inactive component. Terminators of leaves are thus applied before terminators of
         * containers, and both before every active term.
         */
        private int eval(Component iComponent) {

            int value = 0;

            if(!iComponent.getInstance().isActive()) {
                value = 2;
                if(iComponent instanceof Container)
                    value--;
            }

            return value;
        }
    }

    /**
     * Read once at class load from the portal configuration, defaulting to true. When false,
     * getTitle and getDescription always answer from the root composition and ignore anything set
     * on derived layers.
     */
    private static final boolean ALLOW_DERIVED_TITLES = Config.getParameters().getBoolean("allow.derived.titles", true); //$NON-NLS-1$

    /**
     * Maps the descriptor string of each ComponentInstance to the Component class that
     * createComponent instantiates. A descriptor absent from this map yields no component.
     */
    protected static final Map<String, Class<? extends Component>> classMap;

    /**
     * Attribute name under which findAllControls keeps, in the engine Storage, a Map from
     * ControlsKey to the filtered control list.
     */
    public static final String ALL_CONTROLS = "com.ibm.wps.composition.Composition.ALL_CONTROLS";

    /**
     * One instance serves every assemble call, since the comparator holds no state.
     */
    private static final Comparator<Component> cTermComparator = new Composition.TermComparator();
    /**
     * Filled lazily by getComponentInstanceHome and shared by all compositions; the link home
     * below works the same way.
     */
    private static ComponentInstanceHome iComponentInstanceHome = null;
    private static LinkPageInstanceToPortletDescriptorHome iLinkPageInstanceToPortletDescriptorHome = null;

    /**
     * Base trace level. Methods log at LOG_LEVEL - 1, LOG_LEVEL and LOG_LEVEL + 1 for coarser or
     * finer detail.
     */
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Composition.class);

    // logging
    private static Logger cLogger = LOGGER;

    /**
     * Instantiates the Component class registered for the record's descriptor through its
     * no-argument constructor, attaches pComposition and initialises it from the record. Any
     * Throwable is logged with the record's object ID. For an unknown descriptor, classMap.get
     * yields null and the NullPointerException is caught, so null is returned; prepare then treats
     * the term as invalid.
     */
    private static Component createComponent(ComponentInstance iInstance, com.ibm.wps.composition.Composition pComposition) {

        Component component = null;
        try {
            component = (Component)classMap.get(iInstance.getComponentDescriptor()).newInstance();
            component.setComposition(pComposition);
            component.init(iInstance);
        }
        catch (Throwable t) {
            cLogger.message(100, "createComponent", CompositionMessages.ERROR_WHILE_COMPONENT_INIT_2, new Object[] { iInstance.getObjectID(), t.getMessage()}, t);
        }
        return component;
    }

    /* the aggregated hierarchy */
    private RootContainer iAggregationRoot = null;

    /* the cvomponents that are represented by PageInstances */
    private Collection iComponentInstances = null;

    /* the identified compositionNodes */
    protected Map<ObjectID, Component> iComponents = null;

    /* map of parents of controls */
    protected Set<ObjectID> iContainerIDsContainingControls = null;

    /* The controls that are inside this composition */
    protected Set<Control> iControls = null;

    /* system filter for nodes */
    private NodeFilter iDefaultNodeFilter = null;

    /* the composition this one is derived from */
    private com.ibm.wps.composition.Composition iDerivationParent = null;

    /* the page instance object associated with this composition */
    private PageInstance iInstance;

    /**
     * Fixed at construction. ISOLATED makes prepare include inactive layers, marks controls as
     * customizer controls and uses a separate filter cache key. LIVE adds the request's markup
     * name to the access-control filter.
     */
    private final IsolationMode iIsolationMode;

    /* contains information about the next and previous neighbours Strurcture : Key = componentOID ; Value = NeighbourInfo */
    private Hashtable iNeighbourMap = null;

    /* the root of the aggregation */
    private Component iRealRoot = null;

    /* the wire model, created lazily */
    private RuntimeWireModel iWireModel = null;

    /**
     * Holds the results of metadata lookups.
     */
    private Map<Map.Entry<String, Object>, List<LayoutNode>> metaDataMap;

    // initialize class
    static {

        // Filled once during class initialisation and only read afterwards by createComponent.
        // These three descriptor strings are the only ones it can resolve.
        classMap = new HashMap<String, Class<? extends Component>>();

        classMap.put("UnlayeredContainer", UnlayeredContainer.class);
        classMap.put("Control", Control.class);
        classMap.put("LayoutContainer", LayoutContainer.class);
    }

    /**
     * Stops further assembly once an inactive layer has been reached.
     */
    private boolean stopPrepare = false;

    /**
     * Constructor.
     *
     * @param pInstance
     */
    public Composition(PageInstance pInstance, IsolationMode pIsolationMode) throws ModelException {

        iInstance = pInstance;
        iIsolationMode = pIsolationMode;
        // A page instance with no parent ID is assembled at once through makeValid. One with a
        // parent ID waits until setDerivationParent supplies the parent composition, because getID
        // of an implicit instance needs that parent.
        if(iInstance.getParentObjectID() == null)
            makeValid();
    }

    /**
     * Looks only at this layer's flag; isAllPortletsAllowed walks the whole derivation chain
     * instead.
     */
    public boolean allPortletsAllowed() {
        return iInstance.allPortletsAllowed();
    }

    /**
     * (Re-)assemble the composition in the hierarchy of compositions.
     *
     * @param iCurrentRoot
     * @param pComponents
     * @param pLayerList
     * @param pIsLast
     * @return
     * @throws Exception
     */
    protected Component assemble(Component iCurrentRoot, Map<ObjectID, Component> pComponents, List<Component> pLayerList, boolean pIsLast)
                    throws Exception {

        // Also reused as the looked-up target container for moves and additions, so the returned
        // value is taken from iCurrentRoot at the end rather than from here.
        Component newRoot = null;
        Component entry = null;
        ComponentInstance instance = null;
        // The existing component that a term terminates, moves or overrides, found through the
        // term's replace ID in pComponents.
        Component toRemove = null;

        // A second parentless term seen in this layer. When set, the checks after the loop decide
        // which of the two roots survives.
        Component testRoot = null;

        // Containers that received or reordered children. Their ordinals are reconciled only after
        // every term of the layer has been applied.
        Collection modifiedComponents = new ArrayList<Component>();

        if(cLogger.isLogging(LOG_LEVEL))
            cLogger.entry(LOG_LEVEL, "assemble()", new Object[] { "aRoot=", iCurrentRoot, "aComponents=", pComponents, "aLayerList=",
                            pLayerList, "aIsLast=", Boolean.valueOf(pIsLast)});

        // In the final layer, each component that belongs to another composition is flagged as
        // having inherited metadata; the RootContainer is excluded. In intermediate layers nothing
        // is flagged.
        for (Iterator iterator = pComponents.values().iterator(); iterator.hasNext();) {
            entry = (Component)iterator.next();
            if(!(entry instanceof RootContainer) && (entry.getComposition() != this) && pIsLast)
                entry.setMetaDataInherited(true);
        }

        // TermComparator puts terminators first, so removals happen before this layer's additions,
        // moves and overrides.
        if(pLayerList.size() > 1)
            Collections.sort(pLayerList, cTermComparator);

        Iterator terms = pLayerList.iterator();
        while (terms.hasNext()) {
            entry = (Component)terms.next();

            instance = entry.getInstance();
            if(cLogger.isLogging(LOG_LEVEL + 1)) {
                final StringBuffer buffer = new StringBuffer("Composition.assemble() => component = "); //$NON-NLS-1$
                buffer.append(entry).append(StringUtils.lineSeparator);
                buffer.append("parentId=").append(instance.getPageInstanceObjectID()).append(", ").append("replaceId=").append(instance.getReplaceObjectID()).append(", ").append("composition={").append(entry.getComposition()).append(", compositionID=").append(entry.getComposition().getObjectID()).append("}"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                cLogger.text(LOG_LEVEL + 1, "assemble()", buffer.toString()); //$NON-NLS-1$
            }

            // Terms without a datastore record are skipped.
            if(instance == null)
                continue;

            // An inactive term is a terminator and deletes the component named by its replace ID.
            // It must carry no parent ID and must carry a replace ID, or IllegalStateException
            // aborts the assembly. A replace ID that matches nothing assembled so far is ignored.
            if(!instance.isActive()) {
                /*
                 * a "terminator", which has to be removed
                 */
                if(cLogger.isLogging(LOG_LEVEL + 1))
                    cLogger.text(LOG_LEVEL + 1, "assemble()", "Component is a Terminator! -> instance.isActive() == false"); //$NON-NLS-1$

                if(instance.getParentObjectID() != null)
                    throw new IllegalStateException("Page: Terminator has a parentID!"); //$NON-NLS-1$

                if(instance.getReplaceObjectID() == null)
                    throw new IllegalStateException("Page: Terminator has no replaceID!"); //$NON-NLS-1$

                toRemove = pComponents.get(instance.getReplaceObjectID());
                if(toRemove == null)
                    continue;

                // When this same layer also replaced the parent container, that replacement (from
                // the terminator's composition) is used for the lock check instead of the
                // inherited container.
                Container parentContainer = toRemove.getParent();
                if(parentContainer != null) {
                    // use the replacement of the parent from the same composition, if there is one
                    for (Iterator iterator = pComponents.values().iterator(); iterator.hasNext();) {
                        final Component candidate = (Component)iterator.next();
                        if((candidate.getInstance() != null) && parentContainer.getObjectID().equals(candidate.getInstance().getReplaceObjectID()) && candidate.getComposition().equals(entry.getComposition())) {
                            parentContainer = (Container)candidate;
                            break;
                        }
                    }

                    // Only the modifiability check uses the substituted container. The actual
                    // removal goes through toRemove's real parent, and the component also leaves
                    // the map. If it was the root found so far, the root is cleared so a later
                    // parentless term can take its place.
                    if(isRemovable(parentContainer, entry, toRemove, pIsLast)) {
                        parentContainer = toRemove.getParent();
                        if((parentContainer != null) && !parentContainer.remove(toRemove.getID()))
                            throw new IllegalStateException("Page: Error removing replaced object!"); //$NON-NLS-1$

                        toRemove = pComponents.remove(toRemove.getID());
                        if(toRemove == iCurrentRoot)
                            iCurrentRoot = null;
                    }
                }
                else if(isRemovable(null, entry, toRemove, pIsLast)) {

                    parentContainer = toRemove.getParent();
                    if((parentContainer != null) && !parentContainer.remove(toRemove.getID()))
                        throw new IllegalStateException("Page: Error removing replaced object!"); //$NON-NLS-1$

                    toRemove = pComponents.remove(toRemove.getID());
                    if(toRemove == iCurrentRoot)
                        iCurrentRoot = null;
                }
            }
            else if((instance.getParentObjectID() != null) && (instance.getReplaceObjectID() != null)) { // a transfer into a new parent

                // A term with both a parent and a replace ID moves an existing component into the
                // container named by its parent ID. The existing node object is reused and
                // re-initialised from the term; the term itself is not inserted.
                toRemove = pComponents.get(instance.getReplaceObjectID());
                if(cLogger.isLogging(LOG_LEVEL + 1))
                    cLogger.text(LOG_LEVEL + 1, "assemble()", "Transfer Component to new parent! -> replace component " + toRemove); //$NON-NLS-1$

                if(toRemove == null)
                    continue;

                // The named parent must be a Container because of the cast; an unknown parent
                // skips the term.
                newRoot = (Container)pComponents.get(instance.getParentObjectID());

                if(newRoot == null) {
                    if(cLogger.isLogging(LOG_LEVEL + 1))
                        cLogger.text(LOG_LEVEL + 1, "assemble()", "Parent object (" + instance.getParentObjectID() + ") cannot be found. Discarding child (" + instance.getObjectID() + ")."); //$NON-NLS-1$

                    continue;
                }

                // The old parent comes from the live tree. For a detached component it comes from
                // the container named by the component's own record.
                Container parent = toRemove.getParent();
                if(parent == null)
                    parent = (Container)pComponents.get(toRemove.getInstance().getParentObjectID());

                // isMovable checks locks only in the final layer. On success the node leaves its
                // old container, takes the term's record and this composition, and joins the new
                // container. The map entry for the term's ID then points at the reused node, so
                // later terms naming that ID reach it.
                if(isMovable(parent, (Container)newRoot, pIsLast)) {
                    if(parent != null)
                        parent.remove(toRemove.getID());

                    toRemove.reinit(entry.getInstance());
                    toRemove.setComposition(this);

                    ((Container)newRoot).insert(toRemove);
                    modifiedComponents.add(newRoot);

                    pComponents.put(entry.getID(), toRemove);
                }
                else if(isChangeable(entry, toRemove)) {
                    toRemove.reinit(entry.getInstance());
                    toRemove.setComposition(this);

                    pComponents.put(entry.getID(), toRemove);
                }
                else {
                    if(cLogger.isLogging(LOG_LEVEL + 1))
                        cLogger.text(LOG_LEVEL + 1, "assemble()", "cannot move or change " + toRemove + " to " + entry); //$NON-NLS-1$

                    pComponents.remove(entry.getObjectID());
                }
            }
            else if(instance.getReplaceObjectID() != null) { // the one to replace

                // A term with only a replace ID overrides the properties of an existing component
                // and may reorder it within its current container.
                toRemove = pComponents.get(instance.getReplaceObjectID());
                if(cLogger.isLogging(LOG_LEVEL + 1))
                    cLogger.text(LOG_LEVEL + 1, "assemble()", "Replace Component properties! -> replace component " + toRemove); //$NON-NLS-1$

                if(toRemove == null) {
                    if(cLogger.isLogging(LOG_LEVEL + 1))
                        cLogger.text(LOG_LEVEL + 1, "assemble()", "Replace object (" + instance.getReplaceObjectID() + ") cannot be found. Discarding child (" + instance.getObjectID() + ")."); //$NON-NLS-1$

                    continue;
                }

                // an unchanged ordinal means the component is not moved
                if((instance.getOrdinal() == Integer.MAX_VALUE) || (instance.getOrdinal() == toRemove.getOrdinal())) {
                    // An ordinal of Integer.MAX_VALUE is treated like an unchanged one. Example:
                    // an existing node at ordinal 3 with a term at 3 or at MAX_VALUE is changed in
                    // place; a term at 5 takes the reordering branch below.
                    if(isChangeable(entry, toRemove)) {

                        toRemove.reinit(entry.getInstance());
                        toRemove.setComposition(this);

                        pComponents.put(entry.getID(), toRemove);
                    }
                    else {
                        if(cLogger.isLogging(LOG_LEVEL + 1))
                            cLogger.text(LOG_LEVEL + 1, "assemble()", "cannot change " + toRemove + " to " + entry); //$NON-NLS-1$

                        pComponents.remove(entry.getObjectID());
                    }
                }
                else {
                    // Reordering removes the node and re-inserts it into the same container after
                    // reinit from the term, so that container is queued for ordinal resolution. A
                    // node without a parent is left untouched and its term stays unapplied.
                    Container parent = toRemove.getParent();
                    if(parent == null) {
                        if(cLogger.isLogging(LOG_LEVEL + 1))
                            cLogger.text(LOG_LEVEL + 1, "assemble()", "Parent of replace object not found for " + toRemove.getObjectID() + ". Ignoring this element."); //$NON-NLS-1$
                    }
                    else if(isMovable(parent, parent, pIsLast)) {
                        parent.remove(toRemove.getID());

                        toRemove.reinit(instance);
                        toRemove.setComposition(this);

                        parent.insert(toRemove);
                        modifiedComponents.add(parent);

                        pComponents.put(entry.getID(), toRemove);
                    }
                    else if(isChangeable(entry, toRemove)) {
                        toRemove.reinit(entry.getInstance());
                        toRemove.setComposition(this);

                        pComponents.put(entry.getID(), toRemove);
                    }
                    else {
                        if(cLogger.isLogging(LOG_LEVEL + 1))
                            cLogger.text(LOG_LEVEL + 1, "assemble()", "cannot move or change " + toRemove + " to " + entry); //$NON-NLS-1$
                        pComponents.remove(entry.getObjectID());
                    }
                }
            }
            else if(instance.getParentObjectID() != null) { // a new object

                // A term with only a parent ID adds a new component. The cast requires the named
                // parent to be a container, and an unknown parent skips the term.
                newRoot = (Container)pComponents.get(instance.getParentObjectID());
                if(cLogger.isLogging(LOG_LEVEL + 1))
                    cLogger.text(LOG_LEVEL + 1, "assemble()", "Add Component to parent " + newRoot); //$NON-NLS-1$

                if(newRoot == null) {
                    if(cLogger.isLogging(LOG_LEVEL + 1))
                        cLogger.text(LOG_LEVEL + 1, "assemble()", "Parent object (" + instance.getParentObjectID() + ") cannot be found. Discarding child (" + instance.getObjectID() + ")."); //$NON-NLS-1$

                    continue;
                }

                // Adding is allowed when the term belongs to the target container's composition or
                // when that container is modifiable; otherwise the term is dropped from the map.
                if(isAddable((Container)newRoot, entry)) {
                    ((Container)newRoot).insert(entry);
                    modifiedComponents.add(newRoot);
                }
                else
                    pComponents.remove(entry.getObjectID());
            }
            else {
                // A term with neither a parent nor a replace ID is a root. The root passed in from
                // earlier layers, or else the first one found here, stays iCurrentRoot; a later
                // one is only remembered as testRoot.
                if(iCurrentRoot == null)
                    iCurrentRoot = entry;
                else
                    testRoot = entry;
            }
        }

        // Runs after all terms, so several insertions into one container are reconciled together;
        // a container listed more than once is just processed again.
        for (Iterator iterator = modifiedComponents.iterator(); iterator.hasNext();) {
            ((Container)iterator.next()).resolveOrdinalConflicts();
        }

        // With two roots, the root found first is looked up again. If it has left the map, the
        // topmost ancestor of the new root wins. If it remains without a parent in the final
        // layer, the new root's tree counts as orphaned and is deleted. If it has a parent, that
        // parent's topmost ancestor is returned.
        if(testRoot != null) {
            final Component realRoot = pComponents.get(iCurrentRoot.getID());
            if(realRoot == null)
                return resolveRoot(testRoot);

            final Container parent = realRoot.getParent();
            if((parent == null) && pIsLast) {
                if(cLogger.isLogging(LOG_LEVEL - 1))
                    cLogger.text(LOG_LEVEL - 1, "assemble()", "Operation is not allowed anymore. Cleanup DB - deleting orphaned root " + testRoot.getInstance().getObjectID());

                // This deletes persistent component data, not just in-memory nodes, and it happens
                // only when pIsLast is true. The old root is then returned below.
                ResourceCleanerFactory.getResourceCleaner().cleanupComponentTree(Collections.singleton(testRoot.getObjectID()));
            }
            else if(parent != null)
                return resolveRoot(parent);
        }

        // With no competing root, the root so far is this layer's result. It may be null if a
        // terminator removed it and no other root appeared.
        newRoot = iCurrentRoot;

        if(cLogger.isLogging(LOG_LEVEL))
            cLogger.exit(LOG_LEVEL, "assemble()", newRoot);

        return newRoot;
    }

    /**
     * Determines the next or previous neighbour of a component and checks if all parents of source
     * and target are modifiable. If the source is not modifiable then there is no means to place
     * the component anywhere else. If the target is not modifiable, then the component is trying to
     * move into another composition. This is not allowed, but an alernative position is tried.
     *
     * @param aLayoutNode
     *            [LayoutNode] the source Component
     * @param aDirection
     *            [Direction] the direction(towards top of page, bottom, left, right)
     * @param aOverwriteSourceLockCheck
     *            [boolean] In case the target is locked, we need to find the next target. For
     *            performance reasons we don't want to check if the source is locked every time. So
     *            we forward a value for this indicating if we had that check before already.
     * @return the instance of the NeighbourResult class that is filled with the result
     */
    protected NeigbourResult determineNeighbour(Component aLayoutNode, Direction aDirection, boolean aOverwriteSourceLockCheck) {

        boolean logging = cLogger.isLogging(LOG_LEVEL - 1);

        NeigbourResult result = new NeigbourResult();

        if(logging)
            cLogger.entry(LOG_LEVEL - 1, "determineNeighbour", new Object[] { "aCompositionNode = ", aLayoutNode, "aDirection = ", aDirection, "aOverwriteSourceLockCheck = ", Boolean.valueOf(aOverwriteSourceLockCheck) });

        // The neighbour map must already be built by initializeNeighbourMap. A component missing
        // from it gives an empty result with no target and no flags set.
        NeighbourInfo source_info = (NeighbourInfo)iNeighbourMap.get(aLayoutNode.getObjectID());

        if(cLogger.isLogging(LOG_LEVEL))
            cLogger.text(LOG_LEVEL, "determineNeighbour", "iNeighbourMap content for " + aLayoutNode + " is: " + source_info);

        if(source_info != null) {

            Component source_parent = source_info.getParent();
            if(source_parent != null) {

                if(cLogger.isLogging(LOG_LEVEL + 1)) {

                    StringBuffer debug_buffer = new StringBuffer(200);
                    debug_buffer.append("Performed PAC and Lock checks on composition of parent of SOURCE control: ").append(source_parent.getComposition()).append(" :").append(StringUtils.lineSeparator); //$NON-NLS-1$ //$NON-NLS-2$
                    debug_buffer.append("  - SOURCE parent container - isModifiable() : ").append(isModifiable(source_parent)).append(StringUtils.lineSeparator); //$NON-NLS-1$
                    cLogger.text(LOG_LEVEL + 1, "determineNeighbour", debug_buffer.toString()); //$NON-NLS-1$

                }

                // aOverwriteSourceLockCheck skips the source check on recursive calls, where the
                // source is a previously found locked target rather than the node being moved.
                if(aOverwriteSourceLockCheck || isModifiable(source_parent)) {

                    // Only the entry for the requested direction is read. A Direction other than
                    // the four handled leaves the target null.
                    if(aDirection.equals(Direction.UP)) {
                        result.iTarget = source_info.getUpperNeighbour();
                    }
                    else if(aDirection.equals(Direction.DOWN)) {
                        result.iTarget = source_info.getLowerNeighbour();
                    }
                    else if(aDirection.equals(Direction.LEFT)) {
                        result.iTarget = source_info.getLeftNeighbour();
                    }
                    else if(aDirection.equals(Direction.RIGHT)) {
                        result.iTarget = source_info.getRightNeighbour();
                    }

                    if(result.iTarget != null) {
                        // First Check if the target is a Control and not a Container!

                        if(result.iTarget instanceof Control) {
                            // lets get the Parent of this result and have a look
                            // if we can move components into this Composition!

                            NeighbourInfo target_info = (NeighbourInfo)iNeighbourMap.get(((Control)result.iTarget).getID());

                            // For a control target, the lock is judged on the control's parent
                            // container from the neighbour map. A container target is judged on
                            // itself in the else branch.
                            if(target_info != null) {

                                Component target_parent = target_info.getParent();
                                if(target_parent != null) {

                                    if(cLogger.isLogging(LOG_LEVEL + 1)) {

                                        StringBuffer debug_buffer = new StringBuffer(200);
                                        debug_buffer.append("Performed PAC and Lock checks on composition of parent of TARGET control: ").append(target_parent.getComposition()).append(" :").append(StringUtils.lineSeparator); //$NON-NLS-1$ //$NON-NLS-2$
                                        debug_buffer.append("  - TARGET parent container - isModifiable() : ").append(isModifiable(target_parent)).append(StringUtils.lineSeparator); //$NON-NLS-1$
                                        cLogger.text(LOG_LEVEL + 1, "determineNeighbour", debug_buffer.toString()); //$NON-NLS-1$

                                    }

                                    // A locked target does not end the search; iTargetLocked lets
                                    // the fallback below and getNeighbour look further.
                                    if(!isModifiable(target_parent)) {
                                        if(cLogger.isLogging(LOG_LEVEL - 1))
                                            cLogger.text(LOG_LEVEL - 1, "determineNeighbour", "Parent of TARGET is locked (Not modifiable) - Fallback possible! Parent container: " + target_parent);

                                        result.iTargetLocked = true;
                                    }
                                }
                            }
                        }
                        else {
                            if(cLogger.isLogging(LOG_LEVEL + 1)) {

                                StringBuffer debug_buffer = new StringBuffer(200);
                                debug_buffer.append("Performed PAC and Lock checks on composition of TARGET container: ").append(result.iTarget.getComposition()).append(" :").append(StringUtils.lineSeparator); //$NON-NLS-1$ //$NON-NLS-2$
                                debug_buffer.append("  - TARGET container - isModifiable() : ").append(isModifiable(result.iTarget)).append(StringUtils.lineSeparator); //$NON-NLS-1$
                                cLogger.text(LOG_LEVEL + 1, "determineNeighbour", debug_buffer.toString()); //$NON-NLS-1$

                            }

                            if(!isModifiable(result.iTarget)) {
                                if(cLogger.isLogging(LOG_LEVEL - 1))
                                    cLogger.text(LOG_LEVEL - 1, "determineNeighbour", "TARGET is locked (Not modifiable) - Fallback possible! container: " + result.iTarget);

                                result.iTargetLocked = true;
                            }
                        }
                    }
                }
                else {
                    // A locked source is final: no target is looked up, and neither fallback runs
                    // because iTargetLocked stays false.
                    result.iSourceLocked = true;
                    if(cLogger.isLogging(LOG_LEVEL - 1))
                        cLogger.text(LOG_LEVEL - 1, "determineNeighbour", "Parent of SOURCE is locked (Not modifiable) - No fallback possible! Parent container: " + source_parent);
                }
            }
        }

        // Fallback: the target is locked, so search from the target in an alternative direction
        // for a target that still lies in the given direction within the original parent's scope.

        if(result.iTargetLocked) {

            // The first locked result is kept so that, when no better target turns up, the caller
            // still gets a result with iTargetLocked set. getNeighbour turns that into null.
            NeigbourResult backup = (NeigbourResult)result.clone();

            if(cLogger.isLogging(LOG_LEVEL + 1))
                cLogger.text(LOG_LEVEL + 1, "determineNeighbour", "FALLBACK 1 - TARGET is locked. Target = " + result.iTarget); //$NON-NLS-1$ //$NON-NLS-2$

            Direction alternative_direction = null;

            // The alternative direction is perpendicular to the requested one: DOWN for LEFT or
            // RIGHT, and RIGHT for UP or DOWN. Example: when moving RIGHT hits a locked node, the
            // search walks DOWN from that node looking for an unlocked one.
            if(aDirection.equals(Direction.RIGHT) || aDirection.equals(Direction.LEFT))
                alternative_direction = Direction.DOWN;
            else
                alternative_direction = Direction.RIGHT;

            // Each step searches again from the last locked target with the source check skipped.
            // A new target counts only if its closest common ancestor with the original source's
            // parent is a MultiEntryContainer oriented along the requested direction. Otherwise,
            // or when no target is found, the target is nulled and the loop ends.
            while((result.iTarget != null) && result.iTargetLocked) {

                if(cLogger.isLogging(LOG_LEVEL + 1))
                    cLogger.text(LOG_LEVEL + 1, "determineNeighbour", "check for further targets with new source = " + result.iTarget); //$NON-NLS-1$ //$NON-NLS-2$

                result = determineNeighbour(result.iTarget, alternative_direction, true);
                if(!isDirectionStillCorrect(source_info.getParent(), result.iTarget, aDirection)) {
                    if(cLogger.isLogging(LOG_LEVEL + 1))
                        cLogger.text(LOG_LEVEL + 1, "determineNeighbour", "new target is out of parents scope - abort. Parent of original component = " + source_info.getParent() + " ; new target = " + result.iTarget); //$NON-NLS-1$
                    result.iTarget = null;

                }
                else if(cLogger.isLogging(LOG_LEVEL + 1))
                    cLogger.text(LOG_LEVEL + 1, "determineNeighbour", "new target is valid; new target = " + result); //$NON-NLS-1$ //$NON-NLS-2$

            }

            // Falls back to the saved first result when the walk ended without an unlocked target
            // in scope.
            if((result.iTarget == null) || result.iTargetLocked) {
                if(cLogger.isLogging(LOG_LEVEL + 1))
                    cLogger.text(LOG_LEVEL + 1, "determineNeighbour", "could not find valid target. Use backup for return value!"); //$NON-NLS-1$

                result = backup;
            }
        }

        if(logging)
            cLogger.exit(LOG_LEVEL - 1, "determineNeighbour", result);

        return result;
    }

    public boolean equals(Object o) {

        boolean isEqual = false;

        // Two compositions are equal when their page instances have the same object ID; hashCode
        // uses getID, which for an implicit layer is its explicit ancestor's ID.
        if(o instanceof com.ibm.wps.composition.Composition)
            isEqual = ((com.ibm.wps.composition.Composition)o).getInstance().getObjectID().equals(getInstance().getObjectID());

        return isEqual;
    }

    /*
     * Do a mapping of all containers in the hierarchy
     */
    private void fillNeighbourMap(Component aParentNode) {

        boolean logging = cLogger.isLogging(LOG_LEVEL);

        if(logging)
            cLogger.entry(LOG_LEVEL, "fillNeighbourMap", aParentNode);

        // Depth-first: each child of aParentNode gets a NeighbourInfo naming aParentNode as
        // parent, then the child's own children are handled. The parent's entry must already be in
        // iNeighbourMap; initializeNeighbourMap seeds the root with an empty one.
        Iterator it = aParentNode.getChildren();
        if(it != null) {
            Orientation ori;
            ori = aParentNode.getOrientation();

            // Children are copied into a list so that siblings can be reached by index as previous
            // and next neighbours.
            List childlist = new ArrayList();

            while (it.hasNext()) {
                childlist.add(it.next());
            }

            if(logging) {

                cLogger.text(LOG_LEVEL, "fillNeighbourMap", "Orientation: " + ori); //$NON-NLS-1$ //$NON-NLS-2$

                for (int i = 0; i < childlist.size(); i++) {
                    cLogger.text(LOG_LEVEL, "fillNeighbourMap", "Children are: " + childlist.get(i)); //$NON-NLS-1$ //$NON-NLS-2$
                }

            }

            if(childlist.size() != 0) {

                // The parent's four neighbours are the outer bounds handed down to the children at
                // the edges.
                NeighbourInfo current_parent_info = (NeighbourInfo)iNeighbourMap.get(aParentNode.getID());
                Component current_parent = aParentNode;

                // get the information about the neighbours that was checked earlier
                Component left = current_parent_info.getLeftNeighbour();
                Component right = current_parent_info.getRightNeighbour();
                Component top = current_parent_info.getUpperNeighbour();
                Component bottom = current_parent_info.getLowerNeighbour();

                // with exactly one child, the child takes over the neighbours of the parent
                if(childlist.size() == 1) {
                    // A single child fills its parent's place, so it receives all four of the
                    // parent's neighbours. Where such a neighbour has container children,
                    // findInnerNeighbour descends to the innermost node facing this child instead.
                    current_parent = (Component)childlist.get(0);
                    NeighbourInfo current_child_info = new NeighbourInfo();
                    current_child_info.setParent(aParentNode);

                    // check if it has children from the same orientation
                    // if so we have to take from them the value
                    // otherwise we can direct set the neighbour

                    if((left != null) && ((Container)left).hasContainerChild()) {
                        current_child_info.setLeftNeighbour(findInnerNeighbour(left, Direction.LEFT));
                    }
                    else {
                        current_child_info.setLeftNeighbour(left);
                    }

                    if((right != null) && ((Container)right).hasContainerChild()) {
                        current_child_info.setRightNeighbour(findInnerNeighbour(right, Direction.RIGHT));
                    }
                    else {
                        current_child_info.setRightNeighbour(right);
                    }

                    if((top != null) && ((Container)top).hasContainerChild()) {
                        current_child_info.setUpperNeighbour(findInnerNeighbour(top, Direction.UP));
                    }
                    else {
                        current_child_info.setUpperNeighbour(top);
                    }

                    if((bottom != null) && ((Container)bottom).hasContainerChild()) {
                        current_child_info.setLowerNeighbour(findInnerNeighbour(bottom, Direction.DOWN));
                    }
                    else {
                        current_child_info.setLowerNeighbour(bottom);
                    }

                    if(logging)
                        cLogger.text(LOG_LEVEL, "fillNeighbourMap", "Put in iNeighbourMap key: " + current_parent.getID() + ", value: " + current_child_info.toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                    // The variable now holds the child. Its entry is stored before recursing,
                    // because the child's own children read it as their parent info.
                    iNeighbourMap.put(current_parent.getID(), current_child_info);
                    // fill this in the map and go on
                    fillNeighbourMap(current_parent);

                }
                else {

                    // With several children, the orientation decides which neighbours are
                    // siblings. Example: a HORIZONTAL parent P with left L, right R and children
                    // A, B, C. A gets left L and right B; B gets left A and right C; C gets left B
                    // and right R. All three share P's upper and lower neighbours. Any other
                    // orientation leaves the info without parent or neighbours.
                    for (int i = 0; i < childlist.size(); i++) {

                        current_parent = (Component)childlist.get(i);
                        NeighbourInfo current_child_info = new NeighbourInfo();

                        if(ori.equals(Orientation.HORIZONTAL)) {

                            current_child_info.setParent(aParentNode);
                            // if there is an inner nb then use this
                            // or just use the old one from the parent

                            if((top != null) && ((Container)top).hasContainerChild()) {
                                current_child_info.setUpperNeighbour(findInnerNeighbour(top, Direction.UP));
                            }
                            else {
                                current_child_info.setUpperNeighbour(top);
                            }

                            if((bottom != null) && ((Container)bottom).hasContainerChild()) {
                                current_child_info.setLowerNeighbour(findInnerNeighbour(bottom, Direction.DOWN));
                            }
                            else {
                                current_child_info.setLowerNeighbour(bottom);
                            }

                            // At least two children exist in this branch, so index i + 1 is valid
                            // for the first child and i - 1 for the last.
                            if(i == 0) {

                                // set the old one from the parent or the inner neighbour
                                if((left != null) && ((Container)left).hasContainerChild()) {
                                    current_child_info.setLeftNeighbour(findInnerNeighbour(left, Direction.LEFT));
                                }
                                else {
                                    current_child_info.setLeftNeighbour(left);
                                }

                                // set the inner container or its child as right nb
                                if((childlist.get(i + 1) instanceof Container) && ((Container)childlist.get(i + 1)).hasContainerChild()) {
                                    current_child_info.setRightNeighbour(findInnerNeighbour((Component)childlist.get(i + 1), Direction.RIGHT));
                                }
                                else {
                                    current_child_info.setRightNeighbour((Component)childlist.get(i + 1));
                                }
                            }

                            else if((i > 0) && (i < (childlist.size() - 1))) {

                                // if it hasContainerChild take appropriate neighbour from it
                                // otherwise take the one before in the array
                                if((childlist.get(i - 1) instanceof Container) && ((Container)childlist.get(i - 1)).hasContainerChild()) {
                                    current_child_info.setLeftNeighbour(findInnerNeighbour((Component)childlist.get(i - 1), Direction.LEFT));
                                }
                                else {
                                    current_child_info.setLeftNeighbour((Component)childlist.get(i - 1));
                                }

                                // set the inner container or its child as right nb
                                if((childlist.get(i + 1) instanceof Container) && ((Container)childlist.get(i + 1)).hasContainerChild()) {
                                    current_child_info.setRightNeighbour(findInnerNeighbour((Component)childlist.get(i + 1), Direction.RIGHT));
                                }
                                else {
                                    current_child_info.setRightNeighbour((Component)childlist.get(i + 1));
                                }
                            }
                            else {

                                // if it hasContainerChild take appropriate neighbour from it
                                // otherwise take the one before in the array
                                if((childlist.get(i - 1) instanceof Container) && ((Container)childlist.get(i - 1)).hasContainerChild()) {
                                    current_child_info.setLeftNeighbour(findInnerNeighbour((Component)childlist.get(i - 1), Direction.LEFT));
                                }
                                else {
                                    current_child_info.setLeftNeighbour((Component)childlist.get(i - 1));
                                }
                                // set the old one from the parent or the inner neighbour
                                if((right != null) && ((Container)right).hasContainerChild()) {
                                    current_child_info.setRightNeighbour(findInnerNeighbour(right, Direction.RIGHT));
                                }
                                else {
                                    current_child_info.setRightNeighbour(right);
                                }
                            }
                        }
                        else if(ori.equals(Orientation.VERTICAL)) {

                            // Vertically stacked siblings all share the parent's left and right.
                            // Up and down come from the previous and next sibling, with the
                            // parent's top and bottom used at the two ends.
                            current_child_info.setParent(aParentNode);

                            if((left != null) && ((Container)left).hasContainerChild()) {
                                current_child_info.setLeftNeighbour(findInnerNeighbour(left, Direction.LEFT));
                            }
                            else {
                                current_child_info.setLeftNeighbour(left);
                            }

                            if((right != null) && ((Container)right).hasContainerChild()) {
                                current_child_info.setRightNeighbour(findInnerNeighbour(right, Direction.RIGHT));
                            }
                            else {
                                current_child_info.setRightNeighbour(right);
                            }

                            if(i == 0) {

                                // set the old one from the parent or the inner neighbour
                                if((top != null) && ((Container)top).hasContainerChild()) {
                                    current_child_info.setUpperNeighbour(findInnerNeighbour(top, Direction.UP));
                                }
                                else {
                                    current_child_info.setUpperNeighbour(top);
                                }

                                // set the inner container or its child as bottom nb
                                if((childlist.get(i + 1) instanceof Container) && ((Container)childlist.get(i + 1)).hasContainerChild()) {
                                    current_child_info.setLowerNeighbour(findInnerNeighbour((Component)childlist.get(i + 1), Direction.DOWN));
                                }
                                else {
                                    current_child_info.setLowerNeighbour((Component)childlist.get(i + 1));
                                }
                            }

                            else if((i > 0) && (i < (childlist.size() - 1))) {

                                // if it hasContainerChild take appropriate neighbour from it
                                // otherwise take the one before in the array
                                if((childlist.get(i - 1) instanceof Container) && ((Container)childlist.get(i - 1)).hasContainerChild()) {
                                    current_child_info.setUpperNeighbour(findInnerNeighbour((Component)childlist.get(i - 1), Direction.UP));
                                }
                                else {
                                    current_child_info.setUpperNeighbour((Component)childlist.get(i - 1));
                                }

                                // set the inner container or its child as bottom nb
                                if((childlist.get(i + 1) instanceof Container) && ((Container)childlist.get(i + 1)).hasContainerChild()) {
                                    current_child_info.setLowerNeighbour(findInnerNeighbour((Component)childlist.get(i + 1), Direction.DOWN));
                                }
                                else {
                                    current_child_info.setLowerNeighbour((Component)childlist.get(i + 1));
                                }

                            }
                            else {

                                // if it hasContainerChild take appropriate neighbour from it
                                // otherwise take the one before in the array
                                if((childlist.get(i - 1) instanceof Container) && ((Container)childlist.get(i - 1)).hasContainerChild()) {
                                    current_child_info.setUpperNeighbour(findInnerNeighbour((Component)childlist.get(i - 1), Direction.UP));
                                }
                                else {
                                    current_child_info.setUpperNeighbour((Component)childlist.get(i - 1));
                                }
                                // set the old one from the parent or the inner neighbour
                                if((bottom != null) && ((Container)bottom).hasContainerChild()) {
                                    current_child_info.setLowerNeighbour(findInnerNeighbour(bottom, Direction.DOWN));
                                }
                                else {
                                    current_child_info.setLowerNeighbour(bottom);
                                }
                            }
                        }

                        if(logging)
                            cLogger.text(LOG_LEVEL, "fillNeighbourMap", "Put in iNeighbourMap key: " + current_parent.getID() + ", value: " + current_child_info.toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        // put our neighbourinfo in the map

                        iNeighbourMap.put(current_parent.getID(), current_child_info);
                        // fill this in the map and go on

                        fillNeighbourMap(current_parent);
                    }
                }
            }
        }
    }

    /**
     * lookup for portlets; store everything
     */
    protected void fillPortlets() throws ObjectNotFoundException, ModelException {

        boolean log = cLogger.isLogging(LOG_LEVEL + 1);

        if(log)
            cLogger.entry(LOG_LEVEL + 1, "fillPortlets()"); //$NON-NLS-1$

        final ObjectID compId = getID();
        // contentPageId is the page instance's parent ID for an implicit composition and equals
        // compId otherwise.
        final ObjectID contentPageId = iInstance.isImplicit() ? iInstance.getParentObjectID() : compId;

        // Sized for every component although only controls are collected. The set replaces
        // iControls as a whole at the end, and iContainerIDsContainingControls is rebuilt from
        // scratch.
        final Set ctl = new HashSet(iComponents.size());
        iContainerIDsContainingControls = new HashSet<ObjectID>();

        for (Iterator it = iComponents.values().iterator(); it.hasNext();) {
            final Component c = (Component)it.next();

            if(!(c instanceof Control))
                continue;

            try {
                final Control ctl1 = (Control)c;

                // A control whose portlet data was deleted throws ResourceDeletedException here.
                // It is logged at fine level and left out of iControls, but it stays in the tree
                // and in iComponents.
                ObjectModelUtil.validatePortletWindow(ctl1);

                ctl.add(ctl1); // add() only if everything went well
                
                // Controls are marked as customizer controls only in ISOLATED mode; every kept
                // control also receives the composition and content page IDs.
                ctl1.setCustomizerFlag(IsolationMode.ISOLATED.equals(iIsolationMode));
                ctl1.setCompositionId(compId);
                ctl1.setContentPageId(contentPageId);
                // Records the parent container, so getChildren and hasControlChild apply the
                // access filter only to containers that actually hold controls.
                if(ctl1.getParent() != null)
                    iContainerIDsContainingControls.add(ctl1.getParent().getObjectID());
            }
            catch (ResourceDeletedException e) {
                if(log)
                    cLogger.text(LOG_LEVEL + 1, "fillPortlets()", "problem obtaining portlet definition. message is " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        if(log)
            cLogger.text(LOG_LEVEL + 1, "fillPortlets()", "control list is now " + ctl); //$NON-NLS-1$ //$NON-NLS-2$

        this.iControls = ctl;

        if(log)
            cLogger.exit(LOG_LEVEL + 1, "fillPortlets"); //$NON-NLS-1$
    }

    public ListModel findAllControls(RuntimeContext anRtContext) {

        try {
            // Forces assembly so that iControls is filled before it is read.
            getAggregationRoot();

            ListModel controls = ListModelHelper.EMPTY_LIST;

            if((iControls != null) && (iControls.size() > 0)) {

                final boolean logging = (cLogger.isLogging(LOG_LEVEL + 1));

                // Caching needs the engine Storage from the runtime context. Without a context or
                // a storage, the filtered list is built anew on every call.
                final Storage storage = (anRtContext != null) ? (Storage)anRtContext.getValue("com.ibm.wps.engine.storage") : null;
                Map allControls = null;
                ControlsKey controlsKey = null;

                if(storage != null) {
                    allControls = (Map)storage.getAttribute(ALL_CONTROLS);
                    if(allControls == null) {
                        allControls = new HashMap();
                        storage.setAttribute(ALL_CONTROLS, allControls);
                    }

                    controlsKey = new ControlsKey(getObjectID(), iIsolationMode);
                    controls = (ListModel)allControls.get(controlsKey);
                }

                // A cached EMPTY_LIST counts as a miss and is rebuilt.
                if((controls != null) && (controls != ListModelHelper.EMPTY_LIST)) {
                    if(logging)
                        cLogger.text(LOG_LEVEL + 1, "findAllControls", "using cached list of controls for " + controlsKey); //$NON-NLS-1$ //$NON-NLS-2$
                }
                else {
                    // Wraps iControls' iterator with the access filter for this context. The list
                    // cached under the key is the one built for the first caller; later calls with
                    // the same key reuse it.
                    controls = ListModelHelper.from(new NodeIterator(iControls.iterator(), obtainACControlFilter(anRtContext)));
                    if((allControls != null) && (controlsKey != null)) {
                        allControls.put(controlsKey, controls);

                        if(logging)
                            cLogger.text(LOG_LEVEL + 1, "findAllControls", "caching list of controls for " + controlsKey); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }

            return controls;
        }
        catch (ModelException ml) {
            // A ModelException from assembly is logged and null is returned, not an empty list.
            cLogger.message(100, "findAllControls()", CompositionMessages.COMPONENT_UNEXPECTED_ERROR_1, ml); //$NON-NLS-1$

            return null;
        }
    }

    public Object findByID(RuntimeContext aRuntimeContext, ObjectID pID) {

        if(pID == null)
            throw new IllegalArgumentException("Parameter \"anObjectID\" must not be null."); //$NON-NLS-1$

        try {
            getAggregationRoot();

            // Lookup uses the exact ID key of the assembled map. A component the access filter
            // rejects is reported as not found.
            Object c = iComponents.get(pID);

            if((c != null) && !obtainACControlFilter(aRuntimeContext).accept((Node)c))
                c = null;

            return c;
        }
        catch (ModelException ml) {
            cLogger.message(100, "findByID()", CompositionMessages.COMPONENT_UNEXPECTED_ERROR_1, new Object[] { pID}, ml); //$NON-NLS-1$

            return null;
        }
    }

    public IterableListModel<LayoutNode> findByMetaData(final RuntimeContext aRuntimeContext, final String name, final Object value) throws ModelException {

        final boolean isTracing = LOGGER.isLogging(LOG_LEVEL);

        if(isTracing)
            LOGGER.entry(LOG_LEVEL, "findByMetaData(aRuntimeContext, name, value)", new Object[] {name, value});

        // The unfiltered match list is shared through the metadata cache; only the returned view
        // is filtered for this context.
        final List<LayoutNode> cached = findCachedByMetaData(name, value, aRuntimeContext);

        final IterableListModel metaDataMatches = ListModelHelper.from(new NodeIterator(cached.iterator(), obtainACControlFilter(aRuntimeContext)));

        if(isTracing)
            LOGGER.exit(LOG_LEVEL, "findByMetaData(aRuntimeContext, name, value)", metaDataMatches);

        return metaDataMatches;
    }

    /**
     * Finds a list of all the nodes with a given metadata property.
     * 
     * @param name
     *            the name of the metadata property to find
     * @param value
     *            the value of the metadata property to find
     * @return the list of nodes that match the metadata property
     */
    private final List<LayoutNode> findByMetaData(final String name, final Object value) {

        assert name != null;
        assert value != null;

        final List<LayoutNode> nodes = com.ibm.wps.state.utils.collections.Collections.newList();

        // The loop variable compiles only because Component is a MetaDataProvider. The cast to
        // LayoutNode relies on what the asserts state; they run only with assertions enabled.
        for(final MetaDataProvider provider : iComponents.values()) {

            assert provider != null;
            assert provider instanceof LayoutNode;

            final Object actualValue = provider.getMetaData().getValue(name);

            // equals is called on the requested value, so a component whose property is absent
            // (null) never matches.
            if(!value.equals(actualValue))
                continue;

            nodes.add((LayoutNode)provider);

        }

        return nodes;

    }

    public Object findByUniqueName(RuntimeContext aRuntimeContext, String pUniqueName) {

        Object result = null;
        // A unique name that does not resolve yields null without touching the assembly.
        final ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(pUniqueName);
        if(id != null)
            result = findByID(aRuntimeContext, id);

        return result;
    }

    /**
     * Looks up the nodes with a given metadata property, caching the result per name and value.
     */
    private List<LayoutNode> findCachedByMetaData(String name, Object value, RuntimeContext context) throws ModelException {

        final boolean isTracing = LOGGER.isLogging(LOG_LEVEL);

        if(isTracing)
            LOGGER.entry(LOG_LEVEL, "findCachedByMetaData(name, value)", new Object[] {name, value});

        // Assembly must happen first because findByMetaData scans iComponents.
        getAggregationRoot(); // makes sure the components are assembled

        // The name and the value together form the key, so the same name with a different value is
        // cached separately.
        final MetaDataMapEntry key = new MetaDataMapEntry(name, value);

        final List<LayoutNode> matches;

        // Lookup and fill run under this composition's monitor, so concurrent callers asking for
        // the same key do not both scan or fill the HashMap at once.
        synchronized(this) {

            final Map<Map.Entry<String, Object>, List<LayoutNode>> map = getMetaDataMap();
            assert map != null;

            final List<LayoutNode> lookup = map.get(key);

            if(lookup == null) {
                // A miss caches the scan result even when it is empty, so later lookups for an
                // absent value skip the scan.
                matches = findByMetaData(name, value);
                map.put(key, matches);
            }
            else
                matches = lookup;

        }

        if(isTracing)
            LOGGER.exit(LOG_LEVEL, "findCachedByMetaData(name, value)");

        return matches;

    }

    public ListModel findControlByConcretePortletID(RuntimeContext anRtContext, ObjectID aConcretePortletID) {
        return findControlByPortletDefinitionID(anRtContext, aConcretePortletID);
    }

    public ListModel findControlByPortletDefinitionID(RuntimeContext anRtContext, ObjectID aPortletDefinitionID) {

        if(aPortletDefinitionID == null)
            throw new IllegalArgumentException("The parameter \"aPortletDefinitionID\" must not be null."); //$NON-NLS-1$

        // The result list is sized from iControls, and an empty set short-circuits to EMPTY_LIST.
        final int size = iControls.size();
        if(size > 0) {
            try {
                final ArrayList l = new ArrayList(size);
                // The only difference from findControlByPortletInstanceID is the false flag given
                // to ControlCollector, which walks the assembled tree into l.
                getAggregationRoot().apply(new ControlCollector(l, aPortletDefinitionID, false));
                return ListModelHelper.from(new NodeIterator(l.iterator(), obtainACControlFilter(anRtContext)));
            }
            catch (ModelException ml) {
                cLogger.message(100, "findControlByPortletDefinitionID()", //$NON-NLS-1$
                                CompositionMessages.COMPONENT_UNEXPECTED_ERROR_1, new Object[] { aPortletDefinitionID }, ml);
                return null;
            }
        }

        return ListModelHelper.EMPTY_LIST;
    }

    public ListModel findControlByPortletEntityID(RuntimeContext anRtContext, ObjectID pPortletEntityID) {
        return findControlByPortletInstanceID(anRtContext, pPortletEntityID);
    }

    public ListModel findControlByPortletInstanceID(RuntimeContext anRtContext, ObjectID aPortletInstanceObjectID) {

        if(aPortletInstanceObjectID == null)
            throw new IllegalArgumentException("The parameter \"aPortletInstanceObjectID\" must not be null."); //$NON-NLS-1$

        final int size = iControls.size();
        if(size > 0) {
            final ArrayList l = new ArrayList(size);
            try {
                getAggregationRoot().apply(new ControlCollector(l, aPortletInstanceObjectID, true));
                return ListModelHelper.from(new NodeIterator(l.iterator(), obtainACControlFilter(anRtContext)));
            }
            catch (ModelException ml) {
                cLogger.message(100, "findControlByPortletInstanceID()", //$NON-NLS-1$
                                CompositionMessages.COMPONENT_UNEXPECTED_ERROR_1, new Object[] { aPortletInstanceObjectID }, ml);
                return null;
            }
        }

        return ListModelHelper.EMPTY_LIST;
    }

    /**
     * Returns the first node in a list of nodes that passes a filter, searching the nodes in order.
     * 
     * @param nodes
     *            the list of nodes to search
     * @param filter
     *            the filter to apply
     * @return the first node in the list of nodes to pass the filter, or null if there was no
     *         suitable node in the list
     */
    private final LayoutNode findInList(final List<LayoutNode> nodes, final NodeFilter filter) {

        assert nodes != null;
        assert filter != null;
        // Callers pass a non-empty list; findSingleByMetaData checks isEmpty before calling.
        assert !nodes.isEmpty();

        final boolean isTracing = LOGGER.isLogging(LOG_LEVEL);

        if(isTracing)
            LOGGER.entry(LOG_LEVEL, "findInList(nodes, filter)", new Object[] {nodes, filter});

        final int n = nodes.size();

        for(int i = 0; i < n; ++i) {

            final LayoutNode node = nodes.get(i);
            assert node != null;

            // Entries that are not Nodes cannot be handed to the filter, so they are skipped.
            if(!(node instanceof Node)) {
                if(isTracing)
                    LOGGER.text(LOG_LEVEL, "findInList(nodes, filter)", "The node [{0}] does not implement the interface [{1}], just ignoring.", new Object[] {node, Node.class});
                continue;
            }

            if(filter.accept((Node)node)) {
                if(isTracing)
                    LOGGER.exit(LOG_LEVEL, "findInList(nodes, filter)", node);
                return node;
            }

        }

        if(isTracing)
            LOGGER.exit(LOG_LEVEL, "findInList(nodes, filter)", null);

        return null;

    }

    private Component findInnerNeighbour(Component aContainer, Direction aDirection) {

        Component compo = null;
        Iterator it = aContainer.getChildren();

        if(it != null) {
            // Moving UP onto a vertical container, or LEFT onto a horizontal one, makes the last
            // child the nearest; in every other case the first child is taken. The search descends
            // while the chosen child has container children. Example: moving UP onto a vertical
            // container with children X, Y, Z yields Z, or the innermost such child inside Z.
            if((aDirection.equals(Direction.UP) && aContainer.getOrientation().equals(Orientation.VERTICAL))
                            || (aDirection.equals(Direction.LEFT) && aContainer.getOrientation().equals(Orientation.HORIZONTAL))) {
                while (it.hasNext()) {
                    compo = (Component)it.next();
                }
            }
            else {
                compo = (Component)it.next();
            }
            if((compo != null) && ((Container)compo).hasContainerChild()) {
                compo = findInnerNeighbour(compo, aDirection);
            }
        }

        return compo;
    }

    public LayoutNode findSingleByMetaData(final RuntimeContext aRuntimeContext, final String pName, final Object pValue) throws ModelException {

        final boolean isTracing = LOGGER.isLogging(LOG_LEVEL);

        if(isTracing)
            LOGGER.entry(LOG_LEVEL, "findSingleByMetaData(aRuntimeContext, name, value)", new Object[] {aRuntimeContext, pName, pValue});

        assert pName != null;
        assert pValue != null;

        final LayoutNode layoutNode;

        // Returns the first visible match in cached order. It is null when nothing matches or when
        // no match is visible.
        final List<LayoutNode> nodes = findCachedByMetaData(pName, pValue, aRuntimeContext);

        if(!nodes.isEmpty())
            layoutNode = findInList(nodes, obtainACControlFilter(aRuntimeContext));
        else {

            if(isTracing)
                LOGGER.text(LOG_LEVEL, "findSingleByMetaData(aRuntimeContext, name, value)", "No matching node found.");

            layoutNode = null;
        }

        if(isTracing)
            LOGGER.exit(LOG_LEVEL, "findSingleByMetaData(aRuntimeContext, name, value)", layoutNode);

        return layoutNode;

    }

    /**
     * Retrieves the aggregated page instance.
     */
    private synchronized Component getAggregationRoot() throws ModelException {

        if(cLogger.isLogging(LOG_LEVEL))
            cLogger.entry(LOG_LEVEL, "getAggregationRoot()"); //$NON-NLS-1$

        // The method is synchronized, so only one thread runs prepare for a composition at a time;
        // later calls return the cached root.
        if(iAggregationRoot == null) {
            if(cLogger.isLogging(LOG_LEVEL + 1))
                cLogger.text(LOG_LEVEL + 1, "getAggregationRoot()", "starting prepare"); //$NON-NLS-1$ //$NON-NLS-1$

            prepare();

            if(cLogger.isLogging(LOG_LEVEL + 1)) {
                Object realRootID = null;
                Component realRoot;
                if((iAggregationRoot != null) && ((realRoot = iAggregationRoot.getChild()) != null))
                    realRootID = realRoot.getObjectID();

                cLogger.text(LOG_LEVEL + 1, "getAggregationRoot()", "returning newly calculated root (real root id=" + realRootID + ", composition=" + getObjectID() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        else

        if(cLogger.isLogging(LOG_LEVEL + 1)) {
            // This block is the body of the else above, so it logs only when the root had already
            // been assembled.
            Object realRootID = null;
            Component realRoot;
            if((iAggregationRoot != null) && ((realRoot = iAggregationRoot.getChild()) != null))
                realRootID = realRoot.getObjectID();

            cLogger.text(LOG_LEVEL + 1, "getAggregationRoot()", "returning previously calculated root (real root id=" + realRootID + ", composition=" + getObjectID() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if(cLogger.isLogging(LOG_LEVEL))
            cLogger.exit(LOG_LEVEL, "getAggregationRoot()", iAggregationRoot); //$NON-NLS-1$

        return iAggregationRoot;
    }

    public ListModel getAllAllowedPortlets(RuntimeContext siteContext) throws DataException {

        final List portlets = new ArrayList();
        // Walks from this composition up the derivation chain. A layer that allows all portlets
        // contributes nothing; every other layer contributes its linked portlet descriptor IDs,
        // de-duplicated in order of first appearance. No permission check is done here, unlike in
        // getAllowedPortlets.
        Composition comp = this;
        while (comp != null) {
            if(!comp.getAllPortletsAllowedFlag(siteContext)) {
                Collection portletIDs;
                try {
                    portletIDs = getLinkPageInstanceToPortletDescriptorHome().findByPageInstance(comp.getInstance());
                }
                catch (DataBackendException e) {
                    // A datastore failure becomes a localized DataException carrying the cause's
                    // message.
                    throw new NlsDataException(CompositionMessages.CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1, new Object[] { e.getMessage()});
                }

                final Iterator it = portletIDs.iterator();
                while (it.hasNext()) {
                    final ObjectID portletDescriptorObjectID = ((LinkPageInstanceToPortletDescriptor)it.next()).getPortletDescriptorObjectID();
                    if(!portlets.contains(portletDescriptorObjectID))
                        portlets.add(portletDescriptorObjectID);
                }
            }

            comp = comp.getDerivationParent();
        }

        return ListModelHelper.from(portlets);
    }

    public ListModel getAllowedPortlets(RuntimeContext siteContext) throws DataException {
        try {
            // Only this layer's links are read. Each portlet is kept only if the request's
            // principal has VIEW permission on it; the principal is anonymous when there is no
            // request or user.
            final Collection c = getLinkPageInstanceToPortletDescriptorHome().findByPageInstance(iInstance);
            final AccessControl ac = ACManager.getAccessControl();
            final ACPrincipal principal = getUser(siteContext);

            final Iterator it = c.iterator();
            final List portletIDs = new ArrayList(c.size());

            while (it.hasNext()) {
                final ObjectID portletObjectID = ((LinkPageInstanceToPortletDescriptor)it.next()).getPortletDescriptorObjectID();

                if(ac.hasPermission(principal, ac.createPermission(Action.VIEW, portletObjectID)))
                    portletIDs.add(portletObjectID);
            }

            return ListModelHelper.from(portletIDs);
        }
        catch (AuthorizationDataException ade) {
            throw new NlsDataException(CompositionMessages.CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1, new Object[] { ade.getMessage()});
        }
        catch (DataBackendException dbe) {
            throw new NlsDataException(CompositionMessages.CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1, new Object[] { dbe.getMessage()});
        }
    }

    public boolean getAllPortletsAllowedFlag(RuntimeContext siteContext) {
        return iInstance.allPortletsAllowed();
    }

    // Interface RuntimeLayoutTableModel
    public Iterator getChildren(RuntimeContext anRtContext, Object object) throws ModelException, ObjectNotFoundException {

        final Component component = (Component)object;
        Iterator result = component.getChildren();

        // Filtering applies only to containers that fillPortlets recorded as holding controls; all
        // other containers return their children unfiltered.
        if((iContainerIDsContainingControls != null) && iContainerIDsContainingControls.contains(component.getObjectID()))
            result = new NodeIterator(result, obtainACControlFilter(anRtContext));

        return result;
    }

    private ComponentInstanceHome getComponentInstanceHome() {
        if(iComponentInstanceHome == null)
            iComponentInstanceHome = (ComponentInstanceHome)ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);

        return iComponentInstanceHome;
    }

    public Date getCreated(RuntimeContext anRtContext) {
        return iInstance.getCreated();
    }

    public Object getDefaultState(RuntimeContext aRuntimeContext, Object anObject, StateType aType) {
        if(anObject == null)
            throw new IllegalArgumentException("The parameter \"aNode\" must not be null.");

        if(aType == null)
            throw new IllegalArgumentException("The parameter \"aType\" must not be null.");

        Object state = null;
        // Only layout controls have defaults: VIEW mode for PORTLETSTATE and the NORMAL window
        // state for PORTLETWINDOW. Any other node or type yields null.
        if(anObject instanceof LayoutControl) {
            if(aType == StateType.PORTLETSTATE) {
                state = Portlet.Mode.VIEW;
            }
            else if(aType == StateType.PORTLETWINDOW) {
                state = PortletWindow.State.NORMAL;
            }
        }
        return state;
    }

    public boolean getDeletableFlag(Object aNode) {

        boolean deletableFlag = true;
        // A null flag on the record means unset and counts as deletable; getModifiableFlag treats
        // a null modifiable flag the same way.
        Boolean flag = ((Component)aNode).getInstance().isDeletable();
        if(flag != null)
            deletableFlag = flag.booleanValue();

        return deletableFlag;
    }

    public boolean getDeletableFlag(RuntimeContext anRtContext, Object node) {
        return getDeletableFlag(node);
    }

    public com.ibm.wps.composition.Composition getDerivationParent() {
        return iDerivationParent;
    }

    public String getDescription(java.util.Locale aLocale) {

        // With derived titles disabled, the root composition's description is used regardless of
        // this layer.
        if(!ALLOW_DERIVED_TITLES)
            return getRootComposition().getInstance().getDescription(aLocale);

        String desc = iInstance.getDescription(aLocale);

        // An implicit layer never uses its own description; an explicit one falls back only when
        // it has none. The fallback takes the first non-null value walking up the derivation
        // chain. Example: implicit C over B with "x" over A with "y" gives "x".
        if(iInstance.isImplicit() || (iInstance.isExplicit() && (desc == null))) {

            desc = null;
            com.ibm.wps.composition.Composition p = getDerivationParent();
            while ((desc == null) && (p != null)) {
                desc = p.getInstance().getDescription(aLocale);
                p = p.getDerivationParent();
            }
        }

        return desc;
    }

    public ObjectID getID() {

        // An implicit composition reports its derivation parent's ID, recursively, so an overlay
        // carries the ID of the explicit page it derives from. The parent must be set before this
        // is called.
        if(iInstance.isImplicit()) {

            assert iDerivationParent != null;

            return iDerivationParent.getID();
        }

        return iInstance.getObjectID();
    }

    public PageInstance getInstance() {
        return getPageInstance();
    }

    public Date getLastModified(RuntimeContext anRtContext) {
        return iInstance.getLastModified();
    }

    private LinkPageInstanceToPortletDescriptorHome getLinkPageInstanceToPortletDescriptorHome() {
        if(iLinkPageInstanceToPortletDescriptorHome == null)
            iLinkPageInstanceToPortletDescriptorHome = (LinkPageInstanceToPortletDescriptorHome)ResourceHomeFactory.getResourceHome(LinkPageInstanceToPortletDescriptorHome.class,
                                                                                                                                     null);

        return iLinkPageInstanceToPortletDescriptorHome;
    }

    public ListModel getLocales() {
        return ListModelHelper.from(iInstance.getLocales());
    }

    /**
     * Returns the metadata map for this composition, creating it if it does not already exist.
     * 
     * @return the metadata map
     */
    private final Map<Map.Entry<String, Object>, List<LayoutNode>> getMetaDataMap() {

        if(metaDataMap == null)
            metaDataMap = com.ibm.wps.state.utils.collections.Collections.newHashMap();

        return metaDataMap;

    }

    public boolean getModifiableFlag(Object aNode) {

        boolean modifiableFlag = true;
        final Boolean flag = ((Component)aNode).getInstance().isModifiable();
        if(flag != null)
            modifiableFlag = flag.booleanValue();

        return modifiableFlag;
    }

    public boolean getModifiableFlag(RuntimeContext anRtContext, Object node) {
        return getModifiableFlag(node);
    }

    public LayoutNode getNeighbour(RuntimeContext anRtContext, LayoutNode aLayoutNode, Direction aDirection) throws ModelException {

        boolean logging = cLogger.isLogging(LOG_LEVEL - 1);

        if(logging)
            cLogger.entry(LOG_LEVEL - 1, "getNeighbour", aLayoutNode, aDirection);

        LayoutNode to_return = null;

        if((aLayoutNode != null) && (aDirection != null)) {

            if(aLayoutNode instanceof MultiEntryContainer) {

                MultiEntryContainer comp_node = (MultiEntryContainer)aLayoutNode;
                Container parent = comp_node.getParent();
                if((parent != null) && (parent instanceof MultiEntryContainer)) {
                    if(parent.getOrientation().equals(Orientation.VERTICAL) && (aDirection.equals(Direction.UP) || aDirection.equals(Direction.DOWN))) {
                        to_return = (LayoutNode)((MultiEntryContainer)parent).getNeighbour(comp_node.getID(), aDirection);
                    }
                    else if(parent.getOrientation().equals(Orientation.HORIZONTAL) && (aDirection.equals(Direction.LEFT) || aDirection.equals(Direction.RIGHT))) {
                        to_return = (LayoutNode)((MultiEntryContainer)parent).getNeighbour(comp_node.getID(), aDirection);
                    }
                }
            }
            else {
                // must be an instance of Component
                // Now actually perform the lookup for the neighbour

                initializeNeighbourMap();
                NeigbourResult result = determineNeighbour((Component)aLayoutNode, aDirection, false);

                // Fallback: while the target is locked, try again in the same direction from the target.

                while ((result.iTarget != null) && !result.iSourceLocked && result.iTargetLocked) {
                    if(cLogger.isLogging(LOG_LEVEL - 1))
                        cLogger.exit(LOG_LEVEL - 1, "getNeighbour", "FALLBACK 2! Target is locked - try again in same direction from the target."); //$NON-NLS-1$ //$NON-NLS-2$
                    result = determineNeighbour(result.iTarget, aDirection, true);
                }

                if(!result.iSourceLocked && !result.iTargetLocked)
                    to_return = (LayoutNode)result.iTarget;
            }
        }

        if((to_return != null) && (to_return instanceof Node) && !obtainACControlFilter(anRtContext).accept((Node)to_return))
            to_return = getNeighbour(anRtContext, to_return, aDirection);

        if(logging)
            cLogger.exit(LOG_LEVEL - 1, "getNeighbour", to_return);

        return to_return;
    }

    public ObjectID getObjectID() {
        return getID();
    }

    /**
     * Returns the page instance object associated with this composition.
     */
    public PageInstance getPageInstance() {
        return iInstance;
    }

    public Object getParent(RuntimeContext anRtContext, Object node) throws ModelException, ObjectNotFoundException {
        final Component compoNode = (Component)node;

        // The real root reports no parent, which hides the RootContainer wrapper from callers
        // walking up the tree.
        if(iRealRoot == compoNode)
            return null;

        return compoNode.getParent();
    }

    public Component getRoot(RuntimeContext anRtContext) throws ModelException {
        // Cached after first use. The call forces assembly and unwraps the RootContainer's child;
        // the context argument is not used.
        if(iRealRoot == null)
            iRealRoot = ((RootContainer)getAggregationRoot()).getChild();

        return iRealRoot;
    }

    public com.ibm.wps.composition.Composition getRootComposition() {

        com.ibm.wps.composition.Composition parent = this;

        // Follows derivation parents to the base layer, or returns this composition when it has
        // none.
        while (parent.getDerivationParent() != null) {
            parent = parent.getDerivationParent();
        }

        return parent;
    }

    public RuntimeLocator getRuntimeLocator() {
        return this;
    }

    protected ObjectID getSkinID() {

        ObjectID skinID = iInstance.getSkinObjectID();

        // Falls back to the nearest ancestor that sets a skin, or null when no layer does.
        if((skinID == null) && (iDerivationParent != null))
            skinID = iDerivationParent.getSkinID();

        return skinID;
    }

    // Interface RuntimeStateModel
    public Object getState(RuntimeContext anRtContext, Object anObj, StateType aType) {
        Object st = null;
        try {
            final ObjectID oid = ((Identifiable)anObj).getObjectID();
            // State is read from the current request's state holder, so the context must carry the
            // engine request.
            final HttpServletRequest request = (HttpServletRequest)anRtContext.getValue("com.ibm.wps.engine.internal.request");
            final StateManager sm = ((StateManagerService)ServiceManager.getService(StateManagerService.class, true)).getStateManager();
            final StateHolder holder = sm.getAccessorFactory(StateAccessorFactory.class).getState().getStateHolder(request);
            final PortletAccessor portletAccess = sm.getAccessorFactory(PortletAccessorFactory.class).getPortlet(oid, holder);
            // Only the two portlet state types are mapped, and any other type leaves null. The
            // accessor is disposed after reading.
            if(aType == StateType.PORTLETWINDOW)
                st = WindowStateHelper.convertFromWindowState(portletAccess.getWindowState());
            else if(aType == StateType.PORTLETSTATE)
                st = PortletModeHelper.convertFromPortletMode(portletAccess.getPortletMode());

            portletAccess.dispose();
        }
        catch (StateException se) {
            // A StateException is logged and null is returned.
            cLogger.message(100, "getState", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, null, se); //$NON-NLS-1$
        }
        return st;
    }

    public ListModel getStates(RuntimeContext aRuntimeContext, Object anObject) {
        final List states = new ArrayList(2);
        // Only layout controls carry portlet mode and window state; other objects get an empty
        // list.
        if(anObject instanceof LayoutControl) {
            states.add(StateType.PORTLETSTATE);
            states.add(StateType.PORTLETWINDOW);
        }

        return ListModelHelper.from(states);
    }

    public Theme getTheme(RuntimeContext anRtContext) {
        // No theme is resolved at this level.
        return null;
    }

    public String getTitle(java.util.Locale aLocale) {

        if(!ALLOW_DERIVED_TITLES)
            return getRootComposition().getInstance().getTitle(aLocale);

        String title = iInstance.getTitle(aLocale);

        // Same rule as getDescription, applied to titles: implicit layers always inherit, explicit
        // ones only when their own title is null.
        if(iInstance.isImplicit() || (iInstance.isExplicit() && (title == null))) {

            title = null;
            com.ibm.wps.composition.Composition p = getDerivationParent();
            while ((title == null) && (p != null)) {
                title = p.getInstance().getTitle(aLocale);
                p = p.getDerivationParent();
            }
        }

        return title;
    }

    public ObjectID getTransformationEntityID() {
        return iInstance.getTransformationInstanceObjectID();
    }

    public RuntimeWireModel getWireModel(RuntimeContext anRtContext) {

        if(cLogger.isLogging(LOG_LEVEL + 1))
            cLogger.entry(LOG_LEVEL + 1, "getRuntimeWireModel"); //$NON-NLS-1$

        if(iWireModel == null) {
            try {
                // Loaded by name through reflection and built once. On any listed failure the
                // error is logged and iWireModel stays null, so the next call tries again.
                final Class wireModelImplClass = Class.forName("com.ibm.wps.model.wire.impl.RuntimeWireModelImpl");

                final Class[] parameterTypes = new Class[4];
                parameterTypes[0] = RuntimeLayoutModel.class;
                parameterTypes[1] = RuntimeControlLocator.class;
                parameterTypes[2] = ObjectID.class;
                parameterTypes[3] = PumaHome.class;

                final Constructor theConstructor = wireModelImplClass.getConstructor(parameterTypes);

                final Object[] parameters = new Object[4];
                parameters[0] = this;
                parameters[1] = this;
                parameters[2] = ACManager.getAccessControl().getAnonymousUser().getObjectID();
                // The PumaHome comes from a JNDI lookup, and a NamingException there ends in the
                // same logged failure path.
                parameters[3] = new InitialContext().lookup("portal:service/usermanagement/Puma");

                // This composition is passed as both the layout model and the control locator,
                // together with the anonymous user's ID and the PumaHome that tells the current user.
                iWireModel = (RuntimeWireModel)theConstructor.newInstance(parameters);
            }
            catch (ClassNotFoundException cfe) {
                cLogger.message(100, "getWireModel()", CompositionMessages.CANNOT_LOAD_WIRE_MODEL_1, //$NON-NLS-1$
                                new Object[] { getObjectID() }, cfe);
            }
            catch (SecurityException se) {
                cLogger.message(100, "getWireModel()", CompositionMessages.CANNOT_LOAD_WIRE_MODEL_1, //$NON-NLS-1$
                                new Object[] { getObjectID() }, se);
            }
            catch (NoSuchMethodException nsm) {
                cLogger.message(100, "getWireModel()", CompositionMessages.CANNOT_LOAD_WIRE_MODEL_1, //$NON-NLS-1$
                                new Object[] { getObjectID() }, nsm);
            }
            catch (IllegalArgumentException iae) {
                cLogger.message(100, "getWireModel()", CompositionMessages.CANNOT_LOAD_WIRE_MODEL_1, //$NON-NLS-1$
                                new Object[] { getObjectID() }, iae);
            }
            catch (InstantiationException ie) {
                cLogger.message(100, "getWireModel()", CompositionMessages.CANNOT_LOAD_WIRE_MODEL_1, //$NON-NLS-1$
                                new Object[] { getObjectID() }, ie);
            }
            catch (IllegalAccessException ae) {
                cLogger.message(100, "getWireModel()", CompositionMessages.CANNOT_LOAD_WIRE_MODEL_1, //$NON-NLS-1$
                                new Object[] { getObjectID() }, ae);
            }
            catch (InvocationTargetException it) {
                cLogger.message(100, "getWireModel()", CompositionMessages.CANNOT_LOAD_WIRE_MODEL_1, //$NON-NLS-1$
                                new Object[] { getObjectID() }, it);
            }
            catch (NamingException ne) {
                cLogger.message(100, "getWireModel()", CompositionMessages.CANNOT_LOAD_WIRE_MODEL_1, //$NON-NLS-1$
                                new Object[] { getObjectID() }, ne);
            }
        }

        if(cLogger.isLogging(LOG_LEVEL + 1))
            cLogger.exit(LOG_LEVEL + 1, "getRuntimeWireModel", iWireModel); //$NON-NLS-1$

        return iWireModel;
    }

    public boolean hasChildren(RuntimeContext anRtContext, Object node) throws ModelException, ObjectNotFoundException {
        return ((Component)node).hasChildren();
    }

    public boolean hasContainerChild(RuntimeContext anRtContext, Object componentNode) {

        boolean retval = false;

        // Objects that are not containers never report container children.
        if(componentNode instanceof Container)
            retval = ((Container)componentNode).hasContainerChild();

        return retval;
    }

    public boolean hasControlChild(RuntimeContext anRtContext, Object node) {

        boolean hasControl = false;
        final ObjectID compoNodeID = ((Identifiable)node).getObjectID();

        // Only containers recorded as holding controls are checked. The answer is whether at least
        // one child passes the access filter applied by getChildren.
        if((iContainerIDsContainingControls != null) && iContainerIDsContainingControls.contains(compoNodeID)) {
            try {
                hasControl = getChildren(anRtContext, node).hasNext();
            }
            catch (ModelException ml) {
                cLogger.message(100, "hasControlChild()", ModelMessages.LOGEXCP_0, ml); //$NON-NLS-1$
            }
        }

        return hasControl;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return getID().hashCode();
    }

    public boolean hasNeighbour(RuntimeContext anRtContext, LayoutNode aLayoutNode, Direction aDirection) throws ModelException {

        boolean logging = cLogger.isLogging(LOG_LEVEL - 1);
        if(logging)
            cLogger.entry(LOG_LEVEL - 1, "hasNeighbour", aLayoutNode, aDirection);

        boolean to_return = false;

        // Runs the full getNeighbour search, including both fallbacks and access filtering.
        if(getNeighbour(anRtContext, aLayoutNode, aDirection) != null)
            to_return = true;

        if(logging)
            cLogger.exit(LOG_LEVEL - 1, "hasNeighbour", Boolean.valueOf(to_return));

        return to_return;
    }

    /*
     * If the Hashtable is null it has not been built yet or it was cleared by invalidate(). Every
     * component of the tree is put into the map together with its parent and neighbours for easy
     * retrieval.
     */
    protected void initializeNeighbourMap() throws ModelException {

        boolean logging = cLogger.isLogging(LOG_LEVEL - 1);
        boolean dbglogging = cLogger.isLogging(LOG_LEVEL);

        if(logging)
            cLogger.entry(LOG_LEVEL - 1, "initialize NeighbourMap");

        // Built only when null, so the map reflects the tree as it was at first use after
        // construction or invalidate.
        if(iNeighbourMap == null) {
            // initializing iNeighbourMap

            cLogger.text(LOG_LEVEL, "initializeNeighbourMap", "iNeighbourMap requires initialization");

            iNeighbourMap = new Hashtable();

            // the runtime context is not used by getRoot()

            Component root = getRoot(null);
            assert root != null;

            // The root gets an empty NeighbourInfo with no parent and no neighbours. Children at
            // the outer edges therefore get null neighbours on those sides.
            NeighbourInfo root_info = new NeighbourInfo();
            iNeighbourMap.put(root.getID(), root_info);

            fillNeighbourMap(root);

            ObjectID rootIt = null;

            if(dbglogging) {
                for (Iterator it = iNeighbourMap.keySet().iterator(); it.hasNext();) {
                    rootIt = (ObjectID)it.next();
                    cLogger.text(LOG_LEVEL, "initializeNeighbourMap", "iNeighbourMap content: " + "oID: " + rootIt + ", content: " + ((NeighbourInfo)iNeighbourMap.get(rootIt)));
                }
            }
        }

        if(logging)
            cLogger.exit(LOG_LEVEL - 1, "initialize NeighbourMap");
    }

    public void invalidate() {

        // Drops the assembled tree and the neighbour map, so the next access runs prepare again.
        // The collections are cleared in place rather than replaced, and the wire model is told to
        // invalidate but is kept.
        iRealRoot = null;
        iAggregationRoot = null;

        iNeighbourMap = null;

        if(iControls != null)
            iControls.clear();
        if(iComponents != null)
            iComponents.clear();
        if(iComponentInstances != null)
            iComponentInstances.clear();
        if(iContainerIDsContainingControls != null)
            iContainerIDsContainingControls.clear();
        if(iWireModel != null)
            iWireModel.invalidate();
    }

    /**
     * Any targeted invalidation clears the whole composition; the ID and type are ignored.
     */
    public void invalidate(ObjectID aId, InvalidationType aType) {
        invalidate();
    }

    public boolean isActive(RuntimeContext anRtContext) {

        return iInstance.isActive();
    }

    private boolean isAddable(Container newRoot, Component entry) {
        // Components of the target container's own composition may always be added; for any other,
        // the container must be modifiable.
        if(entry.getComposition().equals(newRoot.getComposition()))
            return true;

        if(isModifiable(newRoot))
            return true;

        return false;
    }

    public boolean isAllPortletsAllowed(RuntimeContext siteContext) {

        boolean allAllowed = getAllPortletsAllowedFlag(siteContext);

        Composition derivationParent = getDerivationParent();

        // True only if every layer from this one up allows all portlets; the walk stops at the
        // first layer that does not.
        while (allAllowed && (derivationParent != null)) {
            allAllowed = derivationParent.getAllPortletsAllowedFlag(siteContext);
            derivationParent = derivationParent.getDerivationParent();
        }

        return allAllowed;
    }

    public boolean isBookmarkable(RuntimeContext siteContext) {

        String s = null;

        // An implicit layer reads the parameter from its direct derivation parent only. A value
        // equal to "Yes", ignoring case, makes the page bookmarkable; a missing parameter means
        // not bookmarkable.
        if(iInstance.isImplicit())
            s = getDerivationParent().getInstance().getParameterValue("com.ibm.portal.bookmarkable");
        else
            s = iInstance.getParameterValue("com.ibm.portal.bookmarkable");

        if("Yes".equalsIgnoreCase(s)) //$NON-NLS-1$
            return true;

        return false;
    }

    private boolean isChangeable(Component entry, Component toRemove) {
        // Properties may be taken over only between components whose descriptors are equal.
        if(!toRemove.getDescriptor().equals(entry.getDescriptor()))
            return false;

        return true;
    }

    public boolean isDeletable(Object node) {

        return ((Component)node).getDeletableFlag();
    }

    public boolean isDeletable(RuntimeContext anRtContext, Object node) {

        return isDeletable(node);
    }

    /*
     * Here we go up the parent tree of the source and the target, if there is an overlap, then the
     * respective direction is checked.
     */
    protected boolean isDirectionStillCorrect(Component aSourceParent, Component aNewTarget, Direction aDirection) {

        if(cLogger.isLogging(LOG_LEVEL + 1))
            cLogger.entry(LOG_LEVEL + 1, "isDirectionStillCorrect", new Object[] { aSourceParent, aNewTarget, aDirection });

        boolean is_correct = false;
        boolean overlap_found = false;
        // Collects aSourceParent together with all its ancestors.
        List chain_to_top_for_source = new ArrayList();
        Component overlapping_parent = null;

        // put in the implicit/explicit parents of the source parent
        Component tmp = aSourceParent;
        chain_to_top_for_source.add(tmp);

        while (tmp.getParent() != null) {
            tmp = tmp.getParent();
            chain_to_top_for_source.add(tmp);
        }

        // check for the overlap in the ancestors and their parents
        overlapping_parent = aNewTarget;
        // Walks up from the new target to the first node on the source's ancestor chain, which is
        // their closest common ancestor. A null target finds none, and the answer is false.
        while (!overlap_found && (overlapping_parent != null)) {
            if(chain_to_top_for_source.contains(overlapping_parent)) {
                // overlapping parent was found
                overlap_found = true;
            }
            else
                overlapping_parent = overlapping_parent.getParent();
        }

        if(overlap_found) {
            if(cLogger.isLogging(LOG_LEVEL + 1))
                cLogger.text(LOG_LEVEL + 1, "isDirectionStillCorrect", "found common parent: " + overlapping_parent + " with orientation " + overlapping_parent.getOrientation());

            // The direction still holds only if that common ancestor is a MultiEntryContainer laid
            // out along the move's axis. Example: moving DOWN with a VERTICAL common ancestor is
            // correct; with a HORIZONTAL one it is not.
            if(overlapping_parent instanceof MultiEntryContainer) {
                if(Orientation.VERTICAL.equals(overlapping_parent.getOrientation()) && (aDirection.equals(Direction.UP) || aDirection.equals(Direction.DOWN))) {
                    is_correct = true;

                }
                else if(Orientation.HORIZONTAL.equals(overlapping_parent.getOrientation()) && (aDirection.equals(Direction.LEFT) || aDirection.equals(Direction.RIGHT))) {
                    is_correct = true;
                }
            }
        }

        if(cLogger.isLogging(LOG_LEVEL + 1)) {
            cLogger.exit(LOG_LEVEL + 1, "isDirectionStillCorrect", Boolean.valueOf(is_correct));
        }

        return is_correct;
    }

    public boolean isModifiable(Object node) {

        return ((Component)node).getModifiableFlag();
    }

    public boolean isModifiable(RuntimeContext anRtContext, Object node) {

        return isModifiable(node);
    }

    private boolean isMovable(Container oldRoot, Container newRoot, boolean aIsLast) {
        // Intermediate layers may move anything. In the final layer both the old and the new
        // container must be modifiable, and a null container is not checked.
        if(!aIsLast)
            return true;

        if((oldRoot != null) && !isModifiable(oldRoot))
            return false;

        if((newRoot != null) && !isModifiable(newRoot))
            return false;

        return true;
    }

    private boolean isRemovable(Container oldRoot, Component termSerial, Component toRemove, boolean aIsLast) {
        // The old container's lock applies in every layer. After that, the terminator's own
        // deletable setting decides when present; otherwise the flag of the removed component
        // does.
        if((oldRoot != null) && !isModifiable(oldRoot))
            return false;

        Boolean deletableFlag = termSerial.getInstance().isDeletable();
        if(deletableFlag != null)
            return deletableFlag.booleanValue();

        return toRemove.getDeletableFlag();
    }

    public boolean isShareable(RuntimeContext anRtContext) {

        return iInstance.isShared();
    }

    /*
     * Checks its parent and the parent's parent recursively to see if any of them is inactive
     */
    public boolean isSomeParentInactive() {

        boolean returnValue = false;
        Composition composition = this;
        Composition parentComposition;

        // Only ancestors are checked, not this composition itself, and the walk stops at the first
        // inactive one.
        while ((parentComposition = composition.getDerivationParent()) != null) {
        	 if(!parentComposition.isActive(null)){
                 returnValue = true;
                 break;
             }
             composition = parentComposition;
        }

        return returnValue;
    }

    private void makeValid() throws ModelException {

        // Forces assembly of the tree; the null context is not used by getRoot.
        getRoot(null);
    }

    private com.ibm.wps.ac.ACPrincipal getUser(RuntimeContext anRtContext) {
        ACPrincipal user = null;

        // Falls back to the anonymous user at each missing step: no context, no request in it, or
        // no portal user on the request.
        if(anRtContext == null) {
            user = ACManager.getAccessControl().getAnonymousUser();
        }
        else {
            final HttpServletRequest request = (HttpServletRequest)anRtContext.getValue("com.ibm.wps.engine.internal.request");

            if(request == null) {
                user = ACManager.getAccessControl().getAnonymousUser();
            }
            else {
                User portalUser = (User)request.getAttribute("com.ibm.portal.puma.request-user");
                if(portalUser == null)
                    user = ACManager.getAccessControl().getAnonymousUser();
                else
                    user = ACManager.getAccessControl().createPrincipal(portalUser);
            }
        }

        return user;
    }

    /**
     * Returns the access control filter for controls; for a request it is created once and kept
     * as a request attribute.
     * 
     * @param aRtContext
     *            RuntimeContext object to check request value.
     * @return Filter for controls visible in the current request.
     */
    private NodeFilter obtainACControlFilter(RuntimeContext aRtContext) {

        String filterKey = AC_CONTROL_FILTER;

        if(iIsolationMode == IsolationMode.ISOLATED)
            filterKey = AC_CONTROL_FILTER_ISOLATED;

        // Without a request the filter is not cached. A filter set through setDefaultNodeFilter
        // wins; otherwise a new anonymous ACControlFilter is created on each call.
        if(aRtContext == null)
            return iDefaultNodeFilter != null ? iDefaultNodeFilter : new ACControlFilter(ACManager.getAccessControl().getAnonymousUser());

        final HttpServletRequest request = (HttpServletRequest)aRtContext.getValue("com.ibm.wps.engine.internal.request");
        if(request == null)
            return iDefaultNodeFilter != null ? iDefaultNodeFilter : new ACControlFilter(ACManager.getAccessControl().getAnonymousUser());

        // Within a request, the filter is built once per key and stored as a request attribute, so
        // all compositions of the same isolation kind share it.
        NodeFilter result = (NodeFilter)request.getAttribute(filterKey);
        if(result == null) {
            ACPrincipal user = null;

            final User portalUser = (User)request.getAttribute("com.ibm.portal.puma.request-user");

            if(portalUser == null)
                user = ACManager.getAccessControl().getAnonymousUser();
            else
                user = ACManager.getAccessControl().createPrincipal(portalUser);

            // The markup name is read from the request's CC/PP profile, but only LIVE mode passes
            // it to the filter; other modes filter by user alone.
            final String markupName = CcppUtils.readStringAttribute("MarkupName", ProfileFactory.getInstance().newProfile(request));

            if(iIsolationMode == IsolationMode.LIVE)
                result = new CachingACControlFilter(user, markupName);
            else
                result = new CachingACControlFilter(user);

            request.setAttribute(filterKey, result);
        }

        return result;
    }

    // /////////////////////////////////////////////////////////////////////////
    // prepare()
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Prepares the composition for consumption in all layers.
     */
    public void prepare() throws ModelException {
        if(cLogger.isLogging(LOG_LEVEL))
            cLogger.entry(LOG_LEVEL, "prepare()"); //$NON-NLS-1$

        Component root;

        // don't prepare() twice
        if(this.iAggregationRoot != null) {
            if(cLogger.isLogging(LOG_LEVEL + 1))
                cLogger.text(LOG_LEVEL + 1, "prepare()", "Composition " + LocaleHelper.getTitle(this, Localizer.getDefault()) + ", id=" + iInstance.getObjectID() + " is up-to-date."); //$NON-NLS-1$ //$NON-NLS-2$

            return;
        }

        if(cLogger.isLogging(LOG_LEVEL + 1))
            cLogger.text(LOG_LEVEL + 1, "prepare()", "Composition " + LocaleHelper.getTitle(this, Localizer.getDefault()) + ", id=" + iInstance.getObjectID() + " needs to reload."); //$NON-NLS-1$ //$NON-NLS-2$

        // The root is set before assembly starts, so the early-return check above and
        // getAggregationRoot treat the composition as assembled from here on. This holds even when
        // assembly below fails without a runtime exception.
        iAggregationRoot = new RootContainer();

        // set the root composition
        iAggregationRoot.setComposition(getRootComposition());

        // The skin comes from the nearest layer in the derivation chain that sets one.
        iAggregationRoot.setSkinID(getSkinID());

        try {
            // A fresh component map, shared by every layer in the recursive prepare below.
            iComponents = new HashMap();

            // prepare this composition and all explicit compositions in the hierarchy
            // until an inactive one is found
            root = prepare(iComponents, true, IsolationMode.ISOLATED.equals(iIsolationMode), this);

            // ISOLATED mode assembles inactive layers too. A null root leaves the RootContainer
            // empty and skips fillPortlets, so iControls is not rebuilt.
            if(root != null) {
                iAggregationRoot.add(root);

                if(cLogger.isLogging(LOG_LEVEL + 1))
                    cLogger.text(LOG_LEVEL + 1, "prepare()", "Composition " + LocaleHelper.getTitle(this, Localizer.getDefault()) + ", id=" + iInstance.getObjectID() + ": filling portlets."); //$NON-NLS-1$ //$NON-NLS-2$

                fillPortlets();
            }
        }
        catch (DataBackendException dbe) {

            cLogger.text(100, "prepare()", "Caught a DataBackendException", dbe);
            // Datastore errors are rethrown as a localized NlsDataException.
            throw new NlsDataException(CompositionMessages.CONTROL_UNEXPECTED_ERROR_1, new Object[] { dbe.getMessage()}); //$NON-NLS-1$
        }

        catch (Exception ex) {
            // Any other exception is logged. Only runtime exceptions propagate, so a checked
            // failure leaves the partly assembled result cached.
            cLogger.message(100, "prepare()", CompositionMessages.CANNOT_LOAD_PAGE_2, //$NON-NLS-1$
                            new Object[] { getInstance().getObjectID(), ex.getMessage() }, ex);
            // runtime exceptions are rethrown, any other error is only logged
            if(ex instanceof RuntimeException)
                throw (RuntimeException)ex;
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // prepare()
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Prepares the composition for consumption in all layers. At the end of this method, the
     * returned root holds all the components for the actual layout of this composition. The
     * aIsLast variable indicates if the currently assembling composition is the last one in the
     * hierarchy to be assembled or if it is intermediate (such as a base page instance). Some
     * actions (such as creation of new components) are only possible for the last page instance.
     *
     * @param aComponents
     * @param aIsLast
     * @return
     * @throws Exception
     */
    protected Component prepare(Map aComponents, boolean aIsLast, boolean aShowInactive, com.ibm.wps.composition.Composition oldLayer) throws Exception {

        List terms;
        Component newRoot = null;

        // Reset first, because the parent layer may set it through oldLayer during the recursive
        // call below.
        stopPrepare = false;
        if(cLogger.isLogging(LOG_LEVEL))
            cLogger.entry(LOG_LEVEL, "prepare()", new Object[] { "aComponents=", aComponents, "aIsLast=", Boolean.valueOf(aIsLast), "force=", Boolean.valueOf(aShowInactive), "oldLayer=", oldLayer });

        /*
         * process the parent AND the corresponding components.
         */

        if(getDerivationParent() != null)
            newRoot = getDerivationParent().prepare(aComponents, false, aShowInactive, this);
        // Layers are assembled from the base up: the parent call (aIsLast false) returns the root
        // built so far, and this layer applies its terms on top. Unless aShowInactive is set,
        // reaching an inactive layer sends every layer above it into the else branch. Example:
        // base A inactive under B under C. A sets B's flag, B sets C's, and C skips its terms and
        // returns A's null root.
        if(!stopPrepare && (isActive(null) || aShowInactive)) {
            // Records are loaded once per composition and reused by later assemblies. If the home
            // collected exceptions during the load, the first one is thrown.
            if(iComponentInstances == null) {
                iComponentInstances = getComponentInstanceHome().findByPageInstance(iInstance);
                Collection col = getComponentInstanceHome().getCurrentExceptions();
                if((col != null) && !col.isEmpty()) {
                    throw (Exception)(col.iterator().next());
                }
            }

            final int size = iComponentInstances.size();
            Component term;
            if(size > 0) {
                terms = new ArrayList(size);

                boolean isValid = false;
                for (Iterator iterator = iComponentInstances.iterator(); iterator.hasNext();) {
                    // Each record becomes a new Component on every assembly, even when the records
                    // were loaded earlier.
                    term = createComponent((ComponentInstance)iterator.next(), this);

                    isValid = term != null;
                    // Controls whose record has no portlet instance ID are validated here. A
                    // failing one is left out of both the term list and the map, just like a null
                    // component.
                    if((term instanceof Control) && term.getComponentInstance().getPortletInstanceObjectID() == null) {
                        try {
                            ObjectModelUtil.validatePortletWindow((Control)term);
                        }
                        catch (Exception e) {
                            isValid = false;

                            if(cLogger.isLogging(LOG_LEVEL))
                                cLogger.text(LOG_LEVEL, "prepare()", "Something is wrong with the control, so we better do not put this into the layoutmodel", e);
                        }

                    }
                    if(isValid) {
                        terms.add(term);
                        // Putting each term into the shared map before assembly lets terms of the
                        // same layer find each other as parents, and lets assemble remove rejected
                        // terms again.
                        aComponents.put(term.getID(), term);
                    }
                }
            }
            else
                terms = Collections.EMPTY_LIST;

            /*
             * Assmble the components on the current hierarchy
             */
            newRoot = assemble(newRoot, aComponents, terms, aIsLast);

            if(cLogger.isLogging(LOG_LEVEL))
                cLogger.exit(LOG_LEVEL, "prepare()", newRoot);

            return newRoot;
        }
        else {
            stopPrepare = false;
            // Sets the stop flag on the layer that called this one. For the top-level call,
            // oldLayer is this composition itself.
            oldLayer.stopPrepare = true; // set stop flag on this layer's child

            if(cLogger.isLogging(LOG_LEVEL + 1))
                cLogger.exit(LOG_LEVEL + 1, "prepare()", "stop condition reached.");

        }

        if(cLogger.isLogging(LOG_LEVEL))
            cLogger.exit(LOG_LEVEL, "prepare()", newRoot);

        return newRoot;
    }

    public void render(RuntimeContext anRtContext, Object anObject) throws IOException {

        if(anObject instanceof Component) {
            // Rendering needs the engine request from the context; objects that are not components
            // are ignored.
            final RunData rData = RunData.from((HttpServletRequest)anRtContext.getValue("com.ibm.wps.engine.internal.request"));
            ((Component)anObject).render(rData);
        }
    }

    private Component resolveRoot(Component component) {
        // Recurses up to the topmost ancestor, or returns the component itself when it has no
        // parent.
        final Container parent = component.getParent();

        if(parent != null)
            component = resolveRoot(parent);

        return component;
    }

    public void setDefaultNodeFilter(final NodeFilter pDefaultNodeFilter) {
        iDefaultNodeFilter = pDefaultNodeFilter;
    }

    public void setDerivationParent(Composition value) {
        iDerivationParent = value;
        try {
            // Assembles right away with the new parent, and a failure is only logged. If a root
            // was already assembled it is kept, so invalidate must run first for the new parent to
            // take effect.
            makeValid();
        }
        catch (ModelException ml) {
            cLogger.message(100, "setDerivationParent()", ModelMessages.LOGEXCP_0, ml); //$NON-NLS-1$
        }
    }

    public boolean supportsMarkup(String markupName) {
        // Decided by the base layer of the derivation chain only.
        return getRootComposition().getInstance().supportsMarkup(markupName);
    }

    public boolean supportsType(RuntimeContext aRuntimeContext, Object anObject, StateType aType) {
        boolean retval;
        // Only the two portlet state types are supported, and only for layout controls.
        if((aType == StateType.PORTLETSTATE) || (aType == StateType.PORTLETWINDOW)) {
            retval = anObject instanceof LayoutControl;
        }
        else {
            retval = false;
        }
        return retval;
    }

    public String toString() {
        final StringBuffer buffer = new StringBuffer(64);

        try {
            String title = getTitle(Localizer.getDefault());

            if(title == null)
                title = getTitle(Locale.ENGLISH);

            buffer.append(title); //$NON-NLS-1$
        }
        catch (Exception e) {
            buffer.append("<???>"); //$NON-NLS-1$
        }

        buffer.append(" ("); //$NON-NLS-1$
        buffer.append(getID());
        buffer.append("/"); //$NON-NLS-1$
        buffer.append(getInstance().getObjectID());
        buffer.append("/"); //$NON-NLS-1$
        buffer.append(getInstance().isImplicit() ? "I" : "E"); //$NON-NLS-1$ //$NON-NLS-2$

        if(isActive(null))
            buffer.append("/A"); //$NON-NLS-1$
        buffer.append(") "); //$NON-NLS-1$

        return buffer.toString();
    }
}
