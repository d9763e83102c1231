package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.MappingURLLocator;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.URLMappingContextHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class MappingURLTreeModelImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static MappingURLTreeModelImpl iModel;

    private static URLMappingContextHome iURLMappingContextHome = null;

    private static Logger logger = LogManager.getLogManager()
            .getLogger(MappingURLTreeModelImpl.class);

    /**
     * Read once when the class loads. The default of 0 turns off the compound-name step in
     * removeLookupCacheEntries.
     */
    private static int TRESHOLD = Config.getParameters().getInteger("wps.mappingurl.trashold",0);

    /**
     * One shared proxy with a null principal serves every anonymous caller. A null principal means
     * child lists are not filtered by permission.
     */
    protected final MappingURLTreeModel ANONYMOUS_MODEL = new MappingURLTreeModelProxy(null);
    
    /**
     * This one cache holds two kinds of entries. ObjectID keys map to ContextImpl objects, and
     * compound-name String keys map to ObjectIDs. The String entries are written only for
     * anonymous lookups, and clear() drops both kinds.
     */
    private Cache contextsCache;

    /**
     *  iInitialContext holds the MappingContext which serves as the
     * root for the tree.
     */

    private ContextImpl iInitialContext;

    /**
     * <p>
     * returns the single instance of the model, creating it from the
     * database on first use.
     *  </p>
     * 
     * @return MappingURLTreeModelImpl
     * @throws ModelException
     */

    public static synchronized MappingURLTreeModelImpl getInstance() throws ModelException {
        // The method is synchronized, so only one instance is built. If the constructor throws,
        // iModel stays null and the next call tries again.
        if (iModel == null) {
            iModel = new MappingURLTreeModelImpl();
            return iModel;
        }

        else {
            return iModel;
        }
    }

    /**
     * Constructor for MappingURLTreeModelImpl.
     * <p>
     * Obtains the contexts cache and the root context from db.
     * </p>
     * @throws ModelException 
     */

    private MappingURLTreeModelImpl() throws ModelException {
        try {
            // The cache must be assigned before the first context is built, because later calls
            // such as getContextImpl read it.
            CacheFactory cacheFactory = CacheManager.getCacheFactory();
            contextsCache = cacheFactory.getCache("wps.mappingurl.ContextsCache");

            List contexts = getURLMappingContextHome().findAllRoots();
            // Having no root context is fatal. No model exists without a root.
            if (contexts == null || contexts.size() <= 0) {
                if (logger.isLogging(111))
                    logger.text(111, " MappingURLTreeModelImpl", " No root Context found in db");
                throw new NlsModelException(ModelMessages.INSTANTIATE_0, new Object[0]);
            }
            // Only the first root returned is used, and any further roots are ignored.
            URLMappingContext context = (URLMappingContext) contexts.get(0);
            if (logger.isLogging(111))
                logger.text(111, " MappingURLTreeModelImpl", " Root Context found in db");
            iInitialContext = new ContextImpl(context);

        } catch (DataBackendException e) {
            throw new NlsModelException(ModelMessages.INSTANTIATE_0, e);
        }

    }

    /**
	 * Recursively appends every combination of the labels from the level
	 * at index down to maxindex, separated by "/", to resultList.
	 * labelLists holds one label array per tree level, starting with the
	 * topmost level.
	 */
	private void append(ArrayList labelLists, StringBuffer buffer, int index,
						int maxindex, String label, List resultList) {
		// Builds each name as a path. The buffer holds the prefix from the levels above. Example:
		// with labelLists [{a1,a2},{b1,b2}], index 1 and label "a1", this adds "a1/b1" and
		// "a1/b2".
		if (logger.isLogging(112))
			logger.entry(112, " append");
		if (index < maxindex) {
			String[] labels = (String[]) labelLists.get(index);
			buffer.append(new StringBuffer().append(label).append("/")
					.toString());

			// The prefix length is remembered so each sibling starts from the same prefix.
			int size = buffer.length();
			for (int i = 0; i < labels.length; i++) {
				String nextLabel = labels[i];
				// Without this reset, the label of the previous sibling would stay in the buffer
				// and pile up.
				buffer.setLength(size);
				append(labelLists, buffer, index + 1, maxindex, nextLabel,
						resultList);
			}

		} else {

			// Reached when index equals maxindex, for the last level. With a single level this
			// adds just the label.
			buffer.append(label);
			resultList.add(buffer.toString());
		}
	}


    /**
     * <p>
     * createChildList 
     * returns a list of child nodes of a node.
     * </p>
     * @param childrenIDs
     * @return List
     * @throws ModelException
     */

    List createChildList(List childrenIDs) throws ModelException {
        List list = new LinkedList();
        Iterator iterator = childrenIDs.iterator();
        while (iterator != null && iterator.hasNext()) {
            ObjectID objectID = (ObjectID) iterator.next();
            ContextImpl contextImpl = getContextImpl(objectID);
            // IDs that are in neither the cache nor the database are skipped without an error.
            if (contextImpl != null) {
                list.add(contextImpl);
            }
        }
        return list;
    }

    /**
     * <p>
     * createFilteredChildList 
     * returns a permission-filtered list of child nodes.
     * </p>
     * @param childrenIDs
     * @param acPrincipal
     * @return List
     * @throws ModelException
     */

    List createFilteredChildList(List childrenIDs, ACPrincipal acPrincipal)
            throws ModelException {
        List filteredList = new LinkedList();
        Iterator iterator = childrenIDs.iterator();
        while (iterator != null && iterator.hasNext()) {
            ObjectID objectID = (ObjectID) iterator.next();
            try {
                // A child is kept if the user has display permission or traverse permission on it.
                if (hasPermission(acPrincipal, objectID)) {
                    ContextImpl contextImpl = getContextImpl(objectID);
                    if (contextImpl != null)
                        filteredList.add(contextImpl);
                }
            } catch (AuthorizationDataException e) {

                throw new NlsModelException(ModelMessages.RETRIEVE_CHILDREN_0, e);
            }
        }
        return filteredList;
    }


    /**
	 * Determines all possible compound names of the context with the given
	 * id. Returns null if their number exceeds the threshold or an error
	 * occurs.
	 * 
	 * @param objectID
	 * @return List of compound names
	 */
    private List determineCompoundNames(ObjectID objectID) {

		if (logger.isLogging(112))
			logger.entry(112, " determineCompoundNames");

		try {
			ArrayList labelLists = new ArrayList();

			// The walk goes up from the context. The loop runs only while a grandparent exists, so
			// the root's labels are never part of a name. The first array in labelLists belongs to
			// the root's child.
			ContextImpl context = getContextImpl(objectID);
			ContextImpl parent = (ContextImpl) getParent(context, null);
			// If the context is the root, its parent is null and this call fails. The catch below
			// then returns null.
			ContextImpl nextParent = (ContextImpl) getParent(parent, null);

			if (logger.isLogging(112))
				logger.text(112, " determineCompoundNames",
						" determining ContextList");

			// The count is the product of the label counts on each level. Example: two labels on
			// the first level and three below give 6 names. The list is built only if this count
			// does not exceed TRESHOLD.
			int numberOfCompoundNames = 1;
			while (nextParent != null) {
				List list = context.getLabelsCollection();
				String[] labels = new String[list.size()];
				list.toArray(labels);
				numberOfCompoundNames = numberOfCompoundNames
						* labels.length;
				// Inserting at index 0 keeps labelLists ordered from the top level down while the
				// walk goes upward.
				labelLists.add(0, labels);

				context = parent;
				parent = nextParent;
				nextParent = (ContextImpl) getParent(parent, null);
			}

			List list = context.getLabelsCollection();
			String[] labels = new String[list.size()];
			list.toArray(labels);
			labelLists.add(0, labels);
			numberOfCompoundNames = numberOfCompoundNames * labels.length;

			if (logger.isLogging(112))
				logger.text(112, " determineCompoundNames",
							new StringBuffer()
								.append("Number of possible compound names:")
								.append(numberOfCompoundNames)
								.toString());
			
			// With the default TRESHOLD of 0, any context with at least one label ends up here.
			if (numberOfCompoundNames > TRESHOLD) {
				if (logger.isLogging(112))
					logger.text(112, " determineCompoundNames",
								"Number of possible compound names is greater than the treshold.");
				return null;
			} else {
				if (logger.isLogging(112))
					logger.text(112, " determineCompoundNames",
								"Number of possible compound names is less or equal to the treshold.");
			
				StringBuffer buffer = new StringBuffer();
				// determine maxindex
				int maxIndex = labelLists.size();

				if (logger.isLogging(112))
					logger.text(112, " determineCompoundNames",
								new StringBuffer().append("Height of Tree")
									.append(maxIndex)	
									.toString());
						
				// pick the first array
				String[] labelsarray = (String[])labelLists.get(0);
				List resultList = new LinkedList();

				for (int i = 0; i < labelsarray.length; i++) {
					// reset the length of the buffer
					buffer.setLength(0);
					String nextLabel = labelsarray[i];

					// The recursion starts at level 1 because level 0 is the label passed in here.
					append(labelLists, buffer, 1, maxIndex, nextLabel,
							resultList);

				}
		
				if (logger.isLogging(112) && resultList != null) {
					Iterator iter = resultList.iterator();
					while (iter.hasNext()) {
						String result = (String) iter.next();

						if (logger.isLogging(112))
							logger.text(112, " determineCompoundNames",
									new StringBuffer()
										.append("CompoundName : ")
										.append(result)
										.toString());
					}
				}
				return resultList;
			}

		} catch (Exception e) {
			// Any failure, including a missing context, gives null. Callers treat null the same
			// way as too many names.
			e.printStackTrace(System.out);
			return null;
		}

	}
    
    /**
     * <p>
     * getChildren 
     * returns a list of the child nodes of the current node.
     * </p>
     * @param contextImpl
     * @param acPrincipal
     * @return List
     * @throws ModelException
     * @throws ObjectNotFoundException
     */

    private List getChildren(ContextImpl contextImpl, ACPrincipal acPrincipal)
            throws ModelException, ObjectNotFoundException {
        List result = null;

        ObjectID contextImplID = contextImpl.getObjectID();
        try {
            // The instance is looked up again from the cache so that the children list memoized on
            // the cached instance is read and filled.
            ContextImpl currentContext = getContextImpl(contextImplID);
            List children = currentContext.getChildren();

            // A null children list means it was never loaded. The child IDs are read from the
            // database once and then stored on the context.
            if (children == null) {
                List contexts = currentContext.getContextInstance()
                        .getChildren();
                if (contexts.size() > 0) {
                    children = new LinkedList();
                    Iterator iter = contexts.iterator();
                    while (iter.hasNext()) {
                        URLMappingContext context = (URLMappingContext) iter.next();
                        children.add(context.getObjectID());
                        // Each child loaded here is put into the cache and replaces any existing
                        // entry for its ID.
                        updateContextTable(context);
                    }
                    currentContext.setChildren(children);
                }

                else {
                    // An empty list is stored so the database is not asked again for a leaf. It is
                    // still reported as null below.
                    children = Collections.EMPTY_LIST;
                    currentContext.setChildren(children);
                }
            }

            // This returns null, not an empty list, when there are no children, so callers must
            // check for null.
            if (children == null || children.size() == 0)
                return null;

            // With a principal, children without display or traverse permission are dropped. With
            // null, every child is returned.
            if (acPrincipal != null)
                return createFilteredChildList(children, acPrincipal);

            else
                return createChildList(children);

        } catch (DataBackendException e) {
            throw new NlsModelException(ModelMessages.RETRIEVE_CHILDREN_0,
                                        e);
        }
    }

    /**
     * <p>
     * getChildren
     * returns an iterator over the child nodes, or an empty iterator
     * if the current node has none.
     * </p>
     * @param object
     * @param acPrincipal
     * @return Iterator
     * @throws ModelException
     * @throws ObjectNotFoundException
     */

    public Iterator getChildren(Object object, ACPrincipal acPrincipal)
            throws ModelException, ObjectNotFoundException {
        // Turns the null for "no children" into an empty iterator, so this public variant never
        // returns null.
        List children = getChildren((ContextImpl) object, acPrincipal);
        if (children != null)
            return children.iterator();
        else
            return Collections.EMPTY_LIST.iterator();
    }



    /**
     * <p>
     * getContextImpl helper function to retrieve the Context Data object from the cache
     * </p>
     * @param objectID
     * @return ContextImpl
     */
    ContextImpl getContextImpl(ObjectID objectID) {
        // On a miss the context is loaded from the database and cached. A database error is
        // swallowed, and the result is null when nothing is found or the lookup fails.
        ContextImpl result = (ContextImpl) contextsCache.get(objectID);

        if (result == null) {
            if (logger.isLogging(111))
                logger.text(111, "getContextImpl", new StringBuffer()
                        .append("Context with id ")
                        .append(objectID)
                        .append(" could not be found in context cache")
                        .toString());

            URLMappingContext contextInstance;
            try {
                contextInstance = (URLMappingContext) getURLMappingContextHome()
                        .find(objectID);

                if (contextInstance != null) {

                    if (logger.isLogging(111))
                        logger.text(111, "getContextImpl", new StringBuffer()
                                .append("Context with id :")
                                .append(objectID)
                                .append(" obtained from db and added to context cache")
                                .toString());

                    result = updateContextTable(contextInstance);
                }
            } catch (DataBackendException e) {

            }

        }
        return result;
    }

    /**
     * <p>
     * getInstance retrieves a view of the
     * MappingURLTreeModel for the given user.
     * </p>
     * @param aUser
     * @return MappingURLTreeModel
     * @throws ModelException
     */

    public MappingURLTreeModel getInstance(ACPrincipal aUser) throws ModelException {
        // A null user always gets the shared anonymous proxy. Any other user gets a new proxy on
        // each call.
        if (aUser == null) {
            return this.ANONYMOUS_MODEL;
        }
        return new MappingURLTreeModelProxy(aUser);
    }

    /**
     * <p>
     * getLocator instantiates a LocatorImpl object which
     * can be used to look up contexts
     * </p>
     * @param acPrincipal
     * @return MappingURLLocator
     */

    public MappingURLLocator getLocator(ACPrincipal acPrincipal) {
        return new LocatorImpl(acPrincipal);
    }

    /**
     * <p>
     * getParent gets the parent node of a current node.
     * </p>
     * @param object
     * @param acPrincipal
     * @return Object
     * @throws ModelException
     */

    public Object getParent(Object object, ACPrincipal acPrincipal)
            throws ModelException {
        ObjectID parentID = null;

        // acPrincipal is not used here, so parents are returned without a permission check.
        ContextImpl context = (ContextImpl) object;
        ObjectID contextID = context.getObjectID();
        
        ContextImpl currentContext = getContextImpl(contextID);

        if (currentContext != null) {
            parentID = currentContext.getContextInstance()
                                     .getParentObjectID();
        } else
            parentID = null;
        
        if (parentID == null) {
            return null;
        } else
            return getContextImpl(parentID);

    }

    /**
     * <p>
     * getRoot returns the Root Object 
     * </p>
     * @param acPrincipal
     * @return Object
     * @throws ModelException
     */

    public Object getRoot(ACPrincipal acPrincipal) throws ModelException {
        // The same root is returned for every principal, without a permission check.
        return iInitialContext;
    }

    /**
     * <p>
     * getURLMappingContextHome 
     * retrieves the URLMappingContext Home. 
     * </p>
     * 
     */

    private URLMappingContextHome getURLMappingContextHome() {
        if (iURLMappingContextHome == null) {
            iURLMappingContextHome = (URLMappingContextHome) ResourceHomeFactory
                    .getResourceHome(URLMappingContextHome.class, null);
        }
        return iURLMappingContextHome;
    }

    /**
     * <p>
     * hasChildren 
     * determines whether the current node is a parent node.
     * </p>
     * @param object
     * @param acPrincipal
     * @return true or false
     * @throws ObjectNotFoundException
     * @throws ModelException
     */

    public boolean hasChildren(Object object, ACPrincipal acPrincipal)
            throws ObjectNotFoundException, ModelException {
        ContextImpl contextImpl = (ContextImpl) object;
        List children = getChildren(contextImpl, acPrincipal);
        // The filtered child list is used, so a node whose children are all hidden from the
        // principal reports false.
        if (children == null || children.size() <= 0)
            return false;
        else
            return true;
    }



    /**
     * 
     * hasPermission 
     * evaluates whether a user has display or traverse permission
     * on a node in the tree.
     * @param acPrincipal
     * @param objectID
     * @return true or false
     */

    private boolean hasPermission(ACPrincipal acPrincipal, ObjectID objectID)
            throws AuthorizationDataException {
        
        AccessControl acControl = ACManager.getAccessControl();
        PermissionCollection displayPermission = acControl.getURLMappingPermissionFactory().getDisplayURLMappingContextPermissions(objectID);
        PermissionCollection traversePermission = acControl.getURLMappingPermissionFactory().getTraverseURLMappingContextPermissions(objectID);
  
        // Having either permission is enough. Traverse alone lets a user pass through a context
        // without seeing it.
        return acControl.hasPermission(acPrincipal, displayPermission)
                	|| acControl.hasPermission(acPrincipal, traversePermission);
    }

    /**
     * <p>
     * invalidate  clears the url mapping Context Cache
     * </p>
     */

    public void invalidate() {
        if (logger.isLogging(111))
            logger.text(111, " invalidate", "Invalidation of all tables");

        contextsCache.clear();
    }

    /**
     * invalidates cache entries associated with the respective URLMappingContext.
     * The whole cache is cleared, as it also holds the names that may rest
     * on the given context's old labels.
     * @param aObjectID ObjectID
     * @param aType InvalidationType
     */
    public void invalidate(ObjectID aObjectID, InvalidationType aType) {
        if (logger.isLogging(111))
            logger.text(111, " invalidate (aObjectID) ", 
                        new StringBuffer()
                				.append("Invalidation on context with id ")
                				.append(aObjectID)
                				.toString());

        // aType must not be null. A deleted context empties the whole cache, including every
        // compound-name entry.
        if (aType.equals(InvalidationType.DELETED))
            invalidate();
        else {

            if (logger.isLogging(111))
                logger.text(111, " invalidate", "Invalidation object");

            // Cached names of this context and of its descendants may rest on its old labels,
            // and they share this cache, so the whole cache is cleared.
            contextsCache.clear();
        }

    }

    /**
     * <p>
     * isCached determines whether a node is already in 
     * the Context cache.
     * </p>
     * @param objectID
     * @return true or false
     */

    private boolean isCached(ObjectID objectID) {

        ContextImpl contextImpl = (ContextImpl) contextsCache.get(objectID);
        if (contextImpl != null)
            return true;
        else
            return false;
    }

    /**
	 * determines the lookup cache entries (compound names) of a given
	 * context and logs them
	 * 
	 * @param aObjectID
	 * @return false if the compound names could be determined, true otherwise
	 */
    private boolean removeLookupCacheEntries(ObjectID aObjectID) {

		if (logger.isLogging(111))
			logger.text(111, " removeLookupCacheEntry", new StringBuffer()
					.append("Remove entries for context with id ").append(
							aObjectID).toString());

		// When TRESHOLD is 0 or less, no names are determined and the method returns true.
		if (TRESHOLD > 0) {
			List resultList = determineCompoundNames(aObjectID);

			if (resultList != null) {
				Iterator iter = resultList.iterator();
				while (iter.hasNext()) {
					String result = (String) iter.next();

					if (logger.isLogging(112))
						logger.text(112, " removeLookupCacheEntries",
								new StringBuffer().append("Remove entry: ")
										.append(result).toString());
				}
			} else {
				// A null list means there were more names than TRESHOLD or an error occurred. Both
				// return true.
				return true;
			}

			return false;
		}
		return true;
	}

	/**
     * <p>
     * traverse the tree and collects the contexts accepted by the filter
     * </p>  
     * @param context
     * @param acPrincipal
     * @param filter
     * @param list
     */

    private void traverse(Context context, ACPrincipal acPrincipal,
            LocatorFilter filter, List list) throws ModelException {
        // Post-order: descendants are added before the context itself. A child with no children
        // gives an empty iterator.
        Iterator iterator = getChildren(context, acPrincipal);
        if (iterator != null) {
            while (iterator.hasNext()) {
                Context childContext = (Context) iterator.next();
                traverse(childContext, acPrincipal, filter, list);

            }
        }
        if (filter.accept(context))
            list.add(context);

    }


    /**
     * <p>
     * updateContextTable updates the context cache 
     * with Context data
     * </p>
     * @param contextInstance
     * @return ContextImpl
     */
    private ContextImpl updateContextTable(URLMappingContext contextInstance) {
        if (logger.isLogging(111))
            logger.text(111, " updateContextTable", new StringBuffer()
                    .append("Context with id : ")
                    .append(contextInstance.getObjectID())
                    .append(" updated")
                    .toString());

        ContextImpl currentContext = new ContextImpl(contextInstance);
        // This always replaces any cached instance, together with the children list memoized on
        // it.
        contextsCache.put(contextInstance.getObjectID(), currentContext);
        return currentContext;
    }

    protected class MappingURLTreeModelProxy implements MappingURLTreeModel {
        protected final ACPrincipal principal;

        /**
         * @param aPrincipal ACPrincipal
         */
        protected MappingURLTreeModelProxy(ACPrincipal aPrincipal) {
            this.principal = aPrincipal;
        }

        /**
         * @param aNode Object
         * @return Iterator
         * @throws com.ibm.portal.ModelException; com.ibm.portal.ObjectNotFoundException
         */
        public Iterator getChildren(Object aNode) throws ModelException,
                ObjectNotFoundException {
            return MappingURLTreeModelImpl.this.getChildren(aNode, principal);
        }

        /**
         * @return Locator
         */
        public Locator getLocator() {
            return MappingURLTreeModelImpl.this.getLocator(principal);
        }

        /**
         * @param aNode Object
         * @return Object
         * @throws com.ibm.portal.ModelException; com.ibm.portal.ObjectNotFoundException
         */
        public Object getParent(Object aNode) throws ModelException,
                ObjectNotFoundException {
            return MappingURLTreeModelImpl.this.getParent(aNode, principal);
        }

        /**
         * @return Object
         * @throws com.ibm.portal.ModelException; com.ibm.portal.ObjectNotFoundException
         */
        public Object getRoot() throws ModelException, ObjectNotFoundException {
            return MappingURLTreeModelImpl.this.getRoot(principal);
        }

        /**
         * @param aNode Object
         * @return boolean
         * @throws com.ibm.portal.ModelException; com.ibm.portal.ObjectNotFoundException
         */
        public boolean hasChildren(Object aNode) throws ModelException,
                ObjectNotFoundException {
            return MappingURLTreeModelImpl.this.hasChildren(aNode, principal);
        }

        public void invalidate() {
            MappingURLTreeModelImpl.this.invalidate();
        }

        /**
         * @param anObjectID com.ibm.portal.ObjectID
         * @param aType InvalidationType
         */
        public void invalidate(ObjectID anObjectID, InvalidationType aType) {
            MappingURLTreeModelImpl.this.invalidate(anObjectID, aType);
        }
    }

  
    /** 
     * LocatorImpl is a inner-class which implements the
     * MappingURLLocator Interface.  It is used when
     * acquiring and retrieving MappingContext data in a
     * tree hierarchy.
     */
    public class LocatorImpl implements MappingURLLocator {
  
        ACPrincipal acPrincipal;

        /**
         * <p>
         * Constructor for MappingURLTreeModelImpl.LocatorImpl.
         * </p>
         * @param acPrincipal
         */
        public LocatorImpl(ACPrincipal acPrincipal) {

            this.acPrincipal = acPrincipal;
        }

        /**
		 * <p>
		 * findBestMatch returns the context that matches the longest leading
		 * part of the search string and caches the matched compound name.
		 * </p>
		 */

        public BestMatchResult findBestMatch(String searchString) {

			LocatorResultImpl locatorResult = null;
			String bestMatchCompoundName = "";
			ContextImpl bestMatchContext = null;

			// Only anonymous lookups read the name cache. A principal always walks the tree, so
			// its permission filter is applied.
			ObjectID	objectID = (acPrincipal == null) ? (ObjectID) contextsCache.get(searchString) : null;

			if (objectID != null && logger.isLogging(112))
				logger.text(112, " findBestMatch", new StringBuffer().append(
						"Cached entry found for name: ").append(searchString)
						.toString());
        	  	
			if (objectID == null) {
				if (logger.isLogging(112))
					logger.text(112, " findBestMatch", new StringBuffer()
							.append("No entry cached for name: ").append(
									searchString).toString());
				ContextImpl currentContext;
				try {
					currentContext = (ContextImpl) MappingURLTreeModelImpl.this
							.getRoot(acPrincipal);

					boolean foundMatch = false;
                    //	  assume we are looking for the longest match
					boolean continueSearch = true;
					// StringTokenizer skips empty tokens, so "a//b" and "/a/b/" both search for
					// "a" then "b". A string with no tokens finds no match and returns null.
					StringTokenizer tokenizer = new StringTokenizer(searchString, "/");

					while (tokenizer.hasMoreTokens() && continueSearch) {
						String namePart = tokenizer.nextToken();
						foundMatch = false;

						List list = MappingURLTreeModelImpl.this.getChildren(currentContext, acPrincipal);

						if (list != null) {
							Iterator iterator = list.iterator();
							while (iterator != null && iterator.hasNext() && !foundMatch) {
								ContextImpl context = (ContextImpl) iterator.next();
								String label = context.getLabel(); //get the Label
								// The primary label is checked first, then the other labels. The
								// first child in list order that matches wins.
								if (label.equals(namePart)) {
									bestMatchCompoundName = new StringBuffer().append(bestMatchCompoundName).append("/").append(namePart).toString(); 
									bestMatchContext = context;				
									currentContext = context;
									foundMatch = true;
								} else {

                                    Iterator labelIterator = context.getLabels(); //get the labels

                                    while (labelIterator != null && labelIterator.hasNext()
											&& !foundMatch) {
                                        label = (String) labelIterator.next();
                                        if (label
												.equals(namePart)) {
											bestMatchCompoundName = new StringBuffer()
													.append(
															bestMatchCompoundName)
													.append("/")
													.append(namePart)
													.toString();

											bestMatchContext = context;
                                            currentContext = context;	
											foundMatch = true;
                                        }
                                    }
								}
							}
						}

						// The search stops at the first part with no matching child. The parts
						// matched so far are kept.
						if (!foundMatch)
							continueSearch = false;						
					}

					if(!continueSearch) {
						if (bestMatchContext == null) {
							return null;
						}
						else {
							currentContext = bestMatchContext;
							// For a partial match the result name is the matched prefix without
							// its leading slash. Example: for "a/b/x" with no match for "x", the
							// name becomes "a/b". The cache key and the returned name use that
							// prefix.
							searchString = bestMatchCompoundName.substring(1);
									
							if (logger.isLogging(111))
								logger.text(111, " findBestMatch", new StringBuffer().append(" Search String contains additional name parts. Longest match:").append(searchString).toString());			
						}
					} 
		
					// No part matched, so there is nothing to return.
					if (bestMatchContext == null) {
						return null;
					}
									
					objectID =   currentContext.getObjectID();
					Object tempObject =	contextsCache.get(searchString);
				
					// Only the first mapping for a name is stored, and only for anonymous callers.
					if (acPrincipal == null && tempObject == null) {
						contextsCache.put(searchString, objectID);
					}
				} catch (ObjectNotFoundException e) {
					return null;
				} catch (ModelException e) {
					return null;
				}
			}
			// On a cache hit, the original search string is returned with the cached ID.
			locatorResult = new LocatorResultImpl(searchString,getContextImpl(objectID));
		
			return locatorResult;
        }

        /**
         * @param compoundName
         * @return Object
         */
        public Object findByCompoundName(String compoundName) {

            // The same cache rule as findBestMatch: only anonymous lookups read or write name
            // entries.
            ObjectID objectID = (acPrincipal == null) ? (ObjectID) contextsCache.get(compoundName) : null; 

            if (objectID != null && logger.isLogging(112))
                logger.text(112, " findByCompoundName"	, new StringBuffer()
                .append("Cached entry found for name: ")
                .append(compoundName)
                .toString());
        	  	
            if (objectID == null) {
               if(logger.isLogging(112))
                    logger.text(112, " findByCompoundName", new StringBuffer()
                    .append("No entry cached for name: ")
                    .append(compoundName)
                    .toString());

                ContextImpl currentContext;
			    try {
                    currentContext = (ContextImpl) MappingURLTreeModelImpl.this
										.getRoot(acPrincipal);

                    boolean foundChild = false;
                    // Every token must match a child. An empty name has no tokens and returns
                    // null, so the root cannot be found by name.
                    StringTokenizer tokenizer = new StringTokenizer(compoundName,"/");

				while (tokenizer.hasMoreTokens()) {
					String namePart = tokenizer.nextToken();
                    foundChild = false;

                    List list = MappingURLTreeModelImpl.this.getChildren(currentContext, acPrincipal); //get
                                                                                       //children
					      	 
                    if (list != null) {
                        Iterator iterator = list.iterator();
						while (iterator != null && iterator.hasNext() && !foundChild) {
							ContextImpl context = (ContextImpl) iterator.next();
                                String label = context.getLabel(); //get the Label
                      if (label.equals(namePart)) {
								currentContext = context;
                          foundChild = true;
                      } else {

                          Iterator labelIterator = context.getLabels(); //get the labels

                        while (labelIterator != null && labelIterator.hasNext() && !foundChild) {
                            label = (String) labelIterator.next();
                          if (label.equals(namePart)) {
									currentContext = context;                         		
									foundChild = true;
                              }
                          }
                        }
                    }
                }

                    // a name part without a matching child ends the lookup
                    if (!foundChild)
                        break;
            }

                    if (!foundChild)
                        return null;

                    objectID = currentContext.getObjectID();

                    Object tempObject =	contextsCache.get(compoundName);
				
					// Only the first mapping for a name is stored, and only for anonymous callers.
					if (acPrincipal == null && tempObject == null) {
						contextsCache.put(compoundName, objectID);
					}

				} catch (ObjectNotFoundException e) {
                    return null;
                } catch (ModelException e) {
                    return null;
                }	
            }

            return getContextImpl(objectID);
        }

        /**
         * <p>
         * findByID  Find the Context object that corresponds to the specified
         * identifier.
         * </p>
         * @param anObjectID
         * @return Object
         */
        public Object findByID(ObjectID anObjectID) {
            try {
            	// Without permission, the root is still returned so a principal can always start
            	// from it. Any other context gives null.
            	if (acPrincipal == null
						|| hasPermission(acPrincipal, anObjectID))
						return getContextImpl(anObjectID);
							else
								if (anObjectID.equals(iInitialContext
										.getObjectID()))
									return iInitialContext;
								else
									return null;
        	} catch (AuthorizationDataException e) {
            return null;
        }

        }

        /**
         * <p>
         * findByLabel finds all mapping Context objects below the root that
         * are accepted by a label filter for the given name; the objects are
         * returned as a list.
         * </p>
         * @param aName
         * @return ListModel
         */
        public ListModel findByLabel(String aName) {

            try {

					List list = new LinkedList();
					LabelFilter filter = new LabelFilter(aName);
                // The search starts at the root's children, so the root itself is never tested
                // against the label filter.
                List childrenList = getChildren(iInitialContext, acPrincipal);
                    if (childrenList != null) {
                        Iterator iterator = childrenList.iterator();
					if (iterator != null) {
						while (iterator.hasNext()) {
							Context childContext = (Context) iterator.next();
                                traverse(childContext, acPrincipal, filter,
                                    	  list);
                        }
                    }
                }
                // On a ModelException the method returns null rather than an empty list.
                return ListModelHelper.from(list);
            } catch (ModelException e) {
                return null;
            }
        } // findByLabel()

        /**
         * @param aName
         * @return Object
         */
        public Object findByUniqueName(String aName) {
            Identification identification = IdentificationMgr
                    .getIdentification();

            // A unique name that cannot be resolved returns null. A resolved ID gets the same
            // permission and root rule as findByID.
            ObjectID objectID = identification.resolveUniqueName(aName);

            if (objectID != null) {
                try {
						if (acPrincipal == null || hasPermission(acPrincipal, objectID))
						return getContextImpl(objectID);
							else
							if (objectID.equals(
							iInitialContext.getObjectID()))
							return iInitialContext;
							else
							return null;
				} catch (AuthorizationDataException ae) {
					return null;
				}
			}
            return null;
        }
    }
}
