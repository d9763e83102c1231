package com.ibm.wps.composition;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TableModel;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContentLabel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.content.ShareableFlag;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.Command;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.AbstractCustomizerCommand;
import com.ibm.wps.command.composition.SwapComponentCommand;
import com.ibm.wps.command.composition.TransferComponentCommand;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.elements.MultiEntryContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.composition.filters.AdminContext;
import com.ibm.wps.composition.filters.CompositionFilter;
import com.ibm.wps.composition.visitors.ControlCollector;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.CommandFactory;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RunDataLocator;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.registry.ComponentRegistry;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * Wraps a page instance, containing all the additional logic and semantics for
 * aggregating portlets etc. Also understands how to deal with ACLs,
 * localization etc.
 *
 */
public class Composition
implements
CompositionModel,
ContentNode,
ActiveFlag,
ShareableFlag,
Serializable,
ContentPage,
ContentURL,
ContentLabel,
CommandFactory,
TableModel,
StateModel,
MetaData,
ControlLocator {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Resolved once when the class loads. checkTraverse keeps leaf components that refer to this
	 * ID.
	 */
	private static final ObjectID iContentRoot = IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");

	/**
	 * If this config parameter is set to false, we only show the title of the
	 * root composition.
	 */
	private final static boolean ALLOW_DERIVED_TITLES = Config.getParameters().getBoolean("allow.derived.titles", true);

	private PageInstance iInstance;
	private NavigationNode iNavigationNode;
	private CompositionMap iCompositionMap;
	private com.ibm.wps.util.ObjectID iSkinID;
	private com.ibm.wps.util.ObjectID iID; 
	private ModelContext iModelContext;
	private boolean iIsHidden = false;
	private boolean stopPrepare = false;

	private RootContainer iAggregationRoot = null;
	private Component iRealRoot = null;

	private PortletRegistry iPortletRegistry = null;

	/**
	 * Filled by prepare with the components of this composition and all parent layers. It is null
	 * until the first prepare.
	 */
	private Map iComponents; // Map<ObjectID,Component>
	private CompositionFilter iFilter;
	private Composition iParent;
	/**
	 * True while the model was prepared with the admin filter. Inactive components are then
	 * included, and controls get the customizer flag.
	 */
	private boolean iForce = false;
	private boolean iIsDirty = false;
	private static Logger ivjLogger = null;

	private com.ibm.wps.util.ObjectID ivjACID = null;

	private static AccessControl ivjAC = null;

	// Map <Component-ID, NeigbourInfo>
	private Hashtable iNeighbourMap = null;

	/**
	 * Stateless, so one shared instance serves all sorts.
	 */
	private static final TermComparator cTermComparator = new TermComparator();

	/**
	 * Constructor
	 *
	 * @param aInstance The page to wrap
	 */
	public Composition(PageInstance aInstance) {
		// iID starts as the page instance ID and the skin as the page's skin. setID and setSkinID
		// override them for derived compositions.
		iInstance = aInstance;
		iID = (com.ibm.wps.util.ObjectID) aInstance.getObjectID();
		iSkinID = (com.ibm.wps.util.ObjectID) iInstance.getSkinObjectID();
	}

	/**
	 * Retrieve the page instance that is modelled
	 */
	public PageInstance getInstance() {
		return iInstance;
	}

	/**
	 * Set the ID. A composition may get a "real" ID differing from the page
	 * instance ID if this composition represents an implicit.
	 *
	 * @param aCompositionID
	 */
	public void setID(com.ibm.wps.util.ObjectID aCompositionID) {
		iID = aCompositionID;
	}

	/**
	 * Return the ID
	 *
	 * @return Returns the ID.
	 */
	public com.ibm.wps.util.ObjectID getID() {
		// iID is null only after setID(null). Such a composition takes its parent's ID, and
		// without a parent this throws a NullPointerException.
		if (iID == null) {
			return iParent.getID();
		}
		return iID;
	}

	/**
	 * Return the ID that is to be used for AC-checks
	 * Defaults to the page instances ID
	 *
	 * @return Returns the ID.
	 */
	public com.ibm.wps.util.ObjectID getACID() {
		// Without setACID, the check runs on the page instance's own ID, not on getID().
		if (ivjACID == null)
			return (com.ibm.wps.util.ObjectID) getInstance().getObjectID();
		return ivjACID;
	}

	/**
	 * Set the ID that is to be used for AC-checks.
	 * This differs from the page instances ID if the composition
	 * represents an implicit. E.g. if the Modify permission is checked,
	 * instead of the ID of this page, the ID of
	 * the first parent with "Modify" is set here.
	 *
	 * @param oID The new ACID value
	 */
	public void setACID(com.ibm.wps.util.ObjectID oID) {
		ivjACID = oID;
	}


	/**
	 * Retrieve the name
	 */
	public String getName() {
		return null;
	}

	/**
	 * Retrieve the title that is to be shown for this composition.
	 */
	public String getTitle(Locale aLocale) {
		// With derived titles disabled, every composition shows the root composition's title,
		// whatever its own is.
		if (!ALLOW_DERIVED_TITLES)
			return getRootComposition().getInstance().getTitle(aLocale);

		String title = iInstance.getTitle(aLocale);
		// An implicit page always takes the nearest ancestor's title for the locale, even if it
		// has its own. An explicit page does so only when its own title is null. Example: an
		// explicit page without a German title, under a parent titled "Start" in German, returns
		// "Start". With no titled ancestor the result is null.
		if (iInstance.isImplicit() || (iInstance.isExplicit() && title == null)) {

			title = null;
			Composition parent = getParent();
			while (title == null && parent != null) {
				title = parent.getInstance().getTitle(aLocale);
				parent = parent.getParent();
			}
		}
		return title;
	}

	/**
	 * Retrieve the description that is to be shown for this composition
	 */
	public String getDescription(Locale aLocale) {
		if (!ALLOW_DERIVED_TITLES)
			return getRootComposition().getInstance().getDescription(aLocale);

		String description = iInstance.getDescription(aLocale);
		// Same lookup rules as getTitle, applied to descriptions.
		if (iInstance.isImplicit() || (iInstance.isExplicit() && description == null)) {

			description = null;
			Composition parent = getParent();
			while (description == null && parent != null) {
				description = parent.getInstance().getDescription(aLocale);
				parent = parent.getParent();
			}
		}
		return description;
	}

	/**
	 * Returns <code>true</code> if this composition is visible. It may be
	 * invisible because this composition is set to hidden, or it is bound to
	 * an inactive composition.
	 */
	public boolean isVisible() {
		// Only the root composition's active flag counts here. This composition's own flag is
		// checked only by isVisible(CompositionFilter).
		return getRootComposition().isActive() && !isHidden();
	}

	/**
	 * Returns <code>true</code> if this composition is visible. It may be
	 * invisible because this composition is set to hidden, or it is bound to
	 * an inactive composition. It will also be invisible if not accepted by
	 * the given filter.
	 */
	public boolean isVisible(CompositionFilter aFilter) {
		return getRootComposition().isActive() && isActive() && !isHidden() && aFilter.accept(this);
	}

	/**
	 * @exception IllegalArgumentException if aChildComposition is null
	 */
	public void updateHiddenFlag(Composition aChildComposition) {
		if (aChildComposition == null) {
			throw new IllegalArgumentException("Argument must not be null");
		}

		// If the child grants none of view, personalize or modify, the flag is left unchanged.
		// With Modify here the composition is shown. With personalize only, it is hidden unless
		// the child has Modify and is inactive. With view only, it is hidden.
		if (aChildComposition.hasViewPermission() 
				|| aChildComposition.hasPersonalizePermission()
				|| aChildComposition.hasModifyPermission()) {

			if (hasModifyPermission())
				setHidden(false);
			else if (hasPersonalizePermission()) {
				if (aChildComposition.hasModifyPermission()) {
					if (aChildComposition.isActive())
						setHidden(true);
					else
						setHidden(false);
				}
				else {
					setHidden(true);
				}
			}
			else if (hasViewPermission())
				setHidden(true);
		}
	}

	/**
	 * This method performs the check whether any of the parent of given
	 * composition is inactive.
	 */
	public boolean isSomeParentInactive() {
		Composition tempPage;
		boolean iParentInactive = false;

		tempPage = this;
		// Checks ancestors only; this composition's own flag is not looked at.
		while (tempPage.getParent() != null) {
			if (!tempPage.getParent().isActive()) {
				iParentInactive = true;
				break;
			}
			tempPage = tempPage.getParent();
		}

		return iParentInactive;
	}

	/**
	 * @param aFlag The new hidden value
	 */
	public void setHidden(boolean aFlag) {
		iIsHidden = aFlag;
	}

	/**
	 * Returns true if this composition should not be rendered (or is still
	 * fetched via #getAggregationRoot of course
	 */
	public boolean isHidden() {
		return iIsHidden;
	}

	/**
	 * Returns the skin ID
	 */
	public com.ibm.wps.util.ObjectID getSkinID() {
		return iSkinID;
	}

	/**
	 * Set the skin to use
	 *
	 * @param aSkinID The new skinObjectID value
	 */
	public void setSkinID(ObjectID aSkinID) {
		iSkinID = (com.ibm.wps.util.ObjectID) aSkinID;
	}

	/**
	 * @return null, if not found
	 */
	public Component getComponent(ObjectID aObjectID) {
		Component result = null;
		// Unlike findByID, a null ID yields null instead of an exception.
		if (aObjectID != null) {
			result = (Component) findByID(aObjectID);
		}
		return result;
	}

	public Map getComponents() {
		return iComponents;
	}

	public void addComponent(Component aComponent) {
		// iComponents exists only after a prepare. In admin mode a newly added control gets the
		// customizer flag at once, as fillPortlets gives it to the others.
		iComponents.put(aComponent.getID(), aComponent);
		if (iForce && aComponent instanceof Control) {
			Control control = (Control) aComponent;
			control.setCustomizerFlag(iForce);
		}
	}

	public void removeComponent(com.ibm.wps.util.ObjectID aObjectID) {
		iComponents.remove(aObjectID);
	}

	/**
	 * @param aFlag The new dirty value
	 */
	public void setDirty(boolean aFlag) {
		iIsDirty = aFlag;
	}

	public boolean isDirty() {
		return iIsDirty;
	}

	/**
	 * Sets the filter used for prepare(). Do not call from the outside.
	 */
	protected void setFilter(CompositionFilter aFilter) {
		iFilter = aFilter;
	}

	/**
	 * Returns the filter last used for #prepare. The filter will be
	 * <code>null</code> if you have not yet called #prepare or something went
	 * wrong.
	 */
	public CompositionFilter getFilter() {
		return iFilter;
	}

	/**
	 * Returns the root container for the current filter.
	 *
	 * @see #getFilter()
	 */
	public Component getAggregationRoot() {
		return getAggregationRoot(iFilter);
	}

	/**
	 * Returns the root container for the given filter. If the filter is
	 * different to the last called #prepare, composition is prepared (again)
	 */
	public Component getAggregationRoot(CompositionFilter aFilter) {
		Logger log = getLogger();

		if (log.isLogging(111))
			log.entry(111, "getAggregationRoot()", aFilter);

		// invalidate() only marks the composition dirty. The actual reset happens here, on the
		// next access.
		if (isDirty()) {
			rebuild();
			setDirty(false);
		}

		// Filters are compared by their toString(), not by identity. Two filter objects with the
		// same text count as the same filter.
		boolean fSameFilters = iFilter != null;
		if (fSameFilters) {
			fSameFilters = aFilter != null ? iFilter.toString().equals(aFilter.toString()) : false;
		}

		// is prepare needed
		if (iAggregationRoot != null && iFilter != null && fSameFilters) {

			if (log.isLogging(112)) {
				// only needed for the log action => calculate only if required
				ObjectID real = null;
				if (iAggregationRoot != null) {
					Component c = iAggregationRoot.getChild();
					if (c != null)
						real = c.getObjectID();
				}
				log.text(112, "getAggregationRoot()", "returning previously calculated root (real root id=" + ObjectIDUtils.dump(real) + ", composition=" + ObjectIDUtils.dump(getObjectID()) + ")");
			}
		}
		else {
			// With neither a passed nor a remembered filter, the admin filter is used, which also
			// shows inactive components.
			if (aFilter == null && iFilter == null) {
				if (log.isLogging(110))
					log.text(110, "getAggregationRoot()", "No filter set!!! Check callstack! Trying to recover...");
				aFilter = AdminContext.getInstance();
			}
			if (log.isLogging(112))
				log.text(112, "getAggregationRoot()", "starting prepare with filter " + aFilter);
			prepare(aFilter);

			if (log.isLogging(112)) {
				// only needed for the log action => calculate only if required
				ObjectID real = null;
				if (iAggregationRoot != null) {
					Component c = iAggregationRoot.getChild();
					if (c != null) real = c.getObjectID();
				}
				log.text(112, "getAggregationRoot()", "returning newly calculated root (real root id=" + ObjectIDUtils.dump(real) + ", composition=" + ObjectIDUtils.dump(getObjectID()) + ")");
			}
		}

		if (log.isLogging(111))
			log.exit(111, "getAggregationRoot()", iAggregationRoot);

		// After a failed load this is a root container without a child.
		return iAggregationRoot;
	}

	/**
	 * Returns the registry for this composition, which references all
	 * PortletWindow (aka PortletHolder) that belong to this composition.
	 */
	public PortletRegistry getPortletRegistry() {
		// Accessing the registry builds the model with the admin filter if nothing has been built
		// yet. During fillPortlets iAggregationRoot is already set, so this does not re-enter
		// prepare.
		if (iPortletRegistry == null) {
			iPortletRegistry = new PortletRegistry();
		}

		if (iAggregationRoot == null) {
			prepare(false);
		}

		return iPortletRegistry;
	}

	/**
	 * Whether all portlets are allowed on this page
	 */
	public boolean allPortletsAllowed() {
		return iInstance.allPortletsAllowed();
	}

	/**
	 * Find out if this page can be shown on the specified markup
	 */
	public boolean supportsMarkup(String aMarkup){
		return getRootComposition().getInstance().supportsMarkup(aMarkup);
	}

	/**
	 * Returns the parent of this composition
	 */
	public Composition getParent() {
		return iParent;
	}

	/**
	 * Returns true if this composition has the composition identified by
	 * compositionID as one of its ancestors.
	 */
	public boolean hasAncestor(com.ibm.wps.util.ObjectID aCompositionID) {
		// A composition counts as its own ancestor.
		if (iID != null && iID.equals(aCompositionID))
			return true;
		if (iParent != null)
			return iParent.hasAncestor(aCompositionID);
		return false;
	}

	/**
	 * Sets the parent of this composition
	 */
	public void setParent(Composition aComposition) {
		iParent = aComposition;
	}

	/**
	 * Returns the root composition
	 */
	public Composition getRootComposition() {
		Composition result;

		for (result = this; result.getParent() != null; result = result.getParent()) {
		}
		return result;
	}

	/**
	 * Prepares this composition with AdminContext.getInstance() as filter,
	 * so that inactive pages and components are visible as well.
	 * The flag is not evaluated.
	 */
	public void prepare(boolean force) {
		// The flag is ignored; every caller gets the admin filter.
		prepare(AdminContext.getInstance());
	}

	/**
	 * Changes filter and prepares for this filter. If the filter is STILL the
	 * same, nothing will happen.
	 */
	public void prepare(CompositionFilter aFilter) {
		Logger log = getLogger();
		if (log.isLogging(111))
			log.entry(111, "prepare()", aFilter);

		// if still the same filter => don't prepare again
		if (iAggregationRoot != null && aFilter != null && iFilter != null && aFilter.toString().equals(iFilter.toString())) {
			if (log.isLogging(112)) {
				log.text(112, "prepare()", "for filter '" + aFilter + "'; Composition " + LocaleHelper.getTitle(this, Locale.ENGLISH) + ", id=" + ObjectIDUtils.dump(iInstance.getObjectID()) + " is up-to-date.");
			}
			return;
		}

		// the instance has to be loaded again => save the filter used
		iFilter = aFilter;
		if (log.isLogging(112)) {
			log.text(112, "prepare()", "for filter '" + aFilter + "'; Composition " + LocaleHelper.getTitle(this, Locale.ENGLISH) + ", id=" + ObjectIDUtils.dump(iInstance.getObjectID()) + " needs to reload.");
		}

		// With the admin filter all components are shown, including the
		// inactive ones.
		if (iFilter.toString().equals(AdminContext.getInstance().toString()))
			iForce = true;
		else
			iForce = false;

		// (Re)create the root container
		iAggregationRoot = new RootContainer();
		// The root container belongs to the root composition, even when this composition is a
		// derived one.
		iAggregationRoot.setComposition(getRootComposition());
		iAggregationRoot.setSkinID(iSkinID);

		// iFilter and the new empty root are set before loading. A checked failure therefore
		// leaves an empty root under the new filter, and later calls with the same filter return
		// it without retrying until rebuild() clears it. Each run starts a fresh component map
		// that collects this composition's components and those of all its parents.
		try {
			// Process this composition and all parents up the stream
			Component root = prepare(iComponents = new HashMap(), true, iForce, this);

			if (root != null) {
				iAggregationRoot.add(root);

				if (log.isLogging(112)) {
					log.text(112, "prepare()", "for filter '" + aFilter + "': Composition " + LocaleHelper.getTitle(this, Locale.ENGLISH) + ", id=" + ObjectIDUtils.dump(iInstance.getObjectID()) + ": filling portlets.");
				}
				// Create a portlet holder for each control
				fillPortlets();

			}
		}
		catch (Exception exc) {
			// log the failure; runtime exceptions are passed on
			log.message(100, "prepare()", CompositionMessages.CANNOT_LOAD_PAGE_2, new Object[] { ObjectIDUtils.dump(getInstance().getObjectID()), exc.getMessage()});
			// Checked exceptions are only logged.
			if (exc instanceof RuntimeException) {
				throw (RuntimeException) exc;
			}
		}
	}

	/**
	 * Completely reset the composition model
	 */
	public void rebuild() {
		// Clears the old map and registry in place. Dropping the root makes the next prepare
		// reload even with the same filter.
		iAggregationRoot = null;
		if (iComponents != null) iComponents.clear();
		if (iPortletRegistry != null) iPortletRegistry.clear();
	}

	public long getMaxCacheTime() {
		return 0;
	}

	/**
	 * Returns the title of this composition within the default locale,
	 * followed by its IDs and state flags.
	 */
	public String toString() {
		// Any exception from the title lookup is replaced by "<???>", so toString never fails on
		// the title. Example output for an active explicit page: "Home (id/instanceId/E/A) ".
		StringBuffer result = new StringBuffer(64);

		try {
			result.append(getTitle(Localizer.getDefault()));
		}
		catch (Exception e) {
			result.append("<???>");
		}

		result.append(" (");
		result.append(getID());
		result.append("/");
		result.append(getInstance().getObjectID());
		result.append("/");
		result.append(getInstance().isImplicit() ? "I" : "E");

		if (isActive())
			result.append("/A");
		if (isHidden())
			result.append("/H");
		if (isDirty())
			result.append("/dirty");

		result.append(") ");

		return result.toString();
	}

	public boolean equals(Object aObject) {
		boolean result = false;
		if (aObject instanceof Composition) {
			// Equality goes by the wrapped page instance's ID, not by getID().
			result = ((Composition) aObject).getInstance().getObjectID().equals(getInstance().getObjectID());
		}
		return result;
	}

	public int hashCode() { return getInstance().getObjectID().hashCode(); }

	/**
	 * Finds the composition that belongs to the current request.
	 */
	public Composition current(ServletRequest aRequest) {
		return (Composition) aRequest.getAttribute("com.ibm.wps.composition");
	}

	public CompositionMap getCompositionMap() {
		return iCompositionMap;
	}

	/**
	 * @param aCompositionMap The new CompositionMap this composition belongs
	 * to
	 */
	protected void setCompositionMap(CompositionMap aCompositionMap) {
		iCompositionMap = aCompositionMap;
	}

	/**
	 * Builds the components of this composition on top of the layers of
	 * its parent compositions.
	 */
	protected Component prepare(Map aComponents, boolean aIsLast, boolean force, Composition oldLayer) throws Exception {
		// Builds this layer on top of the fully assembled parent layers. aIsLast is true only for
		// the composition that prepare started on. The shared aComponents map collects the
		// components of every layer, keyed by ID.
		Component root = null;
		Logger log = getLogger();
		// Reset on entry. A parent sets this flag on this object through oldLayer when it stops.
		stopPrepare = false;


		if (log.isLogging(111))
			log.entry(111, "prepare()", new Object[] { "aComponents=", aComponents, "aIsLast=", new Boolean(aIsLast), "force=", new Boolean(force), "oldLayer=", oldLayer});

		// Parents are assembled first, so this layer's entries can refer to their components. If
		// the user may personalize this composition but not modify the parent, the parent's
		// permission checks use this composition's ACID from here on.
		if (getParent() != null) {
			if (hasPersonalizePermission() && !getParent().hasModifyPermission())
				getParent().setACID(getACID());
			root = getParent().prepare(aComponents, false, force, this);
		}

		// An inactive composition (unless forced) stops the build. It returns its parents' result
		// unchanged and flags the layer below, which stops in turn and flags its own child. As a
		// result, no layer beneath an inactive one contributes components. For the top call,
		// oldLayer is this composition itself.
		if (stopPrepare || (!isActive() && !force)) {
			stopPrepare = false;
			oldLayer.stopPrepare = true;
			if (log.isLogging(112))
				log.exit(112, "prepare()", "stop condition reached.");

			if (log.isLogging(111))
				log.exit(111, "prepare()", root);
			return root;
		}

		// determine Composition specific layer
		List layerList = null;
		ComponentInstance[] componentInstances;
		Collection componentInstances2;
		ArrayList traverseList = null;

		// is this a complex(special) Root Composition or a normal Composition
		if (iInstance.getObjectID().equals(iCompositionMap.getRootCompositionObjectID())) {
			if (log.isLogging(112))
				log.text(112, "prepare", "Component Loading for Root Composition");

			// Components of the root composition are loaded by the page each one refers to. Only
			// those on pages the user may view or traverse are kept.
			final List list = java.util.Collections.singletonList(iInstance.getObjectID());

			// load the component to page mapping with one call
			Map resultMap = ComponentInstance.findByPageObjectIDs(list);

			// compositions the user may view or traverse
			Entitlements entitlements = getAC().getEntitlements(iCompositionMap.getACUser(), ResourceType.CONTENT_NODE);
			// Entitlements are taken for the composition map's AC user, not for the current
			// request.
			final Collection compCollVIEW = entitlements.getObjectIDs(Action.VIEW);
			final Collection compCollTRAVERSE = entitlements.getObjectIDs(Action.TRAVERSE);

			if (log.isLogging(112)) {
				log.text(112, "prepare", "before loading:\n" +
						"compCollVIEW: " + compCollVIEW + "\n" +
						"compCollTRAVERSE" + compCollTRAVERSE);
			}

			// load correct Components
			final List loadList = new ArrayList(compCollVIEW.size() + compCollTRAVERSE.size());
			traverseList = new ArrayList(compCollTRAVERSE.size());
			Iterator it = resultMap.keySet().iterator();
			while (it.hasNext()) {
				final ObjectID componentID = (ObjectID) it.next();
				final ObjectID compositionID = (ObjectID) resultMap.get(componentID);

				// A mapping without a composition ID is skipped instead of failing the load.
				if (compositionID == null) {
					if (log.isLogging(112)) {
						log.text(112, "prepare", "Invalid Model State! No composition reference found. Skip Component " + ObjectIDUtils.dump(componentID));
					}
					continue;
				}

				// check if user has view permission on the comp. refering to this component
				if (compCollVIEW.contains(compositionID)) {
					loadList.add(componentID);
				}
				else if (compCollTRAVERSE.contains(compositionID)) {
					// Traverse-only components are loaded so navigation can pass through them.
					// They are rechecked after assembly.
					loadList.add(componentID);
					traverseList.add(componentID);
				}
				else  {
					if (log.isLogging(112)) {
						log.text(112, "prepare", "no VIEW or TRAVERSE on composition " + ObjectIDUtils.dump(compositionID) +
								". Skip Component " + ObjectIDUtils.dump(componentID));
					}
				}
			}
			if (log.isLogging(112)) {
				log.text(112, "prepare", "before loading:\n" +
						"loadList: " + loadList + "\n" +
						"traverseList" + traverseList);
			}
			// Finally load the Components
			layerList = new ArrayList(loadList.size());
			componentInstances2 = ComponentInstance.find(loadList);

			it = componentInstances2.iterator();
			while (it.hasNext()) {
				Component component = createComponent((ComponentInstance) it.next(), this);
				// With force (admin filter) every component is kept. Otherwise this composition's
				// own filter decides, and with no filter everything is kept. Rejected components
				// never reach aComponents, so later entries that refer to them are discarded in
				// assemble.
				if (component != null && (force || (iFilter == null || iFilter.accept(component)))) {
					layerList.add(component);
					aComponents.put(component.getID(), component);
				}
			}
		}
		else {
			if (log.isLogging(112)) {
				log.text(112, "prepare", "Component Loading for normal Composition");
			}
			componentInstances = ComponentInstance.find(iInstance);

			layerList = new ArrayList(componentInstances.length);
			for (int i = 0; i < componentInstances.length; i++) {
				Component component = createComponent(componentInstances[i], this);
				if (component != null && (force || (iFilter == null || iFilter.accept(component)))) {
					// used in assemble
					layerList.add(component);

					// add itself to this compositions map of components
					aComponents.put(component.getID(), component);
				}
			}
		}

		// assemble this composition with all parents
		Component result = assemble(root, aComponents, layerList, aIsLast);
		// remove the traverse-only components that have no visible child
		if (log.isLogging(112)) {
			log.text(112, "prepare", "Components with traverse only: " + traverseList);
		}

		// After assembly, a traverse-only component that leads to nothing visible is cut out of
		// its parent. All of its descendants are removed from iComponents.
		if (traverseList != null) {
			Component traverseComponent;

			for (int arrayCounter = 0; arrayCounter < traverseList.size(); arrayCounter++) {
				traverseComponent = (Component) aComponents.get((ObjectID) traverseList.get(arrayCounter));
				if (traverseComponent != null && checkTraverse(traverseComponent) == false) {
					iComponents.remove(traverseComponent.getID());
					Container parent = traverseComponent.getParent();
					if (parent != null) {
						parent.remove(traverseComponent.getID());
					}

					// recursivly remove all Components from the result composition because
					// none of its Children Components where visible to one user.

					removeChildReferences(traverseComponent);
				}
			}
		}
		if (log.isLogging(111))
			log.exit(111, "prepare()", result);

		return result;
	}

	/**
	 * removed all Child references from the components Map in this Composition.
	 * This ensures that no Child Components will be shown anymore.
	 * It is called for Container with only traverse rights.
	 * Called in prepare method
	 * @param aComponent Component to be removed
	 */

	private void removeChildReferences(Component aComponent) {
		Iterator childIterator;
		Component child;

		// Stops on null or on a leaf. The recursion covers the whole subtree.
		if ((aComponent == null) || (aComponent.hasChildren(null) == false)){
			return;
		}
		else {
			childIterator = aComponent.getChildren(null);
			while (childIterator.hasNext()) {
				child = (Component) childIterator.next();

				if (child != null) {
					iComponents.remove(child.getID());
					removeChildReferences(child);
				}
			}
		}
	}

	/**
	 * Checks whether a component that was loaded with traverse rights only
	 * leads to a visible navigation node.
	 *
	 * @param aComponent Component to be checked
	 * @return boolean is true if a child node is visible or the component refers to the content root
	 */
	private boolean checkTraverse(Component aComponent) {
		Iterator iterator;
		Component child;
		boolean result = false;
		Logger log = getLogger();

		if (log.isLogging(112))
			log.entry(112, "checkTraverse", aComponent);

		if (aComponent != null) {
			if (result == false) {
				if (aComponent.hasChildren(null)) {
					if (log.isLogging(112))
						log.text(112, "checkTraverse", new String("Component has children"));
					iterator = aComponent.getChildren(null);
					while (iterator.hasNext()) {
						child = (Component) iterator.next();

						if (child instanceof IdentifiableNavigationNode) {
							Composition node = (Composition) ((IdentifiableNavigationNode) child).getContentNode();

							if (log.isLogging(112))
								log.text(112, "checkTraverse", new String("child and ContentNode"), new Object[] { child, node});

							// A navigation child whose composition exists and is not hidden makes
							// the component worth keeping. Otherwise the child's own subtree is
							// searched.
							if ((node != null) && (node.isHidden() == false)) {
								if (log.isLogging(112))
									log.text(112, "checkTraverse", new String("node != null and not hidden, return true"));
								result = true; // we have a at least one valid
												// Component
								continue;
							}
							else {
								if (log.isLogging(112))
									log.text(112, "checkTraverse", new String("starting recursive call"));
								result = checkTraverse(child) || result;
							}
						}
					}
				}
				else { // no children
					if (log.isLogging(112))
						log.text(112, "checkTraverse", new String("Component has no children"));

					if (aComponent instanceof IdentifiableNavigationNode) {
						Composition node2 = (Composition) ((IdentifiableNavigationNode) aComponent).getContentNode();

						// A leaf counts only if it refers to the content root resolved at class
						// load.
						if ((node2 != null) && node2.getObjectID().equals(iContentRoot)) {
							return true;
						}
					}
				}
			}
		}
		if (log.isLogging(112))
			log.exit(112, "checkTraverse", result);

		return result;
	}

	/**
	 * Create a PortletWindow (PortletHolder) for each RegisteredControl in the model.
	 *
	 */
	protected void fillPortlets() throws Exception {
		List controls = new LinkedList();
		ControlCollector collector;
		Logger log = getLogger();

		collector = new ControlCollector(controls);
		iAggregationRoot.apply(collector);

		// no controls, nothing to fill
		if (controls.size() == 0) return;

		// load all portlet and application instances at once.

		// Build list of PortletInstances. We rely on that order and
		// number of PortletInstances corresponds to order and number of
		// Controls in controls
		ComponentInstance[] componentInstances = new ComponentInstance[controls.size()];
		// All portlet instances are looked up in one call. The call must return exactly one
		// instance per control, in the same order, so portletInstances[i] belongs to
		// controls.get(i).
		for (int i = 0; i < controls.size(); i++) {
			componentInstances[i] = ((Control) controls.get(i)).getInstance();
		}

		// retrieve them all together
		PortletInstance[] portletInstances = PortletInstance.find(componentInstances);
		// A count mismatch means the index pairing cannot be relied on, so the whole fill fails.
		if (portletInstances.length != controls.size()) {
			throw new IllegalStateException("There should be as many PortletInstances as Controls. " + "Controls are " + controls.size() + " but Portlets are " + portletInstances.length);
		}

		ApplicationInstance[] appInstances;
		try {
			appInstances = ApplicationInstance.find(portletInstances);
		}
		catch (Exception e) {
			// If the application lookup fails, no holder is created for any control. The controls
			// stay in the tree without portlet holders.
			log.message(100, "fillPortlets()", CompositionMessages.COULD_NOT_FIND_ALL_PORTLETS_0);
			return;
		}

		// Keyed by application instance ID, so each portlet finds its application without another
		// lookup. A portlet whose application is not among the results gets a null application.
		Map appInstancesHashMap = new HashMap();
		for (int i = 0; i < appInstances.length; i++) {
			appInstancesHashMap.put(appInstances[i].getObjectID(), appInstances[i]);
		}

		for (int i = 0; i < controls.size(); i++) {

			// Load the portlet's permissions and check if we are allowed
			// to view the instance based on the permissions
			com.ibm.wps.util.ObjectID portletDefinitionID = (com.ibm.wps.util.ObjectID) portletInstances[i].getPortletDescriptorObjectID();
			com.ibm.wps.util.ObjectID portletInstanceID = (com.ibm.wps.util.ObjectID) portletInstances[i].getObjectID();
			Control control = (Control) controls.get(i);

			// The view check uses getACID(), so an implicit composition is checked against the ID
			// given to setACID.
			PermissionCollection perColViewPortlet = getAC().getPortletEntityPermissionFactory().getViewPortletInstancePermissions(getACID(), portletInstanceID, portletDefinitionID);

			if (hasPermission(perColViewPortlet)) {
				if (log.isLogging(112))
					log.text(112, "fillPortlets", "You are allowed to view the Portlet: " + portletInstances[i].toString());
				PortletHolder portletHolder = new PortletHolder(portletInstances[i], (ApplicationInstance) appInstancesHashMap
						.get(portletInstances[i].getApplicationInstanceObjectID()));

				portletHolder.getPortletInstanceID();

				getPortletRegistry().insertPortletWindow(getID(), control.getID(), portletInstances[i],
						(ApplicationInstance) appInstancesHashMap.get(portletInstances[i].getApplicationInstanceObjectID()));

				// In admin mode the control is marked for the customizer.
				control.setCustomizerFlag(iForce);
				control.setPortletHolder(portletHolder);

			} else {
				if (log.isLogging(111))
					log.text(111, "fillPortlets", "You are not allowed to view the Portlet: " + portletInstances[i].toString());
				// Controls the user may not view are taken out of their container, so they are not
				// part of the rendered tree.
				control.getParent().remove(control.getID());
			}
		}
	}

	/**
	 * Assemble a model from all components belonging to this page
	 *
	 * @param aRoot
	 * @param aLayerList
	 * @param aIsLast A flag whether this composition model is the root model.
	 *           This helps on finding out whether ordinal conflicts persist
	 */
	protected Component assemble(Component aRoot, Map aComponents, List aLayerList, boolean aIsLast) {
		Container parent = null;
		Container replaceParent = null;
		Component component = null;
		Component replace = null;
		Component duplicateRoot = null;
		ComponentInstance instance;

		// keep track of changed containers in order to reset
		// ordinal conflicts at the very end of this operation
		List modifiedContainerList = new ArrayList();

		Logger log = getLogger();
		if (log.isLogging(111))
			log.entry(111, "assemble()", new Object[] { "aRoot=", aRoot, "aComponents=", aComponents, "aLayerList=", aLayerList, "aIsLast=",
					new Boolean(aIsLast)});

		// backup the flags of the components of other compositions
		Iterator oldComponents = aComponents.values().iterator();
		Component oldComponent;
		while (oldComponents.hasNext()) {
			oldComponent = (Component) oldComponents.next();

			// Only components contributed by other (parent) compositions are snapshot here, before
			// this layer changes anything. The isPrev... checks in isMovable, isRemovable and
			// isAddable read what this snapshot recorded. They therefore judge against the state
			// the lower layers left, not against this layer's own edits.
			if ((oldComponent instanceof RootContainer) == false 
					&& oldComponent.getComposition() != this) {

				oldComponent.saveAllFlags();
			}
		}

		// Terminators have to run before the active components of the same layer. That way an
		// element this layer removes is gone before anything is added to or moved into its parent.
		// Collections.sort is stable, so components of equal rank keep their load order.
		Collections.sort(aLayerList, cTermComparator);

		try {

			Iterator iter = aLayerList.iterator();
			Composition composition;
			while (iter.hasNext()) {
				component = (Component) iter.next();
				instance = component.getInstance();

				if (log.isLogging(112)) {
					StringBuffer tmp = new StringBuffer("Composition.assemble() => component = ");
					tmp.append(component);
					tmp.append(StringUtils.lineSeparator);
					tmp.append("parentId=");
					tmp.append(ObjectIDUtils.dump(instance.getPageInstanceObjectID()));
					tmp.append(", replaceId=");
					tmp.append(ObjectIDUtils.dump(instance.getReplaceObjectID()));
					tmp.append(", composition={");
					composition = component.getComposition();
					tmp.append(composition.getTitle(Localizer.getDefault()));
					tmp.append(", id=");
					tmp.append(ObjectIDUtils.dump(composition.getID()));
					tmp.append("}");
					log.text(112, "assemble()", tmp.toString());
				}

				if (instance == null)
					continue;

				// Terminator => delete alternative Component from model
				if (!instance.isActive()) {

					if (log.isLogging(112))
						log.text(112, "assemble()", "Component is a Terminator! -> instance.isActive() == false");

					// A terminator only names the element it deletes. A parent reference, or a
					// missing replace reference, breaks that rule and aborts the assembly with an
					// IllegalStateException.
					if (instance.getParentObjectID() != null)
						throw new IllegalStateException("Page: Terminator has a parentID!");

					if (instance.getReplaceObjectID() == null)
						throw new IllegalStateException("Page: Terminator has no replaceID!");

					// If the target is not in the map (never loaded, filtered out or already
					// removed by another layer), the terminator has no effect. A removal takes the
					// target out of both its parent and aComponents, so later entries in this
					// layer can no longer find it.
					replace = (Component) aComponents.get(instance.getReplaceObjectID());

					if (replace != null && isRemovable(replace.getParent(), replace, aIsLast)) {

						// also remove this replace-element from the parent
						replaceParent = replace.getParent();
						if (replaceParent != null && !replaceParent.remove(replace.getID()))
							throw new IllegalStateException("Page: Error removing replaced object!");
						// remove out local components
						aComponents.remove(replace.getID());
					}
				} else if (instance.getParentObjectID() != null && instance.getReplaceObjectID() != null) {
					// transfer the replaced Component to the new parent

	 				replace = (Component) aComponents.get(instance.getReplaceObjectID());
					if (log.isLogging(112))
						log.text(112, "assemble()", "Transfer Component to new parent! -> replace component " + replace);

					if (replace != null) {
						// A transfer carries both a new parent and the element it moves. If the
						// element being moved is unknown, the entry is skipped without a message.
						parent = (Container) aComponents.get(instance.getParentObjectID());

						// if no parent can be found, discard it.
						if (parent == null) {
							if (log.isLogging(112))
								log.text(112, "assemble()", "Parent object (" + instance.getParentObjectID() + ") cannot be found. Discarding child (" + instance.getObjectID() + ").");
							continue;
						}

						// getting the right old parent
						if (replace.getParent() == null) {
							// A component without a parent here was detached earlier, so its old
							// parent is taken from the parent reference stored in its instance.
							replaceParent = (Container) aComponents.get(replace.getInstance().getParentObjectID());
						}
						else {
							replaceParent = replace.getParent();
						}

						// update
						if (isMovable(replace, replaceParent, parent, aIsLast)) {
							if (replaceParent != null)
								replaceParent.remove(replace.getID());

							// reset the target component instance
							replace.reinit(component.getInstance(), false);
							replace.setComposition(this);
							parent.insert(replace);

							// Recorded so that its ordinal conflicts are resolved once, after all
							// entries are applied.
							modifiedContainerList.add(parent);
							// references to the transferred instance resolve
							// to the moved component
							aComponents.put(component.getID(), replace);
						}
						else {
							if (log.isLogging(110))
								log.text(110, "assemble()",
										"Operation is not allowed anymore (Component is not Movable). Cleanup DB - deleting component " +
										ObjectIDUtils.dump(instance.getObjectID()));

							// A move the lower layers no longer permit deletes the entry's
							// instance rather than only skipping it for this build.
							instance.delete();
							aComponents.remove(component.getID());
						}
					}
				}
				// Replacement => do only a reinit of the component
				else if (instance.getReplaceObjectID() != null) {
					replace = (Component) aComponents.get(instance.getReplaceObjectID());
					if (log.isLogging(112))
						log.text(112, "assemble()", "Replace Component properties! -> replace component " + replace);


					if (replace != null) {

						// A replacement with a different ordinal is taken out of its container and
						// re-inserted at the new position. Without an ordinal, or with an
						// unchanged one, only the data is replaced in place.
						if (instance.getOrdinal() != null && instance.getOrdinal().intValue() != replace.getOrdinal()) {
							// the ordinal changed: reinsert the replaced
							// component into its parent at the new position

							replaceParent = replace.getParent();

							if (isMovable(replace, replaceParent, replaceParent, aIsLast)) {

								replaceParent.remove(replace.getID());

								replace.reinit(instance, false);
								replace.setComposition(this);
								replaceParent.insert(replace);
								modifiedContainerList.add(replaceParent);
								// references to this instance resolve to the
								// updated replace component
								aComponents.put(component.getID(), replace);
							}
							else {
								if (log.isLogging(110))
									log.text(110, "assemble()",
											"Operation is not allowed anymore (Component is not Movable). Cleanup DB - deleting component " +
											ObjectIDUtils.dump(instance.getObjectID()));
								instance.delete();
								aComponents.remove(component.getID());
							}
						}
						// Same position: move the data onto the replaced
						// component
						else {
							// If the descriptors differ, or the change would make a formerly
							// non-deletable element deletable, the replacement is ignored. The
							// lower layer's component then stays as it was.
							if (isChangeable(component, replace, aIsLast)) {
								replace.reinit(component.getInstance(), false);
								replace.setComposition(this);
								// references to this instance resolve to the
								// updated replace component
								aComponents.put(component.getID(), replace);
							}
						}
					}
				}
				// New Container => add to parent
				else if (instance.getParentObjectID() != null) {
					// A new element is attached to the container named by its parent reference. If
					// that container is itself an overlay of another container, the child goes
					// into the container it overlays.
					parent = (Container) aComponents.get(instance.getParentObjectID());
					if (log.isLogging(112))
						log.text(112, "assemble()", "Add Component to parent " + parent);

					// if no parent can be found, discard it.
					if (parent == null) {
						if (log.isLogging(112))
							log.text(112, "assemble()", "Parent object (" + instance.getParentObjectID() + ") cannot be found. Discarding child (" + instance.getObjectID() + ").");
						continue;
					}

					// get correct parent
					if (parent.getInstance().getReplaceObjectID() != null)
						parent = (Container) aComponents.get(parent.getInstance().getReplaceObjectID());

					// add
					if (isAddable(parent, component, aIsLast)) {
						parent.insert(component);
						modifiedContainerList.add(parent);
					}
					else {
						// A rejected addition (parent full, or locked on the last layer) is
						// dropped from the map, so no later entry can attach to it.
						aComponents.remove(component.getID());
					}
				}
				// Root Element of the Container
				else {
					// An entry with neither a parent nor a replace reference is a root. The first
					// one becomes the root. Any further one is kept only as duplicateRoot and
					// handled after the loop.
					if (aRoot == null) {
						aRoot = component;
					} else { // more than one "Root"
						duplicateRoot = component;
					}
				}
			}

			// resolve ordinal conflicts
			Iterator it = modifiedContainerList.iterator();
			// Conflicts are resolved once after all inserts, so several entries landing in one
			// container are reordered together. A container listed more than once is resolved more
			// than once.
			while (it.hasNext()) {
				((Container) it.next()).resolveOrdinalConflicts();
			}

			// save all flags again if the user may not modify this composition
			if (aIsLast && !hasModifyPermission()) {
				// On the user's own layer without Modify permission, the flags are recorded again
				// after this layer has been applied. This time they include this composition's own
				// components, so the prev flags match the finished tree.
				oldComponents = aComponents.values().iterator();
				while (oldComponents.hasNext()) {
					oldComponent = (Component) oldComponents.next();

					if ((oldComponent instanceof RootContainer) == false) {
						oldComponent.saveAllFlags();
					}
				}
			}

			// delete duplicate content roots
			if (duplicateRoot != null) {
				// Looks up the current root by its ID to find out whether an overlay or transfer
				// has hung it below another container.
				Component rootParent = (Component) aComponents.get(aRoot.getID());

				if (rootParent != null) {
					// On the top layer remove the second root control else
					// jump to the next layer
					rootParent = rootParent.getParent();

					// On the user's own layer, a duplicate next to a parentless root is deleted
					// from its instance. On a lower layer it is left for the layers above.
					if (rootParent == null && aIsLast) {
						if (log.isLogging(110))
							log.text(110, "assemble()", 
								"Operation is not allowed anymore. Cleanup DB - deleting orphaned root " +
								ObjectIDUtils.dump(duplicateRoot.getInstance().getObjectID()));

						duplicateRoot.getInstance().delete();
					}
					else if (rootParent != null) {
						// The original root now has a parent, so its topmost ancestor becomes the
						// root instead.
						aRoot = resolveRoot(rootParent);
					}
				}
				else {
					// This layer removed the original root from the map, so the tree the duplicate
					// belongs to supplies the root.
					aRoot = resolveRoot(duplicateRoot);
				}
			}
		}
		catch (Exception exc) {
			// log the failure; runtime exceptions are passed on
			log.message(100, "assemble()", CompositionMessages.ERROR_WHILE_ASSEMBLING_2,
						new Object[] {getInstance().getObjectID(), exc.getMessage()}, exc);

			// A checked exception ends assembly with whatever root was found so far. Runtime
			// exceptions propagate to the caller.
			if (exc instanceof RuntimeException) {
				throw (RuntimeException) exc;
			}
		}

		if (log.isLogging(111))
			log.exit(111, "assemble()", aRoot);

		return aRoot;
	}

	/**
	 * Test whether the component is changeable or not
	 *
	 * @param componentShadow
	 * @param component
	 * @param aIsLast
	 */
	private boolean isChangeable(Component componentShadow, Component component, boolean aIsLast) {

		// Descriptors are compared by reference.
		if (component.getDescriptor() != componentShadow.getDescriptor()) {
			return false;
		}

		// only the one check if we are not at the last layer i.e. last
		// composition and root layer
		if (!aIsLast)
			return true;

		// One cannot make a component deletable that was not allowed to
		// be deleted.

		if (!component.getPrevDeletableFlag() 
		    && (componentShadow.getInstance().isDeletable() == Boolean.TRUE)) {
			// On the user's own layer, a replacement cannot turn an element that was not deletable
			// before into a deletable one.
			return false;
		}

		return true;
	}

	/**
	 * Test whether the component is movable or not. A moveable component
	 * may changed its parent and ordinal id
	 *
	 * @param component
	 * @param replaceParent
	 * @param parent
	 */
	private boolean isMovable(Component component, Container replaceParent, Container parent, boolean aIsLast) {

		// only the one with the check for an ordinal conflict
		// if we are not at the last layer i.e. last
		// composition and root layer
		if (!aIsLast) return true;

		// the target parent must accept the component
		if (!isAddable(parent, component, aIsLast))
			return false;

		// On the last layer the target parent has already accepted the component. A component
		// without an old parent may move only if it was deletable before, or if the user may
		// modify its instance root.
		if (replaceParent == null) {

			// the component may be moved if either
			//
			// 1-it was previously deletable
			// 2-user has rights on the composition holding this component

			if (!component.hasInstanceRootModifyPermission() && !component.getPrevDeletableFlag()) {
				return false;
			}

			return true;
		}

		// the component is only allowed to be moved if either
		//
		// 1-the old parent was previously modifiable
		// 2-user is allowed to change the old parent and this composition

		if (replaceParent.isPrevModifiable()) return true;

		// Otherwise the old parent must have been modifiable before, or the user needs Modify on
		// it and on this composition.
		if (replaceParent.hasModifyPermission() 
				&& hasModifyPermission())
			return true;

		return false;
	}

	/**
	 * Test whether the component is removable or not. A removable
	 * component must have its data wiped off from the composition model
	 *
	 * @param aParent the parent
	 * @param aComponent the component to be removed
	 * @param aIsLast the last layer
	 */
	private boolean isRemovable(Container aParent, Component aComponent, boolean aIsLast) {

		// only the one with the check for an ordinal conflict
		// if we are not at the last layer i.e. last
		// composition and root layer
		if (!aIsLast) return true;

		// the component is only allowed to be removed if
		//
		// 1-the parent, if any, is previously modifiable or the user may modify it
		// 2-the component is previously deletable or the user may modify it

		if ((aParent != null 
		       && !aParent.isPrevModifiable() 
			   && !aParent.hasInstanceRootModifyPermission())
		    || (!aComponent.isPrevDeletable() && !aComponent.hasInstanceRootModifyPermission())
		) 
			return false;

		// Lower layers are not checked. On the user's own layer, removal needs a parent (if there
		// is one) that was modifiable before or may be modified. It also needs a component that
		// was deletable before or may be modified.
		return true;
	}


	/**
	 * Test whether the component is addable or not. If an addable component
	 * get added to a parent module then a parent may not exceed it maximum
	 * number of children.
	 *
	 * @param aParent the new parent
	 * @param aComponent the component to test for addable state
	 * @param aIsLast the last layer
	 */
	private boolean isAddable(Container aParent, Component aComponent, boolean aIsLast) {

		// the parent is already full.
		if (aParent.size() >= aParent.maxSize()) {
			// The capacity check applies on every layer, unlike the permission checks. Example: a
			// container with maxSize 2 that already holds 2 children rejects a third.
			return false;
		}

		// only the one with the check for an ordinal conflict
		// if we are not at the last layer i.e. last
		// composition and root layer

		if (!aIsLast) return true;

		// the component is only allowed to be added 
		// if
		// 1-the parent is previously modifiable
		// 2-user is allowed to modify the parent 

		if (!(aParent.isPrevModifiable() 
		    || aParent.hasInstanceRootModifyPermission()) 
		)
			return false;

		// On the user's own layer this is reached only if the parent was modifiable before or may
		// be modified.
		return true;
	}


	/**
	 * Find the root container by dissecting the tree structure starting from
	 * the parent of the given Component
	 * 
	 * @param aComponent the child Component
	 * @return The topmost ancestor, or the component itself when it has no parent
	 */
	private Component resolveRoot(Component aComponent) {
		// Climbs the parent links. The recursion depth equals the nesting depth.
		Component parent = aComponent.getParent();

		if (parent != null)
			return resolveRoot(parent);
		else
			return aComponent;
	}

	/**
	 * Create a component based on supplied instance data.
	 * 
	 */
	private static Component createComponent(ComponentInstance aInstance, Composition aComposition) {

		ComponentDescriptor descriptor = null;
		Component component = null;

		// Any Throwable is logged. The result is null if instantiation failed, or the
		// uninitialised component if init failed.
		try {
			// find out the best of all descriptor versions
			descriptor = ComponentRegistry.getEntry(aInstance);

			// instantiate the component
			component = (Component) descriptor.getImplementingClass().newInstance();

			// connect and with its composition
			component.setComposition((Composition) aComposition);

			component.init(aInstance, descriptor);
		}
		catch (Throwable t) {

			// do a minimal amount of exception handling
			// to at least try to allow the portal to continue
			getLogger().message(100, "createComponent", CompositionMessages.ERROR_WHILE_COMPONENT_INIT_2,
									new Object[] {aInstance.getObjectID(), t.getMessage()}, t);
		}
		return component;
	}

	/**
	 * @return The access control API handle
	 */
	public static AccessControl getAC() {
		// Fetched lazily once and shared by all compositions.
		if (ivjAC == null) {
			ivjAC = ACManager.getAccessControl();
		}
		return ivjAC;
	}

	/**
	 * Check the given permissions for the user of the current request or,
	 * without a request, for the user of the composition map.
	 */
	protected boolean hasPermission(PermissionCollection aPerCol) {
		
		AccessControlUserContext accessControlUserContext = null;
		ACPrincipal principal = null;
		
		RunData aRunData = getRunData();

		try {
			// With a request, the request user's context is checked. Without one, the composition
			// map's AC user is checked. An authorization data failure counts as no permission.
			if (null != aRunData) {
				accessControlUserContext = aRunData.getAccessControlUserContext();
			} else {
				principal = getCompositionMap().getACUser();
			}
			
			return ACHelper.hasPermission(accessControlUserContext, principal, aPerCol);

		} catch (AuthorizationDataException e) {
			getLogger().message(100, "hasPermission()", CompositionMessages.PAC_NO_ACCESS_1, new Object[] { e.getMessage()});
			return false;
		}

	}

	/*
	 * Check the ACL for the modify rights to this instance
	 */
	public boolean hasModifyPermission() {
		// for the ACCheck use the ACID if it is set
		final PermissionCollection perColNode = getAC().getNodePermissionFactory().getModifyNodePermissions(getACID());

		return hasPermission(perColNode);
	}

	/*
	 * Check the ACL for the personalize rights to this instance
	 */
	public boolean hasPersonalizePermission() {
		// for the ACCheck use the ACID if it is set
		final PermissionCollection perColNode = getAC().getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(getACID());

		return hasPermission(perColNode);
	}

	/*
	 * Check the ACL for the view rights to this instance
	 */
	public boolean hasViewPermission() {
		// for the ACCheck use the ACID if it is set
		final PermissionCollection perColNode = getAC().getNodePermissionFactory().getViewNodePermissions(getACID());

		return hasPermission(perColNode);
	}

	/**
	 * @return Logger
	 */
	public static Logger getLogger() {
		if (ivjLogger == null) {
			ivjLogger = LogManager.getLogManager().getLogger(Composition.class);
		}
		return ivjLogger;
	}

	/**
	 * @param aNode The new navigationNode value
	 */
	public void setNavigationReference(NavigationNode aNode) {
		iNavigationNode = aNode;
	}

	/**
	 * @return NavigationNode
	 */
	public NavigationNode getNavigationReference() {
		return iNavigationNode;
	}

	
	private static RunDataLocator cRunDataLocator = null;  

	/**
	 * Glue to get a ModelContext created on the fly
	 */
	public ModelContext getModelContext() {
	    // Recreated whenever the composition map now belongs to a different user than the cached
	    // context.
	    if(iModelContext == null || 
	            !iModelContext.getUser().getObjectID().equals(iCompositionMap.getUser().getObjectID())) {
	        iModelContext = new ModelContextImpl(this.iCompositionMap.getUser(), null, null, getObjectID(), null);
	    }
		return iModelContext;
	}

	/**
	 * Find the RunData implementation object
	 */
	private RunData getRunData() {
		// The locator is looked up once and shared by all instances. findRunData is called anew on
		// each call.
		if (cRunDataLocator == null) {
			ModelFactoryService mfs = (ModelFactoryService)
				ServiceManager.getService(ModelFactoryService.class, true);

			ModelFactory mf = mfs.getModelFactory();
			cRunDataLocator = (RunDataLocator) ((LocatorProvider)mf).getLocator();
		}

		return cRunDataLocator.findRunData();
	}

	/*
	 * ContentNode interface
	 */

	/**
	 * Figure out the content node type of this page. Depending on various
	 * parameters set in this page, different types are returned by this
	 * method
	 *
	 */
	public ContentNodeType getContentNodeType() {
		ContentNodeType result = null;

		switch(iInstance.getType())
		{
			case 101:
				// Compares by identity with the AdminContext instance, whereas prepare compares
				// filters by toString().
				if (AdminContext.getInstance() == iFilter
						|| (hasViewPermission() && isVisible()))
					result = ContentNodeType.COMPOSITION;
				else
					result = ContentNodeType.LABEL;
				break;

			case 102:
				if (hasViewPermission())
					result = ContentNodeType.INTERNALURL;
				else
					result = ContentNodeType.LABEL;
				break;

			case 103:
				if (hasViewPermission())
					result = ContentNodeType.EXTERNALURL;
				else
					result = ContentNodeType.LABEL;
				break;

			case 104:
				result = ContentNodeType.LABEL;
				break;

			// Any other type returns null.
			default:
		}

		return result;
	}

	public ObjectID getObjectID() {
		return getID();
	}

	public ListModel getLocales() {
		return ListModelHelper.from(iInstance.getLocales());
	}

	public boolean supportsMarkup(Markup aMarkup) throws ModelException {
		return supportsMarkup(aMarkup.toString());
	}

	public ListModel getMarkups() {
		return ListModelHelper.from(iInstance.getMarkups());
	}

	/*
	 * ActiveFlag interface
	 */

	/**
	 * @see com.ibm.portal.ActiveFlag#isActive()
	 */
	public boolean isActive() {
		return iInstance.isActive();
	}

	/*=========================================================================*/
	/* Publishing and shareablity*/
	/*=========================================================================*/

	/**
	 * @see com.ibm.portal.content.ShareableFlag#isShareable()
	 */
	public boolean isShareable() {
		return iInstance.isShared();
	}

	public boolean isBookmarkable() {
		String parm  = null;

		// an implicit page uses the bookmarkable parameter of its parent
		if (iInstance.isImplicit()) {
			// An implicit page takes the bookmarkable parameter from its parent. Only "Yes", in
			// any letter case, counts as true.
			parm = getParent().getInstance().getParameterValue("bookmarkable");
		} else {
			parm = iInstance.getParameterValue("bookmarkable");
		}

		if ("Yes".equalsIgnoreCase(parm)) {
			return true;
		} else {
			return false;
		}
	}

	public void render(Object aNode) throws IOException {
		// only Components can be rendered with Composition
		if (aNode instanceof Component) {
			Component c = (Component) aNode;
			c.render(getRunData());
		}
	}

	/*=========================================================================*/
	/* Deletable parent*/
	/*=========================================================================*/

	public boolean isDeletable(Object aNode) {
		// only Components can be deleted.
		Component c = (Component) aNode;
		// Only if capability allows, check state
		if (c.getDeletableFlag())
			return c.getPrevDeletableFlag();
		else
			return false;
	}

	/**
	 * @see com.ibm.wps.composition.elements.Component#getDeletableFlag()
	 */
	public boolean getDeletableFlag(Object aNode) {
		return ((Component) aNode).getDeletableFlag();
	}

	/*=========================================================================*/
	/* Modifiable parent*/
	/*=========================================================================*/

	public boolean isModifiable(Object aNode) {
		// Only Components can be modified
		Component c = (Component) aNode;
		if (c.getModifiableFlag())
			return c.getPrevModifiableFlag();
		else
			return false;
	}

	/**
	 * @see com.ibm.wps.composition.elements.Component#getModifiableFlag()
	 */
	public boolean getModifiableFlag(Object aNode) {
		// Parameter is Component
		return ((Component) aNode).getModifiableFlag();
	}

	/**
	 * Returns whether the node is a container with a container child.
	 */
	public boolean hasContainerChild(Object aNode) {

		// Only Containers can have children
		if (aNode instanceof Container)
			return ((Container) aNode).hasContainerChild();
		else
			return false;
	}

	/**
	 * Returns whether the node is a container with a control child.
	 */
	public boolean hasControlChild(Object aNode) {

		// Only Containers can have children
		if (aNode instanceof Container)
			return ((Container) aNode).hasControlChild();
		else
			return false;
	}

	/**
	 * Returns true if this composition and all its parents allow all portlets.
	 */
	public boolean isAllPortletsAllowed()
	{
		boolean result;
		Composition parent;

		result = getAllPortletsAllowedFlag();

		// Stops at the first composition that does not allow all portlets.
		for(parent = getParent(); result && parent != null; parent = parent.getParent())
		{
			result = parent.getAllPortletsAllowedFlag();
		}

		return result;
	}

	public boolean getAllPortletsAllowedFlag()
	{
		return iInstance.allPortletsAllowed();
	}

	public ListModel getAllowedPortlets() throws DataException
	{
		List list;
		LinkPageInstanceToPortletDescriptor [] linkArray;

		list = new ArrayList();
		try {
			linkArray = LinkPageInstanceToPortletDescriptor.findAllByPageInstance(iInstance);
		}
		catch (DataBackendException e) {
			throw new DataException(CompositionMessages.CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1, new Object[] {e.getMessage()});
		}

		for (int i = 0; i < linkArray.length; i++) {

			// get the objectID of the PortletDefinition
			list.add(linkArray[i].getPortletDescriptorObjectID());
		}

		return ListModelHelper.from(list);
	}

	/**
	 * Returns the allowed portlets of this composition and all its parents.
	 */
	public ListModel getAllAllowedPortlets() throws DataException {
		List        list = new ArrayList();
		ObjectID    id;
		Composition current;
		LinkPageInstanceToPortletDescriptor [] linkArray;

		for (current = this; current != null; current = current.getParent()) {
			try {
				linkArray = LinkPageInstanceToPortletDescriptor.findAllByPageInstance(current.getInstance());
			}
			catch (DataBackendException e) {
				throw new DataException(CompositionMessages.CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1, new Object[] {e.getMessage()});
			}

			for (int i = 0; i < linkArray.length; i++) {

				// get the objectID of the PortletDefinition
				id = linkArray[i].getPortletDescriptorObjectID();

				// Duplicates across the chain are dropped. The first occurrence, closest to this
				// composition, fixes the order.
				if (!list.contains(id))
					list.add(id);
			}
		}

		return ListModelHelper.from(list);
	}


	public Theme getTheme() {
		ModelFactory factory;
		ThemeList list;

		com.ibm.wps.util.ObjectID id = (com.ibm.wps.util.ObjectID) getInstance().getThemeObjectID();
		// Returns null if no theme is set or the theme list cannot be obtained.
		if (id != null) {
			try {
				factory = ((ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true)).getModelFactory();

				list = (ThemeList) factory.getListModel(ModelType.THEME, IsolationMode.LIVE, getModelContext());

				return (Theme) list.getLocator().findByID(id);
			}
			catch (ModelFactoryException e) {
				getLogger().message(100, "getTheme()", ModelMessages.LOGEXCP_0, e);
			}
		}

		return null;
	}

	public Object getRoot() throws ModelException, ObjectNotFoundException {
		// Cached until invalidate(). The RootContainer wrapper is not exposed; its single child is
		// the model root.
		if(iRealRoot == null) {
			iRealRoot = ((RootContainer)getAggregationRoot(iFilter)).getChild();
		}
		return iRealRoot;
	}

	public boolean hasChildren(Object aNode) throws ModelException, ObjectNotFoundException {
		return ((Component) aNode).hasChildren(null);
	}

	public Iterator getChildren(Object aNode) throws ModelException, ObjectNotFoundException {
		return ((Component) aNode).getChildren(null);
	}

	public Object getParent(Object aNode) throws ModelException, ObjectNotFoundException {
		Component component = (Component) aNode;

		// The cached real root has no parent in this model, even though it sits inside a
		// RootContainer.
		if(iRealRoot == component) {
			return null;
		}

		return component.getParent();
	}

	/*
	 * TableModel interface
	 */

	public void invalidate() {
		// Only marks the model dirty; the tree is rebuilt lazily on the next getAggregationRoot.
		// The neighbour map is dropped because it holds references into the old tree.
		setDirty(true);
		iRealRoot = null;
	
		// invalidate cached neighbor map 
		iNeighbourMap = null;
	}

	public void invalidate(ObjectID anObjectID, InvalidationType aType) {		
		// The ID and type are ignored; any invalidation resets the whole model.
		invalidate();
	}

	public Locator getLocator() {
		return this;
	}

	public Date getCreated() {
		return iInstance.getCreated();
	}

	public Date getLastModified() {
		return iInstance.getLastModified();
	}

	/**
	 * @see com.ibm.portal.content.ContentURL#getURL(Markup)
	 */
	public String getURL(Markup aMarkup) {
		return getURL(aMarkup.toString());
	}

	/**
	 * @see com.ibm.portal.content.ContentURL#getURL(String)
	 */
	public String getURL(String aMarkup) {
		return iInstance.getURL(aMarkup);
	}

	/*
	 * The CommandFactory interface
	 */

	public Command getCommand(Class aCommandClass) throws IllegalAccessException, InstantiationException {
		if (aCommandClass == null)
			throw new IllegalArgumentException("The parameter \"aCommandClass\" must not be null.");

		// The class needs an accessible no-argument constructor. Customizer commands get this
		// composition's model context.
		Command cmd = (Command) aCommandClass.newInstance();

		if (cmd instanceof AbstractCustomizerCommand)
			((AbstractCustomizerCommand) cmd).setModelContext(getModelContext());

		return cmd;
	}

	/*
	 * StateModel interface
	 */

	// BEGIN Get & Default States
	public Object getState(Object aNode, StateType aType) {
		Object result = null;

		// Only the portlet window and portlet state types are answered; any other type yields
		// null.
		if (aType == StateType.PORTLETWINDOW) {
			return Tracker.getPortletState(getRunData(), ((Identifiable) aNode).getObjectID());
		}
		else if (aType == StateType.PORTLETSTATE) {
			return Tracker.getPortletMode(getRunData(), ((Identifiable) aNode).getObjectID());
		}
		return result;
	}

	public ListModel getStates(Object aNode) {
		ArrayList list = new ArrayList(2);

		if (aNode instanceof ControlCompositionNode) {
			list.add(StateType.PORTLETSTATE);
			list.add(StateType.PORTLETWINDOW);
		}

		return ListModelHelper.from(list);
	}

	public Object getDefaultState(Object aNode, StateType aType) {
		if (aNode == null) {
			throw new IllegalArgumentException("The parameter \"aNode\" must not be null.");
		}
		else if (aType == null) {
			throw new IllegalArgumentException("The parameter \"aType\" must not be null.");
		}
		if (aNode instanceof ControlCompositionNode) {
			if (aType == StateType.PORTLETSTATE) {
				return Portlet.Mode.VIEW;
			}
			else if (aType == StateType.PORTLETWINDOW) {
				return PortletWindow.State.NORMAL;
			}
		}
		return null;
	}

	public boolean supportsType(Object aNode, StateType aType) {
		if ((aType == StateType.PORTLETSTATE) || (aType == StateType.PORTLETWINDOW)) {
			if (aNode instanceof ControlCompositionNode) {
				return true;
			}
		}
		return false;
	}
	// END Get & Default States

	/*
	 * MetaData interface
	 */

	/**
	 * @see com.ibm.portal.MetaData#getNames()
	 */
	public ListModel getNames() {
		return ListModelHelper.from(iInstance.getParameterNames());
	}

	/**
	 * @see com.ibm.portal.MetaData#getValue(String)
	 */
	public Object getValue(String aName) {
		return iInstance.getParameterValue(aName);
	}

	/*
	 * ControlLocator interface
	 */

	public Object findByID(ObjectID anObjectID) {
		if (anObjectID == null) {
			throw new IllegalArgumentException("Parameter \"anObjectID\" must not be null.");
		}

		// Forces the model to load (and to rebuild if dirty) before the lookup.
		Composition.this.getAggregationRoot();  // implicit agg. model load

		return iComponents.get(anObjectID);
	}

	public Object findByUniqueName(String aName) {
		Object result = null;
		ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(aName);

		if (id != null) {
			result = findByID(id);
		}
		return result;
	}

	public ListModel findControlByPortletInstanceID(ObjectID aPortletInstanceObjectID) {
		if (aPortletInstanceObjectID == null) {
			throw new IllegalArgumentException("The parameter \"aPortletInstanceObjectID\" must not be null.");
		}

		ArrayList list = new ArrayList();
		getAggregationRoot().apply(new ControlCollector(list, aPortletInstanceObjectID, true));

		return ListModelHelper.from(list);
	}

	public ListModel findControlByConcretePortletID(ObjectID aConcretePortletObjectID) {
		if (aConcretePortletObjectID == null) {
			throw new IllegalArgumentException("The parameter \"aConcretePortletObjectID\" must not be null.");
		}

		ArrayList list = new ArrayList();
		getAggregationRoot().apply(new ControlCollector(list, aConcretePortletObjectID, false));

		return ListModelHelper.from(list);
	}

	public ListModel findAllControls() {
		ArrayList list = new ArrayList();
		getAggregationRoot().apply(new ControlCollector(list));

		return ListModelHelper.from(list);
	}

	/* start Neighboring */

	public boolean hasNeighbour(CompositionNode aCompositionNode, Direction aDirection) {
		
		boolean traceLow = getLogger().isLogging(110);
		if (traceLow)
			getLogger().entry(110, "hasNeighbour", aCompositionNode, aDirection);

		boolean result = false;
		
		if ( getNeighbour(aCompositionNode, aDirection) != null)
			result = true;

		if (traceLow)
			getLogger().exit(110, "hasNeighbour", result);

		return result;
	}

	public CompositionNode getNeighbour(
			CompositionNode aCompositionNode,
			Direction aDirection) {

		Component result = null;

		if (getLogger().isLogging(110))
			getLogger().entry(110, "getNeighbour", aCompositionNode, aDirection);

		// A null node or direction yields null.
		if (aCompositionNode != null && aDirection != null) {
			if (aCompositionNode instanceof MultiEntryContainer) {
				MultiEntryContainer multiEntryContainerChild = (MultiEntryContainer) aCompositionNode;
				Container parentContainerMulti = multiEntryContainerChild.getParent();
				// A multi-entry container only moves within a parent multi-entry container, and
				// only along that parent's orientation: vertical for UP/DOWN, horizontal for
				// LEFT/RIGHT. Anything else yields null.
				if (parentContainerMulti != null && parentContainerMulti instanceof MultiEntryContainer) {
					if (parentContainerMulti.getOrientation().equals(Orientation.VERTICAL) 
							&& (aDirection.equals(Direction.UP) || aDirection.equals(Direction.DOWN))) {
						result = ((MultiEntryContainer) parentContainerMulti).getNeighbour(multiEntryContainerChild.getID(), aDirection);
					} else if (parentContainerMulti.getOrientation().equals(Orientation.HORIZONTAL) 
							&& (aDirection.equals(Direction.LEFT) || aDirection.equals(Direction.RIGHT))) {
						result = ((MultiEntryContainer) parentContainerMulti).getNeighbour(multiEntryContainerChild.getID(), aDirection);
					}
				}
			} else {
				// lazy init the neighbour map
				if (iNeighbourMap == null)
					initializeNeighbourMap();
				
				// The map is built lazily and kept until invalidate().
				NeigbourResult neigbourResult = determineNeighbour((Component) aCompositionNode, aDirection, false);
				// Fallback 2: while the source may move but the target is locked, the search
				// continues from the target in the same direction, with the source lock check
				// skipped. The loop ends when a free target is found, no target is left, or the
				// source is locked.
				while (neigbourResult.iTarget != null && ! neigbourResult.iSourceLocked && neigbourResult.iTargetLocked) {
					if (getLogger().isLogging(110))
						getLogger().exit(110, "getNeighbour", "FALLBACK 2! Target is locked - try again in same direction from the target.");
					// try again in same direction from the target
					neigbourResult = determineNeighbour(neigbourResult.iTarget, aDirection, true);
				}
				// A target is returned only if neither side is locked.
				if (! neigbourResult.iSourceLocked && ! neigbourResult.iTargetLocked)
					result = neigbourResult.iTarget;
			}
		}

		if (getLogger().isLogging(110))
			getLogger().exit(110, "getNeighbour", result);
		return (CompositionNode)result;

		
	}
	
	/**
	 * Determines the first neighbour to the specified komposition node in the specified direction.
	 * 
	 * @param 	aCompositionNode		the Composition Node 
	 * @param	aDirection				the Direction of the search 
	 * @param	aOverwriteSourceLockCheck	overwrite the source lock check, because we are
	 * 										going for a fallback target.
     * @return NeigbourResult - a structure to indicate details about the determined neighbour
	 */
	protected NeigbourResult determineNeighbour(Component aCompositionNode, Direction aDirection, boolean aOverwriteSourceLockCheck) {
		
        NeigbourResult result = new NeigbourResult();

		if (getLogger().isLogging(110))
			getLogger().entry(110, "determineNeighbour", new Object[] { "aCompositionNode = ", aCompositionNode, "aDirection = " ,aDirection, "aOverwriteSourceLockCheck = ", new Boolean(aOverwriteSourceLockCheck)} );

		// A component that is not in the map gives a result with no target and no locks.
		NeighbourInfo info = (NeighbourInfo) iNeighbourMap.get(((Component)aCompositionNode).getObjectID());
		if (getLogger().isLogging(111))
			getLogger().text(111, "determineNeighbour", new String("iNeighbourMap content for " + aCompositionNode + " is: " + info));
		if (info != null) {
			Component parent = info.getParent();
			if (parent != null) {

				if (getLogger().isLogging(112)) {
					StringBuffer buffer = new StringBuffer(200);
					buffer.append("Performed PAC and Lock checks on composition of parent of SOURCE control: ").append( parent.getComposition()).append(" :").append( StringUtils.lineSeparator);
					buffer.append("  - SOURCE parent container - isModifiable() : ").append( isModifiable(parent)).append( StringUtils.lineSeparator);
					getLogger().text(112, "determineNeighbour", buffer.toString());
				}
				// The source's parent must be modifiable, unless this is a fallback step started
				// from a target.
				if (! aOverwriteSourceLockCheck && ! isModifiable(parent)) {
					result.iSourceLocked = true;
					if (getLogger().isLogging(110))
						getLogger().text(110, "determineNeighbour", "Parent of SOURCE is locked (Not modifiable) - No fallback possible! " + "Parent container: " + parent);
				} else {
					if (aDirection.equals(Direction.UP))
						result.iTarget = info.getUpperNeighbour();
					else if (aDirection.equals(Direction.DOWN))
						result.iTarget = info.getLowerNeighbour();
					else if (aDirection.equals(Direction.LEFT))
						result.iTarget = info.getLeftNeighbour();
					else if (aDirection.equals(Direction.RIGHT))
						result.iTarget = info.getRightNeighbour();

					if (result.iTarget != null) {
						// For a control, the lock is taken from its parent container. For a
						// container, it is taken from the container itself.
						if (result.iTarget instanceof Control) {
							NeighbourInfo checkInfo = (NeighbourInfo) iNeighbourMap.get(((Component)result.iTarget).getID());
							if (checkInfo != null) {
								Component checkComponent = checkInfo.getParent();
								if (checkComponent != null) {
									if (getLogger().isLogging(112)) {
										StringBuffer buffer = new StringBuffer(200);
										buffer.append("Performed PAC and Lock checks on composition of parent of TARGET control: ").append( checkComponent.getComposition()).append(" :").append( StringUtils.lineSeparator);
										buffer.append("  - TARGET parent container - isModifiable() : ").append( isModifiable(checkComponent)).append( StringUtils.lineSeparator);
										getLogger().text(112, "determineNeighbour", buffer.toString());
									}
									if (! isModifiable(checkComponent)) {
										if (getLogger().isLogging(110))
											getLogger().text(110, "determineNeighbour", "Parent of TARGET is locked (Not modifiable) - Fallback possible! " + "Parent container: " + checkComponent);
										result.iTargetLocked = true;
									}
								}
							}
						} else {
							if (getLogger().isLogging(112)) {
								StringBuffer buffer = new StringBuffer(200);
								buffer.append("Performed PAC and Lock checks on composition of TARGET container: ").append( result.iTarget.getComposition()).append(" :").append( StringUtils.lineSeparator);
								buffer.append("  - TARGET container - isModifiable() : ").append( isModifiable(result.iTarget)).append( StringUtils.lineSeparator);
								getLogger().text(112, "determineNeighbour", buffer.toString());
							}
							if (! isModifiable(result.iTarget)) {
								if (getLogger().isLogging(110))
									getLogger().text(110, "determineNeighbour", "TARGET is locked (Not modifiable) - Fallback possible! " + "container: " + result.iTarget);
								result.iTargetLocked = true;	
							}
						}
					}
				}
			}
		}

		// Fallback 1 sidesteps a locked target perpendicular to the move: DOWN for LEFT/RIGHT,
		// RIGHT for UP/DOWN. It repeats from each new target while that target stays locked.
		if (result.iTargetLocked) {
			NeigbourResult backup = (NeigbourResult) result.clone();
			if (getLogger().isLogging(112))
				getLogger().text(112, "determineNeighbour", "FALLBACK 1 - TARGET is locked. Target = " + result.iTarget);

	        Direction newDirection = null;
	        if (Direction.RIGHT.equals(aDirection) || Direction.LEFT.equals(aDirection))
	            newDirection = Direction.DOWN;
	        else
	            newDirection = Direction.RIGHT;

	        // as long the fallback target is locked or there are no more targets, do it again
	        while (result.iTarget != null && result.iTargetLocked) {
    			if (getLogger().isLogging(112))
			        getLogger().text(112, "determineNeighbour", "check for further targets with new source = " + result.iTarget);
	        	// The result is replaced at each step. info is non-null here, because a lock is
	        	// only set after a map entry was found.
	        	result = determineNeighbour(result.iTarget, newDirection, true);

	        	// check direction correctness
	        	if (! isDirectionStillCorrect(info.getParent(), result.iTarget, aDirection)) {
				    if (getLogger().isLogging(112))
				        getLogger().text(112, "determineNeighbour", "new target is out of parents scope - abort. Parent of original component = " + info.getParent() + " ; new target = " + result.iTarget);
		        	// A sideways step that leaves the original parent's scope or orientation ends
		        	// the sweep without a target.
		        	result.iTarget = null;		        	  	
	        	}
			    else 
			        if (getLogger().isLogging(112))
				        getLogger().text(112, "determineNeighbour", "new target is valid; new target = " + result);
	        }
        	
	        // If the sweep found nothing usable, the first locked target is returned. The caller
	        // still sees iTargetLocked and can try fallback 2.
	        if (result.iTarget == null || result.iTargetLocked) {
	        	result = backup;
				if (getLogger().isLogging(112))
					getLogger().text(112, "determineNeighbour", "could not find valid target. Use backup for return value!");
	        }	        
		}

		if (getLogger().isLogging(110))
			getLogger().exit(110, "determineNeighbour", result);

		return result;
	}

	
    /**
     * Checks if the direction and the target are still correct. The target is correct, if
     * starting from the original parent (which is stored in the neighbour map), traversing
     * until a target (not locked) is reached that is in the same parents scope. 
     * I.e. both components have the same parent and 
     * from that parent the target is located in the specified direction.
     * @param aParent the parent of the original component
     * @param aTarget the new target
     * @param aDirection the direction
     * @return <code>true</code> if target and direction are still correct. 
     * <code>false</code> if target is out of scope.
     */
    protected boolean isDirectionStillCorrect(Component aParent, Component aTarget, Direction aDirection) {
		
		 if (getLogger().isLogging(112))
            getLogger().entry(112, "isDirectionStillCorrect",  new Object[] {aParent, aTarget, aDirection});

		boolean foundCommonParent = false;
		boolean result = false;
		
		// collect all parents
		List parentList = new ArrayList();
        // aParent and all of its ancestors, nearest first.
        Component currentComponent = aParent;
		parentList.add(currentComponent);
		while (currentComponent.getParent() != null) {
		    currentComponent = currentComponent.getParent();
		    parentList.add(currentComponent);
		}
		
		// find the first traversal level where parentList contains the next parent
		currentComponent = aTarget;
		// The first ancestor of the target (or the target itself) that is also in that list is the
		// nearest common ancestor. A null target never finds one and yields false.
		while (! foundCommonParent && currentComponent != null) {
		    if (parentList.contains(currentComponent)) {
		        foundCommonParent = true;
		    } else
		        currentComponent = currentComponent.getParent();
		}
		
		// now check if the direction is correct from this same parent
		if (foundCommonParent) {
            if (getLogger().isLogging(112))
                getLogger().text(112, "isDirectionStillCorrect", "found common parent: " + currentComponent + " with orientation " + currentComponent.getOrientation());
            // The move is valid only if the common ancestor is a multi-entry container whose
            // orientation matches the direction.
            if (currentComponent instanceof MultiEntryContainer) {
                if (Orientation.VERTICAL.equals(currentComponent.getOrientation()) 
                        && (aDirection.equals(Direction.UP) || aDirection.equals(Direction.DOWN))) 
                    result = true;
                else if (Orientation.HORIZONTAL.equals(currentComponent.getOrientation()) 
                        && (aDirection.equals(Direction.LEFT) || aDirection.equals(Direction.RIGHT)))
                    result = true;                    
            }
        }
		
		
        if (getLogger().isLogging(112))
            getLogger().exit(112, "isDirectionStillCorrect", result);

		return result;
    }
    
    
    /**
	 * Initialize the neighbour map.
	 * Depending on orientation of parent, look at its children.
	 *        Vertical: direct children are UP and DOWN, access other children with 
	 * 							recursive descent to nested children-children.
	 * 		  Horizontal: direct children are LEFT and RIGHT, access other children with 
	 * 							recursive descent to nested children-children.
	 */
	
	public void initializeNeighbourMap() {
		boolean traceLow = getLogger().isLogging(110);
		boolean traceMed = getLogger().isLogging(111);

		if (traceLow)
			getLogger().entry(110, "initialize NeighbourMap");
		
		iNeighbourMap = new Hashtable();
		RootContainer aggregationRoot = (RootContainer) getAggregationRoot();
		// The real root (the RootContainer's child) starts with no neighbour on any side, and
		// everything below inherits from it. Requires a built model with a child under the root
		// container.
		Component parent = aggregationRoot.getChild();
		NeighbourInfo info = new NeighbourInfo();
		iNeighbourMap.put(parent.getID(), info);
		fillNeighbourMap(parent);

		if(traceMed){
			Set set = iNeighbourMap.keySet();
			Iterator iterator = set.iterator();
			while (iterator.hasNext()){
				com.ibm.wps.util.ObjectID oID = (com.ibm.wps.util.ObjectID) iterator.next();
				getLogger().text(111, "initializeNeighbourMap", new String("iNeighbourMap content: oID: " + ObjectIDUtils.dump(oID) + ", content: " + (NeighbourInfo) iNeighbourMap.get(oID)));
			}
		}

		if (traceLow)
			getLogger().exit(110, "initialize NeighbourMap");
	}

	/**
	 * Check for container node children of aParent and
	 * add them to iNeighbourMap, evaluate neighbours on the way.
	 * 
	 * @param aParent
	 */
	private void fillNeighbourMap(Component aParent){
		boolean traceMed = getLogger().isLogging(111);

		if (traceMed)
			getLogger().entry(111, "fillNeighbourMap", aParent);
		Iterator iterator = aParent.getChildren(null);
		if (iterator != null) {
			Orientation parentOrientation = aParent.getOrientation();
			ArrayList arrayList = new ArrayList();
			while (iterator.hasNext()){
				arrayList.add(iterator.next());
			}

			if (traceMed) {
				getLogger().text(111, "fillNeighbourMap", new String("Orientation: " + parentOrientation));
				for (int in=0; in<arrayList.size(); in++) {
					getLogger().text(111, "fillNeighbourMap", new String("Children are: " + arrayList.get(in)));
				}
			}
            // Children are copied into a list first because they are needed by index.
            if (arrayList.size() == 0)
                return;

			// The parent's entry was stored before this recursion, so its neighbours are known
			// here.
			NeighbourInfo parentInfo = (NeighbourInfo) iNeighbourMap.get(aParent.getID());
			Component leftNeighbour = parentInfo.getLeftNeighbour();
			Component rightNeighbour = parentInfo.getRightNeighbour();
			Component upperNeighbour = parentInfo.getUpperNeighbour();
			Component lowerNeighbour = parentInfo.getLowerNeighbour();

			Component childContainer = null;
			NeighbourInfo info = null;

			// if we are single node, no further evaluation necessary.
			// just copy parents values
			if (arrayList.size() == 1) {
				// A single child inherits all four of the parent's neighbours.
				childContainer = (Component) arrayList.get(0);		
				info = new NeighbourInfo();

				info.setParent(aParent);
				// A neighbour that holds containers is replaced by the container
				// findInnerNeighbour picks on its near edge. The parent's neighbours are cast to
				// Container here.
				if (leftNeighbour != null && ((Container)leftNeighbour).hasContainerChild()) {
					Component innerLeftNeighbour = findInnerNeighbour(leftNeighbour, Direction.LEFT);
					info.setLeftNeighbour(innerLeftNeighbour);
				}
				else 
					info.setLeftNeighbour(leftNeighbour);
	
				if (rightNeighbour != null && ((Container)rightNeighbour).hasContainerChild()) {
					Component innerRightNeighbour = findInnerNeighbour(rightNeighbour, Direction.RIGHT);
					info.setRightNeighbour(innerRightNeighbour);
				}
				else 
					info.setRightNeighbour(rightNeighbour);
						
				if (upperNeighbour != null && ((Container)upperNeighbour).hasContainerChild()) {
					Component innerUpperNeighbour = findInnerNeighbour(upperNeighbour, Direction.UP);
					info.setUpperNeighbour(innerUpperNeighbour);
				}
				else 
					info.setUpperNeighbour(upperNeighbour);
					
				if (lowerNeighbour != null && ((Container)lowerNeighbour).hasContainerChild()) {
					Component innerLowerNeighbour = findInnerNeighbour(lowerNeighbour, Direction.DOWN);
					info.setLowerNeighbour(innerLowerNeighbour);
				}
				else 
					info.setLowerNeighbour(lowerNeighbour);

				if(traceMed) {
					getLogger().text(111, "fillNeighbourMap", new String("Put in iNeighbourMap key: " + ObjectIDUtils.dump(childContainer.getID()) + ", value: " + info.toString()));
				}
				iNeighbourMap.put(childContainer.getID(), info);
					
				fillNeighbourMap(childContainer);
				return;
			}
			else if (arrayList.size() > 1) {
				for (int i=0; i<arrayList.size();i++){
					childContainer = (Component) arrayList.get(i);
					info = new NeighbourInfo();
					// In a horizontal parent, up and down come from the parent, while left and
					// right are the adjacent siblings. The first and last children take the
					// parent's left and right neighbours. Example: with children A, B, C, B gets A
					// on the left and C on the right, and C gets the parent's right neighbour.
					if (parentOrientation.equals(Orientation.HORIZONTAL)){
						info.setParent(aParent);
						// set neighbours "above" and "below"
						if (upperNeighbour != null && ((Container)upperNeighbour).hasContainerChild()) {
							Component innerNeighbour = findInnerNeighbour(upperNeighbour, Direction.UP);
							info.setUpperNeighbour(innerNeighbour);
						}
						else 
							info.setUpperNeighbour(upperNeighbour);
	
						if (lowerNeighbour != null && ((Container)lowerNeighbour).hasContainerChild()) {
							Component innerNeighbour = findInnerNeighbour(lowerNeighbour, Direction.DOWN);
							info.setLowerNeighbour(innerNeighbour);
						}
						else 
							info.setLowerNeighbour(lowerNeighbour);

						if (i == 0) {
							// set neighbours "leftside" and "rightside"
							if (leftNeighbour != null && ((Container)leftNeighbour).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour(leftNeighbour, Direction.LEFT);
								info.setLeftNeighbour(innerNeighbour);
							}
							else 
								info.setLeftNeighbour(leftNeighbour);
	
							if (arrayList.get(i+1) instanceof Container &&((Container) arrayList.get(i+1)).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour((Component) arrayList.get(i+1), Direction.RIGHT);
								info.setRightNeighbour(innerNeighbour);
							}
							else 
								info.setRightNeighbour((Component) arrayList.get(i+1));
						}
						else if (i > 0 && i < arrayList.size()-1){
							if (arrayList.get(i-1) instanceof Container &&((Container) arrayList.get(i-1)).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour((Component) arrayList.get(i-1), Direction.LEFT);
								info.setLeftNeighbour(innerNeighbour);
							}
							else 
								info.setLeftNeighbour((Component) arrayList.get(i-1));
	
							if (arrayList.get(i+1) instanceof Container &&((Container) arrayList.get(i+1)).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour((Component) arrayList.get(i+1), Direction.RIGHT);
								info.setRightNeighbour(innerNeighbour);
							}
							else 
								info.setRightNeighbour((Component) arrayList.get(i+1));
						}
						else {
							if (arrayList.get(i-1) instanceof Container &&((Container) arrayList.get(i-1)).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour((Component) arrayList.get(i-1), Direction.LEFT);
								info.setLeftNeighbour(innerNeighbour);
							}
							else 
								info.setLeftNeighbour((Component) arrayList.get(i-1));
	
							if (rightNeighbour != null && ((Container)rightNeighbour).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour(rightNeighbour, Direction.RIGHT);
								info.setRightNeighbour(innerNeighbour);
							}
							else 
								info.setRightNeighbour(rightNeighbour);
						}
					}
					else if (parentOrientation.equals(Orientation.VERTICAL)){ 
						// Vertical parents mirror this. Left and right come from the parent, up
						// and down from the adjacent siblings, and the parent's upper and lower
						// neighbours apply at the ends.
						info.setParent(aParent);
						// set neighbours "leftside" and "rightside"
						if (leftNeighbour != null && ((Container)leftNeighbour).hasContainerChild()) {
							Component innerNeighbour = findInnerNeighbour(leftNeighbour, Direction.LEFT);
							info.setLeftNeighbour(innerNeighbour);
						}
						else 
							info.setLeftNeighbour(leftNeighbour);
	
						if (rightNeighbour != null && ((Container)rightNeighbour).hasContainerChild()) {
							Component innerNeighbour = findInnerNeighbour(rightNeighbour, Direction.RIGHT);
							info.setRightNeighbour(innerNeighbour);
						}
						else 
							info.setRightNeighbour(rightNeighbour);
						if (i == 0){
							// set neighbours "above" and "below"
							if (upperNeighbour != null && ((Container)upperNeighbour).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour(upperNeighbour, Direction.UP);
								info.setUpperNeighbour(innerNeighbour);
							}
							else 
								info.setUpperNeighbour(upperNeighbour);
							
							if (arrayList.get(i+1) instanceof Container &&((Container) arrayList.get(i+1)).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour((Component) arrayList.get(i+1), Direction.DOWN);
								info.setLowerNeighbour(innerNeighbour);
							}
							else 
								info.setLowerNeighbour((Component) arrayList.get(i+1));
						}
						else if (i > 0 && i < arrayList.size()-1){
							if (arrayList.get(i-1) instanceof Container &&((Container) arrayList.get(i-1)).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour((Component) arrayList.get(i-1), Direction.UP);
								info.setUpperNeighbour(innerNeighbour);
							}
							else 
								info.setUpperNeighbour((Component) arrayList.get(i-1));
	
							if (arrayList.get(i+1) instanceof Container &&((Container) arrayList.get(i+1)).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour((Component) arrayList.get(i+1), Direction.DOWN);
								info.setLowerNeighbour(innerNeighbour);
							}
							else 
								info.setLowerNeighbour((Component) arrayList.get(i+1));
						}
						else {
							if (arrayList.get(i-1) instanceof Container &&((Container) arrayList.get(i-1)).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour((Component) arrayList.get(i-1), Direction.UP);
								info.setUpperNeighbour(innerNeighbour);
							}
							else 
								info.setUpperNeighbour((Component) arrayList.get(i-1));
	
							if (lowerNeighbour != null && ((Container)lowerNeighbour).hasContainerChild()) {
								Component innerNeighbour = findInnerNeighbour(lowerNeighbour, Direction.DOWN);
								info.setLowerNeighbour(innerNeighbour);
							}
							else 
								info.setLowerNeighbour(lowerNeighbour);
					
						}
					}
					if(traceMed){
						getLogger().text(111, "fillNeighbourMap", new String("Put in iNeighbourMap key: " + ObjectIDUtils.dump(childContainer.getID()) + ", value: " + info.toString()));
					}
					// For an orientation other than horizontal or vertical, the entry is stored
					// empty, without a parent.
					iNeighbourMap.put(childContainer.getID(), info);
					
					fillNeighbourMap(childContainer);
				}
			}
		}
		return;
	}
	
	
	/**
	 * Returns the Component-Type neighbour to aComponent,
	 * starting at aComponent. Recursive descent for child nodes and their neighbours.
	 * @param aComponent Component node
	 * @param aDirection
	 */
	private Component findInnerNeighbour(Component aComponent, Direction aDirection){
		Iterator subIterator = (Iterator) aComponent.getChildren(null);
		Component child = null;
		if (subIterator != null){
			// Entering a vertical container from below (UP) or a horizontal container from the
			// right (LEFT) picks its last child, the one on the near edge. Otherwise the first
			// child is taken. Example: moving UP into a vertical container with children A, B, C
			// lands on C.
			if ((aDirection.equals(Direction.UP) && aComponent.getOrientation().equals(Orientation.VERTICAL)) 
			|| (aDirection.equals(Direction.LEFT) && aComponent.getOrientation().equals(Orientation.HORIZONTAL))){
				while (subIterator.hasNext()){
					child = (Component) subIterator.next();
				}
			}
			else {
				child = (Component) subIterator.next();
			}
			// Descends further while the chosen child still holds containers. The child is cast to
			// Container.
			if (((Container) child).hasContainerChild()){
				child = findInnerNeighbour(child, aDirection);
			}
		}
		return child;
	}

	/* end Neighboring */

	/*
	 * Orders terminators (inactive instances) before active components,
	 * non-container terminators first.
	 */
	private static class TermComparator implements Comparator {
		/**
		 * Ranks each side with eval and subtracts, so the higher rank sorts first. An inactive
		 * non-container scores 2, an inactive container 1 and an active component 0. Comparing an
		 * inactive container (1) with an inactive control (2) gives -1 + 2 = 1, so the control
		 * comes first. Comparing any terminator with an active component gives a negative result,
		 * so terminators always precede additions, moves and replacements.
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
				if (aComponent instanceof Container) {
					result--;
				}
			}
			return result;
		}
	}

	/*
	 * The internal NeigbourResult class. 
	 * Helper class for rerturning values of the determineNeighbour method.
	 */
	private class NeigbourResult implements Cloneable {
	    public Component iTarget = null;
	    public boolean iTargetLocked = false;	
	    public boolean iSourceLocked = false;	
	    /**
	     * @return a representing string
	     */
	    public String toString() {
	    	return 
	    		"target=" + iTarget + 
	    		" TargetLocked=" + iTargetLocked + 
	    		" SourceLocked=" + iSourceLocked;
	    }
		/**
		 * Shallow copy. The backup shares the target component.
		 */
		public Object clone() {
			try { return super.clone(); } catch (CloneNotSupportedException ex) { return null; }
		}
	}

    /**
     * Tries to evaluate the nearest neighbor to the given Object and created the right command to
     * swap/move these components to their new place.
     * 
     * @return <code>null</code> If the given aObjectID was not found on this composition, if the found
     * Object does not belong a class that implements CompositionNode or if no target component for the
     * given direction was found.
     */
    public AbstractCustomizerCommand getMoveComponentCommand(ObjectID aObjectID,
    		Direction aDirection) {
		
		if (getLogger().isLogging(112))
		    getLogger().entry(112, "getMoveComponentCommand", 
							aObjectID, aDirection);

		// determine the result
		AbstractCustomizerCommand result = null;

		// find the component with the given id on the composition
		Component source = (Component) findByID(aObjectID);

		// An unknown ID, checked after the model has been loaded, returns null rather than
		// throwing.
		if (source == null) {
			// could not find component for the given ID
		    if (getLogger().isLogging(112)) {
		        getLogger().text(112, "getMoveComponentCommand", 
		                "Could not find component for the given ID " + ObjectIDUtils.dump(aObjectID)
		                + " on the composition " + toString() + ".");
		        getLogger().exit(112, "getMoveComponentCommand", result);
			}
		    return result;		    
		}
		
		// check if belonging class of found component implements CompositionNode
		if (! (source instanceof CompositionNode)) {
			// component does not belong to the correct class
		    if (getLogger().isLogging(112)) {
		        getLogger().text(112, "getMoveComponentCommand", 
		                "Component with ID " + ObjectIDUtils.dump(aObjectID)
						+ " on the composition " + toString() 
						+ " does not belong to the correct class to perform this operation: "   
						+ source.getClass().getName() + ".");
		        getLogger().exit(112, "getMoveComponentCommand", result);
			}
		    return result;
		}

		CompositionNode targetNode = getNeighbour((CompositionNode) source, aDirection);
    
		// check found target node
		if (targetNode != null) {
			// check found target node class
			if (targetNode instanceof Control) {
				// swap the two components of this composition 
				// of the same control type for the given direction
				SwapComponentCommand scc = new SwapComponentCommand();
				// A control neighbour is swapped with the source.
				scc.setModelContext(getModelContext());
				scc.setComponent(targetNode);
				scc.setSecondComponent(ObjectKey.getObjectKey(aObjectID));
				scc.setComposition(ObjectKey.getObjectKey(getID()));
				result = scc;
			} else {
				// transfer component to new parent in this composition 
				// of the same control type for the given direction
				TransferComponentCommand tcc = new TransferComponentCommand();
				// A container neighbour becomes the source's new parent.
				tcc.setModelContext(getModelContext());
				tcc.setNewParent(ObjectKey.getObjectKey(targetNode.getObjectID()));
				tcc.setComposition(ObjectKey.getObjectKey(getID()));
				tcc.setComponent(ObjectKey.getObjectKey(aObjectID));
				result = tcc;			    
			}
		}
		
		if (getLogger().isLogging(112)) 
		    getLogger().exit(112, "getMoveComponentCommand", result);
		
		return result;
    }
	
    /**
     * Returns true if the parent container of the given control is not modifiable.
     */
    public boolean isParentContainerLocked(CompositionNode aCompositionNode) {
        boolean result = false;
        
        if (iNeighbourMap == null) 
            initializeNeighbourMap();
        
        // Only controls are checked. Any other node, or one missing from the neighbour map, counts
        // as not locked.
        if(aCompositionNode != null && aCompositionNode instanceof Control) {
            NeighbourInfo neighbourInfo = (NeighbourInfo)iNeighbourMap.get(((Control)aCompositionNode).getID());
            if (neighbourInfo != null) {
	            Component parent = neighbourInfo.getParent();
	            if (! isModifiable(parent))
	                result = true;
            }
	    }
        return result;
    }

}
