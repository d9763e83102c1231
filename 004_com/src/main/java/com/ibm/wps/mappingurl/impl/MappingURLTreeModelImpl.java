package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.MappingURLLocator;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.invalidation.handler.MappingURLModelEventHandler;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class is an implementation of a model for URL-mapping contexts.
 * The whole tree is represented by the root context.
 * The Model is implemented as a singleton.
 *
 * Caches are used to store already obtained Contexts, labels and children IDs.
 *
 * ToDo: Move cache handling to an own cache handler class
 */
public class MappingURLTreeModelImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /*
     *  Cached class object used to obtain the logger
     */
    static Class mappingURLTreeModelImplClass;

    /*
     *  Logger
     */
    static private Logger logger = LogManager.getLogManager().getLogger(
            mappingURLTreeModelImplClass == null ? (mappingURLTreeModelImplClass = classForName("com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl")) : mappingURLTreeModelImplClass);  //$NON-NLS-1$

    /**
     * Treshold for use in the lookupcache.
     */
    private static int TRESHOLD = Config.getParameters().getInteger(
            "wps.mappingurl.trashold",0); //$NON-NLS-1$


    /**
     * Root context of the tree
     */
    private ContextImpl iInitialContext;

    /**
     * Singleton pattern
     */
    public static MappingURLTreeModelImpl iModel;


    /**
     * Caches for tree structures.
     */
    private Cache     contextsCache;
    /**
     * childrenCache maps a context ID to a list of child ObjectIDs. parentCache maps a context ID
     * to its parent ID, null for the root. lookupCache maps compound-name strings to ObjectIDs.
     */
    private Cache     childrenCache;
    private Cache     parentCache;
    private Cache     lookupCache;

    /**
     *
     * Singleton pattern
     */
    public static synchronized MappingURLTreeModelImpl getInstance()
            throws ModelException {
        // Guarded by the class lock. If the constructor throws, iModel stays null and the next
        // call tries again.
        if (iModel == null) {
            iModel = new MappingURLTreeModelImpl();
            return iModel;
        } else {
            return iModel;
        }
    }

    /**
     * Creates the model, obtains the caches and loads the root context.
     */
    private MappingURLTreeModelImpl() throws ModelException {
        super();
		try {
			//get caches
			CacheFactory cachefactory = CacheManager.getCacheFactory();
			contextsCache  = cachefactory.getCache("wps.mappingurl.ContextsCache"); //$NON-NLS-1$
			childrenCache  = cachefactory.getCache("wps.mappingurl.ChildrenCache"); //$NON-NLS-1$
			parentCache    = cachefactory.getCache("wps.mappingurl.ParentCache"); //$NON-NLS-1$
			lookupCache    = cachefactory.getCache("wps.mappingurl.LookupCache"); //$NON-NLS-1$

			// Only the first root is used when several are returned. None at all fails
			// construction with INSTANTIATE1.
			URLMappingContext[] roots = URLMappingContext.findAllRoots();
			URLMappingContext rootContext;
			if ( roots  != null && roots.length > 0) {
				rootContext = roots[0];
				if (logger.isLogging(111)) {
					logger.text(111, " MappingURLTreeModelImpl", " Root Context found in db")	; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			} else {
				if (logger.isLogging(111)) {
				logger.text(111, " MappingURLTreeModelImpl", " No root Context found in db");				 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				throw new ModelException(ModelMessages.INSTANTIATE1, new Object[] {});
			}
			// This root object is kept for the life of the singleton. invalidate() clears the
			// caches but never replaces it, and getRoot returns it regardless of principal.
			iInitialContext = new ContextImpl(rootContext);
			//register with the event broker
			EventBroker.addListener(new MappingURLModelEventHandler());
		} catch (DataBackendException dbe) {
			throw new ModelException(ModelMessages.INSTANTIATE1, dbe);
		}
    }

    /**
     * Returns an iterator over the child contexts of the given context.
     *
     * @return an iterator of child contexts
     * @param context the parent context
     */
    public Iterator getChildren(Object context, ACPrincipal principal) throws ModelException, ObjectNotFoundException {

		// Anything but a ContextImpl fails the cast. The null "no children" result becomes an
		// empty iterator.
		List children = getChildren((ContextImpl) context, principal);
		if (children != null){
		     return children.iterator();
		} else {
			return Collections.EMPTY_LIST.iterator();
		}
    } //getChildren


    /**
    * Get the list of Childcontexts for a given context.
    * @param context the parent context
    * @param principal the principal used for filtering, or null for no filtering
    * @return a List of ContextImpl objects, or null if there are none
    */
    private List getChildren(ContextImpl context, ACPrincipal principal) throws ModelException, ObjectNotFoundException {

		ContextImpl contexti = null;
		List childrenID = null;
		ObjectID contextID = context.getObjectID();
		try {
			//first find contextImpl
			contexti = (ContextImpl)contextsCache.get(contextID);
		    //if null call to database
			if (contexti == null) {
				if (logger.isLogging(111)) {
					logger.text(111, " getChildren", " Context with id "+ contextID + " not in cache.");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
				}
				URLMappingContext urlcontext = URLMappingContext.find(contextID);
				if (urlcontext == null) {
					if (logger.isLogging(111)) {
						logger.text(111, " getChildren", " Context with id "+ contextID +" was deleted.")  ;	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$
					}
					throw new ObjectNotFoundException(ModelMessages.NOTFOUND_2, contextID);
				}
				if (logger.isLogging(111)) {
				logger.text(111, " getChildren", " Context with id "+ contextID +" still valid and found in db."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
				contexti = updateContextTable(urlcontext);

				updateParentTable(urlcontext);

				childrenID = updateChildrenTable(urlcontext);

			} else {
				if (logger.isLogging(111)) {
					logger.text(111, " getChildren", " Context with id "+ contextID +" found in cache."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
				childrenID = (List)childrenCache.get(contextID);
				//if childrenID null find children in db
				if (childrenID == null){
					URLMappingContext urlcontext = URLMappingContext.find(contextID);
					childrenID = updateChildrenTable(urlcontext);
				}
			}
			// Contexts without children end here, including the cached empty list, and callers
			// receive null rather than an empty list.
			if (childrenID == null || childrenID.size() == 0) {
					return null;
			}
			//create childList
			if (principal != null){
				return createFilteredChildList(childrenID, principal);
			} else {
				return createChildList(childrenID);
			}
		} catch (DataBackendException dbe) {
			throw new ModelException(ModelMessages.RETRIEVE_CHILDREN_0, dbe);
		}
    } //getChildren

 	/**
	 * Creates an unfiltered children list from the list of object IDs.
	 * @param childrenID list of objectids
	 * @return list of context objects
	 * @exception ModelException if something went wrong
	 */
	List createChildList(List childrenID) throws ModelException {
		List childList = new LinkedList();
		//create childList
		for (Iterator iterator = childrenID.iterator(); iterator != null && iterator.hasNext(); ) {
			ObjectID childID = (ObjectID)iterator.next();
		    ContextImpl childcontext  = getContextImpl(childID);
			// A child whose context cannot be loaded is left out, so the result can be shorter
			// than childrenID.
			if (childcontext != null){
				childList.add(childcontext);
			}
		}
		return childList;
	}   // createChildList


	/**
	 * Creates a permission filtered children list from the list of object ids.
	 * @param childrenID list of objectids
	 * @return list of context objects
	 * @exception ModelException if something went wrong
	 */
	List createFilteredChildList(List childrenID, ACPrincipal principal ) throws ModelException {
		List childList = new LinkedList();

		//create filtered child list
		for (Iterator iterator = childrenID.iterator();iterator != null && iterator.hasNext(); ) {
			ObjectID childID = (ObjectID)iterator.next();
			try {
				// Permission is checked before loading, so denied children are not loaded into
				// contextsCache through this path.
				if (hasPermission(principal, childID)){
					ContextImpl childcontext  = getContextImpl(childID);
					if (childcontext != null){
						childList.add(childcontext);
					}
				}
			} catch (AuthorizationDataException ade){
				// One authorization failure aborts the whole list rather than skipping that child.
				throw new ModelException(ModelMessages.RETRIEVE_CHILDREN_0, ade);
			}
		}
		return childList;
	}   // createFilteredChildList

  	/**
   	* Checks for the given principal and objectID if the user has the needed permissions.
   	* @param  principal the principal. This is the acprincipal for which we need to check.
   	* @param  objectID the objectID of the urlmappingcontext.
   	* @return true if principal has permissions, otherwise false.
   	*/
	private boolean hasPermission(ACPrincipal principal, ObjectID objectID)
            throws AuthorizationDataException {
		AccessControl ac = ACManager.getAccessControl();

		PermissionCollection displayPermissions = ac
                .getURLMappingPermissionFactory()
                .getDisplayURLMappingContextPermissions(objectID);
		PermissionCollection traversePermissions = ac
                .getURLMappingPermissionFactory()
                .getTraverseURLMappingContextPermissions(objectID);

		// Either display or traverse permission is enough for a context to be visible.
		return ac.hasPermission(principal, displayPermissions)
				|| ac.hasPermission(principal, traversePermissions);

	}   // hasPermission


     /**
     * Method to get a ContextImpl Objects for a given ObjectID
     * Gets the objectID from the cache if possible and if not
     * from the database.
     * @param contextID the objectID of a context
     * @return a contextImpl object identified by objectID
     */
    ContextImpl getContextImpl(ObjectID contextID) {
		ContextImpl context = null;
		//get context
		context = (ContextImpl)contextsCache.get(contextID);
		if (context != null) {
			if (logger.isLogging(111)) {
				logger.text(111, " getContextImpl", "Context with id :" + contextID + " found in context cache");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$
			}
			return context;
		}  else {
			// Context not in cache, ask database
			try {
				URLMappingContext urlcontext = URLMappingContext.find(contextID);
				if (urlcontext != null) {
					if (logger.isLogging(111)) {
						logger.text(111, " getContextImpl", "Context with id :" + contextID + " obtained from db and added to context cache");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$
					}
					//update context, children and parent table
					context = updateContextTable(urlcontext);

					updateChildrenTable(urlcontext);

					updateParentTable(urlcontext);

					return context;
				}
			} catch (DataBackendException dbe) {
				//ignore we return null
			} catch (ModelException me){
				//ignore we return null
			}
		}
		return null;
    } // getContextImpl


    /**
     * Util to check if a given object is in the cache.
     * @param objectID key to find entry
     * @return true if entry in cache with objectID as key, false otherwise
     */
    private boolean isCached(ObjectID objectID){
		ContextImpl cachedContext = (ContextImpl)contextsCache.get(objectID);
		if (cachedContext != null ){
			return true;
		}
		return false;
    }    // isCached




    /**
     * Checks whether the given context has child contexts.
     *
     * @return true if the context has children, false otherwise.
     * @param context the parent context
     */
    public boolean hasChildren(Object context, ACPrincipal principal) throws ObjectNotFoundException, ModelException {
		ContextImpl contextimpl = (ContextImpl)context;
		// Uses the full, possibly permission-filtered child list, so children the principal may
		// not see, or that fail to load, do not count.
		List children = getChildren(contextimpl, principal);
		if (children != null && children.size() > 0){
			return true;
		}
		return false;
    }  //hasChildren


    /**
     * Gets the root context.
     *
     * @return the root context.
	 * @param principal unused
     */
    public Object getRoot(ACPrincipal principal) throws ModelException {
		return iInitialContext;
    }   // getRoot


    /**
    * Gets the parent context.
    *
    * @return the parent context, or null if there is none.
     * @param context
     * @param principal unused
    */
    public Object getParent(Object context, ACPrincipal principal) throws ModelException {

		ObjectID parentID = null;
		ContextImpl contextimpl = null;
		ContextImpl cached_context = (ContextImpl) context;
		ObjectID contextID = cached_context.getObjectID();
		try {
			//first find contextImpl
			contextimpl = (ContextImpl)contextsCache.get(contextID);
		    //if null call to database
			if (contextimpl == null) {
				URLMappingContext urlcontext = URLMappingContext.find(contextID);
				if (urlcontext == null) {
					throw new ObjectNotFoundException( ModelMessages.NOTFOUND_2, contextID );
				}
				contextimpl = updateContextTable(urlcontext);
				parentID    = updateParentTable(urlcontext);
				updateChildrenTable(urlcontext);
			} else {
				//get parentID from parentCache
				parentID = (ObjectID)parentCache.get(contextID);

				if (logger.isLogging(111)) {
				    logger.text(111, " getParent", "Parent ID obtained from Cache: " + parentID);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
				}
				//if parentID null find parent in db
				if (parentID == null){
					URLMappingContext urlcontext = URLMappingContext.find(contextID);
					parentID = updateParentTable(urlcontext);
				}
			}
		} catch (DataBackendException dbe) {
			throw new ModelException(ModelMessages.RETRIEVE_CONTEXT_0, dbe);
		}

		// Only the root has no parent ID.
		if (parentID == null) {
			return null;
		}
		//create parent
		ContextImpl parent  = getContextImpl( parentID );
		return parent;
    }   // getParent


    /**
     * Method to update the contextsCache
     * @param context a context
     */
    private ContextImpl updateContextTable(URLMappingContext context){
		if(logger.isLogging(111)) {
		    logger.text(111, " updateContextTable"  , "Context with id : " + context.getObjectID() + " updated");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		ContextImpl contex = new ContextImpl(context);
		contextsCache.put(context.getObjectID(), contex);

		return contex;
    }   //updateContextTable


    /**
     * Method to update the childrenCache
     * @param context a context
     */
    private List updateChildrenTable(URLMappingContext context) throws ModelException {
		if (logger.isLogging(111)) {
		    logger.text(111, " updateChildrenTable", "Children updated for Context with id : " + context.getObjectID());  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		}
		List childrenIDs = null;
		try {
			URLMappingContext[] childContexts = context.findChildren();
			// An empty result is cached as the shared immutable Collections.EMPTY_LIST. "No
			// children" is then remembered and later calls skip the database, but the returned
			// list must not be modified.
			if (childContexts.length > 0 ) {
				childrenIDs = new LinkedList();
				for (int i = 0; i < childContexts.length; i++) {
					URLMappingContext anychild = childContexts[i];
					childrenIDs.add(anychild.getObjectID());
				}
				childrenCache.put(context.getObjectID(), childrenIDs);

			} else {
				childrenIDs = Collections.EMPTY_LIST;
				childrenCache.put(context.getObjectID(), childrenIDs);

			}
		} catch (DataBackendException dbe) {
			throw new ModelException(ModelMessages.RETRIEVE_CHILDREN_0, dbe);
		}

		return childrenIDs;
    }   // updateChildrenTable

    /**
     * Method to update the parent table.
     * @param context a context
     * @return ObjectID of the parent.
     */
    private ObjectID updateParentTable(URLMappingContext context) throws ModelException {

		if (logger.isLogging(111)) {
		    logger.text(111, " updateParentTable", "Parent updated for Context with id : " + context.getObjectID());  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		}
		ObjectID parentID = context.getParentObjectID();
		// The root's null parent ID is stored as well.
		parentCache.put(context.getObjectID(), parentID);

		return parentID;
    }    // updateParentTable

	/**
	 * Invalidate all caches. Remove all entries.
	 */
	public void invalidate(){
		 if (logger.isLogging(111)) {
			 logger.text(111, " invalidate", "Invalidation of all tables" );  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		 }
		 contextsCache.clear();
		 lookupCache.clear();
		 parentCache.clear();
		 childrenCache.clear();
	}  //invalidate

    //XXX move invalidation code in seperate class
	/**
	 * Invalidate a part of the cache. Clears all caches on deletion, otherwise
	 * removes the entries of the given object and the affected lookup entries.
	 * @param aObjectID id of the object to invalidate
	 * @param aType     type of invalidation
	 */
	public void invalidate(ObjectID aObjectID, InvalidationType aType){
 		 if (logger.isLogging(111)) {
				 logger.text(111, " invalidate (aObjectID) ", "Invalidation on context with id " + aObjectID);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		 }
		 // A deletion clears every cache rather than only this object's entries. Otherwise the
		 // parent's cached children list and the cached lookup names of descendants would still
		 // refer to it.
		 if (aType.equals(InvalidationType.DELETED)){
			 //clear all caches
			 invalidate();
		 }else{
			if (logger.isLogging(111)) {
				 logger.text(111, " invalidate", "Invalidation object"  ) ;	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			 contextsCache.invalidate(aObjectID);
			 parentCache.invalidate(aObjectID);
			 childrenCache.invalidate(aObjectID);
			 // Cached names may use old labels, name descendants or contain extra slashes, none of
			 // which can be derived from the current labels, so the whole lookup cache is cleared.
			 lookupCache.clear();
		 }
	}  //invalidate

	/**
	 * Method to remove the entries of the lookupCache for a context.
	 * Clears the whole lookupCache if the compound names cannot be determined.
	 * @param aObjectID id of the context
	 * @return true if the whole lookupCache was cleared, false otherwise
	 */

	private boolean removeLookupCacheEntries(ObjectID aObjectID) {
		 if (logger.isLogging(111)) {
			 logger.text(111, " removeLookupCacheEntry", "Remove entries for context with id " + aObjectID );  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		 }
		//if treshold greater than 0 try for each entry independently
		if (TRESHOLD > 0){
			List result = determineCompoundNames(aObjectID);
			if (result != null) {
				for (Iterator iter = result.iterator(); iter.hasNext();) {
					String rem = (String) iter.next();
			         if (logger.isLogging(112)) {
			   			logger.text(112, " removeLookupCacheEntries", "Remove entry: " + rem );  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			         }
			         lookupCache.invalidate(rem);
				}
				return false;
			}  else {
				lookupCache.clear();
				return true;
			}
		} else {
			// TRESHOLD is read once at class load with default 0. With that default, every
			// invalidation that is not a deletion clears the whole lookup cache.
			lookupCache.clear();
			return true;
		}
	} //removeLookupCacheEntry


    /**
     * Method to collect all (sub-)children in the childrenCache for a given parent
	 * XXX Move to cachehandler.
     * @param contextID the context ID which children are collected
     * @param children Reference to a list for collecting the IDs
     */

	private void collectChildrenIDs(ObjectID contextID, List children){
		List childs = (List) childrenCache.get(contextID);
		if (childs != null) {
			for (Iterator iter = childs.iterator(); iter.hasNext();) {
				ObjectID child = (ObjectID) iter.next();
				collectChildrenIDs(child, children);
			}
			children.addAll(childs);
		} else {
			//no children, return
		}
	} //collectChildrenIDs



    /**
     * Method to obtain an implementation of the locator interface (<CODE>MappingURLLocator</CODE>)
     * @return the Locator implementation.
     */
    public MappingURLLocator getLocator(ACPrincipal principal) {
		return new LocatorImpl(principal);
    }   //getLocator


    /**
     * Builds a list of all possible compound names - used to remove cache entries
     * Returns null if the number of names exceeds the treshold or an error occurs.
     */
    private List determineCompoundNames(ObjectID contextID){
		if (logger.isLogging(112)) {
			logger.entry(112, " determineCompoundNames" );  //$NON-NLS-1$
		}
		try {
		 	  // arraylist ends up holding one label array per level, from the context just below
		 	  // the root down to contextID. The root's own labels are never included. i is the
		 	  // product of the array lengths: label counts 2, 3 and 1 give 6 names.
		 	  ArrayList arraylist = new ArrayList();
		   	  ContextImpl currentContext = (ContextImpl) getContextImpl(contextID);
		   	  ContextImpl context = (ContextImpl) getParent(currentContext, null) ;
		   	  ContextImpl parent = (ContextImpl) getParent(context, null) ;
			  if (logger.isLogging(112)) {
				logger.text(112, " determineCompoundNames", " determining ContextList");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			  }
		 	  List vector;
			  int i = 1;
		 	  //First determine the tree
			   while (parent != null ) {
				   vector = currentContext.getLabelsCollection();
				   String[] strings = new String[vector.size()];
				   vector.toArray(strings);
				   i = i * strings.length;
				   arraylist.add(0, strings);
				   currentContext = context;
				   context =  parent;
				   parent = (ContextImpl) getParent(context, null) ;
			 }
			 //handle topmost context below the root
			 vector = currentContext.getLabelsCollection();
			 String[] strings = new String[vector.size()];
			 vector.toArray(strings);
			 arraylist.add(0, strings);
			 i = i * strings.length;


			 if (logger.isLogging(112)) {
				logger.text(112, " determineCompoundNames", "Number of possible compound names:"+ i);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			 }

			 // A positive TRESHOLD bounds how many lookup keys one invalidation builds. Above it,
			 // the caller falls back to clearing everything.
			 if (i > TRESHOLD){
				 //more than treshold entries, don't check
				 if (logger.isLogging(112)) {
				     logger.text(112, " determineCompoundNames", "Number of possible compound names is greater than the treshold.");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
				 }
				 return null;
			 }

			 if (logger.isLogging(112)) {
				 logger.text(112, " determineCompoundNames", "Number of possible compound names is less or equal to the treshold.");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			 }

			 //something/a/a
			//something/a/b
			//something/a/c
			//something/b/a
			//something/b/b
			//something/b/c
			// something/c/a
			StringBuffer name = new StringBuffer();
			int max = arraylist.size();
			if (logger.isLogging(112)) {
			   logger.text(112, " determineCompoundNames", "Height of Tree"+ max);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			}
			String[] root  = (String[]) arraylist.get(0);
			List results = new LinkedList();
			//if max > 1 there are more than 1 context
			for (i = 0; i < root.length; i++) {
				name.setLength(0);
				String rootid = root[i];
				append(arraylist, name, 1, max, rootid, results);
			}

			// Entries are invalidated here only when level-112 logging is on.
			// removeLookupCacheEntries invalidates every returned name again, so the outcome does
			// not depend on the log level.
			if (logger.isLogging(112) && results != null ) {
				for (Iterator iter = results.iterator(); iter.hasNext();) {
					String temp = (String) iter.next();
					if (logger.isLogging(112)) {
						logger.text(112, " determineCompoundNames", "CompoundName : " + temp);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
					}
					//Invalidate the entry
					lookupCache.invalidate(temp);
				}
				return results;
			}
			return results;
		} catch (Exception e) {
				e.printStackTrace(System.out);
				return null;
		}
    }   // determineCompoundNames

	/**
	 *  Recursively builds all label combinations from the given level on.
	 *  Format : label/label/label
	 *  private method for determineCompoundNames
	 */
	private void append(ArrayList vector, StringBuffer inc_buf, int num, int max, String nachfolger, List list){
		if (logger.isLogging(112)) {
		   logger.entry(112, " append");  //$NON-NLS-1$
		}
		// num indexes the next level to add and max is the number of levels. When num reaches max,
		// the buffer holds one complete name.
		if (num < max) {
	      String[] labels = (String[]) vector.get(num);
	      inc_buf.append(nachfolger + "/"); //$NON-NLS-1$
	      // The prefix length is saved so that every sibling label restarts from the same prefix
	      // instead of extending the previous sibling's name.
	      int length = inc_buf.length();
	      for ( int j = 0; j < labels.length; j++){
	         String follower = labels[j];
	         inc_buf.setLength(length);
	         append(vector, inc_buf, num + 1, max, follower, list);
	      }
		}  else {
	       inc_buf.append(nachfolger);
		   list.add(inc_buf.toString());
		}
	}  // append



	// RECURSIVE FUNCTION to get all children and subchildren
	private void traverse(Context context, ACPrincipal pr, LocatorFilter filter, List v )
			throws ModelException {

		// The public overload is used, which returns an empty iterator instead of null.
		Iterator children = getChildren(context, pr);

		if ( children != null ) {
			while ( children.hasNext() )
				traverse( (Context)children.next(), pr, filter, v );
		}

		// When we're done with the last child (or if there are no children),
		// test the current root context.
		if ( filter.accept( context ) ) {
			v.add( context );
		}
	} // traverse


 	public class LocatorImpl implements MappingURLLocator {

		ACPrincipal _principal;

		public LocatorImpl( ACPrincipal principal ) {
			this._principal = principal;
		}

		/**
		 *  Checks whether the principal of this locator may access the given context.
		 */
		private boolean isPermitted(ObjectID objectID) {
			// A locator created without a principal sees every context. Authorization errors deny
			// access.
			if (_principal == null) {
				return true;
			}
			try {
				return hasPermission(_principal, objectID);
			} catch (AuthorizationDataException ade) {
				return false;
			}
		}


		/**
		 *  find a Context object given its compound label
		 */
		public Object findByCompoundName( String compoundName ) {

		 	// The lookup cache is shared across principals, so a hit is rechecked against this
		 	// locator's principal. A denied hit falls through to the tree walk, which only sees
		 	// children the principal may display or traverse.
		 	ObjectID objectID = (ObjectID) lookupCache.get(compoundName);
		 	if (objectID != null && !isPermitted(objectID)) {
		 		objectID = null;
		 	}
		 	if (objectID != null) {
				if (logger.isLogging(112)) {
				  logger.text(112, " findByCompoundName", "Cached entry found for name: " + compoundName);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
				}
			}
			if (objectID == null){
				//not cached, try to create objectID
				if (logger.isLogging(112)) {
				  logger.text(112, " findByCompoundName", "No entry cached for name: " + compoundName);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
				}
				try{
					//root context
					ContextImpl previous_context = (ContextImpl) getRoot(_principal);
					boolean found = false;
					ContextImpl context = null;
					// StringTokenizer skips empty tokens, so "/a//b/" walks like "a/b", though the
					// cache key stays the raw string. A name with no tokens leaves found false and
					// returns null.
					StringTokenizer st = new StringTokenizer(compoundName, "/"); //$NON-NLS-1$
					while(st.hasMoreTokens()){
						// a child equivalent to the name part should be found
						String nextid = st.nextToken();
						found = false;
						List children = getChildren(previous_context, _principal);
						if (children != null){
							// The first visible child in list order whose primary label, or
							// failing that any of its labels, equals the token is taken.
							for (Iterator iter = children.iterator(); iter != null && iter.hasNext() && !found;) {
								context = (ContextImpl) iter.next();
								String label = context.getLabel();
								if (label.equals(nextid)){
									previous_context = context;
									found = true;
								}  else {
									Iterator iterator = context.getLabels();
									while (iterator != null && iterator.hasNext() && ! found){
										label = (String)iterator.next( );
										if (label.equals(nextid)) {
											previous_context = context;
											found = true;
										}
									}
								}
							}
						}
						if (!found) {
							break;
						}
					}  //while
					// One unmatched token makes the whole name fail. No partial result is returned
					// here.
					if (found == false) {
						return null;
					}
					objectID = previous_context.getObjectID	();
					//put compound name and objectID into the cache
					Object obj = lookupCache.get(compoundName);
					// Stored only if absent, so an entry another caller stored meanwhile is kept.
					if (obj == null)
						lookupCache.put(compoundName, objectID);
				} catch (ObjectNotFoundException onfe) {
					return null;
				} catch (ModelException me){
					return null;
				}
			}  //end if -objectID- is null

			// May still return null if the context cannot be loaded at this point.
			return getContextImpl(objectID);
     } //findByCompoundName




	 /*
	  * Creates a best match context implementation
	  */
   public BestMatchResult findBestMatch(String searchstring){

	  // On a cache hit, the result carries the search string unchanged.
	  ObjectID objectID = (ObjectID) lookupCache.get(searchstring);
	  if (objectID != null && !isPermitted(objectID)) {
		  objectID = null;
	  }
	  String bestmatch_complete = "";
	  ContextImpl bestMatchContext = null;
	  if (objectID != null) {
		  if (logger.isLogging(112)) {
			  logger.text(112, " findBestMatch", "Cached entry found for name: " + searchstring);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		  }
	  }
	  if (objectID == null){
		//not cached, try to create objectID
		if (logger.isLogging(112)) {
		   logger.text(112, " findBestMatch", "No entry cached for name: " + searchstring);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		}
		try{
			//root context
			ContextImpl previous_context = (ContextImpl) getRoot(_principal);
			boolean found = false;
			boolean complete = true;
			ContextImpl context = null;
			StringTokenizer st = new StringTokenizer(searchstring, "/"); //$NON-NLS-1$
			while(st.hasMoreTokens() && complete){
				// a child equivalent to the name part should be found
				String nextid = st.nextToken();
				found = false;
				List children = getChildren(previous_context, _principal);
				if (children != null){
					for (Iterator iter = children.iterator(); iter != null && iter.hasNext() && !found;) {
						context = (ContextImpl) iter.next();
						String label = context.getLabel();
						if (label.equals(nextid)){
							bestmatch_complete += "/" + nextid; //$NON-NLS-1$
							bestMatchContext = context;
							previous_context = context;
							found = true;
						}  else {
							Iterator iterator = context.getLabels();
							while (iterator != null && iterator.hasNext() && ! found){
								label = (String)iterator.next( );
								if (label.equals(nextid)) {
									bestmatch_complete += "/" + nextid; //$NON-NLS-1$
									bestMatchContext = context;
									previous_context = context;
									found = true;
								}
							}
						}
					}
				}
				// Matching stops at the first token with no visible match. bestMatchContext then
				// holds the deepest context matched so far.
				complete = found;
			}  //while
			if (complete == false){
				if (bestMatchContext == null) {
					return null;
				}
				previous_context = bestMatchContext;
				// The result text and the cache key become the matched prefix without its leading
				// slash: "a/b/x" where only a and b match gives "a/b".
				searchstring = bestmatch_complete.substring(1);
				if (logger.isLogging(111)) {
					logger.text(111, " findBestMatch", " Search String contains additional name parts. Longest match:" + searchstring);	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			}
			// Reached with no match at all, including a search string with no tokens.
			if (bestMatchContext == null) {
				return null;
			}
			objectID = previous_context.getObjectID	();

			//put compound name and objectID into the cache
			Object obj = lookupCache.get(searchstring);
			if (obj == null)
				lookupCache.put(searchstring, objectID);
		} catch (ObjectNotFoundException onfe) {
			return null;
		} catch (ModelException me){
			return null;
		}
       }  //end if -objectID- is null


	   LocatorResultImpl locatorResultImpl = new LocatorResultImpl(searchstring,getContextImpl(objectID));
	   return  locatorResultImpl;
     }  //findBestMatch





        /**
         * Method to find a Context object by ID
         * @param anObjectID the object identifier
         * @return Object defined by objectID
         */
        public Object findByID( ObjectID anObjectID ) {

			try {
				// The root is returned even when the principal lacks permission on it. Any other
				// denied ID gives null, as does an authorization error.
				if (_principal != null && !hasPermission(_principal, anObjectID)) {
					 if (anObjectID.equals( iInitialContext.getObjectID() ))
					     return  iInitialContext;
					 else
					     return  null;
				} else {
					 return getContextImpl(anObjectID);
				}
			} catch (AuthorizationDataException ade){
				return null;
			}

        }   //findByID


    /**
     * Method to find a Context object by name
     * @param name the unique name of a context obtained from the identification service
     * @return Object defined by unique name or null
     */
    public Object findByUniqueName( String name ) {

		Identification theIdentificationService = IdentificationMgr.getIdentification();

		// Resolve unique naming URI
		ObjectID contextID =  theIdentificationService.resolveUniqueName( name );

		// Null when the identification service cannot resolve the name. Otherwise the same
		// permission rule as findByID applies, and the root is always returned.
		if (contextID != null) {
			try {
				if (_principal != null && !hasPermission(_principal, contextID)) {
					if (contextID.equals( iInitialContext.getObjectID() ))
						return  iInitialContext;
					else
						return  null;
				} else {
					return getContextImpl(contextID);
				}
			} catch (AuthorizationDataException ade){
				return null;
			}
		} else {
			return null;
		}


    } // findByUniqueName


    /**
     * Method to find all Context object by specifying a label
     * @param label
     * @return ListModel with result
     */
 	public ListModel findByLabel( String label) {

	 	try {
			List v = new LinkedList();
			LabelFilter filter = new LabelFilter( label );
			// The search starts at the root's children, so the root itself is never tested against
			// the label filter.
			List children = getChildren(iInitialContext, _principal);
			if (children != null){
				for (Iterator iter = children.iterator(); iter != null && iter.hasNext();) {
					Context context = (Context) iter.next();
					traverse( context, _principal, filter, v );
				}
			}
	 		// Results come in post-order: each context follows its matching descendants. A model
	 		// error yields null instead of a list.
	 		return ListModelHelper.from(v);
	 	} catch (ModelException me){
			return null;
		}
	}   //findByLabel

 }  //LocatorImpl



    /**
     * This is a helper for Class.forName() which converts the
     * necessary ClassNotFoundException into a NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, because this runs inside the static
            // logger initializer.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
