package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.PagedListModel;
import com.ibm.portal.ResourceType;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupResourceLocator;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.TitleNodeLocator;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryChildResourcesCommand;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A top level virtual model based on templates and layouts
 *
 * This model is used to construct all other models. It provides a view
 * of the content, captured by template/layout structure. Usually, you 
 * would either use the root node as a model, or (advanced scenario)
 * reference the composition associations to access parents of the virtual
 * objects. 
 * 
 */
public class VirtualContentModel implements VirtualResourceTreeModel, Locator, TitleNodeLocator, MarkupResourceLocator
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	// optional content model used for fast lookup
	private final ContentModel iContentModel;
	// we need the principal as model context
	private final ACPrincipal iPrincipal;
	// we need the action set for the principal
	private final ActionSet iActionSet;
	// we need a map to store lookup objects
	private final Cache iElementMap;
	// set when the element cache is the one looked up by class name and shared by instances
	private boolean iSharedElementMap = false;
	// We need a content root node
	private final ObjectID contentRootID;
	// To query the AC system for children
	private final QueryChildResourcesCommand queryCommand;
	// To query the resources
	private final AccessControl iAccessControl;
	// Final to speed-up access checking
	private final PermissionCollection iPermissionCollection;

	// the usual logger
	private static final Logger iLogger = LogManager.getLogManager()
			.getLogger(
					VirtualContentModel.virtualContentModelClass == null ? (VirtualContentModel.virtualContentModelClass = loadClass("com.ibm.wps.model.impl.VirtualContentModel"))
							: VirtualContentModel.virtualContentModelClass);

	// lazily resolved page instance home
	private static PageInstanceHome iPageInstanceHome = null;

	/**
	 * Resolved on first call and kept in a static field, so every model instance shares one page
	 * instance home after that.
	 */
	protected PageInstanceHome getPageInstanceHome()
	{
		if (iPageInstanceHome == null)
		{
			iPageInstanceHome =
				(PageInstanceHome) ResourceHomeFactory.getResourceHome(
						pageInstanceHomeClass == null ? (pageInstanceHomeClass = loadClass("com.ibm.wps.datastore.PageInstanceHome")) : pageInstanceHomeClass, null);
		}
		return iPageInstanceHome;
	}

	/**
	 * Creates a new model item from two parameters.
	 * 
	 * @param aPrincipal
	 *            The security principal (user restricting the data)
	 * @param anActionSet
	 *            The set of actions allowing access (use READ for "view
	 *            access")
	 * 
	 */
	public VirtualContentModel(ACPrincipal aPrincipal, ActionSet anActionSet)
	{
		this(aPrincipal, anActionSet, null);
	}


	/**
	 * Creates a new model item from three parameters.
	 * 
	 * @param aPrincipal
	 *            The security principal (user restricting the data)
	 * @param anActionSet
	 *            The set of actions allowing access (use READ for "view
	 *            access")
	 * @param aContentModel
	 *            A content model instance used for faster lookup (optional, set
	 *            to null if lookup performance not an issue
	 * 
	 */
	public VirtualContentModel(ACPrincipal aPrincipal, ActionSet anActionSet,
			ContentModel aContentModel)
	{
		// The principal is required, but the action set may be null: then lookup skips every
		// permission check and filterCollection returns null, so the title and markup searches
		// yield no items.
		if (iLogger.isLogging(112))
			iLogger.entry(112,
					"VirtualContentModel()", new Object[] { aPrincipal,
							anActionSet, aContentModel });
		if (aPrincipal == null)
		{
			throw new IllegalArgumentException(
					"The parameter \"aPrincipal\" must not be null.");
		}
		iPrincipal = aPrincipal;
		iActionSet = anActionSet;
		iContentModel = aContentModel;
		// Obtain cache handle

		Cache temp = null;

		// The element cache holds up to 64 compositions and is not shared. Entries have no
		// dependencies, so only invalidate() removes them.
		Map config = new HashMap();
		config.put("size", "64");
		config.put("shared", "false");
		config.put("supportsDependencies", "false");
		config.put("enabled", "true");

		// Each model normally gets its own cache, keyed by a freshly created VIRTUAL object ID.
		try
		{
			ObjectID tempID = IdentificationMgr.getIdentification().createObjectID(ResourceType.VIRTUAL);
			temp = CacheManager.getCacheFactory().getCache(tempID, new MetaDataImpl(config));
		}
		catch (DataBackendException e1)
		{
			// If no ID can be created, the cache is looked up by the class name instead, so every
			// instance that takes this path asks for the same cache.
			if (iLogger.isLogging(112))
				iLogger.text(112, "VirtualContentModel()", "could not obtain temporary ID for cache, using a shared one");
			iSharedElementMap = true;
			temp = CacheManager.getCacheFactory().getCache("com.ibm.wps.model.impl.VirtualContentModel", new MetaDataImpl(config));
		}
		finally
		{
			// Assigning in finally keeps the blank final field assigned on every path that
			// completes the constructor.
			iElementMap = temp;
		}
		// The root is resolved once, here. getRoot returns whatever lookup gives for it, including
		// null when the name does not resolve.
		contentRootID = IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");
		queryCommand = new QueryChildResourcesCommand();
		iAccessControl = ACManager.getAccessControl();
		// This one collection is reused by every permission check. Each check clears and refills
		// it, so it only ever holds the ID being checked.
		iPermissionCollection = iAccessControl.createPermissionCollection();
		if (iLogger.isLogging(112))
			iLogger.exit(112, "VirtualContentModel()");
	}

	/**
	 * Perform a fast lookup through the optional content model.
	 */
	private Object fastLookup(ObjectID id) throws ModelException
	{
		// Null when no content model was supplied. The caller then falls back to the cache and the
		// datastore.
		Object result = null;
		if (iContentModel != null)
		{
			Locator loc = iContentModel.getLocator();
			result = loc.findByID(id);
		}
		if (iLogger.isLogging(112))
			iLogger.text(112, "fastLookup()", "fast lookup for id "
					+ ObjectIDUtils.dump(id) + " returns " + result);
		return result;
	}

	/**
	 * Do the actual lookup. If it already has been done, return the previous
	 * entry, otherwise look it up
	 * 
	 * @param id
	 *            The resource ID to do the lookup on
	 * @return The object, or null
	 */
	private Object lookup(ObjectID id) throws ModelException
	{
		if (iLogger.isLogging(112))
			iLogger.entry(112, "lookup()", ObjectIDUtils.dump(id));
		Object result = null;
		// Only content node IDs are resolved. A null ID or any other resource type yields null,
		// not an exception.
		if ((id != null) && (id.getResourceType() == ResourceType.CONTENT_NODE))
		{
			// Attempt fast lookup
			result = fastLookup(id);
			// A hit from the content model is still checked against this model's principal and
			// action set. Such a hit is not placed in the element cache.
			if (result != null)
			{
				if (iActionSet != null)
				{
					iPermissionCollection.clear();
					iPermissionCollection.add(id, iActionSet);
					AccessControl ac = iAccessControl;
					ACPrincipal p = iPrincipal;
					try
					{
						if (!ac.hasPermission(p, iPermissionCollection))
						{
							if (iLogger.isLogging(112))
								iLogger.text(112, "lookup()", "no permission for this id");
							result = null;
						}
					}
					catch (AuthorizationDataException e)
					{
						if (iLogger.isLogging(112))
							iLogger.text(112, "lookup()", "authorization exception");
						result = null;
					}
					if (iLogger.isLogging(112))
						iLogger.exit(112, "lookup()", result);

				}
				return result;
			}
			// Find entry in map, to avoid lookup
			result = iSharedElementMap ? null : iElementMap.get(id);
			if (result != null)
			{
				if (iLogger.isLogging(112))
				{
					iLogger.text(112, "lookup()", "element was on internal map.");
					iLogger.exit(112, "lookup()", result);
				}
				return result;
			}
			// Check access rights
			if (iActionSet != null)
			{
				iPermissionCollection.clear();
				iPermissionCollection.add(id, iActionSet);
				AccessControl ac = iAccessControl;
				ACPrincipal p = iPrincipal;
				try
				{
					if (!ac.hasPermission(p, iPermissionCollection))
					{
						if (iLogger.isLogging(112))
						{
							iLogger.text(112, "lookup()", "no permission for this id");
							iLogger.exit(112, "lookup()", null);
						}
						return null;
					}
				}
				catch (AuthorizationDataException e)
				{
					if (iLogger.isLogging(112))
					{
						iLogger.text(112, "lookup()", "authorization exception");
						iLogger.exit(112, "lookup()", null);
					}
					return null;
				}
			}
			// Nope. We'll have to read it from the DS and add it to the map

			try
			{
				// First pass: collect the ID plus every ancestor along the parent chain, so that
				// one entitlement query covers the whole chain. The chain ends at a null parent ID
				// or at a parent the datastore cannot find.
				PageInstance instance = (PageInstance) getPageInstanceHome().find(id);
				if (instance != null)
				{
					Set objectIDs = new HashSet();
					objectIDs.add(id);
					Map instances = new HashMap();
					PageInstance currentInstance = instance;
					while(currentInstance != null)
					{
						ObjectID currentID = currentInstance.getParentObjectID();
						if(currentID != null)
						{
							currentInstance = (PageInstance) getPageInstanceHome().find(currentID);							
							instances.put(currentID, currentInstance);
							objectIDs.add(currentID);
						}
						else
						{
							currentInstance = null;
						}
					}
					// The leaf's entitlements cover itself and all its ancestors.
					Entitlements entitlements = iAccessControl.checkEntitlements(iPrincipal, ResourceType.CONTENT_NODE, objectIDs);
					result = new Composition(instance, entitlements, IsolationMode.ISOLATED);
					if (iLogger.isLogging(112))
						iLogger.text(112, "lookup()", "created new composition; putting into cache");
					// Only the leaf composition is cached. Its derivation parents are reachable
					// through setDerivationParent, not through the cache.
					iElementMap.put(id, result);
					// Second pass: the chain is read again, and each ID is removed from the set
					// once its composition is built. Each parent's entitlements then cover only
					// itself and its ancestors. Example: leaf A with parents B and C: A gets
					// {A,B,C}, B gets {B,C}, C gets {C}.
					objectIDs.remove(id);
					ObjectID parentID = instance.getParentObjectID();
					Composition current = (Composition)result;
					while(parentID != null)
					{
						instance = (PageInstance) getPageInstanceHome().find(parentID);
						if(instance != null)
						{
							entitlements = iAccessControl.checkEntitlements(iPrincipal, ResourceType.CONTENT_NODE, objectIDs);							
							Composition derivationParent = new Composition(instance, entitlements, IsolationMode.ISOLATED);
							objectIDs.remove(parentID);
							current.setDerivationParent(derivationParent);
							current = derivationParent;
							parentID = instance.getParentObjectID();
						}
						else
						{
							parentID = null;
						}
					}
				}
			}
			catch (DataBackendException e)
			{
				// Datastore and authorization failures both surface as NOTFOUND_2. A page instance
				// that is simply not found returns null and is not cached.
				String[] info =
					{ id.getResourceType().toString(),
							ObjectIDUtils.dump(id) };
				iLogger.message(100, "lookup()",
						ModelMessages.NOTFOUND_2, info);
				throw new NlsDataException( ModelMessages.NOTFOUND_2, info);
			}
			catch (AuthorizationDataException e)
			{
				String[] info =
					{ id.getResourceType().toString(),
							ObjectIDUtils.dump(id) };
				iLogger.message(100, "lookup()",
						ModelMessages.NOTFOUND_2, info);
				throw new NlsDataException( ModelMessages.NOTFOUND_2, info);
			}			
			if (iLogger.isLogging(112))
				iLogger.exit(112, "lookup()", result);
			return result;
		}
		if (iLogger.isLogging(112))
			iLogger.exit(112, "lookup()", null);
		return null;

	}

	/**
	 * get the children from the Access Control Service, with the resource OIDs
	 * 
	 * @param anObjectID
	 *            The object ID to get the children for
	 * @return Either null (no children) or a Collection of ObjectIDs.
	 */
	private Collection getChildrenFromAC(ObjectID anObjectID)
	{
		// The shared query command is reset before each use. An empty child list is turned into
		// null, so callers only test for null. A command failure is logged and treated as "no
		// children".
		Collection result = null;
		try
		{
			queryCommand.reset();
			queryCommand.setUser(iPrincipal);
			queryCommand.setResource(anObjectID);
			queryCommand.execute();
			if (queryCommand.exists())
			{
				result = queryCommand.getChildResourceOIDs();
			}
			if (result != null && result.size() == 0)
			{
				result = null;
			}
		}
		catch (CommandException e)
		{
			iLogger.message(100, "getChildrenFromAC()",
					ModelMessages.LOGEXCP_0, null, e);
			result = null;
		}
		return result;
	}

	/**
	 * Check if the node has children. Note that this does <b>not</b> check
	 * for existence of the actual children.
	 * 
	 * @throws IllegalArgumentException
	 *             The entry (aNode) was null
	 * @see com.ibm.portal.TreeModel#hasChildren(Object)
	 */
	public boolean hasChildren(Object aNode) throws ModelException,
			ObjectNotFoundException
	{
		if (aNode == null)
		{
			throw new IllegalArgumentException(
					"The parameter \"aNode\" must not be null.");
		}
		if (iLogger.isLogging(112))
			iLogger.entry(112, "hasChildren()", aNode);
		// The node must implement Identifiable. The answer comes from the access control query
		// alone, so it can be true even when getChildren returns no items, because lookup drops
		// IDs outside the action set or not found.
		ObjectID id = ((Identifiable) aNode).getObjectID();
		boolean result = getChildrenFromAC(id) != null;
		if (iLogger.isLogging(112))
			iLogger.exit(112, "hasChildren()", result);
		return result;
	}

	/**
	 * Get children for the elements.
	 * 
	 * @throws IllegalArgumentException
	 *             The entry (aNode) was null
	 * @see com.ibm.portal.TreeModel#getChildren(Object)
	 */
	public Iterator getChildren(Object aNode) throws ModelException,
			ObjectNotFoundException
	{
		if (aNode == null)
		{
			throw new IllegalArgumentException(
					"The parameter \"aNode\" must not be null.");
		}
		if (iLogger.isLogging(112))
			iLogger.entry(112, "getChildren()", aNode);
		ArrayList result = new ArrayList();
		ObjectID id = ((Identifiable) aNode).getObjectID();
		Collection ids = getChildrenFromAC(id);
		if (ids != null)
		{
			Object o = null;
			for (Iterator i = ids.iterator(); i.hasNext();)
			{
				// Children that lookup resolves to null are skipped. The order is that of the IDs
				// returned by the access control query.
				o = lookup((ObjectID) i.next());
				if (o != null)
				{
					if (iLogger.isLogging(112))
						iLogger.text(112, "getChildren()", "adding child "
										+ o);
					result.add(o);
				}
			}
		}

		if (iLogger.isLogging(112))
			iLogger.exit(112, "getChildren()", result.size());
		return result.iterator();
	}

	/**
	 * Get the parent for this element. Returns null if the element is root
	 * or null.
	 * 
	 * @see com.ibm.portal.TreeModel#getParent(Object)
	 */
	public Object getParent(Object aNode) throws ModelException,
			ObjectNotFoundException
	{
		Object result = null;
		if (iLogger.isLogging(112))
			iLogger.entry(112, "getParent()", aNode);
		if (aNode != null)
		{
			// The node must be a Composition. The content parent is used, not the derivation
			// parent. A null parent ID makes lookup return null, which is how the root yields no
			// parent.
			ObjectID id = ((Composition) aNode).getInstance().getContentParentObjectID();
			result = lookup(id);
		}
		if (iLogger.isLogging(112))
			iLogger.exit(112, "getParent()", result);
		return result;
	}

	/**
	 * Get the root element of the tree. This will correctly return NULL if the
	 * content is missing.
	 * 
	 * @see com.ibm.portal.TreeModel#getRoot()
	 */
	public Object getRoot() throws ModelException, ObjectNotFoundException
	{
		return lookup(contentRootID);
	}

	/**
	 * Returns a locator for this model, which allows getting an item by
	 * ObjectID.
	 * 
	 * @see com.ibm.portal.Model#getLocator()
	 */
	public Locator getLocator()
	{
		return this;
	}

	/**
	 * Cause invalidation of the data for this model. This will not cause any
	 * data to be lost in the physical store.
	 * 
	 * @see com.ibm.portal.Model#invalidate()
	 */
	public void invalidate()
	{
		if (iLogger.isLogging(112))
			iLogger.text(112, "invalidate()",
					"invalidating virtual content model.");
		// Clears the cached compositions only. The next lookup rebuilds them, including
		// entitlements, from the datastore.
		iElementMap.clear();
	}

	/**
	 * Invalidates the whole model, regardless of the given item. This will
	 * not cause any data to be lost in the physical store.
	 */
	public void invalidate(ObjectID anObjectID, InvalidationType aType)
	{
		// The whole cache is cleared, whatever the ID and invalidation type.
		invalidate();
	}

	/**
	 * Finds a model item by ObjectID.
	 * 
	 * @param anObjectID
	 *            The ObjectID to be located.
	 * @return The corresponding model item object, or <code>null</code> if
	 *         it is not found, not accessible or the lookup failed.
	 */
	public Object findByID(ObjectID anObjectID)
	{

		Object result = null;
		if (iLogger.isLogging(112))
			iLogger.entry(112, "findByID()", ObjectIDUtils.dump(anObjectID));
		try
		{
			// Unlike lookup, errors are logged and reported as null, so callers cannot tell "not
			// found" from "failed".
			result = lookup(anObjectID);
		}
		catch (ModelException e)
		{
			iLogger.message(100, "findByID()", ModelMessages.LOGEXCP_0, e);
		}
		if (iLogger.isLogging(112))
			iLogger.exit(112, "findByID()", result);
		return result;
	}

	/**
	 * Finds a model item by means of a unique name.
	 * 
	 * @param aName
	 *            The unique name. Must not be <code>null</code>.
	 * @return The corresponding model item object, or <code>null</code>.
	 * @throws IllegalArgumentException
	 *             The name was null.
	 */
	public Object findByUniqueName(String aName)
	{

		if (aName == null)
		{
			throw new IllegalArgumentException(
					"The parameter \"aName\" must not be null.");
		}

		// A name that does not resolve yields null rather than an exception.
		ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(aName);

		if (id != null)
		{

			return findByID(id);
		}

		return null;
	}

	/**
	 * Searches the children and their descendants for model items with the
	 * given title.
	 * 
	 * @param aTitle
	 *            The title to find objects for. Must not be <code>null</code>.
	 * @return The model items for all found objects
	 */
	public ListModel findByTitle(String aTitle, Locale aLocale)
	{
		// Runs the same query as findByTitlePattern, so titles are matched with
		// getOIDsTitleContains rather than by equality.
		return findByTitlePattern(aTitle, aLocale);
	}

	/**
	 * Returns a list model containing all model items of the children and their
	 * descendants with a title containing the given pattern.
	 * 
	 * @param aPattern
	 *            The pattern to search for. Must not be <code>null</code>.
	 * @return The model items for all found objects
	 */
	public ListModel findByTitlePattern(String aPattern, Locale aLocale)
	{
		Collection collection = null;
		try
		{
			// On a backend failure the collection stays null, and the result is an empty list
			// model.
			collection =
				getPageInstanceHome().getOIDsTitleContains(aLocale, aPattern);
		}
		catch (DataBackendException e)
		{
			iLogger.message(100, "findByTitlePattern()",
					ModelMessages.LOGEXCP_0, e);
		}
		return new PagedListModelImpl(filterCollection(collection), this);
	}

	/**
	 * Returns a list model containing all model items of the children and their
	 * descendants supporting the given type of markup.
	 * 
	 * @param aMarkup
	 *            Filter based on the markup of the underlying markup. Must not
	 *            be <code>null</code>.
	 * @return The model items for all found objects
	 */
	public ListModel findAllSupportingMarkup(Markup aMarkup)
	{
		if (aMarkup == null)
		{
			throw new IllegalArgumentException(
					"The parameter \"aMarkup\" must not be null.");
		}
		// Delegates with the markup's string form.
		return findAllSupportingMarkup(aMarkup.toString());
	}

	/**
	 * Returns a list model containing all model items of the children and their
	 * descendants supporting the given type of markup.
	 * 
	 * @param aMarkup
	 *            Filter based on the markup of the underlying markup. Must not
	 *            be <code>null</code>.
	 * @return The model items for all found objects
	 */
	public ListModel findAllSupportingMarkup(String aMarkup)
	{
		if (aMarkup == null)
		{
			throw new IllegalArgumentException(
					"The parameter \"aMarkup\" must not be null.");
		}
		Collection collection = null;
		try
		{
			collection = getPageInstanceHome().getOIDsByMarkup(aMarkup);
		}
		catch (DataBackendException e)
		{
			iLogger.message(100, "findAllSupportingMarkup()",
					ModelMessages.LOGEXCP_0, e);
		}
		return new PagedListModelImpl(filterCollection(collection), this);
	}

	/**
	 * Filter collection with regards to access rights 
	 * @param aCollection The collection to be filtered
	 * @return The filtered collection, or null if there is no action set,
	 *         no collection or the filtering failed.
	 */
	private Collection filterCollection(Collection aCollection)
	{
		Collection result = null;
		// Returns null, and never an empty collection, when there is no action set, no input or
		// the filter fails. PagedIteratorImpl treats null as empty.
		if (iActionSet != null && aCollection != null)
		{
			try
			{
				AccessControl accessControl = ACManager.getAccessControl();
				result =
					accessControl.filterResources(iPrincipal,
							ResourceType.CONTENT_NODE, aCollection, iActionSet);
			}
			catch (AuthorizationDataException e)
			{
				iLogger.message(100, "filterCollection()",
						AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,
						e);
			}
		}
		return result;
	}

	/**
	 * Simple list model, to convert a set of object ids into detached objects.
	 */
	private static class PagedListModelImpl implements PagedListModel {
		private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

		private final Collection iCollection;

		private final SearchableTreeModel iModel;
	
		public PagedListModelImpl(Collection aCollection, SearchableTreeModel aModel)
		{
			iCollection = aCollection;
			iModel = aModel;
		}

		/**
		 * @see com.ibm.portal.PagedListModel#pagedIterator()
		 */
		public PagedIterator pagedIterator() throws ModelException {
			// Each call starts a fresh pass over the same ID collection. IDs are resolved only
			// while iterating, through the locator's findByID. Each item is therefore
			// access-checked again, and IDs that no longer resolve are dropped.
			return new VirtualContentModel.PagedListModelImpl.PagedIteratorImpl(
					iCollection, iModel.getLocator());
		}

		/**
		 * @see com.ibm.portal.ListModel#iterator()
		 */
		public Iterator iterator() throws ModelException {
			return new VirtualContentModel.PagedListModelImpl.IteratorImpl(pagedIterator());
		}

		private static class PagedIteratorImpl implements PagedIterator
		{
			private final Locator iLocator;

			private final Iterator iIterator;
			
			public PagedIteratorImpl(Collection aCollection, Locator aLocator)
			{
				iLocator = aLocator;
				if (aCollection != null)
				{
					iIterator = aCollection.iterator();
				}
				else
				{
					iIterator = new ArrayList().iterator();
				}
			}
		
		
			/**
			 * @see com.ibm.portal.PagedIterator#next(Object[])
			 */
			public int next(Object[] chunk)
			{
				// Fills the chunk from index 0 and returns how many slots were filled. IDs the
				// locator resolves to null use up input but no slot. Example: chunk length 3, IDs
				// [a,b,c,d] with b unresolved: chunk becomes [a,c,d] and 3 is returned. 0 means
				// the input is exhausted, or the chunk is empty.
				if (chunk == null)
				{
					throw new IllegalArgumentException(
							"The parameter \"chunk\" must not be null.");
				}
				int elements = 0;
				int max = chunk.length;
				if (max > 0)
				{
					Object result = null;
					while (elements < max && iIterator.hasNext())
					{
						result = iLocator.findByID((ObjectID) iIterator.next());
						if (result != null)
						{
							chunk[elements] = result;
							elements++;
						}
		
					}
				}
				return elements;
			}
		
			/**
			 * @see com.ibm.portal.PagedIterator#skip(int)
			 */
			public int skip(int number)
			{
				// Skips raw IDs without resolving them. The count can therefore include items that
				// next would have dropped.
				int result = 0;
				while (result < number && iIterator.hasNext())
				{
					result++;
					iIterator.next();
				}
				return result;
			}
		}

		private static class IteratorImpl implements Iterator
		{
			/**
			 * The instance of iterator paging.
			 */
			private final PagedIterator iIterator;
		
			private final Object[] next;
			
			/**
			 * Constructor.
			 * 
			 * @param aIterator The instance of iterator paging. Must not be <code>null</code>.
			 */
			public IteratorImpl(PagedIterator aIterator)
			{
				iIterator = aIterator;
				next = new Object[1];
			}
		
			/**
			 * @see Iterator#hasNext()
			 */
			public boolean hasNext()
			{
				// hasNext fetches the next item into the one-slot buffer only when it is empty,
				// so repeated calls do not skip items.
				if (next[0] == null)
				{
					iIterator.next(next);
				}
				return next[0] != null;
			}
		
			/**
			 * @see Iterator#next()
			 */
			public Object next()
			{
				// Fills the buffer when no preceding hasNext() has done so.
				hasNext();
				Object result = next[0];
				// The slot is cleared, so the following call fetches a fresh item rather than
				// repeating this one.
				next[0] = null;
				return result;
			}
		
			/**
			 * @see Iterator#remove()
			 */
			public void remove()
			{
				throw new UnsupportedOperationException(
						"This method is not supported.");
			}
		}
	}

	/**
	 * @see java.lang.Class#forName(String)
	 */
	private static Class loadClass(String className)
	{
		Class result;
		try
		{
			result = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class is rethrown as an Error carrying the original exception as its
			// cause. The static Class fields below hold the loaded classes.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
		return result;
	}

	// cached class of this model, used for the logger
	static Class virtualContentModelClass;

	// cached class of the page instance home
	static Class pageInstanceHomeClass;

}
