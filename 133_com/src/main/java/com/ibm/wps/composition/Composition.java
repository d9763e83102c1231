package com.ibm.wps.composition;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TableModel;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.LayoutTableModel;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeControlLocator;
import com.ibm.portal.content.runtime.RuntimeShareableFlag;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.StateType;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.runtime.RuntimeStateModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.DynamicCommand;
import com.ibm.wps.command.DynamicCommandImpl;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.elements.MultiEntryContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.composition.model.NodeIterator;
import com.ibm.wps.composition.model.filters.ACControlFilter;
import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.composition.visitors.ControlCollector;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.cleanup.ResourceCleaner;
import com.ibm.wps.datastore.cleanup.ResourceCleanerFactory;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.PortletRegistry;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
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

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

public class Composition
        implements RuntimeShareableFlag, Serializable, DynamicNode,
        TableModel, LayoutTableModel, RuntimeStateModel, MetaData, RuntimeControlLocator, RuntimeAdminLayoutModel, Localized, PageInstanceProvider
{
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example, " + 
        "5724-E76, 5724-E77, and 5655-M44, " + "" + 
        "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + 
        "US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    //  Config parameter to allow parent and child composition names 
    //  to remain independent.  If set to false, the title and description
    //  are always taken from the root composition.
    private final static boolean ALLOW_DERIVED_TITLES = 
        Config.getParameters().getBoolean("allow.derived.titles", true);
    
    /**
     * Request attribute names under which the control filter is cached, one per isolation mode.
     */
    private static final String AC_CONTROL_FILTER = "com.ibm.wps.composition.Composition.AC_CONTROL_FILTER";
    private static final String AC_CONTROL_FILTER_ISOLATED = "com.ibm.wps.composition.Composition.AC_CONTROL_FILTER_ISOLATED";
    private PageInstance iInstance;

    // database home for component instance
    private static ComponentInstanceHome iComponentInstanceHome = null;

    // database home for portlet instance
    private static PortletInstanceHome iPortletInstanceHome = null;

    // database home for page instances
    private static PageInstanceHome iPageInstanceHome = null;

    // home to find the allowed portlet descriptors linked to my page instance
    private static LinkPageInstanceToPortletDescriptorHome iLinkPageInstanceToPortletDescriptorHome = null;

    // IDs of the containers which contain controls.
    // If a container is not included in this set we don't have to check for
    // controls.
    private final Set iContainerIDsContainingControls;

    // Skin/Theme ID of this composition
    private ObjectID iSkinID;

    // Composition ID of this composition
    // If the ID is not set the derivation parent ID must be evaluated.
    private ObjectID iID;

    // User attribute: hidden flag of this composition.
    private boolean iIsHidden = false;

    // used to flag that the recursive prepare method should stop
    // its run.
    private boolean stopPrepare = false;

    // Dynamically generated root composition component.
    // The Root component is not part of the Components list.
    // It is rebuilt with the Aggregation Root.
    private RootContainer iAggregationRoot = null;

    // Real Page root: This is the real root of the page, without the initial
    // wrapping root container.
    private Component iRealRoot = null;

    // Contains all portletWindows in this page
    private PortletRegistry iPortletRegistry = null;

    // HashMap of <ObjectID>, <Component>
    // This Map is a cache of all the aggregated components.
    private Map iComponents;

    // All the controls in the Composition
    private final Set iControls;

    // Defines the base Composition.
    // If set, this composition inherits all components
    // from its derivation parent.
    private Composition iDerivationParent;

    // iIsDirty is set to true whenever the instances change.
    // getAggregationRoot uses this setting to rebuild the
    // aggregation.
    private boolean iIsDirty = false;

    private ObjectID ivjACID = null;
    private static AccessControl ivjAC = null;

    /**
     * ObjectID to NeighbourInfo; built on first neighbour query and dropped by invalidate().
     */
    private Hashtable iNeighbourMap = null;

    private final IsolationMode iIsolationMode;
    private final static TermComparator cTermComparator = 
        new TermComparator();
    private static final Map classMap = new HashMap();
    private final Entitlements iEntitlements;
    private NodeFilter iDefaultNodeFilter = null;
    private static Logger cLogger = LogManager.getLogManager().getLogger(Composition.class);

    static {
        // Maps component descriptors to implementation class names.
        classMap.put("UnlayeredContainer", "com.ibm.wps.composition.elements.UnlayeredContainer");
        classMap.put("Control", "com.ibm.wps.composition.elements.Control");
        classMap.put("Image", "com.ibm.wps.composition.elements.Image");
        classMap.put("LayoutContainer",  "com.ibm.wps.composition.elements.LayoutContainer");
    }

    /**
     * Creates a new Composition
     *
     * @param  aInstance
     * @param aEntitlements 
     * @param  anIsolationMode
     */
    public Composition(PageInstance aInstance, Entitlements aEntitlements, IsolationMode anIsolationMode) {
        super();
        iInstance = aInstance;
        iID = aInstance.getObjectID();
        iEntitlements = aEntitlements;
        iSkinID = iInstance.getSkinObjectID();
        iPortletRegistry = new PortletRegistry();
        iContainerIDsContainingControls = new HashSet();
        iControls = new HashSet();
        iIsolationMode = anIsolationMode;
        // Only a page without a parent page is built at construction. A derived page is built when
        // setDerivationParent() supplies the chain that prepare() walks.
        if (iInstance.getParentObjectID() == null) {
          makeValid();
        }
    }

    public PageInstance getInstance() {
        return getPageInstance();
    }

    /**
     * Get the internal PageInstance
     * @return the page instance of this composition
     */
    public PageInstance getPageInstance() {
        return iInstance;
    }

    /**
     * A null ID makes getID() delegate to the derivation parent.
     */
    public void setID(ObjectID aCompositionID) {
        iID = aCompositionID;
    }

    public ObjectID getID() {
        // A composition with no ID of its own must have a derivation parent set.
        if (iID == null) {
            // Dynamic compositions refer to parent (derived) composition to identify themselves
            return iDerivationParent.getID();
        }
        return iID;
    }

    // ID used for access control checks; defaults to the ID of the instance
    public ObjectID getACID() {
        // Returns the AC ID set by a derived page during prepare(), or else the instance's own ID.
        if (ivjACID == null) {
            return getInstance().getObjectID();
        } 
        return ivjACID;
    }

    public void setACID(ObjectID oID) {
        ivjACID = oID;
    }

    public java.lang.String getName() {
        // No for now.
        return null;
    }

    public String getTitle(Locale aLocale) {
        // With derived titles disabled, only the root composition's title is used.
        if (!ALLOW_DERIVED_TITLES) 
            return getRootComposition().getInstance().getTitle(aLocale);
            
        /*
        Return the closest composition title for the locale requested.
        
        If the current composition is implicitly derived, or explicitly derived
        without a title for the locale, walk up the derivation parents until
        a title is found.
        */
        String title = iInstance.getTitle(aLocale);
        
        // An implicit page always uses its ancestors' title, even if it has its own; an explicit
        // page does so only when it has none for the locale. The walk stops at the first non-null
        // title and may return null.
        if (iInstance.isImplicit() || ((iInstance.isExplicit()) && (title == null))) {
            title = null;

            for (Composition parent = getDerivationParent();
                    ((title == null) && (parent != null));
                    parent = parent.getDerivationParent()) {
              title = parent.getInstance().getTitle(aLocale);
            }
        }
        return title;
    }

    public String getDescription(Locale aLocale) {
        if (!ALLOW_DERIVED_TITLES) 
            return getRootComposition().getInstance().getDescription(aLocale);

        /*
        Return the closest composition description for the locale requested.
        
        If the current composition is implicitly derived, or explicitly derived
        without a description for the locale, walk up the derivation parents until
        a description is found.
        */
        String description = iInstance.getDescription(aLocale);
        
        // Same rule as getTitle: implicit pages always inherit, explicit pages only when they have
        // no description for the locale.
        if (iInstance.isImplicit() || ((iInstance.isExplicit()) && (description == null))) {
            description = null;

            for (Composition parent = getDerivationParent();
                    ((description == null) && (parent != null));
                    parent = parent.getDerivationParent()) {
              description = parent.getInstance().getDescription(aLocale);
            }
        }
        return description;
    }
    
    // Check if one of the inherited compositions is inactive
    public boolean isSomeParentInactive() {
        // Only ancestors are checked, not this composition; the first inactive one ends the walk.
        boolean iParentInactive = false;
        
        Composition tempPage = this;
        while (tempPage.getDerivationParent() != null)
        {
        	if (!(tempPage.getDerivationParent().isActive(null)))
        	{
        		iParentInactive = true;
        		break;
        	}
        	tempPage = tempPage.getDerivationParent();
        }
        
        return iParentInactive;
    }

    public void setHidden(boolean aFlag) {
        iIsHidden = aFlag;
    }

    public boolean isHidden() {
        return iIsHidden;
    }

    public ObjectID getSkinID() {
        return iSkinID;
    }

    public void setSkinID(ObjectID aSkinID) {
        iSkinID = aSkinID;
    }

    public Map getComponents() {
        return iComponents;
    }

    /**
     * Sets the dirty flag.
     */
    public void setDirty(boolean aFlag) {
        iIsDirty = aFlag;
    }

    /**
     * Gets the dirty flag of this Composition. This flag will be set if the data base instance data has changed
     * @return true if the aggregation has to be rebuilt
     */
    public boolean isDirty() {
        return iIsDirty;
    }


    /**
     * Order matters: a dirty composition must drop its root in rebuild() first, because prepare()
     * does nothing while a root exists. The dirty flag is cleared before prepare() runs.
     */
    public Component getAggregationRoot() {
        
        if (cLogger.isLogging(111)) {
            cLogger.entry(111, "getAggregationRoot()");
        }
        // if we know that we need to reload the composition then
        // rebuild it
        if (isDirty()) {
            rebuild();
            setDirty(false);
        }
        if (iAggregationRoot == null) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getAggregationRoot()", "starting prepare");
            }
            prepare();
            if (cLogger.isLogging(112)) {
                ObjectID real = null;
                if (iAggregationRoot != null) {
                    Component c = iAggregationRoot.getChild();
                    if (c != null) {
                        real = c.getObjectID();
                    }
                }
                cLogger.text(112, "getAggregationRoot()", "returning newly calculated root (real root id=" + real + ", composition=" + getObjectID() + ")");
            }
        } else {
            if (cLogger.isLogging(112)) {
                ObjectID real = null;
                if (iAggregationRoot != null) {
                    Component c = iAggregationRoot.getChild();
                    if (c != null) {
                        real = c.getObjectID();
                    }
                }
                cLogger.text(112, "getAggregationRoot()", "returning previously calculated root (real root id=" + real + ", composition=" + getObjectID() + ")");
            }
        }
        if (cLogger.isLogging(111)) {
            cLogger.exit(111, "getAggregationRoot()", iAggregationRoot);
        }
        return iAggregationRoot;
    }

    /**
     * Get <code>PortletRegistry</code> associated with the current composition.
     * 
     * @return <code>PortletRegistry</code> associated with the current <code>Composition</code>.
     * @throws  java.lang.IllegalStateException if <code>AggregationRoot</code> is null.
     * This indicates an invalid composition state.
     */
    public PortletRegistry getPortletRegistry() {
        // The registry is filled only by fillPortlets() during prepare(), so a missing root means
        // it holds nothing valid.
        if ( iAggregationRoot == null )
            throw new IllegalStateException("AggregationRoot is null! The composition is in an invalid state.");
        return iPortletRegistry;
    }

    public boolean allPortletsAllowed() {
        return iInstance.allPortletsAllowed();
    }

    public boolean supportsMarkup(String aMarkup) {
        return getRootComposition().getInstance().supportsMarkup(aMarkup);
    }

    public Composition getRootComposition() {
        // Find the root composition for this composition
        Composition result = this;
        while (result.getDerivationParent() != null)
            result = result.getDerivationParent();
        return result;
    }

    /**
     * Prepares aggregation for completion.
     * It basically does the whole aggregation in one run.
     *
     */

    public void prepare() {
        if (cLogger.isLogging(111)) {
            cLogger.entry(111, "prepare()");
        }
        if (iAggregationRoot != null) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "prepare()", "Composition " + LocaleHelper.getTitle(this, Localizer.getDefault()) + ", id=" + iInstance.getObjectID() + " is up-to-date.");
            }
            return;
        } else {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "prepare()", "Composition " + LocaleHelper.getTitle(this, Localizer.getDefault()) + ", id=" + iInstance.getObjectID() + " needs to reload.");
            }
        }

        // The synthetic root is bound to the root composition of the chain, but takes this
        // composition's skin.
        iAggregationRoot = new RootContainer();
        iAggregationRoot.setComposition(getRootComposition());
        iAggregationRoot.setSkinID(iSkinID);

        try {
            // start recursive loading of the composition.
            iComponents = new HashMap();

            // Recurse back through the oldest ancestor and build the
            // aggregate hierarchy.  The last instantiated composition
            // is the youngest ancestor, i.e. the composition currently
            // to be aggregated.
            Component root = prepare(iComponents, true, IsolationMode.ISOLATED.equals(iIsolationMode), this);

            // With no root component the aggregation stays an empty RootContainer and no portlets
            // are attached; getRoot() then yields null.
            if (root != null) {
                iAggregationRoot.add(root);
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "prepare()", "Composition " + LocaleHelper.getTitle(this, Localizer.getDefault()) + ", id=" + iInstance.getObjectID() + ": filling portlets.");
                }
                fillPortlets();
            }
        } catch (Exception exc) {
            // The root container was assigned before the failure, so later calls return that
            // partial tree and do not retry until rebuild() or invalidate() clears it. Only
            // runtime exceptions reach the caller.
            cLogger.message(100, "prepare()", CompositionMessages.CANNOT_LOAD_PAGE_2, new Object[] {getInstance().getObjectID(), exc.getMessage()}, exc);
            if (exc instanceof RuntimeException) {
                throw (RuntimeException) exc;
            }
        }

    }

    /**
     * Flags that aggregation needs to be recalculated.
     * This implementation allows the prepare method to recalculate the aggregation.
     */

    public void rebuild() {

        iAggregationRoot = null;

        if (iComponents != null) {
            iComponents.clear();
        }

        if (iPortletRegistry != null) {
            iPortletRegistry.clear();
        }
    }

    /**
     * Provide a brief information for this composition
     */
    public String toString() {
        // Result shape: "title (id/instanceId/I or E[/A][/H][/dirty]) ". If the title lookup
        // throws, "<???>" stands in for it.
        StringBuffer result = new StringBuffer(64);
        String title;

        try {
            // first we try the default locale
            title = getTitle(Localizer.getDefault());
            if (title == null)
                title = getTitle(java.util.Locale.ENGLISH);
            result.append(title);
        } catch (Exception e) {
            result.append("<???>");

        }
        result.append(" (");
        result.append(getID());
        result.append("/");
        result.append(getInstance().getObjectID());
        result.append("/");
        result.append((getInstance().isImplicit() ? "I" : "E"));


        if (isActive(null))
            result.append("/A");
        if (isHidden())
            result.append("/H");
        if (isDirty())
            result.append("/dirty");
        result.append(") ");
        return result.toString();
    }

    /**
     * Compositions are equal when their page instances have the same object ID.
     */
    public boolean equals(Object aObject) {
        boolean result = false;
        if (aObject instanceof Composition) {
            // the instances in the DB are our keys.
            result = ((Composition) aObject).getInstance().getObjectID().equals(getInstance().getObjectID());
        }
        return result;
    }

    public int hashCode() {
        return getInstance().getObjectID().hashCode();
    }

    /**
     * Recursively loads all components of this composition and its derivation parents.
     *
     * This function must handle several cases:
     * 1. default component, directly assigned via rootID.
     * 2. replacing components
     * 3. terminator components
     * 4. rearranging order, parent via parentID.
     * 5. deletion permission on components
     * 6. personalization permission on components
     * 7. modification permission on components.
     *
     * @param  aComponents map of all components collected so far
     * @param  aIsLast true if this is the composition currently aggregated
     * @param  force load the components even if this composition is inactive
     * @param  oldLayer the derived composition that called this method
     * @return the root component in this aggregation list.
     *
     */
    protected Component prepare(Map aComponents, boolean aIsLast, boolean force, Composition oldLayer) throws Exception {
        // Recursive worker for prepare(): each call first recurses into its derivation parent, so
        // the oldest ancestor's components enter aComponents first and every younger layer is
        // assembled on top of them. stopPrepare is reset on entry; a layer that is inactive and
        // not forced sets stopPrepare on the caller (oldLayer), so no younger layer adds
        // components either. Example: in chain A <- B <- C with B inactive, A assembles, B stops
        // and flags C, and C returns only A's root.
        Component root = null;
        stopPrepare = false;

        if (cLogger.isLogging(111)) {
            Object[] args = new Object[8];
            args[0] = "aComponents=";
            args[1] = aComponents;
            args[2] = "aIsLast=";
            args[3] = new Boolean(aIsLast);
            args[4] = "force=";
            args[5] = new Boolean(force);
            args[6] = "oldLayer=";
            args[7] = oldLayer;
            cLogger.entry(111, "prepare()", args);
        }

        // start with derivation parent (if there is one).
        if (getDerivationParent() != null) {
            // Pass the AC ID to the derivation parent if the page itself is explicit,
            // may be personalized and the parent may not be modified.
            if (!iInstance.isImplicit() && hasPersonalizePermission() && !getDerivationParent().hasModifyPermission()) {
                getDerivationParent().setACID(getACID());
            }
            root = getDerivationParent().prepare(aComponents, false, force, this);
        }

        // if my derivation parent(s) determine that we need a termination then
        // do it.
        // an inactive composition stops further derived compositions.
        if ( !stopPrepare && ( isActive(null) || force ) ) {
            // get all components associated to this composition instance
            Collection componentInstances = getComponentInstanceHome().findByPageInstance(iInstance);

            List layerList = null;
            
            int componentCount = componentInstances.size();
            
            if ( componentCount > 0 ) {
                // wrap the componentInstances in their java classes.
                layerList = new ArrayList(componentCount);
                for ( Iterator it = componentInstances.iterator(); it.hasNext(); ) {
                    ComponentInstance ci = (ComponentInstance) it.next();
                    Component component = createComponent(ci, this);
                    if (component == null) {
                        continue;
                    }
                    layerList.add(component);
                    aComponents.put(component.getID(), component);
                }
            } else {
                layerList = Collections.EMPTY_LIST;
            }

            Component result = assemble(root, aComponents, layerList, aIsLast);
            if (cLogger.isLogging(111)) {
                cLogger.exit(111, "prepare()", result);
            }
            return result;
        } else {
            // Passes the stop on to the derived layer; the top-level call passes itself as
            // oldLayer, so it then flags only itself.
            stopPrepare = false;
            oldLayer.stopPrepare = true;
            if (cLogger.isLogging(112)) {
                cLogger.exit(112, "prepare()", "stop condition reached.");
            }
        }



        if (cLogger.isLogging(111)) {
            cLogger.exit(111, "prepare()", root);
        }
        return root;
    }

    /**
     * Attaches portlet data to every control of the aggregation. The store must return exactly one
     * PortletInstance per control, in the order of the component instances passed in; they are
     * paired by index, and a count mismatch throws.
     */
    protected void fillPortlets() throws Exception {

        boolean isLogging = cLogger.isLogging(112);
        if (isLogging)
            cLogger.entry(112, "fillPortlets()");

        List controls = new ArrayList();
        ControlCollector collector = new ControlCollector(controls);
        if (isLogging)
            cLogger.text(112, "fillPortlets()", "collecting controls using " + collector);

        iAggregationRoot.apply(collector);

        if (isLogging)
            cLogger.text(112, "fillPortlets()", "collector is now " + collector);

        if (controls.size() == 0) {
            return;
        }

        int controlCount = controls.size();

        // As many controls as portletwindows!

        List componentInstances = new ArrayList(controlCount);

        for (int i = 0; i < controlCount; i++) {
            componentInstances.add(((Control) controls.get(i)).getInstance());
        }
        List portletInstancesList = getPortletInstanceHome().findByComponentInstances(componentInstances);

        if (portletInstancesList.size() != controlCount)
            throw new IllegalStateException("There should be as many PortletInstances as Controls" + ". Controls are " + controlCount + " but Portlets are " + portletInstancesList.size());

        //  We will always empty out our control set first so we can avoid
        //  the fragmentation of controls (meaning some compositions have 
        //  visibility into a control while the same control in another 
        //  composition may not have a PortletHolder attached).
        iControls.clear();

        // the content page of an implicit page is its parent
        ObjectID pageID = iInstance.isImplicit() ? iInstance.getParentObjectID() : getID();

        // attach Portlet window to the control now.
        for (int i = 0; i < controlCount; i++) {

            PortletInstance pi = (PortletInstance) portletInstancesList.get(i);
            Control control = (Control) controls.get(i);
            PortletHolder portletHolder = new PortletHolder(pi);

            // This portlet window is known within this composition only.
            // The holder (control) for this portlet window has to provide the id.
            iPortletRegistry.insertPortletWindow(getID(), control.getID(), pi);

            // Customizer flag is set in isolated mode
            control.setCustomizerFlag(IsolationMode.ISOLATED.equals(iIsolationMode));
          
            control.setPortletHolder(portletHolder);
            control.setPortletRegistry(iPortletRegistry);
            // During portlet render we need to find out which page caused the portlet to be
            // rendered, and for this we store this information with each control.
            control.setContentPageId(pageID);

            // remember the parent container as one that contains controls
            iContainerIDsContainingControls.add(control.getParent().getObjectID());
            iControls.add(control);
        }
    }

    /**
     * Assemble components aLayerList (only on this virtual layer) with lower layer components in aComponents.
     * @param aRoot
     * @param aComponents
     * @param aLayerList
     * @param aIsLast this flag shows, if this layer is the last layer to assemble. By assembling this layer some
     * checks have to be performed again (personalization pac)
     * @return current root of the root container
     */
    protected Component assemble(Component aRoot, Map aComponents, List aLayerList, boolean aIsLast) {
        Container parentComponent = null;
        Container parentReplace = null;
        Component replace = null;
        Component duplicateRoot = null;
        // add modified containers to this list to resolve their ordinal
        // conflicts afterwards
        List modifiedContainerList = new ArrayList();


        if (cLogger.isLogging(111)) {
            cLogger.entry(111, "assemble()", new Object[] {"aRoot=", aRoot, "aComponents=", aComponents, "aLayerList=", aLayerList, "aIsLast=", new Boolean(aIsLast)});
        }

        // Save flags of the components of other compositions
        Iterator oldComponents = aComponents.values().iterator();
        Component oldComponent = null;
        //iterate over all old components
        while (oldComponents.hasNext()) {
            oldComponent = (Component) oldComponents.next();
            if (!(oldComponent instanceof RootContainer) && oldComponent.getComposition() != this) {
              oldComponent.saveAllFlags();
            }
        }

        // Terminators must run before moves and additions, so components they delete are gone
        // before other entries of this layer refer to them.
        Collections.sort(aLayerList, cTermComparator);

        try {
            Iterator iter = aLayerList.iterator();
            while (iter.hasNext()) {
                Component component = (Component) iter.next();
    
                ComponentInstance instance = component.getInstance();
                if (cLogger.isLogging(112)) {
                    StringBuffer tmp = new StringBuffer("Composition.assemble() => component = ");
                    tmp.append(component);
                    tmp.append(com.ibm.wps.util.StringUtils.lineSeparator);
                    tmp.append("parentId=");
                    tmp.append(instance.getPageInstanceObjectID());
                    tmp.append(", replaceId=");
                    tmp.append(instance.getReplaceObjectID());
                    tmp.append(", composition={" + component.getComposition());
                    tmp.append(", compositionID=" + component.getComposition().getObjectID() + "}");
                    cLogger.text(112, "assemble()", tmp.toString());
                }
                
                if (instance == null)
                    continue;
                
                // An inactive component instance is a terminator. It must name the component it
                // removes and must not name a parent; either violation throws and aborts the
                // assembly. If removal is not allowed, the terminator is ignored and the component
                // stays.
                if (!instance.isActive()) {
                    // handle a Terminator
                    if (cLogger.isLogging(112)) {
                      cLogger.text(112, "assemble()", "Component is a Terminator! -> instance.isActive() == false");
                    }
                    if (instance.getParentObjectID() != null) {
                        throw new IllegalStateException("Page: Terminator has a parentID!");
                    }

                    if (instance.getReplaceObjectID() == null) {
                        throw new IllegalStateException("Page: Terminator has no replaceID!");
                    }
                    replace = (Component) aComponents.get(instance.getReplaceObjectID());
                    if (replace != null) {
                        if (isRemovable(replace.getParent(), replace, aIsLast)) {
                            parentReplace = replace.getParent();
                            if (parentReplace != null) {
                                if (!parentReplace.remove(replace.getID())) {
                                    throw new IllegalStateException("Page: Error removing replaced object!");
                                }
                            }
                            aComponents.remove(replace.getID());
                        }
                    }

                    // do not add the component to a container.
                    continue;
                }
                // Cases by instance fields: parent and replace set means moving an existing
                // component into another container; only replace set means changing it or moving
                // it within its parent; only parent set means a new component added to a
                // container; neither set makes it a root candidate.
                if (instance.getParentObjectID() != null && instance.getReplaceObjectID() != null) {
                    // we are moving a replaced component into a new container component.
                    replace = (Component) aComponents.get(instance.getReplaceObjectID());
                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "assemble()", "Transfer Component to new parent! -> replace component " + replace);
                    }
                    if (replace != null) {
                        
                        parentComponent = (Container) aComponents.get(instance.getParentObjectID());
                        
						if ( parentComponent == null ) {
							if (cLogger.isLogging(112)) {
								cLogger.text(112, "assemble()", "Parent object (" + instance.getParentObjectID() + ") cannot be found. Discarding child (" + instance.getObjectID() + ")." );
							}
							continue;
						}						

                        // The component being moved may already be detached; its old container is
                        // then looked up through its instance's parent ID.
                        parentReplace = replace.getParent();
                        // try to find the parent of the replaced component
                        // through its instance
                        if (parentReplace == null)
                        {
                        	parentReplace = (Container) aComponents.get(replace.getInstance().getParentObjectID());
                        }

                        if (isMovable(replace, parentReplace, parentComponent, aIsLast)) {
                            
                            if (parentReplace != null) {
                            	parentReplace.remove(replace.getID());
                            }
                            
                            // The existing component object is kept and re-initialised from the
                            // new instance, and it is also stored under the new ID, so later
                            // layers reach the same object through either ID.
                            replace.reinit(component.getInstance(), false);
                            
                            replace.setComposition(this); // the composition shall contain the Component being replaced instead the one just instantiated
                            
                            parentComponent.insert(replace);
                            
                            
                            modifiedContainerList.add(parentComponent);
                            
                            //replace the component with the old one.
                            aComponents.put(component.getID(), replace);
                            
                        } else {
                            // clean up DB
                            if (cLogger.isLogging(110)) {
                                cLogger.text(110, "assemble()", "Operation is not allowed anymore (Component is not Movable). Cleanup DB - deleting component " + instance.getObjectID());
                            }
                            
                            instance.delete();
                            aComponents.remove(component.getID());
                            
                        }
                    }                
                } else if (instance.getReplaceObjectID() != null) {
                    // we have a component to replace.
                    replace = (Component) aComponents.get(instance.getReplaceObjectID());
                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "assemble()", "Replace Component properties! -> replace component " + replace);
                    }
                    if (replace != null) {
                        // A simple replacement of the component using the same slot
                        // is done by not indicating a new ordinal (or
                        // Integer.MAX_VALUE); otherwise the component is moved
                        // within its parent.
                        if ((instance.getOrdinal() != Integer.MAX_VALUE) && (instance.getOrdinal() != replace.getOrdinal())) {
                            parentReplace = replace.getParent();
                            
                            if ( parentReplace == null ) {
                            	
								if (cLogger.isLogging(112)) {
									cLogger.text(112, "assemble()", "Parent of replace object not found for " + replace.getObjectID() + ". Ignoring this element." );
								}

								continue;
                            
                            }

                            if (isMovable(replace, parentReplace, parentReplace, aIsLast)) {
                                parentReplace.remove(replace.getID());
                                replace.reinit(instance, false);
                                replace.setComposition(this);
                                   // the composition shall contain the Component being replaced instead the one just instantiated                                
                                parentReplace.insert(replace);
                                modifiedContainerList.add(parentReplace);
                                aComponents.put(component.getID(), replace);
                            } else {
                                // clean up DB - delete the element
                                if (cLogger.isLogging(110)) {
                                    cLogger.text(110, "assemble()", "Operation is not allowed anymore (Component is not Movable). Cleanup DB - deleting component " + instance.getObjectID());
                                }
                                instance.delete();
                                aComponents.remove(component.getID());
                            }

                        } else if (isChangeable(component, replace, aIsLast)) {
                            // do not move it but replace the old properties
                            // with the new ones.
                            replace.reinit(component.getInstance(), false);                            
                            replace.setComposition(this);
                                                           // the composition shall contain the Component being replaced instead the one just instantiated
                            aComponents.put(component.getID(), replace);
                        }
                       
                    // Just log that we have no "Replace" component and
                    // ignore the aggregation of the "Child" component.
                    } else {
                        if (cLogger.isLogging(112)) {
                            cLogger.text(112, "assemble()", "Replace object (" + instance.getReplaceObjectID() + ") cannot be found. Discarding child (" + instance.getObjectID() + ").");
                        }
                    }

                    
                    
                } else if (instance.getParentObjectID() != null) {
                    // just an add of a layout item to the parent container.

                    // get parent container
                    parentComponent = (Container) aComponents.get(instance.getParentObjectID());
                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "assemble()", "Add Component to parent " + parentComponent);
                    }
                    
					if ( parentComponent == null ) {
						if (cLogger.isLogging(112)) {
							cLogger.text(112, "assemble()", "Parent object (" + instance.getParentObjectID() + ") cannot be found. Discarding child (" + instance.getObjectID() + ")." );
                       	}
                        
						continue;                     
                    }

                    // A parent that itself replaces an older container is not in the tree; the
                    // older object it replaced is, so children are inserted there.
                    if (parentComponent.getInstance().getReplaceObjectID() != null) {
                        // the parent is a new (or replaced) layout element!
                        // replace the old component reference with the new component reference
                        parentComponent = (Container)
                            aComponents.get(parentComponent.getInstance().getReplaceObjectID());
                    }
                    
                    if (isAddable(parentComponent, component, aIsLast)) {                    
                    	
                    	parentComponent.insert(component);
                        
                    	modifiedContainerList.add(parentComponent);
                    	
                    } else {
                        aComponents.remove(component.getID());
                    }

                    
                    
                } else {
                    // The first parentless, non-replacing component becomes the root; if several
                    // appear, only the last extra one is kept as duplicateRoot.
                    if (aRoot == null) {
                        aRoot = component;
                    } else {
                        duplicateRoot = component;
                    }
                }
            }
            // Ordinals are reconciled once, after all inserts of this layer; a container may be
            // listed more than once.
            Iterator it = modifiedContainerList.iterator();
            while (it.hasNext()) {
                ((Container) it.next()).resolveOrdinalConflicts();
            }
            
            //Now all modifications are done and we can finally save all changes.
            if  (aIsLast && !hasModifyPermission()) {
                oldComponents = aComponents.values().iterator();
                while (oldComponents.hasNext()) {
                    oldComponent = (Component) oldComponents.next();
                    if (!(oldComponent instanceof RootContainer)) {
                        oldComponent.saveAllFlags();
                    }
                }
            }

            // With two roots: if the current root's ID is not in the map, the duplicate's topmost
            // ancestor becomes the root. If the root is mapped but has no parent, the shown layer
            // deletes the duplicate's whole component tree from the store. If it has a parent,
            // that parent's topmost ancestor is returned. A parentless root on a non-final layer
            // keeps aRoot.
            if (duplicateRoot != null) {            
                
                Component rootParent = (Component) aComponents.get(aRoot.getID());
                
                if ( rootParent == null ) {
        
                    return resolveRoot(duplicateRoot);
                    
                } else {
                    
                    rootParent = rootParent.getParent();
                    
                    if ( rootParent == null && aIsLast ) {
                        
                        // root Component has no parent. Clean up DB.
                        if (cLogger.isLogging(110)) {
                            cLogger.text(110, "assemble()", "Operation is not allowed anymore. Cleanup DB - deleting orphaned root " + duplicateRoot.getInstance().getObjectID());
                        }
                          
                        ResourceCleaner cleaner = ResourceCleanerFactory.getResourceCleaner();
                        cleaner.cleanupComponentTree(Collections.singleton(duplicateRoot.getObjectID()));  
                          
                    } else if ( rootParent != null ) {

                        return resolveRoot(rootParent);
                    }
                }
            }
            
        } catch (Exception exc) {
            // Checked exceptions are only logged and aRoot is returned as far as it was built;
            // runtime exceptions propagate.
            cLogger.message(100, "assemble()", CompositionMessages.ERROR_WHILE_ASSEMBLING_2, new Object[] {getInstance().getObjectID(), exc.getMessage()}, exc);
            if (exc instanceof RuntimeException) {
                throw (RuntimeException) exc;
            }
        }

        if (cLogger.isLogging(111)) {
            cLogger.exit(111, "assemble()", aRoot);
        }
        return aRoot;
    }

    /**
     * The Component is a replacement for componentShadow
     * 
     * This method checks if the replacement of <b>componentShadow</b> is possible.
     * @param componentShadow Component with new properties
     * @param component Component with old properties which already has been added to composition
     * @param aIsLast if this flag is set to true, the prevDeletable flag will be checked
     * @return true if the component may be changed
     */
    private boolean isChangeable(Component componentShadow, Component component, boolean aIsLast) {
        boolean result = true;

        // check first, if the type of the components is same
        // otherwise the user has no permission to replace it
        if (!component.getDescriptor().equals(componentShadow.getDescriptor())) {
            result = false;
        } else if (aIsLast) {
            // only if this is the last layer we have to check the permissions
            if (component.getPrevDeletableFlag() == false && componentShadow.getInstance().isDeletable()==Boolean.TRUE) 
            {
                result = false;
            }
        }
        return result;
    }

    /**
     *  Checks whether the component may be moved from the source to the target container.
     * @param component moved component
     * @param parentSource source container before replacement
     * @param parentTarget target container after replace
     * @param aIsLast true if this is the last layer being aggregated on the page, 
     * only then the permissions are checked
     * @return boolean
     */
    private boolean isMovable(Component component, Container parentSource, Container parentTarget,
            boolean aIsLast) {
        boolean result = true;

        // if not last layer then evaluation will always return true
        // so we do not need to check anything at the moment
        if (aIsLast) {
            // permission for parentTarget
            if (!isAddable(parentTarget, component, aIsLast)) {
                result = false;
            } else if (parentSource == null) {
                // undeletable component has prevDeletable=false and no hasInstanceRootModifyPermission
                if (!component.hasInstanceRootModifyPermission() && !component.getPrevDeletableFlag()) {
                    result = false;
                }
            } else if (!parentSource.isPrevModifiable()) {
                if (!parentSource.hasModifyPermission() || !hasModifyPermission()) {
                    // personalizePermission is not enough ! personalized
                    // components cannot be moved
                    result = false;
                }
            }
        }

        return result;
    }



    /**
     * This method returns true if the <b> component </b> can be removed from the
     * <b>aParent</b>.
     *
     * @param aParent parent from which component will be removed.
     * @param  aIsLast flag indicating if this is the youngest ancestor in the composition derivation tree.
     * Only then the permissions are checked.
     * @return true if the component may be removed
     */
    private boolean isRemovable(Container aParent, Component aComponent, boolean aIsLast) {
        boolean result = true;

        // if not last layer then evaluation will always return true
        // so we do not need to check anything at the moment
        if (aIsLast) {
            if (aParent != null && !aParent.isPrevModifiable() && !aParent.hasInstanceRootModifyPermission()) {
                result = false;
            } else if (!aComponent.isPrevDeletable() && !aComponent.hasInstanceRootModifyPermission()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * This method returns true if the <b> parent </b> can insert a new
     * element specified as <b> component </b>.
     *
     * @param aParent target container
     * @param component
     * @param aIsLast flag indicating if this is the youngest ancestor in the composition derivation tree.
     * Only then the permissions are checked.
     * @return true if the component may be added
     */
    private boolean isAddable(Container aParent, Component component, boolean aIsLast) {
        boolean result = true;
        // if not last layer then evaluation will always return true
        // so we do not need to check anything at the moment
        if (aIsLast) {
            if (aParent == null || (!aParent.isPrevModifiable() && !aParent.hasInstanceRootModifyPermission() )) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Walks up to the topmost ancestor; a component without a parent is its own root.
     */
    private Component resolveRoot(Component aComponent) {
        
        Component parent = aComponent.getParent();
        if (parent != null) {
            return resolveRoot( parent );        
        }
        return aComponent;            
    }
    
    public Entitlements getEntitlements() {
        return iEntitlements;
    }

    /**
     * Instantiates the class mapped to the instance's descriptor. Any failure, including a
     * descriptor missing from classMap, is logged and yields null.
     */
    private Component createComponent(ComponentInstance aInstance, Composition aComposition) {
        Component component = null;

        try {
            String className = getClassNameForDescriptor(aInstance.getComponentDescriptor());

            component = (Component) Class.forName(className).newInstance();
            component.setComposition(aComposition);
            component.init(aInstance);
        } catch (Throwable t) {
            cLogger.message(100, "createComponent", CompositionMessages.ERROR_WHILE_COMPONENT_INIT_2, new Object[] {aInstance.getObjectID(), t.getMessage()}, t);
        }

        return component;
    }

    /**
     * Method getAC returns the Access Control service.
     */
    public static AccessControl getAC() {
        if (ivjAC == null) {
            ivjAC = ACManager.getAccessControl();
        } 
        return ivjAC;
    }

    public boolean hasPermission(PermissionCollection perCol) {
        return iEntitlements.implies(perCol);
    }

    public boolean hasModifyPermission() {
        // Uses getACID(), which a derived page may have replaced with its own ID during prepare().
        PermissionCollection perColNode = getAC().getNodePermissionFactory().getModifyNodePermissions( getACID() );
        return hasPermission(perColNode);
    }

    public boolean hasPersonalizePermission() {
        PermissionCollection perColNode = 
            getAC().getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(
                getACID());
        return hasPermission(perColNode);
    }

    /**
     * Return true if user has modify permissions on current instance
     */
    public boolean hasContentModifyPermission() {
        // An implicit page's content belongs to its derivation parent, so the parent's permissions
        // decide.
        if (iInstance.isImplicit()) {
            return getDerivationParent().hasModifyPermission();
        } else {  
            return hasModifyPermission();
        }
    }

    /**
     * Return true if user has permissions to implicitly modify the current instance
     */
    public boolean hasContentPersonalizePermission() {
        if (iInstance.isImplicit()) {
        	return getDerivationParent().hasPersonalizePermission();
        } else {    
        	return hasPersonalizePermission();
        }

    }

    /**
     * The same as getID(), which for a composition without its own ID is the parent's ID, not the
     * instance's.
     */
    public ObjectID getObjectID() {
        return getID();
    }

    public ListModel getLocales() {
        return ListModelHelper.from(iInstance.getLocales());
    }

    // runtime methods
    public boolean isActive(RuntimeContext aRuntimeContext) {
        return iInstance.isActive();
    }

    public boolean isShareable(RuntimeContext aRuntimeContext) {
        return iInstance.isShared();
    }

    public boolean isBookmarkable(RuntimeContext aRuntimeContext) {
        String parm = null;
        if (iInstance.isImplicit()) {
            parm = getDerivationParent().getInstance().getParameterValue("bookmarkable");
        } else {
            parm = iInstance.getParameterValue("bookmarkable");
        }
        // Only a case-insensitive "Yes" counts; a missing parameter gives false.
        if ("Yes".equalsIgnoreCase(parm))
            return true;

        return false;
    }

    /**
     * Method isDeletable
     * returns true if both getDeletable and getPrevDeletable == true
     */
    public boolean isDeletable(Object aNode) {
        // Both the own flag and the flag from older layers must allow deletion.
        Component c = (Component) aNode;
        if (c.getDeletableFlag()) {
            return c.getPrevDeletableFlag();
        }
        return false;

    }

    public boolean getDeletableFlag(Object aNode) {
        return ((Component) aNode).getDeletableFlag();
    }

    /**
     * Method isModifiable
     * returns true if both getModifiable and getPrevModifiable == true
     */
    public boolean isModifiable(Object aNode) {
        // Both the own flag and the flag from older layers must allow modification.
        Component c = (Component) aNode;
        if (c.getModifiableFlag()) {
            return c.getPrevModifiableFlag();
        }
        return false;
    }

    public boolean getModifiableFlag(Object aNode) {
        return ((Component) aNode).getModifiableFlag();
    }

    public boolean hasContainerChild(RuntimeContext aRuntimeContext, java.lang.Object aNode) {
        if (aNode instanceof Container) {
            return ((Container) aNode).hasContainerChild();
        }
        return false;

    }

    public boolean hasControlChild(RuntimeContext aRuntimeContext, java.lang.Object aNode) {
        // The set lookup avoids iterating containers that never held controls; the second step
        // uses the filtered children, so a container whose controls are all filtered out reports
        // false. A ModelException is logged and gives false.
        boolean result = false;
        ObjectID nodeID = ((Identifiable) aNode).getObjectID();

        // first check if this container is known to contain controls
        if (iContainerIDsContainingControls.contains(nodeID)) {
            // second step check if this container has a visible control child at all.
            try {
                result = getChildren(aRuntimeContext, aNode).hasNext();
            } catch (ModelException e) {
                cLogger.message(100,"hasControlChild()",ModelMessages.LOGEXCP_0,e);
            }
        }

        return result;

    }

    public boolean isAllPortletsAllowed(RuntimeContext aRuntimeContext) {
        // Recurse over compositions to determine if all
        // portlets are allowed for all compositions
        boolean result = getAllPortletsAllowedFlag(aRuntimeContext);
        // True only if every composition in the chain allows all portlets; the walk stops at the
        // first that does not.
        for (Composition parent = getDerivationParent();
            (result && (parent != null));
            parent = parent.getDerivationParent()) {
            result = parent.getAllPortletsAllowedFlag(aRuntimeContext);
            }
        return result;
    }

    public boolean getAllPortletsAllowedFlag(RuntimeContext aRuntimeContext) {
        return iInstance.allPortletsAllowed();
    }

    public ListModel getAllowedPortlets(RuntimeContext aRuntimeContext) throws DataException {
        ArrayList list = new ArrayList();
        Collection linkList = null;
        try {
            linkList = getLinkPageInstanceToPortletDescriptorHome().findByPageInstance(iInstance);
        } catch (DataBackendException e) {
            throw new NlsDataException(CompositionMessages.CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1, new Object[] {e.getMessage()});
        }

        for (Iterator iter = linkList.iterator(); iter.hasNext();) {
            list.add(((LinkPageInstanceToPortletDescriptor) iter.next()).getPortletDescriptorObjectID());
        }
        return ListModelHelper.from(list);
    }


    /**
     * Collects the union of allowed portlet descriptors over the chain, without duplicates, in the
     * order first seen from this page outward. Compositions that allow all portlets add nothing.
     */
    public ListModel getAllAllowedPortlets(RuntimeContext aRuntimeContext) throws DataException {
        ArrayList list = new ArrayList();
        Collection linkList = null;
        // recurse over compositions to collect the allowed portlets
        // of all compositions
        for (Composition current = this; current != null;  current = current.getDerivationParent()) {
            if (!current.getAllPortletsAllowedFlag(aRuntimeContext)) {
                try {
                    linkList = getLinkPageInstanceToPortletDescriptorHome().findByPageInstance(current.getInstance());
                } catch (DataBackendException e) {
                    throw new NlsDataException(CompositionMessages.CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1, new Object[] {e.getMessage()});
                }

                for (Iterator iter = linkList.iterator(); iter.hasNext();) {
                    ObjectID id = ((LinkPageInstanceToPortletDescriptor) iter.next()).getPortletDescriptorObjectID();

                    if (!list.contains(id))
                        list.add(id);
                }
            }
        }
        return ListModelHelper.from(list);
    }

    public Theme getTheme(RuntimeContext aRuntimeContext) {
        return null;
    }

    public Object getRoot(RuntimeContext aRuntimeContext) throws ModelException, ObjectNotFoundException {
        
        // The real root is cached until invalidate(); a dirty composition does not refresh it
        // here.
        if (iRealRoot == null) {
            // The RootContainer returned by getAggregationRoot() is
            // a dynamically generated root wrapping the real root.
            iRealRoot = ((RootContainer) getAggregationRoot()).getChild();
        }
        
        return iRealRoot;
    }


    // LayoutNode Methods
    public boolean hasChildren(RuntimeContext aRuntimeContext, Object aNode) throws ModelException, ObjectNotFoundException {
        Component aComponent = (Component) aNode;
        return aComponent.hasChildren();
    }


    /**
     * The access-control filter wraps only children of containers known to hold controls; other
     * children are returned unfiltered.
     */
    public Iterator getChildren(RuntimeContext aRuntimeContext, Object aNode) throws ModelException, ObjectNotFoundException {
        Component aComponent = (Component) aNode;            
        
        Iterator result = aComponent.getChildren();
        if (iContainerIDsContainingControls.contains(aComponent.getObjectID())) {
            result = new NodeIterator(result, obtainACControlFilter(aRuntimeContext));
        } 
        return result;
    }

    /**
     * Sets the filter used for controls when no request is available.
     * @param aFilter
     */
    public void setDefaultNodeFilter(NodeFilter aFilter) {
        iDefaultNodeFilter = aFilter;
    }

    /**
     * The filter is cached as a request attribute, under separate names for isolated and other
     * modes, so both can live on one request. Without a context or a request the default filter is
     * used, or else an anonymous-user filter. Only LIVE mode also filters by the client's markup
     * name.
     */
    private NodeFilter obtainACControlFilter(RuntimeContext aRuntimeContext) {

        String rAttributeName = AC_CONTROL_FILTER;
        
        if (iIsolationMode == IsolationMode.ISOLATED) {
            rAttributeName = AC_CONTROL_FILTER_ISOLATED;
        }
        
        // without a runtime context we still need to return a sane value
        if (aRuntimeContext == null)
            return iDefaultNodeFilter != null ? iDefaultNodeFilter : new ACControlFilter(getAC().getAnonymousUser());

        HttpServletRequest request = (HttpServletRequest) aRuntimeContext.getValue("com.ibm.wps.engine.internal.request");
        if (request == null) {
            return iDefaultNodeFilter != null ? iDefaultNodeFilter : new ACControlFilter(getAC().getAnonymousUser());
        }

        // the filter is cached per request
        NodeFilter result = (NodeFilter) request.getAttribute(rAttributeName);

        if (result == null) {

            User aUser = (User) request.getAttribute("com.ibm.portal.puma.request-user");
            ACPrincipal acUser;

            if (aUser == null) {
                acUser = getAC().getAnonymousUser();
            } else {
                acUser = getAC().createPrincipal(aUser);
            }
                
            ProfileFactory factory = ProfileFactory.getInstance();
            Profile clientProfile = factory.newProfile(request);
            String markupName = CcppUtils.readStringAttribute("MarkupName", clientProfile);

            if (iIsolationMode == IsolationMode.LIVE) {
                result = new ACControlFilter(acUser, markupName);
            } else 
                result = new ACControlFilter(acUser);
            request.setAttribute(rAttributeName, result);
        }

        return result;
    }
    
    public Object getParent(RuntimeContext aRuntimeContext, Object aNode) throws ModelException, ObjectNotFoundException {
        Component component = (Component) aNode;
        
        // make sure that the root node is handled correctly and always returns null if it is requested as root!
        if (iRealRoot == component) {
            return null;
        }

        return component.getParent();
    }

    //  Cache Invalidation method
    public void invalidate() {
        // drop the current aggregation so it is rebuilt on the next access.
        setDirty(true);
        iRealRoot = null;
        iAggregationRoot = null;
        iNeighbourMap = null;
        
        // avoid distributing stale state
        iControls.clear();
    }

    /**
     * The object ID and the invalidation type are ignored; any invalidation drops the whole
     * aggregation.
     */
    public void invalidate(ObjectID anObjectID, InvalidationType aType) {
        invalidate();
    }

    /**
     * Returns the creation date of the underlying page instance.
     */
    public Date getCreated(RuntimeContext aRuntimeContext) {
        return iInstance.getCreated();
    }

    public Date getLastModified(RuntimeContext aRuntimeContext) {
        return iInstance.getLastModified();
    }

    /**
     * Reads the portlet mode or window state of aNode from the request's navigational state. Other
     * state types, and a StateException (which is logged), give null. aNode must be Identifiable.
     */
    public Object getState(RuntimeContext aRuntimeContext, Object aNode, StateType aType) {
        Object result = null;

        try {
            ObjectID aPortletID = ((Identifiable) aNode).getObjectID();

            HttpServletRequest aRequest =
                (HttpServletRequest) aRuntimeContext.getValue("com.ibm.wps.engine.internal.request");
            
            StateManagerService stateService = 
                (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
            
            StateManager stateManager = stateService.getStateManager();
            // get the state accessor
            StateAccessorFactory stateAccFac = (StateAccessorFactory)
                stateManager.getAccessorFactory(StateAccessorFactory.class);
            
            StateHolder stateHolder = stateAccFac.getState().getStateHolder(aRequest);

            // get the portlet accessor
            PortletAccessorFactory portletAccFac = 
                (PortletAccessorFactory) stateManager.getAccessorFactory(PortletAccessorFactory.class);

            PortletAccessor portletAcc = portletAccFac.getPortlet(aPortletID, stateHolder);

            // get portlet state for given portlet instance and request
            if (aType == StateType.PORTLETWINDOW) {
                result = WindowStateHelper.convertFromWindowState(portletAcc.getWindowState());
                
            } else if (aType == StateType.PORTLETSTATE) {
                result = PortletModeHelper.convertFromPortletMode(portletAcc.getPortletMode());
            }

            portletAcc.dispose();

        } catch (StateException ex) {
            cLogger.message(100, "getState", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, null, ex);
        }

        return result;
    }

    /**
     * Only control nodes carry states: portlet mode and window state.
     */
    public ListModel getStates(RuntimeContext aRuntimeContext, Object aNode) {
        ArrayList list = new ArrayList(2);
        if (aNode instanceof ControlCompositionNode) {
            list.add(StateType.PORTLETSTATE);
            list.add(StateType.PORTLETWINDOW);
        }
        return ListModelHelper.from(list);
    }

    public Object getDefaultState(RuntimeContext aRuntimeContext, Object aNode,
                                  StateType aType) {
        if (aNode == null) {
            throw new java.lang.IllegalArgumentException(
                "The parameter \"aNode\" must not be null.");
        }
        if (aType == null) {
            throw new java.lang.IllegalArgumentException(
                "The parameter \"aType\" must not be null.");
        }

        // Layout controls start in VIEW mode and NORMAL window state; all other nodes have no
        // default.
        if (aNode instanceof LayoutControl) {
            if (aType == StateType.PORTLETSTATE) {
                return Portlet.Mode.VIEW;
            } else if (aType == StateType.PORTLETWINDOW) {
                return PortletWindow.State.NORMAL;
            }
        }

        return null;
    }

    public boolean supportsType(RuntimeContext aRuntimeContext, Object aNode,
                                StateType aType) {
        if ((aType != StateType.PORTLETSTATE) && (aType != StateType.PORTLETWINDOW)) {
            return false;
        }

        if (!(aNode instanceof LayoutControl)) {
            return false;
        }

        return true;
    }

    public ListModel getNames() {
        return ListModelHelper.from(iInstance.getParameterNames());
    }


    public Object getValue(String aName) {
        return iInstance.getParameterValue(aName);
    }

    // RuntimeControlLocator methods

    public Object findByID(RuntimeContext aRuntimeContext, ObjectID anObjectID)
        {
        if (anObjectID == null) {
            throw new java.lang.IllegalArgumentException(
                "Parameter \"anObjectID\" must not be null.");
        }

        // Called for its side effect: it builds iComponents when the aggregation is missing or
        // dirty. The map also holds replaced components under their replacing IDs.
        getAggregationRoot();
        return iComponents.get(anObjectID);
    }

    public Object findByUniqueName(RuntimeContext aRuntimeContext, String aName)
        {
        Object result = null;
        // convert the given unique name to an objectID
        ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(aName);

        if (id != null) {
            // search for the objectID
            result = findByID(aRuntimeContext, id);
        }
        return result;
    }

    public ListModel findControlByPortletInstanceID(RuntimeContext aRuntimeContext,
        ObjectID aPortletInstanceObjectID) {
        if (aPortletInstanceObjectID == null) {
            throw new java.lang.IllegalArgumentException(
                "The parameter \"aPortletInstanceObjectID\" must not be null.");
            }
        ArrayList list = new ArrayList();
        getAggregationRoot().apply(new ControlCollector(list, aPortletInstanceObjectID, true));
        return ListModelHelper.from(list);
    }
    
    public ListModel findControlByConcretePortletID(RuntimeContext aRuntimeContext,
        ObjectID aConcretePortletObjectID) {
        if (aConcretePortletObjectID == null) {
            throw new java.lang.IllegalArgumentException(
                "The parameter \"aConcretePortletObjectID\" must not be null.");
            }
        ArrayList list = new ArrayList();
        getAggregationRoot().apply(new ControlCollector(list, aConcretePortletObjectID, false));
        return ListModelHelper.from(list);
    }

    public ListModel findAllControls(RuntimeContext aRuntimeContext) 
        {
        // make sure the controls are valid
        getAggregationRoot();
        return ListModelHelper.from(new NodeIterator(iControls.iterator(),obtainACControlFilter(aRuntimeContext)));
    }

    public boolean hasNeighbour(LayoutNode aLayoutNode, Direction aDirection) {
        boolean result = false;
        if (aLayoutNode instanceof CompositionNode) {
            result = hasNeighbour((CompositionNode) aLayoutNode, aDirection);
        }
        return result;
    }

    public LayoutNode getNeighbour(LayoutNode aLayoutNode, Direction aDirection) {
        Object result = null;
        if (aLayoutNode instanceof CompositionNode) {
            result = getNeighbour((CompositionNode) aLayoutNode, aDirection);
        }
        return (LayoutNode)result;
    }

    /**
    * Indicates whether the object has a neighbour element in the given direction.
    */
    public boolean hasNeighbour(CompositionNode aCompositionNode, Direction aDirection) {

        boolean traceLow = cLogger.isLogging(110);
        if (traceLow)
            cLogger.entry(110, "hasNeighbour", aCompositionNode, aDirection);

        boolean result = false;
        CompositionNode tempComponent = null;
        tempComponent = getNeighbour(aCompositionNode, aDirection);
        // If tempcomponent is null, there are no direct neighbours.
        if (tempComponent != null) {
            result = true;
        }

        if (traceLow)
            cLogger.exit(110, "hasNeighbour", result);

        return result;
    }

   /**
    * Get a neighbour node in the given direction.
    */
    public CompositionNode getNeighbour(CompositionNode aCompositionNode, Direction aDirection) {
        
        Component result = null;
        
        if (cLogger.isLogging(110))
            cLogger.entry(110, "getNeighbour", aCompositionNode, aDirection);
       
        if (aCompositionNode == null || aDirection == null) {
            if (cLogger.isLogging(110))
                cLogger.exit(110, "getNeighbour", result);
            return null;
        }

        if (aCompositionNode instanceof MultiEntryContainer) {

            MultiEntryContainer multiEntryContainerChild = (MultiEntryContainer) aCompositionNode;
            Container parentContainerMulti = multiEntryContainerChild.getParent();
            if (parentContainerMulti != null) {
                if (parentContainerMulti instanceof MultiEntryContainer) {
                    if (parentContainerMulti.getOrientation().equals(Orientation.VERTICAL) && (aDirection.equals(Direction.UP) || aDirection.equals(Direction.DOWN))) {
                        result = ((MultiEntryContainer) parentContainerMulti).getNeighbour(multiEntryContainerChild.getID(), aDirection);
                    } else if (parentContainerMulti.getOrientation().equals(Orientation.HORIZONTAL) && (aDirection.equals(Direction.LEFT) || aDirection.equals(Direction.RIGHT))) {
                        result = ((MultiEntryContainer) parentContainerMulti).getNeighbour(multiEntryContainerChild.getID(), aDirection);
                   }
                }
            }
        } else {
            if (iNeighbourMap == null)
                initializeNeighbourMap();
            
            NeigbourResult neigbourResult = determineNeighbour((Component) aCompositionNode, aDirection, false);
            
            // Fallback: while the target is locked, search again in the same direction from the target
            while (neigbourResult.iTarget != null && !neigbourResult.iSourceLocked && neigbourResult.iTargetLocked) {
                if (cLogger.isLogging(110))
                    cLogger.exit(110, "getNeighbour", "FALLBACK 2! Target is locked - try again in same direction from the target.");
				
                neigbourResult = determineNeighbour(neigbourResult.iTarget, aDirection, true);
            }
            
            // If the source or target is not modifiable -> no neighbour.
            if (!neigbourResult.iSourceLocked && !neigbourResult.iTargetLocked) {
                result = neigbourResult.iTarget;
            }
        }

        if (cLogger.isLogging(110))
            cLogger.exit(110, "getNeighbour", result);

        
        return (CompositionNode) result;
    }

    /**
     * Looks up one neighbour in aDirection and marks whether the source's parent or the target is
     * locked. A node missing from the map, or one without a parent (the root), gives an empty
     * result: no target, nothing locked. For a Control target the lock is taken from its parent
     * container; for a container target, from the container itself.
     */
    protected NeigbourResult determineNeighbour(Component aCompositionNode, Direction aDirection, boolean aOverwriteSourceLockCheck) {
		NeigbourResult result = new NeigbourResult();
        
        if (cLogger.isLogging(110))
            cLogger.entry(110, "determineNeighbour", new Object[] {"aCompositionNode = ", aCompositionNode, "aDirection = ", aDirection, "aOverwriteSourceLockCheck = ", new Boolean(aOverwriteSourceLockCheck)});

        NeighbourInfo info = (NeighbourInfo) iNeighbourMap.get(aCompositionNode.getObjectID());
        if (cLogger.isLogging(111)){
            cLogger.text(111,"determineNeighbour","iNeighbourMap content for "+aCompositionNode+" is: "+info);
        }
        
        // the node may be missing from the neighbour map
        if (info == null) {
            if (cLogger.isLogging(110))
                cLogger.exit(110, "determineNeighbour", result);
        	return result;
        }
        Component parent = info.getParent();
        
        
        if (parent == null) {
            if (cLogger.isLogging(110))
                cLogger.exit(110, "determineNeighbour", result);
            return result;
        } 
        if (cLogger.isLogging(112)) {
        	StringBuffer buffer = new StringBuffer(200);
            buffer.append("Performed PAC and Lock checks on composition of parent of SOURCE control: ")
            .append(parent.getComposition())
            .append(" :")
            .append(StringUtils.lineSeparator); 
            buffer.append("  - SOURCE parent container - isModifiable() : " + isModifiable(parent))
            .append(StringUtils.lineSeparator); 
            cLogger.text(112, "determineNeighbour", buffer.toString());
        }

        // check, if parent container is modifiable. If not, no modification is allowed for this control.
        if (aOverwriteSourceLockCheck || isModifiable(parent)) {
            
            // retrieve next neighbour in given direction
            if (aDirection.equals(Direction.UP)) {
                result.iTarget = info.getUpperNeighbour();
            } else if (aDirection.equals(Direction.DOWN)) {
                result.iTarget = info.getLowerNeighbour();
            } else if (aDirection.equals(Direction.LEFT)) {
                result.iTarget = info.getLeftNeighbour();
            } else if (aDirection.equals(Direction.RIGHT)) {
                result.iTarget = info.getRightNeighbour();
            }

            if (result.iTarget != null) {
				if (result.iTarget instanceof Control) {
	                NeighbourInfo checkInfo = (NeighbourInfo) iNeighbourMap.get(result.iTarget.getID());
	                if (checkInfo != null) {
						Component checkComponent = checkInfo.getParent();
						
						if (checkComponent != null) {
							if (cLogger.isLogging(112)){
								StringBuffer buffer = new StringBuffer(200);
								buffer.append("Performed PAC and Lock checks on composition of parent of TARGET control: ")
								.append(checkComponent.getComposition())
								.append(" :")
								.append(StringUtils.lineSeparator); 
								buffer.append("  - TARGET parent container - isModifiable() : " + isModifiable(checkComponent))
								.append(StringUtils.lineSeparator); 
								cLogger.text(112, "determineNeighbour", buffer.toString());
							}
							if (!isModifiable(checkComponent)) {
								if (cLogger.isLogging(110)) {
									cLogger.text(110, "determineNeighbour","Parent of TARGET is locked (Not modifiable) - Fallback possible! Parent container: "+checkComponent);
								}
								result.iTargetLocked = true;
							}
						}
					}
	            } else {
					if (cLogger.isLogging(112)) {
						StringBuffer buffer = new StringBuffer(200);
						buffer.append("Performed PAC and Lock checks on composition of TARGET container: ")
						.append(result.iTarget.getComposition())
						.append(" :")
						.append(StringUtils.lineSeparator); 
						buffer.append("  - TARGET container - isModifiable() : " + isModifiable(result.iTarget))
						.append(StringUtils.lineSeparator); 
						cLogger.text(112, "determineNeighbour", buffer.toString());
					}
					if (!isModifiable(result.iTarget)) {
						if (cLogger.isLogging(110)) {
							cLogger.text(110,"determineNeighbour","TARGET is locked (Not modifiable) - Fallback possible! container: "+result.iTarget);
						}
						result.iTargetLocked = true;
                    }
				} 
 			}
		} else {
			result.iSourceLocked = true;
			if (cLogger.isLogging(110)) {
				cLogger.text(110, "determineNeighbour", "Parent of SOURCE is locked (Not modifiable) - No fallback possible! Parent container: " + parent);
			}
		}
		
		// Fallback 1: from a locked target, search sideways (RIGHT when moving up or down, DOWN
		// when moving left or right), ignoring source locks. A candidate is kept only while it
		// still shares an ancestor with the source's parent whose axis matches the original
		// direction. If nothing usable is found, the locked original result is returned. Example:
		// moving UP onto a locked control tries the control to its right.
		if (result.iTargetLocked) {
			/*
			 * if the target is locked, we have an inaccessible result and try now to find an acceptable one
			 */
			NeigbourResult backup = (NeigbourResult) result.clone();
			if (cLogger.isLogging(112)) {
				cLogger.text(112, "determineNeighbour", "FALLBACK 1 - TARGET is locked. Target = " + result.iTarget);
            }
			
			Direction newDirection = null;
			if (!Direction.RIGHT.equals(aDirection) && !Direction.LEFT.equals(aDirection)) {
				newDirection = Direction.RIGHT;
			} else {
				newDirection = Direction.DOWN;
			}
			
			while (result.iTarget != null && result.iTargetLocked) {
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "determineNeighbour", "check for further targets with new source = " + result.iTarget);
				}
				
				result = determineNeighbour(result.iTarget, newDirection, true);
				
                if (!isDirectionStillCorrect(info.getParent(), result.iTarget, aDirection)) {
					//abort this search, because we leave the scope
                	if (cLogger.isLogging(112)) {
                		cLogger.text(112, "determineNeighbour","new target is out of parents scope - abort. Parent of original component = " +info.getParent() +" ; new target = "+result.iTarget);
					}
                    result.iTarget = null;
				} else {
					if (cLogger.isLogging(112)) {
						cLogger.text(112, "determineNeighbour", "new target is valid; new target = " + result);
                    }
				}
			}
			
			if (result.iTarget == null || result.iTargetLocked) {
				//if we have reached this point, we have no valid target --> use backup result
				if (cLogger.isLogging(112)) {
					cLogger.text(112, "determineNeighbour", "could not find valid target. Use backup for return value!");
                }
				result = backup;
		    }
        }
        
        if (cLogger.isLogging(110)) {
        	cLogger.exit(110, "determineNeighbour", result);
		}
        
		return result;
	}

	/**
	 * True only if the nearest common ancestor of aParent and aTarget is a container whose
	 * orientation matches the direction's axis: VERTICAL for UP/DOWN, HORIZONTAL for LEFT/RIGHT. A
	 * null target, or no common ancestor, gives false. aParent must not be null.
	 */
	protected boolean isDirectionStillCorrect(Component aParent, Component aTarget, Direction aDirection) {
		if (cLogger.isLogging(112)) {
			cLogger.entry(112, "isDirectionStillCorrect", new Object[] {aParent, aTarget, aDirection});	
		}
		
        boolean foundCommonParent = false;
        boolean result = false;
        List parentList = new ArrayList();
        
        Component currentComponent = aParent;
        parentList.add(currentComponent);
        while (currentComponent.getParent() != null) {
            currentComponent = currentComponent.getParent();
            parentList.add(currentComponent);
        }
        
        currentComponent = aTarget;
        while (!foundCommonParent && currentComponent != null) {
            if (parentList.contains(currentComponent)) {
                foundCommonParent = true;
            } else {
                currentComponent = currentComponent.getParent();
            }
        }
        
        if (foundCommonParent) {
            
			if (cLogger.isLogging(112)) {
				cLogger.text(112, "isDirectionStillCorrect","found common parent: " +currentComponent +" with orientation " +currentComponent.getOrientation());
	        }
            
			if (currentComponent instanceof MultiEntryContainer) {
                if (Orientation.VERTICAL.equals(currentComponent.getOrientation()) && (aDirection.equals(Direction.UP) || aDirection.equals(Direction.DOWN))) {
                    result = true;
				} else if (Orientation.HORIZONTAL.equals(currentComponent.getOrientation()) && (aDirection.equals(Direction.LEFT) || aDirection.equals(Direction.RIGHT))) {
					result = true;
				}
			}
		}
        
		if (cLogger.isLogging(112)) {
			cLogger.exit(112, "isDirectionStillCorrect", result);
		}
		
        return result;
	}

    /**
     * Initializes the neighbour map. It is necessary to get the neighbours for
     * the controls including all their wrapping components in the given composition.
     */
    public void initializeNeighbourMap() {
        
    	boolean traceLow = cLogger.isLogging(110);
		boolean traceMed = cLogger.isLogging(111);
    
        if (traceLow)
			cLogger.entry(110, "initialize NeighbourMap");
	
        iNeighbourMap = new Hashtable();
        
		//get the root
		RootContainer aggregationRoot = (RootContainer) getAggregationRoot();
        Component parent = (Component) aggregationRoot.getChild();
        
        //no neighbours for the root container
        NeighbourInfo info = new NeighbourInfo();
        iNeighbourMap.put(parent.getID(), info);

		fillNeighbourMap(parent);

		if (traceMed) {
			Set set = iNeighbourMap.keySet();
			Iterator iterator = set.iterator();
			ObjectID oID;
			while (iterator.hasNext()) {
				oID = (ObjectID) iterator.next();
				cLogger.text(111, "initializeNeighbourMap","iNeighbourMap content: oID: " +oID +", content: " +(NeighbourInfo) iNeighbourMap.get(oID));
			}
		}

		if (traceLow)
			cLogger.exit(110, "initialize NeighbourMap");
	}

   /**
    * Recursive filling of the Neighbour Map.
    */
    private void fillNeighbourMap(Component aParent) {
    	
    	boolean traceMed = cLogger.isLogging(111);
		
        if (traceMed)
			cLogger.entry(111, "fillNeighbourMap", aParent);

		Iterator iterator = aParent.getChildren();
		if (iterator != null) {
			Orientation parentOrientation = aParent.getOrientation();
			ArrayList arrayList = new ArrayList();
			while (iterator.hasNext()) {
				arrayList.add(iterator.next());
			}
			
			if (traceMed) {
				cLogger.text(111, "fillNeighbourMap","Orientation: " +parentOrientation);
				for (int in = 0; in < arrayList.size(); in++) {
					cLogger.text(111, "fillNeighbourMap","Children are: "+arrayList.get(in));
				}
			}
			
			// The parent's entry is always present here, because a child's entry is put before
			// recursing into that child.
			if (arrayList.size() != 0) {
				
				// get neighbour of parent
				NeighbourInfo parentInfo = (NeighbourInfo) iNeighbourMap.get(aParent.getID());
				Component leftNeighbour = parentInfo.getLeftNeighbour();
				Component rightNeighbour = parentInfo.getRightNeighbour();
				Component upperNeighbour = parentInfo.getUpperNeighbour();
				Component lowerNeighbour = parentInfo.getLowerNeighbour();

				// if only one child, the child gets all 4 neighbours of the parent
				if (arrayList.size() == 1) {
					Component childContainer = (Component)arrayList.get(0);
					
					NeighbourInfo info = new NeighbourInfo();
					info.setParent(aParent);
						
					// if the container has a container child, get the innermost neighbour
					if (leftNeighbour != null && ((Container) leftNeighbour).hasContainerChild()) {
						Component innerLeftNeighbour = findInnerNeighbour(leftNeighbour, Direction.LEFT);
						info.setLeftNeighbour(innerLeftNeighbour);
					} else {
						info.setLeftNeighbour(leftNeighbour);
					}
					if (rightNeighbour != null && ((Container) rightNeighbour).hasContainerChild()) {
						Component innerRightNeighbour = findInnerNeighbour(rightNeighbour, Direction.RIGHT);
						info.setRightNeighbour(innerRightNeighbour);
					} else {
						info.setRightNeighbour(rightNeighbour);
					}
					if (upperNeighbour != null && ((Container) upperNeighbour).hasContainerChild()) {
						Component innerUpperNeighbour = findInnerNeighbour(upperNeighbour, Direction.UP);
						info.setUpperNeighbour(innerUpperNeighbour);
					} else {
						info.setUpperNeighbour(upperNeighbour);
					}
					if (lowerNeighbour != null && ((Container) lowerNeighbour).hasContainerChild()) {
						Component innerLowerNeighbour = findInnerNeighbour(lowerNeighbour, Direction.DOWN);
						info.setLowerNeighbour(innerLowerNeighbour);
					} else {
					info.setLowerNeighbour(lowerNeighbour);
					}
					
					if (traceMed) {
						cLogger.text(111, "fillNeighbourMap","Put in iNeighbourMap key: "+childContainer.getID() +", value: "+info.toString());
					}
					iNeighbourMap.put(childContainer.getID(), info);
					
					fillNeighbourMap(childContainer);
				} else {
					// With several children the parent must have an orientation; if it is neither
					// HORIZONTAL nor VERTICAL, the children get entries without parent or
					// neighbours.
					for (int i = 0; i < arrayList.size(); i++) {
						
						Component childContainer = (Component) arrayList.get(i);
						NeighbourInfo info = new NeighbourInfo();
						
						// --- ORIENTATION = HORIZONTAL ----
						
						if (parentOrientation.equals(Orientation.HORIZONTAL)) {
							info.setParent(aParent);
							
							// upper and lower neighbours are given from the parent
							if (upperNeighbour != null && ((Container) upperNeighbour).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour(upperNeighbour, Direction.UP);
								info.setUpperNeighbour(innerNeighbour);
							} else {
								info.setUpperNeighbour(upperNeighbour);
							}
							if (lowerNeighbour != null && ((Container) lowerNeighbour).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour(lowerNeighbour, Direction.DOWN);
								info.setLowerNeighbour(innerNeighbour);
							} else {
								info.setLowerNeighbour(lowerNeighbour);
							}
							
							// For the first child
							if (i == 0) {
								// left neigbour of the parent
								if (leftNeighbour != null && ((Container) leftNeighbour).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour(leftNeighbour, Direction.LEFT);
									info.setLeftNeighbour(innerNeighbour);
								} else {
									info.setLeftNeighbour(leftNeighbour);
								}

								// right neigbour from the next child
								if ((arrayList.get(i+1)) instanceof Container && ((Container) arrayList.get(i+1)).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour((Component)arrayList.get(i+1), Direction.RIGHT);
									info.setRightNeighbour(innerNeighbour);
								} else {
									info.setRightNeighbour((Component)arrayList.get(i+1));
								}
								
							// for all children between the first and the last
							} else if (i > 0 && i < arrayList.size() - 1) {
								// left neigbour from the previous child
								if ((arrayList.get(i-1)) instanceof Container && ((Container) arrayList.get(i-1)).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour((Component)arrayList.get(i-1), Direction.LEFT);
									info.setLeftNeighbour(innerNeighbour);
								} else {
									info.setLeftNeighbour((Component)arrayList.get(i-1));
								}
								
								// right neigbour from the next child
								if ((arrayList.get(i+1)) instanceof Container && ((Container) arrayList.get(i+1)).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour((Component)arrayList.get(i+1), Direction.RIGHT);
									info.setRightNeighbour(innerNeighbour);
								} else {
									info.setRightNeighbour((Component)arrayList.get(i+1));
								}
							
							// for the last child	
							} else {
								// left neigbour from the previous child
								if ((arrayList.get(i-1)) instanceof Container && ((Container) arrayList.get(i-1)).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour((Component)arrayList.get(i-1), Direction.LEFT);
									info.setLeftNeighbour(innerNeighbour);
								} else {
									info.setLeftNeighbour((Component)arrayList.get(i-1));
								}

								// right neigbour from the parent
								if (rightNeighbour != null && ((Container) rightNeighbour).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour(rightNeighbour, Direction.RIGHT);
									info.setRightNeighbour(innerNeighbour);
								} else {
									info.setRightNeighbour(rightNeighbour);
								}
							}
						// --- ORIENTATION = VERTICAL ----
						} else if (parentOrientation.equals(Orientation.VERTICAL)) {
							info.setParent(aParent);
							
							// left and right neighbours are given from the parent
							if (leftNeighbour != null && ((Container) leftNeighbour).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour(leftNeighbour, Direction.LEFT);
								info.setLeftNeighbour(innerNeighbour);
							} else {
								info.setLeftNeighbour(leftNeighbour);
							}
							if (rightNeighbour != null && ((Container) rightNeighbour).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour(rightNeighbour, Direction.RIGHT);
								info.setRightNeighbour(innerNeighbour);
							} else {
								info.setRightNeighbour(rightNeighbour);
							}
							
							// For the first child
							if (i == 0) {
								// upper neigbour is copied from the parent
								if (upperNeighbour != null && ((Container) upperNeighbour).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour(upperNeighbour, Direction.UP);
									info.setUpperNeighbour(innerNeighbour);
								} else {
									info.setUpperNeighbour(upperNeighbour);
								}

								// lower neigbour is the next child
								if ((arrayList.get(i+1)) instanceof Container && ((Container) arrayList.get(i+1)).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour((Component)arrayList.get(i+1), Direction.DOWN);
									info.setLowerNeighbour(innerNeighbour);
								} else {
									info.setLowerNeighbour((Component)arrayList.get(i+1));
								}
								
							// for all children between the first and the last
							} else if (i > 0 && i < arrayList.size() - 1) {
								// upper neigbour is the previous child
								if ((arrayList.get(i-1)) instanceof Container && ((Container) arrayList.get(i-1)).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour((Component)arrayList.get(i-1), Direction.UP);
									info.setUpperNeighbour(innerNeighbour);
								} else {
									info.setUpperNeighbour((Component)arrayList.get(i-1));
								}
								
								// lower neigbour is the next child
								if ((arrayList.get(i+1)) instanceof Container && ((Container) arrayList.get(i+1)).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour((Component)arrayList.get(i+1), Direction.DOWN);
									info.setLowerNeighbour(innerNeighbour);
								} else {
									info.setLowerNeighbour((Component)arrayList.get(i+1));
								}
							
							// for the last child	
							} else {
								// upper neigbour is the previous child
								if ((arrayList.get(i-1)) instanceof Container && ((Container) arrayList.get(i-1)).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour((Component)arrayList.get(i-1), Direction.UP);
									info.setUpperNeighbour(innerNeighbour);
								} else {
									info.setUpperNeighbour((Component)arrayList.get(i-1));
								}

								// lower neigbour is copied from the parent
								if (lowerNeighbour != null && ((Container) lowerNeighbour).hasContainerChild()) {
									Component innerNeighbour = findInnerNeighbour(lowerNeighbour, Direction.DOWN);
									info.setLowerNeighbour(innerNeighbour);
								} else {
									info.setLowerNeighbour(lowerNeighbour);
								}
							}
						}
						if (traceMed) {
							cLogger.text(111, "fillNeighbourMap","Put in iNeighbourMap key: "+childContainer.getID() +", value: "+info.toString());
						}
						iNeighbourMap.put(childContainer.getID(), info);
						fillNeighbourMap(childContainer);
					}
				}
			}
		}
    }

    /**
     * This method finds the inner control container child.
     *
     * @param aComponent
     * @param aDirection
     * @return next neighbour control container
     */
    private Component findInnerNeighbour(Component aComponent, Direction aDirection) {
        Iterator subIterator = aComponent.getChildren();
        Component child = null;
        
        if (subIterator != null) {
            if (aDirection.equals(Direction.UP) && aComponent.getOrientation().equals(Orientation.VERTICAL) || aDirection.equals(Direction.LEFT) && aComponent.getOrientation().equals(Orientation.HORIZONTAL)) {
                while (subIterator.hasNext()) {
                    child = (Component) subIterator.next();
                }     
            } else {
                child = (Component) subIterator.next();
            }  
            
            if (((Container) child).hasContainerChild()) {
                child = findInnerNeighbour(child, aDirection);
            }
        }    
        return child;
    }
    
        /**
         * Builds the command that moves a component one step in aDirection. A Control neighbour
         * leads to a swap with it; a container neighbour leads to a transfer into that container.
         * Null is returned when the ID is unknown, the node is not a CompositionNode, or there is
         * no permitted neighbour.
         */
        public DynamicCommand getMoveComponentCommand(ObjectID aObjectID, Direction aDirection) {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getMoveComponentCommand", aObjectID, aDirection);
        }
            
        DynamicCommand result = null;
        Component source = (Component) findByID(null, aObjectID);

        if (source == null) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getMoveComponentCommand", "Could not find component for the given ID " + aObjectID + " on the composition " + toString() + ".");
                cLogger.exit(112, "getMoveComponentCommand", result);
            }
            return result;
        }
        if (!(source instanceof CompositionNode)) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getMoveComponentCommand", "Component with ID " + aObjectID + " on the composition " + toString() + " does not belong to the correct class to perform this operation: " + source.getClass().getName() + ".");
                cLogger.exit(112, "getMoveComponentCommand", result);
            }
            return result;
        }
        CompositionNode targetNode = getNeighbour((CompositionNode)source, aDirection);
        if (targetNode != null) {
            DynamicCommand cmd;
            try {
                if (targetNode instanceof Control) {
                    cmd = new DynamicCommandImpl("com.ibm.wps.command.composition.SwapComponentCommand");
                    cmd.setCmdAttribute("Component", targetNode, CompositionNode.class);
                    cmd.setCmdAttribute("SecondComponent", ObjectKey.getObjectKey(aObjectID));
                    cmd.setCmdAttribute("Composition", ObjectKey.getObjectKey(getID()));
                } else {
                    cmd = new DynamicCommandImpl("com.ibm.wps.command.composition.TransferComponentCommand");
                    cmd.setCmdAttribute("NewParent", ObjectKey.getObjectKey(targetNode.getObjectID()));
                    cmd.setCmdAttribute("Composition", ObjectKey.getObjectKey(getID()));
                    cmd.setCmdAttribute("Component", ObjectKey.getObjectKey(aObjectID));
                }
                result = cmd;
            }
            catch (CommandException e) {
                throw new IllegalStateException("Unable to instantiate command.");
            }
        }

		if (cLogger.isLogging(112)) {
			cLogger.exit(112, "getMoveComponentCommand", result);
		}
        
        return result;
    }

    /**
     * Only controls can be locked this way; a node with no map entry counts as unlocked.
     */
    public boolean isParentContainerLocked(Component aCompositionNode) {
        boolean result = false;

		if (iNeighbourMap == null) {
			initializeNeighbourMap();
        }
			
		if (aCompositionNode != null && aCompositionNode instanceof Control) {
			NeighbourInfo neighbourInfo = (NeighbourInfo) iNeighbourMap.get(((Control) aCompositionNode).getID());
			if (neighbourInfo != null) {
				Component parent = neighbourInfo.getParent();
				if (!isModifiable(parent)) {
					result = true;
				}
			}
		}

        return result;
    }

    public Composition getDerivationParent() {
        return iDerivationParent;
    }

    /**
     * Changing the chain changes what is inherited, so the composition is marked dirty and
     * rebuilt.
     */
    public void setDerivationParent(Composition aDerivationParent) {
        iDerivationParent = aDerivationParent;
        makeValid();        
    }

    public ObjectID getTransformationEntityID() {
        return iInstance.getTransformationInstanceObjectID();
    }

    public boolean isDeletable(RuntimeContext aRuntimeContext, Object aNode) {
        return isDeletable(aNode);
    }

    public boolean getDeletableFlag(RuntimeContext aRuntimeContext, Object aNode) {
        return getDeletableFlag(aNode);
    }

    public boolean isModifiable(RuntimeContext aRuntimeContext, Object aNode) {
        return isModifiable(aNode);
    }

    public boolean getModifiableFlag(RuntimeContext aRuntimeContext, Object aNode) {
        return getModifiableFlag(aNode);
    }

    /**
     * The request is flagged as an incomplete composition whenever an ancestor page is inactive;
     * nodes that are not Components are not rendered.
     */
    public void render(RuntimeContext runtimeContext, Object aNode) throws IOException
        {
        if (aNode instanceof Component) {
            RunData rd = RunData.from((ServletRequest)
                    runtimeContext.getValue("com.ibm.wps.engine.internal.request"));
            Tracker.setCompositionIncomplete(rd, isSomeParentInactive());
            ((Component) aNode).render(rd);
        }
    }

    // MetaData implementation

    public Iterator iterator() throws ModelException {
        return MetaDataHelper.getInstance().getMetaDataIterator(this);
    }

    public RuntimeLocator getRuntimeLocator() {
        return this;
    }

    // private helpers

    // marks the composition dirty and rebuilds the aggregation
    private void makeValid() {
        setDirty(true);
        try {
            getRoot(null);
        } catch (ModelException e) {
            cLogger.message(100,"makeValid()",ModelMessages.LOGEXCP_0,e);
        }
    }

    /**
     * Returns the iPortletInstanceHome.
     */
    private PortletInstanceHome getPortletInstanceHome() {
        // The data store homes are looked up once and shared by all compositions.
        if (iPortletInstanceHome == null) {
            iPortletInstanceHome = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
        }
        return iPortletInstanceHome;
    }


    private ComponentInstanceHome getComponentInstanceHome() {
        if (iComponentInstanceHome == null) {
            iComponentInstanceHome = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null);
        }
        return iComponentInstanceHome;
    }

    private LinkPageInstanceToPortletDescriptorHome getLinkPageInstanceToPortletDescriptorHome() {
        if (iLinkPageInstanceToPortletDescriptorHome == null) {
            iLinkPageInstanceToPortletDescriptorHome = (LinkPageInstanceToPortletDescriptorHome) ResourceHomeFactory.getResourceHome(LinkPageInstanceToPortletDescriptorHome.class, null);
        }
        return iLinkPageInstanceToPortletDescriptorHome;
    }

    /*
     * returns the class name for a component descriptor.
     * @param descriptor
     * @return string
     */
    private static String getClassNameForDescriptor(String descriptor) {
        return (String) classMap.get(descriptor);
    }

    /**
     * Helper class to store information about neighbour 
	 *  checking result.
     */
    private static class NeigbourResult implements Cloneable {        
        public Component iTarget = null;
        public boolean iTargetLocked = false;
        
        public boolean iSourceLocked = false;

		public String toString() {
			return new StringBuffer()
				.append("target=")
				.append(iTarget)
				.append(" TargetLocked=")
				.append(iTargetLocked)
				.append(" SourceLocked=")
				.append(iSourceLocked)
				.toString();
		}
		
		/**
		 * Cloneable is implemented, so the catch branch is not reached.
		 */
		public Object clone() {
			try {
				return super.clone();
			} catch (CloneNotSupportedException ex) {
				return null;
		}
    	}
    }    

    /**
     * Comparator which sorts the components of a layer:
     * terminators of non-container components first, then
     * terminators of containers, then all active components.
     */
    private static class TermComparator implements Comparator {
        /**
         * Sorts by descending eval value. eval gives 2 for a non-container terminator, 1 for a
         * container terminator and 0 for an active component. Example: compare(active, terminator)
         * = -0 + 2 = 2, so the active one sorts after the terminator.
         */
        public int compare(Object aObject1, Object aObject2) {
            int result = 0;

            result -= eval((Component) aObject1);
            result += eval((Component) aObject2);

            return result;
        }

        private int eval(Component aComponent) {
            int result = 0;

            if (!aComponent.getInstance().isActive()) {
                result = 2;
                if (aComponent instanceof Container)
                    result--;
            }

            return result;
        }
    }
}
