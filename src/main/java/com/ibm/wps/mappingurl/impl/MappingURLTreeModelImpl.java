/*
 * Resolves URL mapping contexts in a tree loaded lazily from the URLMappingContextHome store, and
 * is held as one shared instance created by the static getInstance. Contexts are kept in
 * contextsCache by ObjectID, and each cached context keeps its own list of child IDs once they are
 * loaded; lookupCache maps slash-separated label paths to ObjectIDs. LocatorImpl and
 * MappingURLTreeModelProxy each carry an optional ACPrincipal and delegate to the outer instance,
 * whose child lists keep only contexts the principal may display or traverse. Both invalidate
 * methods clear these shared caches for every proxy and locator at once, while the root context
 * built in the constructor is kept.
 */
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
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Backing implementation of <code>MappingURLTreeModel</code>. The URL
 * mapping context tree is build from the URL mapping contexts object stored in
 * the database. This implementation uses a filter on URL mapping context
 * children based on whether a user has the permission to traverse and/or display
 * URL mapping contexts. If the model could not be instantiated, an exception
 * will be thrown. The URL Mapping tree is retrieved from the database
 * lazily. That is, only when an API is called on the model, and the requested
 * tree levels that are not cached, they will be retrieved. All retrieved levels
 * will remain in cache until <code>invalidate</code> is called on an
 * instance of this model.
 */
public class MappingURLTreeModelImpl
{

  private static final  String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Corp.";
    

  /**
   * Accesses the singular instance of this class
   * @return the singular instance of this class
   * @throws ModelException  in case an error occurs retrieving the root
   *                              node of URL mapping tree model.
   */
  public synchronized static MappingURLTreeModelImpl getInstance() throws ModelException {
    // The constructor throws when no root context is stored, which leaves iModel null, so the next
    // call tries to build the model again.
    if (iModel == null)
      iModel=new MappingURLTreeModelImpl();
    return iModel;        
  }


  /**
   * Resolves names against the outer model's tree by starting at the root and matching one label
   * per level; each instance is bound to the principal passed in.
   */
  public class LocatorImpl implements MappingURLLocator
  {
  
    /**
     * Creates a new locator based on MappingURLTreeModel instance that is
     * specific to an access control principal. If the access control principal
     * parameter is not specififed (null) it defines an unrestricted locator.
     * @param aPrincipal An optional access control principal.
     */     
    public LocatorImpl ( ACPrincipal aPrincipal )
    {
      // A null principal means no permission filtering, and it also enables reads from the shared
      // lookupCache.
      acPrincipal = aPrincipal;
    }
  
    
    /**
     * Find a best match context from some text which represents the user's
     * preferred context structure.
     * @param aName The text to use for searching for an appropriate context. 
     * @return BestMatchResult
     */
    public BestMatchResult findBestMatch ( String aName )
    {
      ContextImpl thisContext=null;
      ContextImpl newContext=null;
      ContextImpl matchedContext=null;
      BestMatchResult result=null;      
      // Only unrestricted locators read the cache, so a restricted principal always walks the
      // filtered tree; writes further down happen for any principal.
      ObjectID objectId=(acPrincipal==null) ? (ObjectID)lookupCache.get(aName) : null;
      if (objectId==null) {
        if (logger.isLogging(112)) logger.text(112, "findBestMatch", "No entry cached for name: "+aName);
        try {
          thisContext=(ContextImpl)getRoot(acPrincipal);           
          StringBuffer sb=new StringBuffer(64);
          // StringTokenizer skips empty tokens, so "a//b" and "/a/b" walk the same way as "a/b".
          StringTokenizer st=new StringTokenizer(aName,"/");

          while (st.hasMoreTokens()) {
            String currentName=st.nextToken();
            boolean match=false;    
            List children=getChildren(thisContext,acPrincipal);

            if (children!=null) {
              Iterator i=children.iterator();        
              while (i.hasNext()&&!match) {
                newContext=(ContextImpl)i.next();            
                // Within a child the primary label is tried before its alternative labels; across
                // children the first match in list order wins.
                if (newContext.getLabel().equals(currentName)) {
                  sb.append('/').append(currentName);
                  matchedContext=newContext;
                  thisContext=newContext;
                  match=true;
                  // The break leaves the child loop at once; the inner label loop relies on the
                  // match flag instead.
                  break;
                }
                else {
                  Iterator j=newContext.getLabels();
                  while (j.hasNext()&&!match) {
                    String someName=(String)j.next();
            
                    if (someName.equals(currentName)) {
                      sb.append('/').append(currentName);
                      matchedContext=newContext;
                      thisContext=newContext;
                      match=true;
                    }
                  }
                }
              }        
            }
            // The first token with no matching child ends the walk, and the remaining tokens are
            // dropped. Given "a/b/x" where b has no child x, the matched path is "/a/b".
            if (match==false) break;
          }     
          if (matchedContext!=null) {
            // The buffer starts with '/', so "/a/b" becomes "a/b"; aName now holds only the
            // matched prefix, and that prefix is what the result reports.
            aName=sb.substring(1);
            if (logger.isLogging(111)) logger.text(111, "findBestMatch", "Search String contains additional name parts. Longest match:"+aName);
            objectId=thisContext.getObjectID();
            // The entry is keyed by the matched prefix, not by the full search string, so a later
            // exact lookup of that prefix can hit the cache.
            if (lookupCache.get(aName)==null) {
              lookupCache.put(aName,objectId);             
            }            
          }
          else {
            // Reached when the first token matches no child of the root, or when the name has no
            // tokens at all.
            return null;
          } 
        }       
        catch (ObjectNotFoundException onfe) {         
          return null;
        }
        catch (ModelException me) {       
          return null;
        }
      }           
      // On a cache hit aName is still the full input. The context is fetched again by ID and may
      // be reloaded from the store if it was evicted.
      result=new LocatorResultImpl(aName,getContextImpl(objectId));
      return result;
    }

    
    /**
     * Find a URL mapping context from a compound name.
     * @param aName The compound name to use for searching for an appropriate context.
     * @return The URL mapping context or <code>null</code> if the named context
     *         could not be found.
     */
    public Object findByCompoundName ( String aName )
    {
      ContextImpl thisContext=null;
      ContextImpl newContext=null;   
      // The same cache rule as in findBestMatch applies: only a null principal reads lookupCache.
      ObjectID objectId=(acPrincipal==null) ? (ObjectID)lookupCache.get(aName) : null;
      if (objectId!=null) {
        if (logger.isLogging(112)) logger.text(112, "findByCompoundName", "Cached entry found for name: "+aName);  
      } 
      if (objectId==null) {
        if (logger.isLogging(112)) logger.text(112, "findByCompoundName", "No entry cached for name: "+aName);
        boolean match=false;        
        try {
          thisContext = (ContextImpl)getRoot(acPrincipal);
          StringTokenizer st = new StringTokenizer(aName,"/");
          
          while (st.hasMoreTokens()) {
            String currentName=st.nextToken();
            match=false;      
            List children=getChildren(thisContext,acPrincipal);
            
            if (children!=null) {
              Iterator i=children.iterator();        
              while (i!=null && i.hasNext()&&!match) {
                newContext=(ContextImpl)i.next();           
                if (newContext.getLabel().equals(currentName)) {
                  thisContext=newContext;
                  match=true; 
                }
                else {            
                  Iterator j=newContext.getLabels();
                  while (j!=null&&j.hasNext()&&!match) {
                    String someName=(String)j.next();
                    if (someName.equals(currentName)) {
                      thisContext=newContext;
                      match=true;                   
                    }
                  }
                }
              }
            }
            // Unlike findBestMatch, any unmatched token makes the whole lookup fail.
            if (match==false) break;
          }      
          // Also true for an empty name or one made only of slashes, because the loop never runs.
          if (match==false) {          
            return null;
          }
          // The key is the name exactly as given, so "a//b" and "a/b" become separate cache
          // entries that point to the same ID.
          objectId=thisContext.getObjectID();
          if (lookupCache.get(aName)==null) {          
            lookupCache.put(aName, objectId);
          }        
        }
        catch (ObjectNotFoundException onfe) {          
          return null;
        }
        catch (ModelException me) {          
          return null;
        }
      }      
      return getContextImpl(objectId);
    }


    /**
     * Find a URL mapping context by object ID.
     * @param aObjectID The object ID to use for searching for an appropriate context.
     * @return The URL mapping context or <code>null</code> if the named context
     *         could not be found.
     * @see ObjectID
     */
    public Object findByID( ObjectID aObjectID )
    {
      ContextImpl returnValue = null;
      try {
        // A principal without display or traverse permission gets null for every ID except the
        // root's, which is always returned.
        if (acPrincipal != null && !hasPermission(acPrincipal, aObjectID)) {
          if (aObjectID.equals(iInitialContext.getObjectID())) {
            returnValue = iInitialContext;
          }
        } else  {
          // Unrestricted lookups, or ones that pass the permission check, may still return null
          // when the ID is not in the store.
          returnValue = getContextImpl(aObjectID);
        }
      }
      catch (AuthorizationDataException e) {
        // A failure to read authorization data is reported as not found.
        returnValue = null;
      }
      return returnValue;
    }
    
    /**
     * Collects, depth first, every context below the root whose label the LabelFilter accepts.
     * Each subtree's matches are listed before the context itself, and the root is never tested.
     */
    public ListModel findByLabel( String SearchString )
    {
      try {
        List results = new LinkedList();
        Iterator i;
        Context context;
        LabelFilter filter = new LabelFilter( SearchString );
        // Children come back already filtered for the principal, so hidden subtrees are never
        // visited.
        List list = getChildren( iInitialContext, acPrincipal );
        if ( list != null ) {
          i = list.iterator();
          if ( i != null ) {
            while ( i.hasNext() ) {
              context = (Context) i.next();
              traverse( context, acPrincipal, filter, results );
            }
          }
        }
        return ListModelHelper.from( results );
      } catch ( ModelException e ) {
        // A model error yields null rather than an empty list.
        return null;
      }
    }

    
    /**
     * Find a URL mapping context by its unique name.
     * @param aUniqueName The unique name to use for searching for an appropriate context.
     * @return The URL mapping context or <code>null</code> if the named context
     *         could not be found.
     * @see String
     */
    public Object findByUniqueName ( String aUniqueName )
    {
      // The unique name is resolved to an ID first, and the same permission rules as findByID then
      // apply.
      ObjectID objectId = IdentificationMgr.getIdentification().resolveUniqueName(aUniqueName);
      if ( objectId != null ) {
        return findByID( objectId );
      } else {
        return null;
      }
    }

    
    /**
     * Null means unrestricted; the value is read by every find method on each call.
     */
    ACPrincipal acPrincipal;
  
  
  }

  /**
   * Binds a principal to the MappingURLTreeModel interface and forwards each call to the outer
   * shared model.
   */
  protected class MappingURLTreeModelProxy implements MappingURLTreeModel
  {
  
    protected MappingURLTreeModelProxy ( ACPrincipal aPrincipal )
    {
      principal=aPrincipal;
    }
  
  
    public Iterator getChildren(Object aParent) throws ModelException, ObjectNotFoundException
    {
      // The outer method casts aParent to ContextImpl, so only nodes returned by this model can be
      // passed here.
      return MappingURLTreeModelImpl.this.getChildren(aParent,principal);
    }

    
    public Locator getLocator() {
      return (Locator) MappingURLTreeModelImpl.this.getLocator(principal);
    }
    
    
    public Object getParent(Object aChild) throws ModelException, ObjectNotFoundException
    {
      return MappingURLTreeModelImpl.this.getParent(aChild,principal);
    }
    
    
    public Object getRoot() throws ModelException, ObjectNotFoundException {
      return MappingURLTreeModelImpl.this.getRoot(principal);
    }
    
    
    public boolean hasChildren(Object aParent) throws ModelException, ObjectNotFoundException {
      return MappingURLTreeModelImpl.this.hasChildren(aParent,principal);
    }
    
    
    /**
     * Clears the outer model's shared caches, which affects every proxy and locator, not just this
     * principal's.
     */
    public void invalidate() {
      MappingURLTreeModelImpl.this.invalidate();
  
    }
  
    
    public void invalidate(ObjectID aObjectID, InvalidationType aInvalidationType) {
      MappingURLTreeModelImpl.this.invalidate(aObjectID,aInvalidationType);
    }
  
  
    /**
     * Null for ANONYMOUS_MODEL, which turns off permission filtering in getChildren and
     * hasChildren.
     */
    protected final ACPrincipal principal;
  }


  /**
   * Looked up on first use by getURLMappingContextHome and then shared by all instances.
   */
  private static URLMappingContextHome iURLMappingContextHome = null;
  private static Logger logger = LogManager.getLogManager().getLogger(MappingURLTreeModelImpl.class);
  /**
   * Read once when the class loads, with a default of 0. The value caps how many compound names
   * removeLookupCacheEntries will work out, and 0 makes it clear the whole lookup cache instead.
   */
  private static int TRESHOLD = Config.getParameters().getInteger("wps.mappingurl.threshold", 0);
  public static MappingURLTreeModelImpl iModel = null;
  /**
   * The single proxy with no principal, returned each time getInstance is called with null.
   */
  protected final MappingURLTreeModel ANONYMOUS_MODEL = new MappingURLTreeModelProxy(null);


  /**
   * Creates an instance of this node model without access control authorization
   */
  private MappingURLTreeModelImpl() throws ModelException {

    // Both caches must exist before any lookup, and the store must hold at least one root context,
    // or construction fails with NlsModelException.
    try {
      CacheFactory cf =  CacheManager.getCacheFactory();
      contextsCache = cf.getCache("wps.mappingurl.ContextsCache");
      lookupCache = cf.getCache("wps.mappingurl.LookupCache");
      List rootList = getURLMappingContextHome().findAllRoots();
      if (rootList == null || rootList.size() <= 0) {
        if (logger.isLogging(111)) logger.text(111, "MappingURLTreeModelImpl", "No root Context found in db");
        throw new NlsModelException(ModelMessages.INSTANTIATE_0, new Object[0]);
      }
      // If several roots are stored, only the first in the list returned by findAllRoots is used.
      URLMappingContext root = (URLMappingContext)rootList.get(0);
      if (logger.isLogging(111)) logger.text(111, "MappingURLTreeModelImpl", "Root Context found in db");
      // Because the root object is not cached, getChildren on it loads a separate cached copy by
      // ID and stores the child list there, and invalidation never replaces this root object.
      iInitialContext = new ContextImpl(root); // not added to the contexts cache
    } catch (DataBackendException e) {
      throw new NlsModelException(ModelMessages.INSTANTIATE_0, e);
    }    
    
  }


  /**
   * Recursively builds every path that picks one label per level, from level aStart up to aEnd.
   * For levels [["a"],["b","c"]] starting with "a", the buffer holds "a/" and the method adds
   * "a/b" and "a/c" to result.
   */
  private void append(ArrayList aLabelList, StringBuffer aSb, int aStart, int aEnd, String aCurrentName, List result) {
    if (logger.isLogging(112)) logger.entry(112, " append");
  
    // When no levels remain, aCurrentName is the last segment and the finished path is recorded.
    if (aStart < aEnd) {
      String[] labels = (String[])aLabelList.get(aStart);
      aSb.append(aCurrentName+"/");
      int length = aSb.length();
      for (int i = 0; i < labels.length; i++) {
        String label=labels[i];
        // Resets the buffer to the shared prefix before each branch so sibling labels do not pile
        // up.
        aSb.setLength(length);
        append(aLabelList, aSb, aStart+1, aEnd, label, result);
      }
    }
    else {
      aSb.append(aCurrentName);
      result.add(aSb.toString());
    }
  }


  /**
   * Turns a list of child IDs into contexts through the cache or the store, silently dropping IDs
   * that cannot be found.
   */
  List createChildList(List aList) throws ModelException {
    List newList = new LinkedList();    
    Iterator i = aList.iterator();
    ContextImpl newContext = null;    
    while (i != null && i.hasNext()) {
      ObjectID objectId=(ObjectID)i.next();
      newContext = getContextImpl(objectId);
      if (newContext != null) {
        newList.add(newContext);
      }      
    }
    return newList;
  } 


  /**
   * Keeps only the children the principal may display or traverse; any authorization read error
   * aborts the whole list.
   */
  List createFilteredChildList(List aList, ACPrincipal aPrincipal) throws ModelException {
    List newList = new LinkedList();    
    Iterator i = aList.iterator();
    ContextImpl newContext = null;
    ObjectID objectId = null;
    while (i != null && i.hasNext()) {      
      objectId=(ObjectID)i.next();
      try {
        if (hasPermission(aPrincipal, objectId)) {          
          newContext = getContextImpl(objectId);
          if (newContext != null) {
            newList.add(newContext);
          }
        }
      }
      catch (AuthorizationDataException ade) {
        throw new NlsModelException(ModelMessages.RETRIEVE_CHILDREN_0, ade);
      }
    }
    return newList;
  }


  /**
   * Gathers the label sets from the context up to, but not including, the root, and expands them
   * into every compound name that could be cached for that context. With a root above "a" (labels
   * a and a2) above "b", the result is "a/b" and "a2/b".
   */
  private List determineCompoundNames(ObjectID aObjectId) {
    if (logger.isLogging(112)) logger.entry(112, " determineCompoundNames");
    
    try {
      ArrayList contextList = new ArrayList();
      ContextImpl startItem = getContextImpl(aObjectId);
      ContextImpl childItem = (ContextImpl)getParent(startItem,null);
      ContextImpl parentItem = (ContextImpl)getParent(childItem,null);      
      int numberOfCombinations=1;
          
      if (logger.isLogging(112)) logger.text(112, "determineCompoundNames", "determining ContextList");
       
      // Each pass records startItem's labels and moves all three pointers up a level; the loop
      // ends when childItem is the root, so the root's labels are never included.
      while (parentItem!=null) {
        List list=startItem.getLabelsCollection();
        String[] contextLabels = new String[list.size()];
        list.toArray(contextLabels);
        numberOfCombinations=numberOfCombinations*contextLabels.length;
        contextList.add(0, contextLabels);     
        
        startItem = childItem;
        childItem = parentItem;
        parentItem = (ContextImpl)getParent(childItem,null);
      }
      List list=startItem.getLabelsCollection();
      String[] contextLabels = new String[list.size()];
      list.toArray(contextLabels);        
      contextList.add(0, contextLabels);
      numberOfCombinations=numberOfCombinations*contextLabels.length;
        
      if (logger.isLogging(112)) logger.text(112, "determineCompoundNames", "Number of possible compound names:" +numberOfCombinations);
      
      // Returns null above the threshold, and the caller then clears the whole lookup cache
      // instead.
      if (numberOfCombinations <= TRESHOLD) {
        if (logger.isLogging(112)) logger.text(112, "determineCompoundNames", "Number of possible compound names is less or equal to the treshold.");
        StringBuffer sb=new StringBuffer();
        int maxLevel=contextList.size();
        
        if (logger.isLogging(112)) logger.text(112, "determineCompoundNames", "Height of Tree"+maxLevel);      
        
        String[] currentLevel=(String[])contextList.get(0);
        List result = new LinkedList();
        for (int i=0;i<currentLevel.length;i++) {
          sb.setLength(0);                    
          append(contextList, sb, 1, maxLevel, currentLevel[i], result);
        }
        
        if (logger.isLogging(112) && result!= null) {
          Iterator i=result.iterator();
          while (i.hasNext()) {
            String name=(String)i.next();
            if (logger.isLogging(112)) logger.text(112, "determineCompoundNames", "CompoundName : "+name);
            lookupCache.invalidate(name);
          }
        }
        return result;
      }
      else {
        if (logger.isLogging(112)) logger.text(112, "determineCompoundNames", "Number of possible compound names is greater than the treshold.");
        return null;
      }
    } catch(Exception e) {
      // Any failure is printed and null is returned, which the caller also treats as a reason to
      // clear the lookup cache.
      e.printStackTrace(System.out);
      return null;
    }
  }


  /**
   * Loads child IDs on first request and stores them on the cached parent context; later calls
   * reuse that list until the parent is evicted. It returns null rather than an empty list when
   * there are no visible children.
   */
  private List getChildren(ContextImpl aContext, ACPrincipal aPrincipal) throws ModelException, ObjectNotFoundException {
    List cachedChildren = null;
    
    ObjectID objectID = aContext.getObjectID();   
    try {
      // Works on the cached copy of the context, not the object passed in, so the stored child
      // list survives between calls.
      ContextImpl childContext = getContextImpl(objectID);
      List childList = childContext.getChildren();
      if (childList == null) {   
        // children are not cached
        List newRucs = getURLMappingContextHome().findChildren(childContext.getContextInstance());
        if (newRucs.size() > 0) {
          cachedChildren = new LinkedList();
          Iterator i = newRucs.iterator();
          URLMappingContext newUrlc = null;
          while (i.hasNext()) {
            newUrlc = (URLMappingContext)i.next();
            cachedChildren.add(newUrlc.getObjectID());
            // Each child read from the store is cached, which replaces any existing entry for that
            // child together with its stored child list.
            updateContextTable(newUrlc);            
          }          
          childContext.setChildren(cachedChildren);
        } else {
          // The shared empty list marks the children as loaded but absent, so the store is not
          // queried again.
          cachedChildren = Collections.EMPTY_LIST;
          childContext.setChildren(cachedChildren);
        }
      } else { 
        cachedChildren = childList;
      }
      if (cachedChildren == null || cachedChildren.size() == 0) {
        return null;
      }
      else if (aPrincipal != null) {
        return createFilteredChildList(cachedChildren, aPrincipal);        
      } else {
        return createChildList(cachedChildren);        
      }
    } catch (DataBackendException dbr) {
      throw new NlsModelException(ModelMessages.RETRIEVE_CHILDREN_0, dbr);
    }
  }  
  
  
  /**
   * Wraps the private lookup so callers always get an iterator, which is empty when there are no
   * visible children.
   */
  public Iterator getChildren(Object aParent, ACPrincipal aPrincipal) throws ModelException, ObjectNotFoundException {
    List list=getChildren((ContextImpl)aParent,aPrincipal);
    if (list!=null) {
      return list.iterator();
    }
    else {
      return Collections.EMPTY_LIST.iterator();
    }
  }  

  
  /**
   * On a cache miss the context is read from the store and cached; not found and backend errors
   * both give null.
   */
  ContextImpl getContextImpl(ObjectID aID) {
    ContextImpl newContext=(ContextImpl)contextsCache.get(aID);
    
    if (newContext == null) {
      if (logger.isLogging(111)) logger.text(111, "getContextImpl", "Context with id " + aID + " could not be found in context cache");
      try {
        URLMappingContext urlc = (getURLMappingContextHome().find(aID));
        if (urlc != null) {
          if (logger.isLogging(111)) logger.text(111, "getContextImpl", "Context with id :"+aID+" obtained from db and added to context cache");
                    
          newContext = updateContextTable(urlc);
        }
      } catch (DataBackendException e) {
        // this return null
      }
    }       
    return newContext;
  }


  /**
   * Each non-null principal gets a new proxy, and all proxies share this model's caches.
   */
  public MappingURLTreeModel getInstance(ACPrincipal aPrincipal) throws ModelException {
    if (aPrincipal == null) 
      return ANONYMOUS_MODEL;
    else
      return new MappingURLTreeModelProxy(aPrincipal);
  }


  public MappingURLLocator getLocator(ACPrincipal aPrincipal) {
      return new LocatorImpl(aPrincipal);
  }


  /**
   * The principal is ignored. The parent comes from the parent ID of the cached context, and the
   * root gives null.
   */
  public Object getParent(Object aChild, ACPrincipal aPrincipal) throws ModelException {
    ObjectID parentID = null;
   
    ContextImpl newContext = getContextImpl(((ContextImpl)aChild).getObjectID());     
    if (newContext != null) {      
      parentID = newContext.getContextInstance().getParentObjectID();
    }  
    if (parentID == null) {
      return null;
    }  
    return getContextImpl(parentID);    
  }

  
  /**
   * Every principal gets the same root object, and no permission check is made here.
   */
  public Object getRoot(ACPrincipal aPrincipal) throws ModelException {
    return iInitialContext;
  }


  private URLMappingContextHome getURLMappingContextHome() {
    if (iURLMappingContextHome == null) {
      iURLMappingContextHome = (URLMappingContextHome)ResourceHomeFactory.getResourceHome(URLMappingContextHome.class,null);
    }
    return iURLMappingContextHome;
  } 


  /**
   * The answer uses the filtered list, so it is true only if the principal can see at least one
   * child.
   */
  public boolean hasChildren(Object aParent, ACPrincipal aPrincipal) throws ObjectNotFoundException, ModelException  {   
    List list=getChildren((ContextImpl)aParent,aPrincipal);
    if (list!=null && list.size()>0) {        
      return true;
    }
    else {
      return false;
    }
  }


  /**
   * Either a display or a traverse permission on the context is enough.
   */
  private boolean hasPermission(ACPrincipal aPrincipal, ObjectID aOID) throws AuthorizationDataException {
    AccessControl ac = ACManager.getAccessControl();

    PermissionCollection displayPerms = ac.getURLMappingPermissionFactory().getDisplayURLMappingContextPermissions( aOID );
    PermissionCollection traversePerms = ac.getURLMappingPermissionFactory().getTraverseURLMappingContextPermissions( aOID );
    return ((ac.hasPermission(aPrincipal, displayPerms) || ac.hasPermission(aPrincipal, traversePerms)));
  }

  
  /**
   * Contexts are reloaded from the store on demand afterwards; iInitialContext is kept as it is.
   */
  public void invalidate() {
    if (logger.isLogging(111)) logger.text(111, "invalidate", "Invalidation of all tables");
    contextsCache.clear();
    lookupCache.clear();
  }

  
  public void invalidate(ObjectID aObjectID, InvalidationType aInvalidationType) {    
    if (logger.isLogging(111)) logger.text(111, "invalidate (aObjectID) ", "Invalidation on context with id "+aObjectID);

    // A deleted context's ID may still sit in its parent's cached child list, and clearing both
    // caches drops those lists too.
    if (aInvalidationType.equals(InvalidationType.DELETED)) {
      invalidate();
    }
    else {
      if (logger.isLogging(111)) logger.text(111, " invalidate", "Invalidation object");
      // Cached names may use old labels, name descendants or contain extra slashes, none of
      // which can be derived from the current labels, so the whole lookup cache is cleared.
      contextsCache.invalidate(aObjectID); 
      lookupCache.clear(); 
    }
  }
 
  
  private boolean isCached(ObjectID aObjectId) {
    return (contextsCache.get(aObjectId) != null);
  }


  /**
   * When TRESHOLD is above 0 and the names can be listed within it, only those lookup keys are
   * removed and false is returned; otherwise the whole lookup cache is cleared and true is
   * returned.
   */
  private boolean removeLookupCacheEntries(ObjectID aObjectId) {    
    if (logger.isLogging(111)) logger.text(111, "removeLookupCacheEntry", "Remove entries for context with id "+aObjectId);
    boolean entryFound = true;
      
    if (TRESHOLD >0) {
      List l = determineCompoundNames(aObjectId);
      
      if (l != null) {
        entryFound = false;
                  
        Iterator i = l.iterator();        
        
        while (i.hasNext()) {
          String key = (String)i.next();
          if (logger.isLogging(112)) logger.text(112, "removeLookupCacheEntries", "Remove entry: "+key);
          lookupCache.invalidate(key);
        }
      }
      else {
        lookupCache.clear();
      }
    }
    else {
      lookupCache.clear();
    }
    return entryFound;
  }

  
  /**
   * Post-order walk: all descendants are added before aContext itself, and only visible children
   * are followed.
   */
  private void traverse(Context aContext, ACPrincipal aPrincipal, LocatorFilter filter, List aList) throws ModelException {

      Iterator children = getChildren(aContext, aPrincipal);
      if (children != null) {
        while (children.hasNext()) {
          traverse((Context)children.next(), aPrincipal, filter, aList);
        }
      }

      if (filter.accept(aContext))
        aList.add(aContext);
  }


  /**
   * Always creates a new wrapper, so an earlier cached instance and its stored child list are
   * replaced.
   */
  private ContextImpl updateContextTable(URLMappingContext aURC) {
    if (logger.isLogging(111)) logger.text(111, "updateContextTable", "Context with id : "+aURC.getObjectID()+" updated");
    
    ContextImpl c = new ContextImpl(aURC);
    contextsCache.put(aURC.getObjectID(), c);
    return c;  
  }

  
  /**
   * The root URL mapping tree.
   */
  private ContextImpl iInitialContext;
  /**
   * Cache of URL mapping contexts by ObjectID.
   */
  private Cache contextsCache;
  /**
   * Cache from compound names (slash-separated labels below the root) to context ObjectIDs; it is
   * filled by the locator find methods and cleared on invalidation.
   */
  private Cache lookupCache;
}
