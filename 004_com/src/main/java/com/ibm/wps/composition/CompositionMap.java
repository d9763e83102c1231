package com.ibm.wps.composition;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentModelLocator;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.composition.filters.CompositionFilter;
import com.ibm.wps.composition.visitors.BacklinkGenerator;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.RunDataLocator;
import com.ibm.wps.model.filters.ActiveFilter;
import com.ibm.wps.model.filters.DateCreatedFilter;
import com.ibm.wps.model.filters.DateModifiedFilter;
import com.ibm.wps.model.filters.MarkupFilter;
import com.ibm.wps.model.filters.SharedFilter;
import com.ibm.wps.model.filters.TitleFilter;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.util.ObjectIDUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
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

/**
 * Class to represent an entire navigational hierarchy. It contains a list of
 * pages and their groupings.
 */
public class CompositionMap
	implements ContentModel, ContentModelLocator, Serializable
{

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"
			+ " (C) Copyright Example Vendor 2001, 2003 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with Example Vendor.";

	private static RunDataLocator cRunDataLocator = null;

	// Puma User
	private User ivjUser = null;

	// AC Puma User
	private ACPrincipal ivjACUser = null;

	// contains all Compositions which are overall in this CompositionMap
	// key is ObjectID of composition, value its the Composition
	private Map iCompositions = new HashMap();

	// contains all Compositions which are overall in this CompositionMap
	// and contains children, 
	// key is ObjectID of parent composition, value is List of ObjectIDs of its children.
	private Map iCompositionChildren;

	// contains all Compositions which are overall in this CompositionMap
	// and contains children, 
	// key is ObjectID of parent composition, value is List of Compositions of its children.
	private final Map iCompositionChildrenSorted = new HashMap();

	// The ObjectID of the explicitly defined root composition;
	// this is basically the wps.navigation.root
	private ObjectID iRoot = null;

	// The ObjectID of the explicitly defined content root pages object;
	// this is basically the wps.content.root
	private ObjectID iContentRoot = null;

	// The maximum number of recently used Compositions.
	private int iRecentlyUsedMax;

	// The Compositions recently used.
	private List iRecentlyUsed;

	private CompositionFilter iFilter;

	/**
	 * Bit 1 marks a full invalidation and bit 2 an invalidation of single objects. Either bit
	 * makes the next revalidate reload.
	 */
	protected BitSet iDirty = new BitSet();
	/**
	 * Collects the IDs passed to invalidate(ObjectID, InvalidationType). revalidate clears it, and
	 * reload does not read it.
	 */
	protected HashSet iInvalidates = new HashSet();

	// Instance of the comparator of Compositions
	private static final Comparator cComparator = new CompositionComparator();

	// logger object for this class
	private static Logger ivjLogger = null;

	private static AccessControl ivjAC = null;

	public CompositionMap(int aRecentlyUsedMax) {
		Identification aIdentification = IdentificationMgr.getIdentification();

		// prepare root url
		iRoot = aIdentification.resolveUniqueName("wps.navigation.root");

		// prepare content root url
		iContentRoot = aIdentification.resolveUniqueName("wps.content.root");

		// prepare filter
		iFilter = null;

		// prepare cache fields
		iRecentlyUsedMax = aRecentlyUsedMax;

		// Capacity is at least 1 even for a maximum of 0 or less. touch then never adds anything.
		if (iRecentlyUsedMax > 1)
			iRecentlyUsed = new ArrayList(iRecentlyUsedMax);
		else
			iRecentlyUsed = new ArrayList(1);
	}

	/**
	 * Besides marking the map dirty, this rebuilds the request's access control context: an
	 * anonymous user when RunData has no user, otherwise a principal of that user. If that fails,
	 * it is only logged, and the dirty bit stays set.
	 */
	public void invalidate() {
		iDirty.set(1);
		iCompositionChildrenSorted.clear();

		AccessControl ac = ACManager.getAccessControl();
		AccessControlUserContext accessControlUserContext = null;

		RunData runData = getRunData();

		try {
			if (runData.getUser() == null)
				accessControlUserContext = ac.createAccessControlUserContext(ac.getAnonymousUser());
			else
				accessControlUserContext = ac.createAccessControlUserContext(ac.createPrincipal(runData.getUser()));

			runData.setAccessControlUserContext(accessControlUserContext);

		}
		catch (AuthorizationDataException exc) {
			getLogger().message(
				100,
				"invalidate()",
				CompositionMessages.COMPOSITION_MAP_UNEXPECTED_ERROR_1,
				new Object[] {
					exc.getMessage() });
		}
	}

	public void invalidate(ObjectID aOID, InvalidationType aType) {
		iDirty.set(2);
		iInvalidates.add(aOID);

		// The cached sorted child lists are dropped at once, so getChildren cannot return stale
		// order before the reload.
		iCompositionChildrenSorted.clear();
	}

	/**
	 * Both kinds of invalidation lead to the same full reload with the current filter. The bits
	 * and the invalidated IDs are cleared afterwards in every case, and the result reports whether
	 * a reload ran.
	 */
	public boolean revalidate(User aUser) {
		boolean updated = iDirty.get(1) || iDirty.get(2);

		if (iDirty.get(1)) {
			reload(aUser, iFilter);

		}
		else if (iDirty.get(2)) {
			reload(aUser, iFilter);

		}

		iDirty.clear(1);
		iDirty.clear(2);

		iInvalidates.clear();

		return updated;
	}

	public void setFilter(CompositionFilter aFilter) {
		iFilter = aFilter;
	}

	public CompositionFilter getFilter() {
		return iFilter;
	}

	/**
	 * This method loads the composition nodes from a user as well as the
	 * appropriate elements for all composition nodes.
	 */
	public void reload(User aUser) {
		// prepare user
		setUser(aUser);

		// reload CompositionMap
		reload(iFilter);
	}

	/**
	 * This method loads the composition nodes from a user as well as the
	 * appropriate elements for all composition node.
	 */
	public void reload(User aUser, CompositionFilter aFilter) {
		// prepare user
		setUser(aUser);

		// reload CompositionMap
		reload(aFilter);
	}

	/**
	 * This method loads the composition nodes from a user as well as the
	 * appropriate elements for all composition node.
	 */
	public void reload(CompositionFilter aFilter) {
		// for logging
		if (getLogger().isLogging(112)) {
			getLogger().entry(
				112,
				"reload()",
				" CompositionFilter: '" + aFilter + "'");
		}

		// Set the filter to use.
		iFilter = aFilter;

		// The map is cleared before the access control check. If no AccessControl is available,
		// the map stays empty. If any later step throws, the exception is only logged and the map
		// keeps whatever was filled so far.
		try {

			// clear existing composition node set
			iCompositions.clear();

			// check if an ACManager exists
			if (getAC() == null) {
				// for logging
				if (getLogger().isLogging(112))
					getLogger().exit(
						112,
						"reload()",
						"getAC() == null");

				return;
			}

			// access control user
			RunData ourRunData = getRunData();

			Entitlements allPages = null;

			// The access control context stored on the request is preferred. The cached principal
			// from getACUser is used only when there is no RunData.
			if (null != ourRunData) {
				allPages =
					getAC().getEntitlements(
						ourRunData.getAccessControlUserContext(),
						ResourceType.CONTENT_NODE);
			}
			else {
				allPages = getAC().getEntitlements(getACUser(), ResourceType.CONTENT_NODE);
			}

			// for logging
			if (getLogger().isLogging(112))
				getLogger().text(
					102,
					"reload()",
					" allPages.size (without wps.navigation.root): '"
						+ allPages.getObjectIDs().size()
						+ "'");

			// collect object ids
			Collection oIDsCol =
				allPages.getObjectIDs(getAC().getActionFactory().getPutIntoCompositionMapActionSets());
			// The navigation root is always requested, whether or not the entitlements contain it.
			oIDsCol.add(iRoot);
			
			// Every collected ID must be a com.ibm.wps.util.ObjectID, or toArray throws
			// ArrayStoreException.
			com.ibm.wps.util.ObjectID[] oIDs = (com.ibm.wps.util.ObjectID[]) oIDsCol
					.toArray(new com.ibm.wps.util.ObjectID[0]);

			// for logging
			if (getLogger().isLogging(111))
				getLogger().text(
					102,
					"reload()",
					" oIDs.size (including wps.navigation.root): '" + oIDs.length + "'");

			// get PageInstance from oids
			PageInstance[] pageInstances = PageInstance.find(oIDs);

			// for logging
			if (getLogger().isLogging(111)) {
				getLogger()
					.text(
						102,
						"reload()",
						" PageInstance.find().size: '" + pageInstances.length + "'");

				if (getLogger().isLogging(112)) {
					// The full ID dumps are built only at log level 112, because they walk every
					// input and output ID.
					StringBuffer bufIn = new StringBuffer(128);
					StringBuffer bufOut = new StringBuffer(128);

					for (int i = 0; i < oIDs.length; i++) {
						oIDs[i].dump(bufIn);
					}

					for (int i = 0; i < pageInstances.length; i++) {
						ObjectIDUtils.dump(pageInstances[i].getObjectID(), bufOut);
					}

					getLogger().text(
						102,
						"reload()",
						" find input : '" + bufIn + "'");
					getLogger().text(
						102,
						"reload()",
						" find output: '" + bufOut + "'");
				}
			}

			// create a hashmap for pages of all kinds
			HashMap pages = new HashMap();

			// iterate through pageinstances and fill composition set
			for (int i = 0; i < pageInstances.length; i++) {
				// create new Composition of PageInstance
				Composition page = new Composition(pageInstances[i]);

				// set the filter
				page.setFilter(iFilter);

				// get ID and key of page and  set compositionmap in page
				com.ibm.wps.util.ObjectID pageID = (com.ibm.wps.util.ObjectID) pageInstances[i].getObjectID();

				// Back-reference, so each composition can reach this map.
				page.setCompositionMap(this);

				// put new page to composition set of all pages
				iCompositions.put(pageID, page);

				// put new page to hashmap of selected pages
				pages.put(pageID, page);

			}

			// IDs of compositions to be removed; they are collected in separate
			// lists because the iterated maps must not be modified meanwhile
			List canBeRemoved1 = new ArrayList();
			List canBeRemoved2 = new ArrayList();

			// Pass 1 checks each page against its parent's permissions. If both have modify
			// permission, the page is kept untouched. If the parent can only be personalized, an
			// active page hides the parent. If the parent can only be viewed, the parent is
			// hidden, except that an implicit page with modify permission is removed instead. If
			// the parent has none of these permissions, the page is removed.
			Iterator iter = pages.values().iterator();

			// Iteration through all pages to verify them against the
			// permissions of their parent pages.
			while (iter.hasNext()) {
				// take next composition
				Composition page = (Composition) iter.next();

				// get object id of parent resource
				com.ibm.wps.util.ObjectID parentID = (com.ibm.wps.util.ObjectID) page.getInstance().getParentObjectID();

				// get parent composition of composition
				Composition parentPage = (Composition) pages.get(parentID);

				// Parents are only linked here, when the parent was also loaded. verifyParent
				// later depends on these links.
				if (parentPage != null) {
					// case: parent is in list

					// link page to its parent
					page.setParent(parentPage);

					// case: ModifySet is in page set
					if (page.hasModifyPermission()) {
						// case: parent composition is modifyable
						if (parentPage.hasModifyPermission()) {
							continue;

						}
						else  if (parentPage.hasPersonalizePermission()) {
							// parent composition has only a personalizer
							if (!page.getInstance().isImplicit()) {
								if (page.isActive()) {
									parentPage.setHidden(true);
								}
							}
							else {
								// replace compositions
								replace(canBeRemoved2, pages, iCompositions, parentID, page);
							}
						}
						else  if (parentPage.hasViewPermission()) {

							if (!page.getInstance().isImplicit()) {
								// parent exists but has view set only
								parentPage.setHidden(true);
							}
							else {

								// mark page for removal
								canBeRemoved1.add(page.getID());
							}
						}
						else {
							// mark page for removal
							canBeRemoved1.add(page.getID());
						}
					}
					// case: no ModifySet in page set
					else {

						// case: parent is modifyable
						if (parentPage.hasModifyPermission()) {
							continue;
						}
						// parent is personalizable
						else if (parentPage.hasPersonalizePermission()) {

							if (page.isActive()) {
								parentPage.setHidden(true);
							}
						}
						else  if (parentPage.hasViewPermission()) {

							// parent exists but has view set only
							if (!parentPage.isHidden()) {
								parentPage.setHidden(true);
							}
						}
						else {
							// mark page for removal
							canBeRemoved1.add(page.getID());
						}
					}
				}
				else  if (parentID != null) {
					// case: node has a parent which is not in the list

					canBeRemoved1.add(page.getID());
				}
			}

			Iterator i_b1 = canBeRemoved1.iterator();

			while (i_b1.hasNext()) {
				iCompositions.remove(i_b1.next());
			}

			// pass2 : verification of parent nodes
			Iterator i_b2 = iCompositions.values().iterator();

			// iterate through compositions
			while (i_b2.hasNext()) {
				// Pass 2 iterates over iCompositions itself, so removals are collected in
				// canBeRemoved2 and applied afterwards. Removing during the loop would throw
				// ConcurrentModificationException.
				Composition page = (Composition) i_b2.next();

				// case: parent composition not in hierarchy anymore
				if (!verifyParent(page))
					canBeRemoved2.add(page.getID());
			}

			// remove key of value
			Iterator i_b3 = canBeRemoved2.iterator();

			while (i_b3.hasNext()) {
				iCompositions.remove(i_b3.next());
			}

			// create root instance
			Composition rootComposition = getRootComposition();

			// Backlinks are generated only when the navigation root survived both passes.
			if (rootComposition != null) {
				// get aggregation root of root composition
				RootContainer root = (RootContainer) rootComposition.getAggregationRoot(iFilter);

				// get navigation reference of root composition
				Component navigationReference = root.getChild();

				// go through composition tree of composition
				if (navigationReference != null)
					navigationReference.apply(new BacklinkGenerator());
			}

			// perform initial filling of child relationships
			if (iCompositionChildren == null)
				iCompositionChildren = new HashMap(iCompositions.size());
			else
				iCompositionChildren.clear();

			// Child lists are keyed by the content parent ID, not by the parent ID used in the
			// passes above. The root is never entered as a child.
			Iterator i = iCompositions.values().iterator();

			while (i.hasNext()) {
				Composition temp = (Composition) i.next();

				if (temp != rootComposition) {
					ObjectID child_id = temp.getObjectID();
					ObjectID parent_id = temp.getInstance().getContentParentObjectID();

					if (parent_id != null) {
						List list = (List) iCompositionChildren.get(parent_id);

						if (list == null) {
							list = new ArrayList();

							iCompositionChildren.put(parent_id, list);
						}

						list.add(child_id);
					}
				}

				// With no user set, every remaining composition is prepared immediately with the
				// current filter.
				if (ivjUser == null) {
					// compose all pages on site
					temp.prepare(iFilter);
				}
			}
		}
		catch (Exception exc) {
			getLogger().message(
				100,
				"reload()",
				CompositionMessages.COMPOSITION_MAP_UNEXPECTED_ERROR_1,
				new Object[] {
					exc.getMessage()},
				exc);
		}

		// for logging
		if (getLogger().isLogging(112))
			getLogger().exit(112, "reload()");

	}

	/**
	 * Marks every composition that has the given composition as an ancestor. The composition
	 * itself is not marked unless hasAncestor includes it.
	 */
	public void markDirtyByParent(com.ibm.wps.util.ObjectID aCompositionID) {
		Iterator i = iCompositions.values().iterator();

		while (i.hasNext()) {
			Composition page = (Composition) i.next();

			if (page.hasAncestor(aCompositionID))
				page.setDirty(true);

		}
	}

	/**
	 * Determines whether the composition is in this map.
	 * 
	 * @param aCompositionID the composition object id in question.
	 * @return true if the composition is in this map.
	 */
	public boolean contains(com.ibm.wps.util.ObjectID aCompositionID) {
		return iCompositions.containsKey(aCompositionID);
	}

	/**
	 * Gets the size of this composition map.
	 */
	public int size() {
		return iCompositions.size();
	}

	/**
	 * Linear scan over all compositions. If no instance ID matches, the given ID is returned
	 * unchanged.
	 */
	public com.ibm.wps.util.ObjectID getCorrectCompositionID(com.ibm.wps.util.ObjectID aInstanceID) {
		com.ibm.wps.util.ObjectID returnID = aInstanceID;

		for (Iterator itti = iterator(); itti.hasNext();) {
			Composition page = (Composition) itti.next();

			if (page.getInstance().getObjectID().equals(aInstanceID)) {
				// set the pages ID as it could be a subnode
				returnID = page.getID();
				break;
			}
		}
		return returnID;
	}

	/**
	 * Gets the iterator for the composition set.
	 */
	public Iterator iterator() {
		return iCompositions.values().iterator();
	}

	/**
	 * Gets a composition in composition map by its id.
	 * 
	 * @param aCompositionID the object id of the composition
	 * to be returned.
	 */
	public Composition get(ObjectID aCompositionID) {
		// A null ID returns null instead of querying the map.
		if (aCompositionID == null) {
			return null;
		}

		return (Composition) iCompositions.get(aCompositionID);
	}

	/**
	 * Add a new composition to composition map
	 * 
	 * @param aComposition the new composition to be pinned to the map.
	 */
	public void add(Composition aComposition) {
		if (aComposition == null)
			throw new IllegalArgumentException("CompositionMap: Argument \"aComposition\" cannot be null.");
		// The map is keyed by the composition's ID, so adding a second composition with the same
		// ID replaces the first.
		aComposition.setCompositionMap(this);
		iCompositions.put(aComposition.getID(), aComposition);
	}

	/**
	 * Remove a composition in composition map by its id.
	 * 
	 * @param aCompositionID the composition object id to be removed.
	 */
	public void remove(com.ibm.wps.util.ObjectID aCompositionID) {
		iCompositions.remove(aCompositionID);
	}

	/**
	 * Returns a composition map from a rundata object.
	 * 
	 * @param aRunData the rundata where the composition map shall be taken from.
	 */
	public static CompositionMap from(RunData aRunData) {
		// Throws on null RunData, or when no map is stored under the attribute key.
		if (aRunData == null)
			throw new IllegalArgumentException("CompositionMap: Argument \"aRunData\" cannot be null.");
		CompositionMap result =
			(CompositionMap) aRunData.getAttribute("com.ibm.wps.composition.map");
		if (result == null)
			throw new IllegalStateException("CompositionMap: Cannot find composition map in rundata object!");
		return result;
	}

	/**
	 * Returns the root composition.
	 * 
	 * @return the root composition.
	 */
	public Composition getRootComposition() {
		return (Composition) iCompositions.get(iRoot);
	}

	public ObjectID getRootCompositionObjectID() {
		return iRoot;
	}

	/**
	 * Keeps a most-recently-used list, with the oldest entry at index 0 and the newest at the end.
	 * For example, with max 2 and the list [A, B], touching C removes A, calls A.rebuild(), and
	 * leaves [B, C]. Touching B in [B, C] gives [C, B]. Nothing happens when the maximum is 0 or
	 * less, or when the composition is null.
	 */
	public void touch(Composition aComposition) {
		if ((iRecentlyUsedMax > 0) && (aComposition != null)) {
			int index = -1;
			int size = iRecentlyUsed.size();
			com.ibm.wps.util.ObjectID compositionID = aComposition.getID();

			// search through all recently used
			for (int i = size - 1; i >= 0; i--) {
				Composition composition = (Composition) iRecentlyUsed.get(i);

				if (compositionID.equals(composition.getID())) {
					index = i;
					break;
				}
			}

			// ok, check continue
			if (index == -1) {
				// case: composition not in list
				if (size >= iRecentlyUsedMax) {
					Composition removed = (Composition) iRecentlyUsed.remove(0);

					if (removed != null)
						removed.rebuild();
				}

				// composition must be added
				iRecentlyUsed.add(aComposition);
			}
			else {
				// case: if already last in cache
				if (index == size - 1)
					return;

				// composition must reposition
				iRecentlyUsed.remove(index);
				iRecentlyUsed.add(aComposition);
			}
		}
	}

	/**
	 * Gets a string representation for the composition map.
	 * 
	 * @return the string representation of the composition map.
	 */
	public String toString() {
		return iCompositions.toString();
	}

	/**
	 * Checks recursively that all ancestors of the composition are still in this map.
	 */
	private boolean verifyParent(Composition aComposition) {
		// Walks the getParent chain upward and fails if any ancestor is missing from the map. For
		// example, in A→B→C, if B was removed in pass 1, C fails here even though C itself passed.
		boolean result = true;
		Composition parent = aComposition.getParent();

		if (parent != null) {
			result = iCompositions.get(parent.getID()) != null && verifyParent(parent);
		}

		return result;
	}

	private static void replace(
		List aDeletables,
		Map aCompositionMap1,
		Map aCompositionMap2,
		com.ibm.wps.util.ObjectID aParentID,
		Composition aComposition) {
		aDeletables.add(aComposition.getID());

		Composition destinationPage = (Composition) aCompositionMap2.get(aComposition.getID());
		Composition sourcePage = (Composition) aCompositionMap1.get(aComposition.getID());

		aParentID = ((Composition) aCompositionMap1.get(aParentID)).getID();

		sourcePage.setID(null);
		aCompositionMap2.put(aParentID, destinationPage);
	}

	/**
	 * AccessControl
	 * 
	 * @return com.ibm.wps.services.ac.AccessControl
	 */
	public static AccessControl getAC() {
		if (ivjAC == null)
			ivjAC = ACManager.getAccessControl();

		return ivjAC;
	}

	/**
	 * set the puma user
	 * @param aUser com.ibm.portal.puma.User
	 */
	private void setUser(User aUser) {
		ivjUser = aUser;
		resetACUser();
	}

	/**
	 * Returns the puma user
	 */
	public User getUser() {
		return ivjUser;
	}

	/**
	 * access control principal of the puma user
	 */
	public ACPrincipal getACUser() {
		// The principal is cached until resetACUser, which setUser calls, so it always follows the
		// current user. With no user it is the anonymous user.
		if (ivjACUser == null) {
			// for logging
			if (getLogger().isLogging(112))
				getLogger().entry(112, "getACUser()");

			if (getUser() == null)
				ivjACUser = getAC().getAnonymousUser();
			else
				// get AC puma user
				ivjACUser = getAC().createPrincipal((com.ibm.wps.puma.User) getUser());

			// for logging
			if (getLogger().isLogging(112)) {
				getLogger().text(112, "getACUser()", " getUser:   '" + getUser() + "'");
				getLogger().exit(112, "getACUser()", ivjACUser);
			}
		}

		return ivjACUser;
	}

	/**
	 * Resets the cached access control principal
	 */
	public void resetACUser() {
		ivjACUser = null;
	}

	/**
	 * Logger for CompositionMap
	 * @return com.ibm.wps.logging.Logger
	 */
	public static Logger getLogger() {
		if (ivjLogger == null) {
			LogManager lm = LogManager.getLogManager();
			ivjLogger = lm.getLogger(CompositionMap.class);
		}

		return ivjLogger;
	}

	/**
	 * Runs before every read through the model interfaces. A reload happens only when a dirty bit
	 * is set, and it keeps the current user.
	 */
	private void makeValid() {

		boolean updated = iDirty.get(1) || iDirty.get(2);
		if (updated == false)
			return;

		revalidate(getUser());
	}

	/**
	 * aNode must implement Identifiable. Any other object causes ClassCastException.
	 */
	public boolean hasChildren(Object aNode) throws ModelException, ObjectNotFoundException {
		makeValid(); // make the model valid

		ObjectID id = ((Identifiable) aNode).getObjectID();

		List list = (List) iCompositionChildren.get(id);

		if (list != null)
			return list.size() > 0;
		else
			return false;

	}

	/**
	 * Sorted child lists are cached per node until the next invalidate. Child IDs no longer in the
	 * map are skipped. A node without children caches the shared immutable empty list.
	 */
	public Iterator getChildren(Object aNode) throws ModelException, ObjectNotFoundException {
		makeValid(); // make the model valid

		ObjectID theNode = ((Identifiable) aNode).getObjectID();

		List result = (List) iCompositionChildrenSorted.get(theNode);

		if (result == null) {
			List IDs = (List) iCompositionChildren.get(theNode);

			if (IDs != null) {
				result = new ArrayList();
				Iterator i = IDs.iterator();

				while (i.hasNext()) {
					Object o = get((com.ibm.wps.util.ObjectID) i.next());

					if (o != null) {
						result.add(o);
					}
				}

				Collections.sort(result, cComparator); // sort according to composition ordinals

			}
			else {
				result = Collections.EMPTY_LIST;
			}
			iCompositionChildrenSorted.put(theNode, result);
		}
		return result.iterator();

	}

	/**
	 * aNode must be a Composition. The lookup uses the content parent ID, the same key used for
	 * the child lists.
	 */
	public Object getParent(Object aNode) throws ModelException, ObjectNotFoundException {
		makeValid(); // make the model valid

		Object result = null;

		ObjectID id = ((Composition) aNode).getInstance().getContentParentObjectID();
		if (id != null)
			result = iCompositions.get(id);

		return result;
	}

	/**
	 * Returns the content root, not the navigation root held in iRoot. The result is null when the
	 * content root is not in the map.
	 */
	public Object getRoot() throws ModelException, ObjectNotFoundException {
		makeValid(); // make the model valid

		return iCompositions.get(iContentRoot);
	}

	public Locator getLocator() {
		return this;
	}

	public Object findByID(ObjectID anObjectID) {
		makeValid(); // make the model valid

		return CompositionMap.this.get(anObjectID);
	}

	/**
	 * Unlike findByID, this does not call makeValid, so it reads the map as it stands.
	 */
	public Object findByUniqueName(String aName) {
		if (aName == null)
			return null;

		Identification identification = IdentificationMgr.getIdentification();
		ObjectID id = identification.resolveUniqueName(aName);

		if (id != null) {
			return CompositionMap.this.get(id);
		}
		else {
			return null;
		}
	}

	/**
	 * makeValid runs before the null check, so a null filter can still trigger a reload before
	 * this throws. A filter that is also a Comparator sorts the result.
	 */
	public ListModel findWithFilter(LocatorFilter aFilter) {
		ArrayList list = new ArrayList(iCompositions.size());

		makeValid(); // make the model valid

		if (aFilter == null)
			throw new IllegalArgumentException("The parameter \"aFilter\" must not be null.");

		Iterator i = iCompositions.entrySet().iterator();

		while (i.hasNext()) {

			Object candidate = ((Map.Entry) i.next()).getValue();

			if (aFilter.accept(candidate)) {
				list.add(candidate);
			}
		}

		if (aFilter instanceof Comparator) {
			Collections.sort(list, (Comparator) aFilter);
		}

		return ListModelHelper.from(list);
	}

	public ListModel findAllActive() {
		return findWithFilter(new ActiveFilter(true));
	}

	public ListModel findAllInactive() {
		return findWithFilter(new ActiveFilter(false));
	}

	public ListModel findAllShareable() {
		return findWithFilter(new SharedFilter(true));
	}

	public ListModel findAllNotShareable() {
		return findWithFilter(new SharedFilter(false));
	}

	public ListModel findAllCreatedAfter(Date aDate) {
		return findWithFilter(new DateCreatedFilter(aDate, true));
	}

	public ListModel findAllCreatedBefore(Date aDate) {
		return findWithFilter(new DateCreatedFilter(aDate, false));
	}

	public ListModel findAllModifiedAfter(Date aDate) {
		return findWithFilter(new DateModifiedFilter(aDate, true));
	}

	public ListModel findAllModifiedBefore(Date aDate) {
		return findWithFilter(new DateModifiedFilter(aDate, false));
	}

	public com.ibm.portal.ListModel findAllSupportingMarkup(Markup aMarkup) {
		return this.findWithFilter(new MarkupFilter(aMarkup));
	}

	public com.ibm.portal.ListModel findAllSupportingMarkup(String aMarkup) {
		return this.findWithFilter(new MarkupFilter(aMarkup));
	}

	public ListModel findByTitle(String aTitle, Locale aLocale) {
		return findWithFilter(new TitleFilter(aTitle, aLocale));
	}

	public ListModel findByTitlePattern(String aPattern, Locale aLocale) {
		return findWithFilter(new TitleFilter(aPattern, aLocale, false));
	}

	// returns the rundata for this thread/request
	private RunData getRunData() {

		// The locator is resolved once and shared. The RunData it returns belongs to the current
		// thread's request.
		if (cRunDataLocator == null) {

			// Get factory from Model Factory Service
			ModelFactoryService service =
				(ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true);
			cRunDataLocator =
				(RunDataLocator) ((LocatorProvider) service.getModelFactory()).getLocator();
		}

		return cRunDataLocator.findRunData();
	}

	/**
	 * Orders sibling compositions by the ordinal of their navigation reference, ascending. A
	 * composition without a navigation reference sorts before any that has one, and two without
	 * one compare equal.
	 */
	private static class CompositionComparator implements Comparator {

		/**
		 * Returns a negative integer, zero, or a positive integer as the first argument 
		 * is less than, equal to, or greater than the second.
		 *
		 * sorting of Compositions according to navigation ordinal, if null, it will be first
		 */
		public int compare(Object arg0, Object arg1) {
			LayeredContainer first = (LayeredContainer) ((Composition) arg0).getNavigationReference();
			LayeredContainer second =
				(LayeredContainer) ((Composition) arg1).getNavigationReference();
			// The default of -1 covers two cases: only the first has no reference, or the first
			// ordinal is smaller. For example, ordinals 3 and 5 give -1, 5 and 3 give 1, and 4 and
			// 4 give 0.
			int result = -1;

			if (first == null) {
				// both without navigation reference are equal
				if (second == null) {
					result = 0;
				}
			}
			else if (second == null) {
				result = 1;
			}
			else {
				int a = first.getOrdinal();
				int b = second.getOrdinal();

				if (a > b) {
					result = 1;
				}
				else if (a == b) {
					result = 0;
				}
			}

			return result;
		}
	}
}
